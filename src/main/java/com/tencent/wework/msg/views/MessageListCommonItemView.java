/*
 * Renders one chat-message row's receipt area: the receipt-state widget, a footer hint and, for
 * outgoing rows, the send-status indicator. The host calls setExtraState with the receipt data,
 * which is cached in fields. Incoming rows are drawn at once through updateReceiptState. Outgoing
 * rows are drawn when setStatus routes to setOutgoingStatus, which reads those cached fields.
 * Clicks reach onViewClick and split by direction. A handler message (what 102) posted 600 ms
 * after sending starts shows the sending spinner only if the send is still pending. The view also
 * subscribes once to an event topic to replay its highlight animation.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.TpfEventListener;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.MessageManager;

public abstract class MessageListCommonItemView<T extends MessageItem> extends MessageListBaseItemView<T> implements TpfEventListener {
    private static String TAG = MessageListCommonItemView.class.getSimpleName();

    /**
     * Inflated lazily from a ViewStub by getReceiptStateView(true); it stays null until then, so
     * callers that pass false must tolerate null.
     */
    private MessageListItemReceiptStateView receiptStateView;
    /**
     * Inflated lazily by getFooterView(true). It must be cached because the stub is replaced in
     * the hierarchy once inflated.
     */
    private MessageListItemFooterView footerView;
    /**
     * Holds the subMessage cached by setExtraState, reset to "" when there is no extra state.
     * setOutgoingStatus shows the tip only when this is non-empty.
     */
    protected CharSequence stateTip;
    private int stateTipIcon;
    /**
     * In continuous-receipt mode the receipt widget is enabled only while this is false.
     */
    private boolean receiptFlag;
    /**
     * A value of 0 means no receipt entry. In setOutgoingStatus only type 1 actually shows the
     * entry.
     */
    private int receiptEntryType;
    private boolean hasExtraState;
    private boolean continuousReceipt;
    /**
     * Guards a single registration attempt per view instance. It is set even when registration is
     * skipped or throws, so there is never a retry.
     */
    private boolean eventListenerRegistered;

    public MessageListCommonItemView(final Context context) {
        super(context);

        // The same defaults are set in both constructors, so rows built from XML or from code
        // start with no entry and an empty tip.
        receiptEntryType = 0;
        stateTip = "";

        eventListenerRegistered = false;
    }

    public MessageListCommonItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        receiptEntryType = 0;
        stateTip = "";

        eventListenerRegistered = false;
    }

    /**
     * A null message means "the row's current message". It is looked up by the inherited local ids
     * at call time, and the method only logs and returns if that lookup fails.
     */
    private void sendReceiptAck(final Message message) {
        Message msg = message;
        if (null == msg) {
            MessageItem item = MessageManager.getInstance().findMessageItem(conversationLocalId, messageLocalId, messageSubId);
            if (null == item) {
                Logger.t(TAG, "sendReceiptionAck", "Argument is null");
                return;
            }

            msg = item.getMessage();
        }

        MessageManager.getInstance().sendReceiptionAck(msg);
    }

    /**
     * Wraps the caller's callback, which runs first (for example to dismiss progress) before this
     * method reports the outcome. Error code 0 adds a receipt to the item's conversation and
     * refreshes the counts. Code 7 shows its own toast, and every other code shows the generic
     * failure toast.
     */
    private void revokeByAck(final Message message, final IRevokeMessageCallback revokeCallback) {
        MessageManager.revokeByAck(message, new IRevokeMessageCallback() {
            @Override
            public void onResult(int errorCode, Message msg) {
                Logger.d(TAG, "revokeByAck", "onResult", errorCode, MessageID.getMessageID(msg));

                if (null != revokeCallback) {
                    revokeCallback.onResult(errorCode, msg);
                }

                switch (errorCode) {
                    case 0: {
                        MessageItem item = getMessageItem();
                        boolean result = false;

                        // Any missing link in the chain (item, conversation item, conversation)
                        // leaves result false. That case ends in the same failure toast as a
                        // non-zero error code.
                        if ((null != item)) {
                            ConversationItem conv = ConversationManager.getInstance().findConversationItem(item.getConversationId());
                            if (null != conv) {
                                if (null != conv.getConversation()) {
                                    result = MessageManager.getInstance().addReceipt(conv.getConversation(), item.getMessage(), false);
                                }
                            }
                        }

                        if (result) {
                            SS.report(78502585, "add_receipt_count");

                            MessageManager.refreshReceiptCount();
                        } else {
                            ToastUtil.show(2131823754);
                        }
                    } break;

                    case 7: {
                        ToastUtil.show(2131829964);
                    } break;

                    default: {
                        ToastUtil.show(2131823754);
                    } break;
                }
            }
        });
    }

    /**
     * Posts what=102 after 600 ms, and handleMessage turns it into the sending spinner. Because
     * updateSendingState(false) removes the pending message, a send that resolves within 600 ms
     * never shows the spinner.
     */
    private void sendDelayedStatusMessage() {
        final int messageID = 102;

        mHandler.sendEmptyMessageDelayed(messageID, 600);
    }

    /**
     * The first tap shows an explanatory confirm dialog. Later taps go straight to the request.
     */
    private void onReceiptEntryClicked() {
        final String showCountKey = "key_message_add_receiption_entry_tips_show_count";

        //判断tips显示的次数是否小于1
        int showCount = ConfigFactory.getInstance().getPreferences().getInt(showCountKey, 0);
        // The count starts at 0, so the dialog shows, and it rises only when the first button is
        // pressed. If the user cancels, the count stays at 0 and the dialog appears again on the
        // next tap.
        if (showCount < 1) {
            DialogUtil.showConfirmDialog(getContext(),
                    null,
                    ResourceUtil.getString(2131829965),
                    ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface ddialog, final int which) {
                            if (which == DialogInterface.BUTTON1) {
                                MessageItem item = getMessageItem();

                                ConfigFactory.getInstance().getPreferences()
                                        .setInt(showCountKey, showCount + 1);
                                showProgress(ResourceUtil.getString(2131829898));
                                if (null != item) {
                                    // The statistic is reported only while online, but the request
                                    // is sent in either case. Its failure path shows a toast.
                                    if (NetworkUtil.isNetworkConnected()) {
                                        SS.report(78502585, "icon_reply_message");
                                    }

                                    // Progress shown just above is dismissed in this callback,
                                    // before revokeByAck handles the error code.
                                    revokeByAck(item.getMessage(), new IRevokeMessageCallback() {
                                                @Override
                                                public void onResult(int errorCode, Message msg) {
                                                    dismissProgress();
                                                }
                                            }
                                    );
                                }
                            }
                        }
                    });
        } else {
            MessageItem item = getMessageItem();

            showProgress(ResourceUtil.getString(2131829898));

            if (NetworkUtil.isNetworkConnected()) {
                SS.report(78502585, "icon_reply_message");
            }

            revokeByAck(item.getMessage(), new IRevokeMessageCallback() {
                        @Override
                        public void onResult(int errorCode, Message msg) {
                            dismissProgress();
                        }
                    }
            );
        }

    }

    /**
     * For an expired item this only shows an alert and sends nothing. Otherwise it asks for
     * confirmation, then sends the acknowledgement with a null message so the current message is
     * looked up again when the user confirms.
     */
    private void confirmRevoke() {
        MessageItem item = getMessageItem();
        if (null == item) {
            return;
        }

        if (item.isExpired()) {
            DialogUtil.showAlertDialog(getContext(),
                    null,
                    ResourceUtil.getString(2131829946),
                    ResourceUtil.getString(2131823994),
                    null);
        } else {
            DialogUtil.showConfirmDialog(getContext(),
                    null,
                    ResourceUtil.getString(2131829931),
                    ResourceUtil.getString(2131831681),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface ddialog, final int which) {
                            if (which == DialogInterface.BUTTON1) {
                                sendReceiptAck(null);
                            }
                        }
                    });
        }
    }

    private boolean isContinuousReceipt() {
        return continuousReceipt;
    }

    /**
     * In continuous-receipt mode the indicator is not forced visible here; the caller's final
     * visibility decides.
     */
    private void showReceiptState() {
        if (!isContinuousReceipt()) {
            getReceiptStateView(true).setStateVisible(true);
        }
    }

    /**
     * Used for outgoing rows. A tap on the status view opens the resend flow. A tap on the receipt
     * view opens the entry flow when an entry type is set, otherwise the read-detail view for
     * mRemoteId. Returns false for unhandled ids so onViewClick falls back to the base class.
     */
    private boolean handleReceiptClick(final View v) {
        boolean result = false;

        final int vID = v.getId();

        if (vID == MessageListBaseItemView.ViewIds.statusViewId) {
            result = true;
            handleOperationClick();
        } else if (vID == MessageListTextBaseItemView.ViewIds.receiptStateViewId) {
            result = true;
            if (hasReceiptEntry()) {
                onReceiptEntryClicked();
            } else {
                onReceiptDetailClicked(mRemoteId);
            }
        } else if (vID == MessageListTextBaseItemView.ViewIds.messageContentViewId) {

        }

        return result;

    }

    /**
     * Used for incoming rows. A tap on the receipt widget asks to confirm sending the
     * acknowledgement, and a tap on the status view opens the operation flow.
     */
    private boolean handleDefaultClick(final View v) {
        boolean result = false;
        final int vID = v.getId();

        if (vID == MessageListTextBaseItemView.ViewIds.receiptStateViewId) {
            result = true;
            confirmRevoke();
        } else if (vID == MessageListTextBaseItemView.ViewIds.statusViewId) {
            result = true;
            handleOperationClick();
        }

        return result;
    }

    /**
     * With inflate false it returns the current footer, possibly null, without changing
     * visibility. With true it inflates once and makes the footer visible.
     */
    private MessageListItemFooterView getFooterView(final boolean inflate) {
        if (null == footerView && inflate) {
            footerView = (MessageListItemFooterView) ((ViewStub) findViewById(2131305337)).inflate();
        }

        if (inflate) {
            ViewUtils.show(footerView);
        }

        return footerView;
    }

    /**
     * True swaps the receipt widget for the sending spinner. False only cancels a pending delayed
     * 102 message; it does not hide a spinner already shown.
     */
    private void updateSendingState(final boolean needShow) {
        final int messageID = 102;

        if (needShow) {
            ViewUtils.hide(getReceiptStateView(false));
            getStatusView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
        } else {
            mHandler.removeMessages(messageID);
        }

    }

    /**
     * Called for incoming rows from setExtraState. autoHide is false for second-state or
     * continuous messages and true when the row is first in its location group. Otherwise it is
     * true only when the enterprise supports neither attachment nor forced continuous receipts.
     * The flag doubles as the inflate argument and as the final visibility.
     */
    protected void updateReceiptState(final int status, final CharSequence message, final boolean hasExtraState, final boolean isGroupChat, final CharSequence subMessage, final int receiptState, final Message msg, final boolean isOutgoing, final int entryType, final long remoteId, final boolean isNewestMessage, final int iconResid, boolean receiptFlag, final boolean isSecondStateMessage, final boolean isContinuousReceipt) {
        super.setExtraState(status, message, hasExtraState, isGroupChat, subMessage, receiptState, msg, isOutgoing, entryType, remoteId, isNewestMessage, iconResid, receiptFlag, isSecondStateMessage, isContinuousReceipt);
        if (isEditMode()) {
            ViewUtils.hide(getReceiptStateView(false));
            return;
        }

        if (hasExtraState) {
            boolean isShow = isContinuousReceipt();

            boolean autoHide = isSecondStateMessage ? false : (isContinuousReceipt ? false : (isLocationFirst() ? true : (!IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt() && !IEnterpriseMgr.get().isSupportForceContinuousReceipt(relatedConversation))));

            // Resets the click listener and enabled state so a recycled row does not keep a
            // previous message's behaviour.
            getReceiptStateView(true).setOnClickListener(null);
            getReceiptStateView(true).setEnabled(true);

            boolean supportTextReceiptStyle = ISetting.get().isSupportTextReceiptStyle();

            // A group message in state 0, or any message in state 3, shows the tip text and a
            // disabled widget. For example, a group chat with receiptState 0 takes this branch,
            // not the later receiptState == 0 branch.
            if ((isGroupChat && receiptState == 0) || 3 == receiptState) {
                if (supportTextReceiptStyle) {
                    int stateIcon = 0;
                    // The icon is added only when there is tip text and attachment continuous
                    // receipts are supported. Otherwise stateIcon stays 0.
                    if (!TextUtils.isEmpty(subMessage) && IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt()) {
                        stateIcon = 2131234888;
                    }
                    getReceiptStateView(autoHide).setStateTip(subMessage, stateIcon, 0);
                } else {
                    if (!TextUtils.isEmpty(subMessage)) {
                        getReceiptStateView(autoHide).setNewStateTip(null);
                    }
                }
                getReceiptStateView(true).setEnabled(false);
            } else if (1 == receiptState) {
                showReceiptState();
            } else if (2 == receiptState) {
                Logger.d(TAG, "setExtraState", "ackState", receiptState);
                // An incoming, non-continuous row in state 2 shows the failed state and becomes
                // clickable, which routes through handleDefaultClick to confirmRevoke. Other rows
                // in state 2 show the indicator and send the acknowledgement directly.
                if (!isOutgoing && !isShow) {
                    if (!isShow) {
                        getReceiptStateView(true).setFailedState(true);
                        getReceiptStateView(true).setOnClickListener(this);
                    }
                } else {
                    showReceiptState();

                    sendReceiptAck(msg);
                }
            } else if (receiptState == 0) {
                // State 0 outside a group acknowledges automatically only for outgoing or
                // continuous rows.
                if (isOutgoing || isShow) {
                    showReceiptState();

                    sendReceiptAck(msg);
                }
            } else if (isGroupChat) {
                if (autoHide) {
                    if (supportTextReceiptStyle) {
                        getReceiptStateView(true).setStateTip(subMessage, 0, 0);
                    } else {
                        if (!TextUtils.isEmpty(subMessage)) {
                            getReceiptStateView(true).setNewStateTip(null);
                        }
                    }
                }
            }

            // The final visibility follows autoHide alone, whatever the branches above drew into
            // the widget.
            ViewUtils.setVisible(getReceiptStateView(autoHide), autoHide);
        } else {
            ViewUtils.hide(getReceiptStateView(false));
        }
    }

    protected final boolean hasReceiptEntry() {
        return (getReceiptEntryType() != 0);
    }

    /**
     * Hook for subclasses. Returning true hides the status view while a send is in progress and
     * skips the delayed spinner.
     */
    protected boolean shouldHideOutgoingState() {
        return false;
    }

    protected void handleOperationClick() {
        showSendFailedDialog();
    }

    /**
     * Registers for the operation topic only when the row offers operation type 108. Any exception
     * is swallowed, and the flag is still set. The highlight animation restarts on every call, not
     * only the first.
     */
    @Override
    public final void onSetBackground() {
        super.onSetBackground();

        if (!eventListenerRegistered) {
            try {
                if (ResourceUtil.toList(getMoreOperationTypes()).contains(108)) {
                    Logger.d(TAG, "onSetBackground registerEventListener TYPE_REFERENCE");
                    ResourceUtil.getEventCenter().register(this, new String[]{"event_topic_message_item_operation"});
                }
            } catch (Exception e) {
            }

            eventListenerRegistered = true;
        }

        startHighlightAnimation(true);
    }

    /**
     * The click counts as consumed if either the direction-specific handler or the base class
     * handles it.
     */
    @Override
    protected boolean onViewClick(final View v) {
        boolean result = false;
        if (isOutgoing()) {
            result = handleReceiptClick(v);
        } else {
            result = handleDefaultClick(v);
        }

        if (!result && !super.onViewClick(v)) {

        } else {
            result = true;
        }

        return result;
    }

    protected final int getReceiptEntryType() {
        return receiptEntryType;
    }

    /**
     * Only what=102 is acted on. Returning false leaves the message unconsumed for any other
     * handling.
     */
    @Override
    public boolean handleMessage(final android.os.Message msg) {
        int messageID = msg.what;

        switch (messageID) {
            case 102:
                updateSendingState(true);
                break;

            default:
                break;
        }

        return false;
    }

    /**
     * Acts only on events whose originTo equals the hash of this view's context, so rows hosted in
     * other contexts ignore them. Code 104 replays the highlight only on the row whose remote id
     * matches the MessageID payload.
     */
    @Override
    public void onTPFEvent(final String eventTopic, final int business, final int reason, final int originTo, final Object data) {
        if (TextUtils.equals(eventTopic, "event_topic_message_item_operation")) {
            if (getContext().hashCode() != originTo) return;

            if (business == 104) {
                Logger.d(TAG, "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, data);

                if (data instanceof MessageID) {
                    if (((MessageID) data).getRemoteId() == mRemoteId) {
                        startHighlightAnimation(true);
                    }
                }
            }
        }
    }

    /**
     * Inflates the stub once. Each later call with inflate true shows the view, and for outgoing
     * rows it also applies the right-side layout when ViewUtils.show returns true.
     */
    protected final MessageListItemReceiptStateView getReceiptStateView(final boolean inflate) {
        if (inflate && null == receiptStateView) {
            receiptStateView = (MessageListItemReceiptStateView) ViewUtils.inflateStub(this, 2131305328, MessageListTextBaseItemView.ViewIds.receiptStateViewId);
        }

        if (inflate && ViewUtils.show(receiptStateView) && isOutgoing()) {
            receiptStateView.setRightLayout();
        }

        return receiptStateView;
    }

    /**
     * Caches the receipt data for setOutgoingStatus, computes the footer's autoHide, then renders
     * incoming rows immediately. Outgoing rows are rendered later, when setStatus runs.
     */
    @Override
    public void setExtraState(final int status, final CharSequence message, final boolean hasExtraState, final boolean isGroupChat, final CharSequence subMessage, final int receiptState, final Message msg, final boolean isOutgoing, final int entryType, final long remoteId, final boolean isNewestMessage, final int iconResid, boolean receiptFlag, final boolean isSecondStateMessage, final boolean isContinuousReceipt) {
        super.setExtraState(status, message, hasExtraState, isGroupChat, subMessage, receiptState, msg, isOutgoing, entryType, remoteId, isNewestMessage, iconResid, receiptFlag, isSecondStateMessage, isContinuousReceipt);

        this.hasExtraState = hasExtraState;
        continuousReceipt = isContinuousReceipt;
        // Without extra state every cached receipt field is reset, so a recycled row cannot show a
        // stale tip or entry.
        if (hasExtraState) {
            receiptEntryType = entryType;
            stateTip = subMessage;
            stateTipIcon = iconResid;
            this.receiptFlag = receiptFlag;
        } else {
            receiptEntryType = 0;
            stateTip = "";
            stateTipIcon = 0;
            this.receiptFlag = false;
        }

        boolean autoHide = false;
        // Example: outside edit mode, with extra state, not continuous and neither enterprise
        // capability supported, autoHide is true. Any one of those conditions failing keeps it
        // false.
        if (!isEditMode() && hasExtraState) {
            if (!isContinuousReceipt) {
                if (!IEnterpriseMgr.get().isSupportForceContinuousReceipt(relatedConversation)) {
                    if (!IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt()) {
                        autoHide = true;
                    }
                }
            }
        }

        // Incoming second-state messages never get the footer, whatever the enterprise settings
        // are.
        if (!isOutgoing() && isSecondStateMessage) {
            autoHide = false;
        }

        // The footer hint appears only on rows other than the newest and only when autoHide allows
        // it.
        if (!isNewestMessage && hasExtraState) {
            if (ViewUtils.setVisible(getFooterView(autoHide), autoHide)) {
                getFooterView(true).setDescText(2131831256);
                getFooterView(true).setFirstIconResId(2131234871);
                getFooterView(true).setSecondIconResId(0);
                getFooterView(true).setGrayText();
                getFooterView(true).setOnClickListener(null);
            }
        } else {
            if (ViewUtils.setVisible(getFooterView(false), false)) {
                getFooterView(true).setOnClickListener(null);
            }
        }

        if (!isOutgoing()) {
            updateReceiptState(status, message, hasExtraState, isGroupChat, subMessage, receiptState, msg, isOutgoing, entryType, remoteId, isNewestMessage, iconResid, receiptFlag, isSecondStateMessage, isContinuousReceipt);
        }
    }

    /**
     * Status 1 (sending) hides the receipt widget and schedules the delayed spinner. Status 3
     * (failed) cancels the spinner and shows a clickable failed state. Every other status cancels
     * the spinner and draws the receipt tip or entry from the fields cached by setExtraState.
     * Returns early when there is no item or the row is in edit mode.
     */
    protected void setOutgoingStatus(int status) {
        super.setStatus(status);

        MessageItem message = getMessageItem();
        if (null == message) {
            return;
        }

        boolean autoHide = false;

        if (isEditMode()) {
            ViewUtils.hide(getReceiptStateView(false));
            return;
        }

        switch (status) {
            case 1: {
                ViewUtils.hide(getReceiptStateView(false));

                if (shouldHideOutgoingState()) {
                    ViewUtils.hide(getStatusView(false));
                } else {
                    // A visible status view is hidden unless it is already showing the sending
                    // state, so a failed marker left from a previous state does not remain
                    // visible.
                    if (ViewUtils.isVisible(getStatusView(false)) && getStatusView(false).getState() != MessageCommonStateView.CommonState.COMMON_STATE_SENDING) {
                        ViewUtils.hide(getStatusView(false));
                    }

                    sendDelayedStatusMessage();
                }
            }
            break;

            case 3: {
                updateSendingState(false);

                ViewUtils.hide(getReceiptStateView(false));

                if (ViewUtils.setVisible(getStatusView(true), true)) {
                    getStatusView(true).setOnClickListener(this);
                    getStatusView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                }
            }
            break;

            default: {
                updateSendingState(false);

                ViewUtils.hide(getStatusView(false));

                // Here autoHide becomes true for continuous rows, for rows last in their location
                // group, or when neither enterprise continuous-receipt capability is supported.
                // Without extra state it stays false, and the tip is hidden.
                if (!TextUtils.isEmpty(stateTip) && !mHandler.hasMessages(102)) {
                    if (hasExtraState) {
                        if (continuousReceipt) {
                            autoHide = true;
                        } else if (isLocationLast()) {
                            autoHide = true;
                        } else if (!IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt() && !IEnterpriseMgr.get().isSupportForceContinuousReceipt(relatedConversation)) {
                            autoHide = true;
                        }
                    }

                    Runnable callback = null;
                    // With the newer count style, the tip shows all-read as null, none-read as 0,
                    // and otherwise the count. For example, 3 of 5 read passes 3 to
                    // setNewStateTip.
                    if (!ISetting.get().isSupportTextReceiptStyle() && MessageItem.isNewReceiptStyleEnabled() && message.hasReceiptCount()) {
                        callback = new Runnable() {
                            @Override
                            public void run() {
                                if (message.isReceiptAllRead()) {
                                    getReceiptStateView(true).setNewStateTip(null);
                                } else if (message.isReceiptNoneRead()) {
                                    getReceiptStateView(true).setNewStateTip(0);
                                } else {
                                    getReceiptStateView(true).setNewStateTip(message.getReceiptCount());
                                }
                            }
                        };
                    }

                    if (ViewUtils.setVisible(getReceiptStateView(autoHide), autoHide)) {
                        if (continuousReceipt) {
                            // Continuous rows lock the widget once receiptFlag is set and draw the
                            // tip without an icon. Non-continuous rows stay enabled and use the
                            // cached icon.
                            ViewUtils.setEnabled(getReceiptStateView(autoHide), (false == receiptFlag));
                            if (callback == null) {
                                getReceiptStateView(autoHide).setStateTip(stateTip, 0, 0);
                            } else {
                                callback.run();
                            }
                        } else {
                            ViewUtils.setEnabled(getReceiptStateView(autoHide), true);
                            if (callback == null) {
                                getReceiptStateView(autoHide).setStateTip(stateTip, stateTipIcon, 0);
                            } else {
                                callback.run();
                            }
                        }
                        getReceiptStateView(autoHide).setOnClickListener(this);
                    }
                } else if (hasReceiptEntry()) {
                    // Only entry type 1 is shown. Showing it also tells the manager which remote
                    // id exposed the entry; other non-zero types leave the widget unchanged.
                    boolean needShow = false;
                    if (getReceiptEntryType() == 1) {
                        needShow = true;
                        getReceiptStateView(true).setEntry(false);
                    }

                    if (needShow) {
                        getReceiptStateView(true).setOnClickListener(this);

                        MessageManager.getInstance().onReceiptEntryShown(mRemoteId);
                    }
                } else {
                    ViewUtils.hide(getReceiptStateView(false));
                }
            }
            break;
        }
    }

    /**
     * Outgoing rows get the full status rendering. Incoming rows only update the base view.
     */
    @Override
    public void setStatus(int status) {
        super.setStatus(status);

        if (isOutgoing()) {
            setOutgoingStatus(status);
        }

        // While FeatureFlags.DEBUG is set, this replaces the widget's content with one of its
        // display variants, picked at random on each status update, so each rendering path appears
        // on screen.
        if (FeatureFlags.DEBUG && ViewUtils.show(getReceiptStateView(true))) {
            long rand = ResourceUtil.randomLong() % 9;
            if (0 == rand) {
                getReceiptStateView(false).setFailedState(true);
            } else if (1 == rand) {
                getReceiptStateView(false).setStateVisible(true);
            } else if (2 == rand) {
                getReceiptStateView(false).setStateTip("已读", 2131234888, 0);
            } else if (3 == rand) {
                getReceiptStateView(false).setStateTip("已读", 0, 0);
            } else if (4 == rand) {
                ViewUtils.hide(getReceiptStateView(false));
            } else if (5 == rand) {
                getReceiptStateView(false).setNewStateTip(null);
            } else if (6 == rand) {
                getReceiptStateView(false).setNewStateTip(0);
            } else if (7 == rand) {
                getReceiptStateView(false).setNewStateTip(Math.abs((int) ResourceUtil.randomLong()) % 99);
            } else {
                getReceiptStateView(false).setNewStateTip(Math.abs((int) ResourceUtil.randomLong()) % 10000);
            }
        }
    }
}
