/*
 * Shows and edits the settings of one inner customer-service conversation. initData resolves the
 * conversation from the id in the arguments and closes the screen when nothing resolves. initView
 * pads and styles the rows, registers this fragment as a listener, loads the service info and
 * wires the sticky and do-not-disturb switches; each switch flips at once and is then set from the
 * conversation its callback returns. refreshView fills the top bar, summary and home-page item
 * from conversationItem and serviceDetail. The service editor opens from a click, and any activity
 * result then runs updateData; the listener added in initView is removed in onDestroy.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.BaseFrameLayout;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.setting.views.CommonHighlightItemView;

import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.InnerCustomerServiceManager.InnerCustomerServiceListener;
import unnamed.InnerCustomerServiceManager;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.StringUtil;
import unnamed.ViewUtils;

/**
 * Settings for one inner customer-service conversation: sticky, do-not-disturb and the service
 * detail entry.
 */
public class InnerCustomerServiceConversationSettingFragment extends OpenApiDetailFragment
        implements OpenApiEngineKey.CorpAppDetailCallback, InnerCustomerServiceListener {
    private static final String TAG = "InnerCustomerServiceConversationSettingFragment";

    /**
     * Loaded in initView and replaced in refreshAfterChange only by a non-null result. refreshView
     * fills the home-page item and summary only while it is set, and updateData refetches the self
     * service user only when it has a user.
     */
    private ConversationInfo serviceDetail;

    /**
     * Resolved once in initData and null when there are no arguments. Every use either checks for
     * null or falls back to service id 0.
     */
    private ConversationItem conversationItem;

    private void onDetailLoaded(WwOpenapi.WSNewCorpAppDetail detail) {
    }

    private void openServerEdit() {
        InnerCustomerServiceServerEditActivity.Param param = new InnerCustomerServiceServerEditActivity.Param();
        // Service id 0 is sent when no conversation was resolved.
        param.serviceUserId = conversationItem == null ? 0 : conversationItem.getConversationServiceId();
        Logger.debug(TAG, "onSetting mInnerServiceId", param.serviceUserId);

        final Intent intent =
                InnerCustomerServiceServerEditActivity.createIntent(getActivity(), param);
        // Any request code leads to updateData in onActivityResult.
        ResourceUtil.startActivityForResult(this, 100, intent);
    }

    /**
     * Receives the fetch started at the end of initView. The view is refreshed and the detail
     * handed on whatever errno holds.
     */
    @Override
    public void onResult(int errno,
                                      WwOpenapi.WSNewCorpAppDetail detail) {
        refreshView();
        onDetailLoaded(detail);
    }

    @Override
    public void refreshAfterChange() {
        // Passing false looks up the stored info, while initView passes true. A null result keeps
        // the previous detail.
        ConversationInfo info = InnerCustomerServiceManager.getInstance().getConversationInfo(
                conversationItem == null ? 0 : conversationItem.getConversationServiceId(), false);

        if (info != null) {
            serviceDetail = info;
            refreshView();
        }
    }

    /**
     * This fragment is the click listener, so a tap on the home-page item reaches onClick below.
     */
    @Override
    protected void updateHomePageItem() {
        homePageItem.setDefaultNextButton();
        homePageItem.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        final Bundle arguments = getArguments();
        // Without arguments, conversationItem stays null and the screen shows only generic
        // content.
        if (null != arguments) {
            // Read under the same key string that the settings activity puts on its launch intent.
            final ConversationID conversationId = (ConversationID) arguments
                    .getParcelable("extra_key_conversation_id");
            conversationItem = ConversationManager.getInstance()
                    .getConversationItem(conversationId);

            Logger.debug(TAG, "initData", conversationId, "mConversationItem", conversationItem);
            // The screen closes when the passed id resolves to no conversation.
            if (null == conversationItem) {
                finish();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Each call passes the same container R.id.i2e with one view class, so the padding runs
        // once per listed class.
        ViewUtils.setPaddingForItems((ViewGroup) getRootView().findViewById(R.id.i2e),
                CommonItemView.class);
        ViewUtils.setPaddingForItems((ViewGroup) getRootView().findViewById(R.id.i2e),
                CommonHighlightItemView.class);
        ViewUtils.setPaddingForLayouts((ViewGroup) getRootView().findViewById(R.id.i2e),
                LinearLayout.class);
        ViewUtils.setPaddingForLayouts((ViewGroup) getRootView().findViewById(R.id.i2e),
                RelativeLayout.class);
        ViewUtils.setPaddingForLayouts((ViewGroup) getRootView().findViewById(R.id.i2e),
                FrameLayout.class);
        ViewUtils.setPaddingForLayouts((ViewGroup) getRootView().findViewById(R.id.i2e),
                BaseLinearLayout.class);
        ViewUtils.setPaddingForLayouts((ViewGroup) getRootView().findViewById(R.id.i2e),
                BaseRelativeLayout.class);
        ViewUtils.setPaddingForLayouts((ViewGroup) getRootView().findViewById(R.id.i2e),
                BaseFrameLayout.class);

        ViewUtils.setFullWidth(descriptionView);
        ViewUtils.setFullWidth(sendButton);
        ViewUtils.setDividerVisible(stickyItem);
        ViewUtils.setDividerVisible(homePageItem);
        ViewUtils.setPadding(stickyItem, -1, 0, -1, -1);
        ViewUtils.setDividerVisible(getRootView().findViewById(2131302205));
        ViewUtils.setPadding(homePageItem, -1, 0, -1, -1);

        // Listener, toggles and service detail are set up only for a resolved conversation.
        if (conversationItem != null) {
            // Added only for a resolved conversation, while onDestroy removes the listener in
            // every case.
            InnerCustomerServiceManager.getInstance().addListener(this);

            // May still be null, in which case refreshView leaves the home-page item and summary
            // untouched.
            serviceDetail = InnerCustomerServiceManager.getInstance().getConversationInfo(
                    conversationItem.getConversationServiceId(), true);

            final View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The switch flips before the request completes. The callback then sets it
                    // from the conversation returned.
                    stickyItem.setChecked(!conversationItem.isStickied());
                    // The value sent is the switch's flipped state, so the request asks for the
                    // opposite of the stored sticky flag.
                    ConversationManager.getInstance().setStickied(conversationItem.getId(),
                            stickyItem.isChecked(), new ISetConversationTopCallback() {
                                @Override
                                public void onResult(int resultCode, Conversation conv) {
                                    stickyItem.setChecked(ConversationItem.isSticky(conv));
                                }
                            });
                }
            };

            // The initial state comes from the stored flag, and l handles every later tap.
            stickyItem.setAccessoryChecked(conversationItem.isStickied(), l);

            // The do-not-disturb setup runs only when setVisible returns true.
            if (ViewUtils.setVisible(noDisturbItem, true)) {
                // Checked after do-not-disturb is made visible, so the sticky row's bottom divider
                // type changes only when that row is still the bottom item.
                if (ViewUtils.isBottomItem(stickyItem)) {
                    stickyItem.setBottomDividerType(1);
                }
                // The switch starts from the shield state stored for this conversation id.
                boolean isShield = ConversationManager.getInstance().isConversationShielded(
                        conversationItem.getId());
                noDisturbItem.setAccessoryChecked(isShield, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same optimistic toggle as sticky: the callback restores the state from
                        // the conversation returned.
                        noDisturbItem.setChecked(!noDisturbItem.isChecked());
                        ConversationManager.getInstance().setShielded(conversationItem.getId(),
                                noDisturbItem.isChecked(),
                                new ISetShieldCallback() {
                                    @Override
                                    public void onResult(int resultCode, Conversation conv) {
                                        noDisturbItem.setChecked(ConversationItem.isShielded(conv));
                                    }
                                });
                    }
                });
            }
        }

        // Runs even without a conversation, and refreshView then changes nothing.
        refreshView();
        // The cached app detail is applied first, and the fetched one follows through
        // onResult.
        onDetailLoaded(BusinessUtils.getCachedOneCorpAppDetail(10052L));
        // This fragment is passed as the callback, so the fetched detail arrives through onResult.
        BusinessUtils.getOneCorpAppDetail(10052L, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first, and then updateData runs.
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request and result code.
        updateData();
    }

    @Override
    public void onClick(View view) {
        // Only the view with this id opens the service editor, and taps on other views are ignored
        // here.
        switch (view.getId()) {
            case 2131302204:
                openServerEdit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        InnerCustomerServiceManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void refreshView() {
        if (null != conversationItem) {
            // The top bar title is the conversation name on every refresh, even while
            // serviceDetail is still null.
            mTopBarView.setDefaultStyle(conversationItem.getName());

            if (serviceDetail != null) {
                // The summary photo is set each time from an empty URL and this fixed drawable.
                summaryView.setPhoto("", R.drawable.b7f);

                String title = "";
                // An empty display name falls back to a fixed string.
                if (StringUtil.isEmptyString(serviceDetail.getDisplayName())) {
                    title = ResourceUtil.getString(R.string.b9s);
                } else {
                    title = serviceDetail.getDisplayName();
                }
                // Without a photo URL the default photo drawable is used as the icon.
                if (StringUtil.isEmptyString(serviceDetail.getPhotoUrl())) {
                    homePageItem.setBlackTitle(title);
                    homePageItem.setItemIconWithDrawable(ResourceUtil.getDrawable(PhotoImageView.defaultPhotoRes));
                } else {
                    homePageItem.setBlackTitleWithItemIcon(title, serviceDetail.getPhotoUrl(),
                            IEnterpriseMgr.get().isTencent(), false, PhotoImageView.defaultPhotoRes);
                }

                String convName = conversationItem.getName();
                if (TextUtils.isEmpty(convName)) {
                    convName = conversationItem.getName();
                }
                // The summary title is the conversation name, and the service's display name goes
                // to the home-page item instead.
                summaryView.setTitle(convName);
            }
        }
    }

    @Override
    public void updateData() {
        // The parent's update always runs, before the serviceDetail check below can return early.
        super.updateData();

        // The self service user is fetched again only when the detail has a user.
        if (serviceDetail == null || serviceDetail.getUser() == null) {
            return;
        }

        // The argument true is the same one the conversation list passes when it fetches the self
        // service user in its initView.
        InnerCustomerServiceManager.getInstance().fetchSelfInnerCustomerServiceUser(true);
    }
}
