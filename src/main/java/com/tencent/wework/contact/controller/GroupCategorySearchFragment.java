/*
 * Selection fragment that differs from CommonSelectFragment only in its list adapter, a
 * CategorySearchAdapter bound to the host activity.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import unnamed.ContactListAdapter;
import unnamed.CategorySearchAdapter;

public class GroupCategorySearchFragment extends CommonSelectFragment {

    /**
     * No-argument constructor, kept alongside the two-argument one that
     * GroupCategorySearchActivity uses.
     */
    public GroupCategorySearchFragment() {
        super();
    }

    public GroupCategorySearchFragment(SuperActivity aty, CommonSelectFragment_CommonSelectParams params) {
        super(aty, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new CategorySearchAdapter(getActivity());
    }
}
