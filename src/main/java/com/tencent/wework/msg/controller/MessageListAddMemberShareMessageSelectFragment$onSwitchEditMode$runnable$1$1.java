/*
 * Runnable that sends a statistics count through SS when run; its private-free, field-less body
 * lets callers post the shared INSTANCE repeatedly instead of creating new objects.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.statistics.SS;

final class MessageListAddMemberShareMessageSelectFragment$onSwitchEditMode$runnable$1$1
  implements Runnable
{
  /**
   * Stateless shared instance. Each run reports one count of
   * CHAT_GROUPADD_SHARECHATHISTORY_SELECT.
   */
  public static final MessageListAddMemberShareMessageSelectFragment$onSwitchEditMode$runnable$1$1 INSTANCE = new MessageListAddMemberShareMessageSelectFragment$onSwitchEditMode$runnable$1$1();
  
  @Override
  public final void run()
  {
    SS.reportCount(SS.EmCountReportItem.CHAT_GROUPADD_SHARECHATHISTORY_SELECT, 1);
  }
}
