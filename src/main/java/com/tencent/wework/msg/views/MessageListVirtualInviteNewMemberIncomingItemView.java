/*
 * An incoming invite item that copies an RTX notify message's title, head URL, name and content
 * into a member-enter card and opens the user's contact page when tapped. bindConversationItem
 * stores the message's vid in this class's own userId. getMessageListMemberEnterItemView finds the
 * card on first use and registers this view as its click listener. onClick passes clicks with the
 * matching id to handleCardClick2, which looks the user up with scene 4 and starts the contact
 * detail activity.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class MessageListVirtualInviteNewMemberIncomingItemView
  extends MessageListVirtualInviteNewMemberBaseItemView
{
  private MessageListMemberEnterItemView memberEnterView = null;
  /**
   * This field is separate from the private userId that the base class sets in
   * setInviteMemberInfo; only bindConversationItem writes it, and only handleCardClick2 reads it.
   */
  private long userId = 0L;
  
  public MessageListVirtualInviteNewMemberIncomingItemView(Context context)
  {
    super(context);
  }
  
  public MessageListVirtualInviteNewMemberIncomingItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  private void handleCardClick2()
  {
    Logger.d("MessageListVirtualInviteNewMemberIncomingItemView", new Object[] { "handleCardClick()", Long.valueOf(this.userId) });
    // A zero or negative id skips the lookup, so a card that was never bound does nothing when
    // tapped.
    if (this.userId > 0L)
    {
      IUserManager userManager = IUserManager.get();
      long vid = this.userId;
      UserSceneType sceneType = new UserSceneType(4, 0L);
      userManager.getUserByIdWithScene(new long[] { vid }, sceneType, new IGetUserByIdCallback()
      {
        public void onResult(int errorCode, User[] users)
        {
          // Logging "null" instead of a count tells a missing array apart from an empty one.
          Object userCount;
          if (users == null) {
            userCount = "null";
          } else {
            userCount = Integer.valueOf(users.length);
          }
          Logger.d("MessageListVirtualInviteNewMemberIncomingItemView", new Object[] { "jumpToContactDetailPage() -> GetUserById -> onResult()", Integer.valueOf(errorCode), userCount });
          // A non-zero error ends after the log, and an empty result with zero error also opens
          // nothing.
          if (errorCode != 0) {
            return;
          }
          if ((users != null) && (users.length > 0)) {
            IContact.get().startContactDetailActivity(MessageListVirtualInviteNewMemberIncomingItemView.this.getContext(), users[0], -1L, new UserSceneType(4, 0L));
          }
        }
      });
    }
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    MessageNano content = messageItem.getContentMessage();
    // For any other content type the card is left untouched and keeps whatever an earlier binding
    // wrote.
    if ((content instanceof WwRichmessage.RTXNotifyMessage))
    {
      WwRichmessage.RTXNotifyMessage notifyMessage = (WwRichmessage.RTXNotifyMessage)content;
      if (notifyMessage == null) {
        return;
      }
      // userId and the card's fields are updated only when the card view is valid; otherwise the
      // previous userId stays in place.
      if (ViewUtils.isViewValid(getMessageListMemberEnterItemView()))
      {
        this.userId = notifyMessage.vid;
        getMessageListMemberEnterItemView().setTitle(StringUtil.decodeText(notifyMessage.title));
        getMessageListMemberEnterItemView().setIconUrl(notifyMessage.headUrl, true);
        getMessageListMemberEnterItemView().setSubject(notifyMessage.name);
        getMessageListMemberEnterItemView().setDescription(StringUtil.decodeText(notifyMessage.content));
      }
    }
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494943;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  protected final MessageListMemberEnterItemView getMessageListMemberEnterItemView()
  {
    // The lookup and listener registration happen only on the first call; later calls return the
    // cached card, so the listener is set once.
    if (this.memberEnterView == null)
    {
      this.memberEnterView = ((MessageListMemberEnterItemView)findViewById(MessageListVirtualInviteNewMemberBaseItemView.InviteViewIds.viewId));
      this.memberEnterView.setOnClickListener(this);
      Logger.d("MessageListVirtualInviteNewMemberIncomingItemView", new Object[] { "MessageListMemberEnterItemView", Integer.valueOf(ViewUtils.getVisibility(this.memberEnterView)) });
    }
    return this.memberEnterView;
  }
  
  public int getType()
  {
    return 64;
  }
  
  public void onClick(View view)
  {
    // Only a view whose id equals adminItemBaseType triggers the lookup; all other clicks are
    // ignored.
    if (view.getId() == MessageListAppAdminBaseItemView.AdminItemConstants.adminItemBaseType) {
      handleCardClick2();
    }
  }
}
