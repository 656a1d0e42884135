/*
 * Tab view that left-aligns its title and lets callers change the title's gravity and size, and
 * the color applied when the selection state is set.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.view.Gravity;

import unnamed.ResourceUtil;

public class EnterpriseCustomerSingleSwitchTabView extends EnterpriseCustomerSwitchTabView {
    /**
     * Initialized only after the superclass constructors return. setTitleTextColor replaces it,
     * but the title picks the new color up only at the next setTabSelected, which reads
     * getTextColor.
     */
    private int mTextColor = ResourceUtil.getColor(2131099883);

    public EnterpriseCustomerSingleSwitchTabView(Context context) {
        super(context);
    }

    @Override
    protected int getTextColor() {
        return mTextColor;
    }

    @Override
    public void initView() {
        super.initView();
        mContentTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setCustomGravity(int gravity) {
        if (null != mContentTv) {
            mContentTv.setGravity(gravity);
        }
    }

    public void setTitleTextColor(int color) {
        mTextColor = color;
    }

    public void setTitleTextSize(int type, float size) {
        if (null != mContentTv) {
            mContentTv.setTextSize(type, size);
        }
    }

}
