/*
 * Configures the group settings screen for an inner customer service staff conversation, building
 * on GroupSettingActivity. After the base class initializes or updates its views,
 * refreshSettingViews forces the call and collection items visible and hides the robot and
 * document items, so these choices override whatever the base set. Adding members opens a
 * multi-select contact picker with request code 100, in which current members and the login user
 * are disabled. Tapping a member opens a contact detail screen with request code 102, scoped to
 * this conversation.
 */
package com.tencent.wework.msg.controller;

import android.view.View;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;

public class InnerCustomerServiceStaffGroupSettingActivity extends GroupSettingActivity {

    /**
     * Applies the fixed visibility for this conversation type; it runs at the end of initView and
     * updateView, so a base-class refresh cannot leave these four items in another state.
     */
    private void refreshSettingViews() {
        ViewUtils.setVisibility(this.callItem, View.VISIBLE);
        ViewUtils.setVisibility(this.collectionConversationItem, View.VISIBLE);
        ViewUtils.hide(this.robotItem);
        ViewUtils.hide(this.documentItem);
    }

    @Override
    protected boolean isWechatGroupInvite() {
        return false;
    }

    @Override
    protected void doGroupAddMember() {
        // Builds the picker parameters step by step; the launch at the end hands them to
        // ISelectFactory to get the intent.
        CommonSelectFragment_CommonSelectParams activityParamsForSelect = new CommonSelectFragment_CommonSelectParams();
        activityParamsForSelect.maxSelectCount = 9999;
        activityParamsForSelect.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        activityParamsForSelect.multiSelect = true;
        activityParamsForSelect.supportSearch = true;
        activityParamsForSelect.departmentCanBeSelected = true;
        activityParamsForSelect.title = ResourceUtil.getString(R.string.co3);
        // This later assignment is the limit in force, and the exceed-limit text on the next line
        // is formatted with it, so a user trying to pick more than 2000 sees that same number.
        activityParamsForSelect.maxSelectCount = 2000;
        activityParamsForSelect.maxSelectExceedLimitText = ResourceUtil.getString(R.string.d4p, activityParamsForSelect.maxSelectCount);
        activityParamsForSelect.itemFilterType = 64;
        List<WwConversation.ConvMember> conversationMembers = ConversationManager.getInstance().getConversationMembers();
        // A set, so a member listed twice, or a login user who is also a member, yields a single
        // disabled id.
        Set hashSet = new HashSet();
        int i = 0;
        while (i < ResourceUtil.size(conversationMembers)) {
            WwConversation.ConvMember convMember = conversationMembers.get(i);
            // Null entries in the member list are skipped rather than adding a null id.
            if (convMember != null) {
                hashSet.add(convMember.userRemoteId);
            }
            i++;
        }
        // current members and the login user are already in the group
        hashSet.add(MK.service(IAccount.class).getLoginUserId());
        activityParamsForSelect.disabledItemIds = ResourceUtil.toLongArray(hashSet);
        activityParamsForSelect.disableExistingUsers = true;
        activityParamsForSelect.selectMode = 2;
        activityParamsForSelect.closeAfterSelect = true;
        startActivityForResult(ISelectFactory.get().obtainIntent(this, activityParamsForSelect), 100);
    }

    @Override
    protected void openContactDetail(User user) {
        // Opens the member's detail with request code 102, carrying a UserSceneType built from
        // conversationId.
        IContact.get().startByFriendType_ContactDetailActivity(this, user, 102, -1, false, new UserSceneType(this.conversationId));
    }

    @Override
    public void initView() {
        super.initView();
        Logger.info("InnerCustomerServiceStaffGroupSettingActivity", "initView");
        refreshSettingViews();
    }

    @Override
    protected void updateView() {
        super.updateView();
        refreshSettingViews();
    }
}
