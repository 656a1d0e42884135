/*
 * Adds customer-service tabs to the edit bar of a conversation that has an event item, and handles
 * taps on them. initMessageEditBar builds a tab that opens the item's decoded url. For enterprise
 * admins it also builds an onsite-service tab, placed first, that can show a reminder dot.
 * onAreaChanged routes taps by tab index, and two preferences carry state across visits: panel
 * visibility and whether the dot was dismissed.
 */
package com.tencent.wework.msg.controller;

import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.admin.api.IAdmin$_CC;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.MessageListAppControlTabView;
import com.tencent.wework.statistics.SS;

import unnamed.ConfigFactory;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceManager;
import unnamed.DebugLogger;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.StringUtil;
import unnamed.UrlUtil;

/**
 * 员工客服消息列表界面，在底部输入栏上添加应用控制标签
 */
public class RtxCustomerServiceStaffMessageListFragment extends MessageListFragment {

    private static final String TAG = "RtxCustomerServiceStaffMessageListFragment";
    /**
     * Saved in onDestroy from the bar's visibility and read with a default of false, so on a first
     * visit the panel starts hidden.
     */
    private static final String KEY_SHOW_BAR = "key_onsite_service_bar";
    /**
     * Read with a default of true, so the dot shows until the onsite tab is first tapped, which
     * stores false.
     */
    private static final String KEY_SHOW_DOT = "key_onsite_service_conv_dot";

    /**
     * Set only for admins, so onAreaChanged can clear the dot; it stays null otherwise.
     */
    private MessageListAppControlTabView appControlTab;

    /**
     * The dot needs both the manager's feature switch and a preference not yet cleared; for
     * example, switch on but preference false gives no dot.
     */
    private boolean shouldShowDot() {
        DebugLogger.d(TAG,
                "shouldShowDot",
                CustomerServiceManager.isOnsiteServiceDotEnabled(),
                ConfigFactory.getInstance().getPreferences().getBoolean(KEY_SHOW_DOT, true)
        );
        return CustomerServiceManager.isOnsiteServiceDotEnabled()
                && ConfigFactory.getInstance().getPreferences().getBoolean(KEY_SHOW_DOT, true);
    }

    @Override
    protected void initMessageEditBar() {
        super.initMessageEditBar();

        // A conversation without an event item gets no tabs, and tabs are never added again if the
        // bar already has app control tabs.
        Corpinfo.EventVidItem item = CustomerServiceManager.getInstance().getEventVidItems().get(conversationId2);
        if (item == null || messageEditBar.hasAppControlTabs()) {
            return;
        }

        // A decode failure leaves this empty, so the finally block then adds no tabs.
        String url = "";
        try {
            url = StringUtil.decodeString(item.url);
        } catch (Exception e) {
            DebugLogger.logError(TAG, "initMessageEditBar e", e);
        } finally {
            // 没有链接时不添加标签
            if (!TextUtils.isEmpty(url)) {
                // Admins get two slots and others get one; for an admin the url tab goes into slot
                // 1 and the onsite tab into slot 0.
                MessageListAppControlTabView[] tabs = new MessageListAppControlTabView[MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() ? 2 : 1];

                MessageListAppControlTabView appControlTabCustomRight = new MessageListAppControlTabView(getActivity());
                String wording = StringUtil.decodeString(item.wording);
                DebugLogger.d(TAG, "initMessageEditBar wording", wording, "url", url);
                if (TextUtils.isEmpty(wording)) {
                    appControlTabCustomRight.setTitle(ResourceUtil.getString(2131828974));
                } else {
                    appControlTabCustomRight.setTitle(wording);
                }
                // The url tab keeps index 1 in both layouts, but only taps from admins depend on
                // that index.
                appControlTabCustomRight.setTabIndex(1);
                appControlTabCustomRight.setHasPopMenu(false);
                tabs[MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() ? 1 : 0] = appControlTabCustomRight;

                if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                    MessageListAppControlTabView appControlTabOnsiteService = new MessageListAppControlTabView(getActivity());
                    appControlTabOnsiteService.setTitle(ResourceUtil.getString(2131830744));
                    appControlTabOnsiteService.setTabIndex(0);
                    appControlTabOnsiteService.setHasPopMenu(false);
                    if (shouldShowDot()) {
                        appControlTabOnsiteService.setImageRight(2131234006);
                    }
                    tabs[0] = appControlTabOnsiteService;
                    appControlTab = appControlTabOnsiteService;
                }

                messageEditBar.setAppTabs(tabs);
                messageEditBar.setPanelVisibility(ConfigFactory.getInstance().getPreferences().getBoolean(KEY_SHOW_BAR, false), false, false);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        DebugLogger.d(TAG, "initView");
        CustomerServiceManager.onConversationEnter(conversationId2, conversationId2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_SHOW_BAR, messageEditBar.isAppControlBarShown());
    }

    @Override
    public void onAreaChanged(int tabIndex, boolean isEnable, int iconResId, int appId, int iconType) {
        // Taps do nothing when this conversation may not send messages.
        if (!MessageManager.checkMessageSendValidity(getActivity(), conversationId)) {
            return;
        }

        // Non-admins have only the url tab, so every index opens the url; admins reach this branch
        // only through tab 1.
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()
                || tabIndex == 1) {
            String url = "";
            // A missing item or a failed decode is caught and logged, leaving url empty before it
            // is normalized and opened.
            try {
                Corpinfo.EventVidItem customerUrlItem = CustomerServiceManager.getInstance().getEventVidItems().get(conversationId2);
                url = StringUtil.decodeString(customerUrlItem.url);
            } catch (Exception e) {
                Logger.logError(TAG, "onAppControlBarMenuClicked", e);
            } finally {
                Logger.log(TAG, "onAppControlBarMenuClicked url", url);
            }
            Logger.log(TAG, "onAppControlBarMenuClicked url", url);
            JsWebLauncher.openUrl(getActivity(), "", UrlUtil.normalizeUrl(url), 1, true);
        } else if (tabIndex == 0) {
            // Tab 0 exists only for admins: it reports the click and opens onsite service. It then
            // clears the dot preference and the dot image, so later visits show no dot.
            SS.report(79503256, "channel_vip_entrance_online_service_icon_click", 1);
            startActivity(IAdmin$_CC.get().obtainIntent_OnsiteServiceActivity(getActivity()));
            ConfigFactory.getInstance().getPreferences().setBoolean(KEY_SHOW_DOT, false);
            if (appControlTab != null) {
                appControlTab.setImageRight(0);
            }
        }
    }
}
