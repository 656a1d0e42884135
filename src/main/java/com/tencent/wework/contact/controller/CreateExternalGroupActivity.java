/*
 * Sets the content layout itself in initLayout, returning null, and binds the top bar in bindView
 * after the base binding. initData and initView only call through to SuperActivity, and onClick
 * has no body.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

public class CreateExternalGroupActivity extends SuperActivity implements View.OnClickListener {
    private TopBarView mTopBarView;

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131492991);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
    }
}
