package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ConfigurableTextView;

/**
 * Stand-in for com.rockerhieu.emojicon.EmojiconTextView (emojicon library as this app's screens use it; the
 * served com.rockerhieu.emojicon:library builds on the platform's TextView, but the app's subclasses call
 * members of the app's own): a ConfigurableTextView; the platform TextView shows emoji itself.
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
