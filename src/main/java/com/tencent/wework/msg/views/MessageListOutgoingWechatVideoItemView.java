/*
 * Outgoing WeChat video view that reuses the outgoing video view unchanged except for reporting
 * view type 119.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListOutgoingWechatVideoItemView extends MessageListOutgoingVideoItemView
{
    public MessageListOutgoingWechatVideoItemView(Context context)
    {
        super(context);
    }

    @Override
    protected void refreshImageContent()
    {
        super.refreshImageContent();
    }

    @Override
    public int getType()
    {
        return 119;
    }
}
