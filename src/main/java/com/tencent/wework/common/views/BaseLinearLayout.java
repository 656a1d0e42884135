/*
 * A LinearLayout base that delegates clipping, size limits, dividers, highlight and border to a
 * ViewGroupLayoutHelper, and runs the initData, initLayout, bindView and initView hooks from its
 * constructors. It adds an optional keep-right-integrity pass: in a horizontal layout, the first
 * child is re-measured so it never takes width that the following visible children need.
 * Children-layout events from the helper go to a callback set with setLayoutCallback. That
 * callback also receives self-layout events when it implements OnSelfLayoutListener. Touch events
 * go first to an optional listener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class BaseLinearLayout extends LinearLayout
        implements ViewGroupLayoutHelper.OnSelfLayoutListener, ViewGroupLayoutHelper.ClipController,
        ViewGroupLayoutHelper.LayoutCallbackHolder {
    private static final String                  TAG              = "BaseLinearLayout";
    /**
     * Receives children-layout and possibly self-layout notices. It stays null until
     * setLayoutCallback is called, and while null, forwarding is skipped.
     */
    private              ViewGroupLayoutHelper.OnChildrenLayoutListener mLayoutCallback;
    /** 是否保持右边元素完整 */
    private              boolean                 mKeepRightIntegrity = false;
    protected ViewGroupLayoutHelper mLayoutHelper;
    private   OnTouchListener       mOnTouchListener;


    public BaseLinearLayout(Context context) {
        super(context);
        Context ctx = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        AttributeSet attrs = null;
        init(ctx, attrs, inflater);
    }


    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context ctx = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        init(ctx, attrs, inflater);
    }


    // initialization
    private void init(Context context, AttributeSet attrs, LayoutInflater inflater) {
        // The helper is built before the hooks because initView below registers it to watch
        // children layout.
        mLayoutHelper = new ViewGroupLayoutHelper(context, attrs);
        initData(context, attrs);
        initLayout(inflater);
        bindView();
        initView();
    }


    public void bindView() {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (null != mOnTouchListener && mOnTouchListener.onTouch(this, ev))
                || super.dispatchTouchEvent(ev);
    }


    @Override
    public void draw(Canvas canvas) {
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
        // Attribute index 6 of the StyleableAttrs.BaseLinearLayout set is read as a boolean into
        // mKeepRightIntegrity, which keeps false when the attribute is absent. All other indexes
        // are ignored.
        final TypedArray a =
                context.obtainStyledAttributes(attrs, StyleableAttrs.BaseLinearLayout);
        for (int i = 0; i < a.getIndexCount(); ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 6:
                    mKeepRightIntegrity = a.getBoolean(attr, mKeepRightIntegrity);
                    break;
            }
        }
        if (null != a) {
            a.recycle();
        }
    }


    public View initLayout(LayoutInflater inflater) {
        return null;
    }


    public void initView() {
        // Starts the helper watching children layout with this view as the listener, so
        // onChildrenLayoutFinished can forward to mLayoutCallback. setLayoutCallback registers
        // again.
        mLayoutHelper.watchChildrenLayout(this, this);
    }


    @Override
    public void onChildrenLayoutFinished() {
        if (null != mLayoutCallback) {
            mLayoutCallback.onChildrenLayoutFinished();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (mLayoutHelper != null) {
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
        // Measures normally first. The integrity pass below only changes the first child's
        // measured width, never this layout's own measured size.
        super.onMeasure(
                mLayoutHelper.measureWidthSpec(widthMeasureSpec),
                mLayoutHelper.measureHeightSpec(heightMeasureSpec));

        // 是否开启保持右边完整性
        if (mKeepRightIntegrity && getOrientation() == LinearLayout.HORIZONTAL && getChildCount() > 0) {
            // 获取总大小
            final int totalSize = MeasureSpec.getSize(mLayoutHelper.measureWidthSpec(widthMeasureSpec))
                    - getPaddingLeft() - getPaddingRight();

            // 第一个元素预测大小
            final View lastChild = getChildAt(0);
            // The first child (held as lastChild) is measured against the raw parent specs to
            // learn the width it wants. The helper's width limit only shapes totalSize, for
            // example a 360 spec with 16 padding on each side gives 328.
            measureChild(lastChild, widthMeasureSpec, heightMeasureSpec);
            final int lastChildWidth = lastChild.getMeasuredWidth();

            // 其他元素大小
            int otherChildWidth = 0;
            // Sums the width of each visible child after the first. measureChild ignores margins,
            // so each child's left and right margins are added by hand. Children that
            // ViewUtils.isVisible rejects add nothing.
            for (int i = 1; i < getChildCount(); ++i) {
                final View child = getChildAt(i);
                if (ViewUtils.isVisible(child)) {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);

                    // 处理margin对于测量的影响
                    int margin = 0;
                    final ViewGroup.LayoutParams lp = child.getLayoutParams();
                    if (lp instanceof MarginLayoutParams) {
                        MarginLayoutParams childLayoutParams = (MarginLayoutParams) lp;
                        margin = childLayoutParams.leftMargin + childLayoutParams.rightMargin;
                    }
                    // Example: totalSize 328, and the first child wants 250. The others measure 80
                    // (with 8 margin on each side) and 40, so otherChildWidth is 96 + 40 = 136.
                    // The first child is then re-measured AT_MOST min(250, 328 - 136) = 192, and
                    // the right-hand children keep their full width.
                    otherChildWidth += (child.getMeasuredWidth() + margin);
                }
            }
            // 重新测量布局
            lastChild.measure(
                    MeasureSpec.makeMeasureSpec(
                            Math.min(lastChildWidth, totalSize - otherChildWidth),
                            MeasureSpec.AT_MOST),
                    heightMeasureSpec);
        }
    }


    @Override
    public void onSelfLayoutFinished() {
        // Forwarded only when the callback also implements OnSelfLayoutListener. Otherwise the
        // self-layout event is dropped.
        if (null != mLayoutCallback
                && mLayoutCallback instanceof ViewGroupLayoutHelper.OnSelfLayoutListener) {
            final ViewGroupLayoutHelper.OnSelfLayoutListener l =
                    (ViewGroupLayoutHelper.OnSelfLayoutListener) mLayoutCallback;
            l.onSelfLayoutFinished();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mLayoutHelper.updateClipPath(w, h);
        // Only the self-layout notice fires here. Children watching is registered in initView and
        // setLayoutCallback instead.
        if (ViewGroupLayoutHelper.hasVisibleSize(w, h, oldw, oldh)) {
            onSelfLayoutFinished();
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

        // Without a background the framework skips draw(), where the clip is applied, so a
        // transparent one is set for any nonzero clip type.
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
        // setRightDividerWidth. onDraw then paints the top, bottom and right dividers.
        mLayoutHelper.setDividerHeights(topDividerSize, leftDividerSize);
        mLayoutHelper.setRightDividerWidth(rightDividerSize, bottomDividerSize);

        // Any nonzero size clears the will-not-draw flag so that onDraw, and with it the dividers,
        // actually runs.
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


    public void setKeepRightIntegrity(boolean keep) {
        // The flag is only read in onMeasure, so it takes effect on the next measure pass. No
        // requestLayout is issued here.
        this.mKeepRightIntegrity = keep;
    }


    @Override
    public void setLayoutCallback(ViewGroupLayoutHelper.OnChildrenLayoutListener callback) {
        // The callback is stored before re-registering, so events from the new watch already reach
        // it.
        this.mLayoutCallback = callback;
        mLayoutHelper.watchChildrenLayout(this, this);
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


    public void updateData() {
    }
}
