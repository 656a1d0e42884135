/*
 * Guides the user through sending a business card mail, with the send step available only when the
 * enterprise is verified. initView configures the top bar and the set button, then either shows a
 * clickable prompt with the button disabled or hides the prompt and enables the button. Pressing
 * the button opens the mail-address input screen with a callback. That callback checks the entered
 * text, calls SendBusinessCardMail, and on success clears the first-configuration setting, closes
 * both screens and opens MailSendedActivity. AdminLinkSpan sends admins to the corp authentication
 * page and sends other users to admin selection.
 */
package com.tencent.wework.friends.mail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.mail.api.MailAddressInputActivity_Params
import com.tencent.wework.enterprise.mail.api.MailServiceLocator
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.logic.Profile
import com.tencent.wework.statistics.SS
import unnamed.ActivityConfig
import unnamed.ContactActions
import unnamed.EnterpriseSelectCallback
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil

@ActivityConfig(0)
class MailGuideActivity :SuperActivity(), TopBarView.OnTopBarButtonClickListener {

    /**
     * Tag passed to Logger when the send result arrives.
     */
    val TAG = "startMailSignatureSettingActivity"

    /**
     * Builds the input screen's parameters from string resources and starts that screen; all
     * sending happens later in the callback's onSelect.
     */
    private fun startMailAddressInput() {
        val param = MailAddressInputActivity_Params()
        param.title = ResourceUtil.getString(R.string.yf)
        // string resource id
        param.inputType = 2131823805
        param.subTitle = ResourceUtil.getString(R.string.atm)
        param.hint = ResourceUtil.getString(R.string.auf)
        param.defaultText =ResourceUtil.getString(R.string.aue)
        startActivity(MailServiceLocator.get().obtainIntent_MailInputActivity(
                this,
                param,
                object : EnterpriseSelectCallback {
                    override fun onCallback(activity: Activity, args: Array<*>) {
                        //  NOP
                    }

                    // Returns false only when result is null or has no elements; empty text and a
                    // started send both return true.
                    override fun onSelect(activity: Activity, result: Array<*>?): Boolean {
                        if (result != null && result.isNotEmpty()) {
                            val content = result[0] as CharSequence
                            // Empty text shows a toast and sends nothing.
                            if (StringUtil.isEmpty(content.toString())) {
                                ToastUtil.showToast(R.string.ncc, 1)
                                return true
                            } else {
                                SS.e(79505399, "qmail_bizcard_setforsig_confirm", 1)
                                // The send is asynchronous, so the return true below runs before
                                // onResult is called.
                                DepartmentService.getDepartmentService().SendBusinessCardMail(content.toString(), object : ICommonStringCallback {
                                    override fun onResult(errorCode: Int, msg: String?) {
                                        Logger.d(
                                                TAG,
                                                "startMailSignatureSettingActivity()->onResult:",
                                                content.toString(),
                                                errorCode,
                                                msg)
                                        // Zero means success; the flag is cleared here too, in
                                        // case the button click that cleared it earlier was
                                        // followed by a retry.
                                        if (errorCode == 0) {
                                            //  不再提示
                                            Profile.getInstance().settings.setBool("kSettingFirstConfigSignatureInVCard", false)
                                            // Both this guide and the input activity are finished
                                            // before MailSendedActivity starts, so neither stays
                                            // behind it in the back stack.
                                            this@MailGuideActivity.finish()
                                            activity.finish()
                                            this@MailGuideActivity.startActivity(MailSendedActivity.createIntent(
                                                    this@MailGuideActivity,
                                                    content.toString()))
                                        } else {
                                            // Shows the message returned with the error when there
                                            // is one, otherwise a generic string.
                                            if (!StringUtil.isEmpty(msg)) {
                                                ToastUtil.showToast(msg)
                                            } else {
                                                ToastUtil.showToast(ResourceUtil.getString(R.string.r2))
                                            }
                                        }
                                    }
                                })

                                return true
                            }
                        }

                        return false
                    }
                }
        ))
    }

    /**
     * Sets the content view directly and returns null instead of returning an inflated view.
     */
    override fun initLayout(inflater: LayoutInflater?): View? {
        setContentView(R.layout.a2o)
        return null
    }

    override fun initView() {
        super.initView()
        (findViewById<View>(R.id.fo6) as TopBarView).setButton(1, R.drawable.bfs, null)
        (findViewById<View>(R.id.fo6) as TopBarView).setButton(2, -1, ResourceUtil.getString(R.string.yf))
        (findViewById<View>(R.id.fo6) as TopBarView).setOnButtonClickedListener(this)
        // The flag is cleared as soon as the input screen opens, whether or not a mail is sent
        // afterwards.
        findViewById<Button>(R.id.diw).setOnClickListener {
            SS.e(79505399, "qmail_bizcard_setforsig_brief_set", 1)
            startMailAddressInput()
            //  不再提示
            Profile.getInstance().settings.setBool("kSettingFirstConfigSignatureInVCard", false)
        }

        // 验证了才显示按钮
        var ent = IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow
        // An unverified enterprise gets an explanatory prompt and a disabled button.
        if (!ent) {
            SS.e(79505399, "qyxw_mailsign_card_inveri_app", 1)
            val first = ResourceUtil.getString(R.string.axz)
            val last: String
            // The same admin check is repeated in AdminLinkSpan.onClick to choose what the link
            // opens.
            if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
                last = ResourceUtil.getString(R.string.ark)
            } else {
                last = ResourceUtil.getString(R.string.atd)
            }

            val span = SpannableString(first + last)
            // The span covers only the second part, so if first has 12 characters and last has 5,
            // characters 12 to 16 are clickable.
            span.setSpan(AdminLinkSpan(last), first.length, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            (findViewById<View>(R.id.g3p) as TextView).movementMethod = LinkMovementMethod.getInstance()
            (findViewById<View>(R.id.g3p) as TextView).highlightColor = ResourceUtil.getColor(R.color.am)
            (findViewById<View>(R.id.g3p) as TextView).text = span
            (findViewById<View>(R.id.g3p) as TextView).visibility = View.VISIBLE

            (findViewById<View>(R.id.diw) as Button).setEnabled(false)
        }
        else {
            (findViewById<View>(R.id.g3p) as TextView).visibility = View.GONE

            (findViewById<View>(R.id.diw) as Button).setBackground(ResourceUtil.getDrawable(R.drawable.a2k))
            (findViewById<View>(R.id.diw) as Button).setEnabled(true)
        }
    }


    /**
     * Button 1 is the drawable-only button set in initView, and only that button closes the
     * screen.
     */
    override fun onTopBarViewButtonClicked(topBarView: View?, btnId: Int) {
        if (btnId == 1) {
            finish()
        }
    }

    /**
     * Clickable span for the prompt's second part, with its own colour and no underline.
     */
    inner class AdminLinkSpan(content: String) : ClickableSpan() {

        private val content: String
        init {
            this.content = content
        }

        /**
         * Admin status is checked again at click time, not taken from when the text was built.
         */
        override fun onClick(widget: View) {
            if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
                IEnterpriseMgr.get().goCorpAuthH5Page(this@MailGuideActivity)
            }
            else {
                ContactActions.openSelectAdminList(this@MailGuideActivity, 5, ResourceUtil.getString(R.string.as6))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#487CB8")
        }
    }

    companion object {

        /**
         * Creates the intent with no extras; the screen reads nothing from it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MailGuideActivity::class.java)
        }
    }
}
