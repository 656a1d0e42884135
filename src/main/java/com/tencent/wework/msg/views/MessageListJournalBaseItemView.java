/*
 * Abstract chat list item that binds a link message to a nested journal content view and fills a
 * bottom bar with fixed resources. It registers for item-operation events on the shared event bus
 * and plays a highlight animation. Subclasses supply the layout resources and the item type. The
 * nested content view and the bottom bar are looked up once on first bind and reused afterwards.
 * Clicks on the content area are forwarded to the nested view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MessageID;

import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.TpfEventListener;

public abstract class MessageListJournalBaseItemView extends MessageListCommonItemView implements TpfEventListener {

    /**
     * Stays null until the first bindConversationItem, so onContentClick relies on a bind having
     * happened first.
     */
    private MessageListJournalContentItemView contentItemView;
    private MessageListItemViewBottomBar bottomBar8;

    /**
     * The single topic this item listens to; onTPFEvent checks the sender against the same
     * literal.
     */
    private static final String[] TOPICS = new String[]{
            "event_topic_message_item_operation",
    };

    public MessageListJournalBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        WwRichmessage.LinkMessage linkMessage = messageItem.getLinkMessage();
        // Lookup and click wiring happen only once, and later rebinds of a recycled view reuse the
        // cached child.
        if (contentItemView == null) {
            contentItemView = (MessageListJournalContentItemView) getContentView2().findViewById(R.id.message_list_journal_content_item_view);
            getContentView2().setOnLongClickListener(MessageListJournalBaseItemView.this);
            getContentView2().setOnClickListener(MessageListJournalBaseItemView.this);
        }
        contentItemView.setData(linkMessage);

        if (bottomBar8 == null){
            bottomBar8 = (MessageListItemViewBottomBar) getContentView2().findViewById(R.id.msglist_item_view_bottom_bar);
        }
        bottomBar8.setContent(2131234093, ResourceUtil.getString(2131834033));

        // Registration runs on every bind, not only the first one.
        ResourceUtil.getEventBus().registerListener(this, TOPICS);

        // The highlight is started here and again after every layout pass in onLayout.
        startHighlightAnimation(true);
    }

    @Override
    protected void onContentClick() {
        contentItemView.onClick(contentItemView);
    }

    /**
     * Appends four operation codes to the parent's list. For example, a parent list [a] becomes
     * [a,101,102,105,109], and 108 is added after those only for a failed message with the debug
     * flag on.
     */
    @Override
    public int[] getMoreOperationTypes() {
        int[] standardOperations = Ints.concat(super.getMoreOperationTypes(), new int[]{
        101, 102, 105, 109
        });
        if (isFailedStatus() && DebugFlags.enableFailedMessageOp) {
            standardOperations = Ints.concat(standardOperations, new int[]{108});
        }
        return standardOperations;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        startHighlightAnimation(true);
    }

    @Override
    public void onTPFEvent(String sender, int eventcode, int iParam, int iParamRemote, Object sParam) {
        if (TextUtils.equals(sender, "event_topic_message_item_operation")) {
            // Events carry the hash of the originating context in iParamRemote, so events from
            // another screen's context are dropped.
            if (getContext().hashCode() != iParamRemote) {
                return;
            }

            switch (eventcode) {
                // Only code 104 is handled. The highlight restarts only when sParam is a MessageID
                // whose remote id equals this item's mRemoteId.
                case 104:
                    Logger.d("MessageToDoMsgBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(mRemoteId), sParam);
                    if (sParam instanceof MessageID && ((MessageID) sParam).getRemoteId() == mRemoteId) {
                        startHighlightAnimation(true);
                    }
                    break;
            }
        }
    }

}
