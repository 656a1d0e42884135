/*
 * Collects a phone number and an email, or only an email when loginType is 1, and asks the account
 * service for a captcha with them. Edits to either field reach updateNextButtonState through
 * ActivityTextWatcher, which enables the next button and sends one-shot statistics. The next
 * button, or an editor action on the email field, runs handleEnterClick; it validates the input,
 * captures areaCode and mobileNumber, and calls requestCaptcha. captchaCallback then picks a
 * follow-up screen, dialog or toast from the returned error code. The back path depends on
 * backToLogin: either logout and the login screen, or an ordinary back.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;

import unnamed.TextCheckUtil;
import unnamed.AppConfig;
import unnamed.CountryCode;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseManager;

public class EnterpriseRegisterInfoActivity extends SuperActivity
  implements View.OnClickListener, View.OnFocusChangeListener, InternationalPhoneNumberLineView.AreaCodeClickListener, TopBarView.OnTopBarButtonClickListener
{
  private final String TAG = "EnterpriseRegisterInfoActivity";
  private TopBarView mTopBarView = null;
  private TextView titleView = null;
  private TextView subtitleView = null;
  private InternationalPhoneNumberLineView phoneNumberLineView = null;
  private ClearableEditText emailEditText = null;
  private TextView nextButton = null;
  private TextWatcher textWatcher = null;
  
  /**
   * Set from the intent. When true, the top-bar back logs out, and the back key moves the task to
   * the background instead of closing this screen.
   */
  private boolean backToLogin = false;
  private boolean fromLoginPage = false;
  /**
   * Read from the intent; 1 takes the email-only branches, and 0 enables phone validation and the
   * phone-related reports.
   */
  private int loginType = 0;
  /**
   * Both start as the intent's values and may be null if those extras are absent. For loginType 0,
   * handleEnterClick overwrites both from the phone view; for loginType 1 they reach
   * requestCaptcha unchanged.
   */
  private String areaCode = "";
  private String mobileNumber = "";
  
  /**
   * These three flags only ever go from false to true, inside updateNextButtonState, so each
   * related report is sent at most once per activity instance.
   */
  private boolean phoneFilled = false; // 用户填写了手机号（邮箱登录时为邮箱）的标识
  private boolean emailFilled = false; // 用户填写了邮箱的标识，如果填写了则记录并打点
  private boolean bothFieldsFilled = false; // 用户填写过完整数据(手机号+邮箱) 的标识
  
  /**
   * Filled from the extra that start writes from statApiCode; only 0 lets updateTexts switch to
   * the email-only texts.
   */
  private int operationType = 0;
  
  public static void start(Context context, int loginType, boolean backToLogin, boolean fromLoginPage, String countryCodeSelected, String mobileNum, int statApiCode)
  {
    // Each extra written here is read back in initData under the same key.
    Intent intent = new Intent(context, EnterpriseRegisterInfoActivity.class);
    
    intent.putExtra("extra_login_type", loginType);
    intent.putExtra("extra_back_to_login", backToLogin);
    intent.putExtra("extra_from_login_page", fromLoginPage);
    intent.putExtra("extra_input_area_code", countryCodeSelected);
    intent.putExtra("extra_input_mobile", mobileNum);
    intent.putExtra("extra_operation_type", statApiCode);
    
    context.startActivity(intent);
  }
  
  private void updateTexts()
  {
    // The defaults apply unless operationType is 0 and loginType is 1, which swaps both texts and
    // hides the phone row. For example, operationType 3 with loginType 1 keeps the default texts
    // and a visible phone row, although the next button then needs only the email.
    int titleResId = 2131824030;
    int subTitleResId = 2131829360;
  
    if (operationType == 0)
    {
      if (loginType == 1)
      {
        titleResId = 2131824031;
        subTitleResId = 2131829305;
        
        phoneNumberLineView.setVisibility(View.GONE);
      }
    }
    
    titleView.setText(titleResId);
    subtitleView.setText(subTitleResId);
  }
  
  private void updateNextButtonState()
  {
    // Runs on startup, after every text change in either field, and after each captcha result. Any
    // exception is swallowed so text-watcher callbacks cannot throw, and the button keeps its
    // previous state.
    try
    {
      boolean nextButtonStatus = false;
      // Email-only mode: the button follows the email field alone.
      if (loginType == 1)
      {
        boolean emailFilledNow = false;
        emailFilledNow = !StringUtil.isEmpty(getEmailText());
        
        if (!phoneFilled && emailFilledNow)
        {
            phoneFilled = true;
            SS.e(78502731, "phone_login_mail_fill", 1);
        }
        
        nextButtonStatus = emailFilledNow;
      }
      else
      {
        boolean emailIsNotEmpty = false;
        boolean phoneValidCodeIsNotEmpty = false;
        
        emailIsNotEmpty = !StringUtil.isEmpty(getEmailText());
        // Uses the raw field length, so a phone field holding only spaces still counts as filled.
        phoneValidCodeIsNotEmpty = phoneNumberLineView.getController().getPhoneEditText().getText().length() > 0;
        
        if (!phoneFilled && phoneValidCodeIsNotEmpty)
        {
            phoneFilled = true;
            SS.e(78502815, "bg_enter_phone", 1);
        }
        
        if (!emailFilled && emailIsNotEmpty)
        {
            emailFilled = true;
            SS.e(78502815, "bg_enter_email", 1);
        }
        
        if (!bothFieldsFilled && phoneValidCodeIsNotEmpty && emailIsNotEmpty)
        {
          bothFieldsFilled = true;
          SS.e(78502731, "login_wx_registration_filled", 1);
        }
        
        // Repeats the same two tests as above; for example, phone "138" with an empty email leaves
        // the button disabled.
        nextButtonStatus = !(StringUtil.isEmpty(getEmailText())) && (phoneNumberLineView.getController().getPhoneEditText().getText().length() > 0);
      }
     
      if (nextButton != null)
      {
          nextButton.setEnabled(nextButtonStatus);
      }
      
    }
    catch (Throwable t)
    {
        // do nothing;
    }
  }
  
  private void handleBackClick()
  {
    Logger.d(TAG, new Object[] {"handleTopLeftBackClick():", backToLogin });
    
    // Hides the keyboard before either exit path, and sends a return report only in loginType 0.
    ResourceUtil.hideSoftInput(EnterpriseRegisterInfoActivity.this);

    if (loginType == 0)
    {
      SS.e(78502815, "bg_enter_return", 1);
    }
    
    if (backToLogin)
    { // 将App带回登陆页（彻底重新登陆）
      logoutToLogin();
    }
    else
    {
      EnterpriseRegisterInfoActivity.this.onBackClick();
    }
  }

  private void logoutToLogin()
  {
    // finish runs inside the logout callback, so this screen stays open until logout completes.
    // The account notification and the login screen start come before it.
    EnterpriseManager.doLogout(new ILogoutCallback()
    {
      @Override
      public void onLogout()
      {
        IAccount.get().notifyAccountMsg(2, -1);
        MK.service(IAccount.class).startLoginActivity(EnterpriseRegisterInfoActivity.this, true, false);
        EnterpriseRegisterInfoActivity.this.finish();
      }
    });
  }

  /**
   * Reached from the next button and from editor actions on the email field.
   */
  private void handleEnterClick()
  {
    Logger.d(TAG, new Object[] {"handleEnterBtnClick()", submitPending, loginType });
    
    // Editor actions arrive even when the button is disabled, so this guard applies the same fill
    // rules to both paths. It also blocks repeats while requestCaptcha keeps the button disabled.
    if (!nextButton.isEnabled())
    {
      return;
    }
    
    if (loginType == 0)
    {
      // Phone mode rejects an empty number, or one failing StringUtil.isPhoneNumber, with a toast
      // before anything is captured.
      if (TextUtils.isEmpty(phoneNumberLineView.getController().getPhoneNumber()) || !StringUtil.isPhoneNumber(phoneNumberLineView.getController().getPhoneNumber()))
      {
        ToastUtil.showRes(2131830869, Toast.LENGTH_SHORT);
        return;
      }
    
      // Captured only after validation, so submitRegistration sends the values checked here rather
      // than the intent's values.
      areaCode = phoneNumberLineView.getController().getAreaCode();
      mobileNumber = phoneNumberLineView.getController().getPhoneNumber();
    }
    
    // The email must be non-empty and pass TextCheckUtil.isEmail; otherwise a toast is shown and
    // nothing is sent.
    if (!(TextUtils.isEmpty(getEmailText())) && TextCheckUtil.isEmail(getEmailText()))
    {
        // The report sent differs by mode; both modes then submit.
        if (loginType == 1)
        {
            SS.e(78502731, "phone_login_mail_confirm", 1);
        }
        else
        {
            SS.e(78502815, "bg_enter_next", 1);
        }
        
        submitRegistration();
    }
    else
    {
        ToastUtil.showRes(2131825528, Toast.LENGTH_SHORT);
    }
  }
  
  private void gotoCorpCreatePage()
  {
    Logger.d(TAG, new Object[] {"gotoCorpCreatePage()", getEmailText()});
    // Opens enterprise creation with the current email; used when the captcha result is 39.
    EnterpriseCreateActivity.start(this, false, getEmailText(), "", 2);
  }
  
  private String getSelectedAreaCode()
  {
    // Falls back to "86" only when the phone view is not yet bound.
    if (phoneNumberLineView != null)
    {
      return phoneNumberLineView.getController().getAreaCode();
    }
    
    return "86";
  }
  
  private String getPhoneNumberText()
  {
    if ((phoneNumberLineView != null) && (phoneNumberLineView.getController().getPhoneEditText().getText().length() > 0))
    {
      // Trims, then removes every remaining space: " 138 0013 8000 " becomes "13800138000".
      final String tempFiledValue = phoneNumberLineView.getController().getPhoneEditText().getText().toString().trim();
      if (StringUtil.isEmpty(tempFiledValue))
      {
        return "";
      }
      return tempFiledValue.replace(" ", "");
    }
    
    return "";
  }
  
  private String getEmailText()
  {
    if (emailEditText != null)
    {
      final String tempFiledValue = emailEditText.getText().toString();
      if (StringUtil.isEmpty(tempFiledValue))
      {
        return "";
      }
      
      return tempFiledValue.replace(" ", "");
    }
    
    return "";
  }

  private void clearInputs()
  {
    // Called when request code 1 returns, whatever the result code.
    if (phoneNumberLineView != null)
    {
      phoneNumberLineView.getController().getPhoneEditText().setText("");
    }
    
    if (emailEditText != null)
    {
      emailEditText.setText("");
    }
  }

  private void submitRegistration()
  {
    // Uses the area code and number captured in handleEnterClick, but re-reads the email from its
    // field.
    requestCaptcha(areaCode, mobileNumber, getEmailText());
  }
  
  private void initTopBarView()
  {
    // Button 1 is the back button handled in onTopBarViewButtonClicked; its background is cleared
    // right after it is set.
    mTopBarView.setButton(1, 2131236414, 0);
    mTopBarView.setBackgroundColor(this.getResources().getColor(2131101760));
    if (mTopBarView.getButton(1) != null)
    {
      mTopBarView.getButton(1).setBackgroundResource(0);
    }
    
    mTopBarView.setButton(2, 0, ResourceUtil.getString(2131829245));
    mTopBarView.setOnButtonClickedListener(this);
  }
  
  private void jumpToVerifyStep(boolean isLoginThroughVerifyNumber)
  {
    // Chooses the step code for the verify screen. False with loginType 1 gives 21; false
    // otherwise gives 16 plus a report; true gives 15 for any loginType. This activity stays open
    // in all three cases.
    String mEmailContent = getEmailText();
    
    if (!isLoginThroughVerifyNumber)
    {
      if (loginType == 1)
      {
        startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(
            EnterpriseRegisterInfoActivity.this, 21, areaCode, mobileNumber, mEmailContent, false, fromLoginPage));
      }
      else
      {
        SS.e(78502731, "login_wx_mail", 1);
        startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(
            EnterpriseRegisterInfoActivity.this, 16, areaCode, mobileNumber, mEmailContent, false, fromLoginPage));
      }

    }
    else
    {
      startActivity(MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(
          EnterpriseRegisterInfoActivity.this, 15, areaCode, mobileNumber, mEmailContent, false, fromLoginPage));
    }
  }
  
  private Handler mHandler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      final int msgId = msg.what;
      
    }
  };
  
  private boolean submitPending = false;
  /**
   * Receives the result of the doGetCaptcha call made in requestCaptcha and branches on the error
   * code.
   */
  private ICommonLoginCallback captchaCallback = new ICommonLoginCallback() 
  {

    @Override
    public void onLogin(final int error, final int localCode, final int step, final String extraMsg)
    {
      Logger.d(TAG, new Object[] {"mGetCaptchaCallback GetCaptcha error:", error, " localCode:", localCode, " step: ", step, " gid: ",MK.service(IAccount.class).getGid() });
      
      // Runs before branching, so the progress closes and the button disabled in requestCaptcha is
      // enabled again whenever the fill rules still hold.
      dismissProgress();
      updateNextButtonState();
      
      // Only codes 0 and 33 finish this activity; the others open another screen, a dialog or a
      // toast on top of it.
      if (error == 0)
      {
        ResourceUtil.hideSoftInput(EnterpriseRegisterInfoActivity.this);
        EnterpriseManager.handleCaptchaSent(EnterpriseRegisterInfoActivity.this, getEmailText());
        finish();
      }
      else if (error == 38)
      {
        // Codes 38 and 47 take the same path; 46 differs only by passing true.
        jumpToVerifyStep(false);
      }
      else if (error == 47)
      {
        jumpToVerifyStep(false);
      }
      else if(error == 46)
      {
          jumpToVerifyStep(true);
      }
      else if(error == 39)
      {
        // Reports client info and, in debug builds, shows it as a toast before opening enterprise
        // creation.
        ILaunch.get().doReportClientInfo(2);
        if (AppConfig.isDebug)
        {
          ToastUtil.showDebugText("ClientReport:" + 2);
        }
        gotoCorpCreatePage();
      }
      else if(error == 40)
      {
        // The dialog's button listener does nothing, so the screen stays as it was.
        DialogUtil.showDialog(EnterpriseRegisterInfoActivity.this, null, MK.service(IAccount.class).get_login_get_verify_email_already_bind()
            , ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
            {
              @Override
              public void onClick(DialogInterface dialog, int which)
              {/*do nothing*/}
            });
      }
      else if (error == 33)
      {
        ResourceUtil.hideSoftInput(EnterpriseRegisterInfoActivity.this);
        // Passes the area code and the cleaned number read from the view at this moment, not the
        // captured fields.
        MK.service(IAccount.class).jumpToIdentityChooserPage(1,
                phoneNumberLineView.getController().getAreaCode(), getPhoneNumberText(), getEmailText(), error);
        finish();
      }
      else if (error == 52)
      {
        GrandLogin.VirtualRecommCorpVidInfo info = EnterpriseManager.getLoginData().getRoomRecommCorpInfo();
        // When no recommended info is available, this branch falls back to the same toast as
        // unknown codes.
        if (info == null)
        {
          ToastUtil.showText(ResourceUtil.getString(2131829290), 3);
          return;
        }
        else
        {
          SS.e(78502731, "login_wx_group_suggestion", 1);

          startActivity(RoomInviteRecommCorpInfoActivity.newIntent(EnterpriseRegisterInfoActivity.this, 2, info, null, "", getSelectedAreaCode(), getPhoneNumberText(), getEmailText()));
        }
      }
      else
      {
        ToastUtil.showText(ResourceUtil.getString(2131829290), 3);
      }
    }
  };
  
  private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
  {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
      // NEXT, DONE or an Enter key event all submit and consume the event; other actions fall
      // through to default handling.
      if (actionId == EditorInfo.IME_ACTION_NEXT ||
          actionId == EditorInfo.IME_ACTION_DONE ||
          ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
      {
        handleEnterClick();
        return true;
      }
      
      return false;
    }
  };
  
  private void requestCaptcha(String countryCode, String phonenNumber, String email)
  {
    // The checks run in order: network, then a non-empty area code and email. Either failure shows
    // a toast and leaves the button as it was. The phone number is not checked here.
    if (!NetworkUtil.isNetworkConnected())
    {
      ToastUtil.showRes(2131829408, Toast.LENGTH_SHORT);
      return;
    }
    
    if (StringUtil.isEmpty(countryCode) || StringUtil.isEmpty(email))
    {
      ToastUtil.showRes(2131830784, Toast.LENGTH_SHORT);
      return;
    }
    
    // The button stays disabled until captchaCallback recomputes it.
    showProgress(ResourceUtil.getString(2131832787));
    nextButton.setEnabled(false);
    
    Logger.d(TAG, new Object[] {"GetCaptcha", countryCode, phonenNumber, email });
    
    MK.service(IAccount.class).doGetCaptcha(phonenNumber, countryCode, email, captchaCallback);
  }
  
  public void startAreaCodeSelector()
  {
    // Request code 2 is handled in onActivityResult, which applies and saves the chosen country.
    Intent countrySelectActivityIntent = InternationalCodeSelectorActivity.createIntent(this, 1);
    startActivityForResult(countrySelectActivityIntent, 2);
  }

  public void bindView()
  {
    super.bindView();
    
    mTopBarView = ((TopBarView)findViewById(2131304652));
    titleView = ((TextView)findViewById(2131304996));
    subtitleView = ((TextView)findViewById(2131304995));
    emailEditText = ((ClearableEditText)findViewById(2131299351));
    
    phoneNumberLineView = ((InternationalPhoneNumberLineView)findViewById(2131300589));
    // Restores the area code that onActivityResult saves under this key, defaulting to "86", so
    // the choice carries over between launches.
    String currentSelectedInternationalCode = ConfigFactory.getInstance().getPreferences().getString("sp_key_last_selected_international_code", "86");
    phoneNumberLineView.getController().setCountry(CountryCode.fromCode(currentSelectedInternationalCode));
    phoneNumberLineView.getController().setAreaCodeClickListener(this);
    phoneNumberLineView.getController().getPhoneEditText().setOnFocusChangeListener(this);
    
    nextButton = ((TextView)findViewById(2131299196));
    nextButton.setOnClickListener(this);
    
    // One watcher serves both fields, so editing either one recomputes the button state.
    textWatcher = new ActivityTextWatcher(this);
    phoneNumberLineView.getController().getPhoneEditText().addTextChangedListener(textWatcher);
    phoneNumberLineView.getController().initInput();
    emailEditText.addTextChangedListener(textWatcher);
    // Swaps the email background when focus changes; the phone field's focus listener only logs.
    emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View v, boolean hasFocus)
      {
        if (hasFocus)
        {
          emailEditText.setBackgroundResource(2131234643);
        }
        else
        {
          emailEditText.setBackgroundResource(2131234642);
        }
      }
    });
    
    emailEditText.setOnEditorActionListener(editorActionListener);
  }

  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    
    // Missing extras give 0 or false for the numbers and flags, and null for the strings.
    if (getIntent() != null)
    {
      loginType = getIntent().getIntExtra("extra_login_type", 0);
      backToLogin = getIntent().getBooleanExtra("extra_back_to_login", false);
      fromLoginPage = getIntent().getBooleanExtra("extra_from_login_page", false);
      areaCode = getIntent().getStringExtra("extra_input_area_code");
      mobileNumber = getIntent().getStringExtra("extra_input_mobile");
      
      operationType = getIntent().getIntExtra("extra_operation_type", 0);
    }
    
    // Refreshes the gid configuration asynchronously; the result is only logged.
    Application.getInstance().GetSettingManager().GetGidConfig(new ICommonResultDataCallback()
    {
        @Override
        public void onResult(int errCode, byte[] extraData)
        {
            Logger.d(TAG, new Object[] {"asyncRefreshGidConfig()-->onResult:", errCode, (extraData == null) });
        }
    });
  }

  public View initLayout(LayoutInflater inflater)
  {
    super.initLayout(inflater);
    // Sets the content view directly and returns null instead of a root view.
    setContentView(2131495647);
    return null;
  }

  public void initView()
  {
    super.initView();
    
    // Texts are set before the first button update, so in email-only mode the phone row is already
    // hidden.
    initTopBarView();
    
    updateTexts();
    
    updateNextButtonState();
  }
  
  public boolean isLoginActivity()
  {
    return true;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    
    // Request 1 clears both fields regardless of the result code; request 2 applies and saves the
    // country only on RESULT_OK.
    switch (requestCode)
    {
      case 1:
        if (requestCode == 1)
        {
          clearInputs();
        }
        break;
     
      case 2: 
        if (resultCode != Activity.RESULT_OK)
        {
          break;
        }
        
        CountryCode countryCode = CountryCode.fromIntent(data);
        phoneNumberLineView.getController().setCountry(countryCode);
        
        ConfigFactory.getInstance().getPreferences().setString("sp_key_last_selected_international_code", countryCode.getCode());
        break;
    }
    
    return;
  }

  public void onClick(View v)
  {
    if (v.getId() == 2131299196)
    {
      handleEnterClick();
      return;
    }
  }

  /**
   * Registered on the phone field; it only logs.
   */
  public void onFocusChange(View v, boolean hasFocus)
  {
    Logger.trace(TAG, new Object[] {"onFocusChange" });
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // With backToLogin, the back key (KEYCODE_BACK) sends the task to the background instead of
    // finishing. It falls back to the home screen if that returns false or throws. The key is
    // always consumed in this case.
    if ((backToLogin) && (keyCode == KeyEvent.KEYCODE_BACK))
    {
        try
        {
            if (!(moveTaskToBack(true)))
            {
                ResourceUtil.backToHome(this);
            }
        }
        catch (Throwable t)
        {
            ResourceUtil.backToHome(this);
            Logger.error("login", new Object[] {"onKeyDown moveTaskToBack: ", t });
        }
        
        return true;
    }
    
    // Without backToLogin, or for any other key, default handling applies.
    return super.onKeyDown(keyCode, event);
  }


  public void onResume()
  {
    super.onResume();
  }

  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    // Only button 1, the back button, is handled; other top-bar buttons are ignored here.
    if (buttonId == 1)
    {
        handleBackClick();
    }
  }
  
  /**
   * Holds the activity through a WeakReference, so the views holding this watcher do not keep the
   * activity reachable. It skips the update once the activity has been collected.
   */
  static class ActivityTextWatcher implements TextWatcher 
  {
      private WeakReference<EnterpriseRegisterInfoActivity> activityRef = null;
      
      public ActivityTextWatcher(EnterpriseRegisterInfoActivity activity)
      {
          activityRef = new WeakReference<EnterpriseRegisterInfoActivity>(activity);
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
    
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
    
      }

      @Override
      public void afterTextChanged(Editable s)
      {
        EnterpriseRegisterInfoActivity activity = activityRef.get();
        
        if (activity != null)
        {
            activity.updateNextButtonState();
        }
      }
  }
  
}
