/*
 * Shows the function settings page with two rows, remind and relax, each with its own red point.
 * Clicking a row clears that row's red point, opens the matching page, and refreshes both red
 * points. onPause marks the parent "rp.setting.function" key read. Both row keys are registered
 * with the superclass through mSuperSettingCanShowRedItem.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;

import unnamed.ViewUtils;
import unnamed.AppContext;

public class SettingAppActivity extends SuperActivity implements OnClickListener, OnTopBarButtonClickListener {
    protected String[] redItemKeys;
    private TopBarView mTopBarView = null;
    private CommonItemView remindItem = null;
    private CommonItemView relaxItem = null;

    public SettingAppActivity() {
        redItemKeys = new String[]{"rp.setting.function.remind", "rp.setting.function.relax"};
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(2131304652);
    }

    /**
     * The rows are looked up here, not in bindView, so they are null until initView runs;
     * refreshRedPoint depends on this lookup having happened.
     */
    private void initItems() {
        remindItem = (CommonItemView) findViewById(2131303704);
        relaxItem = (CommonItemView) findViewById(2131303705);
        // Click listeners are attached by id inside the container view, so only these two ids
        // reach onClick.
        ViewUtils.setOnClickListeners(findViewById(2131303211), this, new int[]{2131303704, 2131303705});

        refreshRedPoint();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mSuperSettingCanShowRedItem = redItemKeys;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495678);
        return null;
    }

    private void closePage() {
        finish();
    }

    @Override
    public void initView() {
        initTopBarView();
        initItems();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131832223);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The red point is marked clicked before navigating, so the refresh at the end of onClick
        // already hides it.
        if (id == 2131303704) {
            AppContext.getRedPointManager().setItemRedClicked("rp.setting.function.remind");
            RemindSetingActivity.start(this, 16);
        } else if (id == 2131303705) {
            AppContext.getRedPointManager().setItemRedClicked("rp.setting.function.relax");
            startActivity(new Intent(this, SettingResetActivity.class));
        }

        refreshRedPoint();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        if (buttonId == 1) {
            closePage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        markRedRead("rp.setting.function");
    }

    /**
     * Each row's visibility is read independently from the red-point manager, so clearing one key
     * leaves the other row's red point unchanged.
     */
    @Override
    public void refreshRedPoint() {
        remindItem.setRedPointVisible(AppContext.getRedPointManager().isShowItemRed("rp.setting.function.remind"));
        relaxItem.setRedPointVisible(AppContext.getRedPointManager().isShowItemRed("rp.setting.function.relax"));
    }
}
