package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ConfigurableEditText;

/**
 * Stand-in for com.rockerhieu.emojicon.EmojiconEditText (emojicon library as this app's screens use it, not served
 * by a registry): a ConfigurableEditText; the platform EditText shows emoji itself.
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
