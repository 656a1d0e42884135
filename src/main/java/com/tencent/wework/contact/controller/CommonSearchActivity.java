/*
 * Search screen that adds a CommonSearchFragment into one container view and also tells the
 * fragment that container's id.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.AbsCommonSearchActivity;

public class CommonSearchActivity extends AbsCommonSearchActivity {
    @Override
    public void initView() {
        final CommonSearchFragment commonSearchFragment = new CommonSearchFragment();
        commonSearchFragment.setFragmentContainer(2131303376);
        addFragment(commonSearchFragment, 2131303376);
    }
}
