/*
 * Message list for the file assistant. Any non-null intent passed through decorateIntent is
 * redirected to the file assistant conversation settings screen, and a null intent passes through
 * unchanged.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

public class FileAssistantMessageListFragment extends MessageListFragment
{
  @Override
  protected Intent decorateIntent(Intent intent)
  {
    if (intent != null) {
      intent.setClass(getActivity(), FileAssistantConversationSettingActivity.class);
    }
    return intent;
  }
}
