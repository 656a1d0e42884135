/*
 * Shows a calendar account form whose saved account arrives as serialized CalendarAccountInfo
 * bytes in the fragment arguments. onCreateView inflates the layout and binds the seven field
 * views. It then calls loadAccountInfo to parse the arguments, and applyFormState to hide the
 * other fields, prefill the password and set hint colors. getAccountInfo, called through
 * AccountDetailCallback, returns a copy of the loaded account with its password replaced by the
 * edited text. The views are lateinit, so applyFormState and getAccountInfo must not run before
 * onCreateView.
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.CommonEditTextItemView
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol
import unnamed.StringUtil
import unnamed.ResourceUtil

open class CalendarAccountBaseFragment : SuperFragment(), CalendarAccountManagerDetailActivity.AccountDetailCallback {

    /**
     * Bound by findViewById in onCreateView; reading any of these views earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var accountName: CommonEditTextItemView

    protected lateinit var server: CommonEditTextItemView

    protected lateinit var domain: CommonEditTextItemView

    protected lateinit var accountUsername: CommonEditTextItemView

    protected lateinit var password: CommonEditTextItemView

    protected lateinit var description: CommonEditTextItemView

    protected lateinit var sslSwitch: CommonItemView

    /**
     * Stays null when the arguments hold no "account_info" bytes; getAccountInfo works on a parsed
     * copy and never modifies this message.
     */
    private var accountInfo: WwCalendarProtocol.CalendarAccountInfo? = null

    protected fun getCurrentAccountInfo(): WwCalendarProtocol.CalendarAccountInfo? = accountInfo

    // The subclasses' names for the form fields above.
    protected val accountNameView: CommonEditTextItemView get() = accountName
    protected val serverView: CommonEditTextItemView get() = server
    protected val domainView: CommonEditTextItemView get() = domain
    protected val accountUsernameView: CommonEditTextItemView get() = accountUsername
    protected val passwordView: CommonEditTextItemView get() = password
    protected val descriptionView: CommonEditTextItemView get() = description
    protected val sslSwitchView: CommonItemView get() = sslSwitch

    private fun initDefaults() {
    }

    /**
     * Leaves accountInfo as it was when the arguments or their "account_info" entry are absent;
     * malformed bytes make parseFrom throw.
     */
    open fun loadAccountInfo() {
        val bundle = getArguments()
        val accountInfoBytes: ByteArray? = if (bundle != null) bundle.getByteArray("account_info") else null
        if (accountInfoBytes != null) {
            accountInfo = WwCalendarProtocol.CalendarAccountInfo.parseFrom(bundle?.getByteArray("account_info"))
        }
    }

    /**
     * Hides six views but leaves the password field's visibility as the layout sets it; with no
     * account or no stored password, the password field gets null text.
     */
    open fun applyFormState() {
        accountName.setVisibility(View.GONE)
        server.setVisibility(View.GONE)
        domain.setVisibility(View.GONE)
        accountUsername.setVisibility(View.GONE)
        description.setVisibility(View.GONE)
        sslSwitch.setVisibility(View.GONE)

        val passwordText = accountInfo?.password
        val passwordStrValue: String? = if (passwordText != null) StringUtil.bytesToString(passwordText) else null
        password.setContentEditText(passwordStrValue)

        val hintColor = ResourceUtil.getColor(2131100227)
        accountName.setContentEditTextHintColor(hintColor)
        server.setContentEditTextHintColor(hintColor)
        domain.setContentEditTextHintColor(hintColor)
        accountUsername.setContentEditTextHintColor(hintColor)
        password.setContentEditTextHintColor(hintColor)
        description.setContentEditTextHintColor(hintColor)
    }

    /**
     * Serializing and reparsing yields a separate message, so setting the password leaves
     * accountInfo unchanged. Example: with stored password bytes "old" and field text "new", the
     * result holds the UTF-8 bytes of "new" while accountInfo keeps "old". With nothing loaded, a
     * new empty message carries only the password.
     */
    override fun getAccountInfo(): WwCalendarProtocol.CalendarAccountInfo {
        val current = accountInfo
        val clone: WwCalendarProtocol.CalendarAccountInfo? = if (current != null) {
            val bytes = MessageNano.toByteArray(current)
            val copy = bytes.clone()
            WwCalendarProtocol.CalendarAccountInfo.parseFrom(copy)
        } else {
            WwCalendarProtocol.CalendarAccountInfo()
        }

        val safeClone = clone ?: WwCalendarProtocol.CalendarAccountInfo()
        val passwordContentEdit: String = password.contentEditText
        val pwdBytes = passwordContentEdit.toByteArray(Charsets.UTF_8)
        safeClone.password = pwdBytes
        return safeClone
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131494437, null as ViewGroup?)

        accountName = root.findViewById(2131296393)
        server = root.findViewById(2131296395)
        domain = root.findViewById(2131296392)
        accountUsername = root.findViewById(2131296396)
        password = root.findViewById(2131296394)
        description = root.findViewById(2131296391)
        sslSwitch = root.findViewById(2131297976)

        // Order matters: the password prefill in applyFormState reads the info parsed here, and
        // both steps need every view bound above.
        loadAccountInfo()
        applyFormState()
        initDefaults()
        return root
    }

    companion object
}
