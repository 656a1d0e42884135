package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ConfigurableEditText;

/**
 * Stand-in for the emojicon library's EmojiconEditText as the program's screens use it: a
 * ConfigurableEditText, whose members the program's subclasses call; the platform's EditText shows
 * the emoji itself.
 */
public class EmojiconEditText extends ConfigurableEditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
