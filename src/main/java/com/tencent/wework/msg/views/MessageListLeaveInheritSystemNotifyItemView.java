/*
 * System-info chat item that opens a chat with the user referenced by the message.
 * refreshContentViews makes the content clickable only when the message carries a positive remote
 * user id. onClick, after the parent's handling, routes clicks on the content item to
 * onExtraActionClicked. If a conversation with that user already exists, it is opened directly
 * with a locate-position action. Otherwise the user is fetched, a conversation is created, and the
 * new conversation is opened, all through nested asynchronous callbacks.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.msg.controller.MessageListActivity;

import unnamed.Logger;
import unnamed.ConversationCreateCallback;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class MessageListLeaveInheritSystemNotifyItemView extends MessageListSystemInfoItemView {

    public MessageListLeaveInheritSystemNotifyItemView(Context context) {
        this(context, null);
    }

    public MessageListLeaveInheritSystemNotifyItemView(Context context, AttributeSet atts) {
        super(context, atts);
        setAutoLinkMask(256);
    }

    /**
     * Id saved by the last refresh. It is used only in the click log, because onExtraActionClicked
     * reads the id from the message again.
     */
    long remoteId = 0;

    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();

        remoteId = getMessageItem().getRemoteUserId();
        // A zero or negative id removes the listener, so the content is not clickable for such
        // messages.
        if (remoteId > 0) {
            getContentItemView().setOnClickListener(this);
        } else {
            getContentItemView().setOnClickListener(null);
        }
    }


    @Override
    public void onExtraActionClicked() {
        final long vid = getMessageItem().getRemoteUserId();

        // Nothing happens for vid <= 0, which covers calls that do not go through the click path.
        if (vid > 0) {
            MessageListActivity_LocatePositionAction locatePositionAction = new MessageListActivity_LocatePositionAction();
            locatePositionAction.setAction(2);

            // The locate-position action is passed only on this existing-conversation path. A
            // newly created conversation is opened without it.
            final ConversationItem cItem = ConversationManager.getInstance().findConversationByRemoteId(vid);
            if (cItem != null) {
                MessageListActivity.startActivityWithLocatePosition(cItem.getId(), 0L, cItem.getRemoteId(), true, locatePositionAction);
            } else {
                // The user lookup uses scene 22. On a non-zero error code it only logs and stops,
                // so the click has no visible result.
                IUserManager.get().getUserByIdWithScene(new long[]{vid}, 22, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errCode, User[] users) {
                        if (errCode != 0){
                            Logger.log("MessageListLeaveInheritSystemNotifyItemView", "notifyFail vid=0");
                            return;
                        }
                        // The users returned by the lookup are passed on to create the
                        // conversation, which is then opened by its new id.
                        ConversationManager.getInstance().createConversation(users, new ConversationCreateCallback() {
                            @Override
                            public void onConversationCreated(int errCode, long conversationId) {
                                if (errCode != 0){
                                    Logger.log("MessageListLeaveInheritSystemNotifyItemView", "notifyFail createConversation");
                                    return;
                                }

                                Logger.log("MessageListLeaveInheritSystemNotifyItemView", "notifySuccess createConversation");
                                // Uses this view's context at callback time to start the chat
                                // screen.
                                MessageListActivity.startActivityByMessage(MessageListLeaveInheritSystemNotifyItemView.this.getContext(), conversationId, 0L, null, true);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public int getType() {
        return 128;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only clicks whose view id matches the content item id trigger the chat. Other ids get
        // only the parent's handling.
        if (v.getId() == MessageListSystemInfoItemView.ContentViewIds.contentItemViewId) {
            Logger.log("MessageListLeaveInheritSystemNotifyItemView", "MessageListLeaveInheritSystemNotifyItemView onclick", remoteId);
            onExtraActionClicked();
        }

    }
}
