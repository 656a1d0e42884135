/*
 * Shows, for one work-log reporting rule passed in through the intent, who did and did not report
 * within a time window: it requests both lists, resolves the users, and draws their counts in a
 * ring chart above two switchable lists. The date filter sets startTime/endTime in epoch seconds,
 * either from preset action-sheet items or from a day, range, week or month picker that the
 * confirm button applies. The reporter filter puts the chosen department and user ids into
 * queryFilter. Both filters end in loadReporterList, which sends queryFilter with this activity as
 * callback; onResult passes the response to handleReporterList, which redraws the summary and
 * lists.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.ScrollLinearLayoutManager;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.attendance.view.AttendanceRingChartView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.IGetJournalReporterListCallBack;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.CollectionUtil;
import unnamed.TabItemView;
import unnamed.DialogUtil;
import unnamed.TimeFormatter;
import unnamed.LocaleUtil2;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ActionSheetBuilder;
import unnamed.PickerAdapter;
import unnamed.ListPopupDialog;
import unnamed.ReporterListAdapter;
import unnamed.TemplateManager;
import unnamed.UserInfo;
import unnamed.UserInfo.DepartmentLoadCallback;

public class LogReportDetailActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, IGetJournalReporterListCallBack {
    /**
     * Layout inflated in initLayout; every SuperActivity.findViewById lookup in bindView searches
     * under this view, so initLayout has to run first.
     */
    private View root;
    private EmptyViewStub mEmptyView;
    private List<User> reportedUsers;
    private List<User> unreportedUsers;
    private TopBarView topBarView;
    private View summaryContainer;

    /**
     * Current reporter selection, handed back to the contact picker so it opens with the earlier
     * choices; it is replaced only when the picker returns a non-empty result.
     */
    private IContactItem[] selectedContactItems;
    /**
     * Department and user ids that fillQueryFilter copies into every request; both start as empty
     * arrays and are rebuilt in openDepartmentSelect.
     */
    private long[] selectedDepartIds = new long[0];
    private long[] selectedUserIds = new long[0];
    /**
     * Rule period: 2 selects the daily branches, 3 the weekly ones, and any other value the
     * monthly ones in updateDateTitle and onClick (showDateOptions shows nothing for values other
     * than 2, 3 and 4). It is overwritten from the intent's situationItem and from rule-change
     * events.
     */
    private int ruleType = 2;
    /**
     * Passed to both adapters: 0 after a single-day or preset choice, 1 after a confirmed day
     * range.
     */
    private int displayMode = 0;
    private TextView tips;

    /**
     * Set from the intent; when true, initView shows the empty view and returns before any list,
     * filter or request is set up.
     */
    private boolean showEmptyState;
    /**
     * Both flags come from bits of situationItem.flag (0x1 and 0x2); showPreviousPeriod chooses
     * the default period label and times when no window was passed in.
     */
    private boolean showCurrentPeriod;
    private boolean showPreviousPeriod;
    /**
     * 第一个筛选控件:
     * 选项 [日期, 汇报人]
     */
    private SwitchTab categoryTab;
    private TextView dateText;
    private TextView reporterText;

    /**
     * 第二个筛选控件
     * 选项 [已写汇报, 未写汇报]
     */
    private SwitchTab dateTab;
    private TextView startModeText;
    private TextView endModeText;
    private View dailyTabBackground;
    private View dateTabBackground;

    private DatePicker datePicker;
    private NumberPicker weekPicker;
    private TextView confirmButton;
    private View singleDayPanel;
    private View datePanel;
    private View rangePanel;
    private View rangeStartSelector;
    private View rangeEndSelector;
    private TextView rangeStartText;
    private TextView rangeEndText;
    private TextView rangeStartLabel;
    private TextView rangeEndLabel;
    /**
     * These two flags tell confirmDaySelection which picker panel's values to read; action-sheet
     * items set them and confirmDaySelection clears both at its end.
     */
    private boolean singleDayMode;
    private boolean rangeMode;
    private boolean initialFlag = true;
    private View weekPickerPanel;
    /**
     * Month fields in these holders are 0-based, as DatePicker and Calendar give them. currentDate
     * is the last single day; rangeStart/rangeEnd hold the last confirmed range;
     * pickedStart/pickedEnd hold the range being edited and are copied to rangeStart/rangeEnd on
     * confirm or reset from them on cancel.
     */
    private DateSelection currentDate = new DateSelection();
    private DateSelection rangeStart = new DateSelection();
    private DateSelection rangeEnd = new DateSelection();
    private DateSelection pickedStart = new DateSelection();
    private DateSelection pickedEnd = new DateSelection();
    private ListPopupDialog optionDialog;
    /**
     * Set just before an item click dismisses the dialog, so the dismiss listener can tell an item
     * pick apart from a dismissal by touching outside.
     */
    private boolean optionPicked;
    private TextView listHintText;
    /**
     * Which list is on screen; refreshLists reads it to decide whether the empty-list hint is
     * shown.
     */
    private boolean isReportedTab = true;
    private DatePicker.OnDateChangedListener dateChangedListener;
    /**
     * Query window in epoch seconds, with an inclusive end. When both are 0, updateDateTitle
     * treats the window as the default period; confirmDaySelection sets both to 0 when today is
     * picked.
     */
    private int startTime;
    private int endTime;
    private WwJournal.WorkLogSituationResultItem situationItem;
    private WwJournal.GetWorkLogReporterListResp lastReporterListResp;
    /**
     * True when the intent supplied a start or end time; fillQueryFilter sends it as isfromcard,
     * and loadReporterList and updateData clear it, so only the first request carries true.
     */
    private boolean isFromCard;
    /**
     * Stays true until a full department load reports ret 0, so each reporter selection retries
     * the load until one succeeds.
     */
    private boolean needLoadFullDepartment;
    /**
     * Statistic event names queued by filter changes; reportStatEvents sends and clears them once
     * a list response succeeds.
     */
    private List<String> statEvents;

    private ReporterListAdapter reportedAdapter;
    private ReporterListAdapter unreportedAdapter;
    private View emptyHint;
    private View hintView;
    /**
     * Parallel to the week picker's displayed values: index i is the i-th week counted from the
     * fixed start in buildWeekLabels. It is rebuilt each time the weekly options open and cleared
     * after a week is confirmed.
     */
    private List<WeekRange> weekRanges = new ArrayList<>();
    private ConfigurableTextView unreportedCountText;
    private ConfigurableTextView reportedCountText;
    private AttendanceRingChartView ringChart;

    private RecyclerView listView;
    private List<WwJournal.WorkLogReporterItem> reportedItems, unreportedItems;
    /**
     * One request object is reused for every list query and for the Excel export, so the export
     * uses whatever filter was filled last.
     */
    private WwJournal.WorkLogReporterResultFlter queryFilter = new WwJournal.WorkLogReporterResultFlter();
    private View emptyStateView;
    private String topTitle;

    /**
     * Prepares the contact selection holder, and asks for a full department load before the first
     * reporter selection.
     */
    public LogReportDetailActivity() {
        selectedContactItems = IContact.get().initContactItems(1);
        needLoadFullDepartment = true;
    }

    /**
     * One week offered by the week picker: start and end in milliseconds, with end set to the next
     * week's start minus 1000 ms, plus the label shown in the picker.
     */
    static class WeekRange {
        long start;
        long end;
        String label;
    }

    /**
     * Year, 0-based month and day; callers add 1 to month before passing it to
     * DateFormatter.getTimeInMillis, which takes 1-based months.
     */
    class DateSelection {
        int year;
        int month;
        int day;

        public void setDate(int y, int m, int d) {
            year = y;
            month = m;
            day = d;
        }
    }

    /**
     * Re-initialises the picker with a date and a change listener. Passing null detaches
     * dateChangedListener, so moving the picker in single-day or month mode does not overwrite
     * pickedStart or pickedEnd. The minimum date is set again after each init.
     */
    private void initDatePicker(int y, int m, int d, DatePicker.OnDateChangedListener listener) {
        datePicker.init(y, m, d, listener);
        datePicker.setMinDate(DateFormatter.getTimeInMillis(2016, 1, 1));
    }

    /**
     * Resolves reporter items to User records asynchronously. Null items leave 0 in their slot of
     * userIds. On success the array replaces reportedUsers or unreportedUsers, and the summary and
     * lists are redrawn; on an error or an empty result the previous user list stays. An empty
     * item list returns without a lookup.
     */
    private void loadUsers(List<WwJournal.WorkLogReporterItem> reporterItems, boolean reported) {
        if (CollectionUtil.isEmpty(reporterItems)) {
            return;
        }

        int size = reporterItems.size();
        long[] userIds = new long[size];
        for (int i = 0; i < size; i++) {
            if (reporterItems.get(i) != null) {
                userIds[i] = reporterItems.get(i).vid;
            }
        }
        // The callback fires after this method returns, so handleReporterList's own redraw happens
        // first, with whatever user lists are already stored.
        IUserManager.get().getUserByIdWithScene(userIds, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
                if (errCode != 0 || users == null || users.length < 1) {
                    return;
                }

                if (reported) {
                    reportedUsers = Arrays.asList(users);
                } else {
                    unreportedUsers = Arrays.asList(users);
                }

                for (User user : users) {
                    if (user != null) {
                        user.getNameOrEngName();
                    }
                }

                updateSummary();
                refreshLists();
            }
        });
    }

    /**
     * Swaps in both item lists and starts one user lookup for each. The summary and lists are
     * redrawn right away with the new items and again when each lookup returns, up to three
     * redraws per response.
     */
    private void handleReporterList(WwJournal.GetWorkLogReporterListResp resp) {
        if (resp == null) {
            return;
        }

        reportedItems = Arrays.asList(resp.reportlist);
        loadUsers(reportedItems, true);
        unreportedItems = Arrays.asList(resp.unreportlist);
        loadUsers(unreportedItems, false);

        updateSummary();
        refreshLists();
    }

    /**
     * Compares the two responses by array and filter references and by flag, not by content. It
     * returns true only when last is non-null, has all three fields non-null, and every one of
     * them is the same object as in resp.
     */
    private boolean isSameReporterList(WwJournal.GetWorkLogReporterListResp resp, WwJournal.GetWorkLogReporterListResp last) {
        if (last == null) {
            return false;
        }

        if (last.reportlist != null && last.unreportlist != null && last.flter != null) {
            if (resp.reportlist == last.reportlist
                    && resp.unreportlist == last.unreportlist
                    && resp.flter == last.flter
                    && resp.flag == last.flag) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Reuses one ListPopupDialog across openings and rebinds adapter, title and listener on each
     * call. optionPicked is reset before show; an item click sets it before dismissing, then runs
     * the chosen item's Runnable. Any exception while building or showing is logged and the dialog
     * is not shown.
     */
    private void showOptionDialog(Context context, String title, final ActionSheetBuilder builder) {
        try {
            if (optionDialog == null) {
                optionDialog = new ListPopupDialog(context);
            }

            optionDialog.setCanceledOnTouchOutside(true);
            final PickerAdapter adapter = new PickerAdapter(context);
            AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (optionDialog.isShowing()) {
                        optionPicked = true;
                        optionDialog.dismiss();
                    }
                    builder.runItem(position);
                }
            };
            optionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only a dismissal without a pick (touch outside) reaches this call; a pick
                    // leaves progress handling to the chosen item.
                    if (!optionPicked) {
                        setProgressVisible(true);
                    }
                }
            });
            optionDialog.setTitleText(title);
            adapter.setData(builder.getTitles());
            optionDialog.setAdapter(adapter, listener);
            optionPicked = false;
            optionDialog.show();
        } catch (Exception e) {
            Logger.log("LogReportDetailActivity", new Object[] {e.getMessage()});
        }
    }

    /**
     * Reads the rule item, window and empty-state flag from the intent; absent extras keep the
     * field defaults. A parse failure is printed and stops the remaining reads, so fields read
     * before it keep their values.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        try {
            if (intent.hasExtra("key_result_item")) {
                situationItem = WwJournal.WorkLogSituationResultItem.parseFrom(
                        intent.getByteArrayExtra("key_result_item"));
            }
            if (intent.hasExtra("key_start_time")) {
                startTime = intent.getIntExtra("key_start_time", 0);
            }
            if (intent.hasExtra("key_end_time")) {
                endTime = intent.getIntExtra("key_end_time", 0);
            }
            if (intent.hasExtra("key_show_empty")) {
                showEmptyState = intent.getBooleanExtra("key_show_empty", false);
            }

            if (situationItem != null) {
                // Example: flag 3 sets both flags; flag 2 sets only showPreviousPeriod; flag 0
                // sets neither.
                showCurrentPeriod = (situationItem.flag & 0x1) == 1;
                showPreviousPeriod = (situationItem.flag & 0x2) == 2;
                ruleType = situationItem.ruletype;
                if (situationItem.name != null) {
                    // The name bytes are decoded with the platform default charset and used by
                    // initTopBarView as the title.
                    this.topTitle = new String(situationItem.name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a background load of all department users (retried on later calls until ret is 0),
     * then opens the journal contact picker with the current selection. The picker result is
     * turned into a display label for reporterText, the id arrays and queryFilter, and a new list
     * request.
     */
    private void openDepartmentSelect() {
        if (needLoadFullDepartment) {
            UserInfo.loadAllDepartmentUsers(null, new DepartmentLoadCallback() {
                @Override
                public void onLoaded(int ret) {
                    ToastUtil.debug("Try to get full department users: " + ret);
                    needLoadFullDepartment = ret != 0;
                }
            });
        }

        ISelectFactory.get().openJournalSelect(this, selectedContactItems, new SelectFactoryConstant.SelectCallback() {
            @Override
            public void onSelectReulst(Activity currentActivity, boolean canceled, IContactItem[] changedItems) {
                // A cancel or a null result changes nothing, and no request is sent.
                if (canceled || changedItems == null) {
                    return;
                }

                // An empty selection does not replace selectedContactItems; both id arrays become
                // one-element arrays holding 0, and the list is reloaded with them.
                if (changedItems.length == 0) {
                    reporterText.setText(getResources().getString(2131834095));
                    selectedDepartIds = new long[1];
                    selectedUserIds = new long[1];
                    queryFilter.seldepartid = selectedDepartIds;
                    queryFilter.selvid = selectedUserIds;
                    loadReporterList(isFromCard);
                    return;
                }

                selectedContactItems = changedItems;
                List<IContactItem> selectedDepartments = new ArrayList<>();
                List<IContactItem> selectedUsers = new ArrayList<>();

                // 部门人数与单独选择的成员数之和
                int userCount = 0;
                StringBuilder sb = new StringBuilder();
                // Items of type 2 are treated as departments and add their member count; items of
                // type 1 are treated as users and add one each. Other types are ignored.
                for (int i = 0; i < changedItems.length; i++) {
                    if (2 == changedItems[i].getType()) {
                        selectedDepartments.add(changedItems[i]);
                        Department department = changedItems[i].getDepartment();
                        if ((department != null) && (department.getInfo() != null)) {
                            userCount = userCount + department.getInfo().userCount;
                        }
                    } else if (1 == changedItems[i].getType()) {
                        selectedUsers.add(changedItems[i]);
                        if (changedItems[i].getUser() != null) {
                            userCount = userCount + 1;
                        }
                    }
                }

                // Departments without info keep 0 in their slot.
                long[] deptIds = new long[selectedDepartments.size()];
                for (int i = 0; i < selectedDepartments.size(); i++) {
                    if ((selectedDepartments.get(i) != null) &&
                            (selectedDepartments.get(i).getDepartment() != null) &&
                            (selectedDepartments.get(i).getDepartment().getInfo() != null)) {
                        deptIds[i] = selectedDepartments.get(i).getDepartment().getInfo().remoteId;
                    }
                }

                Set<Long> userIdsOfDept = null;
                // Department members are looked up only when the first department id is non-zero,
                // so a selection with no departments uses the plain sum.
                if (deptIds.length > 0 && deptIds[0] != 0) {
                    userIdsOfDept = UserInfo.getDepartmentUserIds(deptIds);
                }
                int totalUserCount;
                if (userIdsOfDept != null) {
                    // The individual users are merged into the member set only when the summed
                    // count exceeds the set size. Example: a department with 10 members plus 1
                    // user gives userCount 11 > 10, the user's id is added, and the total is 11,
                    // or stays 10 if that user is already in the department.
                    if (userCount > userIdsOfDept.size() && selectedUsers.size() > 0) {
                        for (int i = 0; i < selectedUsers.size(); i++) {
                            if (selectedUsers.get(i) != null && selectedUsers.get(i).getUser() != null) {
                                userIdsOfDept.add(selectedUsers.get(i).getUser().getRemoteId());
                            }
                        }
                    }
                    totalUserCount = userIdsOfDept.size();
                } else {
                    totalUserCount = userCount;
                }

                // Label choice: exactly one user and no department shows that user's name; exactly
                // one department with a displayable name and no users shows the department name;
                // every other mix shows the formatted total count.
                if (selectedUsers.size() == 1) {
                    if (selectedDepartments.size() == 0) {
                        sb.append(selectedUsers.get(0).getUser().getNameOrEngName());
                    } else {
                        sb.append(String.format(ResourceUtil.getString(2131834172), totalUserCount));
                    }
                } else if (selectedUsers.size() > 1) {
                    sb.append(String.format(ResourceUtil.getString(2131834172), totalUserCount));
                } else if (selectedDepartments.size() == 1
                        && selectedDepartments.get(0) != null
                        && selectedDepartments.get(0).getDepartment() != null
                        && selectedDepartments.get(0).getDepartment().getInfo() != null
                        && !StringUtil.isEmpty(IContact.get().getDepartmentDisplayName(
                                selectedDepartments.get(0).getDepartment()))) {
                    sb.append(IContact.get().getDepartmentDisplayName(
                            selectedDepartments.get(0).getDepartment()));
                } else {
                    sb.append(String.format(ResourceUtil.getString(2131834172), totalUserCount));
                }

                reporterText.setText(sb.toString());

                // Arrays are sized by type counts, so entries whose user or department is null
                // stay 0.
                selectedUserIds = new long[selectedUsers.size()];
                selectedDepartIds = new long[selectedDepartments.size()];

                for (int i = 0; i < selectedUsers.size(); i++) {
                    User user = selectedUsers.get(i).getUser();
                    if (user != null) {
                        selectedUserIds[i] = user.getRemoteId();
                    }
                }
                for (int i = 0; i < selectedDepartments.size(); i++) {
                    Department department = selectedDepartments.get(i).getDepartment();
                    if ((department != null) && (department.getInfo() != null)) {
                        selectedDepartIds[i] = department.getInfo().remoteId;
                    }
                }

                queryFilter.seldepartid = selectedDepartIds;
                queryFilter.selvid = selectedUserIds;
                loadReporterList(isFromCard);
            }
        });
    }

    /**
     * Sets the initial date label and wires both tab strips. In categoryTab, tab 0 opens the date
     * options for the current rule and tab 1 opens reporter selection; in dateTab, a change only
     * swaps which of the two backgrounds is highlighted.
     */
    private void initTabs() {
        updateDateTitle();

        dailyTabBackground.setBackgroundColor(Color.parseColor("#467db7"));
        dateTabBackground.setBackgroundColor(Color.WHITE);

        categoryTab.addTabChangeListener(new SwitchTab.OnTabChangeListener() {
            @Override
            public void onTabChanged(int oldTab, int newTab) {
                onTabClick(newTab);
            }

            // Helper inside the listener; tab changes reach it through onTabChanged.
            public void onTabClick(int tab) {
                if (tab == 0) {
                    showDateOptions();
                } else {
                    setFilterEnabled(false);
                    statEvents.add("reporter_person_change");
                    openDepartmentSelect();
                }
            }

            @Override
            public void onTabSelectFailed(int tab) {
            }
        });
        dateTab.addTabChangeListener(new SwitchTab.OnTabChangeListener() {
            @Override
            public void onTabChanged(int oldTab, int newTab) {
                if (newTab == 0) {
                    dailyTabBackground.setBackgroundColor(Color.parseColor("#467db7"));
                    dateTabBackground.setBackgroundColor(Color.WHITE);
                } else {
                    dailyTabBackground.setBackgroundColor(Color.WHITE);
                    dateTabBackground.setBackgroundColor(Color.parseColor("#467db7"));
                }
            }

            public void onTabClick(int tab) {
            }

            @Override
            public void onTabSelectFailed(int tab) {
            }
        });
    }

    /**
     * Builds the label for a single-day window from startTime and resets the day-mode controls as
     * a side effect. With the 10-character "yyyy/MM/dd" text, substring(2) gives "yy/MM/dd" and,
     * for the current year, substring(5) gives "MM/dd"; today and yesterday are replaced by their
     * resource labels. A string of 5 characters or fewer returns an empty title and changes
     * nothing else.
     */
    private String buildDayTitle() {
        String tmpTitle = DateFormatter.format("yyyy/MM/dd", startTime * 1000L);
        String dateTitle = "";
        if (!StringUtil.isEmpty(tmpTitle) && tmpTitle.length() > 5) {
            dateTitle = tmpTitle.substring(2, tmpTitle.length());
            boolean isToday = TimeFormatter.isToday(startTime * 1000L);
            boolean isYesterday = TimeFormatter.isYesterday(startTime * 1000L);
            if (TimeFormatter.isThisYear(startTime * 1000L)) {
                dateTitle = tmpTitle.substring(5, tmpTitle.length());
            }
            if (isToday) {
                dateTitle = ResourceUtil.getString(2131834106);
            } else if (isYesterday) {
                dateTitle = ResourceUtil.getString(2131834108);
            }

            dateTab.getLayoutParams().width = ResourceUtil.dip2px(200.0f);
            // Copies the picker's date into currentDate.
            currentDate.setDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            startModeText.setText(ResourceUtil.getString(2131834112));
            endModeText.setText(ResourceUtil.getString(2131834115));
            displayMode = 0;
            reportedAdapter.setDisplayMode(displayMode);
            unreportedAdapter.setDisplayMode(displayMode);
        }
        return dateTitle;
    }

    /**
     * Label for a weekly window from startTime to endTime. Outside the current year, both dates
     * use the long resource pattern with the first two characters dropped; in the current year,
     * the short pattern is used. The current and the previous week are replaced by their resource
     * labels.
     */
    private String buildWeekTitle() {
        long startTemp = startTime * 1000L;
        long endTemp = endTime * 1000L;
        String startTitle, endTitle;
        if (!TimeFormatter.isThisYear(startTemp)) {
            String startTitleTmp = DateFormat.format(ResourceUtil.getString(2131823922), startTemp).toString();
            String endTitleTmp = DateFormat.format(ResourceUtil.getString(2131823922), endTemp).toString();
            startTitle = startTitleTmp.substring(2, startTitleTmp.length());
            endTitle = endTitleTmp.substring(2, endTitleTmp.length());
        } else {
            startTitle = DateFormat.format(ResourceUtil.getString(2131823924), startTemp).toString();
            endTitle = DateFormat.format(ResourceUtil.getString(2131823924), endTemp).toString();
        }
        String dateTitle = startTitle + "-" + endTitle;
        boolean isThisWeek = TimeFormatter.isThisWeek(startTemp);
        boolean isLastWeek = TimeFormatter.isLastWeek(startTemp);
        if (isThisWeek) {
            dateTitle = ResourceUtil.getString(2131834107);
        } else if (isLastWeek) {
            dateTitle = ResourceUtil.getString(2131834104);
        }
        return dateTitle;
    }

    /**
     * Label for a monthly window: the start's "MM-dd" by default; in the current year a
     * month-number string (1-based); the current or previous month replaced by their resource
     * labels.
     */
    private String buildMonthTitle() {
        String dateTitle = DateFormatter.format("MM-dd", startTime * 1000L);
        boolean isThisMonth = TimeFormatter.isThisMonth(startTime * 1000L);
        boolean isLastMonth = TimeFormatter.isLastMonth(startTime * 1000L);
        if (TimeFormatter.isThisYear(startTime * 1000L)) {
            // The month number comes from startTime, so it matches the requested period.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime * 1000L);
            dateTitle = ResourceUtil.getString(2131834090, new Object[]{
                    Integer.valueOf(calendar.get(Calendar.MONTH) + 1)});
        }
        if (isThisMonth) {
            dateTitle = ResourceUtil.getString(2131834105);
        } else if (isLastMonth) {
            dateTitle = ResourceUtil.getString(2131834103);
        }
        return dateTitle;
    }

    /**
     * Selects the reported list: moves the tab, highlights the first mode text, sets the hint
     * text, shows the hint only when that list is empty, and swaps the adapter into the shared
     * RecyclerView.
     */
    private void selectReportedTab() {
        dateTab.setSelectedTab(0);
        startModeText.setTextColor(Color.parseColor("#3788dc"));
        endModeText.setTextColor(Color.parseColor("#5b5b5b"));
        isReportedTab = true;
        listHintText.setText(String.format(getResources().getString(2131834111),
                getResources().getString(2131834112)));
        if (CollectionUtil.isEmpty(reportedItems)) {
            ViewUtils.show(listHintText);
        } else {
            ViewUtils.hide(listHintText);
        }
        listView.setAdapter(reportedAdapter);
    }

    /**
     * Mirror of selectReportedTab for the unreported list.
     */
    private void selectUnreportedTab() {
        dateTab.setSelectedTab(1);
        startModeText.setTextColor(Color.parseColor("#5b5b5b"));
        endModeText.setTextColor(Color.parseColor("#3788dc"));
        isReportedTab = false;
        listHintText.setText(String.format(getResources().getString(2131834111),
                getResources().getString(2131834115)));
        if (CollectionUtil.isEmpty(unreportedItems)) {
            ViewUtils.show(listHintText);
        } else {
            ViewUtils.hide(listHintText);
        }
        listView.setAdapter(unreportedAdapter);
    }

    /**
     * Discards unconfirmed range edits by restoring the picks from the last confirmed range.
     */
    private void copyRangeToPicked() {
        pickedStart.setDate(rangeStart.year, rangeStart.month, rangeStart.day);
        pickedEnd.setDate(rangeEnd.year, rangeEnd.month, rangeEnd.day);
    }

    /**
     * Commits the edited range; confirmDaySelection calls it after the range title has been built.
     */
    private void copyPickedToRange() {
        rangeStart.setDate(pickedStart.year,pickedStart.month, pickedStart.day);
        rangeEnd.setDate(pickedEnd.year, pickedEnd.month, pickedEnd.day);
    }

    private void highlightStartLabel() {
        rangeStartLabel.setTextColor(Color.parseColor("#456C99"));
        rangeStartText.setTextColor(Color.parseColor("#456C99"));
        rangeEndLabel.setTextColor(Color.parseColor("#3E3E3E"));
        rangeEndText.setTextColor(Color.parseColor("#3E3E3E"));
    }

    private void highlightEndLabel() {
        rangeStartLabel.setTextColor(Color.parseColor("#3E3E3E"));
        rangeStartText.setTextColor(Color.parseColor("#3E3E3E"));
        rangeEndLabel.setTextColor(Color.parseColor("#456C99"));
        rangeEndText.setTextColor(Color.parseColor("#456C99"));
    }

    /**
     * Outside range mode this always passes. Otherwise the picked days are turned into local
     * midnights (month + 1, since months are stored 0-based) in seconds and checked by
     * isValidRange, which shows a toast when it rejects.
     */
    private boolean isRangeValid() {
        if (!rangeMode) {
            return true;
        }
        long startTimestamp = DateFormatter.getTimeInMillis(pickedStart.year, pickedStart.month + 1, pickedStart.day);
        long endTimestamp = DateFormatter.getTimeInMillis(pickedEnd.year, pickedEnd.month + 1, pickedEnd.day);
        return isValidRange((int) (startTimestamp / 1000L), (int) (endTimestamp / 1000L));
    }

    /**
     * Progress is set off before a sheet opens; showOptionDialog turns it back on if the sheet is
     * dismissed without a pick. A ruleType other than 2, 3 or 4 shows no sheet.
     */
    private void showDateOptions() {
        setProgressVisible(false);
        switch (ruleType) {
            case 2:
                showDailyOptions();
                break;
            case 3:
                showWeeklyOptions();
                break;
            case 4:
                showMonthlyOptions();
                break;
        }
    }

    /**
     * Daily sheet with five items: today, yesterday, the day before yesterday, a single-day picker
     * and a range picker. The three presets check the network, set startTime to that day's local
     * midnight in seconds and endTime to startTime + 86399, reset the picker and mode texts, and
     * reload at once; the two picker items only open panels.
     */
    private void showDailyOptions() {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(2131834106), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                dateText.setText(ResourceUtil.getString(2131834106));
                dateTab.getLayoutParams().width = ResourceUtil.dip2px(200.0f);
                Calendar calendar = Calendar.getInstance();

                currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                initDatePicker(currentDate.year, currentDate.month, currentDate.day, null);
                startModeText.setText(ResourceUtil.getString(2131834112));
                endModeText.setText(ResourceUtil.getString(2131834115));
                displayMode = 0;
                startTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                // Example: a midnight of S seconds gives endTime S + 86399, the last second of
                // that day.
                endTime = startTime + ((60 * 60 * 24) - 1);
                setProgressVisible(true);
                statEvents.add("dayreporter_single_datechange");
                statEvents.add("reporter_stats_datechange");
                updateData();
                reportedAdapter.setDisplayMode(displayMode);
                unreportedAdapter.setDisplayMode(displayMode);
            }
        });
        builder.addItem(ResourceUtil.getString(2131834108), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                dateText.setText(ResourceUtil.getString(2131834108));
                dateTab.getLayoutParams().width = ResourceUtil.dip2px(200.0f);
                // Yesterday is found by subtracting 24 hours from now and then reading its
                // calendar date.
                long yesterday = System.currentTimeMillis() - (60 * 60 * 24 * 1000L);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(yesterday);

                currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                initDatePicker(currentDate.year, currentDate.month, currentDate.day, null);
                startModeText.setText(ResourceUtil.getString(2131834112));
                endModeText.setText(ResourceUtil.getString(2131834115));
                displayMode = 0;
                startTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                endTime = startTime + ((60 * 60 * 24) - 1);
                setProgressVisible(true);
                statEvents.add("dayreporter_single_datechange");
                statEvents.add("reporter_stats_datechange");
                updateData();
                reportedAdapter.setDisplayMode(displayMode);
                unreportedAdapter.setDisplayMode(displayMode);
            }
        });
        builder.addItem(ResourceUtil.getString(2131834098), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                dateTab.getLayoutParams().width = ResourceUtil.dip2px(200.0f);
                // 60 * 60 * 24 * 2000 ms is two days, giving the day before yesterday.
                long beforeYesterday = System.currentTimeMillis() - (60 * 60 * 24 * 2000L);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(beforeYesterday);

                currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                initDatePicker(currentDate.year, currentDate.month, currentDate.day, null);
                startModeText.setText(ResourceUtil.getString(2131834112));
                endModeText.setText(ResourceUtil.getString(2131834115));
                displayMode = 0;
                startTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                endTime = startTime + ((60 * 60 * 24) - 1);
                // "yyyy/M/d": substring(5) drops "yyyy/" for the current year, giving "M/d";
                // substring(2) otherwise gives "yy/M/d".
                String dateTitle = DateFormat.format("yyyy/M/d", startTime*1000L).toString();
                if (TimeFormatter.isThisYear(startTime*1000L)) {
                    dateTitle = dateTitle.substring(5,dateTitle.length());
                } else {
                    dateTitle = dateTitle.substring(2,dateTitle.length());
                }

                dateText.setText(dateTitle);
                setProgressVisible(true);
                statEvents.add("dayreporter_single_datechange");
                statEvents.add("reporter_stats_datechange");
                updateData();
                reportedAdapter.setDisplayMode(displayMode);
                unreportedAdapter.setDisplayMode(displayMode);
            }
        });
        builder.addItem(ResourceUtil.getString(2131834099), new Runnable() {
            @Override
            public void run() {
                // Opens the single-day picker with no change listener, so the range picks are left
                // alone; the chosen day is applied only by the confirm button.
                singleDayMode = true;
                rangeMode = false;
                initDatePicker(currentDate.year, currentDate.month, currentDate.day, null);
                ViewUtils.show(singleDayPanel);
                ViewUtils.show(datePanel);
                ViewUtils.hide(rangeStartSelector);
                ViewUtils.hide(rangePanel);
                ViewUtils.hide(rangeEndSelector);
                ViewUtils.show(confirmButton);
                ViewUtils.show(datePicker);
                setProgressVisible(false);
            }
        });
        builder.addItem(ResourceUtil.getString(2131834100), new Runnable() {
            @Override
            public void run() {
                // Opens the range picker editing the start: the picker starts at rangeStart and
                // writes through dateChangedListener, the start label shows rangeStart and the end
                // label shows pickedEnd, both with a 1-based month.
                rangeMode = true;
                singleDayMode = false;
                rangeStartSelector.setSelected(true);
                rangeEndSelector.setSelected(false);
                highlightStartLabel();
                initDatePicker(rangeStart.year, rangeStart.month, rangeStart.day, dateChangedListener);
                String startLabel = String.format(ResourceUtil.getString(2131834122),
                        rangeStart.year,
                        rangeStart.month + 1,
                        rangeStart.day);
                String endLabel = String.format(ResourceUtil.getString(2131834122),
                        pickedEnd.year,
                        pickedEnd.month + 1,
                        pickedEnd.day);
                rangeStartText.setText(startLabel);
                rangeEndText.setText(endLabel);
                ViewUtils.show(singleDayPanel);
                ViewUtils.show(datePanel);
                ViewUtils.show(confirmButton);
                ViewUtils.show(rangeStartSelector);
                ViewUtils.show(rangePanel);
                ViewUtils.show(rangeEndSelector);
                ViewUtils.show(datePicker);
                setProgressVisible(false);
            }
        });
        showOptionDialog(this, null, builder);
    }

    /**
     * Rebuilds weekRanges and the week picker's values each time the sheet opens, so the last
     * index is always the week that contains today. The presets set the picker to the last,
     * second-last and third-last index (this week, last week, the week before) and compute a 7-day
     * window from that week's start.
     */
    private void showWeeklyOptions() {
        weekRanges.clear();
        weekPicker.setDisplayedValues(buildWeekLabels());
        weekPicker.setMaxValue(weekRanges.size() - 1);

        ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(2131834107), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                Date date = TimeFormatter.getWeekStart(new Date(System.currentTimeMillis()));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                long initTime = DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                weekPicker.setValue(weekRanges.size() - 1);
                startTime = (int) (initTime / 1000);
                // Example: a week start of T ms gives endTime (T + 604,800,000 − 1000) / 1000,
                // which is T/1000 + 604,799, the last second of day seven.
                endTime = (int) ((initTime + (7 * 24 * 60 * 60 * 1000L) - 1000) / 1000);
                dateText.setText(ResourceUtil.getString(2131834107));
                setProgressVisible(true);
                statEvents.add("reporter_stats_datechange");
                updateData();
            }
        });
        builder.addItem(ResourceUtil.getString(2131834104), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                Date date = TimeFormatter.getLastWeekStart(new Date(System.currentTimeMillis()));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                long initTime = DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                weekPicker.setValue(weekRanges.size() - 2);
                startTime = (int) (initTime / 1000);
                endTime = (int) ((initTime + (7 * 24 * 60 * 60 * 1000L) - 1000) / 1000);
                dateText.setText(ResourceUtil.getString(2131834104));
                setProgressVisible(true);
                statEvents.add("reporter_stats_datechange");
                updateData();
            }
        });
        builder.addItem(ResourceUtil.getString(2131834097), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                Date date = TimeFormatter.getWeekBeforeLastStart(new Date(System.currentTimeMillis()));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                long initTime = DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                weekPicker.setValue(weekRanges.size() - 3);
                startTime = (int) (initTime / 1000);
                endTime = (int) ((initTime + (7 * 24 * 60 * 60 * 1000L) - 1000) / 1000);

                String start = DateFormat.format("yyyy/M/d", startTime*1000L).toString();
                String end = DateFormat.format("yyyy/M/d", endTime*1000L).toString();

                if (TimeFormatter.isThisYear(startTime*1000L)) {
                    start = start.substring(5,start.length());
                    end = end.substring(5,end.length());
                } else {
                    start = start.substring(2,start.length());
                    end = end.substring(2,end.length());
                }

                // Older weeks are shown as an explicit "start-end" using the same year-trimming as
                // the daily presets.
                dateText.setText(String.format("%1$s-%2$s", start,end));
                setProgressVisible(true);
                statEvents.add("reporter_stats_datechange");
                updateData();
            }
        });
        builder.addItem(ResourceUtil.getString(2131834102), new Runnable() {
            @Override
            public void run() {
                // Opens the week picker panel; the week is applied only when confirm is pressed.
                resetWeekPicker();
            }
        });
        showOptionDialog(this, null, builder);
    }

    /**
     * Monthly sheet: current, previous and the month before that as presets, plus a custom month
     * picker. Each preset sets startTime to the first day's midnight and endTime to the last day's
     * midnight + 86399 seconds, moves the date picker to the first day, and reloads.
     */
    private void showMonthlyOptions() {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(2131834105), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                Date date = TimeFormatter.getMonthStart();
                Date endDate = TimeFormatter.getMonthEnd();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                startTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                calendar.setTime(endDate);
                endTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000) + 86399;

                initDatePicker(currentDate.year, currentDate.month, currentDate.day, null);
                dateText.setText(ResourceUtil.getString(2131834105));
                setProgressVisible(true);
                statEvents.add("reporter_stats_datechange");
                updateData();
            }
        });
        builder.addItem(ResourceUtil.getString(2131834103), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                Date date = TimeFormatter.getLastMonthStart();
                Date endDate = TimeFormatter.getLastMonthEnd();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                startTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                calendar.setTime(endDate);
                endTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000) + 86399;

                initDatePicker(currentDate.year, currentDate.month, currentDate.day, null);
                dateText.setText(ResourceUtil.getString(2131834103));
                setProgressVisible(true);
                statEvents.add("reporter_stats_datechange");
                updateData();
            }
        });
        builder.addItem(ResourceUtil.getString(2131834096), new Runnable() {
            @Override
            public void run() {
                if (!checkNetwork()) {
                    return;
                }

                Date date = TimeFormatter.getMonthBeforeLastStart();
                Date endDate = TimeFormatter.getMonthBeforeLastEnd();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                startTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                calendar.setTime(endDate);
                endTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000) + 86399;

                initDatePicker(currentDate.year, currentDate.month, currentDate.day, null);

                String start = DateFormat.format("yyyy/M/d", startTime*1000L).toString();
                String end = DateFormat.format("yyyy/M/d", endTime*1000L).toString();

                if (TimeFormatter.isThisYear(startTime*1000L)) {
                    start = start.substring(5,start.length());
                    end = end.substring(5,end.length());
                } else {
                    start = start.substring(2,start.length());
                    end = end.substring(2,end.length());
                }
                dateText.setText(String.format("%1$s-%2$s", start,end));
                setProgressVisible(true);
                statEvents.add("reporter_stats_datechange");
                updateData();
            }
        });
        builder.addItem(ResourceUtil.getString(2131834101), new Runnable() {
            @Override
            public void run() {
                // Opens the date picker with the day column hidden; the month is applied only by
                // confirm.
                adjustDatePickerView();
            }
        });
        showOptionDialog(this, null, builder);
    }

    /**
     * When no window is set yet, the picker starts on last week (if showPreviousPeriod) or this
     * week; otherwise it keeps its current value, such as the one a preset set.
     */
    private void resetWeekPicker() {
        if (startTime == 0) {
            weekPicker.setValue(showPreviousPeriod ? weekRanges.size() - 2 : weekRanges.size() - 1);
        }

        ViewUtils.show(singleDayPanel);
        ViewUtils.show(datePanel);
        ViewUtils.show(weekPickerPanel);
        ViewUtils.show(confirmButton);
    }

    /**
     * Reaches into the DatePicker's child views: first child, then its first child, which holds
     * the spinner columns. Index 1 is hidden under the English locale and index 2 otherwise, to
     * match the column order of each locale.
     */
    private void adjustDatePickerView() {
        ViewGroup group = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup datePickerLayout = (ViewGroup) group.getChildAt(0);
        // 按月选择时隐藏“日”所在的列
        View firstView;
        if (LocaleUtil2.getLocale() == Locale.ENGLISH) {
            firstView = datePickerLayout.getChildAt(1);
        } else {
            firstView = datePickerLayout.getChildAt(2);
        }

        ViewUtils.hide(firstView);
        ViewUtils.show(singleDayPanel);
        ViewUtils.show(datePanel);
        ViewUtils.show(confirmButton);
        ViewUtils.show(datePicker);
    }

    /**
     * Applies the open day picker. Single-day mode formats the picker date as "yyyy/MM/dd", trims
     * it like buildDayTitle, and sets a one-day window; range mode builds a "start-end" title from
     * pickedStart/pickedEnd, commits them, and sets displayMode 1. Both modes push displayMode to
     * the adapters and clear both mode flags.
     */
    private void confirmDaySelection() {
        if (singleDayMode) {
            String dateTitle = String.format(Locale.US,
                    "%02d/%02d/%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            // With a four-digit year, %02d leaves the year at four digits, so the text keeps the
            // "yyyy/MM/dd" shape the substrings rely on.
            if (StringUtil.isEmpty(dateTitle) || dateTitle.length() <= 5) {
                return;
            }
            dateText.setText(dateTitle.substring(2, dateTitle.length()));
            long pickDate = DateFormatter.getTimeInMillis(
                    datePicker.getYear(),
                    datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth());
            boolean isToday = TimeFormatter.isToday(pickDate);
            boolean isYesterday = TimeFormatter.isYesterday(pickDate);
            if (TimeFormatter.isThisYear(pickDate)) {
                dateText.setText(dateTitle.substring(5, dateTitle.length()));
            }
            if (isToday) {
                dateText.setText(ResourceUtil.getString(2131834106));
            } else if (isYesterday) {
                dateText.setText(ResourceUtil.getString(2131834108));
            }
            dateTab.getLayoutParams().width = ResourceUtil.dip2px(200.0f);
            currentDate.setDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            // Picking today sends 0 for both ends instead of explicit seconds, the same values as
            // the default state that updateDateTitle treats as the current period.
            startTime = isToday ? 0 : (int) (pickDate / 1000);
            endTime = isToday ? 0 : (int) ((pickDate + (60 * 60 * 24 * 1000L) - 1000) / 1000);
            startModeText.setText(ResourceUtil.getString(2131834112));
            endModeText.setText(ResourceUtil.getString(2131834115));
            displayMode = 0;
            statEvents.add("dayreporter_single_datechange");
        } else if (rangeMode) {
            long startTimestamp = DateFormatter.getTimeInMillis(pickedStart.year, pickedStart.month + 1, pickedStart.day);
            long endTimestamp = DateFormatter.getTimeInMillis(pickedEnd.year, pickedEnd.month + 1, pickedEnd.day);
            String startTitle = DateFormatter.format("yyyy/MM/dd", startTimestamp);
            String endTitle = DateFormatter.format("yyyy/MM/dd", endTimestamp);
            if (StringUtil.isEmpty(startTitle) || startTitle.length() <= 5 || StringUtil.isEmpty(endTitle) || endTitle.length() <= 5) {
                return;
            }
            String dateTitle = String.format("%1$s-%2$s", startTitle.substring(2, startTitle.length()), endTitle.substring(2, endTitle.length()));
            if (TimeFormatter.isThisYear(startTimestamp)) {
                dateTitle = String.format("%1$s-%2$s", startTitle.substring(5, startTitle.length()), endTitle.substring(5, endTitle.length()));
            }
            copyPickedToRange();
            dateText.setText(dateTitle);
            startModeText.setText(ResourceUtil.getString(2131834109));
            endModeText.setText(ResourceUtil.getString(2131834110));
            dateTab.getLayoutParams().width = ResourceUtil.dip2px(200.0f);
            // Either branch moves the end to the last second of the end day: start day +
            // 86,399,000 ms when both are the same day, otherwise end day + 86,399,000 ms.
            if (DateFormatter.isSameDay(startTimestamp, endTimestamp)) {
                endTimestamp = startTimestamp + (60 * 60 * 24 * 1000L) - 1000;
            } else {
                endTimestamp = endTimestamp + (60 * 60 * 24 * 1000L) - 1000;
            }
            displayMode = 1;
            startTime = (int) (startTimestamp / 1000);
            endTime = (int) (endTimestamp / 1000);
            statEvents.add("dayreporter_section_datechange");
        }

        reportedAdapter.setDisplayMode(displayMode);
        unreportedAdapter.setDisplayMode(displayMode);
        singleDayMode = false;
        rangeMode = false;
    }

    /**
     * Applies the week at the picker's index. An empty list or an index out of range returns
     * without changing the window. weekRanges is cleared afterwards, so the weekly sheet has to
     * rebuild it before the next confirm.
     */
    private void confirmWeekSelection() {
        if (CollectionUtil.isEmpty(weekRanges) || weekPicker.getValue() >= weekRanges.size()) {
            return;
        }
        WeekRange weekRange = weekRanges.get(weekPicker.getValue());
        dateText.setText(weekRange.label);
        startTime = (int) (weekRange.start / 1000);
        endTime = (int) (weekRange.end / 1000);
        weekRanges.clear();

        boolean isThisWeek = TimeFormatter.isThisWeek(weekRange.start);
        boolean isLastWeek = TimeFormatter.isLastWeek(weekRange.start);
        if (isThisWeek) {
            dateText.setText(ResourceUtil.getString(2131834107));
        } else if (isLastWeek) {
            dateText.setText(ResourceUtil.getString(2131834104));
        }
    }

    /**
     * Applies the picked month: startTime is day 1's midnight and endTime is the last day's
     * midnight + 86,399 seconds. Example: for a 30-day month, days is 30 and the end is day 30 +
     * 86,399 s. The fallback title is "yyyy-MM" (the year through %02d keeps four digits),
     * replaced by the month-number string in the current year or by the this/last-month labels.
     */
    private void confirmMonthSelection() {
        startTime = (int) (DateFormatter.getTimeInMillis(datePicker.getYear(), datePicker.getMonth() + 1, 1) / 1000);
        int days = TimeFormatter.getDaysInMonth(datePicker.getYear(), datePicker.getMonth() + 1);
        endTime = (int)((DateFormatter.getTimeInMillis(datePicker.getYear(), datePicker.getMonth() + 1, days) + 60 * 60 * 24 * 1000L - 1000) / 1000);

        dateText.setText(
                String.format(Locale.US, "%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1));
        boolean isThisMonth = TimeFormatter.isThisMonth((long)startTime * 1000L);
        boolean isLastMonth = TimeFormatter.isLastMonth((long)startTime * 1000L);
        if (TimeFormatter.isThisYear((long)startTime * 1000L)) {
            dateText.setText(ResourceUtil.getString(2131834090, new Object[]{
                    Integer.valueOf(datePicker.getMonth() + 1)}));
        }

        if (isThisMonth) {
            dateText.setText(ResourceUtil.getString(2131834105));
        } else if (isLastMonth) {
            dateText.setText(ResourceUtil.getString(2131834103));
        }
    }

    /**
     * Run after each confirm: queues the date-change event, hides the picker panels, and reloads
     * through updateData, which also clears isFromCard.
     */
    private void onQueryApplied() {
        statEvents.add("reporter_stats_datechange");
        setProgressVisible(true);
        ViewUtils.hide(singleDayPanel);
        ViewUtils.hide(datePicker);
        ViewUtils.hide(weekPickerPanel);
        updateData();
    }

    /**
     * Hides every picker panel; called when the area outside the picker is tapped and when the
     * rule changes.
     */
    private void resetPanels() {
        setProgressVisible(true);
        ViewUtils.hide(singleDayPanel);
        ViewUtils.hide(datePanel);
        ViewUtils.hide(datePicker);
        ViewUtils.hide(weekPickerPanel);
        ViewUtils.hide(rangeEndSelector);
        ViewUtils.hide(rangePanel);
        ViewUtils.hide(rangeStartSelector);
    }

    /**
     * Sends each queued name once with count 1, then clears the queue so the next response does
     * not report it again.
     */
    private void reportStatEvents() {
        if (statEvents != null) {
            for (String event : statEvents) {
                SS.f(79500026, event, 1);
            }
            statEvents.clear();
        }
    }

    /**
     * Shows an alert and returns false when there is no connection; preset items and confirm stop
     * before changing any state in that case.
     */
    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this,
                    null,
                    ResourceUtil.getString(2131834023),
                    ResourceUtil.getString(2131823994),
                    null, null);
            return false;
        }
        return true;
    }
    
    /**
     * Sets all five date holders to today, builds the range listener, and shows the picker on
     * today with no listener attached.
     */
    private void initDates() {
        Calendar calendar = Calendar.getInstance();
        currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pickedStart.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pickedEnd.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        rangeStart.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        rangeEnd.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int y, int m, int d) {
                if (datePicker == null || rangeStartSelector == null || rangeEndSelector == null) {
                    return;
                }

                String labelText = String.format(ResourceUtil.getString(2131834122), y, m + 1, d);
                if (rangeStartSelector.isSelected()) {
                    pickedStart.setDate(y, m, d);
                    rangeStartText.setText(labelText);
                } else {
                    pickedEnd.setDate(y, m, d);
                    rangeEndText.setText(labelText);
                }
            }
        };

        highlightStartLabel();
        initDatePicker(currentDate.year, currentDate.month, currentDate.day, null);
    }

    /**
     * Shows the rule description built from the situation item's timing fields; an empty
     * description leaves the earlier tip text. The text size is 11 under the English locale and 12
     * otherwise.
     */
    private void updateTips() {
        WwJournal.WorkLogSituationResultItem situationResultItem = situationItem;
        if (situationResultItem == null) {
            return;
        }
        int templateType = situationResultItem.ruletype;
        int nextFlag = situationResultItem.nextflag;
        int dailyTime = situationResultItem.dailytime;
        String pushTime = situationResultItem.pushtime;

        String tipsText = TemplateManager.getInstance().getRuleDescription(templateType, nextFlag, dailyTime, pushTime);
        if (!StringUtil.isEmpty(tipsText)) {
            tips.setText(String.format(ResourceUtil.getString(2131834116), tipsText));
        }

        if (LocaleUtil2.getLocale() == Locale.ENGLISH) {
            tips.setTextSize(11);
        } else {
            tips.setTextSize(12);
        }
    }

    /**
     * Counts come from the item lists, not the resolved users, so the chart is correct even before
     * user lookups return. With both lists empty, the summary collapses and nothing is drawn.
     */
    private void updateSummary() {
        if (CollectionUtil.isEmpty(reportedItems) && CollectionUtil.isEmpty(unreportedItems)) {
            setSummaryVisible(false);
            return;
        }

        setSummaryVisible(true);
        int reportedCount = CollectionUtil.isEmpty(reportedItems) ? 0 : reportedItems.size();
        int unreportedCount = CollectionUtil.isEmpty(unreportedItems) ? 0 : unreportedItems.size();

        List<AttendanceRingChartView.Segment> chartEntries = new ArrayList<>();
        chartEntries.add(new AttendanceRingChartView.Segment(reportedCount, -11890462));
        chartEntries.add(new AttendanceRingChartView.Segment(unreportedCount, -30592));

        ringChart.setDividerWidth(1.0f);
        ringChart.setData(chartEntries);
        reportedCountText.setText(ResourceUtil.getString(2131834092, new Object[]{Integer.valueOf(reportedCount)}));
        unreportedCountText.setText(ResourceUtil.getString(2131834120, new Object[]{Integer.valueOf(unreportedCount)}));

        startRingAnimation();
    }

    /**
     * situationItem has to be non-null here; loadReporterList checks it before calling.
     */
    private void fillQueryFilter() {
        queryFilter.starttime = startTime;
        queryFilter.endtime = endTime;
        queryFilter.itemid = situationItem.itemid;
        queryFilter.seldepartid = selectedDepartIds;
        queryFilter.selvid = selectedUserIds;
        queryFilter.ruletype = situationItem.ruletype;
        queryFilter.isfromcard = isFromCard;
    }

    /**
     * Creates both adapters over fresh empty item lists with null user lists, and attaches the
     * reported adapter first, with its hint visible until data arrives.
     */
    private void initLists() {
        reportedItems = new ArrayList<>();
        unreportedItems = new ArrayList<>();
        listHintText = (TextView) findViewById(2131301093);
        listHintText.setText(String.format(getResources().getString(2131834111),
                getResources().getString(2131834112)));
        reportedAdapter = new ReporterListAdapter(true, ruleType);
        reportedAdapter.setData(reportedItems, reportedUsers);
        unreportedAdapter = new ReporterListAdapter(false, ruleType);
        unreportedAdapter.setData(unreportedItems, unreportedUsers);
        listView = (RecyclerView) findViewById(2131301092);
        ViewUtils.show(listHintText);
        listView.setAdapter(reportedAdapter);
        ScrollLinearLayoutManager mgr = new ScrollLinearLayoutManager(this);
        mgr.setSmoothScrollbarEnabled(true);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(mgr);
        listView.setHasFixedSize(true);
    }

    /**
     * Pushes the current items and users into both adapters; only the reported adapter receives
     * the rule timing. emptyStateView is hidden when both lists are empty and shown otherwise, and
     * the hint follows the visible list's emptiness.
     */
    private void refreshLists() {
        ViewUtils.show(emptyStateView);

        reportedAdapter.setData(reportedItems, reportedUsers);
        reportedAdapter.setRule(situationItem.nextflag, situationItem.dailytime, situationItem.pushtime);
        reportedAdapter.notifyDataSetChanged();
        unreportedAdapter.setData(unreportedItems, unreportedUsers);
        unreportedAdapter.notifyDataSetChanged();
        if (CollectionUtil.isEmpty(reportedItems) && CollectionUtil.isEmpty(unreportedItems)) {
            ViewUtils.hide(emptyStateView);
        }
        if (isReportedTab) {
            if (CollectionUtil.isEmpty(reportedItems)) {
                ViewUtils.show(listHintText);
            } else {
                ViewUtils.hide(listHintText);
            }
        } else {
            if (CollectionUtil.isEmpty(unreportedItems)) {
                ViewUtils.show(listHintText);
            } else {
                ViewUtils.hide(listHintText);
            }
        }
    }

    /**
     * 从固定的起始时间开始, 每周生成一个可选项
     */
    private String[] buildWeekLabels() {
        // End of the current week in milliseconds; the number of weeks runs from the fixed start
        // up to this point.
        long weekStart = TimeFormatter.getCurrentWeekEnd().getTime();
        long nyYear = 1482681600000L;
        // The difference is divided by one week in milliseconds and cast to int, which truncates:
        // a span of 10.5 weeks gives 10 labels.
        int weeks = (int) (Math.ceil(weekStart - nyYear) / (7 * 24 * 60 * 60 * 1000D));
        String[] labels = new String[weeks];
        long firstWeekStart = nyYear;
        for (int i = 0; i < weeks; i++) {
            WeekRange range = new WeekRange();
            range.start = firstWeekStart;
            String startTitle, endTitle;
            // Each loop step advances firstWeekStart by 604,800,000 ms; the end label is formatted
            // at the new start minus one second, the last second of the week just labelled.
            if (!TimeFormatter.isThisYear(firstWeekStart)) {
                String startTitleTmp = DateFormat.format(ResourceUtil.getString(2131823922), firstWeekStart).toString();
                firstWeekStart = firstWeekStart + (7 * 24 * 60 * 60 * 1000);
                String endTitleTmp = DateFormat.format(ResourceUtil.getString(2131823922), firstWeekStart - 1000).toString();
                startTitle = startTitleTmp.substring(2, startTitleTmp.length());
                endTitle = endTitleTmp.substring(2, endTitleTmp.length());
            } else {
                startTitle = DateFormat.format(ResourceUtil.getString(2131823924), firstWeekStart).toString();
                firstWeekStart = firstWeekStart + (7 * 24 * 60 * 60 * 1000);
                endTitle = DateFormat.format(ResourceUtil.getString(2131823924), firstWeekStart - 1000).toString();
            }
            range.end = firstWeekStart - 1000;
            labels[i] = startTitle + "-" + endTitle;
            range.label = labels[i];
            weekRanges.add(range);
        }
        return labels;
    }

    /**
     * Sets dateText for the current rule period. With no window (either end 0), the label is the
     * current or the previous period; for the previous period the window is also computed here,
     * while for the current period the times stay 0. With a window, the matching build*Title
     * method creates the label.
     */
    private void updateDateTitle() {
        String dateTitle;
        if (ruleType == 2) {
            if (startTime == 0 || endTime == 0) {
                dateTitle = showPreviousPeriod ?
                        getResources().getString(2131834108) :
                        getResources().getString(2131834106);
                if (showPreviousPeriod) {
                    long yesterday = System.currentTimeMillis() - (60 * 60 * 24 * 1000L);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(yesterday));
                    startTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                    // Here the default previous day ends 60 seconds before the next midnight:
                    // start S gives S + 86,340, unlike the S + 86,399 used by the presets.
                    endTime = startTime + ((60 * 60 * 24) - 60);
                    currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
            } else {
                dateTitle = buildDayTitle();
            }
        } else if (ruleType == 3) {
            if (startTime == 0 || endTime == 0) {
                dateTitle = showPreviousPeriod
                        ? getResources().getString(2131834104)
                        : getResources().getString(2131834107);
                if (showPreviousPeriod) {
                    Date date = TimeFormatter.getLastWeekStart(new Date(System.currentTimeMillis()));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    startTime = (int)(DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                    endTime = startTime + ((60 * 60 * 24 * 7) - 60);
                }
            } else {
                dateTitle = buildWeekTitle();
            }
        } else {
            if (startTime == 0 || endTime == 0) {
                dateTitle = showPreviousPeriod
                        ? getResources().getString(2131834103)
                        : getResources().getString(2131834105);
                if (showPreviousPeriod) {
                    Date date = TimeFormatter.getLastMonthStart();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    startTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000);
                    currentDate.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    Date endDate = TimeFormatter.getLastMonthEnd();
                    calendar.setTime(endDate);
                    endTime = (int) (DateFormatter.getTimeInMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) / 1000) + 86400 - 60;
                }
            } else {
                dateTitle = buildMonthTitle();
            }
        }
        dateText.setText(dateTitle);
    }

    /**
     * 选择跨度应小于31天
     */
    private boolean isValidRange(int startTime, int endTime) {
        if (startTime > endTime) {
            ToastUtil.show(ResourceUtil.getString(2131834204), 0);
            return false;
        }
        long err = (endTime - startTime) - (60 * 60 * 24 * 31);
        if (err >= 0) {
            ToastUtil.show(ResourceUtil.getString(2131834222), 0);
            return false;
        }

        return true;
    }

    /**
     * Uses the rule name from the intent as the title, or a resource string when it is empty, and
     * routes top-bar clicks to onTopBarViewButtonClicked.
     */
    private void initTopBarView() {
        String title = StringUtil.isEmpty(topTitle) ?
                ResourceUtil.getString(2131834119) : topTitle;
        topBarView.setButton(1, 2131236417, 0);
        topBarView.setButton(2, 0, title);
        topBarView.setOnButtonClickedListener(this);
    }

    private void setProgressVisible(boolean visible) {
    }

    private void setFilterEnabled(boolean enabled) {
    }

    /**
     * Switches the summary container between two dimension-resource heights; emptyHint is shown
     * and hintView hidden when visible is true, and the reverse when it is false.
     */
    private void setSummaryVisible(boolean visible) {
        ViewGroup.LayoutParams layoutParams = summaryContainer.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(
                visible ? 2131166110 : 2131166106);

        summaryContainer.setLayoutParams(layoutParams);

        emptyHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        hintView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts the chart animation and, if the progress is still 0 after 300 ms, sets it to 1 so the
     * ring is drawn in full.
     */
    public void startRingAnimation() {
        ringChart.startAnimation();
        ringChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ringChart.getProcess() == 0) {
                    ringChart.setProcess(1);
                }
            }
        }, 300);
    }

    /**
     * Looks up every view under root. The two tab strips have their child views removed and
     * reinstalled as indexed tab items, so SwitchTab manages them; the reported/unreported tab
     * views also route their clicks to onClick.
     */
    @Override
    public void bindView() {
        summaryContainer = SuperActivity.findViewById(root, 2131301128);
        emptyHint = SuperActivity.findViewById(root, 2131301117);
        ringChart = (AttendanceRingChartView) SuperActivity.findViewById(root, 2131297648);
        hintView = SuperActivity.findViewById(root, 2131301095);
        topBarView = (TopBarView) SuperActivity.findViewById(root, 2131304652);
        tips = (TextView) SuperActivity.findViewById(root, 2131301094);
        unreportedCountText = (ConfigurableTextView) SuperActivity.findViewById(root, 2131304976);
        reportedCountText = (ConfigurableTextView) SuperActivity.findViewById(root, 2131304974);
        categoryTab = (SwitchTab) SuperActivity.findViewById(root, 2131304175);
        dateText = (TextView) SuperActivity.findViewById(root, 2131304161);
        reporterText = (TextView) SuperActivity.findViewById(root, 2131304168);
        startModeText = (TextView) SuperActivity.findViewById(root, 2131304164);
        dailyTabBackground = SuperActivity.findViewById(root, 2131304163);
        endModeText = (TextView) SuperActivity.findViewById(root, 2131304171);
        dateTabBackground = SuperActivity.findViewById(root, 2131304170);
        emptyStateView = SuperActivity.findViewById(root, 2131301098);
        singleDayPanel = SuperActivity.findViewById(root, 2131296560);
        datePanel = SuperActivity.findViewById(root, 2131302455);
        rangeStartSelector = SuperActivity.findViewById(root, 2131303979);
        rangeEndSelector = SuperActivity.findViewById(root, 2131299184);
        rangePanel = SuperActivity.findViewById(root, 2131301127);
        rangeStartText = (TextView) SuperActivity.findViewById(root, 2131298516);
        rangeStartLabel = (TextView) SuperActivity.findViewById(root, 2131303983);
        rangeEndText = (TextView) SuperActivity.findViewById(root, 2131298517);
        rangeEndLabel = (TextView) SuperActivity.findViewById(root, 2131299188);
        confirmButton = (TextView) SuperActivity.findViewById(root, 2131302454);
        weekPicker = (NumberPicker) SuperActivity.findViewById(root, 2131305510);
        weekPickerPanel = SuperActivity.findViewById(root, 2131305511);
        datePicker = (DatePicker) SuperActivity.findViewById(root, 2131298492);

        // Blocking descendant focus keeps the pickers' inner text fields from taking focus and
        // opening the soft keyboard.
        weekPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, scrolling past the newest week does not jump back to the fixed first
        // week.
        weekPicker.setWrapSelectorWheel(false);

        datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // 设置数据为空时显示的EmptyView
        mEmptyView = (EmptyViewStub) findViewById(2131299151);
        mEmptyView.setType(EmptyViewStub.TYPE_DEFAULT);
        mEmptyView.getConfig().setImage(EmptyViewStub.KEY_IMAGE, 2131236814).setText(EmptyViewStub.KEY_TEXT, 2131834076);

        CommonTabView dateFilterTab, reporterFilterTab;
        dateFilterTab =  SuperActivity.findViewById(root, 2131304160);
        reporterFilterTab =  SuperActivity.findViewById(root, 2131304167);

        dateFilterTab.setTabIndex(0);
        reporterFilterTab.setTabIndex(1);
        categoryTab.removeView(dateFilterTab);
        categoryTab.removeView(reporterFilterTab);
        categoryTab.setTabView(new TabItemView[] {dateFilterTab, reporterFilterTab});

        dateTab = (SwitchTab) SuperActivity.findViewById(root, 2131304176);

        CommonTabView reportedTab, unreportedTab;
        reportedTab =  SuperActivity.findViewById(root, 2131304162);
        unreportedTab =  SuperActivity.findViewById(root, 2131304169);
        reportedTab.setTabIndex(0);
        unreportedTab.setTabIndex(1);
        dateTab.removeView(reportedTab);
        dateTab.removeView(unreportedTab);
        dateTab.setTabView(new TabItemView[] {reportedTab, unreportedTab});
        dateTab.setSelectedTab(0);

        reportedTab.setOnClickListener(this);
        unreportedTab.setOnClickListener(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The activity sets the content view itself and returns null.
        root = inflater.inflate(2131493131, null);
        setContentView(root);
        return null;
    }

    /**
     * Registers for rule-change events, then reads the intent; readIntentExtras has to run before
     * initTopBarView and loadReporterList, which read topTitle and situationItem. In the empty
     * state only the top bar is set up. Otherwise the lists, dates, tabs, summary and tips are
     * prepared in this order, and the first request is sent.
     */
    @Override
    public void initView() {
        ResourceUtil.getEventCenter().register(this, new String[] {
                "tpf_has_change_rule",
        });
        readIntentExtras();
        // A window from the intent marks the first request as coming from a card.
        if (startTime != 0 || endTime != 0) {
            isFromCard = true;
        }
        statEvents = new ArrayList<>();
        initTopBarView();

        if (showEmptyState) {
            mEmptyView.show();
            return;
        }
        mEmptyView.hide();

        // 显示筛选
        topBarView.setButton(8, 2131236421, null);
        ringChart.setRingParams(0.0f, ResourceUtil.dip2px(12.0f));
        startModeText.setTextColor(Color.parseColor("#3788dc"));
        endModeText.setTextColor(Color.parseColor("#5b5b5b"));
        rangeStartSelector.setOnClickListener(this);
        rangeEndSelector.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        singleDayPanel.setOnClickListener(this);
        datePanel.setOnClickListener(this);

        // 具体汇报列表
        initLists();
        // 设置时间
        initDates();
        // 初始化筛选tab
        initTabs();
        // 更新统计图
        updateSummary();
        ViewUtils.hide(hintView);
        updateTips();

        loadReporterList(isFromCard);
    }

    /**
     * Fills queryFilter from the current fields and sends it; without situationItem, nothing is
     * sent. fillQueryFilter reads the isFromCard field, not the parameter, and the flag is cleared
     * after the first send.
     */
    public void loadReporterList(boolean fromCard) {
        if (situationItem == null) {
            return;
        }
        fillQueryFilter();
        WorkflowApplyService workflowApplyService = WorkflowApplyService.getService();
        workflowApplyService.GetWorkLogReporterList(queryFilter, this);

        if (fromCard) {
            isFromCard = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The date panel has its own listener so that taps inside it are consumed here instead of
        // reaching the outer panel's cancel branch.
        if (id == 2131302455) {
            return;
        }

        // Tapping the outer panel cancels: unconfirmed range picks are discarded and every picker
        // panel is hidden.
        if (id == 2131296560) {
            setProgressVisible(true);
            copyRangeToPicked();
            resetPanels();
        } else if (id == 2131303979) {
            rangeStartSelector.setSelected(true);
            rangeEndSelector.setSelected(false);
            highlightStartLabel();
            initDatePicker(pickedStart.year, pickedStart.month, pickedStart.day, dateChangedListener);
        } else if (id == 2131299184) {
            rangeStartSelector.setSelected(false);
            rangeEndSelector.setSelected(true);
            highlightEndLabel();
            initDatePicker(pickedEnd.year, pickedEnd.month, pickedEnd.day, dateChangedListener);
        } else if (id == 2131302454) {
            if (!checkNetwork()) {
                return;
            }
            if (ruleType == 2) {
                if (!isRangeValid()) {
                    return;
                }
                confirmDaySelection();
            } else if (ruleType == 3) {
                confirmWeekSelection();
            } else {
                confirmMonthSelection();
            }
            onQueryApplied();
        } else if (id == 2131304162) {
            selectReportedTab();
        } else if (id == 2131304169) {
            selectUnreportedTab();
        }
    }

    /**
     * Dismisses the option dialog if it was ever created, and unregisters from the same event as
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (optionDialog != null) {
            optionDialog.dismiss();
        }
        ResourceUtil.getEventCenter().unregister(this, new String[] {
                "tpf_has_change_rule",
        });
    }

    /**
     * A non-zero code or a null response shows an error toast with both codes and leaves the
     * screen unchanged. Queued statistic events are sent only after a successful response.
     */
    @Override
    public void onResult(int lc, int sc, WwJournal.GetWorkLogReporterListResp resp) {
        if (lc != 0 || sc != 0 || resp == null) {
            ToastUtil.showError(ResourceUtil.getString(2131829204)
                    + "lc=" + lc + " sc=" + sc, 0);
            return;
        }
        reportStatEvents();
        if (!isSameReporterList(resp, lastReporterListResp)) {
            handleReporterList(resp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setProgressVisible(true);
        setFilterEnabled(true);
    }

    /**
     * On a rule change (ignored in the empty state or when data is not a template rule), the
     * panels are hidden, the situation item's rule fields and ruleType are updated in place, and
     * the title, tips and lists are refreshed for the new period.
     */
    @Override
    public void onTPFEvent(String event, int what, int arg1, int arg2, Object data) {
        super.onTPFEvent(event, what, arg1, arg2, data);

        if ("tpf_has_change_rule".equals(event)) {
            if (showEmptyState || data == null || !(data instanceof WwJournal.MngJournalTemplateRule)) {
                return;
            }
            resetPanels();
            WwJournal.WorkLogSituationResultRule resultRule = ((WwJournal.MngJournalTemplateRule) data).resultrule;
            if (resultRule != null) {
                situationItem.ruletype = resultRule.type;
                situationItem.dailytime = resultRule.dailytime;
                situationItem.pushtime = resultRule.pushtime;
                situationItem.nextflag = resultRule.nextflag;
                ruleType = resultRule.type;
            }
            updateDateTitle();
            updateTips();
            loadReporterList(isFromCard);
        }
    }

    /**
     * Button 8 opens an action sheet with an export item and, for enterprise admins or creators
     * only, a rule-setting item; button 1 closes the screen.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int index) {
        if (index == 8) {
            ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();
            actionSheetBuilder.addItem(getResources().getString(2131834077), new Runnable() {
                @Override
                public void run() {
                    SS.f(79500026, "reporter_export_click", 1);
                    // Export needs at least one non-empty list and a connection; it sends the
                    // current queryFilter and shows a success or failure toast when the callback
                    // returns.
                    if (CollectionUtil.isEmpty(reportedItems) && CollectionUtil.isEmpty(unreportedItems)) {
                        ToastUtil.showFail(ResourceUtil.getString(2131834080));
                        return;
                    }

                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showFail(ResourceUtil.getString(2131834079));
                        return;
                    }

                    showProgress(ResourceUtil.getString(2131834081));
                    WorkflowApplyService.getService().GetWorkLogReporterListExcel(
                            queryFilter, new ICommonCallback2() {
                                @Override
                                public void onResult(int rlt, int reason) {
                                    dismissProgress();
                                    if ((rlt == 0) && (reason == 0)) {
                                        ToastUtil.showSuccess(ResourceUtil.getString(2131834082));
                                    } else {
                                        ToastUtil.showFail(ResourceUtil.getString(2131834078));
                                    }
                                }
                            });
                }
            });

            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                actionSheetBuilder.addItem(getResources().getString(2131834094), new Runnable() {
                    @Override
                    public void run() {
                        if (situationItem != null) {
                            TemplateManager.getInstance().openRuleSetting(LogReportDetailActivity.this, Integer.valueOf(StringUtil.toInt(situationItem.itemid)));
                        }
                    }
                });
            }

            DialogUtil.showActionSheet(this, null, actionSheetBuilder);
        } else if (index == 1) {
            finish();
        }
    }

    /**
     * Every filter change reloads through here, so only the first request sent from initView can
     * carry isfromcard as true.
     */
    @Override
    public void updateData() {
        isFromCard = false;
        loadReporterList(isFromCard);
    }
}
