/*
 * Base class for to-do card rows in a message list. bindConversationItem casts the message content
 * to a to-do card and, on the first bind, finds and keeps the card view and bottom bar before
 * filling them. It then registers for item-operation events and starts the highlight animation.
 * Registration also follows window attach and detach. onTPFEvent only restarts the highlight for
 * event code 104 when the event's arg2 equals this view's context hash and its MessageID matches
 * mRemoteId.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MessageID;

import unnamed.ResourceUtil;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.TpfEventListener;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public abstract class MessageToDoMsgBaseItemView extends MessageListCommonItemView
        implements TpfEventListener {
    private MessageListTodoContentItemView todoContentView;
    private MessageListItemViewBottomBar bottomBar;

    private static final String[] TOPICS = {"event_topic_message_item_operation"};

    public MessageToDoMsgBaseItemView(Context context) {
        super(context);
    }

    @Override
    protected void onContentClick() {
        // Forwards a content click to the card view as if it had been tapped itself.
        todoContentView.onClick(todoContentView);
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Base menu operations. When the message failed and the debug flag is on, 108 is appended,
        // so {101, 105, 109} becomes {101, 105, 109, 108}.
        int[] operations = {101, 105, 109};
        if (isFailedStatus() && DebugFlags.extraOperationEnabled) {
            int[] retry = {108};
            return Ints.concat(operations, retry);
        }
        return operations;
    }

    @Override
    public void bindConversationItem(ConversationItem item, MessageItem message) {
        super.bindConversationItem(item, message);

        WwRichmessage.TodoCardMessage todoCardMsg = (WwRichmessage.TodoCardMessage) message.getContentMessage();

        if (todoCardMsg != null) {
            // Views are looked up once and kept, because list rows are rebound many times. The
            // click and long-click listeners are also set only on that first bind.
            if (todoContentView == null) {
                todoContentView = (MessageListTodoContentItemView) getContentView2().findViewById(2131301670);
                getContentView2().setOnLongClickListener(this);
                getContentView2().setOnClickListener(this);
            }
            todoContentView.setData(todoCardMsg);

            if (bottomBar == null) {
                bottomBar = (MessageListItemViewBottomBar) getContentView2().findViewById(2131297182);
            }
            bottomBar.setContent(2131234378, ResourceUtil.getString(2131833113));
        }

        // Registration happens on every bind, even when the card is null.
        ResourceUtil.getEventCenter().register(this, TOPICS);
        startHighlightAnimation(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again without a new bind listens once more.
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The event centre holds its listeners, so a detached view stops listening.
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The highlight animation is started again on each layout pass as well as on bind.
        startHighlightAnimation(true);
    }

    @Override
    public void onTPFEvent(String eventTopic, int what, int arg1, int arg2, Object object) {
        if (TextUtils.equals(eventTopic, "event_topic_message_item_operation")) {
            // arg2 carries the hash of the sender's Context. Events from other screens are
            // ignored.
            if (getContext().hashCode() != arg2) {
                return;
            }
            // Only code 104 is acted on, and any other code does nothing.
            switch (what) {
                case 104: {
                    Logger.d("MessageToDoMsgBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, object);
                    if (object instanceof MessageID) {
                        MessageID id = (MessageID) object;
                        // Only the row whose remote id matches the event's MessageID highlights.
                        // Other rows on the same screen ignore it.
                        if (id.getRemoteId() == mRemoteId) {
                            startHighlightAnimation(true);
                        }
                    }
                }
            }
        }
    }
}
