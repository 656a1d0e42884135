/*
 * Runs the second verification step: it shows where a code was sent, runs a 60-second resend
 * countdown, and submits the typed code. Intent extras fill verifyType and verifyValue in
 * initData, which also starts the countdown before initView wires the listeners. The resend button
 * calls EncryptSwitch.SendCaptcha, and its callback either stores a new target or hands off to
 * LoginThirdPartAuthActivity. Submit or Enter calls EncryptSwitch.VerifyCaptcha, and its callback
 * marks the step complete and finishes on success. Countdown state lives in remainingSeconds,
 * mHandler and countdownRunnable, shared by the runnable, startCountdown, stopCountdown and
 * resetResendButton.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.CaptchaCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.model.pb.Security;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;

import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.DialogUtil;
import unnamed.EncryptSwitch;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LoginNavigator;

public class LoginThirdPartAuthStep2Activity extends SuperActivity
  implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
  private TextWatcher inputWatcher = null;
  private Button submitButton = null;
  private EditText codeInput = null;
  private CaptchaCallback captchaCallback;
  private TextView resendButton = null;
  private TextView helpButton = null;

  private TextView skipButton = null;
  private SendCaptchaCallback sendCaptchaCallback;
  private TopBarView topBar = null;
  private TextView subtitleView = null;
  private TextView hintView = null;
  private TextView countdownTipView = null;
  private TextView tipContainerView = null;
  private TextView countdownView = null;

  private View emptyHintView = null;
  private View filledHintView = null;

  /**
   * Delay in milliseconds between countdown ticks, passed to postDelayed by startCountdown.
   */
  private final int tickIntervalMillis = 1000;
  private final int countdownSeconds = 60;
  /**
   * Seconds left on the resend countdown. The tick that reaches zero and resetResendButton both
   * set it back to the literal 60.
   */
  private int remainingSeconds = 60;
  /**
   * Bound to the main looper, so countdownRunnable runs on the UI thread and may touch views
   * directly.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  private Runnable countdownRunnable;
  /**
   * Defaults to 1 here and in initData. A value of 1 selects the first exit-dialog title and help
   * page, and any other value selects the alternatives.
   */
  private int verifyType = 1;
  private String verifyValue = "";
  private String inputCode = "";
  private View mRootView = null;
  private View.OnFocusChangeListener mOnFocusChangeListener;
  private TextView.OnEditorActionListener editorActionListener;

  public LoginThirdPartAuthStep2Activity()
  {
    // Ticks once per second; reschedules itself until the countdown reaches zero.
    this.countdownRunnable = new Runnable()
    {
      public void run() {
        // Decrements before testing. Starting from 60, the first tick shows 59, and the tick that
        // brings it to 0 takes the else branch instead of rescheduling.
        LoginThirdPartAuthStep2Activity.this.remainingSeconds--;
        if (LoginThirdPartAuthStep2Activity.this.remainingSeconds > 0) {
          String text = ResourceUtil.getString(2131829398, new Object[] { Integer.valueOf(LoginThirdPartAuthStep2Activity.this.remainingSeconds) });
          int textColor = LoginThirdPartAuthStep2Activity.this.getResources().getColor(2131101110);
          // Each tick above zero queues the next one, so the runnable keeps running until the
          // count reaches zero or stopCountdown removes it.
          LoginThirdPartAuthStep2Activity.this.startCountdown();
          LoginThirdPartAuthStep2Activity.this.countdownView.setText(text);
        } else {
          String text = ResourceUtil.getString(2131829392);
          int textColor = LoginThirdPartAuthStep2Activity.this.getResources().getColor(2131100770);
          LoginThirdPartAuthStep2Activity.this.remainingSeconds = 60;
          // Stops pending ticks and swaps the countdown text back to the resend button.
          LoginThirdPartAuthStep2Activity.this.resetResendButton();
        }
      }
    };
    this.mOnFocusChangeListener = new View.OnFocusChangeListener()
    {
      public void onFocusChange(View view, boolean hasFocus)
      {
        LoginThirdPartAuthStep2Activity.this.updateHintVisibility();
      }
    };
    this.editorActionListener = new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
      {
        // Submits on IME_ACTION_NEXT or on KEYCODE_ENTER. Anything
        // else returns false so the default editor handling still runs.
        if ((actionId != EditorInfo.IME_ACTION_NEXT) && ((keyEvent == null) || (keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER))) {
          return false;
        }

        // verifyCode may return early when offline or when the input is blank, but the key event
        // is still reported as consumed.
        LoginThirdPartAuthStep2Activity.this.verifyCode();
        return true;
      }
    };

    this.captchaCallback = new CaptchaCallback()
    {
      public void onResult(int errorCode)
      {
        LoginThirdPartAuthStep2Activity.this.dismissProgress();
        Logger.d("LoginThirdPartAuthStep2Activity", new Object[] { "VerifyCaptcha errorCode: ", Integer.valueOf(errorCode) });

        // Zero means the code was accepted. Any other value stops the countdown and shows resend,
        // so the user can request a fresh code and try again.
        if (errorCode == 0) {
          LoginThirdPartAuthStep2Activity.this.markStepComplete();
          SS.reportCount(SS.EmCountReportItem.EncryptAuthSuccess, 1);
          ResourceUtil.closeSoftInput(LoginThirdPartAuthStep2Activity.this);
          LoginThirdPartAuthStep2Activity.this.finish();
        } else {
          SS.reportCount(SS.EmCountReportItem.EncryptAuthFail, 1);
          LoginThirdPartAuthStep2Activity.this.resetResendButton();
          ToastUtil.showResource(2131829418, 2);
        }
      }
    };
    this.sendCaptchaCallback = new SendCaptchaCallback()
    {
      // Checks run in a fixed order: result 3, then the third-party handoff, then any other
      // non-zero error, then a missing verify info, and only after that the success path.
      public void onResult(int errorCode, boolean checkVerifyInfo, byte[] verifyInfoData) {
        Security.VerifyInfo verifyInfo = null;
        try {
          // Any throwable from parsing is logged and leaves verifyInfo null, which the checks
          // below treat as missing.
          verifyInfo = Security.VerifyInfo.parseFrom(verifyInfoData);
        } catch (Throwable t) {
          Logger.trace("LoginThirdPartAuthStep2Activity", new Object[] { "mSendCaptchaCallback ", t });
        }

        Logger.d("LoginThirdPartAuthStep2Activity", new Object[] { "mSendCaptchaCallback", "SendCaptcha errorCode: ", Integer.valueOf(errorCode), " check_verify_info: ", Boolean.valueOf(checkVerifyInfo), verifyInfo == null ? "" : Integer.valueOf(verifyInfo.type), verifyInfo == null ? "" : StringUtil.bytesToString(verifyInfo.info) });

        // Result 3 is tested first and ends the step the same way a successful verify does, after
        // a toast that includes the code.
        if (3 == errorCode) {
          ToastUtil.showText(ResourceUtil.getString(2131825403) + errorCode);
          LoginThirdPartAuthStep2Activity.this.markStepComplete();
          LoginThirdPartAuthStep2Activity.this.finish();
          return;
        }

        // A verify info of type 0 (or none) means the third-party auth page has to take over.
        if ((checkVerifyInfo) && ((verifyInfo == null) || (verifyInfo.type == 0))) {
          // Because this branch comes before the errorCode test, a non-zero error with
          // checkVerifyInfo set still opens the third-party page. verifyInfo may be null here.
          LoginThirdPartAuthStep2Activity.this.openThirdPartAuth(verifyInfo);
        } else if (errorCode != 0) {
          ToastUtil.showText(ResourceUtil.getString(2131823325) + errorCode);
        } else
          if (verifyInfo == null) {
            Logger.e("LoginThirdPartAuthStep2Activity", new Object[] { "sendVerifyInfo == null" });
          }
          else {
            // Reached only with errorCode 0, a parsed verifyInfo, and either checkVerifyInfo false
            // or a non-zero type. The new target then refreshes the top bar and the hint.
            LoginThirdPartAuthStep2Activity.this.verifyType = verifyInfo.type;
            LoginThirdPartAuthStep2Activity.this.verifyValue = StringUtil.bytesToString(verifyInfo.info);

            LoginThirdPartAuthStep2Activity.this.setupTopBar();
            LoginThirdPartAuthStep2Activity.this.showVerifyHint();
          }
      }
    };
  }

  /**
   * Called from initView and again after a successful send result. Button 1 set here is the one
   * that onTopBarViewButtonClicked maps to the exit prompt.
   */
  private void setupTopBar()
  {
    this.topBar.setButton(1, 2131236414, null);
    if (this.topBar.getButton(1) != null) {
      this.topBar.getButton(1).setBackgroundResource(0);
    }

    this.topBar.setBackgroundColor(getResources().getColor(2131101760));
    // Gives the status bar the same color as the top bar.
    adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)), Boolean.valueOf(true));
    this.topBar.setOnButtonClickedListener(this);
  }

  private void setupTouchToHideKeyboard() {
    this.mRootView.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent event)
      {
        // Returns false, so the touch is not consumed and the views underneath still get it.
        ResourceUtil.hideSoftInput(view);
        return false;
      }
    });
  }

  /**
   * Publishes the activity-state event before starting LoginThirdPartAuthActivity, then finishes,
   * so this step does not stay on the back stack.
   */
  private void openThirdPartAuth(Security.VerifyInfo verifyInfo)
  {
    ResourceUtil.getEventCenter().publish("topic_activity_state", 100, 0, 0, null);
    ResourceUtil.startActivity(this, LoginThirdPartAuthActivity.createIntent(this, verifyInfo, true));
    finish();
  }

  private void startCountdown()
  {
    // Schedules a single tick; the runnable reschedules itself from there.
    this.mHandler.postDelayed(this.countdownRunnable, 1L * this.tickIntervalMillis);
  }

  /**
   * Used after a failed verify and when the countdown ends. It cancels pending ticks and restores
   * the count, so the next showCountdownState starts again from 60.
   */
  private void resetResendButton()
  {
    this.resendButton.setTextColor(getResources().getColor(2131100770));
    this.resendButton.setText(2131829292);
    stopCountdown();
    this.remainingSeconds = 60;
  }

  /**
   * Builds the launch intent. The extra keys must match those read in initData.
   */
  public static Intent newIntent(Context context, int verifyType, String verifyValue)
  {
    Intent intent = new Intent(context, LoginThirdPartAuthStep2Activity.class);
    intent.putExtra("verify_type", verifyType);
    intent.putExtra("verify_value", verifyValue);
    return intent;
  }

  private void openVerifyHelpPage3()
  {
    Logger.d("LoginThirdPartAuthStep2Activity", new Object[] { "openVerifyHelpPage()", Integer.valueOf(this.verifyType) });
    // Opens the help page chosen by verifyType: 1 gives the first page, and any other value gives
    // the second.
    if (this.verifyType == 1)
      JsWebLauncher.openUrl(getString(2131829392), "https://support.example/faq/verify.html?platform=15");
    else
      JsWebLauncher.openUrl(getString(2131829392), "https://help.example/help?person_id=0&doc_id=13129");
  }

  private void showCountdownState()
  {
    // Starts ticking and shows the initial countdown text, with resend hidden until
    // resetResendButton brings it back.
    startCountdown();
    this.countdownView.setText(2131829397);
    this.countdownView.setVisibility(View.VISIBLE);
    this.resendButton.setVisibility(View.GONE);
    this.helpButton.setVisibility(View.VISIBLE);
  }

  private void stopCountdown() {
    this.mHandler.removeCallbacks(this.countdownRunnable);
    this.countdownView.setVisibility(View.GONE);
    this.resendButton.setVisibility(View.VISIBLE);
  }

  /**
   * Shared by the back key and top-bar button 1. The title depends on verifyType.
   */
  private void showExitConfirm()
  {
    int titleRes = 2131825382;
    if (this.verifyType == 1) titleRes = 2131825381;

    String title = getString(titleRes);
    String message = "";
    String positiveText = getString(2131833803);
    String negativeText = getString(2131833148);
    DialogUtil.showDialog(this, title, message, positiveText, negativeText, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_NEGATIVE:
          // The negative button leaves the screen, while the positive one only dismisses the
          // dialog and keeps the user on this step.
          LoginThirdPartAuthStep2Activity.this.finish();
          break;
        case DialogInterface.BUTTON_POSITIVE:
          dialog.dismiss();
          break;
        default:
          break;
        }
      }
    });
  }

  /**
   * When offline, only a toast is shown and no countdown starts. Otherwise the countdown starts
   * before the request is sent, so resend stays hidden while the request is in flight.
   */
  private void requestCaptcha()
  {
    if (!NetworkUtil.isNetworkConnected()) {
      ToastUtil.showResource(2131829408, 0);
      return;
    }

    showCountdownState();
    this.codeInput.requestFocus();
    EncryptSwitch.SendCaptcha(this.sendCaptchaCallback);
  }

  private void showVerifyHint() {
    String hint = getString(2131832933, new Object[] { this.verifyValue });
    this.hintView.setText(hint);
  }

  /**
   * Starts the countdown as soon as the screen opens, without sending a request itself.
   */
  private void initTimer() {
    Logger.d("LoginThirdPartAuthStep2Activity", new Object[] { "initTimer()", Integer.valueOf(this.verifyType), this.verifyValue });
    showCountdownState();
    this.codeInput.requestFocus();
  }

  /**
   * Runs on every focus change and after every text change, so exactly one of the two hint views
   * is visible at a time.
   */
  private void updateHintVisibility() {
    boolean hasInput = this.codeInput.getText().length() > 0;

    if (hasInput) {
      this.emptyHintView.setVisibility(View.GONE);
      this.filledHintView.setVisibility(View.VISIBLE);
    } else {
      this.filledHintView.setVisibility(View.GONE);
      this.emptyHintView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * When offline, it shows a dialog whose button puts focus back in the input and reopens the
   * keyboard. It returns false so verifyCode stops.
   */
  private boolean checkNetworkBeforeVerify() {
    if (!NetworkUtil.isNetworkConnected()) {
      DialogUtil.showDialog(this, null, ResourceUtil.getString(2131829408), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which) {
          LoginThirdPartAuthStep2Activity.this.codeInput.requestFocus();
          ResourceUtil.showSoftInput(LoginThirdPartAuthStep2Activity.this.codeInput);
        }
      });
      return false;
    }
    return true;
  }

  private void markStepComplete()
  {
    // Sets the navigator's auth state to 2. It is reached both on verify success and on send
    // result 3.
    LoginNavigator.setAuthState(2);
  }

  /**
   * Enables submit for any non-empty text, including whitespace. For example, "  " has length 2
   * and enables the button, but verifyCode trims it to "" and returns without sending.
   */
  private void updateSubmitState() {
    boolean hasInput = this.codeInput.getText().length() > 0;
    this.submitButton.setEnabled(hasInput);
    setTipVisibility(false, 0);
  }

  /**
   * Network is checked before the input is read. The progress shown here is dismissed in
   * captchaCallback.
   */
  private void verifyCode() {
    Logger.d("LoginThirdPartAuthStep2Activity", new Object[] { "gytest verifyCode begin" });
    if (!checkNetworkBeforeVerify()) {
      return;
    }

    this.inputCode = this.codeInput.getText().toString().trim();
    if (StringUtil.isEmpty(this.inputCode)) {
      return;
    }

    showProgress(ResourceUtil.getString(2131829420));
    setTipVisibility(false, 0);

    Logger.d("LoginThirdPartAuthStep2Activity", new Object[] { "verifyCode", Integer.valueOf(this.verifyType), this.verifyValue, this.inputCode });
    EncryptSwitch.VerifyCaptcha(this.inputCode, this.captchaCallback);
  }

  /**
   * The tip is shown only when visible is true and textRes is positive. Every other case hides it
   * and clears the error mark, which is what every caller here requests by passing false and 0.
   */
  private void setTipVisibility(boolean visible, int textRes) {
    if ((visible) && (textRes > 0)) {
      this.countdownTipView.setText(textRes);
      this.countdownTipView.setVisibility(View.VISIBLE);
      ViewUtils.markError(this.tipContainerView);
    } else {
      this.countdownTipView.setVisibility(View.GONE);
      ViewUtils.clearError(this.tipContainerView);
    }
  }

  /**
   * Must run before initData and initView, which use these views.
   */
  public void bindView() {
    this.mRootView = findViewById(2131301182);
    this.submitButton = ((Button)findViewById(2131296333));
    this.codeInput = ((EditText)findViewById(2131300562));
    this.topBar = ((TopBarView)findViewById(2131304701));
    this.subtitleView = ((TextView)findViewById(2131304996));
    this.hintView = ((TextView)findViewById(2131304995));
    this.resendButton = ((TextView)findViewById(2131297827));
    this.helpButton = ((TextView)findViewById(2131297828));
    this.countdownTipView = ((TextView)findViewById(2131300557));
    this.countdownView = ((TextView)findViewById(2131298259));
    this.tipContainerView = ((TextView)findViewById(2131300558));
    this.emptyHintView = findViewById(2131300552);
    this.filledHintView = findViewById(2131300553);
    this.skipButton = ((TextView)findViewById(2131297229));
    // The skip button gets this listener here, but initView hides it.
    this.skipButton.setOnClickListener(this);
  }

  /**
   * Needs bindView to have run, since initTimer uses codeInput and countdownView. It must also
   * run before initView, which attaches the watcher created here.
   */
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);

    if (getIntent() != null)
    {
      this.verifyType = getIntent().getIntExtra("verify_type", 1);
      // verifyValue becomes null when the extra is absent. It is later formatted into the hint by
      // showVerifyHint.
      this.verifyValue = getIntent().getStringExtra("verify_value");
    }

    initTimer();
    this.inputWatcher = new ActivityTextWatcher(this);
  }

  public View initLayout(LayoutInflater layoutInflater)
  {
    // Sets the content view directly and returns null instead of a view.
    setContentView(2131494803);
    return null;
  }

  public void initView()
  {
    setupTopBar();
    setupTouchToHideKeyboard();
    // Uses the verifyValue read in initData.
    showVerifyHint();
    this.submitButton.setOnClickListener(this);
    this.resendButton.setOnClickListener(this);
    this.helpButton.setOnClickListener(this);
    this.codeInput.addTextChangedListener(this.inputWatcher);
    this.codeInput.setOnFocusChangeListener(this.mOnFocusChangeListener);
    this.codeInput.setOnEditorActionListener(this.editorActionListener);
    this.skipButton.setVisibility(View.GONE);
  }

  public void onClick(View view)
  {
    // Matches views by identity, so clicks from any other view, such as the skip button, do
    // nothing.
    if (view == this.resendButton)
      requestCaptcha();
    else if (view == this.submitButton)
      verifyCode();
    else if (view == this.helpButton)
      openVerifyHelpPage3();
  }

  public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
  {
    switch (keyCode) {
     // KEYCODE_BACK is consumed here, so back shows the exit prompt instead of
     // closing the screen.
     case KeyEvent.KEYCODE_BACK:
      showExitConfirm();
      return true;
    }

    return super.onKeyDown(keyCode, keyEvent);
  }

  public void onTopBarViewButtonClicked(View view, int buttonId) {
    // Hides the keyboard for every button. Only button 1 then shows the exit prompt, and the rest
    // do nothing.
    ResourceUtil.hideSoftInput(view);

    switch (buttonId) {
     case 1:
      showExitConfirm();
    default:
      break;
    }
  }

  // Holds the activity weakly so the watcher does not keep it alive.
  static class ActivityTextWatcher
    implements TextWatcher
  {
    /**
     * Once the activity has been collected, afterTextChanged finds null and does nothing.
     */
    private WeakReference<LoginThirdPartAuthStep2Activity> activityRef = null;

    public ActivityTextWatcher(LoginThirdPartAuthStep2Activity activity) {
      this.activityRef = new WeakReference(activity);
    }

    public void afterTextChanged(Editable s) {
      LoginThirdPartAuthStep2Activity activity = this.activityRef.get();
      if (activity != null) {
        // Updates the submit state and the hints after every edit, so they stay in step with the
        // text.
        activity.updateSubmitState();
        activity.updateHintVisibility();
      }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
  }
}
