/*
 * Shows a screen with two card buttons. The top button starts a selection screen for a result, and
 * the bottom one opens a message list screen. The screen closes itself when the selection returns
 * RESULT_OK. Subclasses can override the two hooks, which run before each navigation, and
 * adjustIntent, which may rewrite the selection intent. initView also asks the open API to build
 * its app manager cache.
 */
package com.tencent.wework.enterprise.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.views.CommonCardButton;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class EnterpriseAppMessageActivity extends CommonActivity implements View.OnClickListener
{
  /**
   * Both buttons are bound in bindView, and initView dereferences them, so binding has to happen
   * before initView runs.
   */
  protected CommonCardButton topButton;
  protected CommonCardButton bottomButton;
  
  /**
   * The default returns the selection intent unchanged; onTopButtonClicked starts whatever this
   * returns.
   */
  protected Intent adjustIntent(Intent intent)
  {
    return intent;
  }
  
  public int baseContentLayout()
  {
    return 2131494236;
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    this.topButton = ((CommonCardButton)findViewById(2131299247));
    this.bottomButton = ((CommonCardButton)findViewById(2131299249));
  }
  
  protected void onTopButtonClickedHook() {}
  
  protected void onBottomButtonClickedHook() {}
  
  @Override
  public void initView()
  {
    super.initView();
    getTopBar().setDefaultStyle(ResourceUtil.getString(2131825912));
    this.topButton.setOnClickListener(this);
    this.bottomButton.setOnClickListener(this);
    IOpenApi.get().buildEnterpriseAppManagerCache();
  }
  
  public String logTag()
  {
    return "EnterpriseAppMessageActivity";
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 0 is the one onTopButtonClicked uses, so only a successful selection closes
    // this screen; a cancelled one leaves it open.
    if ((requestCode == 0) && (resultCode == Activity.RESULT_OK)) {
      finish();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    // The ids match those bound in bindView; clicks from any other view are ignored.
    if (id == 2131299247) {
      onTopButtonClicked();
    } else if (id == 2131299249) {
      onBottomButtonClicked();
    }
  }
  
  protected void onBottomButtonClicked()
  {
    Logger.d(TAG, new Object[] { "onBottomButtonClicked" });
    onBottomButtonClickedHook();
    IMsg.get().start_EnterpriseAppManagerMessageListActivity(this);
  }
  
  protected void onTopButtonClicked()
  {
    Logger.d(TAG, new Object[] { "onTopButtonClicked" });
    // The hook runs before the intent is built and started.
    onTopButtonClickedHook();
    startActivityForResult(adjustIntent(IMsg.get().obtainIntent_EnterpriseAppManagerSelectActivity(this)), 0);
  }
  
  public static class Param
    implements Parcelable
  {
    /**
     * Param has no fields, so createFromParcel builds an empty instance and reads nothing from the
     * parcel.
     */
    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
      public Param[] newParamArray(int size)
      {
        return new Param[size];
      }
      
      @Override
      public Param createFromParcel(Parcel parcel)
      {
        return createParam(parcel);
      }
      
      public Param createParam(Parcel parcel)
      {
        return new Param(parcel);
      }
      
      @Override
      public Param[] newArray(int size)
      {
        return newParamArray(size);
      }
    };
    
    public Param() {}
    
    protected Param(Parcel parcel) {}
    
    public int describeContents()
    {
      return 0;
    }
    
    public void writeToParcel(Parcel parcel, int flags) {}
  }
}
