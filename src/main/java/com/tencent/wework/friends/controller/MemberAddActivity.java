/*
 * A two-tab page: tab 0 hosts an outside-friend add menu and tab 1 a member add menu. setupTabs
 * first restores fragments the FragmentManager kept under tags "0" and "1", then builds the tab
 * views and selects tab 0. Tab changes call showFragment, which creates the selected fragment on
 * first use, refreshes fragments that already exist, and shows one while hiding the other in one
 * transaction. The visible fragment also receives activity results forwarded from this activity.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.friends.views.TopTitleTabView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class MemberAddActivity extends SuperActivity implements SwitchTab.OnTabChangeListener, OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private SwitchTab switchTab = null;
    /**
     * Indexed by tab position; each fragment is added with its index as its tag, which
     * resumeFragments relies on.
     */
    private SuperFragment[] fragments = new SuperFragment[2];
    /**
     * The fragment last shown; only it gets forwarded activity results.
     */
    private SuperFragment mCurrentFragment = null;

    private void setupTopBar() {
        this.mTopBarView.setButton(1, R.drawable.bhu, 0);
        String buttonText = ResourceUtil.getString(R.string.b4s);
        this.mTopBarView.setButton(2, 0, buttonText);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Picks up fragments the FragmentManager still holds, such as after the activity is recreated,
     * so showFragment reuses them instead of adding a second fragment under the same tag.
     */
    private void resumeFragments() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < 2; i++) {
            SuperFragment fragment = (SuperFragment) fm.findFragmentByTag("" + i);
            if (fragment != null) {
                Logger.info("MemberAddActivity", new Object[]{"resumeFragment ", Integer.valueOf(i)});
                this.fragments[i] = fragment;
            }
        }
    }

    /**
     * Fragments are restored before the listener and tabs are set up. Tab 0's title depends on
     * whether the customer stat equals 2, and tab 1's on whether the user is an enterprise admin;
     * both tabs show an unread dot.
     */
    private void setupTabs() {
        String title;
        resumeFragments();
        this.switchTab.addTabChangeListener(this);
        TopTitleTabView[] tabViews = new TopTitleTabView[2];
        tabViews[0] = new TopTitleTabView(this);
        tabViews[0].setTabIndex(0);
        if (CustomerServiceToolService.getService().GetMyCustomerStat() == 2) {
            title = ResourceUtil.getString(R.string.cmu);
        } else {
            title = ResourceUtil.getString(R.string.c0g);
        }
        tabViews[0].setTitle(title);
        tabViews[0].setUnreadDotVisible(true);
        tabViews[1] = new TopTitleTabView(this);
        tabViews[1].setTabIndex(1);
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            title = ResourceUtil.getString(R.string.c0e);
        } else {
            title = ResourceUtil.getString(R.string.c0f);
        }
        tabViews[1].setTitle(title);
        tabViews[1].setUnreadDotVisible(true);
        this.switchTab.setTabView(tabViews);
        this.switchTab.setSelectedTab(0);
    }

    /**
     * Positions outside 0..1 are logged and ignored. Example: first selecting tab 1 while fragment
     * 0 exists creates MemberAddMenuFragment under tag "1" and shows it, while fragment 0 gets
     * updateData and is hidden.
     */
    private void showFragment(int position) {
        if (position < 0 || position >= 2) {
            Logger.info("MemberAddActivity", new Object[]{"showFragment", Integer.valueOf(position)});
            return;
        }
        SuperFragment fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Create the selected fragment on first use, show it and hide the other one.
        for (int viewPosition = 0; viewPosition < 2; viewPosition++) {
            fragment = this.fragments[viewPosition];
            if (fragment == null && viewPosition == position) {
                switch (position) {
                    case 0:
                        // The tab 0 variant is chosen in order: the V3 menu if enabled, else the
                        // group-or-interflow menu, else the old menu.
                        if (IMsg.get().isWechatAddMemberV3Enable()) {
                            fragment = new OutFriendAddMenuV3Fragment();
                            break;
                        } else if (IMsg.get().isWechatGroupSupported() || IEnterpriseMgr.get().isWechatInterflowEnabled()) {
                            fragment = new OutFriendAddMenuFragment();
                            break;
                        } else {
                            fragment = new OutFriendAddMenuOldFragment();
                            break;
                        }
                    case 1:
                        fragment = new MemberAddMenuFragment();
                        break;
                }
                this.fragments[viewPosition] = fragment;
                ft.add(R.id.cyk, fragment, "" + position);
            } else if (fragment != null) {
                fragment.updateData();
            }
            if (fragment != null) {
                if (position == viewPosition) {
                    this.mCurrentFragment = fragment;
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
        }
        // Allowing state loss lets a tab switch commit even after the activity state has been
        // saved, at the cost that the change may be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Re-selecting the current tab does nothing.
     */
    public void onTabChanged(int nCurTab, int nNewTab) {
        Logger.d("MemberAddActivity", new Object[]{Integer.valueOf(nCurTab), Integer.valueOf(nNewTab)});
        if (nCurTab != nNewTab) {
            showFragment(nNewTab);
        }
    }

    public void onTabSelectFailed(int newTabIndex) {
    }

    public void onTabDoubleTapped(int offsetPosition) {
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(R.id.fcl);
        this.switchTab = (SwitchTab) findViewById(R.id.fbl);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.uc);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        setupTabs();
    }

    /**
     * Only the fragment currently shown receives the result; a hidden fragment does not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("MemberAddActivity", new Object[]{"onActivityResult()", Integer.valueOf(requestCode), Integer.valueOf(resultCode)});
        if (this.mCurrentFragment != null) {
            this.mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Drops the fragment references once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mCurrentFragment = null;
        this.fragments[1] = null;
        this.fragments[0] = null;
    }

    /**
     * Only button index 1 is handled, as back; other indexes do nothing.
     */
    public void onTopBarViewButtonClicked(View v, int rightButtonIndex) {
        switch (rightButtonIndex) {
            case 1:
                onBackClick();
                return;
            default:
                return;
        }
    }
}
