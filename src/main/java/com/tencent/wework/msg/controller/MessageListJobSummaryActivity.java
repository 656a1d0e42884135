/*
 * Message list activity for the job summary conversation, started from the application context and
 * backed by MessageListJobSummaryFragment.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class MessageListJobSummaryActivity extends MessageListActivity {
    public static void startByConversation(long conversationId, boolean setAsTop) {
        try {
            Intent intent = MessageListActivity.createIntent(conversationId, 0L, 0L, null, setAsTop, true, true);
            intent.setClass(ResourceUtil.appContext, MessageListJobSummaryActivity.class);
            // setFlags replaces any flags createIntent set; NEW_TASK is needed because the
            // application context, not an activity, starts it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.appContext.startActivity(intent);
            Logger.debug("MessageListJobSummaryActivity", new Object[]{"startActivityByConversation conversationId: ", conversationId});
        } catch (Exception e) {
            // Any failure while building or starting the intent is logged as a warning and not
            // rethrown.
            Logger.warn("MessageListJobSummaryActivity", new Object[]{"startActivityByConversation: ", e});
        }
    }

    @Override
    public MessageListFragment getOrCreateFragment() {
        // Reuses the existing fragment so a recreated activity does not build a second one.
        return this.messageListFragment != null ? this.messageListFragment : (MessageListFragment) new MessageListJobSummaryFragment();
    }
}
