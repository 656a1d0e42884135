/*
 * Shows one company application's icon and name and lets the user ask for it to be opened,
 * reporting the outcome in a toast. launch checks its arguments and packs them into intent extras,
 * and initData reads them back with fallbacks. initView then fills the top bar and body from those
 * fields. Tapping the apply button sends an apply request to the team service, carrying the stored
 * apply type.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class EnterpriseAppAuthorityActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
  /**
   * These keys are the only link between launch and initData, so renaming one side breaks the
   * hand-off.
   */
  public static String extraIconResIdKey = "extra_key_icon_resource_id";
  public static String extraAppNameKey = "extra_key_app_name";
  public static String extraApplyTypeKey = "extra_key_apply_type";
  private PhotoImageView appIconView;
  private TextView applyButton;
  private int applyType;
  private ConfigurableTextView descriptionView;
  private String mAppName;
  private int mIconResId;
  private TopBarView mTopBarView;

  public static void launch(Context context, int iconResId, String appName, int type)
  {
    // Invalid input is dropped silently: a negative icon id, an empty name or a negative type
    // starts nothing and gives no error.
    if ((iconResId >= 0) && (!StringUtil.isEmpty(appName)) && (type >= 0))
    {
      Intent intent = new Intent(context, EnterpriseAppAuthorityActivity.class);
      intent.putExtra(extraIconResIdKey, iconResId);
      intent.putExtra(extraAppNameKey, appName);
      intent.putExtra(extraApplyTypeKey, type);
      ResourceUtil.startActivity(intent);
    }
  }

  private void showAppInfo()
  {
    this.appIconView.setImageResource(this.mIconResId);
    // The resource string is formatted with the app name as its only argument.
    this.descriptionView.setText(String.format(ResourceUtil.getString(2131826086), new Object[] { this.mAppName }));
    // The click listener is attached only here, so onClick cannot fire before initView has run.
    this.applyButton.setOnClickListener(this);
  }

  private void applyForOpenApplication()
  {
    // The callback gets a single code: 0 shows the success toast, and any other value is logged
    // and shows the failure toast.
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetTeamService().ApplyOpenApplication(this.applyType, new ISuccessCallback()
      {
        public void onResult(int errorCode)
        {
          if (errorCode == 0)
            ToastUtil.showToast(ResourceUtil.getString(2131826100), 2131234364);
          else
          {
            Logger.e("EnterpriseAppAuthorityActivity", new Object[] { "requestApp err", Integer.valueOf(errorCode) });
            ToastUtil.showToast(ResourceUtil.getString(2131826099), 2131234278);
          }
        }
      });
  }

  private void initTopBarView()
  {
    // Button 1 is the one that onTopBarViewButtonClicked treats as close, and button 2 shows the
    // app name as its text.
    this.mTopBarView.setButton(1, 2131236417, 0);
    this.mTopBarView.setButton(2, 0, this.mAppName);
    this.mTopBarView.setOnButtonClickedListener(this);
  }

  public void bindView()
  {
    // These lookups must run before initView, because initTopBarView and showAppInfo use these
    // fields directly.
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.appIconView = ((PhotoImageView)findViewById(2131296796));
    this.descriptionView = ((ConfigurableTextView)findViewById(2131296806));
    this.applyButton = ((TextView)findViewById(2131296846));
  }

  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    if (getIntent() != null)
    {
      // When an extra is missing, the icon falls back to a default resource, the apply type falls
      // back to 1, and the app name stays null.
      this.mIconResId = getIntent().getIntExtra(extraIconResIdKey, 2131232106);
      this.mAppName = getIntent().getStringExtra(extraAppNameKey);
      this.applyType = getIntent().getIntExtra(extraApplyTypeKey, 1);
    }
  }

  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131494190);
    return null;
  }

  public void initView()
  {
    initTopBarView();
    showAppInfo();
  }

  public void onClick(View view)
  {
    if (view.getId() == 2131296846)
      applyForOpenApplication();
  }

  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    if (buttonId == 1)
      finish();
  }
}
