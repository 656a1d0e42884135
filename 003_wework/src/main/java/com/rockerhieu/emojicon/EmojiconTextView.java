package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ConfigurableTextView;

/**
 * Stand-in for com.rockerhieu.emojicon.EmojiconTextView (emojicon library as this app's screens use it, not served
 * by a registry): a ConfigurableTextView; the platform TextView shows emoji itself.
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
