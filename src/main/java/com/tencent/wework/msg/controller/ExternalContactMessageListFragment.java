/*
 * Message list fragment for external-contact chats. It supplies the external-contact chat settings
 * panel and panel helper, and when released it reports a statistic if the remote contact is not an
 * outside friend.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.statistics.SS;

import unnamed.ExpressionUtil;
import unnamed.ExternalContactNavigator;
import unnamed.ExternalContactChatSettings;
import unnamed.ClockReachedNavigator;
import unnamed.ChatSettings;

public class ExternalContactMessageListFragment
  extends MessageListFragment
{
  @Override
  protected ChatSettings createMsgPanelController()
  {
    return new ExternalContactChatSettings(getActivity(), this.attachmentViewPager, this.pageIndicator, ExpressionUtil.getDefaultSource(), this.conversationId);
  }
  
  @Override
  protected ClockReachedNavigator createMsgPanelHelper()
  {
    return new ExternalContactNavigator(getContext());
  }
  
  @Override
  public void onRelease()
  {
    if ((this.messageAdapter instanceof ExternalContactNavigator))
    {
      // pairInfo.second is read as the remote id. The report is sent only when the adapter is an
      // ExternalContactNavigator and the id is positive and not an outside friend in IFriends, and
      // super.onRelease always runs afterwards.
      long remoteId = ((ExternalContactNavigator)this.messageAdapter).pairInfo.second.longValue();
      if ((remoteId > 0L) && (!IFriends.get().isOutFriend(remoteId))) {
        SS.report(SS.EmCountReportItem.ACCESS_PUSH_WW, 1);
      }
    }
    super.onRelease();
  }
}
