/*
 * Group member list for handing the admin role to another member. It hides the creator reported by
 * ConversationManager and the logged-in contact, turns a tap into a confirmation dialog and blocks
 * long presses. Confirming shows a progress dialog and calls transferAdmin with the member's
 * remote id. The callback dismisses the progress dialog, then shows a special dialog for error
 * 218, a failure toast for other errors, or on success sets a result, sends a CRM_ROOM_UPDATE
 * event, refreshes conversation data and finishes. Subclasses can change the texts, the postfix
 * and the success action through the protected hooks.
 */
package com.tencent.wework.msg.controller;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.UserInfo;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class GroupAdminTransformActivity extends GroupMemberActivity {
    @Override
    protected boolean shouldSkipMember(WwConversation.ConvMember member) {
        // A null member is left to the base rule. The creator reported by ConversationManager is
        // never listed.
        if (member == null)
            return super.shouldSkipMember(member);
        if (member.userRemoteId == ConversationManager.getInstance().getCreatorId()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean shouldSkipItem(IContactItem item) {
        // Items for the logged-in contact are reported as skipped, which keeps the current user
        // out of the candidates.
        return IContact.get().isLoginContact(item);
    }

    @Override
    protected void openMemberDetail(final IContactItem item) {
        showTransferConfirmDialog(item, "");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        /// 转让管理员，禁止长按操作
        return true;
    }

    /**
     * The message is a string resource formatted with the member's title, followed by the postfix
     * passed through StringUtil.toSafeString; openMemberDetail passes an empty postfix.
     */
    protected final void showTransferConfirmDialog(final IContactItem item, final String postfix) {
        if (item == null)
            return;
        final String title = item.formatTitle(new ConversationID(conversationId), UserInfo.getDisplayName(item.getUser()), true, false);
        final String content = ResourceUtil.getString(2131827934, title).concat(StringUtil.toSafeString(postfix));
        DialogUtil.showConfirmDialog(this, null, content, ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button starts the transfer; any other button
                                // does nothing here.
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                    doTransferAdmin(item);
                            }
                        });
    }

    /**
     * Returns a string resource id for the result toast, one value for success and one for
     * failure.
     */
    protected int getTransferResultText(boolean success) {
        return success ? 2131827937 : 2131827935;
    }

    /**
     * Default success action sets result code 1 for the caller; the callback runs it before
     * finish, so an override's result also reaches the caller.
     */
    protected void onTransferSuccess() {
        setResult(1);
    }

    protected String getTransferProgressText() {
        return ResourceUtil.getString(2131830960);
    }

    private void doTransferAdmin(final IContactItem item) {
        Logger.d("GroupAdminTransformActivity", "doTransferAdmin()");
        if (item == null)
            return;
        DialogUtil.showProgress(this, getTransferProgressText());
        ConversationManager.getInstance().transferAdmin(item.getUser().getInfo().remoteId, mTransferAdminCallback);
    }

    private ICommonConversationOperateCallback mTransferAdminCallback = new ICommonConversationOperateCallback() {
        @Override
        public void onResult(int errCode, Conversation conv, String errDesc) {
            Logger.d("GroupAdminTransformActivity", "mTransferAdminCallback->onResult:", errCode, errDesc);
            DialogUtil.dismissProgress(GroupAdminTransformActivity.this);
            // Error code 218 gets ConversationManager's room-limit dialog with the error
            // description instead of a toast; any other nonzero code gets the failure toast and
            // the screen stays open.
            final int errcode = errCode;
            if (errcode == 218) {
                ConversationManager.showCrmRoomLimitDialog(GroupAdminTransformActivity.this, errDesc);
            } else if (errcode != 0) {
                ToastUtil.showToast(getTransferResultText(false), 2);
            } else {
                ToastUtil.showToast(getTransferResultText(true), 1);
                // setResult runs before finish so the result is set when the activity closes.
                onTransferSuccess();
                ResourceUtil.getEventCenter().sendEvent("CRM_ROOM_UPDATE", 3, 0, 0, null);
                ConversationManager.getInstance().refreshData();
                finish();
            }
        }
    };

    @Override
    protected void updateTopBarButtons() {
        mTopBarView.setButton(2, 0, ResourceUtil.getString(2131827936));
        mTopBarView.setButton(16, 2131236457, 0);
    }
}
