/*
 * Shows, for one work-log rule, which members have and have not filed a report in a chosen day,
 * week or month. It also lets the user change the period or the set of members, request an export,
 * or open rule settings. Launch extras carry optional period bounds and a serialized result item;
 * initView, which uses the views bindView found, derives the period label and rule text and sends
 * the first reporter-list request. Each period change writes startTime and endTime and calls
 * updateData or loadReporters, which copy them into reporterFilter for the service. A successful
 * onResult looks up user records for the reported list and then the unreported list before
 * refreshList rebuilds the adapter rows.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tencent.mail.calendar.view.NumberPicker;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.worklog.view.LogReportLinearLayoutManager;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetJournalReporterListCallBack;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal.GetWorkLogReporterListResp;
import com.tencent.wework.foundation.model.pb.WwJournal.MngJournalTemplateRule;
import com.tencent.wework.foundation.model.pb.WwJournal.WorkLogReporterItem;
import com.tencent.wework.foundation.model.pb.WwJournal.WorkLogReporterResultFlter;
import com.tencent.wework.foundation.model.pb.WwJournal.WorkLogSituationResultItem;
import com.tencent.wework.foundation.model.pb.WwJournal.WorkLogSituationResultRule;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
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
import unnamed.DialogUtil;
import unnamed.TimeFormatter;
import unnamed.LocaleUtil2;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.PickerAdapter;
import unnamed.ListPopupDialog;
import unnamed.ListItem;
import unnamed.TopBarListener;
import unnamed.LogReportParams;
import unnamed.LogReportAdapter;
import unnamed.TemplateManager;
import unnamed.UserInfo;
import unnamed.ActionSheetBuilder;

/**
 * The activity registers itself as listener for view clicks, top-bar buttons, the reporter-list
 * service callback and, through setListener in initRecyclerView, the list adapter's item clicks.
 */
public class LogReportDetailNewActivity
    extends SuperActivity
    implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, IGetJournalReporterListCallBack, TopBarListener {

  private TopBarView topBarView;
  private View root;

  /**
   * Parts of the picker panel below the list header; the menu items, showWeekPickerOnly,
   * showMonthPickerOnly, finishPicking and hidePickers decide which of them are visible.
   */
  View dayTabView;
  View weekTabView;
  View rangeTabView;

  View startDateTab;
  TextView startDateText;
  TextView startLabelText;

  View rangeConfirmView;

  View endDateTab;
  TextView endDateText;
  TextView endLabelText;

  TextView confirmView;
  NumberPicker weekPicker;
  DatePicker datePicker;

  /**
   * dayDate is the day the single-day picker opens on. startDate and endDate hold the last
   * confirmed range, and rangeStartDate and rangeEndDate hold the range being edited. Months are
   * zero-based as in Calendar, so each DateFormatter.toMillis call adds 1.
   */
  DateSelection dayDate = new DateSelection();
  DateSelection startDate = new DateSelection();
  DateSelection endDate = new DateSelection();
  DateSelection rangeStartDate = new DateSelection();
  DateSelection rangeEndDate = new DateSelection();

  /**
   * Statistic event names queued by period and reporter changes; flushStatsEvents reports and
   * clears them when a successful reporter-list response arrives, so events queued before a failed
   * request wait for the next success.
   */
  private List<String> statEvents;

  private RecyclerView mRecyclerView;
  private EmptyViewStub mEmptyView;


  /**
   * Text for the title row's period, replaced by every preset, picker confirmation and
   * refreshPeriodLabel.
   */
  private String periodLabel = "";
  private String reporterLabel = "";
  private String ruleLabel = "";
  private String startTabText = "";
  private String endTabText = "";
  private String emptyTipText = "";
  private String titleText;

  private boolean hasReporters = true;
  /**
   * Stays true until loadFullDepartmentUsers reports code 0, so selectReporters starts that load
   * again on every selection until one succeeds.
   */
  private boolean needFullDeptUsers = true;
  private boolean isDayRule;
  private boolean isNextPeriod;
  /**
   * True while the reported tab is selected (selectReportedTab), false for the unreported tab;
   * refreshList lists reportedItems when true and unreportedItems when false.
   */
  private boolean showUnreported = true;
  /**
   * Which day-rule picker mode the confirm button applies; the menu items set at most one of them
   * and applyDayPick clears both afterwards.
   */
  private boolean pickingDay = false;
  private boolean pickingRange = false;
  private boolean dialogDismissed;
  /**
   * Set by initData when the launch intent carried a non-zero start or end time;
   * fillReporterFilter sends it as isfromcard, and it is cleared after the first request or by
   * updateData.
   */
  private boolean fromCard;
  private boolean showEmpty;

  /**
   * 2 selects day handling, 3 week handling and any other value month handling (showDateModeMenu
   * opens a menu only for 4); taken from the result item and replaced on a rule-change event.
   */
  private int ruleType = 2;
  /**
   * 0 after a single day or preset, 1 after a confirmed range; copied into every ReporterItem.
   */
  private int dateMode = 0;
  /**
   * Period bounds in epoch seconds; 0 means unset, which makes refreshPeriodLabel fall back to the
   * current or previous period. End bounds are inclusive: a day starting at S seconds ends at S +
   * 86399.
   */
  private int startTime;
  private int endTime;
  /**
   * Pixel height handed to the list header row; 150dp at start and 200dp after any day-period
   * choice.
   */
  private int headerHeight = ResourceUtil.dip2px(150.0f);

  /**
   * Preselection handed to the contact selector; replaced only after a non-empty selection.
   */
  private IContactItem[] selectedContacts = IContact.get().initContactItems(1);
  private WorkLogReporterResultFlter reporterFilter = new WorkLogReporterResultFlter();
  private long[] selectedDeptIds = new long[0];
  private long[] selectedUserIds = new long[0];

  private LogReportAdapter adapter;
  private List<ListItem> items;

  /**
   * One entry per week from buildWeekRanges, index-aligned with the strings shown by weekPicker,
   * so picker value i maps to weekRanges.get(i).
   */
  private List<TimeRange> weekRanges = new ArrayList<TimeRange>();

  /**
   * Created on first use by showActionSheet and reused for every later menu; dismissed in
   * onDestroy.
   */
  private ListPopupDialog pickerDialog;
  private DatePicker.OnDateChangedListener dateChangedListener;

  /**
   * refreshList pairs reported item i with reported user i (and likewise for the unreported
   * lists), skipping items that have no user at the same index.
   */
  private List<WorkLogReporterItem> reportedItems;
  private List<WorkLogReporterItem> unreportedItems;
  private List<User> reportedUsers;
  private List<User> unreportedUsers;
  private GetWorkLogReporterListResp lastResp;

  /**
   * Decoded from the launch intent; while it is null, loadReporters sends nothing and loadRuleText
   * and the rule-setting menu item do nothing.
   */
  private WorkLogSituationResultItem resultItem;

  /**
   * One selectable week: its label and inclusive start and end in epoch milliseconds, the end
   * being one second before the next week starts.
   */
  static class TimeRange {
    public String label;
    public long start;
    public long end;
  }

  /**
   * Year, zero-based month and day, as read from Calendar or DatePicker.
   */
  class DateSelection {
    public int year;
    public int month;
    public int day;

    public void set(int year, int month, int day) {
      this.year = year;
      this.month = month;
      this.day = day;
    }
  }

  /**
   * Packs the period, the empty-state flag and the serialized result item as extras that
   * readIntentExtras reads back; with null params only the target class is set, so the screen
   * opens with zero bounds and no result item.
   */
  public static Intent createIntent(final Context context, LogReportParams params) {
    Intent intent = new Intent();
    if (params != null) {
      intent.putExtra("key_start_time", params.startTime);
      intent.putExtra("key_end_time", params.endTime);
      intent.putExtra("key_show_empty", params.showEmpty);
      if (params.resultItem != null) {
        intent.putExtra("key_result_item", WorkLogSituationResultItem.toByteArray(params.resultItem));
      }
    }
    intent.setClass(context, LogReportDetailNewActivity.class);
    return intent;
  }

  @Override
  public void initData(final Context context, final AttributeSet attrs) {
    super.initData(context, attrs);

    reportedItems = new ArrayList<WorkLogReporterItem>();
    unreportedItems = new ArrayList<WorkLogReporterItem>();
    reportedUsers = new ArrayList<User>();
    unreportedUsers = new ArrayList<User>();
    // Builds the empty-list tip from a format string and an argument string; selectReportedTab
    // builds the same text, matching the reported tab that showUnreported selects by default.
    emptyTipText = String.format(getResources().getString(2131834111), getResources().getString(2131834112));
    // Subscribes to rule-change events handled in onTPFEvent; onDestroy removes the subscription
    // with the same event name.
    ResourceUtil.getEventCenter().register(this, new String[] { "tpf_has_change_rule" });
    // Must run before the check below, because it is what fills startTime and endTime from the
    // intent.
    readIntentExtras();
    items = new ArrayList<ListItem>();
    if (startTime != 0 || endTime != 0) {
      fromCard = true;
    }
    reporterLabel = ResourceUtil.getString(2131834095);
    statEvents = new ArrayList<String>();

    startTabText = ResourceUtil.getString(2131834112);
    endTabText = ResourceUtil.getString(2131834115);
  }

  /**
   * Any exception stops reading. Because the result item is parsed first, an unreadable byte array
   * also leaves the times and the empty flag at their defaults, and resultItem stays null.
   */
  private void readIntentExtras() {
    final Intent intent = getIntent();
    if (intent == null) {
      return;
    }

    try {
      if (intent.hasExtra("key_result_item")) {
        resultItem =
            WorkLogSituationResultItem.parseFrom(intent.getByteArrayExtra("key_result_item"));
      }

      if (intent.hasExtra("key_start_time")) {
        startTime = intent.getIntExtra("key_start_time", 0);
      }
      if (intent.hasExtra("key_end_time")) {
        endTime = intent.getIntExtra("key_end_time", 0);
      }
      if (intent.hasExtra("key_show_empty")) {
        showEmpty = intent.getBooleanExtra("key_show_empty", false);
      }

      if (resultItem != null) {
        // Bit 0 of flag sets isDayRule and bit 1 sets isNextPeriod; for example flag 3 sets both
        // and flag 2 only isNextPeriod.
        isDayRule = (resultItem.flag & 0x1) == 0x1;
        isNextPeriod = (resultItem.flag & 0x2) == 0x2;
        ruleType = resultItem.ruletype;
        if (resultItem.name != null) {
          titleText = new String(resultItem.name);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // The layout is set as content here and null is returned; bindView looks every view up under
    // root.
    root = inflater.inflate(2131493132, null);
    setContentView(root);
    return null;
  }

  @Override
  public void bindView() {
    topBarView = findViewById(root, 2131304652);
    dayTabView = findViewById(root, 2131296560);
    weekTabView = findViewById(root, 2131302455);
    startDateTab = findViewById(root, 2131303979);
    endDateTab = findViewById(root, 2131299184);
    rangeConfirmView = findViewById(root, 2131301127);
    startDateText = findViewById(root, 2131298516);
    startLabelText = findViewById(root, 2131303983);
    endDateText = findViewById(root, 2131298517);
    endLabelText = findViewById(root, 2131299188);
    confirmView = findViewById(root, 2131302454);
    weekPicker = findViewById(root, 2131305510);
    rangeTabView = findViewById(root, 2131305511);
    datePicker = findViewById(root, 2131298492);
    // Blocking descendant focus keeps the pickers' inner text fields from taking focus, so values
    // change only by scrolling.
    weekPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    // Stops the week list from wrapping, so scrolling ends at the oldest and newest week.
    weekPicker.setWrapSelectorWheel(false);
    datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    mEmptyView = (EmptyViewStub) findViewById(2131299151);
    mEmptyView.setType(EmptyViewStub.TYPE_DEFAULT);
    mEmptyView.getConfig().setImage(EmptyViewStub.KEY_IMAGE, 2131236814)
      .setText(EmptyViewStub.KEY_TEXT, 2131834076);
    mRecyclerView = findViewById(root, 2131302909);
  }

  private void initTopBarView() {
    // Falls back to a fixed resource string when the result item carried no name.
    final String title = StringUtil.isEmpty(titleText) ? ResourceUtil.getString(2131834119) : titleText;
    topBarView.setButton(1, 2131236417, 0);
    topBarView.setButton(2, 0, title);
    topBarView.setOnButtonClickedListener(this);
  }

  @Override
  public void initView() {
    initTopBarView();
    // With the empty flag the screen is only the top bar and the empty view: no overflow button,
    // listeners, list or request are set up.
    if (showEmpty) {
      mEmptyView.show();
      return;
    } else {
      mEmptyView.hide();
    }
    topBarView.setButton(8, 2131236421, null);

    startDateTab.setOnClickListener(LogReportDetailNewActivity.this);
    endDateTab.setOnClickListener(LogReportDetailNewActivity.this);
    confirmView.setOnClickListener(LogReportDetailNewActivity.this);
    dayTabView.setOnClickListener(LogReportDetailNewActivity.this);
    weekTabView.setOnClickListener(LogReportDetailNewActivity.this);
    // The adapter must exist before any response reaches refreshList.
    initRecyclerView();
    // Puts today in every date field and the date picker; getDayPeriodText, reached through
    // refreshPeriodLabel, reads the picker into dayDate, so this order matters.
    initDates();
    refreshPeriodLabel();
    loadRuleText();
    // Passes the launch flag so only this first request can carry isfromcard true.
    loadReporters(fromCard);
  }

  /**
   * Sends nothing without a result item. The request is asynchronous and answers through onResult
   * on this activity. The parameter shadows the field, and the field is cleared only after
   * fillReporterFilter has copied it, so the flag goes out on exactly one request.
   */
  public void loadReporters(boolean fromCard) {
    if (resultItem == null) {
      return;
    }
    fillReporterFilter();
    WorkflowApplyService.getService().GetWorkLogReporterList(reporterFilter,
        LogReportDetailNewActivity.this);
    if (fromCard) {
      this.fromCard = false;
    }
  }

  @Override
  public void onClick(final View v) {
    switch (v.getId()) {
      // Tapping dayTabView discards an unconfirmed range edit: the edited dates are reset to the
      // last confirmed range and the panel is hidden with no request.
      case 2131296560:
        copyDatesToRange();
        hidePickers();
        break;

      case 2131303979:
        // Which tab is selected decides whether dateChangedListener writes to rangeStartDate or
        // rangeEndDate, so the picker is re-initialised on the chosen side's date.
        startDateTab.setSelected(true);
        endDateTab.setSelected(false);
        highlightStartTab();
        initDatePicker(rangeStartDate.year, rangeStartDate.month, rangeStartDate.day,
            dateChangedListener);
        break;

      case 2131299184:
        startDateTab.setSelected(false);
        endDateTab.setSelected(true);
        highlightEndTab();
        initDatePicker(rangeEndDate.year, rangeEndDate.month, rangeEndDate.day, dateChangedListener);
        break;

      // Confirm applies the pick for the current rule type; an offline device or an invalid range
      // returns with the panel still open, otherwise finishPicking hides it and requests data.
      case 2131302454:
        if (!checkNetwork()) {
          return;
        }
        if (ruleType == 2) {
          if (!isRangeValid()) {
            return;
          }
          applyDayPick();
        } else if (ruleType == 3) {
          applyWeekPick();
        } else {
          applyMonthPick();
        }
        finishPicking();
        break;

      case 2131302455:
        break;

      default:
        break;
    }
  }

  /**
   * Gives the start tab's label and date the highlight colour and the end tab's the plain colour;
   * highlightEndTab does the reverse.
   */
  private void highlightStartTab() {
    startLabelText.setTextColor(Color.parseColor("#456C99"));
    startDateText.setTextColor(Color.parseColor("#456C99"));
    endLabelText.setTextColor(Color.parseColor("#3E3E3E"));
    endDateText.setTextColor(Color.parseColor("#3E3E3E"));
  }

  private void highlightEndTab() {
    startLabelText.setTextColor(Color.parseColor("#3E3E3E"));
    startDateText.setTextColor(Color.parseColor("#3E3E3E"));
    endLabelText.setTextColor(Color.parseColor("#456C99"));
    endDateText.setTextColor(Color.parseColor("#456C99"));
  }

  /**
   * A single-day pick always passes; while editing a range both edited dates are turned into epoch
   * seconds for isValidRange.
   */
  private boolean isRangeValid() {
    if (!pickingRange) {
      return true;
    }
    long rangeStart =
        DateFormatter.toMillis(rangeStartDate.year, rangeStartDate.month + 1, rangeStartDate.day);
    long rangeEnd = DateFormatter.toMillis(rangeEndDate.year, rangeEndDate.month + 1, rangeEndDate.day);
    return isValidRange((int) (rangeStart / 1000), (int) (rangeEnd / 1000));
  }

  /**
   * Opened from the period view of the title row; a rule type other than 2, 3 or 4 opens nothing.
   */
  private void showDateModeMenu() {
    switch (ruleType) {
      case 2:
        showDayMenu();
        break;

      case 3:
        showWeekMenu();
        break;

      case 4:
        showMonthMenu();
        break;

      default:
        break;
    }
  }

  /**
   * Builds five items: three presets for the current day, 24 hours back and 48 hours back that
   * request data at once, then the single-day picker and the range editor, which only change the
   * panel and wait for confirm.
   */
  private void showDayMenu() {
    ActionSheetBuilder sheetBuilder = new ActionSheetBuilder();
    sheetBuilder.addItem(ResourceUtil.getString(2131834106), new Runnable() {
      @Override
      public void run() {
        // The network check comes before any field changes, so an offline tap leaves the previous
        // period and label untouched.
        if (!checkNetwork()) {
          return;
        }
        periodLabel = ResourceUtil.getString(2131834106);
        headerHeight = ResourceUtil.dip2px(200.0f);
        Calendar cal = Calendar.getInstance();
        dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        initDatePicker(dayDate.year, dayDate.month, dayDate.day, null);
        startTabText = ResourceUtil.getString(2131834112);
        endTabText = ResourceUtil.getString(2131834115);
        dateMode = 0;

        // Start is the chosen day's start in seconds and end its last second, S + 86399.
        startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)) / 1000);
        endTime = startTime + 86400 - 1;
        statEvents.add("dayreporter_single_datechange");
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834108), new Runnable() {
      @Override
      public void run() {
        if (!checkNetwork()) {
          return;
        }

        periodLabel = ResourceUtil.getString(2131834108);
        headerHeight = ResourceUtil.dip2px(200.0f);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis() - 86400000);
        dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        initDatePicker(dayDate.year, dayDate.month, dayDate.day, null);
        startTabText = ResourceUtil.getString(2131834112);
        endTabText = ResourceUtil.getString(2131834115);
        dateMode = 0;

        startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)) / 1000);
        endTime = startTime + 86400 - 1;
        statEvents.add("dayreporter_single_datechange");
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834098), new Runnable() {
      @Override
      public void run() {
        if (!checkNetwork()) {
          return;
        }

        headerHeight = ResourceUtil.dip2px(200.0f);
        Calendar cal = Calendar.getInstance();
        // 86400000 * 2 is int arithmetic; 172,800,000 still fits in an int.
        cal.setTimeInMillis(System.currentTimeMillis() - 86400000 * 2);
        dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        initDatePicker(dayDate.year, dayDate.month, dayDate.day, null);
        startTabText = ResourceUtil.getString(2131834112);
        endTabText = ResourceUtil.getString(2131834115);
        dateMode = 0;

        startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)) / 1000);
        endTime = startTime + 86400 - 1;

        // The label comes from yyyy/M/d text: in the current year the four-digit year and slash
        // (five characters) are dropped, leaving M/d; otherwise two characters are dropped,
        // leaving a two-digit year.
        String dateString = DateFormat.format("yyyy/M/d", startTime * 1000L).toString();
        if (TimeFormatter.isThisYear(startTime * 1000L)) {
          dateString = dateString.substring(5, dateString.length());
        } else {
          dateString = dateString.substring(2, dateString.length());
        }
        periodLabel = dateString;
        statEvents.add("dayreporter_single_datechange");
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834099), new Runnable() {
      @Override
      public void run() {
        // No listener is attached, because applyDayPick reads the single day straight from the
        // picker on confirm.
        pickingDay = true;
        pickingRange = false;

        initDatePicker(dayDate.year, dayDate.month, dayDate.day, null);

        ViewUtils.show(dayTabView);
        ViewUtils.show(weekTabView);
        ViewUtils.hide(startDateTab);
        ViewUtils.hide(rangeConfirmView);
        ViewUtils.hide(endDateTab);
        ViewUtils.show(confirmView);
        ViewUtils.show(datePicker);
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834100), new Runnable() {
      @Override
      public void run() {
        // The range editor opens on the start side with dateChangedListener attached, so each
        // scroll updates rangeStartDate and its text until the end tab is chosen.
        pickingRange = true;
        pickingDay = false;
        startDateTab.setSelected(true);
        endDateTab.setSelected(false);
        highlightStartTab();
        initDatePicker(startDate.year, startDate.month, startDate.day, dateChangedListener);

        String dateString = String.format(ResourceUtil.getString(2131834122), startDate.year, startDate.month + 1, startDate.day);
        dateString = dateString;
        String endDateString = String.format(ResourceUtil.getString(2131834122), rangeEndDate.year, rangeEndDate.month + 1, rangeEndDate.day);
        startDateText.setText(dateString);
        endDateText.setText(endDateString);

        ViewUtils.show(dayTabView);
        ViewUtils.show(weekTabView);
        ViewUtils.show(confirmView);
        ViewUtils.show(startDateTab);
        ViewUtils.show(rangeConfirmView);
        ViewUtils.show(endDateTab);
        ViewUtils.show(datePicker);
      }
    });
    showActionSheet(LogReportDetailNewActivity.this, null, sheetBuilder);
  }

  private void initDatePicker(int year, int month, int day, DatePicker.OnDateChangedListener listener) {
    // Passing null detaches any range listener; the minimum date, built with a one-based month
    // like every toMillis call, is reapplied after each init.
    datePicker.init(year, month, day, listener);
    datePicker.setMinDate(DateFormatter.toMillis(2016, 1, 1));
  }

  /**
   * Week rows are rebuilt each time the menu opens, so the newest week is the last index; the
   * three presets move the picker to size - 1, size - 2 and size - 3 to keep it in step with the
   * period sent.
   */
  private void showWeekMenu() {
    weekRanges.clear();
    String[] ranges = buildWeekRanges();
    weekPicker.setDisplayedValues(ranges);
    weekPicker.setMaxValue(weekRanges.size() - 1);

    ActionSheetBuilder sheetBuilder = new ActionSheetBuilder();
    sheetBuilder.addItem(ResourceUtil.getString(2131834107), new Runnable() {
      @Override
      public void run() {
        if (!checkNetwork()) {
          return;
        }
        Date date = TimeFormatter.getThisWeekStart(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long millis = DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH));
        weekPicker.setValue(weekRanges.size() - 1);
        startTime = (int) (millis / 1000);
        // The week ends one second before the next week starts: start S ms gives (S + 604,800,000
        // - 1000) / 1000, which is S / 1000 + 604799.
        endTime = (int) (((millis + (86400000 * 7)) - 1000) / 1000);
        periodLabel = ResourceUtil.getString(2131834107);
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834104), new Runnable() {
      @Override
      public void run() {
        if (!checkNetwork()) {
          return;
        }
        Date date = TimeFormatter.getLastWeekStart(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long millis = DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH));
        weekPicker.setValue(weekRanges.size() - 2);
        startTime = (int) (millis / 1000);
        endTime = (int) (((millis + (86400000 * 7)) - 1000) / 1000);
        periodLabel = ResourceUtil.getString(2131834104);
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834097), new Runnable() {
      @Override
      public void run() {
        if (!checkNetwork()) {
          return;
        }

        Date date = TimeFormatter.getWeekBeforeLastStart(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long millis = DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH));
        weekPicker.setValue(weekRanges.size() - 3);
        startTime = (int) (millis / 1000);
        endTime = (int) (((millis + (86400000 * 7)) - 1000) / 1000);
        String startDateString = DateFormat.format("yyyy/M/d", startTime * 1000L).toString();
        String endDateString = DateFormat.format("yyyy/M/d", endTime * 1000L).toString();

        if (TimeFormatter.isThisYear(startTime * 1000L)) {
          startDateString = startDateString.substring(5, startDateString.length());
          endDateString = endDateString.substring(5, endDateString.length());
        } else {
          startDateString = startDateString.substring(2, startDateString.length());
          endDateString = endDateString.substring(2, endDateString.length());
        }
        // Both ends are trimmed like the day labels and joined with a hyphen.
        periodLabel = String.format("%1$s-%2$s", startDateString, endDateString);
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834102), new Runnable() {
      @Override
      public void run() {
        // Only shows the week picker; applyWeekPick reads its value when confirm is tapped.
        showWeekPickerOnly();
      }
    });
    showActionSheet(LogReportDetailNewActivity.this, null, sheetBuilder);
  }

  /**
   * The presets take month bounds from TimeFormatter, set endTime to the last day's start plus
   * 86399 seconds, and move dayDate and the picker to the month's first day.
   */
  private void showMonthMenu() {
    ActionSheetBuilder sheetBuilder = new ActionSheetBuilder();
    sheetBuilder.addItem(ResourceUtil.getString(2131834105), new Runnable() {
      @Override
      public void run() {
        if (!checkNetwork()) {
          return;
        }
        Date startDate = TimeFormatter.getThisMonthStart();
        Date endDate = TimeFormatter.getThisMonthEnd();

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)) / 1000);

        cal.setTime(endDate);
        endTime =
            (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)) / 1000);
        endTime = endTime + 86400 - 1;

        initDatePicker(dayDate.year, dayDate.month, dayDate.day, null);

        periodLabel = ResourceUtil.getString(2131834105);
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834103), new Runnable() {
      @Override
      public void run() {
        if (!checkNetwork()) {
          return;
        }
        Date startDate = TimeFormatter.getLastMonthStart();
        Date endDate = TimeFormatter.getLastMonthEnd();

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)) / 1000);

        cal.setTime(endDate);
        endTime =
            (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)) / 1000);
        endTime = endTime + 86400 - 1;

        initDatePicker(dayDate.year, dayDate.month, dayDate.day, null);

        periodLabel = ResourceUtil.getString(2131834103);
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834096), new Runnable() {
      @Override
      public void run() {
        if (!checkNetwork()) {
          return;
        }
        Date startDate = TimeFormatter.getMonthBeforeLastStart();
        Date endDate = TimeFormatter.getMonthBeforeLastEnd();

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)) / 1000);

        cal.setTime(endDate);
        endTime =
            (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)) / 1000);
        endTime = endTime + 86400 - 1;

        initDatePicker(dayDate.year, dayDate.month, dayDate.day, null);

        String startDateString = DateFormat.format("yyyy/M/d", startTime * 1000L).toString();
        String endDateString = DateFormat.format("yyyy/M/d", endTime * 1000L).toString();
        if (TimeFormatter.isThisYear(startTime * 1000L)) {
          startDateString = startDateString.substring(5, startDateString.length());
          endDateString = endDateString.substring(5, endDateString.length());
        } else {
          startDateString = startDateString.substring(2, startDateString.length());
          endDateString = endDateString.substring(2, endDateString.length());
        }
        periodLabel = String.format("%1$s-%2$s", startDateString, endDateString);
        statEvents.add("reporter_stats_datechange");
        updateData();
      }
    });

    sheetBuilder.addItem(ResourceUtil.getString(2131834101), new Runnable() {
      @Override
      public void run() {
        // Only shows the date picker without its day column; applyMonthPick reads year and month
        // on confirm.
        showMonthPickerOnly();
      }
    });
    showActionSheet(LogReportDetailNewActivity.this, null, sheetBuilder);
  }

  /**
   * With no period set yet, preselects the newest week, or the one before it for next-period
   * rules, matching refreshPeriodLabel's defaults; weekRanges was filled when showWeekMenu opened
   * the menu that leads here.
   */
  private void showWeekPickerOnly() {
    if (startTime == 0) {
      weekPicker.setValue(isNextPeriod ? weekRanges.size() - 2 : weekRanges.size() - 1);
    }
    ViewUtils.show(dayTabView);
    ViewUtils.show(weekTabView);
    ViewUtils.show(rangeTabView);
    ViewUtils.show(confirmView);
  }


  private void showMonthPickerOnly() {
    // Walks the platform DatePicker's own children: its first child, then that view's first child,
    // which holds the year, month and day columns.
    ViewGroup rootVg = ViewGroup.class.cast(datePicker.getChildAt(0));
    ViewGroup childVg = ViewGroup.class.cast(rootVg.getChildAt(0));

    // The position of the day spinner inside the date picker depends on the locale.
    View childView = null;
    // Compares Locale objects by reference, so index 1 is taken only when the helper returns the
    // Locale.ENGLISH constant itself.
    if (LocaleUtil2.getLocale() == Locale.ENGLISH) {
      childView = childVg.getChildAt(1);
    } else {
      childView = childVg.getChildAt(2);
    }

    ViewUtils.hide(childView);
    ViewUtils.show(dayTabView);
    ViewUtils.show(weekTabView);
    ViewUtils.show(confirmView);
    ViewUtils.show(datePicker);
  }

  private void applyDayPick() {
    if (pickingDay) {
      // Produces yyyy/MM/dd because the year has four digits; substring(2) drops the first two
      // year digits and substring(5) drops the whole year and slash.
      String dateString = String.format(Locale.US, "%02d/%02d/%02d", datePicker.getYear(),
          datePicker.getMonth() + 1, datePicker.getDayOfMonth());
      if (StringUtil.isEmpty(dateString) || dateString.length() <= 5) {
        return;
      }
      periodLabel = dateString.substring(2, dateString.length());

      long dateVal =
          DateFormatter.toMillis(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
      boolean today = TimeFormatter.isToday(dateVal);
      boolean yesterday = TimeFormatter.isYesterday(dateVal);
      if (TimeFormatter.isThisYear(dateVal)) {
        periodLabel = dateString.substring(5, dateString.length());
      }
      if (today) {
        periodLabel = ResourceUtil.getString(2131834106);
      } else if (yesterday) {
        periodLabel = ResourceUtil.getString(2131834108);
      }
      headerHeight = ResourceUtil.dip2px(200.0f);

      dayDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

      // Picking today stores 0 for both bounds, the unset state that refreshPeriodLabel reads as
      // the current period.
      startTime = today ? 0 : (int) (dateVal / 1000);
      endTime = today ? 0 : (int) (((dateVal + 86400 * 1000) - 1000) / 1000);
      startTabText = ResourceUtil.getString(2131834112);
      endTabText = ResourceUtil.getString(2131834115);
      dateMode = 0;

      statEvents.add("dayreporter_single_datechange");
    } else if (pickingRange) {
      long startVal =
          DateFormatter.toMillis(rangeStartDate.year, rangeStartDate.month + 1, rangeStartDate.day);
      long endVal = DateFormatter.toMillis(rangeEndDate.year, rangeEndDate.month + 1, rangeEndDate.day);
      // Range labels follow the day rule: other years keep a two-digit year, the current year
      // (judged from the start date) shows MM/dd-MM/dd.
      String startDateString = DateFormatter.format("yyyy/MM/dd", startVal);
      String endDateString = DateFormatter.format("yyyy/MM/dd", endVal);
      if (StringUtil.isEmpty(startDateString) || startDateString.length() <= 5
          || StringUtil.isEmpty(endDateString) || endDateString.length() <= 5) {
        return;
      }
      periodLabel = String.format("%1$s-%2$s", startDateString.substring(2, startDateString.length()),
          endDateString.substring(2, endDateString.length()));
      if (TimeFormatter.isThisYear(startVal)) {
        periodLabel = String.format("%1$s-%2$s", startDateString.substring(5, startDateString.length()),
            endDateString.substring(5, endDateString.length()));
      }

      // Makes the edited range the confirmed one, so a later cancel through dayTabView restores
      // it.
      copyRangeToDates();
      startTabText = ResourceUtil.getString(2131834109);
      endTabText = ResourceUtil.getString(2131834110);
      headerHeight = ResourceUtil.dip2px(200.0f);

      // The end bound is the last second of the end day: end day E ms gives (E + 86,400,000 -
      // 1000) / 1000.
      long endTimeVal = DateFormatter.isSameDay(startVal, endVal) ? startVal + 86400000 - 1000
          : endVal + 86400000 - 1000;
      dateMode = 1;
      startTime = (int) (startVal / 1000);
      endTime = (int) (endTimeVal / 1000);

      statEvents.add("dayreporter_section_datechange");
    }

    // Clearing both flags means a later confirm without reopening a picker changes no day-rule
    // state.
    pickingDay = false;
    pickingRange = false;
  }

  private void applyWeekPick() {
    // Guards against an empty list or a picker value past the end before reading the range.
    if (!CollectionUtil.isEmpty(weekRanges)
        && weekPicker.getValue() < weekRanges.size()) {
      TimeRange range = weekRanges.get(weekPicker.getValue());
      periodLabel = range.label;
      startTime = (int) (range.start / 1000);
      endTime = (int) (range.end / 1000);
      // The list is cleared after use; showWeekMenu rebuilds it when the menu opens again.
      weekRanges.clear();
      boolean thisWeekVal = TimeFormatter.isThisWeek(range.start);
      boolean lastWeekVal = TimeFormatter.isLastWeek(range.start);
      if (thisWeekVal) {
        periodLabel = ResourceUtil.getString(2131834107);
      } else if (lastWeekVal) {
        periodLabel = ResourceUtil.getString(2131834104);
      }
    }
  }

  private void applyMonthPick() {
    // Start is the first of the picked month and end the last second of its last day: a 30-day
    // month ends at the start of day 30 plus 86399 seconds.
    startTime = (int) (DateFormatter.toMillis(datePicker.getYear(), datePicker.getMonth() + 1, 1) / 1000);
    int maxDay = TimeFormatter.getDaysInMonth(datePicker.getYear(), datePicker.getMonth() + 1);
    endTime = (int) ((DateFormatter.toMillis(datePicker.getYear(), datePicker.getMonth() + 1, maxDay) + 86400 * 1000 - 1000) / 1000);
    periodLabel = String.format(Locale.US, "%02d-%02d", datePicker.getYear(),
        datePicker.getMonth() + 1);

    boolean thisMonthVal = TimeFormatter.isThisMonth(startTime * 1000L);
    boolean lastMonthVal = TimeFormatter.isLastMonth(startTime * 1000L);
    // The year-month text is replaced by a formatted month number in the current year, and then by
    // the current or previous month's fixed string where they apply.
    if (TimeFormatter.isThisYear(startTime * 1000L)) {
      periodLabel = ResourceUtil.getString(2131834090, new Object[] { datePicker.getMonth() + 1 });
    }

    if (thisMonthVal) {
      periodLabel = ResourceUtil.getString(2131834105);
    } else if (lastMonthVal) {
      periodLabel = ResourceUtil.getString(2131834103);
    }
  }

  private void finishPicking() {
    // Queues the generic date-change event, hides the panel parts and sends the request with the
    // new bounds.
    statEvents.add("reporter_stats_datechange");
    ViewUtils.hide(dayTabView);
    ViewUtils.hide(datePicker);
    ViewUtils.hide(rangeTabView);
    updateData();
  }

  private void hidePickers() {
    ViewUtils.hide(dayTabView);
    ViewUtils.hide(weekTabView);
    ViewUtils.hide(datePicker);
    ViewUtils.hide(rangeTabView);
    ViewUtils.hide(endDateTab);
    ViewUtils.hide(rangeConfirmView);
    ViewUtils.hide(startDateTab);
  }

  /**
   * Rows are title at 0, summary at 1, then, when either list has entries, a header at 2 followed
   * by reporter rows or a tip; only the unreported list gets a footer.
   */
  public void refreshList(boolean loading, boolean flush) {
    if (CollectionUtil.isEmpty(reportedItems) && CollectionUtil.isEmpty(unreportedItems)) {
      hasReporters = false;
    } else {
      hasReporters = true;
    }

    int oldCount = items.size();
    items.clear();
    items.add(new LogReportAdapter.TitleItem(periodLabel, reporterLabel));
    items.add(
        new LogReportAdapter.SummaryItem(ruleLabel, reportedItems.size(), unreportedItems.size(), hasReporters, loading));

    // With both lists empty only the title and summary rows are built.
    if (hasReporters) {
      if (!CollectionUtil.isEmpty(reportedItems) || !CollectionUtil.isEmpty(unreportedItems)) {
        items.add(new LogReportAdapter.HeaderItem(showUnreported, startTabText, endTabText, headerHeight));
      }

      if (showUnreported) {
        if (CollectionUtil.isEmpty(reportedItems)) {
          items.add(new LogReportAdapter.TipItem(emptyTipText));
        } else {
          int index = 0;
          for (WorkLogReporterItem log : reportedItems) {
            if (index < reportedUsers.size()) {
              LogReportAdapter.ReporterItem reporterItem = new LogReportAdapter.ReporterItem(log, reportedUsers.get(index));
              // resultItem is non-null here, because loadReporters sends no request without it and
              // this method runs only from a response or a tab switch.
              reporterItem.nextFlag = resultItem.nextflag;
              reporterItem.reportedList = showUnreported;
              reporterItem.ruleType = ruleType;
              reporterItem.dateMode = dateMode;
              items.add(reporterItem);
            }
            ++index;
          }
        }
      } else {
        if (CollectionUtil.isEmpty(unreportedItems)) {
          items.add(new LogReportAdapter.TipItem(emptyTipText));
        } else {
          int index = 0;
          for (WorkLogReporterItem log : unreportedItems) {
            if (index < unreportedUsers.size()) {
              LogReportAdapter.ReporterItem reporterItem = new LogReportAdapter.ReporterItem(log, unreportedUsers.get(index));
              reporterItem.nextFlag = resultItem.nextflag;
              reporterItem.reportedList = showUnreported;
              reporterItem.ruleType = ruleType;
              reporterItem.dateMode = dateMode;
              items.add(reporterItem);

            }
            ++index;
          }
          items.add(new LogReportAdapter.FooterItem());
        }
      }
    }

    adapter.bindData(items);
    // The flush path animates in place: with 10 old rows and 6 new ones, rows 2 to 5 are marked
    // changed and 4 rows are removed from position 6; with 6 old and 10 new, the same 4 change and
    // 4 are inserted at 6.
    if (flush) {
      int common = Math.min(oldCount, items.size());
      adapter.notifyItemRangeChanged(2, Math.max(common - 2, 0));
      if (items.size() > oldCount) {
        adapter.notifyItemRangeInserted(oldCount, items.size() - oldCount);
      } else if (oldCount > items.size()) {
        adapter.notifyItemRangeRemoved(items.size(), oldCount - items.size());
      }
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  private void flushStatsEvents() {
    if (statEvents != null) {
      for (String event : statEvents) {
        // Each queued name is reported once under the same event id, then the queue is emptied.
        SS.report(79500026, event, 1);
      }
      statEvents.clear();
    }
  }

  private boolean checkNetwork() {
    // Shows a dialog rather than a toast and returns false, so callers stop before changing any
    // state.
    if (!NetworkUtil.isNetworkConnected()) {
      DialogUtil.showMessageDialog(LogReportDetailNewActivity.this, null, ResourceUtil.getString(2131834023),
          ResourceUtil.getString(2131823994), null, null);
      return false;
    }
    return true;
  }

  private void initDates() {
    Calendar cal = Calendar.getInstance();
    // All five dates start at today, so both range ends match until the user edits them.
    dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    startDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    endDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    rangeStartDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH));
    rangeEndDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

    // Writes each scrolled date to whichever range tab is selected and updates that tab's text;
    // the guard covers calls before bindView has found the tabs.
    dateChangedListener = new DatePicker.OnDateChangedListener() {
      @Override
      public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (view == null || startDateTab == null || endDateTab == null) {
          return;
        }

        String dateString = String.format(ResourceUtil.getString(2131834122), year,
            monthOfYear + 1, dayOfMonth);
        if (startDateTab.isSelected()) {
          rangeStartDate.set(year, monthOfYear, dayOfMonth);
          startDateText.setText(dateString);
        } else {
          rangeEndDate.set(year, monthOfYear, dayOfMonth);
          endDateText.setText(dateString);
        }
      }
    };

    // The picker starts on today with no listener; the range editor attaches dateChangedListener
    // when it opens.
    highlightStartTab();
    initDatePicker(dayDate.year, dayDate.month, dayDate.day, null);
  }

  private void showActionSheet(Context context, String title, ActionSheetBuilder sheetBuilder) {
    try {
      if (pickerDialog == null) {
        pickerDialog = new ListPopupDialog(context);
      }

      // Each call builds a new adapter and click listener around this sheet, so the reused dialog
      // always runs the items of the menu last shown.
      pickerDialog.setCanceledOnTouchOutside(true);
      final PickerAdapter pickerAdapter = new PickerAdapter(context);
      final AdapterView.OnItemClickListener onItemClickListener =
          new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // dialogDismissed is set before dismissing, and the item's action runs after the
              // dialog closes.
              if (pickerDialog.isShowing()) {
                dialogDismissed = true;
                pickerDialog.dismiss();
              }
              sheetBuilder.performItem(position);
            }
          };

      pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          if (dialogDismissed) {
            return;
          }
        }
      });
      pickerDialog.setTitleText(title);
      pickerAdapter.setItems(sheetBuilder.getItems());
      pickerDialog.setAdapter(pickerAdapter, onItemClickListener);
      dialogDismissed = false;
      pickerDialog.show();
    } catch (Exception e) {
      // Any failure while building or showing the menu is only logged, so the tap then does
      // nothing.
      Logger.error("LogReportDetailNewActivity", new Object[] { e.getMessage() });
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    if (pickerDialog != null) {
      pickerDialog.dismiss();
    }
    // Matches the registration in initData.
    ResourceUtil.getEventCenter().unregister(this, new String[] { "tpf_has_change_rule" });
  }

  @Override
  public void onResult(int result, int respResult, GetWorkLogReporterListResp resp) {
    if (result == 0 && respResult == 0 && resp != null) {
      // Queued statistics are sent on any successful response, even one that isSameResp then
      // treats as unchanged.
      flushStatsEvents();
      if (isSameResp(resp, lastResp)) {
        return;
      }
      bindReporterResp(resp);
    } else {
      // On failure the error toast appends both codes, lc for the call result and sc for the
      // response result, and the list keeps its previous rows.
      ToastUtil.showError(ResourceUtil.getString(2131829204) + "lc=" + result + " " + "sc=" + respResult,
          0);
    }
  }

  private boolean isSameResp(GetWorkLogReporterListResp newResp, GetWorkLogReporterListResp oldResp) {
    if (oldResp == null) {
      return false;
    }
    if (!(oldResp.unreportlist != null && oldResp.reportlist != null && oldResp.flter != null)) {
      return false;
    }

    // Compares the arrays and filter by reference with ==, not by contents, so two responses that
    // were decoded separately do not match even with equal data.
    if (oldResp.unreportlist == newResp.unreportlist && oldResp.reportlist == newResp.reportlist
        && oldResp.flag == newResp.flag && oldResp.flter == newResp.flter) {
      return true;
    }
    return false;
  }

  private void bindReporterResp(GetWorkLogReporterListResp resp) {
    if (resp == null) {
      return;
    }
    reportedItems = Arrays.asList(resp.reportlist);
    unreportedItems = Arrays.asList(resp.unreportlist);
    // Reported users are looked up first and unreported users only in its callback; the result
    // codes are ignored, so refreshList runs even after a failed lookup, and that side then shows
    // no reporter rows.
    loadUsers(reportedItems, true, new ISuccessCallback() {
      @Override
      public void onResult(int result) {
        loadUsers(unreportedItems, false, new ISuccessCallback() {
          @Override
          public void onResult(int result) {
            refreshList(true, false);
          }
        });
      }
    });
  }

  private void loadUsers(final List<WorkLogReporterItem> items, final boolean reported, final ISuccessCallback callback) {
    // An empty list answers 1 at once without touching the user list; refreshList then has no
    // items on that side to pair.
    if (CollectionUtil.isEmpty(items)) {
      callback.onResult(1);
      return;
    }

    // IDs are index-aligned with items so users can be paired by position; a null item leaves 0 at
    // its index.
    long[] userIds = new long[items.size()];
    for (int i = 0; i < userIds.length; i++) {
      if (items.get(i) != null) {
        userIds[i] = items.get(i).vid;
      }
    }
    IUserManager.get().getUserByIdWithScene(userIds, 4, 0L,
        new IGetUserByIdCallback() {
          @Override
          public void onResult(int result, User[] users) {
            // On failure or an empty answer, the user list for this side is emptied and the
            // callback gets 1.
            if (result == 0 && users != null && users.length >= 1) {
              if (reported) {
                reportedUsers = Arrays.asList(users);
              } else {
                unreportedUsers = Arrays.asList(users);
              }
              callback.onResult(0);
              return;
            }
            if (reported) {
              reportedUsers = new ArrayList<User>();
            } else {
              unreportedUsers = new ArrayList<User>();
            }
            callback.onResult(1);
          }
        });
  }

  private void selectReporters() {
    // The full department load runs asynchronously and is not awaited before the selector opens.
    if (needFullDeptUsers) {
      UserInfo.loadFullDepartmentUsers(null, new UserInfo.DepartmentLoadCallback() {
        @Override
        public void onDepartmentLoaded(final int code) {
          ToastUtil.showDebug("Try to get full department users: " + code);
          needFullDeptUsers = code != 0;
        }
      });
    }

    ISelectFactory.get().openJournalSelect(this,
        selectedContacts, new SelectFactoryConstant.SelectCallback() {
          @Override
          public void onSelectReulst(final Activity activity, boolean cancel, IContactItem[] selContacts) {
            if (cancel || selContacts == null) {
              return;
            }

            // An empty selection resets the label and sends one-element arrays holding 0 for both
            // departments and users.
            if (selContacts.length == 0) {
              reporterLabel = getResources().getString(2131834095);
              selectedDeptIds = new long[1];
              selectedUserIds = new long[1];
              reporterFilter.seldepartid = selectedDeptIds;
              reporterFilter.selvid = selectedUserIds;
              loadReporters(fromCard);
              return;
            }

            selectedContacts = selContacts;
            List<IContactItem> deptContacts = new ArrayList<IContactItem>();
            List<IContactItem> userContacts = new ArrayList<IContactItem>();
            StringBuilder sb = new StringBuilder();
            int count = 0;
            // count adds each department's userCount and one per selected user; a department of 5
            // plus a user inside it gives 6.
            for (int i = 0; i < selContacts.length; i++) {
              if (2 == selContacts[i].getType()) {
                deptContacts.add(selContacts[i]);
                Department d = selContacts[i].getDepartment();
                if (d != null && d.getInfo() != null) {
                  count += d.getInfo().userCount;
                }
              } else if (1 == selContacts[i].getType()) {
                userContacts.add(selContacts[i]);
                if (selContacts[i].getUser() != null) {
                  ++count;
                }
              }
            }

            // Index-aligned with deptContacts; entries without department info stay 0.
            long[] deptIds = new long[deptContacts.size()];
            for (int i = 0; i < deptContacts.size(); i++) {
              if (deptContacts.get(i) == null || deptContacts.get(i).getDepartment() == null
                  || deptContacts.get(i).getDepartment().getInfo() == null) {
                continue;
              }
              deptIds[i] = deptContacts.get(i).getDepartment().getInfo().remoteId;
            }

            Set<Long> userIds = null;
            // Departments are resolved to member IDs only when the first department ID is
            // non-zero.
            if (deptIds.length > 0 && deptIds[0] != 0) {
              userIds = UserInfo.getUserIdsOfDepartments(deptIds);
            }
            int uniCount = count;
            if (userIds != null) {
              // Adding the selected users to the department member set removes overlap: in the
              // 5-plus-1 example the user is already a member, so uniCount becomes 5 instead of 6.
              if (count > userIds.size() && userContacts.size() > 0) {
                for (int i = 0; i < userContacts.size(); i++) {
                  if (userContacts.get(i) == null) {
                    continue;
                  }
                  if (userContacts.get(i).getUser() == null) {
                    continue;
                  }
                  userIds.add(userContacts.get(i).getUser().getRemoteId());
                }
              }
              uniCount = userIds.size();
            }
            // One user alone shows that user's name, a single department alone shows its display
            // name, and every other mix shows the count format with uniCount.
            if (userContacts.size() == 1) {
              if (deptContacts.size() == 0) {
                sb.append(userContacts.get(0).getUser().getNameOrEngName());
              } else {
                sb.append(String.format(ResourceUtil.getString(2131834172), uniCount));
              }
            } else if (userContacts.size() > 1) {
              sb.append(String.format(ResourceUtil.getString(2131834172), uniCount));
            } else if (deptContacts.size() == 1
                && deptContacts.get(0) != null
                && deptContacts.get(0).getDepartment() != null
                && deptContacts.get(0).getDepartment().getInfo() != null
                && !StringUtil.isEmpty(IContact.get().getDepartmentDisplayName(deptContacts.get(0).getDepartment()))) {
              sb.append(IContact.get().getDepartmentDisplayName(deptContacts.get(0).getDepartment()));
            } else {
              sb.append(String.format(ResourceUtil.getString(2131834172), uniCount));
            }
            reporterLabel = sb.toString();

            // Entries whose contact has no user or department info stay 0.
            selectedUserIds = new long[userContacts.size()];
            selectedDeptIds = new long[deptContacts.size()];

            for (int i = 0; i < userContacts.size(); i++) {
              User user = userContacts.get(i).getUser();
              if (user != null) {
                selectedUserIds[i] = user.getRemoteId();
              }
            }

            for (int i = 0; i < deptContacts.size(); i++) {
              Department dept = deptContacts.get(i).getDepartment();
              if (dept != null && dept.getInfo() != null) {
                selectedDeptIds[i] = dept.getInfo().remoteId;
              }
            }
            reporterFilter.seldepartid = selectedDeptIds;
            reporterFilter.selvid = selectedUserIds;
            loadReporters(fromCard);
          }
        });
  }

  /**
   * Called by refreshPeriodLabel only when the bounds are set. Besides returning the label it
   * resets the header height, tab texts and dateMode and copies the date picker's date into
   * dayDate.
   */
  private String getDayPeriodText() {
    String dateString = DateFormatter.format("yyyy/MM/dd", startTime * 1000L);
    if (StringUtil.isEmpty(dateString) || dateString.length() <= 5) {
      return "";
    }
    String text = dateString.substring(2, dateString.length());
    boolean todayVal = TimeFormatter.isToday(startTime * 1000L);
    boolean yesterdayVal = TimeFormatter.isYesterday(startTime * 1000L);
    if (TimeFormatter.isThisYear(startTime * 1000L)) {
      text = dateString.substring(5, dateString.length());
    }

    if (todayVal) {
      text = ResourceUtil.getString(2131834106);
    } else if (yesterdayVal) {
      text = ResourceUtil.getString(2131834108);
    }
    headerHeight = ResourceUtil.dip2px(200.0f);
    dayDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

    startTabText = ResourceUtil.getString(2131834112);
    endTabText = ResourceUtil.getString(2131834115);
    dateMode = 0;
    return text;
  }

  private String getWeekPeriodText() {
    long startVal = startTime * 1000L;
    long endVal = endTime * 1000L;
    String startDateString = "";
    String endDateString = "";
    // Other years use one resource format trimmed by its first two characters, the current year
    // another format used as is; the week containing now or the week before it gets a fixed string
    // instead.
    if (!TimeFormatter.isThisYear(startVal)) {
      startDateString = DateFormat.format(ResourceUtil.getString(2131823922), startVal)
          .toString();
      endDateString = DateFormat.format(ResourceUtil.getString(2131823922), endVal).toString();
      startDateString = startDateString.substring(2, startDateString.length());
      endDateString = endDateString.substring(2, endDateString.length());
    } else {
      startDateString = DateFormat.format(ResourceUtil.getString(2131823924), startVal)
          .toString();
      endDateString = DateFormat.format(ResourceUtil.getString(2131823924), endVal).toString();
    }

    String text = startDateString + "-" + endDateString;

    boolean thisWeekVal = TimeFormatter.isThisWeek(startVal);
    boolean lastWeekVal = TimeFormatter.isLastWeek(startVal);
    if (thisWeekVal) {
      text = ResourceUtil.getString(2131834107);
    } else if (lastWeekVal) {
      text = ResourceUtil.getString(2131834104);
    }
    return text;
  }

  private String getMonthPeriodText() {
    // MM-dd of the start day is used only for other years; the current year gets the formatted
    // month number, and the current or previous month a fixed string.
    String text = DateFormatter.format("MM-dd", startTime * 1000L);
    boolean thisMonthVal = TimeFormatter.isThisMonth(startTime * 1000L);
    boolean lastMonthVal = TimeFormatter.isLastMonth(startTime * 1000L);
    if (TimeFormatter.isThisYear(startTime * 1000L)) {
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(startTime * 1000L);
      text = ResourceUtil.getString(2131834090, new Object[] { cal.get(Calendar.MONTH) + 1 });
    }

    if (thisMonthVal) {
      text = ResourceUtil.getString(2131834105);
    } else if (lastMonthVal) {
      text = ResourceUtil.getString(2131834103);
    }
    return text;
  }

  private void selectReportedTab() {
    // Only changes state; onItemClick calls refreshList afterwards so the list and tip text
    // follow.
    showUnreported = true;
    this.emptyTipText = String.format(getResources().getString(2131834111), getResources().getString(2131834112));
  }

  private void selectUnreportedTab() {
    showUnreported = false;
    this.emptyTipText = String.format(getResources().getString(2131834111), getResources().getString(2131834115));
  }

  /**
   * Undoes range edits by copying the confirmed dates back into the edit pair.
   */
  private void copyDatesToRange() {
    rangeStartDate.set(startDate.year, startDate.month, startDate.day);
    rangeEndDate.set(endDate.year, endDate.month, endDate.day);
  }

  private void copyRangeToDates() {
    startDate.set(rangeStartDate.year, rangeStartDate.month, rangeStartDate.day);
    endDate.set(rangeEndDate.year, rangeEndDate.month, rangeEndDate.day);
  }

  private void initRecyclerView() {
    adapter = new LogReportAdapter(LogReportDetailNewActivity.this);
    adapter.setListener(LogReportDetailNewActivity.this);
    mRecyclerView.setLayoutManager(new LogReportLinearLayoutManager(this));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onItemClick(int position, View view, View originView) {
    // Row type decides the handling; in type 1 and type 3 rows the tapped child's id picks the
    // action.
    switch (items.get(position).type) {
      case 1:
        if (view.getId() == 2131304160) {
          showDateModeMenu();
        } else if (view.getId() == 2131304167) {
          statEvents.add("reporter_person_change");
          selectReporters();
        }
        break;

      case 3:
        if (view.getId() == 2131304162) {
          selectReportedTab();
        } else if (view.getId() == 2131304169) {
          selectUnreportedTab();
        }
        // Refreshes with flush so the tab switch animates instead of redrawing the whole list.
        refreshList(false, true);
        break;

      case 4:
        if (view.getId() == 2131301120) {
          ListItem userItem = items.get(position);
          if (userItem instanceof LogReportAdapter.ReporterItem) {
            LogReportAdapter.ReporterItem reporterItem = ResourceUtil.cast(userItem);
            // Opens the tapped reporter's contact page with scene type 4, the same scene loadUsers
            // uses for its lookup.
            final Intent intent = IContact.get().obtainIntent_ContactDetailActivity(this,
                reporterItem.user, -1L, new UserSceneType(4, 0L));
            if (intent != null) {
              startActivity(intent);
            }
          }
        }
        break;

      case 5:
        if (view.getId() == 2131301090) {
          // The group chat is only created from the unreported list and only when unreported users
          // were resolved.
          if (showUnreported || CollectionUtil.isEmpty(unreportedUsers)) {
            return;
          }
          int count = unreportedUsers.size();
          User[] usersArray = new User[count];
          for (int i = 0; i < count; i++) {
            usersArray[i] = unreportedUsers.get(i);
          }

          IConversation.get().createConversation(usersArray,
              new ICommonConversationOperateCallback() {

                @Override
                public void onResult(int retcode, Conversation conversation, String teamId) {
                  if (retcode != 0) {
                    IConversation.get().checkConversationErrorCode(
                        LogReportDetailNewActivity.this, retcode, teamId, new Object[] { true });
                    return;
                  }

                  IMsg.get().startActivityById_MessageListActivity(
                      LogReportDetailNewActivity.this, conversation.getInfo().id, 0L, null, false);
                }
              });
          // This event is reported straight away rather than queued in statEvents, before the
          // conversation callback returns.
          SS.report(79500026, "reporter_groupchat_click", 1);
        }
        break;

      default:
        break;
    }
  }

  @Override
  public boolean onItemLongClick(int position, View view, View originView) {
    return false;
  }

  /**
   * Must run before every request, because reporterFilter is the only thing the service receives
   * and the export reuses it as last filled.
   */
  private void fillReporterFilter() {
    reporterFilter.starttime = startTime;
    reporterFilter.endtime = endTime;
    reporterFilter.itemid = resultItem.itemid;
    reporterFilter.seldepartid = selectedDeptIds;
    reporterFilter.selvid = selectedUserIds;
    // Takes the rule type from resultItem, which onTPFEvent keeps equal to the ruleType field.
    reporterFilter.ruletype = resultItem.ruletype;
    reporterFilter.isfromcard = fromCard;
  }

  private String[] buildWeekRanges() {
    // Weeks run from a fixed epoch-second start up to the end given by
    // TimeFormatter.getWeekListEnd.
    long now = TimeFormatter.getWeekListEnd().getTime();
    long rangeEnd = now;
    // The multiplication is done as long so the millisecond value does not overflow an int.
    long start = 1482681600 * 1000L;
    // Math.ceil on a whole number changes nothing and the int cast truncates, so only whole weeks
    // count: a span of 10.5 weeks yields 10 entries.
    int weeks = (int) (Math.ceil(rangeEnd - start) / (86400000 * 7));
    String[] result = new String[weeks];
    for (int i = 0; i < weeks; ++i) {
      TimeRange time = new TimeRange();
      time.start = start;
      String dateString = "";
      long end = 0;
      // Each label joins the week start and its last second, using the other-year format trimmed
      // by two characters or the current-year format as is.
      if (!TimeFormatter.isThisYear(start)) {
        dateString = DateFormat.format(ResourceUtil.getString(2131823922), start).toString();
        end = start + (86400000 * 7);
        String endString = DateFormat.format(ResourceUtil.getString(2131823922), end - 1000).toString();
        dateString = dateString.substring(2, dateString.length());
        endString = endString.substring(2, endString.length());
        time.end = end - 1000;
        start += 86400000 * 7;
        result[i] = dateString + "-" + endString;
      } else {
        dateString = DateFormat.format(ResourceUtil.getString(2131823924), start).toString();
        end = start + (86400000 * 7);
        String endString = DateFormat.format(ResourceUtil.getString(2131823924), end - 1000).toString();
        time.end = end - 1000;
        start += 86400000 * 7;
        result[i] = dateString + "-" + endString;
      }
      time.label = result[i];
      weekRanges.add(time);
    }
    return result;
  }

  /**
   * With bounds unset, the label names the current period, or the previous one for next-period
   * rules; only in the latter case are bounds also filled in, otherwise they stay 0.
   */
  private void refreshPeriodLabel() {
    if (ruleType == 2) {
      if (startTime == 0 || endTime == 0) {
        periodLabel =
            isNextPeriod ? getResources().getString(2131834108)
                : getResources().getString(2131834106);
        if (isNextPeriod) {
          Date date = new Date(System.currentTimeMillis() - 86400000);
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
              cal.get(Calendar.DAY_OF_MONTH)) / 1000);
          // This default ends 60 seconds before start + 86400; the week and month defaults below
          // do the same with 604800 and the month's last day.
          endTime = startTime + 86400 - 60;
          dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }
      } else {
        periodLabel = getDayPeriodText();
      }
    } else if (ruleType == 3) {
      if (startTime == 0 || endTime == 0) {
        periodLabel =
            isNextPeriod ? getResources().getString(2131834104)
                : getResources().getString(2131834107);
        if (isNextPeriod) {
          Date date = TimeFormatter.getLastWeekStart(new Date(System.currentTimeMillis()));
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
              cal.get(Calendar.DAY_OF_MONTH)) / 1000);
          endTime = startTime + 604800 - 60;
        }
      } else {
        periodLabel = getWeekPeriodText();
      }
    } else {
      if (startTime == 0 || endTime == 0) {
        periodLabel =
            isNextPeriod ? getResources().getString(2131834103)
                : getResources().getString(2131834105);
        if (isNextPeriod) {
          Date date = TimeFormatter.getLastMonthStart();
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          startTime = (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
              cal.get(Calendar.DAY_OF_MONTH)) / 1000);
          dayDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
              cal.get(Calendar.DAY_OF_MONTH));
          Date endDate = TimeFormatter.getLastMonthEnd();
          cal.setTime(endDate);
          endTime =
              (int) (DateFormatter.toMillis(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)) / 1000);
          endTime = endTime + 86400 - 60;
        }
      } else {
        periodLabel = getMonthPeriodText();
      }
    }
  }

  /**
   * Both arguments are epoch seconds of day starts. A span of 2678400 seconds (31 × 86400) or more
   * is refused, so start and end days at most 30 days apart pass and 31 apart do not.
   */
  private boolean isValidRange(int start, int end) {
    if (start > end) {
      ToastUtil.show(ResourceUtil.getString(2131834204), 0);
      return false;
    }
    if ((end - start) >= 2678400) {
      ToastUtil.show(ResourceUtil.getString(2131834222), 0);
      return false;
    }
    return true;
  }

  @Override
  public void updateData() {
    // Menu and picker requests go through here, so they never carry isfromcard true.
    fromCard = false;
    loadReporters(fromCard);
  }

  @Override
  public void onTopBarViewButtonClicked(View v, int buttonId) {
    // Button 8 opens a menu with an export item and, for enterprise admins or creators only, a
    // rule-setting item; button 1 closes the screen.
    if (buttonId == 8) {
      ActionSheetBuilder actionBar = new ActionSheetBuilder();
      actionBar.addItem(this.getResources().getString(2131834077), new Runnable() {
        @Override
        public void run() {
          SS.report(79500026, "reporter_export_click", 1);
          // Export is refused when both lists are empty or the device is offline, before any
          // progress is shown.
          if (CollectionUtil.isEmpty(reportedItems)
              && CollectionUtil.isEmpty(unreportedItems)) {
            ToastUtil.showFailure(ResourceUtil.getString(2131834080));
            return;
          }

          if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showFailure(ResourceUtil.getString(2131834079));
            return;
          }
          showProgress(ResourceUtil.getString(2131834081));
          WorkflowApplyService.getService().GetWorkLogReporterListExcel(reporterFilter,
              new ICommonCallback2() {
                @Override
                public void onResult(int retCode, int businessCode) {
                  dismissProgress();
                  if (retCode == 0 && businessCode == 0) {
                    ToastUtil.showSuccess(ResourceUtil.getString(2131834082));
                  } else {
                    ToastUtil.showFailure(ResourceUtil.getString(2131834078));
                  }
                }
              });
        }
      });

      if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()
          || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
        actionBar.addItem(this.getResources().getString(2131834094), new Runnable() {
          @Override
          public void run() {
            if (resultItem == null) {
              return;
            }
            TemplateManager.getInstance().openRuleSetting(LogReportDetailNewActivity.this,
                StringUtil.toInt(resultItem.itemid));
          }
        });
      }
      DialogUtil.showMenu(this, null, actionBar);
    } else if (buttonId == 1) {
      LogReportDetailNewActivity.this.finish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onTPFEvent(String event, int wp, int lp, int pid, Object extraData) {
    super.onTPFEvent(event, wp, lp, pid, extraData);
    // A rule change hides any open picker, copies the new rule into resultItem and ruleType, then
    // rebuilds the label and rule text and requests again; bounds already set are kept.
    if ("tpf_has_change_rule".equals(event)) {
      if (extraData == null) {
        return;
      }
      if (extraData instanceof MngJournalTemplateRule) {
        hidePickers();
        WorkLogSituationResultRule rule =
            ((MngJournalTemplateRule) extraData).resultrule;
        if (rule != null && resultItem != null) {
          resultItem.ruletype = rule.type;
          resultItem.dailytime = rule.dailytime;
          resultItem.pushtime = rule.pushtime;
          resultItem.nextflag = rule.nextflag;
          ruleType = rule.type;
        }
        refreshPeriodLabel();
        loadRuleText();
        loadReporters(fromCard);
      }
    }
  }

  private void loadRuleText() {
    if (resultItem == null) {
      return;
    }
    // These locals shadow fields of the same name and read the values onTPFEvent may have just
    // updated.
    int ruleType = resultItem.ruletype;
    int nextFlag = resultItem.nextflag;
    int dailyTime = resultItem.dailytime;
    String pushTime = resultItem.pushtime;
    String text = TemplateManager.getInstance().getRuleDescription(ruleType, nextFlag, dailyTime, pushTime);
    // An empty description leaves the previous rule label unchanged.
    if (!StringUtil.isEmpty(text)) {
      ruleLabel = String.format(ResourceUtil.getString(2131834116), text);
    }
  }
}
