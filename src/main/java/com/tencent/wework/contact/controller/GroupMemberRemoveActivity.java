/*
 * Selection screen for removing group members, whose list comes from GroupMemberRemoveFragment.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

/**
 * 群管理员操作,移除群成员列表选择
 */
public class GroupMemberRemoveActivity extends CommonSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new GroupMemberRemoveFragment(this, params);
    }
}
