/*
 * A RelativeLayout base that follows the same scheme: a ViewGroupLayoutHelper, built first,
 * adjusts measure specs and insets, clips the canvas in draw, and paints highlight, top, bottom
 * and right dividers and border in onDraw. All three constructors run the initData, initLayout,
 * bindView and initView hooks in that order for subclasses to fill, and getLayoutHelper exposes
 * the helper to callers. After a size change that the helper counts as visible, the self-layout
 * hook fires and the helper watches children layout. Touch events reach an optional listener
 * before normal dispatch.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class BaseRelativeLayout extends RelativeLayout
        implements ViewGroupLayoutHelper.OnSelfLayoutListener, ViewGroupLayoutHelper.ClipController {
    private ViewGroupLayoutHelper mLayoutHelper;
    private OnTouchListener       mOnTouchListener;


    public BaseRelativeLayout(Context context) {
        super(context);
        Context ctx = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        AttributeSet attrs = null;
        init(ctx, attrs, inflater);
    }


    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context ctx = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        init(ctx, attrs, inflater);
    }


    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Context ctx = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        init(ctx, attrs, inflater);
    }


    /**
     * Called from every constructor, so in a subclass these hooks run before that subclass's field
     * initializers. An initialized field there would overwrite what a hook assigned.
     */
    private void init(Context context, AttributeSet attrs, LayoutInflater inflater) {
        mLayoutHelper = new ViewGroupLayoutHelper(context, attrs);
        initData(context, attrs);
        initLayout(inflater);
        bindView();
        initView();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true result from the listener consumes the event, so super and the children never
        // receive it.
        return (null != mOnTouchListener && mOnTouchListener.onTouch(this, ev))
                || super.dispatchTouchEvent(ev);
    }


    @Override
    public void draw(Canvas canvas) {
        // Clipping first confines the background, content and children to the helper's clip shape.
        mLayoutHelper.clipCanvas(canvas);
        super.draw(canvas);
    }


    @Override
    protected boolean fitSystemWindows(Rect insets) {
        return super.fitSystemWindows(mLayoutHelper.applyTopEdgeHiding(insets));
    }


    @Override
    public int getClipType() {
        return mLayoutHelper.getClipType();
    }


    /**
     * @return
     *     布局辅助工具实例
     */
    public ViewGroupLayoutHelper getLayoutHelper() {
        // Returns the live helper. Changes made through it bypass the requestLayout and invalidate
        // calls that the setters here add.
        return mLayoutHelper;
    }


    public void initData(Context context, AttributeSet attrs) {
    }


    public View initLayout(LayoutInflater inflater) {
        return null;
    }


    public void bindView() {
    }


    public void initView() {
    }


    @Override
    public void onChildrenLayoutFinished() {
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (mLayoutHelper != null) {
            // The highlight is painted first. The dividers and border follow, so they lie over it,
            // and the children, drawn later in dispatchDraw, cover all of them.
            mLayoutHelper.drawHighlight(canvas);
        }
        super.onDraw(canvas);
        mLayoutHelper.drawTopDivider(canvas, getMeasuredWidth());
        mLayoutHelper.drawBottomDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
        mLayoutHelper.drawRightDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
        mLayoutHelper.drawBorder(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(mLayoutHelper.measureWidthSpec(widthMeasureSpec),
                mLayoutHelper.measureHeightSpec(heightMeasureSpec));
    }


    @Override
    public void onSelfLayoutFinished() {
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The clip path follows every size change, including a shrink to zero, before the
        // visibility gate below.
        mLayoutHelper.updateClipPath(w, h);

        // Each size change that passes hasVisibleSize fires the self-layout hook and registers the
        // children watch again.
        if (ViewGroupLayoutHelper.hasVisibleSize(w, h, oldw, oldh)) {
            onSelfLayoutFinished();
            mLayoutHelper.watchChildrenLayout(this, this);
        }
    }


    public void refreshView() {
    }


    public void setBottomDividerPadding(int padding) {
        mLayoutHelper.setBottomDividerPadding(padding);
    }


    @Override
    public void setClipType(int clipType, boolean applyPadding) {
        mLayoutHelper.setClipType2(clipType);
        if (applyPadding) {
            mLayoutHelper.applyClipPadding(this);
        }

        // A background-less ViewGroup has draw() skipped, so the clip there would never apply. The
        // transparent background keeps draw() running.
        if (null == getBackground() && 0 != clipType) {
            setBackgroundResource(android.R.color.transparent);
        }
    }


    public void setDispatchTouchEventListener(OnTouchListener l) {
        mOnTouchListener = l;
    }


    public void setDivider(int rightDividerSize, int topDividerSize,
                           int bottomDividerSize, int leftDividerSize) {
        // Top and left sizes go to setDividerHeights, and right and bottom go to
        // setRightDividerWidth.
        mLayoutHelper.setDividerHeights(topDividerSize, leftDividerSize);
        mLayoutHelper.setRightDividerWidth(rightDividerSize, bottomDividerSize);

        // Enables onDraw only when some divider has a size. All zeros leave the flag untouched.
        if (rightDividerSize > 0 || topDividerSize > 0
                || bottomDividerSize > 0 || leftDividerSize > 0) {
            setWillNotDraw(false);
        }
    }


    public void setHeightLimit(int limit) {
        mLayoutHelper.setHeightLimit(limit);
        requestLayout();
    }


    @Override
    public void setHighlightColor(Integer color) {
        mLayoutHelper.setHighlightColor(color);
        invalidate();
    }


    @Override
    public void setIgnoreSystemStatusBar() {
        mLayoutHelper.hideTopEdge();
    }


    public void setRoundCornerBorder(int border) {
        mLayoutHelper.setRoundCornerBorder(border);
    }


    public void setRoundCornerRadius(int radius) {
        mLayoutHelper.setRoundCornerRadius(radius);
    }


    @Override
    public void setWidthLimit(int limit) {
        mLayoutHelper.setWidthLimit(limit);
        requestLayout();
    }
}
