/*
 * Message list screen that creates a new file assistant message list fragment on every call.
 */
package com.tencent.wework.msg.controller;

public class FileAssistantMessageListActivity extends MessageListActivity
{
  @Override
  protected MessageListFragment getOrCreateFragment()
  {
    return new FileAssistantMessageListFragment();
  }
}
