/*
 * Shows a C2B receipt payment message as an apply-card view and opens a detail fragment when the
 * card is tapped. setItemData(MessageItem) moves the observer registration to the new Message,
 * stores the payment protobuf and fills the card. onMsgUpdate rebinds when the message with the
 * same id changes. The card view is taken lazily from getContentView2 and cached by
 * getContentView.
 */
package com.tencent.wework.qypay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonApplyCardMsgView;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.views.MessageListBaseItemView;

import unnamed.StringUtil;
import unnamed.CloudDiskJumpStrategy;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class QYPayMessageC2BListItemView extends MessageListBaseItemView implements
        IMessageObserver {
    private String TAG = "QYPayMessageC2BListItemView";
    private CommonApplyCardMsgView contentView;
    private Message mMessage;
    private WwCorppayment.WWCorpPaymentMsg paymentMsg;
    private CloudDiskJumpStrategy cardHolder = null;

    @Override
    public boolean isTitleShown() {
        return true;
    }

    public QYPayMessageC2BListItemView(Context context) {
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
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    public int getContentLayoutRes() {
        return 2131494883;
    }

    @Override
    public int getType() {
        return 77;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {

    }

    /**
     * Routes taps and long presses on the content to this view; long click itself is disabled by
     * isLongClickEnabled.
     */
    @Override
    public void initView() {
        this.getContentView2().setOnLongClickListener(this);
        this.getContentView2().setOnClickListener(this);
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    /**
     * Reacts only to taps on the card. It returns quietly when no message or C2BRECEIPTINFO
     * extension is bound, and otherwise adds a QYPayDetailFragment that carries the extension. A
     * failed add, for example when the activity is not a SuperActivity, is swallowed.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof CommonApplyCardMsgView) {
            if (paymentMsg == null) {
                return;
            }
            WwCorppayment.C2BMsgInfo msgInfo = paymentMsg.getExtension(WwCorppayment.c2BRECEIPTINFO);
            if (msgInfo == null) {
                return;
            }
            QYPayDetailFragment detailFragment = new QYPayDetailFragment();
            detailFragment.setFragmentContainer(2131494441);
            detailFragment.setMsgInfo(msgInfo);
            try {
                ((SuperActivity) getActivity()).addFragment(detailFragment, 2131299883);
            }catch (Throwable e) {

            }
        }
    }

    /**
     * Ignores updates for other message ids; a matching message is wrapped again and rebound, and
     * errors are logged.
     */
    @Override
    public void onMsgUpdate(Message msg) {
        try {
            if (msg.getInfo().id == this.mMessage.getInfo().id) {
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
     * Only extType 102 with the C2B extension fills the card; otherwise only the time changes.
     * reset runs first so fields from the previously bound message cannot remain. An empty string
     * skips its setter.
     */
    private void setItemData(WwCorppayment.WWCorpPaymentMsg msg, String timeDescription) {
        setTime(timeDescription);
        if (msg.hasExtension(WwCorppayment.c2BRECEIPTINFO) && msg.extType == 102) {
            String subTitle = StringUtil.decodeBytes(msg.subTitle);
            String contentTitle = StringUtil.decodeBytes(msg.contentTitle);
            String contentDetail = StringUtil.decodeBytes(msg.contentDetail);

            getContentView().reset();
            if (!StringUtil.isEmptyString(subTitle)) {
                getContentView().setSubTitle(subTitle, 1);
            }
            if (!StringUtil.isEmptyString(contentTitle)) {
                getContentView().setContentTitle(contentTitle, 1);
            }
            if (!StringUtil.isEmptyString(contentDetail)) {
                getContentView().setContentDetail(contentDetail, 2);
            }
            getContentView().showDivider();
            getContentView().setActionText(ResourceUtil.getString(2131823515));
            getContentView().updateView();
        }
    }

    /**
     * Casts and caches getContentView2 on first use, so initView and each bind share one instance.
     */
    protected CommonApplyCardMsgView getContentView() {
        if (contentView == null) {
            contentView = (CommonApplyCardMsgView) this.getContentView2();
        }
        return contentView;
    }

    /**
     * Nothing here catches exceptions, so a content message of another type throws to the caller;
     * onMsgUpdate catches and logs such errors.
     */
    public void setItemData(MessageItem item) {
        if (mMessage != null) {
            mMessage.RemoveObserver(this);
        }
        mMessage = item.getMessage();
        mMessage.AddObserver(this);
        paymentMsg = (WwCorppayment.WWCorpPaymentMsg) item.getContentMessage();
        setItemData(paymentMsg, item.getTimeDesc());
    }

    /**
     * Drops the observer registration when the view is collected; errors from super.finalize are
     * logged.
     */
    @Override
    protected void finalize() {
        if (mMessage != null) {
            mMessage.RemoveObserver(this);
        }
        try {
            super.finalize();
        } catch (Throwable e) {
            Logger.error(TAG, "finalize", e);
        }
    }
}
