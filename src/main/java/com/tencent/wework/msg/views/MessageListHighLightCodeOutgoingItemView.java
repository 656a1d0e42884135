/*
 * Outgoing variant of the code-message row; it supplies its own content layout, the alternate
 * outer layout and type 94, and inherits all behavior.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListHighLightCodeOutgoingItemView
  extends MessageListHighLightCodeBaseItemView
{
  public MessageListHighLightCodeOutgoingItemView(Context context)
  {
    super(context);
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494927;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.alternateLayoutRes;
  }
  
  public int getType()
  {
    return 94;
  }
}
