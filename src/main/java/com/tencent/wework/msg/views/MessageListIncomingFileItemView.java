/*
 * Incoming file message row. It uses the shared base layout with a file content layout of its own,
 * shows the title, and reports type 7.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListIncomingFileItemView
  extends MessageListFileBaseItemView
{
  public MessageListIncomingFileItemView(Context context)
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
    return 2131494933;
  }
  
  public int getType()
  {
    return 7;
  }
}
