/*
 * Lets the user type an email address and add it as a calendar account. searchCalendarAccount asks
 * CalendarProtocolService to discover the mail settings, then routes by mailType to one of four
 * paths: a wtlogin quick login, a password screen, a web login, or a manual-settings screen.
 * Wtlogin results reach wtloginListener, whose handleResult drives the captcha and SMS dialogs
 * until a zero code leads to createQqProfile. That method completes qqAccountInfo and creates the
 * profile. The web login returns through onActivityResult request code 1, which completes
 * gmailAccountInfo the same way. The three dialogs are cached in fields and reused, and many
 * failure paths call finish only when the fragment back stack is empty.
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.protobuf.nano.MessageNano
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.GoogleMailHelper
import com.tencent.wework.common.views.ClearableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.VerifyInputView
import com.tencent.wework.enterprise.mail.model.MailAuthHelper
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.CalendarProtocolService
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.ActiveSyncAccountInfo
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CaldavAccountInfo
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CalendarAccountInfo
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.QQMailAccountInfo

import oicq.wlogin_sdk.request.WUserSigInfo
import oicq.wlogin_sdk.request.WtloginHelper
import oicq.wlogin_sdk.request.WtloginListener
import oicq.wlogin_sdk.tools.ErrMsg
import oicq.wlogin_sdk.tools.util

import unnamed.CommonDialog
import unnamed.BitmapUtil
import unnamed.StringUtil
import unnamed.DialogUtil
import unnamed.Logger
import com.tencent.wework.enterprise.mail.model.MailAuthHelper as QuickLoginUtil
import unnamed.ResourceUtil
import unnamed.ToastUtil
import unnamed.TopBarStyler

/**
 * Implements the TopBarView click listener so that top bar buttons reach
 * onTopBarViewButtonClicked; initTopBarView registers this instance.
 */
class CalendarAccountEntranceActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {
    private val TAG = "CalendarAccountEntrance"
    /**
     * Set to the discovered info when searchCalendarAccount sees mailType 1, then completed in
     * createQqProfile, which builds a fresh empty instance if it is still null.
     */
    private var qqAccountInfo: CalendarAccountInfo? = null
    /**
     * Set to the discovered info for mailType 3, then filled with the web login's user and token
     * in onActivityResult request code 1; created empty there if still null.
     */
    private var gmailAccountInfo: CalendarAccountInfo? = null

    /**
     * Built lazily by showProgressDialog and set back to null by every dismissProgressDialog, so
     * each show after a dismiss builds a new dialog.
     */
    private var progressDialog: Dialog? = null

    /**
     * The captcha dialog and its inflated view are built on the first showCaptchaDialog call and
     * reused afterwards; dismissCaptchaDialog hides the dialog but keeps the instance.
     */
    private var captchaDialog: CommonDialog? = null
    private var captchaView: View? = null
    /**
     * The SMS dialog and its VerifyInputView are built once in showSmsCodeDialog and reused;
     * dismissSmsCodeDialog only hides the dialog.
     */
    private var smsCodeDialog: CommonDialog? = null
    private var smsCodeView: VerifyInputView? = null

    /**
     * Resend wait passed to setResendTime when the SMS dialog opens with a resendRet other than
     * 100; it is first taken from the devlock TimeLimit, then replaced by tips_left from
     * OnRefreshSMSData.
     */
    private var mTimeLimit = 0

    /**
     * Receives every wtlogin callback once onActivityResult registers it with SetListener for
     * request codes 1201 and 1202; most callbacks funnel into handleResult so that the same result
     * codes act the same way.
     */
    private val wtloginListener: WtloginListener = object : WtloginListener() {
        // Result of a submitted captcha; it goes through handleResult, so code 0 creates the
        // profile, 2 asks for another captcha and 160 moves on to the SMS step.
        override fun OnCheckPictureAndGetSt(
            account: String?,
            picturedata: ByteArray?,
            userSigInfo: WUserSigInfo?,
            ret: Int,
            errMsg: ErrMsg?
        ) {
            Logger.d(TAG, "OnCheckPictureAndGetSt err: $ret", errMsg)
            handleResult(account, ret, errMsg)
        }

        // Handles a captcha refresh on its own instead of through handleResult; a nonzero ret does
        // nothing here, so the dialog keeps its old image.
        override fun OnRefreshPictureData(
            account: String?,
            userSigInfo: WUserSigInfo?,
            picturedata: ByteArray?,
            ret: Int,
            errMsg: ErrMsg?
        ) {
            Logger.d(TAG, "OnRefreshPictureData err: $ret", errMsg)

            // 在这里直接处理错误，不通过handleResult处理了
            if (ret == 0) {
                // The new image is read back from the helper by account, because the picturedata
                // argument is not used.
                val pictureData = Application.getInstance().GetWtloginHelper()
                    .GetPictureData(account)
                if (pictureData != null && pictureData.size > 0) {
                    val img_data = BitmapUtil.decodeBitmap(pictureData, 290f, null)
                    // Reuses the cached dialog, so only the bitmap and input are updated; the two
                    // runnables take effect only if this call builds the dialog, since the button
                    // listeners are wired at creation.
                    showCaptchaDialog(
                        2,
                        img_data,
                        0,
                        Runnable {
                            // Submits with the account and signature from
                            // MailAuthHelper.getQuickLoginParam(null) rather than the callback's
                            // account; getCaptchaInput is read at click time, while the dialog is
                            // showing, so it returns the typed text.
                            Application.getInstance().GetWtloginHelper()
                                .CheckPictureAndGetSt(
                                    MailAuthHelper.getQuickLoginParam(null).userAccount,
                                    getCaptchaInput().toByteArray(),
                                    MailAuthHelper.getQuickLoginParam(null).userSigInfo
                                )
                        }) {
                        // 刷新验证码
                        Application.getInstance().GetWtloginHelper()
                            .RefreshPictureData(
                                MailAuthHelper.getQuickLoginParam(null).userAccount,
                                MailAuthHelper.getQuickLoginParam(null).userSigInfo
                            )
                    }
                } else {
                    // 弹出错误框
                    if (errMsg != null && !TextUtils.isEmpty(errMsg.getMessage())) {
                        // Prefers the SDK's own message and falls back to the generic load-error
                        // string when the message is null or empty.
                        ToastUtil.showText(
                            errMsg.getMessage(),
                            1
                        )
                    } else {
                        ToastUtil.showRes(
                            R.string.calendar_login_data_get_error,
                            1
                        )
                    }
                    // Closes the screen only when no fragment is on the back stack; with fragments
                    // present, the user stays on the current screen.
                    if (supportFragmentManager.getBackStackEntryCount() <= 0) {
                        finish()
                    }
                }
            }
        }

        // Result of a submitted SMS code: zero creates the profile, while any other ret closes the
        // progress dialog and reopens the SMS dialog with resendRet 100, which shows the checking
        // message instead of a resend timer.
        override fun OnCheckSMSAndGetSt(
            account: String?,
            userSig: ByteArray?,
            userSigInfo: WUserSigInfo?,
            ret: Int,
            errMsg: ErrMsg?
        ) {
            Logger.d(TAG, "OnCheckDevLockSms:$ret", errMsg)
            if (ret == 0) {
                // A null account skips profile creation silently, and the progress dialog stays
                // open.
                if (account != null) {
                    createQqProfile(account)
                }
            } else {
                dismissProgressDialog()
                if (account != null) {
                    showSmsCodeDialog(account, 100)
                }
            }
        }

        // Answer to RefreshSMSData, whether it came from the 160 branch of handleResult or from
        // canResend. Example: ret 0, minfo_left 3, tips_left 60 stores 60 in mTimeLimit and opens
        // the SMS dialog with setResendTime(60). With minfo_left 0, the error toast is shown even
        // when ret is 0.
        override fun OnRefreshSMSData(
            account: String?, uin: Long, userSigInfo: WUserSigInfo?,
            minfo_left: Int, tips_left: Int, ret: Int,
            errMsg: ErrMsg?
        ) {
            Logger.d(
                TAG,
                "remainMsgCnt:$minfo_left timeLimit:$tips_left",
                ret,
                errMsg
            )
            // Dismissed before either branch, because the 160 branch of handleResult leaves the
            // progress dialog up until this answer arrives.
            dismissProgressDialog()
            if (ret == 0 && minfo_left > 0) {
                mTimeLimit = tips_left
                if (account != null) {
                    showSmsCodeDialog(account, 0)
                }
            } else {
                // errMsg may be null here, so the toast can get a null message.
                ToastUtil.showText(errMsg?.getMessage(), 0)
                if (supportFragmentManager.getBackStackEntryCount() <= 0) {
                    finish()
                }
            }
        }

        // Password login results share the same code handling as quick login and captcha results.
        override fun OnGetStWithPasswd(
            account: String?,
            uin: Long,
            uint32_gate_type: Int,
            uint32_platform: Long,
            acctype: String?,
            userSigInfo: WUserSigInfo?,
            ret: Int,
            errMsg: ErrMsg?
        ) {
            Logger.d(TAG, "OnGetStWithPasswd", ret, errMsg)
            handleResult(account, ret, errMsg)
        }

        // Any SDK exception ends the flow with the network error toast; no retry is attempted.
        override fun OnException(sdkErr: ErrMsg?, type: Int, userSigInfo: WUserSigInfo?) {
            Logger.v(TAG, "quickLogin OnException")
            dismissProgressDialog()
            ToastUtil.showRes(
                R.string.dialog_content_mail_net_error,
                1
            )
            if (supportFragmentManager.getBackStackEntryCount() <= 0) {
                finish()
            }
        }

        /**
         * 获取ST回调
         *
         * @param iResultType 错误信息码
         * @param stMsg   错误信息
         */
        override fun onQuickLogin(
            account: String?, userSig: WtloginHelper.QuickLoginParam?,
            iResultType: Int, stMsg: ErrMsg?
        ) {
            // Outcome of the quick login itself; the result code is dispatched like every other
            // step.
            Logger.v(TAG, "quickLogin Result")
            handleResult(account, iResultType, stMsg)
        }

        // Central dispatcher for wtlogin result codes: 0 means success, 2 needs a captcha, 160
        // needs an SMS device-lock check, and anything else is a failure. Example: code 2 with
        // image data shows the captcha, the user submits, and OnCheckPictureAndGetSt calls back
        // here with the next code.
        private fun handleResult(
            account: String?,
            iResultType: Int,
            stMsg: ErrMsg?
        ) {
            Logger.d(TAG, "handleResult:", account, iResultType, stMsg)
            when (iResultType) {
                0 -> {
                    if (account != null) {
                        // createQqProfile parses the account with toLong, so the account string
                        // must be all digits or a NumberFormatException is thrown.
                        createQqProfile(account)
                    }
                }

                2 -> {
                    // 输入验证码
                    dismissProgressDialog()
                    // The progress dialog is closed first so that the captcha dialog is not
                    // covered while the user types.
                    val pictureData = Application.getInstance().GetWtloginHelper()
                        .GetPictureData(account)
                    if (pictureData != null && pictureData.size > 0) {
                        val img_data = BitmapUtil.decodeBitmap(pictureData, 290f, null)
                        showCaptchaDialog(2, img_data, 0, Runnable {
                            Application.getInstance().GetWtloginHelper()
                                .CheckPictureAndGetSt(
                                    MailAuthHelper.getQuickLoginParam(null).userAccount,
                                    getCaptchaInput().toByteArray(),
                                    MailAuthHelper.getQuickLoginParam(null).userSigInfo
                                )
                        }) {
                            // 刷新验证码
                            Application.getInstance().GetWtloginHelper()
                                .RefreshPictureData(
                                    MailAuthHelper.getQuickLoginParam(null).userAccount,
                                    MailAuthHelper.getQuickLoginParam(null).userSigInfo
                                )
                        }
                    } else {
                        // 弹出错误框
                        if (stMsg != null && !TextUtils.isEmpty(stMsg.getMessage())) {
                            ToastUtil.showText(
                                stMsg.getMessage(),
                                1
                            )
                        } else {
                            ToastUtil.showRes(
                                R.string.calendar_login_data_get_error,
                                1
                            )
                        }
                        if (supportFragmentManager.getBackStackEntryCount() <= 0) {
                            finish()
                        }
                        // In this branch the captcha dialog is neither shown nor dismissed; only
                        // the toast and the possible finish happen.
                        Logger.d(TAG, "handleResult: img_data empty")
                    }
                }

                160 -> {
                    // 发送短信
                    dismissCaptchaDialog()

                    // The captcha dialog is closed first because the flow has moved past the
                    // captcha; without device-lock info there is no SMS to request, so the flow
                    // ends.
                    val devlockInfo = Application.getInstance()
                        .GetWtloginHelper().GetDevLockInfo(account)
                    if (devlockInfo == null) {
                        Logger.d(TAG, "handleResult: devlockInfo empty")
                        dismissProgressDialog()
                        if (supportFragmentManager.getBackStackEntryCount() <= 0) {
                            finish()
                        }
                        return
                    }

                    Logger.d(
                        TAG, StringBuilder()
                            .append("DevlockInfo countrycode:")
                            .append(devlockInfo.CountryCode)
                            .append(" mobile:")
                            .append(devlockInfo.Mobile)
                            .append(" smscodestatus:")
                            .append(devlockInfo.MbItemSmsCodeStatus)
                            .append(" availablemsgcnt:")
                            .append(devlockInfo.AvailableMsgCount)
                            .append(" timelimit:")
                            .append(devlockInfo.TimeLimit)
                            .toString()
                    )

                    // Mobile type 0 is chosen when the device-lock info carries a mobile number,
                    // and 1 when Mobile is empty.
                    if (!TextUtils.isEmpty(devlockInfo.Mobile)) {
                        Application.getInstance().GetWtloginHelper()
                            .SetDevlockMobileType(0)
                    } else {
                        Application.getInstance().GetWtloginHelper()
                            .SetDevlockMobileType(1)
                    }

                    // Stored in case the SMS dialog opens before OnRefreshSMSData supplies
                    // tips_left; on success that callback overwrites it.
                    mTimeLimit = devlockInfo.TimeLimit

                    // Requests the SMS; no dialog is shown here, because OnRefreshSMSData opens
                    // the SMS dialog once the send is confirmed.
                    Application.getInstance().GetWtloginHelper().RefreshSMSData(
                        account,
                        10L,
                        MailAuthHelper.getQuickLoginParam(null).userSigInfo
                    )
                }

                else -> {
                    // Every unknown code shows the password error toast and closes all three
                    // dialogs before the screen may finish.
                    dismissProgressDialog()
                    ToastUtil.showRes(
                        R.string.dialog_content_mail_password_error,
                        1
                    )

                    dismissCaptchaDialog()
                    dismissSmsCodeDialog()

                    //如果是掉线的话，清下已经鉴权成功的数据
                    if (util.shouldKick(iResultType)) {
                        // Stored login data for the account is cleared only for codes that
                        // util.shouldKick accepts; other failures keep it.
                        Application.getInstance().GetWtloginHelper().ClearUserLoginData(
                            account,
                            756044602L
                        )
                    }

                    if (supportFragmentManager.getBackStackEntryCount() <= 0) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Shows the SMS code dialog, building it on first use. On every call it resets the countdown
     * and input. resendRet 100 shows the checking message after a rejected code; any other value
     * clears the message and starts the resend timer from mTimeLimit.
     */
    private fun showSmsCodeDialog(account: String?, resendRet: Int) {
        if (this.smsCodeDialog == null) {
            this.smsCodeDialog = CommonDialog(this)
            this.smsCodeDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.smsCodeDialog!!.setCanceledOnTouchOutside(false)
            this.smsCodeDialog!!.setCancelable(true)

            this.smsCodeDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.smsCodeDialog!!.setCanceledOnTouchOutside(false)
            this.smsCodeDialog!!.setCancelable(true)
            this.smsCodeView = VerifyInputView(this)
            this.smsCodeView!!.setTitle(
                ResourceUtil.getString(
                    R.string.calendar_qqmail_enter_sms_code
                )
            )
            this.smsCodeDialog!!.setContentView(
                this.smsCodeView!!, ViewGroup.LayoutParams(
                    ResourceUtil.getDimensionPixelSize(R.dimen.calendar_qqmail_add_other_min_margin_lr),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // Wired only when the dialog is built, so the account captured below is the one from
            // the first call.
            this.smsCodeView!!.setVerifyLisener(object : VerifyInputView.VerifyListener {
                override fun onCodeRequested(
                    verifyInputView: VerifyInputView,
                    code: String,
                    isCancel: Boolean
                ) {
                    // Cancelling ends the whole login flow, not just the dialog.
                    if (isCancel) {
                        dismissSmsCodeDialog()
                        if (supportFragmentManager.getBackStackEntryCount() <= 0) {
                            finish()
                        }
                        return
                    } else {
                        // The keyboard is hidden and the progress dialog shown before the check;
                        // OnCheckSMSAndGetSt either creates the profile or reopens this dialog.
                        ResourceUtil.hideSoftInput(
                            smsCodeView
                        )
                        showProgressDialog()
                        // An empty captured account falls back to the account stored in the quick
                        // login param.
                        Application.getInstance().GetWtloginHelper().CheckSMSAndGetSt(
                            if (TextUtils.isEmpty(account)) MailAuthHelper.getQuickLoginParam(
                                null
                            ).userAccount
                            else account,
                            code.toByteArray(),
                            MailAuthHelper.getQuickLoginParam(null).userSigInfo
                        )
                    }
                }

                // Asks for a new SMS and returns true straight away; the new time limit arrives
                // later through OnRefreshSMSData, which calls showSmsCodeDialog again.
                override fun canResend(verifyInputView: VerifyInputView): Boolean {
                    // 刷新验证码
                    Application.getInstance().GetWtloginHelper().RefreshSMSData(
                        MailAuthHelper.getQuickLoginParam(null).userAccount,
                        10L,
                        MailAuthHelper.getQuickLoginParam(null).userSigInfo
                    )
                    return true
                }
            })
        } else {
            // On reuse, a hidden dialog gets an extra dismiss call before it is shown again below;
            // a visible one is just logged and updated in place.
            if (this.smsCodeDialog!!.isShowing()) {
                Logger.d(TAG, "showSmsCodeInputDialog isShowing", resendRet)
            } else {
                this.smsCodeDialog!!.dismiss()
            }
        }
        // Clearing the text on every call keeps a previously typed code from being resubmitted
        // after a failure or a resend.
        this.smsCodeView!!.resetCountdown()
        this.smsCodeView!!.setInputText("")
        if (resendRet == 100) {
            this.smsCodeView!!.setMessage(
                ResourceUtil.getString(R.string.calendar_login_wx_data_checking), true
            )
        } else {
            this.smsCodeView!!.setMessage("", false)
            this.smsCodeView!!.setResendTime(this.mTimeLimit)
        }

        // Any exception thrown by show is only logged, so the dialog may simply not appear.
        try {
            if (!this.smsCodeDialog!!.isShowing()) {
                this.smsCodeDialog!!.show()
            }
        } catch (e: Exception) {
            Logger.t(TAG, e.message)
        }
    }

    /**
     * Creates the progress dialog on demand; touching outside does not close it, so it stays until
     * a callback dismisses it.
     */
    private fun showProgressDialog() {
        if (this.progressDialog == null) {
            this.progressDialog = DialogUtil.createProgressDialog(this)
            this.progressDialog!!.setCanceledOnTouchOutside(false)
        }

        try {
            this.progressDialog!!.show()
        } catch (e: Exception) {
            Logger.t(TAG, "checkAndShowProgress err", e)
        }
    }

    /**
     * Copies the field to a local before dismissing; the finally block clears the field even if
     * dismiss throws, so the next showProgressDialog builds a new dialog. Calling this with no
     * dialog does nothing.
     */
    private fun dismissProgressDialog() {
        val progdialog = this.progressDialog
        if (progdialog != null) {
            try {
                progdialog.dismiss()
            } catch (e: Exception) {
                // 关闭失败时忽略
            } finally {
                this.progressDialog = null
            }
        }
    }
    /**
     * Only hides the dialog; the instance and its listener stay for the next showSmsCodeDialog.
     */
    private fun dismissSmsCodeDialog() {
        if (this.smsCodeDialog != null) {
            this.smsCodeDialog!!.dismiss()
        }
    }
    /**
     * Sets the title, the click listener and the styling on the same top bar view, which is looked
     * up three times.
     */
    private fun initTopBarView() {
        findViewById<TopBarView>(com.tencent.wework.R.id.chh).setDefaultStyle(R.string.calendar_search_account)
        findViewById<TopBarView>(com.tencent.wework.R.id.chh).setOnButtonClickedListener(this)
        TopBarStyler.setup(
            findViewById<TopBarView>(com.tencent.wework.R.id.chh),
            this
        )
    }
    /**
     * Button id 1 closes the screen; every other id is ignored.
     */
    override fun onTopBarViewButtonClicked(
        view: View?,
        buttonId: Int
    ) {
        when (buttonId) {
            1 -> {
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Shows the captcha dialog, building it and wiring its buttons on first use. Later calls
     * update the image, clear the input and set the refresh-text state from resendRet, where 100
     * shows a disabled checking message and any other value hides it. Each call ends by showing
     * the dialog and the keyboard.
     */
    fun showCaptchaDialog(type: Int, smsStr: Bitmap?, resendRet: Int, yesRunnable: Runnable?, refreshRunnable: Runnable?) {
        Logger.d(TAG, "showVerifyInputDialog", resendRet, this.captchaDialog, smsStr)
        val et_verify: EditText

        if (this.captchaDialog == null) {
            this.captchaDialog = CommonDialog(this)
            this.captchaDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.captchaDialog!!.setCanceledOnTouchOutside(false)
            this.captchaDialog!!.setCancelable(true)

            this.captchaView = LayoutInflater.from(this)
                .inflate(R.layout.enterprise_mail_login_verify_input_view, null)
            this.captchaDialog!!.setContentView(this.captchaView!!, ViewGroup.LayoutParams(ResourceUtil.getDimensionPixelSize(R.dimen.calendar_qqmail_add_other_min_margin_lr), ViewGroup.LayoutParams.WRAP_CONTENT))

            // The cancel button closes the dialog and ends the screen when the back stack is
            // empty.
            this.captchaView!!.findViewById<View>(R.id.ch0).setOnClickListener { v ->
                this.captchaDialog!!.dismiss()
                if (this.supportFragmentManager.getBackStackEntryCount() <= 0) {
                    this.finish()
                }
            }

            // These listeners are set only at creation, so later calls' yesRunnable and
            // refreshRunnable are not used.
            this.captchaView!!.findViewById<View>(R.id.ce3).setOnClickListener { v -> yesRunnable?.run() }
            this.captchaView!!.findViewById<View>(R.id.ciq).setOnClickListener { v -> refreshRunnable?.run() }

        } else {
            if (this.captchaDialog!!.isShowing) {
                Logger.d(TAG, "showVerifyInputDialog isShowing", resendRet)
            } else {
                this.captchaDialog!!.dismiss()
            }
        }

        // A null bitmap keeps whatever image the view already shows.
        if (smsStr != null) {
            (this.captchaView!!.findViewById<View>(R.id.ciq) as ImageView).setImageBitmap(smsStr)
        }

        et_verify = (this.captchaView!!.findViewById<View>(R.id.cir) as EditText)
        // While the field has text, the confirm view is enabled and the refresh text is hidden
        // with its divider recoloured; empty text only disables confirm.
        et_verify.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                captchaView!!.findViewById<View>(R.id.ce3).setEnabled(et_verify.getText() != null && et_verify.getText().length > 0)
                if (et_verify.getText() != null && et_verify.getText().length > 0) {
                    captchaView!!.findViewById<View>(R.id.cin).visibility = View.GONE
                    (captchaView!!.findViewById<View>(R.id.bm8))
                        .setBackgroundColor(
                            ResourceUtil.getColor(
                                R.color.f0
                            )
                        )
                }
            }
        })
        // Clearing the text and then setting the enabled state explicitly makes the confirm view
        // start disabled on every call.
        et_verify.setText("")
        (this.captchaView!!.findViewById<View>(R.id.ce3)).setEnabled(et_verify.getText() != null && et_verify.getText().length > 0)

        // Every call in this document passes 0, so the refresh text is hidden and enabled.
        var tv_refresh = this.captchaView!!.findViewById<View>(R.id.cin) as TextView
        if (resendRet == 100) {
            tv_refresh.setText(R.string.calendar_login_wx_data_checking)
            tv_refresh.setEnabled(false)
            tv_refresh.visibility = View.VISIBLE
            (this.captchaView!!.findViewById<View>(R.id.bm8)).setBackgroundColor(ResourceUtil.getColor(R.color.ez))
        } else {
            tv_refresh.setText(R.string.calendar_qqmail_refresh)
            tv_refresh.setEnabled(true)
            tv_refresh.setVisibility(View.GONE)
            (this.captchaView!!.findViewById<View>(R.id.bm8)).setBackgroundColor(
                ResourceUtil.getColor(R.color.f0)
            )
        }

        // The keyboard is requested after show so that the input field is visible; failures are
        // only logged.
        try {
            if (!this.captchaDialog!!.isShowing) {
                this.captchaDialog!!.show()
            }
            ResourceUtil.showSoftInput(et_verify)
        } catch (e: Exception) {
            Logger.t(TAG, e.message)
        }
    }

    /**
     * Returns the typed captcha only while the dialog is showing, and an empty string otherwise;
     * the submit runnables call it during a click, when the dialog is up.
     */
    fun getCaptchaInput(): String {
        return if (this.captchaDialog != null && this.captchaDialog!!.isShowing()) (this.captchaView?.findViewById<View>(
            R.id.cir
        ) as EditText).text.toString() else ""
    }

    /**
     * Only hides the dialog, keeping the view and its listeners for reuse.
     */
    fun dismissCaptchaDialog() {
        if (this.captchaDialog != null) {
            this.captchaDialog!!.dismiss()
        }
    }

    /**
     * Hides the keyboard attached to the email field before every finish, including those from
     * dialogs and callbacks.
     */
    override fun finish() {
        ResourceUtil.hideSoftInput(findViewById<ClearableEditText>(R.id.cc4))
        super.finish()
    }

    /**
     * Routes child results by request code: 1201 and 1202 continue the wtlogin quick login, 10001
     * and 1001 pass success up to the caller, and 1 completes the web login.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d(TAG, "onActivityResult: $data")

        when (requestCode) {
            // On RESULT_OK, registers wtloginListener before handing the data back, so the SDK
            // callbacks reach handleResult. Only a return of -1001 keeps the flow alive, by
            // showing progress and waiting; any other value ends the screen when the back stack is
            // empty.
            1201, 1202 -> {
                if (RESULT_OK == resultCode) {
                    val uin = Application.getInstance().GetWtloginHelper().getUserAccountFromQuickLoginResultData(data)
                    Logger.e(getPackageName(), "onQuickLoginActivityResultData uin $uin")
                    Application.getInstance().GetWtloginHelper().SetListener(this.wtloginListener)

                    // The quick login param is keyed by the returned uin with a mail domain suffix
                    // appended, matching how the later steps look it up.
                    val ret = Application.getInstance().GetWtloginHelper().onQuickLoginActivityResultData(
                        QuickLoginUtil.getQuickLoginParam("$uin@qq.com"),
                        data
                    )

                    if (-1001 != ret) {
                        Logger.e(getPackageName(), "onQuickLoginActivityResultData failed $ret")
                        if (supportFragmentManager.getBackStackEntryCount() <= 0) {
                            finish()
                        }
                    } else {
                        showProgressDialog()
                    }
                } else {
                    supportFragmentManager.getBackStackEntryCount()
                }
            }
            // A successful child screen is passed on as RESULT_OK to this screen's caller; other
            // results leave this screen open.
            10001, 1001 -> {
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            // Requires a "pwd" extra, which holds the token and scope joined by three tabs.
            // Example: "tok\t\t\tscp" gives token "tok" and scope "scp". The scope is stored as
            // the password and the token in a new caldavInfo. Without the separator, only the
            // email, username and host are set.
            1 -> {
                if (data != null && data.hasExtra("pwd")) {
                    showProgressDialog()
                    if (null == gmailAccountInfo) {
                        gmailAccountInfo = CalendarAccountInfo()
                    }
                    val user = data.getStringExtra("user")
                    // The email is replaced only when it differs from the discovered one; user!!
                    // throws if the "user" extra is missing.
                    if (user != StringUtil.bytesToString(gmailAccountInfo!!.email)) {
                        gmailAccountInfo!!.email = (user!!.toByteArray())
                    }
                    val pwd: String = data.getStringExtra("pwd")!!
                    val oauthToken_Scope: Array<String> = pwd.split("\t\t\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    Logger.d(TAG, "##########GoogleMailHelper:", user)
                    if (!ResourceUtil.isEmpty(oauthToken_Scope) && oauthToken_Scope.size > 1) {
                        val oauthToken = oauthToken_Scope[0]
                        val oauthScope = oauthToken_Scope[1]
                        gmailAccountInfo!!.password = (oauthScope.toByteArray())
                        gmailAccountInfo!!.caldavInfo = (CaldavAccountInfo())
                        gmailAccountInfo!!.caldavInfo.oauthToken =(oauthToken.toByteArray())
                    }

                    // Username mirrors the email, and the host is fixed before the profile is
                    // created.
                    gmailAccountInfo!!.username = (gmailAccountInfo!!.email)
                    gmailAccountInfo!!.host = ("apidata.googleusercontent.com".toByteArray())
                    val calendarService = CalendarProtocolService.getService()
                    // Success finishes the screen; code 158 shows a network toast, 70 shows the
                    // already-exists toast, and any other code shows the generic login error.
                    calendarService!!.CreateProfile(gmailAccountInfo, false, CalendarProtocolService.ProfileCallback { info, errCode ->
                        dismissProgressDialog()
                        if (errCode == 0 && info != null) {
                            finish()
                            Logger.d(TAG, "##########CreateProfile: email:",
                                StringUtil.bytesToString(info.email),
                                "username", StringUtil.bytesToString(info.username),
                                "host", StringUtil.bytesToString(info.host),
                                "port", info.port,
                                "accountType", info.accountType,
                                "mailType", info.mailType
                            )
                        } else {
                            if (errCode == 158) {
                                Logger.d(TAG, "##########CreateProfile failed:")
                                ToastUtil.showRes(
                                    R.string.calendar_cannot_connect_network,
                                    1
                                )
                            } else if (errCode == 70) { // 账号已存在
                                ToastUtil.showRes(
                                    R.string.calendar_account_is_exist,
                                    1
                                )
                            } else {
                                ToastUtil.showRes(
                                    R.string.calendar_qqmail_login_error,
                                    1
                                )
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 先设置布局，再调用 super.onCreate
        setContentView(R.layout.enterprise_calendaraccount_activity_search_account)
        super.onCreate(savedInstanceState)
    }


    /**
     * Enables the search view only while the email field has text, both on every change and once
     * at start, so searchCalendarAccount never runs on empty input; it then raises the keyboard.
     */
    override fun initView() {
        initTopBarView()

        findViewById<ClearableEditText>(com.tencent.wework.R.id.cc4).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<ConfigurableTextView>(com.tencent.wework.R.id.dq1).setEnabled(findViewById<ClearableEditText>(com.tencent.wework.R.id.cc4).getText() != null && findViewById<ClearableEditText>(
                    com.tencent.wework.R.id.cc4
                ).getText().length > 0)
            }
        })
        findViewById<ConfigurableTextView>(com.tencent.wework.R.id.dq1).setEnabled(findViewById<ClearableEditText>(com.tencent.wework.R.id.cc4).getText() != null && findViewById<ClearableEditText>(
            com.tencent.wework.R.id.cc4
        ).getText().length > 0)
        findViewById<ConfigurableTextView>(com.tencent.wework.R.id.dq1)
            .setOnClickListener { v -> searchCalendarAccount() }

        /**
         * 自动出现输入法
         */
        ResourceUtil.showSoftInput(findViewById<ClearableEditText>(R.id.cc4))
    }

    /**
     * Completes qqAccountInfo for ActiveSync: the password comes from GetAuthDataInner, keyed by
     * the stored email, and the uin from qq. It also sets accountType 2, SSL on and authtype 100.
     * The callback finishes on success; code 158 shows the restriction toast, 70 shows
     * already-exists, 72 opens the second-password screen with the serialized info, and anything
     * else shows the login error.
     */
    fun createQqProfile(qq: String) {

        // Both dialogs are closed because this is reached only after the login steps succeeded.
        dismissCaptchaDialog()
        dismissSmsCodeDialog()

        if (null == qqAccountInfo) {
            qqAccountInfo = CalendarAccountInfo()
        }
        qqAccountInfo!!.host = ("wx.eas.qq.com".toByteArray())
        qqAccountInfo!!.username = (qqAccountInfo!!.email)
        qqAccountInfo!!.password = (QuickLoginUtil.GetAuthDataInner(StringUtil.bytesToString(qqAccountInfo!!.email)))
        qqAccountInfo!!.accountType = (2)
        qqAccountInfo!!.qqmailInfo = (QQMailAccountInfo())
        // toLong throws a NumberFormatException for an account that is not all digits.
        qqAccountInfo!!.qqmailInfo.uin = (qq.toLong())
        qqAccountInfo!!.sslSupport = (true)
        qqAccountInfo!!.activesyncInfo = (ActiveSyncAccountInfo())
        qqAccountInfo!!.activesyncInfo.authtype = (100)
        Logger.d(TAG, "##########verifySecondPwd:", qq, qqAccountInfo!!.qqmailInfo.uin)
        val calendarService = CalendarProtocolService.getService()
        calendarService!!.CreateProfile(qqAccountInfo, false, CalendarProtocolService.ProfileCallback { info, errCode ->
            dismissProgressDialog()
            if (errCode == 0 && info != null) {
                finish()
                Logger.d(TAG, "##########CreateProfile: email:",
                    StringUtil.bytesToString(info.email),
                    "username", StringUtil.bytesToString(info.username),
                    "host", StringUtil.bytesToString(info.host),
                    "port", info.port,
                    "accountType", info.accountType,
                    "mailType", info.mailType
                )
            } else {
                if (errCode == 158) {
                    ToastUtil.showRes(
                        R.string.calendar_input_account_only_support_portrayal,
                        1
                    )
                } else if (errCode == 70) { // 账号已存在
                    ToastUtil.showRes(
                        R.string.calendar_account_is_exist,
                        1
                    )
                } else if (errCode == 72) {
                    CalendarAccountSecondPasswordActivity.launcher2.start(this@CalendarAccountEntranceActivity,
                        MessageNano.toByteArray(qqAccountInfo),
                        1
                    )
                } else {
                    ToastUtil.showRes(
                        R.string.calendar_qqmail_login_error,
                        1
                    )
                }
            }
        })
    }


    /**
     * Lowercases the email, rejects an address that already has a calendar account, then asks the
     * service to discover its settings and routes by the resulting mailType.
     */
    private fun searchCalendarAccount() {
        val email: String = findViewById<ClearableEditText>(com.tencent.wework.R.id.cc4).getText().toString().lowercase()

        Logger.d(TAG, "onClick", email)

        if (CalendarProtocolService.getService()!!.IsCalendarAccountExist(email)) {
            ToastUtil.showRes(
                R.string.calendar_account_is_exist,
                1
            )
            return
        }
        showProgressDialog()

        // If calendar init failed, then do nothing
        val calendarService = CalendarProtocolService.getService()
        calendarService?.GetCalMailInfo(email, CalendarProtocolService.ProfileCallback { discoverMailInfo, errCode ->
            dismissProgressDialog()
            // Discovery without any info opens the manual-settings screen with no data and closes
            // this one.
            if (discoverMailInfo == null) {
                // 都有问题，显示兜底流程+默认值
                CalendarAccountManagerOtherActivity.start(this@CalendarAccountEntranceActivity, null)
                finish()
                return@ProfileCallback
            }
            Logger.d(TAG,"##########GetCalMailInfo: email:",
            StringUtil.bytesToString(discoverMailInfo.email),
            "username", StringUtil.bytesToString(discoverMailInfo.username),
            "host", StringUtil.bytesToString(discoverMailInfo.host),
            "port", discoverMailInfo.port,
            "accountType", discoverMailInfo.accountType,
            "mailType", discoverMailInfo.mailType
            )
            // 未识别类型时按账号类型给默认值；带服务器地址的 CalDav/Exchange 按 Outlook 处理
            if (discoverMailInfo.mailType == 0) {
                discoverMailInfo.mailType = if (discoverMailInfo.accountType != 1) 6 else 5
            }
            if (discoverMailInfo.host.isNotEmpty() && (discoverMailInfo.mailType == 5 || discoverMailInfo.mailType == 6)) {
                discoverMailInfo.mailType = 4
            }
            // Only the fallback branches finish this screen; the others keep it open so that child
            // results return through onActivityResult.
            when (discoverMailInfo.mailType) {
                1 -> {
                    Logger.d(TAG,"##########GetCalMailInfo CalendarMailType_QQMail:")
                    // Stored so that createQqProfile builds on the discovered info once the login
                    // succeeds.
                    qqAccountInfo = discoverMailInfo
                    // No listener is set here; wtloginListener is registered in onActivityResult
                    // before the SDK's results are handled.
                    Application.getInstance().GetWtloginHelper().quickLogin(this@CalendarAccountEntranceActivity, 756044602L, 2L, ResourceUtil.getVersionName(),
                        QuickLoginUtil.getQuickLoginParam(email)
                    )
                }
                2 -> {
                    Logger.d(TAG,"##########GetCalMailInfo CalendarMailType_EXMail:")
                    CalendarAccountPasswordActivity.launcher.start(this@CalendarAccountEntranceActivity, MessageNano.toByteArray(discoverMailInfo))
                }
                4 -> {
                    Logger.d(TAG,"##########GetCalMailInfo CalendarMailType_Outlook:")
                    CalendarAccountPasswordActivity.launcher.start(this@CalendarAccountEntranceActivity, MessageNano.toByteArray(discoverMailInfo))
                }
                5 -> {
                    Logger.d(TAG,"##########GetCalMailInfo CalendarMailType_CalDav:")
                    CalendarAccountManagerOtherActivity.start(this@CalendarAccountEntranceActivity, MessageNano.toByteArray(discoverMailInfo))
                }
                6 -> {
                    Logger.d(TAG,"##########GetCalMailInfo CalendarMailType_Exchange:")
                    CalendarAccountManagerOtherActivity.start(this@CalendarAccountEntranceActivity, MessageNano.toByteArray(discoverMailInfo))
                }
                3 -> {
                    Logger.d(TAG,"##########GetCalMailInfo CalendarMailType_GMail:")
                    gmailAccountInfo = discoverMailInfo
                    // Request code 1 brings the web login's result back to the matching branch of
                    // onActivityResult.
                    GoogleMailHelper.startCalendarWebViewForGmailLogin(this@CalendarAccountEntranceActivity, email, 1)
                }
                else -> {
                    // 都有问题，显示兜底流程+新的默认值
                    discoverMailInfo.mailType = if (discoverMailInfo.accountType != 1) 6 else 5
                    CalendarAccountManagerOtherActivity.start(this@CalendarAccountEntranceActivity, MessageNano.toByteArray(discoverMailInfo))
                    finish()
                }
            }
        })
    }

    /**
     * Starts this screen for a result so that the RESULT_OK set in the 10001 and 1001 branch
     * reaches the caller.
     */
    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode : Int) {
            val intent = Intent(activity, CalendarAccountEntranceActivity::class.java)

            activity.startActivityForResult(intent, requestCode)
        }
    }

}
