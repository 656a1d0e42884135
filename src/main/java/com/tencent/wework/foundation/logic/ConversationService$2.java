/*
 * Performs the same payload translation for the plain add-member callback. That callback delivers
 * no user array, so both branches forward null in the users slot.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IConversationAddMemberCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.StringUtil;

class ConversationService$2
  implements IConversationAddMemberCallback
{
  final ConversationService this$0;
  final ConversationService.IConversationAddMemberOperateCallback callback;
  
  ConversationService$2(ConversationService service, ConversationService.IConversationAddMemberOperateCallback callback)
  {
    this.this$0 = service;
    this.callback = callback;
  }
  
  @Override
  public void onResult(int errorCode, Conversation conversation, byte[] data)
  {
    // error code 47 carries a serialized tips list instead of a message
    if (errorCode == 47) {
      WwRichmessage.MultiRoomTipsList tipsList = ConversationService.parseMultiRoomTipsList(data);
      // With no users from this callback, the last argument is null here and in the other branch
      // alike.
      this.callback.onResult(errorCode, conversation, "", tipsList, null);
    } else {
      // For non-47 codes, the bytes become the message and the tips list is null.
      this.callback.onResult(errorCode, conversation, StringUtil.bytesToString(data), null, null);
    }
  }
}
