/*
 * Shows an incoming admin red-envelope text message whose links start enterprise invite flows. The
 * constructor refreshes the corporation's remaining red-envelope count, which the invite paths
 * read later to pick a scene value. Every span click goes first to the static handleWebUrl, which
 * matches the intent's "extra_web_url" extra against two native markers. Any click it does not
 * consume opens the invite dialog.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.fuli.api.IFuli;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ConversationItem;
import unnamed.EnterpriseEntity;
import unnamed.IntentSpanListener;
import unnamed.MessageItem;

public class MessageListAdminItilRedEnvelopIncomingItemView extends MessageListIncomingTextItemView implements IntentSpanListener  {
    public MessageListAdminItilRedEnvelopIncomingItemView(final Context context) {
        super(context);
        IRedenvelope.get().updateRedEnvelopeCorpRemain();
    }

    @Override
    public int getType() {
        return 76;
    }

    @Override
    protected boolean isRightMouseEnabled() {
        // Right-mouse handling is turned off for this row type.
        return false;
    }

    @Override
    public void bindConversationItem(final ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        // Registered after the parent binding, so this view receives the message text's span
        // clicks.
        getMessageContentTV().setOnMessageIntentSpanLisener(this);
    }

    @Override
    public boolean handleIntentSpan(final Intent intent, final String url) {
        // handleIntentSpan always returns true: either a native marker was handled or the invite
        // menu is shown.
        if(MessageListAdminItilRedEnvelopIncomingItemView.handleWebUrl(getContext(),intent,url)) {
            return true;
        }
        showInviteMenu();
        return true;
    }

    public static boolean handleWebUrl(Context context, Intent intent, String linkUrl) {
        // A null intent or an unmatched extra returns false. Both native markers return true,
        // whichever action they take.
        if (intent != null
                && TextUtils.equals(intent.getStringExtra("extra_web_url"), "native:fuliEntryFlowCard")) {
            IFuli.get().gotoFuliFlowPage(context);
            return true;
        } else if (intent != null
                && TextUtils.equals(intent.getStringExtra("extra_web_url"), "native:ItilHBCardLiBaoMsg")) {
            //生成加入企业二维码并发送到微信
            if(IEnterpriseMgr.get().isItilHongBaoShareOpen())
                IEnterpriseMgr.get().createMemberJoinQrCodeAndSendToWx(context,7,new Callback2<Boolean, String>() {
                    @Override
                    public void call(Boolean aBoolean, String s) {
                    }
                });
            else
                inviteByThirdPlatform(context);
            return true;
        }
        return false;
    }

    private void showInviteMenu() {
        EnterpriseEntity enterpriseInfo = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (enterpriseInfo == null) return;
        // A remaining count above 0 selects scene 11. Otherwise it is 5 if the corp allows outside
        // friends, or 2 if not. For example, remaining 0 with outside friends allowed gives 5.
        boolean isRedenvelopFirstTime = IRedenvelope.get().getRedEnvelopeCorpRemain() > 0;

        if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            // The add-friend red point is cleared only on the outside-friends branch.
            IEnterpriseMgr.get().clearShowAddFriendRedPoint();
            IEnterpriseMgr.get().showInviteDialog(enterpriseInfo, getActivity(),
                    isRedenvelopFirstTime ? 11
                            : 5,
                    9);
        } else {
            IEnterpriseMgr.get().showInviteDialog(enterpriseInfo, getActivity(),
                    isRedenvelopFirstTime ? 11
                            : 2,
                    9);
        }
    }

    /**
     * Chooses the scene value with the same rules as showInviteMenu, but invites through a third
     * platform using the given context instead of the view's activity.
     */
    private static void inviteByThirdPlatform(Context context) {
        EnterpriseEntity enterpriseInfo = MK.service(IAccount.class).getCurrentEnterpriseEntity();

        if (enterpriseInfo == null) return;
        boolean isRedenvelopFirstTime = IRedenvelope.get().getRedEnvelopeCorpRemain() > 0;

        if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            IEnterpriseMgr.get().clearShowAddFriendRedPoint();
            IEnterpriseMgr.get().inviteFromThirdPlatform(
                    0, isRedenvelopFirstTime ? 11
                    : 5, 9, context, enterpriseInfo);
        } else {
            IEnterpriseMgr.get().inviteFromThirdPlatform(
                    0, isRedenvelopFirstTime ? 11
                    : 2, 9, context, enterpriseInfo);
        }
        // The click count is reported only after the enterprise check passes, so it is skipped
        // when there is no current enterprise.
        SS.reportCount(SS.EmCountReportItem.OPENHBTEXT_CLICK, 1);
    }

}
