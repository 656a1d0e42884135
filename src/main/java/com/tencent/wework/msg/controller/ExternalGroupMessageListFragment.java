/*
 * Chat screen for external groups. It overrides the parent message list to build the top-bar tip
 * (creator, member count, financial agreement tags), to route settings and the tools panel for
 * customer-service CRM rooms, and to show one-time notices before vote and red-envelope actions in
 * groups with WeChat members. Conversation data is always looked up again through
 * ConversationManager by conversationId instead of being cached.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;

import java.util.Set;

import unnamed.ResourceUtil;
import unnamed.ChatSettings;
import unnamed.ConfigFactory;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.ExpressionUtil;
import unnamed.ExternalGroupChatSettings;
import unnamed.IntentSpanListener;
import unnamed.Logger;
import unnamed.TextFormatter;

public class ExternalGroupMessageListFragment extends MessageListFragment {

    /**
     * Opens the group manager for request code 8, passing the id wrapped as a ConversationID.
     */
    private void startGroupManager() {
        final Intent intent = new Intent();
        intent.setClass(getContext(), ExternalGroupManagerActivity.class);
        intent.putExtra("conversation_id", new ConversationID(conversationId));
        startActivityForResult(intent, 8);
    }

    /**
     * Counts the vids in the financial-disagree list that are still members. For example, the list
     * {5,7,9} with the members {5,9,12} gives 2. It returns 0 when the item, the conversation or
     * either collection is missing.
     */
    private int countFinancialDisagreeVids() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem == null || conversationItem.getConversation() == null) {
            return 0;
        }
        final long[] fdVids = conversationItem.getConversation().GetFinancialDisagreeVids();
        final Set<Long> memberVids = conversationItem.getMemberVids();
        int count = 0;
        if (fdVids != null && memberVids != null) {
            for (long fdVid : fdVids) {
                if (memberVids.contains(fdVid)) {
                    count++;
                }
            }
        }
        return count;
    }

    private boolean hasWechatMember() {
        final ConversationItem convItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (convItem != null && convItem.hasWechatMember()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the admin flag and both conversation ids to the customer-service manager flow.
     */
    private void contactCustomerServiceManager(boolean isAdmin) {
        ICustomerService.get().contactManager(getContext(), isAdmin, conversationType,
                conversationId, conversationId2);
    }

    /**
     * The owner gets two buttons: positive opens the group manager and negative dismisses. Other
     * users get a single confirm button that only dismisses.
     */
    private void showCrmRoomDialog(boolean isOwner) {
        if (isOwner) {
            DialogUtil.showDialog(getContext(), ResourceUtil.getString(R.string.customer_service_crm_tips_title), "",
                    ResourceUtil.getString(R.string.customer_service_actionbar_title), ResourceUtil.getString(R.string.alert_dialog_later), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                startGroupManager();
                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                dialog.dismiss();
                            }
                        }
                    });
            return;
        }
        DialogUtil.showDialog(getContext(), ResourceUtil.getString(R.string.customer_service_crm_tips_title), "",
                ResourceUtil.getString(R.string.alert_dialog_confirm), "", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected MsgAttachmentFragment[] createAttachmentPages(int len) {
        return new ExternalGroupMsgAttachmentFragment[len];
    }

    /**
     * An empty override, so the parent's handling of fetched users does not run here.
     */
    @Override
    protected void onUsersFetched(User[] userArray) {
    }

    /**
     * The passed item may be null, so it is looked up again. Without an item or creator info
     * nothing is shown. A non-external-friend group gets a fixed tip instead.
     */
    @Override
    protected void updateExternalFriendLabel(ConversationItem conversationItem) {

        if (conversationItem == null) {
            conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        }
        if (conversationItem == null) {
            Logger.log("ExternalGroupMessageListFragment", "updateExternalFriendLabel", "convItem is null");
            return;
        }

        if (!conversationItem.isExternalFriend()) {
            showTopBarTipByIcon(0, ResourceUtil.getString(R.string.msg_list_not_external_group_tip), true);
            return;
        }

        final ConversationInfo creatorInfo = ConversationManager.getInstance().getConversationInfo(conversationItem.getCreatorId());
        if (creatorInfo == null) {
            return;
        }

        final IntentSpanListener trustListener;
        String trustString = "";
        // The member count fills the trust text. The trust variant is used when the current user
        // is in the chat record range.
        int recentNum = ResourceUtil.countOf(conversationItem.getMemberVids());
        if (recentNum >= 1) {
            if (ILaunch.get().isSelfInChatRecordRange()) {
                trustString = ResourceUtil.getString(R.string.group_setting_chat_frequency_label_in_recent_trust, Integer.valueOf(recentNum));
            } else {
                trustString = ResourceUtil.getString(R.string.group_setting_chat_frequency_label_in_recent, Integer.valueOf(recentNum));
            }
        } else if (recentNum > 0) {
            trustString = ResourceUtil.getString(R.string.group_setting_chat_frequency_label_in_recent, Integer.valueOf(recentNum));
        }

        // Outside the range, no tag or click is added. Otherwise disagreeing members add a tag
        // with their count and a click that loads conversation extras. With no disagreement, the
        // agree tag is added when there are members. For example, 3 members with 1 disagreeing, in
        // range, gives the trust text for 3 plus the disagree tag for 1.
        if (!ILaunch.get().isSelfInChatRecordRange()) {
            trustListener = null;
        } else if (countFinancialDisagreeVids() > 0) {
            trustString = trustString + TextFormatter.getDisplayName(ResourceUtil.getString(R.string.msg_list_tag_financial_disagree, Integer.valueOf(countFinancialDisagreeVids())));
            trustListener = new IntentSpanListener() {
                @Override
                public boolean onSpanClick(Intent intent, String text) {
                    loadConversationExtra();
                    return true;
                }
            };
        } else if (recentNum > 0 && countFinancialDisagreeVids() == 0) {
            trustString = trustString + ResourceUtil.getString(R.string.msg_list_tag_financial_agree);
            trustListener = null;
        } else {
            trustListener = null;
        }

        // The creator title wraps the trust text and is followed by the creator's subtitle for
        // this conversation.
        final CharSequence labelString = TextUtils.concat(ResourceUtil.getString(R.string.conversation_tilte_external_creator_group,
                trustString), creatorInfo.getSubtitle(new ConversationID(conversationId), false));

        CharSequence label;
        // The side label is the WeChat label for WeChat creators, or the external corp name with a
        // prefix when that name is non-empty. Otherwise it is empty.
        if (creatorInfo.isWechat()) {
            label = IContactManager.WECHAT_LABEL;
        } else if (creatorInfo.isExternal()) {
            label = creatorInfo.getExternalCorpName();
            if (!TextUtils.isEmpty(label)) {
                String extraString = ResourceUtil.getString(R.string.chat_organization_tip_prefix);
                label = TextUtils.concat(extraString, label);
            }
        } else {
            label = "";
        }

        showTopBarTipWithSpan(ResourceUtil.getDrawable(0), labelString, 0, label, true, trustListener);
    }

    @Override
    protected void navToGroupSetting() {
        // Replaces the parent's settings navigation with the external group settings.
        Logger.log("ExternalGroupMessageListFragment", "navToGroupSetting");
        openExternalGroupSettings();
    }

    @Override
    protected void updateTopBar() {
        super.updateTopBar();
        // Clears the subtitle after the parent has set the top bar.
        getTopBar().setSubTitle(0, "", 0);
    }

    @Override
    protected ChatSettings createMsgPanelController() {
        return new ExternalGroupChatSettings(getActivity(), messageListView, inputPanelView, ExpressionUtil.getExpressionManager(), conversationId);
    }

    @Override
    protected MsgAttachmentFragment createAttachmentFragment() {
        return new ExternalGroupMsgAttachmentFragment();
    }

    /**
     * handleConversationClick may intercept and show its own dialog, and only its positive button
     * continues to the parent's call. Without interception, the parent's call runs directly.
     */
    @Override
    protected void onVoipButtonClick() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (id == DialogInterface.BUTTON_POSITIVE) {
                    ExternalGroupMessageListFragment.super.onVoipButtonClick();
                }
            }
        };
        boolean isIntercepted = ConversationManager.handleConversationClick(getActivity(), ConversationID.obtainByLocalId(conversationId), listener);
        if (!isIntercepted) {
            super.onVoipButtonClick();
        }
    }

    @Override
    protected void onVoteButtonClick() {
        // The preference is set to 1 before the dialog appears, so the WeChat vote notice shows
        // once. The vote continues only on the positive button.
        if (hasWechatMember() && ConfigFactory.getInstance().getPreferences().getInt("key_show_external_vote_dialog", 0) == 0) {
            ConfigFactory.getInstance().getPreferences().setInt("key_show_external_vote_dialog", 1);
            DialogUtil.showDialog(getActivity(), ResourceUtil.getString(R.string.wechat_group_vote_alert),
                    null, ResourceUtil.getString(R.string.alert_dialog_got_it), null, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                ExternalGroupMessageListFragment.super.onVoteButtonClick();
                            }
                        }
                    });
        } else {
            super.onVoteButtonClick();
        }
    }

    @Override
    protected void onRedEnvelopeButtonClick() {
        // Shown once for groups with WeChat members. Any button in the dialog opens the
        // red-envelope sender with false, and the tip is marked shown right after the dialog is
        // created.
        if (!ConfigFactory.hasShownRedEnvelopeTip() && hasWechatMember()) {
            DialogUtil.showDialog(getActivity(), ResourceUtil.getString(R.string.wechat_redpack_alert_text), null, ResourceUtil.getString(R.string.alert_dialog_got_it), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ExternalGroupMessageListFragment.this.openRedEnvelopeSender(false);
                }
            });
            ConfigFactory.setRedEnvelopeTipShown(true);
        } else {
            super.onRedEnvelopeButtonClick();
        }
    }

    @Override
    protected void openToolsPanel() {
        final ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        // A null item makes the creator id 0, so isOwner compares the current vid against 0.
        final boolean isOwner = IAccount.get().getCurrentVid() == (conversationItem == null ? 0 : conversationItem.getCreatorId());
        final boolean isEnterpriseAdmin = IEnterpriseMgr.get().isCurrentEnterpriseAdmin();

        // Nothing opens without a conversation.
        if (conversationItem != null && conversationItem.getConversation() != null) {
            final Conversation conversation = conversationItem.getConversation();

            // In a WWA room, customer-service staff get the parent's panel and everyone else is
            // sent to the customer-service manager with their admin flag.
            if (conversation.IsExternalCRMRoomWWA()) {

                if (CustomerServiceToolService.getService().isCustomerServiceStaff()) {
                    super.openToolsPanel();
                } else {
                    contactCustomerServiceManager(isEnterpriseAdmin);
                }

            } else if (conversation.IsExternalCRMRoomWWB()) {

                if (CustomerServiceToolService.getService().isCustomerServiceStaff()) {
                    if (OpenApiService.getService().isShouldShowApp(10088L)) {
                        showCrmRoomDialog(isOwner);
                    } else {
                        super.openToolsPanel();
                    }
                } else {
                    contactCustomerServiceManager(isEnterpriseAdmin);
                }
            } else {
                conversation.IsExternalCRMRoomWX();
            }
        }
    }
}
