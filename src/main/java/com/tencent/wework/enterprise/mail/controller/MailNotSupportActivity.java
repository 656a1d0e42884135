/*
 * Shows a corporate mail address, taken from the mail service's corporate default or else from the
 * login user's info, and offers ways into the mail verification flow. Its labels and the actions
 * of its entry buttons change with whether that default is empty, and the second button appears
 * only in domestic builds. Launchers pass a request code through Extras.requestCodeKey.
 * onActivityResult compares child results against that code to open the received-mail list, and
 * separately forwards RESULT_OK for request code 3 before closing.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import unnamed.BuildFlags;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MailCheckHelper;
import unnamed.ResourceUtil;
import unnamed.UserInfo;

public class MailNotSupportActivity extends SuperActivity {
    private TopBarView mTopBarView;
    /**
     * Defaults to 1 and is replaced in onCreate from the intent extra, so start(), which sets no
     * extra, leaves 1. It is passed on to MailVerifyActivity and MailCheckHelper and matched in
     * onActivityResult.
     */
    private int requestCode = 1;

    private void initTopBar() {
        this.mTopBarView = (TopBarView) findViewById(R.id.cqg);
        this.mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int buttonId) {
                // Only button 1, set with an icon below, reacts, and it closes the screen.
                if (buttonId == 1) {
                    MailNotSupportActivity.this.finish();
                }
            }
        });
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.a_e));
    }

    public static void startForResult(Activity activity, int requestCode) {
        if (activity != null) {
            // Both launchers call GetCorpDefaultMail with a null callback before starting the
            // screen. The clear-top and single-top flags bring an existing instance forward,
            // clearing activities above it, instead of creating a second one.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail(null);
            Intent intent = new Intent(activity, MailNotSupportActivity.class);
            intent.putExtra(Extras.requestCodeKey, requestCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void start(Context context) {
        if (context != null) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail(null);
            Intent intent = new Intent(context, MailNotSupportActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning RESULT_OK under this screen's request code opens the received-mail
        // list and closes the screen; after start(), for example, code 1 with RESULT_OK does this.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            MailRecvMsgListActivity.startMailRecvMsgListActivity();
            finish();
        }
        // Request code 3 always closes the screen, and passes RESULT_OK back to the caller only
        // when the child succeeded.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aof);
        final TextView corpMailView = (TextView) findViewById(2131304352);
        String corpDefaultMail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail();
        Logger.d("mail_info", "onCreate defaultCorpMail", corpDefaultMail);
        // An empty default falls back to the login user's email: the value returned now is shown,
        // and the callback replaces it when it fires.
        if (!TextUtils.isEmpty(corpDefaultMail)) {
            corpMailView.setText(corpDefaultMail);
        } else {
            corpMailView.setText(MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfo(User user, UserInfo userInfo) {
                    corpMailView.setText(userInfo.email);
                }
            }).email);
        }
        if (getIntent() != null) {
            this.requestCode = getIntent().getIntExtra(Extras.requestCodeKey, 1);
        }
        TextView cannotFindEnterprise = (TextView) findViewById(R.id.ca4);
        // A non-empty default changes this entry's label; the same test drives the header texts
        // and the second button below.
        if (!TextUtils.isEmpty(corpDefaultMail)) {
            cannotFindEnterprise.setText(R.string.b6y);
        }
        cannotFindEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If corporate config 4 is editable, verification opens in mode 2. Otherwise an
                // action dialog offers to contact the administrator, acting only on the positive
                // button.
                if (ISetting.get().isCorpConfigEditable(4)) {
                    MailVerifyActivity.startForResult(MailNotSupportActivity.this, 2, MailNotSupportActivity.this.requestCode);
                } else {
                    DialogUtil.showActionDialog(MailNotSupportActivity.this, ResourceUtil.getString(R.string.b6m), ResourceUtil.getString(R.string.b6l), ResourceUtil.getString(R.string.b6i), ResourceUtil.getString(R.string.b6k), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                IEnterpriseMgr.get().onContactAdminiatratorEntryClicked(MailNotSupportActivity.this, 4, 0, ResourceUtil.getString(R.string.b6j), "");
                            }
                        }
                    });
                }
            }
        });
        // Header texts and the second button are set up only in domestic builds; with a default
        // mail, the second header line is cleared.
        if (BuildFlags.isDomesticBuild) {
            ((TextView) findViewById(R.id.cqe)).setText(!TextUtils.isEmpty(corpDefaultMail) ? R.string.b6c : 2131829601);
            ((TextView) findViewById(2131304353)).setText(!TextUtils.isEmpty(corpDefaultMail) ? "" : ResourceUtil.getString(2131829602));
            TextView qqImportBtn = (TextView) findViewById(R.id.bx6);
            if (!TextUtils.isEmpty(corpDefaultMail)) {
                qqImportBtn.setText(R.string.b6z);
            }
            qqImportBtn.setVisibility(View.VISIBLE);
            qqImportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a default mail, the button opens verification in mode 4. Without one,
                    // MailCheckHelper checks the mail status and picks the next screen itself,
                    // receiving the same request code.
                    if (!TextUtils.isEmpty(corpDefaultMail)) {
                        MailVerifyActivity.startForResult(MailNotSupportActivity.this, 4, MailNotSupportActivity.this.requestCode);
                    } else {
                        MailCheckHelper.checkMailSatusAndJump(MailNotSupportActivity.this, true, MailNotSupportActivity.this.requestCode);
                    }
                }
            });
        }
        initTopBar();
    }

    public static class Extras {
        public static String requestCodeKey = "request_code";
    }
}
