/*
 * Gives each visible ImageView in a horizontal toolbar row an exact width worked out from the
 * screen width, once at least four are visible. onMeasure counts the visible ImageViews first.
 * LinearLayout's own measuring then calls the overridden child-measure methods, which send
 * ImageViews to handleCustomMeasureWidth and fall back to the standard measurement when it returns
 * false.
 */
package com.tencent.wework.docshare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ResourceUtil;

/**
 * 底部功能栏的容器
 * 动态调整子View在LinearLayout中的比例，均分屏幕的显示宽度
 */
public class DocToolLayout extends LinearLayout {

    // 可见 ImageView 达到此数量时才自定义计算宽度
    private static final int MINI_ITEM_COUNT_IF_AVG = 4;

    /**
     * Read from the same dimension resource as the button width in handleCustomMeasureWidth, so
     * the width comparison there is against that one value.
     */
    private int mGeneralItemWidth;
    private int mVisibilityImageViewCount = 0;

    public DocToolLayout(final Context context) {
        super(context);
        this.mGeneralItemWidth = this.getResources().getDimensionPixelSize(2131166140);
    }

    public DocToolLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mGeneralItemWidth = this.getResources().getDimensionPixelSize(2131166140);
    }

    /**
     * 自定义控制时，重新计算View的宽度
     *
     * @return 是否已完成测量
     */
    private boolean handleCustomMeasureWidth(final View child, final int parentHeightMeasureSpec) {
        int available, buttonWidth;
        int ButtonCount;
        int childWidthSpec;
        buttonWidth = this.getResources().getDimensionPixelSize(2131166140);
        // Screen width minus one standard button and a 4 pixel reserve; the parent width spec
        // plays no part in the result.
        available = ResourceUtil.getScreenWidth() - buttonWidth - 4; // 预留 4

        if (this.mVisibilityImageViewCount == 0) {
            return false;
        }

        // Example: available 976 with 5 visible images gives 195 pixels each. A zero count is
        // caught by the guard above and falls back to the default measurement.
        final int newButtonWidth = available / this.mVisibilityImageViewCount;

        // Passed as the height argument of measure: the parent height with no padding and
        // MATCH_PARENT (-1), so every resized child fills the row height.
        childWidthSpec = this.getChildMeasureSpec(parentHeightMeasureSpec, 0, -1);

        if (newButtonWidth > this.mGeneralItemWidth) {
            child.measure(MeasureSpec.makeMeasureSpec(newButtonWidth, MeasureSpec.EXACTLY), childWidthSpec);
            return true;
        } else {
            // 宽度取能放下 (按钮数 + 0.5) 个按钮的值
            ButtonCount = available / buttonWidth;
            // Too many images to fit at the standard width, so they are sized so that a half
            // button shows at the edge. Example: 976 / 100 = 9 whole buttons, remainder 76.
            final int remainder = available % buttonWidth;
            final int averageWith = buttonWidth / 2;

            // A remainder within 10 pixels of half a button already leaves a half button showing,
            // so the default width is kept. Here |76 - 50| = 26, which is not within 10.
            if (Math.abs(remainder - averageWith) < 10) {
                return false;
            }

            ButtonCount += 1;
            // Fits ButtonCount - 0.5 buttons into available. With ButtonCount now 10 the width is
            // 1952 / 19 = 102, and 9.5 * 102 = 969, which fits in 976.
            final int count = 2 * ButtonCount - 1;

            available *= 2;
            final int measureWidth = available / count;
            child.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                    childWidthSpec);

            return true;
        }
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (child instanceof ImageView && this.mVisibilityImageViewCount >= DocToolLayout.MINI_ITEM_COUNT_IF_AVG) {
            // AVG width
            if (!handleCustomMeasureWidth(child, parentHeightMeasureSpec)) {
                super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
            }
        } else {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        }
    }

    @Override
    protected void measureChildWithMargins(View child,
                                           int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // Same rule as measureChild; the custom path ignores widthUsed, heightUsed and the child's
        // margins.
        if (child instanceof ImageView && this.mVisibilityImageViewCount >= DocToolLayout.MINI_ITEM_COUNT_IF_AVG) {
            // AVG width
            if (!handleCustomMeasureWidth(child, parentHeightMeasureSpec)) {
                super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
            }
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
    }

    /**
     * 统计可见的 ImageView 个数
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int visibilityImageViewCount = 0;
        View child;

        for (int i = 0; i < this.getChildCount(); ++i) {
            child = this.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof ImageView) {
                visibilityImageViewCount += 1;
            }
        }

        // Stored before super.onMeasure, because the child-measure overrides it triggers read this
        // count during the same pass.
        this.mVisibilityImageViewCount = visibilityImageViewCount;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
