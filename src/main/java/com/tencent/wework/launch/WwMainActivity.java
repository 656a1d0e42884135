/*
 * Runs the main screen: a bottom tab bar switches among up to four fragments, one per tab index,
 * that are created only when first needed, and the activity also keeps the tab badges, a
 * data-loading progress dialog and several launch-time checks. Framework hooks (bindView,
 * initData, initView and the lifecycle methods) set things up, and the tab bar then calls
 * onTabChanged, which goes through showFragment to show one fragment and hide the others in a
 * single transaction. Sync progress arrives through a conversation-list observer, a department
 * observer and event-center topics, and each path ends in dismissDataLoadingProgress or
 * showReSyncDialog. The progress timer, the delayed dismiss, the contact-refresh debounce and the
 * batched user-property message all run on one main-looper Handler, and releaseLoadingDialog
 * clears them on destroy.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.tencent.mm.api.IWxApp;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.controller.swipeback.widget.SwipeBackForground;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.HiddenWaterMaskView;
import com.tencent.wework.common.views.MainBottomTabView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.logic.ServiceManager;
import com.tencent.wework.foundation.logic.SyncDepartmentState;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.foundation.observer.IDepartmentServiceObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.hotload.api.IHotLoad;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.pushsdk.api.IPushSdk;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.PermissionHelper;
import unnamed.StringUtil;
import unnamed.SoReport;
import unnamed.ContactDataManager;
import unnamed.ContactDataListener;
import unnamed.ContactEntry;
import unnamed.EventCenter;
import unnamed.AppConfig;
import unnamed.MainFragmentHelper;
import unnamed.BackInterceptor;
import unnamed.BackPolicy;
import unnamed.TabHost;
import unnamed.ActivityConfig;
import unnamed.Callback3;
import unnamed.ProfileHelper;
import unnamed.AutoStartPopupHelper;
import unnamed.DialogUtil;
import unnamed.EncryptSwitch;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.RotateAnimationHelper;
import unnamed.LoadingDialog;
import unnamed.ProgressCallback;
import android.support.v4.app.FragmentManager;
import unnamed.JournalTemplateCallback;
import android.support.v4.app.FragmentTransaction;
import unnamed.ActivityStack;
import unnamed.FinancialFeatures;
import unnamed.UserInfo;
import unnamed.BadgeHelper;
import unnamed.NotificationBadgeManager;
import unnamed.ReportHelper;

/**
 * Listens for its own bottom SwitchTab, contact data loads, back-stack changes, the launcher
 * view's end and callbacks from child fragments. Its observers, runnables and Handler are built in
 * the instance initializer at the bottom of the class, which Java runs during construction, so
 * they exist before onCreate or any hook uses them.
 */
@ActivityConfig(32)
public class WwMainActivity extends SuperActivity
        implements ContactDataListener,
        SwitchTab.OnTabChangeListener,
        TopBarView.OnTopBarButtonClickListener,
        HongbaoLauncherView.OnEndListener, MainFragmentHelper.BusyActionCallback, TabHost, ProgressCallback,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Keeps the contacts tab count current. registEvent and login events add it only when a
     * profile exists, and unregistEvent removes it under the same check.
     */
    private IContactServiceObserver contactObserver;

    private ArrayList<IContactItem> selectedItems;

    private HiddenWaterMaskView waterMaskView;

    /**
     * Lets fetchAppConfigOnce request the journal template list at most once. It is set before the
     * request, and login events with code 1 or 14 reset it, so a new login fetches again.
     */
    boolean workflowFetched;

    String pendingText;

    RotateAnimationHelper rotateHelper;

    /**
     * Holds 3 or 4 after initBottomTab builds the bar and 0 before that; checkTabMode returns on
     * 0, and refreshAppRedPoint only acts at 4.
     */
    private int tabCount;

    /**
     * Posted through refreshContactsLater only, so contact data refreshes are debounced rather
     * than run per event.
     */
    Runnable contactRefreshRunnable;

    private EventCenter mEventCenter;

    /**
     * Indexed by tab index, not by view position: showFragment fills 0 with the conversation list,
     * 1 with the contacts tab, 2 with settings and 3 with enterprise apps. Slots stay null until
     * showFragment, restoreFragments or checkContactDataPreload fill them, so every reader checks
     * for null.
     */
    private SuperFragment[] fragments;

    /**
     * The tab initBottomTab selects first. initData takes it from the intent extra, or forces 0
     * when the intent comes from a conversation notification.
     */
    private int initialTabIndex;

    /**
     * initData and onNewIntent set it so the next onTabChanged skips the page-switch report;
     * onTabChanged clears it after every call.
     */
    private boolean suppressReport;

    /**
     * Lets only the first conversation sync-state change to 5 close the loading dialog as
     * finished; later ones are ignored.
     */
    private boolean firstSync;

    /**
     * Percentage shown in the loading dialog. It is reset to 0 whenever a new dialog is created,
     * and the timer caps it at 99.
     */
    private int loadingProgress;

    /**
     * Delay between progress ticks, 150 ms as set in the initializer.
     */
    private int progressIntervalMs;

    Runnable progressRunnable;

    /**
     * True while the dialog stands for a real sync started by checkShowDataLoading. The
     * rotation-end handler only opens its own short-lived dialog when this is false, and both
     * dismiss paths clear it.
     */
    private boolean loadingFromSync;

    Runnable dismissLoadingRunnable;

    /**
     * Collects user ids from department property changes until the debounced Handler message
     * publishes them as one event and clears the set.
     */
    private HashSet<Long> changedUserIds;

    /**
     * Main-looper Handler shared by the progress timer, the delayed dismiss, the contact refresh
     * and message 1048577, which publishes the collected user ids.
     */
    private Handler mHandler;

    private LoadingDialog loadingDialog;

    private MainFragmentHelper mainFragmentHelper;

    private IConversationListObserver conversationObserver;

    private IDepartmentServiceObserver departmentObserver;

    private View mRootView;

    /**
     * Uptime in ms before which FlushWeAppReportData returns at once; the initial 0 lets the first
     * call through.
     */
    private long lastWeAppReportTime;

    /**
     * With mLastOldState, records the last department sync transition so OnSyncStateChanged can
     * drop an exact repeat.
     */
    private int mLastNewState;

    private int mLastOldState;

    /**
     * Three states: null means not yet read from the per-corp flag, so updateSettingRedPoint loads
     * it on the next call; login event 1 resets it to null for the new account.
     */
    private Boolean realNameRedPointShown;

    /**
     * Passed to UserInfo loads. It calls updateSettingRedPoint with updated true, while
     * userInfoHideCallback passes false.
     */
    UserInfo.UserInfoCallback userInfoShowCallback;

    UserInfo.UserInfoCallback userInfoHideCallback;

    private SwitchTab bottomTab = null;

    private HongbaoLauncherView launcherView = null;

    /**
     * Read by onBackStackChanged, which only clears it once the back stack is empty and shows or
     * hides the tab bar to match.
     */
    private boolean tabsHidden = false;

    /**
     * Makes ICustomerService sync run on the first visit to tab 3 only, for the life of this
     * activity.
     */
    private boolean customerServiceSynced;

    /**
     * Topics registered in registEvent and unregistered in unregistEvent. onTPFEvent compares
     * against these strings, so a topic handled there needs an entry here to be registered.
     */
    private String[] mEvent = new String[]{
            "wework.login.event",
            "event_topic_conversation_list_updata",
            ISetting.get().get_LEFT_AVAILABLE_STORE_EVENT(),
            "topic_message_list_display",
            "topic_message_switch_main_tab",
            "wework.msg.event",
            "topic_red_point_clear_notify",
            "EVENT_ROTATEH_END"};

    /**
     * Flushes app-brand report data at most once per 30 s, and only when app-brand support is on.
     */
    private void FlushWeAppReportData() {
        if (!AppBrandLaunchConfig.isAppbrandSupport())
            return;

        long now = SystemClock.uptimeMillis();
        // lastWeAppReportTime holds the next allowed uptime. Example: a flush at uptime 100000
        // stores 130000; a call at 120000 returns here, and a call at 130000 goes on because
        // 130000 is not greater than 130000.
        if (lastWeAppReportTime > now)
            return;

        // 30s
        lastWeAppReportTime = now + 30 * 1000;

        // The 30 s window is already stored, so a call that throws, or that finds no logged-in
        // profile, still waits the full window before the next try. Any Throwable is logged, not
        // rethrown.
        try {
            if (ProfileHelper.isCurrentProfileLogin()) {
                Logger.t("WwMainActivity", "FlushWeAppReportData");
                AppBrandNativeService.getService().FlushWeAppReportData();
            }
        } catch (Throwable e) {
            Logger.t("WwMainActivity", "FlushWeAppReportData err:", e);
        }
    }

    /**
     * Calls setSelectedTab only for a tab other than the selected one. With no bottomTab yet,
     * nothing happens.
     */
    private void selectTab(int tabIndex) {
        if (bottomTab != null) {
            if (bottomTab.getSelectedTab() == tabIndex) {
                return;
            }
            bottomTab.setSelectedTab(tabIndex);
        }
    }

    /**
     * Creates the dialog on first use. Creation also resets progress to 0, hides the conversation
     * fragment's content behind the dialog and starts the progress timer, so later calls only show
     * it if hidden and update the text.
     */
    private void showLoadingDialog(int percentage) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, null, false, null);
            loadingProgress = 0;
            if (fragments[0] != null) {
                fragments[0].showFragmentContent(false);
            }
            postProgressTimer();
        }

        // An exception from show() is only logged, and the message below is still set on the
        // dialog object.
        try {
            if (!loadingDialog.isShowing()) {
                Logger.d("WwMainActivity", "showDataLoadingProgress");
                loadingDialog.show();
            }
        } catch (Exception ex) {
            Logger.t("WwMainActivity", "show ", ex);
        }

        // Formats the percentage into a resource string. Callers pass 0 from showLoadingIfNeeded,
        // 1 to 99 from the timer and 100 from finishDataLoading.
        String msg = ResourceUtil.getString(2131823824,
                new Object[] { percentage });
        loadingDialog.setMessage(msg);
    }

    /**
     * After the activity is recreated, the fragment manager may already hold fragments tagged "0"
     * to "3", the tags that showFragment and checkContactDataPreload use. Putting them back into
     * their slots keeps showFragment from adding a second copy under the same tag.
     */
    private void restoreFragments() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < 4; i++) {
            SuperFragment fragment = (SuperFragment) fm.findFragmentByTag(String.valueOf(i));
            if (fragment != null) {
                Logger.t("WwMainActivity", "resumeFragment ", i);
                fragments[i] = fragment;
            }
        }
    }

    /**
     * Creates and shows the hidden watermark only in non-publish builds with the watermark flag
     * on, stamped with the current vid.
     */
    private void initWaterMask() {
        boolean isPublish = AppConfig.isPublish();
        Logger.d("WwMainActivity", "initHiddenWaterMaskWindow", "isPublish", isPublish,
                "isOpenWaterMask", AppConfig.isOpenWaterMask);
        if (!isPublish && AppConfig.isOpenWaterMask) {
            waterMaskView = HiddenWaterMaskView.create(this);
            waterMaskView.setVid(MK.service(IAccount.class).getVid());
            waterMaskView.show();
        }
    }

    /**
     * Without a current profile it returns and neither observer is added. It is called at the end
     * of each checkSyncStateAfterLogin that passes the login check, and onDestroy removes both
     * through unregisterObservers.
     */
    private void registerObservers() {
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();

        IConversation.get().addConversationListObserver(conversationObserver);
        serviceManager.GetDepartmentService().AddObserver(departmentObserver);
    }

    private void unregisterObservers() {
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }

        ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();

        IConversation.get().removeConversationListObserver(conversationObserver);
        serviceManager.GetDepartmentService().RemoveObserver(departmentObserver);
    }

    /**
     * Each call cancels the pending refresh and schedules a new one 50 ms out. Example: calls at
     * 0, 10 and 20 ms give one refresh at about 70 ms.
     */
    private void refreshContactsLater() {
        mHandler.removeCallbacks(contactRefreshRunnable);
        mHandler.postDelayed(contactRefreshRunnable, 50);
    }

    /**
     * Adds the friend service's getNewRecommendNum(5) to the unread count of recommendation-notice
     * conversations. Example: 2 and 3 give 5 on the contacts tab badge.
     */
    private int getUnreadRecommendCount() {
        IFriends friendService = IFriends.get();
        int totalNewRecommendCount = 0;
        int newRecommdedCount = friendService.getNewRecommendNum(5);
        int recommendConversationUnreadCount = IConversation.get().getNewRecommendNotifyConversationDisplayUnreadCount();

        Logger.d("WwMainActivity", "getNewRecommendNum()", newRecommdedCount, recommendConversationUnreadCount);
        totalNewRecommendCount = newRecommdedCount + recommendConversationUnreadCount;
        return totalNewRecommendCount;
    }

    /**
     * Gives tab 1 its image and title, which initBottomTab leaves unset when it builds the view.
     * Any Throwable is logged and ignored.
     */
    private void updateTabIcon() {
        try {
            bottomTab.getTab(1).setImage(2131234704);
            bottomTab.getTab(1).setTitle(ResourceUtil.getString(2131829746));
        } catch (Throwable ex) {
            Logger.t("WwMainActivity", "updateTabIncon: ", ex);
        }
    }

    /**
     * Compares the bar as built with the current setting and calls notifyMainTabChange when they
     * differ. Example: built with 4 tabs while isFourMainTab is now false, or built with 3 while
     * it is true; when they match nothing happens.
     */
    private void checkTabMode() {
        if (tabCount == 0) {
            return;
        }

        boolean isFourMainTab = ISetting.get().isFourMainTab();
        Logger.d("WwMainActivity", "checkTabMode mUiCount: ",
                tabCount, " isFourMainTab: ", isFourMainTab);
        if (tabCount == 4 && !isFourMainTab) {
            //change from 4 to 3
            ISetting.get().notifyMainTabChange();
        } else if (tabCount == 3 && isFourMainTab) {
            //change from 3 to 4
            ISetting.get().notifyMainTabChange();
        }
    }

    /**
     * Only the four-tab bar has index 3. It shows the app-root dot as -1 when the setting says so
     * and clears it with 0 otherwise.
     */
    private void refreshAppRedPoint() {
        if (tabCount == 4 && bottomTab != null) {
            boolean show = ISetting.get().isShowItemRed("rp.approot");
            bottomTab.setUnreadNumber(3, show ? -1 : 0);
        }
    }

    /**
     * Counts foregrounds in a preference that defaults to 1. Example: the first start reads 1,
     * shows nothing and stores 2; the next start reads 2 and posts the popup if the boolean flag
     * is still false. The counter keeps rising on every start either way.
     */
    private void checkAutoStartPopup() {
        int cnt = ConfigFactory.getInstance().getPreferences()
                .getInt("auto_start_app_foreground_times", 1);
        boolean poped = ConfigFactory.getInstance().getPreferences()
                .getBoolean("auto_start_popup_times", false);

        if (!poped) {
            AutoStartPopupHelper.init();
        }

        if (cnt >= 2 && !poped) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    AutoStartPopupHelper.showPopup(WwMainActivity.this);
                }
            });
        }

        ConfigFactory.getInstance().getPreferences()
                .setInt("auto_start_app_foreground_times", cnt + 1);
    }

    /**
     * Warns about low storage only on the first check since app start, because the static flag is
     * cleared after every call, whatever the result.
     */
    private void checkAvailableStore() {
        if (WwApplicationLike.mIsAppStartCheckAvailableStore
                && !FileUtil.hasAvailableStore()) {
            ISetting.get().notifyAvailableStoreWaringEvent();
        }
        WwApplicationLike.mIsAppStartCheckAvailableStore = false;
    }

    /**
     * Runs when the user switches to the contacts tab, not on the initial selection. It offers the
     * phonebook upload, syncs departments when due and, in non-publish builds, syncs the corp
     * group list.
     */
    private void syncOnLaunch() {
        showUploadPhonebookDialogIfNeed();
        syncDepartmentIfNeed();

        if (!AppConfig.IS_PUBLISH) {
            CorpGroupService.getService().SyncCorpGroupList();
        }
    }

    /**
     * Rate-limits department syncs with a per-vid timestamp that is updated only when a sync
     * starts.
     */
    private void syncDepartmentIfNeed() {
        int memberCnt = DepartmentService.getDepartmentService().GetCorpMembersCount();

        long last = ConfigFactory.getInstance()
                .getLastDepartmentSyncTime(IAccount.get().getVid());
        long now = System.currentTimeMillis();
        long span = now - last;

        Logger.d("WwMainActivity", "syncDepartmentIfNeed()", memberCnt, span);

        // Small corps with 1 to 49 members resync after 1 s and others after 60 s. Example: 30
        // members last synced 5 s ago sync now; 200 members at 5 s do not; any count, including 0,
        // at 90 s does.
        if ((memberCnt > 0 && memberCnt < 50 && span > 1000) || span > 1000 * 60) {
            DepartmentService.getDepartmentService().SyncDepartment(true);

            ConfigFactory.getInstance()
                    .setLastDepartmentSyncTime(System.currentTimeMillis(), IAccount.get().getVid());
        }
    }

    /**
     * Shows at most once per vid. The shown flag is stored before the dialog appears, so closing
     * it without a choice still counts as shown.
     */
    private void showUploadPhonebookDialogIfNeed() {
        boolean uploadEnable = isUploadPhoneEnable();
        boolean alreadyUploadded = ConfigFactory.getInstance()
                .isUploadDialogShown(IAccount.get().getVid());
        boolean alreadyIgnored = ConfigFactory.getInstance()
                .isUploadConfirmed(IAccount.get().getVid());

        Logger.d("WwMainActivity", "showUploadPhonebookDialogIfNeed()", uploadEnable,
                alreadyUploadded, alreadyIgnored);
        if (!uploadEnable || alreadyUploadded || alreadyIgnored) {
            return;
        }

        // Only the positive button stores the confirmation and loads the phonebook; initData reads
        // that confirmation on later starts to load the phonebook and listen for it.
        ConfigFactory.getInstance()
                .setUploadDialogShown(true, IAccount.get().getVid());

        // Dialog.
        DialogUtil.showConfirmDialog(this,
                ResourceUtil.getString(2131829766),
                ResourceUtil.getString(2131829767),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                SS.report(78502730, "ExternalContact_contact_enter_upload_confirm", 1);
                                ConfigFactory.getInstance()
                                        .setUploadConfirmed(true, IAccount.get().getVid());
                                onUploadConfirmed();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                SS.report(78502730, "ExternalContact_contact_enter_upload_cancel", 1);
                                break;
                        }
                    }
                });
    }

    /**
     * True only when the profile's recommend-contact setting and the message module's add-member
     * feature check are both on.
     */
    private boolean isUploadPhoneEnable() {
        boolean bIsRecommendWechat = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getBool("KEY_BOOL_RECOMMEND_WECHAT_CONTACT");

        Logger.d("WwMainActivity", "isUploadPhoneEnable()", bIsRecommendWechat,
                IMsg.get().isWechatAddMemberV3Enable());

        if (!bIsRecommendWechat
                || !(IMsg.get().isWechatAddMemberV3Enable())) {
            return false;
        }
        return true;
    }

    /**
     * Both callbacks only log. The flag is set before the request, so a failed fetch is not
     * retried until a login event clears it.
     */
    private void fetchAppConfigOnce() {
        if (workflowFetched)
            return;
        workflowFetched = true;

        IWorkLog.get().getJournalTemplateList(new JournalTemplateCallback() {
            public void onFetchError(List<WwWorkflow.CommAppList> list) {
                Logger.t("WwMainActivity", "fetchAppConfigOnce onError");
            }

            public void onFetchComplete(List<WwWorkflow.CommAppList> list) {
                Logger.t("WwMainActivity", "fetchAppConfigOnce onComplete");
            }
        });
    }

    /**
     * Does nothing while the settings tab is selected. With calendar enabled it uses the calendar
     * entrance flag, otherwise the to-do entrance flag. The dot shows only when that entrance is
     * hidden, relax mode is off and the to-do notice count is above 0; in every other case it is
     * cleared.
     */
    private void checkSettingTabRedPoint() {
        if (bottomTab.getSelectedTab() == 2) {
            return;
        }
        IToDoService toDoService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetToDoService();


        if (ISetting.get().calendarEnabled()) {
            if (ISetting.get().getCalendarEntranceShow() || IRelaxMode.get().isRelaxModeEnabled() || toDoService.GetToDoNoticeCount() <= 0) {
                bottomTab.setUnreadNumber(2, 0);
            } else {
                Logger.d("WwMainActivity", "checkToShowSettingTabRedPoint() redpoint BottomTabIndex.SETTING_TAB show ", ISetting.get().getCalendarEntranceShow(), IRelaxMode.get().isRelaxModeEnabled(), toDoService.GetToDoNoticeCount());
                bottomTab.setUnreadNumber(2, -1);
            }
        } else {
            if (ISetting.get().getToDoEntranceShow() || IRelaxMode.get().isRelaxModeEnabled() || toDoService.GetToDoNoticeCount() <= 0) {
                bottomTab.setUnreadNumber(2, 0);
            } else {
                Logger.d("WwMainActivity", "checkToShowSettingTabRedPoint() redpoint BottomTabIndex.SETTING_TAB show ", ISetting.get().getToDoEntranceShow(), IRelaxMode.get().isRelaxModeEnabled(), toDoService.GetToDoNoticeCount());
                bottomTab.setUnreadNumber(2, -1);
            }
        }
    }

    /**
     * Can only set the settings dot, never clear it, and not while tab 2 is selected. The dot
     * shows when update flag 8 is set or the per-gid preference key holds true; onTabChanged
     * clears the related flags when tab 2 is opened.
     */
    private void updateSettingTabState() {
        if (bottomTab.getSelectedTab() == 2) {
            return;
        }
        boolean hasUpdate = ISetting.get().isUpdateFlagShow(8);
        String redPointShowKey = "key_setting_tab_need_show_red"
                + MK.service(IAccount.class).getGid();
        boolean needShowRedPoint = ConfigFactory.getInstance().getPreferences().getBoolean(redPointShowKey, false);
        Logger.d("WwMainActivity", "updateSettingTabState() redpoint BottomTabIndex.SETTING_TAB :", needShowRedPoint, "hasUpdate", hasUpdate);
        if (needShowRedPoint || hasUpdate) {
            bottomTab.setUnreadNumber(2, -1);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending task on mHandler: progress tick,
     * dismiss, contact refresh and the user-property batch. The field is nulled in finally, so a
     * throwing dismiss still leaves no stale dialog.
     */
    private void releaseLoadingDialog() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Logger.e("WwMainActivity", "");
            } finally {
                loadingDialog = null;
            }
        }
    }

    /**
     * Stops the progress loop, which otherwise keeps posting itself until the value reaches 100.
     */
    private void cancelProgressTimer() {
        mHandler.removeCallbacks(progressRunnable);
    }

    /**
     * Schedules one tick. progressRunnable calls this again on each run while progress is under
     * 100.
     */
    private void postProgressTimer() {
        mHandler.postDelayed(progressRunnable, progressIntervalMs);
    }

    /**
     * Only for a grand login with the current profile logged in. Department state 4 comes first
     * and opens the resync dialog; otherwise conversation state 2 does the same; otherwise
     * conversation state 1, or a conversation list still initializing, opens the loading dialog;
     * in any other case the load counts as finished.
     */
    private void checkSyncStateAfterLogin() {
        if (MK.service(IAccount.class).isGrandLogin()
                && MK.service(IAccount.class).isCurrentProfileLogin()) {
            ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();

            int convState = serviceManager.GetConversationService().GetSyncState();
            int departState = serviceManager.GetDepartmentService().GetSyncState();
            Logger.d("WwMainActivity", "syncstate convState:", convState, "deptState:", departState);

            if (departState == 4) {
                showReSyncDialog();
            } else {
                if (convState == 2) {
                    showReSyncDialog();
                } else {
                    if (convState == 1 || IConversation.get().isConversationInitializing()) {
                        checkShowDataLoading();
                    } else {
                        IAccount.get().onLoginLoadFinished();
                    }
                }
            }
            // Observers are added after the check so that later state changes can close the dialog
            // opened above.
            registerObservers();
        } else {
            Logger.d("WwMainActivity", "checkSyncStateAfterLogin", "return");
        }
    }

    /**
     * Calls the inherited dissmissDialog first, then opens the dialog at 0% only when none exists,
     * so an open dialog keeps its current progress.
     */
    private void showLoadingIfNeeded() {
        dissmissDialog();
        if (loadingDialog == null) {
            showLoadingDialog(0);
        }
    }

    /**
     * Marks the dialog as sync-driven before opening it, so the rotation-end handler neither opens
     * its own dialog nor closes this one after 3 s.
     */
    private void checkShowDataLoading() {
        Logger.v("WwMainActivity", "checkShowDataLoading");
        loadingFromSync = true;
        showLoadingIfNeeded();
    }

    /**
     * Shows 100%, then closes 50 ms later. Any earlier pending dismiss is removed first, so only
     * one dismiss task runs.
     */
    private void finishDataLoading() {
        showLoadingDialog(100);
        mHandler.removeCallbacks(dismissLoadingRunnable);
        mHandler.postDelayed(dismissLoadingRunnable, 50);
    }

    /**
     * Clears the initializing flag so that checkSyncStateAfterLogin and department state 3 stop
     * treating the conversation list as still loading. The message depends on network state, and
     * the dialog is stored in mDialog.
     */
    private void showReSyncDialog() {
        Logger.d("WwMainActivity", "showReSyncDialog reloadConv:  vid: ",
                MK.service(IAccount.class).getVid());
        IConversation.get().setConversationInitializing(false);

        int tipResId = NetworkUtil.isNetworkConnected()
                ? 2131829204
                : 2131834023;
        mDialog = DialogUtil.showDialog(this,
                null,
                null,
                ResourceUtil.getString(tipResId),
                32767,
                ResourceUtil.getString(2131831635),
                ResourceUtil.getString(2131823783),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-reads both states and restarts only what failed: the session list
                        // when conversation state is 2 and the department sync when department
                        // state is 4. It then reopens the loading dialog in every case.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile()
                                    .getServiceManager();

                            int convState = serviceManager.GetConversationService()
                                    .GetSyncState();
                            int departState = serviceManager.GetDepartmentService()
                                    .GetSyncState();

                            if (convState == 2) {
                                serviceManager.GetConversationService().FetchSessionList(null);
                            }
                            if (departState == 4) {
                                serviceManager.GetDepartmentService().SyncDepartment(false);
                            }

                            checkShowDataLoading();
                        }
                    }
                }
        );
    }

    /**
     * When the badge manager asks for a clear, it clears and sets nothing. Otherwise rest mode
     * shows the temporary important count if star contacts may push and 0 if not; important-only
     * mode shows the important-contact count; and any other mode shows the full unread count.
     */
    private void updateUnreadBadge() {
        NotificationBadgeManager manager = NotificationBadgeManager.getInstance();
        if (!manager.shouldClear()) {
            if (ISetting.get().isInRestMode()) {
                if (ISetting.get().isAllowStarContactPush()) {
                    BadgeHelper.setBadge(
                            this,
                            IConversation.get().getTempImportantMsgUnreadCount(),
                            0,
                            null);
                } else {
                    BadgeHelper.setBadge(this, 0, 0, null);
                }
            } else if (ISetting.get().getOnlyImportantContactNotify()) {
                BadgeHelper.setBadge(this,
                        IConversation.get().getImportantContactMsgUnreadCount(), 0, null);
            } else {
                BadgeHelper.setBadge(this,
                        IConversation.get().getUnreadMsgCount(), 0, null);
            }
        } else {
            manager.clear();
        }
    }

    /**
     * Loads phonebook data at once and schedules a refresh, the same pair initData uses when the
     * upload was confirmed earlier.
     */
    private void onUploadConfirmed() {
        ContactDataManager.getInstance().load(ContactDataManager.TYPE_PHONEBOOK, null);
        refreshContactsLater();
    }

    /**
     * Runs only when the launching intent carries show_rotation true. The start is posted to the
     * root view, so the rotation begins from the message queue after onCreate returns.
     */
    private void checkRotationAnimation() {
        if (getIntent() == null) {
            return;
        }

        boolean showAnimation = getIntent().getBooleanExtra("show_rotation", false);
        Logger.v("WwMainActivity", "showAnimation:" + showAnimation);
        if (showAnimation) {
            mRootView.post(() -> startRotationContent());
        }
    }

    /**
     * Sends a report only when a default system library path is set.
     */
    private void reportSoPath() {
        if (!StringUtil.isEmpty(Application.mDefaultSystemSoPath)) {
            SoReport report = new SoReport();
            report.setSoPath(Application.mDefaultSystemSoPath);
            report.report();
        }
    }

    /**
     * Posts once more before rotating. RotateAnimationHelper.pendingTask runs once and is then
     * cleared, so a later rotation will not run it again.
     */
    void startRotationContent() {
        mRootView.post(() -> {
            rotateContent();
            Logger.t("WwMainActivity", "展示Token弹窗，runnable:" + RotateAnimationHelper.pendingTask);
            if (RotateAnimationHelper.pendingTask != null) {
                RotateAnimationHelper.pendingTask.run();
                RotateAnimationHelper.pendingTask = null;
            }
        });
    }

    /**
     * Acts only when the intent asks for it and a profile is logged in. After a password reset it
     * opens the gesture setting page; otherwise the simple app lock opens 250 ms later on the
     * posted thread.
     */
    private void checkGesturePwd(Intent intent) {
        if (intent.getBooleanExtra("extra_key_show_gesturepwd", false) && ProfileHelper.isCurrentProfileLogin()) {
            if (IAccount.get().isPwdReset()) {
                IAccount.get().showSettingGesturePage(this);
            } else {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityStack.showAppLockSimple(false);
                    }
                }, 250);
            }
        }
    }

    /**
     * Starts the scanner when the launch-scan extra is true; called from initData and onNewIntent
     * with the current intent.
     */
    private void handleScanIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean startScan = intent.getBooleanExtra("extra_key_launch_scan", false);
        if (startScan) {
            Logger.d("WwMainActivity", "handleScanIntent startScanner");
            MK.service(IAccount.class).startScanner(this);
        }
    }

    /**
     * Ignores info for anyone but the logged-in user. The cache is loaded lazily from the per-corp
     * flag that onTabChanged sets when tab 2 is opened, and once it is true the method returns
     * early. With updated true and any of the three real-name checks failing, it sets the cache to
     * true in memory only. Any Throwable is logged.
     */
    private void updateSettingRedPoint(UserInfo userInfo, boolean updated) {
        try {
            if (userInfo == null) {
                return;
            }

            if (userInfo.mId != MK.service(IAccount.class).getLoginUserId()) {
                return;
            }

            if (realNameRedPointShown == null) {
                realNameRedPointShown = ConfigFactory.getFlag(
                        "key_setting_show_red_point_once_real_name",
                        IAccount.get().getCorpId());
            }

            if (Boolean.TRUE.equals(realNameRedPointShown)) {
                return;
            }

            if (updated) {
                if (!userInfo.isRealNameSet() || !userInfo.isRealNameConfirmed() || !userInfo.isRealNameComplete()) {
                    Logger.d("WwMainActivity", "updateSettingTabRedPoint() redpoint BottomTabIndex.SETTING_TAB show:", updated, userInfo.isRealNameSet(), userInfo.isRealNameConfirmed());
                    realNameRedPointShown = true;
                }
            }
        } catch (Throwable ex) {
            Logger.t("WwMainActivity", "updateSettingTabRedPoint: ", ex);
        }
    }

    /**
     * Order matters. The back stack is cleared and saved fragments are put back into their slots
     * before the listener is added and setSelectedTab runs, so showFragment reuses them instead of
     * adding duplicates. Any Throwable is logged and the rest of the setup is skipped.
     */
    private void initBottomTab() {
        try {
            boolean isFourTab = ISetting.get().isFourMainTab();

            clearFragmentBackStack();
            restoreFragments();
            bottomTab.addTabChangeListener(this);

            // Example: the four-tab mode builds view positions carrying indices 0, 1, 3, 2, while
            // three tabs carry 0, 1, 2.
            tabCount = isFourTab ? 4 : 3;
            MainBottomTabView[] tabViews = new MainBottomTabView[tabCount];

            tabViews[0] = new MainBottomTabView(this);
            tabViews[0].setTabIndex(0);
            tabViews[0].setImage(2131234705);
            tabViews[0].setTitle(ResourceUtil.getString(2131829747));

            tabViews[1] = new MainBottomTabView(this);
            tabViews[1].setTabIndex(1);
            // In 4 tab mode, view position 2 carries tab index 3 and the last position carries
            // index 2. Tab indices, not view positions, match fragment slots and onTabChanged
            // values.
            if (isFourTab) {
                tabViews[2] = new MainBottomTabView(this);
                tabViews[2].setTabIndex(3);
                tabViews[2].setImage(2131234703);
                tabViews[2].setTitle(ResourceUtil.getString(2131829745));
            }
            tabViews[tabCount - 1] = new MainBottomTabView(this);
            tabViews[tabCount - 1].setTabIndex(2);
            tabViews[tabCount - 1].setImage(2131234706);
            tabViews[tabCount - 1].setTitle(ResourceUtil.getString(2131829748));

            bottomTab.setTabView(tabViews);

            // Tab 1 received only its index above; its icon and title are set here, before the
            // first selection and the badge counts.
            updateTabIcon();
            bottomTab.setSelectedTab(initialTabIndex);
            bottomTab.setUnreadNumber(0, IConversation.get().getUnreadMsgCount());
            bottomTab.setUnreadNumber(1, getUnreadRecommendCount());
            if (isFourTab) {
                // Uses ShouldDisplayRedPoint here, while refreshAppRedPoint and refreshRedPoint
                // use isShowItemRed for the same key.
                boolean show = ISetting.get().ShouldDisplayRedPoint("rp.approot");
                bottomTab.setUnreadNumber(3, show ? -1 : 0);
            }

            // Loads the login user's info with userInfoShowCallback, which calls
            // updateSettingRedPoint with updated true.
            UserInfo.load(MK.service(IAccount.class).getLoginUser(),
                    userInfoShowCallback, new UserSceneType(7, 0));


            // Prepares the contacts tab early, whichever tab was selected first.
            checkContactDataPreload(false);

        } catch (Throwable ex) {
            Logger.t("WwMainActivity", "initBottomTab: ", ex);
        }
    }

    /**
     * Called with false from initBottomTab and with true after the first successful department
     * sync. The flag only changes the log lines.
     */
    private void checkContactDataPreload(boolean isFirst) {
        if (fragments == null || fragments.length <= 1) {
            Logger.d("WwMainActivity", "checkContactDataPreload fail ", " isFirst: ", isFirst);
            return;
        }
        SuperFragment fragment = fragments[1];
        if (fragment == null) {
            Logger.d("WwMainActivity", "checkContactDataPreload new FRAMEWORK_TAB fragment", " isFirst: ", isFirst);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fragment = IContact.get().initContactListTab(this);
            fragments[1] = fragment;
            // Tag "1" matches what restoreFragments and showFragment look up. The fragment is
            // added hidden, so it is created but not shown until tab 1 is selected.
            ft.add(R.id.fragment_container, fragment, "1");
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
            // The delayed task only logs, after 1 s, whether the fragment's view is attached to a
            // window.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = fragments[1];
                    View fragView = null;
                    if (fragment != null) {
                        fragView = fragment.getView();
                    }
                    Logger.d("WwMainActivity", "checkContactDataPreload delay checkViewAttachToWindow:", ViewUtils.isAttachedToWindow(fragView));

                }
            }, 1000);
        } else {
            Logger.d("WwMainActivity", "checkContactDataPreload preLoadData", " isFirst: ", isFirst);
            fragment.preLoadData();
        }
    }

    /**
     * For a finished load it refreshes the login user info and shows 100% before the delayed
     * close. Otherwise it closes at once, clears loadingFromSync and shows the conversation
     * content again.
     */
    private void dismissDataLoadingProgress(boolean loadFinished) {
        Logger.d("WwMainActivity", "dissmissDataLoadingProgress mProress: ",
                loadingDialog, " loadFinished", loadFinished);
        if (loadingDialog != null) {
            if (loadFinished) {
                MK.service(IAccount.class).updateLoginUserInfo(null);
                finishDataLoading();
            } else {
                try {
                    loadingFromSync = false;
                    loadingDialog.dismiss();
                    Logger.d("WwMainActivity", "dissmissDataLoadingProgress dismiss ");
                } catch (Exception e) {
                    Logger.t("WwMainActivity", "dissmissDataLoadingProgress dismiss ", e);
                }
                loadingDialog = null;
                if (fragments[0] != null) {
                    fragments[0].showFragmentContent(true);
                }
            }
        }
        // onLoginLoadFinished runs for every finished load, even when no dialog was open.
        if (loadFinished) {
            IAccount.get().onLoginLoadFinished();
        }
    }

    /**
     * The event center is fetched once and cached in mEventCenter. The contact observer is added
     * only when a profile exists.
     */
    private void registEvent() {
        if (mEventCenter == null) {
            mEventCenter = ResourceUtil.getEventCenter();
        }
        mEventCenter.register(this, mEvent);
        if (MK.service(IAccount.class).isProfileExist()) {
            ContactService.getService().addContactServiceObserver(contactObserver);
        }
    }

    /**
     * Mirrors registEvent. The ContactDataManager listener is removed even when initData never
     * added it.
     */
    private void unregistEvent() {
        if (mEventCenter != null) {
            mEventCenter.unregister(mEvent, this);
        }
        if (MK.service(IAccount.class).isProfileExist()) {
            ContactService.getService().removeContactServiceObserver(contactObserver);
        }
        ContactDataManager.getInstance().removeListener(this);
    }

    /**
     * Indices outside 0 to 3 are logged and return null without touching the fragments.
     */
    public SuperFragment showFragment(int index) {
        if (index < 0 || index >= 4) {
            Logger.t("WwMainActivity", "showActivity", index);
            return null;
        }

        FragmentManager supportFm = getSupportFragmentManager();
        FragmentTransaction ft = supportFm.beginTransaction();
        SuperFragment showFragment = null;
        SuperFragment fragment;
        for (int i = 0; i < 4; i++) {
            fragment = fragments[i];
            // Creates only the requested fragment; other empty slots stay null. The conversation
            // and enterprise-app fragments get this activity as a callback, and commonCallback
            // below acts on task 100.
            if (fragment == null && i == index) {
                switch (index) {
                    case 0:
                        fragment = IConversation.get().initConversationListFragment();
                        fragment.addCallback(this);
                        break;
                    case 1:
                        fragment = IContact.get().initContactListTab(this);
                        break;
                    case 2:
                        fragment = ISetting.get().initMainSettingFragment();
                        break;
                    case 3:
                        fragment = ISetting.get().initEnterpriseAppFragment();
                        fragment.addCallback(this);
                        break;
                    default:
                        Logger.t("WwMainActivity", "showActivity", "invalid index", index);
                        continue;
                }
                fragments[i] = fragment;
                Logger.t("WwMainActivity", "showActivity new fg:", fragment);
                ft.add(R.id.fragment_container, fragment, String.valueOf(index));
            }

            // Errors from show or hide are logged, and the target still counts as shown, so the
            // caller gets it back.
            if (fragment != null) {
                try {
                    if (index == i) {
                        ft.show(fragment);
                        fragment.showFragment();
                        showFragment = fragment;
                    } else {
                        ft.hide(fragment);
                        fragment.hideFragment();
                    }
                } catch (Throwable ex) {
                    Logger.t("WwMainActivity", "showActivity index: ", index, ex);
                    if (index == i) {
                        showFragment = fragment;
                    }
                }
            }
        }

        // Passes whether the contacts tab is the target to the inherited showStackFragment in the
        // same transaction.
        showStackFragment(ft, index == 1);

        // commitNowAllowingStateLoss applies the change before returning. If it throws, an
        // asynchronous commit is tried, and a failure there is only logged.
        try {
            ft.commitNowAllowingStateLoss();
        } catch (Throwable ex) {
            Logger.t("WwMainActivity", "showActivity commitNowAllowingStateLoss index: ", index);
            try {
                ft.commitAllowingStateLoss();
            } catch (Throwable e) {
                Logger.t("WwMainActivity", "showActivity commitAllowingStateLoss index: ", index, e);
            }
        }

        // mainFragmentHelper is always given the conversation fragment, which is still null if tab
        // 0 has never been shown.
        SuperFragment fgForView = fragments[0];
        mainFragmentHelper.attach(fgForView);
        return showFragment;
    }

    /**
     * For the contact list, the title comes from the fragment on top of the back stack, found by
     * using the entry name as a tag. The title is the text of top bar button 2, and "" when the
     * view has no top bar.
     */
    public String getTopBarTitle(Fragment supportFragment) {
        if (IContact.get().instanceofContactListFragment(supportFragment)) {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                supportFragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
            }
        }
        TopBarView topBarView = (TopBarView) supportFragment.getView().findViewById(R.id.top_bar_view);
        if (topBarView != null) {
            return topBarView.getButton(2).getText().toString();
        }
        return "";
    }

    public void onContactItemChecked(SuperFragment fragment, IContactItem item, boolean checked) {
    }

    /**
     * A fresh, non-cache load with no data is ignored. Cached results, even empty ones, and
     * non-empty loads of the phonebook or matched-phonebook type schedule a debounced refresh.
     */
    public void onContactDataLoaded(int type, List<ContactEntry> data, boolean fromCache) {
        Logger.d("WwMainActivity", "onLoadContacFinished: ", type, fromCache,
                (data == null ? "null" : data.size()));
        boolean empty = (data == null || data.size() <= 0);
        if (!fromCache && empty) {
            return;
        }
        if (type == ContactDataManager.TYPE_PHONEBOOK_MATCHED
                || type == ContactDataManager.TYPE_PHONEBOOK) {
            refreshContactsLater();
        }
    }

    /**
     * Reports a page switch only when not suppressed and the fragment really changed. The from and
     * to pages pair the activity class name with each fragment's class name, and the titles come
     * from getTopBarTitle.
     */
    public void onTabChanged(int oldTabIndex, int currentTabIndex) {
        SuperFragment fragment = showFragment(currentTabIndex);
        if (!suppressReport && fragment != null && mCurrentFragment != null && !fragment.equals(mCurrentFragment)) {
            ReportHelper.setFromPage(getClass().getName() + "_" + mCurrentFragment.getClass().getName());
            ReportHelper.setFromTitle(getTopBarTitle(mCurrentFragment));
            ReportHelper.setToPage(getClass().getName() + "_" + fragment.getClass().getName());
            ReportHelper.setToTitle(getTopBarTitle(fragment));
            ReportHelper.report(0);
        }
        suppressReport = false;
        mCurrentFragment = fragment;

        // Opening settings clears its dot, marks the real-name prompt as seen for this corp,
        // clears the per-gid flag and update flag 8 that updateSettingTabState reads, and then
        // reports the click.
        if (2 == currentTabIndex && bottomTab.getUnreadNumber(currentTabIndex) < 0) {
            bottomTab.setUnreadNumber(2, 0);
        }
        if (2 == currentTabIndex) {
            ConfigFactory.setFlag(
                    "key_setting_show_red_point_once_real_name",
                    IAccount.get().getCorpId());
            ConfigFactory.clearFlag("key_setting_tab_need_show_red",
                    IAccount.get().getGid());
            ISetting.get().setUpdateFlagShow(8);
            SS.report(78502928,
                    "yj_metab_click", 1);

        }
        // Opening apps clears its dot, fetches the journal templates once and syncs customer
        // service once. It also triggers the syncs described in the comments below on every visit.
        if (3 == currentTabIndex) {
            ISetting.get().setItemRedClicked("rp.approot");
            bottomTab.setUnreadNumber(3, 0);

            fetchAppConfigOnce();

            if (!customerServiceSynced) {
                customerServiceSynced = true;
                ICustomerService.get().sync();
            }

            // 同步一下APP项目
            IOpenApi.get().syncCorpAppDetail();
            // 同步一下微信小程序
            IWxApp.get().doSync_WxAppBatchSync(ResourceUtil.wxAppSyncScene);
            // 预取数据
            NewHomeSchoolService.getService().PreSyncOnce();
        }

        // An old index of -1 marks the initial selection, so the access reports and the per-tab
        // work in the switch below are skipped.
        if (oldTabIndex == -1) {
            return;
        }
        switch (currentTabIndex) {
            case 0:
                SS.report(78502618,
                        "access_message_tab", 1);
                break;
            case 1:
                SS.report(78502618,
                        "access_contacts_tab", 1);
                SS.count(SS.EmCountReportItem.CONTACT_PROFILE_CLICK, 1);
                // Each switch to contacts runs syncOnLaunch, whose department sync is rate-limited
                // by syncDepartmentIfNeed.
                syncOnLaunch();
                break;
            case 2:
                SS.report(78502618,
                        "access_personal_tab", 1);
                ISetting.get().setItemRedClicked("rp.meroot");
                ISetting.get().refreshRedPointWithReport(mCurrentFragment);
                IRedenvelope.get().getCoverDataListAsync("WwMainActivity");
                break;
            case 3:
                ISetting.get().setItemRedClicked("rp.approot");
                break;
        }
    }

    /**
     * Binds views and shows the launcher view only when isShowSplash is true. initView checks its
     * visibility to decide whether the sync check runs now or waits for onEnd.
     */
    @Override
    public void bindView() {
        mRootView = findViewById(R.id.root);
        bottomTab = (SwitchTab) findViewById(R.id.bottom_tab);
        launcherView = (HongbaoLauncherView) findViewById(R.id.hongbao_launcher_view);
        launcherView.setListener(this);

        if (isShowSplash()) {
            launcherView.setVisibility(View.VISIBLE);
        } else {
            launcherView.setVisibility(View.GONE);
        }
    }

    /**
     * hideTabs is read once here and captured by the callback. The contacts tab is intercepted
     * only when tabs are hidden, while the contact list and inner customer-service contact list
     * fragments always are. The interceptor is enabled only when tabs are not hidden.
     */
    public void setupBackInterceptor(BackInterceptor backInterceptor) {
        boolean hideTabs = BackPolicy.shouldHideTabs();
        BackInterceptor.BackInterceptorCallback callback = new BackInterceptor.BackInterceptorCallback() {
            @Override
            public boolean shouldIntercept(Fragment fragment) {
                if (fragment == null) {
                    return false;
                }

                if (IContact.get().instanceofContactListTab(fragment)) {
                    return hideTabs;
                } else if (IContact.get().instanceofContactListFragment(fragment)) {
                    return true;
                } else if (IContact.get().instanceofInnerCustomerServiceContactListFragment(fragment)) {
                    return true;
                }

                return false;
            }
        };
        backInterceptor.setCallback(callback);

        if (hideTabs) {
            backInterceptor.setEnabled(false);
        } else {
            backInterceptor.setEnabled(true);
        }

        // When the callback intercepts, back pops the fragment back stack and reports the click as
        // handled, rather than leaving it to the fragment.
        setOnInterruptFragmentOnBackClickListener(new SuperActivity.InterruptBackClickListener() {
            public boolean onInterruptBackClick(SuperFragment fragment) {
                if (callback.shouldIntercept(fragment)) {
                    getSupportFragmentManager().popBackStack();
                    return true;
                }
                return false;
            }
        });

        // Any exception from obtainForeground is swallowed, so setup still finishes.
        try {
            backInterceptor.obtainForeground(this);
        } catch (Exception e) {
        }
    }

    public void onPrepareStop() {
    }

    public int getTabCount() {
        return tabCount;
    }

    /**
     * Rotates the content from -90 to 0 degrees. The parent gets a resource color during the
     * animation and white at the end, then EVENT_ROTATEH_END is published with code 0, which
     * onTPFEvent handles.
     */
    public void rotateContent() {
        final View contentView = findViewById(android.R.id.content);
        if (contentView.getParent() != null)
            ((View) contentView.getParent()).setBackgroundColor(ResourceUtil.getColor(2131100798));
        if (rotateHelper == null) {
            rotateHelper = new RotateAnimationHelper();
        }
        rotateHelper.rotate(contentView, -90f, 0f, new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (contentView.getParent() != null)
                    ((View) contentView.getParent()).setBackgroundColor(Color.WHITE);
                ResourceUtil.getEventCenter().publish("EVENT_ROTATEH_END", 0, 0, 0, null);
            }

            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Task type 100 from a child fragment shows the tab bar when callbackType is 0 and hides it
     * otherwise; other task types are ignored.
     */
    @Override
    public void commonCallback(int taskType, int callbackType, int position, String desc, Object data) {
        if (taskType == 100) {
            ViewUtils.setVisible(bottomTab, callbackType == 0);
        }
    }

    /**
     * Sets the swipe foreground's bottom inset to the space the tab bar covers. Example: a
     * foreground bottom of 2000 with the bar's top at y 1850 gives 150; when the bottom is 0 the
     * screen height is used instead. Exceptions are swallowed.
     */
    public void adjustInsets(BackInterceptor backInterceptor) {
        try {
            SwipeBackForground onSwipeListener = backInterceptor.obtainForeground(this);
            int bottom = onSwipeListener.getBottom();

            bottomTab.getLocationOnScreen(location);
            insetRect.bottom = (bottom > 0 ? bottom : ResourceUtil.getScreenHeight()) - location[1];
            onSwipeListener.setInsets(insetRect);
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors getTopBarTitle: the contact list reports its top back-stack fragment, and other
     * fragments report themselves. Any Throwable returns null.
     */
    public Fragment getReportFragment() {
        try {
            if (IContact.get().instanceofContactListFragment(this.mCurrentFragment)) {
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                    return getSupportFragmentManager().findFragmentByTag(entry.getName());
                }
            }
            return this.mCurrentFragment;
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Contact list pages take their id from the top back-stack fragment, or from the list itself
     * when the stack is empty. Other pages, and any Throwable, fall back to the inherited id.
     */
    @Override
    public long getReportSenceId() {
        long reportId = 0L;
        try {
            if (IContact.get().instanceofContactListFragment(this.mCurrentFragment)) {
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                            entry.getName());
                    return IContact.get().getReportId_ContactListFragment(fragment);
                }
                reportId = IContact.get().getReportId_ContactListFragment(this.mCurrentFragment);
                return reportId;
            }
        } catch (Throwable ex) {
        }
        return super.getReportSenceId();
    }

    /**
     * Returns 1 for the conversation list, 2 for the contact list and 4 for anything else,
     * including null.
     */
    public int getReportSenceType() {
        if (IConversation.get().isConversationListFragment(this.mCurrentFragment)) {
            return 1;
        }
        if (IContact.get().instanceofContactListFragment(this.mCurrentFragment)) {
            return 2;
        }
        return 4;
    }

    /**
     * Uses top bar button 2 of the top back-stack fragment when the contact list is shown,
     * otherwise of the current fragment. If neither has a top bar, or anything throws, the
     * inherited title is used.
     */
    @Override
    public String getReportTitle() {
        try {
            if (IContact.get().instanceofContactListFragment(mCurrentFragment)) {
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(entry.getName());
                    TopBarView topBarView =
                            (TopBarView) fragment.getView().findViewById(R.id.top_bar_view);
                    if (topBarView != null) {
                        return topBarView.getButton(2).getText().toString();
                    }
                }
            }
            TopBarView topBarView = (TopBarView) mCurrentFragment.getView().findViewById(R.id.top_bar_view);
            if (topBarView != null) {
                return topBarView.getButton(2).getText().toString();
            }
        } catch (Throwable ex) {
        }
        return super.getReportTitle();
    }

    public List<IContactItem> getSelectedList() {
        return this.selectedItems;
    }

    public void onProgressVisible(boolean visible) {
    }

    /**
     * Suppresses the report for the first tab change, registers events, creates mainFragmentHelper
     * and reads the start tab from the intent.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        suppressReport = true;

        registEvent();

        mainFragmentHelper = new MainFragmentHelper();
        checkAvailableStore();

        if (getIntent() != null) {
            Intent intent = getIntent();
            boolean fromNotification =
                    intent.getBooleanExtra(
                            "extra_key_conversation_list", false)
                            || getIntent().getBooleanExtra(
                            "extra_key_create_conversation", false);

            // Notification intents always start on tab 0. Otherwise the extra is used, and when it
            // is missing the current selection is used, or 0 if bottomTab is not bound yet.
            if (!fromNotification) {
                initialTabIndex = getIntent().getIntExtra(
                        "extra_key_main_tab_index",
                        (bottomTab == null ? 0 : bottomTab
                                .getSelectedTab()));
            } else {
                initialTabIndex = 0;
            }
        }

        // A stored upload confirmation makes the phonebook load at each start, with this activity
        // listening for the result; unregistEvent removes the listener.
        if (ConfigFactory.getInstance()
                .isUploadConfirmed(IAccount.get().getVid())) {
            ContactDataManager.getInstance().load(ContactDataManager.TYPE_PHONEBOOK, null);
            ContactDataManager.getInstance().addListener(this);
        }
        // Library preloading and its report run only when the flag is on, and any exception is
        // swallowed.
        if (AppConfig.preloadSoEnabled) {
            try {
                IHotLoad.get().preDownloadSoLibs();
                reportSoPath();
            } catch (Exception e) {
            }
        }
        handleScanIntent(getIntent());
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view itself and returns null.
        adjustSystemStatusBar(true, null);
        setContentView(2131493148);
        setIgnoreStatusBar(R.id.root);
        return null;
    }

    /**
     * Builds the tab bar, and with it the first fragment, before the watermark and the back-stack
     * listener.
     */
    @Override
    public void initView() {
        initBottomTab();
        initWaterMask();

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // A visible launcher view postpones the sync check to onEnd; otherwise it runs now.
        if (launcherView.getVisibility() == View.GONE) {
            checkSyncStateAfterLogin();
        }

        adjustSystemStatusBarMargin(mRootView);
    }

    public boolean isNeedClearActivityTask() {
        return true;
    }

    public boolean isRootActvity() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Null is never selected. Matching goes through IContact.contains with false as its last
     * argument.
     */
    public boolean isItemSelected(IContactItem item) {
        if (item == null) {
            return false;
        }
        return IContact.get().contains(selectedItems, item, false);
    }

    /**
     * Only tab 1 is handled. When the contact list fragment is on top and does not handle the home
     * click itself, the back stack is cleared so the tab returns to its root.
     */
    public void onTopTabClicked(int tabIndex) {
        if (tabIndex == 1) {
            SuperFragment fragment = getTopFragment();
            if (IContact.get().instanceofContactListFragment(fragment)) {
                boolean needReturn = IContact.get().isHomeOnBackClicked_ContactListFragment(fragment);
                if (needReturn) {
                    return;
                }
                clearFragmentBackStack();
            }
            SS.count(SS.EmCountReportItem.CONTACT_PROFILE_CLICK, 1);
            return;
        }
    }

    /**
     * Re-entering page 0 publishes a conversation-list update with code 108.
     */
    public void onTabPageSelected(int index) {
        if (index == 0) {
            ResourceUtil.getEventCenter().publish(
                    "event_topic_conversation_list_updata", 108, 0, 0, null);
        }
    }

    /**
     * Acts only when the current fragment is the conversation list.
     */
    public void hideConversations(boolean isOpen) {
        SuperFragment fg = getmCurrentFragment();
        if (IConversation.get().isConversationListFragment(mCurrentFragment)) {
            IConversation.get().hideAllConversation(fg, isOpen);
        }
    }

    /**
     * Request 300 with result 1 dismisses the corp when the result asks for it. Request 301 is the
     * financial tips page opened in onCreate, and cancelling it opens the enterprise info page and
     * finishes this activity. Request 1001 passes the selected contacts on to add them to the
     * conversation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 300
                && resultCode == 1) {
            if (data != null) {
                boolean dismissCorpFlag = data.getBooleanExtra("dismiss_corp", false);
                if (dismissCorpFlag) {
                    ActivityStack.dismissCorp(this, true);
                    return;
                }
            }
        } else if (requestCode == 301) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Intent intent = IEnterpriseMgr.get().obtainIntent_NormalEnterpriseInfoActivity(WwMainActivity.this, MK.service(IAccount.class).getCurrentEnterpriseEntity(), 1, false, -1, true);
                startActivity(intent);
                finish();
            }
        } else if (requestCode == 1001) {
            IContactItem[] resultArray = ISelectFactory.get().getSelectedResultFromIntent(data);
            IMsg.get().addMemberToConversationAndFinishStep2(this, resultArray);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Once tabsHidden is true it stays true until the back stack is empty, and the tab bar's
     * visibility follows it after every change.
     */
    public void onBackStackChanged() {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (tabsHidden) {
            tabsHidden = stackCount != 0;
        }
        if (bottomTab != null) {
            bottomTab.setVisibility(tabsHidden ? View.GONE : View.VISIBLE);
        }
    }


    /*
        Lifecycle Methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);
        // Records this task as the main task, drops the window background and marks the screen as
        // entered from the launcher.
        ActivityStack.setMainTaskId(getTaskId());
        Logger.d("WwMainActivity", "onCreate");
        overridePendingTransition(2130771987, 2130771988);
        mBackFromDesk = true;
        ISetting.get().setRcvNewNoticeWhenAppOff(true);


        PermissionHelper.check(ResourceUtil.appContext, new PermissionHelper.PermissionCallback() {
            public void onPermissionResult(boolean grant) {

            }
        });


        // Runs the chat-record range check when chat-record saving is on without the agreement
        // being clicked, or when a per-vid range check is pending. A true result clears the
        // pending check and opens the tips page with request 301, which onActivityResult handles.
        boolean hasAgreedFinancialFeatureprivacy = (IEnterpriseMgr.get().isClickFinanalAgreement() == 1);
        boolean enableSaveChatRecord = (IEnterpriseMgr.get().isChatRecordSaveEnable());
        boolean isWechatUserNotAgreed = ((enableSaveChatRecord && !hasAgreedFinancialFeatureprivacy) || ConfigFactory.needChatRecordRangeCheck(IAccount.get().getVid()));
        if (isWechatUserNotAgreed) {
            FinancialFeatures.checkIsSelfInChatRecordRange(new Callback3<Boolean>() {
                @Override
                public void call(Boolean result) {
                    handleResult(result);
                }

                public void handleResult(Boolean result) {
                    if (result) {
                        ConfigFactory.clearChatRecordRangeCheck(IAccount.get().getVid());
                        FinancialFeatures.goFinancialTipsPage(WwMainActivity.this, 301);
                    }
                }
            });
        }

        IEnterpriseMgr.get().dispatchPreEnterpriseEnterJob(this, new ICommonCallback2() {
            @Override
            public void onResult(int errCode, int followCount) {
            }
        });

        // Both checks read the launching intent; onNewIntent repeats the gesture check for later
        // intents.
        checkRotationAnimation();

        checkGesturePwd(getIntent());
    }

    @Override
    public void onDestroy() {
        // Unregisters before releasing the dialog, so observers and events stop before the Handler
        // is cleared.
        unregistEvent();
        unregisterObservers();
        releaseLoadingDialog();
        super.onDestroy();
    }


    /*
        Events
     */

    @Override
    public void onEnd() {
        // Runs the sync check that initView postponed while the launcher view was visible.
        checkSyncStateAfterLogin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Goes to the background only when the current fragment does not handle back, and
                // either the back stack is empty, the home fragment is on top, or the selected tab
                // is not contacts. Example: on contacts with a pushed sub-page, back goes to the
                // base class and pops it.
                int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                // Move the task to the background unless a fragment handles the key or the contact tab shows a sub page
                boolean moveToBack = !isCurrentFragmentHandleBackKey()
                        && (backStackEntryCount == 0 || isHomeOnTopFragment() || bottomTab.getSelectedTab() != 1);

                if (!moveToBack) {
                    return super.onKeyDown(keyCode, event);
                }

                try {
                    // When moveTaskToBack returns false or throws, goHome is used instead, and the
                    // key is consumed either way.
                    if (!moveTaskToBack(false)) {
                        ResourceUtil.goHome(this);
                    }
                } catch (Throwable e) {
                    ResourceUtil.goHome(this);
                    Logger.t("WwMainActivity", "onKeyDown moveTaskToBack: ", e);

                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Suppresses the report for the tab change this intent causes; selectTab skips
        // setSelectedTab when the requested tab is already selected.
        suppressReport = true;

        if (intent == null)
            return;

        setIntent(intent);
        boolean fromNotification = intent.getBooleanExtra("extra_key_conversation_list", false)
                || intent.getBooleanExtra("extra_key_create_conversation", false);

        // Same choice as initData: notification intents go to tab 0, and others to the extra or
        // the current tab.
        if (!fromNotification) {
            selectTab(intent.getIntExtra("extra_key_main_tab_index",
                    bottomTab == null ? 0 : bottomTab.getSelectedTab()));
        } else {
            selectTab(0);
        }

        checkSyncStateAfterLogin();
        mBackFromDesk = true;
        checkGesturePwd(intent);
        handleScanIntent(intent);
    }

    @Override
    public void onResume() {
        // Refreshes the settings and apps dots and checks the tab count against the setting. A
        // Throwable there is logged, and the remaining calls still run.
        super.onResume();
        try {
            updateSettingTabState();
            refreshAppRedPoint();
            checkTabMode();
        } catch (Throwable e) {
            Logger.t("WwMainActivity", "onResume: ", e);

        }
        IPstn.get().checkWritebackPstnDialBackContact();
        IContact.get().checkImportContacts();
        FlushWeAppReportData();

    }

    @Override
    public void onStart() {
        // Clears the temporary important-message count and marks contact data as in the foreground
        // before the auto-start popup check.
        super.onStart();
        IConversation.get().setTempImportantMsgUnreadCount(false);
        ContactDataManager.setInBackground(false);
        checkAutoStartPopup();
        ActivityStack.monitor.onMainActivityStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        onPrepareStop();
        // Updates the launcher badge on every stop. Unread counts are reported only when a profile
        // exists and rest mode, important-only mode or the go-home no-disturb mode is on.
        updateUnreadBadge();
        if (Application.getInstance().GetProfileManager().checkCurrentProfileExist() && (ISetting.get().isInRestMode() || ISetting.get().getOnlyImportantContactNotify()
                || ISetting.get().isGoHomeNoDisturbMode())) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetConversationService().ReportUnreadCount();
        }
    }

    @Override
    public void onTPFEvent(String topic, int msgcode, int arg1, int arg2, Object obj) {
        Logger.d("WwMainActivity", "WwMainActivity onTPFEvent topic:", topic, " msgCode: ", msgcode, arg1);

        // Lets the base class handle each event first, then dispatches on the topics listed in
        // mEvent.
        super.onTPFEvent(topic, msgcode, arg1, arg2, obj);

        if (TextUtils.equals(topic, "event_topic_conversation_list_updata")) {
            if (msgcode == 100 && bottomTab != null) {
                bottomTab.setUnreadNumber(0,
                        IConversation.get().getUnreadMsgCount());
                bottomTab.setUnreadNumber(1,
                        getUnreadRecommendCount());
            }
        } else if (TextUtils.equals(topic, "wework.login.event")) {
            if (msgcode == 1 || msgcode == 14) {
                Logger.d("WwMainActivity", "WwMainActivity onTPFEvent msgCode: ", msgcode);
                // Login events 1 and 14 allow the template fetch again, force the contact list to
                // reload its root data and update the settings items. Only event 1 also resets the
                // real-name cache, recounts recommendations, re-adds the contact observer and
                // reruns the sync check.
                workflowFetched = false;
                SuperFragment superFragment = fragments[1];
                IContact.get().forceReLoadRootData_ContactListFragment(superFragment);

                superFragment = fragments[2];
                if (superFragment != null && superFragment instanceof SuperFragment) {
                    ISetting.get().updateItemState(superFragment);
                }
                if (msgcode == 1) {
                    realNameRedPointShown = null;
                    updateSettingRedPoint(MK.service(IAccount.class).getLoginUserInfo(userInfoShowCallback, true), false);
                    bottomTab.setUnreadNumber(1,
                            getUnreadRecommendCount());
                    if (MK.service(IAccount.class).isProfileExist()) {
                        ContactService.getService().addContactServiceObserver(contactObserver);
                    }
                    checkSyncStateAfterLogin();
                }
            } else if (msgcode == 11) {
                updateSettingTabState();
            }
        } else if (TextUtils.equals(topic, "topic_message_list_display")) {
            if (msgcode == 114) {
                selectTab(0);
            }
        } else if (TextUtils.equals(topic, "topic_message_switch_main_tab")) {
            // Code 115 selects contacts and code 125 selects the tab given in arg1.
            if (msgcode == 115) {
                selectTab(1);
            }
            if (msgcode == 125) {
                selectTab(arg1);
            }
        } else if (TextUtils.equals(topic, "wework.msg.event")) {
            if (msgcode == 20) {
                checkSettingTabRedPoint();
            }
        } else if (TextUtils.equals(topic, "topic_red_point_clear_notify")) {
            if (msgcode == 1) {
                if (bottomTab != null) {
                    bottomTab.setUnreadNumber(2, 0);
                }
            }
        } else if ("EVENT_ROTATEH_END".equals(topic)) {
            switch (msgcode) {
                case 0: {
                    // After a rotation, when no animation is running and no sync dialog is up, a
                    // loading dialog is shown for 3 s. It is then closed as unfinished unless a
                    // sync took it over in the meantime.
                    if (!(RotateAnimationHelper.isAnimating || loadingFromSync)) {
                        Logger.d("WwMainActivity", "TYPE_CHECK_SHOW_LOADING,checkShowDataLoadingForce");
                        showLoadingIfNeeded();
                        // Uses a new Handler on the calling thread, so mHandler cleanup in
                        // releaseLoadingDialog does not cancel this check.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger.d("WwMainActivity", "TYPE_CHECK_SHOW_LOADING,mShowDialogFromSync:" + loadingFromSync);
                                if (!loadingFromSync) {
                                    cancelProgressTimer();
                                    dismissDataLoadingProgress(false);

                                }
                            }
                        }, 3000);
                    }
                }
                break;
            }
        }
    }

    public void onTopBarViewButtonClicked(View view, int index) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            IContact.get().checkAndPreLoadRecentContacts();
        }
        Logger.d("WwMainActivity", "WwMainActivty onWindowFocusChanged hasFocus: ", hasFocus);
    }

    /**
     * Each dot is updated only when its tab is not selected. Settings uses rp.meroot and apps uses
     * rp.approot, and -1 shows the dot while 0 clears it.
     */
    public void refreshRedPoint() {
        if (bottomTab.getSelectedTab() != 2) {
            if (ISetting.get().isShowItemRed("rp.meroot")) {
                Logger.d("WwMainActivity", "refreshRedPoint() BottomTabIndex.SETTING_TAB show");
                bottomTab.setUnreadNumber(2, -1);
                SS.count(SS.EmCountReportItem.FILI_YJ_METABREDNOTE_SHOW, 1);
            } else {
                bottomTab.setUnreadNumber(2, 0);
            }
        }

        if (bottomTab.getSelectedTab() != 3) {
            boolean show = ISetting.get().isShowItemRed("rp.approot");
            bottomTab.setUnreadNumber(3, show ? -1 : 0);
        }
    }

    @Override
    public void refreshView() {
        // Nothing.
    }

    @Override
    public void updateData() {
        // Nothing.
    }

    {
        // Instance initializer: Java runs it before the constructor body, so every field below is
        // ready before onCreate and the framework hooks.
        bottomTab = null;
        mEventCenter = null;
        launcherView = null;
        tabsHidden = false;
        initialTabIndex = 0;

        fragments = new SuperFragment[4];

        loadingDialog = null;
        customerServiceSynced = false;

        selectedItems = new ArrayList<>();
        pendingText = "";
        suppressReport = false;

        contactObserver = new IContactServiceObserver() {
            @Override
            public void OnApplyUnReadCountChanged(int count) {
            }

            @Override
            public void OnContactListUnradCountChanged(int contactType,
                                                       int unreadCount, int ownerCorpId) {
                // Contacts tab count: recommendations plus, when workmates are shown,
                // ContactService's getNewRecommendNum(7). Example: 5 and 2 give 7. The
                // contactType, unreadCount and ownerCorpId arguments are not used.
                int unreadCnt = getUnreadRecommendCount();
                int pcOrWebNewAdd = 0;
                if (IEnterpriseMgr.get().isShowWorkmate())
                    pcOrWebNewAdd = ContactService.getService().getNewRecommendNum(7);

                Logger.d("WwMainActivity", "OnContactListUnradCountChanged()", unreadCnt, pcOrWebNewAdd);

                if (bottomTab != null) {
                    bottomTab.setUnreadNumber(1, (unreadCnt + pcOrWebNewAdd));
                }
            }

            @Override
            public void OnSyncContactFinish(int state, boolean success) {
            }
        };

        userInfoShowCallback = new UserInfo.UserInfoCallback() {
            public void onUserInfo(User user, UserInfo userInfo) {
                updateSettingRedPoint(userInfo, true);
            }
        };

        userInfoHideCallback = new UserInfo.UserInfoCallback() {
            public void onUserInfo(User user, UserInfo userInfo) {
                updateSettingRedPoint(userInfo, false);
            }
        };

        workflowFetched = false;
        firstSync = true;

        loadingProgress = 0;
        progressIntervalMs = 150;

        loadingFromSync = false;

        changedUserIds = new HashSet<>();

        conversationObserver = new IConversationListObserver() {

            @Override
            public void OnSyncStateChanged(int oldState, int newState) {
                // State 1 is ignored. Only the first change to state 5 closes the dialog as
                // finished, and a change from 1 to 2 closes it as unfinished and opens the resync
                // dialog.
                if (newState == 1) {
                    return;
                }

                if (newState == 5) {
                    if (firstSync) {
                        firstSync = false;
                        cancelProgressTimer();
                        dismissDataLoadingProgress(true);
                    }
                } else if (newState == 2
                        && oldState == 1) {
                    cancelProgressTimer();
                    dismissDataLoadingProgress(false);
                    showReSyncDialog();
                }
                return;
            }

            @Override
            public void onAddConversations(Conversation[] conversations) {
                Logger.d("WwMainActivity", "onAddConversations dissmissDataLoadingProgress");
                // Any added conversations close the dialog as finished, whatever the sync state.
                cancelProgressTimer();
                dismissDataLoadingProgress(true);
            }

            @Override
            public void onExitConversation(Conversation conversation) {
                Logger.d("WwMainActivity", "onExitConversation");
            }

            @Override
            public void OnReconvergeConversation() {
            }

            @Override
            public void OnReloadConvsProperty() {
            }
        };

        mLastOldState = 0;
        mLastNewState = 0;
        departmentObserver = new IDepartmentServiceObserver() {

            @Override
            public void OnUserPropertyChanged(long userId) {
                // Collects the id for the batched event. When IConversation asks for a fast
                // refresh of this id, handleUserPropertyChanged runs once the queue is idle;
                // returning false removes the idle handler after that run.
                changedUserIds.add(userId);

                if (IConversation.get().checkFastRefreshUserIds(
                        ResourceUtil.toUserIds(userId))) {
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        public boolean queueIdle() {
                            Logger.d("WwMainActivity", "OnUserPropertyChanged checkFastRefreshUserIds true");
                            IConversation.get().handleUserPropertyChanged();

                            return false;
                        }
                    });
                }
                // Debounces the batch. Each change pushes the publish 5 s later, so ids arriving 1
                // s apart publish together 5 s after the last one.
                mHandler.removeMessages(1048577);
                mHandler.sendEmptyMessageDelayed(1048577, 5000);
            }

            @Override
            public void OnSyncStateChanged(SyncDepartmentState oldState,
                                           SyncDepartmentState newState) {
                Logger.d("WwMainActivity", "OnSyncStateChanged deptSyncState"
                        , oldState.state
                        , newState.state
                        , newState.now
                        , newState.total);

                // Drops an exact repeat of the last transition when old and new differ. Example: 1
                // to 3 twice runs once, while 3 to 3 repeated runs every time.
                if (mLastOldState == oldState.state
                        && mLastNewState == newState.state
                        && mLastOldState != mLastNewState) {
                    return;
                }

                mLastOldState = oldState.state;
                mLastNewState = newState.state;
                if (newState.state == 1) {
                    // nothing.
                } else if (newState.state == 3) {
                    // Department state 3 closes the dialog only when conversations are no longer
                    // initializing. The department update event is published either way.
                    if(!IConversation.get().isConversationInitializing()) {
                        cancelProgressTimer();
                        dismissDataLoadingProgress(true);
                    }
                    ResourceUtil.getEventCenter().publish("event_topic_department_updata", 110, oldState.state, newState.state, null);
                } else if (oldState.state == 1 && newState.state == 4) {
                    SS.report(78502210,
                            "get_organization_structure_fail", 1);
                    IConversation.get().setConversationInitializing(false);
                    cancelProgressTimer();
                    dismissDataLoadingProgress(false);
                    showReSyncDialog();
                }

                // The first success after a sync in progress also prepares the contacts fragment
                // and preloads recent contacts.
                if (oldState.state == 1 && newState.state == 3) {
                    SS.report(78502210,
                            "get_organization_structure_success", 1);
                    checkContactDataPreload(true);
                    IContact.get().checkAndPreLoadRecentContacts();
                }
            }
        };

        // Message 1048577 publishes the collected ids and then clears the set, so the next batch
        // starts empty; returning false leaves the message unconsumed.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (msg.what == 1048577) {
                    ResourceUtil.getEventCenter().publish("event_topic_user_property_updata", 0, 0, 0, changedUserIds);
                    changedUserIds.clear();
                }
                return false;
            }
        });


        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick adds to loadingProgress and reschedules itself while the value is
                // under 100. The shown value is capped at 99, so 100 appears only through
                // finishDataLoading.
                int mayAdd = (int) Math.random();
                loadingProgress += 1 + mayAdd * 5;

                if (loadingProgress < 100) {
                    postProgressTimer();
                }

                loadingProgress = (loadingProgress > 99) ? 99 : loadingProgress;
                showLoadingDialog(loadingProgress);
            }
        };

        dismissLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                // Does nothing when the dialog is already gone. Otherwise it closes the dialog,
                // shows the conversation content and, with encryption on, requests a message sync
                // 3 s later.
                if (loadingDialog != null) {
                    try {
                        loadingFromSync = false;
                        loadingDialog.dismiss();
                        Logger.d("WwMainActivity", "dissmissDataLoadingProgress mDissmissLoadingTask dismiss");
                    } catch (Exception e) {
                        Logger.t("WwMainActivity", "dissmissDataLoadingProgress mDissmissLoadingTask dismiss ", e);
                    }
                    loadingDialog = null;
                    if (fragments[0] != null) {
                        fragments[0].showFragmentContent(true);
                    }

                    if (EncryptSwitch.IsEncryptEnable()) {
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                IPushSdk.get().syncMessage();
                            }
                        }, 3000);
                    }
                }
            }
        };


        // The debounced work behind refreshContactsLater.
        contactRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                ContactDataManager.getInstance().refresh();
            }
        };
    }

    /**
     * Reused by adjustInsets: location receives the tab bar's on-screen position, and insetRect
     * carries the computed bottom inset.
     */
    int[] location = new int[2];

    Rect insetRect = new Rect();

}
