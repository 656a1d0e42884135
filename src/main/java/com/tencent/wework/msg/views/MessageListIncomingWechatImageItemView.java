/*
 * Incoming image row variant for Wechat images. It keeps the parent's layout and picture handling,
 * but takes the image size from getWechatImageSize and the resource key from getResourceKey2, and
 * reports type 116.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;

import com.tencent.wework.common.model.ResourceKey;

import unnamed.MessageItem;

public class MessageListIncomingWechatImageItemView
  extends MessageListIncomingImageItemView
{
  public MessageListIncomingWechatImageItemView(Context context)
  {
    super(context);
  }
  
  protected Point getImageSizeOf(MessageItem messageItem)
  {
    return getWechatImageSize(messageItem);
  }
  
  protected ResourceKey getResourceKey()
  {
    return getResourceKey2();
  }
  
  public int getType()
  {
    return 116;
  }
}
