/*
 * Runs the attendance check-in screen: a pager holding a work check-in page and an outside
 * check-in page, two matching tabs, a loading indicator, an offline empty view and an invite
 * button. onCreateView reads the arguments, binds the views, starts the timer and sends a
 * NextCheckStateRequest. The latest request's onResult stores server data in AttendanceManager,
 * then initFragments builds the pages, updateFragments picks which pages show and which is
 * selected, and updateView refreshes every view from AttendanceState. Bus events, resume and
 * unhide either request fresh data at once or consume a pending rule-change count, and a setting
 * change swaps the page and tab order.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.android.support.view.ViewPager2;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tencent.wework.enterprise.attendance.controller.AttendanceDataManager;
import unnamed.AttendanceLocator;
import unnamed.AttendanceManager;
import unnamed.AttendanceTimer;
import unnamed.CancelableTask;
import unnamed.ConfigFactory;
import unnamed.DateFormatter;
import unnamed.TpfEventListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The refresh listener and notification observer callbacks are empty here, so updates come from
 * the bus topics handled in onTPFEvent and from the request's onResult.
 */
public class AttendanceMainFragment extends SuperFragment implements Attendances.OnRefreshListener, INotificationObserver, TpfEventListener
{
    /**
     * onCreateView subscribes to these topics and onDestroy unsubscribes from them; onTPFEvent
     * compares the incoming topic against the same two literals.
     */
    public static final String[] TOPICS = new String[] {
            // 亮屏时，会发
            "TOPIC_SCREEN_LIGNT",
            // 考勤事件总线
            "event_topic_attendance",
    };
    /**
     * Created in onCreateView before the first request. initFragments clears it and re-registers
     * the current pages on every result, so it never keeps pages from an older build.
     */
    private AttendanceTimer timer = null;
    private AttendanceArguments arguments = null;
    /**
     * Shared by the view holder, the request callback and the event handlers; mode 1 is the work
     * page and mode 2 the outside page, as modeOf maps them.
     */
    private AttendanceState state = new AttendanceState();
    private AttendanceViewHolder viewHolder = new AttendanceViewHolder();
    /**
     * Replaced by a new adapter in both initFragments and updateFragments, so the pager is rebuilt
     * from fragmentList each time.
     */
    private FragmentPagerAdapterImpl pagerAdapter = null;

    /**
     * Set when a page is selected and when updateFragments picks the default page; null until one
     * of those has run.
     */
    private Fragment currentFragment = null;

    /**
     * The adapter holds this same list object, so clearing and refilling it changes what the pager
     * reports. It stays null until the first result, which getFragmentCount and updateFragments
     * check for.
     */
    private List<Fragment> fragmentList = null;

    /**
     * Holds only the newest request; onResult compares itself with this field to drop stale
     * replies, and isLoading asks whether it is still running.
     */
    private NextCheckStateRequest nextCheckStateRequest = null;

    private AttendanceWorkFragment workFragment = null;

    private AttendanceFragment outsideFragment = null;

    private WeworkNotificationListener notificationListener = null;

    /**
     * The flags are written into a Bundle through setArguments, and onCreateView reads them back
     * from getArguments.
     */
    public static AttendanceMainFragment newInstance(AttendanceArguments arguments)
    {
        final AttendanceMainFragment fragment = new AttendanceMainFragment();
        fragment.setArguments(arguments.writeToBundle(new Bundle()));
        return fragment;
    }

    /**
     * Boolean launch flags carried through the fragment's Bundle; guideRuleCreate is passed on to
     * the work page in initFragments.
     */
    public static class AttendanceArguments
    {
        static final String KEY_isForceSelectDutyCheck = "KEY_isForceSelectDutyCheck";
        static final String KEY_isGuideRuleCreate = "KEY_isGuideRuleCreate";
        static final String KEY_isNeedYearPartyTab = "KEY_isNeedYearPartyTab";

        public boolean forceSelectDutyCheck = false;
        public boolean guideRuleCreate = false;
        public boolean needYearPartyTab = false;

        public Bundle writeToBundle(Bundle bundle)
        {
            bundle.putBoolean(KEY_isForceSelectDutyCheck, forceSelectDutyCheck);
            bundle.putBoolean(KEY_isGuideRuleCreate, guideRuleCreate);
            bundle.putBoolean(KEY_isNeedYearPartyTab, needYearPartyTab);
            return bundle;
        }

        /**
         * Each read uses the field's current value as the default, so a key missing from the
         * bundle leaves that flag false.
         */
        public void readFromBundle(Bundle bundle)
        {
            forceSelectDutyCheck = bundle.getBoolean(KEY_isForceSelectDutyCheck, forceSelectDutyCheck);
            guideRuleCreate = bundle.getBoolean(KEY_isGuideRuleCreate, guideRuleCreate);
            needYearPartyTab = bundle.getBoolean(KEY_isNeedYearPartyTab, needYearPartyTab);
        }
    }

    /**
     * 子Fragment，这个接口用于统一Fragment可视状态管理。
     */
    public static interface ModeVisibilityListener
    {
        void onSelectedChanged(final boolean isSelected);
    }

    /**
     * Serves pages straight from the shared list it is given; setFragments must run before
     * setAdapter, because getCount reads the list. Both callers follow this order.
     */
    class FragmentPagerAdapterImpl extends FragmentPagerAdapter
    {
        private List<Fragment> mFragmentList = null;

        public FragmentPagerAdapterImpl(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        public void setFragments(List<Fragment> fragmentList)
        {
            mFragmentList = fragmentList;
        }

        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentList.get(position);
        }

        /**
         * swapFragments reorders the list and then calls notifyDataSetChanged. Because no page
         * reports a kept position, the pager asks getItem for every slot again, and the new order
         * appears.
         */
        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE：数据变化时重新创建页面
            return -2;
        }
    }

    /**
     * 视图持有者。只负责View控制。不能进行Fragment的直接修改操作。
     * 需要改变View状态时，统一调用updateView进行全量更新
     */
    class AttendanceViewHolder implements View.OnClickListener
    {
        View root;
        /**
         * A custom pager that adds setEnableSwipe, which updatePager switches off while offline.
         */
        ViewPager2 viewPager;
        TextView modeLabel;
        EmptyViewStub emptyView;
        ConfigurableTextView workTab;
        ConfigurableTextView outsideTab;
        ViewGroup modeTabContainer;
        View loadingView;
        View bottomBarLeft;
        View bottomBarRight;

        View inviteContainer;
        View inviteButton;

        /**
         * Scans the tab container, records where both tabs sit, and swaps only those two when
         * their order disagrees with the show-outside-first setting. It then removes all children
         * and re-adds them, so other children keep their slots. Example: children [work, outside]
         * with the setting on give workTabIdx 0 < outsideTabIdx 1, so the order becomes [outside,
         * work].
         */
        private void sortTabs()
        {
            final View[] views = new View[modeTabContainer.getChildCount()];
            int workTabIdx = 0;
            int outsideTabIdx = 0;
            for (int i = 0; i < modeTabContainer.getChildCount(); i++)
            {
                final View child = modeTabContainer.getChildAt(i);
                if (child == workTab)
                {
                    workTabIdx = i;
                }
                else if (child == outsideTab)
                {
                    outsideTabIdx = i;
                }
                views[i] = child;
            }

            if ((ISetting$_CC.get().getAttendanceShowOutCheckInFirst() && workTabIdx < outsideTabIdx)
                    || (!ISetting$_CC.get().getAttendanceShowOutCheckInFirst() && workTabIdx > outsideTabIdx))
            {
                final View tmpView = views[workTabIdx];
                views[workTabIdx] = views[outsideTabIdx];
                views[outsideTabIdx] = tmpView;
                modeTabContainer.removeAllViews();
                for (final View view : views)
                {
                    modeTabContainer.addView(view);
                }
            }
        }

        /**
         * Uses the same scan as sortTabs but returns only how the two tabs are ordered; the filled
         * array is not read.
         */
        private boolean isOutsideTabFirst()
        {
            final View[] views = new View[modeTabContainer.getChildCount()];
            int workTabIdx = 0;
            int outsideTabIdx = 0;
            for (int i = 0; i < modeTabContainer.getChildCount(); i++)
            {
                final View child = modeTabContainer.getChildAt(i);
                if (child == workTab)
                {
                    workTabIdx = i;
                }
                else if (child == outsideTab)
                {
                    outsideTabIdx = i;
                }
                views[i] = child;
            }
            return outsideTabIdx < workTabIdx;
        }

        /**
         * Bound to the empty view's left button. When offline, requestNextCheckState only shows a
         * toast, and the updateView here still refreshes the screen.
         */
        void retryRequest()
        {
            requestNextCheckState();

            updateView();
        }

        /**
         * The container and the button are shown or hidden together, but a hidden button is set
         * INVISIBLE while its container is set GONE.
         */
        void updateModeButtons()
        {
            if (Attendances.canShowCheckinEntry(1))
            {
                inviteContainer.setVisibility(View.VISIBLE);
                inviteButton.setVisibility(View.VISIBLE);
            }
            else
            {
                inviteContainer.setVisibility(View.GONE);
                inviteButton.setVisibility(View.INVISIBLE);
            }
        }

        void updateLoading()
        {
            if (isLoading())
            {
                loadingView.setVisibility(View.VISIBLE);
            }
            else
            {
                loadingView.setVisibility(View.GONE);
            }
        }

        /**
         * Uses the same isLoading test as updateLoading, so the pager and the loading view are
         * never both visible.
         */
        void updatePager()
        {
            if (isLoading())
            {
                viewPager.setVisibility(View.GONE);
            }
            else
            {
                viewPager.setVisibility(View.VISIBLE);
            }

            // 没网络就禁止左右滑动
            if (NetworkUtil.isNetworkConnected())
            {
                viewPager.setEnableSwipe(true);
            }
            else
            {
                viewPager.setEnableSwipe(false);
            }
        }

        /**
         * Tab visibility depends on the network, on hasNextCheckState and on hasCheckInItems. With
         * no valid state, the container is hidden and both tabs are deselected. With items, the
         * tabs are shown; without items, everything is hidden. Offline with items, only the
         * container and the outside tab are made visible, and the work tab keeps its earlier
         * visibility. The mode styling below then runs in every case.
         */
        void updateTabs()
        {
            if (NetworkUtil.isNetworkConnected())
            {
                if (!hasNextCheckState())
                {
                    modeTabContainer.setVisibility(View.GONE);
                    workTab.setSelected(false);
                    outsideTab.setSelected(false);
                }
                else
                {
                    if (hasCheckInItems())
                    {
                        modeTabContainer.setVisibility(View.VISIBLE);
                        outsideTab.setVisibility(View.VISIBLE);
                        workTab.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        modeTabContainer.setVisibility(View.GONE);
                        outsideTab.setVisibility(View.GONE);
                        workTab.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                if (!hasNextCheckState())
                {
                    modeTabContainer.setVisibility(View.GONE);
                    outsideTab.setVisibility(View.GONE);
                    workTab.setSelected(false);
                    outsideTab.setSelected(false);
                }
                else
                {
                    if (hasCheckInItems())
                    {
                        modeTabContainer.setVisibility(View.VISIBLE);
                        outsideTab.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        modeTabContainer.setVisibility(View.GONE);
                        outsideTab.setVisibility(View.GONE);
                        workTab.setVisibility(View.GONE);
                        outsideTab.setTextColor(getResources().getColor(
                                R.color.attendance_common_goldTxtColor));
                    }
                }
            }

            modeLabel.setVisibility(View.GONE);
            // Modes 1 and 2 style the views the same way and differ only in which tab is selected;
            // any other mode value leaves the styling unchanged.
            switch (state.mode)
            {
            case 1:
                modeLabel.setSelected(false);
                workTab.setSelected(true);
                outsideTab.setSelected(false);
                modeLabel.setBackgroundResource(
                        R.drawable.attendance_mode_bg_list_item_checkedin_transparent);
                workTab.setBackgroundResource(
                        R.drawable.attendance_mode_bg_list_item_checkedin_transparent);
                outsideTab.setBackgroundResource(
                        R.drawable.attendance_mode_bg_list_item_checkedin_transparent);
                modeLabel.setTextColor(Attendances.Colors.tabTextColor);
                workTab.setTextColor(Attendances.Colors.tabTextColor);
                outsideTab.setTextColor(Attendances.Colors.tabTextColor);
                modeTabContainer.setBackgroundResource(R.drawable.attendance_shape_btn_mode_tabs);

                bottomBarLeft.setVisibility(View.VISIBLE);
                bottomBarRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                modeLabel.setSelected(false);
                workTab.setSelected(false);
                outsideTab.setSelected(true);
                modeLabel.setBackgroundResource(
                        R.drawable.attendance_mode_bg_list_item_checkedin_transparent);
                workTab.setBackgroundResource(
                        R.drawable.attendance_mode_bg_list_item_checkedin_transparent);
                outsideTab.setBackgroundResource(
                        R.drawable.attendance_mode_bg_list_item_checkedin_transparent);
                modeLabel.setTextColor(Attendances.Colors.tabTextColor);
                workTab.setTextColor(Attendances.Colors.tabTextColor);
                outsideTab.setTextColor(Attendances.Colors.tabTextColor);
                modeTabContainer.setBackgroundResource(R.drawable.attendance_shape_btn_mode_tabs);

                bottomBarLeft.setVisibility(View.VISIBLE);
                bottomBarRight.setVisibility(View.VISIBLE);
                break;
            }
        }

        /**
         * Hidden first so each call recomputes; it shows only when the last processed request did
         * not succeed and the device is offline.
         */
        void updateEmptyView()
        {
            viewHolder.emptyView.setVisibility(View.GONE);
            if (!state.hasNextCheckState && !NetworkUtil.isNetworkConnected())
            {
                viewHolder.emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
            case R.id.attendance_main_header_indicator_tab_checkin_out:
                onOutsideTabClick();
                break;
            case R.id.attendance_main_header_indicator_tab_checkin_work:
                onWorkTabClick();
                break;
            }
        }

        void onInviteClick()
        {
            SS.report(78503139, "daka_tab1_invite", 1);
            Attendances.shareInviteViaWx(1);
        }

        /**
         * Ignored with a toast when offline, and silently before a successful result has set
         * manageInfo. Otherwise it sets mode 2, moves the pager to the outside page, stores 2 in
         * the preferences under the current-mode key, and refreshes. A real page change also fires
         * onPageSelected, which derives the mode again from the page.
         */
        void onOutsideTabClick()
        {
            if (!NetworkUtil.isNetworkConnected())
            {
                ToastUtil.show(R.string.attendance_error_network, 1);
                return;
            }
            if (state.manageInfo == null)
            {
                return;
            }
            state.mode = 2;
            viewPager.setCurrentItem(fragmentList.indexOf(outsideFragment));
            ConfigFactory.getInstance().getPreferences().setInt("SP_KEY_CURRENT_MODE", 2);
            updateView();
        }

        /**
         * The work-page counterpart of onOutsideTabClick; it stores and selects mode 1 under the
         * same guards.
         */
        void onWorkTabClick()
        {
            if (!NetworkUtil.isNetworkConnected())
            {
                ToastUtil.show(R.string.attendance_error_network, 1);
                return;
            }
            if (state.manageInfo == null)
            {
                return;
            }
            state.mode = 1;
            viewPager.setCurrentItem(fragmentList.indexOf(workFragment));
            ConfigFactory.getInstance().getPreferences().setInt("SP_KEY_CURRENT_MODE", 1);
            updateView();
        }

        /**
         * Must run after root is inflated and before any update call, because those methods
         * dereference the views found here. sortTabs runs immediately so the tab order matches the
         * setting from the start. With an offscreen limit of 3 and at most two pages, swiping
         * never destroys the other page.
         */
        void init()
        {
            modeTabContainer = (ViewGroup) root.findViewById(R.id.attendance_main_header_indicator_tabs);
            workTab = (ConfigurableTextView) root.findViewById(R.id.attendance_main_header_indicator_tab_checkin_work);
            outsideTab = (ConfigurableTextView) root.findViewById(R.id.attendance_main_header_indicator_tab_checkin_out);
            sortTabs();
            workTab.setOnClickListener(this);
            outsideTab.setOnClickListener(this);

            modeLabel = (TextView) root.findViewById(R.id.attendance_main_header_mode);
            modeLabel.setOnClickListener(this);

            bottomBarLeft = root.findViewById(R.id.attendance_common_bottom_border_left);
            bottomBarRight = root.findViewById(R.id.attendance_common_bottom_border_right);

            // 空页面
            emptyView = (EmptyViewStub) root.findViewById(R.id.attendance_emptyview);
            emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_TWO_BUTTONS);
            emptyView.setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.attendance_error_logo_network);
            emptyView.setTextResource(EmptyViewStub.TEXT_ID, R.string.attendance_error_network);
            emptyView.setTextResource(EmptyViewStub.BUTTON_LEFT_ID, R.string.attendance_error_network_reshow);
            emptyView.setClickListener(EmptyViewStub.BUTTON_LEFT_ID, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (v.getId() == EmptyViewStub.BUTTON_LEFT_ID)
                    {
                        retryRequest();
                    }
                }
            });

            // ViewPager
            viewPager = (ViewPager2) root
                    .findViewById(R.id.attendance_main_view_pager);
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageSelected(int index)
                {
                    final Fragment selectFragment = fragmentList.get(index);
                    currentFragment = selectFragment;

                    for (final Fragment fragment : fragmentList)
                    {
                        if (null != fragment && fragment instanceof ModeVisibilityListener)
                        {
                            if (fragment == currentFragment)
                            {
                                ((ModeVisibilityListener) fragment)
                                        .onSelectedChanged(true);
                                continue;
                            }
                            ((ModeVisibilityListener) fragment)
                                    .onSelectedChanged(false);
                        }
                    }
                    state.mode = modeOf(selectFragment);
                    notifyActivityMode();
                    updateView();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                }

                @Override
                public void onPageScrollStateChanged(int scrollState)
                {
                }
            });

            inviteContainer = root.findViewById(R.id.attendance_common_header_indicator_btn_invite_container);
            inviteButton = root.findViewById(R.id.attendance_common_header_indicator_btn_invite);
            inviteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onInviteClick();
                }
            });

            // loading
            loadingView = root.findViewById(R.id.attendance_main_pager_progressbar_loading);
        }
    }

    /**
     * Rebuilds both pages on every result. The work page gets every next-check state and
     * lastServerType, and the outside page gets mode 2 and the single current next-check state.
     * The timer is cleared and refilled with the work page's inner pages plus the outside page
     * before the list is rebuilt.
     */
    private void initFragments(final int lastServerType)
    {
        workFragment = AttendanceWorkFragment.newInstance(state.activityParam.from,
                arguments.guideRuleCreate,
                AttendanceManager.getInstance().getNextCheckStates(),
                lastServerType);
        timer.clearFragments();
        if (workFragment.fragments != null)
        {
            for (final AttendanceFragment frag : workFragment.fragments)
            {
                timer.addFragment(frag);
            }
        }

        AttendanceFragment.CheckinArgs checkinArgs = new AttendanceFragment.CheckinArgs();
        checkinArgs.mode = 2;
        checkinArgs.tag = "outside";
        checkinArgs.nextCheckState = AttendanceManager.getInstance().getNextCheckState();
        outsideFragment = AttendanceFragment.newInstance(checkinArgs);
        timer.addFragment(outsideFragment);

        if (null == fragmentList)
        {
            fragmentList = new ArrayList<>();
        }
        else
        {
            fragmentList.clear();
        }
        final boolean shouldOutFirst = ISetting$_CC.get().getAttendanceShowOutCheckInFirst();
        if (hasCheckInItems())
        {
            fragmentList.add(workFragment);
        }
        // Worked cases: with the setting on, the insert index is 0, giving [outside, work] or
        // [outside]. With the setting off and the work page present, the size is 1, so the index
        // is 1, giving [work, outside]. With the setting off and no work page, the index is 0,
        // giving [outside].
        fragmentList.add(shouldOutFirst || fragmentList.size() != 1 ? 0 : 1, outsideFragment);

        // A failure while attaching the adapter is only logged; onResult still goes on to
        // updateFragments, which builds the list and adapter again.
        try
        {
            pagerAdapter = new FragmentPagerAdapterImpl(getChildFragmentManager());
            pagerAdapter.setFragments(fragmentList);
            viewHolder.viewPager.setAdapter(pagerAdapter);
        }
        catch (final Throwable t)
        {
            Logger.error("AttendanceMainFragment", "AttendanceMainFragment.initFragment", t);
        }
    }

    /**
     * Unknown pages, including null, are logged as errors and fall back to mode 1.
     */
    private int modeOf(final Fragment fragment)
    {
        int mode = 1;
        if (fragment == workFragment)
        {
            mode = 1;
        }
        else if (fragment == outsideFragment)
        {
            mode = 2;
        }
        else
        {
            Logger.error("AttendanceMainFragment", "AttendanceMainFragment.fragmentToCheckInMode", "wtf");
        }

        Logger.v("AttendanceMainFragment", "AttendanceMainFragment.fragmentToCheckInMode", mode);
        return mode;
    }

    /**
     * Checks three sources in order and returns true at the first hit: work check-in is enabled,
     * the current next-check state allows check-in, or the first listed state has check-in. A null
     * or empty list ends the check with false.
     */
    private boolean hasCheckInItems()
    {
        if (AttendanceManager.getInstance().isWorkCheckinEnabled())
        {
            return true;
        }

        if (AttendanceManager.getInstance().canCheckin(AttendanceManager.getInstance().getNextCheckState()))
        {
            return true;
        }

        final List<WwAttendanceModel.NextCheckState> states = AttendanceManager.getInstance().getNextCheckStates();
        if (states == null || states.size() <= 0)
        {
            return false;
        }

        return AttendanceDataManager.hasCheckin(states.get(0));
    }

    private void refreshLoginUser()
    {
        final IAccount account = MK.service(IAccount.class);
        account.getLoginUserInfo(null, true);
    }

    /**
     * 标记打卡规则变更了。
     * 需要重新拉一次数据
     */
    public void markRuleChanged()
    {
        ++state.ruleChangeCount;
    }

    /**
     * 请求服务器，获取最新的下次打卡、规则、时间轴等信息。并刷新页面内容
     */
    public void requestNextCheckState()
    {
        Logger.v("AttendanceMainFragment", "AttendanceMainFragment.requestNextCheckState");
        if (!NetworkUtil.isNetworkConnected())
        {
            ToastUtil.show(R.string.attendance_error_network, 1);
        }
        else
        {
            nextCheckStateRequest = new NextCheckStateRequest();
            nextCheckStateRequest.start();
            updateView();
        }
    }

    /**
     * 获取打卡页面的计时器
     */
    public AttendanceTimer getTimer()
    {
        return timer;
    }

    private final AttendanceLocator locator = new AttendanceLocator();

    /** Where the device is, for the tabs that have no fix of their own yet. */
    public AttendanceLocator getLocator()
    {
        return locator;
    }

    /**
     * 获取当前子fragment
     */
    public Fragment getCurrentFragment()
    {
        return currentFragment;
    }

    /**
     * 获取fragmentList中fragment的个数
     */
    public int getFragmentCount()
    {
        if (fragmentList == null)
        {
            return 0;
        }
        return fragmentList.size();
    }

    /**
     * 获取work模式的子fragment
     */
    public List<AttendanceFragment> getWorkFragments()
    {
        return workFragment.getFragments();
    }

    /**
     * Loading is tied to the single tracked request; a replaced or finished request no longer
     * counts.
     */
    private boolean isLoading()
    {
        // 只用到了nextCheckState的网络请求,如果以后增加了其他的网络请求，
        // 需要累计所有的是否有网络请求进行中的状态。
        if (CancelableTask.isRunning(nextCheckStateRequest))
        {
            return true;
        }
        return false;
    }

    /**
     * 设置外出打卡是否排在前面
     */
    public void setOutsideFirst(boolean outsideFirst)
    {
        if (outsideFirst && !viewHolder.isOutsideTabFirst() || !outsideFirst && viewHolder.isOutsideTabFirst())
        {
            swapFragments();
            viewHolder.sortTabs();
            updateView();
        }
    }

    /**
     * True only when a current next-check state exists, its resultCode is non-zero, and the last
     * processed request succeeded.
     */
    private boolean hasNextCheckState()
    {
        WwAttendanceModel.NextCheckState nextCheckState = AttendanceManager.getInstance().getNextCheckState();
        if (null != nextCheckState && nextCheckState.resultCode != 0 && state.hasNextCheckState)
        {
            return true;
        }
        return false;
    }

    /**
     * Requires exactly two pages, which is the case when both pages are shown. The selection is
     * moved to the other index so the same page stays selected: if work was at 0 and selected,
     * after the swap it sits at 1 and the pager moves to 1.
     */
    private void swapFragments()
    {
        if (fragmentList != null)
        {
            Check.assertTrue(fragmentList.size() == 2, "fragment count not 2!!!");
            if (fragmentList.size() == 2)
            {

                final int index = viewHolder.viewPager.getCurrentItem();
                // swap work fragment and outside fragment
                final Fragment fragment1 = fragmentList.get(0);
                final Fragment fragment2 = fragmentList.get(1);
                fragmentList.clear();
                fragmentList.add(fragment2);
                fragmentList.add(fragment1);
                pagerAdapter.notifyDataSetChanged();
                viewHolder.viewPager.setCurrentItem(0 == index ? 1 : 0);
            }
        }
    }

    /**
     * Picks one of three layouts: with no valid next-check state, only the work page; with a state
     * and check-in items, both pages ordered by the setting; with a state but no items, only the
     * outside page. It then attaches a new adapter and selects the default page.
     */
    private void updateFragments()
    {
        if (null == fragmentList)
        {
            return;
        }
        try
        {
            // 不展示bar了，只展示其中一个，即只有grid了
            if (!hasNextCheckState())
            {
                fragmentList.clear();
                fragmentList.add(workFragment);
            }
            else if (hasCheckInItems())
            {
                fragmentList.clear();
                final boolean shouldOutFirst = ISetting$_CC.get().getAttendanceShowOutCheckInFirst();
                fragmentList.add(workFragment);
                fragmentList.add(shouldOutFirst ? 0 : 1, outsideFragment);
            }
            else
            {
                fragmentList.clear();
                fragmentList.add(outsideFragment);
            }

            pagerAdapter = new FragmentPagerAdapterImpl(getChildFragmentManager());
            pagerAdapter.setFragments(fragmentList);
            viewHolder.viewPager.setAdapter(pagerAdapter);

            if (fragmentList == null || fragmentList.size() <= 0)
            {
                return;
            }
            // The selected page after a rebuild follows the setting when that page is present, not
            // the page the user was on before. Mode and the activity are updated to match.
            Fragment defaultFragment;
            if (ISetting$_CC.get().getAttendanceShowOutCheckInFirst())
            {
                defaultFragment = outsideFragment;
            }
            else
            {
                defaultFragment = workFragment;
            }
            if (!fragmentList.contains(defaultFragment))
            {
                defaultFragment = fragmentList.get(0);
            }
            // The pick is skipped when the chosen entry is null, which can happen if the page
            // fields were cleared in onDestroy.
            if (defaultFragment != null)
            {
                currentFragment = defaultFragment;
                state.mode = modeOf(defaultFragment);
                notifyActivityMode();
                viewHolder.viewPager
                        .setCurrentItem(fragmentList.indexOf(defaultFragment));
            }
        }
        catch (final Throwable t)
        {
            Logger.error("AttendanceMainFragment", "AttendanceMainFragment.updateFragment", t);
        }
    }

    @Override
    public void onDataLoaded()
    {
    }

    /**
     * Needs manageInfo with at least one timeline and day bounds for the current server time. The
     * day's first bound, divided by 1000, is added to each timeline's seconds. Work time comes
     * from the first timeline only. Off-work time is set for every timeline, so the last one wins:
     * with day start D and timelines (32400, 43200) and (50400, 64800), work time is D+32400 and
     * off-work time is D+64800.
     */
    private void updateTimelines()
    {
        if (state.manageInfo == null || state.manageInfo.timelines == null)
        {
            return;
        }
        if (state.manageInfo.timelines.length <= 0)
        {
            return;
        }

        long[] serverDate = DateFormatter.getDayBounds(AttendanceManager.getInstance().getCurrentServerTime());
        if (serverDate == null)
        {
            return;
        }
        int serDate = (int) (serverDate[0] / 1000);
        for (int i = 0; i < state.manageInfo.timelines.length; i++)
        {
            if (i == 0)
            {
                AttendanceManager.getInstance().setWorkTime(state.manageInfo.timelines[i].workSec
                        + serDate);
            }
            AttendanceManager.getInstance().setOffWorkTime(state.manageInfo.timelines[i].offWorkSec
                    + serDate);
        }
    }

    /**
     * Skipped when the fragment is detached or hosted by any other activity.
     */
    private void notifyActivityMode()
    {
        final FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof AttendanceActivity2)
        {
            ((AttendanceActivity2) activity).setPageMode(state.mode);
        }
    }

    /**
     * A full refresh from shared state; every state change in this class is followed by this call
     * rather than by single view updates.
     */
    private void updateView()
    {
        viewHolder.updateLoading();
        viewHolder.updatePager();
        viewHolder.updateTabs();
        viewHolder.updateEmptyView();
        viewHolder.updateModeButtons();
    }

    /**
     * 在考勤事件总线上发送重新拉取数据的事件
     */
    public static void sendAttendanceEvent()
    {
        ResourceUtil.getInstance().publish("event_topic_attendance", 7, 0, 0, null);
    }

    /**
     * Order matters here. The arguments and the timer must exist before the request, because
     * onResult's initFragments uses both. The view holder must be initialised before any
     * updateView call. The request then starts, and the views are refreshed to show it loading.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        Logger.v("AttendanceMainFragment", "AttendanceMainFragment.onCreateView");

        arguments = new AttendanceArguments();
        arguments.readFromBundle(getArguments());

        timer = new AttendanceTimer(getActivity());

        // 绑定视图
        viewHolder.root = inflater.inflate(R.layout.attendance_main_with_header, null);

        viewHolder.init();

        refreshLoginUser();

        notificationListener = new WeworkNotificationListener();
        notificationListener.addObserver(24, this);
        notificationListener.addObserver(25, this);

        requestNextCheckState();

        timer.startTimer();

        notifyActivityMode();

        updateView();

        ResourceUtil.getInstance().subscribe(this, TOPICS);

        return viewHolder.root;
    }

    /**
     * Cancelling the request keeps a late reply from rebuilding pages, and clearing the page
     * fields makes getWorkFragments unusable afterwards.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (nextCheckStateRequest != null)
        {
            nextCheckStateRequest.cancel();
        }
        if (timer != null)
        {
            timer.stopTimer();
            timer.clearFragments();
        }
        if (notificationListener != null)
        {
            notificationListener.removeObserver(24, this);
            notificationListener.removeObserver(25, this);
        }

        outsideFragment = null;
        workFragment = null;

        ResourceUtil.getInstance().unsubscribe(TOPICS, this);
        Logger.v("AttendanceMainFragment", "AttendanceActivity2.onDestroy");
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        Logger.v("AttendanceMainFragment", "AttendanceMainFragment.onHiddenChanged", "hidden", hidden);
        if (!hidden)
        {
            checkRuleChange("onHiddenChanged");
        }
    }

    @Override
    public void onObserve(int what, NotificationInfo info)
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        checkRuleChange("onResume");
    }

    /**
     * The line argument is only logged. A positive count triggers one request and is then reset to
     * zero.
     */
    private void checkRuleChange(final String line)
    {
        Logger.v("AttendanceMainFragment", "AttendanceMainFragment.checkRuleChange", line, state.ruleChangeCount);
        if (state.ruleChangeCount > 0)
        {
            requestNextCheckState();
            // 重置状态
            state.ruleChangeCount = 0;
        }
    }

    /**
     * On the screen topic, event 16 requests fresh data at once. On the attendance topic, event 4
     * only increments the pending rule-change count, which the next resume or unhide consumes.
     * Event 7 requests fresh data at once. Event 6 re-applies the page and tab order from the
     * setting. Any other event is ignored.
     */
    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data)
    {
        super.onTPFEvent(topic, event, arg1, arg2, data);

        if (topic.equals("TOPIC_SCREEN_LIGNT"))
        {
            // 亮屏
            if (event == 16)
            {
                Logger.v("AttendanceMainFragment", "AttendanceMainFragment.onTPFEvent", "screen on");
                // 每次亮屏，重新请求一次
                requestNextCheckState();
            }
        }
        else if (topic.equals("event_topic_attendance"))
        {
            switch (event)
            {
            case 4:
            {
                Logger.error("AttendanceMainFragment", "AttendanceMainFragment.onTPFEvent", "outside rule changed! re-request data!!");
                ++state.ruleChangeCount;
                break;
            }
            case 7:
            {
                requestNextCheckState();
                break;
            }
            case 6:
            {
                setOutsideFirst(ISetting$_CC.get().getAttendanceShowOutCheckInFirst());
                break;
            }
            }
        }
    }

    /**
     * AttendanceMainFragment的内部状态。
     * 包括各个参数、状态变量等
     */
    static class AttendanceState
    {
        /**
         * Non-null only after a successful result; it gates the tab clicks and feeds
         * updateTimelines.
         */
        @Deprecated
        WwAttendance.ManageInfo manageInfo = null;
        int ruleChangeCount = 0;
        int mode = 1;
        AttendanceActivity2_Param activityParam = new AttendanceActivity2_Param();
        /**
         * Holds whether the last processed request succeeded; it is read by hasNextCheckState and
         * updateEmptyView.
         */
        boolean hasNextCheckState = false;

        private AttendanceState()
        {
        }
    }

    /**
     * 拉取最新打卡规则数据的网络请求。
     */
    class NextCheckStateRequest extends CancelableTask implements AttendanceService.IGetNextCheckinStateCallback
    {
        private NextCheckStateRequest()
        {
        }

        @Override
        public void requestFromService()
        {
            AttendanceService.getService().getNextCheckinState(false, this);
        }

        /**
         * The list is copied before the stale check, and a stale reply changes nothing. A failed
         * reply still shows a toast, stores the (possibly empty) list and rebuilds the pages, with
         * hasNextCheckState false. On success, the server-to-local interval in seconds becomes a
         * millisecond offset (1.5 becomes 1500), and manageInfo and the timelines are refreshed.
         */
        public void onResult(boolean success, WwAttendanceModel.NextCheckStateWrapper wrapper, int lastServerType, boolean isShowAutoCheckinOpen)
        {
            List<WwAttendanceModel.NextCheckState> nextCheckStates = new ArrayList<WwAttendanceModel.NextCheckState>();
            if (null != wrapper && null != wrapper.nextCheckStateList && null != wrapper.nextCheckStateList.list)
            {
                nextCheckStates.addAll(Arrays.asList(wrapper.nextCheckStateList.list));
            }

            // 只处理最新的请求
            if (nextCheckStateRequest != this)
            {
                Logger.v("AttendanceMainFragment", "ReqNextCheckinState.onResult", "old request, skip");
                return;
            }

            if (!success)
            {
                ToastUtil.show(R.string.attendance_error_network_reload, 0);
            }

            Logger.v("AttendanceMainFragment", "ReqNextCheckinState.onResult", success, nextCheckStates.size(), "index:", lastServerType, "isShowAutoCheckinOpen:", isShowAutoCheckinOpen);
            SS.report(78502610, "checkin_schedule_num", nextCheckStates.size());

            for (WwAttendanceModel.NextCheckState nextCheckState : nextCheckStates)
            {
                Check.assertTrue(nextCheckState != null, "NextCheckState is null");
                Logger.v("AttendanceMainFragment", "ReqNextCheckinState.onResult", Attendances.CheckinLogFormatter.formatNextCheckState(nextCheckState));
            }

            delayFinish(200);


            state.hasNextCheckState = success;
            if (state.hasNextCheckState)
            {
                double server2LocalTimeInterval = AttendanceService.getService().getServer2LocalTimeInterval();
                Logger.v("AttendanceMainFragment", "ReqNextCheckinState.onResult", "interval", server2LocalTimeInterval);
                AttendanceManager.getInstance().setServerTimeOffset((long) (server2LocalTimeInterval * 1000));

                AttendanceManager.getInstance().setShowAutoCheckinOpen(isShowAutoCheckinOpen);

                state.manageInfo = AttendanceService.getManageInfo();
                updateTimelines();
            }

            AttendanceManager.getInstance().setNextCheckStates(nextCheckStates);

            if (wrapper != null)
            {
                AttendanceManager.getInstance().setFreeScheduleInfo(wrapper.freeSchInfo);
            }

            Logger.v("AttendanceMainFragment", "ReqNextCheckinState.onResult", Attendances.CheckinLogFormatter.formatManageInfo(state.manageInfo));

            // Runs after the new states are stored, because initFragments and hasCheckInItems read
            // them from AttendanceManager.
            initFragments(lastServerType);

            updateFragments();

            updateView();
        }

        public void onTimeout()
        {
        }
    }
}
