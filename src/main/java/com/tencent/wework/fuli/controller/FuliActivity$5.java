/*
 * Draws a clickable link in the theme link color, adds the pressed background only while pressed,
 * and removes the underline after the superclass has applied its styling.
 */
package com.tencent.wework.fuli.controller;

import android.text.TextPaint;

import com.tencent.wework.common.utils.WwLinkify;

import unnamed.ThemeColors;

class FuliActivity$5 extends WwLinkify.StyleableURLSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.linkColor = ThemeColors.linkColor;
        if (this.mPressed) {
            tp.bgColor = ThemeColors.linkPressedColor;
        }
        super.updateDrawState(tp);
        tp.setUnderlineText(false);
    }
}
