/*
 * Customer-service message list for external chats. startByConversation builds the launch intent
 * and starts the activity from the application context, and getOrCreateFragment supplies the
 * external variant of the message list fragment.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.wework.foundation.model.Message;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class ExternalCustomerServiceMessageListActivity
  extends InnerCustomerServiceMessageListActivity
{
  public ExternalCustomerServiceMessageListActivity() {}
  
  public static void startByConversation(long conversationId, long messageId, Message message)
  {
    try
    {
      // createIntent receives the conversation id, the message id, a zero id, the message and
      // three flags. Any exception while building the intent or starting the activity is logged
      // and not rethrown.
      Intent intent = createIntent(conversationId, messageId, 0L, message, false, true, true);
      intent.setClass(ResourceUtil.appContext, ExternalCustomerServiceMessageListActivity.class);
      ResourceUtil.startActivity(ResourceUtil.appContext, intent);
      Logger.debug("ExternalCustomerServiceMessageListActivity", new Object[] { "startActivityByConversation conversationId: ", Long.valueOf(conversationId), Long.valueOf(messageId) });
      return;
    }
    catch (Exception e)
    {
      Logger.error("ExternalCustomerServiceMessageListActivity", new Object[] { "startActivityByConversation: ", e });
    }
  }
  
  @Override
  protected MessageListFragment getOrCreateFragment()
  {
    MessageListFragment fragment;
    // A new fragment is returned while messageListFragment is null; unlike the conversation list
    // activity, this method does not store it.
    if (this.messageListFragment == null) {
      fragment = new ExternalCustomerServiceMessageListFragment();
    } else {
      fragment = this.messageListFragment;
    }
    return fragment;
  }
}
