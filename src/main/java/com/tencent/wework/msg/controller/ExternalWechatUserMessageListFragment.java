/*
 * Adapts the customer-service message list to a conversation with an external WeChat user. It
 * swaps in WeChat contact attachment pages and chat settings, and sends the group settings action
 * to the WeChat group settings screen. It adds an external-WeChat subtitle to the top bar and,
 * when chat-record saving is enabled, shows a top-bar tip with the conversation's finance-consent
 * status.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;
import unnamed.ChatSettings;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ExpressionUtil;
import unnamed.ExternalWechatChatSettings;
import unnamed.IntentSpanListener;
import unnamed.Logger;
import unnamed.TextFormatter;

public class ExternalWechatUserMessageListFragment extends ExternalCustomerServiceMessageListFragment {
    private final String TAG = "ExternalWechatUserMessageListFragment";

    @Override
    protected MsgAttachmentFragment[] createAttachmentPages(int size) {
        return new ExternalWechatContactMsgAttachmentFragment[size];
    }

    @Override
    protected void updateExternalFriendLabel(ConversationItem conversation) {
        // A null argument is replaced by a fresh lookup of this fragment's conversation; if that
        // also returns null, no tip is shown.
        if (conversation == null) {
            conversation = ConversationManager.getInstance().getConversation(conversationId);
        }

        // All four checks must pass; otherwise the method does nothing and leaves the top bar as
        // it is.
        if (IEnterpriseMgr$_CC.get().isChatRecordSaveEnable() && conversation != null && conversation.getInfo() != null && conversation.needShowFinanceConsent()) {

            // Approval takes precedence: any default-agree id gives the approved text even when
            // disagree ids also exist, and with neither the pending text is shown.
            int approvedCounts = conversation.getConversation().GetFinancialDefaultAgreeVids().length;
            if (approvedCounts > 0) {
                String statusStr = ResourceUtil.getString(R.string.chat_record_finance_consent_status_approved);
                showTopBarTipFull(null, statusStr, 0, "", true, true, null);
            } else if (conversation.getConversation().GetFinancialDisagreeVids().length > 0) {
                String statusStr = ResourceUtil.getString(R.string.chat_record_finance_consent_status_reject);
                IntentSpanListener intentCallback = null;
                // Only when the financial app is disabled does the rejected tip become tappable: "
                // >" is appended, the text becomes link text, and a tap reloads the conversation
                // extra and returns true to mark the click as handled.
                if (isFinancialAppDisabled()) {
                    statusStr += " >";
                    final String finalStatusStr = statusStr;
                    intentCallback = new IntentSpanListener() {
                        @Override
                        public boolean onClick(Intent intent, String url) {
                            loadConversationExtra();
                            return true;
                        }
                    };
                    statusStr = TextFormatter.toLinkText(finalStatusStr);
                }

                // The span runs from 0 to the length of the final string, the link form when it
                // was built, so the whole tip uses the Style_Wom_Text3 appearance.
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(ResourceUtil.masterContext, R.style.Style_Wom_Text3);
                SpannableStringBuilder contentTitle = new SpannableStringBuilder();
                contentTitle.append(statusStr);
                contentTitle.setSpan(highlightSpan, 0, statusStr.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The callback is null unless the link form was built above.
                showTopBarTipFull(null, contentTitle, 0, "", true, true, intentCallback);
            } else {
                String statusStr = ResourceUtil.getString(R.string.chat_record_finance_consent_status_pending);
                showTopBarTipFull(null, statusStr, 0, "", true, true, null);
            }

        }
    }

    @Override
    protected void navToGroupSetting() {
        Logger.info(TAG, "navToGroupSetting");
        Context context = getContext();
        Intent intent = ExternalWechatUserGroupSettingActivity.createIntent(context, ExternalWechatUserGroupSettingActivity.class, this.conversationId);

        // Request code 100 marks the result that the settings screen sends back to this fragment.
        this.startActivityForResult(intent, 100);
    }

    @Override
    protected void updateTopBar() {
        super.updateTopBar();

        ConversationItem conversation = ConversationManager.getInstance().getConversation(conversationId);
        // The subtitle is two resource strings joined without a separator, and it is set only when
        // the conversation is found.
        if (conversation != null) {
            String subTitle = ResourceUtil.getString(R.string.invite_join_enterprise_type_external) + ResourceUtil.getString(R.string.wework_wechat_names);
            getTopBar().setSubTitle(0, subTitle, 0);
        }
    }

    @Override
    protected ChatSettings createMsgPanelController() {
        return new ExternalWechatChatSettings(
                getActivity(), attachmentViewPager,
                pageIndicator, ExpressionUtil.getDefault(),
                conversationId);
    }

    @Override
    protected MsgAttachmentFragment createAttachmentFragment() {
        return new ExternalWechatContactMsgAttachmentFragment();
    }

    @Override
    protected void onUsersFetched(User[] users) {
        // Fetched users go straight to the inherited top operation bar update.
        super.updateTopOperationBar(users);
    }
}
