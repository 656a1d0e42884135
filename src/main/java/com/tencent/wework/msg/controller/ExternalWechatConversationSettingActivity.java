/*
 * Abstract base for these settings screens whose isWechatGroupInvite always returns false.
 */
package com.tencent.wework.msg.controller;

public abstract class ExternalWechatConversationSettingActivity extends GroupSettingWithExternalMemberActivity {

    @Override
    protected boolean isWechatGroupInvite() {
        return false;
    }

}
