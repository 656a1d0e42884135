/*
 * Debug screen with one top bar: bindView finds the bar, initView sets its back button and title
 * and registers the activity as listener, and a left-button click hides the keyboard and finishes.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;

public class DebugCommonItemViewActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;

    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.topbar_back_bg, (String) null);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.setting_common_group_control_debug_title));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.signTopbarView);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here directly and null is returned instead of an inflated view.
        setContentView(R.layout.contacts_debug_common_item_view_activity);
        return null;
    }

    @Override
    public void initView() {
        // Relies on bindView having already assigned mTopBarView.
        initTopBarView();
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 is the back button set in initTopBarView; clicks on any other id are ignored.
        if (buttonId == 1) {
            ResourceUtil.hideSoftInput(this);
            finish();
        }
    }
}
