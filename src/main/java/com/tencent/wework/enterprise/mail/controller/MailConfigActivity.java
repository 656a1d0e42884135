/*
 * Lets the user edit a mail account's protocol settings and submit them for authentication. A
 * serialized MailConfigInfo arrives in the intent and onCreate parses it into the shared config
 * field. updateView copies config into the form, and saveInputToConfig copies the form back before
 * every tab switch, SSL toggle and confirm, so the two methods must keep the same field mapping.
 * Switching tabs sets config.type, and applyProtocolDefaults then refills hosts, ports and SSL
 * flags from the email domain. Confirm either starts a Gmail web login, which returns through
 * onActivityResult, or calls MailService Auth with this activity as the callback. A zero result
 * binds the email address and finishWithEmailBound closes the screen.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.MailConfig;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.MailCheckHelper;
import unnamed.MailHelper;

public class MailConfigActivity extends SuperActivity implements
        View.OnClickListener, TopBarView.OnTopBarButtonClickListener,
        MailAuthCallback {

    /**
     * Shared by every handler and view callback. It is null only until onCreate, which sets it to
     * either a parsed or an empty instance before initViews and updateView run.
     */
    private MailConfig.MailConfigInfo config = null;

    private ViewHolder views = new ViewHolder();

    /**
     * Result of the duplicate-address check made when the user confirms. The same value is passed
     * to Auth and later to SetEmailBind, so both calls see one decision.
     */
    private boolean emailDiff = false;

    /**
     * Serializes info into the extra that onCreate reads. Any failure is logged and returns null,
     * so callers must check the result. intent_key_mode is not set, which selects the other
     * top-bar title and keeps the divider visible in initViews.
     */
    public static Intent obtainIntent(Context context,
                                      MailConfig.MailConfigInfo info) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MailConfigActivity.class);
            intent.putExtra("intent_key_data",
                    MessageNano.toByteArray(info));
            return intent;
        } catch (Throwable e) {
            Logger.t("tag", "obtainIntent", e);
            return null;
        }
    }

    // Fills in the default hosts, ports and SSL flags for the selected protocol type
    private static void applyProtocolDefaults(
            MailConfig.MailConfigInfo config) {
        switch (config.type) {
            case 4:
                fillServerSettings(config, true, true, true);
                break;

            case 3:
                fillServerSettings(config, true, false, true);
                break;

            case 1:
                // IMAPS
                fillServerSettings(config, true, true, true);
                break;
        }
    }

    /**
     * Hosts are derived from the text after the last '@' of emailAddress. A null address throws,
     * and the empty catch swallows it, leaving config as it was. The SSL toggles pass
     * useDefaultHost false, so only ports and flags change and hosts the user typed survive.
     */
    private static void fillServerSettings(
            MailConfig.MailConfigInfo config, boolean sendSsl,
            boolean recvSsl, boolean useDefaultHost) {
        try {
            String host = config.emailAddress;
            host = host.substring(host.lastIndexOf("@") + 1);
            if (config.type == 1) {
                if (useDefaultHost) {
                    config.sendHost = "smtp." + host;
                    config.recvHost = "imap." + host;
                }

                // Standard SMTP ports: true gives 465 and false gives 25. Receive ports follow the
                // standard IMAP pair, 993 and 143.
                config.sendPort = sendSsl ? 465 : 25;
                config.sendSsl = sendSsl;

                config.recvPort = recvSsl ? 993 : 143;
                config.recvSsl = recvSsl;
            } else if (config.type == 3) {
                if (useDefaultHost) {
                    config.sendHost = "smtp." + host;
                    config.recvHost = "pop." + host;
                }

                config.sendPort = sendSsl ? 465 : 25;
                config.sendSsl = sendSsl;

                // Standard POP3 ports: 995 with SSL, 110 without.
                config.recvPort = recvSsl ? 995 : 110;
                config.recvSsl = recvSsl;
            } else if (config.type == 4) {
                if (useDefaultHost) {
                    config.sendHost = "mail." + host;
                    config.recvHost = "mail." + host;
                }
                // For this type both directions follow recvSsl and the sendSsl argument is not
                // read. saveInputToConfig likewise writes one checkbox into both flags for type 4.
                config.sendPort = recvSsl ? 443 : 80;
                config.sendSsl = recvSsl;

                config.recvPort = recvSsl ? 443 : 80;
                config.recvSsl = recvSsl;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Must run after setContentView and before updateView, because updateView dereferences every
     * ViewHolder field. Only the presence of intent_key_mode, not its value, selects the title and
     * hides the divider.
     */
    private void initViews() {
        views.topBarView = (TopBarView) findViewById(2131304652);
        views.topBarView
                .setButton(1,
                        2131236417, 0);
        views.topBarView.setButton(
                2,
                0,
                getIntent().hasExtra("intent_key_mode") ? 2131829700
                        : 2131829710);
        View divider = findViewById(2131302643);
        divider.setVisibility(getIntent().hasExtra("intent_key_mode") ? View.GONE
                : View.VISIBLE);
        views.topBarView.setButton(8, 0,
                2131823994);
        views.topBarView.setOnButtonClickedListener(this);

        views.imapTab = (TextView) findViewById(2131301235);
        views.imapTab.setOnClickListener(this);

        views.popTab = (TextView) findViewById(2131301236);
        views.popTab.setOnClickListener(this);

        views.webTab = (TextView) findViewById(2131301234);
        views.webTab.setOnClickListener(this);

        views.emailInput = (EditText) findViewById(2131301238);

        views.recvHostInput = (EditText) findViewById(2131301245);

        views.userInput = (EditText) findViewById(2131301247);

        views.pwdInput = (EditText) findViewById(2131301241);

        views.recvPortInput = (EditText) findViewById(2131301243);

        views.recvSslItem = (CommonItemView) findViewById(2131301246);
        views.recvSslItem.setBlackTitle(getString(2131829717));
        // The order matters. The form is saved first so typed text is not lost, then the check is
        // flipped. Ports and flags are recomputed with useDefaultHost false, which keeps typed
        // hosts but resets both ports to their defaults. Finally updateView redraws the form.
        views.recvSslItem.setAccessoryChecked(false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveInputToConfig();
                        views.recvSslItem.setChecked(!views.recvSslItem
                                .isChecked());
                        MailConfigActivity.fillServerSettings(config,
                                views.sendSslItem.isChecked(),
                                views.recvSslItem.isChecked(), false);
                        updateView();
                    }
                });

        views.sendHostInput = (EditText) findViewById(2131301253);

        views.sendUserInput = (EditText) findViewById(2131301255);

        views.sendPwdInput = (EditText) findViewById(2131301251);

        views.sendPortInput = (EditText) findViewById(2131301252);

        views.sendSslItem = (CommonItemView) findViewById(2131301254);
        views.sendSslItem.setBlackTitle(getString(2131829717));
        // Runs the same save, flip, recompute and redraw sequence as the receive toggle, here for
        // the sending flag.
        views.sendSslItem.setAccessoryChecked(false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveInputToConfig();
                        views.sendSslItem.setChecked(!views.sendSslItem
                                .isChecked());
                        MailConfigActivity.fillServerSettings(config,
                                views.sendSslItem.isChecked(),
                                views.recvSslItem.isChecked(), false);
                        updateView();
                    }
                });

        views.accountSection = findViewById(2131301250);

        views.titleText = (TextView) findViewById(2131301240);

        views.serverDomainLabel = findViewById(2131301217);

        views.serverDomainHint = findViewById(2131301218);

        views.serverDomainInput = (EditText) findViewById(2131301239);

        views.recvSection = findViewById(2131301242);
        views.sendSection = findViewById(2131301244);
    }

    /**
     * Writes only the fields shown for the current type, so fields that are hidden keep their
     * earlier values. Hosts and the email address are trimmed; user names and passwords are stored
     * as typed. An unknown type copies nothing.
     */
    private void saveInputToConfig() {
        switch (config.type) {
            case 4:
                // For type 4 one host input serves both directions, and this is the only place
                // serverDomain is read from the form.
                config.sendHost = config.recvHost = views.recvHostInput
                        .getText().toString().trim();
                config.serverDomain = views.serverDomainInput.getText()
                        .toString().trim();
                config.user = views.userInput.getText().toString();
                config.emailAddress = views.emailInput.getText().toString()
                        .trim();
                config.pwd = views.pwdInput.getText().toString();
                config.sendSsl = config.recvSsl = views.recvSslItem.isChecked();
                break;

            case 3:
                config.recvHost = views.recvHostInput.getText().toString()
                        .trim();
                config.emailAddress = views.emailInput.getText().toString()
                        .trim();
                config.user = views.userInput.getText().toString();
                config.pwd = views.pwdInput.getText().toString();
                config.sendUser = views.sendUserInput.getText().toString();
                config.sendPwd = views.sendPwdInput.getText().toString();
                try {
                    // A blank or non-numeric port makes Integer.valueOf throw, and the catch keeps
                    // the previous value. For example, typing "abc" leaves an earlier 993 in
                    // place.
                    config.recvPort = Integer.valueOf(views.recvPortInput
                            .getText().toString().trim());
                } catch (Throwable e) {
                }
                config.recvSsl = views.recvSslItem.isChecked();
                config.sendHost = views.sendHostInput.getText().toString()
                        .trim();
                try {
                    config.sendPort = Integer.valueOf(views.sendPortInput
                            .getText().toString().trim());
                } catch (Throwable e) {
                }
                config.sendSsl = views.sendSslItem.isChecked();
                break;

            // Uses the same field mapping as type 3. The two types differ only in the defaults
            // that applyProtocolDefaults assigns.
            case 1:
                config.recvHost = views.recvHostInput.getText().toString()
                        .trim();
                config.emailAddress = views.emailInput.getText().toString()
                        .trim();
                config.user = views.userInput.getText().toString();
                config.pwd = views.pwdInput.getText().toString();
                config.sendUser = views.sendUserInput.getText().toString();
                config.sendPwd = views.sendPwdInput.getText().toString();
                try {
                    config.recvPort = Integer.valueOf(views.recvPortInput
                            .getText().toString().trim());
                } catch (Throwable e) {
                }
                config.recvSsl = views.recvSslItem.isChecked();
                config.sendHost = views.sendHostInput.getText().toString()
                        .trim();
                try {
                    config.sendPort = Integer.valueOf(views.sendPortInput
                            .getText().toString().trim());
                } catch (Throwable e) {
                }
                config.sendSsl = views.sendSslItem.isChecked();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("MailConfigActivity:kross", "onCreate");
        setContentView(2131493139);

        try {
            // If the extra is missing or malformed, parsing throws and an empty MailConfigInfo is
            // used instead. Unless its type is 1, 3 or 4, updateView then only logs the type and
            // restyles the tabs.
            config = MailConfig.MailConfigInfo.parseFrom(getIntent()
                    .getByteArrayExtra("intent_key_data"));

        } catch (Throwable e) {
            Logger.v("MailConfigActivity:kross", "MailConfigInfo parse fail" + e);
            config = new MailConfig.MailConfigInfo();
        }
        initViews();
        updateView();
    }

    /**
     * Called from the SetEmailBind callback. If the intent carried extra_key_mail, a compose
     * screen is started with all the original extras plus that mail. NEW_TASK is added because the
     * start goes through an application context. RESULT_OK is then returned to the caller.
     */
    private void finishWithEmailBound() {
        dissmissDialog();

        MailAuthHelper.refreshUserInfo();

        if (getIntent().hasExtra("intent_key_mode")) {
            ToastUtil.show(2131822569, 0);
        }

        Mail mail = (Mail) getIntent().getExtras().getParcelable(
                "extra_key_mail");
        if (mail != null) {
            Intent intent = new Intent(ResourceUtil.appContext, ComposeMailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(getIntent().getExtras());
            intent.putExtra("extra_key_mail", mail);
            ResourceUtil.startActivity(intent);
        }

        MailAuthHelper.refreshUserInfo();

        setResult(Activity.RESULT_OK);
        finish();
    }

    public static Intent createIntentForCurrentProfile(Context context) {
        // Prefills the form from the profile's stored protocol info and sets intent_key_mode. The
        // presence of that extra changes the title, hides the divider and adds a toast after
        // binding. A serialization failure is only printed, so the intent may lack data, and
        // onCreate then falls back to an empty config.
        MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetMailService();
        MailConfig.MailConfigInfo info = mailService.GetProtocolInfo();

        Intent intent = new Intent();
        intent.setClass(context, MailConfigActivity.class);
        try {
            intent.putExtra("intent_key_data", MessageNano.toByteArray(info));
            intent.putExtra("intent_key_mode", 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return intent;
    }

    //协议表单默认值填充
    public static Intent createIntentWithDefaults(Context context, String mailaddr, String pwd) {
        // Starts from the service's default info for mailaddr. applyProtocolDefaults then
        // overwrites hosts, ports and SSL flags for types 1, 3 and 4, and the given password is
        // stored in the serialized config. Any failure, including in the service lookup, is logged
        // and the method returns null.
        MailConfig.MailConfigInfo info;
        try {

            MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetMailService();
            info = mailService.GetDefaultProtocolInfo(mailaddr);
            Intent intent = new Intent();
            intent.setClass(context, MailConfigActivity.class);
            applyProtocolDefaults(info);
            info.pwd = pwd;

            intent.putExtra("intent_key_data",
                    MessageNano.toByteArray(info));
            return intent;
        } catch (Throwable e) {
            Logger.t("tag", "obtainIntent", e);
        }
        return null;
    }

    //mailconfig view 控制
    private void updateView() {
        // Does the reverse of saveInputToConfig: it copies config into the inputs for its type and
        // shows or hides sections. Type 4 hides the account, receive and send sections and shows
        // the server-domain label and hint.
        switch (config.type) {
            case 4: {
                views.accountSection.setVisibility(View.GONE);
                views.titleText.setText(2131829540);
                views.serverDomainLabel.setVisibility(View.VISIBLE);
                views.serverDomainHint.setVisibility(View.VISIBLE);
                views.recvSection.setVisibility(View.GONE);
                views.sendSection.setVisibility(View.GONE);

                views.emailInput.setText(config.emailAddress);
                views.recvHostInput.setText(config.recvHost);
                views.serverDomainInput.setText(config.serverDomain);
                views.userInput.setText(config.user);
                views.pwdInput.setText(config.pwd);

                views.sendSslItem.setChecked(config.sendSsl);
                views.recvSslItem.setChecked(config.recvSsl);
            }
            break;
            case 1: {
                views.accountSection.setVisibility(View.VISIBLE);
                views.titleText.setText(2131829680);
                views.serverDomainLabel.setVisibility(View.GONE);
                views.serverDomainHint.setVisibility(View.GONE);
                views.recvSection.setVisibility(View.VISIBLE);
                views.sendSection.setVisibility(View.VISIBLE);

                views.emailInput.setText(config.emailAddress);
                views.recvHostInput.setText(config.recvHost);
                views.userInput.setText(config.user);
                views.pwdInput.setText(config.pwd);
                views.recvPortInput
                        .setText(String.valueOf(config.recvPort));
                views.recvSslItem.setChecked(config.recvSsl);
                views.sendHostInput.setText(config.sendHost);
                // When the send credentials are empty, the receive credentials are shown instead.
                // For example, with sendUser empty and user "name", the send field shows "name",
                // and the next saveInputToConfig stores that as sendUser.
                views.sendUserInput.setText((TextUtils
                        .isEmpty(config.sendUser)) ? config.user
                        : config.sendUser);
                views.sendPwdInput.setText((TextUtils
                        .isEmpty(config.sendPwd)) ? config.pwd
                        : config.sendPwd);
                views.sendPortInput.setText(String.valueOf(config.sendPort));
                views.sendSslItem.setChecked(config.sendSsl);
            }
            break;
            case 3: {
                views.accountSection.setVisibility(View.VISIBLE);
                views.titleText.setText(2131829680);
                views.serverDomainLabel.setVisibility(View.GONE);
                views.serverDomainHint.setVisibility(View.GONE);
                views.recvSection.setVisibility(View.VISIBLE);
                views.sendSection.setVisibility(View.VISIBLE);

                views.emailInput.setText(config.emailAddress);
                views.recvHostInput.setText(config.recvHost);
                views.userInput.setText(config.user);
                views.pwdInput.setText(config.pwd);
                views.recvPortInput
                        .setText(String.valueOf(config.recvPort));
                views.recvSslItem.setChecked(config.recvSsl);
                views.sendHostInput.setText(config.sendHost);
                // Uses the same fallback from empty send credentials to the receive ones as type
                // 1.
                views.sendUserInput.setText((TextUtils
                        .isEmpty(config.sendUser)) ? config.user
                        : config.sendUser);
                views.sendPwdInput.setText((TextUtils
                        .isEmpty(config.sendPwd)) ? config.pwd
                        : config.sendPwd);
                views.sendPortInput.setText(String.valueOf(config.sendPort));
                views.sendSslItem.setChecked(config.sendSsl);
            }
            break;
            default:
                Logger.v("MailConfigActivity:kross", "updateView other protocol type: " + config.type);
                break;
        }

        if (getIntent().hasExtra("intent_key_mode")) {
            views.emailInput.setEnabled(false);
        } else {
            views.emailInput.setEnabled(false);
        }
        // Each tab gets the highlight background and the selected color only when config.type
        // matches it. A background resource of 0 clears the highlight from the other tabs.
        views.imapTab.setBackgroundResource(config.type == 1 ? 2131234674
                : 0);
        views.imapTab.setTextColor(config.type == 1 ? getResources()
                .getColor(2131101187)
                : getResources().getColor(2131101186));
        views.webTab.setBackgroundResource(config.type == 4 ? 2131234674
                : 0);
        views.webTab.setTextColor(config.type == 4 ? getResources()
                .getColor(2131101187)
                : getResources().getColor(2131101186));
        views.popTab.setBackgroundResource(config.type == 3 ? 2131234674
                : 0);
        views.popTab.setTextColor(config.type == 3 ? getResources()
                .getColor(2131101187)
                : getResources().getColor(2131101186));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed to the Gmail web login. A result without a "code" extra
        // closes the screen. Otherwise the returned address replaces config.emailAddress and
        // onResult(0) runs directly, without calling Auth.
        if (requestCode == 1) {
            if (data == null || !data.hasExtra("code")) {
                finish();
                return;

            } else {
                config.emailAddress = data.getStringExtra("mailaddr");
                onResult(0);
                return;
            }
        }
    }

    @Override
    public void finish() {
        // Every close path, including the top-bar back button and the failed Gmail login, applies
        // the exit animation after finishing.
        super.finish();
        ResourceUtil.applyExitAnimation(this);
    }

    @Override
    public void onClick(View v) {
        // Typed input is saved before switching tabs. Because applyProtocolDefaults rewrites
        // hosts from the email address, hosts typed by the user are still replaced.
        saveInputToConfig();
        // Clicks from any other view still save the form, reapply the defaults and redraw it
        // without changing the type.
        switch (v.getId()) {
            case 2131301235: {
                config.type = 1;
            }
            break;
            case 2131301236: {
                config.type = 3;
            }
            break;
            case 2131301234: {
                config.type = 4;
            }
            break;
            default:
                break;
        }
        applyProtocolDefaults(config);
        updateView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Applies the exit animation here and still passes the key on to the default handling.
            ResourceUtil.applyExitAnimation(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback from Auth, and also called directly with 0 after the Gmail login. Zero binds
     * config.emailAddress using the emailDiff computed at confirm, and the screen finishes once
     * the bind callback returns, whatever that callback reports. Codes 101 and 103 get their own
     * dialogs. Every other code gets a generic message, except code 2, which picks one by type.
     */
    @Override
    public void onResult(int errorCode) {
        Logger.d("MailConfigActivity:kross", "onResult errorCode: " + errorCode);
        if (errorCode == 0) {
            MailCheckHelper.fetchMailStatus();
            Logger.d("MailConfigActivity:kross", "onResult isdiff: " + emailDiff);
            // The progress indicator is not dismissed on this path; finishWithEmailBound closes
            // the dialog when the bind completes.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                    .SetEmailBind(config.emailAddress, 2, true, emailDiff, 0,
                            new SetUserEmailCallback(){

                                @Override
                                public void onResult(int curHostPrimaryAddr, int vid, String errmsg) {
                                    finishWithEmailBound();
                                }
                            });
        } else if (errorCode == 101) {
            dismissProgress();
            DialogUtil.showDialog(this,
                    ResourceUtil
                            .getString(2131829538),
                    ResourceUtil
                            .getString(2131829537),
                    getString(2131823994), null);
        } else if (errorCode == 103) {
            dismissProgress();
            DialogUtil.showDialog(this,
                    ResourceUtil
                            .getString(2131829539),
                    ResourceUtil
                            .getString(2131829536),
                    getString(2131823994), null);
        } else {
            dismissProgress();
            // Example: errorCode 2 with type 3 selects 2131829535. Code 2 with an unknown type, or
            // any code other than 2, keeps 2131829534.
            int message = 2131829534;
            if (errorCode == 2) {
                if (config.type == 1) {
                    message = 2131829532;
                } else if (config.type == 3) {
                    message = 2131829535;
                } else if (config.type == 4) {
                    message = 2131829531;
                }
            }
            DialogUtil.showDialog(this,
                    ResourceUtil
                            .getString(2131829538),
                    ResourceUtil.getString(message),
                    getString(2131823994), null);
        }
    }

    public void onTopBarViewButtonClicked(View topBarView, int buttonData) {
        // Button 1 is the back button and button 8 is the confirm button, both set up in
        // initViews.
        switch (buttonData) {
            case 1:
                Logger.v("MailConfigActivity:kross", "onTopBarViewButtonClicked back");
                finish();
                break;

            case 8:
                Logger.v("MailConfigActivity:kross", "onTopBarViewButtonClicked confirm");
                // The form is saved first so the duplicate check, the Gmail test and Auth all see
                // the current input.
                saveInputToConfig();

                //查重
                emailDiff = MailHelper.isDifferntEmail(config.emailAddress, null);

                // A host ending in gmail.com on either side routes to the web login instead of
                // Auth. Its result comes back through onActivityResult with request code 1.
                if ((config.sendHost != null && config.sendHost.endsWith("gmail.com"))
                        || (config.recvHost != null && config.recvHost.endsWith("gmail.com"))) {
                    setTheme(2131886117);
                    GoogleMailHelper.INSTANCE.startWebViewForGmailLogin(this, config.emailAddress, 1);
                } else {
                    showProgress(getString(2131829701));

                    Logger.d("MailConfigActivity:kross", "Auth isdiff: " + emailDiff);
                    // config is serialized at this moment, so later edits do not affect this
                    // request. The outcome arrives in this activity's onResult.
                    MailService.getService().Auth(MessageNano.toByteArray(config), emailDiff, 0, this);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Holds the views found once in initViews, so the other methods reach them without repeating
     * lookups.
     */
    final static class ViewHolder {
        TopBarView topBarView;

        TextView imapTab;

        TextView popTab;

        TextView webTab;

        EditText emailInput;

        EditText recvHostInput;

        EditText userInput;

        EditText pwdInput;

        EditText sendHostInput;

        EditText sendUserInput;

        EditText sendPwdInput;

        EditText recvPortInput;

        CommonItemView recvSslItem;

        EditText sendPortInput;

        CommonItemView sendSslItem;

        View accountSection;

        View recvSection;

        View sendSection;

        TextView titleText;

        View serverDomainLabel;

        View serverDomainHint;

        EditText serverDomainInput;

        private ViewHolder() {
        }
    }
}
