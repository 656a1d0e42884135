/*
 * CRM transfer screen where picking a member opens a confirmation dialog with its own text, a
 * successful transfer sets result code 2, and only failure swaps the result text.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.contact.api.IContactItem;

import unnamed.ResourceUtil;

public class GroupAdminTransformWithExitActivity extends GroupAdminTransformCrmActivity {

    @Override
    protected void openMemberDetail(IContactItem conversationItem) {
        super.showTransferConfirmDialog(conversationItem, ResourceUtil.getString(2131827938));
    }

    @Override
    protected void onTransferSuccess() {
        setResult(2);
    }

    @Override
    protected String getTransferProgressText() {
        return ResourceUtil.getString(2131824460);
    }

    @Override
    protected int getTransferResultText(boolean success) {
        return success ? super.getTransferResultText(success) : 2131824000;
    }
}
