/*
 * Shows the mail entry screen with compose, mail-list and bound-account rows. checkMailAccess runs
 * from onCreate, onStart and onResume, so a fresh launch runs it three times. Each run closes the
 * screen when MailHelper reports mail as invalid, fills the account row, and, unless
 * BuildFlags.emailTypeCheckDisabled is set, asks the department service for the email type of the
 * logged-in account.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.GetEmailTypeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import unnamed.BuildFlags;
import unnamed.ConversationCallback;
import unnamed.MailHelper;
import unnamed.ResourceUtil;

public class MailEntranceActivity extends SuperActivity {
    private View composeButton = null;
    private View mailListEntry = null;
    private TopBarView mTopBarView = null;
    /**
     * One listener serves all three rows. Compose and list are matched by reference to the fields
     * set in onCreate; the account row is matched by id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == composeButton) {
                ComposeMailActivity.openCompose(MailEntranceActivity.this, null);
            } else if (v == mailListEntry) {
                // Requests the special conversation keyed (3, 10004L), the same key the settings
                // fragment hides after an unbind, then opens its message list with the returned
                // id. errorCode is not checked.
                IConversation.get().createSpecialConversation(3, 10004L, new ConversationCallback() {
                    @Override
                    public void onConversationCreated(int errorCode, long conversationId) {
                        IMsg.get().startMailMessageListActivity(conversationId);
                    }
                });
            } else if (v.getId() == R.id.mail_entrance_list_acount_name) {
                // 跳轉到郵件綁定相關的頁面
                MailAccountActivity.start(MailEntranceActivity.this);
            }
        }
    };

    private void checkMailAccess() {
        try {
            if (!MailHelper.isMailValid()) {
                finish();
                return;
            }

            CommonItemView nameItemView = (CommonItemView) findViewById(R.id.mail_entrance_list_acount_name);
            nameItemView.setBlackTitle(MK.service(IAccount.class).getLoginUserInfo(null).account);
            nameItemView.setArrowVisible(true);
            nameItemView.setVisibility(View.VISIBLE);
            nameItemView.setOnClickListener(mOnClickListener);

            if (!BuildFlags.emailTypeCheckDisabled) {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetEmailType(MK.service(IAccount.class).getLoginUserInfo(null).account, new GetEmailTypeCallback() {
                    @Override
                    public void onResult(int errCode, int emailType, String corpId) {
                        // A failed lookup leaves the screen open. Only a successful result with a
                        // type other than 1 opens the not-supported screen and closes this one.
                        if (errCode != 0)
                            return;

                        switch (emailType) {
                            case 1:
                                break;
                            default:
                                // 非企业邮箱时跳转到不支持页面
                                MailNotSupportActivity.start(MailEntranceActivity.this);
                                finish();
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private void initTopBar() {
        mTopBarView = (TopBarView) findViewById(R.id.topbar);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            public void onTopBarViewButtonClicked(View v, int buttonId) {
                if (buttonId == 1) {
                    finish();
                }
            }
        });
        // Button 1 is the back arrow handled by the listener above; button 2 carries the title.
        mTopBarView.setButton(1, R.drawable.topbar_return_item_bg, null);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.mail_entrance_settings));
    }

    /**
     * Only forwards to the superclass; this screen starts nothing for result itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_entrance_activity);
        composeButton = findViewById(R.id.mail_entrance_list_compose);
        mailListEntry = findViewById(R.id.mail_entrance_list_mail_list);
        composeButton.setOnClickListener(mOnClickListener);
        mailListEntry.setOnClickListener(mOnClickListener);
        initTopBar();

        checkMailAccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-run on every return to the foreground, so the screen closes if mail has become
        // invalid while it was hidden.
        checkMailAccess();
    }

    @Override
    public void onStart() {
        super.onStart();
        checkMailAccess();
    }
}
