/*
 * Shows the font size settings page: bindView gets the fragment from the IMsg module, initLayout
 * sets a blank layout as the content view, and initView then switches to that fragment with the
 * launching intent, so the page relies on bindView running before initView.
 */
package com.tencent.wework.setting.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.msg.api.IMsg;

/**
 * 字体大小设置页
 */
public class SettingFontSizeActivity extends SuperActivity {
    private SuperFragment mCurrentFragment = null;


    @Override
    public void bindView() {
        super.bindView();
        mCurrentFragment = IMsg.get().initSettingFontSizeFragment();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_blank, null);
        setContentView(view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        changeToFragment(mCurrentFragment, getIntent());
    }
}
