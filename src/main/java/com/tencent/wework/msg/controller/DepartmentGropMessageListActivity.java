/*
 * Opens the message list for one conversation through a separate activity class whose only change
 * is the list fragment it creates. The base class's intent builder supplies the extras, and the
 * fragment override decides what the screen shows. A failure while building or starting is logged
 * and not passed to the caller.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wework.foundation.model.Message;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class DepartmentGropMessageListActivity extends MessageListActivity {
    protected static void startActivityById(Fragment fragment, long conversationId, long firstUnreadMsgId, Message performMsg) {
        try {
            // The base intent is built first, then its target is switched to this subclass.
            Intent intent = createIntent(conversationId, firstUnreadMsgId, 0L, performMsg, false, true, true);
            intent.setClass(fragment.getContext(), DepartmentGropMessageListActivity.class);
            ResourceUtil.startActivity(fragment, intent);
            Logger.d("DepartmentGropMessageListActivity", new Object[]{"startActivityById conversationId: ", Long.valueOf(conversationId), "msgId", Long.valueOf(firstUnreadMsgId)});
        } catch (Exception e) {
            Logger.t("DepartmentGropMessageListActivity", new Object[]{"startActivityById: ", e});
        }
    }

    @Override
    protected MessageListFragment getOrCreateFragment() {
        // Returns a new fragment on each call.
        return new DepartmentGropMessageListFragment();
    }
}
