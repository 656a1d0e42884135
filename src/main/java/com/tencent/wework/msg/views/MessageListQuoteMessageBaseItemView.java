/*
 * Renders a quoted text message in a message list, with double-tap to show the text enlarged, a
 * long-press menu and a highlight animation. initData creates the GestureDetector, and the touch
 * listeners added in initView hand every touch to it, so double-taps reach onDoubleTap. bindView
 * and getMessageContentTV resolve the same text view, which bindConversationItem fills and styles.
 * The long-press menu is a list of operation codes that getMoreOperationTypes builds from the base
 * codes, the message's owner and status, and the settings. Event-bus traffic is matched on the
 * context's hash code, so only views in the same screen react to each other's events.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.TpfEventListener;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.MessageParser;
import unnamed.MessageItemImpl;

public abstract class MessageListQuoteMessageBaseItemView extends MessageListCommonTranslateItemView<MessageParser> implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener, TpfEventListener {
    /**
     * Found only on first use, in getHighlightView.
     */
    protected View highlightView;
    /**
     * Set in bindView, and found again by getMessageContentTV if it is still null.
     */
    protected MessageItemTextView messageTextView;
    /**
     * Created in initData. Both touch listeners in initView use it at touch time, so they rely on
     * initData having run.
     */
    private GestureDetector mGestureDetector;

    private MessageListItemFooterView footerView = null;

    public MessageListQuoteMessageBaseItemView(Context context) {
        super(context);
    }

    public MessageListQuoteMessageBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Extra menu entries depending on whether calendar and conference features are enabled
    private int[] getOptionalMoreOperationType() {
        // The result is appended to the menu codes by getMoreOperationTypes. For example, calendar
        // on and conference off gives {125, 114}. With both off the array is empty, so the concat
        // adds nothing.
        if(ISetting.get().calendarEnabled() && ISetting.get().voipConferenceEnable()){
            return new int[] {125, 114, 128};
        } else if (ISetting.get().calendarEnabled()) {
            return new int[] {125, 114};
        } else if(ISetting.get().voipConferenceEnable()){
            return new int[] {114, 128};
        } else {
            return new int[0];
        }
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        // The base binding runs first, and the text and style set below are then applied over it.
        super.bindConversationItem(conversationItem, messageItem);

        // With a null item the text view keeps whatever it already shows.
        if (messageItem != null) {
            getMessageContentTV().setText(messageItem.getContent());
            // Both branches set a style, so a reused view never keeps the previous message's
            // emphasis.
            if (messageItem.isMyMessage()) {
                ViewUtils.applyEmphasisStyle(getMessageContentTV());
            } else {
                ViewUtils.applyDefaultStyle(getMessageContentTV());
            }
        }
    }


    @Override
    protected void onForwardClicked() {
        super.onForwardClicked();
    }

    @Override
    protected void onFavorite() {
        SS.reportEvent(78502618, "collect_right_mouse", 1);
        // The favorite is a new textual message built from the current content, not the displayed
        // item itself.
        ICollectionFile.get().addSingleFavoriteItem(buildQuoteMessage(),   getActivity(), null);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void bindView() {
        super.bindView();

        messageTextView = (MessageItemTextView)findViewById(R.id.ana);
    }

    @Override
    public void initView() {
        super.initView();

        // Long-clicks on the text and on the content container both reach onLongClick in this
        // view.
        messageTextView.setOnLongClickListener(this);
        getContentView2().setOnLongClickListener(this);
        // Touches on the container and on the text both go to the same gesture detector, so a
        // double-tap works on either.
        getContentView2().setOnTouchListener(this);
        getMessageContentTV().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // This view handles both the gesture and the double-tap callbacks of the detector.
        mGestureDetector = MessageListTextBaseItemView.createGestureDetector(getContext(), this, this);
    }

    @Override
    public boolean onLongClick(View v) {
        SS.reportEmCount(SS.EmCountReportItem.TRANSLATE_MESSAGE_MENU_SHOW, 1);
        // The base class gets the long click first, and the more menu opens only when it declines.
        // Returning true always consumes the click.
        if (!super.onLongClick(v)) {
            showMoreMenu();
        }
        return true;
    }

    @Override
    protected void onCopy() {
        // The copy runs through doCopy, which calls the base doCopy before writing the text
        // itself.
        super.onCopy();

        doCopy();
    }

    @Override
    protected void doCopy() {
        super.doCopy();

        CharSequence textContent = getMessageItem().getTextContent();
        // A null or empty text leaves the clipboard untouched.
        if (!StringUtil.isEmpty(textContent)) {
            ResourceUtil.copyText("message_text",textContent.toString());
        }
    }

    @Override
    public void onTPFEvent(String eventName, int eventCode, int source, int hashCode, Object data) {
        super.onTPFEvent(eventName, eventCode, source, hashCode, data);
        if (TextUtils.equals(eventName, "event_topic_message_item_operation")) {
            // Events from a screen with a different context hash code are ignored.
            if (getContext().hashCode() != hashCode) {
                return;
            }
            // Only code 104 carrying a MessageID whose remote id equals this view's mRemoteId
            // starts the highlight. Other payload types are ignored.
            if (eventCode == 104) {
                Logger.d("MessageListQuoteMessageBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, data);
                if (data instanceof MessageID) {
                    if (((MessageID) data).getRemoteId() == mRemoteId) {
                        startHighlightAnimation(true);
                    }
                }
            }
        }
    }

    @Override
    public int[] getMoreOperationTypes() {
        // The base codes plus three fixed ones. For example, an incoming failed message with only
        // the calendar on gives: base, 109, 105, 999, 100, 101, 102, 125, 114, 108, then the
        // translate code.
        int[] myOperationTypes = Ints.concat(super.getMoreOperationTypes(), new int[]{
                109,
                105,
                999
        });
        MessageParser messageItem = getMessageItem();
        // Own messages and a null item get only the base codes plus the three fixed ones.
        if(messageItem != null && !messageItem.isMyMessage()) {
            if(isFailedStatus()){
                int[] k = getOptionalMoreOperationType();
                int[] w = new int[]{
                        108, getTranslateOperationType()
                };
                return Ints.concat(myOperationTypes, new int[]{
                        100,
                        101,
                        102},
                        k,w
                );
            }
            int[] k = getOptionalMoreOperationType();
            return Ints.concat(myOperationTypes, new int[]{
                    100,
                    101,
                    102},
                    k
            );
        }

        return myOperationTypes;
    }

    @Override
    protected boolean shouldShowSourceAppIcon() {
        return super.shouldShowSourceAppIcon();
    }

    @Override
    protected boolean canTranslate() {
        // Outgoing messages can be translated only in the failed state. Incoming ones can always
        // be translated.
        if (isOutgoing()) {
            return isFailedStatus();
        }
        return true;
    }

    @Override
    protected boolean isClickEnabled() {
        return false;
    }

    @Override
    protected boolean canShowExtraOption() {
        return true;
    }

    @Override
    protected boolean canShowMoreMenu() {
        return true;
    }

    @Override
    protected void onExtraAction2() {
        jumpToOriginalMessage();
    }

    @Override
    protected boolean isSystemType() {
        return true;
    }

    @Override
    protected void postTranslateEvent() {
        // Posts code 106 tagged with the context hash code, the same key onTPFEvent filters on. A
        // null item sends a null payload.
        ResourceUtil.getEventBus().postEvent("event_topic_message_item_operation", 106, 0, getContext().hashCode(), getMessageItem() == null ? null : getMessageItem().getMessageID());
    }

    protected MessageItem buildQuoteMessage() {
        Message m = Message.NewMessage();

        WwMessage.Message newMsgInfo = new WwMessage.Message();
        // Copies the sender and conversation from this view's fields, and stores the content as a
        // serialized textual message of content type 2. getMessageItem() must be non-null here.
        newMsgInfo.sender = senderId;
        newMsgInfo.conversationId = conversationLocalId;
        newMsgInfo.contentType = 2;
        newMsgInfo.content = MessageNano.toByteArray(MessageManager.buildTextualMessage(getMessageItem().getContent()));
        m.setInfo(newMsgInfo);

        MessageItem messageItem = MessageItem.fromMessage(new MessageItemImpl(), null, m);
        return messageItem;
    }

    @Override
    protected void onTranslateClick() {
        postTranslateEvent();
    }

    @Override
    protected boolean isLongClickEnabled() {
        return false;
    }

    @Override
    protected View getHighlightView() {
        // Found once and cached.
        if (highlightView == null) {
            highlightView = findViewById(R.id.anb);
        }
        return highlightView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout pass, not only the first one, calls startHighlightAnimation(true).
        startHighlightAnimation(true);
    }

    public MessageItemTextView getMessageContentTV() {
        if (messageTextView == null) {
            messageTextView = (MessageItemTextView)findViewById(R.id.ana);
        }
        return messageTextView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Opens the enlarged text for the current message. Returning true consumes the double-tap.
        showBigText(getContext(), getMessageItem().getMessageID(), getMessageItem().getTextContent());
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch listener for the content container. It returns the detector's result, so the
        // touch is consumed only when the detector handles it.
        return mGestureDetector.onTouchEvent(event);
    }
}
