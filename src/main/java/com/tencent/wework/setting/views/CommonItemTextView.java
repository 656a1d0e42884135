/*
 * Small caption text between item groups. initData reads a style index from styled attributes, and
 * initView applies base padding, color and a 13sp size, then a preset: 1 header, 2 footer, 3
 * center, any other value none. The public style setters can be called later to switch presets;
 * most keep the current horizontal padding and change only vertical padding and gravity.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ResourceUtil;
import unnamed.AttrIds;

public class CommonItemTextView extends ConfigurableTextView {
    /**
     * Computed once per class, 5dp and 10dp in pixels.
     */
    private static final int smallPadding = ResourceUtil.dip2px(5);
    private static final int largePadding = ResourceUtil.dip2px(10);

    private int mGravity = 0;


    public CommonItemTextView(Context context) {
        super(context);
    }

    public CommonItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.commonItemTextView);
        int n = a.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                mGravity = a.getInt(attr, 0);
            }
        }
        a.recycle();
    }

    @Override
    public void initView() {
        super.initView();

        int padding = ResourceUtil.getDimensionPixelSize(R.dimen.rd);
        int parddingVertical = ResourceUtil.dip2px(5);
        // Horizontal padding from a dimension resource; 5dp top and bottom.
        setPadding(padding, parddingVertical, padding, parddingVertical);
        setTextColor(ResourceUtil.getColor(R.color.a3x));
        setTextSize(13);

        // Header and footer mirror each other: header gives 10dp top and 5dp bottom, footer 5dp
        // top and 10dp bottom.
        switch (mGravity) {
            case 1:
                setHeaderStyle();
                break;
            case 2:
                setFooterStyle();
                break;
            case 3:
                setCenterStyle();
                break;
        }
    }

    public void setAppLinearPresentSectionStyle() {
        setPadding(getPaddingLeft(), smallPadding, getPaddingRight(), smallPadding);
        setGravity(Gravity.LEFT);
    }

    /**
     * Changes only size and color; padding and gravity stay as they were.
     */
    public void setAppLinearStyle() {
        setTextSize(12);
        setTextColor(ResourceUtil.getColor(R.color.a3x));
    }

    public void setCenterStyle() {
        // Zeroes the horizontal padding as well, unlike the other presets.
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.CENTER);
    }

    public void setFooterButtonStyle() {
        // 40dp above and 20dp below the text.
        setPadding(this.getPaddingLeft(), ResourceUtil.dip2px(40), this.getPaddingRight(), ResourceUtil.dip2px(20));
        setGravity(Gravity.CENTER);
    }

    public void setFooterStyle() {
        setPadding(this.getPaddingLeft(), smallPadding, this.getPaddingRight(), largePadding);
        setGravity(Gravity.LEFT);
    }

    public void setHeaderStyle() {
        setPadding(this.getPaddingLeft(), largePadding, this.getPaddingRight(), smallPadding);
        setGravity(Gravity.LEFT);
    }
    /**
     * vp is in pixels, as setPadding expects.
     */
    public void setVerticalCenterStyle(int vp) {
        setPadding(this.getPaddingLeft(), vp, this.getPaddingRight(), vp);
        setGravity(Gravity.LEFT);
    }
}
