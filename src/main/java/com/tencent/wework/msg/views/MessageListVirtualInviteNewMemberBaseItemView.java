/*
 * A base for "invite new member" message items. It holds the invite's title, name, avatar URL,
 * subtitle and user id, which are set together through setInviteMemberInfo, and publishes the view
 * id that subclasses use to find the member card.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

public abstract class MessageListVirtualInviteNewMemberBaseItemView
  extends MessageListBaseItemView
{
  private String avatarUrl = null;
  private String mName = null;
  private String mTitle = null;
  private String subtitle = null;
  private long userId = 0L;
  
  public MessageListVirtualInviteNewMemberBaseItemView(Context context)
  {
    super(context);
  }
  
  public MessageListVirtualInviteNewMemberBaseItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public void setInviteMemberInfo(String title, String name, String avatarUrl, String subtitle, long userId)
  {
    this.mTitle = title;
    this.avatarUrl = avatarUrl;
    this.mName = name;
    this.subtitle = subtitle;
    this.userId = userId;
  }
  
  /**
   * viewId is computed once through initViewId, which returns the base rightSpaceViewId, so the
   * invite card is looked up under that same id.
   */
  public static abstract interface InviteViewIds
    extends MessageListBaseItemView.ViewIds
  {
    public static final int viewId = initViewId();
    
    static int initViewId()
    {
      return MessageListBaseItemView.ViewIds.rightSpaceViewId;
    }
  }
}
