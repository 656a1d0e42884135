/*
 * Reuses MemberAddMenuFragment but always answers true to isEnterpriseAdmin, and logs when its
 * view is initialised.
 */
package com.tencent.wework.friends.controller;

import unnamed.Logger;

public class SubAdminMemberAddMenuFragment extends MemberAddMenuFragment {

    @Override
    protected boolean isEnterpriseAdmin() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        Logger.i("SubAdminMemberAddMenuFragment", "initView");
    }
}
