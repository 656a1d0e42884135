/*
 * Shows the static layout fa under a top bar that has a drawable on button 1 and a text title on
 * button 2, and closes when button 1 is pressed.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;

public class SettingThirdPartAuthTipActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.ez1);
    }

    /**
     * No data is loaded for this screen.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.fa);

        return null;
    }

    @Override
    public void initView() {
        // Button 2 holds text only (drawable 0), while button 1 holds only a drawable.
        mTopBarView.setButton(1, R.drawable.g9, 0);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.c0j));
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            finish();
        }
    }
}
