/*
 * Group settings screen for the file assistant conversation; it always hides the nickname item.
 */
package com.tencent.wework.msg.controller;

import unnamed.ViewUtils;

public class FileAssistantConversationSettingActivity extends GroupSettingActivity
{
  @Override
  protected void updateNicknameVisibility()
  {
    ViewUtils.hide(getNicknameItem(true));
  }
}
