/*
 * Member selection list that uses a VoipSelectListAdapter, takes its default conversation from the
 * params and leaves out inner customer-service users. Sub-levels are built as this same class, so
 * they keep the adapter and the filter.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ContactListAdapter;
import unnamed.VoipSelectListAdapter;

public class ConversationVoipSelectListFragment extends MemberSelectFragment {
    public ConversationVoipSelectListFragment() {
    }

    public ConversationVoipSelectListFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new VoipSelectListAdapter(getActivity());
    }

    @Override
    protected CommonSelectFragment createSubFragment() {
        return new ConversationVoipSelectListFragment(this.activity, this.params);
    }

    @Override
    protected ConversationID getDefaultConversationId() {
        return toConversationId(this.params);
    }

    @Override
    protected boolean isItemVisible(ContactItem item, boolean ignoreCheck) {
        boolean idVisible;
        if (item == null || item.getUser() == null) {
            idVisible = true;
        } else {
            idVisible = !User.isInnerCustomerServer(item.getUser().getRemoteId());
        }
        if (!idVisible || !super.isItemVisible(item, ignoreCheck)) {
            return false;
        }
        return true;
    }
}
