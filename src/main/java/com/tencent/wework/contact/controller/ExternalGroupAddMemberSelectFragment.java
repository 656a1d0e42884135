/*
 * Add-member selection fragment for external groups that lists members through
 * ExternalGroupContactAdapter. The public no-argument constructor is what Android needs to
 * re-create a fragment. createSubFragment builds deeper levels with the same activity and params,
 * so nested pages keep this subclass and its adapter.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import unnamed.ContactListAdapter;
import unnamed.ExternalGroupContactAdapter;

public class ExternalGroupAddMemberSelectFragment extends AddMemberSelectFragment<ExternalGroupContactAdapter> {
    public ExternalGroupAddMemberSelectFragment() {

    }

    public ExternalGroupAddMemberSelectFragment(SuperActivity activity,
                                                CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new ExternalGroupContactAdapter(getActivity());
    }

    @Override
    protected CommonSelectFragment createSubFragment() {
        return new ExternalGroupAddMemberSelectFragment(activity, params);
    }
}
