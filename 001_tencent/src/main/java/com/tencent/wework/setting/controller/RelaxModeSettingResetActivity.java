package com.tencent.wework.setting.controller;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;

import unnamed.ViewUtil2;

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
        // This must run after super.refreshView. It hides every child of the root, then shows only
        // the top bar, the keyman tips toggle and the rest-mode item.
        super.refreshView();

        ViewUtil2.hideChildren(mRootView);
        ViewUtil2.show(mTopBarView);
        ViewUtil2.show(keymanTipsToggle);
        ViewUtil2.show(restModeView);
    }
}
