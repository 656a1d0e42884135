/*
 * Shrinks chosen children of a horizontal LinearLayout when all the children together are wider
 * than the available width. The chosen ids come from two styled attributes read in the
 * constructor: a single id and an integer array of ids. After the normal measure pass, onMeasure
 * totals each visible child's width plus its margins. On overflow it splits the width the other
 * children leave among the chosen ones and re-measures each with an AT_MOST limit.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StyleableAttrs;

/**
 * 可以设置ellipsize部分的控件的View
 */
public class EllipsizeHLinearLayout extends LinearLayout
{
    /**
     * Ids of children that may be shrunk; since it is a set, duplicate ids collapse.
     */
    private Set<Integer> ellipsizeIds = new HashSet<>();
    
    public EllipsizeHLinearLayout(Context context) {
        this(context, null);
    }
    
    public EllipsizeHLinearLayout(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        TypedArray typedArray = null;
        
        // Any failure while reading attributes keeps the ids gathered so far, and the array is
        // recycled in every case.
        try {
            typedArray = context.obtainStyledAttributes(attributeset, StyleableAttrs.ellipsizeHLinearLayoutAttrs);
            
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int idx = typedArray.getIndex(i);
                // Index 1 names an integer-array resource whose entries are added as ids; index 0
                // holds a single id.
                if (idx == 1) {
                    int arrayId = typedArray.getResourceId(idx, 0);
                    // 获取数组对应的id
                    int[] idArray = context.getResources().getIntArray(arrayId);
                    
                    for (int id : idArray) {
                        ellipsizeIds.add(id);
                    }
                } else if (idx == 0) {
                    int constantId = typedArray.getResourceId(idx, 0);
                    ellipsizeIds.add(constantId);
                }
            }
        } catch (Throwable e) {
            // 属性解析失败时忽略
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }
    
    private int getHorizontalMargin(View tempView) {
        int rawMargin = 0;
        ViewGroup.LayoutParams lp = tempView.getLayoutParams();
        // Only LinearLayout params carry margins here; any other params count as zero margin.
        if ((lp == null) || !(lp instanceof LayoutParams)) {
            return rawMargin;
        }
    
        LayoutParams childLp = (LayoutParams) lp;
        rawMargin = childLp.leftMargin + childLp.rightMargin;
        return rawMargin;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // The extra pass is skipped for vertical layouts, when no ids are chosen, or when there
        // are no children.
        if (getOrientation() == HORIZONTAL && !ellipsizeIds.isEmpty() && getChildCount() > 0) {
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            List<View> ellipsizeList = new ArrayList<>();
            int childCount = getChildCount();
            int totalWidth = 0;
            int nonEllipsizeWidth = 0;
    
            for (int i = 0; i < childCount; i++) {
                View tempView = getChildAt(i);
                if (tempView.getVisibility() != View.GONE) {
                    // Each child is measured again against the parent spec, so its width reflects
                    // the size it wants before any shrinking.
                    measureChild(tempView, widthMeasureSpec, heightMeasureSpec);
                    int tempWidth = tempView.getMeasuredWidth() + getHorizontalMargin(tempView);
                    totalWidth += tempWidth;
        
                    if (ellipsizeIds.contains(tempView.getId())) {// 需要省略的子View
                        ellipsizeList.add(tempView);
                    } else {
                        nonEllipsizeWidth += tempWidth;
                    }
                }
            }
    
            // Worked case: maxWidth 300, the other children 200, and two chosen children with 4px
            // of margins each give controlWidth 100, so each gets 50 - 4 = 46.
            if (totalWidth > maxWidth) {
                // 可供省略子View平分的剩余宽度
                float controlWidth = maxWidth - nonEllipsizeWidth;
                // Clamped so the chosen children get zero rather than a negative share.
                if (controlWidth < 0) {
                    // 非省略子View已占满父容器宽度
                    controlWidth = 0;
                }
        
                int ellipsizeCount = ellipsizeList.size();
                for (int i = 0; i < ellipsizeCount; i++) {
                    View tempView = ellipsizeList.get(i);
                    int tempWidth = (int) (controlWidth / ellipsizeCount) - getHorizontalMargin(tempView);
                    if (tempWidth < 0) {
                        tempWidth = 0;
                    }
                    // Never widens a child: the limit is the smaller of its current width and its
                    // share, and AT_MOST lets it take less.
                    tempView.measure(MeasureSpec.makeMeasureSpec(Math.min(tempView.getMeasuredWidth(), tempWidth), MeasureSpec.AT_MOST), heightMeasureSpec);
                }
            }
        }
    }
    
}
