/*
 * Conversation detail activity whose only customisation is hosting a
 * WeChatFileBackupAppConversationDetailFragment; its Companion has nothing beyond a private
 * constructor.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.SuperFragment;

public final class WeChatFileBackupAppConversationDetailActivity extends CommonAppConversationDetailActivity {

  public static final Companion Companion = new Companion();

  @Override
  protected SuperFragment createFragment() {
    return new WeChatFileBackupAppConversationDetailFragment();
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
