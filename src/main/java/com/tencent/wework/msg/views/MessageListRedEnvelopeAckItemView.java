/*
 * System-info row for red-envelope notices whose linked text opens the envelope's detail. A span
 * click goes through handleMessageIntentSpanClicked to handleIntentSpan, which accepts only
 * intents aimed at the detail activity and carrying one of three link texts. openRedEnvelopeDetail
 * then queries the envelope detail from RedEnvelopesService while a loading dialog shows. The
 * query callback records whether the current account is among the receivers, then opens one of two
 * detail screens or shows an error dialog, toast or logout prompt, depending on the result.
 * refreshContentViews picks the left info icon from the envelope type.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;

import unnamed.CustomEmojiManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.MessageItem;
import unnamed.IntentSpanListener;

/**
 * 红包相关的系统提示消息项视图
 */
public class MessageListRedEnvelopeAckItemView extends MessageListSystemInfoItemView implements IntentSpanListener {
    //当前登录用户是否是红包的领取者
    private boolean receivedByMe = false;
    /**
     * The starting value of -1 makes the first click always pass the one-second throttle in
     * onClick.
     */
    private long mLastClickTime = -1;

    public MessageListRedEnvelopeAckItemView(Context context) {
        this(context, null);
    }

    public MessageListRedEnvelopeAckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoLinkMask(256);
    }

    @Override
    public boolean handleMessageIntentSpanClicked(final Intent intent, final String name) {
        return handleIntentSpan(intent, name);
    }

    /**
     * 检查点击红包是否需要跳转
     * 接口：RedEnvelopesService.getService().queryHongBaoDetail()
     *
     * @param intent 需要跳转的Intent
     * @param name   点击的链接文字
     * @return 是否已处理
     */
    public boolean handleIntentSpan(final Intent intent, final String name) {
        Logger.d("MessageListBaseItemView", new Object[]{"handleIntentSpan ", intent, name});
        // A null intent is reported as not handled.
        if (intent == null) {
            return false;
        }

        // 领取列表
        if (intent.getComponent().getClassName().equalsIgnoreCase(IRedenvelope.get().getRedEnvelopeDetailActivityClassName()) && (ResourceUtil.getString(2131830021).equalsIgnoreCase(name) || ResourceUtil.getString(2131831489).equalsIgnoreCase(name) || IRedenvelope.get().getItilRedEnvelopeName(true).equalsIgnoreCase(name))) {
            // Both conditions must hold: the intent targets the detail activity class, compared
            // ignoring case, and the clicked text matches one of two fixed strings or the name
            // from getItilRedEnvelopeName(true).
            openRedEnvelopeDetail();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getLinkForegroundColor() {
        return ResourceUtil.getColor(2131101487);
    }

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public void initView() {
        super.initView();

        // Registers this view so that span clicks in the content reach
        // handleMessageIntentSpanClicked.
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    public void onClick(final View v) {
        // Clicks less than 1000 ms from the last accepted one are dropped before super.onClick
        // runs; for example, a second tap 400 ms later does nothing. Math.abs also blocks the
        // click if the clock has moved backward by less than a second.
        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
            return;
        }
        // The time is recorded only for accepted clicks, so a burst of taps does not keep
        // extending the blocked window.
        mLastClickTime = System.currentTimeMillis();

        super.onClick(v);

        final int id = v.getId();
        if (id == MessageListSystemInfoItemView.ContentViewIds.contentItemViewId) {
        }
    }

    /**
     * 打开红包详情
     */
    private void openRedEnvelopeDetail() {
        MessageItem msgItem = getMessageItem();
        // Without a message item or red-envelope content there is nothing to query, and no loading
        // dialog is shown.
        if (msgItem == null || msgItem.getHongBaoContent() == null) {
            Logger.d("MessageListBaseItemView", new Object[]{"handleOpenRedEnvlopeDetail, get messageItem error"});
            return;
        } else {
            // The loading dialog shown here is dismissed first thing in the query callback,
            // whatever the result.
            showLoading(true);

            final String hongbaoId, hbTicket;
            hongbaoId = msgItem.getHongBaoContent().hongbaoid;
            // The ticket is converted to a String once and reused for both the query and the
            // detail screens.
            hbTicket = StringUtil.asString(msgItem.getHongBaoContent().hbticket);
            Logger.d("MessageListBaseItemView", new Object[]{"open redEnvelopeDetail ", hongbaoId, msgItem.getHongBaoContent().hongbaotype, hbTicket});

            // 查询红包详情
            IRedEnvelopesQueryDetailCallBack queryHongBaoCallback = new IRedEnvelopesQueryDetailCallBack() {
                @Override
                public void onResult(final boolean postback, final int errcode, final RedEnvelopesQueryDetailResult resultObj) {
                    Logger.d("MessageListBaseItemView", new Object[]{"open HongBao result", postback, errcode});
                    showLoading(false);

                    if (resultObj.getReceiveInfoList() != null) {
                        for (int i = 0; i < resultObj.getReceiveInfoList().length; i++) {
                            final long vid = resultObj.getReceiveInfoList()[i].getInfo().vid;
                            // receivedByMe is only ever set to true in this class. Once one query
                            // finds the account among the receivers, the flag stays true for later
                            // opens from this view.
                            if (!receivedByMe && vid == MK.service(IAccount.class).getVid()) {
                                receivedByMe = true;
                            }
                        }
                    }

                    // A postback with info opens a detail screen. Subtype 7 uses the Lishi detail
                    // activity with a UserSceneType of (11, 0); other subtypes use the standard
                    // detail activity with a scene built from the conversation id. Both screens
                    // receive the message id, the ticket, receivedByMe and the whole-staff flag.
                    if (postback && resultObj.getInfo() != null) {
                        if (resultObj.getInfo().subhongbaotype == 7) {
                            IRedenvelope.get().openRedEnvelopeDetail_LishiDetailActivity(resultObj, msgItem.getLocalId(), hbTicket, receivedByMe, ConversationManager.getInstance().isWholeStaffConversation(conversationLocalId), new UserSceneType(11, 0L));
                        } else {
                            IRedenvelope.get().openRedEnvelopeDetail_RedEnvelopeDetailActivity(resultObj, msgItem.getLocalId(), hbTicket, receivedByMe, ConversationManager.getInstance().isWholeStaffConversation(conversationLocalId), new UserSceneType(conversationLocalId));
                        }
                    } else if (errcode == -1900014) {
                        // Error -1900014 hands off to the ticket dialog from IRedenvelope.
                        IRedenvelope.get().showDialogWhenTicketValid(getContext(), null);
                    } else if (errcode == -1900015 && resultObj != null && resultObj.getInfo() != null && !StringUtil.isEmpty(StringUtil.asString(resultObj.getInfo().errmsg))) {
                        // Error -1900015 shows the server's errmsg, but only when it is non-empty;
                        // otherwise the chain ends at the toast below.
                        IRedenvelope.get().showDialogWhenRickControlError(getContext(), StringUtil.asString(resultObj.getInfo().errmsg), null);
                    } else if (errcode == -1900005) {
                        // Error -1900005 asks for confirmation, and only the positive button leads
                        // to onLogout.
                        DialogUtil.showDialog(getContext(), ResourceUtil.getString(2131831353), null, ResourceUtil.getString(2131831377), ResourceUtil.getString(2131823783),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            MessageListRedEnvelopeAckItemView.this.onLogout();
                                            break;
                                        default:
                                            break;
                                        }
                                    }
                                });
                    } else if (errcode == -1900018) {
                        // Error -1900018 shows an informational dialog whose buttons only close
                        // it.
                        DialogUtil.showDialog(getContext(), ResourceUtil.getString(2131831387), null, ResourceUtil.getString(2131824089), null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            break;
                                        default:
                                            break;
                                        }
                                    }
                                });
                    } else {
                        // Any other outcome, including a postback without info, ends in a short
                        // toast.
                        ToastUtil.show(2131831415, Toast.LENGTH_SHORT);
                    }
                }
            };

            RedEnvelopesService.getService().queryHongBaoDetail(hongbaoId, hbTicket, queryHongBaoCallback);
        }
    }

    private void onLogout() {
        IEnterpriseMgr.get().doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                // Runs after logout completes. It clears all activities and the custom emoji
                // cache, posts an account notice, then starts login. The cast requires this view's
                // context to be an Activity.
                ILaunch.get().clearAllActivity();
                CustomEmojiManager.getInstance().clear();
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity((Activity) getContext(), true, false);
            }
        });
    }

    /**
     * 显示载入页面
     */
    private void showLoading(final boolean showLoading) {
        final Context mContext = getContext();
        // Outside a SuperActivity, no loading indicator is shown or dismissed.
        if (mContext instanceof SuperActivity) {
            final SuperActivity superActivity = (SuperActivity) mContext;
            if (showLoading) {
                superActivity.showProgress(ResourceUtil.getString(2131829421));
            } else {
                superActivity.dismissProgress();
            }
        }
    }

    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();

        MessageItem msgItem = getMessageItem();
        // Same guard as in openRedEnvelopeDetail: without envelope content, the icon stays as the
        // superclass left it.
        if (msgItem == null || msgItem.getHongBaoContent() == null) {
            Logger.d("MessageListBaseItemView", new Object[]{"handleOpenRedEnvlopeDetail, get messageItem error"});
            return;
        } else {
            final int hongbaoType = msgItem.getHongBaoContent().hongbaotype;
            // The icon is changed only while this view is visible.
            if (ViewUtils.isVisible(this)) {
                // Type 5 clears the left icon (resource 0) when hasHbChangeWording is true; every
                // other case uses the fixed drawable.
                if (hongbaoType == 5 && IRedenvelope.get().hasHbChangeWording()) {
                    getContentItemView().setLeftInfoIcon(0);
                } else {
                    getContentItemView().setLeftInfoIcon(2131235697);
                }
            }
        }
    }
}
