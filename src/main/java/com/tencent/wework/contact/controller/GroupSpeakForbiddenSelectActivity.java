/*
 * Selection screen for choosing group members to mute; createFragment returns a
 * GroupSpeakForbiddenSelectFragment built with its no-argument constructor.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import kotlin.Metadata;

/**
 * 群聊禁言成员选择页面
 */
@Metadata
public final class GroupSpeakForbiddenSelectActivity extends
        com.tencent.wework.contact.controller.CommonSelectActivity {

    @Override
    protected CommonSelectFragment createFragment(
            CommonSelectFragment_CommonSelectParams params) {
        return new GroupSpeakForbiddenSelectFragment();
    }
}
