/*
 * Incoming robot card row. It uses the shared base layout with its own card content layout, shows
 * the title, and reports type 146.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListIncomingRobotCardItemView
  extends MessageListRobotCardBaseItemView
{
  public MessageListIncomingRobotCardItemView(Context context)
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
    return 2131494948;
  }
  
  public int getType()
  {
    return 146;
  }
}
