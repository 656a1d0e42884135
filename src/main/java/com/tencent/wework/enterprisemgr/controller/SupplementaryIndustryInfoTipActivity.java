/*
 * Shows the supplementary industry tip screen by setting its layout in initLayout, while the other
 * lifecycle hooks only hand off to SuperActivity, so the screen holds no data or behaviour of its
 * own.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;

/**
 * <p>企业完善资料 -- 选择所属行业和企业规模的底tip页<p/>
 * <p/>
 */
public class SupplementaryIndustryInfoTipActivity extends SuperActivity {


    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_supplementary_industry_info_tips);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
    }
}
