package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

abstract interface IConversationAddMemberOperateCallback
{
  /**
   * tipsList is set only for error code 47, where message is empty. users may be null.
   */
  public abstract void onResult(int errorCode, Conversation conversation, String message, WwRichmessage.MultiRoomTipsList tipsList, User[] users);
}
