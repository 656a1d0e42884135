package com.zzhoujay.markdown.style;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.AtSpanListener;

/**
 * Stand-in for com.zzhoujay.markdown.style.AtPersonSpan (markdown span as this app ships it, outside SDK,
 * not served by a registry): an "@name" in the given color; a tap tells the listener, if it is still
 * there, the id of the person.
 */
public class AtPersonSpan extends ClickableSpan {
    private final String mText;
    private final int mColor;
    private final WeakReference<AtSpanListener> mListener;
    private String mUserId;

    public AtPersonSpan(String text, int color, WeakReference<AtSpanListener> listener) {
        mText = text;
        mColor = color;
        mListener = listener;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public void onClick(View widget) {
        AtSpanListener listener = mListener == null ? null : mListener.get();
        if (listener != null) {
            listener.onAtClick(mUserId);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
