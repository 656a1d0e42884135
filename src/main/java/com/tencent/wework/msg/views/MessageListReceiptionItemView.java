/*
 * Shows a read/unread receipt system notice on the shared system-info item base: it reports type
 * 8, colors links with a fixed resource color, and after the base click handling opens receipt
 * detail for extraRemoteId when the content item is tapped.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceUtil;

/**
 * 已读未读系统消息项视图
 */
public class MessageListReceiptionItemView extends MessageListSystemInfoItemView {

    public MessageListReceiptionItemView(Context context) {
        this(context, null);
    }

    public MessageListReceiptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set here so the one-argument constructor, which delegates to this one, also gets the
        // link mask.
        setAutoLinkMask(256);
    }

    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    protected int getLinkForegroundColor() {
        return ResourceUtil.getColor(2131100770);
    }

    @Override
    public void onClick(final View v) {
        // Base handling runs first for every clicked view.
        super.onClick(v);

        // Only a click on the content item opens receipt detail for extraRemoteId; other views get
        // just the base handling.
        if (v.getId() == MessageListSystemInfoItemView.ContentViewIds.contentItemViewId) {
            onReceiptDetailClicked(extraRemoteId);
        }
    }
}
