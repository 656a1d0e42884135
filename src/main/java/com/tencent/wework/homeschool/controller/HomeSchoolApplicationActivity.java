/*
 * Hosts HomeSchoolApplicationMainFragment: initLayout installs the content view itself, and
 * initView shows the fragment with the activity's launch intent. The fragment is created once and
 * then reused on later calls.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

public class HomeSchoolApplicationActivity extends SuperActivity {
    private HomeSchoolApplicationMainFragment mainFragment = null;

    private void showMainFragment() {
        // Created lazily so that repeated calls switch back to the same fragment instance.
        if (this.mainFragment == null) {
            this.mainFragment = new HomeSchoolApplicationMainFragment();
        }
        changeToFragment(this.mainFragment, getIntent());
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493065);
        // The layout is installed by setContentView above, not returned to the caller.
        return null;
    }

    @Override
    public void initView() {
        showMainFragment();
    }

    @Override
    public void bindView() {
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
    }
}
