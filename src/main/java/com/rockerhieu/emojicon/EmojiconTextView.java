package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ConfigurableTextView;

/**
 * Stand-in for the emojicon library's EmojiconTextView as the program's screens use it: a
 * ConfigurableTextView, whose members the program's subclasses call; the platform's TextView shows
 * the emoji itself.
 */
public class EmojiconTextView extends ConfigurableTextView {
    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
