/*
 * A tab for a title bar: a title whose color swaps with a selected indicator, an optional dot, and
 * an optional one-pixel divider drawn over the children at the right edge. The constructor runs
 * initData, initLayout, bindView and initView in that order, so the views exist before any setter
 * uses them. The unread count always reads as 0, and setUnreadNumber and setImage do nothing.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class TopTitleTabView extends CommonTabView {
    private View dotView;
    private TextView mContentTv = null;
    private View selectedIndicator = null;
    private boolean dividerVisible;
    private Paint dividerPaint;

    public TopTitleTabView(Context context) {
        super(context);
        initData(context, null);
        initLayout(null);
        bindView();
        initView();
    }

    public void bindView() {
        this.mContentTv = (TextView) findViewById(2131304241);
        this.selectedIndicator = findViewById(2131304231);
        this.dotView = findViewById(2131304959);
    }

    @Override
    public void setTabSelected(boolean hasFocus) {
        if (hasFocus) {
            this.mContentTv.setTextColor(ResourceUtil.getColor(2131099881));
            this.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            this.mContentTv.setTextColor(ResourceUtil.getColor(2131099883));
            // INVISIBLE, so the indicator keeps its space and the tab does not resize between
            // states.
            this.selectedIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        // Ignores the inflater argument, which the constructor passes as null, and inflates from
        // this view's context instead.
        LayoutInflater.from(getContext()).inflate(2131495851, this);
        return null;
    }

    public void initView() {
    }

    /**
     * The dot uses GONE and takes no space when hidden.
     */
    public void setDotVisible(boolean hasUnreadMessage) {
        if (hasUnreadMessage) {
            this.dotView.setVisibility(View.VISIBLE);
        } else {
            this.dotView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getUnreadNumberCnt() {
        return 0;
    }

    @Override
    public void setUnreadNumber(int unreadCnt) {
    }

    public void setTitle(String title) {
        this.mContentTv.setText(title);
    }

    public void setImage(int imageId) {
    }

    /** Shows a thin line at the tab's right edge, between it and the next tab. */
    public void setDividerVisible(boolean visible) {
        // invalidate leads to dispatchDraw, which reads the flag.
        this.dividerVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the divider on top of them. The paint is made once, on
        // first use. With a height of 48 the inset is 12, so the line covers x from width-1 to
        // width and y from 12 to 36.
        super.dispatchDraw(canvas);
        if (dividerVisible) {
            if (dividerPaint == null) {
                dividerPaint = new Paint();
                dividerPaint.setColor(0xFFE5E5E5);
            }
            int inset = getHeight() / 4;
            canvas.drawRect(getWidth() - 1, inset, getWidth(), getHeight() - inset, dividerPaint);
        }
    }
}
