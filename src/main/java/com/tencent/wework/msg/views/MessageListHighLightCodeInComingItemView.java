/*
 * Incoming variant of the code-message row; it supplies its own content layout, the base outer
 * layout and type 95, and inherits all behavior.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListHighLightCodeInComingItemView
  extends MessageListHighLightCodeBaseItemView
{
  public MessageListHighLightCodeInComingItemView(Context context)
  {
    super(context);
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494926;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  public int getType()
  {
    return 95;
  }
}
