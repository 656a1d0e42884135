/*
 * Add-member selection fragment that changes only the list adapter: it supplies the whole-staff
 * contact adapter, while selection behaviour comes from the parent fragment.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import unnamed.ContactListAdapter;
import unnamed.WholeStaffContactListAdapter;

public class WholeStaffAddMemberSelectFragment extends AddMemberSelectFragment {

    /**
     * Android needs a no-argument constructor to re-create a fragment on restore; this one leaves
     * setup to the parent.
     */
    public WholeStaffAddMemberSelectFragment() {

    }

    public WholeStaffAddMemberSelectFragment(SuperActivity superActivity, CommonSelectFragment_CommonSelectParams params) {
        super(superActivity, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        // Built from the fragment's current activity, so it must be called while the fragment is
        // attached.
        return new WholeStaffContactListAdapter(getActivity());
    }
}
