/*
 * Renders a chat message that carries a link card and decides where a tap on it goes.
 * bindConversationItem passes the message's link payload to setLinkData, which finds the child
 * content view once and fills it. When that payload is an apply-forward message, setLinkData puts
 * a fixed icon and string in the bottom bar, and setSourceApp keeps that bar instead of the
 * source-app one. A tap goes through the static openLink, which tries a chain of module handlers
 * before falling back to a web page. The view also listens on one event bus topic and replays its
 * highlight animation when an event from its own context names its remote id.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.LinkMessageItem;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.TpfEventListener;

public abstract class MessageListLinkBaseItemView extends MessageListCommonItemView<LinkMessageItem> implements TpfEventListener {

    /**
     * The only topic registered on each bind; onTPFEvent compares incoming topics against the same
     * literal.
     */
    private static final String[] TOPICS = new String[]{"event_topic_message_item_operation"};
    /**
     * Looked up on the first setLinkData call and reused after that; while it is null,
     * isApplyForwardContent returns false.
     */
    private MessageListLinkContentItemView contentView = null;

    public MessageListLinkBaseItemView(Context context) {
        super(context);
    }

    /**
     * Returns true only for a non-null url that does not start with the fixed colleague detail
     * prefix. A null url gives false, which sends openLink to the plain startWebActivity branch.
     */
    public static boolean isNotColleagueDetailUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("https://open.work.weixin.qq.com/wwopen/colleague/detail")) {
            return false;
        }
        return true;
    }

    /**
     * Static, so it needs no view instance. The handlers are tried in order and the first one that
     * claims the message ends the call; an exception anywhere in that chain is logged, and control
     * falls through to the web fallback below.
     */
    public static void openLink(Activity activity, LinkMessageItem linkMessageItem, ConversationItem conversationItem) {
        WwRichmessage.LinkMessage lm = null;
        if (linkMessageItem != null) {
            // Assumes the content message of a link item is a LinkMessage.
            lm = (WwRichmessage.LinkMessage) linkMessageItem.getContentMessage();
        }

        if (lm == null) {
            Logger.d("MessageListLinkBaseItemView", "openLink lm is null");
            return;
        }
        try {
            // The name card branches return only when their jump succeeds; otherwise control goes
            // on to the service corp check and then the web fallback.
            if (IAttendance.get().checkGoToFaceUpload(activity, lm)) {
                return;
            } else if (IColleague.get().jumpFrom(activity, lm)) {
                return;
            } else if (INameCard.get().isNameCardLinkMessage(lm)) {
                if (INameCard.get().jumpFrom(activity, false, lm)) {
                    return;
                }
            } else if (INameCard.get().isNameCardStackLinkMessage(lm)) {
                if (INameCard.get().jumpFrom(activity, true, lm)) {
                    return;
                }
            } else if (IRedenvelope.get().jumpToAppBrandFrom(activity, StringUtil.toSafeString(lm.linkUrl))) {
                return;
            }

            WwRichmessage.RegisterServiceCorpMessage serviceCorpMsg = null;

            // A service corp extension opens the app store info page and ends the call without
            // opening a web page.
            if ((serviceCorpMsg = lm.getExtension(WwRichmessage.sERVICECORPMESSAGE)) != null) {
                IAppStore.get().openServiceCorpInfo(activity, serviceCorpMsg.typeFlag, serviceCorpMsg.registerFrom, -1, 1);
                return;
            }
        } catch (Exception e) {
            Logger.t("MessageListLinkBaseItemView", "onClick", e);
        }

        String title = StringUtil.toSafeString(lm.title);
        String url = StringUtil.toSafeString(lm.linkUrl);
        String imageUrl = StringUtil.toSafeString(lm.imageUrl);

        // Links with one fixed admin verification prefix report a statistics event first and then
        // still open normally below.
        if (null != url && url.startsWith("https://work.weixin.qq.com/wework_admin/guide/h5/wxconnection/auth?ucode=")) {
            SS.reportEvent(79503205, "succed_administrator_verification", 1);
        }


        // Apply-forward links open in the auth web activity. Any Throwable from this check is
        // dropped, and the generic launcher path runs instead.
        try {
            if (MessageItem.isApplyForwardMsg(linkMessageItem.getLinkMessage())) {
                IWeb.get().startWebActivityForAuth(activity, title, url, imageUrl, false);
                return;
            }
        } catch (Throwable e) {
        }

        // Most urls open through JsWebLauncher, which receives sender and room context. Colleague
        // detail urls go to IWeb.startWebActivity, which gets only the title, url and image.
        if (isNotColleagueDetailUrl(url)) {
            JsWebLauncher.WebLaunchParam launcherParam = new JsWebLauncher.WebLaunchParam();
            launcherParam.showTitle = false;
            launcherParam.title = title;
            launcherParam.url = url;
            launcherParam.iconUrl = imageUrl;
            launcherParam.senderVid = linkMessageItem.getSenderVid();
            launcherParam.roomId = linkMessageItem.getMessageID().getConversationRemoteId();

            // isWxRoom is true only when a conversation is supplied and it reports
            // hasWechatMember.
            if (conversationItem != null && conversationItem.hasWechatMember()) {
                launcherParam.isWxRoom = true;
            } else {
                launcherParam.isWxRoom = false;
            }
            ResourceUtil.startIntent(activity, JsWebLauncher.buildWebIntent(activity, launcherParam));
        } else {
            IWeb.get().startWebActivity(title, url, imageUrl);
        }
    }

    /**
     * True only after setLinkData has found the content view and that view's current data is an
     * apply-forward message.
     */
    private boolean isApplyForwardContent() {
        if (null != this.contentView && MessageItem.isApplyForwardMsg(this.contentView.getData())) {
            return true;
        }
        return false;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        setLinkData(messageItem.getLinkMessage());

        // register is called on every bind, using the same listener and topic array.
        ResourceUtil.getEventBus().register(this, TOPICS);
        // The highlight starts on bind and again on each layout pass and on each matching event.
        startHighlightAnimation(true);
    }

    @Override
    protected void onContentClick() {
        openLink(getActivity(), getMessageItem(), getConversationItem());
    }


    @Override
    public int[] getMoreOperationTypes() {
        // Appends three fixed codes to the inherited ones; a fourth is added only for failed
        // messages when debugging is enabled. For example, inherited {1} gives {1,101,102,105}, or
        // {1,101,102,105,108} when both conditions hold.
        int[] moreOperationTypes = Ints.concat(super.getMoreOperationTypes(), new int[]{101, 102, 105});
        if (isFailedStatus() && DebugFlags.debugEnabled) {
            moreOperationTypes = Ints.concat(moreOperationTypes, new int[]{108});
        }
        return moreOperationTypes;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        startHighlightAnimation(true);
    }

    @Override
    public void onTPFEvent(String topic, int code, int arg, int sourceHash, Object obj) {
        // Four filters in sequence: the topic matches, the source hash equals this view's context
        // hash code (so events from other screens are ignored), the code is 104, and obj is a
        // MessageID with the same remote id.
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            if (this.getContext().hashCode() == sourceHash) {
                if (code == 104) {
                    Logger.d("MessageListLinkBaseItemView", new Object[]{"onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", this.mRemoteId, obj});
                    if (obj instanceof MessageID && ((MessageID) obj).getRemoteId() == this.mRemoteId) {
                        this.startHighlightAnimation(true);
                    }
                }
            }
        }
    }

    public void setLinkData(WwRichmessage.LinkMessage linkMsg) {
        if (this.contentView == null) {
            this.contentView = (MessageListLinkContentItemView) this.findViewById(R.id.a29_);
        }
        this.contentView.setData(linkMsg);
        // Checked after setData, because isApplyForwardContent reads the data that was just stored
        // in the content view.
        if (this.isApplyForwardContent()) {
            this.getBottomBar2(true).setContent(R.mipmap.alm, ResourceUtil.getString(R.string.diz));
        }
    }

    @Override
    public void setSourceApp(WwMessage.ExtraSourceApp sourceApp, long senderVid) {
        // Shows the same bar content as setLinkData, so an apply-forward message never shows its
        // source app.
        if (this.isApplyForwardContent()) {
            this.getBottomBar2(true).setContent(R.mipmap.alm, ResourceUtil.getString(R.string.diz));
        } else {
            super.setSourceApp(sourceApp, senderVid);
        }

    }
}
