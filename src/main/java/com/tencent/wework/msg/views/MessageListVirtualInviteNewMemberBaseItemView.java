package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base for the virtual "invite new member" card, which holds the invitee's details.
 */
public abstract class MessageListVirtualInviteNewMemberBaseItemView
  extends MessageListBaseItemView
{
  private String avatarUrl = null;
  private String mName = null;
  private String mTitle = null;
  private String subtitle = null;
  private long userId = 0L;
  
  public MessageListVirtualInviteNewMemberBaseItemView(Context paramContext)
  {
    super(paramContext);
  }
  
  public MessageListVirtualInviteNewMemberBaseItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Argument order differs from field order: the second argument is the name and the third is the
   * avatar URL.
   */
  public void setInviteMemberInfo(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    this.mTitle = paramString1;
    this.avatarUrl = paramString3;
    this.mName = paramString2;
    this.subtitle = paramString4;
    this.userId = paramLong;
  }
  
  public static abstract interface InviteViewIds
    extends MessageListBaseItemView.ViewIds
  {
    /**
     * Resolved once, when the interface is initialized. The card view is looked up by the base's
     * right space view id.
     */
    public static final int viewId = initViewId();
    
    static int initViewId()
    {
      return MessageListBaseItemView.ViewIds.rightSpaceViewId;
    }
  }
}
