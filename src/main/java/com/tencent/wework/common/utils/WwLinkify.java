package com.tencent.wework.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import unnamed.LinkClickListener;
import unnamed.SpanHost;

/**
 * Link spans for text views: a clickable range that runs an action, and auto-detected links
 * (Linkify masks) whose clicks go to a span host or a link listener before the default viewer.
 */
public class WwLinkify {

    /**
     * URL span drawn in linkColor, with pressedBgColor behind it while mPressed is set. A click goes
     * to the link listener, then to the span host, and opens the url only if neither handles it.
     */
    public static class StyleableURLSpan extends URLSpan {
        protected boolean mPressed;
        protected int linkColor;
        protected int pressedBgColor;
        private SpanHost spanHost;
        private LinkClickListener clickListener;

        public StyleableURLSpan() {
            super("");
        }

        public StyleableURLSpan(String url, SpanHost spanHost) {
            super(url == null ? "" : url);
            this.spanHost = spanHost;
        }

        public StyleableURLSpan(String url, LinkClickListener clickListener) {
            super(url == null ? "" : url);
            this.clickListener = clickListener;
        }

        public void setPressed(boolean pressed) {
            mPressed = pressed;
        }

        public boolean isPressed() {
            return mPressed;
        }

        public void setColors(int linkColor, int pressedBgColor) {
            this.linkColor = linkColor;
            this.pressedBgColor = pressedBgColor;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (linkColor != 0) {
                ds.linkColor = linkColor;
            }
            if (mPressed && pressedBgColor != 0) {
                ds.bgColor = pressedBgColor;
            }
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(View widget) {
            String url = getURL();
            if (clickListener != null && clickListener.onClickUrl(url)) {
                return;
            }
            if (spanHost != null && spanHost.handleUrlClick(url)) {
                return;
            }
            if (url != null && url.length() > 0) {
                super.onClick(widget);
            }
        }
    }

    /** A span over plain text that runs an action instead of opening a url. */
    private static class ActionSpan extends StyleableURLSpan {
        private final View.OnClickListener action;

        ActionSpan(View.OnClickListener action) {
            super();
            this.action = action;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (action != null) {
                action.onClick(widget);
            }
        }
    }

    /**
     * Makes text[start, end) a link in linkColor, with pressedColor behind it while pressed, that
     * calls listener on a click. Out-of-range bounds leave the text unchanged.
     */
    public static SpannableString linkify(SpannableString text, int start, int end, int linkColor,
                                          int pressedColor, View.OnClickListener listener) {
        if (text == null || start < 0 || end > text.length() || start >= end) {
            return text;
        }
        ActionSpan span = new ActionSpan(listener);
        span.setColors(linkColor, pressedColor);
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString setSpanWithAction(SpannableString text, int start, int end, int linkColor, int pressedColor, View.OnClickListener listener) { return linkify(text, start, end, linkColor, pressedColor, listener); }

    public static SpannableString addClickSpan(SpannableString text, int start, int end, int linkColor, int pressedColor, View.OnClickListener listener) { return linkify(text, start, end, linkColor, pressedColor, listener); }

    public static SpannableString makeClickable(SpannableString text, int start, int end, int linkColor, int pressedColor, View.OnClickListener listener) { return linkify(text, start, end, linkColor, pressedColor, listener); }

    public static SpannableString addClickableSpan(SpannableString text, int start, int end, int linkColor, int pressedColor, View.OnClickListener listener) { return linkify(text, start, end, linkColor, pressedColor, listener); }

    public static SpannableString addLink(SpannableString text, int start, int end, int linkColor, int pressedColor, View.OnClickListener listener) { return linkify(text, start, end, linkColor, pressedColor, listener); }

    public static SpannableString makeClickableSpan(SpannableString text, int start, int end, int linkColor, int pressedColor, View.OnClickListener listener) { return linkify(text, start, end, linkColor, pressedColor, listener); }

    public static SpannableString setClickableSpan(SpannableString text, int start, int end, int linkColor, int pressedColor, View.OnClickListener listener) { return linkify(text, start, end, linkColor, pressedColor, listener); }

    /**
     * Finds the links that mask selects (Linkify's WEB_URLS, EMAIL_ADDRESSES, PHONE_NUMBERS ...) and
     * turns each into a StyleableURLSpan reporting to host. A positive fontSize sets their size in
     * pixels. Returns whether any link was found.
     */
    public static boolean addLinks(Spannable text, int mask, int linkColor, int bgColor, int fontSize,
                                   SpanHost host) {
        return addLinks(text, mask, linkColor, bgColor, fontSize, host, null);
    }

    public static boolean addLinks(Spannable text, int mask, int linkColor, int bgColor, int fontSize,
                                   LinkClickListener listener) {
        return addLinks(text, mask, linkColor, bgColor, fontSize, null, listener);
    }

    private static boolean addLinks(Spannable text, int mask, int linkColor, int bgColor, int fontSize,
                                    SpanHost host, LinkClickListener listener) {
        if (text == null || mask == 0) {
            return false;
        }
        if (!Linkify.addLinks(text, mask)) {
            return false;
        }
        URLSpan[] found = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan old : found) {
            if (old instanceof StyleableURLSpan) {
                continue;
            }
            int start = text.getSpanStart(old);
            int end = text.getSpanEnd(old);
            text.removeSpan(old);
            StyleableURLSpan span = listener != null
                    ? new StyleableURLSpan(old.getURL(), listener)
                    : new StyleableURLSpan(old.getURL(), host);
            span.setColors(linkColor, bgColor);
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (fontSize > 0) {
                text.setSpan(new AbsoluteSizeSpan(fontSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return true;
    }
}
