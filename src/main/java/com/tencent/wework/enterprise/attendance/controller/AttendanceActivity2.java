/*
 * Hosts the attendance screen as one activity whose bottom tab bar switches between a punch page,
 * a statistics report, rule settings and a device list, each held as a fragment. onCreate reads
 * the launch parameters and builds the fragments allowed by the launch mode and the user's rights.
 * It adds them all to one container, detaches them at once, then shows a starting tab. From then
 * on showFragment changes tabs only by detaching the others and attaching one. The inner
 * ViewHolder owns the views, turns tab and top-bar clicks into tab changes, page launches and menu
 * actions, and redraws the top bar from the shared page state. Child fragments report back through
 * public setters, which store the value and then redraw the top bar.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.view.AttendanceTimePickerView;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.OpenDeviceInfo;
import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AttendanceDialogs;
import unnamed.AttendanceManager;
import unnamed.DateFormatter;
import unnamed.AttendanceStats;
import unnamed.ConfigFactory;
import unnamed.ConversationItem;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import android.support.v4.app.FragmentTransaction;
import unnamed.GlobalConfig;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;

public class AttendanceActivity2 extends SuperActivity {
    private static final String TAG = "AttendanceActivity2";

    /**
     * Event topics this activity listens to: registered at the end of onCreate, unregistered in
     * onDestroy, and matched again in onTPFEvent before any action is taken.
     */
    private static final String[] TOPICS = {"event_topic_attendance"};

    /**
     * Taken from the rule fragment again on every click of the rule tab, so it always belongs to
     * the current rule fragment.
     */
    RuleTabListener ruleTabListener;

    /**
     * Which rule sub-page is on screen; updateTopBar reads it to decide which buttons the settings
     * tab shows.
     */
    public enum RulePageIndex {
        DutyRule, OutsideRule
    }

    interface RuleTabListener {
        void onRuleTabSelected();
    }

    /**
     * Only the main fragment is always created; the other three stay null when the launch mode or
     * the user's rights leave their tab out, so every use must allow for null.
     */
    private AttendanceMainFragment mainFragment;
    private SuperFragment statisticsFragment;
    private AttendanceRuleFragment ruleFragment;

    private AttendanceDeviceListFragment deviceFragment;

    private Handler mHandler = new Handler();

    /**
     * Holds every view of the page; its init must run before showFragment or updateTopBar, because
     * both read its views.
     */
    private ViewHolder viewHolder = new ViewHolder();

    /**
     * Page state shared by the click handlers and the public setters; updateTopBar rebuilds the
     * top bar from these fields alone, so every change here must be followed by a redraw.
     */
    static private class PageState {
        int currentTab = 0;
        boolean ruleEditable = false;
        boolean showStatisticsBubble = false;
        /**
         * Month and year shown as the statistics tab title; setStatisticsYearMonth overwrites
         * these defaults.
         */
        int statisticsMonth = 1;
        int statisticsYear = 2017;
        int pageMode = PAGE_MODE_NORMAL;
    }

    /**
     * Created eagerly so the field is never null; readParam replaces it with the values from the
     * launch intent.
     */
    private PageState pageState = new PageState();

    /**
     * Default instance used only until readParam runs in onCreate.
     */
    private AttendanceActivity2_Param param = new AttendanceActivity2_Param();

    private RulePageIndex rulePageIndex = RulePageIndex.DutyRule;

    /**
     * Builds the launch intent and lets the parameter class write its fields into it; a null
     * context yields null rather than an intent.
     */
    public static Intent createIntent(Context context, AttendanceActivity2_Param param) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, AttendanceActivity2.class);
        return AttendanceActivity2_Param.attachToIntent(intent, param);
    }

    /**
     * Order matters here: parameters are read first because everything below checks them, views
     * are set up before fragments, and tabs can only be shown once both exist. The starting tab is
     * the punch tab when the page is not statistics-only and either from is 7 or the user is an
     * enterprise admin, creator or sub-admin; otherwise it is param.defaultTab.
     * forceShowDefaultTab then overrides that choice with defaultTab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.verbose(TAG, "AttendanceActivity2.onCreate");

        Logger.verbose(TAG, "AttendanceActivity2.onCreate", "density:", getResources().getDisplayMetrics().density);

        // Stats setup runs before readParam, so the push-entry report below already has it in
        // place.
        AttendanceStats.initStats();

        readParam();

        // Only entries opened from a push notification are counted under this event.
        if (param.from == FROM_PUSH) {
            SS.reportEvent(78502610, "enter_push", 1);
        }

        clearUnreadMessages();

        //初始化页面所有需要的View对象
        viewHolder.init();
        //初始化各Tab页需要的Fragment
        initFragments();
        //取消回退栈
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // Posted to run later, after the fragments added in initFragments, and pops the
                // back stack down to the entry named "main" without removing that entry itself
                // (flag 0).
                FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                getSupportFragmentManager().popBackStack("main", 0);
                ResourceUtil.commitTransaction(tran, AttendanceActivity2.this);
            }
        });
        //显示默认Tab
        if (!param.isOnlyShowStatistic
                && (param.from == 7
                || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()
                || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()
                || MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin())) {
            showFragment(TAB_PUNCH);
            viewHolder.updateTopBar();
        } else {
            showFragment(param.defaultTab);
            viewHolder.updateTopBar();
        }

        // Runs after the branch above, so a forced default tab wins even for admins who would
        // otherwise land on the punch tab.
        if (param.forceShowDefaultTab) {
            showFragment(param.defaultTab);
            viewHolder.updateTopBar();
        }


        // Registration comes last, so no event can reach onTPFEvent before mainFragment exists.
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    /**
     * Creates the tab fragments and puts them in the container detached. In statistics-only mode
     * only the main fragment and a report fragment are built, and defaultTab is forced to
     * statistics. Otherwise each optional fragment is built only if the service grants the
     * matching tab right. Adding and detaching in one transaction registers each fragment under
     * its tag without showing any, so showFragment can later attach exactly one.
     */
    private void initFragments() {
        AttendanceMainFragment.AttendanceArguments arguments = new AttendanceMainFragment.AttendanceArguments();
        arguments.needYearPartyTab = false;
        arguments.forceSelectDutyCheck = param.forceSelectDutyCheck;
        // When from is 7 the main fragment is asked to guide the user into creating a rule.
        if (param.from == 7) {
            arguments.guideRuleCreate = true;
        }

        Logger.verbose(TAG, "initFragment", "isOnlyShowStatistic", param.isOnlyShowStatistic, "isForceShowStatistic", param.isForceShowStatistic, "isCurrentUserEnterpriseAdmin", MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                "isCurrentUserEnterpriseCreator", MK.service(IAccount.class).isCurrentUserEnterpriseCreator(),
                "isCurrentUserEnterpriseSubAdmin()", MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin(),
                "canManageCheckinApp", AttendanceManager.canManageCheckinApp());
        if (param.isOnlyShowStatistic) {
            param.defaultTab = TAB_STATISTICS;
            this.mainFragment = AttendanceMainFragment.newInstance(arguments);
            AttendanceStatisticsFragment3.Param jspbParam = new AttendanceStatisticsFragment3.Param();
            // statisticsTime arrives in seconds and is passed on in milliseconds: 86400 becomes
            // 86,400,000.
            jspbParam.time = param.statisticsTime * 1000L;
            this.statisticsFragment = AttendanceReportFragment.factory.newInstance(jspbParam);
        } else {
            boolean showStatistics = AttendanceService.getService().hasRightShowStatisticsInTab();
            boolean showDevice = AttendanceService.getService().hasRightShowDeviceInTab();
            boolean showOutsideRuleSetting = AttendanceService.getService().hasRightShowRamdonRuleSettingInTab();
            boolean showDutyRuleSetting = AttendanceService.getService().hasRightShowBinaryRuleSettingInTab();

            Logger.verbose(TAG, "update_bottomTab", "showStat", showStatistics, "showDeivce", showDevice, "showOutsideRule", showOutsideRuleSetting, "showDutyRule", showDutyRuleSetting);
            this.mainFragment = AttendanceMainFragment.newInstance(arguments);
            if (showStatistics) {
                this.statisticsFragment = new AttendanceReportFragment();
            }
            if (showDevice) {
                this.deviceFragment = new AttendanceDeviceListFragment();
            }
            // One rule tab covers both kinds of rule setting, so either right is enough to build
            // it.
            if (showOutsideRuleSetting || showDutyRuleSetting) {
                this.ruleFragment = AttendanceRuleFragment.FACTORY.createFragment();
            }

        }
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        if (statisticsFragment != null) {
            tran.add(R.id.fragment_container, statisticsFragment, "statistics");
            tran.detach(statisticsFragment);
        }
        if (mainFragment != null) {
            tran.add(R.id.fragment_container, mainFragment, "main");
            tran.detach(mainFragment);
        }
        if (ruleFragment != null) {
            tran.add(R.id.fragment_container, ruleFragment, "setting");
            tran.detach(ruleFragment);
        }
        if (deviceFragment != null) {
            tran.add(R.id.fragment_container, deviceFragment, "device");
            tran.detach(deviceFragment);
        }
        ResourceUtil.commitTransaction(tran, this);
    }

    /**
     * Counts taps on the punch tab title; toggleDebugFlagOnTaps flips the debug flag at the eighth
     * tap and starts over.
     */
    private int debugTapCount = 0;

    /**
     * Listens to both the bottom tabs and the top-bar buttons, so all user navigation on this page
     * passes through onClick and onTopBarViewButtonClicked.
     */
    class ViewHolder implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        View bottomTabLayout;
        View punchTab;
        View statisticsTab;
        View ruleTab;
        View deviceTab;
        View statisticsBubble;
        DropdownMenu dropdownMenu;

        AttendanceTimePickerView timePickerView;

        /**
         * When true, a back press on the settings tab leaves edit mode and redraws the top bar
         * instead of closing the activity.
         */
        private boolean editMode = false;

        /**
         * Writes the values that decide which bottom tabs appear into one verbose log line; any
         * Throwable while reading them is swallowed, so logging never stops updateTabVisibility.
         */
        private void logBottomTabState() {
            StringBuilder sb = new StringBuilder();
            try {
                sb.append("\n").append("mParam.isOnlyShowStatistic: ").append(param.isOnlyShowStatistic);
                sb.append("\n").append("mParam.isForceShowStatistic: ").append(param.isForceShowStatistic);
                sb.append("\n").append("mParam.isForceShowDevice: ").append(param.isForceShowDevice);
                sb.append("\n").append("Attendances.Switch.sIsShowDeviceTab: ").append(GlobalConfig.showDeviceTab);
                sb.append("\n").append("isCurrentUserEnterpriseAdmin(): ").append(MK.service(IAccount.class).isCurrentUserEnterpriseAdmin());
                sb.append("\n").append("isCurrentUserEnterpriseCreator(): ").append(MK.service(IAccount.class).isCurrentUserEnterpriseCreator());
                sb.append("\n").append("isCurrentUserEnterpriseSubAdmin(): ").append(MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin());
                sb.append("\n").append("canManageCheckinApp(): ").append(AttendanceManager.canManageCheckinApp());
                sb.append("\n");
            } catch (Throwable ignored) {
            }
            Logger.verbose(TAG, "ViewHolder.update_bottomTab", sb.toString());
        }

        private void clearEditMode() {
            if (editMode) {
                editMode = false;
            }
        }

        /**
         * Rebuilds the top bar for the current tab. Button 16, which gets the search icon, is
         * cleared first, so only the settings tab with an editable duty rule shows a search
         * button. Button 1 gets the return icon, button 2 the title and button 8 the right-hand
         * action. The statistics title is formatted from the stored year and month.
         */
        void updateTopBar() {
            viewHolder.topBarView.setButton(16, 0, 0);
            switch (pageState.currentTab) {
                case TAB_PUNCH:
                    viewHolder.topBarView.setButton(1, R.drawable.topbar_icon_return_n, 0);
                    viewHolder.topBarView.setButton(2, 0, R.string.avt_attendance);
                    viewHolder.topBarView.setButton(8, R.drawable.topbar_more_btn_n, "");
                    break;
                case TAB_STATISTICS:
                    viewHolder.topBarView.setNoneSearchMode();
                    viewHolder.topBarView.setButton(1, R.drawable.topbar_icon_return_n, 0);
                    viewHolder.topBarView.setButton(2, 0, ResourceUtil.getString(R.string.the_date_time_fmt_02d, pageState.statisticsYear, pageState.statisticsMonth));
                    viewHolder.topBarView.setButton(8, 0, R.string.avt_statistics_checkin);
                    break;
                case TAB_SETTING:
                    viewHolder.topBarView.setButton(1, R.drawable.topbar_icon_return_n, 0);
                    viewHolder.topBarView.setButton(2, 0, R.string.avt_statistics_common_rule);
                    // On the duty-rule page with edit rights, the add button appears unless the
                    // service reports rule identity 3; on the outside-rule page only the
                    // right-hand button is cleared.
                    if (rulePageIndex == RulePageIndex.DutyRule) {
                        if (pageState.ruleEditable) {
                            viewHolder.topBarView.setButton(16, R.drawable.topbar_icon_search_nor, 0);
                            if (AttendanceService.getService().getCheckinManageRuleIndenity() != 3) {
                                viewHolder.topBarView.setButton(8, R.drawable.topbar_add_btn_n, 0);
                            } else {
                                viewHolder.topBarView.setButton(8, 0, 0);
                            }
                        } else {
                            viewHolder.topBarView.setButton(16, 0, 0);
                            viewHolder.topBarView.setButton(8, 0, 0);
                        }
                    } else if (rulePageIndex == RulePageIndex.OutsideRule) {
                        viewHolder.topBarView.setButton(8, 0, 0);
                    }
                    break;
                case TAB_DEVICE:
                    viewHolder.topBarView.setButton(1, R.drawable.topbar_icon_return_n, 0);
                    viewHolder.topBarView.setButton(2, 0, ResourceUtil.getString(R.string.avt_device_list_top_title));
                    viewHolder.topBarView.setButton(8, R.drawable.topbar_add_btn_n, 0);
                    break;
            }

            // Page mode 3 gets a black top bar and a black status bar; every other mode gets a
            // white top bar.
            if (pageState.pageMode != 3) {
                viewHolder.topBarView.setBackgroundColor(ResourceUtil.getColor(R.color.white));
            } else {
                viewHolder.topBarView.setBackgroundColor(ResourceUtil.getColor(R.color.black));
                AttendanceActivity2.this.adjustSystemStatusBar(false, getResources().getColor(R.color.black), true);
            }
        }

        /**
         * Resets the bar to the punch tab alone, then shows each extra tab the service grants a
         * right for, counting them. With no extra tab the whole bar is hidden, since a lone punch
         * tab has nothing to switch to. Example: only the device right gives count 1, so the bar
         * shows punch and device. Statistics-only mode hides the bar outright.
         */
        void updateTabVisibility() {
            bottomTabLayout.setVisibility(View.VISIBLE);
            punchTab.setVisibility(View.VISIBLE);
            statisticsTab.setVisibility(View.GONE);
            ruleTab.setVisibility(View.GONE);
            deviceTab.setVisibility(View.GONE);

            logBottomTabState();
            if (param.isOnlyShowStatistic) {
                bottomTabLayout.setVisibility(View.GONE);
                ruleTab.setVisibility(View.GONE);
                deviceTab.setVisibility(View.GONE);
            } else {
                int tabCount = 0;
                boolean showStatistics = AttendanceService.getService().hasRightShowStatisticsInTab();
                boolean showDevice = AttendanceService.getService().hasRightShowDeviceInTab();
                boolean showOutsideRuleSetting = AttendanceService.getService().hasRightShowRamdonRuleSettingInTab();
                boolean showDutyRuleSetting = AttendanceService.getService().hasRightShowBinaryRuleSettingInTab();

                Logger.verbose(TAG, "update_bottomTab", "showStat", showStatistics, "showDeivce", showDevice, "showOutsideRule", showOutsideRuleSetting, "showDutyRule", showDutyRuleSetting);
                if (showStatistics) {
                    statisticsTab.setVisibility(View.VISIBLE);
                    tabCount += 1;
                }
                if (showDevice) {
                    deviceTab.setVisibility(View.VISIBLE);
                    tabCount += 1;
                }
                if (showOutsideRuleSetting || showDutyRuleSetting) {
                    ruleTab.setVisibility(View.VISIBLE);
                    tabCount += 1;
                }
                // 除打卡外没有其他Tab时隐藏底栏
                if (tabCount == 0) {
                    bottomTabLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The bubble appears at most once: the preference is marked as shown the moment it is made
         * visible, so later calls hide it even while showStatisticsBubble is still true.
         */
        void updateStatisticsBubble() {
            if (pageState.showStatisticsBubble && !Attendances.prefs.hasShownStatisticsBubble()) {
                Attendances.prefs.setHaveShowStatisticsBubble(true);
                viewHolder.statisticsBubble.setVisibility(View.VISIBLE);
            } else {
                viewHolder.statisticsBubble.setVisibility(View.GONE);
            }
        }

        /**
         * Request code 1 is used for the record page; onActivityResult only checks code 2.
         */
        void openRecordPage() {
            if (Attendances.isFirstGuideLaunchedActivity()) {
                SS.reportEvent(78502610, "checkin_app_newcorp_menu_records_click", 1);
            }
            SS.reportEvent(78502610, "check_data", 1);
            SS.reportEvent(78502610, "attendance_checkin_calendarclick", 1);
            startActivityForResult(AttendanceRecordActivity.buildIntent(AttendanceActivity2.this, null), 1);
        }

        void openSettingPage() {
            SS.reportClick(78502610, "checkin_app_setting_click", 1);
            // Request code 2 is the one onActivityResult checks for a RESULT_OK reply.
            startActivityForResult(AttendanceSelfSettingActivity.createIntent(AttendanceActivity2.this), 2);
        }

        void showDropdownMenu(View view) {

            if (Attendances.isFirstGuideLaunchedActivity()) {
                SS.reportEvent(78502610, "checkin_app_newcorp_menu_click", 1);
            }

            // The menu object is created once, but its item list is rebuilt on every opening, so
            // the approval entry follows the app's current availability.
            initDropdownMenuOnce();
            dropdownMenu.show(view);
        }

        /**
         * Inflates the layout and binds all views; must run before any tab is shown. The top-bar
         * tap handler for dumping location and opening the debug dialog is only installed when the
         * build is not a publish build. The time picker starts hidden.
         */
        void init() {
            setContentView(R.layout.avt_activity_attendance2);
            viewHolder.topBarView = (TopBarView) findViewById(R.id.topbar_view);
            viewHolder.topBarView.setOnButtonClickedListener(this);
            if (!AppConfig.IS_PUBLISH) {
                viewHolder.topBarView.setOnTopBarClickListener(new TopBarView.OnTopBarClickListener() {
                    @Override
                    public void onTopBarClicked() {
                        if (!AppConfig.IS_PUBLISH) {
                            mainFragment.getCurrentFragment();
                            if (mainFragment != null && mainFragment.getCurrentFragment() instanceof AttendanceWorkFragment) {
                                AttendanceWorkFragment workFragment = ((AttendanceWorkFragment) mainFragment.getCurrentFragment());
                                if (workFragment.getCurrentFragment() instanceof AttendanceFragment) {
                                    AttendanceDialogs.reportLocation(((AttendanceFragment) workFragment.getCurrentFragment()).getCurrentLocation2());
                                }
                            }
                            AttendanceDialogs.showDialog(AttendanceActivity2.this);
                        }
                    }
                });
            }
            viewHolder.bottomTabLayout = findViewById(R.id.bottom_tab_bar);
            viewHolder.punchTab = findViewById(R.id.tab_item_punch);
            viewHolder.punchTab.setOnClickListener(this);
            viewHolder.statisticsTab = findViewById(R.id.tab_item_statistics);
            viewHolder.statisticsTab.setOnClickListener(this);
            viewHolder.ruleTab = findViewById(R.id.tab_item_setting);
            viewHolder.ruleTab.setOnClickListener(this);
            viewHolder.deviceTab = findViewById(R.id.tab_item_device);
            viewHolder.deviceTab.setOnClickListener(this);
            viewHolder.statisticsBubble = findViewById(R.id.statistics_bubble);

            viewHolder.timePickerView = (AttendanceTimePickerView) findViewById(R.id.time_picker);
            viewHolder.timePickerView.hide();
        }

        /**
         * Creates the menu and its click handler on first use and sets the item list on every
         * call. The handler switches on the item id, not the list position, so the optional
         * approval entry does not shift the meaning of the entries after it. Ids: 1 records, 2
         * settings, 3 approval, 4 help, 5 debug switches.
         */
        void initDropdownMenuOnce() {
            if (dropdownMenu == null) {
                dropdownMenu = new DropdownMenu(AttendanceActivity2.this);
                dropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Logger.debug(TAG, "dropdownMenu onItemClick", position, id);
                        int menuId = (int) id;
                        switch (menuId) {
                            case 1:
                                openRecordPage();
                                break;
                            case 2:
                                openSettingPage();
                                if (Attendances.isFirstGuideLaunchedActivity()) {
                                    SS.reportEvent(78502610, "checkin_app_newcorp_menu_settings_click", 1);
                                }
                                break;
                            case 3:
                                SS.reportEvent(78502610, "checkin_app_application_click", 1);
                                if (Attendances.isFirstGuideLaunchedActivity()) {
                                    SS.reportEvent(78502610, "checkin_app_newcorp_menu_application_click", 1);
                                }
                                String path = "https://app.work.weixin.qq.com/wework_admin/shenpi_mobile_entry?from=attendance";
                                // The web page is opened only through the runnable handed to
                                // jumpToApproval, when that call chooses to run it.
                                ISetting.get().jumpToApproval(path, true, new Runnable() {
                                    @Override
                                    public void run() {
                                        JsWebLauncher.startWebActivityDefault(AttendanceActivity2.this, null, path);
                                    }
                                });
                                break;
                            case 4:
                                if (Attendances.isFirstGuideLaunchedActivity()) {
                                    SS.reportEvent(78502610, "checkin_app_newcorp_menu_help_click", 1);
                                }
                                Attendances.startHelpCenter(AttendanceActivity2.this);
                                break;
                            case 5:
                                // The debug entry is only added to the list in non-release builds;
                                // the check is repeated here when it is clicked.
                                if (!AppConfig.isReleaseBuild()) {
                                    startActivity(ISetting.get().obtainIntent_DebugFlagSettingActivity3(AttendanceActivity2.this, "考勤"));
                                }
                                break;
                        }
                    }
                });
            }
            List<DropdownMenuItem> dataList = new ArrayList<>();
            dataList.add(new DropdownMenuItem(R.drawable.common_menu_icon_records, ResourceUtil.getString(R.string.avt_dropdown_menu_daka_data), 1));
            // The approval entry needs the app both switched on in settings and reported available
            // by the open API.
            if (ISetting.get().isAppOpen(10040) && IOpenApi.get().isAppAvailable(10040L)) {
                dataList.add(new DropdownMenuItem(R.drawable.common_menu_icon_appliction, ResourceUtil.getString(R.string.mail_menu_sysmail), 3));
            }
            dataList.add(new DropdownMenuItem(R.drawable.common_menu_icon_setting, ResourceUtil.getString(R.string.module_common_setting), 2));
            dataList.add(new DropdownMenuItem(R.drawable.common_menu_icon_help, ResourceUtil.getString(R.string.app_menu_help), 4));
            if (!AppConfig.isReleaseBuild()) {
                dataList.add(new DropdownMenuItem(R.drawable.common_menu_icon_help, "调试开关", 5));
            }
            dropdownMenu.setData(dataList);
        }

        @Override
        public void onClick(View v) {
            // Each branch stores the tab and shows its fragment before redrawing the top bar,
            // because updateTopBar reads pageState.currentTab.
            int id = v.getId();
            if (id == R.id.tab_item_punch) {
                pageState.currentTab = TAB_PUNCH;
                showFragment(TAB_PUNCH);
                clearEditMode();
                updateTopBar();
                SS.reportClick(78502610, "check_punchin_tab_click", 1);
            } else if (id == R.id.tab_item_statistics) {
                pageState.currentTab = TAB_STATISTICS;
                showFragment(TAB_STATISTICS);
                // Opening the statistics tab drops the bubble flag, so the following update hides
                // the bubble.
                pageState.showStatisticsBubble = false;
                clearEditMode();
                viewHolder.updateStatisticsBubble();
                updateTopBar();
                if (Attendances.isFirstGuideLaunchedActivity()) {
                    SS.reportEvent(78502610, "checkin_app_newcorp_statistic_tab_click", 1);
                }
                SS.reportClick(78502610, "check_count_tab_click", 1);
            } else if (id == R.id.tab_item_setting) {
                // Edit mode is left as it is here, unlike the other tabs, so a back press on the
                // settings tab can still end it first.
                pageState.currentTab = TAB_SETTING;
                showFragment(TAB_SETTING);
                updateTopBar();

                if (ruleFragment != null) {
                    ruleTabListener = ruleFragment.getRuleTabListener();
                    if (ruleTabListener != null) {
                        ruleTabListener.onRuleTabSelected();
                    }
                }

                if (Attendances.isFirstGuideLaunchedActivity()) {
                    SS.reportEvent(78502610, "checkin_app_newcorp_rules_tab_click", 1);
                }
                SS.reportClick(78502610, "check_rules_tab_click", 1);
            } else if (id == R.id.tab_item_device) {
                pageState.currentTab = TAB_DEVICE;
                showFragment(TAB_DEVICE);
                clearEditMode();
                updateTopBar();
                SS.reportClick(78502610, "checkin_device_tab_click", 1);
                SS.reportClick(79502610, "checkin_app_devices_tab_click", 1);
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int buttonType) {
            Logger.verbose(TAG, "ViewHolder.onTopBarViewButtonClicked", buttonType);
            switch (buttonType) {
                case 1:
                    switch (pageState.currentTab) {
                        case TAB_PUNCH:
                            // Back from the punch tab opened by a push goes to the message list of
                            // the attendance conversation when one is found; without a
                            // conversation it simply finishes.
                            if (param.from == FROM_PUSH) {
                                ConversationItem conv = Attendances.getConversationItem();
                                if (conv != null) {
                                    ResourceUtil.startIntentSafely(AttendanceActivity2.this, IMsg.get().getStartIntent_MessageListActivity(conv.getLocalId()));
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                            break;
                        case TAB_STATISTICS:
                            finish();
                            break;
                        case TAB_SETTING:
                            if (editMode) {
                                editMode = false;
                                updateTopBar();
                            } else {
                                finish();
                            }
                            break;
                        case TAB_DEVICE:
                            finish();
                            break;
                    }
                    break;
                case 2:
                    if (pageState.currentTab == TAB_PUNCH) {
                        // Only the punch tab title counts taps toward the debug toggle.
                        toggleDebugFlagOnTaps();
                    }
                    break;
                case 8:
                    switch (pageState.currentTab) {
                        case TAB_PUNCH:
                            showDropdownMenu(view);
                            break;
                        case TAB_STATISTICS:
                            if (Attendances.isFirstGuideLaunchedActivity()) {
                                SS.reportEvent(78502610, "checkin_app_newcorp_statistic_month_click", 1);
                            }

                            // The month report is only started when the statistics fragment is the
                            // report type; the top bar is redrawn either way.
                            if (statisticsFragment instanceof AttendanceReportFragment) {
                                ((AttendanceReportFragment) statisticsFragment).startMonthReport();
                            }
                            viewHolder.updateTopBar();
                            break;
                        case TAB_SETTING:
                            if (Attendances.isFirstGuideLaunchedActivity()) {
                                SS.reportEvent(78502610, "checkin_app_newcorp_rules_add_rules", 1);
                            }
                            // 新增打卡规则
                            resetRuleSubPage();
                            break;
                        case TAB_DEVICE:
                            // 新增打卡机
                            IHardware.get().start_HardwareAddMethodActivity(AttendanceActivity2.this);
                            SS.reportClick(79502610, "checkin_app_devices_add_click", 1);
                            break;
                    }
                    break;
                case 16:
                    switch (pageState.currentTab) {
                        case TAB_PUNCH:
                            break;
                        case TAB_STATISTICS:
                            break;
                        case TAB_SETTING:
                            startActivity(new Intent(AttendanceActivity2.this, AttendanceRuleSearchActivity.class));
                            break;
                        case TAB_DEVICE:
                            break;
                    }
                    break;

            }
        }
    }

    /**
     * Null-tolerant detach, since any optional fragment may never have been created.
     */
    private void detachFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        if (fragment != null) {
            fragmentTransaction.detach(fragment);
        }
    }


    /**
     * Switches the visible tab: clears every tab's selected state, stores the tab, then in one
     * transaction detaches the other fragments and attaches the target. The statistics and rule
     * fragments are created and added on demand if initFragments skipped them. Without a device
     * fragment, the device case shows the main fragment and highlights the punch tab instead.
     */
    public void showFragment(int type) {
        Logger.verbose(TAG, "showFragment:" + type);
        viewHolder.punchTab.setSelected(false);
        viewHolder.statisticsTab.setSelected(false);
        viewHolder.ruleTab.setSelected(false);
        viewHolder.deviceTab.setSelected(false);
        pageState.currentTab = type;
        switch (type) {
            case TAB_PUNCH: {
                FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                detachFragment(tran, statisticsFragment);
                detachFragment(tran, ruleFragment);
                detachFragment(tran, deviceFragment);
                tran.attach(mainFragment);
                setCurrentFragment(mainFragment);
                ResourceUtil.commitTransaction(tran, AttendanceActivity2.this);
                viewHolder.punchTab.setSelected(true);
            }
            break;
            case TAB_STATISTICS: {
                FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                detachFragment(tran, mainFragment);
                detachFragment(tran, ruleFragment);
                detachFragment(tran, deviceFragment);
                if (statisticsFragment == null) {
                    statisticsFragment = new AttendanceReportFragment();
                    tran.add(R.id.fragment_container, statisticsFragment);
                }
                tran.attach(statisticsFragment);
                setCurrentFragment(statisticsFragment);
                ResourceUtil.commitTransaction(tran, AttendanceActivity2.this);
                viewHolder.statisticsTab.setSelected(true);
                // When a start time was passed in, it is split into year, month and day and
                // applied 200 ms later; any exception from applying it is logged and not rethrown.
                if (param.statisticsTime > 0) {
                    final int[] dateParts = DateFormatter.toDateParts(param.statisticsTime * 1000L);
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setStatisticsTime(dateParts[0], dateParts[1], dateParts[2]);
                            } catch (Exception e) {
                                Logger.error(TAG, "setStatisticsTime", e);
                            }
                        }
                    }, 200);
                }
            }
            break;
            case TAB_SETTING: {
                FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                detachFragment(tran, mainFragment);
                detachFragment(tran, statisticsFragment);
                detachFragment(tran, deviceFragment);
                if (ruleFragment == null) {
                    ruleFragment = AttendanceRuleFragment.FACTORY.createFragment();
                    tran.add(R.id.fragment_container, ruleFragment);
                }
                tran.attach(ruleFragment);
                setCurrentFragment(ruleFragment);
                ResourceUtil.commitTransaction(tran, AttendanceActivity2.this);
                viewHolder.ruleTab.setSelected(true);

                //查询一次可以用的打卡机数量
                AttendanceService.getService().GetAllAvailableDeviceList(new AttendanceService.IGetDevicesListCallback() {
                    @Override
                    public void onResult(int errorCode, List<OpenDeviceInfo> list) {
                    }
                });

            }
            break;
            case TAB_DEVICE: {
                FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                if (deviceFragment != null) {
                    detachFragment(tran, mainFragment);
                    detachFragment(tran, ruleFragment);
                    detachFragment(tran, statisticsFragment);
                    tran.attach(deviceFragment);
                    setCurrentFragment(deviceFragment);
                    ResourceUtil.commitTransaction(tran, AttendanceActivity2.this);
                    viewHolder.deviceTab.setSelected(true);
                } else {
                    detachFragment(tran, ruleFragment);
                    detachFragment(tran, statisticsFragment);
                    detachFragment(tran, deviceFragment);
                    tran.attach(mainFragment);
                    ResourceUtil.commitTransaction(tran, AttendanceActivity2.this);
                    viewHolder.punchTab.setSelected(true);
                }
            }
        }
    }

    public AttendanceTimePickerView getTimePickerView() {
        return viewHolder.timePickerView;
    }

    /**
     * Marks the attendance conversation read when the launch parameters ask for it. Any Throwable
     * is logged instead of thrown, which also covers a NullPointerException if the lookup yields
     * null, so a failed lookup cannot stop onCreate.
     */
    private void clearUnreadMessages() {
        try {
            if (param.clearUnread) {
                // 清空考勤会话的未读消息
                IMsg.get().markRead(IConversation.get().getConversationItemByRemoteId(10011L).getId());
            }
        } catch (Throwable throwable) {
            Logger.error(TAG, "onCreate clear unread ", throwable);
        }
    }

    /**
     * An intent without parameters yields a default parameter object, so param is never null after
     * this.
     */
    private void readParam() {
        param = AttendanceActivity2_Param.fromIntent(getIntent());
        if (param == null) {
            param = new AttendanceActivity2_Param();
        }
    }

    /**
     * Centres the bubble indicator under the statistics tab. Its left offset is the tab's centre
     * minus half the indicator width: a tab spanning 100 to 300 with a 40-pixel indicator gives
     * 200 - 20 = 180. It is only done while the tab is visible, since a hidden tab has no useful
     * bounds.
     */
    private void updateTabIndicator() {
        if (viewHolder.statisticsTab != null) {
            if (viewHolder.statisticsTab.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                viewHolder.statisticsTab.getGlobalVisibleRect(rect);
                int width = (rect.right - rect.left) / 2 + rect.left - ResourceUtil.getDimensionPixelSize(R.dimen.avt_statistics_tab_indicator_width) / 2;
                viewHolder.statisticsBubble.setTranslationX(width);
            }
        }
    }

    /**
     * Passes the date on only when the statistics fragment is of the type that takes one;
     * otherwise nothing happens.
     */
    private void setStatisticsTime(int year, int month, int day) {
        if (statisticsFragment != null) {
            if (statisticsFragment instanceof AttendanceStatisticsFragment3) {
                ((AttendanceStatisticsFragment3) statisticsFragment).onDateChanged(year, month, day);
            }
        }
    }

    /**
     * The eighth tap flips the stored debug flag, shows a toast naming the new state and resets
     * the count, so taps 9 to 16 flip it back.
     */
    private void toggleDebugFlagOnTaps() {
        debugTapCount += 1;
        if (debugTapCount >= 8) {
            boolean isSet = !ConfigFactory.isDebugFlag();
            ConfigFactory.setDebugFlag(isSet);
            ToastUtil.show(isSet ? ResourceUtil.getString(R.string.avt_debug_hint_set) : ResourceUtil.getString(R.string.avt_debug_hint_cancel), 0);
            debugTapCount = 0;
        }
    }

    /**
     * Forwards the sub-page index to the rule fragment's listener; does nothing while the rule
     * fragment or its listener is missing.
     */
    protected void setRuleSubPage(int index) {
        if (ruleFragment != null) {
            if (ruleFragment.getRuleTabListener() != null) {
                ruleFragment.getRuleTabListener().setRuleSubPage(index);
            }
        }
    }

    /**
     * Stores the mode and refreshes both the tab bar and the top bar. Swipe-back is turned off
     * only when the mode is PAGE_MODE_NORATIONAL and the main fragment holds at least two
     * fragments; in every other case it is turned back on.
     */
    public void setPageMode(int mode) {
        pageState.pageMode = mode;
        viewHolder.updateTabVisibility();
        viewHolder.updateTopBar();
        if (mainFragment != null && mainFragment.getFragmentCount() >= 2) {
            if (mode == PAGE_MODE_NORATIONAL) {
                setSwipeBackEnabled(false);
            } else {
                setSwipeBackEnabled(true);
            }
        } else {
            setSwipeBackEnabled(true);
        }
    }

    /**
     * Lets the rule fragment report which sub-page it shows so the top-bar buttons follow it.
     */
    public void setRulePageIndex(RulePageIndex index) {
        this.rulePageIndex = index;
        viewHolder.updateTopBar();
    }

    protected void resetRuleSubPage() {
        setRuleSubPage(0);
    }

    /**
     * The bubble is only requested when from is 7 or the launch parameters ask for it;
     * updateStatisticsBubble still limits it to one showing.
     */
    public void showStatisticsBubble() {
        if (param.from == 7 || param.showStatisticsBubble) {
            pageState.showStatisticsBubble = true;
            viewHolder.updateStatisticsBubble();
        }
    }

    /**
     * Called with the month the statistics fragment displays, so the top-bar title follows it.
     */
    public void setStatisticsYearMonth(int year, int month) {
        pageState.statisticsMonth = month;
        pageState.statisticsYear = year;
        viewHolder.updateTopBar();
    }

    /**
     * In the same state that disables swipe-back, each work fragment's map view is hidden before
     * the activity finishes. A failure on one fragment is logged and does not stop the others or
     * the finish.
     */
    @Override
    public void finish() {
        if (mainFragment != null && mainFragment.getFragmentCount() >= 2 && pageState.pageMode == AttendanceActivity2.PAGE_MODE_NORATIONAL
                && mainFragment.getWorkFragments() != null) {

            List<AttendanceFragment> lists = mainFragment.getWorkFragments();
            for (AttendanceFragment fragment : lists) {
                try {
                    fragment.hideMapView();
                } catch (Throwable e) {
                    Logger.warn(TAG, "AttendanceActivity2.finish", e);
                }
            }
        }
        super.finish();
    }

    /**
     * Only a RESULT_OK reply to request code 2, the settings page, is singled out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (mainFragment != null) {
            }
        }
    }

    /**
     * Rule edit rights decide whether the settings tab shows the search and add buttons, so the
     * top bar is redrawn at once.
     */
    public void setRuleEditable(boolean isEditable) {
        pageState.ruleEditable = isEditable;
        viewHolder.updateTopBar();
    }

    /**
     * Value of param.from for a launch from a push notification; it changes the entry report and
     * the back button on the punch tab.
     */
    private static final int FROM_PUSH = 1;

    /**
     * Tab indices stored in pageState.currentTab and passed to showFragment; updateTopBar and the
     * click handlers switch on them.
     */
    public static final int TAB_PUNCH = 0;
    public static final int TAB_STATISTICS = 1;
    public static final int TAB_SETTING = 2;
    public static final int TAB_DEVICE = 3;

    /**
     * Values of pageState.pageMode; PAGE_MODE_NORATIONAL is the one that changes swipe-back and
     * finish.
     */
    public static final int PAGE_MODE_NORMAL = 1;
    public static final int PAGE_MODE_NORATIONAL = 2;

    /**
     * The tab bar only has final bounds once the window has focus, so the bubble is positioned
     * here rather than in onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateTabIndicator();
    }

    /**
     * Releases the attendance manager, clears the first-guide and invite-guide flags, stops event
     * delivery, and drops any outside check-in location the user picked. Errors from that last
     * step are ignored so the superclass teardown still runs.
     */
    @Override
    public void onDestroy() {
        AttendanceManager.getInstance().release();
        Attendances.setIsFirstGuideLaunchedActivity(false);
        Attendances.prefs.setNeedShowInviteGuider(false);
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
        try {
            AttendanceService.getService().clearOutsideCheckinLocationByUserSelect();
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each return to the page, not only the first start, counts as an entry.
        super.onResume();

        SS.reportEvent(78502376, "attendance_checkin_enter", 1);
    }

    /**
     * An event of type 3 on the attendance topic tells the main fragment that rules changed; every
     * other event is left to the superclass.
     */
    @Override
    public void onTPFEvent(final String topic, int type, int errCode, final int orgId, Object params) {
        super.onTPFEvent(topic, type, errCode, orgId, params);
        if (topic.equals("event_topic_attendance")
                && type == 3) {
            mainFragment.markRuleChanged();
        }
    }
}
