/*
 * Superscript span that shrinks text by fontScale and shifts the baseline so the smaller glyphs
 * keep the same relative place within the ascent.
 */
package com.tencent.wework.moments.views;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

import android.support.annotation.Keep;

@Keep
public final class CenterAlignSuperscriptSpan extends SuperscriptSpan {
    // align ratio 0 is bottom, 1 is top
    private float alignRatio;
    private float fontScale = 1.2F;

    /**
     * Values outside the open range 0 to 1, including 0 and 1 themselves, leave alignRatio at its
     * default of 0.
     */
    public CenterAlignSuperscriptSpan(float alignRatio) {
        super();

        if(alignRatio > 0.0 && alignRatio < 1.0) {
            this.alignRatio = alignRatio;
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        float origAscent = tp.ascent();
        // shrink text size
        tp.setTextSize(tp.getTextSize() / fontScale);
        float modifiedAscent = tp.getFontMetrics().ascent;

        // move y position up
        tp.baselineShift += (int)((origAscent - (origAscent * alignRatio)) - (modifiedAscent - (modifiedAscent * alignRatio)));
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        updateDrawState(tp);
    }
}
