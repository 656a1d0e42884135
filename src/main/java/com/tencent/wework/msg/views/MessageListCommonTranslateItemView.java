/*
 * Renders a machine translation under a text message row and lets the user act on it. Translation
 * is started through TranslateManager, and the result is read back from the bound item's message
 * info: the showTranslation flag, the translation bytes parsed as a RichMessage, and an optional
 * provider name. The row listens for "text_message_translate" events that carry its own MessageID;
 * state changes refresh the translate panel, and a start event asks the list to scroll. The panel
 * is a TextTranslateView inflated from a stub on first demand. A long press on it offers copy,
 * forward and favorite, and a double tap shows the text enlarged. The handler, scroll runnable and
 * gesture detector are created in initData, and scrolling and the panel's touch routing both use
 * them.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.TpfEventListener;
import unnamed.DialogUtil;
import unnamed.ActionSheetBuilder;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.MessageItemImpl;
import unnamed.TranslateManager;

/**
 * Subclasses supply the concrete message item type; this layer adds only translation behaviour on
 * top of the quote-message row.
 */
public abstract class MessageListCommonTranslateItemView<T extends MessageItem<?>> extends MessageListCommonQuoteMessageBaseItemView<T> implements TpfEventListener, GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Stays null until getTranslateView(true) inflates it, so getTranslateView(false) may hand
     * null to ViewUtils.hide and ViewUtils.isVisible.
     */
    private TextTranslateView translateView;

    /**
     * Bound to the main looper in initData; it only ever posts mRunnable, which publishes a
     * list-update event.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Receives only touches on the translate panel, routed through its OnTouchListener.
     */
    private GestureDetector gestureDetector;

    /**
     * Builds a fresh three-entry sheet on each long press; builder.runItem(which) runs the
     * Runnable at the tapped index, so item order and title order stay aligned.
     * refreshTranslateView attaches this listener only while a non-empty result is shown.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final ActionSheetBuilder builder = new ActionSheetBuilder();

            // 复制
            builder.addItem(ResourceUtil.getString(2131824552), new Runnable() {
                @Override
                public void run() {
                    // Copy does nothing when there is no result text; each getTranslationResult
                    // call parses the stored bytes again.
                    if (!TextUtils.isEmpty(getTranslationResult())) {
                        SS.reportCount(EmCountReportItem.TRANSLATE_MESSAGE_RESULEBOB_COPY, 1);
                        ResourceUtil.copyToClipboard("text_translate", StringUtil.toSafeString(getTranslationResult()));
                        ToastUtil.showTextRes(2131823813);
                    }
                }
            });

            // 转发
            builder.addItem(ResourceUtil.getString(2131827242), new Runnable() {
                @Override
                public void run() {
                    SS.reportCount(EmCountReportItem.TRANSLATE_MESSAGE_RESULTBOB_FORWARD, 1);
                    // Forwards a message built from the translated text, not the original, passing
                    // -1L and operation code 134 to doSingleForward.
                    doSingleForward(-1L, 134, buildTranslateMessage());
                }
            });

            // 收藏
            builder.addItem(ResourceUtil.getString(2131829754), new Runnable() {
                @Override
                public void run() {
                    SS.reportCount(EmCountReportItem.TRANSLATE_MESSAGE_RESULTBOB_COLLECTION, 1);
                    MessageItem translateMessage = buildTranslateMessage();

                    // buildTranslateMessage can yield null through ResourceUtil.castValue, which
                    // is reported with a toast instead of saving a favorite.
                    if (translateMessage == null) {
                        ToastUtil.showTextRes(2131826857);
                    } else {
                        // The row's context must be an Activity, or this cast throws.
                        ICollectionFile.get().addSingleFavoriteItem(translateMessage, 0, (Activity) MessageListCommonTranslateItemView.this.getContext());
                    }
                }
            });

            DialogUtil.showListDialog(getContext(), null, builder.getItemTitles(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.runItem(which);
                }
            });
            // Returning true consumes the long press so no other long-click handling runs.
            return true;
        }
    };


    /** Translates the message; a row whose screen translates for it posts an event there instead. */
    protected void postTranslateEvent() {
        // The default goes straight to TranslateManager; subclasses may override this to route the
        // request elsewhere.
        startTranslate();
    }

    /** Whether the row offers its more menu; a translatable row does. */
    protected boolean canShowMoreMenu() {
        return true;
    }

    private void startTranslate() {
        Logger.d("MessageListCommonTranslateItemView", "startTranslate");
        // Only requests the work; progress comes back later as "text_message_translate" events
        // handled in onTPFEvent.
        TranslateManager.getInstance().translate(getMessageID(), getMessage());
    }

    private void scrollToBottom() {
        // Only the last row in the list triggers a scroll. Removing any pending runnable before
        // posting with a 5 ms delay merges bursts: three layout growths within 5 ms publish one
        // update event.
        if (isLast()) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 5);
        }
    }

    private MessageItem buildTranslateMessage() {
        // Wraps the translated text as a new text message, then fillRealMessage merges it with the
        // original message.
        Message translateMessage = MessageManager.buildMessage(2, MessageManager.buildTextualMessage(getTranslationResult()));
        Message fillRealMessage = MessageManager.fillRealMessage(getMessageItem().getOriginalMessage(), translateMessage);
        // Marks the message with fake collection app info keyed by the remote id as a string, so
        // favorites and forwards carry that info.
        Message fakeCollectionMsg = CollectionProtocol.FillFakeCollectionMsgAppInfo(2, String.valueOf(getMessageID().getRemoteId()), fillRealMessage);
        Logger.d("MessageListCommonTranslateItemView", "buildTranslateMessage fakeCollectionMsgAppinfo", StringUtil.bytesToString(fakeCollectionMsg.getInfo().fakeCollectionMsgAppinfo));
        // The result is wrapped in a MessageItemImpl filled with the current conversation's info.
        return (MessageItem) ResourceUtil.castValue(MessageItem.fillItem(new MessageItemImpl(), getConversationItem().getConversation().getInfo(), fakeCollectionMsg));
    }


    public MessageListCommonTranslateItemView(Context context) {
        super(context);
    }

    public MessageListCommonTranslateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String getTranslationProvider() {
        // Falls back to a fixed string resource when there is no item or info, the translation is
        // hidden, or the provider bytes are blank.
        if (getMessageItem() == null || getMessageItem().getMessageInfo() == null
                || !getMessageItem().getMessageInfo().showTranslation
                || StringUtil.isBlank(StringUtil.bytesToString(getMessageItem().getMessageInfo().translationProvider))) {
            return ResourceUtil.getString(2131829991);
        }
        return StringUtil.bytesToString(getMessageItem().getMessageInfo().translationProvider);
    }

    private CharSequence getTranslationResult() {
        // Returns "" when there is no item or info, the translation is hidden, or the byte array
        // is empty. Callers use that empty result to tell "still processing" from "done".
        if (getMessageItem() == null || getMessageItem().getMessageInfo() == null
                || !getMessageItem().getMessageInfo().showTranslation || getMessageItem().getMessageInfo().translation.length <= 0) {
            return "";
        }

        RichMessage message = null;
        try {
            message = RichMessage.parseFrom(getMessageItem().getMessageInfo().translation);
        } catch (Exception e) {
            Logger.d("MessageListCommonTranslateItemView", "getTranslationResult Exception", e);
            TranslateManager.getInstance().resetTranslation(getMessage());
            ToastUtil.showText(ResourceUtil.getString(2131829990));
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(MessageItem.formatRichMessage(this.conversationLocalId, message, null, false, false));
        if (getMessageItem() != null && getMessageItem().hasTranslatePrefix()) {
            // The styled prefix is inserted at index 0, so it comes before the formatted
            // translation.
            spannableStringBuilder.insert(0, StringUtil.withTextStyle(ResourceUtil.getString(2131827943), 2131887049));
        }

        return spannableStringBuilder;
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem messageItem)
    {
        // super runs first so that getMessageItem() already returns the new item when the panel is
        // refreshed.
        super.bindConversationItem(conversation, messageItem);
        refreshTranslateView();
    }

    @Override
    protected boolean canTranslate() {
        return false;
    }

    /**
     * Valid means a translation is shown and its stored bytes pass ResourceUtil.isValidData.
     */
    protected boolean isTranslationValid() {
        // hasTranslate also calls requestInfo on the message before the bytes are read.
        if (hasTranslate()) {
            return ResourceUtil.isValidData(getMessageItem().getMessageInfo().translation);
        }
        return false;
    }

    @Override
    protected void onTranslateClick() {
        super.onTranslateClick();
        SS.reportCount(EmCountReportItem.TRANSLATE_MESSAGE_CLICK_TRANSLATE, 1);
        // Nothing happens, apart from the click report, when translation is unavailable in this
        // context.
        if (TranslateManager.isTranslateAvailable(getContext())) {
            int numberTimes = ConfigFactory.getInstance().getUserConfig().getInt("key_text_translate_user_count", 0);
            // A per-user counter gates a one-time confirm dialog. At 0, it is set to 1 before the
            // dialog appears, so the dialog shows once even if declined. At 1 or more, later
            // clicks translate at once.
            if (numberTimes > 0) {
                startTranslate();
            } else {
                ConfigFactory.getInstance().getUserConfig().setInt("key_text_translate_user_count", ++numberTimes);
                DialogUtil.showConfirmDialog(getContext(),
                         null,
                        ResourceUtil.getString(2131829992),
                        ResourceUtil.getString(2131823745),
                         null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button starts translation; dismissing or the
                                // negative button leaves the message untranslated.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    startTranslate();
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onTranslateOptionClick() {
        Logger.d("MessageListCommonTranslateItemView", "onShowOriginal");
        SS.reportCount(EmCountReportItem.TRANSLATE_MESSAGE_CLICK_ORIGINAL, 1);
        // Cancels any running request before clearing the stored translation, so a late result
        // does not bring the panel back.
        TranslateManager.getInstance().cancelTranslate(getMessageID());
        TranslateManager.getInstance().resetTranslation(getMessage());
    }

    @Override
    protected void onExtraOptionClick() {
        Logger.d("MessageListCommonTranslateItemView", "onStopTranslate");
        SS.reportCount(EmCountReportItem.TRANSLATE_MESSAGE_CLICK_STOP_TRANSLATE, 1);
        TranslateManager.getInstance().cancelTranslate(getMessageID());
        TranslateManager.getInstance().resetTranslation(getMessage());
    }

    protected void refreshTranslateView() {
        // The local listener shadows the field and stays null unless a result is shown. Setting
        // null below clears a listener left from an earlier bind of this row.
        View.OnLongClickListener longClickListener = null;
        if (getMessage() == null)
        {
            ViewUtils.hide(getTranslateView(false));
        }
        else if (!hasTranslate())
        {
            ViewUtils.hide(getTranslateView(false));
        }
        else if (ViewUtils.setVisible(getTranslateView(true), hasTranslate()))
        {
            // A non-empty result shows the text with its provider and direction. Otherwise the
            // panel shows processing text, passing the empty result.
            if (!TextUtils.isEmpty(getTranslationResult())) {
                Logger.d("MessageListCommonTranslateItemView", "refreshTranslateView setResultText", getTranslationResult(), getTranslationProvider());
                getTranslateView(true).setResultText(getTranslationResult(), getTranslationProvider(), isOutgoing());
                longClickListener = this.longClickListener;
            } else {
                Logger.d("MessageListCommonTranslateItemView", "refreshTranslateView setProcessingText", getTranslationResult());
                getTranslateView(true).setProcessingText(getTranslationResult());
            }
        }

        // Uses getTranslateView(false) so the panel is not inflated just to set a listener; a
        // panel that was never inflated is skipped.
        if (ViewUtils.isVisible(getTranslateView(false))) {
            getTranslateView(false).setOnLongClickListener(longClickListener);
        }
    }

    protected int getTranslateOperationType() {
        // Returns 120 when a translation is shown and valid, 107 when it is shown but invalid, and
        // 106 when none is shown.
        if (hasTranslate()) {
            if (isTranslationValid()) {
                return 120;
            }
            return 107;
        }
        return 106;
    }

    /**
     * The three zero defaults below are read only once, when getTranslateView inflates the panel;
     * overrides must be stable by then.
     */
    protected int getTranslateResultIcon() {
        return 0;
    }

    protected int getTranslateResultTextColor() {
        return 0;
    }

    protected int getTranslateViewBackground() {
        return 0;
    }

    protected boolean hasTranslate() {

        if(getMessageItem() == null || getMessageItem().getMessage() == null) {
            return false;
        }

        // Calls requestInfo on every check before reading the info; a missing item or message
        // returns false first.
        getMessageItem().getMessage().requestInfo();

        if(getMessageItem().getMessageInfo() != null && getMessageItem().getMessageInfo().showTranslation) {
            return true;
        }

        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Uses the main looper so the runnable publishes on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Message 117 on "topic_message_list_update" is scoped to this row's
                // conversationLocalId.
                ResourceUtil.getEventCenter().publish("topic_message_list_update", 117, 0, 0, conversationLocalId);
            }
        };

        // This row itself receives the plain gesture callbacks; the double-tap listener set below
        // replaces only the double-tap part.
        gestureDetector = new GestureDetector(getContext(), (GestureDetector.OnGestureListener) this);
        // The detector reports no long press, leaving long presses to the panel's
        // OnLongClickListener.
        gestureDetector.setIsLongpressEnabled(false);
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap reports a count and opens the translated text enlarged, keyed by
                // this item's MessageID.
                SS.reportCount(EmCountReportItem.TRANSLATE_MESSAGE_RESULTBOB_TODO, 1);
                showBigText(getContext(), getMessageItem().getMessageID(), getTranslationResult());
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

    }

    @Override
    public void onTPFEvent(String topic, int msg, int arg1, int arg2, Object extra) {
        super.onTPFEvent(topic, msg, arg1, arg2, extra);
        // Both event codes act only when extra equals this row's MessageID: 101 refreshes the
        // panel and 100 scrolls.
        if(TextUtils.equals(topic, "text_message_translate")) {
            switch (msg) {
                case 101:
                    MessageID messageID = getMessageID();
                    if(extra instanceof MessageID && extra.equals(messageID)) {
                        Logger.d("MessageListCommonTranslateItemView", "onTPFEvent", "TEXT_MESSAGE_TRANSLATE_STATE_CHANGED");
                        refreshTranslateView();
                    }
                    break;
                case 100:
                    messageID = getMessageID();
                    if(extra instanceof MessageID && extra.equals(messageID)) {
                        Logger.d("MessageListCommonTranslateItemView", "onTPFEvent", "TEXT_MESSAGE_TRANSLATE_START");
                        scrollToBottom();
                    }
                    break;
            }
        }
    }

    public final TextTranslateView getTranslateView(boolean forceInflate) {
        // Inflates and configures the panel at most once. Later calls return the same view,
        // whatever forceInflate is.
        if(translateView == null && forceInflate) {
            this.translateView = (TextTranslateView) ViewUtils.inflateStub(this, TranslateViewIds.translateViewId, TranslateViewIds.translateContainerId);
            this.translateView.setBackgroundResource(getTranslateViewBackground());
            this.translateView.setRoundCornerBorder(0);
            this.translateView.setResultTextAttribuite(getTranslateResultIcon(), getTranslateResultTextColor());
            translateView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch on the panel goes through the gesture detector, which makes the
                    // double tap work.
                    return gestureDetector.onTouchEvent(event);
                }
            });
            translateView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Scrolls only when the bottom edge moves down, such as when text grows from
                    // processing to result; shrinking layouts are ignored.
                    if(bottom > oldBottom) {
                        Logger.d("MessageListCommonTranslateItemView", "onLayoutChange notifyScrollToBottom");
                        scrollToBottom();
                    }
                }
            });
        }
        return translateView;
    }

    public interface TranslateViewIds {
        /**
         * Stub and container ids passed to ViewUtils.inflateStub when the panel is first inflated.
         */
        int translateViewId = 2131305385;
        int translateContainerId = 2131304380;
    }

}
