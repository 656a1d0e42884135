/*
 * Renders an approval-request card. The message content is decoded as an apply message, its three
 * text rows fill a left-icon card view, and the icon is chosen from the card status. A click
 * reports a count and opens the message's link in a web page. The card uses the same type id, 81,
 * and the same content layout as the check-in card view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.views.CommonLeftIconApplyCardMsgView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class MessageCommonApplyItemView extends MessageListBaseItemView {
    private WwRichmessage.ApplyMessage applyMessage = null;

    public MessageCommonApplyItemView(Context context) {
        super(context);
    }

    public MessageCommonApplyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem message) {
        super.bindConversationItem(conversation, message);

        try {
            // applyMessage is assigned only when parsing succeeds, so after a failure it keeps the
            // value from an earlier bind.
            applyMessage = WwRichmessage.ApplyMessage.parseFrom(message.getMessage().getInfo().content);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        CommonLeftIconApplyCardMsgView view = (CommonLeftIconApplyCardMsgView) this.getContentView2();

        // Clears the rows and icon left by any previous message before refilling them.
        view.resetView();
        if (applyMessage != null) {
            view.setLeftIcon(getStatusIconRes());
            view.setLeftIconVisible(true);
            view.setRow1Text(StringUtil.bytesToString(applyMessage.row1Text));
            view.setRow2Text(StringUtil.bytesToString(applyMessage.row2Text));
            view.setRow3Text(StringUtil.bytesToString(applyMessage.row3Text));
        }
    }

    private int getStatusIconRes() {
        if (applyMessage == null) {
            return 2131231046;
        }

        // Statuses 2, 3 and 4 each map to their own icon; a null message or any other status, such
        // as 0 or 1, falls back to the default icon.
        switch (applyMessage.cardStatus) {
            case 2:
                return 2131231047;
            case 3:
                return 2131231048;
            case 4:
                return 2131231042;
        }
        return 2131231046;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected boolean isRightMouseEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494886;
    }

    @Override
    public int getType() {
        return 81;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each click is counted before the link is opened, whichever child was tapped.
        SS.report(SS.EmCountReportItem.AskApprovalMsgDetailClickCnt, 1);
        // Opens the apply message's link under a fixed title string, passing 0 and null for the
        // remaining arguments.
        JsWebLauncher.e(ResourceUtil.getString(2131834297), applyMessage.link, 0, null);
    }
}
