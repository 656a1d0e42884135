/*
 * Message list activity for the file backup app; getOrCreateFragment builds a new
 * WeChatFileBackupMessageListFragment on each call.
 */
package com.tencent.wework.msg.controller;

public final class WeChatFileBackupMessageListActivity extends CommonAppConversationMessageListActivity {

  public static final Companion Companion = new Companion();

  @Override
  protected MessageListFragment getOrCreateFragment() {
    return new WeChatFileBackupMessageListFragment();
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
