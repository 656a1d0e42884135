/*
 * Renders an animated sticker message, sizes its view from the image dimensions, and offers
 * preview, collect and copy actions. bindConversationItem sizes the content view through
 * adjustSize and resizeView, stores the EmojiInfo that canRemind, onRemindClick and canCopy later
 * read, and registers for item-operation events. Collecting runs through EmojiUtil with this view
 * as the callback: a loading state is set before the call and cleared in onEmojiItemCollected or
 * when handleMessage gets code 100. Layout passes and matching code-104 events restart the
 * highlight animation.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.common.primitives.Ints;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.R;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.controller.ExpressionPreviewAcitivty;

import unnamed.BitmapUtil;
import unnamed.DebugFlags;
import unnamed.EmojiCollectListener;
import unnamed.DynamicExpressionItem;
import unnamed.EmojiUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.TpfEventListener;

public abstract class MessageListDynamicExpressionBaseItemView extends
        MessageListCommonItemView<DynamicExpressionItem> implements
        Handler.Callback, EmojiCollectListener, TpfEventListener {
    private static final String TAG = "com.tencent.wework.msg.views.MessageListDynamicExpressionBaseItemView";

    /**
     * Size limits in pixels from dimension resources; resizeView and clampSize compare image sizes
     * against the maximums and raise each side to at least MIN_SIZE.
     */
    public static final int MAX_DISPLAY_WIDTH = ResourceUtil.getDimensionPixelSize(2131166504);
    public static final int THUMB_WIDTH = ResourceUtil.getDimensionPixelSize(2131166507);

    public static final int MAX_DISPLAY_HEIGHT = ResourceUtil.getDimensionPixelSize(2131166502);
    public static final int THUMB_HEIGHT = ResourceUtil.getDimensionPixelSize(2131166505);

    public static final int MAX_SCALED_SIZE = ResourceUtil.getDimensionPixelSize(2131166503);

    public static final int MIN_SIZE = ResourceUtil.getDimensionPixelSize(2131166506);

    private static final String[] TOPICS = new String[] {"event_topic_message_item_operation"};

    private EmojiInfo emojiInfo;
    private View highlightView = null;

    /**
     * Logs and returns on a null context or message. Opens the plain preview when the sticker has
     * neither a source URL nor a source description, and the searched preview otherwise, both
     * keyed by a MessageID made from the local ID, sub ID and conversation local ID.
     */
    public static void previewExpression(Context context,
            Class<? extends ExpressionPreviewAcitivty> cls,
            DynamicExpressionItem messageItem) {
        if (context == null || messageItem == null) {
            Logger.warn(TAG, "preview messageItem", messageItem);
            return;
        }

        MessageID messageID = new MessageID(messageItem.getLocalId(),
                messageItem.getSubId());
        messageID.setConversationLocalId(messageItem.getConversationId());
        if (StringUtil
                .isEmpty(messageItem.getEmojiInfo().getFromUrl())
                && StringUtil.isEmpty(messageItem.getEmojiInfo()
                        .getFromDesc())) {
            ExpressionPreviewAcitivty.startPreview(context, cls,
                    messageItem.getEmojiInfo(), messageID);
        } else {
            ExpressionPreviewAcitivty
                    .startSearchedPreview(context, cls,
                            messageItem.getEmojiInfo(),
                            messageID, false, "");
        }
    }

    /**
     * Marks the content view as playing when the first time argument is less than the second; a
     * null view is skipped.
     */
    public static void updatePlayState(
            MessageListDynamicExpressionContentView contentView,
            long duration, long sendTime) {
        if (contentView != null) {
            contentView.setPlaying((duration < sendTime) ? true : false);
        }
    }

    /**
     * Returns the display size and sets the view to half of it scaled by screen density.
     * Non-positive sizes are returned unchanged and the view is not resized. Sizes above either
     * maximum are scaled with MAX_SCALED_SIZE as the limit, then each side is raised to MIN_SIZE.
     * Example: 120x80 within the limits at density 3 sets the view to 180x120 pixels and returns
     * 120x80.
     */
    public static Point resizeView(View view, int width, int height) {
        Point result = new Point(width, height);

        if (width <= 0 || height <= 0) {
            return result;
        }

        if ((width > MAX_DISPLAY_WIDTH) || (height > MAX_DISPLAY_HEIGHT)) {
            result = BitmapUtil.scaleSize(width, height, MAX_SCALED_SIZE, true);

        } else {
            result = new Point(width, height);
        }

        result.x = Math.max(result.x, MIN_SIZE);
        result.y = Math.max(result.y, MIN_SIZE);
        
        int finalWidth = result.x;
        int finalHeight = result.y;
        ViewUtils.setSize(view, Math
                .round(((float) finalWidth / 2) * ResourceUtil.getDensity()), Math
                .round(((float) finalHeight / 2)
                        * ResourceUtil.getDensity()));
        return result;
    }

    public MessageListDynamicExpressionBaseItemView(Context context) {
        super(context);
    }

    /**
     * Sizing happens before setEmojiInfo, and the highlight starts after registering so that later
     * code-104 events can restart it.
     */
    @Override
    public void bindConversationItem(ConversationItem conversationItem, final MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        Point size = new Point(messageItem.getImageWidth(),
                messageItem.getImageHeight());
        // Hook for subclasses to change the image size before resizing; the default returns it as
        // given.
        size = adjustSize(size);

        resizeView(getContentView(), size.x, size.y);

        setEmojiInfo(messageItem
                .getEmojiInfo());
        ResourceUtil.getEventCenter().register(this, TOPICS);

        startHighlightAnimation(true);
    }

    /**
     * Callback from EmojiUtil.collect started in onRemindClick; it always clears the loading state
     * first.
     */
    public void onEmojiItemCollected(boolean succeed, int status, EmojiInfo result) {
        setLoading(false);
        if (succeed) {
            ToastUtil.showToast(2131823668);
            // Posting code 100 on the expression-update topic lets other listeners refresh their
            // sticker lists after a successful collect.
            ResourceUtil.getEventCenter().post("event_topic_expression_update", 100,
                    0, 0, null);
        } else {
            ToastUtil.showIconToast(ResourceUtil.getString(2131823667),
                    2131234278);
        }
    }

    protected Point adjustSize(Point size) {
        return size;
    }

    /**
     * True only when the sticker is not already collected, the message allows reminding, and the
     * EmojiInfo is present and decoded.
     */
    @Override
    protected boolean canRemind() {
        if (!EmojiUtil.getInstance()
                .isCollected(emojiInfo)
                && getMessageItem().isRemindEnabled()) {
            return emojiInfo != null && emojiInfo.isDecoded();
        }
        return false;
    }

    /**
     * Casts the context to Activity for both checks; collecting starts only when both pass, and
     * its result comes back through onEmojiItemCollected.
     */
    @Override
    protected void onRemindClick() {
        if (EmojiUtil.checkCanCollect((Activity) getContext())
                && EmojiUtil.checkCollectLimit((Activity) getContext(),
                        emojiInfo.getSize())) {
            setLoading(true);
            EmojiUtil.collect(emojiInfo, this);
        }
    }

    @Override
    protected boolean canCopy() {
        if (super.canCopy()
                && getMessageItem().isCopyEnabled()) {
            return emojiInfo != null && emojiInfo.isDecoded();
        } else {
            return false;
        }
    }

    /**
     * Clicks are ignored while the content view shows loading; otherwise the preview opens with no
     * activity subclass given.
     */
    @Override
    protected void onContentClick() {
        if (getContentView().isLoading()) {
            return;
        }

        previewExpression(getContext(), null,
                getMessageItem());
    }

    /**
     * Halves both sides once, in place, when either exceeds its maximum; the division is on ints,
     * so 301x200 becomes 150x100, and a side over twice its maximum stays above it.
     */
    protected final Point clampSize(Point size) {
        if ((size.x > MAX_DISPLAY_WIDTH) || (size.y > MAX_DISPLAY_HEIGHT)) {
            size.x = Math.round(size.x / 2);
            size.y = Math.round(size.y / 2);
        }
        return size;
    }

    protected MessageListDynamicExpressionContentView getContentView() {
        return (MessageListDynamicExpressionContentView) getContentView2();
    }

    /**
     * Looks up the highlight view on first use and caches it, setting its clip type when it
     * supports clipping.
     */
    @Override
    protected View getHighlightView() {
        if (highlightView == null) {
            highlightView = ViewUtils.findView(this, R.id.message_high_light_container,
                    R.id.message_high_light_mask_view);
            if (highlightView instanceof ViewGroupLayoutHelper.ClipController) {
                ((ViewGroupLayoutHelper.ClipController)highlightView).setClipType(1, false);
            }
        }
        return highlightView;
    }

    /**
     * Adds three operations to the inherited list, and one more only when isFailedStatus() is true
     * and the emoji-operation debug flag is on.
     */
    @Override
    public int[] getMoreOperationTypes() {
        int[] baseOp = super.getMoreOperationTypes();
        int[] moreOpTypes = Ints
                .concat(baseOp,
                        new int[] { 110, 101, 105 });
        if (isFailedStatus() && DebugFlags.emojiOperationSwitch) {
            return Ints.concat(moreOpTypes,
                    new int[] { 108 });
        }
        return moreOpTypes;
    }

    /**
     * Code 100 is handled here by clearing loading and showing the failure toast; all other codes
     * go to the superclass, whose return value is passed back.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        boolean handled = false;
        switch (msg.what) {
        case 100:
            handled = true;
            setLoading(false);
            ToastUtil.showIconToast(
                    ResourceUtil.getString(2131823667),
                    2131234278);
            break;
        default:
            break;
        }

        if (!handled) {
            result = super.handleMessage(msg);
        }
        return result;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        startHighlightAnimation(true);
    }

    /**
     * Ignores events whose sender ID differs from this context's hash code; code 104 with a
     * MessageID matching this item's remote ID restarts the highlight.
     */
    @Override
    public void onTPFEvent(String topic, int code, int eventId, int senderId,
            Object param) {
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            if (getContext().hashCode() != senderId) {
                return;
            }

            switch (code) {
            case 104: {
                Logger.d(TAG, "onTPFEvent",
                        "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, param);

                if ((param instanceof MessageID)
                        && (((MessageID) param).getRemoteId() == mRemoteId)) {
                    startHighlightAnimation(true);
                }
            }
                break;
            }
        }
    }

    /**
     * Stores the sticker info that the collect and copy checks read, and passes it to the content
     * view along with the outgoing flag.
     */
    public void setEmojiInfo(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
        getContentView().setEmojiInfo(this.emojiInfo,
                isOutgoing());
    }

    /**
     * After the inherited update, sets the play state by comparing the new sendTime argument with
     * the sendTime field.
     */
    @Override
    public void setTime(long duration, long sendTime) {
        super.setTime(duration, sendTime);

        updatePlayState(getContentView(), sendTime, this.sendTime);
    }

}
