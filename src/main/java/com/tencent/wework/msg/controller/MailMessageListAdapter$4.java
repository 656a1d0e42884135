/*
 * Draws mail message list links with the shared link color, adds a background while the span is
 * pressed, and removes the underline.
 */
package com.tencent.wework.msg.controller;

import android.text.TextPaint;

import com.tencent.wework.common.utils.WwLinkify;

import unnamed.SpanHost;
import unnamed.MailMessageListAdapter;
import unnamed.LinkStyle;

public class MailMessageListAdapter$4 extends WwLinkify.StyleableURLSpan {
    final MailMessageListAdapter adapter;

    public MailMessageListAdapter$4(MailMessageListAdapter adapter,
                             String linkUrl, SpanHost spanHost) {
        super(linkUrl, spanHost);
        this.adapter = adapter;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.linkColor = LinkStyle.linkColor;
        if (this.mPressed) {
            ds.bgColor = LinkStyle.pressedBgColor;
        }
        super.updateDrawState(ds);
        // Set after super.updateDrawState so it overrides any underline the parent class applied.
        ds.setUnderlineText(false);
    }

}
