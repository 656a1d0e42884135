/*
 * Hosts a CreateConversationSelectFragment. Before a conversation is created, it runs the shared
 * user check on the currently selected contacts.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.msg.api.IConversation$_CC;

public class CreateConversationSelectActivity extends CommonSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new CreateConversationSelectFragment(this, params);
    }

    @Override
    protected boolean checkUserForConversation(ICommonResultCallback callback) {
        return IConversation$_CC.get().checkUserForCreateConversation(this, getSelectedContacts(), null);
    }
}
