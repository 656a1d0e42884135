/*
 * Search screen that only hosts a GroupSavedSearchFragment in the activity body.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.R;

public class GroupSavedSearchActivity extends CommonSearchActivity{
    @Override
    public void initView() {
        GroupSavedSearchFragment groupSavedSearchFragment = new GroupSavedSearchFragment();
        groupSavedSearchFragment.setFragmentContainer(R.id.activity_body);
        addFragment(groupSavedSearchFragment, R.id.activity_body);
    }
}
