/*
 * A text block with a background drawable that shows one ellipsized piece of content. setMaxLine
 * picks how many lines fit in a given pixel height, using the standard row dimension and a second
 * dimension.
 */
package com.tencent.wework.enterprise.todo.calendarchat.freebusy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.mm.ui.base.EllipsizeTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.ResourceUtil;

@Metadata
public final class FreeBusyExhibitionView extends LinearLayout
{
    private final void init() {
        View.inflate(this.getContext(), 2131494723, (ViewGroup)this);
        this.setBackground(ResourceUtil.getDrawable(2131231058));
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    
    public final void setContent(final String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        final EllipsizeTextView ellipsizeTextView = (EllipsizeTextView)this.findViewById(2131300500);
        Intrinsics.checkNotNullExpressionValue(ellipsizeTextView, "infoTxt");
        ellipsizeTextView.setText(content);
    }
    
    /**
     * Counts two lines for each full row of the row dimension, plus half a line for each step of
     * the second dimension in the leftover height. Each division is integer division done before
     * the value becomes a double, and the result is raised to at least 1.
     */
    public final void setMaxLine(final int height) {
        int maxLines;
        // Worked example with a row of 100 px and a second dimension of 50 px: height 250 gives
        // fullRowsHeight 200, 4 lines from full rows and 1 remaining step, so (int) 4.5 = 4 lines.
        // Height 80 gives 80 / 50 = 1 and (int) 0.5 = 0, which is raised to 1.
        if (height <= ResourceUtil.getDimensionPixelSize(2131165648)) {
            final double halfRows = height / ResourceUtil.getDimensionPixelSize(2131165653);
            Double.isNaN(halfRows);
            maxLines = (int)(halfRows * 0.5);
        }
        else {
            final int fullRowsHeight = height / ResourceUtil.getDimensionPixelSize(2131165648) * ResourceUtil.getDimensionPixelSize(2131165648);
            final double fullRowLines = fullRowsHeight / ResourceUtil.getDimensionPixelSize(2131165648) * 2;
            final double remainingHalfRows = (height - fullRowsHeight) / ResourceUtil.getDimensionPixelSize(2131165653);
            Double.isNaN(remainingHalfRows);
            Double.isNaN(fullRowLines);
            maxLines = (int)(fullRowLines + remainingHalfRows * 0.5);
        }
        int clampedMaxLines = maxLines;
        if (maxLines < 1) {
            clampedMaxLines = 1;
        }
        final EllipsizeTextView ellipsizeTextView = (EllipsizeTextView)this.findViewById(2131300500);
        Intrinsics.checkNotNullExpressionValue(ellipsizeTextView, "infoTxt");
        ellipsizeTextView.setMaxLines(clampedMaxLines);
    }
    
    public FreeBusyExhibitionView(final Context context) {
        super(context);
        this.init();
    }
    
    public FreeBusyExhibitionView(final Context context, final AttributeSet set) {
        super(context, set);
        this.init();
    }
    
    public FreeBusyExhibitionView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.init();
    }
}
