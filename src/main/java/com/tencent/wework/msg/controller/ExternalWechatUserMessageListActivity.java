/*
 * Opens the chat screen for an external WeChat user and makes it use the WeChat-specific message
 * list fragment. The static starter builds the intent with the inherited createIntent, points it
 * at the requested class, and launches it from the top activity, or from the shared master context
 * when no activity is on top.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.launch.api.ILaunch$_CC;

import unnamed.ResourceUtil;
import unnamed.Logger;

public class ExternalWechatUserMessageListActivity extends InnerCustomerServiceMessageListActivity {

	public static void startByConversation(long conversationId, long goToMessageId, Message msg) {
		startByConversationWithClass(ExternalWechatUserMessageListActivity.class, conversationId,
				goToMessageId, msg);
	}

	/**
	 * startByConversation()会调用startByConversationWithClass()
	 */
	protected static void startByConversationWithClass(
			Class<? extends ExternalWechatUserMessageListActivity> cls, long conversationId,
			long goToMessageId, Message msg) {
		try {
			Activity act = ILaunch$_CC.get().getTopActivity();
			Context context = act;
			if (act == null) {
				context = ResourceUtil.masterContext;
			}

			Intent intent = createIntent(conversationId, goToMessageId, 0, msg, false, true,
					true);
			// Setting the class here lets a subclass passed as cls be launched with the same
			// extras.
			intent.setClass(context, cls);

			ResourceUtil.startActivity(context, intent);

			Logger.d("ExternalWechatUserMessageListActivity",
					"startActivityByConversation conversationId: ", conversationId, "msgId", goToMessageId);
		} catch (Exception e) {
			// Any failure during lookup or launch is only logged, so the caller is not told that
			// nothing opened.
			Logger.error("ExternalWechatUserMessageListActivity", "startActivityByConversation: ",
					e);
		}
	}

	@Override
	protected MessageListFragment getOrCreateFragment() {
		// An existing fragment is reused, so a second call does not replace it with a fresh one.
		return messageListFragment == null ? new ExternalWechatUserMessageListFragment()
				: messageListFragment;
	}
}
