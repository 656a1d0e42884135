/*
 * Incoming location message row. It uses the shared base layout with its own location content
 * layout, shows the title, and reports type 14.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListIncomingLocationItemView
  extends MessageListLocationBaseItemView
{
  public MessageListIncomingLocationItemView(Context context)
  {
    super(context);
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494893;
  }
  
  public int getType()
  {
    return 14;
  }
}
