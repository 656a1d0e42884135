/*
 * Mail contact selection screen that differs from its parent only by creating the fragment that
 * hides weixin-xid users.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

public class ExternalGroupSendMailSelectActivity extends ConversationMailContactSelectListActivity {

    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new ExternalGroupSendMailSelectFragment(this, params);
    }
}
