/*
 * A layout that shows an appointment's accept and reject links, each optionally followed by a
 * status text, and sends the user's status change when a link is tapped. After inflation, bindView
 * looks up the child views and refreshTexts builds both rows. setAppointmentStatus stores the
 * conversation, appointment ids and status texts and rebuilds the rows. setMessageInfo keeps the
 * message item and fills messageInfo asynchronously. A tap only calls CalendarService once
 * appointIds is non-empty, conversationId is above zero and messageInfo is set, so both setters
 * must have run first; every callback then refreshes that conversation's messages.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.logic.CalendarService.AppointmentStatusCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.CalendarCgi.AppointmentDetail;
import com.tencent.wework.foundation.model.pb.CalendarCgi.MessageInfo;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.login.api.IAccount;

import unnamed.TextFormatter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.MessageManager;
import unnamed.MessageItemImpl;
import unnamed.IntentSpanListener;

public class MessageListAppointStatusItemView extends RelativeLayout {
    private ImageView todoIconView = null;

    private MessageItemTextView contentView = null;
    private MessageItemTextView firstInfoView = null;
    private MessageItemTextView actionView = null;
    private MessageItemTextView secondInfoView = null;

    private int todoIconResId = 0;
    /**
     * Starts empty, so taps on either link do nothing until setAppointmentStatus supplies a
     * non-empty value.
     */
    private String appointIds = "";
    /**
     * Null or empty for either status text clears the matching info row and pads the link row with
     * spaces instead of a separator.
     */
    private String firstStatusText;
    private String secondStatusText;
    /**
     * Stays null until a GetMessageWithAppInfo callback succeeds, and taps are ignored while it is
     * null.
     */
    private MessageInfo messageInfo;
    /**
     * Must be above zero for taps to act, and names the conversation refreshed after each status
     * change.
     */
    private long conversationId = 0;
    /**
     * Supplies the accepted and rejected id lists; while it is null, both handlers treat the
     * current user as not yet in either list.
     */
    private MessageItemImpl messageItem;

    public MessageListAppointStatusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated in the constructor, so the children exist before onFinishInflate
        // runs bindView.
        initLayout(LayoutInflater.from(context));
        initData(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        // With this view as root, the children are attached to it and the returned view is this
        // layout.
        View view = inflater.inflate(2131494967, this);
        return view;
    }

    /**
     * Empty hook; the constructor calls it after inflation.
     */
    public void initData(Context context, AttributeSet attrs) {}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindView must come first, because initView calls refreshTexts, which dereferences the
        // text views it assigns.
        bindView();
        initView();
    }

    public void bindView() {
        todoIconView = (ImageView) findViewById(R.id.fqu);
        contentView = (MessageItemTextView) findViewById(R.id.fqt);
        firstInfoView = (MessageItemTextView) findViewById(R.id.fqs);
        actionView = (MessageItemTextView) findViewById(R.id.fqq);
        secondInfoView = (MessageItemTextView) findViewById(R.id.fqp);
    }

    public void initView() {
        // Mask 0 on both info rows, unlike the mask added to the content and action rows in
        // refreshTexts.
        firstInfoView.setAutoLinkMaskCompat(0);
        secondInfoView.setAutoLinkMaskCompat(0);

        refreshTexts();
    }
    
    public void setTodoIconResId(int resid) {
        todoIconResId = resid;
        // The icon is applied at once, so a later call simply replaces it.
        refreshTodoIcon();
    }

    public void setOnTodoClick(OnClickListener listener) {
        // Called before bindView, the listener is dropped rather than kept for later.
        if (todoIconView == null) return;
        todoIconView.setOnClickListener(listener);
    }

    public View getTodoView() {
        return todoIconView;
    }

    private void refreshTodoIcon() {
        if (todoIconView == null) return;
        todoIconView.setImageResource(todoIconResId);
    }

    /**
     * Rebuilds both rows on each call. statusbuilder holds the padded accept link for contentView
     * and builder holds the reject link for actionView. For each non-empty status text, a
     * separator is added to the link row, and the info row gets the plain label, a bar and the
     * status, with everything before the status colored.
     */
    private void refreshTexts() {
        contentView.addAutoLinkMask(256);
        contentView.setOnMessageIntentSpanLisener(new IntentSpanListener() {
            @Override
            public boolean onIntentSpanClick(Intent intent, String text) {
                Log.d("AppointStatusItemView", "mAppointIds：" + appointIds + "，mConversationId：" + conversationId + "，mMessageInfo：" + messageInfo);
                if (!TextUtils.isEmpty(appointIds) && conversationId > 0 && messageInfo != null) {
                    boolean isSend = false;
                    if (messageItem != null) {
                        // If the current user's id is already in the accepted list, status 0 is
                        // sent; otherwise status 1 is sent.
                        isSend = messageItem.getAcceptedVids().contains(IAccount.get().getCurrentVid());
                    }
                    // toggles the accept state of the current user
                    CalendarService.getService().ModifyAppointmentStatus(appointIds, messageInfo,
                            isSend ? 0 : 1, new AppointmentStatusCallback() {
                                @Override
                                public void onLoaded(int errorCode, AppointmentDetail appointmentDetail) {
                                    Log.d("AppointStatusItemView", "ModifyAppointmentStatus-accept" + errorCode);
                                    // The result code errorCode is only logged. The conversation is
                                    // refreshed whatever it is.
                                    MessageManager.getInstance().refreshMessageContent(conversationId);
                                }
                            });
                }
                // True is returned even when the guard fails, so every tap counts as handled.
                return true;
            }
        });
        contentView.setLinkColor(ResourceUtil.getColor(2131100327), 0);
        StringBuilder statusbuilder = new StringBuilder();
        String accept = ResourceUtil.getString(2131821480);
        // The accept label is wrapped as link text and padded with two spaces on each side, giving
        // "  <link>  ".
        String acceptName = TextFormatter.toLinkText(accept);
        statusbuilder.append("  ");
        statusbuilder.append(acceptName);
        statusbuilder.append("  ");

        actionView.addAutoLinkMask(256);
        actionView.setOnMessageIntentSpanLisener(new IntentSpanListener() {
            @Override
            public boolean onIntentSpanClick(Intent intent, String text) {
                if (!TextUtils.isEmpty(appointIds) && conversationId > 0 && messageInfo != null) {
                    // A null item gives false, so status 2 is sent; a user already in the rejected
                    // list sends 0 instead.
                    boolean isSend = messageItem != null
                            && messageItem
                            .getRejectedVids().contains(IAccount.get().getCurrentVid());
                    // toggles the reject state of the current user
                    CalendarService.getService().ModifyAppointmentStatus(appointIds, messageInfo,
                            isSend ? 0 : 2, new AppointmentStatusCallback() {
                                @Override
                                public void onLoaded(int errorCode, AppointmentDetail appointmentDetail) {
                                    // As with accept, the error code is only logged and the
                                    // conversation is refreshed in every case.
                                    Log.d("AppointStatusItemView", "ModifyAppointmentStatus-unAccept" + errorCode);
                                    MessageManager.getInstance().refreshMessageContent(conversationId);
                                }
                            });
                }
                return true;
            }
        });
        actionView.setLinkColor(ResourceUtil.getColor(2131100546), 0);

        StringBuilder builder = new StringBuilder();
        String reject = ResourceUtil.getString(2131821479);
        builder.append(TextFormatter.toLinkText(reject));
        if (!TextUtils.isEmpty(firstStatusText)) {
           // The separator follows the padded accept link, so the row reads "  <link>     |  ".
           statusbuilder.append("   |  ");

           SpannableStringBuilder sb = new SpannableStringBuilder();
           // The info row repeats the accept label as plain text. With label "A" and status "S" it
           // reads "  A     |  S", and indexOf gives 11, so the color span covers positions 0 to
           // 10.
           sb.append("  ").append(accept).append("     |  ").append(firstStatusText);

            int idx = sb.toString().indexOf(firstStatusText);
            // setSpan throws for an end outside the text, so the span is set only when this check
            // passes.
            if (ResourceUtil.isInRange(0L, sb.length(), idx)) {
                // INCLUSIVE_EXCLUSIVE means text later inserted at the start takes the color, but
                // text added at the end does not.
                sb.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131101677)), 0, idx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            firstInfoView.setText(sb);
        } else {
            statusbuilder.append("  ");

            // Clearing matters because a rebuild without a status must remove the text left by an
            // earlier call.
            firstInfoView.setText("");
        }

        if (!TextUtils.isEmpty(secondStatusText)) {
            builder.append("   |  ");

            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Unlike the accept row, there is no leading padding and only three spaces before the
            // bar. With label "R" and status "S" this gives "R   |  S", so idx is 7.
            sb.append(reject).append("   |  ").append(secondStatusText);

            int idx = sb.toString().indexOf(secondStatusText);
            if (ResourceUtil.isInRange(0L, sb.length(), idx)) {
                sb.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131101677)), 0, idx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            secondInfoView.setText(sb);
        } else {
            builder.append("  ");

            secondInfoView.setText("");
        }

        // Both rows are set only here, after their separators or padding have been appended.
        contentView.setText(statusbuilder.toString());
        actionView.setText(builder.toString());
    }

    public void setAppointmentStatus(long conversationId, String appointIds, String firstStatus, String secondStatus) {
        this.conversationId = conversationId;
        this.appointIds = appointIds;
        this.firstStatusText = firstStatus;
        this.secondStatusText = secondStatus;
        // Null status texts are accepted and handled as empty by refreshTexts.
        refreshTexts();
    }

    /**
     * msg must be non-null, since msg.getMessage() is called on it. messageInfo is replaced only
     * on a successful callback with a message; on a non-zero error code or a null message it keeps
     * its previous value.
     */
    public void setMessageInfo(MessageItemImpl msg) {
        this.messageItem = msg;
        ConversationService.getService().GetMessageWithAppInfo(msg.getMessage(), new IPickMessageCallback() {
            @Override
            public void onResult(int errorcode, Message info) {
                // Logs the app info bytes as a string, or "null" when either the message or its
                // info is missing.
                Logger.d("AppointStatusItemView", "generateExtraQuoteMessage()-->GetMessageWithAppInfo():", errorcode, info != null ? info.getInfo() != null ? StringUtil.bytesToString(info.getInfo().appinfo) : "null" : "null");
                if (errorcode != 0) return;
                if (info != null && info.getInfo() != null) {
                    messageInfo = new MessageInfo();
                    WwMessage.Message _msg = info.getInfo();
                    messageInfo.appinfo = _msg.appinfo;
                    messageInfo.msgId = _msg.id;
                    messageInfo.sendTime = _msg.sendTime;
                    // Every field except this one comes from the loaded message; the sender uin
                    // comes from the message item instead.
                    messageInfo.sendUin = msg.getSenderUin();
                }
            }
        });
    }
}
