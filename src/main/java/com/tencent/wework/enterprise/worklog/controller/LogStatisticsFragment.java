/*
 * Hosts two child fragments, a report list at index 0 and an item list at index 1, and switches
 * between them with a SwitchTab bar. initView first refreshes the tab-1 marker, then setupTabs
 * reuses any children the child FragmentManager already holds under tags "0" and "1". It creates
 * and adds only the missing ones, then wires this class as tab listener and installs the tab
 * views. Each tab change goes through onTabChanged to showFragment, which shows one child, hides
 * the other and records mCurIndex. hasContent, showMenu and onHiddenChanged then use mCurIndex to
 * act on or report the visible child.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.enterprise.worklog.view.LogStatisticTabView;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ConfigFactory;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class LogStatisticsFragment extends SuperFragment implements SwitchTab.OnTabChangeListener {
    private FrameLayout mContainer;
    private SwitchTab switchTab = null;

    /**
     * Index of the child last chosen by showFragment; starts at 0 and only ever becomes 0 or 1,
     * because showFragment returns early for other values.
     */
    private int mCurIndex = 0;

    /**
     * Slot i holds the child tagged with i as a string; a slot stays null until restoreFragments
     * finds it or it is created.
     */
    private SuperFragment fragments[] = new SuperFragment[2];

    private void setupTabs() {
        // Restoring first means children the child FragmentManager already recreated are reused,
        // so the loop below does not add a second fragment under the same tag.
        restoreFragments();

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        for (int i = 0; i < 2; i++) {
            SuperFragment fragment = fragments[i];
            if (fragment != null) {
                continue;
            }
            switch (i) {
                case 0:
                    fragment = new LogStatisticsReportListFragment();
                    break;
                case 1:
                    fragment = new LogStatisticsItemListFragment();
                    break;
                default:
                    break;
            }

            fragments[i] = fragment;
            // The tag is the index as a string ("0" or "1"), which is exactly what
            // restoreFragments passes to findFragmentByTag; the container is the same view id
            // bindView binds to mContainer.
            fragmentTransaction.add(2131298126, fragment, "" + i);
        }

        // commitAllowingStateLoss lets the transaction commit even after state has been saved,
        // accepting that it may be dropped if the state is later restored.
        fragmentTransaction.commitAllowingStateLoss();

        switchTab.addTabChangeListener(this);

        LogStatisticTabView tabViews[] = new LogStatisticTabView[2];
        tabViews[0] = new LogStatisticTabView(getActivity());
        tabViews[0].setTabIndex(0);
        tabViews[0].setTitle(ResourceUtil.getString(2131834206));
        // Only tab 0's view starts with its dot on; tab 1's marker is driven through
        // setUnreadNumber in updateBannerRedDot instead.
        tabViews[0].setDotVisible(true);
        tabViews[1] = new LogStatisticTabView(getActivity());
        tabViews[1].setTabIndex(1);
        tabViews[1].setTitle(ResourceUtil.getString(2131834163));
        tabViews[1].setDotVisible(false);

        switchTab.setTabView(tabViews);
    }

    private void restoreFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();

        for (int i = 0; i < 2; i++) {
            SuperFragment fragment = (SuperFragment) fragmentManager.findFragmentByTag("" + i);
            if (fragment != null) {
                Logger.t("LogStatisticsFragment", "resumeFragment ", i);
                fragments[i] = fragment;
            }
        }
    }

    private void updateBannerRedDot() {
        // When the setting flag is on, the preference written below is what
        // LogStatisticsItemListFragment.initView reads to decide whether its banner is shown.
        if (ISetting$_CC.get().isShowItemRed("rp.worklog.statistics.datasegment")) {
            // -1 shows the red dot on the second tab, 0 clears it
            switchTab.setUnreadNumber(1, -1);
            ConfigFactory.getInstance().getPreferences().setBoolean("sp_key_worklog_item_show_banner", true);
        } else {
            switchTab.setUnreadNumber(1, 0);
        }
    }

    private void showFragment(int index) {
        // Out-of-range indices are only logged; mCurIndex and the visible child stay as they were.
        if (index < 0 || index >= 2) {
            Logger.t("LogStatisticsFragment", "showFragment", index);
            return;
        }

        if (index == 1) {
            // The click is recorded before onTabChanged calls updateBannerRedDot, so that refresh
            // runs with the tab-1 item already marked clicked.
            ISetting$_CC.get().setItemRedClicked("rp.worklog.statistics.datasegment");
        }
        mCurIndex = index;

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        for (int i = 0; i < 2; i++) {
            SuperFragment fragment = fragments[i];

            // Only the selected child is created lazily here; a missing unselected child stays
            // null and is skipped by the show/hide step.
            if (fragment == null && i == index) {
                switch (i) {
                    case 0:
                        fragment = new LogStatisticsReportListFragment();
                        break;
                    case 1:
                        fragment = new LogStatisticsItemListFragment();
                        break;
                    default:
                        break;
                }
                fragments[i] = fragment;
                fragmentTransaction.add(2131298126, fragment, "" + index);
            }

            // Example: index 1 with both children present hides fragments[0] and shows
            // fragments[1] in a single commit, so both changes apply together.
            if (fragment != null) {
                if (index == i) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.hide(fragment);
                }
            }
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only moves the SwitchTab selection; any resulting onTabChanged call comes from SwitchTab
     * itself.
     */
    public void selectTab(int index) {
        switchTab.setSelectedTab(index);
    }

    @Override
    public void onTabChanged(int oldIndex, int newIndex) {
        Logger.d("LogStatisticsFragment", oldIndex, newIndex);

        // 切换当前组件
        showFragment(newIndex);

        // This runs after showFragment has updated mCurIndex, so anything the host asks of
        // hasContent while refreshing its top bar sees the new tab.
        updateBannerRedDot();

        if (getActivity() instanceof LogTabActivity) {
            ((LogTabActivity) getActivity()).updateTopBarButtons();
        }
    }

    @Override
    public void onTabDoubleTapped(int newIndex) {

    }

    @Override
    public void onTabSelectFailed(int index) {

    }

    @Override
    public void bindView() {
        // bindView must run before initView, since updateBannerRedDot and setupTabs both
        // dereference switchTab.
        switchTab = (SwitchTab) mRootView.findViewById(2131304175);
        mContainer = (FrameLayout) mRootView.findViewById(2131298126);
    }

    /**
     * Tab 0 answers with the report list's isSearchEnabled and tab 1 with the item list's
     * hasContent. If the slot is null or of another type, the switch breaks out and the method
     * returns true; for example, mCurIndex 1 with no child yet gives true.
     */
    public boolean hasContent() {
        switch (mCurIndex) {
            case 0:
                if (fragments[mCurIndex] instanceof LogStatisticsReportListFragment) {
                    return ((LogStatisticsReportListFragment) fragments[mCurIndex]).isSearchEnabled();
                }
                break;
            case 1:
                if (fragments[mCurIndex] instanceof LogStatisticsItemListFragment) {
                    return ((LogStatisticsItemListFragment) fragments[mCurIndex]).hasContent();
                }
                break;
            default:
                return true;
        }
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated with no parent; bindView then looks up its views in mRootView.
        mRootView = inflater.inflate(2131494780, null);
        return mRootView;
    }

    @Override
    public void initView() {
        super.initView();
        updateBannerRedDot();
        setupTabs();
    }

    /**
     * Written only by setTabVisible, to record whether the tab bar is currently GONE.
     */
    public boolean tabHidden = false;

    /**
     * tabHidden mirrors the tab bar's visibility. The host's top bar is
     * refreshed after either change.
     */
    public void setTabVisible(boolean visible) {
        if (visible) {
            tabHidden = false;
            ViewUtils.setVisibility(switchTab, View.VISIBLE);
            if (getActivity() != null && getActivity() instanceof LogTabActivity) {
                ((LogTabActivity) getActivity()).updateTopBarButtons();
            }
        } else {
            tabHidden = true;
            ViewUtils.setVisibility(switchTab, View.GONE);
            if (getActivity() != null && getActivity() instanceof LogTabActivity) {
                ((LogTabActivity) getActivity()).updateTopBarButtons();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                if (getActivity() instanceof LogTabActivity) {
                    // The report is sent only while the host's current tab is 2, and which event
                    // is sent depends on mCurIndex. Any exception is swallowed, so reporting can
                    // never break the visibility change.
                    if (((LogTabActivity) getActivity()).getCurrentTab() == 2) {
                        switch (mCurIndex) {
                            case 0:
                                SS.report(79500026, "reprorter_stats", 1);
                                break;
                            case 1:
                                SS.report(79500026, "report_number_stats", 1);
                                break;
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Only index 1 leads to a visible effect, by forwarding to the item list's showMenu; index 0
     * makes no call on its child.
     */
    public void showMenu() {
        switch (mCurIndex) {
            case 0:
                if (fragments[mCurIndex] instanceof LogStatisticsReportListFragment) {
                    LogStatisticsReportListFragment fragment = (LogStatisticsReportListFragment) fragments[mCurIndex];
                }
                break;
            case 1:
                if (fragments[mCurIndex] instanceof LogStatisticsItemListFragment) {
                    ((LogStatisticsItemListFragment) fragments[mCurIndex]).showMenu();
                }
                break;
        }
    }

}
