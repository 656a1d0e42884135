/*
 * Incoming card row with a header: it uses the shared base layout, shows the title, and opens the
 * card detail for this message when the avatar is tapped.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;

public class MessageListPicTxtCardBaseWithHeadIncomingItemView
  extends MessageListPicTxtCardBaseItemView
{
  public MessageListPicTxtCardBaseWithHeadIncomingItemView(Context context)
  {
    super(context);
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494877;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  public int getType()
  {
    return 108;
  }
  
  public void initView()
  {
    super.initView();
    // Sets 5dp left and zero right padding while keeping top and bottom; any failure is swallowed
    // so initialization still completes.
    try
    {
      getContentView2().setPadding(ResourceUtil.dp2px(5.0F), getContentView2().getPaddingTop(), 0, getContentView2().getPaddingBottom());
      return;
    }
    catch (Throwable e) {}
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  protected void onAvatarClick()
  {
    BusinessUtils.openCardDetail(getActivity(), getMessageItem().getId(), this.conversationLocalId);
  }
}
