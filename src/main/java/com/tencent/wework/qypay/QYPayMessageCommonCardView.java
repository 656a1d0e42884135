package com.tencent.wework.qypay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonLeftIconApplyCardMsgView;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;

/**
 * Chat-list item for corporate payment messages. It observes its bound Message so that an update
 * to that message redraws the card.
 */
public class QYPayMessageCommonCardView extends MessageListBaseItemView implements IMessageObserver {

    private String TAG = "QYPayMessageCommonCardView";

    private CommonLeftIconApplyCardMsgView cardView;
    private Message mMessage;
    private WwCorppayment.WWCorpPaymentMsg paymentMsg;


    public QYPayMessageCommonCardView(Context context) {
        super(context);
    }

    /**
     * Returns one color only for an extType 102 receipt whose info type is 2 and whose payPerson
     * has status 2. Every other message, including other kinds, gets the default color.
     */
    private int getReceiptColor(WwCorppayment.WWCorpPaymentMsg msg) {
        if (msg.hasExtension(WwCorppayment.c2BRECEIPTINFO)
                && msg.extType == 102) {
            WwCorppayment.C2BMsgInfo msgInfo = msg.getExtension(WwCorppayment.c2BRECEIPTINFO);
                if (msgInfo.type == 2
                        && msgInfo.payPerson != null
                        && msgInfo.payPerson.status == 2
                ) {
                    return ResourceUtil.getColor(2131100177);
                }
        }

        return ResourceUtil.getColor(2131100865);
    }

    /**
     * Uses the same rule as getReceiptColor. The two colors must stay in step, or the status and
     * the receipt text will disagree for one message.
     */
    private int getReceiptStatusColor(WwCorppayment.WWCorpPaymentMsg msg) {
        if (msg.hasExtension(WwCorppayment.c2BRECEIPTINFO)
                && msg.extType == 102) {
            WwCorppayment.C2BMsgInfo msgInfo = msg.getExtension(WwCorppayment.c2BRECEIPTINFO);
            if (msgInfo.type == 2
                    && msgInfo.payPerson != null
                    && msgInfo.payPerson.status == 2) {
                return ResourceUtil.getColor(2131100177);
            }
        }

        return ResourceUtil.getColor(2131100865);
    }

    /**
     * Records at most one statistic per click. It chooses the statistic by both the extension and
     * a matching extType, so a message whose extType does not match its extension records nothing.
     */
    private void reportCardClick(WwCorppayment.WWCorpPaymentMsg msg) {
        if (msg.hasExtension(WwCorppayment.pAYACCOUNTEDINFO)
                && msg.extType == 101
                ) {
            WwCorppayment.PayAccountedInfo accountedInfo = msg.getExtension(WwCorppayment.pAYACCOUNTEDINFO);
            if (accountedInfo == null) {
                return;
            }

            if (accountedInfo.infoType == 1) {
                SS.e(78502970,
                        "pay_client_fk_card_fq_click", 1);

            } else {
                SS.e(78502970,
                        "pay_client_fk_card_rec_click", 1);
            }
        } else if (msg.hasExtension(WwCorppayment.c2BRECEIPTINFO)
                && msg.extType == 102
                ) {
            WwCorppayment.C2BMsgInfo msgInfo = msg.getExtension(WwCorppayment.c2BRECEIPTINFO);
            if (msgInfo == null) {
                return;
            }

            if (msgInfo.type == 2) {
                SS.e(78502970,
                        "pay_client_sk_card_rec_click", 1);
            } else {
                SS.e(78502970,
                        "pay_client_sk_card_fq_click", 1);
            }

        } else if (msg.hasExtension(WwCorppayment.c2BQRRECEIPTOBINFO)
                && msg.extType == 105
                ) {
            WwCorppayment.ReceiptItemDao receiptItemDao = msg.getExtension(WwCorppayment.c2BQRRECEIPTOBINFO);
            if (receiptItemDao == null) {
                return;
            }

            SS.e(78502970,
                    "pay_client_sk_card_atten_click", 1);

        }

    }

    /**
     * Rebinding goes through setItemData, which moves the observer from the previous message to
     * the new one.
     */
    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        setItemData(messageItem);
    }

    @Override
    public boolean isTitleShown() {
        return true;
    }

    @Override
    public void bindView() {

    }

    @Override
    public int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    public int getContentLayoutRes() {
        return 2131494886;
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    /**
     * Yields an empty string when the bytes are null or empty, so the card never shows null.
     */
    protected CharSequence getContentText(WwCorppayment.WWCorpPaymentMsg msg) {
        CharSequence rs = "";
        if (msg.contentDetail != null && msg.contentDetail.length > 0) {
            rs = StringUtil.bytesToString(msg.contentDetail);
        }

        return rs;
    }

    protected CharSequence getTitleText(WwCorppayment.WWCorpPaymentMsg msg) {
        CharSequence rs = "";
        if (msg.contentTitle != null && msg.contentTitle.length > 0) {
            rs = StringUtil.bytesToString(msg.contentTitle);
        }

        return rs;
    }

    /**
     * Removes the observer if the view is collected while still bound. Anything thrown by the
     * superclass is only logged.
     */
    @Override
    protected void finalize() {
        if (mMessage != null) {
            mMessage.RemoveObserver(this);
        }
        try {
            super.finalize();
        } catch (Throwable th) {
            Logger.warn(TAG, new Object[]{"finalize", th});
        }
    }

    /**
     * Returns 0 for kinds it does not recognise and for any exception. The caller skips 0, so such
     * cards show no icon after the reset.
     */
    protected int getIconResId(WwCorppayment.WWCorpPaymentMsg msg) {
        try {

            if (msg.hasExtension(WwCorppayment.pAYACCOUNTEDINFO)
                    && msg.extType == 101
                    ) {
                WwCorppayment.PayAccountedInfo accountedInfo = msg.getExtension(WwCorppayment.pAYACCOUNTEDINFO);
                if (accountedInfo.infoType == 1) {
                    return 2131234309;
                } else {
                    return 2131234309;
                }
            } else if (msg.hasExtension(WwCorppayment.c2BRECEIPTINFO)
                    && msg.extType == 102
                    ) {
                WwCorppayment.C2BMsgInfo msgInfo = msg.getExtension(WwCorppayment.c2BRECEIPTINFO);

                // The icon uses the same type 2 and status 2 condition as the two color methods.
                if (msgInfo.type == 2) {
                    if (msgInfo.payPerson != null
                            && msgInfo.payPerson.status == 2) {
                        return 2131234311;
                    }

                    return 2131234310;
                } else {

                    return 2131234310;
                }
            } else if (msg.hasExtension(WwCorppayment.c2BQRRECEIPTOBINFO)
                    && msg.extType == 105
                    ) {
                return 2131234365;

            }
        } catch (Throwable e) {
        }

        return 0;
    }



    @Override
    public int getType() {
        return 77;
    }

    protected CharSequence getSubtitleText(WwCorppayment.WWCorpPaymentMsg msg) {
        CharSequence rs = "";
        if (msg.subTitle != null && msg.subTitle.length > 0) {
            rs = StringUtil.bytesToString(msg.subTitle);
        }

        return rs;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
    }

    /**
     * cardView is set only here, and setItemData dereferences it, so this must run before any
     * binding.
     */
    @Override
    public void initView() {
        CommonLeftIconApplyCardMsgView view = (CommonLeftIconApplyCardMsgView) getContentView2();
        view.setOnLongClickListener(this);
        view.setOnClickListener(this);
        this.cardView = view;
    }

    /**
     * Clicks that arrive before the first bind are ignored. The statistic is recorded before the
     * detail page opens. A failure to add the fragment, including the cast, is swallowed.
     */
    @Override
    public void onClick(View v) {
        if (paymentMsg == null) {
            return;
        }

        reportCardClick(paymentMsg);

        if (paymentMsg.hasExtension(WwCorppayment.pAYACCOUNTEDINFO)
                && paymentMsg.extType == 101
                ) {
            WwCorppayment.PayAccountedInfo accountedInfo = paymentMsg.getExtension(WwCorppayment.pAYACCOUNTEDINFO);
            if (accountedInfo == null) {
                return;
            }

            QYPayDetailFragment detailFragment = new QYPayDetailFragment();
            detailFragment.setFragmentContainer(2131494441);
            detailFragment.setAccountedInfo(accountedInfo);
            try {
                ((SuperActivity) getActivity()).addFragment(detailFragment, 2131299883);
            } catch (Throwable e) {
            }



        } else if (paymentMsg.hasExtension(WwCorppayment.c2BRECEIPTINFO)
                && paymentMsg.extType == 102
                ) {
            WwCorppayment.C2BMsgInfo msgInfo = paymentMsg.getExtension(WwCorppayment.c2BRECEIPTINFO);
            if (msgInfo == null) {
                return;
            }

            QYPayDetailFragment detailFragment = new QYPayDetailFragment();
            detailFragment.setFragmentContainer(2131494441);
            detailFragment.setMsgInfo(msgInfo);

            try {
            ((SuperActivity) getActivity()).addFragment(detailFragment, 2131299883);

            } catch (Throwable e) {
        }

        } else if (paymentMsg.hasExtension(WwCorppayment.c2BQRRECEIPTOBINFO)
                && paymentMsg.extType == 105
                ) {
            WwCorppayment.ReceiptItemDao receiptItemDao = paymentMsg.getExtension(WwCorppayment.c2BQRRECEIPTOBINFO);
            if (receiptItemDao == null) {
                return;
            }

            QYPayDetailFragment detailFragment = new QYPayDetailFragment();
            detailFragment.setFragmentContainer(2131494441);
            detailFragment.setReceiptItem(receiptItemDao);
            try{
            ((SuperActivity) getActivity()).addFragment(detailFragment, 2131299883);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onMessageStateChange(Message message, int sendState) {
    }

    /**
     * Only an update for the same message id rebinds the card. If nothing is bound yet, the
     * resulting exception is logged rather than thrown.
     */
    @Override
    public void onMsgUpdate(Message message) {
        try {
            if (message.getInfo().id == this.mMessage.getInfo().id) {
                setItemData(MessageItem.fromMessage(message));
            }
        } catch (Throwable th) {
            Logger.warn(TAG, new Object[]{"onMsgUpdate", th});
        }
    }

    @Override
    public void onSendProgress(Message message, long currentSize, long totalSize) {
    }


    /**
     * The reset comes first because the icon and colors are set only conditionally. Without it, a
     * recycled view would keep values from the previously shown message.
     */
    public void setItemData(WwCorppayment.WWCorpPaymentMsg msg, String timeDesc) {
        setTime(timeDesc);
        cardView.reset();
        cardView.setSubtitleColor(ResourceUtil.getColor(2131100024));
        cardView.setSubtitle(getSubtitleText(msg));

        int icon = getIconResId(msg);
        if (icon > 0) {
            cardView.setIcon(icon);
        }

        if (getReceiptStatusColor(msg) != 0) {
            cardView.setReceiptStatusColor(getReceiptStatusColor(msg));
        }

        if (getReceiptColor(msg) != 0) {
            cardView.setReceiptColor(getReceiptColor(msg));
        }

        cardView.setTitle(getTitleText(msg));
        cardView.setContent(getContentText(msg));
    }

    /**
     * Detaches from the old message before switching, so a recycled view stops receiving its
     * updates. The content object must be a WWCorpPaymentMsg, or the cast throws.
     */
    public void setItemData(MessageItem messageItem) {
        if (this.mMessage != null) {
            this.mMessage.RemoveObserver(this);
        }

        this.mMessage = messageItem.getMessage();
        this.mMessage.AddObserver(this);
        this.paymentMsg = (WwCorppayment.WWCorpPaymentMsg) messageItem.getContentObject();
        setItemData(paymentMsg, messageItem.getTimeDesc());
    }
}
