/*
 * Extends the staff group setting screen for a customer service group conversation. After the base
 * class binds and sets up its views, the screen shows a chat-record entry, but only when four
 * checks pass: the conversation exists, it belongs to an inner customer service user, it is a
 * customer service group, and it has messages enabled. The inherited email row is hidden in every
 * case. Tapping the entry opens the history conversation list for this group. Member lists and
 * contact details are sent to the customer-service screens instead.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.foundation.model.User;

import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.InnerCustomerServiceManager;
import unnamed.Logger;
import unnamed.ViewUtils;

public class InnerCustomerServiceGroupSettingActivity extends InnerCustomerServiceStaffGroupSettingActivity implements View.OnClickListener {

    /**
     * Found in bindView; made visible and given a click listener only when initView's four checks
     * pass.
     */
    protected View chatRecordEntry;

    @Override
    public void bindView() {
        super.bindView();
        // Looked up after super.bindView(), so the inherited views are bound first; initView reads
        // this field.
        this.chatRecordEntry = findViewById(R.id.ac9);
    }

    @Override
    protected Intent buildMemberListIntent() {
        // Keeps the extras the base class built and changes only the target class; a null intent
        // from the base is returned unchanged.
        Intent intent = super.buildMemberListIntent();
        if (intent != null) {
            intent.setClass(this, InnerCustomerServiceGroupMemberActivity.class);
        }
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.info("InnerCustomerServiceGroupSettingActivity", "initView");
        final ConversationItem conversation = ConversationManager.getInstance().getConversation(this.conversationId);
        // The null check comes first, so the later calls never run on a missing conversation.
        if(conversation != null
                && InnerCustomerServiceManager.isInnerCustomerService(conversation.getServiceUserId())
                && conversation.isCustomerServiceGroup()
                && conversation.isMessageEnabled())
        {
            ViewUtils.show(this.chatRecordEntry);
            this.chatRecordEntry.setOnClickListener(this);
        }
        // emailItem is inherited from the base screen and is hidden here whatever the checks above
        // decided.
        ViewUtils.hide(emailItem);
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        // Only the chat-record entry is handled here; clicks from other views are ignored.
        if (id == R.id.ac9) {
            navigateToChatRecord();
        }
    }

    private void navigateToChatRecord() {
        Logger.info("InnerCustomerServiceGroupSettingActivity", "navToChatRecord");
        InnerCustomerServiceHistoryConversationListActivity.Param param = new InnerCustomerServiceHistoryConversationListActivity.Param();
        param.groupId = this.conversationId;
        InnerCustomerServiceHistoryConversationListActivity.start(this, param);
    }

    @Override
    protected void openContactDetail(User user) {
        // Passes this conversation id in the UserSceneType so the contact detail opens in the
        // scene of this group.
        IContact$_CC.get().startByFriendType_ContactDetailActivity(this, user, 102, -1, false, new UserSceneType(this.conversationId));
    }
}
