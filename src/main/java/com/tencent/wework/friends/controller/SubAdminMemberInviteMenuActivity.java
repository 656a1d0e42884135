/*
 * Reuses MemberInviteMenuActivity but hosts SubAdminMemberAddMenuFragment through createFragment,
 * and logs when its view is initialised.
 */
package com.tencent.wework.friends.controller;

import unnamed.Logger;

public class SubAdminMemberInviteMenuActivity extends MemberInviteMenuActivity {

    @Override
    protected MemberAddMenuFragment createFragment() {
        return new SubAdminMemberAddMenuFragment();
    }

    @Override
    public void initView() {
        super.initView();
        Logger.i("SubAdminMemberInviteMenuActivity", "initView");
    }
}
