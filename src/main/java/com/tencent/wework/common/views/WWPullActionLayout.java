/*
 * Uses a WwPullActionView as the refresh header of the pull-to-refresh layout. createRefreshView
 * reads a layout resource from the XML attributes, builds the action view from it and keeps a
 * reference, and setActionListener forwards a listener to that view.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;

import unnamed.StyleableAttrs;

/**
 * 结合Action显示的下拉刷新控件
 *
 */
public class WWPullActionLayout extends com.tencent.wework.common.views.WWPullRefreshLayout {

    int mActionViewResId = 0;
    WwPullActionView mActionView;

    public WWPullActionLayout(Context context) {
        super(context);
    }

    public WWPullActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createRefreshView(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.WWPullActionLayout);

        // Attribute index 0 selects the action view's layout; if it is absent, a default layout
        // resource is used.
        mActionViewResId = a.getResourceId(0, R.layout.wy);

        a.recycle();

        mActionView = new WwPullActionView(getContext(), mActionViewResId);
        return mActionView;
    }

    public void setActionListener(WwPullActionView.ActionListener l) {
        // A listener set before createRefreshView has built mActionView is dropped.
        if (null != mActionView) {
            mActionView.setActionListener(l);
        }
    }
}
