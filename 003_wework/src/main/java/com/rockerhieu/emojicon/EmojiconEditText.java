package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ConfigurableEditText;

/**
 * Stand-in for com.rockerhieu.emojicon.EmojiconEditText (emojicon library as this app's screens use it; the
 * served com.rockerhieu.emojicon:library builds on the platform's EditText, but the app's subclasses call
 * members of the app's own): a ConfigurableEditText; the platform EditText shows emoji itself.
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
