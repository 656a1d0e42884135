/*
 * Incoming variant of the zone-feed row: it uses the base message layout, type code 74, its own
 * content background and a visible title.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListZoneFeedInComingItemView
  extends MessageListZoneFeedBaseItemView
{
  @Override
  protected int getLayoutRes()
  {
    // Outgoing rows use the alternate layout here instead.
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  @Override
  protected int getContentLayoutRes()
  {
    return 2131494902;
  }
  
  @Override
  public int getType()
  {
    return 74;
  }
  
  @Override
  public void initView()
  {
    super.initView();
    getContentView2().setBackgroundResource(2131234809);
  }
  
  @Override
  protected boolean isTitleShown()
  {
    return true;
  }
  
  public MessageListZoneFeedInComingItemView(Context context)
  {
    super(context);
  }
}
