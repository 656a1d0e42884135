/*
 * Common select screen that builds a VoipAddMemberSelectFragment from this activity and the given
 * select params.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

public class VoipAddMemberSelectActivity extends CommonSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new VoipAddMemberSelectFragment(this, params);
    }
}
