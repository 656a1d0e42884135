/*
 * Search screen that reads the group id from the launching intent and hosts the group search
 * fragment. The id is 0 when there is no intent or no extra. The fragment reads groupId back from
 * this activity.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.R;

public class ExternalContactGroupSearchActivity extends CommonSearchActivity {
    public long groupId = 0;
    @Override
    public void initView() {
        if (getIntent() != null) {
            groupId = getIntent().getLongExtra("key_group_id", 0);
        }
        ExternalContactGroupSearchFragment fragment = new ExternalContactGroupSearchFragment();
        fragment.setFragmentContainer(R.id.shadow_container);
        addFragment(fragment, R.id.shadow_container);
    }
}
