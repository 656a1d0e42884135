/*
 * Common selection list that shows contacts through an AtUserListAdapter. It takes its default
 * conversation from the selection params by way of the inherited toConversationId.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.AtUserListAdapter;
import unnamed.ContactListAdapter;

public class ConversationAtUserListFragment extends CommonSelectFragment {
    public ConversationAtUserListFragment() {
    }

    public ConversationAtUserListFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        // The adapter is built on getActivity(), so it is created while the fragment is attached
        // to its activity.
        return new AtUserListAdapter(getActivity());
    }

    @Override
    protected ConversationID getDefaultConversationId() {
        return toConversationId(this.params);
    }
}
