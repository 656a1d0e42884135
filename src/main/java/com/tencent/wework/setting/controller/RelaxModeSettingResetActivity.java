/*
 * A variant of the reset settings screen that shows only the rest-mode item, next to the top bar
 * and keymanTipsToggle.
 */
package com.tencent.wework.setting.controller;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class RelaxModeSettingResetActivity extends SettingResetActivity {

    private ViewGroup mRootView;
    private View restModeView;

    @Override
    public void bindView() {
        super.bindView();

        mRootView = (ViewGroup) findViewById(R.id.activity_setting_reset_root);
        restModeView = findViewById(R.id.activity_setting_reset_rest_mode_item);
    }

    @Override
    public void refreshView() {
        super.refreshView();

        // After the parent refresh, all children of the root are hidden; then the three views are
        // shown again.
        ViewUtils.hideChildren(mRootView);
        ViewUtils.show(mTopBarView);
        ViewUtils.show(keymanTipsToggle);
        ViewUtils.show(restModeView);
    }
}
