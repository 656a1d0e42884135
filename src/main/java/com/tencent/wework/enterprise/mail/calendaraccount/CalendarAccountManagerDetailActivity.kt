/*
 * Shows one calendar account, passed in as serialized bytes, and lets the user delete it, save
 * edits made in an embedded fragment, sign in to it again, or switch syncing of the mail calendar
 * on or off. initView picks what is visible from isFromMail and mailType. It also decides whether
 * showAccountFragment embeds an editor, whose AccountDetailCallback then supplies the edited
 * profile to the save button. Signing in again for mailType 1 goes through the login helper, and
 * wtloginListener may first ask for a picture code or an SMS code before createQqAccount builds
 * the new profile. For mailType 3, a web login returns through onActivityResult with request code
 * 1. Both paths finish with CreateProfile when the account came from mail, and otherwise with
 * ModifyProfile, which replaces accountInfo; qqAccountInfo and gmailAccountInfo hold the profile
 * being built while the external step runs.
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import android.app.Activity
import android.content.DialogInterface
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
import com.tencent.wework.common.utils.GoogleMailHelper
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.VerifyInputView
import com.tencent.wework.enterprise.api.IEnterprise
import com.tencent.wework.enterprise.mail.model.MailAuthHelper
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.CalendarProtocolService
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.ActiveSyncAccountInfo
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CalendarAccountInfo
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CaldavAccountInfo
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.QQMailAccountInfo
import com.tencent.wework.setting.views.CommonHighlightItemView
import oicq.wlogin_sdk.devicelock.DevlockInfo
import oicq.wlogin_sdk.request.WUserSigInfo
import oicq.wlogin_sdk.request.WtloginHelper
import oicq.wlogin_sdk.request.WtloginListener
import oicq.wlogin_sdk.tools.ErrMsg
import oicq.wlogin_sdk.tools.util
import unnamed.CommonDialog
import unnamed.BitmapUtil
import unnamed.StringUtil
import unnamed.DialogUtil
import unnamed.TextCheckUtil
import unnamed.Logger
import com.tencent.wework.enterprise.mail.model.MailAuthHelper as QuickLoginUtil
import unnamed.ResourceUtil
import unnamed.ToastUtil

/**
 * Builds on CalendarAccountManagerActivity, whose accountInfo, topBarView and progress-dialog
 * helpers are used throughout; most flows here end by finishing the activity.
 */
class CalendarAccountManagerDetailActivity: CalendarAccountManagerActivity() {

    private val TAG = "CalendarAccountManagerDetail"
    /**
     * Created once by showSmsCodeInputDialog and reused for every later SMS prompt;
     * verifyInputView is its content view and is created in the same step.
     */
    private var smsCodeDialog: CommonDialog? = null
    private var verifyInputView: VerifyInputView? = null

    /**
     * These lateinit views are assigned in bindView, and initView reads them, so bindView must run
     * first or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var accountContainer: BaseRelativeLayout
    private lateinit var accountName: CommonHighlightItemView
    private lateinit var accountTips: ConfigurableTextView
    private lateinit var accountReconfirm: ConfigurableTextView
    /**
     * Assigned only by showAccountFragment, so for mail types with no embedded fragment it stays
     * uninitialized; onTopBarViewButtonClicked checks isInitialized before using it.
     */
    private lateinit var accountDetailCallback: AccountDetailCallback

    /**
     * Profile being built for the QQ sign-in path: a deep copy of accountInfo taken when the
     * reconfirm view is clicked, or the lookup result from fetchCalMailInfo; createQqAccount fills
     * in its credentials.
     */
    private var qqAccountInfo: CalendarAccountInfo? = null
    /**
     * Profile being built for the Gmail path, set from the same two places; onActivityResult for
     * request code 1 completes it.
     */
    private var gmailAccountInfo: CalendarAccountInfo? = null

    /**
     * Picture-code dialog and its inflated layout, created once by showVerifyInputDialog;
     * getVerificationCode reads the typed text back out of pictureDialogView.
     */
    private var pictureDialog: CommonDialog? = null
    private var pictureDialogView: View? = null


    companion object {

        /**
         * Serializes nothing itself: the caller passes the already encoded CalendarAccountInfo
         * bytes, which are stored under "account_info" and started for a result, so a successful
         * delete can report RESULT_OK back to the caller.
         */
        @JvmStatic
        fun launch(c: Activity, accountInfo: ByteArray, requestCode: Int) {
            val intent = Intent()
            intent.setClass(c, CalendarAccountManagerDetailActivity::class.java)
            intent.putExtra("account_info", accountInfo)
            c.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Resend wait handed to the SMS dialog through setResendTime; it is set from the device-lock
     * info and then overwritten by OnRefreshSMSData when that call succeeds.
     */
    private var mTimeLimit = 0

    /**
     * Returns the text from the picture dialog's input only while that dialog is on screen; in
     * every other case it returns an empty string, which the confirm Runnable would send as the
     * code.
     */
    fun getVerificationCode(): String {
        if (pictureDialog != null && pictureDialog!!.isShowing) {
            val pictureInputEditText = pictureDialogView?.findViewById<View>(2131304991)
            return (pictureInputEditText as EditText).text.toString()
        }
        return ""
    }

    /**
     * Receives every outcome of the login helper for this screen; onActivityResult registers it
     * with SetListener (request codes 1201 and 1202) before handing the quick-login result to the
     * helper.
     */
    private val wtloginListener: WtloginListener = object : WtloginListener() {
        // Reply to RefreshSMSData, which is requested both after the device-lock step in
        // handleResult and from the SMS dialog's resend.
        override fun OnRefreshSMSData(uin: String?, appid: Long, userSig: WUserSigInfo?, remainMsgCnt: Int, timeLimit: Int, errorCode: Int, errMsg: ErrMsg?) {
            Logger.d(TAG, "remainMsgCnt:$remainMsgCnt timeLimit:$timeLimit", errorCode, errMsg)

            dismissProgressDialog()

            // Opening the SMS prompt needs both a zero error code and at least one message left;
            // for example errorCode 0 with remainMsgCnt 0 takes the else branch, shows a toast and
            // may close the screen.
            if (errorCode == 0 && remainMsgCnt > 0) {
                mTimeLimit = timeLimit
                if (uin != null) {
                    showSmsCodeInputDialog(uin, 0)
                }
            } else {
                var errMsg1Str: String? = null
                if (errMsg != null) {
                    errMsg1Str = errMsg.message
                }
                // A null errMsg leaves errMsg1Str null, and that null is passed straight to
                // showToast.
                ToastUtil.showToast(errMsg1Str, 0)
                // When one or more fragment entries are on the back stack the activity stays open;
                // with none it finishes. The same check follows every failure in this file.
                if (supportFragmentManager.backStackEntryCount <= 0) {
                    finish()
                }
            }
        }

        // Reply to CheckSMSAndGetSt from the SMS dialog. On success the progress dialog is left
        // up; createQqAccount's profile callback dismisses it.
        override fun OnCheckSMSAndGetSt(uin: String?, data: ByteArray?, userSigInfo: WUserSigInfo?, errorCode: Int, errMsg: ErrMsg?) {
            Logger.d(TAG, "OnCheckDevLockSms:$errorCode", errMsg)

            if (errorCode == 0) {
                if (uin != null)
                    createQqAccount(uin)
            } else {
                dismissProgressDialog()
                if (uin != null) {
                    // A failed code reopens the same dialog with type 100, which shows the error
                    // message instead of restarting the resend countdown.
                    showSmsCodeInputDialog(uin, 100)
                }
            }
        }

        // The picture-code check and the password login share handleResult, so a wrong picture
        // code can lead to another picture prompt, a device-lock step or failure.
        override fun OnCheckPictureAndGetSt(uin: String?, data: ByteArray?, userSigInfo: WUserSigInfo?, errorCode: Int, errMsg: ErrMsg?) {
            Logger.d(TAG, "OnCheckPictureAndGetSt err: $errorCode", errMsg)

            handleResult(uin, errorCode, errMsg)
        }

        override fun OnGetStWithPasswd(uin: String?, dwAppid: Long, dwSubDstAppid: Int, dwMainSigMap: Long, password: String?, userSigInfo: WUserSigInfo?, errorCode: Int, errMsg: ErrMsg?) {
            Logger.d(TAG, "OnGetStWithPasswd", errorCode, errMsg)

            handleResult(uin, errorCode, errMsg)
        }

        // Any exception from the login helper shows a fixed toast and closes the screen under the
        // usual back-stack rule, without touching the open verification dialogs.
        override fun OnException(errMsg: ErrMsg?, iErrorCode: Int, userSig: WUserSigInfo?) {
            Logger.v(TAG, "quickLogin OnException")

            dismissProgressDialog()
            ToastUtil.showToast(2131829744, 1)
            if (supportFragmentManager.backStackEntryCount <= 0) {
                finish()
            }
        }

        // Routes one login outcome: 0 creates or updates the profile, 2 shows a picture-code
        // prompt, 160 starts the SMS device-lock step, and any other code shows an error and
        // closes. Codes 2 and 160 both come back here through the listener, so the flow can loop
        // until it reaches 0 or an error.
        private fun handleResult(uin: String?, errorCode: Int, errMsg: ErrMsg?) {
            Logger.d(TAG, "handleResult:", uin, errorCode, errMsg)

            when (errorCode) {
                0 -> {
                    if (uin != null) {
                        createQqAccount(uin)
                    }
                }
                2 -> {
                    dismissProgressDialog()
                    run {
                        val wtLoginHelper: WtloginHelper = Application.getInstance().GetWtloginHelper()
                        // The picture bytes are read from the helper for this uin rather than
                        // taken from the callback, so this branch works the same whether it was
                        // reached from a password, picture or quick-login reply.
                        val data: ByteArray? = wtLoginHelper.GetPictureData(uin)
                        if (data != null && data.isNotEmpty()) {
                            val bitmap = BitmapUtil.decodeBitmap(data,
                                    (290).toFloat(), null)
                            // dialogType 2 with errorCode 0 opens the dialog with its error label
                            // hidden; confirm sends the typed code through CheckPictureAndGetSt,
                            // whose reply returns to OnCheckPictureAndGetSt and then here. The
                            // empty cancel Runnable leaves closing to the dialog's own close
                            // button.
                            showVerifyInputDialog(
                                    2,
                                    bitmap,
                                    0,
                                    Runnable { Application.getInstance().GetWtloginHelper().CheckPictureAndGetSt(MailAuthHelper.getQuickLoginParam(null).userAccount, getVerificationCode().toByteArray(), MailAuthHelper.getQuickLoginParam(null).userSigInfo) },
                                    Runnable { })
                        } else {
                            // With no picture to show, the server message is used when present,
                            // and a fixed string otherwise.
                            if (errMsg == null || TextUtils.isEmpty(errMsg.message)) {
                                ToastUtil.showToast(2131829642, 1)
                            } else {
                                ToastUtil.showToast(errMsg.message,
                                        1)
                            }
                            if (supportFragmentManager.backStackEntryCount <= 0) {
                                finish()
                            }
                            Logger.d(TAG,
                                    "handleResult: img_data empty")
                        }
                    }
                }
                160 -> {
                    // The picture dialog is closed first, so only the SMS prompt is left for the
                    // user once the device-lock step begins.
                    dismissPictureDialog()

                    run {
                        val mWtLoginHelper: WtloginHelper = Application.getInstance().GetWtloginHelper()
                        val devlockInfo: DevlockInfo? = mWtLoginHelper.GetDevLockInfo(uin)
                        // return here leaves handleResult itself, not just the run block, because
                        // run is inline; the listener then stops with the progress dialog
                        // dismissed.
                        if (devlockInfo == null) {
                            Logger.d(TAG,
                                    "handleResult: devlockInfo empty")
                            dismissProgressDialog()
                            if (supportFragmentManager.backStackEntryCount <= 0) {
                                finish()
                            }
                            return
                        }

                        Logger.d(
                                TAG,
                                "DevlockInfo countrycode:" + devlockInfo.CountryCode + " mobile:" + devlockInfo.Mobile + " smscodestatus:" + devlockInfo.MbItemSmsCodeStatus
                                        + " availablemsgcnt:" + devlockInfo.AvailableMsgCount + " timelimit:" + devlockInfo.TimeLimit)
                        // The mobile type passed to the helper depends only on whether the
                        // device-lock info carries a phone number: 0 when it does, 1 when it is
                        // empty.
                        if (!TextUtils.isEmpty(devlockInfo.Mobile)) {
                            Application.getInstance().GetWtloginHelper().SetDevlockMobileType(0)
                        } else {
                            Application.getInstance().GetWtloginHelper().SetDevlockMobileType(1)
                        }
                        mTimeLimit = devlockInfo.TimeLimit
                        // Asks for SMS data; the answer arrives in OnRefreshSMSData, which opens
                        // the SMS dialog with the time limit stored just above.
                        Application.getInstance().GetWtloginHelper().RefreshSMSData(uin, 10L, MailAuthHelper.getQuickLoginParam(null).userSigInfo)
                    }
                }
                else -> {
                    // Any unlisted code closes the progress, picture and SMS dialogs together, so
                    // none is left over a finishing activity.
                    dismissProgressDialog()
                    ToastUtil.showToast(2131829662, 1)
                    dismissPictureDialog()
                    dismissSmsCodeDialog()

                    // util.shouldKick decides from the code alone whether the stored login data
                    // for this uin is cleared before leaving.
                    if (util.shouldKick(errorCode)) {
                        Application.getInstance().GetWtloginHelper().ClearUserLoginData(uin, 756044602L)
                    }
                    if (supportFragmentManager.backStackEntryCount <= 0) {
                        finish()
                    }
                }
            }
        }

        // The result of the quick-login step goes through the same handleResult as the password
        // and picture replies.
        override fun onQuickLogin(uin: String?, param: WtloginHelper.QuickLoginParam?, result: Int, errMsg: ErrMsg?) {
            Logger.v(TAG, "quickLogin Result")

            handleResult(uin, result, errMsg)
        }

        // Only errorCode 0 is handled; for any other code this callback does nothing, leaving the
        // dialogs and progress as they are.
        override fun OnRefreshPictureData(uin: String?, userSigInfo: WUserSigInfo?, data: ByteArray?, errorCode: Int, errMsg: ErrMsg?) {
            Logger.d(TAG, "OnRefreshPictureData err: $errorCode", errMsg)

            when (errorCode) {
                0 -> {
                    run {
                        val wtLoginHelper: WtloginHelper = Application.getInstance().GetWtloginHelper()
                        val data: ByteArray? = wtLoginHelper.GetPictureData(uin)
                        // Same display step as code 2 in handleResult: a fresh picture replaces
                        // the image in the existing dialog, and an empty picture falls back to a
                        // toast and may close the screen.
                        if (data != null && data.isNotEmpty()) {
                            val bitmap = BitmapUtil.decodeBitmap(data,
                                    (290).toFloat(), null)
                            showVerifyInputDialog(
                                    2,
                                    bitmap,
                                    0,
                                    Runnable { Application.getInstance().GetWtloginHelper().CheckPictureAndGetSt(MailAuthHelper.getQuickLoginParam(null).userAccount, getVerificationCode().toByteArray(), MailAuthHelper.getQuickLoginParam(null).userSigInfo) },
                                    Runnable { })
                        } else {
                            if (errMsg == null || TextUtils.isEmpty(errMsg.message)) {
                                ToastUtil.showToast(2131829642, 1)
                            } else {
                                ToastUtil.showToast(errMsg.message,
                                        1)
                            }
                            if (supportFragmentManager.backStackEntryCount <= 0) {
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override val layoutId: Int
        get() = 2131492956

    /**
     * Delete flow: nothing happens without an account, and only the positive button of the alert
     * calls DeleteProfile. On code 0 RESULT_OK goes back to the launcher; any other code leaves
     * the screen open with no message.
     */
    override fun onConfirmClicked() {
        if (accountInfo == null) {
            return
        }
        DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(2131823010), ResourceUtil.getString(2131825339), ResourceUtil.getString(2131823783)) { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {

                CalendarProtocolService.getService().DeleteProfile(accountInfo, ISuccessCallback { errorCode ->
                    if (errorCode == 0) {
                        setResult(RESULT_OK)
                        finish()
                    }
                })
            }
        }
    }


    /**
     * Without an account the activity finishes before super.initView runs, so none of the views
     * below are set up.
     */
    override fun initView() {
        Logger.d(TAG, accountInfo == null)
        if (accountInfo == null) {
            finish()
            return
        }
        super.initView()
        // Status 0 and 2 hide the status row. Status 1 and 3 show it with their own text, and any
        // other nonzero status shows it with whatever text the layout already has.
        if (accountInfo!!.accountStatus != 0 && accountInfo!!.accountStatus != 2) {
            if (accountInfo!!.accountStatus == 1) {
                (findViewById<View>(2131296312) as ConfigurableTextView).text = ResourceUtil.getString(2131823073)
            } else if (accountInfo!!.accountStatus == 3) {
                (findViewById<View>(2131296312) as ConfigurableTextView).text = ResourceUtil.getString(2131823056)
            }
            findViewById<View>(2131296313).visibility = View.VISIBLE
            findViewById<ConfigurableTextView>(2131296312).visibility = View.VISIBLE
        } else {
            findViewById<View>(2131296313).visibility = View.GONE
            findViewById<ConfigurableTextView>(2131296312).visibility = View.GONE
        }
        // Accounts that came from mail only get the sync switch. For the rest, mailType decides
        // the layout: 1 and 3 offer sign-in again, 2 and 4 embed an editor, 5 embeds one with the
        // container hidden, 6 embeds one with the tips shown, and any other value embeds nothing.
        if (accountInfo!!.isFromMail) {
            accountContainer.visibility = View.VISIBLE
            setupSyncItem()
        } else {
            when (accountInfo?.mailType) {
                1 -> {
                    accountContainer.visibility = View.VISIBLE
                    accountReconfirm.visibility = View.VISIBLE
                    accountReconfirm.setOnClickListener {
                        // Serializing and parsing again makes a deep copy, so the credentials
                        // createQqAccount writes never reach accountInfo, which must stay the old
                        // profile passed to ModifyProfile.
                        qqAccountInfo = CalendarAccountInfo.parseFrom(CalendarAccountInfo.toByteArray(accountInfo).clone())
                        // Starts the quick login for this account's email; onActivityResult picks
                        // up the returned data under request code 1201 or 1202 and then registers
                        // wtloginListener for the later steps.
                        Application.getInstance().GetWtloginHelper().quickLogin(this,
                                756044602L,
                                2L,
                                ResourceUtil.getVersionName(),
                                QuickLoginUtil.getQuickLoginParam(StringUtil.bytesToString(accountInfo!!.email)))
                    }
                    topBarView.setButton(8, -1, -1)
                    accountTips.visibility = View.GONE
                }
                2 -> {
                    accountContainer.visibility = View.VISIBLE
                    accountReconfirm.visibility = View.GONE
                    accountTips.visibility = View.GONE
                    showAccountFragment()
                }
                3 -> {
                    accountContainer.visibility = View.VISIBLE
                    accountReconfirm.visibility = View.VISIBLE
                    topBarView.setButton(8, -1, -1)
                    accountReconfirm.setOnClickListener {
                        // A deep copy again, so accountInfo stays the old profile; the web login
                        // answers under request code 1, handled in onActivityResult.
                        gmailAccountInfo = CalendarAccountInfo.parseFrom(CalendarAccountInfo.toByteArray(accountInfo).clone())
                        GoogleMailHelper.startCalendarWebViewForGmailLogin(this@CalendarAccountManagerDetailActivity, StringUtil.bytesToString(accountInfo!!.email), 1)
                    }
                    accountTips.visibility = View.GONE
                }
                4 -> {
                    accountContainer.visibility = View.VISIBLE
                    accountReconfirm.visibility = View.GONE
                    accountTips.visibility = View.GONE
                    showAccountFragment()
                }
                5 -> {
                    accountContainer.visibility = View.GONE
                    accountReconfirm.visibility = View.GONE
                    accountTips.visibility = View.GONE
                    showAccountFragment()
                }
                6 -> {
                    accountContainer.visibility = View.VISIBLE
                    accountReconfirm.visibility = View.GONE
                    accountTips.visibility = View.VISIBLE
                    showAccountFragment()
                }
                else -> {
                    accountContainer.visibility = View.VISIBLE
                    accountReconfirm.visibility = View.GONE
                    accountTips.visibility = View.GONE
                }
            }
        }

        // The address row shows the decoded email, or null content when the account has no email
        // bytes.
        accountName.setContentInfo(accountInfo?.email?.let { StringUtil.bytesToString(it) })
    }


    override fun initTopBarView() {
        topBarView.setDefaultStyle(2131823066)
        // Button 8 is the one onTopBarViewButtonClicked treats as save; button 1 closes.
        topBarView.setButton(8, -1, 2131824156)
    }

    override fun bindView() {
        super.bindView()
        accountContainer = findViewById<View>(2131296309) as BaseRelativeLayout
        accountName = findViewById<View>(2131296314) as CommonHighlightItemView
        accountTips = findViewById<View>(2131296317) as ConfigurableTextView
        accountReconfirm = findViewById<View>(2131296316) as ConfigurableTextView
    }

    /**
     * 顶部标题栏
     */
    override fun onTopBarViewButtonClicked(topBarView: View, button: Int) {
        // Save sends the old accountInfo and the fragment's edited copy to ModifyProfile. Code 0
        // finishes without setting a result, and 158 and every other code show their own toast and
        // keep the screen open.
        when (button) {
            8 -> if (accountInfo != null && ::accountDetailCallback.isInitialized) {
                val fragment = accountDetailCallback!!.getAccountInfo()
                Logger.d(TAG, "##########ModifyProfile-mAccountInfo: email:", StringUtil.bytesToString(accountInfo!!.email), "username",
                        StringUtil.bytesToString(accountInfo!!.username), "host",
                        StringUtil.bytesToString(accountInfo!!.host), "port",
                        accountInfo!!.port, "accountType",
                        accountInfo!!.accountType,
                        "mailType", accountInfo!!.mailType,
                        "description", accountInfo!!.caldavInfo?.description?.let { StringUtil.bytesToString(it) }, "accountId: " + StringUtil.bytesToString(accountInfo!!.accountId),
                        "ssl: " + accountInfo!!.sslSupport)
                Logger.d(TAG, "##########ModifyProfile-NewAccountInfo: email:", StringUtil.bytesToString(fragment!!.email), "username",
                        StringUtil.bytesToString(fragment.username), "host",
                        StringUtil.bytesToString(fragment.host), "port",
                        fragment.port, "accountType",
                        fragment.accountType, "mailType",
                        fragment.mailType, "description", fragment.caldavInfo?.description?.let { StringUtil.bytesToString(it) }, "accountId: " + StringUtil.bytesToString(fragment.accountId),
                        "ssl: " + fragment.sslSupport)
                CalendarProtocolService.getService().ModifyProfile(accountInfo, fragment, ISuccessCallback { errorCode ->
                    Logger.d(TAG, "errorCode: $errorCode")
                    when (errorCode) {
                        0 -> finish()
                        158 -> {
                            ToastUtil.showToast(2131823073, 1)
                        }
                        else -> {
                            ToastUtil.showToast(2131823056, 1)
                        }
                    }
                })
            }
            // The other button handled here just closes, without a result.
            1 -> finish()
        }
    }

    /**
     * Request codes that are not listed below are ignored after the superclass has seen them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Code 10001 is where the second-password screen reports back. For either code a
            // RESULT_OK is passed on to this screen's launcher and the activity closes; any other
            // result is ignored.
            10001, 1001 -> if (Activity.RESULT_OK == resultCode) {
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Reads the uin out of the result, registers wtloginListener, then hands the data back
            // to the helper. Only a return of -1001 keeps the screen open, with a progress dialog,
            // waiting for the listener; any other value is logged and closes under the back-stack
            // rule.
            1201, 1202 -> if (Activity.RESULT_OK == resultCode) {
                val mUin = Application.getInstance().GetWtloginHelper().getUserAccountFromQuickLoginResultData(data)
                Logger.e(packageName, "onQuickLoginActivityResultData uin $mUin")
                Application.getInstance().GetWtloginHelper().SetListener(wtloginListener)
                val errCode = Application.getInstance().GetWtloginHelper().onQuickLoginActivityResultData(QuickLoginUtil.getQuickLoginParam("${mUin}@qq.com"), data)
                if (-1001 != errCode) {
                    Logger.e(packageName, "onQuickLoginActivityResultData failed $errCode")
                    if (supportFragmentManager.backStackEntryCount <= 0) {
                        finish()
                    }
                } else {
                    showProgressDialog()
                }
            } else {
                if (supportFragmentManager.backStackEntryCount <= 0) {
                    finish()
                }
            }

            // The web-login result must carry "pwd"; without it, or with no data at all, a toast
            // is shown and the activity finishes.
            1 -> if (data != null && data.hasExtra("pwd")) {
                showProgressDialog()
                if (gmailAccountInfo == null) {
                    gmailAccountInfo = CalendarAccountInfo()
                }
                var authToken = ""
                var userName = ""
                if (data.hasExtra("user")) {
                    userName = data.getStringExtra("user")
                }
                Logger.d(TAG, "##########GoogleMailHelper:", userName, StringUtil.bytesToString(gmailAccountInfo!!.email))
                // The signed-in user must match the email of the profile being built; a different
                // address stops here with a toast and changes nothing.
                if (userName != StringUtil.bytesToString(gmailAccountInfo!!.email)) {
                    dismissProgressDialog()
                    ToastUtil.showToast(2131822875, 1)
                } else {
                    val pwd = data.getStringExtra("pwd")
                    // 授权结果格式为 token\t\t\tpassword
                    val list = pwd.split("\t\t\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (!ResourceUtil.isEmptyArray(list) && list.size > 1) {
                        authToken = list[0]
                        val password = list[1]
                        gmailAccountInfo!!.password = password.toByteArray()
                        gmailAccountInfo!!.caldavInfo = CaldavAccountInfo()
                        gmailAccountInfo!!.caldavInfo.oauthToken = authToken.toByteArray()
                    }
                    // Username always becomes the email, and the host is set to a fixed API host
                    // whatever the split produced.
                    gmailAccountInfo!!.username = gmailAccountInfo!!.email
                    gmailAccountInfo!!.host = "apidata.googleusercontent.com".toByteArray()
                    Logger.d(TAG, "##########ModifyProfile-oldInfo: email:", StringUtil.bytesToString(accountInfo!!.email), "username", StringUtil.bytesToString(accountInfo!!.username),
                            "host", StringUtil.bytesToString(accountInfo!!.host), "port", accountInfo!!.port, "accountType", accountInfo!!.accountType, "mailType", accountInfo!!.mailType)
                    Logger.d(TAG, "##########ModifyProfile-newInfo: email:", StringUtil.bytesToString(gmailAccountInfo!!.email), "username", StringUtil.bytesToString(gmailAccountInfo!!.username),
                            "host", StringUtil.bytesToString(gmailAccountInfo!!.host), "port", gmailAccountInfo!!.port, "accountType", gmailAccountInfo!!.accountType, "mailType", gmailAccountInfo!!.mailType)
                    // Mail-origin accounts are created as new profiles, and others replace
                    // accountInfo through ModifyProfile; the progress dialog stays up until the
                    // callback dismisses it.
                    if (accountInfo!!.isFromMail) {
                        gmailAccountInfo!!.isFromMail = true
                        // setupSyncItem flips the switch only after a successful ModifyProfile, so
                        // the negation of its current state is the value the user asked for.
                        gmailAccountInfo!!.syncMailCalendar = !(findViewById<View>(2131297981) as CommonItemView).isChecked
                        CalendarProtocolService.getService().CreateProfile(gmailAccountInfo, false, CalendarProtocolService.ProfileCallback { calendarAccountInfo, errorCode ->
                            dismissProgressDialog()
                            when {
                                // Success needs both code 0 and a returned profile; a code 0 with
                                // a null profile falls through to the generic error toast.
                                errorCode == 0 && calendarAccountInfo != null -> {
                                    finish()
                                    Logger.d(TAG, "##########CreateProfile: email:", StringUtil.bytesToString(calendarAccountInfo.email), "username", StringUtil.bytesToString(calendarAccountInfo.username),
                                            "host", StringUtil.bytesToString(calendarAccountInfo.host), "port", calendarAccountInfo.port, "accountType", calendarAccountInfo.accountType, "mailType", calendarAccountInfo.mailType)
                                }
                                errorCode == 158 -> {
                                    Logger.d(TAG, "##########CreateProfile failed:")
                                    ToastUtil.showToast(2131823074, 1)
                                }
                                errorCode == 70 -> ToastUtil.showToast(2131822866, 1)
                                else -> ToastUtil.showToast(2131823056, 1)
                            }
                        })
                    } else {
                        CalendarProtocolService.getService().ModifyProfile(accountInfo, gmailAccountInfo, ISuccessCallback { errorCode ->
                            dismissProgressDialog()

                            Logger.d(TAG, "##########ModifyProfile-errorCode: $errorCode")

                            when (errorCode) {
                                0 -> {
                                    finish()
                                }
                                158 -> {
                                    Logger.d(TAG, "##########CreateProfile failed:")
                                    ToastUtil.showToast(2131823074, 1)
                                }
                                70 -> ToastUtil.showToast(2131822866, 1)
                                else -> ToastUtil.showToast(2131823056, 1)
                            }
                        })
                    }
                }
            } else {
                ToastUtil.showToast(2131823056, 1)
                finish()
            }
        }
    }

    /**
     * Runs once the login helper accepts the user. It closes both verification dialogs, then
     * builds or completes qqAccountInfo and saves it; the progress dialog raised earlier is
     * dismissed only in the service callback.
     */
    fun createQqAccount(qq: String) {
        dismissPictureDialog()
        dismissSmsCodeDialog()
        // With no prepared profile, an ActiveSync one is built with account type 2, SSL on and
        // auth type 100, and its credentials are filled in below.
        if (qqAccountInfo == null) {
            qqAccountInfo = CalendarAccountInfo()
            qqAccountInfo!!.accountType = 2
            qqAccountInfo!!.sslSupport = true
            qqAccountInfo!!.activesyncInfo = ActiveSyncAccountInfo()
            qqAccountInfo!!.activesyncInfo.authtype = 100
        }

        qqAccountInfo!!.host = "wx.eas.qq.com".toByteArray()
        qqAccountInfo!!.username = qqAccountInfo!!.email
        // The password comes from MailAuthHelper's auth data for the profile's email, not from
        // anything the user typed.
        qqAccountInfo!!.password = QuickLoginUtil.GetAuthDataInner(StringUtil.bytesToString(qqAccountInfo!!.email))
        qqAccountInfo!!.qqmailInfo = QQMailAccountInfo()
        // parseLong throws NumberFormatException if the uin from the login helper is not a plain
        // number.
        qqAccountInfo!!.qqmailInfo.uin = java.lang.Long.parseLong(qq)
        Logger.d(TAG, "##########verifySecondPwd:", qq, qqAccountInfo!!.qqmailInfo.uin)
        // Same split as the Gmail path: mail-origin accounts create a new profile with the
        // requested sync value, others modify accountInfo in place.
        if (accountInfo!!.isFromMail) {
            qqAccountInfo!!.isFromMail = true
            qqAccountInfo!!.syncMailCalendar = !(findViewById<View>(2131297981) as CommonItemView).isChecked
            CalendarProtocolService.getService().CreateProfile(qqAccountInfo, false, CalendarProtocolService.ProfileCallback { calendarAccountInfo, errorCode ->
                dismissProgressDialog()
                when {
                    errorCode == 0 && calendarAccountInfo != null -> {
                        finish()
                        Logger.d(TAG, "##########CreateProfile: email:", StringUtil.bytesToString(calendarAccountInfo.email), "username", StringUtil.bytesToString(calendarAccountInfo.username),
                                "host", StringUtil.bytesToString(calendarAccountInfo.host), "port", calendarAccountInfo.port, "accountType", calendarAccountInfo.accountType, "mailType", calendarAccountInfo.mailType)
                    }
                    errorCode == 158 -> {
                        ToastUtil.showToast(2131823073, 1)
                    }
                    errorCode == 70 -> ToastUtil.showToast(2131822866, 1)
                    errorCode == 72 -> {
                        // Code 72 hands off to the second-password screen with the new profile and
                        // operation 1 (create); its result comes back under request code 10001.
                        CalendarAccountSecondPasswordActivity.launcher2.start(this, MessageNano.toByteArray(qqAccountInfo), 1)
                    }
                    else -> ToastUtil.showToast(2131823056, 1)
                }
            })
        } else {
            CalendarProtocolService.getService().ModifyProfile(accountInfo, qqAccountInfo, ISuccessCallback { errorCode ->
                dismissProgressDialog()
                if (errorCode == 0) {
                    finish()
                } else if (errorCode == 158) {
                    ToastUtil.showToast(2131823073, 1)
                } else if (errorCode == 70) {
                    ToastUtil.showToast(2131822866, 1)
                } else if (errorCode == 72) {
                    // On the modify path, code 72 passes the existing profile instead, with
                    // operation 2 (modify).
                    CalendarAccountSecondPasswordActivity.launcher2.start(this, MessageNano.toByteArray(accountInfo), 2)
                } else {
                    ToastUtil.showToast(2131823056, 1)
                }
            })
        }
    }

    /**
     * Fragment choice: mailType 2, 4 and any unlisted value get CalendarAccountBaseFragment, while
     * 1, 3, 5 and 6 keep CalendarAccountOtherFragment. initView calls this only for 2, 4, 5 and 6.
     */
    private fun showAccountFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        var fragment: CalendarAccountBaseFragment = CalendarAccountOtherFragment()
        when (accountInfo?.mailType) {
            1 -> {
            }
            2 -> fragment = CalendarAccountBaseFragment()
            3 -> {
            }
            4 -> fragment = CalendarAccountBaseFragment()
            6 -> {
            }
            5 -> {
            }
            else -> fragment = CalendarAccountBaseFragment()
        }
        if (accountInfo != null) {
            // The fragment receives the current profile under the same "account_info" key that
            // launch uses.
            bundle.putByteArray("account_info", CalendarAccountInfo.toByteArray(accountInfo))
        }
        fragment.arguments = bundle
        fragmentTransaction.replace(2131299883, fragment)
        fragmentTransaction.show(fragment)
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, at the price of losing it if that state is restored.
        fragmentTransaction.commitAllowingStateLoss()
        // Both fragment classes must implement AccountDetailCallback, or this cast throws
        // ClassCastException.
        accountDetailCallback = fragment as AccountDetailCallback
    }


    /**
     * The dialog and its listener are built on the first call only; the listener keeps the fromUin
     * of that first call, and later calls just reset the countdown, the input and the message.
     */
    private fun showSmsCodeInputDialog(fromUin: String?, type: Int) {
        if (smsCodeDialog == null) {
            smsCodeDialog = CommonDialog(this).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                setCancelable(true)
            }
            smsCodeDialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                setCancelable(true)
            }

            verifyInputView = VerifyInputView(this)
            verifyInputView?.setTitle(ResourceUtil.getString(2131829306))
            smsCodeDialog!!.setContentView(verifyInputView!!, ViewGroup.LayoutParams(ResourceUtil.getDimensionPixelSize(2131165858), ViewGroup.LayoutParams.WRAP_CONTENT))

            verifyInputView!!.setVerifyLisener(object : VerifyInputView.VerifyListener {
                override fun onCodeRequested(verifyView: VerifyInputView, code: String, cancel: Boolean) {
                    // A cancelled prompt closes the dialog and, under the back-stack rule, the
                    // activity, without contacting the login helper.
                    if (cancel) {
                        dismissSmsCodeDialog()
                        if (supportFragmentManager.backStackEntryCount <= 0) {
                            finish()
                        }
                        return
                    }
                    ResourceUtil.hideKeyboard(verifyInputView)
                    showProgressDialog()
                    // An empty fromUin falls back to the account stored in the quick-login
                    // parameter; the reply arrives in OnCheckSMSAndGetSt.
                    Application.getInstance().GetWtloginHelper().CheckSMSAndGetSt(if (TextUtils.isEmpty(fromUin)) MailAuthHelper.getQuickLoginParam(null).userAccount else fromUin, code.toByteArray(), MailAuthHelper.getQuickLoginParam(null).userSigInfo)
                }

                // Every resend asks the helper for new SMS data and always allows the resend; the
                // reply in OnRefreshSMSData calls this method again to refresh the wait time.
                override fun canResend(verifyView: VerifyInputView): Boolean {
                    Application.getInstance().GetWtloginHelper().RefreshSMSData(MailAuthHelper.getQuickLoginParam(null).userAccount, 10L, MailAuthHelper.getQuickLoginParam(null).userSigInfo)
                    return true
                }
            })
        } else {
            if (smsCodeDialog!!.isShowing) {
                Logger.d(TAG, "showSmsCodeInputDialog isShowing", type)
            } else {
                smsCodeDialog!!.dismiss()
            }
        }
        // Every call restarts the countdown and clears the input, whether the dialog is new or
        // already on screen.
        verifyInputView!!.resetCountdown()
        verifyInputView!!.setInputText("")

        // Type 100 (a failed code) shows the error text; any other type clears the message and
        // uses mTimeLimit as the wait before resending.
        if (type == 100) {
            verifyInputView!!.setMessage(ResourceUtil.getString(2131829403), true)
        } else {
            verifyInputView!!.setMessage("", false)
            verifyInputView!!.setResendTime(mTimeLimit)
        }

        // A failure to show the dialog is logged and swallowed, so the caller goes on as if it had
        // appeared.
        try {
            if (!smsCodeDialog!!.isShowing) {
                smsCodeDialog!!.show()
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e.message)
        }

    }

    /**
     * Used when a mail-origin account has no host yet: it looks up the mail settings for its email
     * and then starts the matching sign-in flow.
     */
    private fun fetchCalMailInfo() {
        if (accountInfo == null) {
            return
        }

        // The email is lowercased before both the format check and the lookup.
        var fromEmail = StringUtil.bytesToString(accountInfo!!.email)
        if (fromEmail != null) {
            fromEmail = fromEmail.lowercase()
        }
        Logger.d(TAG, "onClick", fromEmail)


        // An address that fails the format check shows a toast and returns before any progress
        // dialog or service call.
        if (!TextCheckUtil.isEmail(fromEmail)) {
            ToastUtil.showToast(2131832253, 1)
            return
        }
        showProgressDialog()
        val service = CalendarProtocolService.getService()
        if (service != null) {
            service.GetCalMailInfo(fromEmail, object : CalendarProtocolService.ProfileCallback {
                override fun onGetProfile(calendarAccountInfo: CalendarAccountInfo?, errorCode: Int) {
                    dismissProgressDialog()
                    //检测日历是否获取成功
                    if (calendarAccountInfo == null) {
                        CalendarAccountManagerOtherActivity.launcher.launch(this@CalendarAccountManagerDetailActivity, null)
                        finish()
                        return
                    }
                    Logger.d(TAG, "##########GetCalMailInfo: email:", StringUtil.bytesToString(calendarAccountInfo.email), "username", StringUtil.bytesToString(calendarAccountInfo.username),
                            "host", StringUtil.bytesToString(calendarAccountInfo.host), "port", calendarAccountInfo.port, "accountType", calendarAccountInfo.accountType, "mailType", calendarAccountInfo.mailType)

                    //mailType 未知时按账号类型补全
                    if (calendarAccountInfo.mailType == 0) {
                        calendarAccountInfo.mailType = if (calendarAccountInfo.accountType != 1) {
                            6
                        } else {
                            5
                        }
                    }
                    //有 host 的 Exchange/CalDav 账号按 Outlook 处理
                    if (calendarAccountInfo.host.isNotEmpty() &&
                            (calendarAccountInfo.mailType == 5
                                    || calendarAccountInfo.mailType == 6)) {
                        calendarAccountInfo.mailType = 4
                    }

                    // The looked-up profile is marked as from mail and given the sync value the
                    // user just requested, for the same reason as in the Gmail path.
                    calendarAccountInfo.isFromMail = true
                    calendarAccountInfo.syncMailCalendar = !(findViewById<View>(2131297981) as CommonItemView).isChecked

                    // Dispatch: 1 starts the quick login, 2 and 4 open the password screen, 3
                    // opens the web login, 5 and 6 open the manual setup screen with this screen
                    // left open. Any other value is remapped by account type, opened in manual
                    // setup, and this screen finishes.
                    when (calendarAccountInfo.mailType) {
                        1 -> {
                            Logger.d(TAG, "##########GetCalMailInfo CalendarMailType_QQMail:")

                            qqAccountInfo = calendarAccountInfo
                            Application.getInstance().GetWtloginHelper().quickLogin(this@CalendarAccountManagerDetailActivity, 756044602L, 2L, ResourceUtil.getVersionName(), QuickLoginUtil.getQuickLoginParam(fromEmail))
                        }
                        2 -> {
                            Logger.d(TAG, "##########GetCalMailInfo CalendarMailType_EXMail:")

                            CalendarAccountPasswordActivity.launcher.start(this@CalendarAccountManagerDetailActivity, MessageNano.toByteArray(calendarAccountInfo))
                        }
                        3 -> {
                            Logger.d(TAG, "##########GetCalMailInfo CalendarMailType_GMail:")
                            gmailAccountInfo = calendarAccountInfo
                            GoogleMailHelper.startCalendarWebViewForGmailLogin(this@CalendarAccountManagerDetailActivity, fromEmail, 1)
                        }
                        4 -> {
                            Logger.d(TAG, "##########GetCalMailInfo CalendarMailType_Outlook:")

                            CalendarAccountPasswordActivity.launcher.start(this@CalendarAccountManagerDetailActivity, MessageNano.toByteArray(calendarAccountInfo))
                        }
                        5 -> {
                            Logger.d(TAG, "##########GetCalMailInfo CalendarMailType_CalDav:")
                            CalendarAccountManagerOtherActivity.launcher.launch(this@CalendarAccountManagerDetailActivity, MessageNano.toByteArray(calendarAccountInfo))
                        }
                        6 -> {
                            Logger.d(TAG, "##########GetCalMailInfo CalendarMailType_Exchange:")

                            CalendarAccountManagerOtherActivity.launcher.launch(this@CalendarAccountManagerDetailActivity, MessageNano.toByteArray(calendarAccountInfo))
                        }
                        else -> {
                            calendarAccountInfo.mailType = if (calendarAccountInfo.accountType != 1) {
                                6
                            } else {
                                5
                            }
                            CalendarAccountManagerOtherActivity.launcher.launch(this@CalendarAccountManagerDetailActivity, MessageNano.toByteArray(calendarAccountInfo))
                            finish()
                        }
                    }
                }
            })
        }
    }

    /**
     * Does nothing when the SMS dialog was never created.
     */
    private fun dismissSmsCodeDialog() {
        smsCodeDialog?.dismiss()
    }

    /**
     * 设置是否接收邮件日程提醒
     */
    private fun setupSyncItem() {
        // Switch for syncing the mail calendar, used only for mail-origin accounts: its initial
        // state comes from accountInfo.syncMailCalendar, and false when there is no account.
        topBarView.setButton(8, -1, -1)
        (findViewById<View>(2131296307) as ConfigurableTextView).visibility = View.GONE
        (findViewById<View>(2131297981) as CommonItemView).visibility = View.VISIBLE
        (findViewById<View>(2131297981) as CommonItemView).setContentInfo(ResourceUtil.getString(2131823171))

        (findViewById<View>(2131297981) as CommonItemView).setAccessoryChecked(if (accountInfo == null) false else accountInfo!!.syncMailCalendar, View.OnClickListener {
            // Without a host the account still needs its full setup, so a tap starts
            // fetchCalMailInfo instead of a simple update.
            val host = if (accountInfo?.host == null) null else StringUtil.bytesToString(accountInfo!!.host)
            if (TextUtils.isEmpty(host)) {
                fetchCalMailInfo()
            } else {
                // With a host, a deep copy carrying the opposite of the shown state is sent to
                // ModifyProfile. The switch is flipped only when the update returns 0, and any
                // other code leaves it as it was.
                val mTempAccountInfo = CalendarAccountInfo.parseFrom(CalendarAccountInfo.toByteArray(accountInfo).clone())
                mTempAccountInfo.syncMailCalendar = !(findViewById<View>(2131297981) as CommonItemView).isChecked
                Logger.d(TAG, "##########ModifyProfile-mAccountInfo: email:", StringUtil.bytesToString(accountInfo!!.email), "username", StringUtil.bytesToString(accountInfo!!.username),
                        "host", StringUtil.bytesToString(accountInfo!!.host), "port", accountInfo!!.port, "accountType", accountInfo!!.accountType, "mailType", accountInfo!!.mailType,
                        "description", accountInfo!!.caldavInfo?.description?.let { StringUtil.bytesToString(it) }, "accountId: " + StringUtil.bytesToString(accountInfo!!.accountId), "ssl: " + accountInfo!!.sslSupport, "sync:" + accountInfo!!.syncMailCalendar)

                Logger.d(TAG, "##########ModifyProfile-NewAccountInfo: email:", StringUtil.bytesToString(mTempAccountInfo.email), "username",
                        StringUtil.bytesToString(mTempAccountInfo.username), "host", StringUtil.bytesToString(mTempAccountInfo.host), "port",
                        mTempAccountInfo.port, "accountType", mTempAccountInfo.accountType, "mailType",
                        mTempAccountInfo.mailType, "description", mTempAccountInfo.caldavInfo?.description?.let { StringUtil.bytesToString(it) }, "accountId: " + StringUtil.bytesToString(mTempAccountInfo.accountId), "ssl: " + mTempAccountInfo.sslSupport, "sync:" + mTempAccountInfo.syncMailCalendar)

                // The calendar UI refresh is requested before ModifyProfile is sent, not after its
                // result.
                IEnterprise.get().refreshCalendarUI()
                CalendarProtocolService.getService().ModifyProfile(accountInfo, mTempAccountInfo, ISuccessCallback { errorCode ->
                    Logger.d(TAG, "errorCode: $errorCode")
                    when (errorCode) {
                        0 -> (findViewById<View>(2131297981) as CommonItemView).setChecked(!(findViewById<View>(2131297981) as CommonItemView).isChecked)
                        158 -> {
                            ToastUtil.showToast(2131823073, 1)
                        }
                        else -> {
                            ToastUtil.showToast(2131823056, 1)
                        }
                    }
                })
            }
        })

        /**
         * 设置备注内容
         */
        (findViewById<View>(2131304186) as ConfigurableTextView).visibility = View.VISIBLE
        // The note text depends only on whether the account already has a host, matching the two
        // branches of the switch's click handler.
        val host = if (accountInfo?.host == null) null else StringUtil.bytesToString(accountInfo!!.host)
        if (TextUtils.isEmpty(host)) {
            (findViewById<View>(2131304186) as ConfigurableTextView).text = ResourceUtil.getString(2131823173)
        } else {
            (findViewById<View>(2131304186) as ConfigurableTextView).text = ResourceUtil.getString(2131823172)
        }
    }

    /**
     * The dialog, its close button and the confirm/cancel listeners are bound on the first call
     * only, so later calls reuse the first pair of Runnables. Each call updates the picture,
     * clears the input and sets the error label.
     */
    fun showVerifyInputDialog(dialogType: Int, bitmap: Bitmap?, errorCode: Int, confirmAction: Runnable, cancelAction: Runnable) {
        Logger.d(TAG, "showVerifyInputDialog", errorCode, pictureDialog, bitmap)
        if (pictureDialog == null) {
            pictureDialog = CommonDialog(this).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                setCancelable(true)
            }
            pictureDialogView = LayoutInflater.from(this).inflate(2131495866, null)
            pictureDialog!!.setContentView(pictureDialogView!!, ViewGroup.LayoutParams(ResourceUtil.getDimensionPixelSize(2131165858), ViewGroup.LayoutParams.WRAP_CONTENT))

            // The close button dismisses the dialog and, under the usual back-stack rule, closes
            // the activity.
            pictureDialogView!!.findViewById<View>(2131297539).setOnClickListener {
                pictureDialog!!.dismiss()
                if (supportFragmentManager.backStackEntryCount <= 0) {
                    finish()
                }
            }
            pictureDialogView!!.findViewById<View>(2131298024).setOnClickListener { confirmAction.run() }
            pictureDialogView!!.findViewById<View>(2131304984).setOnClickListener { cancelAction.run() }
        } else {
            if (pictureDialog!!.isShowing) {
                Logger.d(TAG, "showVerifyInputDialog isShowing", errorCode)
            } else {
                pictureDialog!!.dismiss()
            }
        }
        // A null bitmap keeps whatever image the dialog showed before.
        if (bitmap != null) {
            (pictureDialogView!!.findViewById<View>(2131304984) as ImageView).setImageBitmap(bitmap)
        }

        val pictureInputEditText = pictureDialogView!!.findViewById<View>(2131304991) as EditText
        // Each call adds another watcher. Typing enables confirm only for non-empty input, hides
        // the error label and resets the underline colour.
        pictureInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                pictureDialogView!!.findViewById<View>(2131298024).isEnabled = pictureInputEditText.text != null && pictureInputEditText.text.length > 0
                if (pictureInputEditText.text != null && pictureInputEditText.text.length > 0) {
                    pictureDialogView!!.findViewById<View>(2131304989).visibility = View.GONE
                    pictureDialogView!!.findViewById<View>(2131300954).setBackgroundColor(ResourceUtil.getColor(2131101191))
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Clearing the input first means confirm starts disabled until something is typed.
        pictureInputEditText.setText("")
        pictureDialogView!!.findViewById<View>(2131298024).isEnabled = pictureInputEditText.text != null && pictureInputEditText.text.length > 0

        val inptuErrorInfoTextView = pictureDialogView!!.findViewById<View>(2131304989) as TextView
        // Only errorCode 100 shows the error label with the error colour; the callers in this file
        // pass 0, so the label stays hidden.
        if (errorCode == 100) {
            inptuErrorInfoTextView.setText(2131829403)
            inptuErrorInfoTextView.isEnabled = false
            inptuErrorInfoTextView.visibility = View.VISIBLE
            pictureDialogView!!.findViewById<View>(2131300954).setBackgroundColor(ResourceUtil.getColor(2131101190))
        } else {
            inptuErrorInfoTextView.setText(2131829589)
            inptuErrorInfoTextView.isEnabled = true
            inptuErrorInfoTextView.visibility = View.GONE
            pictureDialogView!!.findViewById<View>(2131300954).setBackgroundColor(ResourceUtil.getColor(2131101191))
        }

        // The keyboard is shown whether the dialog was just opened or was already visible; a
        // failure to show is logged and swallowed.
        try {
            if (!pictureDialog!!.isShowing) {
                pictureDialog!!.show()
                ResourceUtil.showKeyboard(pictureInputEditText)
            } else {
                ResourceUtil.showKeyboard(pictureInputEditText)
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e.message)
        }
    }

    /**
     * 关闭图片验证码dialog
     */
    fun dismissPictureDialog() {
        // Does nothing when the picture dialog was never created.
        pictureDialog?.dismiss()
    }

    /**
     * Implemented by the fragment that showAccountFragment embeds; save asks it for the edited
     * profile to send to ModifyProfile.
     */
    interface AccountDetailCallback {
        fun getAccountInfo(): CalendarAccountInfo?
    }

}
