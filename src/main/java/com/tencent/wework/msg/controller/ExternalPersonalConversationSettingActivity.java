/*
 * Settings screen for a personal conversation with an external member, where tapping the member
 * reports that single user with type 3.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.contact.api.IContactManager;

public class ExternalPersonalConversationSettingActivity extends GroupSettingWithExternalMemberActivity {

    @Override
    protected void onExternalMemberClicked()
    {
        IContactManager.get().complaint(this, memberInfoView.getSingleUser(), 0L, 3);
    }

}
