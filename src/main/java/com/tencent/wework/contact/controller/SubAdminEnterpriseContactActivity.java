/*
 * Enterprise contact screen for a sub-administrator that differs from its parent only in building
 * a SubAdminVisibleContactListFragment bound to this activity as its list, and in logging
 * initView.
 */
package com.tencent.wework.contact.controller;

import unnamed.Logger;

public class SubAdminEnterpriseContactActivity extends EnterpriseContactActivity {

    @Override
    protected ContactListFragment createContactListFragment() {
        return new SubAdminVisibleContactListFragment(this);
    }

    @Override
    public void initView() {
        super.initView();

        Logger.log(TAG, "initView");
    }

    private static final String TAG = "SubAdminEnterpriseContactActivity";
}
