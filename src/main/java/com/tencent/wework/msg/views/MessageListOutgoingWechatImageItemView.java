/*
 * Outgoing WeChat image view that keeps the parent's sending progress and mask handling. It takes
 * the image size from getWechatImageSize and the resource key from getResourceKey2, and reports
 * view type 115.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;

import com.tencent.wework.common.model.ResourceKey;

import unnamed.MessageItem;

public class MessageListOutgoingWechatImageItemView extends MessageListOutgoingImageItemView
{
    public MessageListOutgoingWechatImageItemView(Context context)
    {
        super(context);
    }

    @Override
    protected Point getImageSizeOf(MessageItem messageItem)
    {
        return getWechatImageSize(messageItem);
    }

    @Override
    protected ResourceKey getResourceKey()
    {
        return getResourceKey2();
    }

    @Override
    public int getType()
    {
        return 115;
    }
}
