/*
 * A FrameLayout base that hands sizing, clipping, dividers, highlight and border drawing to a
 * ViewGroupLayoutHelper, which init builds first. Both constructors run the hooks initData,
 * initLayout, bindView and initView in that order, so subclasses fill them to read attributes,
 * inflate content, find child views and set them up. Measure specs pass through the helper before
 * FrameLayout measures. A size change updates the helper's clip path, and draw clips the canvas
 * before anything is painted. An optional listener sees each touch event before normal dispatch.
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
import android.widget.FrameLayout;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class BaseFrameLayout extends FrameLayout
        implements ViewGroupLayoutHelper.OnSelfLayoutListener, ViewGroupLayoutHelper.ClipController {
    /**
     * Created in init before any hook runs, so subclass hooks and the overrides here can call it.
     */
    private ViewGroupLayoutHelper mLayoutHelper;
    private OnTouchListener       mOnTouchListener;


    public BaseFrameLayout(Context context) {
        super(context);
        Context ctx = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        AttributeSet attrs = null;
        init(ctx, attrs, inflater);
    }


    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context ctx = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        init(ctx, attrs, inflater);
    }


    /**
     * Runs inside the superclass constructor chain, so in a subclass the hooks run before that
     * subclass's own field initializers. A field given an initializer there would overwrite
     * whatever a hook stored in it.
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
        // If the listener returns true, the event is consumed here and never reaches super, so the
        // children never see it.
        return (null != mOnTouchListener && mOnTouchListener.onTouch(this, ev))
                || super.dispatchTouchEvent(ev);
    }


    @Override
    public void draw(Canvas canvas) {
        // The clip is applied before super.draw so that the background, the content and the
        // children are all confined to the helper's clip shape.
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
            mLayoutHelper.drawHighlight(canvas);
        }
        super.onDraw(canvas);
        mLayoutHelper.drawTopDivider(canvas, getMeasuredWidth());
        mLayoutHelper.drawBottomDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
        mLayoutHelper.drawBorder(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                mLayoutHelper.measureWidthSpec(widthMeasureSpec),
                mLayoutHelper.measureHeightSpec(heightMeasureSpec));
    }


    @Override
    public void onSelfLayoutFinished() {
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLayoutHelper.updateClipPath(w, h);

        // Only when the helper's hasVisibleSize check passes does the self-layout hook fire and
        // the helper start watching children layout, with this view as the listener.
        if (ViewGroupLayoutHelper.hasVisibleSize(w, h, oldw, oldh)) {
            onSelfLayoutFinished();
            mLayoutHelper.watchChildrenLayout(this, this);
        }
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

        // A ViewGroup with no background normally has draw() skipped, which would bypass the clip
        // applied there. A transparent background makes the framework call it.
        if (null == getBackground() && 0 != clipType) {
            setBackgroundResource(android.R.color.transparent);
        }
    }


    public void setDispatchTouchEventListener(OnTouchListener l) {
        mOnTouchListener = l;
    }


    public void setDivider(
            int itemDividerHeight,
            int topDividerHeight,
            int bottomDividerHeight,
            int headGidthPadding) {
        mLayoutHelper.setDividerHeights(topDividerHeight, headGidthPadding);
        mLayoutHelper.setRightDividerWidth(itemDividerHeight, bottomDividerHeight);

        // Dividers are painted in onDraw, which a ViewGroup skips until setWillNotDraw(false) is
        // called. A call with all four values at zero leaves that flag as it was.
        if (itemDividerHeight > 0
                || topDividerHeight > 0
                || bottomDividerHeight > 0
                || headGidthPadding > 0) {
            setWillNotDraw(false);
        }
    }


    /**
     * requestLayout reruns onMeasure, so the new limit is applied through measureWidthSpec and
     * measureHeightSpec.
     */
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
