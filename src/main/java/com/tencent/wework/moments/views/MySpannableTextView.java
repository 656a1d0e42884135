/*
 * Extends an emoji-aware text view so that, when a LinkTouchMovementMethod is attached, that
 * object decides whether a touch counts as consumed.
 */
package com.tencent.wework.moments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.LinkTouchMovementMethod;

public class MySpannableTextView extends EmojiconTextView {
    private LinkTouchMovementMethod linkTouchMethod;

    public MySpannableTextView(Context context) {
        super(context);
    }

    public MySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super still processes every event first, so normal text view handling runs. The attached
     * method's consumeTouch result then replaces super's return value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (this.linkTouchMethod != null) {
            result = this.linkTouchMethod.consumeTouch();
        }
        return result;
    }

    /**
     * Passing null restores super's own return value in onTouchEvent.
     */
    public void setLinkTouchMovementMethod(LinkTouchMovementMethod linkTouchMethod) {
        this.linkTouchMethod = linkTouchMethod;
    }
}
