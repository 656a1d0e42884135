/*
 * Hosts the common selection screen with a ConversationAtUserListFragment, built from the params
 * passed in, as its content.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

public class ConversationAtUserListActivity extends CommonSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new ConversationAtUserListFragment(this, params);
    }
}
