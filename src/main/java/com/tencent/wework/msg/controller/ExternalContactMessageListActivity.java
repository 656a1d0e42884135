/*
 * Message list screen for external-contact chats; it differs from its base only by supplying
 * ExternalContactMessageListFragment.
 */
package com.tencent.wework.msg.controller;

public class ExternalContactMessageListActivity
  extends MessageListActivity
{
  @Override
  protected MessageListFragment getOrCreateFragment()
  {
    return new ExternalContactMessageListFragment();
  }
}
