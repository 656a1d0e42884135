/*
 * Incoming text row built on the translatable text view. It supplies the incoming icon, color and
 * background for translation results and shows the title. In one-to-one external chats it also
 * passes the remote id and a gender flag to setVid.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.MessageItem;

public class MessageListIncomingTextItemView
  extends MessageListTextTranslateItemView
{
  public MessageListIncomingTextItemView(Context context)
  {
    super(context);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    // Only chats that are both single and external reach setVid. Group chats and internal chats
    // skip it.
    if ((conversationItem != null) && (conversationItem.isSingleChat()) && (conversationItem.isExternalChat())) {
      // Defaults to true, so a failure while reading the contact, user or gender still passes true
      // to setVid.
      boolean isMale = true;
      try
      {
        isMale = ConversationManager.getInstance().getContactInfo(conversationItem.getRemoteId()).getUser().getGender() == 1;
      }
      catch (Throwable throwable)
      {
        // keep the default when the user info cannot be read
      }
      setVid(conversationItem.getRemoteId(), isMale);
    }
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
    return 2131494951;
  }
  
  protected int getTranslateResultIcon()
  {
    return 2131236530;
  }
  
  protected int getTranslateResultTextColor()
  {
    return ResourceUtil.getColor(2131101232);
  }
  
  protected int getTranslateViewBackground()
  {
    return 2131234861;
  }
  
  public int getType()
  {
    return 5;
  }
}
