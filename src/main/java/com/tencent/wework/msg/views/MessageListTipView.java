package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tip bar of the message list. It slides in and out in ANIMATION_DURATION ms; the message list
 * times its own animations against that.
 */
public class MessageListTipView extends TextView {
    private static final int ANIMATION_DURATION = 300;

    public MessageListTipView(Context context) {
        super(context);
    }

    public MessageListTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getAnimationDuration() {
        return ANIMATION_DURATION;
    }
}
