/*
 * URL span drawn in a fixed link colour, with a pressed background while it is touched and no
 * underline.
 */
package com.tencent.wework.moments.controller

import android.graphics.Color
import android.text.TextPaint
import com.tencent.wework.common.utils.WwLinkify
import unnamed.LinkStyle

class LinkSpan : WwLinkify.StyleableURLSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.linkColor = Color.parseColor("#335883")
        if (mPressed) {
            paint.bgColor = LinkStyle.pressedBackgroundColor
        }
        super.updateDrawState(paint)
        // This is set after the super call so the underline stays off whatever the base span
        // applies.
        paint.isUnderlineText = false
    }
}
