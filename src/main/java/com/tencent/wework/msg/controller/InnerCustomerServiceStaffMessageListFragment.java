/*
 * Drives the staff side of an inner customer service chat's message list. initView syncs the staff
 * conversation, requests the contact's profile with this fragment as the callback, and refreshes
 * the customer list if the contact is not yet known. Each profile result then reschedules
 * mRunnable, which reloads message content and the conversation cache 1200 ms later. The message
 * edit bar gets a single app-control tab when the customer's profile carries a url, and tapping it
 * opens that url in a web page after a send-validity check. onRelease unregisters the observer and
 * drops any pending refresh.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.views.MessageListAppControlTabView;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.UrlParamBuilder;
import unnamed.ResourceUtil;
import unnamed.UserResultCallback;
import unnamed.UserInfo;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.InnerCustomerServiceManager;
import unnamed.CustomerServiceUser;
import unnamed.MessageManager;

public class InnerCustomerServiceStaffMessageListFragment extends InnerCustomerServiceCommonMessageListFragment implements UserResultCallback {
    /**
     * Refresh task shared by onResult, which schedules it, and onRelease, which cancels it; it is
     * created in initData.
     */
    private Runnable mRunnable;

    @Override
    protected boolean canSendDraft() {
        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.mRunnable = new Runnable() {
            @Override
            public void run() {
                // Any failure, including a null item from getConversationItem, is caught and
                // logged so the delayed task never throws on the handler.
                try {
                    MessageManager.getInstance().refreshMessageContent(InnerCustomerServiceStaffMessageListFragment.this.conversationId);
                    // Updates the conversation cache with this item's current Conversation, after
                    // the message content refresh above.
                    ConversationManager.getInstance().updateConversationCache(new Conversation[]{ConversationManager.getInstance().getConversationItem(InnerCustomerServiceStaffMessageListFragment.this.conversationId).getConversation()});
                } catch (Throwable th) {
                    Logger.error("InnerCustomerServiceStaffMessageListFragment", "initData updateConversationCache", th);
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        Logger.d("InnerCustomerServiceStaffMessageListFragment", "initView");
        ConversationItem kn = ConversationManager.getInstance().getConversationItem(this.conversationId);
        // Only staff conversations are synced, using the item's remote id and customer service id.
        if (kn != null && kn.isStaffConversation()) {
            InnerCustomerServiceManager.syncStaffConversation(kn.getRemoteId(), kn.getCustomerServiceId());
        }
        ConversationInfo ko = ConversationManager.getInstance().getConversationInfo(this.contactId);
        if (ko != null) {
            // This fragment is the callback, so the result arrives in onResult, which schedules
            // the delayed refresh.
            UserInfo.requestProfile(ko.getUser(), new UserSceneType(this.conversationId), this);
        }
        // refreshInnerCustomerList is requested only when the customer for contactId is not cached
        // yet.
        if (InnerCustomerServiceManager.getInstance().getInnerCustomer(this.contactId) == null) {
            InnerCustomerServiceManager.getInstance().refreshInnerCustomerList(true);
        }
    }

    @Override
    protected void updateTopBar() {
        super.updateTopBar();
        ConversationItem kn = ConversationManager.getInstance().getConversationItem(this.conversationId);
        // Conversations that are missing or not inner customer service keep the base top bar
        // unchanged.
        if (kn == null || !kn.isInnerCustomerService()) {
            return;
        }
        CustomerServiceUser customerServiceUser = InnerCustomerServiceManager.getInstance().getInnerCustomer(kn.getRemoteId());
        if (customerServiceUser != null) {
            getTopBar().setSubTitleButton(0, customerServiceUser.getSubTitle());
        }
    }

    @Override
    protected void initMessageEditBar() {
        super.initMessageEditBar();
        if (getActivity() == null) {
            return;
        }
        Logger.d("InnerCustomerServiceStaffMessageListFragment", "initMessageEditBar");
        // When the customer is already cached the bar is built now; otherwise this fragment
        // registers as an observer, which onRelease removes again.
        if (InnerCustomerServiceManager.getInstance().getInnerCustomer(this.conversationId2) != null) {
            updateMessageEditBar();
        } else {
            InnerCustomerServiceManager.getInstance().addObserver(this);
        }
    }

    private void updateMessageEditBar() {
        CustomerServiceUser customerServiceUser = InnerCustomerServiceManager.getInstance().getInnerCustomer(this.conversationId2);
        // Skipped when the customer is still unknown or an app control bar is already shown, so
        // repeated calls do not replace existing tabs.
        if (customerServiceUser == null || this.messageEditBar.isAppControlBarShown()) {
            return;
        }
        String url = "";
        // Any exception on the way to profile.url is logged and leaves url as "", which the
        // finally block then treats as no url.
        try {
            url = StringUtil.safeString(customerServiceUser.getPublicPlatformInfo().profile.url);
        } catch (Exception e) {
            Logger.error("InnerCustomerServiceStaffMessageListFragment", "updateMessageEditBar e", e);
        } finally {
            // the app control tab is only shown when the profile has a url
            if (!TextUtils.isEmpty(url)) {
                MessageListAppControlTabView tabView = new MessageListAppControlTabView(getActivity());
                // An empty menu title falls back to a string resource.
                if (!TextUtils.isEmpty(customerServiceUser.getMenuTitle())) {
                    tabView.setTitle(customerServiceUser.getMenuTitle());
                } else {
                    tabView.setTitle(ResourceUtil.getString(2131828974));
                }
                tabView.setTabIndex(0);
                tabView.setHasPopMenu(false);
                this.messageEditBar.setAppTabs(new MessageListAppControlTabView[]{tabView});
                this.messageEditBar.setPanelVisibility(false, false, false);
            }
        }
    }

    @Override
    public void onAreaChanged(int index, boolean changed, int x, int y, int menuWidth) {
        Logger.debug("InnerCustomerServiceStaffMessageListFragment", "onAppControlBarMenuClicked index", index, "changed", changed, "x", x, "y", y, "menuWidth", menuWidth);
        // Nothing opens unless MessageManager.checkMessageSendValidity accepts this conversation.
        if (MessageManager.checkMessageSendValidity(getActivity(), this.conversationId)) {
            String url = "";
            try {
                // Same lookup as in updateMessageEditBar; a missing customer or profile ends in
                // the catch, logged at debug level, with url left as "".
                url = StringUtil.safeString(InnerCustomerServiceManager.getInstance().getInnerCustomer(this.conversationId2).getPublicPlatformInfo().profile.url);
            } catch (Exception e) {
                Logger.debug("InnerCustomerServiceStaffMessageListFragment", "onAppControlBarMenuClicked", e);
            } finally {
                Logger.info("InnerCustomerServiceStaffMessageListFragment", "onAppControlBarMenuClicked url", url);
            }
            JsWebLauncher.open(getActivity(), "", UrlParamBuilder.buildUrl(url), 1, true);
        }
    }

    /**
     * Public entry for rebuilding the tab; it passes through the same guards as
     * updateMessageEditBar.
     */
    public void refreshAppControlBar() {
        updateMessageEditBar();
    }

    @Override
    protected void updateExternalFriendLabel(ConversationItem conversationItem) {
    }

    @Override
    protected void navToGroupSetting() {
        startActivityForResult(InnerCustomerServiceStaffGroupSettingActivity.createIntent(getContext(), InnerCustomerServiceStaffGroupSettingActivity.class, this.conversationId), 100);
    }

    @Override
    protected void showTopBarTip(Drawable drawable, CharSequence title, int figureLinkType, CharSequence actionText, boolean beSingleChatType) {
    }

    @Override
    protected void onUsersFetched(User[] usersIn) {
    }

    @Override
    public void onRelease() {
        super.onRelease();
        InnerCustomerServiceManager.getInstance().removeObserver(this);
        // Cancels a pending refresh so mRunnable does not run after release.
        this.mHandler.removeCallbacks(this.mRunnable);
    }

    @Override
    public void onResult(int errCode, User[] usersIn) {
        // errCode is ignored; removing before posting makes this a debounce, so results at 0 ms
        // and 800 ms give one refresh at 2000 ms rather than two.
        this.mHandler.removeCallbacks(this.mRunnable);
        this.mHandler.postDelayed(this.mRunnable, 1200);
    }
}
