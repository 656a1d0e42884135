/*
 * Shows an enterprise pre-authentication screen with four tappable entries: start authentication,
 * submit a check, view help, and contact customer service. It keeps the logged-in user's info and
 * a flag for whether that info carries a non-empty enterprise name. The flag is set by
 * loadLoginInfo during initData, by a forced reload when request 2 returns RESULT_OK, and by the
 * updateAccountInfo callback. A submit click runs three helper checks in a fixed order and calls
 * startSubmitCheck only when all of them pass.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.enterprisemgr.api.EnterprisePreAuthActivity_Param;
import com.tencent.wework.enterprisemgr.api.EnterpriseSelectAuthActivity_Param;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.EnterpriseCheckHelper;
import unnamed.UserInfo;

public class EnterprisePreAuthActivity extends CommonActivity implements View.OnClickListener, UserInfo.UserInfoCallback
{
  private ViewGroup authenticateContainer;
  private ViewGroup submitContainer;
  private TextView helpView;
  private TextView customerServiceView;
  
  private EnterprisePreAuthActivity_Param param;
  
  private UserInfo accountInfo = null;
  private boolean hasEnterpriseName = false;
  
  public static void start(Context context, EnterprisePreAuthActivity_Param param)
  {
    // A null param is replaced with a default instance, so obtainIntent always receives a param
    // object.
    if (param == null)
    {
      param = new EnterprisePreAuthActivity_Param();
    }
    
    final Intent intent = obtainIntent(context, EnterprisePreAuthActivity.class, param);
    ResourceUtil.startActivity(context, intent);
  }
    
  @Override
  public int baseContentLayout()
  {
    return 2131495608;
  }

  @Override
  public void bindView()
  {
    super.bindView();
    authenticateContainer = (ViewGroup) findViewById(R.id.authenticate_container);
    submitContainer = (ViewGroup) findViewById(R.id.submit_container);
    helpView = (TextView) findViewById(R.id.help_viewer);
    customerServiceView = (TextView) findViewById(R.id.user_customer_service_btn);
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    
    // onClick tolerates a null param and checks for it before reading selectAuthParam.
    param = (EnterprisePreAuthActivity_Param) getParam();
    
    // Non-forced load at startup; onActivityResult repeats it with force set to true.
    loadLoginInfo(false);
  }

  @Override
  public void initView()
  {
    super.initView();
    
    initTopBar();
    
    authenticateContainer.setOnClickListener(this);
    submitContainer.setOnClickListener(this);
    helpView.setOnClickListener(this);
    customerServiceView.setOnClickListener(this);
  }
  
  private void initTopBar()
  {
    getTopBar().setButton(1, 2131236417, 0);
  }

  @Override
  public String logTag()
  {
    return "EnterprisePreAuthActivity";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 2 with RESULT_OK reloads; other results leave accountInfo and
    // hasEnterpriseName as they were.
    if ((requestCode == 2) && (resultCode == Activity.RESULT_OK))
    {
        loadLoginInfo(true);
    }
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.authenticate_container)
    {
      SS.reportCount(SS.EmCountReportItem.MOBILECHECK_AUTHENTICATE_CLICK, 1);
      
      EnterpriseSelectAuthActivity_Param param = null;
      // Reuses the caller's selectAuthParam when one was passed in; otherwise the next screen
      // starts with a default one.
      if (this.param != null && this.param.selectAuthParam != null)
      {
        param = this.param.selectAuthParam;
      }
      else
      {
        param = new EnterpriseSelectAuthActivity_Param();
      }
      
      EnterpriseSelectAuthActivity.start(this, param);
    }
    else if (id == R.id.submit_container)
    {
      SS.reportCount(SS.EmCountReportItem.MOBILECHECK_SUBMITCHECK_CLICK, 1);
      
      // The checks run in order: general submit state, then enterprise name, then account info.
      // The first one that returns false ends the click after one popup report, so the later
      // checks and startSubmitCheck never run.
      if (!EnterpriseCheckHelper.checkCanSubmitOrShowTip(this, ResourceUtil.getString(2131824138)))
      {
        SS.reportCount(SS.EmCountReportItem.MOBILECHECK_POPUP_CLICK, 1);
        return;
      }
      if (!EnterpriseCheckHelper.checkEnterpriseNameOrShowTip(this, hasEnterpriseName, ResourceUtil.getString(2131824135)))
      {
        SS.reportCount(SS.EmCountReportItem.MOBILECHECK_POPUP_CLICK, 1);
        return;
      }
      if (!EnterpriseCheckHelper.checkAccountInfoOrShowTip(this, accountInfo, ResourceUtil.getString(2131824141)))
      {
        SS.reportCount(SS.EmCountReportItem.MOBILECHECK_POPUP_CLICK, 1);
        return;
      }
      
      EnterpriseCheckHelper.startSubmitCheck();
    }
    else if (id == R.id.help_viewer)
    {
      EnterpriseCheckHelper.showHelp(this);
    }
    else if (id == R.id.user_customer_service_btn)
    {
      IMsg.get().startWexinWorkCustomerServiceConversation(4);
    }
  }
  
  @Override
  public void updateAccountInfo(User user, UserInfo userInfo)
  {
    // A null userInfo is ignored, keeping the previous accountInfo and flag. This differs from
    // loadLoginInfo, which stores a null result.
    if (userInfo == null)
    {
      return;
    }
    
    accountInfo = userInfo;
    
    // The flag is true only for a non-null, non-empty name; a null name or "" gives false.
    if (accountInfo != null && accountInfo.enterpriseName != null && !accountInfo.enterpriseName.equals(""))
    {
      hasEnterpriseName = true;
    }
    else
    {
      hasEnterpriseName = false;
    }
  }
  
  private void loadLoginInfo(boolean force)
  {
    // Stores whatever the account service returns, null included; a null result sets
    // hasEnterpriseName to false.
    accountInfo = MK.service(IAccount.class).getLoginUserInfo(this, force);
  
    if (accountInfo != null && accountInfo.enterpriseName != null && !accountInfo.enterpriseName.equals(""))
    {
      hasEnterpriseName = true;
    }
    else
    {
      hasEnterpriseName = false;
    }
  }
}
