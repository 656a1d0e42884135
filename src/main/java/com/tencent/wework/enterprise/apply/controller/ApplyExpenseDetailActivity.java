/*
 * Activity that overrides the SuperActivity setup hooks without adding behaviour: initData defers
 * to the superclass, initLayout returns null without setting content, and bindView and initView do
 * nothing.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

public class ApplyExpenseDetailActivity extends SuperActivity {

    @Override
    public void bindView() {
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void initView() {

    }
}
