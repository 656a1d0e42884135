/*
 * An incoming text-card item that always shows the title, uses the base layout with the shared
 * card content layout, and opens the sender's profile when the avatar is tapped. After initView it
 * gives the content view clip type 2, which differs from the type 3 its outgoing counterpart uses.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import unnamed.BusinessUtils;

public class MessageListTxtCardWithHeadIncomingItemView
  extends MessageListTextCardItemView
{
  public MessageListTxtCardWithHeadIncomingItemView(Context context)
  {
    super(context);
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  protected void onAvatarClick()
  {
    BusinessUtils.showUserProfile(getActivity(), getMessageItem().getSenderVid(), this.conversationLocalId);
  }
  
  protected int getContentLayoutRes()
  {
    return 2131495058;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  public void initView()
  {
    super.initView();
    // Only content views that implement ClipController get a clip type; any other view is left as
    // it is.
    if ((getContentView2() instanceof ViewGroupLayoutHelper.ClipController)) {
      ((ViewGroupLayoutHelper.ClipController)getContentView2()).setClipType(2, false);
    }
  }
}
