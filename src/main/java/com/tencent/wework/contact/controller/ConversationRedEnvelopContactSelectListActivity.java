/*
 * Hosts the common selection screen with a ConversationRedEnvelopContactSelectListFragment built
 * from the given params.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

public class ConversationRedEnvelopContactSelectListActivity extends CommonSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new ConversationRedEnvelopContactSelectListFragment(this, params);
    }
}
