/*
 * Builds a calendar account from user input and registers it through CalendarProtocolService,
 * choosing which form fields to show from the "operation_type" argument and the current account's
 * mail type. loadAccountInfo must run before applyFormState, because the field layout and the
 * later save path both depend on operationType. While the user types, onTextChanged enables the
 * host activity's confirm button only when every visible required field has text. confirmAccount
 * either sends the e-mail and password to AutoDiscover or, once showAccountName is false, builds
 * the account from the manual fields in saveAccountInfo. Both paths end in createProfile, which
 * also closes the progress dialog opened at confirm.
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.tencent.wework.R
import com.tencent.wework.foundation.logic.CalendarProtocolService
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.ActiveSyncAccountInfo
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CaldavAccountInfo
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CalendarAccountInfo

import unnamed.DialogUtil
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil

/**
 * Registers itself as the TextWatcher of the server, username, password and, when shown,
 * account-name fields, so that every edit re-evaluates the confirm button.
 */
class CalendarAccountOtherFragment : CalendarAccountBaseFragment(), TextWatcher {
    private val TAG = "CalendarAccountOtherFragment"

    /**
     * Created lazily by showProgressDialog and reset to null by dismissProgressDialog, so each
     * confirm gets a fresh dialog after the previous one is dismissed.
     */
    private var progressDialog: Dialog? = null
    /**
     * Read from the "operation_type" argument in loadAccountInfo and stays 0 when there are no
     * arguments. Values 5 and 6 select both the field layout and the account and mail types
     * written in saveAccountInfo.
     */
    private var operationType: Int = 0
    /**
     * Set by confirmAccount and forwarded unchanged to CreateProfile.
     */
    private var pcSyncEnabled: Boolean = true
    /**
     * True means confirmAccount tries AutoDiscover with only the e-mail and password. It becomes
     * false for operation type 5, or after discovery fails, and then confirm builds the account
     * from the manual fields.
     */
    private var showAccountName: Boolean = true

    /**
     * Only an exact result of 0 with a non-null profile counts as success and closes the screen.
     * Codes 158 and 70 get their own toasts, and any other code gets the generic create error.
     */
    private fun createProfile(accountInfo: CalendarAccountInfo) {
        Logger.d(TAG, "##########createByConfigInfo: email:", StringUtil.bytesToString(accountInfo.email),
                "username", StringUtil.bytesToString(accountInfo.username), "host", StringUtil.bytesToString(accountInfo.host),
                "port", accountInfo.port, "accountType", accountInfo.accountType, "mailType", accountInfo.mailType, "sslSupport", accountInfo.sslSupport)

        CalendarProtocolService.getService().CreateProfile(accountInfo, pcSyncEnabled, object : CalendarProtocolService.ProfileCallback {
            override fun onGetProfile(profile: CalendarAccountInfo?, result: Int) {
                // The dialog is dismissed before the result is checked, so it closes on success
                // and failure alike. The AutoDiscover success path relies on this, because it
                // calls createProfile without dismissing the dialog first.
                dismissProgressDialog()
                Logger.d(TAG, "##########CreateProfile: errorCode:", result)
                if (result == 0 && profile != null) {
                    finish()
                    Logger.d(TAG, "##########CreateProfile: email:", StringUtil.bytesToString(profile.email), "username", StringUtil.bytesToString(profile.username),
                            "host", StringUtil.bytesToString(profile.host), "port", profile.port, "accountType", profile.accountType, "mailType", profile.mailType)
                } else if (result == 158) {
                    Logger.d(TAG, "##########CreateProfile failed:")
                    ToastUtil.showToast(R.string.calendar_account_imap_switch_error, 1)
                } else if (result == 70) {
                    ToastUtil.showToast(R.string.em_calendar_activesync_not_enough, 1)
                } else {
                    ToastUtil.showToast(R.string.calendar_account_create_profile_error, 1)
                }
            }

        })
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog(this.activity)
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        // A failure to show the dialog is logged rather than thrown, so confirmAccount goes on to
        // the service call either way.
        try {
            progressDialog!!.show()
        } catch (e: Exception) {
            Logger.t(TAG, "checkAndShowProgress err", e)
        }

    }

    private fun dismissProgressDialog() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
        } finally {
            progressDialog = null
        }
    }

    /**
     * Runs the base setup and then picks a layout. Operation type 5 always gets the server fields.
     * Type 6 shows only the e-mail until discovery has failed, then the full manual set. Any other
     * type follows the current account's mail type, hiding every optional field when that type is
     * neither 5 nor 6.
     */
    public override fun applyFormState() {
        super.applyFormState()
        when (operationType) {
            5 -> {
                // Clearing this here makes confirmAccount skip AutoDiscover and go straight to
                // saveAccountInfo.
                showAccountName = false
                showServerFields()
            }
            6 -> {
                if (showAccountName) {
                    showEmailOnly()
                } else {
                    showAccountNameFields()
                }
            }
            else -> {
                val currentAccountInfo: CalendarAccountInfo? = getCurrentAccountInfo()
                when {
                    currentAccountInfo?.mailType == 5 -> {
                        showServerFields()
                    }
                    currentAccountInfo?.mailType == 6 -> {
                        showAccountNameFields()
                        // The existing account's mail type 6 shows the manual fields without the
                        // account-name row. Because that row is then not VISIBLE, onTextChanged
                        // does not require it.
                        accountNameView.visibility = View.GONE
                    }
                    else -> {
                        serverView.visibility = View.GONE
                        domainView.visibility = View.GONE
                        accountUsernameView.visibility = View.GONE
                        descriptionView.visibility = View.GONE
                        sslSwitchView.visibility = View.GONE
                    }
                }
            }
        }
        // These watchers are attached on every call, whatever layout was chosen, so the confirm
        // check runs for all three core fields.
        serverView.contentEditTextView.addTextChangedListener(this)
        accountUsernameView.contentEditTextView.addTextChangedListener(this)
        passwordView.contentEditTextView.addTextChangedListener(this)
    }

    /**
     * Shows the manual settings for the mail type 6 form: e-mail, server, domain, username and the
     * SSL switch, each pre-filled from the current account when one exists. Called from
     * applyFormState and again after a failed AutoDiscover.
     */
    private fun showAccountNameFields() {
        accountNameView.contentEditTextView.addTextChangedListener(this)

        accountNameView.visibility = View.VISIBLE
        accountNameView.setContentEditText(getCurrentAccountInfo()?.email?.let { StringUtil.bytesToString(it) })

        serverView.visibility = View.VISIBLE
        serverView.setContentEditTextHint(ResourceUtil.getString(R.string.calendar_input_server_address_imap_smtp_hint))
        serverView.setContentEditText(getCurrentAccountInfo()?.host?.let { StringUtil.bytesToString(it) })

        domainView.visibility = View.VISIBLE
        domainView.setContentEditText(getCurrentAccountInfo()?.let { it.activesyncInfo?.serverDomain?.let { domain -> StringUtil.bytesToString(domain) } })

        accountUsernameView.visibility = View.VISIBLE
        accountUsernameView.setContentEditText(getCurrentAccountInfo()?.username?.let { StringUtil.bytesToString(it) })

        descriptionView.visibility = View.GONE

        sslSwitchView.visibility = View.VISIBLE
        sslSwitchView.setContentInfo(ResourceUtil.getString(R.string.calendar_protocol_imap_ssl))
        // With no current account, the switch starts checked. Tapping the accessory flips its
        // state, and that state is read into sslSupport when saving.
        sslSwitchView.setAccessoryChecked(getCurrentAccountInfo()?.sslSupport ?: true, View.OnClickListener {
            sslSwitchView.setChecked(!sslSwitchView.isChecked())
        })
    }

    /**
     * Keeps only the e-mail row visible, which is the layout used before AutoDiscover is
     * attempted.
     */
    private fun showEmailOnly() {
        accountNameView.contentEditTextView.addTextChangedListener(this)

        accountNameView.visibility = View.VISIBLE
        accountNameView.setContentEditText(getCurrentAccountInfo()?.email?.let { StringUtil.bytesToString(it) })

        serverView.visibility = View.GONE
        domainView.visibility = View.GONE
        accountUsernameView.visibility = View.GONE
        descriptionView.visibility = View.GONE
        sslSwitchView.visibility = View.GONE
    }

    /**
     * Layout for operation or mail type 5: server, username and description are visible, while
     * domain and SSL are hidden. The description field feeds caldavInfo when saving.
     */
    private fun showServerFields() {
        serverView.visibility = View.VISIBLE
        serverView.setContentEditTextHint(ResourceUtil.getString(R.string.calendar_input_server_address_ecas_hint))
        serverView.setContentEditText(getCurrentAccountInfo()?.host?.let { StringUtil.bytesToString(it) })

        domainView.visibility = View.GONE

        accountUsernameView.visibility = View.VISIBLE
        accountUsernameView.setContentEditText(getCurrentAccountInfo()?.username?.let { StringUtil.bytesToString(it) })

        descriptionView.visibility = View.VISIBLE
        descriptionView.setContentEditText(getCurrentAccountInfo()?.caldavInfo?.description?.let { StringUtil.bytesToString(it) })

        sslSwitchView.visibility = View.GONE
    }

    /**
     * Builds a new account from the fields instead of editing the current one, then hands it to
     * createProfile. Operation types other than 5 and 6 leave accountType and mailType unset.
     */
    private fun saveAccountInfo() {
        val newAccountInfo = CalendarAccountInfo()
        val host = serverView.contentEditText.toByteArray()
        newAccountInfo.host = host
        val username = accountUsernameView.contentEditText.toByteArray()
        newAccountInfo.username = username
        if (accountNameView.visibility == View.VISIBLE) {
            newAccountInfo.email = accountNameView.contentEditText.toByteArray()
        } else {
            // With the account-name row hidden, as in the type 5 layout, the username is also used
            // as the e-mail.
            newAccountInfo.email = username
        }
        newAccountInfo.password = passwordView.contentEditText.toByteArray()
        // The port is fixed at 443 and is not editable in this form.
        newAccountInfo.port = 443
        when (operationType) {
            5 -> {
                newAccountInfo.accountType = 1
                newAccountInfo.mailType = 5
                newAccountInfo.caldavInfo = CaldavAccountInfo()
                // fall back to the default description text when none is entered
                newAccountInfo.caldavInfo.description = if (TextUtils.isEmpty(StringUtil.trim(descriptionView.contentEditText))) {
                    ResourceUtil.getString(2131823016).toByteArray()
                } else {
                    descriptionView.contentEditText.toByteArray()
                }
            }
            6 -> {
                try {
                    newAccountInfo.activesyncInfo = ActiveSyncAccountInfo()
                    newAccountInfo.activesyncInfo.serverDomain = domainView.contentEditText.toByteArray()
                    newAccountInfo.accountType = 2
                    newAccountInfo.mailType = 6
                } catch (e: Exception) {
                    Logger.e(e.toString())
                }
                // SSL is taken from the switch only on the type 6 path; type 5 leaves sslSupport
                // unset.
                newAccountInfo.sslSupport = sslSwitchView.isChecked()

            }
        }

        createProfile(newAccountInfo)
    }


    /**
     * Reads the operation type after the base class loads its data. This must happen before
     * applyFormState uses it.
     */
    override fun loadAccountInfo() {
        super.loadAccountInfo()
        val args: Bundle? = arguments
        if (args != null) {
            operationType = args.getInt("operation_type")
        }
    }

    /**
     * Overlays the host, username and password fields on the base class's account but leaves the
     * e-mail untouched. The mail-type-specific part is chosen from the account's own mailType, not
     * from operationType.
     */
    override fun getAccountInfo(): CalendarAccountInfo {
        val currentAccountInfo = super.getAccountInfo()
        currentAccountInfo.host = serverView.contentEditText.toByteArray()
        currentAccountInfo.username = accountUsernameView.contentEditText.toByteArray()
        currentAccountInfo.password = passwordView.contentEditText.toByteArray()
        when (currentAccountInfo.mailType) {
            6 -> {
                try {
                    // An empty domain keeps whatever activesyncInfo the base account already had
                    // rather than clearing it.
                    if (!TextUtils.isEmpty(domainView.contentEditText)) {
                        currentAccountInfo.activesyncInfo = ActiveSyncAccountInfo()
                        currentAccountInfo.activesyncInfo.serverDomain = domainView.contentEditText.toByteArray()
                    }
                } catch (e: Exception) {
                    Logger.e(e.toString())
                }

                currentAccountInfo.sslSupport = sslSwitchView.isChecked()
            }

            5 -> {
                // An existing caldavInfo is kept, and only its description is overwritten.
                if (currentAccountInfo.caldavInfo == null) {
                    currentAccountInfo.caldavInfo = CaldavAccountInfo()
                }
                // fall back to the default description text when none is entered
                currentAccountInfo.caldavInfo.description = if (TextUtils.isEmpty(StringUtil.trim(descriptionView.contentEditText))) {
                    ResourceUtil.getString(2131823016).toByteArray()
                } else {
                    descriptionView.contentEditText.toByteArray()
                }
            }
        }
        return currentAccountInfo
    }

    /**
     * Called with the PC-sync choice, and opens the progress dialog before any service call. The
     * discovery path dereferences the current account with !!, so it needs one to exist.
     */
    fun confirmAccount(pcSyncEnabled: Boolean) {
        this.pcSyncEnabled = pcSyncEnabled
        showProgressDialog()
        if (showAccountName) {
            getCurrentAccountInfo()!!.email = accountNameView.contentEditText.toByteArray()
            // The username is set to the e-mail here, so discovery is sent the e-mail, username
            // and password only.
            getCurrentAccountInfo()!!.username = getCurrentAccountInfo()!!.email
            getCurrentAccountInfo()!!.password = passwordView.contentEditText.toByteArray()
            CalendarProtocolService.getService().AutoDiscover(getCurrentAccountInfo(),
                    object : CalendarProtocolService.ProfileCallback {
                        override fun onGetProfile(profile: CalendarAccountInfo?, result: Int) {
                            if (result == 0 && profile != null) {
                                // Discovery counts as successful only when the returned profile
                                // carries a non-empty host. A result of 0 with an empty host falls
                                // through to the manual form.
                                if (profile.host.isNotEmpty()) {
                                    if (accountNameView.visibility == View.VISIBLE) {
                                        profile.email = accountNameView.contentEditText.toByteArray()
                                    } else {
                                        // The current account's e-mail was set from the same field
                                        // just before the call, so both branches normally give the
                                        // same value.
                                        profile.email = getCurrentAccountInfo()?.email
                                    }
                                    profile.username = profile.email
                                    profile.password = passwordView.contentEditText.toByteArray()
                                    createProfile(profile)
                                    return
                                }
                            }
                            // auto discovery failed: let the user enter the server settings manually
                            dismissProgressDialog()
                            // After this, the next confirm goes through saveAccountInfo using the
                            // manual fields now shown.
                            showAccountName = false
                            showAccountNameFields()
                        }

                    })
        } else {
            saveAccountInfo()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Enables confirm when the password is non-empty and each of the server, username and
     * account-name fields is either hidden or non-empty. For example, with the server hidden,
     * username "a" and an empty password, confirm stays disabled. Nothing happens when the
     * fragment is hosted by any other activity.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val activity = activity
        when (activity) {
            is CalendarAccountManagerOtherActivity -> {
                activity.setConfirmEnabled(
                        (serverView.visibility != View.VISIBLE || serverView.contentEditTextView.text?.isNotEmpty() == true)
                                && (accountUsernameView.visibility != View.VISIBLE || accountUsernameView.contentEditTextView.text?.isNotEmpty() == true)
                                && passwordView.contentEditTextView.text?.isNotEmpty() == true
                                && (accountNameView.visibility != View.VISIBLE || accountNameView.contentEditTextView.text?.isNotEmpty() == true))
            }
        }
    }
}
