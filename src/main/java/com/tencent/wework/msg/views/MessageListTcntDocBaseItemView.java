/*
 * Shows a shared online document as a file-style card in the chat list and opens a preview when it
 * is tapped. bindConversationItem caches the message and its link message, extracts the document
 * message into tcntDocMessage and lets setTcntDocContent fill the file view; subclasses may
 * override that step. The view subscribes to the message item operation topic. A matching
 * highlight event, like every bind and every layout, starts the highlight animation again.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.tencent.wework.R;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.tcntdoc.api.ITcntDoc;

import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.AppBrandUtil;
import unnamed.MessageItem;

public abstract class MessageListTcntDocBaseItemView extends MessageListCommonItemView implements TpfEventListener {

    /**
     * The only topic onTPFEvent reacts to; bindConversationItem registers for it.
     */
    private static final String[] TOPICS = {
            "event_topic_message_item_operation",
    };

    private MessageListFileView fileContentItemView = null;

    private MessageItem messageItem;

    /**
     * Both are refreshed on every bind and read by subclasses to build their content and urls.
     */
    protected WwRichmessage.TcntDocumentMessage tcntDocMessage;
    protected WwRichmessage.LinkMessage linkMessage;

    /**
     * Adds the file view id to the shared item view ids.
     */
    public interface FileViewIds extends MessageListBaseItemView.ViewIds {
        int fileViewId  = R.id.bx1;
    }

    public MessageListTcntDocBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem message) {
        super.bindConversationItem(conversation, message);

        this.messageItem = message;

        WwRichmessage.LinkMessage updatedLinkMessage = message.getLinkMessage();
        if (linkMessage != updatedLinkMessage) {
            linkMessage = updatedLinkMessage;
        }

        // Runs even when linkMessage did not change, so the card content is rebuilt on every bind.
        tcntDocMessage = AppBrandUtil.getTcntDocumentMessage(updatedLinkMessage);
        setTcntDocContent(tcntDocMessage);

        ResourceUtil.getEventCenter().register(this, TOPICS);

        startHighlightAnimation(true);
    }

    protected void openDocument() {
        final String shareCode = StringUtil.bytesToString(tcntDocMessage.docId);
        final int docType = tcntDocMessage.docType;
        final String docTitle = StringUtil.bytesToString(tcntDocMessage.docShareCode);
        final long creatorId = tcntDocMessage.creatorId;

        // The preview activity gets the string decoded from docShareCode and the conversation's
        // local id.
        IWeb.get().startTcntDocPreviewActivity(getActivity(), docTitle, Long.valueOf(conversationLocalId));
    }

    @Override
    protected void onContentClick() {
        openDocument();
    }

    protected final MessageListFileView getFileContentItemView() {
        // Looked up on first use and cached after that.
        if (null == this.fileContentItemView) {
            this.fileContentItemView = (MessageListFileView) this
                    .findViewById(FileViewIds.fileViewId);
        }
        return this.fileContentItemView;
    }

    @Override
    public int[] getMoreOperationTypes() {
        // A failed message gets six extra types on top of the base operations; any other message
        // gets a list holding only 109.
        return isFailedStatus() ? Ints.concat(super.getMoreOperationTypes(), new int[]{
                101,
                102,
                105,
                109,
                108,
                999,
        }) : new int[]{
                109,
        };
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        startHighlightAnimation(true);
    }

    @Override
    public void onTPFEvent(String topic, int event, int curSync, int channel, Object data) {
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            // Events are scoped by channel, so only those posted with this view's context hash
            // code apply; event 104 also needs a MessageID whose remote id is this item's.
            if (this.getContext().hashCode() == channel) {
                switch (event) {
                    case 104:
                        Logger.d("MessageListTcntDocBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId , data);
                        if (data instanceof MessageID && ((MessageID) data).getRemoteId() == mRemoteId) {
                            startHighlightAnimation(true);
                        }
                        break;
                }
            }
        }
    }

    protected void setTcntDocContent(WwRichmessage.TcntDocumentMessage tcntDocMessage) {
        if (tcntDocMessage == null) {
            return;
        }

        // Default icon. docType 0 keeps it and sets its detail text, 1 swaps both icon and detail,
        // and any other type keeps the default icon and leaves the detail text untouched.
        int docIconRes = 2131236259;
        switch (tcntDocMessage.docType) {
            case 0:
                getFileContentItemView().setFileDetail(ResourceUtil.getString(2131832857));
                break;
            case 1:
                docIconRes = 2131236263;
                getFileContentItemView().setFileDetail(ResourceUtil.getString(2131832860));
                break;
        }

        String title = StringUtil.bytesToString(tcntDocMessage.title);

        getFileContentItemView().setFileTypeImage(docIconRes);
        getFileContentItemView().setFileTitle(title);

        // The real document url is fetched ahead of time only when the debug flag is on and
        // providerType is 0.
        if (DebugFlags.enablePreFetchDocUrl && tcntDocMessage.providerType == 0) {
            Logger.d("preFetchDocRealUrl(link message)", "shareCode: ", StringUtil.bytesToString(tcntDocMessage.docShareCode), "docId ", StringUtil.bytesToString(tcntDocMessage.docId));
            ITcntDoc.get().preFetchDocRealUrl(StringUtil.bytesToString(tcntDocMessage.docShareCode), "");
        }
    }
}
