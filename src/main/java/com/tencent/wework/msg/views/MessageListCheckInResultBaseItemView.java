/*
 * Shows a check-in result link message. Binding hands the message's link data to a content child
 * view and fills a bottom bar, and a tap is passed to that child, which opens the link. The child
 * and the bar are each looked up once and kept in fields. Because of this, the view must be bound
 * before a tap can be handled.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.google.common.primitives.Ints;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListCheckInResultBaseItemView extends MessageListCommonItemView {
    private MessageListCheckInResultContentItemView contentView;
    private MessageListItemViewBottomBar bottomBar5;

    public MessageListCheckInResultBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageModel) {
        super.bindConversationItem(conversationItem, messageModel);
        // messageModel must be non-null here; its link message is passed to the child unchanged.
        WwRichmessage.LinkMessage linkMessage = messageModel.getLinkMessage();
        // Looked up only on the first bind and reused on later binds of the same view.
        if (contentView == null) {
            contentView = getContentView2().findViewById(2131301518);
        }
        contentView.setData(linkMessage);
        if (bottomBar5 == null) {
            bottomBar5 = getContentView2().findViewById(2131297182);
        }
        bottomBar5.setContent(2131231210, ResourceUtil.getString(2131822058));
    }

    @Override
    protected void onContentClick() {
        // Passes the tap to the child, so opening the link is handled in one place.
        contentView.onClick(contentView);
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Appends 101, 102 and 105 after the parent's codes. For example, a parent result of {109}
        // becomes {109, 101, 102, 105}.
        return Ints.concat(new int[][]{super.getMoreOperationTypes(), new int[]{101, 102, 105}});
    }

    @Override
    public int getType() {
        return 0;
    }
}
