/*
 * Shows a corporate mail address and requests a verification code for it, then opens
 * LoginVeryfyStep2Activity when the request returns result 38. initData reads the enter type and
 * address from the intent. The submit button calls requestCaptchaCode, which uses the search-corp
 * path for enter types 10 and 11 and the plain captcha path for any other type. Both callbacks
 * handle their result the same way. The screen subscribes to login and captcha events in onCreate
 * and unsubscribes in onDestroy; onTPFEvent finishes it when a login event 1 or 2 or a captcha
 * event 1 arrives.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.LoginNavigator;

public class LoginVeryfyCorpMailActivity extends SuperActivity
  implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
  private View mRootView = null;
  private TopBarView topBar = null;
  private Button submitButton = null;
  private TextView subtitleView = null;
  private TextView hintView = null;
  private TextView mailAddressView = null;
  /**
   * Replaced in initData, where a missing extra gives 8.
   */
  private int enterType = 0;
  private boolean hasRequestedCode = false;
  private boolean isCaptchaRequested = false;
  private boolean isCodeSending = false;
  private String corpMailAddress = null;
  private EnterpriseListCallback searchCorpCallback;
  private ICommonLoginCallback mobileBindCallback;

  public LoginVeryfyCorpMailActivity()
  {
    // Result code 38 means the captcha was sent and the next step can be shown.
    this.searchCorpCallback = new EnterpriseListCallback()
    {
      public void onResult(int errorCode, String errMsg, ArrayList<EnterpriseEntity> list) {
        Logger.d("LoginVeryfyCorpMailActivity", new Object[] { "SearchCorpCheckCaptchaCallback GetCaptcha onResult():", Integer.valueOf(errorCode) });
        LoginVeryfyCorpMailActivity.this.dismissProgress();
        if (errorCode == 38)
          LoginVeryfyCorpMailActivity.this.startVerifyStep2();
        else {
          // Re-enabling the button on failure lets the user retry.
          LoginVeryfyCorpMailActivity.this.submitButton.setEnabled(true);
          ToastUtil.showMessage(ResourceUtil.getString(2131829290), 3);
        }
      }
    };
    this.mobileBindCallback = new ICommonLoginCallback()
    {
      // Handles the plain captcha path with the same rules as searchCorpCallback: 38 moves on, and
      // anything else re-enables submit and shows an error message.
      public void onLogin(int errorCode, int netHintCode, int netRetCode, String errorDesc) {
        Logger.d("LoginVeryfyCorpMailActivity", new Object[] { "mMobileBindCallback GetCaptcha error:" + errorCode });
        LoginVeryfyCorpMailActivity.this.dismissProgress();
        if (errorCode == 38)
          LoginVeryfyCorpMailActivity.this.startVerifyStep2();
        else {
          LoginVeryfyCorpMailActivity.this.submitButton.setEnabled(true);
          ToastUtil.showMessage(ResourceUtil.getString(2131829290), 3);
        }
      }
    };
  }

  private void startVerifyStep2()
  {
    // This screen is not finished, so it stays below step 2 and onResume re-enables submit when
    // the user returns.
    startActivity(LoginVeryfyStep2Activity.createIntent(this, this.enterType, "", "", this.corpMailAddress, false, false, true, 0L));
  }

  /**
   * Starts the screen directly. The extra keys must match those read in initData.
   */
  public static void startVeryfyActivity(Context context, int enterType, String corpMailAddress) {
    Intent intent = new Intent(context, LoginVeryfyCorpMailActivity.class);
    intent.putExtra("extra_enter_type", enterType);
    intent.putExtra("extra_corp_mail_address", corpMailAddress);
    context.startActivity(intent);
  }

  private void updateView()
  {
    this.topBar.setButton(1, 2131236417, null);
    this.topBar.setButton(2, -1, 2131829372);
    this.mailAddressView.setText(this.corpMailAddress);
  }

  private void requestCaptchaCode(String mailAddress)
  {
    if (!NetworkUtil.isNetworkConnected()) {
      ToastUtil.showResource(2131829408, 0);
      return;
    }

    showProgress(ResourceUtil.getString(2131829289));
    // Stays disabled after a successful request. onResume enables it again, for example when returning from
    // step 2.
    this.submitButton.setEnabled(false);
    Logger.d("LoginVeryfyCorpMailActivity", new Object[] { "GetCaptcha", mailAddress, Integer.valueOf(this.enterType) });
    // Enter types 10 and 11 use the search-corp captcha request. Every other type, including the
    // default 8, uses doGetCaptcha.
    if ((this.enterType == 10) || (this.enterType == 11))
      LoginNavigator.doSearchCorpGetCaptcha("", "", mailAddress, this.searchCorpCallback);
    else
      LoginNavigator.doGetCaptcha("", "", mailAddress, this.mobileBindCallback);
  }

  public void bindView()
  {
    super.bindView();
    this.mRootView = findViewById(2131301181);
    this.submitButton = ((Button)findViewById(2131296333));
    this.topBar = ((TopBarView)findViewById(2131304701));
    this.subtitleView = ((TextView)findViewById(2131304996));
    this.hintView = ((TextView)findViewById(2131304995));
    this.mailAddressView = ((TextView)findViewById(2131304986));
  }

  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    // A missing extra gives 8, which takes the doGetCaptcha path.
    this.enterType = getIntent().getIntExtra("extra_enter_type", 8);
    this.corpMailAddress = getIntent().getStringExtra("extra_corp_mail_address");
  }

  public View initLayout(LayoutInflater inflater) {
    setContentView(2131494801);

    return null;
  }

  public void initView()
  {
    super.initView();

    this.mRootView.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent event) {
        // Returns false, so the touch is not consumed.
        ResourceUtil.hideSoftInput(view);
        return false;
      }
    });
    this.submitButton.setOnClickListener(this);
    this.topBar.setOnButtonClickedListener(this);
    // Puts the address from initData into the view and sets both top-bar buttons.
    updateView();
  }

  public boolean isLoginActivity()
  {
    return true;
  }

  public void onBackClick()
  {
    SS.reportEvent(78502641, "findCorp_mailVerify_back", 1);
    super.onBackClick();
  }

  public void onClick(View view) {
    // Only the submit button is handled here. The network is checked before reporting, so the
    // get-code event is counted only when online.
    if (view.getId() == 2131296333)
    {
      if (!NetworkUtil.isNetworkConnected()) {
        ToastUtil.showResource(2131829408, 0);
        return;
      }
      SS.reportEvent(78502641, "findCorp_mailVerify_getcode", 1);

      requestCaptchaCode(this.corpMailAddress);
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Subscribes to the two topics that onTPFEvent handles. onDestroy removes the same pair.
    ResourceUtil.getEventCenter().subscribe(this, new String[] { "wework.login.event", "wework.msg.captcha.event" });
  }

  public void onDestroy() {
    super.onDestroy();

    ResourceUtil.getEventCenter().unsubscribe(new String[] { "wework.login.event", "wework.msg.captcha.event" }, this);
  }

  public void onResume() {
    super.onResume();
    this.submitButton.setEnabled(true);
  }

  /**
   * Login events 1 and 2 and captcha event 1 close this screen; every other event on these topics
   * is ignored.
   */
  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
    if ("wework.login.event".equals(topic))
      switch (event) {
      case 1:
      case 2:
        finish();
      }
    else if (("wework.msg.captcha.event".equals(topic)) && 
      (1 == event))
      finish();
  }

  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    // Every top-bar button takes the back path, which reports the back event before the default
    // handling.
    onBackClick();
  }
}
