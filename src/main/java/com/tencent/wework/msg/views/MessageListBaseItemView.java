/*
 * Renders one chat message as a list row and drives what the user can do with it: concrete row
 * classes supply the layout resources, a type code and the can*() answers, while this base class
 * inflates the layout, wires taps and long presses, and builds the long-press action sheet. The
 * list binds a row through setters such as setIds, setUser, setStatus, setTime and setEditMode,
 * which store only ids and flags. The message and its conversation are fetched again from
 * MessageManager and ConversationManager on each use, keyed by those ids. Chosen actions either
 * call overridable on*() hooks or publish events on the event center tagged with the hosting
 * context's hash code. Status, header, checkbox and bottom-bar views are inflated from view stubs
 * only when first asked for, and a static id set lets other code request a one-time highlight of a
 * message's row.
 */
package com.tencent.wework.msg.views;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.ExternalCustomerServiceCustomerDetailActivity_Param;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoCreateParam;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwMessage.ExtraSourceApp;
import com.tencent.wework.foundation.model.pb.WwRichmessage.WeAppMessage;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.meeting.api.CreateMeetingActivity_Param;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.api.VipMemberInfoActivity_Param;
import com.tencent.wework.msg.controller.AnnouncementSettingActivity;
import com.tencent.wework.msg.controller.ExternalGroupMessageReceiptDetailActivity;
import com.tencent.wework.msg.controller.GroupRobotDetailActivity;
import com.tencent.wework.msg.controller.GroupSettingActivity;
import com.tencent.wework.msg.controller.MessageReceiptDetailActivity;
import com.tencent.wework.msg.controller.ShowBigTextActivity;
import com.tencent.wework.msg.controller.VipMemberInfoActivity;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import unnamed.ResourceUtil;
import unnamed.BuildFlags;
import unnamed.BusinessUtils;
import unnamed.ChatUtils;
import unnamed.ConfigFactory;
import unnamed.ContextUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DateFormatter;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.ForwardCache;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.InnerCustomerServiceManager;
import unnamed.Logger;
import unnamed.MessageBase;
import unnamed.MessageItem;
import unnamed.MessageItemView;
import unnamed.MessageManager;
import unnamed.MessageTypeUtil;
import unnamed.SavedDataDelegate;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TouchState;
import unnamed.UserModel;
import unnamed.ViewUtils;
import unnamed.WeAppMessageUtil;
import unnamed.ActionSheetBuilder;

/**
 * The type parameter matters only through getMessageItem(), which casts whatever MessageManager
 * returns to T without a check; a mismatch between T and the stored item therefore surfaces where
 * the caller uses the result, not inside getMessageItem().
 */
public abstract class MessageListBaseItemView<T extends MessageItem> extends RelativeLayout implements Handler.Callback, View.OnClickListener, View.OnLongClickListener, MessageItemView {
    /**
     * Handler message code for the delayed switch to the sending spinner: postSendingState posts
     * it, clearSendingState and setSendFailedState remove it, and handleMessage reacts to it. It
     * differs from code 100, which setLoading uses for its timeout.
     */
    private static final int msgSendingState = 101;

    /**
     * Remote ids of messages whose rows should play the highlight animation once. It is static, so
     * every row shares it; it is null until the first addClockAnimationId call and loses each
     * entry as the matching row starts the animation.
     */
    public static HashSet<Long> clockAnimationIdSet;

    /**
     * Together with conversationLocalId this is the key for every lookup (getMessageItem,
     * getMessageID, saved data, the displayed-message check), so a recycled row shows a different
     * message as soon as setIds changes it.
     */
    protected long messageLocalId;
    /**
     * Cached MessageID that getMessageID() overwrites from the current fields on every call;
     * anyone holding the returned object sees it change when the row is rebound.
     */
    private MessageID messageId;
    protected int messageSubId = MessageItem.DEFAULT_MESSAGE_SUB_ID;
    protected long mRemoteId;
    protected long extraRemoteId;
    protected long conversationLocalId;
    protected long conversationRemoteId;
    protected int conversationType;

    /**
     * Send state as this class reads it: 1 means sending (isSending), 2 means sent (isSendOk) and
     * 3 means failed (isFailedStatus, resendMessage). Written by setStatus and by setEditMode.
     */
    protected int sendStatus;

    /**
     * Stays -1 until setContentType runs. getContentTypeSafely asks the message item only when
     * this is 0, so an unset -1 is returned as it stands.
     */
    protected int contentType = -1;
    protected int extraContentType = -1;

    private User mUser;
    protected long senderId;

    protected long sendTime;
    protected long receiveTime;

    /**
     * Copied from the item's receipt-required and receipt-done state in bindConversationItem; a
     * null item leaves the previous values in place.
     */
    protected boolean flagC;
    protected boolean flagD;
    /**
     * Passed to isSupportForceContinuousReceipt when canRevoke decides whether a row with
     * extraFlag set may still be revoked.
     */
    protected boolean relatedConversation;
    /**
     * Set from setExtraState's mentionedUsers argument; when true, canRevoke also needs one of the
     * two enterprise support checks to pass.
     */
    protected boolean extraFlag;

    /**
     * Set through setMessageSavedDataDelegate; setSavedData and getSavedData dereference it
     * without a check, so it must be set before either is called.
     */
    private SavedDataDelegate savedDataDelegate;

    private MessageCommonStateView statusView;
    private MessageListItemViewBottomBar bottomBar;
    private MessageListItemHeaderView headerView;
    private CommonListCheckBox checkBox;

    private TextView mTitleView;
    private MiddleEllipsizeTextView newTitleView;

    private PhotoImageView photoImageView;
    /**
     * Marks that findViewById has already been tried for the avatar, so layouts without one do not
     * repeat the search on every bind.
     */
    private boolean photoLookedUp;

    private View mContentView;

    /**
     * Selection mode as set by setEditMode; while true, consumesTouch holds and the whole row
     * takes touches.
     */
    private boolean editMode;
    /**
     * Tracks whether the overridden setOnClickListener last received a non-null listener; read by
     * consumesTouch.
     */
    private boolean hasClickListener;
    /**
     * Read by both isClickEnabled and isLongClickEnabled, so it gates the click and long-click
     * listeners that initView attaches during construction. Changing it later through
     * setEnableLongClick does not rewire those listeners, but it does change consumesTouch and the
     * check in onLongClick.
     */
    private boolean longClickEnabled = true;
    /**
     * The three location flags are filled by setLocationState and exposed to subclasses through
     * isLast, isLocationFirst and isLocationLast.
     */
    private boolean locationFirst;
    private boolean locationLast;
    private boolean isLast;

    /**
     * Local ids handed in by the list; isDisplayedMessage tests this row's messageLocalId against
     * them.
     */
    private Collection<Long> displayedMessages;

    /**
     * Created on the main looper in initData with this view as its callback, so delayed status
     * changes run on the UI thread; it is null until initData runs.
     */
    protected Handler mHandler;
    private ValueAnimator highlightAnimator;
    /**
     * Remote id of the message whose row last started the highlight; onSetBackground cancels a
     * running highlight once the row is rebound to a different remote id.
     */
    private long highlightId;

    /**
     * Avatar corner radius in pixels; the constructor replaces it from resources outside the
     * layout editor, and it is passed to setRoundedCornerMode whenever an avatar is drawn.
     */
    protected int cornerRadius = 5;

    /**
     * The child with ViewIds.dragViewId in the inflated layout, or null when the layout lacks it
     * or nothing was inflated; exposed through getDragView.
     */
    private View dragView;

    public MessageListBaseItemView(Context context) {
        this(context, null);
        // Runs after the two-argument constructor returns, so the id is assigned only once
        // inflation, data and view setup have finished.
        setId(2131297959);
    }

    /**
     * Builds the row in a fixed order: menu order, layout inflation, bindView, handler creation,
     * then listener wiring. These hooks run inside the superclass constructor, so a subclass
     * override executes before the subclass's own field initializers and must not depend on them.
     */
    public MessageListBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor ResourceUtil is skipped and the default radius of 5 stays.
        if (!isInEditMode())
            cornerRadius = ResourceUtil.getDimensionPixelSize(R.dimen.corner_radius);
        initMoreOperationTypes();
        // Must come before bindView and initView, which look up children of the inflated layout;
        // initView in particular needs mContentView for the click target and the width adjustment.
        initLayout(LayoutInflater.from(context));
        bindView();
        // mHandler is created here, so a bindView override must not call postSendingState,
        // clearSendingState, setSendFailedState or setLoading, which all use it.
        initData(context, attrs);
        initView();
    }

    public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> msgItem) {
        if (msgItem == null) {
            return;
        }
        flagC = msgItem.isReceiptRequired();
        flagD = msgItem.isReceiptDone();
    }

    /**
     * Compiled resource ids for the row's child views and layouts; initLayout, the avatar lookup,
     * onClick, onLongClick and isTitleShown compare against these.
     */
    public interface ViewIds {
        int photoViewId = 2131301618;
        int labelViewId = 2131301727;
        int statusViewId = 2131301562;
        int titleViewId = 2131301729;
        int headerViewId = 2131301557;
        int contentContainerId = 2131305331;
        int rightSpaceViewId = 2131301520;
        int baseLayoutRes = 2131494936;
        int alternateLayoutRes = 2131495008;
        int secondaryLayoutRes = 2131494959;
        int placeholderDrawableRes = 2131234861;
        int dragViewId = 2131301534;
    }

    /** The item layouts by role: the base one, and the secondary one. */
    public interface LayoutType {
        int BASE_LAYOUT = ViewIds.baseLayoutRes;
        int SECONDARY = ViewIds.secondaryLayoutRes;
    }

    /**
     * Sends the revoke request for the item's native message. Event 102 on the revoke topic is
     * published right after the request is issued, and event 103 when the result arrives, whatever
     * the result; the optional callback sees the result before the toast and event 103.
     */
    private void doRevoke(
            final MessageItem messageItem,
            final IRevokeMessageCallback revokeCallback
    ) {
        if (messageItem == null) {
            Logger.warn("MessageListBaseItemView", "doRevoke msgItem is null");
            return;
        }
        MessageManager.getInstance().revokeMessage(messageItem.getNativeMessage(), new IRevokeMessageCallback() {
            @Override
            public void onResult(int result, Message message) {
                if (revokeCallback != null) {
                    revokeCallback.onResult(result, message);
                }
                // A non-zero result is treated as failure and reported with a toast; zero passes
                // silently.
                if (result != 0) {
                    ToastUtil.showToast(R.string.message_revoke_fail);
                }
                ResourceUtil.getEventCenter().publish("topic_message_list_message_revoke", 103, 0, 0, null);
            }
        });
        ResourceUtil.getEventCenter().publish("topic_message_list_message_revoke", 102, 0, 0, null);
    }

    /**
     * Uses getCheckBox(false), so it never inflates the checkbox; an absent or hidden checkbox
     * counts as unchecked.
     */
    private final boolean isCheckBoxChecked() {
        CommonListCheckBox checkBox = getCheckBox(false);
        if (!ViewUtils.isVisible(checkBox)) {
            return false;
        }
        return checkBox.isChecked();
    }

    /**
     * Decides between revoking at once and asking first, based on how old the message is. Example:
     * a message sent 400 seconds ago gives 400000 ms, over the 300000 ms limit, so the dialog
     * appears and only its positive button leads to doRevoke; one sent 100 seconds ago gives
     * 100000 ms and is revoked directly.
     */
    private void confirmRevoke(
            final MessageItem messageItem,
            final IRevokeMessageCallback revokeCallback
    ) {
        // getSendTime() is in seconds, hence the multiplication by 1000 below. A null item gives
        // 0, which makes the difference the whole current clock value, so the confirmation dialog
        // is shown in that case.
        final long msgCreatTime = (messageItem == null) ? 0 : messageItem.getSendTime();
        // older than five minutes: ask for a second confirmation
        if (Math.abs(System.currentTimeMillis() - msgCreatTime * 1000) > 300000L) {
            DialogUtil.showConfirmDialog(getContext(), null,
                    ResourceUtil.getString(R.string.confirm_revoke_message),
                    ResourceUtil.getString(R.string.common_i_know), ResourceUtil.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any button other than the positive one counts as a cancel, is
                            // reported as such, and revokes nothing.
                            if (which != DialogInterface.BUTTON_POSITIVE) {
                                SS.countItem(
                                        SS.EmCountReportItem.RECALL_DOUBLECHECK_CANCEL,
                                        1);
                                return;
                            }
                            SS.countItem(
                                    SS.EmCountReportItem.RECALL_DOUBLECHECK_COMFIRM,
                                    1);
                            doRevoke(messageItem, revokeCallback);
                        }
                    });
            return;
        }
        doRevoke(messageItem, revokeCallback);
    }

    /**
     * Flips the checkbox, then announces the new state as event 102 with argument 1 for checked
     * and 0 for unchecked; the state is read again after setItemSelected so the event matches what
     * is shown. An absent or hidden checkbox counts as unchecked, so the toggle inflates, shows
     * and checks it.
     */
    private void toggleSelected() {
        setItemSelected(!isCheckBoxChecked());
        ResourceUtil.getEventCenter().publish(
                "event_topic_message_item_operation",
                102, isCheckBoxChecked() ? 1 : 0, getContext().hashCode(), new MessageID(messageLocalId, messageSubId));
    }

    private boolean isSpecialConversation() {
        return ConversationManager.getInstance().isSpecialConversation(conversationLocalId);
    }

    private boolean isSpecialUser() {
        return mUser != null && mUser.getInfo() != null && mUser.getInfo().remoteId == 1688852792312821L;
    }

    private boolean isGroupRobot2() {
        return mUser != null && mUser.getInfo() != null && mUser.isGroupRobot();
    }

    private boolean isWechatConversation() {
        ConversationItem conversationItem = getConversationItem();
        return (conversationItem != null && conversationItem.isWechat());
    }

    /**
     * True when the row's type code is in the fixed list below. Otherwise it falls back to the
     * message item: an outgoing item with status 2 is revocable when its content type is 513 or
     * MessageTypeUtil.isRevocable accepts it. A missing item leaves the answer false.
     */
    private boolean isRevokeSupportedType() {
        boolean ret = (15 == getType() || 1 == getType() || 2 == getType() || 0 == getType() || 10 == getType() || 3 == getType() || 12 == getType() || 17 == getType() || 49 == getType() || 94 == getType() || 34 == getType() || 58 == getType() || 92 == getType() || 104 == getType() || 105 == getType() || 86 == getType() || 135 == getType() || 140 == getType() || 143 == getType() || 147 == getType() || 151 == getType() || 160 == getType() || 162 == getType() || 173 == getType() || 67 == getType()
        );

        if (!ret) {
            MessageItem item = getMessageItem();
            if (item != null && item.isOutgoing() && item.getStatus() == 2) {

                ret = (item.getContentType() == 513 || MessageTypeUtil.isRevocable(item.getContentType()));
            }
        }
        return ret;

    }

    /**
     * Gates the receipt entry (menu type 123): only outgoing messages that were sent successfully.
     */
    private boolean isReceiptEnabled() {
        return isOutgoing() && isSendOk();
    }

    /**
     * These item-state helpers fetch the item again on each call and answer false when it cannot
     * be found.
     */
    protected final boolean isMessagePending() {
        final MessageItem msgItem = getMessageItem();
        return msgItem != null && msgItem.isPending();
    }

    /**
     * The negation of isDeleted, so a missing item counts as not removed.
     */
    protected final boolean isNotRemovedMessage() {
        return !isDeleted();
    }

    protected final boolean isDeleted() {
        final MessageItem msgItem = getMessageItem();
        return msgItem != null && msgItem.isDeleted();
    }

    protected final boolean isMessageHidden() {
        final MessageItem msgItem = getMessageItem();
        return msgItem != null && msgItem.isHidden();
    }

    public boolean isMessageRevoked() {
        final MessageItem msgItem = getMessageItem();
        return msgItem != null && msgItem.isRevoked();
    }

    /**
     * With the flag set, expiry applies only to conversations where isWechatConversation() holds
     * and begins after 120 seconds; without it, any message expires after 86400 seconds (24
     * hours). Example: 150 seconds elapsed gives true with the flag in such a conversation and
     * false without it.
     */
    protected boolean isRevokeExpired(
            final boolean bForOnlineWechatConversation
    ) {
        // The elapsed time is an absolute value, so a send time ahead of the estimated server
        // clock still counts as elapsed.
        final long seconds = getSendElapseTime();
        if (bForOnlineWechatConversation) {
            return isWechatConversation() && seconds > 120;
        }
        return seconds > 24 * 60 * 60;
    }

    /**
     * Returns an empty string while the message can still be revoked by time, else the notice
     * naming the limit that was passed. The short limit is checked first: a message 150 seconds
     * old where isWechatConversation() holds gets the 120-second text, one 90000 seconds old
     * elsewhere gets the 86400-second text. canRevoke and revokeMessage both test this string for
     * emptiness.
     */
    protected String getRevokeExpiredTips() {
        if (isRevokeExpired(true)) {
            return ResourceUtil.getString(2131829971, DateFormatter.formatDuration(120));
        } else if (isRevokeExpired(false)) {
            return ResourceUtil.getString(2131829971, DateFormatter.formatDuration(86400));
        }
        return "";
    }

    /**
     * Tells whether the first-time revoke notice should be shown and clears the stored flag on the
     * first true read, so the notice appears once for these preferences; a test environment shows
     * it every time.
     */
    private static boolean consumeFirstRevokeTip() {
        boolean firstTip = ConfigFactory.getInstance().getPreference().getBoolean("first_tip_revoke", true);
        if (firstTip) {
            ConfigFactory.getInstance().getPreference().setBoolean("first_tip_revoke", false);
        }
        return firstTip || DebugFlags.testEnv;
    }

    /**
     * Same one-time pattern as consumeFirstRevokeTip, with its own preference key for the other
     * conversation kind.
     */
    private static boolean consumeFirstRevokeExternalTip() {
        boolean firstTip = ConfigFactory.getInstance().getPreference().getBoolean("first_tip_revoke_for_external", true);
        if (firstTip) {
            ConfigFactory.getInstance().getPreference().setBoolean("first_tip_revoke_for_external", false);
        }
        return firstTip || DebugFlags.testEnv;
    }

    /**
     * Performs the delete without asking; confirmDelete calls it only after the positive button.
     */
    private final void deleteMessage() {
        MessageManager.getInstance().deleteMessage(getContext(), getConversationItem(), getMessageItem());
    }

    private boolean isSending() {
        return 1 == this.sendStatus;
    }

    /** The item view type of this row; each concrete row returns its own. */
    public abstract int getType();

    /** Whether sending the message failed (sendStatus 3). */
    protected boolean isFailedStatus() {
        return 3 == this.sendStatus;
    }

    private boolean isVipUser() {
        return mUser != null && mUser.getInfo() != null && mUser.isVipUser();
    }

    /**
     * Marks a remote id so that the row bound to it plays the highlight once when
     * startHighlightAnimation is called; the shared set is created on first use.
     */
    public static void addClockAnimationId(long remoteId) {
        if (clockAnimationIdSet == null) {
            clockAnimationIdSet = new HashSet<>();
        }
        clockAnimationIdSet.add(remoteId);
        Logger.debug("MessageListBaseItemView", "addClockAnimation()", remoteId);
    }

    /**
     * Called by startHighlightAnimation so a highlight plays once per request; logs whether the id
     * was present before removing it, and does nothing when the set was never created.
     */
    protected static void removeClockAnimationId(long remoteId) {
        Logger.debug("MessageListBaseItemView", "removeIdFromClockAnimationIdSet()", containsClockAnimationId(remoteId), remoteId);
        if (clockAnimationIdSet != null) {
            clockAnimationIdSet.remove(remoteId);
        }
    }


    protected static boolean containsClockAnimationId(long remoteId) {
        return clockAnimationIdSet != null && clockAnimationIdSet.contains(remoteId);
    }

    // display order of the long-press menu entries
    protected int[] moreOperationOrder;

    /**
     * showMoreMenu walks this array and keeps only the types the row offers, so a type's position
     * here, not in getMoreOperationTypes, decides where its entry appears. Debug builds append
     * 1000 for the debug-info entry, placing it last.
     */
    private void initMoreOperationTypes() {
        moreOperationOrder = new int[]{100, 113, 110, 123, 118, 116, 117, 119, 122, 101, 108, 102, 121, 111, 124, 112, 105, 126, 999,
                125, 114, 128, 127, 106, 120, 107, 109, 115};

        if (BuildFlags.showDebugMenu) {
            moreOperationOrder = Ints.concat(moreOperationOrder, new int[]{1000});
        }
    }

    /**
     * Publishes event 101 with the action code. When the row can show a checkbox, action 1 targets
     * this message's id, action 2 keeps the context hash code with no target, and any other action
     * sends source 0; when it cannot, the context hash code is sent with no target. Example:
     * onMoreClick passes 1, so a sent outgoing message publishes its own MessageID.
     */
    protected final void postMoreOperation(final int actionInt) {
        int sourceHashCode = getContext().hashCode();
        MessageID actionTarget = null;
        if (canShowCheckBox()) {
            if (actionInt == 1) {
                actionTarget = new MessageID(messageLocalId, messageSubId);
            } else if (actionInt != 2) {
                sourceHashCode = 0;
            }
        }
        ResourceUtil.getEventCenter().publish("event_topic_message_item_operation", 101, actionInt, sourceHashCode, actionTarget);
    }

    /**
     * Prepares the forward picker for one message and starts it for a result. The intent carries
     * the sub-index, per-type extras (image url for type 7, file id and keys for type 14, thumb
     * data for type 78), a summary and share filters; the message to forward is put into
     * ForwardCache before the picker starts.
     */
    protected final void doSingleForward(long specifiedConvId, int msgItemBizId, MessageItem msgItem) {
        if (msgItem == null) {
            Logger.warn("MessageListBaseItemView", "doSingleForward error");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        MessageItem convertedMsgItem = null;
        // When the message wraps a forward message, a fresh item is built from it; that converted
        // item, not the original, supplies the summary and goes into ForwardCache.
        if (MessageManager.getForwardMessage(msgItem.getMessage()) != null) {
            Message message = MessageManager.getForwardMessage(msgItem.getMessage());
            convertedMsgItem = MessageItem.create(conversationLocalId, message.getInfo());
            convertedMsgItem.setMessage(message);
        }
        // forwardSingle passes -1 here and forwardMessage passes the chosen conversation id.
        bundle.putLong("select_extra_key_select_sub_index", specifiedConvId);
        intent.putExtra("select_extra_key_key_saved_data", bundle);
        // Uses the stored content type when set, otherwise asks the item (see
        // getContentTypeSafely).
        int contentType = getContentTypeSafely();
        if ((contentType == 7 || contentType == 14) && msgItem != null) {
            if (contentType == 7) {
                intent.putExtra("select_extra_key_forward_single_pic_msg_url", msgItem.getUrl());
            } else if (contentType == 14) {
                // The url extra becomes the file id and md5 joined by a comma, for example
                // "abc,def"; the size and the three key fields go into separate extras.
                StringBuilder sb = new StringBuilder();
                String url = msgItem.getFileId();
                sb.append(url);
                sb.append(",");
                sb.append(msgItem.getFileMd5());
                intent.putExtra("select_extra_key_forward_single_pic_msg_size", msgItem.getFileSize());
                intent.putExtra("select_extra_key_forward_single_pic_msg_url", sb.toString());
                intent.putExtra("select_extra_key_forward_single_pic_encrypt_enkey", msgItem.getEncryptKey());
                intent.putExtra("select_extra_key_forward_single_pic_encrypt_randomkey", msgItem.getRandomKey());
                intent.putExtra("select_extra_key_forward_single_pic_encrypt_sessionid", msgItem.getSessionId());
            }
        }

        final CharSequence textContent;
        // Prefers the non-empty summary of the converted item, or of the original when there is no
        // converted one, and otherwise builds a summary through MessageItem.getSummaryText from
        // the original item.
        MessageItem msgBase = convertedMsgItem == null ? msgItem : convertedMsgItem;
        if (msgBase == null || TextUtils.isEmpty(msgBase.getSummary())) {
            textContent = MessageItem.getSummaryText(conversationLocalId, msgItem);
        } else {
            textContent = msgBase.getSummary();
        }

        // For content type 78 the thumb and title extras are added only when WeAppMessageUtil can
        // parse the link message.
        if (contentType == 78) {
            final WeAppMessage wxaMsg = WeAppMessageUtil.getWeAppMessage(msgItem.getLinkMessage());
            if (wxaMsg != null) {
                intent.putExtra("select_extra_key_forward_wxa_thumb_url", wxaMsg.thumbUrl);
                intent.putExtra("select_extra_key_forward_wxa_thumb_file_id", wxaMsg.thumbFileId);
                intent.putExtra("select_extra_key_forward_wxa_thumb_size", wxaMsg.thumbSize);
                intent.putExtra("select_extra_key_forward_wxa_thumb_aes_key", wxaMsg.thumbAESKey);
                intent.putExtra("select_extra_key_forward_wxa_title", wxaMsg.appName);
                intent.putExtra("select_extra_key_forward_is_wxa", true);
            }
        }
        intent.putExtra("slect_extra_key_is_show_group_send_persenal", false);
        ForwardCache.getInstance().setForwardMessage(convertedMsgItem == null ? msgItem : convertedMsgItem);
        // The context is cast to Activity here and below, so this row must live inside an
        // Activity.
        final Intent intentSelect = ISelectFactory.get().obtainSelectForMsgForward(
                (Activity) getContext(), 1,
                conversationLocalId, messageLocalId, String.valueOf(messageSubId), "", textContent, intent, 0);
        // A summary extra already put by the picker factory wins; the row's resource key is added
        // only when none exists and the subclass returns one.
        if (intentSelect.getParcelableExtra("select_extra_key_forward_summary") == null) {
            final ResourceKey myItemResourceKey = getResourceKey();
            if (myItemResourceKey != null) {
                intentSelect.putExtra("select_extra_key_forward_summary", myItemResourceKey);
            }
        }
        // For types 35 and 38 whose proto carries the shareType extension equal to 2, the picker
        // gets filter type 64, a user filter, and two of its options turned off.
        if ((contentType == 35 || contentType == 38) && msgItem.getMessageProto().hasExtension(WwMessage.shareType) && (msgItem.getMessageProto().getExtension(WwMessage.shareType)) == 2) {
            intentSelect.putExtra("extra_key_item_filter_type", 64);
            intentSelect.putExtra("select_extra_key_is_filter_wechat_user", true);
            intentSelect.putExtra("select_extra_key_is_show_circle_corp_folder", false);
            intentSelect.putExtra("select_extra_key_show_invite_wechat", false);
        }
        // msgItemBizId becomes the request code of startActivityForResult below, so the hosting
        // activity receives it in onActivityResult; forwardSingle and forwardMessage both pass
        // 102.
        Logger.debug("MessageListBaseItemView", "doSingleForward msgItem", msgItem);
        ((Activity) getContext()).startActivityForResult(intentSelect, msgItemBizId);
        SS.reportEvent(78502618, "forward_press", 1);
    }

    /**
     * Resends only from the failed state 3; any other status returns without action.
     */
    private final void resendMessage() {
        if (3 != this.sendStatus) {
            return;
        }
        Logger.debug("MessageListBaseItemView", "resendMessage", conversationLocalId, messageLocalId, messageLocalId);
        MessageManager.getInstance().resendMessage(getActivity(), conversationLocalId, messageLocalId, messageSubId);
    }

    /**
     * Event 105 on the item-operation topic; onAvatarClick posts it when canRemoveAsSelf holds.
     */
    private final void postRevokeEvent() {
        ResourceUtil.getEventCenter().publish("event_topic_message_item_operation", 105, 0, getContext().hashCode(), null);
    }

    protected void showBigText(Context context, MessageID id, CharSequence text) {
        ShowBigTextActivity.start(context, text, -1, id);
    }

    /**
     * Inflates getLayoutRes() into this view, then inflates getContentLayoutRes() into the stub
     * between the content container and the right-space view. With the base defaults of 0 nothing
     * is inflated and null is returned, leaving mContentView and dragView null, so click wiring
     * and width adjustment find no target.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        View view = null;
        if (getLayoutRes() > 0) {
            view = layoutInflater.inflate(getLayoutRes(), this);
            if (view != null) {
                dragView = view.findViewById(ViewIds.dragViewId);
            }
        }
        if (view != null && getContentLayoutRes() > 0) {
            mContentView = ViewUtils.inflateStubLayout(view, ViewIds.contentContainerId, ViewIds.rightSpaceViewId, getContentLayoutRes());
            int widthLimit = getWidthLimit();
            // The width limit applies only when the content view implements ClipController and
            // getWidthLimit() is positive.
            if (mContentView instanceof ViewGroupLayoutHelper.ClipController && widthLimit > 0) {
                ((ViewGroupLayoutHelper.ClipController) mContentView).setWidthLimit(widthLimit);
            }
        }
        return view;
    }

    /**
     * Gates the delete entry: neither a message being sent (status 1) nor a pending one can be
     * deleted.
     */
    protected final boolean canDelete() {
        return !isSending() && !isMessagePending();
    }

    /**
     * Decides the favorite entry. Row types in the first list, and outgoing favoritable items, may
     * be favorited only after sending succeeded (status 2). Any other row qualifies, whatever its
     * send state, when its type is in the second list or the item is favoritable and incoming.
     * Example: type 1 with status 3 gives false; type 6 on an item that is not favoritable gives
     * true regardless of status. A missing item gives false.
     */
    protected boolean canFavorite() {
        MessageItem msgItem = getMessageItem();
        if (msgItem == null) {
            return false;
        }
        int msgType = getType();
        if (msgType != 1 && msgType != 10 && msgType != 2 && msgType != 0 && msgType != 3 && msgType != 12 && msgType != 15 && msgType != 17 && msgType != 35 && msgType != 37 && msgType != 58 && msgType != 67 && msgType != 94 && msgType != 104 && msgType != 115 && msgType != 119 && msgType != 118 && msgType != 132 && msgType != 135 && msgType != 151 && msgType != 160 && msgType != 162 && (!msgItem.isFavoritable() || !isOutgoing())) {

            if (msgType == 6 || msgType == 11 || msgType == 7 || msgType == 5 || msgType == 9 || msgType == 13 || msgType == 14 || msgType == 18 || msgType == 45 || msgType == 44 || msgType == 36 || msgType == 38 || msgType == 55 || msgType == 57 || msgType == 66 || msgType == 95 || msgType == 103 || msgType == 116 || msgType == 120 || msgType == 117 || msgType == 131 || msgType == 136 || msgType == 152 || msgType == 161 || msgType == 163 || msgType == 183 || (msgItem.isFavoritable() && !isOutgoing())) {
                return true;
            }

            return false;
        }
        boolean isSendOk = (sendStatus == 2);

        return isSendOk;
    }

    protected boolean isSendOk() {
        return 2 == sendStatus;
    }

    protected final boolean canShowForwardOption() {
        return isSendOk();
    }

    /**
     * The base class answers false for these optional entries, so their menu items appear only in
     * rows that override the check.
     */
    protected boolean canTranslate() {
        return false;
    }

    protected boolean canForwardOption() {
        return false;
    }

    /**
     * Quoting needs a known conversation that is not dismissed, read-only or the self
     * conversation, and, when external, one that allows quotes; hidden messages are excluded. A
     * missing conversation gives false.
     */
    public final boolean canQuote() {
        ConversationItem conversationItem = getConversationItem();
        boolean conversationQuote = false;
        if (conversationItem != null) {
            conversationQuote = !conversationItem.isDismissed() && (!conversationItem.isExternal() || conversationItem.isQuoteAllowed()) && (!conversationItem.isReadOnly() && !conversationItem.isSelfConversation());
        }
        return conversationQuote && !isMessageHidden();
    }

    /**
     * Offers the pin-to-bar entry only when the enterprise system info value for the key is above
     * 0, the message is not revoked, canQuote holds and the conversation is a group. The log line
     * reads the system info a second time.
     */
    protected final boolean canAddToBar() {
        boolean grayOpenRemindMsg = IEnterpriseMgr.get().getSystemInfo("enable_set_room_top_msg") > 0;

        Logger.debug("MessageListBaseItemView", "canAddToBar-grayOpen:" + IEnterpriseMgr.get().getSystemInfo("enable_set_room_top_msg"));

        return grayOpenRemindMsg && !isMessageRevoked()
                && canQuote() && ConversationManager.getInstance().isGroupConversation(conversationLocalId);
    }

    protected boolean canRemind() {
        return false;
    }

    protected boolean canShowExtraEntry() {
        return false;
    }

    protected boolean canShowExtraOption() {
        return false;
    }

    protected boolean canOpenAction() {
        return false;
    }

    /**
     * Holds for incoming messages in the self conversation; onAvatarClick then posts the revoke
     * event instead of opening a profile.
     */
    protected boolean canRemoveAsSelf() {
        return isSelfConversation() && !isOutgoing();
    }

    /**
     * Looks the conversation up by local id through getConversation; a missing conversation gives
     * false.
     */
    protected boolean isSelfConversation() {
        ConversationItem item = ConversationManager.getInstance().getConversation(conversationLocalId);
        return item != null && item.isSelfConversation();
    }

    /**
     * Default revoke action: revokeMessage with no callback.
     */
    protected void onRevoke() {
        onRevokeClick();
    }

    protected final void onRevokeClick() {
        revokeMessage(null);
    }

    /**
     * The revoke entry appears only when every condition holds: not already revoked, no expiry
     * tip, not the self conversation, the extraFlag rule met, not exited from the conversation,
     * conversation type not 4, sent successfully (status 2), not hidden, and a type that
     * isRevokeSupportedType accepts.
     */
    protected final boolean canRevoke() {
        int type = getType();
        Logger.debug("MessageListBaseItemView", "canRevoke", sendTime, type, conversationType, sendStatus);
        return !isMessageRevoked() && TextUtils.isEmpty(getRevokeExpiredTips())
                && !isSelfConversation()
                && ((!extraFlag || IEnterpriseMgr.get().isSupportForceContinuousReceipt(relatedConversation) || IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt()) && !(MessageManager.checkSelfExit(null, conversationLocalId) || conversationType == 4 || sendStatus != 2 || isMessageHidden() || !isRevokeSupportedType()));
    }


    protected void onFavorite() {
        collectMessage();
    }

    /**
     * Publishes event 106 with the message id; with no item nothing is published.
     */
    protected void postQuoteEvent() {
        final MessageItem msgItem = getMessageItem();
        if (msgItem != null) {
            ResourceUtil.getEventCenter().publish(
                    "event_topic_message_item_operation",
                    106,
                    0, getContext().hashCode(), msgItem.getMessageID());
        }
    }

    /**
     * Publishes event 109 with the message id; with no item nothing is published.
     */
    protected void postAddToBarEvent() {
        final MessageItem msgItem = getMessageItem();
        if (msgItem != null) {
            ResourceUtil.getEventCenter().publish(
                    "event_topic_message_item_operation",
                    109,
                    0, getContext().hashCode(), msgItem.getMessageID());
        }
    }

    protected void onDelete() {
        confirmDelete();
    }

    protected void onForwardClicked() {
        forwardSingle();
    }

    /**
     * 0 means no layout; subclasses return their row layout. Called from the constructor through
     * initLayout, and compared against ViewIds.baseLayoutRes by isTitleShown.
     */
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * Layout inflated into the content stub; 0 skips it and leaves no content view, which also
     * means no click target by default.
     */
    protected int getContentLayoutRes() {
        return 0;
    }

    /**
     * Maximum content width handed to a ClipController content view; 0 or less sets no limit.
     */
    protected int getWidthLimit() {
        return 0;
    }

    /**
     * Creates the handler used for delayed send-state changes; an override must call super or
     * mHandler stays null.
     */
    public void initData(Context context, AttributeSet attrs) {
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Attaches this view as click and long-click listener on the click target, each only when
     * longClickEnabled is true at construction time, then sizes the content. Without a click
     * target no listeners are attached, but adjustContentWidth still runs.
     */
    public void initView() {
        View clickTarget = getClickTarget();
        if (clickTarget != null) {
            if (isClickEnabled()) {
                clickTarget.setOnClickListener(this);
            }
            if (isLongClickEnabled()) {
                clickTarget.setOnLongClickListener(this);
            }
        }
        adjustContentWidth();
    }

    public void bindView() {
    }

    /**
     * True in edit mode, when long clicks are disabled, or when a row-level click listener is set;
     * onInterceptTouchEvent and onTouchEvent use it so that the row, not its children, takes the
     * touch.
     */
    public final boolean consumesTouch() {
        return isEditMode() || !longClickEnabled || hasClickListener;
    }

    /**
     * Marks the message as long-pressed, reports the event and shows the menu; the return value
     * decides whether onLongClick counts the press as consumed.
     */
    protected boolean onItemLongClick() {

        Logger.debug("MessageListBaseItemView", "onItemLongClick");
        MessageManager.markLongClicked(messageLocalId, messageSubId);
        SS.reportEvent(78502618, "right_mouse_button", 1);
        showMoreMenu();
        // Content type 34 returns false, so the press is not consumed and the TouchState reset in
        // onLongClick is skipped.
        return isRightMouseEnabled();
    }

    protected boolean isRightMouseEnabled() {
        return contentType != 34;
    }

    /** Whether the item offers its extra action; item views that have one answer true. */
    protected boolean canExtraAction() {
        return false;
    }

    protected boolean isClickEnabled() {
        return longClickEnabled;
    }

    protected boolean isLongClickEnabled() {
        return longClickEnabled;
    }

    /**
     * True when the item is missing or not expired; showMoreMenu uses this check for the forward
     * entry (type 101).
     */
    protected boolean canCopy() {
        MessageItem msgItem = getMessageItem();
        return msgItem == null || !msgItem.isExpired();
    }

    /**
     * When the sender is a member of the conversation, posts event 100 with the user's remote id,
     * which relies on mUser and its info having been set. Otherwise the conversation is synced
     * again and a notice says the user is not in the group.
     */
    protected final void atUser() {
        final ConversationItem conversationItem = getConversationItem();
        Logger.debug("MessageListBaseItemView", "atUser mSenderId", senderId);
        if (conversationItem != null && conversationItem.hasMember(senderId)) {
            notifyItemOperation(mUser.getInfo().remoteId, getContext().hashCode());
        } else {
            if (conversationItem != null) {
                ConversationManager.getInstance().syncConversation(conversationItem.getConversationId(), null);
            }
            DialogUtil.showConfirmDialog(getContext(), null,
                    ResourceUtil.getString(R.string.not_in_current_group),
                    ResourceUtil.getString(R.string.common_i_know), null);
        }
    }

    /**
     * Event 100 carries the user's remote id as a string and the given source hash code.
     */
    public static void notifyItemOperation(long remoteId, int from) {
        ResourceUtil.getEventCenter().publish("event_topic_message_item_operation", 100, 0, from, String.valueOf(remoteId));
    }

    /**
     * Shows the sending spinner only for items still in status 1 and only 600 ms later, so a send
     * that completes sooner never shows it; a switch already waiting is left alone.
     * clearSendingState runs first so a stale display is reset to the sent state.
     */
    protected final void postSendingState() {
        MessageItem item = getMessageItem();
        if (item != null && item.getStatus() == 1 && !mHandler.hasMessages(msgSendingState)) {
            clearSendingState();
            mHandler.sendEmptyMessageDelayed(msgSendingState, 600);
        }
    }

    /**
     * Cancels a pending spinner switch and, if the status view is visible, puts it in the sent
     * state without a click listener; it never inflates the view.
     */
    protected final void clearSendingState() {
        mHandler.removeMessages(msgSendingState);
        if (ViewUtils.isVisible(getStatusView(false))) {
            getStatusView(true).setOnClickListener(null);
            getStatusView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_OK);
        }
    }

    /**
     * Cancels a pending spinner switch, creates the status view if needed and shows the failed
     * state; taps on it reach onClick, which passes them to onViewClick.
     */
    protected final void setSendFailedState() {
        mHandler.removeMessages(msgSendingState);
        getStatusView(true).setOnClickListener(this);
        getStatusView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
    }

    /**
     * Status 1 shows the spinner at once, 3 shows the failed state with a click listener, and any
     * other value hides an existing status view without creating one.
     */
    protected final void setCommonStatus(int status) {
        if (status == 1) {
            getStatusView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
        } else if (status == 3) {
            getStatusView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
            getStatusView(true).setOnClickListener(this);
        } else {
            ViewUtils.hide(getStatusView(false));
        }
    }

    /**
     * Opens the debug info screen with the row's class name and the item's text; nothing happens
     * without an item.
     */
    protected void showDebugInfo() {
        final MessageItem msgItem = getMessageItem();
        if (msgItem != null) {
            msgItem.prepareDebugInfo();
            ISetting.get().startDebugInfoActivity(getContext(), this.getClass().getSimpleName() + StringUtil.getLineSeparator() + msgItem.toString(false));
        }
    }

    /**
     * Handles only msgSendingState, switching the status view to the spinner and removing its
     * click listener; every other code returns false.
     */
    public boolean handleMessage(android.os.Message msg) {
        boolean bHandled = true;
        switch (msg.what) {
            case msgSendingState:
                getStatusView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
                getStatusView(true).setOnClickListener(null);
                break;
            default:
                bHandled = false;
        }
        return bHandled;
    }

    protected final void forwardSingle() {
        doSingleForward(-1, 102, getMessageItem());
    }

    protected final void forwardMessage(final long specifiedConvId) {
        doSingleForward(specifiedConvId, 102, getMessageItem());
    }

    /**
     * Does nothing when the bound conversation has receipts disabled. The intent carries remote
     * id, conversation id and sub id; its class is the external-group screen for external groups
     * and the normal receipt screen otherwise, and MessageReceiptDetailActivity.launch starts it.
     */
    protected final void onReceiptDetailClicked(final long remoteMessageId) {
        Logger.debug("MessageListBaseItemView", "onReceiptDetailClicked", remoteMessageId, messageLocalId);
        final ConversationItem conversationItem = getConversationItem();
        if (conversationItem != null && getConversationItem().isReceiptDisabled()) {
            return;
        }
        final Intent intent = new Intent();
        intent.putExtra("extra_key_message_remote_id", remoteMessageId);
        intent.putExtra("extra_key_conversation_id", conversationLocalId);
        intent.putExtra("extra_key_message_sub_id", messageSubId);
        if (conversationItem != null && conversationItem.isExternalGroup()) {
            intent.setClass(getContext(), ExternalGroupMessageReceiptDetailActivity.class);
        } else {
            intent.setClass(getContext(), MessageReceiptDetailActivity.class);
        }
        MessageReceiptDetailActivity.launch(getContext(), intent);
    }

    /**
     * Returns the stored content type unless it is 0, then asks the item; a missing item or any
     * exception yields 0.
     */
    public int getContentTypeSafely() {
        if (contentType != 0) {
            return contentType;
        } else {
            try {
                return getMessageItem().getContentType();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    protected boolean shouldShowSourceAppIcon() {
        return true;
    }

    /**
     * Goes through getMessageID(), so it also refreshes the cached MessageID.
     */
    protected final ConversationItem getConversationItem() {
        return ConversationManager.getInstance().getConversationById(getMessageID().getConversationID());
    }

    /**
     * Copies all six id fields into the single cached instance and returns it; after the first
     * call no new object is made.
     */
    protected final MessageID getMessageID() {
        if (messageId == null) {
            messageId = new MessageID();
        }
        messageId.setConversationLocalId(conversationLocalId);
        messageId.setConversationRemoteId(conversationRemoteId);
        messageId.setConversationType(conversationType);
        messageId.setLocalId(messageLocalId);
        messageId.setRemoteId(mRemoteId);
        messageId.setSubId(messageSubId);
        return messageId;
    }

    /**
     * Incoming rows only: the right edge of the right-space view, or 0 when it is absent; outgoing
     * rows get 0.
     */
    public int getRightSpcaeWidth() {
        if (isOutgoing()) {
            return 0;
        }
        final View rightSpace = findViewById(ViewIds.rightSpaceViewId);
        if (rightSpace != null) {
            return rightSpace.getRight();
        }
        return 0;
    }

    /**
     * Outgoing rows only: the left edge of the right-space view; incoming rows, or a missing view,
     * give 0.
     */
    public int getLeftSpcaeWidth() {
        if (isOutgoing()) {
            final View rightSpace = findViewById(ViewIds.rightSpaceViewId);
            if (rightSpace != null) {
                return rightSpace.getLeft();
            }
        }
        return 0;

    }

    public View getDragView() {
        return dragView;
    }

    /**
     * Looks the item up by conversation and local id first and, when that finds nothing, by
     * conversation, local id and sub id. Any exception is logged and becomes null, so callers must
     * handle null.
     */
    public final T getMessageItem() {
        try {
            MessageItem msgItem = MessageManager.getInstance().findMessageItem(conversationLocalId, messageLocalId);
            if (msgItem == null) {
                msgItem = MessageManager.getInstance().getMessageItem(conversationLocalId, messageLocalId, messageSubId);
            }
            return (T) msgItem;
        } catch (Exception e) {
            Logger.warn("MessageListBaseItemView", "getMessageItem", e);
        }
        return null;
    }

    protected final Message getMessage() {
        MessageItem msgItem = getMessageItem();
        return msgItem == null ? null : msgItem.getMessage();
    }


    protected final boolean isOutgoing() {
        return MessageItem.isOutgoingMessage(getMessage());
    }

    /**
     * Selecting inflates and shows the checkbox if needed; deselecting touches only an existing
     * one. A checkbox still hidden after that is left unchanged.
     */
    public final void setItemSelected(boolean selected) {
        CommonListCheckBox checkBox = getCheckBox(selected);
        if (!ViewUtils.isVisible(checkBox)) {
            return;
        }
        checkBox.setChecked(selected);
    }

    /**
     * The progress helpers act only when the context is a SuperActivity and do nothing otherwise.
     */
    protected final void showProgress(final String message) {
        final Context ctx = getContext();
        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).showProgress(message);
        }
    }

    public final void showProgress(final String message, final int type) {
        final Context ctx = getContext();
        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).showProgress(message, type);
        }
    }

    public final void dismissProgress() {
        final Context ctx = getContext();
        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).dismissProgress();
        }
    }

    /**
     * Showing progress also schedules handler code 100 after 60000 ms; hiding removes it before
     * dismissing.
     */
    protected final void setLoading(final boolean loading) {
        final Context ctx = getContext();
        if (ctx instanceof SuperActivity) {
            final SuperActivity superActivity = (SuperActivity) ctx;
            if (loading) {
                superActivity.showProgress(ResourceUtil.getString(R.string.loading));
                mHandler.sendEmptyMessageDelayed(100, 60000);
            } else {
                mHandler.removeMessages(100);
                superActivity.dismissProgress();
            }
        }
    }

    public final boolean isEditMode() {
        return editMode;
    }

    /**
     * Returns null when the context is not an Activity, because the failed cast is caught.
     */
    public Activity getActivity() {
        try {
            return (Activity) getContext();
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Distance between the estimated server time and sendTime, taken as an absolute value;
     * isRevokeExpired compares it with counts of seconds.
     */
    protected final long getSendElapseTime() {
        return Math.abs(ConversationManager.estimateCurrentServerTime() - sendTime);
    }

    /**
     * Dispatches by source: the row itself (its own listener after setEditMode) toggles selection,
     * the click target opens the content, the avatar id opens the profile, and anything else, such
     * as the status view, goes to onViewClick.
     */
    @Override
    public void onClick(View v) {
        Logger.debug("MessageListBaseItemView", this.getClass().getSimpleName(), "onClick");
        if (v == this) {
            toggleSelected();
        } else if (getClickTarget() == v) {
            final TouchState touchState = TouchState.holder.getReference().get();
            onContentClick();
        } else if (v.getId() == ViewIds.photoViewId) {
            onAvatarClick();
        } else {
            onViewClick(v);
        }
    }

    /**
     * Avatar taps are allowed outside app, service and special conversations, and only while the
     * message is not deleted.
     */
    protected boolean canClickAvatar() {
        return !ConversationManager.getInstance().isAppConversation(conversationLocalId)
                && !ConversationManager.getInstance().isServiceConversation(conversationLocalId)
                && !isDeleted()
                && !ConversationManager.getInstance().isSpecialConversation(conversationLocalId);
    }

    /**
     * A long press on the avatar, which mentions the sender through atUser, needs an incoming
     * message in a group, a special conversation or clickable avatar, and a sender other than the
     * current user.
     */
    protected boolean canLongClickAvatar() {
        return (!isOutgoing() && ConversationManager.getInstance().isGroupConversation(conversationLocalId)
                && (isSpecialConversation() || canClickAvatar()) && !MessageItem.isSelf(conversationLocalId, getUserId()));
    }

    protected boolean isLast() {
        return isLast;
    }

    /**
     * Rows are reused, so a highlight started for another remote id is cancelled before the
     * background is reset from the item.
     */
    public void onSetBackground() {
        if (highlightId > 0L && highlightId != mRemoteId && getHighlightAnimator(false) != null) {
            Logger.info("MessageListBaseItemView", "onSetBackground mHighlightId", highlightId, "mRemoteId", mRemoteId);
            getHighlightAnimator(false).cancel();
        }
        MessageItem messageItem = getMessageItem();
        if (messageItem != null) {
            setBackgroundResource(messageItem.getBackgroundResource());
        }
    }

    /**
     * Built once, on the first call with autoCreate true; later calls return the same animator,
     * and calls with false return null until then.
     */
    private ValueAnimator getHighlightAnimator(boolean autoCreate) {
        if (highlightAnimator == null && autoCreate) {
            // ArgbEvaluator reads both ends as ARGB colors, so the animation starts fully
            // transparent and fades toward the highlight color.
            highlightAnimator = ObjectAnimator.ofInt(0x00FFFFFF, ResourceUtil.getColor(R.color.list_highlight_yellow));
            highlightAnimator.setEvaluator(new ArgbEvaluator());
            highlightAnimator.setDuration(250);
            // Five repeats in reverse mode give six 250 ms passes, 1.5 s in all, alternating
            // toward and away from the highlight color and ending back at the transparent start.
            highlightAnimator.setRepeatCount(5);
            highlightAnimator.setRepeatMode(ValueAnimator.REVERSE);
            highlightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            highlightAnimator.addListener(new Animator.AnimatorListener() {
                // Clearing the highlight color on both end and cancel leaves no tint behind when a
                // recycled row cancels the animation midway.
                private void reset() {
                    Logger.debug("MessageListBaseItemView", "obtainHighlightAinimator reset mHighlightId", highlightId, "mRemoteId", mRemoteId);
                    if (getHighlightView() instanceof ViewGroupLayoutHelper.HighlightListener) {
                        ((ViewGroupLayoutHelper.HighlightListener) getHighlightView()).setHighlightColor(null);
                    }
                }

                public void onAnimationCancel(Animator animator) {
                    reset();
                }

                public void onAnimationEnd(Animator animator) {
                    reset();
                }

                public void onAnimationRepeat(Animator animator) {

                }

                public void onAnimationStart(Animator animator) {
                    Logger.debug("MessageListBaseItemView", "obtainHighlightAinimator onAnimationStart");
                }
            });
            // Each frame's color reaches the highlight view only when it implements
            // HighlightListener; otherwise the animation runs with no visible effect.
            highlightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation == null) {
                        return;
                    }
                    if (getHighlightView() instanceof ViewGroupLayoutHelper.HighlightListener) {
                        Logger.info("MessageListBaseItemView", "obtainHighlightAinimator onAnimationUpdate", animation.getAnimatedValue());

                        ((ViewGroupLayoutHelper.HighlightListener) getHighlightView()).setHighlightColor(ResourceUtil.cast(animation.getAnimatedValue()));
                    }
                }
            });
        }
        return highlightAnimator;
    }

    /**
     * Only a ClipController content view with a non-zero clip type is highlighted; any other row
     * returns null.
     */
    protected View getHighlightView() {
        if (getContentView2() instanceof ViewGroupLayoutHelper.ClipController) {
            return ((ViewGroupLayoutHelper.ClipController) getContentView2()).getClipType() != 0 ? getContentView2() : null;
        }
        return null;
    }

    /**
     * Plays only when this row's remote id was requested through addClockAnimationId, and removes
     * the request first so rebinding the row does not replay it.
     */
    protected final void startHighlightAnimation(boolean resetState) {
        if (containsClockAnimationId(mRemoteId)) {
            removeClockAnimationId(mRemoteId);
            highlightId = mRemoteId;
            Logger.debug("MessageListBaseItemView", "onHighlightAnimationRequired startAnimation mRemoteId", mRemoteId);
            getHighlightAnimator(true).start();
        }
    }

    protected final boolean isDisplayedMessage() {
        return ResourceUtil.contains(displayedMessages, messageLocalId);
    }

    /**
     * Reports the press and asks for confirmation; deletion happens only on the positive button.
     */
    protected final void confirmDelete() {
        SS.reportEvent(78502618, "delete_right_mouse", 1);
        MessageManager.showDeleteConfirm(getContext(), 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface innerDialog, int innerType) {
                if (innerType == DialogInterface.BUTTON_POSITIVE) {
                    deleteMessage();
                }
            }
        });
    }

    protected final CharSequence getMessageSendFailedDesc() {
        return StringUtil.withIcon(2131234830, ResourceUtil.getString(R.string.conv_is_failed));
    }

    /**
     * 0 when no user, or no user info, has been set.
     */
    protected final long getUserId() {
        return mUser != null && mUser.getInfo() != null ? mUser.getInfo().remoteId : 0;
    }

    /**
     * Two paths. For an expired item a dialog explains why sending cannot go on, picking the first
     * matching reason (not a friend, user deactivated, robot down, otherwise not in the group),
     * and offers delete. For other failures an action sheet offers resend and delete; an upload
     * failure changes the resend wording and adds a title.
     */
    protected final void showSendFailedDialog() {
        MessageItem msgItem = getMessageItem();
        if (msgItem == null) {
            Logger.debug("MessageListBaseItemView", "showSendFailedOperation messageItem is null, MessageID", getMessageID());
            return;
        }

        if (msgItem.isExpired()) {
            String expiredStr = ResourceUtil.getString(R.string.not_in_current_group_2);
            if (msgItem.isNotFriend()) {
                expiredStr = ResourceUtil.getString(R.string.not_friend);
            } else if (msgItem.isUserDeactivated()) {
                expiredStr = ResourceUtil.getString(R.string.user_deactivate);
            } else if (msgItem.isRobotDown()) {
                expiredStr = ResourceUtil.getString(R.string.send_failed_reason_robot_down);
            }

            DialogUtil.showConfirmDialog(getContext(), null,
                    TextUtils.concat(expiredStr,
                            ResourceUtil.getString(R.string.cannot_send_message)),
                    ResourceUtil.getString(R.string.delete),
                    ResourceUtil.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface innerDialog, int innerType) {
                            if (innerType == DialogInterface.BUTTON_POSITIVE) {
                                // Removes the message by local id with no further confirmation.
                                MessageManager.getInstance().removeMessage(conversationLocalId, messageLocalId);
                            }
                        }
                    });
            return;
        }
        final boolean uploadFailed = msgItem.isUploadFailed();
        final ActionSheetBuilder dialogBuilder = new ActionSheetBuilder();
        dialogBuilder.addItem(uploadFailed
                        ? ResourceUtil.getString(R.string.message_send_failed_operation_resend_and_upload)
                        : ResourceUtil.getString(R.string.message_send_failed_operation_resend),
                new Runnable() {
                    @Override
                    public void run() {
                        // resendMessage returns at once unless sendStatus is still 3 when the
                        // entry is picked.
                        resendMessage();
                    }
                });
        dialogBuilder.addItem(ResourceUtil.getString(R.string.delete),
                new Runnable() {
                    @Override
                    public void run() {
                        MessageManager.getInstance().removeMessage(conversationLocalId, messageLocalId);
                    }
                });

        DialogUtil.showMenuDialog(getContext(),
                uploadFailed ? ResourceUtil.getString(R.string.message_send_failed_operation_resend_title) : null,
                dialogBuilder.getItems(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogBuilder.runItem(which);
                    }
                });
    }

    private boolean isConversationApi() {
        return mUser != null && mUser.getInfo() != null && mUser.isConversationApi();
    }

    /**
     * Stores the ids every lookup keys on; the last argument goes into extraRemoteId. The
     * conversation type comes separately through setConvType.
     */
    public void setIds(long convLocalId, long convRemoteId, long messageLocalId, int subid, long remoteId, long bomType) {
        conversationLocalId = convLocalId;
        this.messageLocalId = messageLocalId;
        this.messageSubId = subid;
        this.mRemoteId = remoteId;
        this.extraRemoteId = bomType;
        this.conversationRemoteId = convRemoteId;
    }

    /**
     * These hooks are empty in the base class; rows that expose the matching menu entry override
     * them.
     */
    protected void onExtraAction() {
        // for sub-class
    }

    protected void onExtraAction2() {
        // for sub-class
    }

    protected void onForwardAction() {
        // for sub-class
    }

    protected boolean canForward() {
        return false;
    }

    protected void onPrimaryAction() {
        // for sub-class
    }

    /**
     * Only reports the copy press; subclasses that copy content do the work.
     */
    protected void doCopy() {
        Logger.debug("MessageListBaseItemView", "doCopy");
        SS.reportEvent(78502618, "copy_right_mouse", 1);
    }

    protected ResourceKey getResourceKey() {
        return null;
    }

    /**
     * Opens the calendar create page prefilled with the message text and, when the item has a
     * message id, to-do parameters. Conversation type 1 maps to the room kind, any other to
     * single. Every failure, including a missing conversation or item, is caught and nothing
     * opens.
     */
    protected void createTodoCalendar() {
        SS.reportEvent(78502618,
                "todo_right_mouse", 1);
        try {
            String todoSource = ConversationManager.getInstance().getConversation(conversationLocalId).getTodoSource();

            ToDoCreateFragment_ToDoCreateParam.ConvType convType;
            if (ConversationManager.getInstance().getConversation(conversationLocalId).getConversationType() == 1) {
                convType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Room;
            } else {
                convType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single;
            }

            CalendarCreateActivity_Params param = new CalendarCreateActivity_Params();
            param.switchPage = "calendar_create_page";
            param.fragmentParams = new CalendarCreateFragment_Params(null, false, new Date().getTime(), true,
                    getMessageItem().getContentText().toString(), 1);

            if (getMessageItem() != null && getMessageItem().getMessageID() != null) {
                param.todoParams = new ToDoCreateFragment_ToDoCreateParam(getMessageItem().getContentText().toString(),
                        getMessageItem().getMessageID().getRemoteId(), null, getMessageItem().getMessageID().getConversationLocalId(), -1L,
                        false, todoSource, convType, false);
            }
            IEnterprise.get().start_CalendarCreateActivity(
                    getContext(),
                    param);
        } catch (Throwable thr) {
        }
    }

    protected void onAddToBarClick() {
        postAddToBarEvent();
    }

    /**
     * Opens to-do creation: with the calendar enabled, the calendar screen on its to-do page;
     * otherwise the to-do confirm screen through an intent. Both use the message text, mRemoteId
     * and the same room or single mapping, and any failure is caught silently.
     */
    protected void createTodo() {
        SS.reportEvent(78502618,
                "todo_right_mouse", 1);
        try {
            String todoSource = ConversationManager.getInstance().getConversation(conversationLocalId).getTodoSource();

            if (ISetting.get().calendarEnabled()) {

                ToDoCreateFragment_ToDoCreateParam.ConvType convType;
                if (ConversationManager.getInstance().getConversation(conversationLocalId).getConversationType() == 1) {
                    convType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Room;
                } else {
                    convType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single;
                }

                CalendarCreateActivity_Params param = new CalendarCreateActivity_Params();
                param.switchPage = "todo_create_page";

                param.todoParams = new ToDoCreateFragment_ToDoCreateParam(getMessageItem().getContentText().toString(), mRemoteId,
                        null,
                        conversationLocalId, -1L,
                        false, todoSource,
                        convType, false);

                IEnterprise.get().start_CalendarCreateActivity(
                        getContext(),
                        param);
            } else {
                ToDoCreateParam.ConvType convType;
                if (ConversationManager.getInstance().getConversation(conversationLocalId).getConversationType() == 1) {
                    convType = ToDoCreateParam.ConvType.Conv_Room;
                } else {
                    convType = ToDoCreateParam.ConvType.Conv_Single;
                }
                ToDoCreateParam param = new ToDoCreateParam(getMessageItem().getContentText().toString(), mRemoteId,
                        null,
                        conversationLocalId, -1L,
                        false, todoSource, convType, false);
                Intent intent = IEnterprise.get().obtainIntent_ToDoConfirmActivity(getContext(), param);
                ResourceUtil.startActivitySafely(intent);
            }
        } catch (Throwable thr) {
        }
    }

    protected void onTodoCalendarClick() {
        createTodoCalendar();
    }

    protected void onTodoClick() {
        createTodo();
    }

    protected void onRemindClick() {
        // for sub-class
    }

    /**
     * Receives clicks from views other than the row, the click target and the avatar; the base
     * ignores them.
     */
    protected boolean onViewClick(View v) {
        return false;
    }

    protected void onContentClick() {
    }

    protected void onReceiptClick() {
    }

    /**
     * Posts action 1 through onMoreOperation, which targets this message when the row can show a
     * checkbox.
     */
    protected void onMoreClick() {
        onMoreOperation(true);
    }

    protected void onSelectClick() {
    }

    protected void onNewMeetingClick() {
        createMeeting();
    }

    /**
     * Opens meeting creation from this message; the conversation type is copied only when the
     * conversation is found, and the message text becomes the remark when present.
     */
    protected void createMeeting() {
        SS.EventReporter.report("cal_pressmsg_newmeeting");

        CreateMeetingActivity_Param param = new CreateMeetingActivity_Param();
        if (getConversationItem() != null) {
            param.conversationType = getConversationItem().getConversationType();
        }
        param.conversationId = conversationLocalId;
        param.conversationRemoteId = conversationRemoteId;

        param.fromType = 1;

        param.fromMessage = true;
        if (getMessageItem() != null && getMessageItem().getContentText() != null) {
            param.remark = getMessageItem().getContentText().toString();
        }

        Intent intent = IEnterprise.get().obtainIntent_GroupCreateMeetingActivity(param, getActivity());
        ResourceUtil.startActivity(getActivity(), intent);
    }


    /**
     * False for hidden messages; outgoing messages qualify only after sending succeeded.
     */
    protected boolean canShowCheckBox() {
        return !isMessageHidden() && (!(isOutgoing()) || isSendOk());
    }

    protected void onViewAnalyze() {
    }

    protected void onMessageExtra() {
    }

    protected void onMessageAction() {
    }

    protected void onVoicePlayModeClick() {
    }

    protected void onCustomAction() {
    }

    protected void onCopy() {
    }

    protected void onTranslateClick() {

    }

    protected void onTranslateOptionClick() {

    }

    protected void onExtraOptionClick() {

    }

    public void onQuoteClick() {
        postQuoteEvent();
    }

    protected void onForwardOptionClick() {

    }


    /**
     * Entry point for revoking from the menu. Returns early when the context is unavailable or the
     * item or its native message is missing. The branches run in order: an expiry tip only informs
     * and revokes nothing; otherwise a first-time notice is shown once for the conversation kind
     * and its positive button continues to confirmRevoke; otherwise confirmRevoke runs directly.
     */
    protected final void revokeMessage(
            final IRevokeMessageCallback revokeCallback
    ) {
        if (!ContextUtil.checkAvailable(getContext())) {
            return;
        }
        SS.reportEventNow(78503207, "recall_right_mouse", 1);

        // Fetched with the sub id directly, not through getMessageItem(), and captured for the
        // dialog callbacks below.
        final MessageItem messageItem = MessageManager.getInstance().getMessageItem(conversationLocalId, messageLocalId, messageSubId);
        if (messageItem == null || messageItem.getNativeMessage() == null) {
            Logger.warn("MessageListBaseItemView", "revoke");
            return;
        }
        // Because && short-circuits, each first-time flag is consumed only when its conversation
        // kind matches, so seeing one notice leaves the other flag untouched.
        final String revokeExpiredTips = getRevokeExpiredTips();
        if (!TextUtils.isEmpty(revokeExpiredTips)) {
            DialogUtil.showConfirmDialog(getContext(), null,
                    revokeExpiredTips,
                    ResourceUtil.getString(R.string.common_i_know),
                    null);
        } else if (isWechatConversation() && consumeFirstRevokeExternalTip()) {
            DialogUtil.showConfirmDialog(getContext(), null,
                    ResourceUtil.getString(R.string.first_revoke_wechat_confirm, DateFormatter.formatDuration(120)),
                    ResourceUtil.getString(R.string.revoke_available),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which != DialogInterface.BUTTON_POSITIVE) {
                                return;
                            }
                            confirmRevoke(messageItem, revokeCallback);
                        }
                    });
        } else if (!isWechatConversation() && consumeFirstRevokeTip()) {
            DialogUtil.showConfirmDialog(getContext(), null,
                    ResourceUtil.getString(R.string.first_revoke_confirm, DateFormatter.formatDuration(86400)),
                    ResourceUtil.getString(R.string.revoke_available),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which != DialogInterface.BUTTON_POSITIVE) {
                                return;
                            }
                            confirmRevoke(messageItem, revokeCallback);
                        }
                    });
        } else {
            confirmRevoke(messageItem, revokeCallback);
        }
    }

    /**
     * Builds the long-press action sheet. Offered types come from getMoreOperationTypes(); debug
     * builds add 1000, and offering 108 also offers 127. Entries are added in moreOperationOrder
     * order, each after its own can*() check, and choosing one runs its Runnable. When
     * isRightMouseEnabled is false, only debug builds go on.
     */
    protected void showMoreMenu() {
        if (!isRightMouseEnabled() && !BuildFlags.showDebugMenu) {
            return;
        }
        int[] moreOperationTypes = getMoreOperationTypes();
        int[] types = moreOperationTypes;
        // A null list ends here in normal builds; debug builds continue with an empty list so the
        // debug entry still appears.
        if (moreOperationTypes == null) {
            if (!BuildFlags.showDebugMenu) {
                return;
            }
            types = new int[0];
        }
        if (BuildFlags.showDebugMenu) {
            types = Ints.concat(types, new int[]{1000});
        }
        // 127 is considered only when 108 is offered; canAddToBar still decides whether it shows.
        if (Ints.contains(types, 108)) {
            types = Ints.concat(types, new int[]{127});
        }
        final ActionSheetBuilder menuBuilder = new ActionSheetBuilder();
        // Order comes from moreOperationOrder, so a type missing from that array is not shown even
        // when offered.
        for (int type : moreOperationOrder) {
            if (!Ints.contains(types, type)) {
                continue;
            }
            switch (type) {
                case 100:
                case 113:
                    // Types 100 and 113 share the copy handler and differ only in label.
                    menuBuilder.addItem(ResourceUtil.getString(type == 100 ? 2131824552 : 2131831773), new Runnable() {
                        @Override
                        public void run() {
                            onCopy();
                        }
                    });
                    break;
                case 101:
                    if (canCopy()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131827242), new Runnable() {
                            @Override
                            public void run() {
                                onForwardClicked();
                            }
                        });
                    }
                    break;
                case 102:
                    if (canFavorite()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131829754), new Runnable() {
                            @Override
                            public void run() {
                                onFavorite();
                            }
                        });
                    }
                    break;
                case 103:
                case 104:
                    if (canShowForwardOption()) {
                        menuBuilder.addItem(ResourceUtil.getString(type == 103 ? 2131831643 : 2131831659), new Runnable() {
                            @Override
                            public void run() {
                                onSelectClick();
                            }
                        });
                    }
                    break;
                case 105:
                    if (canRevoke()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131831752), new Runnable() {
                            @Override
                            public void run() {
                                onRevoke();
                            }
                        });
                    }
                    break;
                case 106:
                    if (canTranslate()) {
                        // The appearance is counted when the entry is added, before the user picks
                        // anything.
                        SS.countItem(SS.EmCountReportItem.TRANSLATE_MESSAGE_MENU_TRANSLATE_APPEAR, 1);
                        menuBuilder.addItem(ResourceUtil.getString(2131833164), new Runnable() {
                            @Override
                            public void run() {
                                onTranslateClick();
                            }
                        });
                    }
                    break;
                case 107:
                    if (canTranslate()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131830788), new Runnable() {
                            @Override
                            public void run() {
                                onTranslateOptionClick();
                            }
                        });
                    }
                    break;
                case 108:
                    if (canQuote()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131824038), new Runnable() {
                            @Override
                            public void run() {
                                onQuoteClick();
                            }
                        });
                    }
                    break;
                case 109:
                    if (canDelete()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131825339), new Runnable() {
                            @Override
                            public void run() {
                                onDelete();
                            }
                        });
                    }
                    break;
                case 110:
                    if (canRemind()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131825471), new Runnable() {
                            @Override
                            public void run() {
                                onRemindClick();
                            }
                        });
                    }
                    break;
                case 111:
                    if (canShowExtraEntry()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131823485), new Runnable() {
                            @Override
                            public void run() {
                                onExtraAction();
                            }
                        });
                    }
                    break;
                case 112:
                    if (canShowExtraOption()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131820746), new Runnable() {
                            @Override
                            public void run() {
                                onExtraAction2();
                            }
                        });
                    }
                    break;
                case 114:
                    if (canCreateTodo()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131833127), new Runnable() {
                            @Override
                            public void run() {
                                onTodoClick();
                            }
                        });
                    }
                    break;
                case 115:
                    if (canForwardOption()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131829113), new Runnable() {
                            @Override
                            public void run() {
                                onForwardOptionClick();
                            }
                        });
                    }
                    break;
                case 116:
                    menuBuilder.addItem(ResourceUtil.getString(2131833163), new Runnable() {
                        @Override
                        public void run() {
                            onMessageExtra();
                        }
                    });
                    break;
                case 117:
                case 119:
                    menuBuilder.addItem(ResourceUtil.getString(type == 117 ? 2131823624 : 2131832740), new Runnable() {
                        @Override
                        public void run() {
                            onMessageAction();
                        }
                    });
                    break;
                case 118:
                    // The label follows the current voice play mode setting.
                    menuBuilder.addItem(ResourceUtil.getString(ISetting.get().isVoicePlayReceiverMode() ? 2131833371 : 2131833369), new Runnable() {
                        @Override
                        public void run() {
                            onVoicePlayModeClick();
                        }
                    });
                    break;
                case 120:
                    if (canTranslate()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131833165), new Runnable() {
                            @Override
                            public void run() {
                                onExtraOptionClick();
                            }
                        });
                    }
                    break;
                case 121:
                    if (canOpenAction()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131830394), new Runnable() {
                            @Override
                            public void run() {
                                onPrimaryAction();
                            }
                        });
                    }
                    break;
                case 122:
                    menuBuilder.addItem(ResourceUtil.getString(2131829999), new Runnable() {
                        @Override
                        public void run() {
                            onViewAnalyze();
                        }
                    });
                    break;
                case 123:
                    if (isReceiptEnabled()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131829856), new Runnable() {
                            @Override
                            public void run() {
                                onReceiptClick();
                            }
                        });
                    }
                    break;
                case 124:
                    if (canForward()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131831146), new Runnable() {
                            @Override
                            public void run() {
                                SS.reportEvent(79505456, "message_forward_click", 1);
                                onForwardAction();
                            }
                        });
                    }
                    break;
                case 125:
                    if (canCreateTodo()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131823119), new Runnable() {
                            @Override
                            public void run() {
                                onTodoCalendarClick();
                            }
                        });
                    }
                    break;
                case 126:
                    menuBuilder.addItem(ResourceUtil.getString(2131825427), new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("MessageListBaseItemView", ResourceUtil.getString(2131825427));
                            onCustomAction();
                        }
                    });
                    break;
                case 127:
                    if (canAddToBar()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131820714), new Runnable() {
                            @Override
                            public void run() {
                                onAddToBarClick();
                            }
                        });
                    }
                    break;
                case 128:
                    if (canCreateMeeting()) {
                        menuBuilder.addItem(ResourceUtil.getString(2131829783), new Runnable() {
                            @Override
                            public void run() {
                                onNewMeetingClick();
                            }
                        });
                    }
                    break;
                case 999:
                    menuBuilder.addItem(ResourceUtil.getString(2131830395), new Runnable() {
                        @Override
                        public void run() {
                            onMoreClick();
                        }
                    });
                    break;
                case 1000:
                    menuBuilder.addItem(ResourceUtil.getString(2131825253), new Runnable() {
                        @Override
                        public void run() {
                            MessageItem messageItem = getMessageItem();
                            if (messageItem != null) {
                                messageItem.prepareDebugInfo();
                            }
                            showDebugInfo();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // The dialog is shown even when no entry passed its check.
        DialogUtil.showMenuDialog(getContext(), null, menuBuilder.getItems(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                menuBuilder.runItem(which);
            }
        });
    }

    /**
     * Only row types 0 and 5 offer the to-do entries (114 and 125); canCreateMeeting applies the
     * same rule to 128.
     */
    protected boolean canCreateTodo() {
        int type = getType();
        return type == 0 || type == 5;
    }

    protected boolean canCreateMeeting() {
        int type = getType();
        return type == 0 || type == 5;
    }

    protected boolean shouldFullWidth() {
        return false;
    }

    /** A row of a message the program itself shows (a merged record, a quote), not a user's bubble. */
    protected boolean isSystemType() {
        return false;
    }

    /** The padding around the row's content, in pixels. */
    protected int getContentPadding() {
        return 0;
    }

    /**
     * Continuous messages keep the avatar's space but make it INVISIBLE; the result of
     * ViewUtils.setVisibility is returned, and callers draw the avatar only when it is true.
     */
    private boolean shouldShowPhoto() {
        final PhotoImageView photoImageView = getPhotoImageView();
        return ViewUtils.setVisibility(photoImageView, isContinuousMessage() ? View.INVISIBLE : View.VISIBLE);
    }

    protected final boolean isLocationFirst() {
        return locationFirst;
    }

    protected final boolean isLocationLast() {
        return locationLast;
    }

    /**
     * Inflates the new-message separator stub only when it is first needed for showing, then
     * toggles it. Showing also creates the header and turns on its separator; hiding only touches
     * an existing header.
     */
    public void setNewMessagePivot(final boolean showNewMessage) {
        if (newMessagePivotView == null && showNewMessage) {
            final ViewStub stubView = (ViewStub) findViewById(R.id.new_message_seperator_stubview);
            if (stubView != null) {
                newMessagePivotView = stubView.inflate();
            }
        }
        ViewUtils.setVisibility(newMessagePivotView, showNewMessage ? View.VISIBLE : View.GONE);
        if (showNewMessage) {
            ViewUtils.show(getHeaderView(true));
            if (ViewUtils.isVisible(getHeaderView(false))) {
                getHeaderView(true).setNewMessageSeperatorVisible(true);
            }
        } else {
            if (getHeaderView(false) != null) {
                getHeaderView(false).setNewMessageSeperatorVisible(false);
            }
        }
    }

    private View newMessagePivotView;

    protected final View getContentView2() {
        return mContentView;
    }

    /**
     * Defaults to the content view; initView, onClick and onLongClick compare against this, so an
     * override must return the same view each time.
     */
    protected View getClickTarget() {
        return getContentView2();
    }

    /**
     * Routes an avatar tap. App senders open the sender profile. Conversation type 3 opens a menu
     * for two fixed remote ids or the announcement settings; type 4 does nothing. Any other type
     * checks in order: group robot detail, conversation-API user (nothing), special user (group
     * settings), VIP info, then, for messages not deleted, the self-conversation revoke event and
     * contact detail screens chosen by user kind. The first match wins.
     */
    protected void onAvatarClick() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversation(conversationLocalId);

        MessageItem messageItem = getMessageItem();
        // The sender comes from the item, not from senderId, and is 0 without an item.
        long msgSenderId = messageItem == null ? 0 : getMessageItem().getSenderId();

        if (ChatUtils.isAppSender(conversationLocalId, msgSenderId)) {
            BusinessUtils.openSenderProfile(getActivity(), msgSenderId, conversationLocalId);
            return;
        }

        switch (conversationType) {
            case 3:
                if (conversationItem != null) {
                    if (conversationItem.getRemoteId() == 10011L) {
                        CommonAppConvMenuActivity.start((Activity) getContext(), 10011L);
                    } else if (conversationItem.getRemoteId() == 10017L) {
                        CommonAppConvMenuActivity.start((Activity) getContext(), 10017L);
                    } else if (conversationItem.isAnnouncement()) {
                        AnnouncementSettingActivity.startWithConversationId(getContext(), conversationLocalId);
                    }
                }
                break;

            case 4:
                break;

            default:
                if (isGroupRobot2()) {
                    final GroupRobotDetailActivity.Param param = new GroupRobotDetailActivity.Param();
                    param.conversationId = conversationLocalId;
                    param.robotProfile = mUser.getRobotProfile();
                    GroupRobotDetailActivity.start(getContext(), param);
                    break;
                }
                if (isConversationApi()) {
                    break;
                }
                if (isSpecialUser()) {
                    ((Activity) getContext()).startActivityForResult(
                            GroupSettingActivity.createIntent(getContext(), conversationLocalId),
                            100);
                    break;
                }
                if (isVipUser()) {
                    VipMemberInfoActivity_Param param = new VipMemberInfoActivity_Param();
                    param.mUser = mUser;
                    param.sceneType = new UserSceneType(conversationLocalId);
                    param.userSeq = -1L;
                    VipMemberInfoActivity.start(getContext(), param);
                    break;
                }

                // Deleted messages open nothing.
                if (isNotRemovedMessage()) {
                    if (canRemoveAsSelf()) {
                        postRevokeEvent();
                        break;
                    }

                    final UserModel.ConversationInfo conversationInfo = UserModel.ConversationInfo.of(mUser);
                    // Only the report is skipped for virtual users; the profile still opens.
                    if (!conversationInfo.isVirtual()) {
                        SS.reportEvent(78502618, "enter_profile_conversation", 1);
                    }
                    // Colleagues open the plain contact detail.
                    if (IFriends.get().isWorkMate(mUser)) {
                        IContact.get().startByFriendType_ContactDetailActivity(getContext(),
                                mUser, 6, 127,
                                false, new UserSceneType(conversationLocalId));
                        break;
                    } else if (isInnerCustomerService()) {
                        // Inner customer service: when it is the current user's own service, the
                        // staff user is looked up by the item's service id and opened; otherwise
                        // the staff detail screen opens.
                        if (isSelfInnerCustomerService()) {
                            IContact.get().startByFriendType_ContactDetailActivity(
                                    getContext(),
                                    InnerCustomerServiceManager.getInstance().getStaff(getMessageItem() == null ? 0 : getMessageItem().getCustomerServiceId(), false).getUser(),
                                    102,
                                    127,
                                    false,
                                    new UserSceneType(conversationLocalId));
                            break;
                        } else {
                            IContact.get().startForResultInnerCustomerServiceStaffDetailActivity(getContext(),
                                    127,
                                    mUser);
                            break;
                        }
                    } else if (isExternalCustomerService()) {
                        // External customer service: outgoing messages open the server detail;
                        // incoming ones open the customer detail only when the conversation is
                        // found and param.mFwId is positive.
                        if (isOutgoing()) {
                            IContact.get().startExternalCustomerServiceServerDetailActivity(getContext(),
                                    mUser, new UserSceneType(conversationLocalId));
                            break;
                        } else {
                            final ConversationItem convItem = getConversationItem();
                            if (convItem != null) {
                                final ExternalCustomerServiceCustomerDetailActivity_Param param = new ExternalCustomerServiceCustomerDetailActivity_Param(
                                        convItem.getName(),
                                        convItem.getRemoteId(),
                                        convItem.getCustomerId(),
                                        IConversation.get().getUserPhotoUrlWithoutUpdate(convItem.getRemoteId(),
                                                new UserSceneType(11, 0L))
                                );
                                if (param.mFwId > 0) {
                                    param.flagged = UserModel.ConversationInfo.isFemale(mUser);
                                    IContact.get().startExternalCustomerServiceCustomerDetailActivity(
                                            getContext(), param
                                    );
                                }
                            }
                            break;
                        }
                    }


                    final ConversationItem boundConversation = getConversationItem();
                    // External groups open the external detail when the sender is from another
                    // corp or is the current user; external single chats do so when senderId is
                    // the current user. The detail class follows the conversation kind.
                    if (boundConversation != null && boundConversation.isExternalGroup() && (!UserModel.ConversationInfo.isSameCorp(mUser)
                                    || UserModel.ConversationInfo.isSelf(mUser))
                            || boundConversation != null && boundConversation.isExternalSingle() && UserModel.ConversationInfo.isSelf(senderId)) {
                        final ContactDetailActivity_Params params = new ContactDetailActivity_Params();
                        params.conversationId = conversationLocalId;
                        params.showChatBtn = false;
                        final Class detailActivityClazz;
                        if (boundConversation.isExternalGroup()) {
                            detailActivityClazz = IContact.get().getClassExternalGroupContactDetailActivity();
                        } else {
                            detailActivityClazz = IContact.get().getClassExternalContactDetailActivity();
                        }
                        IContact.get().startByFriendType_ContactDetailActivity(getContext(),
                                mUser, new FriendAddType(102),
                                127,
                                detailActivityClazz,
                                new UserSceneType(conversationLocalId),
                                params);
                        break;
                    } else if (mUser != null && mUser.isWeixinXidUser()) {
                        IContact.get().start_ExternalWechatContactFromConversationDetailActivity(
                                getContext(), mUser,
                                104,
                                new UserSceneType(conversationLocalId)
                        );
                        break;
                    }
                    // Fallback for everyone else: the contact detail without a chat button.
                    final ContactDetailActivity_Params params = new ContactDetailActivity_Params();
                    {
                        params.conversationId = conversationLocalId;
                        params.showChatBtn = false;
                    }
                    IContact.get().startByFriendType_ContactDetailActivity(
                            getContext(), mUser,
                            new FriendAddType(102),
                            127,
                            null,
                            new UserSceneType(conversationLocalId), params);
                }
                break;
        }

    }

    /**
     * Titles show only on incoming rows that use the base layout.
     */
    protected boolean isTitleShown() {
        return !isOutgoing() && getLayoutRes() == ViewIds.baseLayoutRes;
    }

    /**
     * Inflates the header stub on the first autoCreate call, and any autoCreate call also makes it
     * visible. With false it returns the existing view or null and changes nothing.
     */
    protected final MessageListItemHeaderView getHeaderView(final boolean autoCreate) {
        if (headerView == null && autoCreate) {
            headerView = (MessageListItemHeaderView) ViewUtils.inflateStub(this, R.id.secondaryHeaderStubViewId, ViewIds.headerViewId);
        }
        if (autoCreate) {
            ViewUtils.show(headerView);
        }
        return headerView;
    }

    /**
     * Only mentionedUsers is kept, as extraFlag, which canRevoke reads.
     */
    public void setExtraState(int contentType, CharSequence text, boolean mentionedUsers, boolean isForwarded, CharSequence urlDetected, int readStateFlag, Message msgForward, boolean mentionAll, int statusFlag, long timeout, boolean isSound, int statusFlag2, boolean isGif, boolean isSentByYou, boolean isVipSender) {
        this.extraFlag = mentionedUsers;
    }

    /**
     * Same lazy pattern as getHeaderView: autoCreate inflates once and shows, false returns what
     * exists.
     */
    protected final MessageCommonStateView getStatusView(final boolean autoCreate) {
        if (statusView == null && autoCreate) {
            statusView = (MessageCommonStateView) ViewUtils.inflateStub(this, R.id.secondaryStatusStubViewId, ViewIds.statusViewId);
        }
        if (autoCreate) {
            ViewUtils.show(statusView);
        }
        return statusView;
    }

    /**
     * Unlike the header and status getters, creating the bottom bar does not show it; setSourceApp
     * shows it through ViewUtils.setVisible.
     */
    protected final MessageListItemViewBottomBar getBottomBar2(final boolean autoCreate) {
        if (bottomBar == null && autoCreate) {
            bottomBar = (MessageListItemViewBottomBar) ViewUtils.inflateStub(this, R.id.secondaryBottomBarStubViewId, R.id.secondaryBottomBarViewId);
        }
        return bottomBar;
    }

    /**
     * Fills the bottom bar by priority: a source app with an icon url loads that icon; then two
     * fixed app ids get a built-in icon and label; then, if shouldShowSourceAppIcon allows, push
     * ids 65537 and 65538 get another built-in label; otherwise the bar is hidden. Each branch
     * also needs ViewUtils.setVisible on the bar to return true, else the next branch is tried.
     */
    public void setSourceApp(ExtraSourceApp sourceApp, long configIdPushId) {
        String appId = sourceApp == null ? "" : sourceApp.appid;
        if (sourceApp != null && !TextUtils.isEmpty(sourceApp.iconurl)
                && ViewUtils.setVisible(getBottomBar2(true), true)) {
            final long localId = messageLocalId;
            BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadDrawable(sourceApp.iconurl, 3, null, new ImageLoadCallback() {
                @Override
                public void onCallBack(Object resource, int resId, BitmapDrawable bitmapDrawable) {
                    // The row may be rebound before the image arrives; the captured localId drops
                    // a result meant for another message, and a null drawable is ignored.
                    if (localId != messageLocalId || bitmapDrawable == null) {
                        return;
                    }
                    getBottomBar2(true).setContent(bitmapDrawable, sourceApp.name);
                }
            });
            if (bitmapDrawable != null) {
                // A drawable returned at once is wrapped in a new BitmapDrawable over the same
                // bitmap before use.
                bitmapDrawable = new BitmapDrawable(bitmapDrawable.getBitmap());
            }
            // Set right away with the immediate icon or null, then again by the callback once the
            // icon loads.
            getBottomBar2(true).setContent(bitmapDrawable, sourceApp.name);
        } else if (TextUtils.equals(appId, "YOUR_APP_ID_1") && ViewUtils.setVisible(getBottomBar2(true), true)) {
            getBottomBar2(true).setContent(R.drawable.task_card_icon, ResourceUtil.getString(R.string.task_and_approve));
        } else if (TextUtils.equals(appId, "YOUR_APP_ID_2") && ViewUtils.setVisible(getBottomBar2(true), true)) {
            getBottomBar2(true).setContent(R.drawable.task_card_icon, ResourceUtil.getString(R.string.work_transfer));
        } else if (shouldShowSourceAppIcon() && (65538L == configIdPushId || 65537L == configIdPushId) && ViewUtils.setVisible(getBottomBar2(true), true)) {
            getBottomBar2(true).setContent(R.drawable.s_icon_mini_app, ResourceUtil.getString(R.string.workwx_kaa));
        } else {
            hideBottomBar();
        }

    }

    public void setExtraContentType(int extraContentType) {
        this.extraContentType = extraContentType;
    }

    protected void hideBottomBar() {
        ViewUtils.hide(getBottomBar2(false));
    }

    /**
     * The same instance is a no-op; any other user, null included, replaces mUser.
     */
    public void setUser(User user) {
        if (mUser == user) {
            return;
        }
        mUser = user;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setConvType(int convType) {
        conversationType = convType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDisplayedMessage(Collection<Long> set) {
        this.displayedMessages = set;
    }

    /**
     * Maps by position: the first argument goes to isLast, the second to locationFirst, the third
     * to locationLast.
     */
    public void setLocationState(boolean curMsgIsSingle
            , boolean nxtMsgIsSystem
            , boolean preTMsgIstSystem) {
        isLast = curMsgIsSingle;
        locationFirst = nxtMsgIsSystem;
        locationLast = preTMsgIstSystem;
    }

    public void setRelatedConversationState(boolean relatedConversation) {
        this.relatedConversation = relatedConversation;
    }

    /**
     * Also drops any click listener on an existing status view, so a later setCommonStatus(3) or
     * setSendFailedState must set it again.
     */
    public void setStatus(int status) {
        sendStatus = status;
        if (getStatusView(false) != null) {
            getStatusView(false).setOnClickListener(null);
        }
    }

    /**
     * Keeps hasClickListener in step, so a row-level listener makes the row consume touches
     * through consumesTouch.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        hasClickListener = listener != null;
        super.setOnClickListener(listener);

    }

    /**
     * A non-empty time creates and shows the header; an empty one only passes through to an
     * existing header and never creates it.
     */
    public void setTime(String timestr) {
        if (TextUtils.isEmpty(timestr)) {
            if (getHeaderView(false) != null) {
                getHeaderView(false).setTimeDescription(timestr);
            }
        } else {
            ViewUtils.show(getHeaderView(true));
            if (ViewUtils.isVisible(getHeaderView(false))) {
                getHeaderView(true).setTimeDescription(timestr);
            }
        }
    }

    public void setTime(long sendTime1, long receiveTime1) {
        sendTime = sendTime1;
        receiveTime = receiveTime1;
    }

    public void setMessageSavedDataDelegate(SavedDataDelegate delegate) {
        savedDataDelegate = delegate;
    }

    /**
     * Stored under messageLocalId, so the data follows the message when the row is reused.
     */
    final void setSavedData(Object object) {
        savedDataDelegate.putSavedData(messageLocalId, object);
    }

    final Object getSavedData() {
        return savedDataDelegate.getSavedData(messageLocalId);
    }

    /**
     * Both title getters look up the same id; each caches the view only when it has the expected
     * class and otherwise returns null.
     */
    protected final MiddleEllipsizeTextView getNewTitleView() {
        if (newTitleView == null) {
            final View stubView = findViewById(ViewIds.titleViewId);
            if (stubView instanceof MiddleEllipsizeTextView) {
                newTitleView = (MiddleEllipsizeTextView) stubView;
            }
        }
        return newTitleView;
    }

    protected final TextView getTitleView() {
        if (mTitleView == null) {
            final View stubView = findViewById(ViewIds.titleViewId);

            if (stubView instanceof TextView) {
                mTitleView = (TextView) stubView;
            }
        }
        return mTitleView;
    }

    /**
     * Hidden when titles are not shown or the title is empty. A null postfix becomes empty, and a
     * positive color resource recolors it.
     */
    public void setTitle(
            final CharSequence title,
            final CharSequence postfix,
            final boolean postfixIsHint,
            final int postfixColorRes
    ) {
        if (!isTitleShown() || TextUtils.isEmpty(title)) {
            ViewUtils.hide(getNewTitleView());
            return;
        }
        if (ViewUtils.setVisible(getNewTitleView(), true)) {
            getNewTitleView().setText(title, StringUtil.nullToEmpty(postfix), postfixIsHint);
            if (postfixColorRes > 0) {
                getNewTitleView().setRightTextColor(ResourceUtil.getColor(postfixColorRes));
            }
        }
    }


    /**
     * Same rules as the four-argument setTitle, applied to the plain TextView title.
     */
    public void setTitle(final CharSequence title) {
        if (!isTitleShown() || TextUtils.isEmpty(title)) {
            ViewUtils.hide(getTitleView());
            return;
        }
        if (ViewUtils.setVisible(getTitleView(), true)) {
            getTitleView().setText(title);
        }
    }

    /**
     * Draws a resource avatar only when the avatar is shown and resId is positive; otherwise it
     * just removes the avatar's click listener.
     */
    @Override
    public void setImageResource(int resId) {
        Logger.verbose("MessageListBaseItemView", "setImageResource()");
        if (shouldShowPhoto() && resId > 0) {
            getPhotoImageView().setRoundedCornerMode(true, cornerRadius);
            getPhotoImageView().setImageResource(resId);
        } else {
            if (getPhotoImageView() != null) {
                getPhotoImageView().setOnClickListener(null);
            }
        }
    }

    /**
     * Sets up a shown avatar: full alpha, rounded corners, click and long-click listeners from
     * canClickAvatar and canLongClickAvatar, and the image, with a fixed placeholder for group
     * robots and a dimension below 1 replaced by the default placeholder. A hidden avatar loses
     * both listeners.
     */
    public void setPhotoImage(String url, int dimension, final boolean dimPhoto) {
        if (shouldShowPhoto()) {
            getPhotoImageView().setCustomAlpha(1.000f);
            getPhotoImageView().setRoundedCornerMode(true, cornerRadius);
            if (canClickAvatar()) {
                getPhotoImageView().setOnClickListener(this);
                getPhotoImageView().setDefaultClickedMask(true);
            } else {
                getPhotoImageView().setOnClickListener(null);
                getPhotoImageView().setDefaultClickedMask(false);
            }
            if (canLongClickAvatar()) {
                getPhotoImageView().setOnLongClickListener(this);
            } else {
                getPhotoImageView().setOnLongClickListener(null);
            }
            // App conversations whose url contains a slash pass a third argument, true, to
            // setContact.
            if (ConversationItem.isAppConversationType(conversationType)
                    && StringUtil.contains(url, "/")) {
                getPhotoImageView().setContact(url, dimension < 1 ? PhotoImageView.DEFAULT_PLACEHOLDER : dimension, true);
            } else if (User.isGroupRobot(getUserId())) {
                getPhotoImageView().setContact(url, 2131235779);
            } else {
                getPhotoImageView().setContact(url, dimension < 1 ? PhotoImageView.DEFAULT_PLACEHOLDER : dimension);
            }
        } else {
            if (getPhotoImageView() != null) {
                getPhotoImageView().setOnClickListener(null);
                getPhotoImageView().setOnLongClickListener(null);
            }
        }

        // Alpha is set last and wins: 0.4 when dimmed, else 1.0, and 0.5 for a group robot whose
        // profile is closed, even when dimmed.
        if (getPhotoImageView() != null) {
            getPhotoImageView().setCustomAlpha(dimPhoto ? 0.400f : 1.000f);
            if (User.isGroupRobot(getUserId())) {
                if (mUser != null && mUser.getRobotProfile() != null && mUser.getRobotProfile().bClose) {
                    getPhotoImageView().setCustomAlpha(0.500f);
                }
            }
        }
    }

    /**
     * Continuous only when the item says so and the second value of its continuous info is
     * positive; a missing item counts as not continuous.
     */
    protected final boolean isContinuousMessage() {
        final MessageItem messageItem = getMessageItem();
        return messageItem != null && messageItem.isContinuous()
                && ((Integer) messageItem.getContinuousInfo().second) > 0;
    }

    public final PhotoImageView getPhotoImageView() {
        if (photoImageView == null && !photoLookedUp) {
            photoImageView = (PhotoImageView) findViewById(ViewIds.photoViewId);
            photoLookedUp = true;
        }
        return photoImageView;
    }

    /**
     * Applies only while the title view is visible, so call it after setTitle.
     */
    public void setTitleSuffixIcon(int iconResId) {
        if (ViewUtils.isVisible(getNewTitleView())) {
            getNewTitleView().setRightRightDrawable(iconResId);
        }
    }

    /**
     * Same lazy pattern as getHeaderView: autoCreate inflates once and shows, false returns what
     * exists.
     */
    protected final CommonListCheckBox getCheckBox(final boolean autoCreate) {
        if (checkBox == null && autoCreate) {
            checkBox = (CommonListCheckBox) ViewUtils.inflateStub(this, R.id.checkBoxStubViewId, R.id.checkBoxViewId);
        }
        if (autoCreate) {
            ViewUtils.show(checkBox);
        }
        return checkBox;
    }

    /**
     * Also stores the send status, which canShowCheckBox reads. In edit mode, rows that allow it
     * show the checkbox and become their own click listener; otherwise the checkbox is hidden and
     * the row listener removed, which also clears hasClickListener.
     */
    public final void setEditMode(final boolean isEdit, int status) {
        editMode = isEdit;
        sendStatus = status;
        if (canShowCheckBox() && editMode) {
            ViewUtils.show(getCheckBox(true));
            setOnClickListener(this);
        } else {
            ViewUtils.hide(getCheckBox(false));
            setOnClickListener(null);
        }
    }

    /**
     * Changes consumesTouch and the long-click check at once, but not the listeners wired in
     * initView.
     */
    public void setEnableLongClick(boolean enable) {
        longClickEnabled = enable;
    }

    /**
     * Taking the event when consumesTouch holds keeps it from reaching the content or avatar.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return consumesTouch() || super.onInterceptTouchEvent(event);
    }

    /**
     * The content or right-space view opens the menu when long clicks are enabled; the avatar
     * mentions the sender and counts as consumed. A consumed press resets the shared TouchState.
     */
    @Override
    public boolean onLongClick(View v) {
        final String pageTag = this.getClass().getSimpleName();
        boolean consumed = false;
        Logger.debug("MessageListBaseItemView", pageTag, "onLongClick");
        // Debug builds set the item's own message on it again before handling the press.
        if (DebugFlags.isDebug()) {
            final MessageItem messageItem = getMessageItem();
            if (messageItem != null) {
                messageItem.setMessage(messageItem.getMessage());
            }
        }
        if (getClickTarget() == v || ViewIds.rightSpaceViewId == v.getId()) {
            if (isLongClickEnabled()) {
                consumed = onItemLongClick();
            }
        } else if (v.getId() == ViewIds.photoViewId) {
            atUser();
            consumed = true;
        }

        if (consumed) {
            final TouchState touchState = TouchState.holder.getReference().get();
            if (touchState != null) {
                touchState.reset();
            }
        }
        return consumed;
    }

    /**
     * super.onTouchEvent runs as an argument of the log call, so removing the log line would also
     * drop the superclass handling; the return value comes only from consumesTouch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.verbose("MessageListBaseItemView", "onTouchEvent", super.onTouchEvent(event), event.getAction() & MotionEvent.ACTION_MASK);
        return consumesTouch();
    }

    /**
     * Full width when shouldFullWidth is true, else wrap content; a content view without layout
     * params gets new list params first.
     */
    protected final void adjustContentWidth() {
        if (getContentView2() != null) {
            ViewGroup.LayoutParams contentLayoutParams = getContentView2().getLayoutParams();
            if (contentLayoutParams == null) {
                contentLayoutParams = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
            }
            if (shouldFullWidth()) {
                contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                contentLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            getContentView2().setLayoutParams(contentLayoutParams);
        }
    }

    /**
     * true posts action 1, false posts action 0.
     */
    protected final void onMoreOperation(boolean operation) {
        SS.reportEvent(78502618, "more_right_mouse", 1);
        postMoreOperation(operation ? 1 : 0);
    }

    /**
     * Default offered types: 109 (delete) and 999 (more), the entries whose handlers are onDelete
     * and onMoreClick.
     */
    public int[] getMoreOperationTypes() {
        return new int[]{109, 999};
    }

    protected void reportCollectClick() {

        SS.reportEvent(78502618, "collect_right_mouse", 1);
    }

    /**
     * Reports and adds this message to favorites; the context must be an Activity for the cast.
     */
    protected void collectMessage() {
        SS.reportEvent(78502618, "collect_right_mouse", 1);
        ICollectionFile.get().addSingleFavoriteItem(conversationLocalId, messageLocalId, messageSubId, (Activity) getContext());
    }

    /**
     * The customer-service checks read the item and answer false without one.
     */
    protected final boolean isExternalCustomerService() {
        final MessageItem messageItem = getMessageItem();
        return messageItem != null && messageItem.isExternalCustomerService();
    }

    protected final boolean isInnerCustomerService() {
        final MessageItem messageItem = getMessageItem();
        return messageItem != null && messageItem.isInnerCustomerService();
    }

    protected final boolean isSelfInnerCustomerService() {
        final MessageItem messageItem = getMessageItem();
        return messageItem != null && messageItem.isSelfInnerCustomerService();
    }

    /**
     * Only logs in the base class.
     */
    public void setVoiceUnRead(boolean voiceUnRead) {
        Logger.verbose("MessageListBaseItemView", "setVoiceUnRead", voiceUnRead);
    }

    /** Flags a row type sets on itself (256: links in the content are clickable). */
    private int itemFlags;

    /**
     * Flags are ORed in and accumulate; nothing in this class clears them.
     */
    protected void addItemFlag(int flag) {
        itemFlags |= flag;
    }

}
