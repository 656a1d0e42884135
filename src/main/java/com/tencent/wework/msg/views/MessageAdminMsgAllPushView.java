/*
 * List row for an admin card message. On bind it parses the message content as an admin message
 * and, for content type 1023, passes the extension payload and the remote id to the all-push
 * content view. Each bind also reports one display event for the card, whether or not any data was
 * set.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import unnamed.AdminCardMessage;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageAdminMsgAllPushView extends MessageListBaseItemView<AdminCardMessage> {

    public MessageAdminMsgAllPushView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem,
                                     MessageItem messageModel) {
        super.bindConversationItem(conversationItem, messageModel);

        // The content view is cast before the type check, so the layout from getContentLayoutRes
        // must provide this view type.
        final AdminMessageAllPushView adminMessageAllPushView = (AdminMessageAllPushView) getContentView2();

        if (messageModel instanceof AdminCardMessage) {
            final WwRichmessage.AdminMessage adminMessage = (WwRichmessage.AdminMessage) ResourceUtil
                    .parseMessage(messageModel.getContentMessage());

            // Other content types, or a non-card item, leave the content view with whatever data
            // it held before.
            if (adminMessage.contentType == 1023) {
                final WwRichmessage.ItilHbAndAllPushMessage allPushMessage = adminMessage
                        .getExtension(WwRichmessage.iTILHBALLPUSHMESSAGE);

                adminMessageAllPushView.setData(adminMessage, allPushMessage, messageModel.getRemoteId());
            }
        }

        // 统计卡片展示量
        SS.reportEvent(79505362, "invitetool_card_send_show", 1);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494862;
    }

    @Override
    public int getType() {
        return 24;
    }

    @Override
    protected boolean isRightMouseEnabled() {
        return false;
    }

}
