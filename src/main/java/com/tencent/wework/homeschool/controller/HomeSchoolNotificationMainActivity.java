/*
 * Hosts two tabs for home-school notifications, a send-guide tab and a window tab, each backed by
 * a fragment from the customer-service module. The fragments live in an array indexed by tab
 * number and are added to the fragment manager under their index as a tag. initTabs first recovers
 * any fragments the manager already holds under those tags. It then makes sure the window fragment
 * exists, builds the two bottom-tab views and selects the send-guide tab. On each tab change,
 * showTab creates the selected fragment if it is missing, refreshes the ones that exist, and shows
 * only the selected one. The top bar can close the screen or open the introduction page.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.MainBottomTabView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ResourceUtil;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class HomeSchoolNotificationMainActivity extends SuperActivity implements SwitchTab.OnTabChangeListener, TopBarView.OnTopBarButtonClickListener {
    public static final Launcher launcher = new Launcher();
    private final int tabCount = 2;
    private final String TAG = "HomeSchoolNotificationMainActivity";
    /**
     * Slot i holds the fragment for tab i, and each fragment is tagged String.valueOf(i) in the
     * fragment manager; findFragmentByTag in resumeFragments relies on that pairing.
     */
    private SuperFragment[] fragments = new SuperFragment[this.tabCount];

    /**
     * After the activity is recreated, the fragment manager may still hold fragments from the
     * earlier instance. Re-linking them by tag keeps showTab from adding a second fragment for the
     * same tab; slots with no match stay null.
     */
    private final void resumeFragments() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int count = this.tabCount;
        for (int i = 0; i < count; i++) {
            SuperFragment fragment = (SuperFragment) supportFragmentManager.findFragmentByTag(String.valueOf(i));
            if (fragment != null) {
                Logger.t(this.TAG, "resumeFragment ", Integer.valueOf(i));
                this.fragments[i] = fragment;
            }
        }
    }

    private final void initTabs() {
        // This must run before the window fragment is assigned below, which is only created when
        // nothing was found for that slot.
        resumeFragments();
        ((SwitchTab) findViewById(2131304175)).addTabChangeListener(this);
        // The window tab's fragment is created up front, but the send-guide fragment is created
        // only when showTab first needs it. For example, on a fresh start slot 1 gets a new
        // fragment tagged "1", while slot 0 stays null.
        if (this.fragments[this.tabCount - 1] == null) {
            SuperFragment superFragment = ICustomerService.get().initHomeSchoolWindowFragment();
            this.fragments[this.tabCount - 1] = superFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(2131299883, superFragment, String.valueOf(this.tabCount - 1));
            transaction.commitAllowingStateLoss();
        }
        // Each array element is assigned just before it is checked, so the null checks below
        // always pass. The index, image and title are set on the two tabs in TabIndex order.
        MainBottomTabView[] tabView = new MainBottomTabView[this.tabCount];
        tabView[0] = new MainBottomTabView(this);
        MainBottomTabView firstTabForIndex = tabView[0];
        if (firstTabForIndex != null) {
            firstTabForIndex.setTabIndex(TabIndex.INSTANCE.getSendGuideTab());
        }
        MainBottomTabView firstTabForImage = tabView[0];
        if (firstTabForImage != null) {
            firstTabForImage.setImage(2131233926);
        }
        MainBottomTabView firstTabForTitle = tabView[0];
        if (firstTabForTitle != null) {
            firstTabForTitle.setTitle(ResourceUtil.getString(2131828662));
        }
        tabView[1] = new MainBottomTabView(this);
        MainBottomTabView secondTabForIndex = tabView[1];
        if (secondTabForIndex != null) {
            secondTabForIndex.setTabIndex(TabIndex.INSTANCE.getWindowTab());
        }
        MainBottomTabView secondTabForImage = tabView[1];
        if (secondTabForImage != null) {
            secondTabForImage.setImage(2131233896);
        }
        MainBottomTabView secondTabForTitle = tabView[1];
        if (secondTabForTitle != null) {
            secondTabForTitle.setTitle(ResourceUtil.getString(2131828648));
        }
        ((SwitchTab) findViewById(2131304175)).setTabView(tabView);
        ((SwitchTab) findViewById(2131304175)).setSelectedTab(TabIndex.INSTANCE.getSendGuideTab());
    }

    public static final Intent newIntent(Context context) {
        return launcher.newIntent(context);
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131828664);
        ((TopBarView) findViewById(2131304652)).setButton(8, 2131236421, 0);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
    }

    /**
     * Indexes outside 0..tabCount-1 are logged and dropped without touching any fragment. All
     * changes go through a single transaction committed at the end.
     */
    private final void showTab(int index) {
        if (index < 0 || index >= this.tabCount) {
            Logger.t(this.TAG, "showActivity", Integer.valueOf(index));
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int count = this.tabCount;
        // Trace for index 0 on a fresh start: at i=0 the slot is null and matches, so a send-guide
        // fragment is created, tagged "0", added and shown; at i=1 the window fragment exists, so
        // it gets updateData and is hidden. A missing slot that is not the target stays null and
        // is skipped.
        for (int i = 0; i < count; i++) {
            SuperFragment superFragment = this.fragments[i];
            if (superFragment == null && i == index) {
                if (index == TabIndex.INSTANCE.getSendGuideTab()) {
                    superFragment = ICustomerService.get().initHomeSchoolNotificationSendGuideFragment();
                } else if (index == TabIndex.INSTANCE.getWindowTab()) {
                    superFragment = ICustomerService.get().initHomeSchoolWindowFragment();
                }
                this.fragments[i] = superFragment;
                transaction.add(2131299883, superFragment, String.valueOf(index));
            } else if (superFragment != null) {
                // Existing fragments, including the one about to be shown, are refreshed each time
                // a tab is shown.
                superFragment.updateData();
            }
            if (superFragment != null) {
                if (index == i) {
                    // The inherited current-fragment field tracks whichever fragment is visible
                    // after this change.
                    this.mCurrentFragment = superFragment;
                    transaction.show(superFragment);
                } else {
                    transaction.hide(superFragment);
                }
            }
        }
        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved, at the cost of the change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override // com.tencent.wework.common.views.SwitchTab.OnTabChangeListener
    public void onTabChanged(int formerTabIndex, int nowTabIndex) {
        Logger.d(this.TAG, Integer.valueOf(formerTabIndex), Integer.valueOf(nowTabIndex));
        boolean isWindowTab = false;
        // Reselecting the current tab does nothing here; only a real change reports statistics or
        // switches fragments.
        if (formerTabIndex != nowTabIndex) {
            if (nowTabIndex == TabIndex.INSTANCE.getWindowTab()) {
                isWindowTab = true;
            }
            if (isWindowTab) {
                // A count is reported only when the new tab is the window tab.
                SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CLICK_CONFIG, 1);
            }
            showTab(nowTabIndex);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTabs();
    }

    @Override // com.tencent.wework.common.views.SwitchTab.OnTabChangeListener
    public void onTabDoubleTapped(int formerTabIndex) {
    }

    @Override // com.tencent.wework.common.views.SwitchTab.OnTabChangeListener
    public void onTabSelectFailed(int tabIndex) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is installed before super.onCreate so that initView, and with it initTabs,
        // can find the tab and container views.
        setContentView(2131493100);
        super.onCreate(savedInstanceState);
        initTopBarView();
    }

    public void onTopBarViewButtonClicked(View view, int buttonType) {
        if (buttonType == 1) {
            finish();
        } else if (buttonType == 8) {
            SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CLICK_MORE, 1);
            ResourceUtil.startActivity(HomeSchoolNotificationIntroActivity.launcher.newIntent(this));
        }
    }

    /**
     * The tab numbers 0 and 1 double as array indexes, fragment tags and SwitchTab indexes, so
     * changing them means changing all three together.
     */
    public static final class TabIndex {
        public static final TabIndex INSTANCE = new TabIndex();
        private static final int SEND_GUIDE_TAB = 0;
        private static final int WINDOW_TAB = 1;

        private TabIndex() {
        }

        public final int getSendGuideTab() {
            return SEND_GUIDE_TAB;
        }

        public final int getWindowTab() {
            return WINDOW_TAB;
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final Intent newIntent(Context context) {
            return new Intent(context, HomeSchoolNotificationMainActivity.class);
        }
    }
}
