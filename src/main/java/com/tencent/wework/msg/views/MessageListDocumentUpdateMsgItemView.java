/*
 * Shows a system-style notice that a shared document was updated, and opens that document when its
 * document link or title link is tapped. Span clicks arrive through onMessageIntentSpanClick,
 * which initView registers as the content view's listener. A tap on either link ID builds a viewer
 * intent from the DocumentUpdateMessage; any other span, a failed version check or missing data
 * falls back to the superclass handler. refreshContentViews adds the item's info icon, end
 * ellipsizing and side margins to the content view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.docshare.api.IDocShare;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.login.api.IAccount;

import unnamed.DebugFlags;
import unnamed.DocumentUpdateMessageItem;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class MessageListDocumentUpdateMsgItemView extends MessageListSystemInfoItemView<DocumentUpdateMessageItem> {
    
    private final static String updateTitleText = ResourceUtil.getString(2131825456);
    private final static String updateSummaryText = ResourceUtil.getString(2131825454);

    public MessageListDocumentUpdateMsgItemView(Context context) {
        super(context);
    }

    /**
     * Casts the bound message to DocumentUpdateMessageItem, so only that item type can be bound to
     * this view.
     */
    @Override
    public boolean onMessageIntentSpanClick(Intent intent, String id) {
        MessageItem messageItem = getMessageItem();
        if (messageItem != null) {
            DocumentUpdateMessageItem documentMessageItem = (DocumentUpdateMessageItem)messageItem;
            // Only the two link IDs of this item open the document; any other span ID goes to the
            // superclass.
            if (TextUtils.equals(id, documentMessageItem.getDocumentLinkId()) 
                    || TextUtils.equals(id, documentMessageItem.getTitleLinkId())) {
               
                // Each early exit hands the click to the superclass instead of consuming it.
                if (!ConversationManager.checkDocumentEnableByAndroidVersion(getContext())) {
                    return super.onMessageIntentSpanClick(intent, id);
                }
                
                final WwMessage.DocumentUpdateMessage message = documentMessageItem.getDocumentUpdateMessage();
                if (message == null || getConversationItem() == null) {
                    return super.onMessageIntentSpanClick(intent, id);
                }
                
                // The document ID comes from the message's cwkey bytes, and the conversation type
                // argument is read with getContentType().
                final String docId = StringUtil.decodeBytes(message.cwkey);
                final long conversationId = messageItem.getConversationRemoteId();
                final int conversationType = messageItem.getContentType();
                long creatorVid;
                // A creator ID that is zero or negative falls back to the message sender before
                // isSelf is worked out.
                if (message.creatorvid > 0) {
                    creatorVid = message.creatorvid;
                } else {
                    creatorVid = messageItem.getSenderId();
                }
                
                final boolean isSelf = MK.service(IAccount.class).getLoginUserId() == creatorVid;
                
                Intent newIntent = null;
                if (DebugFlags.documentSwitch) {
                    newIntent = IDocShare.get().createIntentForView(getContext(), docId, "", conversationId, conversationType,
                            false, isSelf, creatorVid,
                            (getConversationItem().isExternal() ? 2 : 0) , 0);
                } else {
                    newIntent = IDocShare.get().createIntentForView(getContext(), docId, "", conversationId, conversationType,
                            false, isSelf, creatorVid,
                            (getConversationItem().isExternal() ? 2 : 0), 0);
                }
                
                ResourceUtil.startActivity(newIntent);
                // Returning true marks the click as consumed once the viewer has been started.
                return true;
            }
        }
        
        return super.onMessageIntentSpanClick(intent, id);
    }

    /**
     * Adds to the inherited refresh: the item's info icon when a message is bound, and end
     * ellipsizing for long text.
     */
    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();

        if (getMessageItem() != null) {
            getContentItemView().setLeftInfoIcon(getMessageItem().getInfoIcon());
        }
        getContentItemView().setContentEllipsize(TextUtils.TruncateAt.END);

        // Margins are set only when the parent is a RelativeLayout, giving 35dp on the left and
        // right.
        if (getContentItemView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams)getContentItemView().getLayoutParams()).setMargins(ResourceUtil.dip2px(35f), 0, ResourceUtil.dip2px(35f), 0);
        }
    }

    @Override
    public int getType() {
        return 137;
    }

    /**
     * Registers this view for span clicks after the inherited setup has created the content view.
     */
    @Override
    public void initView() {
        super.initView();
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }


}
