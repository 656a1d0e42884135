/*
 * Conversation item of type 129 that shows text with clickable links for forward history and for
 * creating an external group. refreshContentViews hides the description and appends either the
 * share-history text or, when allowed, a built action link. onMessageIntentSpanClick routes by the
 * clicked URI. A history click opens forward history. The group link reports a statistics counter,
 * then either shows a tip if the group already exists or asks ConversationManager to create it. It
 * reports every click as handled.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.MessageManager;
import unnamed.TextFormatter;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class MessageListExternalGroupCreateItemView extends MessageListAddMemberItemView {
    public MessageListExternalGroupCreateItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 129;
    }

    @Override
    public void initView() {
        super.initView();

        getContentItemView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    protected void refreshContentViews() {
        // The description view is fetched without creating it and hidden.
        ViewUtils.setVisible(getDescriptionItemView(false), false);

        if (getMessageItem() != null) {
            String shareHistory = getShareHistoryText();
            // A history action link is built only when there is no share text,
            // fromConversationRemoteId is positive and canShowForwardHistory allows it.
            if (TextUtils.isEmpty(shareHistory) && fromConversationRemoteId > 0 && canShowForwardHistory()) {
                shareHistory = TextFormatter.buildActionLink(historyActionKey);
            }
            // Content and history text are joined with one space.
            getContentItemView().setContent(TextUtils.concat(getContent(), " ", shareHistory));
        }
    }

    @Override
    public boolean onMessageIntentSpanClick(Intent intent, String uri) {
        if (TextUtils.equals(uri, historyActionKey)) {
            onForwardHistoryClick();
        } else if (getConversationItem() != null && ResourceUtil.getString(2131826627).equals(uri)) {
            if (IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                SS.report(SS.EmCountReportItem.verified_plus_creat_a_chatroom_external_gowechat, 1);
            } else {
                SS.report(SS.EmCountReportItem.unverified_plus_creat_a_chatroom_external_gowechat, 1);
            }

            // An existing group only brings up a tip in the conversation; no second group is
            // created.
            if (getConversationItem().isWechatGroupCreated()) {
                MessageManager.showConversationTip(getConversationItem().getRemoteId(), ResourceUtil.getString(2131827949));
            } else {
                String groupName = getConversationItem().getName();
                // An empty conversation name falls back to a default name string.
                if (TextUtils.isEmpty(groupName)) {
                    groupName = ResourceUtil.getString(2131823887);
                }
                ConversationManager.createExternalGroup((SuperActivity) getContext(), 0L, "", groupName, "", getConversationItem().getRemoteId(), new ICommonStringCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg) {
                        // Only failures are reported; an empty error message is replaced by a
                        // generic string before the toast.
                        if (errCode != 0) {
                            if (TextUtils.isEmpty(errMsg)) {
                                errMsg = ResourceUtil.getString(2131832092);
                            }
                            ToastUtil.show(errMsg);
                        }
                    }
                });
            }
        }

        // Returns true even for URIs that matched neither branch.
        return true;
    }
}
