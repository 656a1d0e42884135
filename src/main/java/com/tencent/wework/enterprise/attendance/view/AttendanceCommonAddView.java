/*
 * Recycler list row showing an icon and a title between top and bottom dividers, inflated from one
 * layout by all three constructors. Callers set the title and the top divider's indent through
 * setData, toggle each divider's visibility, and dim the row through setEnable. It implements
 * ItemViewContract and exposes a public resId constant.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ItemViewContract;
import unnamed.LayoutUtil;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class AttendanceCommonAddView extends FrameLayoutForRecyclerItemView implements ItemViewContract {
    protected ImageView icon;
    protected TextView title;
    protected View topDivider;
    protected View bottomDivider;
    public static final int resId = 2131296956;

    public AttendanceCommonAddView(Context context){
        super(context);
        init();
    }
    public AttendanceCommonAddView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    public AttendanceCommonAddView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.vp, this, true);
        icon = (ImageView) findViewById(R.id.a7d);
        title = (TextView) findViewById(R.id.a7f);
        topDivider = findViewById(R.id.a7g);
        bottomDivider = findViewById(R.id.amn);
    }

    /**
     * Takes a View visibility constant and passes it straight to LayoutUtil for the bottom
     * divider.
     */
    public void setBottomDivider(int visibility)
    {
        LayoutUtil.setVisibility(this.bottomDivider, visibility);
    }

    /**
     * A row that can add indents its top divider by 15 dp, converted to pixels for the current
     * density; otherwise the divider starts flush at 0.
     */
    public void setData(String titleText, boolean canAdd)
    {
        this.title.setText(titleText);
        if (canAdd)
            ViewUtils.setMarginLeft(this.topDivider, ResourceUtil.dp2px(15.0F));
        else
            ViewUtils.setMarginLeft(this.topDivider, ResourceUtil.dp2px(0.0F));
    }

    /**
     * A disabled row draws icon and title at half opacity and disables the view itself through
     * FrameLayout's setEnabled; enabling restores full opacity.
     */
    public void setEnable(boolean enabled){
        if(enabled) {
            icon.setAlpha(1f);
            title.setAlpha(1);
            super.setEnabled(true);
        }else {
            icon.setAlpha(0.5f);
            title.setAlpha(0.5f);
            super.setEnabled(false);
        }
    }

    /**
     * Counterpart of setBottomDivider for the top divider; setData separately adjusts this
     * divider's left margin.
     */
    public void setTopDivider(int visibility)
    {
        LayoutUtil.setVisibility(this.topDivider, visibility);
    }
}
