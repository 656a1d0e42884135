/*
 * Click handler whose only effect is a log entry under the conversation detail fragment's tag; it
 * starts no send action.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

import unnamed.Logger;

final class SendButtonClickListener implements View.OnClickListener {

  public static final SendButtonClickListener instance = new SendButtonClickListener();

  @Override
  public final void onClick(View view) {
    Logger.log("WeChatFileBackupAppConversationDetailFragment", "initView mSendButton OnClickListener");
  }
}
