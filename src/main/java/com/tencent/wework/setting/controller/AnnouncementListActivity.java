/*
 * Hosts announcement lists in a three-tab container, with one AnnouncementListFragment per tab,
 * each built with the AnnounceDataType for its tab index. initView sets up the top bar, then the
 * tabs. initTabs first reuses fragments the FragmentManager still holds under tags "0" to "2",
 * then selects tab 0. Each tab change goes to showFragment, which creates the chosen fragment on
 * first use, shows it and hides the others. The top bar closes the screen, can open announcement
 * settings, and sends title double-taps to a debug session that clears the sync key cache.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopTitleTabView;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.IAnnounceItem;

import unnamed.ResourceUtil;
import unnamed.Logger;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.SyncKeyCache;
import unnamed.ToastUtil;

public class AnnouncementListActivity extends SuperActivity implements SwitchTab.OnTabChangeListener, TopBarView.OnTopBarButtonClickListener {

    private final String TAG = "AnnouncementListActivity";

    private TopBarView mTopBarView = null;
    private SwitchTab tabBar = null;
    /**
     * Indexed by tab position; a slot is filled either by restoreFragments or on first display in
     * showFragment. Its length bounds the indices showFragment accepts.
     */
    private AnnouncementListFragment[] fragments = new AnnouncementListFragment[3];

    private AnnouncementListFragment createFragment(IAnnounceItem.AnnounceDataType announceDataType) {
        AnnouncementListFragment fragment = new AnnouncementListFragment();
        fragment.setAnnounceDataType(announceDataType);
        return fragment;
    }

    private void initTabs() {
        // Fragments are restored before the listener is attached and tab 0 is selected, so any
        // showFragment call from a tab change finds existing instances instead of adding
        // duplicates.
        clearFragmentBackStack();
        restoreFragments();
        this.tabBar.addTabChangeListener(this);
        // Tab indices 0 to 2 match the fragment slots; only the last tab has no divider.
        TopTitleTabView[] tabViews = new TopTitleTabView[3];
        int i = 0;
        TopTitleTabView firstTab = new TopTitleTabView(this);
        firstTab.setTabIndex(0);
        firstTab.setTitle(ResourceUtil.getString(2131820786));
        firstTab.setDividerVisible(true);
        tabViews[i++] = firstTab;
        TopTitleTabView secondTab = new TopTitleTabView(this);
        secondTab.setTabIndex(1);
        secondTab.setTitle(ResourceUtil.getString(2131820787));
        secondTab.setDividerVisible(true);
        tabViews[i++] = secondTab;
        TopTitleTabView thirdTab = new TopTitleTabView(this);
        thirdTab.setTabIndex(2);
        thirdTab.setTitle(ResourceUtil.getString(2131820785));
        thirdTab.setDividerVisible(false);
        tabViews[i] = thirdTab;
        tabBar.setTabView(tabViews);
        tabBar.setSelectedTab(0);
    }

    private void restoreFragments() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; ++i) {
            // Looks fragments up by their index as a string, the same tag showFragment gives when
            // it adds one.
            AnnouncementListFragment fragment = (AnnouncementListFragment) fm.findFragmentByTag(i + "");
            if (fragment != null) {
                Logger.trace(TAG, "resumeFragment ", i);
                fragments[i] = fragment;
            }
        }
    }

    public static void start(Activity activity) {
        ResourceUtil.startActivity(activity, getAnoucementIntent());
    }

    private void openAnnouncementSetting() {
        IMsg.get().startAnnouncementSettingActivity(this, 0L);
    }

    public static Intent getAnoucementIntent() {
        return new Intent(ResourceUtil.appContext, AnnouncementListActivity.class);
    }

    private void initTopBar() {
        // The session's callback clears SyncKeyCache and shows a text toast; it is driven by
        // onProgress(0) from title double-taps.
        DebugHelperProxy.DebugSession debugHelper = DebugHelperProxy.createSession(5, new DebugHelperProxy.SwitchCallback() {
            public void onResult(int index) {
                SyncKeyCache.clear();
                ToastUtil.showTextToast("clear sync key");
            }
        });
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(new TopBarView.OnTopBarDoubleClickListener() {
            public void onTopBarDoubleClicked() {
                debugHelper.onProgress(0);
            }
        });
        mTopBarView.setDefaultStyle(2131820789, true);
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(2131304652);
        tabBar = (SwitchTab) findViewById(2131304175);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493265);
        return null;
    }

    private void showFragment(int index) {
        // An out-of-range index is only logged, and no transaction is started.
        if (index >= 0 && index < fragments.length) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            for (int i = 0; i < fragments.length; ++i) {
                AnnouncementListFragment fragment = fragments[i];
                // Example: for index 1 with slot 0 filled and slots 1 and 2 empty, a fragment for
                // AnnounceDataType.valueOf(1) is created and added with tag "1". It is shown,
                // fragment 0 is hidden, and slot 2 is skipped.
                if (fragment == null && i == index) {
                    fragment = createFragment(IAnnounceItem.AnnounceDataType.valueOf(i));
                    fragments[i] = fragment;
                    transaction.add(2131296610, fragment, index + "");
                }

                if (fragment != null) {
                    if (index == i) {
                        transaction.show(fragment);
                    } else {
                        transaction.hide(fragment);
                    }
                }
            }
            // commitAllowingStateLoss also commits after the activity's state has been saved, at
            // the cost of the change possibly not being restored.
            transaction.commitAllowingStateLoss();
        } else {
            Logger.trace("AnnouncementListActivity", "showFragment", index);
        }
    }

    /**
     * A failed tab selection is ignored.
     */
    public void onTabSelectFailed(int index) {
    }

    @Override
    public void onTabChanged(int id, int index) {
        Logger.d(TAG, id, index);
        showFragment(index);
    }

    @Override
    public void onTabDoubleTapped(int index) {
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        initTabs();

        // The tab bar is hidden after setup.
        tabBar.setVisibility(View.GONE);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        if (id == 1) {
            finish();
        } else if (IOpenApi.get().isAnnouncementSupportCollect() && id == 8) {
            openAnnouncementSetting();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    @Override
    public void updateData() {
        super.updateData();
    }

}
