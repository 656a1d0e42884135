/*
 * Customizes the group notification editor for external groups. initData reads whether the screen
 * came from enterprise group management and reads enterpriseGrpManageTicket. When that value is
 * empty, submitNotification uses the base flow. Otherwise it shows a progress dialog, sends the
 * update through ConversationManager with the value attached, and maps the callback's error code
 * to a result, an alert or a toast. Non-admins get a read-only presentation, and the at-all option
 * is always hidden.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;

public class ExternalGroupNotificationEditActivity extends GroupNotificationEditActivity {
    private boolean isFromEnterpriseGrpManage = false;
    private String enterpriseGrpManageTicket = "";

    @Override
    protected boolean needsClearConfirmation() {
        return true;
    }

    @Override
    protected String getConfirmMessage() {
        // A separate confirmation message is used only when the screen was opened from enterprise
        // group management by someone who is neither admin nor owner.
        if (isFromEnterpriseGrpManage && !ConversationManager.getInstance().isGroupAdmin() && !ConversationManager.getInstance().isGroupOwner()) {
            return ResourceUtil.getString(2131826305);
        }
        return ResourceUtil.getString(2131827907);
    }

    @Override
    protected void applyTopBarMode(int n) {

        // The extra defaults to true, and a missing intent also counts as editable. The requested
        // mode n survives only when editing is allowed and the user is a group admin; otherwise
        // mode 1 is applied.
        boolean load_now = true;
        Intent intent = getIntent();
        if (intent != null) {
            load_now = intent.getBooleanExtra("extra_key_can_edit_notification", true);
        }
        super.applyTopBarMode(
                load_now && ConversationManager.getInstance().isGroupAdmin() ? n : 1);
    }

    @Override
    protected void submitNotification(final String notification, boolean atAll) {
        Logger.d("ExternalGroupNotificationEditActivity", "doNotificationCommit():", notification);

        // Without an enterprise group management ticket the regular flow is used
        if (StringUtil.isEmpty(enterpriseGrpManageTicket)) {
            super.submitNotification(notification, atAll);
            return;
        }

        DialogUtil.showProgress(this, ResourceUtil.getString(2131832787));

        ConversationManager.getInstance().updateGroupNotification(notification, !atAll, new ICoversationOperateCallback() {
            public void onResult(int errCode, Conversation item) {

                Logger.d("ExternalGroupNotificationEditActivity", "doNotificationCommit()--onResult:",
                        Integer.valueOf(errCode), notification);

                // Dismissed before any branch, so the progress dialog closes on success and on
                // every error.
                DialogUtil.dismissProgress(ExternalGroupNotificationEditActivity.this);

                // Success hands the text back under extra_key_group_notification with RESULT_OK
                // and closes the screen. Codes 5103 and 48 get their own alert dialogs, and any
                // other nonzero code only shows a toast, leaving the editor open.
                if (errCode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_key_group_notification", notification);
                    ExternalGroupNotificationEditActivity.this.setResult(Activity.RESULT_OK, intent);
                    ExternalGroupNotificationEditActivity.this.finish();
                } else if (errCode == 5103) {
                    DialogUtil.showAlertDialog(ExternalGroupNotificationEditActivity.this, null, ResourceUtil.getString(2131827946),
                            ResourceUtil.getString(2131823745), null);
                } else if (48 == errCode) {
                    DialogUtil.showAlertDialog(ExternalGroupNotificationEditActivity.this, null, ResourceUtil.getString(2131828008),
                            ResourceUtil.getString(2131823994), null);
                } else {
                    ToastUtil.showToast(2131827905, 2);
                }

            }
        }, enterpriseGrpManageTicket);
    }

    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();

        // This runs after the base refresh, so non-admins lose the edit entry and get a different
        // tip.
        if (!ConversationManager.getInstance().isGroupAdmin()) {
            ViewUtils.hideView(editEntryView);
            tipTextView.setText(2131826646);
        }
    }

    @Override
    protected void refreshAtAllView() {
        // Replaces the base at-all handling, so the view is hidden in every state.
        atAllView.setVisibility(View.GONE);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        isFromEnterpriseGrpManage = getIntent().getBooleanExtra("extra_key_is_from_enterprise_grp_manage", false);
        // getStringExtra yields null when this extra is absent, and that value replaces the
        // field's initial value before submitNotification tests it.
        enterpriseGrpManageTicket = getIntent().getStringExtra("extra_key_enterprise_grp_manage_ticket");
    }

}
