/*
 * Incoming task card row that supplies a full layout of its own instead of the shared base layout,
 * and reports type 46.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListIncomingTaskCardItemView
  extends MessageListTaskBaseItemView
{
  public MessageListIncomingTaskCardItemView(Context context)
  {
    super(context);
  }
  
  protected int getLayoutRes()
  {
    return 2131494936;
  }
  
  public int getType()
  {
    return 46;
  }
}
