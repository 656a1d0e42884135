/*
 * Shows one accounted-payment message in the chat list. Each bind, whether from
 * bindConversationItem or from an onMsgUpdate callback, goes through setItemData(MessageItem).
 * That method moves the message observer, stores paymentMsg and then calls the private overload,
 * which fills the views. With the payment extension and extType 101, it shows summary, amount,
 * time, type, detail, transaction id, notes and an approver line whose span opens an approval URL.
 * Otherwise it shows only the HTML content detail, whose spans go to intentListener. initView must
 * run before any bind, because binding writes to the view fields it looks up.
 */
package com.tencent.wework.qypay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.msg.views.MessageListBaseItemView;

import unnamed.DateFormatter;
import unnamed.StringUtil;
import unnamed.TextFormatter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.IntentUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.IntentSpanListener;

public class QYPayMessageB2CListItemView extends MessageListBaseItemView implements
        IMessageObserver {
    private String TAG = "QYPayMessageB2CListItemView";
    private EmojiconTextView summaryView;
    private EmojiconTextView amountView;
    private EmojiconTextView labelView;
    private EmojiconTextView timeView;
    private EmojiconTextView typeView;
    private EmojiconTextView detailView;
    private EmojiconTextView notesView;
    private EmojiconTextView transactionIdView;

    private MessageItemTextView approvalView;
    private MessageItemTextView contentDetailView;
    private PhotoImageView iconView;
    private View dividerView;
    /**
     * The message this view is registered on as an observer. It is replaced on every setItemData
     * and used by onMsgUpdate to filter updates.
     */
    private Message mMessage;
    /**
     * Content of the bound message. It is read during binding and read again later by the approver
     * click listener, at click time.
     */
    private WwCorppayment.WWCorpPaymentMsg paymentMsg;

    /**
     * Returns false when there is no intent, so the click counts as not handled.
     */
    private IntentSpanListener intentListener = new IntentSpanListener() {
        @Override
        public boolean onIntentSpanClicked(Intent intent, String span) {
            // The span is logged before the null check, so clicks that are not handled are logged
            // too.
            Logger.debug(TAG, "handleMessageIntentSpanClicked ", span);
            if (intent == null) {
                return false;
            }
            // The intent is started with this view's context. Any flags it needs must already be
            // set on the intent.
            IntentUtil.startActivity(getContext(), intent);
            return true;
        }
    };

    @Override
    public boolean isTitleShown() {
        return true;
    }

    public QYPayMessageB2CListItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem item) {
        super.bindConversationItem(conversationItem, item);
        setItemData(item);
    }

    @Override
    public void bindView() {

    }

    @Override
    public int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    public int getContentLayoutRes() {
        return 2131495469;
    }

    @Override
    public int getType() {
        // The C2B view in this package returns the same type value, 77.
        return 77;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {

    }

    @Override
    public void initView() {
        // These ids must exist in the layouts this view inflates. A missing id leaves the field
        // null, and the next bind or setContentVisible call throws NullPointerException.
        summaryView = (EmojiconTextView) findViewById(2131304482);
        amountView = (EmojiconTextView) findViewById(2131304098);
        dividerView = findViewById(2131300954);
        labelView = (EmojiconTextView) findViewById(2131299685);
        timeView = (EmojiconTextView) findViewById(2131304413);
        typeView = (EmojiconTextView) findViewById(2131304869);
        detailView = (EmojiconTextView) findViewById(2131298663);
        notesView = (EmojiconTextView) findViewById(2131302116);
        transactionIdView = (EmojiconTextView) findViewById(2131299377);
        approvalView = (MessageItemTextView) findViewById(2131296868);
        contentDetailView = (MessageItemTextView) findViewById(2131302692);
        iconView = (PhotoImageView) findViewById(2131301618);

        // Both listeners are this view. isLongClickEnabled returns false for long clicks.
        this.getContentView2().setOnLongClickListener(this);
        this.getContentView2().setOnClickListener(this);
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void onMsgUpdate(Message msg) {
        try {
            // Updates for other messages are ignored. Before any bind, mMessage is null, so the
            // comparison throws and the error is logged.
            if (msg.getInfo().id == this.mMessage.getInfo().id) {
                // The rebuilt item goes through the full bind, so every field is recomputed from
                // the updated message.
                MessageItem item = MessageItem.fromMessage(msg);
                setItemData(item);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "onMsgUpdate", e);
        }
    }

    @Override
    public void onSendProgress(Message msg, long doneSize, long totalSize) {

    }

    @Override
    public void onMessageStateChange(Message msg, int state) {

    }

    /**
     * The divider and every text field are toggled together. iconView is not touched here.
     */
    private void setContentVisible(boolean visible) {
        int visibility = View.GONE;
        if (visible) {
            visibility = View.VISIBLE;
        }

        labelView.setVisibility(visibility);
        timeView.setVisibility(visibility);
        typeView.setVisibility(visibility);
        detailView.setVisibility(visibility);
        transactionIdView.setVisibility(visibility);
        approvalView.setVisibility(visibility);
        dividerView.setVisibility(visibility);
        contentDetailView.setVisibility(visibility);
        summaryView.setVisibility(visibility);
        amountView.setVisibility(visibility);
        notesView.setVisibility(visibility);
    }

    /**
     * Every field is hidden first and shown again only when its data is present, so nothing from a
     * previously bound message stays visible.
     */
    private void setItemData(WwCorppayment.WWCorpPaymentMsg msg, String timeDescription) {
        setTime(timeDescription);
        setContentVisible(false);
        // The icon is set again on every bind because this view can be reused.
        iconView.setImageResource(2131230920);
        // The accounted-payment layout is used only when the extension is present and extType is
        // 101. Any other message shows only contentDetail.
        if (msg.hasExtension(WwCorppayment.pAYACCOUNTEDINFO) && msg.extType == 101) {
            WwCorppayment.PayAccountedInfo payInfo = paymentMsg.getExtension(WwCorppayment.pAYACCOUNTEDINFO);
            // A null extension returns early. The time and icon are already set, and every field
            // stays hidden from the reset above.
            if (payInfo == null) {
                return;
            }
            // The summary is hidden when its decoded bytes are empty.
            String text = StringUtil.bytesToString(payInfo.summary);
            if (StringUtil.isEmpty(text)) {
                summaryView.setVisibility(View.GONE);
            } else {
                summaryView.setVisibility(View.VISIBLE);
                summaryView.setText(text);
            }
            // The amount is divided by 100 as a float. An amount of 12345 is formatted as 123.45.
            text = ResourceUtil.getString(2131831182, payInfo.amount / 100.0f);
            // The amount row is hidden only if the formatted string comes out empty.
            if (StringUtil.isEmpty(text)) {
                amountView.setVisibility(View.GONE);
            } else {
                amountView.setVisibility(View.VISIBLE);
                amountView.setText(text);
            }
            // The divider shows for every message that reaches this branch, even when all later
            // rows stay hidden.
            dividerView.setVisibility(View.VISIBLE);
            if (payInfo.timestamp > 0) {
                timeView.setVisibility(View.VISIBLE);
                // The timestamp is multiplied by 1000 before formatting. A value of 1700000
                // becomes 1700000000. Zero or negative values leave the time hidden.
                timeView.setText(ResourceUtil.getString(2131831184, DateFormatter.formatDateTime(payInfo.timestamp * 1000L)));
            }
            // typestr, detail, transactionId and notes are each checked for null or zero length
            // before decoding. An empty array leaves that row hidden from the reset, so it needs
            // no else branch.
            if (payInfo.typestr != null && payInfo.typestr.length > 0) {
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(ResourceUtil.getString(2131831185, StringUtil.bytesToString(payInfo.typestr)));
            }
            if (payInfo.detail != null && payInfo.detail.length > 0) {
                detailView.setVisibility(View.VISIBLE);
                String fmt = StringUtil.bytesToString(payInfo.detail);
                detailView.setText(ResourceUtil.getString(2131831180, fmt));
            }
            if (payInfo.transactionId != null && payInfo.transactionId.length > 0) {
                transactionIdView.setVisibility(View.VISIBLE);
                transactionIdView.setText(ResourceUtil.getString(2131831181, StringUtil.bytesToString(payInfo.transactionId)));
            }
            if (payInfo.notes != null && payInfo.notes.length > 0) {
                notesView.setVisibility(View.VISIBLE);
                notesView.setText(ResourceUtil.getString(2131831183, StringUtil.bytesToString(payInfo.notes)));
            }
            // approvalId is checked differently: it is decoded first, and the line shows only when
            // the decoded text is non-empty.
            if (!TextUtils.isEmpty(StringUtil.bytesToString(payInfo.approvalId))) {
                approvalView.setVisibility(View.VISIBLE);
                // The approver id is shown as a display name after a fixed prefix string.
                String nickname = TextFormatter.getDisplayName(StringUtil.bytesToString(payInfo.approvalId));
                // With a prefix of "Approver: " and a display name of "Li", the line reads
                // "Approver: Li".
                StringBuilder sb = new StringBuilder(ResourceUtil.getString(2131831179));
                sb.append(nickname);
                approvalView.addAutoLinkMask(256);
                // The click re-reads the extension from paymentMsg at click time, so it follows
                // the message bound then rather than the one bound here. It returns true even when
                // paymentMsg is null.
                approvalView.setOnMessageIntentSpanLisener(new IntentSpanListener() {
                    @Override
                    public boolean onIntentSpanClicked(Intent intent, String text) {
                        if (paymentMsg != null) {
                            WwCorppayment.PayAccountedInfo payInfo = paymentMsg.getExtension(WwCorppayment.pAYACCOUNTEDINFO);
                            if (payInfo == null) {
                                // A message without the extension at click time reports the click
                                // as not handled.
                                return false;
                            }
                            JsWebLauncher.e(null, StringUtil.bytesToString(payInfo.approvalUrl), 0, null);
                        }
                        return true;
                    }
                });
                approvalView.setText(sb.toString());
            } else {
                // The approver line is hidden explicitly here, like the other rows when their data
                // is empty.
                approvalView.setVisibility(View.GONE);
            }
        } else {
            setContentVisible(false);
            // 去掉链接A标签, 显示intentSpan
            CharSequence content = MessageItem.replaceLinkHtmlByIntentSpan(StringUtil.bytesToString(paymentMsg.contentDetail), true);
            if (!StringUtil.isEmpty(content)) {
                contentDetailView.setVisibility(View.VISIBLE);
                contentDetailView.addAutoLinkMask(256);
                // The same intentListener instance is reused on every bind. Its spans start their
                // intent as an activity.
                contentDetailView.setOnMessageIntentSpanLisener(intentListener);
                contentDetailView.setText(content);
            } else {
                // Empty content hides the whole bubble body, and only the time and icon stay.
                contentDetailView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike the staff-info view, this method does not catch exceptions, so a failure here reaches
     * the caller. The observer is moved to the new message before binding.
     */
    public void setItemData(MessageItem item) {
        // The previous message is unregistered first, so a reused view stops getting callbacks for
        // a message it no longer shows.
        if (mMessage != null) {
            mMessage.RemoveObserver(this);
        }
        // A null item, or a null message from it, throws NullPointerException out of this method.
        mMessage = item.getMessage();
        mMessage.AddObserver(this);
        // The cast assumes the content is a WWCorpPaymentMsg. Any other type throws
        // ClassCastException after the observer is already registered on the new message.
        paymentMsg = (WwCorppayment.WWCorpPaymentMsg) item.getContentMessage();
        // The time description is passed through to setTime before any extension check.
        setItemData(paymentMsg, item.getTimeDesc());
    }

    @Override
    protected void finalize() {
        // Drops the registration when the view is collected, so the message stops holding this
        // view as an observer.
        if (mMessage != null) {
            mMessage.RemoveObserver(this);
        }
        try {
            super.finalize();
        } catch (Throwable e) {
            // A failure in the superclass finalizer is logged and not rethrown.
            Logger.error(TAG, "finalize", e);
        }

    }

}
