/*
 * Horizontal LinearLayout that shrinks children after the normal measure pass when their widths,
 * margins and padding exceed the available width. Each visible child gets a weight, 0 counting as
 * 1. Children that fit a weighted share of the width keep their size. The rest split what is left
 * by weight and are remeasured with that as an upper bound. Pooled ChildMeasureInfo records hold
 * the per-child numbers and are returned in a finally block, so the early returns recycle them
 * too.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 横向权重布局，更友好的支持权重
 */
public class WeightHLinearLayout extends LinearLayout {

    /**
     * Used for children without layout params; zero margins and zero weight make such a child
     * count with weight 1.
     */
    private static LayoutParams defaultLayoutParams = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    private ArrayList<ChildMeasureInfo> measureInfos = new ArrayList<>();


    public WeightHLinearLayout(Context context) {
        super(context);
    }

    public WeightHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightHLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getOrientation() != LinearLayout.HORIZONTAL || getChildCount() <= 0) {
            return;
        }

        int totalLength;
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Children are remeasured no taller than the height super already measured for this
        // layout.
        final int heightSize = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);


        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();

        measureInfos.clear();

        try {
            totalLength = 0;
            int totalChildWidth = 0;
            float totalWeight = 0;
            final int count = getChildCount();


            // 左右内边距与各child的左右边距之和
            totalLength += paddingLeft + paddingRight;

            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);

                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                LayoutParams lp = (LayoutParams) child
                        .getLayoutParams();
                if (null == lp) {
                    lp = defaultLayoutParams;
                }
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                ChildMeasureInfo info = ChildMeasureInfo.obtain(child);
                measureInfos.add(info);

                // 得到child的左右边距
                info.horizontalMargin = lp.leftMargin + lp.rightMargin;

                float weight = info.weight = (0 == lp.weight) ? 1f : lp.weight;

                // 得到child的衡量宽度
                final int childWidth = info.measureWidth
                        = child.getMeasuredWidth();

                totalWeight += weight;
                totalLength += info.horizontalMargin;
                totalChildWidth += childWidth;
            }

            // 测量得到的总长度不超过容器给的宽度时, 不再需要补救
            if ((totalLength + totalChildWidth) <= widthSize) {
                return;
            }

            // 如果边距之和已大于容器提供的宽度则无法补救
            if (totalLength > widthSize) {
                return;
            }


            // The first pass spreads the whole widthSize by weight, ignoring padding and margins.
            // Width 300 and three weight-1 children measured 50, 200 and 150 give a unit of 100.
            // The 50 child fits and is fixed, leaving weight 2 for the other two.
            final float fitWeightUnit = widthSize / totalWeight;
            int fixedWidth = 0;
            totalWeight = 0;

            // 动态适配, 不能超过widthSize
            for (ChildMeasureInfo info : measureInfos) {
                int newWidth = info.maxWidth = (int)(info.weight * fitWeightUnit);
                // A fixed child keeps its measured width, which is added to fixedWidth, and its
                // weight leaves the pool.
                if ((info.fixed = (newWidth >= info.measureWidth)) == true) {
                    info.weight = 0;
                    fixedWidth += info.measureWidth;
                } else {
                    totalWeight += info.weight;
                }
            }

            if (totalWeight < 0) {
                return;
            }

            // The second pass splits what padding, margins and fixed children leave: (300 - 0 -
            // 50) / 2 = 125 per remaining child. If every child was fixed, totalWeight is 0 and
            // the result is not finite, but the loops below skip every child.
            final float realFitWeightUnit = (widthSize - (totalLength) - fixedWidth) / totalWeight;

            for (ChildMeasureInfo info : measureInfos) {
                if (info.fixed) {
                    continue;
                }
                int newWidth = info.maxWidth = (int)(info.weight * realFitWeightUnit);
                info.fixed = newWidth >= info.measureWidth;
            }
            for (ChildMeasureInfo info : measureInfos) {
                if (info.fixed) {
                    continue;
                }
                // In the example both children are remeasured AT_MOST 125, so the row totals 50 +
                // 125 + 125 = 300. This layout keeps its own measured size from super.
                info.child.measure(MeasureSpec.makeMeasureSpec(info.maxWidth, MeasureSpec.AT_MOST), heightSize);
            }

        } finally {
            for (ChildMeasureInfo info : measureInfos) {
                ChildMeasureInfo.recycle(info);
            }
        }
    }

    /**
     * Scratch record for one child during a measure pass, pooled in a static list shared by every
     * instance.
     */
    static class ChildMeasureInfo {
        float weight;
        int maxWidth;
        int measureWidth;
        boolean fixed;
        View child;
        int horizontalMargin;

        static private LinkedList<ChildMeasureInfo> pool = new LinkedList<>();

        private ChildMeasureInfo() {}

        /**
         * Drops the view reference before pooling; push and poll both work at the head, so reuse
         * is last in, first out.
         */
        public static void recycle(ChildMeasureInfo info) {
            info.child = null;
            pool.push(info);
        }

        /**
         * Reuses a pooled record with every field reset, or allocates one whose fields start at
         * Java's zero defaults; a throwable while polling also falls back to allocating.
         */
        public static ChildMeasureInfo obtain(View child) {
            try {
                ChildMeasureInfo info = pool.poll();

                if (info != null) {
                    info.child = child;
                    info.measureWidth = 0;
                    info.horizontalMargin = 0;
                    info.weight = 0;
                    info.maxWidth = 0;
                    info.fixed = false;

                    return info;
                }
            } catch (Throwable ignored) {}

            {
                ChildMeasureInfo info = new ChildMeasureInfo();
                info.child = child;
                return info;
            }
        }
    }
}
