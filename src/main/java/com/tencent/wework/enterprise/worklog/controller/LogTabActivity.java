/*
 * Hosts up to four work-log fragments behind a bottom tab bar: a template grid, a record list,
 * statistics and an admin template list. A Param read from the Intent's "data" extra sets
 * grid-only mode, the starting tab and an optional record filter. onCreate finds the views, reads
 * the Param, adds every created fragment hidden, and shows the start tab. It then sets the top bar
 * buttons, tab visibility and the statistics red point in that order. currentTab is shared state:
 * switchTab writes it, and the top bar layout and top bar click handling both read it. A dimming
 * cover view fades in and out, and a tap on it collapses the record list's calendar.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.wework.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.List;

import android.support.v4.app.FragmentTransaction;
import unnamed.ResourceUtil;

public class LogTabActivity
        extends SuperActivity
        implements View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener,
        LogListFragment3.StateListener,
        LogTemplateGridFragment.OnTemplatesLoadedListener {
    /**
     * Which fragments exist depends on the mode. Grid-only creates only the grid. Admins and
     * creators get all four. Other users get all but templateFragment.
     */
    private LogTemplateGridFragment gridFragment;
    private LogListFragment3 recordFragment;
    private LogStatisticsFragment statisticsFragment;
    private LogTemplateAdminListFragment templateFragment;

    /**
     * This default is used when the Intent carries no "data" extra.
     */
    private Param param = new Param();
    /**
     * Set by the record fragment's loading-state callback. While it is true, tab 1 shows no icon
     * on button 8.
     */
    private boolean isRecordFilterActive;
    private boolean tabSwitchPending = false;

    /**
     * Filled by the grid fragment's onTemplatesLoaded callback. It stays null until that callback
     * fires.
     */
    private List<WwWorkflow.CommAppList> mTemplateList;

    public List<WwWorkflow.CommAppList> getTemplateList() {
        return mTemplateList;
    }

    @Override
    public void onTemplatesLoaded(List<WwWorkflow.CommAppList> list) {
        mTemplateList = list;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onLoadingStateChanged(boolean isActive) {
        isRecordFilterActive = isActive;
    }

    /**
     * Acts only while the statistics tab (2) is current. Drawable 0 clears the button icon.
     */
    public void updateSearchIcon(boolean containsRecords) {
        if (currentTab == 2) {
            mTopBarView.setButton(8, containsRecords ? R.drawable.cc9 : 0, "");
        }
    }

    /**
     * Carries the launch options. The Parcel constructor reads the fields in the same order
     * writeToParcel writes them (byte, int, int, long), so any change must update both sides.
     */
    public static final class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            public Param[]
            newArrayOf(final int size) {
                return new Param[size];
            }

            public Param readParam(final Parcel source) {
                return new Param(source);
            }

            @Override
            public Param createFromParcel(final Parcel source) {
                return this.readParam(source);
            }

            @Override
            public Param[] newArray(final int size) {
                return this.newArrayOf(size);
            }
        };

        public boolean gridOnly = false;
        public int tabIndex = 0;
        /**
         * -1 in filterType or filterId means no filter. A filter applies only when both differ
         * from -1.
         */
        public int filterType = -1;     //this means no filter
        public long filterId = -1;

        public Param() {
        }

        /**
         * A null Intent is replaced by a new one. The Param goes under "data", which is the key
         * onCreate reads.
         */
        public static Intent attachParam(Intent it, Param param) {
            if (it == null) {
                it = new Intent();
            }
            it.putExtra("data", param);
            return it;
        }

        protected Param(final Parcel source) {
            // Any nonzero byte reads back as true.
            this.gridOnly = (source.readByte() != 0);
            this.tabIndex = source.readInt();
            this.filterType = source.readInt();
            this.filterId = source.readLong();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeByte((byte) (this.gridOnly ? 1 : 0));
            dest.writeInt(this.tabIndex);
            dest.writeInt(filterType);
            dest.writeLong(filterId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * This only hides the fragment and skips null, so switchTab can list fragments that do not
     * exist in the current mode.
     */
    private void detachFragment(FragmentTransaction ft, Fragment fm) {
        if (fm != null) {
            ft.hide(fm);
        }
    }

    private void initFragments() {

        // Grid-only mode creates nothing but the grid, so the start tab is forced to 0. This is
        // the only path that sets showEditRecord to true.
        if (param.gridOnly) {

            param.tabIndex = 0;

            LogTemplateGridFragment.ShowRecordArgs args = new LogTemplateGridFragment.ShowRecordArgs();
            args.showEditRecord = true;
            gridFragment = LogTemplateGridFragment.newInstance(args);


        } else {

            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()
                    || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {

                LogTemplateGridFragment.ShowRecordArgs args = new LogTemplateGridFragment.ShowRecordArgs();
                args.showEditRecord = false;
                gridFragment = LogTemplateGridFragment.newInstance(args);


                final LogListFragment3.Param listParam = LogListFragment3.Param.createTypeZero();

                // Example: filterType 2 and filterId 100 give allType false, baseTime 100 and
                // eventType 2. If either value is -1, the list shows all types with baseTime and
                // eventType set to 0.
                if (param.filterId != -1 && param.filterType != -1) {
                    listParam.allType = false;
                    listParam.baseTime = param.filterId;
                    listParam.eventType = param.filterType;
                } else {
                    listParam.allType = true;
                    listParam.baseTime = 0;
                    listParam.eventType = 0;
                }

                recordFragment = LogListFragment3.newInstance(listParam);

                statisticsFragment = new LogStatisticsFragment();

                templateFragment = new LogTemplateAdminListFragment();



            } else {

                LogTemplateGridFragment.ShowRecordArgs args = new LogTemplateGridFragment.ShowRecordArgs();
                args.showEditRecord = false;
                gridFragment = LogTemplateGridFragment.newInstance(args);


                final LogListFragment3.Param listParam = LogListFragment3.Param.createTypeZero();

                if (param.filterId != -1 && param.filterType != -1) {
                    listParam.allType = false;
                    listParam.baseTime = param.filterId;
                    listParam.eventType = param.filterType;
                } else {
                    listParam.allType = true;
                    listParam.baseTime = 0;
                    listParam.eventType = 0;
                }

                recordFragment = LogListFragment3.newInstance(listParam);
                statisticsFragment = new LogStatisticsFragment();
            }
        }
        // Every created fragment goes into the same container and starts hidden, so switching tabs
        // later only changes visibility.
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (gridFragment != null) {
            ft.add(R.id.b_8, gridFragment, "grid");
            ft.hide(gridFragment);
            gridFragment.setListener(this);
        }
        if (recordFragment != null) {
            // The state listener is attached before the fragment is added so its loading-state
            // callbacks reach this activity.
            recordFragment.setStateListener(this);
            ft.add(R.id.b_8, recordFragment, "record");
            ft.hide(recordFragment);
        }
        if (statisticsFragment != null) {
            ft.add(R.id.b_8, statisticsFragment, "statistic");
            ft.hide(statisticsFragment);
        }

        if (templateFragment != null) {
            ft.add(R.id.b_8, templateFragment, "template");
            ft.hide(templateFragment);
        }

        ResourceUtil.commitTransaction(ft, this);
    }

    /**
     * 是否显示应用统计这一栏的红点
     */
    private void updateStatisticsRedPoint() {
        // Nothing changes while the tab is hidden, as in grid-only mode. Otherwise the unread
        // number is -1 when the setting marks the item red and 0 when it does not.
        if(statisticsTab.getVisibility() == View.VISIBLE) {
            if(ISetting$_CC.get().isShowItemRed("rp.worklog.statistics.tab")) {
                statisticsRedPoint.setUnreadNumber(-1);
            }else {
                statisticsRedPoint.setUnreadNumber(0);
            }
        }
    }

    /**
     * Every tab is made visible first and then hidden per mode. Grid-only hides the bar and three
     * tabs. Users who are neither admin nor creator lose only the admin tab.
     */
    private void updateTabVisibility() {
        bottomBar.setVisibility(View.VISIBLE);
        templateTab.setVisibility(View.VISIBLE);
        recordTab.setVisibility(View.VISIBLE);
        statisticsTab.setVisibility(View.VISIBLE);
        adminTab.setVisibility(View.VISIBLE);

        if (param.gridOnly) {
            bottomBar.setVisibility(View.GONE);
            recordTab.setVisibility(View.GONE);
            statisticsTab.setVisibility(View.GONE);
            adminTab.setVisibility(View.GONE);
        } else {


            if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()
                    && !MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {

                adminTab.setVisibility(View.GONE);

            }

        }
    }

    TopBarView mTopBarView;
    View bottomBar;
    View templateTab;
    View recordTab;
    View statisticsTab;
    RedPoint statisticsRedPoint;
    View adminTab;   //仅管理员和创建人可见

    /**
     * The tab index: 0 grid, 1 record, 2 statistics, 3 admin. It selects the top bar layout and
     * the action for each top bar button.
     */
    int currentTab = 0;             //默认

    private void initUI() {
        mTopBarView = (TopBarView) findViewById(R.id.bqm);
        mTopBarView.setOnButtonClickedListener(this);

        bottomBar = findViewById(R.id.chm);
        templateTab = findViewById(R.id.bof);
        templateTab.setOnClickListener(this);
        recordTab = findViewById(R.id.bkm);
        recordTab.setOnClickListener(this);
        statisticsTab = findViewById(R.id.bv6);
        statisticsTab.setOnClickListener(this);
        statisticsRedPoint = (RedPoint)findViewById(R.id.bv7);
        adminTab = findViewById(R.id.bwr);
        adminTab.setOnClickListener(this);

        //蒙层
        mCover = findViewById(R.id.b_f);
        // Starting invisible and fully transparent matches the 0-to-1 fade in showCover.
        mCover.setVisibility(View.INVISIBLE);
        mCover.setAlpha(0);

    }

    /**
     * Button 1 is the same on every tab. Button 2 shows the tab title, and button 8 shows a
     * tab-specific icon or none. Tab 2 reads statisticsFragment, so it needs that fragment to
     * exist.
     */
    public void updateTopBarButtons() {
        switch (currentTab) {
            case 0: {
                mTopBarView.setButton(1, R.drawable.ccn, 0);
                mTopBarView.setButton(2, 0, R.string.dr0);
                mTopBarView.setButton(8, 0, "");
            }
            break;
            case 1: {
                mTopBarView.setButton(1, R.drawable.ccn, 0);
                mTopBarView.setButton(2, 0, R.string.dr7);
                mTopBarView.setButton(8, isRecordFilterActive ? 0 : R.drawable.cc_, "");
                mTopBarView.showButtonRedPoint(8, false);
            }
            break;
            case 2: {
                mTopBarView.setButton(1, R.drawable.ccn, 0);
                mTopBarView.setButton(2, 0, statisticsFragment.tabHidden ? R.string.dr6 : R.string.dr8);
                mTopBarView.setButton(8, statisticsFragment.hasContent() ? R.drawable.cc9 : 0, "");
            }
            break;
            case 3: {
                mTopBarView.setButton(1, R.drawable.ccn, 0);
                mTopBarView.setButton(2, 0, R.string.dri);
                mTopBarView.setButton(8, 0, "");
            }
            break;
        }
    }

    View mCover;

    public void showCover() {
        // The cover becomes visible and clickable when the fade-in starts. hideCover removes it
        // only when its fade-out ends, so taps reach onClick throughout both fades.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mCover, "alpha", 0, 1).setDuration(250);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCover.setVisibility(View.VISIBLE);
                mCover.setOnClickListener(LogTabActivity.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void hideCover() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mCover, "alpha", 1, 0).setDuration(250);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mCover.setVisibility(View.INVISIBLE);
                mCover.setOnClickListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * All four tab highlights are cleared, the other fragments are hidden, and the chosen one is
     * shown and set as current. The top bar is not refreshed here, so callers run
     * updateTopBarButtons afterwards. A value outside 0 to 3 only clears the highlights and stores
     * currentTab.
     */
    public void switchTab(int selected) {
        templateTab.setSelected(false);
        recordTab.setSelected(false);
        statisticsTab.setSelected(false);
        adminTab.setSelected(false);
        FragmentTransaction ft;
        currentTab = selected;
        switch (selected) {
            case 0:
                ft = getSupportFragmentManager().beginTransaction();
                detachFragment(ft, recordFragment);
                detachFragment(ft, templateFragment);
                detachFragment(ft, statisticsFragment);

                ft.show(gridFragment);
                setCurrentFragment(gridFragment);

                ResourceUtil.commitTransaction(ft, this);

                templateTab.setSelected(true);
                break;
            case 1:
                // Entering the record tab is logged as a statistics event before the switch.
                SS.printWorklogReport(79500026, "report_recordlist", 1);
                ft = getSupportFragmentManager().beginTransaction();
                detachFragment(ft, gridFragment);
                detachFragment(ft, templateFragment);
                detachFragment(ft, statisticsFragment);
                ft.show(recordFragment);
                setCurrentFragment(recordFragment);

                ResourceUtil.commitTransaction(ft, this);

                recordTab.setSelected(true);
                break;
            case 2:
                ft = getSupportFragmentManager().beginTransaction();
                detachFragment(ft, templateFragment);
                detachFragment(ft, gridFragment);
                detachFragment(ft, recordFragment);

                ft.show(statisticsFragment);
                setCurrentFragment(statisticsFragment);
                ResourceUtil.commitTransaction(ft, this);
                statisticsTab.setSelected(true);
                break;
            case 3:
                ft = getSupportFragmentManager().beginTransaction();
                detachFragment(ft, gridFragment);
                detachFragment(ft, recordFragment);
                detachFragment(ft, statisticsFragment);
                ft.show(templateFragment);
                setCurrentFragment(templateFragment);
                ResourceUtil.commitTransaction(ft, this);
                adminTab.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bof) {
            currentTab = 0;
            switchTab(0);
            updateTopBarButtons();
        } else if (v.getId() == R.id.bkm) {
            currentTab = 1;
            switchTab(1);
            updateTopBarButtons();
        } else if (v.getId() == R.id.bv6) {
            // The red item is marked clicked before the switch so the updateStatisticsRedPoint
            // call at the end reads the new setting.
            ISetting$_CC.get().setItemRedClicked("rp.worklog.statistics.tab");
            currentTab = 2;
            switchTab(2);
            updateTopBarButtons();
            updateStatisticsRedPoint();
        } else if (v.getId() == R.id.bwr) {
            currentTab = 3;
            switchTab(3);
            updateTopBarButtons();
        } else if (v.getId() == R.id.b_f) {
            // A tap on the cover fades it out and collapses the record list's calendar, also
            // resetting the calendarExpanded flag.
            hideCover();
            if (recordFragment != null) {
                recordFragment.viewState.calendarExpanded = false;
                recordFragment.views.collapseCalendar();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acd);
        initUI();

        if (getIntent() != null) {
            // A Param in the Intent replaces the default as a whole object, including its tab and
            // filter values.
            Param extra = getIntent().getParcelableExtra("data");
            if (extra != null) {
                param = extra;
            }
        }
        // The fragments must exist before switchTab shows one. updateTopBarButtons then reads the
        // currentTab that switchTab just set.
        initFragments();
        switchTab(param.tabIndex);
        updateTopBarButtons();
        updateTabVisibility();
        updateStatisticsRedPoint();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        if (intent.hasExtra("from_stats_edit_activity") &&
                intent.getBooleanExtra("from_stats_edit_activity", false)
                && (LogStatisticsFragment) this.getSupportFragmentManager().findFragmentByTag("statistic") == null) {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTopBarViewButtonClicked(final View v, final int buttonPosition) {
        switch (buttonPosition) {
            // Button 1 closes the activity on any of tabs 0 to 3.
            case 1:
                switch (currentTab) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        finish();
                        break;
                }

                break;
            case 8:

                // Button 8 opens search on the record tab, logging an event first, and opens the
                // statistics menu on tab 2. It does nothing on the other tabs.
                switch (currentTab) {
                    case 1:
                        SS.printWorklogReport(79500026, "report_history_search", 1);
                        WorkJournalSearchActivity.startSearch(this);
                        break;
                    case 2:
                        statisticsFragment.showMenu();
                        break;
                    case 0:
                        break;
                }
                break;
        }
    }

    /**
     * A null context returns null. Otherwise the result is an explicit Intent for this activity
     * with the Param stored under "data".
     */
    public static Intent createIntent(Context context, Param param) {
        if (context == null) {
            return null;
        }
        Intent it = new Intent();
        it.setClass(context, LogTabActivity.class);
        it = Param.attachParam(it, param);
        return it;
    }
}
