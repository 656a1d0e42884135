/*
 * Lets a caller pick messages from a conversation and collect them afterwards. startForSelection
 * opens MessageListSelectActivity for a result. When no conversation is cached for the id, it
 * first creates a one-to-one conversation. The picked items travel through the static
 * selectedList: the fragment stores them with setSelectedList on confirm, and the caller reads
 * them with takeSelectedList, which also empties the list. Because the list is static, all
 * instances share one selection.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.R;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.UserInfo;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;

/**
 * 用于拉取或者创建会话后选取某个消息。
 */
public class MessageListSelectActivity extends MessageListActivity {

    /**
     * Outlives the activity so the result can be read after it finishes; setSelectedList replaces
     * its contents and takeSelectedList empties it.
     */
    private static List<MessageItem> selectedList = new ArrayList<>();

    public static boolean startForSelection(
            final Activity activity, final ConversationID conversationId,
            final User user, final int requestCode
    ) {
        // Returns false without starting anything.
        if (conversationId == null) {
            Logger.warn("MessageListActivity", new Object[]{"start conversationID", conversationId});
            return false;
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the conversation is not in the cache.
                long localId = 0;
                ConversationItem item = ConversationManager.getInstance().getByConversationId(conversationId);
                if (item != null) {
                    localId = item.getLocalId();
                }

                Intent intent = MessageListActivity.createIntent(localId, 0, 0, null, false, false, false);
                intent.setClass(activity, MessageListSelectActivity.class);
                // Clears FLAG_ACTIVITY_NEW_TASK so the result returns to the calling activity;
                // with that flag startActivityForResult would report a cancel at once.
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityForResult(intent, requestCode);
            }
        };

        if (ConversationManager.getInstance().getByConversationId(conversationId) != null) {
            runnable.run();

        } else {
            if (user == null) {
                return false;
            }
            // Creation is allowed only for type 0 with this user's remote id; an id of another
            // type or another person gives a toast and false.
            if (conversationId.getConversationType() != 0 || conversationId.getConversationRemoteId() != UserInfo.getRemoteId(user)) {
                ToastUtil.showRes(R.string.conv_create_no_conversation);
                return false;
            }

            //和个人创建会话
            ICommonConversationOperateCallback conversationOperateCallback = new ICommonConversationOperateCallback() {
                @Override
                public void onResult(int errorCode, Conversation conv, String errorMsg) {
                    if (errorCode != 0) {
                        if (activity != null) {
                            IConversation.get().checkConversationErrorCode(activity, errorCode, errorMsg, true);
                        } else {
                            ToastUtil.showText(TextUtils.isEmpty(errorMsg) ? ResourceUtil.getString(R.string.conv_create_no_conversation) : errorMsg);
                        }
                    } else {
                        // Caches the new conversation first so the runnable's getByConversationId
                        // lookup finds it and passes its local id.
                        ConversationManager.getInstance().updateConversationCache(new Conversation[]{conv});
                        runnable.run();
                    }
                }
            };
            ConversationManager.createConversation("", new User[]{user}, 0L, conversationOperateCallback);
        }

        // Also true while creation is still pending; a failed creation reports its error through
        // the callback, not through this value.
        return true;
    }

    public static List<MessageItem> takeSelectedList() {
        // The returned list is unmodifiable, and selectedList is cleared only after it has been
        // built.
        List<MessageItem> list = Collections.unmodifiableList(ResourceUtil.copyOf(selectedList));
        selectedList.clear();
        return list;
    }

    /** The messages selected now, as held (not copied, not cleared). */
    public static List<MessageItem> getSelectMessageItemList() {
        return selectedList;
    }

    public static int selectedCount() {
        return ResourceUtil.sizeOf(selectedList);
    }

    public static void setSelectedList(List<MessageItem> list) {
        // Cleared first, so the new items replace the old selection rather than adding to it.
        selectedList.clear();
        selectedList.addAll(ResourceUtil.copyOf(list));
    }

    @Override
    protected MessageListFragment getOrCreateFragment() {
        return this.messageListFragment != null ? this.messageListFragment : (MessageListFragment) new MessageListSelectFragment();
    }
}
