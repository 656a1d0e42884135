/*
 * Shows a department search fragment and places it in the same container view that it sets as the
 * fragment's container.
 */
package com.tencent.wework.contact.controller;

public class DepartmentSearchActivity extends CommonSearchActivity {
    @Override
    public void initView() {
        DepartmentSearchFragment f = new DepartmentSearchFragment();
        f.setFragmentContainer(2131303376);
        this.addFragment(f, 2131303376);
    }
}
