/*
 * Common selection list for mail contacts that uses a MailContactListAdapter, takes its default
 * conversation from the params and turns the index bar on.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ContactListAdapter;
import unnamed.MailContactListAdapter;

public class ConversationMailContactSelectListFragment extends CommonSelectFragment {
    public ConversationMailContactSelectListFragment() {
    }

    public ConversationMailContactSelectListFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new MailContactListAdapter(getActivity());
    }

    @Override
    protected ConversationID getDefaultConversationId() {
        return toConversationId(this.params);
    }

    @Override
    protected boolean needsIndexBar() {
        return true;
    }
}
