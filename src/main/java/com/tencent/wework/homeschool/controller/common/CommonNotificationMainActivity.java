/*
 * Abstract host for a screen with two tabs, each showing a fragment. Subclasses supply both
 * fragments, a style config for icons, titles and top bar styles, and hooks for second-tab
 * selection and the right top bar button. onCreate sets the layout and configures the top bar,
 * then initView runs setupTabs. setupTabs reattaches fragments kept by the fragment manager, adds
 * the second fragment up front, builds the tab views and selects the first tab. A tab change
 * restyles the top bar and calls showFragment. Slot i of the fragments array always holds the
 * fragment whose tag is String.valueOf(i).
 */
package com.tencent.wework.homeschool.controller.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.MainBottomTabView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;

import unnamed.TabItemView;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.NotificationStyleConfig;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.annotation.Keep;

@Keep
public abstract class CommonNotificationMainActivity extends SuperActivity implements SwitchTab.OnTabChangeListener, TopBarView.OnTopBarButtonClickListener {
    private final String TAG = "CommonNotificationMainActivity";
    /**
     * Fixed at 2; it sizes the fragments array and bounds every loop, so the tags are "0" and "1".
     */
    private final int tabCount = 2;

    /**
     * Empty slots are filled by restoreFragments, setupTabs or showFragment.
     */
    private SuperFragment[] fragments = new SuperFragment[this.tabCount];

    public abstract SuperFragment createFirstFragment();

    public abstract SuperFragment createSecondFragment();

    public abstract NotificationStyleConfig getStyleConfig();

    public abstract void onSecondTabSelected();

    public abstract void onTopBarRightButtonClicked();

    public void initView() {
        super.initView();
        setupTabs();
    }

    /**
     * Both are empty here, so these callbacks have no effect unless a subclass overrides them.
     */
    public void onTabDoubleTapped(int tabIndex) {
    }

    public void onTabSelectFailed(int tabIndex) {
    }

    // Re-attach fragments that the fragment manager kept across a restore
    private final void restoreFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = this.tabCount;
        for (int index = 0; index < count; index++) {
            // The tag lookup matches the index strings used when setupTabs and showFragment add
            // fragments.
            SuperFragment fragment = (SuperFragment) fragmentManager.findFragmentByTag(String.valueOf(index));
            if (fragment != null) {
                Logger.warn(this.TAG, "resumeFragment ", Integer.valueOf(index));
                this.fragments[index] = fragment;
            }
        }
    }

    private final void setupTabs() {
        restoreFragments();
        SwitchTab switchTab = (SwitchTab) findViewById(2131304175);
        switchTab.addTabChangeListener(this);
        // The second fragment is created and added up front unless restoreFragments already
        // put one in its slot. The first one is left to showFragment.
        if (this.fragments[this.tabCount - 1] == null) {
            SuperFragment secondFragment = createSecondFragment();
            this.fragments[this.tabCount - 1] = secondFragment;
            // Builds the tag "1", the same string that restoreFragments looks up with
            // String.valueOf.
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.tabCount - 1);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(2131299883, secondFragment, sb.toString());
            // commitAllowingStateLoss commits even after the state has been saved, accepting that
            // this add may not survive a restore.
            transaction.commitAllowingStateLoss();
        }
        TabItemView[] tabViews = {new MainBottomTabView(this), new MainBottomTabView(this)};
        TabItemView firstTab = tabViews[0];
        if (firstTab != null) {
            MainBottomTabView firstTabView = (MainBottomTabView) firstTab;
            firstTabView.setTabIndex(TabIndex.INSTANCE.getFirstTab());
            Integer firstIcon = getStyleConfig().getFirstTabIcon();
            // Each icon or title that the style config leaves null falls back to a default
            // resource.
            firstTabView.setImage(firstIcon != null ? firstIcon.intValue() : 2131233926);
            String firstTitle = getStyleConfig().getFirstTabTitle();
            if (firstTitle == null) {
                firstTitle = ResourceUtil.getString(2131828662);
            }
            firstTabView.setTitle(firstTitle);
        }
        TabItemView secondTab = tabViews[1];
        if (secondTab != null) {
            MainBottomTabView secondTabView = (MainBottomTabView) secondTab;
            secondTabView.setTabIndex(TabIndex.INSTANCE.getSecondTab());
            Integer secondIcon = getStyleConfig().getSecondTabIcon();
            secondTabView.setImage(secondIcon != null ? secondIcon.intValue() : 2131233896);
            String secondTitle = getStyleConfig().getSecondTabTitle();
            if (secondTitle == null) {
                secondTitle = ResourceUtil.getString(2131828648);
            }
            secondTabView.setTitle(secondTitle);
        }
        ((SwitchTab) findViewById(2131304175)).setTabView(tabViews);
        SwitchTab switchTabForSelection = (SwitchTab) findViewById(2131304175);
        // Makes the first tab the initial selection.
        switchTabForSelection.setSelectedTab(TabIndex.INSTANCE.getFirstTab());
    }

    private final void initTopBarView() {
        TopBarView topBarForStyle = (TopBarView) findViewById(2131304652);
        topBarForStyle.setDefaultStyle(getStyleConfig().getDefaultTopBarStyle());
        TopBarView topBarForButton = (TopBarView) findViewById(2131304652);
        // Button type 8 is the right button that onTopBarViewButtonClicked routes to
        // onTopBarRightButtonClicked; onTabChanged clears its icon on the second tab.
        topBarForButton.setButton(8, 2131236421, 0);
        TopBarView topBarForListener = (TopBarView) findViewById(2131304652);
        topBarForListener.setOnButtonClickedListener(this);
    }

    private final void showFragment(int tab) {
        // Indices outside 0 and 1 are logged and ignored, so exactly one of the create branches
        // below matches.
        if (tab < 0 || tab >= this.tabCount) {
            Logger.warn(this.TAG, "showFragment", Integer.valueOf(tab));
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int count = this.tabCount;
        for (int i = 0; i < count; i++) {
            SuperFragment fragment = this.fragments[i];
            // The selected tab's fragment is created on first use
            if (fragment == null && i == tab) {
                if (tab == TabIndex.INSTANCE.getFirstTab()) {
                    fragment = createFirstFragment();
                } else if (tab == TabIndex.INSTANCE.getSecondTab()) {
                    fragment = createSecondFragment();
                }
                this.fragments[i] = fragment;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(tab);
                transaction.add(2131299883, fragment, sb.toString());
            } else if (fragment != null) {
                // Every fragment that already exists is refreshed on each call, including the ones
                // about to be hidden.
                fragment.updateData();
            }
            if (fragment != null) {
                // The selected fragment is shown and recorded as mCurrentFragment; all the others
                // are hidden in the same transaction.
                if (tab == i) {
                    this.mCurrentFragment = fragment;
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void onTabChanged(int lastTab, int selectedTab) {
        Logger.d(this.TAG, Integer.valueOf(lastTab), Integer.valueOf(selectedTab));
        // Selecting the tab that is already selected does nothing: the top bar is not restyled and
        // the fragments are not refreshed.
        if (lastTab == selectedTab) {
            return;
        }
        // The second tab runs its hook, takes its own top bar style and has its right button icon
        // cleared; the first tab restores the style and the icon.
        if (selectedTab == TabIndex.INSTANCE.getSecondTab()) {
            onSecondTabSelected();
            TopBarView topBarForStyle = (TopBarView) findViewById(2131304652);
            topBarForStyle.setDefaultStyle(getStyleConfig().getSecondTabTopBarStyle());
            TopBarView topBarForButton = (TopBarView) findViewById(2131304652);
            topBarForButton.setButton(8, 0, 0);
        } else {
            TopBarView topBarForStyle = (TopBarView) findViewById(2131304652);
            topBarForStyle.setDefaultStyle(getStyleConfig().getFirstTabTopBarStyle());
            TopBarView topBarForButton = (TopBarView) findViewById(2131304652);
            topBarForButton.setButton(8, 2131236421, 0);
        }
        showFragment(selectedTab);
    }

    public void onCreate(Bundle savedInstanceState) {
        setContentView(2131492980);
        super.onCreate(savedInstanceState);
        // Runs after the layout is set, because it looks up the top bar in that layout.
        initTopBarView();
    }

    public void onTopBarViewButtonClicked(View v, int btnType) {
        // Type 1 closes the screen and type 8 goes to the subclass hook; all other types are
        // ignored.
        if (btnType == 1) {
            finish();
        } else if (btnType == 8) {
            onTopBarRightButtonClicked();
        }
    }

    /**
     * With the strip hidden, only the second tab's fragment is shown.
     */
    protected final void hideTabs() {
        SwitchTab switchTab = (SwitchTab) findViewById(2131304175);
        switchTab.setVisibility(View.GONE);
        // Calls showFragment directly rather than going through onTabChanged, so
        // onSecondTabSelected does not run and the top bar style is not switched.
        showFragment(TabIndex.INSTANCE.getSecondTab());
    }

    @Keep
    public static final class TabIndex {
        private static final int FIRST_TAB = 0;
        public static final TabIndex INSTANCE = new TabIndex();
        private static final int SECOND_TAB = 1;

        private TabIndex() {
        }

        public final int getFirstTab() {
            return FIRST_TAB;
        }

        public final int getSecondTab() {
            return SECOND_TAB;
        }
    }
}
