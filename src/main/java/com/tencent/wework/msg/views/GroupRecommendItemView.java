/*
 * A list row with a title and a divider, built in the same order as the header row: inflate, bind,
 * then initView. initView sets the defaults: a visible divider with an inset left margin. Callers
 * can hide the divider with setDividerVisible or run it to the left edge with setTitleDividerWide.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class GroupRecommendItemView extends RelativeLayout {

    private TextView mTitleTv;
    private View dividerView = null;

    public GroupRecommendItemView(Context context) {
        super(context);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void bindView() {
        this.mTitleTv = ((TextView) findViewById(2131304482));
        this.dividerView = findViewById(2131304507);
    }

    public void setDividerVisible(boolean visible) {
        if (visible) {
            this.dividerView.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the divider's space, so the row height does not change
        // when it is hidden.
        this.dividerView.setVisibility(View.INVISIBLE);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131494553, this);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return null;
    }

    public void initView() {
        setDividerVisible(true);
        setTitleDividerWide(false);
    }

    public void setTitle(CharSequence title) {
        this.mTitleTv.setText(title);
    }

    public void setTitleDividerWide(boolean wide) {
        if (this.dividerView == null) {
            return;
        }

        // The cast requires the divider's parent to supply margin-aware layout params.
        MarginLayoutParams layoutParams = (MarginLayoutParams) this.dividerView.getLayoutParams();
        if (wide) {
            // Wide means a zero left margin, so the divider starts at the left edge; the return
            // skips the inset below.
            layoutParams.leftMargin = 0;
            return;
        }
        // A non-wide divider is inset by a dimension resource; initView applies this as the
        // default.
        layoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131166341);
    }
}
