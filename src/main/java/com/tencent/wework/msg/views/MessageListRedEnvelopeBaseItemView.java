/*
 * Shows a red-envelope chat message in a message list and turns a tap on it into a server call
 * whose result picks the next screen. Binding a message fills the RedEnvelopeItemView, registers
 * the view for item-operation events and starts the highlight animation; layout passes and
 * matching events start that animation again. A debounced tap runs openRedEnvelope, which either
 * grabs the envelope or only queries its details, shows progress while the call runs, and in the
 * callback uses shouldOpenCollector to choose between the collector screen and a detail screen.
 * Failure codes in either callback lead to dialogs or a toast, and two of those dialogs can start
 * an account-binding flow.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopeGrabCallBack;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.statistics.SS;

import unnamed.TpfEventListener;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.RedEnvelopeItemView;

/**
 * Base for red-envelope message rows, extended by concrete row types. It handles click, long
 * click, the highlight target and event handling for the envelope content, and implements
 * TpfEventListener so it can be registered with the event center.
 */
public abstract class MessageListRedEnvelopeBaseItemView extends MessageListCommonItemView implements TpfEventListener {
    /**
     * The only topic this view subscribes to in bindConversationItem; onTPFEvent compares against
     * the same literal.
     */
    private static final String[] TOPICS = {"event_topic_message_item_operation"};
    /**
     * Time of the last accepted tap in milliseconds. The start value of -1 makes the first tap
     * always pass the one-second check, because the difference from -1 is at least 1000 for any
     * current clock value.
     */
    private long mLastClickTime = -1;
    /**
     * Filled by getRedEnveItemView on first use and reused afterwards, including across rebinds of
     * the same view.
     */
    private RedEnvelopeItemView redEnvelopeItemView;

    MessageListRedEnvelopeBaseItemView(Context context) {
        super(context);
    }

    /**
     * Decides whether the result opens the collector screen (true) or a detail screen (false).
     * Type 1 sent by the current account always gives false. Otherwise the status decides: 2 is
     * always true; 8 or 9 is true only for type 3 when the last flag is false; 3 and 4 are true
     * for that same type-3 case and otherwise only if not yet grabbed; 5 and 10 are true only if
     * not grabbed; 6 is false only when the owner sent a non-type-3 envelope. Callers pass, as the
     * last flag, whether the current vid is in the message's tovidlist.
     */
    private boolean shouldOpenCollector(int redEnvelopeType, int subRedEnvelopeType, int status, boolean isGrabed, boolean isOwner, boolean isToSinglePerson) {
        Logger.d("MessageListRedEnvelopeBaseItemView", Integer.valueOf(redEnvelopeType), Integer.valueOf(subRedEnvelopeType), Integer.valueOf(status), Boolean.valueOf(isGrabed), Boolean.valueOf(isOwner));
        if (redEnvelopeType == 1 && isOwner) {
            return false;
        }
        // Example: type 3, status 8, with the user not in tovidlist gives true. The same envelope
        // gives false when the user is listed, and any other type with status 8 also gives false.
        if (status == 8 || status == 9) {
            if (redEnvelopeType == 3 && !isToSinglePerson) {
                return true;
            }
            return false;
        } else if (status == 2) {
            return true;
        } else {
            if (status == 10) {
                if (isGrabed) {
                    return false;
                }
                return true;
            } else if (status == 3) {
                if (redEnvelopeType == 3 && !isToSinglePerson) {
                    return true;
                }
                if (isGrabed) {
                    return false;
                }
                return true;
            } else if (status == 4) {
                if (redEnvelopeType == 3 && !isToSinglePerson) {
                    return true;
                }
                if (isGrabed) {
                    return false;
                }
                return true;
            } else if (status == 5) {
                if (isGrabed) {
                    return false;
                }
                return true;
            } else if (status != 6) {
                return false;
            } else {
                // Status 6: a type-3 envelope opens the collector even for its sender; other types
                // open it only for people who did not send it.
                if (isOwner && redEnvelopeType != 3) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Starts the enterprise bind flow with this view's context and reports the outcome as a toast:
     * errorCode 0 shows one message and any other code shows another. It is reached only from the
     * positive button of two error dialogs in the request callbacks.
     */
    private void bindWeixin() {
        IEnterpriseMgr$_CC.get().doBindWeixin(getContext(), false, new ILoginCallback() {

            @Override
            public void onLogin(int errorCode, int extra1, int extra2) {
                if (errorCode == 0) {
                    ToastUtil.showToast(2131822820, 2);
                } else {
                    ToastUtil.showToast(2131822706, 2);
                }
            }
        });
    }

    /**
     * Resolves the content view lazily. It first looks up the view by id inside this row; if that
     * id is absent, it casts the view returned by getContentView2. The result is kept in
     * redEnvelopeItemView, so the lookup runs once per view instance. If both steps give null, the
     * field stays null and the next call tries again.
     */
    private RedEnvelopeItemView getRedEnveItemView() {
        if (this.redEnvelopeItemView == null) {
            this.redEnvelopeItemView = (RedEnvelopeItemView) findViewById(2131301722);
            if (this.redEnvelopeItemView == null) {
                this.redEnvelopeItemView = (RedEnvelopeItemView) getContentView2();
            }
        }
        return this.redEnvelopeItemView;
    }

    /**
     * Shows or hides progress only when the view's context is a SuperActivity. In any other
     * context both calls do nothing, and the request still runs without visible progress.
     * openRedEnvelope turns progress on before each request, and both callbacks turn it off first,
     * before checking the outcome.
     */
    private void setProgressVisible(boolean visible) {
        Context context = getContext();
        if (context instanceof SuperActivity) {
            SuperActivity superActivity = (SuperActivity) context;
            if (visible) {
                superActivity.showProgress(ResourceUtil.getString(2131829421));
            } else {
                superActivity.dismissProgress();
            }
        }
    }

    /**
     * Binding order: the superclass binds first; then the content is set using conversationLocalId
     * as read after that call; then the message manager is told the remote id was bound. After
     * that the view registers for TOPICS, which lets onTPFEvent receive highlight requests, and
     * the highlight animation starts.
     */
    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        setRedEnvelopeMessage(messageItem.getHongBaoContent(), new UserSceneType(this.conversationLocalId), messageItem.isMessageNotMarkRead());
        Logger.d("MessageListRedEnvelopeBaseItemView", "isMessageNotMarkRead", Boolean.valueOf(messageItem.isMessageNotMarkRead()));
        MessageManager.getInstance().onMessageBound(messageItem.getRemoteId());
        ResourceUtil.getEventCenter().register(this, TOPICS);
        startHighlightAnimation(true);
    }

    /**
     * Returns true unconditionally; no message state disables clicks here.
     */
    @Override
    protected boolean isClickEnabled() {
        return true;
    }

    /**
     * Uses the cached envelope content view from getRedEnveItemView as the click target.
     */
    @Override
    protected View getClickTarget() {
        return (View) getRedEnveItemView();
    }

    /**
     * Picks the first visible view of three candidates: the bubble view, then the container view,
     * then the superclass default. Each getter is called with false, and called again to return
     * the view, so the visibility check and the returned view come from separate calls.
     */
    @Override
    protected View getHighlightView() {
        return ViewUtils.isVisible(getRedEnveItemView().getBubbleView(false)) ? getRedEnveItemView().getBubbleView(false) : ViewUtils.isVisible(getRedEnveItemView().getContainerView(false)) ? getRedEnveItemView().getContainerView(false) : super.getHighlightView();
    }

    /**
     * Returns a new two-element array of operation codes, 109 then 108, on every call.
     */
    @Override
    public int[] getMoreOperationTypes() {
        return new int[]{109, 108};
    }

    /**
     * Entry point for a tap. It needs a bound message with envelope content; without one it logs
     * and returns. Rows in an inner customer-service conversation get only an informational
     * dialog. Otherwise it reads the id, ticket, type and vid ticket from the envelope content and
     * sends either a grab request or a detail query. The two callbacks handle results in the same
     * overall way.
     */
    public void openRedEnvelope() {
        MessageItem messageItem = getMessageItem();
        if (messageItem == null || messageItem.getHongBaoContent() == null) {
            Logger.d("MessageListRedEnvelopeBaseItemView", "get messageItem error");
            return;
        }
        // A conversation that cannot be found is treated like a normal one; only a non-null inner
        // customer-service conversation takes the dialog branch at the end.
        ConversationItem conversationItem = ConversationManager.getInstance().getConversation(messageItem.getConversationID());
        if (conversationItem == null || !conversationItem.isInnerCustomerService()) {
            // Progress is shown before the recipient check, so both request paths start with it
            // visible.
            setProgressVisible(true);
            String hongbaoId = messageItem.getHongBaoContent().hongbaoid;
            final String hbTicket = StringUtil.asString(messageItem.getHongBaoContent().hbticket);
            final int hongbaoType = messageItem.getHongBaoContent().hongbaotype;
            final int vidTicket = messageItem.getHongBaoContent().vidticket;
            boolean isInToList = false;
            // isInToList becomes true when the current account's vid equals any entry of
            // tovidlist; a null list leaves it false. Example: tovidlist {5, 9} with current vid 9
            // stops at index 1 with true.
            if (messageItem.getHongBaoContent().tovidlist != null) {
                int index = 0;
                while (true) {
                    if (index >= messageItem.getHongBaoContent().tovidlist.length) {
                        break;
                    } else if (messageItem.getHongBaoContent().tovidlist[index] == MK.service(IAccount.class).getVid()) {
                        isInToList = true;
                        break;
                    } else {
                        index++;
                    }
                }
            }
            // Type 3 envelopes not addressed to the current user are only queried, never grabbed
            if (hongbaoType != 3 || isInToList) {
                Logger.d("MessageListRedEnvelopeBaseItemView", "grab redEnvelope ", hongbaoId, Integer.valueOf(messageItem.getHongBaoContent().hongbaotype), hbTicket);
                // The request runs asynchronously; all result handling happens later in onResult,
                // using the messageItem captured here, not whatever message the view shows by
                // then.
                RedEnvelopesService.getService().grabHongBao(hongbaoId, hbTicket, vidTicket, new IRedEnvelopeGrabCallBack() {

                    @Override
                    public void onResult(boolean success, int errorCode, RedEnvelopesGrabHongBaoResult redEnvelopesGrabHongBaoResult) {
                        boolean isGrabed;
                        Logger.d("MessageListRedEnvelopeBaseItemView", "grab HongBao result", Boolean.valueOf(success), Integer.valueOf(errorCode));
                        // Progress is dismissed before any branch, so every outcome, success or
                        // failure, clears it.
                        MessageListRedEnvelopeBaseItemView.this.setProgressVisible(false);
                        // Success needs all four conditions: the success flag, a non-null result,
                        // non-null info and errorCode 0. If any one is missing, control goes down
                        // the error-code chain instead.
                        if (success && redEnvelopesGrabHongBaoResult != null && redEnvelopesGrabHongBaoResult.getInfo() != null && errorCode == 0) {
                            int resultType = redEnvelopesGrabHongBaoResult.getInfo().hongbaotype;
                            int subType = redEnvelopesGrabHongBaoResult.getInfo().subhongbaotype;
                            int status = redEnvelopesGrabHongBaoResult.getInfo().status;
                            // isOwner compares the sender vid from the server result with the
                            // current account's vid.
                            boolean isOwner = redEnvelopesGrabHongBaoResult.getInfo().sendervid == MK.service(IAccount.class).getVid();
                            boolean isReceiver = false;
                            // isGrabed becomes true when any entry of the receive list has the
                            // current vid; a null list means false. Example: list vids {3, 7, 7}
                            // with current vid 7 sets true at index 1, and later entries leave it
                            // true.
                            if (redEnvelopesGrabHongBaoResult.getReceiveInfoList() != null) {
                                int index = 0;
                                isGrabed = false;
                                while (index < redEnvelopesGrabHongBaoResult.getReceiveInfoList().length) {
                                    long vid = redEnvelopesGrabHongBaoResult.getReceiveInfoList()[index].getInfo().vid;
                                    if (!isGrabed && vid == MK.service(IAccount.class).getVid()) {
                                        isGrabed = true;
                                    }
                                    index++;
                                }
                            } else {
                                isGrabed = false;
                            }
                            // isReceiver is recomputed from the captured message's tovidlist with
                            // the same test as isInToList, and is passed to shouldOpenCollector as
                            // its last flag.
                            if (messageItem.getHongBaoContent().tovidlist != null) {
                                int index = 0;
                                while (true) {
                                    if (index >= messageItem.getHongBaoContent().tovidlist.length) {
                                        break;
                                    } else if (messageItem.getHongBaoContent().tovidlist[index] == MK.service(IAccount.class).getVid()) {
                                        isReceiver = true;
                                        break;
                                    } else {
                                        index++;
                                    }
                                }
                            }
                            // Dispatch: the collector screen opens when shouldOpenCollector
                            // agrees. Otherwise subtype 7 opens a separate detail screen with a
                            // fixed UserSceneType(11, 0), and every other case opens the standard
                            // detail screen with this conversation's scene. conversationLocalId is
                            // read from the view when the callback runs.
                            if (MessageListRedEnvelopeBaseItemView.this.shouldOpenCollector(resultType, subType, status, isGrabed, isOwner, isReceiver)) {
                                IRedenvelope$_CC.get().grabRedEnvelope_RedEnvelopeCollectorActivity(redEnvelopesGrabHongBaoResult, messageItem.getConversationId(), messageItem.getLocalId(), vidTicket);
                            } else if (subType == 7) {
                                IRedenvelope$_CC.get().grabRedEnvelopeDetail_LishiDetailActivity(redEnvelopesGrabHongBaoResult, messageItem.getLocalId(), hbTicket, ConversationManager.getInstance().isWholeStaffConversation(MessageListRedEnvelopeBaseItemView.this.conversationLocalId), new UserSceneType(11, 0L));
                            } else {
                                IRedenvelope$_CC.get().grabRedEnvelopeDetail_RedEnvelopeDetailActivity(redEnvelopesGrabHongBaoResult, messageItem.getLocalId(), hbTicket, ConversationManager.getInstance().isWholeStaffConversation(MessageListRedEnvelopeBaseItemView.this.conversationLocalId), new UserSceneType(MessageListRedEnvelopeBaseItemView.this.conversationLocalId));
                                // Only on the standard detail path, statuses 4 and 8 also mark the
                                // envelope message read in its conversation. Example: a type-2
                                // envelope with status 8 gets false from shouldOpenCollector, is
                                // not subtype 7, so it lands here and is marked read.
                                if (status == 4 || status == 8) {
                                    IRedenvelope$_CC.get().MarkRedEnvelopeRead(messageItem.getConversationId(), messageItem.getId());
                                }
                            }
                            // Counted after whichever screen opened, whenever the result is type 2
                            // with subtype 10.
                            if (resultType == 2 && subType == 10) {
                                SS.reportCount(SS.EmCountReportItem.GROUPPACKET_SHOW, 1);
                            }
                        } else if (errorCode == -1900014) {
                            IRedenvelope$_CC.get().showDialogWhenTicketValid(MessageListRedEnvelopeBaseItemView.this.getContext(), null);
                        } else if (errorCode == -1900015 && redEnvelopesGrabHongBaoResult != null && redEnvelopesGrabHongBaoResult.getInfo() != null && !StringUtil.isEmpty(StringUtil.asString(redEnvelopesGrabHongBaoResult.getInfo().errmsg))) {
                            IRedenvelope$_CC.get().showDialogWhenRickControlError(MessageListRedEnvelopeBaseItemView.this.getContext(), StringUtil.asString(redEnvelopesGrabHongBaoResult.getInfo().errmsg), null);
                        } else if (errorCode == -1900005) {
                            // The positive button of this two-button dialog starts the bind flow;
                            // any other button index does nothing.
                            DialogUtil.showDialog(MessageListRedEnvelopeBaseItemView.this.getContext(), ResourceUtil.getString(2131834341), null, ResourceUtil.getString(2131831377), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            MessageListRedEnvelopeBaseItemView.this.bindWeixin();
                                            return;
                                        default:
                                            return;
                                    }
                                }
                            });
                        } else if (errorCode == -1900001) {
                            // Same two-button shape as the previous dialog with different text;
                            // the positive button again starts the bind flow.
                            DialogUtil.showDialog(MessageListRedEnvelopeBaseItemView.this.getContext(), ResourceUtil.getString(2131831295), null, ResourceUtil.getString(2131831376), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            MessageListRedEnvelopeBaseItemView.this.bindWeixin();
                                            return;
                                        default:
                                            return;
                                    }
                                }
                            });
                        } else if (errorCode == -1900018) {
                            // Single-button dialog whose listener returns for every button, so it
                            // adds no action of its own.
                            DialogUtil.showDialog(MessageListRedEnvelopeBaseItemView.this.getContext(), ResourceUtil.getString(2131831387), null, ResourceUtil.getString(2131824089), null, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            return;
                                        default:
                                            return;
                                    }
                                }
                            });
                        } else if (errorCode == -1900034) {
                            // Only the grab path handles this code; the message text is formatted
                            // with the envelope name from getItilRedEnvelopeName(true).
                            DialogUtil.showDialog(MessageListRedEnvelopeBaseItemView.this.getContext(), ResourceUtil.getString(2131831316, IRedenvelope$_CC.get().getItilRedEnvelopeName(true)), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            return;
                                        default:
                                            return;
                                    }
                                }
                            });
                        } else {
                            // Any other failure ends in this toast, including a true success flag
                            // with a null result or null info.
                            ToastUtil.showToast(2131831453, 0);
                        }
                    }
                });
                // Returning here keeps the detail query below from also running for the same tap.
                return;
            }
            // Reached only for type-3 envelopes whose tovidlist lacks the current vid.
            Logger.d("MessageListRedEnvelopeBaseItemView", "query redEnvelope ", hongbaoId, Integer.valueOf(messageItem.getHongBaoContent().hongbaotype), hbTicket);
            // The query callback follows the grab callback: it dismisses progress, computes the
            // owner, grabbed and receiver flags the same way, and routes by shouldOpenCollector.
            RedEnvelopesService.getService().queryHongBaoDetail(hongbaoId, hbTicket, vidTicket, new IRedEnvelopesQueryDetailCallBack() {

                @Override
                public void onResult(boolean success, int errorCode, RedEnvelopesQueryDetailResult redEnvelopesQueryDetailResult) {
                    boolean isGrabed;
                    Logger.d("MessageListRedEnvelopeBaseItemView", "query HongBao result", Boolean.valueOf(success), Integer.valueOf(errorCode));
                    MessageListRedEnvelopeBaseItemView.this.setProgressVisible(false);
                    if (success && redEnvelopesQueryDetailResult != null && redEnvelopesQueryDetailResult.getInfo() != null && errorCode == 0) {
                        int resultType = redEnvelopesQueryDetailResult.getInfo().hongbaotype;
                        int subType = redEnvelopesQueryDetailResult.getInfo().subhongbaotype;
                        int status = redEnvelopesQueryDetailResult.getInfo().status;
                        boolean isOwner = redEnvelopesQueryDetailResult.getInfo().sendervid == MK.service(IAccount.class).getVid();
                        boolean isReceiver = false;
                        if (redEnvelopesQueryDetailResult.getReceiveInfoList() != null) {
                            int index = 0;
                            isGrabed = false;
                            while (index < redEnvelopesQueryDetailResult.getReceiveInfoList().length) {
                                long vid = redEnvelopesQueryDetailResult.getReceiveInfoList()[index].getInfo().vid;
                                if (!isGrabed && vid == MK.service(IAccount.class).getVid()) {
                                    isGrabed = true;
                                }
                                index++;
                            }
                        } else {
                            isGrabed = false;
                        }
                        if (messageItem.getHongBaoContent().tovidlist != null) {
                            int index = 0;
                            while (true) {
                                if (index >= messageItem.getHongBaoContent().tovidlist.length) {
                                    break;
                                } else if (messageItem.getHongBaoContent().tovidlist[index] == MK.service(IAccount.class).getVid()) {
                                    isReceiver = true;
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                        // Unlike the grab path, this path has no subtype 7 screen, no mark-read
                        // and no count report, and the detail screen also receives isGrabed.
                        if (MessageListRedEnvelopeBaseItemView.this.shouldOpenCollector(resultType, subType, status, isGrabed, isOwner, isReceiver)) {
                            IRedenvelope$_CC.get().queryRedEnvelope_RedEnvelopeCollectorActivity(redEnvelopesQueryDetailResult, messageItem.getConversationId(), messageItem.getLocalId());
                        } else {
                            IRedenvelope$_CC.get().openRedEnvelopeDetail_RedEnvelopeDetailActivity(redEnvelopesQueryDetailResult, messageItem.getLocalId(), hbTicket, isGrabed, ConversationManager.getInstance().isWholeStaffConversation(MessageListRedEnvelopeBaseItemView.this.conversationLocalId), new UserSceneType(MessageListRedEnvelopeBaseItemView.this.conversationLocalId));
                        }
                    } else if (errorCode == -1900014) {
                        IRedenvelope$_CC.get().showDialogWhenTicketValid(MessageListRedEnvelopeBaseItemView.this.getContext(), null);
                    } else if (errorCode == -1900015 && redEnvelopesQueryDetailResult != null && redEnvelopesQueryDetailResult.getInfo() != null && !StringUtil.isEmpty(StringUtil.asString(redEnvelopesQueryDetailResult.getInfo().errmsg))) {
                        IRedenvelope$_CC.get().showDialogWhenRickControlError(MessageListRedEnvelopeBaseItemView.this.getContext(), StringUtil.asString(redEnvelopesQueryDetailResult.getInfo().errmsg), null);
                    } else if (errorCode == -1900005) {
                        DialogUtil.showDialog(MessageListRedEnvelopeBaseItemView.this.getContext(), ResourceUtil.getString(2131834341), null, ResourceUtil.getString(2131831377), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        MessageListRedEnvelopeBaseItemView.this.bindWeixin();
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                    } else if (errorCode == -1900001) {
                        DialogUtil.showDialog(MessageListRedEnvelopeBaseItemView.this.getContext(), ResourceUtil.getString(2131831295), null, ResourceUtil.getString(2131831376), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        MessageListRedEnvelopeBaseItemView.this.bindWeixin();
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                    } else if (errorCode == -1900018) {
                        DialogUtil.showDialog(MessageListRedEnvelopeBaseItemView.this.getContext(), ResourceUtil.getString(2131831387), null, ResourceUtil.getString(2131824089), null, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast(2131831453, 0);
                    }
                }
            });
        } else {
            // Inner customer-service conversations get only a single-button informational dialog:
            // no request is sent and no progress is shown.
            DialogUtil.showDialog(getContext(), ResourceUtil.getString(2131828995), null, ResourceUtil.getString(2131824089), null);
        }
    }

    /**
     * The superclass runs first, but its return value is discarded. Outside debug builds, or in
     * publish builds, this method returns false with no other effect.
     */
    @Override
    protected boolean onItemLongClick() {
        super.onItemLongClick();
        if (!DebugFlags.IS_DEBUG || DebugFlags.IS_PUBLISH) {
            return false;
        }
        // In debug builds it copies the current vid, envelope id, ticket and vid ticket, one per
        // line, to the clipboard under the label "id", shows a toast and returns true.
        MessageItem messageItem = getMessageItem();
        if (messageItem == null || messageItem.getHongBaoContent() == null) {
            Logger.d("MessageListRedEnvelopeBaseItemView", "get messageItem error");
            return false;
        }
        String hongbaoId = messageItem.getHongBaoContent().hongbaoid;
        String hbTicket = StringUtil.asString(messageItem.getHongBaoContent().hbticket);
        int vidTicket = messageItem.getHongBaoContent().vidticket;
        FileTypeUtil.ensureInit();
        StringBuilder sb = new StringBuilder();
        sb.append("vid: ");
        sb.append(MK.service(IAccount.class).getVid());
        sb.append("\n");
        sb.append("hb_id: ");
        sb.append(hongbaoId);
        sb.append("\n");
        sb.append("hb_ticket: ");
        sb.append(hbTicket);
        sb.append("\n");
        sb.append("vid_ticket: ");
        sb.append(vidTicket);
        // Example clipboard text: "vid: 42\nhb_id: abc\nhb_ticket: t\nvid_ticket: 3", with no
        // trailing newline.
        ResourceUtil.copyToClipboard("id", sb.toString());
        StringBuilder toastText = new StringBuilder();
        // The toast text is two resource strings joined with nothing between them.
        toastText.append(ResourceUtil.getString(2131825300));
        toastText.append(ResourceUtil.getString(2131828129));
        ToastUtil.showTextToast(toastText.toString(), 1);
        return true;
    }

    /**
     * Every layout pass starts the highlight animation again, in addition to the starts from
     * binding and from onTPFEvent.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        startHighlightAnimation(true);
    }

    @Override
    protected void onContentClick() {
        // Ignore clicks within one second of the previous one
        if (Math.abs(System.currentTimeMillis() - this.mLastClickTime) >= 1000) {
            // The timestamp is updated before the null check, so a tap on an unbound row still
            // starts the one-second window. Example: taps at 5000 and 5400 ms differ by 400, so
            // the second is ignored, while a tap at 6000 passes.
            this.mLastClickTime = System.currentTimeMillis();
            if (getMessageItem() == null) {
                return;
            }
            openRedEnvelope();
        }
    }

    /**
     * Reacts only to the item-operation topic with event code 104 sent for this view's context,
     * matched by context hash code. It then requires a MessageID payload whose remote id equals
     * this row's mRemoteId, and only then starts the highlight animation again. Every other event
     * is ignored.
     */
    @Override
    public void onTPFEvent(String topic, int eventCode, int extra, int contextHashCode, Object data) {
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            if (getContext().hashCode() == contextHashCode && 104 == eventCode) {
                Logger.d("MessageListRedEnvelopeBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(this.mRemoteId), data);
                if ((data instanceof MessageID) && ((MessageID) data).getRemoteId() == this.mRemoteId) {
                    startHighlightAnimation(true);
                }
            }
        }
    }

    /**
     * notMarkedRead is passed unchanged to both calls; the bubble call also gets whether the message is
     * incoming.
     */
    public void setRedEnvelopeMessage(WwRedenvelopes.HongBaoMsgContent hongBaoMsgContent, UserSceneType userSceneType, boolean notMarkedRead) {
        // Both calls go through getRedEnveItemView, which resolves and caches the content view on
        // first use.
        getRedEnveItemView().setRedEnvelopeItem(hongBaoMsgContent, userSceneType, notMarkedRead);
        getRedEnveItemView().setRedEnvelopeMessageItemBubble(hongBaoMsgContent, !isOutgoing(), notMarkedRead);
    }
}
