/*
 * Outgoing variant of the zone-feed row, with the alternate layout, type code 75 and its own
 * background. A tap on the status view offers the send-failed dialog, and every status change also
 * goes through setCommonStatus.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

public class MessageListZoneFeedOutgoingItemView
  extends MessageListZoneFeedBaseItemView
{
  @Override
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.alternateLayoutRes;
  }
  
  @Override
  protected int getContentLayoutRes()
  {
    return 2131494902;
  }
  
  @Override
  public int getType()
  {
    return 75;
  }
  
  @Override
  public void initView()
  {
    super.initView();
    getContentView2().setBackgroundResource(2131234876);
  }
  
  @Override
  public void onClick(View view)
  {
    // Base handling runs first for every click; only the status view adds the dialog.
    super.onClick(view);
    if (view.getId() == MessageListBaseItemView.ViewIds.statusViewId) {
      showSendFailedDialog();
    }
  }
  
  @Override
  public void setStatus(int status)
  {
    super.setStatus(status);
    setCommonStatus(status);
  }
  
  public MessageListZoneFeedOutgoingItemView(Context context)
  {
    super(context);
  }
}
