/*
 * A single-choice screen that picks one of three group head modes, numbered 0 to 2 and stored in
 * AppContext. initData loads the stored mode, setupListeners wires the three rows and draws their
 * icons, and each click stores the new mode, updates the field and redraws all three icons.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;

import unnamed.AppContext;

public class SettingTencentWorkCardActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;
    private CommonItemView mFirstOptionItem;
    private CommonItemView mSecondOptionItem;
    private CommonItemView mThirdOptionItem;
    /**
     * 0, 1 or 2, one per row in order; stays 0 until initData loads the stored value.
     */
    private int mGroupHeadMode = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingTencentWorkCardActivity.class);
    }

    private void setupListeners() {
        mFirstOptionItem.setOnClickListener(this);
        mSecondOptionItem.setOnClickListener(this);
        mThirdOptionItem.setOnClickListener(this);

        // Draws the icons from the mode loaded in initData, so it must run after initData.
        refreshRightIcons();
    }

    private void refreshRightIcons() {
        // When the mode is 0 to 2, exactly one row gets bl7 and the others c0n; for example, mode
        // 1 marks only the second row. A stored value outside that range leaves all three on c0n.
        mFirstOptionItem.setRightIconResource(mGroupHeadMode == 0 ? R.drawable.bl7 : R.drawable.c0n);
        mSecondOptionItem.setRightIconResource(mGroupHeadMode == 1 ? R.drawable.bl7 : R.drawable.c0n);
        mThirdOptionItem.setRightIconResource(mGroupHeadMode == 2 ? R.drawable.bl7 : R.drawable.c0n);
    }

    private void initTopBarView() {
        mTopBarView.setDefaultStyle(R.string.c0h);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.ez1);
        mFirstOptionItem = (CommonItemView) findViewById(R.id.cer);
        mSecondOptionItem = (CommonItemView) findViewById(R.id.dqz);
        mThirdOptionItem = (CommonItemView) findViewById(R.id.ceq);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mGroupHeadMode = AppContext.getInstance().getTencentGroupHeadMode();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.gl);

        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        setupListeners();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the same ids bindView looked up; each branch stores the mode first, then
        // updates the field the icons are drawn from.
        if (v.getId() == R.id.cer) {
            AppContext.getInstance().setTencentGroupHeadMode(0);

            mGroupHeadMode = 0;
            refreshRightIcons();
        } else if (v.getId() == R.id.dqz) {
            AppContext.getInstance().setTencentGroupHeadMode(1);

            mGroupHeadMode = 1;
            refreshRightIcons();
        } else if (v.getId() == R.id.ceq) {
            AppContext.getInstance().setTencentGroupHeadMode(2);

            mGroupHeadMode = 2;
            refreshRightIcons();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button id 1 closes the screen.
        if (buttonId == 1) {
            finish();
        }
    }
}
