/*
 * Drives a date-range picker and a member picker on top of a local H5 page, and hands the results
 * to subclasses through abstract callbacks. bindView looks up the views. initData resets the range
 * so it starts yesterday with no end, loads the system config and creates empty selection lists.
 * initView wires the calendar. Both initData and initView touch views found by bindView, so
 * bindView has to run first. The start and end tabs switch selectionMode and narrow the selectable
 * days, and day clicks write mStartTime or mEndTime. Confirm validates the span, copies it into
 * the saved fields and calls onRangeConfirmed, while restoreSelection reopens the panel from that
 * saved range.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonLocalH5Activity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.CalendarAdapter;
import unnamed.CalendarDay;
import unnamed.CalendarUtil;
import unnamed.DateFormatter;
import unnamed.TpfEventListener;
import unnamed.MonthHeightAnimation;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.TimeFormatter;

public abstract class CustomerServiceBehaviorDataAnalysisBaseActivity extends CommonLocalH5Activity implements View.OnClickListener {
    /**
     * Topic list that the network listener is registered under in initData (only when
     * needsNetworkListener is true) and unregistered from in onDestroy.
     */
    private static final String[] networkTopics = new String[] { "topic_network_change" };
    private MonthHeightAnimation monthHeightAnimator;
    /**
     * Calendar height in pixels, shared by three writers: the first-layout listener, the height
     * animation's callback, and animateCalendarHeight, which reads it as the animation's starting
     * height.
     */
    int monthHeight = 0;

    private ViewGroup contentContainer;
    private View rangePanel;
    private View calendarContainer;
    private CalendarScrollView calendarView;
    private TextView confirmButton;
    private View cancelButton;
    private CalendarAdapter calendarAdapter;
    private View startTab;
    private ConfigurableTextView startTabTitle;
    private ConfigurableTextView startDateText;
    private View endTab;
    private ConfigurableTextView endTabTitle;
    private ConfigurableTextView endDateText;
    /**
     * Cleared after the first layout pass so the container height is forced only once.
     */
    boolean firstLayout = true;
    /**
     * 1 means a day click sets the start and 2 means it sets the end; any other value makes day
     * clicks do nothing, and hidePanel puts it back to 1.
     */
    public int selectionMode = 1;
    /**
     * Last confirmed range in milliseconds; restoreSelection brings it back only when both values
     * are above zero.
     */
    public long savedStartTime = 0;
    public long savedEndTime = 0;
    public WwAllconfig.systemconfig systemConfig;
    /**
     * Replaced as whole lists by selectMembers, never appended to; initData creates them empty,
     * and both selectMembers and getSelectedSummary iterate them.
     */
    protected List<IContactItem> selectedUsers;
    protected List<IContactItem> selectedDepartments;

    /**
     * Working selection in milliseconds; an end of 0 means no end has been picked, which
     * isValidRange rejects.
     */
    public long mStartTime = 0;
    public long mEndTime = 0;

    public CustomerServiceBehaviorDataAnalysisBaseActivity() {
        mStartTime = 0L;
        mEndTime = 0L;
        savedStartTime = 0L;
        savedEndTime = 0L;
    }

    /**
     * Ignores the event arguments and reports only the current connectivity, read at the moment
     * the event arrives.
     */
    private final TpfEventListener networkListener = new TpfEventListener() {
        public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
            CustomerServiceBehaviorDataAnalysisBaseActivity.this.onNetworkChanged(NetworkUtil.isNetworkConnected());
        }
    };

    /**
     * Applies the same invalid-date bounds to both the scroll view and the adapter, because each
     * keeps its own copy; here the only bound is an end at now minus one day, so today is not
     * selectable while shouldLimitRange is true.
     */
    private void initCalendar() {
        calendarAdapter = new CalendarAdapter(this);
        calendarAdapter.setIsWeekendDiffentColor(false);
        calendarAdapter.setIsTodayHighLight(false);
        calendarView.setAdapter(calendarAdapter);

        calendarView.setEnableInVaildSelectDate(shouldLimitRange());
        calendarView.setInVaildEndTimeStamp(getMillisDaysAgo(1));

        calendarAdapter.setType(1);
        calendarAdapter.setOnItemClickListener(calendarView);

        calendarAdapter.setEnableInVaildSelectDate(shouldLimitRange());
        calendarAdapter.setInVaildEndTimeStamp(getMillisDaysAgo(1));

        calendarView.setDateActionListener(new CalendarScrollView.DateActionListener() {
            public void onDayClick(int year, int month, CalendarDay day, View view) {
                // Automatic selection is turned off further down, so the clicked day is marked
                // here before the timestamp is stored.
                CustomerServiceBehaviorDataAnalysisBaseActivity.this.calendarAdapter.selectDate(year, month, day.getDay());
                long ts = DateFormatter.getMillis(year, month, day.getDay());

                if (CustomerServiceBehaviorDataAnalysisBaseActivity.this.selectionMode == 1) {
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.mStartTime = ts;
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.updateDateText(ts, 1);
                } else if (CustomerServiceBehaviorDataAnalysisBaseActivity.this.selectionMode == 2) {
                    // 86,399,000 ms is one day less one second, so the end lands 23:59:59 after
                    // the clicked day's timestamp, which makes the whole end day part of the
                    // range.
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.mEndTime = (ts + 86399000L);
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.updateDateText(ts, 2);
                }
            }

            public void onDayViewClick(CalendarDay day, View view) {
            }

            public void onDayLongClick(int year, int month, CalendarDay day, View view) {
            }

            public void onMonthChange(int year, int month) {
                // Each month can have a different number of week rows, so the container height is
                // animated to the new month's height.
                CustomerServiceBehaviorDataAnalysisBaseActivity.this.animateCalendarHeight();
            }
        });
        this.calendarView.setSeletedDayChangeAuto(false);
        this.calendarView.setInvalidDateClickListener(new CalendarScrollView.InvalidDateClickListener() {
            public void onInvalidDateClick(long time) {
                if (CustomerServiceBehaviorDataAnalysisBaseActivity.this.selectionMode == 1) {
                    // In start mode every blocked day gets the message formatted with the data
                    // interval in days, for example 60.
                    ToastUtil.showToast(ResourceUtil.getString(2131826202, new Object[] { Integer.valueOf(CustomerServiceBehaviorDataAnalysisBaseActivity.this.getDataInterval()) }), 0);
                } else if (time < CustomerServiceBehaviorDataAnalysisBaseActivity.this.mStartTime) {
                    ToastUtil.showToast(ResourceUtil.getString(2131826201), 0);
                } else if ((time >= CustomerServiceBehaviorDataAnalysisBaseActivity.this.getMillisDaysAgo(180)) && (time < TimeFormatter.currentMillis())) {
                    ToastUtil.showToast(ResourceUtil.getString(2131826203), 0);
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131826202, new Object[] { Integer.valueOf(CustomerServiceBehaviorDataAnalysisBaseActivity.this.getDataInterval()) }), 0);
                }
            }
        });
        this.calendarContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Records the current month's height on the first layout pass; after 200 ms the
                // container is set to whatever monthHeight holds at that point.
                int adjustHeight = CustomerServiceBehaviorDataAnalysisBaseActivity.this.calendarView.getCurrentMonthHeight();
                CustomerServiceBehaviorDataAnalysisBaseActivity.this.monthHeight = adjustHeight;

                if (CustomerServiceBehaviorDataAnalysisBaseActivity.this.firstLayout) {
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.calendarContainer.postDelayed(new Runnable() {
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = CustomerServiceBehaviorDataAnalysisBaseActivity.this.calendarContainer.getLayoutParams();
                            layoutParams.height = CustomerServiceBehaviorDataAnalysisBaseActivity.this.monthHeight;
                            CustomerServiceBehaviorDataAnalysisBaseActivity.this.calendarContainer.setLayoutParams(layoutParams);
                        }
                    }, 200L);
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.firstLayout = false;
                    // Removed after the first call, so later layout passes never reset the height
                    // that the animation controls.
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.calendarContainer.removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    /**
     * limitEndRange must run before the mode switch so the end window is built from the current
     * mStartTime. The refresh is delayed 500 ms, matching restoreSelection.
     */
    private void selectEndDate() {
        if (shouldLimitRange()) {
            limitEndRange();
        }

        highlightEndTab();
        selectionMode = 2;
        scrollCalendarTo(mEndTime);

        ThreadUtil.postDelayed(new Runnable() {
            public void run() {
                CustomerServiceBehaviorDataAnalysisBaseActivity.this.calendarView.refreshView();
            }
        }, 500L);
    }

    private void limitEndRange() {
        // 60*60*24*29 = 2,505,600 fits in an int before the multiply by 1000L. For a start 10 days
        // ago, start plus 29 days is in the future, so the end limit stays at yesterday. For a
        // start 60 days ago it becomes 31 days ago.
        long startPlus29Days = mStartTime + 60*60*24 * 29 * 1000L;
        long endLimit = getMillisDaysAgo(1);

        if (startPlus29Days < endLimit) {
            endLimit = startPlus29Days;
        }
        this.calendarView.setInVaildStartTimeStamp(this.mStartTime);
        this.calendarAdapter.setInVaildStartTimeStamp(this.mStartTime);
        this.calendarView.setInVaildEndTimeStamp(endLimit);
        this.calendarAdapter.setInVaildEndTimeStamp(endLimit);
        this.calendarAdapter.refreshValidRange();
        this.calendarAdapter.notifyDataSetChanged();
    }

    private void limitStartRange() {
        // Start days are allowed from getDataInterval days ago through yesterday; with the default
        // 60, that is the window from 60 days ago to 1 day ago.
        this.calendarView.setInVaildStartTimeStamp(getMillisDaysAgo(getDataInterval()));
        this.calendarAdapter.setInVaildStartTimeStamp(getMillisDaysAgo(getDataInterval()));
        this.calendarView.setInVaildEndTimeStamp(getMillisDaysAgo(1));
        this.calendarAdapter.setInVaildEndTimeStamp(getMillisDaysAgo(1));
        this.calendarAdapter.refreshValidRange();
        this.calendarAdapter.notifyDataSetChanged();
    }

    private void highlightStartTab() {
        this.startTabTitle.setTextColor(Color.parseColor("#2F7DCD"));
        this.startDateText.setTextColor(Color.parseColor("#2F7DCD"));
        this.endTabTitle.setTextColor(Color.parseColor("#3E3E3E"));
        this.endDateText.setTextColor(Color.parseColor("#3E3E3E"));
    }

    private void highlightEndTab() {
        this.startTabTitle.setTextColor(Color.parseColor("#3E3E3E"));
        this.startDateText.setTextColor(Color.parseColor("#3E3E3E"));
        this.endTabTitle.setTextColor(Color.parseColor("#2F7DCD"));
        this.endDateText.setTextColor(Color.parseColor("#2F7DCD"));
    }

    /**
     * The animator is built once and reused. Its callback keeps monthHeight current during each
     * frame, so the next month change animates from the height actually shown.
     */
    private void animateCalendarHeight() {
        if (monthHeightAnimator == null) {
            monthHeightAnimator = new MonthHeightAnimation(calendarContainer, new MonthHeightAnimation.HeightListener() {
                public void onHeightChanged(int height) {
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.monthHeight = height;
                }
            });
        }
        monthHeightAnimator.setDuration(300L);
        monthHeightAnimator.setRange(monthHeight, calendarView.getCurrentMonthHeight());
        calendarView.startAnimation(monthHeightAnimator);
    }

    /**
     * Sets the calendar's month offset to the number of months between the given day and now. Any
     * exception is swallowed and leaves the offset unchanged.
     */
    private void scrollToMonth(long millis) {
        try {
            int[] yearMonthDay = DateFormatter.splitYearMonthDay(millis);
            if (yearMonthDay.length > 2) {
                // splitYearMonthDay gives a month that is one higher than GregorianCalendar's
                // zero-based month, hence the minus one.
                Calendar startDate = new GregorianCalendar(yearMonthDay[0], yearMonthDay[1] - 1, yearMonthDay[2]);

                int monthOffset = CalendarUtil.monthsBetween(startDate, Calendar.getInstance());
                this.calendarView.setMonthOffset(monthOffset);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public String getHtmlAssetPath() {
        return "";
    }

    protected void hideContainer() {
        ViewUtils.gone(this.contentContainer);
    }

    /**
     * The start becomes the start of the day 24 hours before now. The end is cleared.
     */
    protected void resetDateRange() {
        long yesterday = getMillisDaysAgo(1);
        int[] splitData = DateFormatter.splitYearMonthDay(yesterday);
        // Falls back to the raw timestamp 24 hours back when the date cannot be split into year,
        // month and day.
        this.mStartTime = splitData.length > 2 ? DateFormatter.getMillis(splitData[0], splitData[1], splitData[2]) : yesterday;
        this.mEndTime = 0L;
    }

    /**
     * Hook for subclasses; returning false leaves the initial end bound from initCalendar in place
     * and skips every later start/end window narrowing.
     */
    protected boolean shouldLimitRange() {
        return true;
    }

    protected boolean shouldScrollToStart() {
        return true;
    }

    abstract protected void onRangeConfirmed(long startMs, long endMs);

    /**
     * Without a confirmed range (either saved value is 0), the current working values are shown
     * instead. The start tab is always the active one after this, and the calendar refresh is
     * delayed by 500 ms.
     */
    protected void restoreSelection() {
        if ((this.savedStartTime > 0L) && (this.savedEndTime > 0L)) {
            this.mStartTime = this.savedStartTime;
            this.mEndTime = this.savedEndTime;
        }

        updateDateText(this.mStartTime, 1);
        updateDateText(this.mEndTime, 2);
        this.rangePanel.setVisibility(View.VISIBLE);
        if (shouldLimitRange()) {
            limitStartRange();
        }
        scrollCalendarTo(this.mStartTime);
        if (shouldScrollToStart()) {
            scrollToMonth(this.mStartTime);
        }
        highlightStartTab();
        ThreadUtil.postDelayed(new Runnable() {
            public void run() {
                CustomerServiceBehaviorDataAnalysisBaseActivity.this.calendarView.refreshView();
            }
        }, 500L);
    }

    abstract protected void onCancel();

    protected void hidePanel() {
        // Resetting the mode makes the next time the panel opens begin on the start tab.
        selectionMode = 1;
        rangePanel.setVisibility(View.GONE);
    }

    protected void initContainer(ViewGroup container) {
    }

    protected String getSelectTitle() {
        return ResourceUtil.getString(2131826199);
    }

    protected abstract void onMembersSelected(List<? extends IContactItem> members, List<? extends IContactItem> curDepartments, List<Long> userIds, List<Long> departmentIds);

    protected void selectMembers() {
        CommonSelectFragment_CommonSelectParams params = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, new SelectFactoryConstant.SelectCallback() {
            public void onSelectReulst(Activity activity, boolean cancel,
                                       IContactItem[] result) {
                if (!cancel) {
                    List<IContactItem> users = new ArrayList<>();
                    List<IContactItem> departments = new ArrayList<>();
                    List<Long> userIds = new ArrayList<>();
                    List<Long> departmentIds = new ArrayList<>();

                    // Type 1 items become users and type 2 items become departments; items of any
                    // other type are dropped.
                    for (IContactItem item : result) {
                        if (item.getType() == 1) {
                            users.add(item);
                            userIds.add(item.getItemId());
                        } else if (item.getType() == 2) {
                            departmentIds.add(item.getItemId());
                            departments.add(item);
                        }
                    }

                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.selectedUsers = users;
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.selectedDepartments = departments;
                    CustomerServiceBehaviorDataAnalysisBaseActivity.this.onMembersSelected(users, departments, userIds, departmentIds);
                }
            }
        });

        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.multiSelect = true;
        params.showAllSelectBtnForce = true;
        params.title = getSelectTitle();
        params.showAllSelectBtn = true;
        params.forAttendance = true;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();

        params.departmentCanBeSelected = true;
        params.selectDepartmentChildren = 2;

        List<IContactItem> initDataList = new ArrayList<>();
        // Requires initData to have run, because addAll on a null list throws
        // NullPointerException. Users are placed before departments in the preselection.
        initDataList.addAll(this.selectedUsers);
        initDataList.addAll(this.selectedDepartments);

        params.initData = initDataList.toArray(new IContactItem[initDataList.size()]);

        WwCustomer.ServiceGroupData groupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        Intent intent = IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, params, 1, groupData);

        ResourceUtil.startActivity(this, intent);
    }

    /**
     * With nothing selected, an enterprise admin gets a fixed resource string and anyone else gets
     * the default owner-admin group's name. Otherwise names are joined with commas and no spaces,
     * departments first: one department A and users B and C give "A,B,C".
     */
    protected String getSelectedSummary() {
        int usersCount = ResourceUtil.sizeOf(this.selectedUsers);
        int departmentsCount = ResourceUtil.sizeOf(this.selectedDepartments);
        String text;

        if ((usersCount <= 0) && (departmentsCount <= 0)) {
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                text = ResourceUtil.getString(2131824819);
            } else {
                WwCustomer.ServiceGroupData groupData = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
                text = groupData.groupName;
            }
        } else {
            StringBuilder sBuilder = new StringBuilder();

            for (IContactItem item : this.selectedDepartments) {
                if (sBuilder.length() > 0) {
                    sBuilder.append(",");
                }
                sBuilder.append(IContact.get().getDepartmentDisplayName(item.getDepartment()));
            }
            for (IContactItem item : this.selectedUsers) {
                if (sBuilder.length() > 0) {
                    sBuilder.append(",");
                }
                sBuilder.append(item.getUser().getDisplayName());
            }
            text = sBuilder.toString();
        }
        return text;
    }

    /**
     * Returns the strings "true" or "false" rather than a boolean.
     */
    protected String getSelectedFlagText() {
        int countUsers = ResourceUtil.sizeOf(this.selectedUsers);
        int countDepartments = ResourceUtil.sizeOf(this.selectedDepartments);
        String res;

        if ((countUsers <= 0) && (countDepartments <= 0)) {
            res = "false";
        } else {
            res = "true";
        }
        return res;
    }

    /**
     * The multiply is done in long, so large day counts do not overflow; days = 1 gives now minus
     * 86,400,000 ms.
     */
    protected long getMillisDaysAgo(int days) {
        long mNow = TimeFormatter.currentMillis(); // 时间戳
        long mDays = 60L * 60 * 24 * days * 1000L;
        return mNow - mDays;
    }

    @Override
    public int baseContentLayout() {
        return 2131492999;
    }

    @Override
    public void bindView() {
        super.bindView();
        contentContainer = findViewById(R.id.contentContainer);
        // The content container is optional in the layout, and initContainer is only called when
        // it exists.
        if (contentContainer != null) {
            initContainer(contentContainer);
        }
        startTab = findViewById(R.id.start_tab);
        startTab.setOnClickListener(this);
        startTabTitle = findViewById(R.id.start_tab_title);
        startDateText = findViewById(R.id.start_date_text);
        endTab = findViewById(R.id.end_tab);
        endTab.setOnClickListener(this);
        endTabTitle = findViewById(R.id.end_tab_title);
        endDateText = findViewById(R.id.end_date_text);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        rangePanel = findViewById(R.id.range_panel);
        calendarView = findViewById(R.id.calendar);
        calendarContainer = findViewById(R.id.calendar_container);
    }

    protected boolean needsNetworkListener() {
        return false;
    }

    /**
     * Takes seconds. A span of 30*24*60*60 = 2,592,000 or more is refused. For example, a start at
     * midnight on day 1 and an end clicked on day 30 give 29 days + 86,399 s = 2,591,999, which
     * passes, while an end on day 31 fails.
     */
    protected boolean isValidRange(int startSec, int endSec) {
        boolean valid = true;
        if (endSec == 0) {
            ToastUtil.showToast(ResourceUtil.getString(2131826205), 0);
            valid = false;
        } else if (startSec > endSec) {
            ToastUtil.showToast(ResourceUtil.getString(2131834216), 0);
            valid = false;
        } else if (endSec - startSec >= 30*24*60*60) {
            ToastUtil.showToast(ResourceUtil.getString(2131826203), 0);
            valid = false;
        }
        return valid;
    }

    /**
     * Only marks the day as selected in the adapter and redraws it; it does not change the month
     * offset. Nothing happens if the timestamp cannot be split.
     */
    public void scrollCalendarTo(long millis) {
        int[] splitData = DateFormatter.splitYearMonthDay(millis);
        if (splitData.length > 2) {
            calendarAdapter.selectDate(splitData[0], splitData[1], splitData[2]);
            calendarAdapter.notifyDataSetChanged();
        }
    }

    protected void onNetworkChanged(boolean isNetworkConnected) {
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // highlightStartTab below writes to the tab text views, so bindView must already have run.
        resetDateRange();
        ISetting.get().prepareSystemConfig();
        this.systemConfig = ISetting.get().getSystemconfig_Proxy();
        this.selectedUsers = new ArrayList<>();
        this.selectedDepartments = new ArrayList<>();
        highlightStartTab();
        if (needsNetworkListener()) {
            ResourceUtil.getEventManager().registerListener(networkListener, networkTopics);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initCalendar();
    }

    @Override
    public String logTag() {
        return "CustomerServiceBehaviorDataAnalysisBaseActivity";
    }

    /**
     * Defaults to 60 days. Only the first option whose key is "behavior_data_interval" counts: a
     * numeric value is parsed, and anything else keeps 60.
     */
    private int getDataInterval() {
        int result = 60;
        if ((this.systemConfig != null) && (this.systemConfig.options != null) && (this.systemConfig.options.length > 0)) {
            for (Corpinfo.config_option option : this.systemConfig.options) {
                if ((option != null) && (StringUtil.equals(option.key, "behavior_data_interval"))) {
                    Logger.debug(this.TAG, new Object[] { "getBoolValueFromSystemConfigOptions ", "behavior_data_interval", option.value });
                    if(StringUtil.isNumeric(option.value)) {
                        result = Integer.valueOf(option.value);
                        break;
                    } else {
                        result = 60;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * flag 1 writes the start text and any other flag writes the end text. A time of 0 shows a
     * placeholder. If the date cannot be split, the text is left unchanged.
     */
    public void updateDateText(long timeLong, int flag) {
        if (timeLong == 0L) {
            int stringID = 2131826204;
            if (flag == 1) {
                this.startDateText.setText(ResourceUtil.getString(stringID));
            } else {
                this.endDateText.setText(ResourceUtil.getString(stringID));
            }
        } else {
            int[] splitData = DateFormatter.splitYearMonthDay(timeLong);
            if (splitData.length > 2) {
                int stringID = 2131823097;
                if (flag == 1) {
                    this.startDateText.setText(ResourceUtil.getString(stringID, new Object[] { Integer.valueOf(splitData[0]), Integer.valueOf(splitData[1]), Integer.valueOf(splitData[2]) }));
                } else {
                    this.endDateText.setText(ResourceUtil.getString(stringID, new Object[] { Integer.valueOf(splitData[0]), Integer.valueOf(splitData[1]), Integer.valueOf(splitData[2]) }));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start_tab) {
            if (shouldLimitRange()) {
                this.limitStartRange();
            }
            this.highlightStartTab();
            selectionMode = 1;
            this.scrollCalendarTo(this.mStartTime);

        } else if (id == R.id.end_tab) {
            // 结束时间选择
            this.selectEndDate();

        } else if (id == R.id.confirm_button) {
            // 点击“确定”按钮

            // 验证有效性
            int startIntTime = (int)(this.mStartTime / 1000L);
            // Milliseconds are reduced to seconds with an int cast before the span check.
            int endIntTime = (int)(this.mEndTime / 1000L);

            if(!this.isValidRange(startIntTime, endIntTime)) {
                return;
            }

            // The range is saved before the panel closes and the callback runs, so
            // restoreSelection can bring this range back later.
            this.savedStartTime = this.mStartTime;
            this.savedEndTime = this.mEndTime;
            this.hidePanel();
            onRangeConfirmed(this.mStartTime, this.mEndTime);

        } else if (id == R.id.cancel_button) {
            // 点击“取消”按钮

            hidePanel();
            // Nothing is saved on cancel, so the next restoreSelection reverts the working range
            // to the last confirmed one whenever one exists.
            onCancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters even when the listener was never registered.
        ResourceUtil.getEventManager().unregisterListener(networkListener, networkTopics);
    }
}
