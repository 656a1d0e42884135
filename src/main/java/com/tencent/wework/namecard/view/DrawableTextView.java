/*
 * A TextView that shifts its canvas before the normal drawing, so a left compound drawable and its
 * text sit as one block in the middle instead of at the left edge.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableTextView extends TextView {
    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DrawableTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Centers the left drawable together with the text horizontally.
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null) {
            Drawable drawable = compoundDrawables[0];
            if (drawable != null) {
                float measureText = getPaint().measureText(getText().toString());
                int compoundDrawablePadding = getCompoundDrawablePadding();
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // The shift is half the spare width: a 300px view with 100px text, a 24px icon and
                // 8px padding moves right by (300 - 132) / 2 = 84px; without a left drawable
                // nothing shifts.
                canvas.translate((((float) getWidth()) - (measureText + ((float) intrinsicWidth) + ((float) compoundDrawablePadding))) / 2.0f, 0.0f);
            }
        }
        super.onDraw(canvas);
    }
}
