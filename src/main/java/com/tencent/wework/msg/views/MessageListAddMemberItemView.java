/*
 * Renders the system notice for members added to a chat and handles clicks on the action links
 * inside it. bindConversationItem records the message's share restriction and source conversation,
 * then delegates to the parent. refreshContentViews may append a share-history or forward-history
 * link to the content and description views, and registers this view as their span listener.
 * handleIntentSpan compares the clicked span text with four resource-string keys. It routes to
 * member revocation, forward-history navigation or the financial guide send, and passes everything
 * else to the parent.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.controller.ConversationMemberRevocationListActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.GroupMember;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.TextFormatter;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class MessageListAddMemberItemView extends MessageListSystemInfoItemView {
    /**
     * These strings are the link texts that handleIntentSpan compares, by exact string equality,
     * with the clicked span's url. The history key is also the text that refreshContentViews
     * renders as a link, so the two stay in sync.
     */
    private static final String revokeActionKey = ResourceUtil.getString(R.string.bak);
    private static final String forwardActionKey = ResourceUtil.getString(R.string.jx);
    private static final String financeInviteActionKey = ResourceUtil.getString(R.string.vn);
    protected static final String historyActionKey = ResourceUtil.getString(R.string.bal);

    /**
     * Copied from the bound message in bindConversationItem. forbidShare suppresses the history
     * link, and fromConversationRemoteId is resolved to a local conversation in
     * onForwardHistoryClick.
     */
    protected boolean forbidShare;
    protected long fromConversationRemoteId;

    public MessageListAddMemberItemView(final Context context) {
        this(context, null);
    }

    public MessageListAddMemberItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The count report is sent before the checks, so it is recorded even when no guide line is
     * sent because the conversation or message info is missing.
     */
    private void sendFinancialGuideLine() {
        SS.reportCount(SS.EmCountReportItem.FINANCE_INVITE_SEND, 1);
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationByLocalId(conversationLocalId);
        if (conversationItem != null && conversationItem.getConversation() != null
                && getMessage() != null && getMessage().getInfo() != null) {
            ConversationService.getService().SendFinancialGuideLine(conversationItem.getConversation(), new ICommonResultCallback() {

                @Override
                public void onResult(int errorCode) {
                    // Error code 0 shows the success toast; any other code shows the failure
                    // toast.
                    if (errorCode == 0) {
                        ToastUtil.show(ResourceUtil.getString(R.string.vr), 0);
                    } else {
                        ToastUtil.show(ResourceUtil.getString(R.string.vp), 0);
                    }
                }
            });
        }
    }

    @Override
    public void bindConversationItem(final ConversationItem conversationItem, final MessageItem message) {
        // Both fields are written before delegating to the parent binding, because
        // refreshContentViews and onForwardHistoryClick read them for the current message.
        forbidShare = message.isForbidShare();
        fromConversationRemoteId = message.getFromConversationRemoteId();
        super.bindConversationItem(conversationItem, message);
    }

    @Override
    public boolean handleIntentSpan(final Intent intent, final String url) {
        // Starts as true, so the revoke, history, forward and finance branches all report the
        // click as consumed, even when they show nothing.
        boolean handled = true;
        MessageItem messageItem = getMessageItem();
        // Content types 103 and 104 bypass all link keys here, and refreshContentViews also adds
        // no link for them.
        if (this.extraContentType == 103 || this.extraContentType == 104) {
            handled = super.handleIntentSpan(intent, url);
        } else if (TextUtils.equals(url, revokeActionKey)) {
            // If the current user is no longer in the conversation, only an alert is shown and no
            // revocation is attempted.
            if (!ConversationManager.getInstance().isSelfExist(conversationLocalId)) {
                DialogUtil.showAlert(getContext(), null, ResourceUtil.getString(R.string.bjg), ResourceUtil.getString(2131823994), null);
                handled = true;
            } else if (messageItem != null) {
                long[] users = messageItem.getInvitedMemberIds();
                // The revocable members are a subset of the invited ids. If none remain, the alert
                // text is plural when more than one member was invited, and singular otherwise.
                List<GroupMember> list = ConversationManager.getRevocableMembers(conversationLocalId, users);
                if (ResourceUtil.sizeOf(list) < 1) {
                    DialogUtil.showAlert(
                            getContext(),
                            null,
                            (ResourceUtil.lengthOf(users) > 1 ? ResourceUtil.getString(R.string.bk8) : ResourceUtil.getString(R.string.bk9)),
                            ResourceUtil.getString(R.string.azg), null);
                    handled = true;
                } else if (ResourceUtil.lengthOf(users) < 2) {
                    // The direct path is chosen by the invited count, not the revocable count.
                    // With one invitee and one revocable member, that member is revoked at once.
                    // Success is counted only when the callback returns 0.
                    ConversationManager.getInstance().revokeMember(getContext(), list.get(0).getId(), new ICommonResultCallback() {

                        @Override
                        public void onResult(int errorCode) {
                            if (errorCode == 0) {
                                SS.reportCount(SS.EmCountReportItem.REVOKE_SUC, 1);
                            }
                        }
                    });
                } else {
                    // With two or more invitees, for example three invited and two still
                    // revocable, the list screen is opened with the chat id and all invited ids so
                    // the user can choose.
                    ConversationMemberRevocationListActivity.Param param =
                            new ConversationMemberRevocationListActivity.Param();
                    param.setChatId(conversationLocalId);
                    param.setInvitedMembers(users);
                    ResourceUtil.startActivity(getContext(), ConversationMemberRevocationListActivity.createIntent(getContext(), param));
                }
            }
        } else if (TextUtils.equals(url, historyActionKey)) {
            onForwardHistoryClick();
        } else if (TextUtils.equals(url, forwardActionKey)) {
        } else if (TextUtils.equals(url, financeInviteActionKey)) {
            sendFinancialGuideLine();
        } else {
            // Any url that matches none of the keys falls through to the parent's span handling,
            // and its result is returned.
            handled = super.handleIntentSpan(intent, url);
        }
        return handled;
    }

    @Override
    protected void refreshContentViews() {
        CharSequence historyTxt;
        CharSequence finalTxt;
        // The parent builds the base content first, and this method then appends to what
        // getContent and getDescription return.
        super.refreshContentViews();

        if (this.extraContentType == 103 || this.extraContentType == 104) {
            return;
        }

        MessageItem messageItem = getMessageItem();
        if (messageItem == null) {
            return;
        }

        boolean hasDescription = !TextUtils.isEmpty(getDescription());
        long[] members = messageItem.getInvitedMemberIds();

        boolean isRobotGroupMember = false;
        // Only the first invited id is checked. A group robot there removes any history link built
        // below.
        if (members.length > 0) {
            if (User.isGroupRobot(members[0])) {
                isRobotGroupMember = true;
            }
        }
        historyTxt = "";
        // A link is offered only to the logged-in user who sent the message, and only when sharing
        // is not forbidden. The share count text takes priority over the forward-history link.
        if (!forbidShare && (MK.service(IAccount.class).getLoginUserId() == senderId)) {
            historyTxt = getShareHistoryText();
            if (TextUtils.isEmpty(historyTxt) && canShowForwardHistory()) {
                historyTxt = TextFormatter.makeLinkText(historyActionKey);
            }
        }
        if (isRobotGroupMember) {
            historyTxt = "";
        }
        // The blank check covers all cases where no link was built: another user, sharing
        // forbidden, a robot, zero count with forwarding disabled.
        if (!StringUtil.isBlank(historyTxt.toString())) {
            finalTxt = TextUtils.concat(
                    ResourceUtil.getString(R.string.alr),
                    historyTxt);
            // The separator string and the link are appended to the existing content, and this
            // view becomes the listener so clicks reach handleIntentSpan.
            getContentItemView().setContent(
                    TextUtils.concat(getContent(), finalTxt));
            getContentItemView().setMessageIntentSpanClickLisener(this);
            // The description view gets the same suffix and listener only when it is visible for
            // the current hasDescription value.
            if (ViewUtils.isVisible(getDescriptionItemView(hasDescription),
                    hasDescription)) {
                getDescriptionItemView(hasDescription).setContent(
                        TextUtils.concat(getDescription(),
                                finalTxt));
                getDescriptionItemView(hasDescription)
                        .setMessageIntentSpanClickLisener(this);
            }
        } else if (ViewUtils.isVisible(getDescriptionItemView(hasDescription),
                hasDescription)) {
            // With no link, the description's listener is cleared so stale spans stop reaching
            // this view. The content view's listener is left unchanged.
            getDescriptionItemView(hasDescription)
                    .setMessageIntentSpanClickLisener(null);
        }
    }

    @Override
    public int getType() {
        return 16;
    }

    protected final String getShareHistoryText() {
        // The count stays 0 when the message or its add-member info is missing, which yields an
        // empty string.
        int count = 0;
        if (getMessageItem() != null
                && getMessageItem().getAddMemberInfo() != null) {
            count = getMessageItem().getAddMemberInfo().shareHistoryCount;
        }
        String txt = "";
        if (count > 0) {
            // For example, a shareHistoryCount of 3 is formatted into the resource string as its
            // single argument; a count of 0 or below returns "".
            txt = ResourceUtil.getString(R.string.baq, new Object[] { count });
        }
        return txt;
    }

    protected final boolean canShowForwardHistory() {
        // Defaults to true. It is restricted only when a message exists and the setting supports
        // add-member share messages; then a message that has share history disabled returns false.
        boolean canShow = true;
        if (getMessageItem() != null) {
            if (ISetting.get().isSupportAddMemberShareMessage()) {
                canShow = !getMessageItem().isShareHistoryDisabled();
            }
        }
        return canShow;
    }

    protected final void onForwardHistoryClick() {
        long fromConversationId = 0;
        // Only content types 106 and 107 try to open the source conversation. All other types go
        // straight to the room path.
        switch (this.extraContentType) {
        case 106:
        case 107:
            try {
                ConversationItem item = null;

                // The remote id is looked up first with ConversationID type 0 and then with type
                // 1. The first match supplies the local id.
                item = ConversationManager.getInstance().getConversationById(
                        new ConversationID(0, fromConversationRemoteId));
                if (item == null) {
                    item = ConversationManager.getInstance().getConversationById(
                            new ConversationID(1,
                                    fromConversationRemoteId));
                }
                if (item != null) {
                    fromConversationId = item.getLocalId();
                }
                Logger.d("MessageListAddMemberItemView", new Object[] { "onClick", "mFromConvRemoteId", fromConversationRemoteId,
                            "fromConversationId", fromConversationId });
            } catch (Exception e) {
                Logger.e("MessageListAddMemberItemView", new Object[] { "onClick", e });
            }
            // A positive local id opens that conversation's message list, with this chat's id as
            // the last argument. An exception leaves the id at 0, so the click falls to the room
            // path.
            if (fromConversationId > 0) {
                SS.reportKv(78502618, "click_forward_history_person", 1);
                MessageListActivity
                        .startActivityWithLocatePosition(
                                fromConversationId,
                                0,
                                0,
                                4,
                                false,
                                null,
                                conversationLocalId);
            } else {
                SS.reportKv(78502618, "click_forward_history_room", 1);
                // The room path reports its own key and posts more-operation code 2 instead of
                // navigating.
                postMoreOperation(2);
            }
            break;
        default:
            SS.reportKv(78502618, "click_forward_history_room", 1);
            postMoreOperation(2);
            break;
        }

    }
}
