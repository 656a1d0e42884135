/*
 * Opens the message list with a selection fragment in place of the default one. Its Companion
 * builds the launch intent from a conversation id and an optional message, and points it at this
 * activity class.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.api.ConversationID;

public final class MessageListAddMemberShareMessageSelectActivity
  extends MessageListActivity
{
  public static final MessageListAddMemberShareMessageSelectActivity.Companion Companion = new MessageListAddMemberShareMessageSelectActivity.Companion();
  
  @Override
  protected MessageListFragment getOrCreateFragment()
  {
    // Replaces the base activity's fragment with the selection fragment.
    return (MessageListFragment)new MessageListAddMemberShareMessageSelectFragment();
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    /**
     * When message or its info is null, both the message id and the remote id fall back to 0, and
     * the intent is built for the conversation alone.
     */
    public final Intent createIntent(Context context, ConversationID convID, Message message)
    {
      long conversationLocalId = convID.getConversationLocalId();
      WwMessage.Message info;
      long messageId;
      if ((message != null) && ((info = message.getInfo()) != null)) {
        messageId = info.id;
      } else {
        messageId = 0L;
      }
      WwMessage.Message remoteInfo;
      long remoteId;
      if ((message != null) && ((remoteInfo = message.getInfo()) != null)) {
        remoteId = remoteInfo.remoteId;
      } else {
        remoteId = 0L;
      }
      Intent intent = MessageListActivity.createIntent(conversationLocalId, messageId, remoteId, null, false, false, false);
      // Clears only the FLAG_ACTIVITY_NEW_TASK bit and keeps every other flag the base intent set.
      intent.setFlags(~Intent.FLAG_ACTIVITY_NEW_TASK & intent.getFlags());
      intent.setClass(context, MessageListAddMemberShareMessageSelectActivity.class);
      return intent;
    }
  }
}
