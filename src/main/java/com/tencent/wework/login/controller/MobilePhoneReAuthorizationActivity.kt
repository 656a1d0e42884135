/*
 * A floating screen where the user confirms their mobile number by entering a verification code.
 * initView wires the confirm button, the code input and a help link, then refreshPhoneInfo shows
 * the number and starts a resend countdown. The countdown runs on a main-looper handler:
 * startCounter posts message 100 about once a second, and handleMessage calls startCounter(null)
 * to tick. At zero the countdown label becomes a clickable resend button. Resend requests a new
 * code and restarts the count. Confirm submits the typed code and finishes the activity on
 * success. onDestroy drops pending ticks.
 */
package com.tencent.wework.login.controller

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tencent.wework.common.controller.CommonFloatActivity
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback
import com.tencent.wework.foundation.model.pb.Common
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.login.plugin.AccountApiImpl
import com.tencent.wework.msg.views.MessageItemTextView
import unnamed.ActivityHelper
import unnamed.AppConfig
import unnamed.StringUtil
import unnamed.Logger
import unnamed.IntentSpanClickListener
import unnamed.PhoneItemCallback
import unnamed.ResourceUtil
import unnamed.TextFormatter
import com.tencent.wework.common.web.JsWebLauncher

class MobilePhoneReAuthorizationActivity : CommonFloatActivity(), Handler.Callback, View.OnClickListener {
    /**
     * Uses the main looper with this as the callback, so each tick runs handleMessage on the UI
     * thread, where views can be changed.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Seconds left before a resend is allowed. startCounter resets it to 60, or 8 when
     * AppConfig.isDebug.
     */
    private var remainingCount = 60L

    companion object

    /**
     * Produces "+<areaCode> <phone>". For example, "1" and "5550100" give "+1 5550100", and two
     * empty parts give "+ ".
     */
    private fun formatPhone(areaCode: String, phone: String): String {
        Logger.d("CommonFloatActivity", "formatPhone areaCode", areaCode, "phone", phone)
        val sb = StringBuilder()
        sb.append('+')
        sb.append(areaCode)
        sb.append(' ')
        sb.append(phone)
        return sb.toString()
    }

    /**
     * When resendCode is false and both intent extras are present, the intent's number is shown and the
     * countdown resumes without sending a code. Otherwise the logged-in user's number is shown,
     * the countdown restarts, and a new code is requested.
     */
    private fun refreshPhoneInfo(resendCode: Boolean) {
        // Missing extras become empty strings, which the isBlank checks below treat as absent.
        val extraAreaCode = intent.getStringExtra("extra_key_area_code") ?: ""
        val extraPhone = intent.getStringExtra("extra_key_phone") ?: ""
        if (!resendCode && !extraAreaCode.isBlank() && !extraPhone.isBlank()) {
            findViewById<ConfigurableTextView>(2131301847)?.setText(ResourceUtil.getString(2131824148, formatPhone(extraAreaCode, extraPhone)))
            startCounter(false)
        } else {
            val phoneView = findViewById<ConfigurableTextView>(2131301847)
            if (phoneView != null) {
                // A null loginUserInfo gives empty parts, so the label shows "+ " until the
                // request below answers.
                val areaCode = IAccount.get().loginUserInfo?.internationalCode ?: ""
                val phone = IAccount.get().loginUserInfo?.phone ?: ""
                phoneView.setText(ResourceUtil.getString(2131824148, formatPhone(areaCode, phone)))
            }
            // The counter restarts before the request, so the resend label is disabled at once.
            startCounter(true)
            IAccount.get().getCurrentMobileVerifyCode(object : PhoneItemCallback {
                override fun onResult(errorCode: Int, item: Common.PhoneItem?) {
                    // On success, the shown number is replaced by the one in the returned
                    // PhoneItem, converted from bytes. On error, the number shown earlier stays.
                    if (errorCode == 0 && item != null) {
                        val phoneView = findViewById<ConfigurableTextView>(2131301847)
                        if (phoneView != null) {
                            val areaCode = item.internationalCode?.let { StringUtil.bytesToString(it) } ?: ""
                            val phone = item.phoneNumber?.let { StringUtil.bytesToString(it) } ?: ""
                            phoneView.setText(ResourceUtil.getString(2131824148, formatPhone(areaCode, phone)))
                        }
                    }
                }
            })
        }
    }

    /**
     * true starts a full count. false resumes from the send time in
     * AccountApiImpl.mobileVerifyCodeInfo.first, in milliseconds. null is a tick from
     * handleMessage that only decrements.
     */
    private fun startCounter(reset: Boolean?) {
        if (reset != null) {
            val resetCounter = {
                remainingCount = if (AppConfig.isDebug) 8L else 60L
                Logger.d("CommonFloatActivity", "startCounter resetCounter", remainingCount)
            }
            resetCounter()
            // Continue the countdown from the time the last verify code was sent
            if (!reset && AccountApiImpl.mobileVerifyCodeInfo != null) {
                val leftCount = this.remainingCount
                Logger.info("CommonFloatActivity", "leftCount", leftCount)
                val currentTimeMillis = System.currentTimeMillis()
                Logger.info("CommonFloatActivity", "startCounter curr", currentTimeMillis)
                val last = AccountApiImpl.mobileVerifyCodeInfo.first.also {
                    Logger.info("CommonFloatActivity", "startCounter last", it)
                }
                val elapsedMillis = currentTimeMillis - last
                Logger.info("CommonFloatActivity", "startCounter diff", elapsedMillis)
                // The min keeps the count from going below zero. With a full count of 60, a code
                // sent 25 s ago leaves 60 - min(60, 25) = 35. One sent 70 s ago leaves 60 - 60 =
                // 0, which is below 2 and is reset to 60.
                this.remainingCount -= Math.min(leftCount, elapsedMillis / 1000L)
                if (this.remainingCount < 2L) {
                    resetCounter()
                }
            }
        }
        // The decrement happens before the check, so a fresh count of 60 first shows 59. Ticks
        // then follow every 999 ms. A tick is delivered before this runs, so hasMessages is false
        // during normal ticking.
        if (!handler.hasMessages(100)) {
            this.remainingCount -= 1L
            if (this.remainingCount > 0L) {
                // While counting, the label loses its button background and click listener, so it
                // cannot trigger a resend.
                findViewById<ConfigurableTextView>(2131301850)?.setBackgroundResource(0)
                findViewById<ConfigurableTextView>(2131301850)?.setText(ResourceUtil.getString(2131829398, this.remainingCount))
                findViewById<ConfigurableTextView>(2131301850)?.setOnClickListener(null)
                handler.sendEmptyMessageDelayed(100, 999L)
                Logger.info("CommonFloatActivity", "startCounter reset", reset, "leftCount", this.remainingCount)
                return
            }
        }
        // Reached when the count is 0 or below, or when a tick is already queued. The label gets a
        // button background, the resend text and this as its listener, so a tap goes to onClick.
        findViewById<ConfigurableTextView>(2131301850)?.setBackgroundResource(2131236491)
        findViewById<ConfigurableTextView>(2131301850)?.setText(ResourceUtil.getString(2131829292))
        findViewById<ConfigurableTextView>(2131301850)?.setOnClickListener(this)
        Logger.info("CommonFloatActivity", "startCounter reset", reset, "leftCount", this.remainingCount)
    }

    public override fun getLayoutId(): Int {
        return 2131495190
    }

    /** The screen has no bottom view of its own: the bottom stub keeps its layout. */
    override fun getBottomPadding(): Int = 0

    override fun handleMessage(message: Message?): Boolean {
        // Only message 100 is handled. Returning false lets any other message fall through to the
        // Handler's own handling.
        if (message?.what != 100) {
            return false
        }
        startCounter(null)
        return true
    }

    public override fun initView() {
        super.initView()
        ActivityHelper.prepare(this)
        setTopBarStyle(2)
        val confirmView = findViewById<ConfigurableTextView>(2131301846)
        if (confirmView != null) {
            // Confirm starts disabled and is enabled only by the text watcher below.
            confirmView.isEnabled = false
            confirmView.setOnClickListener(this)
        }
        val codeInput = findViewById<ConfigurableEditText>(2131301848)
        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val confirmView = findViewById<ConfigurableTextView>(2131301846)
                if (confirmView != null) {
                    // The input is trimmed and checked for blank, so whitespace-only input keeps
                    // confirm disabled.
                    confirmView.isEnabled = !(s?.trim()).isNullOrBlank()
                }
            }
        })
        val helpView = findViewById<MessageItemTextView>(2131301845)
        if (helpView != null) {
            helpView.setAutoLinkMaskCompat(256)
            helpView.setText(TextFormatter.format(ResourceUtil.getString(2131829392)))
            helpView.setOnMessageIntentSpanLisener(object : IntentSpanClickListener {
                // Every span click opens the help page through JsWebLauncher, using the help
                // string as its title. The intent and text are ignored, and returning true
                // consumes the click.
                override fun onSpanClick(intent: Intent?, text: String?): Boolean {
                    JsWebLauncher.open(this@MobilePhoneReAuthorizationActivity.getString(2131829392), "https://help.example/help?person_id=0&doc_id=13129")
                    return true
                }
            })
        }
        // Called with false, so when the intent already carries a number, no new code is requested
        // and the countdown resumes.
        refreshPhoneInfo(false)
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId != null && viewId == 2131301850) {
            refreshPhoneInfo(true)
        } else if (viewId != null && viewId == 2131301846) {
            // Confirm is disabled while the request runs, to block repeat taps. An error
            // re-enables it and success finishes the activity. Empty input is sent as "".
            findViewById<ConfigurableTextView>(2131301846)?.isEnabled = false
            val account = IAccount.get()
            val codeInput = findViewById<ConfigurableEditText>(2131301848)
            account.verifyCurrentMobileVerifyCode(codeInput?.text?.toString() ?: "", object : ICommonStringWithReturnCallback {
                override fun handleResult(error: Int, content: String?): Boolean {
                    if (error != 0) {
                        findViewById<ConfigurableTextView>(2131301846)?.isEnabled = true
                    } else {
                        this@MobilePhoneReAuthorizationActivity.finish()
                    }
                    return false
                }
            })
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and removes every pending tick, so startCounter is not called
        // on a destroyed activity.
        this.handler.removeCallbacksAndMessages(null)
    }
}
