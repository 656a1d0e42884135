/*
 * Measures a horizontal row of toolbar items, and sizes its visible ImageView children itself once
 * there are at least four of them. onMeasure counts those children before calling super, and
 * LinearLayout's measuring then calls back into measureChild or measureChildWithMargins, which
 * read that count. Because of this, the count must be set before super.onMeasure runs. Custom
 * widths come from the screen width and a dimension resource, not from the parent's width spec.
 */
package com.tencent.wework.wedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ResourceUtil;

public class DocToolLayout extends LinearLayout {
    /**
     * Equals the literal 4 compared against in both measure overrides.
     */
    private static final int MINI_ITEM_COUNT_IF_AVG = 4;
    private int mGeneralItemWidth;
    private int mVisibilityImageViewCount = 0;

    public DocToolLayout(Context context) {
        super(context);
        this.mGeneralItemWidth = getResources().getDimensionPixelSize(2131166140);
    }

    public DocToolLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mGeneralItemWidth = getResources().getDimensionPixelSize(2131166140);
    }

    @Override
    protected void measureChild(View view, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Children that are not ImageViews, and rows with fewer than four visible images, use the
        // default measuring.
        if (!(view instanceof ImageView) || this.mVisibilityImageViewCount < 4) {
            super.measureChild(view, parentWidthMeasureSpec, parentHeightMeasureSpec);
        } else if (!handleCustomMeasureWidth(view, parentHeightMeasureSpec)) {
            super.measureChild(view, parentWidthMeasureSpec, parentHeightMeasureSpec);
        }
    }

    @Override
    protected void measureChildWithMargins(View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (!(view instanceof ImageView) || this.mVisibilityImageViewCount < 4) {
            super.measureChildWithMargins(view, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        } else if (!handleCustomMeasureWidth(view, parentHeightMeasureSpec)) {
            super.measureChildWithMargins(view, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
    }

    /**
     * Returns false to fall back to default measuring. Example with available width 1000 px, item
     * width 120 px and 10 images: the average is 100, not above 120. fullItemCount is 8 and the
     * remainder is 40, and |40 - 60| = 20 is at least 10. Each image then gets 2000 / 17 = 117 px,
     * so about 8.5 items fill 1000 px.
     */
    private boolean handleCustomMeasureWidth(View view, int parentHeightMeasureSpec) {
        // Re-reads the same dimension resource as mGeneralItemWidth.
        int itemWidth = getResources().getDimensionPixelSize(2131166140);
        int availableWidth = ResourceUtil.getScreenWidth() - itemWidth - 4;
        int imageViewCount = this.mVisibilityImageViewCount;
        if (imageViewCount == 0) {
            return false;
        }
        int averageWidth = availableWidth / imageViewCount;
        // The child's own width LayoutParams are ignored here. Its height spec is built as
        // MATCH_PARENT against the parent's height spec.
        int childMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, LayoutParams.MATCH_PARENT);
        // If the items fit wider than the standard width, they are spread evenly across the
        // available width.
        if (averageWidth > this.mGeneralItemWidth) {
            view.measure(View.MeasureSpec.makeMeasureSpec(averageWidth, View.MeasureSpec.EXACTLY), childMeasureSpec);
            return true;
        }
        int fullItemCount = availableWidth / itemWidth;
        // When the leftover is within 10 px of half an item, the default widths already leave
        // about half an item showing, so default measuring is used.
        if (Math.abs((availableWidth % itemWidth) - (itemWidth / 2)) < 10) {
            return false;
        }
        // Size the items so that fullItemCount and a half of them fill the available width
        view.measure(View.MeasureSpec.makeMeasureSpec((availableWidth * 2) / (((fullItemCount + 1) * 2) - 1), View.MeasureSpec.EXACTLY), childMeasureSpec);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only VISIBLE ImageViews are counted. GONE and INVISIBLE ones do not affect the widths.
        int imageViewCount = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() == View.VISIBLE && (childAt instanceof ImageView)) {
                imageViewCount++;
            }
        }
        this.mVisibilityImageViewCount = imageViewCount;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
