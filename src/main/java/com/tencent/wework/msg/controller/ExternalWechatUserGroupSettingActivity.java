/*
 * Settings screen for a group with external wechat users. Tapping a contact opens the external
 * contact detail scoped to this conversation, and tapping the member reports the single user with
 * type 3. Both inviting and the add-member row depend on the two VideoDownloader group support
 * checks.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.VideoDownloader;

public class ExternalWechatUserGroupSettingActivity extends ExternalWechatConversationSettingActivity {

    @Override
    protected void openContactDetail(User user) {
        IContact.get().start_ExternalWechatContactFromConversationDetailActivity(this, user, 0, new UserSceneType(conversationId));
    }

    @Override
    protected void onExternalMemberClicked() {
        IContactManager.get().complaint(this, memberInfoView.getSingleUser(), 0L, 3);
    }

    @Override
    protected void openInviteMember() {
        // If neither support check passes, an unverified corp sees a warning, and a verified one a
        // dialog, instead of the invite screen.
        if (VideoDownloader.isWechatGroupSupported() || VideoDownloader.isSpecialWechatGroupSupported()) {
            super.openInviteMember();
        } else {
            if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                VideoDownloader.showUnverifiedCorpWarningForWechatGroup(this);
            } else {
                DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.bl3), ResourceUtil.getString(R.string.avm), null);
            }
        }
    }

    @Override
    protected void updateAddMemberItem() {
        super.updateAddMemberItem();
        // Uses the same check as openInviteMember, so the row looks disabled exactly when inviting
        // is refused.
        addMemberItem.setEnabledStyle(VideoDownloader.isWechatGroupSupported() || VideoDownloader.isSpecialWechatGroupSupported());
    }
}
