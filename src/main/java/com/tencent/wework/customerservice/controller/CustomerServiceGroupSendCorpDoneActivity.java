/*
 * Shows a completion screen whose close button finishes the activity, with the same pair of
 * transition animations applied when the layout is set and when the activity finishes.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ResourceUtil;

/**
 * 企业群发完成界面
 */
public class CustomerServiceGroupSendCorpDoneActivity extends SuperActivity {

    private TextView closeButton;

    @Override
    public void bindView() {
        closeButton = (TextView) findViewById(2131298026);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit uses this pair rather than the default
        // transition.
        overridePendingTransition(2130772015, 2130772012);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {

    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493002);
        overridePendingTransition(2130772015, 2130772012);

        // Returns null because setContentView has already installed the layout.
        return null;
    }

    @Override
    public void initView() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760));
    }
}
