/*
 * Incoming video row variant that keeps every behavior of the incoming video row, image refresh
 * included, and reports type 120.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListIncomingWechatVideoItemView
  extends MessageListIncomingVideoItemView
{
  public MessageListIncomingWechatVideoItemView(Context context)
  {
    super(context);
  }
  
  protected void refreshImageContent()
  {
    super.refreshImageContent();
  }
  
  public int getType()
  {
    return 120;
  }
}
