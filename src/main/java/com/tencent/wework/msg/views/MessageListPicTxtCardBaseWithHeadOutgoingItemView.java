/*
 * Outgoing card row with a header: the same content layout as the incoming one, the alternate base
 * layout, a shown title and type 109, with everything else inherited.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListPicTxtCardBaseWithHeadOutgoingItemView
  extends MessageListPicTxtCardBaseItemView
{
  public MessageListPicTxtCardBaseWithHeadOutgoingItemView(Context context)
  {
    super(context);
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494877;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.alternateLayoutRes;
  }
  
  public int getType()
  {
    return 109;
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
}
