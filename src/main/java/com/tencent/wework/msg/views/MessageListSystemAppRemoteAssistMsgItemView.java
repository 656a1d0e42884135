/*
 * Shows a remote-assist system message as localized text built from the device platform and the
 * record. bindConversationItem first stores the platform name and record fields from the message,
 * then lets the base class bind. setContent formats any text it receives from those fields, unless
 * RemoteAssistHelper says to show the raw text.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.RemoteAssistHelper;

public class MessageListSystemAppRemoteAssistMsgItemView extends MessageListSystemInfoItemView {
    private String content;
    private String platformName;
    private int recordId;
    private int recordType;

    public MessageListSystemAppRemoteAssistMsgItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 142;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        // Runs before super, so platformName and recordType already hold this message's values if
        // setContent is called during the base binding.
        setPVMergeMessageContent(messageItem);
        super.bindConversationItem(conversationItem, messageItem);
    }

    private void setPVMergeMessageContent(MessageItem messageItem) {
        // Any device type other than 2, 4 or 8 is shown as Windows.
        switch (messageItem.getDeviceType()) {
            case 2: { //Mac电脑
                platformName = "MacOS";
                break;
            }
            case 4: { //IPhone
                platformName = "iOS";
                break;
            }
            case 8: { //安卓手机
                platformName = "Android";
                break;
            }
            default: { //PC电脑
                platformName = "Windows";
                break;
            }
        }
        recordId = messageItem.getRecordId();
        recordType = messageItem.getRecordType();
    }

    @Override
    public void setContent(CharSequence text) {
        Logger.d("MessageListSystemAppRemoteAssistMsgItemView", "setContent", "RecordType", Integer.valueOf(recordType), "Content", text);
        // If the helper check throws, the exception is ignored and the text is formatted as below.
        try {
            if (RemoteAssistHelper.shouldShowRawContent(getMessageItem().getDeviceType())) {
                content = text.toString();
                super.setContent(content);
                return;
            }
        } catch (Exception ignored) {
        }

        if (recordType == 5) {
            String duration = "00:00";
            try {
                // Picks the first duration-like token. "1:05:30" gives 1:05:30 and "12:07" gives
                // 12:07, but "5:30" has only one minute digit and does not match, so the duration
                // stays 00:00.
                Matcher matcher = Pattern.compile("([0-9]+\\:)?[0-9]{2}\\:[0-9]{2}").matcher(text);
                if (matcher.find()) {
                    duration = matcher.group();
                }
            } catch (Exception e) {
                Logger.e("MessageListSystemAppRemoteAssistMsgItemView", e);
            }
            content = ResourceUtil.getString(2131831672, platformName, duration);
        } else {
            // Other record types pass the platform name and the unchanged text to a second format
            // string.
            content = ResourceUtil.getString(2131831673, platformName, text);
        }
        super.setContent(content);
    }
}
