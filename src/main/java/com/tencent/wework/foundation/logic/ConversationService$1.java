/*
 * Adapts the merge-WeChat-friend add-member result to the service's add-member operate callback.
 * The raw byte payload becomes either a parsed tips list or a text message, while the error code,
 * conversation and users array are forwarded unchanged.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IAddMemebersMergeWxFriendCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.StringUtil;

class ConversationService$1
  implements IAddMemebersMergeWxFriendCallback
{
  final ConversationService this$0;
  final ConversationService.IConversationAddMemberOperateCallback callback;
  
  ConversationService$1(ConversationService service, ConversationService.IConversationAddMemberOperateCallback callback)
  {
    this.this$0 = service;
    this.callback = callback;
  }
  
  @Override
  public void onResult(int errorCode, Conversation conversation, byte[] data, User[] users)
  {
    // error code 47 carries a serialized tips list instead of a message
    if (errorCode == 47) {
      WwRichmessage.MultiRoomTipsList tipsList = ConversationService.parseMultiRoomTipsList(data);
      // The message slot gets an empty string, not null, and the parsed payload fills the tips
      // slot.
      this.callback.onResult(errorCode, conversation, "", tipsList, users);
    } else {
      // For any other code the payload is turned into text, the tips slot is null, and the users
      // array passes through as received.
      this.callback.onResult(errorCode, conversation, StringUtil.bytesToString(data), null, users);
    }
  }
}
