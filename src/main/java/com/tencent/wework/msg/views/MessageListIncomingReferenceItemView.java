/*
 * Incoming reference message row. It uses the shared base layout with its own content layout,
 * shows the title, and reports type 13.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

public class MessageListIncomingReferenceItemView
  extends MessageListReferenceBaseItemView
{
  public MessageListIncomingReferenceItemView(Context context)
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
    return 2131494947;
  }
  
  /**
   * No view id is matched here, so every long press falls through to the base class handler.
   */
  public boolean onLongClick(View view)
  {
    switch (view.getId())
    {
    }
    return super.onLongClick(view);
  }
  
  public int getType()
  {
    return 13;
  }
}
