/*
 * Spaces the visible children of a horizontal LinearLayout with gaps sized as fractions of the
 * inner width. onMeasure lets LinearLayout measure first, then turns each counted child's measured
 * width into a fraction of the parent's measured width. A MarginDecorator turns those fractions
 * into gap fractions stored in layoutWeights. onLayout places each counted child after its gap at
 * its measured size. Vertical orientation, or no layoutWeights yet, falls back to LinearLayout's
 * own layout.
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.utils.ReflecterHelper;

public class InnerMarginLayout extends LinearLayout {

    private MarginDecorator marginDecorator = defaultMarginDecorator;

    /**
     * Passing null stops onMeasure from recomputing gaps, but onLayout keeps using the last
     * layoutWeights, if any.
     */
    public void setLayoutMarginDecor(MarginDecorator decor) {
        marginDecorator = decor;
    }

    /**
     * Splits the width the children leave free evenly into visibleCount + 1 gaps. Example: weights
     * [0.25, 0.25] with 2 visible leave 0.5, which gives three gaps of about 0.167. Children wider
     * than the parent leave a negative remainder, so the gaps are negative. parentWidth is not
     * used.
     */
    private static MarginDecorator defaultMarginDecorator = new MarginDecorator() {
        public float[] distribute(float[] childWeights, int visibleCount, int parentWidth) {
            float[] margin = new float[visibleCount + 1];
            float avg;
            float remaining = 1;
            // only the first visibleCount entries belong to the current visible children
            int used = Math.min(visibleCount, childWeights.length);
            for (int k = 0; k < used; k++) {
                remaining -= childWeights[k];
            }
            avg = remaining / margin.length;
            for (int i = 0; i < margin.length; i++) {
                margin[i] = avg;
            }
            return margin;
        }
    };
    /**
     * Reused across measures and only grown, so entries past the visible count may hold values
     * from an earlier pass.
     */
    private float[] childWeights;
    /**
     * Gap fractions from the decorator. layoutHorizontal reads one gap per placed child, so this
     * needs at least as many entries as there are visible children.
     */
    private float[] layoutWeights;

    public interface MarginDecorator {
        /**
         * @param childWeights  子view占总宽度的权重表，比如说[0.25,0.25,0.5]
         * @param visibleCount  子view中visible状态的个数
         * @param parentWidth 父view总宽度
         * @return a array of margin weights, length should be visibleCount + 1;
         */
        float[] distribute(float[] childWeights, int visibleCount, int parentWidth);
    }

    private boolean skipInvisible = false;
    private int lastVisibleChildCount = 0;
    /**
     * Holds gravity from reflection or setGravity; used only below API 24.
     */
    private Integer gravityCache = null;

    public InnerMarginLayout(Context context) {
        super(context);
    }

    public InnerMarginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerMarginLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null or GONE children are always left out of weights and placement. INVISIBLE ones are left
     * out only when skipInvisible is set, and otherwise keep their slot.
     */
    private boolean shouldSkipChild(View child) {
        if (child == null || child.getVisibility() == View.GONE) {
            return true;
        }

        if (skipInvisible && child.getVisibility() == View.INVISIBLE) {
            return true;
        }

        return false;
    }

    private int getGravityCompat() {
        // Before API 24 the private gravity field is read once by reflection, defaulting to LEFT |
        // CENTER_VERTICAL, then cached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getGravity();
        }
        if (gravityCache == null) {
            gravityCache = ReflecterHelper.getIntValue(this, "mGravity", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        return gravityCache;
    }

    private int getVisibleChildCount() {
        int n = getChildCount();
        int visibleChildCount = 0;
        for (int i = 0; i < n; ++i) {
            View v = getChildAt(i);

            if (shouldSkipChild(v)) {
                continue;
            }

            visibleChildCount++;
        }

        return visibleChildCount;
    }

    private void layoutHorizontal(int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        final int childSpace = r - l - paddingLeft - paddingRight;
        final int gravity = getGravityCompat();
        int childLeft = paddingLeft;
        final int paddingTop = getPaddingTop();

        int childTop = paddingTop;

        final int count = getChildCount();

        final int width = r - l;

        int usedWidth = 0;
        // Pixel width of each gap. Example: an inner width of 1000 with gaps of 0.167 gives 166 px
        // each; usedWidth sums only the gaps.
        int[] childWidths = new int[layoutWeights.length];
        for (int i = 0; i < childWidths.length; ++i) {
            childWidths[i] = (int) (childSpace * layoutWeights[i]);
            usedWidth += childWidths[i];
        }

        // The gravity setting for the horizontal direction of the
        // layout.
        final int absoluteGravity
                = Gravity.getAbsoluteGravity(gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK, getLayoutDirection());
        // Only RIGHT and CENTER_HORIZONTAL move the start; any other horizontal gravity starts at
        // the left padding.
        switch (absoluteGravity) {
            case Gravity.RIGHT:
                childLeft = paddingLeft + childSpace;
                break;

            case Gravity.CENTER_HORIZONTAL:
                // Position the children within the horizontal direction.
                childLeft += (width - usedWidth) / 2;
                break;
        }

        int ii = 0;
        int startLoc = 0;
        for (int i = 0; i < count; i++) {
            final int childIndex = startLoc + 1 * i;
            final View child = getChildAt(childIndex);

            if (shouldSkipChild(child)) {
                continue;
            }

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                    child.getLayoutParams();

            // A non-negative child gravity overrides the layout's gravity, and only for vertical
            // placement. Children without LayoutParams are neither placed nor given a gap.
            int gravityTemp = gravity;
            if (lp != null) {
                if (lp.gravity >= 0) {
                    gravityTemp = lp.gravity;
                }

                switch (gravityTemp & Gravity.VERTICAL_GRAVITY_MASK) {
                    case Gravity.TOP:
                        childTop = paddingTop + lp.topMargin;
                        break;

                    case Gravity.CENTER_VERTICAL:
                        childTop = paddingTop + (b - t - paddingTop - paddingBottom - childHeight) / 2
                                + lp.topMargin - lp.bottomMargin;
                        break;

                    case Gravity.BOTTOM:
                        childTop = (b - t) - paddingBottom - childHeight - lp.bottomMargin;
                        break;
                    default:
                        childTop = paddingTop;
                }

                // Gap ii comes before the ii-th counted child. The trailing gap is never placed
                // and remains only as space after the last child.
                childLeft += childWidths[ii] + lp.leftMargin;
                setChildFrame(child, childLeft, childTop, childWidth, childHeight);
                childLeft += childWidth + lp.rightMargin ;
                ii++;
            }
        }
    }

    private void setChildFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutWeights == null || getOrientation() == VERTICAL) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        // Layout is redone only when the bounds changed or the count of counted children differs
        // from the last pass.
        if (changed || lastVisibleChildCount != getVisibleChildCount()) {
            layoutHorizontal(l, t, r, b);
            lastVisibleChildCount = getVisibleChildCount();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // LinearLayout has already measured normally; this skips weights for vertical orientation
        // or when there is no decorator.
        if (marginDecorator == null || getOrientation() == VERTICAL) {
            return;
        }

        int childrenCount = getChildCount();
        if (childWeights == null || childWeights.length < childrenCount) {
            childWeights = new float[childrenCount];
        }

        int parentWidth = getMeasuredWidth();
        int visibleCount = 0;
        for (int i = 0, j = 0; i < childrenCount; ++i) {
            View child = getChildAt(i);
            if (shouldSkipChild(child)) {
                continue;
            }

            // Example: a 250 px child in a 1000 px parent gives 0.25. j packs counted children
            // from index 0.
            childWeights[j++] = child.getMeasuredWidth() / (float) parentWidth;
            visibleCount++;
        }

        layoutWeights = marginDecorator.distribute(childWeights, visibleCount, parentWidth);
    }

    @Override
    public void setGravity(int gravity) {
        // Keeps getGravityCompat current on older APIs without another reflection read.
        gravityCache = gravity;
        super.setGravity(gravity);
    }

    /**
     * Requests no new pass, so the change takes effect on the next measure and layout.
     */
    public void setSkipInvisible(boolean skipInvisible) {
        this.skipInvisible = skipInvisible;
    }
}
