/*
 * Shows an appointment status receipt as system text with a link appended: the accept label when
 * the item is accepted, otherwise the reject label, each in its own color. The view registers
 * itself as the content's span click listener after each refresh. A tap first checks that the
 * conversation is available. It then looks up the original appointment message by app info, send
 * time and sender uin, and opens it, or shows a toast when the lookup fails.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ClockReachedNavigator;
import unnamed.AppointmentStatusMessageItem;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.TextFormatter;

/**
 * Description: 约会状态回执
 */
public class MessageListAppointmentStatusItemView extends MessageListSystemInfoItemView<AppointmentStatusMessageItem> {

    public MessageListAppointmentStatusItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLinkForegroundColor() {
        int colorId = ResourceUtil.getColor(2131100327);
        // With no item, the accept color is kept; only an item that exists and is not accepted
        // switches to the reject color.
        if (getMessageItem() != null && !getMessageItem().isAccepted())
            colorId = ResourceUtil.getColor(2131100546);
        return colorId;
    }

    @Override
    protected int getLinkBackgroundColor() {
        // A color int of 0 is fully transparent, so links get no background.
        return 0x0;
    }

    @Override
    public void initView() {
        setAutoLinkMask(256);
        super.initView();
    }

    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();
        // Registered again after every content refresh, so span taps keep reaching
        // onIntentSpanClick.
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    public int getType() {
        return 191;
    }

    @Override
    public boolean onIntentSpanClick(Intent intent, String extra) {
        ConversationItem ci = ConversationManager.getInstance().getConversation(conversationLocalId);
        // Only a known, unavailable conversation is blocked; a null lookup result falls through to
        // the jump.
        if (ci != null && !ci.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(2131833157), Toast.LENGTH_LONG);
            return true;
        }

        if (getMessageItem() != null && getMessageItem().getAppointmentMsg() != null) {
            // Only an item that holds an appointment message jumps to its original message.
            WwMessage.ExtraMakeAppointmentMsg extraTopMessage = getMessageItem().getAppointmentMsg();
            handleJumpToOldMsg(extraTopMessage);
        }
        // True is returned on every path, so the tap is always consumed, even when nothing
        // happens.
        return true;
    }

    private void handleJumpToOldMsg(final WwMessage.ExtraMakeAppointmentMsg extraTopMessage) {
        Logger.d("AppointmentStatusItemView", "handleJumpToOldMsg-mExtraTopMessage:" + StringUtil.bytesToString(extraTopMessage.appinfo) + ",time:" + extraTopMessage.sendTime + ",user:" + extraTopMessage.sendUin);

        // The lookup is asynchronous; the app info bytes are turned into a string to serve as the
        // key.
        ConversationService.getService().GetMessageByAppInfo(StringUtil.bytesToString(extraTopMessage.appinfo),
                extraTopMessage.sendTime, extraTopMessage.sendUin, new IPickMessageCallback() {

                    @Override
                    public void onResult(int errorcode, Message m) {
                        Logger.d("AppointmentStatusItemView", "handleJumpToOldMsg GetMessageByAppInfo()",errorcode,  ((m == null)== true),StringUtil.bytesToString(extraTopMessage.appinfo));
                        // An error code, a null result or an invalid message all lead to the same
                        // toast; only a valid message opens by its remoteId.
                        if (errorcode != 0 || m == null || MessageItem.isInvalidMessage(m)) {
                            ToastUtil.showToastRes(2131829949);
                        } else {
                            jumpToMessage(m.getInfo().remoteId);
                        }
                    }
                });
    }

    private void jumpToMessage(long msgId) {
        ClockReachedNavigator.openMessage(getContext(), msgId, 1);
    }

    @Override
    protected CharSequence formatContent(CharSequence content) {
        // Normalized text that comes out empty is returned as is, with no link appended.
        CharSequence ret = StringUtil.normalizeText(content);
        if (!TextUtils.isEmpty(ret)) {
            if (getMessageItem() != null && getMessageItem().isAccepted()) {
                getContentItemView().setLinkColor(ResourceUtil.getColor(2131100327), 0);
                CharSequence accept = TextFormatter.toLinkText(ResourceUtil.getString(2131821480));
                // The link is joined directly to the text with no separator, and the link color
                // was set just before.
                return TextUtils.concat(ret, accept);
            } else {
                getContentItemView().setLinkColor(ResourceUtil.getColor(2131100546), 0);
                CharSequence accept = TextFormatter.toLinkText(ResourceUtil.getString(2131821479));
                return TextUtils.concat(ret, accept);
            }
        }
        return ret;
    }
}
