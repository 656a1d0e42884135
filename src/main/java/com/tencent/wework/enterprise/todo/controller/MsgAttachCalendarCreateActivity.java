/*
 * Hosts the calendar creation fragment for a message attachment. The launch intent carries an
 * AttachmentCreateCalendarActivity_Param, and onCreate rebuilds it and adds
 * MsgAttachCalendarCreateFragment into the layout container. The top bar's left button runs
 * onBackClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.api.AttachmentCreateCalendarActivity_Param;

import unnamed.Logger;
import unnamed.StatusBarHost;

public class MsgAttachCalendarCreateActivity extends SuperActivity implements TextView.OnEditorActionListener, TopBarView.OnTopBarButtonClickListener, StatusBarHost
{
  private TopBarView topBar;

  private AttachmentCreateCalendarActivity_Param attachParam;

  /**
   * Set by markDataChanged and never cleared within this class.
   */
  public boolean dataChanged;

  /**
   * 静态工厂方法
   */
  public static Intent createIntent (AttachmentCreateCalendarActivity_Param param, Context context)
  {
    // A null param yields an intent that only targets this activity; otherwise the param writes
    // its fields into the intent.
    Intent intent = new Intent();
    intent.setClass(context, MsgAttachCalendarCreateActivity.class);
    if (param != null)
    {
      intent = param.putIntent(intent);
    }
    return intent;
  }
  
  
  
  private void initTopBar()
  {
    // Button 1 gets an icon and button 2 a text label; only button 1 is handled in
    // onTopBarViewButtonClicked.
    topBar.setButton(1,2131236417,0);
    topBar.setButton(2,0,2131823119);
    topBar.setOnButtonClickedListener(this);
  }

  public void markDataChanged(){
    dataChanged=true;
  }
  @Override
  public void onTopBarExtraAction()
  {
  }
  
  @Override
  public void onTopBarDismissed()
  {
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    topBar = (TopBarView) findViewById(2131301359);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // The content view is set directly here, so null is returned instead of a view.
    setContentView(2131493044);
    return null;
  }
  
  @Override
  public void initView()
  {
    super.initView();
    initTopBar();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    attachParam=AttachmentCreateCalendarActivity_Param.fromIntent(getIntent());
    
    mCurrentFragment=MsgAttachCalendarCreateFragment.newInstance(attachParam);
    this.addFragment(mCurrentFragment,2131299883);
  }
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    Logger.debug("MsgAttachCalendarCreateActivity","CollectionViewHolder.onEditorAction",actionId);
    // Consumes only IME_ACTION_UNSPECIFIED; every other action returns false and falls through to
    // default handling.
    if(actionId==EditorInfo.IME_ACTION_UNSPECIFIED){
      return true;
    }
    return false;
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int subViewId)
  {
    if (subViewId == 1)
    {
      onBackClick();
    }
  }

}
