/*
 * Hosts two tab pages in a SwitchTab and keeps one of them visible: each page's fragment is
 * created the first time its tab is chosen and afterwards is only shown or hidden. bindView looks
 * up the top bar and the tab strip, and initView relies on those references when it builds the top
 * bar and the tabs. initTabs first adopts fragments that the FragmentManager still holds under
 * tags "0" and "1", then selects tab 0. The fragment shown last is kept in mCurrentFragment, which
 * receives the search button click and activity results. initData reads the cached department
 * passed to every fragment constructor and asks FriendAddWxEngine to load and then refresh.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.friends.views.TopTitleTabView;
import com.tencent.wework.statistics.SS;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.FriendAddWxEngine;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class WechatAndMobileFriendListActivity extends SuperActivity implements SwitchTab.OnTabChangeListener, TopBarView.OnTopBarButtonClickListener {
    private final static String TAG = "WechatAndMobileFriendListActivity";
    private static final int FRAGMENT_COUNT = 2;
    private SwitchTab switchTab = null;
    private TopBarView mTopBarView = null;
    /**
     * Set only by showFragment, to the fragment it shows. It is null before the first switch and
     * after onDestroy, and then clicks and results are not forwarded.
     */
    private SuperFragment mCurrentFragment = null;
    /**
     * Indexed by tab. A slot stays null until showFragment creates its fragment or
     * restoreFragments adopts an existing one, and the slot's index is also the fragment's tag.
     */
    private SuperFragment[] fragments = new SuperFragment[FRAGMENT_COUNT];
    private Department cachedDepartment;

    /**
     * Only buttons 1 and 16 are handled in onTopBarViewButtonClicked; button 2 gets a text label
     * but no action.
     */
    private void initTopBar() {
        this.mTopBarView.setButton(1, 2131236417, 0);
        String buttonText = ResourceUtil.getString(2131823762);
        this.mTopBarView.setButton(2, 0, buttonText);
        this.mTopBarView.setButton(16, 2131236457, null);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Picks the search entry by the runtime type of the shown fragment. With no fragment shown, or
     * a fragment of another type, the click does nothing.
     */
    protected void onAddButtonClicked() {
        if (this.mCurrentFragment != null && (this.mCurrentFragment instanceof WechatFriendFragment)) {
            ((WechatFriendFragment) this.mCurrentFragment).gotoSearchPage();
        } else if (this.mCurrentFragment != null && (this.mCurrentFragment instanceof PhoneContactFragment)) {
            ((PhoneContactFragment) this.mCurrentFragment).openSearchPage();
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        this.cachedDepartment = Department.getCacheDepartment();
        FriendAddWxEngine.getInstance().loadData();
        FriendAddWxEngine.getInstance().refreshData();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494845);
        return null;
    }

    /**
     * Reuses fragments already registered under tags "0" and "1", so showFragment shows or hides
     * them instead of adding a second fragment under the same tag.
     */
    private void restoreFragments() {
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < FRAGMENT_COUNT; i++) {
            SuperFragment fragment = (SuperFragment) manager.findFragmentByTag("" + i);
            if (fragment != null) {
                Logger.t(TAG, "resumeFragment ", i);
                fragments[i] = fragment;
            }
        }
    }

    private void initTabs() {
        // Restoration runs before any tab is selected, so the first showFragment already sees the
        // adopted fragments.
        this.restoreFragments();
        this.switchTab.addTabChangeListener(this);
        final TopTitleTabView[] tabs = new TopTitleTabView[FRAGMENT_COUNT];
        tabs[0] = new TopTitleTabView(this);
        tabs[0].setTabIndex(0);
        tabs[0].setTitle(ResourceUtil.getString(2131827256));
        tabs[0].setUnreadDotVisible(true);

        tabs[1] = new TopTitleTabView(this);
        tabs[1].setTabIndex(1);
        tabs[1].setTitle(ResourceUtil.getString(2131827252));
        tabs[1].setUnreadDotVisible(true);
        this.switchTab.setTabView(tabs);

        this.switchTab.setSelectedTab(0);
    }

    /**
     * Builds one transaction over every slot. The requested slot is created and added if it is
     * empty, then shown; other non-null slots are hidden and empty ones are skipped. Example:
     * selecting 1 first adds a PhoneContactFragment tagged "1" and leaves slot 0 null; selecting 0
     * later adds slot 0, shows it and hides slot 1.
     */
    private void showFragment(int index) {
        if (index < 0 || index >= FRAGMENT_COUNT) {
            Logger.t(TAG, "showFragment", index);
            return;
        }
        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction ft = manager.beginTransaction();
        for (int i = 0; i < FRAGMENT_COUNT; i++) {
            SuperFragment fragment = fragments[i];
            SuperFragment tmp = fragment;
            if (tmp == null) {
                if (i == index) {
                    switch (index) {
                        case 0:
                            tmp = new WechatFriendFragment(this, 13, this.cachedDepartment);
                            break;
                        case 1:
                            tmp = new PhoneContactFragment(this, false, this.cachedDepartment);
                            break;
                    }
                    fragments[i] = tmp;
                    ft.add(R.id.b3k, tmp, "" + index);
                }
            }
            if (tmp != null) {
                if (index == i) {
                    this.mCurrentFragment = tmp;
                    // The bind check runs every time this fragment becomes visible, not only when
                    // it is created.
                    if (tmp instanceof WechatFriendFragment) {
                        ((WechatFriendFragment) tmp).checkWechatBindAuth();
                    }
                    ft.show(tmp);
                } else {
                    ft.hide(tmp);
                }
            }
        }
        // Allowing state loss keeps a switch made after the state was saved from throwing, but
        // such a switch may then be absent from the saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onTabChanged(int index, int extra) {
        Logger.d(TAG, index, extra);
        // extra is the newly selected tab, so choosing the tab that is already current changes
        // nothing.
        if (index == extra) {
            return;
        }
        if (index != extra) {
            if (extra == 0) {
                SS.e(79503281, "contact_addMember_WX_show", 1);
            } else if (extra == 1) {
                SS.e(79503281, "contact_addMember_SJ_show", 1);
            }
        }
        showFragment(extra);
    }

    @Override
    public void onTabReselected(int newTab) {

    }

    @Override
    public void onTabSelectFailed(int lastTab) {

    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        initTabs();
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(R.id.b1v);
        this.switchTab = (SwitchTab) findViewById(R.id.aws);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult()", requestCode, resultCode);
        if (mCurrentFragment != null) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the activity's own references to the current fragment and to both tab fragments.
        super.onDestroy();
        mCurrentFragment = null;
        fragments[1] = null;
        fragments[0] = null;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                onBackClick();
                break;
            case 16:
                onAddButtonClicked();
                break;
        }
    }
}
