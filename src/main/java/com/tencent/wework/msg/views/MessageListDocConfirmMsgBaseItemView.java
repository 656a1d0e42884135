/*
 * Renders a document-confirmation card in the message list and opens the linked document when it
 * is tapped. initView subscribes the view to the message-item-operation event topic, so onTPFEvent
 * can later restart the highlight for this message. bindConversationItem fills in the icon, the
 * description and title, the creator name and the bottom bar. onLayout then re-runs the two-line
 * ellipsizing once real widths are known. A tap asks one of two document utilities to log in for
 * the URL, and on the ready callback it launches the matching preview activity.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.tencent.wework.wedoc.model.api.OnUrlReady;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.SpanHelper;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.DocMessageItem;
import unnamed.MessageItem;

public abstract class MessageListDocConfirmMsgBaseItemView extends MessageListCommonItemView<DocMessageItem> implements TpfEventListener {
    public MessageListDocConfirmMsgBaseItemView(Context context) {
        super(context);
    }

    // region - Init view -
    @Override
    public void initView() {
        super.initView();
        // Without this subscription onTPFEvent never receives the highlight requests for this
        // topic.
        ResourceUtil.getEventCenter().addEventListener(this, new String[]{"event_topic_message_item_operation"});
    }
    // endregion

    // region - Bind data -
    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        DocMessageItem msgItem = getMessageItem();

        // A doc type of 1 selects the first icon; any other type, or no message item at all, gets
        // the second.
        int iconRes = (msgItem != null && msgItem.getDocType() == 1) ? 2131232160 : 2131232159;

        ((ImageView) findViewById(2131301530)).setImageResource(iconRes);
        bindTitleAndContent();
        WwRichmessage.DocConfirmMsg msg = msgItem != null ? (WwRichmessage.DocConfirmMsg) msgItem.getMessageEntity() : null;
        // With no message entity, the creator lookup runs with id 0. If the lookup returns null,
        // the name view is cleared to null text.
        ConversationInfo creator = ConversationManager.getInstance().getUserInfo(msg != null ? msg.createVid : 0L);
        ((ConfigurableTextView) findViewById(2131301529)).setText(creator != null ? creator.getDisplayName(false) : null);

        ((MessageListItemViewBottomBar) findViewById(2131301528)).setContent(2131234840, ResourceUtil.getString(2131829856));

        // Every bind starts the highlight animation, so a rebound item flashes again.
        startHighlightAnimation(true);
    }
    // endregion

    @Override
    protected int getContentLayoutRes() {
        return 2131494906;
    }

    @Override
    protected void onContentClick() {
        DocMessageItem msgItem = getMessageItem();
        WwRichmessage.DocConfirmMsg msg = msgItem != null ? (WwRichmessage.DocConfirmMsg) msgItem.getMessageEntity() : null;
        String actionUrl = StringUtil.utf8String(msg != null ? msg.docUrl : null);

        Logger.info("MessageListBaseItemView", new Object[]{"onItemClick url", actionUrl});

        IWeDoc weDoc = IWeDoc.get();
        // The WeDoc utility is checked first and the Tnct utility only as a fallback. If neither
        // recognises the URL, the tap does nothing.
        if (weDoc.getWeDocUtil().isMailDocUrl(actionUrl)) {
            weDoc.getWeDocUtil().doLoginAndRefreshSt(actionUrl, new OnUrlReady() {
                @Override
                public void onReady(String url) {
                    Logger.info("MessageListBaseItemView", new Object[]{"onItemClick onReady url", url});
                    SS.reportCount(SS.EmCountReportItem.CARD_ENTER, 1);
                    IWeDoc weDoc = IWeDoc.get();
                    Intent intent = weDoc.createIntentForMailDoc_DocReadPreviewActivity(getContext(), url, getConversationItem().getRemoteId(), getConversationItem().getLocalId(), getMessageItem().getInfo());
                    IWeDoc.get().startDocPreviewActivity(intent, getActivity());
                }
            });
        } else {
            IWeDoc docApi = IWeDoc.get();
            if (docApi.getTnctDocUtil().isMailDocUrl(actionUrl)) {
                docApi.getTnctDocUtil().doLoginAndRefreshSt(actionUrl, new OnUrlReady() {
                    @Override
                    public void onReady(String url) {
                        Logger.info("MessageListBaseItemView", new Object[]{"onItemClick onReady url", url});
                        SS.reportCount(SS.EmCountReportItem.CARD_ENTER, 1);

                        IWeDoc weDoc = IWeDoc.get();
                        // Same as the WeDoc branch, except the intent targets the Tcnt2 preview
                        // activity.
                        Intent intent = weDoc.createIntentForMailDoc_Tcnt2DocReadPreviewActivity(getContext(), url, getConversationItem().getRemoteId(), getConversationItem().getLocalId(), getMessageItem().getInfo());
                        IWeDoc.get().startDocPreviewActivity(intent, getActivity());
                    }
                });
            }
        }
    }

    @Override
    protected boolean canShowCheckBox() {
        return false;
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Supplies three operation codes for the item's more-operations menu.
        return new int[]{
                109,
                105,
                108

        };
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Ellipsizing depends on the measured widths, so redo it after layout
        ThreadUtil.postDelayed(new Runnable() {
            @Override public final void run() {
                MessageListDocConfirmMsgBaseItemView.bindTitleAndContentOf(MessageListDocConfirmMsgBaseItemView.this);
            }
        }, 5L);
    }

    // region - Internal -
    private void bindTitleAndContent() {
        DocMessageItem messageItem = getMessageItem();
        WwRichmessage.DocConfirmMsg msg = messageItem != null ? (WwRichmessage.DocConfirmMsg) messageItem.getMessageEntity() : null;
        // The description is cut to at most 2 lines at the view's current width, and "..." is
        // appended when it is truncated.
        CharSequence row1 = SpanHelper.ellipsize((Spannable) SpannableStringBuilder.valueOf(StringUtil.utf8String(msg != null ? msg.description : null)), ((ConfigurableTextView) findViewById(2131301532)).getPaint(), ((ConfigurableTextView) findViewById(2131301532)).getWidth(), 2, "...");
        ((ConfigurableTextView) findViewById(2131301532)).setText(row1);
        CharSequence row2 = SpanHelper.ellipsize((Spannable) SpannableStringBuilder.valueOf(StringUtil.utf8String(msg != null ? msg.docTitle : null)), ((ConfigurableTextView) findViewById(2131301531)).getPaint(), ((ConfigurableTextView) findViewById(2131301531)).getWidth(), 2, "...");
        ((ConfigurableTextView) findViewById(2131301531)).setText(row2);

    }
    // endregion

    @Override
    public void onTPFEvent(String event, int code, int arg1, int dataContextHashCode, Object data) {
        if (TextUtils.equals(event, "event_topic_message_item_operation")) {
            // Events carry the hash code of the context that sent them; events from any other
            // context are ignored.
            if (getContext().hashCode() != dataContextHashCode) {
                return;
            }
            // Only code 104 is handled, which the log labels as the add-highlight-animation event;
            // every other code is dropped.
            if (code == 104) {
                Logger.debug("MessageListBaseItemView", new Object[]{"onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, data});
                if (data instanceof MessageID) {
                    MessageID messageId = (MessageID) data;
                    // Only the item whose remote id matches the event's MessageID highlights
                    // itself.
                    if (messageId.getRemoteId() == mRemoteId) {
                        startHighlightAnimation(true);
                    }
                }
            }
        }
    }

    /**
     * A static bridge so the delayed Runnable in onLayout can call the private
     * bindTitleAndContent.
     */
    public static final void bindTitleAndContentOf(MessageListDocConfirmMsgBaseItemView thiz) {
        thiz.bindTitleAndContent();
    }
}
