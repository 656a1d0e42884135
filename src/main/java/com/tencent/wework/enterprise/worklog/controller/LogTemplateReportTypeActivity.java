/*
 * Lets the user edit a work-log template's report type (daily, weekly or monthly), its reminder
 * push rule and its situation-check rule, then hands the edited rule to TemplateManager when
 * leaving. initData loads the template rule and fills in defaults, initView wires the switches and
 * draws the rows, and each row click opens a shared overlay of pickers whose meaning is set by
 * pickerMode. The confirm button dispatches on pickerMode to a save method that writes the picked
 * values into remindRule or resultRule and then redraws the rows and the summary. reportType,
 * remindType and pickerMode are shared state read by most methods, so each must be set before the
 * views that depend on it are redrawn.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.mail.calendar.view.NumberPicker;
import com.tencent.mail.calendar.view.TimePicker;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.Locale;

import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.LocaleUtil2;
import unnamed.ResourceUtil;
import unnamed.TemplateManager;
import unnamed.ToastUtil;
import unnamed.WorkLogOptions;

/**
 * The activity is its own click, time-change and top-bar listener, so the handlers below dispatch
 * on view id or button type.
 */
public class LogTemplateReportTypeActivity extends SuperActivity implements View.OnClickListener, TimePicker.OnTimeChangedListener, TopBarView.OnTopBarButtonClickListener {

    /**
     * The three report-type rows: onClick maps them to reportType 2, 3 and 4, and updateView marks
     * the row matching reportType as selected and gives it the check icon.
     */
    private CommonItemView dailyOption;
    private CommonItemView weeklyOption;
    private CommonItemView monthlyOption;

    /**
     * Reminder and check rows: updateView shows or hides the reminder rows by remindType and the
     * two sync rows by reportType.
     */
    private CommonItemView weekdayItem;
    private CommonItemView monthdayItem;
    private CommonItemView pushTimeItem;
    private CommonItemView syncWeekendItem;
    private CommonItemView syncHolidaysItem;
    private CommonItemView situationItem;
    private CommonItemView remindToggleItem;

    private ConfigurableTextView summaryText;

    /**
     * Overlay holding every picker. It is VISIBLE while a picker is open and INVISIBLE after a
     * successful save or a tap on the mask itself; a tap on the mask discards the picked values.
     */
    private View pickerMask;
    private View confirmButton;
    /**
     * situationTimePicker edits resultRule.pushtime in 15-minute steps and remindTimePicker edits
     * remindRule.pushtime in 1-minute steps, as configured in bindView.
     */
    private TimePicker situationTimePicker;
    private TimePicker remindTimePicker;
    /**
     * primaryPicker holds either a weekday or month-day index for the reminder or the 0/1 nextflag
     * for the check rule; secondaryPicker holds the check day for weekly and monthly reports. Both
     * use 0-based indexes that are stored +1 in the rules.
     */
    private NumberPicker primaryPicker;
    private NumberPicker secondaryPicker;

    // 弹出选择列表的标题，日报、周报、月报的弹出选择列表标题不一样
    private ConfigurableTextView pickerTitle;

    private ViewGroup leftPanel;
    private ViewGroup rightPanel;

    /**
     * Report type: 2 daily, 3 weekly, 4 monthly, as set by the three option rows; initData
     * overwrites the default from resultRule.type.
     */
    private int reportType = 2;
    /**
     * Reminder type: 1 means reminders are off (the switch is unchecked); otherwise it follows
     * reportType. initData loads it from remindRule.type.
     */
    private int remindType = 1;
    /**
     * Chooses the save method run by the confirm button: 1 remind time, 2 weekday, 3 month day, 4
     * daily, 5 weekly, 6 monthly check rule. Each show method sets it before opening the overlay.
     */
    private int pickerMode = 1;

    /**
     * Loaded in initData; edits go into remindRule and resultRule, and saveTemplate attaches both
     * to templateRule before passing it to TemplateManager.
     */
    private WwJournal.MngJournalTemplateRule templateRule;
    private WwJournal.WorkLogRemindPushRule remindRule;
    private WwJournal.WorkLogSituationResultRule resultRule;

    private TopBarView mTopBarView;

    // 日报的下拉列表
    private String[] dailyOptions = { ResourceUtil.getString(R.string.worklog_situation_with_last_day), ResourceUtil.getString(R.string.worklog_situation_with_natural_day)};

    // 周报的下拉列表
    private String[] weeklyOptions = { ResourceUtil.getString(R.string.worklog_situation_with_last_week), ResourceUtil.getString(R.string.worklog_situation_with_natural_week)};

    // 月报的下拉列表
    private String[] monthlyOptions = { ResourceUtil.getString(R.string.worklog_situation_with_last_month), ResourceUtil.getString(R.string.worklog_situation_with_natural_month)};

    /**
     * A reminder that is switched on follows the new report type, so remindType 1 stays 1 but 2
     * becomes 4 when monthly is picked. dailytime is then rebuilt from the per-kind local fields:
     * type 3 takes the week value and any other type, daily included, takes the month value.
     */
    private void selectReportType(int type) {
        reportType = type;
        if (remindType != 1) {
            remindType = reportType;
        }

        // 解析汇报类型,替换提醒设置、检查设置的汇报类型和时间
        remindRule.dailytime = remindType == 3 ? remindRule.localWeekDay : remindRule.localMonthDay;
        resultRule.dailytime = reportType == 3 ? resultRule.localWeekNum : resultRule.localMonthNum;
        resultRule.type = reportType;
        remindRule.type = remindType;
    }

    /**
     * Opens the overlay as a single wheel of weekday names. The incoming weekday is 1-based, so
     * weekday 3 selects index 2. The value is reset to 0 before the names and the max are
     * replaced, and only then moved to the requested index.
     */
    private void showWeekdayPicker(int weekday) {
        pickerMode = 2;
        pickerMask.setVisibility(View.VISIBLE);
        primaryPicker.setVisibility(View.VISIBLE);
        primaryPicker.setMinValue(0);
        primaryPicker.setValue(0);
        primaryPicker.setDisplayedValues(WorkLogOptions.getWeekdayNames());
        primaryPicker.setMaxValue(WorkLogOptions.getWeekdayNames().length - 1);
        primaryPicker.setValue(weekday - 1);
        situationTimePicker.setVisibility(View.GONE);
        remindTimePicker.setVisibility(View.GONE);
        primaryPicker.setWrapSelectorWheel(false); //保证首末项不相连
        secondaryPicker.setVisibility(View.GONE);
        pickerTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Same steps as showWeekdayPicker over month-day names, e.g. monthday 15 selects index 14;
     * saveMonthday reads that index back.
     */
    private void showMonthdayPicker(int monthday) {
        pickerMode = 3;
        pickerMask.setVisibility(View.VISIBLE);
        situationTimePicker.setVisibility(View.GONE);
        remindTimePicker.setVisibility(View.GONE);
        primaryPicker.setMinValue(0);
        primaryPicker.setValue(0);
        primaryPicker.setDisplayedValues(WorkLogOptions.getMonthdayNames());
        primaryPicker.setMaxValue(WorkLogOptions.getMonthdayNames().length - 1);
        primaryPicker.setValue(monthday - 1);
        primaryPicker.setVisibility(View.VISIBLE);
        primaryPicker.setWrapSelectorWheel(false); //保证首末项不相连
        secondaryPicker.setVisibility(View.GONE);
        pickerTitle.setVisibility(View.INVISIBLE);
    }

    // 更新弹出选择列表的标题
    private void updatePickerTitle(int nextFlag){
        // nextFlag 0 picks the "due" title and any other value the "over" title for the current
        // report type; a reportType outside 2 to 4 leaves the title empty.
        String title = "";
        switch (reportType) {
            case 2:
                title = nextFlag == 0 ? ResourceUtil.getString(R.string.worklog_situation_due_daily) :  ResourceUtil.getString(R.string.worklog_situation_over_daily);
                break;
            case 3:
                title = nextFlag == 0 ? ResourceUtil.getString(R.string.worklog_situation_due_weekly) :  ResourceUtil.getString(R.string.worklog_situation_over_weekly);
                break;
            case 4:
                title = nextFlag == 0 ? ResourceUtil.getString(R.string.worklog_situation_due_monthly) :  ResourceUtil.getString(R.string.worklog_situation_over_monthly);
                break;
            default:
                break;
        }
        pickerTitle.setText(title);
    }

    /**
     * Check editor for daily reports: the primary wheel chooses between the two dailyOptions
     * (index equals nextflag) and no day wheel is shown. The time wheel gets layout weight 2 here,
     * against 1.5 in the weekly and monthly editors, where the secondary wheel is also visible.
     */
    private void showDailySituation(int nextFlag, String pushtime) {
        pickerMode = 4;
        pickerMask.setVisibility(View.VISIBLE);
        updatePickerTitle(nextFlag);
        primaryPicker.setVisibility(View.VISIBLE);
        primaryPicker.setMinValue(0);
        primaryPicker.setMaxValue(1);
        primaryPicker.setValue(nextFlag);
        primaryPicker.setDisplayedValues(dailyOptions);
        primaryPicker.setWrapSelectorWheel(false);
        situationTimePicker.setVisibility(View.VISIBLE);
        remindTimePicker.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) situationTimePicker.getLayoutParams();
        params.weight = 2;
        situationTimePicker.setLayoutParams(params);
        // pushtime arrives already trimmed to hh:mm; setSituationTime parses the hour and minute
        // from it.
        setSituationTime(pushtime);
        secondaryPicker.setVisibility(View.GONE);
        pickerTitle.setVisibility(View.VISIBLE);
    }


    /**
     * Carries no fields; createIntent builds a plain explicit intent with no extras.
     */
    public static final class LaunchParams {

    }

    public static Intent createIntent(Context context, final LaunchParams params) {
        final Intent intent = new Intent(context, LogTemplateReportTypeActivity.class);
        return intent;
    }

    /**
     * Rejects 00:00 only when nextFlag is 0, showing a toast and returning true so the caller
     * returns before hiding the overlay. With nextFlag 1, 00:00 is accepted.
     */
    private boolean checkInvalidTime(int nextFlag, int hour, int minute) {
        if (nextFlag == 0 && hour == 0 && minute == 0) {
            ToastUtil.show(ResourceUtil.getString(R.string.worklog_invalid_report_time_selected), Toast.LENGTH_SHORT);
            return true;
        }

        return false;
    }

    /**
     * Reminder times go through no check; e.g. 8:05 is stored as "08:05:00" and shown on the row
     * as "08:05".
     */
    private void saveRemindTime() {
        int hour = remindTimePicker.getCurrentHour();
        int minute = remindTimePicker.getCurrentMinute();
        pickerMask.setVisibility(View.INVISIBLE);

        /** update rules */
        String time = String.format("%02d:%02d:00", hour, minute);
        remindRule.pushtime = time;
        pushTimeItem.setRightText(trimSeconds(remindRule.pushtime));
    }

    /**
     * Monthly check save: a rejected time keeps the overlay open. Otherwise secondary index 14
     * becomes localMonthNum and dailytime 15 and the primary index becomes nextflag. The summary
     * and result row are redrawn from these fields, so they must be written first.
     */
    private void saveMonthlySituation() {
        int hour = situationTimePicker.getCurrentHour();
        int minute = situationTimePicker.getCurrentMinute();

        if (checkInvalidTime(primaryPicker.getValue(), hour, minute)) {
            return;
        }

        pickerMask.setVisibility(View.INVISIBLE);

        /** normal save to memory rules */
        String time = String.format("%02d:%02d:00", hour, minute);
        resultRule.pushtime = time;
        resultRule.localMonthNum = secondaryPicker.getValue() + 1;
        resultRule.dailytime = secondaryPicker.getValue() + 1;
        resultRule.nextflag = primaryPicker.getValue();

        /** update summary and 检查结果tab */
        updateSummary();
        updateResultItem();
    }

    /**
     * Builds the check-result row from nextflag (an index into the option arrays, so it must be 0
     * or 1), the day name and the hh:mm time. Weekly and monthly text changes only when the stored
     * day lies inside the name table; otherwise the previous text stays.
     */
    private void updateResultItem() {
        // 更新检查结果item中的配置
        switch (reportType) {
            case 2:
                situationItem.setRightText(dailyOptions[resultRule.nextflag] + " " + trimSeconds(resultRule.pushtime));
                break;
            case 3:
                if (resultRule.localWeekNum >= 1 && resultRule.localWeekNum - 1 < WorkLogOptions.getWeekdayNames().length) {
                    // For simplified or traditional Chinese only the first character of the weekly
                    // option precedes the weekday name; other locales use the full option text.
                    if(LocaleUtil2.getCurrentLocale() == Locale.SIMPLIFIED_CHINESE || LocaleUtil2.getCurrentLocale() == Locale.TRADITIONAL_CHINESE) {
                        situationItem.setRightText(weeklyOptions[resultRule.nextflag].substring(0, 1) + WorkLogOptions.getWeekdayNames()[resultRule.localWeekNum - 1] + " " + trimSeconds(resultRule.pushtime));
                    } else {
                        situationItem.setRightText(weeklyOptions[resultRule.nextflag] + WorkLogOptions.getWeekdayNames()[resultRule.localWeekNum - 1] + " " + trimSeconds(resultRule.pushtime));
                    }
                }
                break;
            case 4:
                if (resultRule.localMonthNum >= 1 && resultRule.localMonthNum - 1 < WorkLogOptions.getMonthdayNames().length) {
                    situationItem.setRightText(monthlyOptions[resultRule.nextflag] + WorkLogOptions.getMonthdayNames()[resultRule.localMonthNum - 1] + " " + trimSeconds(resultRule.pushtime));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks TemplateManager for the summary with the day value that fits the type: dailytime for
     * daily, localWeekNum for weekly, localMonthNum for monthly. An empty result leaves
     * summaryText unchanged, and the prefix string is added only to a non-empty summary.
     */
    private void updateSummary() {
        String summary = "";

        switch (reportType) {
            case 2:
                summary = TemplateManager.getInstance().buildSummary(reportType, resultRule.nextflag, resultRule.dailytime, trimSeconds(resultRule.pushtime));
                break;
            case 3:
                summary = TemplateManager.getInstance().buildSummary(reportType, resultRule.nextflag, resultRule.localWeekNum, trimSeconds(resultRule.pushtime));
                break;
            case 4:
                summary = TemplateManager.getInstance().buildSummary(reportType, resultRule.nextflag, resultRule.localMonthNum, trimSeconds(resultRule.pushtime));
                break;
            default:
                break;
        }

        if (summary.length() > 0) {
            summaryText.setText(ResourceUtil.getString(R.string.worklog_about_remind_and_check) + summary);
        }
    }

    /**
     * The preference defaults to true and is set to false right after the dialog is shown, so
     * later report-type clicks skip the hint while that value is kept.
     */
    private void showTemplateDialog() {
        if (ConfigFactory.getInstance().getPreferences().getBoolean("sp_key_worklog_template_show_dialog", true)) {
            DialogUtil.showMessageDialog(
                    this,
                    null,
                    ResourceUtil.getString(R.string.worklog_template_hint_text),
                    ResourceUtil.getString(R.string.ok),
                    null);

            ConfigFactory.getInstance().getPreferences().setBoolean("sp_key_worklog_template_show_dialog", false);
        }
    }

    /**
     * Wraps the single reminder rule in a one-element array and attaches it together with the
     * check rule before handing templateRule to TemplateManager.
     */
    private void saveTemplate() {
        if (templateRule != null) {
            templateRule.remindrules = new WwJournal.WorkLogRemindPushRule[]{remindRule};
            templateRule.resultrule = resultRule;
        }

        TemplateManager.getInstance().updateTemplateRule(templateRule);
    }

    /**
     * Opens the check editor that matches reportType with the stored values; pushtime is trimmed
     * to hh:mm before the time wheel parses it.
     */
    private void openEditor() {
        switch (reportType) {
            case 2:
                showDailySituation(resultRule.nextflag, trimSeconds(resultRule.pushtime));
                break;
            case 3:
                showWeeklySituation(resultRule.nextflag, resultRule.localWeekNum, trimSeconds(resultRule.pushtime));
                break;
            case 4:
                showMonthlySituation(resultRule.nextflag, resultRule.localMonthNum, trimSeconds(resultRule.pushtime));
                break;
            default:
                break;
        }
    }

    /**
     * Reminder weekday save: index 0 maps to day 1, so index 4 stores dailytime and localWeekDay
     * 5. The overlay closes first, and the value goes through no check.
     */
    private void saveWeekday() {
        pickerMask.setVisibility(View.INVISIBLE);

        weekdayItem.setRightText(WorkLogOptions.getWeekdayNames()[primaryPicker.getValue()]);
        remindRule.dailytime = primaryPicker.getValue() + 1;
        remindRule.localWeekDay = primaryPicker.getValue() +1;
    }

    /**
     * Month-day counterpart of saveWeekday, e.g. index 27 stores dailytime and localMonthDay 28.
     */
    private void saveMonthday() {
        pickerMask.setVisibility(View.INVISIBLE);

        monthdayItem.setRightText(WorkLogOptions.getMonthdayNames()[primaryPicker.getValue()]);
        remindRule.dailytime = primaryPicker.getValue() + 1;
        remindRule.localMonthDay = primaryPicker.getValue() +1;
    }

    /**
     * The daily check save writes only pushtime and nextflag. dailytime and the day fields stay as
     * they were because no day wheel is shown in this mode.
     */
    private void saveDailySituation() {
        int hour = situationTimePicker.getCurrentHour();
        int minute = situationTimePicker.getCurrentMinute();
        if (checkInvalidTime(primaryPicker.getValue(), hour, minute)) {
            return;
        }

        pickerMask.setVisibility(View.INVISIBLE);

        /** normal save to memory rules */
        String time = String.format("%02d:%02d:00", hour, minute);
        resultRule.pushtime = time;
        resultRule.nextflag = primaryPicker.getValue();

        /** update summary and 检查结果tab */
        updateSummary();
        updateResultItem();
    }

    /**
     * Weekly counterpart of saveMonthlySituation: secondary index 0 stores localWeekNum and
     * dailytime 1.
     */
    private void saveWeeklySituation() {
        int hour = situationTimePicker.getCurrentHour();
        int minute = situationTimePicker.getCurrentMinute();
        if (checkInvalidTime(primaryPicker.getValue(), hour, minute)) {
            return;
        }

        pickerMask.setVisibility(View.INVISIBLE);

        /** normal save to memory rules */
        String time = String.format("%02d:%02d:00", hour, minute);
        resultRule.pushtime = time;
        resultRule.localWeekNum = secondaryPicker.getValue() + 1;
        resultRule.dailytime = secondaryPicker.getValue() + 1;
        resultRule.nextflag = primaryPicker.getValue();

        /** update summary and 检查结果tab */
        updateSummary();
        updateResultItem();
    }

    /**
     * Reads the selected state that updateView sets just before: selected rows get the check
     * drawable and the others have it removed.
     */
    private void updateCheckIcon(CommonItemView targetView){
        if(targetView.isSelected()){
            targetView.setButtonOne(ResourceUtil.getDrawable(R.drawable.tool_checkbtn_pap_selected));
        } else {
            targetView.setButtonOne(null);
        }
    }

    /**
     * Wires the three switch rows and fills the reminder rows from remindRule; the reminder switch
     * starts checked whenever remindRule.type is not 1.
     */
    private void initUI() {
        // remindToggleItem 响应设置
        remindToggleItem.setAccessoryChecked(remindRule.type != 1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling flips remindType between 1 and reportType. E.g. with reportType 3 and
                // reminders off it becomes 3, and updateView then shows the weekday and push-time
                // rows.
                remindToggleItem.setChecked(!remindToggleItem.isChecked());

                if (remindType == 1) {
                    remindType = reportType;
                } else {
                    remindType = 1;
                }
                remindRule.type = remindType;

                updateView();
            }
        });

        // The sync switches flip the boolean in remindRule and mirror it on the view; updateView
        // shows them only for daily reports.
        syncWeekendItem.setAccessoryChecked(remindRule.syncWeekend, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindRule.syncWeekend = !remindRule.syncWeekend;
                syncWeekendItem.setChecked(remindRule.syncWeekend);

            }
        });

        syncHolidaysItem.setAccessoryChecked(remindRule.syncHolidays, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindRule.syncHolidays = !remindRule.syncHolidays;
                syncHolidaysItem.setChecked(remindRule.syncHolidays);
            }
        });

        pushTimeItem.setRightText(trimSeconds((remindRule.pushtime)));

        // take the local reminder day from the rule's daily time
        if (remindType == 3) {
            remindRule.localWeekDay = remindRule.dailytime;
            if (remindRule.localWeekDay - 1 <= (WorkLogOptions.getWeekdayNames().length-1 )
                    && remindRule.localWeekDay -1 >=0 ) {
                weekdayItem.setRightText(WorkLogOptions.getWeekdayNames()[remindRule.localWeekDay - 1]);
            }

        } else if (remindType == 4){
            remindRule.localMonthDay = remindRule.dailytime;
            if(remindRule.localMonthDay - 1 <= (WorkLogOptions.getMonthdayNames().length-1 )
                    && remindRule.localMonthDay -1 >=0 ) {
                monthdayItem.setRightText(WorkLogOptions.getMonthdayNames()[remindRule.localMonthDay - 1]);
            }
        }
    }

    /**
     * Weekly check editor: the primary wheel picks nextflag from weeklyOptions and the secondary
     * wheel picks the weekday. A localWeek above the name count falls back to index 0, and the
     * time wheel weight is 1.5 while both wheels are visible.
     */
    private void showWeeklySituation(int nextflag, int localWeek, String pushtime) {
        pickerMode = 5;
        pickerMask.setVisibility(View.VISIBLE);
        updatePickerTitle(nextflag);
        primaryPicker.setVisibility(View.VISIBLE);
        primaryPicker.setMinValue(0);
        primaryPicker.setMaxValue(1);
        primaryPicker.setValue(nextflag);
        primaryPicker.setDisplayedValues(weeklyOptions);
        primaryPicker.setWrapSelectorWheel(false);
        secondaryPicker.setVisibility(View.VISIBLE);
        secondaryPicker.setValue(0);
        secondaryPicker.setMinValue(0);
        secondaryPicker.setDisplayedValues(WorkLogOptions.getWeekdayNames());
        secondaryPicker.setMaxValue(WorkLogOptions.getWeekdayNames().length - 1);
        if(localWeek <= WorkLogOptions.getWeekdayNames().length) {
            secondaryPicker.setValue(localWeek - 1);
        } else {
            secondaryPicker.setValue(0);
        }
        secondaryPicker.setWrapSelectorWheel(false);
        remindTimePicker.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) situationTimePicker.getLayoutParams();
        params.weight = 1.5f;
        situationTimePicker.setLayoutParams(params);
        situationTimePicker.setVisibility(View.VISIBLE);
        setSituationTime(pushtime);
        pickerTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Monthly check editor: the primary wheel picks nextflag from monthlyOptions, and localMonth
     * 15 puts the secondary wheel on index 14.
     */
    private void showMonthlySituation(int nextflag, int localMonth, String pushtime) {
        pickerMode = 6;
        pickerMask.setVisibility(View.VISIBLE);
        updatePickerTitle(nextflag);
        primaryPicker.setVisibility(View.VISIBLE);
        primaryPicker.setMinValue(0);
        primaryPicker.setMaxValue(1);
        primaryPicker.setValue(nextflag);
        primaryPicker.setDisplayedValues(monthlyOptions);
        primaryPicker.setWrapSelectorWheel(false);
        secondaryPicker.setVisibility(View.VISIBLE);
        secondaryPicker.setValue(0);
        secondaryPicker.setMinValue(0);
        secondaryPicker.setDisplayedValues(WorkLogOptions.getMonthdayNames());
        secondaryPicker.setMaxValue(WorkLogOptions.getMonthdayNames().length - 1);
        secondaryPicker.setValue(localMonth - 1);
        secondaryPicker.setWrapSelectorWheel(false);
        remindTimePicker.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) situationTimePicker.getLayoutParams();
        params.weight = 1.5f;
        situationTimePicker.setLayoutParams(params);
        situationTimePicker.setVisibility(View.VISIBLE);
        setSituationTime(pushtime);
        pickerTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the back key and the top bar's left button. It stores the edited rules, reports
     * RESULT_OK and finishes before calling the superclass handler.
     */
    @Override
    public void onBackClick() {
        saveTemplate();
        setResult(RESULT_OK);
        finish();
        super.onBackClick();
    }

    /**
     * Looks up every view used by initView and the handlers. Both time pickers use 24-hour mode;
     * check times move in 15-minute steps and reminder times in 1-minute steps.
     */
    @Override
    public void bindView() {
        mTopBarView = ((TopBarView)(findViewById(R.id.worklog_template_edit_detail_top_view)));

        dailyOption = (CommonItemView) findViewById(R.id.daily_edit_detail_item);
        weeklyOption = (CommonItemView) findViewById(R.id.weekly_edit_detail_item);
        monthlyOption = (CommonItemView) findViewById(R.id.monthly_edit_detail_item);
        weekdayItem = (CommonItemView) findViewById(R.id.weekday_edit_detail_item);
        monthdayItem = (CommonItemView) findViewById(R.id.monthday_edit_detail_item);
        pushTimeItem = (CommonItemView) findViewById(R.id.pushtime_edit_detail_item);
        syncWeekendItem = (CommonItemView) findViewById(R.id.sync_weeked_edit_detail_item);
        syncHolidaysItem = (CommonItemView) findViewById(R.id.sync_holiday_edit_detail_item);
        situationItem = (CommonItemView) findViewById(R.id.situation_edit_detail_item);
        remindToggleItem = (CommonItemView) findViewById(R.id.item_with_switch);
        summaryText = (ConfigurableTextView) findViewById(R.id.summary_edit_detail_text);

        pickerMask = findViewById(R.id.picker_mask_panel);
        confirmButton = findViewById(R.id.confirm_picker_btn);
        situationTimePicker = (TimePicker) findViewById(R.id.situation_time_picker);
        remindTimePicker = (TimePicker) findViewById(R.id.remind_time_picker);
        primaryPicker = (NumberPicker) findViewById(R.id.primary_picker);
        secondaryPicker = (NumberPicker) findViewById(R.id.secondary_picker);
        pickerTitle = (ConfigurableTextView) findViewById(R.id.picker_title);

        leftPanel = (ViewGroup) findViewById(R.id.template_detail_left_panel);
        rightPanel = (ViewGroup) findViewById(R.id.template_detail_right_panel);

        dailyOption.setOnClickListener(this);
        weeklyOption.setOnClickListener(this);
        monthlyOption.setOnClickListener(this);
        weekdayItem.setOnClickListener(this);
        monthdayItem.setOnClickListener(this);
        pushTimeItem.setOnClickListener(this);
        situationItem.setOnClickListener(this);
        pickerMask.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        situationTimePicker.setIs24HourView(true);
        situationTimePicker.setOnTimeChangedListener(this);
        situationTimePicker.setMinuteSpan(15);
        remindTimePicker.setIs24HourView(true);
        remindTimePicker.setOnTimeChangedListener(this);
        remindTimePicker.setMinuteSpan(1);

        leftPanel.setOnClickListener(this);
        rightPanel.setOnClickListener(this);

        // Keeps the picker title in step with the 0/1 nextflag while scrolling, but only in check
        // modes 4 to 6, where the title is visible.
        primaryPicker.setOnValueChangedListener(new NumberPicker.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickerMode == 4 || pickerMode == 5 || pickerMode == 6) {
                    updatePickerTitle(newVal);
                }

            }
        });
    }

    /**
     * Takes the template's first reminder rule and its check rule, creating empty ones if either
     * is null. Types come from the rules, a zero day becomes 1 and an empty check time becomes
     * "00:10:00". For weekly or monthly reports the day is copied into localWeekNum or
     * localMonthNum, which the editors and summary read.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        templateRule = TemplateManager.getInstance().getTemplateRule();
        remindRule = templateRule.remindrules[0];
        resultRule = templateRule.resultrule;
        if (remindRule == null) {
            remindRule = new WwJournal.WorkLogRemindPushRule();
        }
        if (resultRule == null) {
            resultRule = new WwJournal.WorkLogSituationResultRule();
        }
        // 解析汇报类型,替换提醒设置、检查设置的汇报类型和时间
        reportType = resultRule.type;
        remindType = remindRule.type;
        if (remindRule.dailytime == 0)
            remindRule.dailytime = 1;
        if (resultRule.dailytime == 0)
            resultRule.dailytime = 1;
        if (resultRule.pushtime.length() == 0)
            resultRule.pushtime = "00:10:00";

        if (reportType == 3) {
            resultRule.localWeekNum = resultRule.dailytime;
        } else if (reportType == 4) {
            resultRule.localMonthNum = resultRule.dailytime;
        }
    }

    /**
     * Sets the content view directly and returns null.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_worklog_template_report_type);
        return null;
    }

    /**
     * The top bar comes first, then the switches and reminder rows, then updateView draws the
     * type-dependent rows and the summary.
     */
    @Override
    public void initView() {
        updateTopBarView();
        initUI();
        updateView();
    }

    /**
     * Button 1 is the back icon and button 2 a text save button; onTopBarViewButtonClicked acts
     * only on button 1.
     */
    private void updateTopBarView() {
        mTopBarView.setButton(1, R.drawable.icon_topbar_back_sel, 0);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.worklog_template_detail_page_save));
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Hides every conditional row and clears the type selection first, so each redraw starts from
     * the same state no matter what was shown before.
     */
    private void updateView() {
        weekdayItem.setVisibility(View.GONE);
        monthdayItem.setVisibility(View.GONE);
        pushTimeItem.setVisibility(View.GONE);
        syncWeekendItem.setVisibility(View.GONE);
        syncHolidaysItem.setVisibility(View.GONE);

        dailyOption.setSelected(false);
        weeklyOption.setSelected(false);
        monthlyOption.setSelected(false);

        // set pushTimeItem according to remindType
        switch (remindType) {
            // remindType 2 shows only the push-time row; remindType 1 matches no case and leaves
            // every reminder row hidden.
            case 2:
                pushTimeItem.setVisibility(View.VISIBLE);
                break;
            case 3:
                weekdayItem.setVisibility(View.VISIBLE);
                pushTimeItem.setVisibility(View.VISIBLE);
                // set weekdayItem right text
                if (remindRule.localWeekDay >= 1 && remindRule.localWeekDay - 1 < WorkLogOptions.getWeekdayNames().length) {
                    weekdayItem.setRightText(WorkLogOptions.getWeekdayNames()[remindRule.localWeekDay - 1]);
                }
                break;
            case 4:
                monthdayItem.setVisibility(View.VISIBLE);
                pushTimeItem.setVisibility(View.VISIBLE);
                // set monthdayItem right text
                if (remindRule.localMonthDay >= 1 && remindRule.localMonthDay - 1 < WorkLogOptions.getMonthdayNames().length) {
                    monthdayItem.setRightText(WorkLogOptions.getMonthdayNames()[remindRule.localMonthDay - 1]);
                }
                break;
        }

        // The sync-weekend and sync-holiday rows appear only for daily reports.
        switch (reportType) {
            case 2:
                dailyOption.setSelected(true);
                syncWeekendItem.setVisibility(View.VISIBLE);
                syncHolidaysItem.setVisibility(View.VISIBLE);
                break;

            case 3:
                weeklyOption.setSelected(true);

                break;
            case 4:
                monthlyOption.setSelected(true);

                break;
        }

        // Runs after setSelected so that each check icon reflects the new selection.
        updateCheckIcon(dailyOption);
        updateCheckIcon(weeklyOption);
        updateCheckIcon(monthlyOption);

        updateResultItem();

        updateSummary();
    }

    /**
     * The back key is consumed and routed through onBackClick so the template is saved; other keys
     * go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackClick();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Report-type rows show the one-time hint, switch type and redraw. Other rows open a picker
     * filled from current values; confirm saves according to pickerMode, and a tap on the mask
     * closes it without saving.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.daily_edit_detail_item) {
            showTemplateDialog();
            selectReportType(2);
            updateView();
        } else if (id == R.id.weekly_edit_detail_item) {
            showTemplateDialog();
            selectReportType(3);
            updateView();
        } else if (id == R.id.monthly_edit_detail_item) {
            showTemplateDialog();
            selectReportType(4);
            updateView();
        } else if (id == R.id.situation_edit_detail_item) {
            openEditor();
        } else if (id == R.id.weekday_edit_detail_item) {
            showWeekdayPicker(remindRule.localWeekDay);
        } else if (id == R.id.monthday_edit_detail_item) {
            showMonthdayPicker(remindRule.localMonthDay);
        } else if (id == R.id.pushtime_edit_detail_item) {
            // Fills the reminder picker from the row's displayed hh:mm text rather than from
            // remindRule.
            showRemindTimePicker(pushTimeItem.getRightTextView().getText().toString());
        } else if (id == R.id.confirm_picker_btn) {

            switch (pickerMode) {
                case 1:
                    saveRemindTime();
                    break;
                case 2:
                    saveWeekday();
                    break;
                case 3:
                    saveMonthday();
                    break;
                case 4:
                    saveDailySituation();
                    break;
                case 5:
                    saveWeeklySituation();
                    break;
                case 6:
                    saveMonthlySituation();
                    break;
                default:
                    break;
            }
        } else if (id == R.id.picker_mask_panel) {
            pickerMask.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Left empty: values are read from the pickers only when confirm is pressed.
     */
    @Override
    public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
    }

    // 去掉 hh:mm:ss 中的秒，只保留 hh:mm
    private String trimSeconds(String source) {
        // E.g. "09:30:00" becomes "09:30"; a string with fewer than three fields, including the
        // empty string, comes back unchanged.
        if (source.length() > 0) {
            String[] fields = source.split(":");
            if (fields.length > 2) {
                return fields[0] + ":" + fields[1];
            }
        }

        return source;
    }

    /**
     * An empty string sets 00:00. Otherwise the first two colon fields are parsed as hour and
     * minute, so "08:05" and "08:05:00" both work, and a string without a colon leaves the picker
     * as it was.
     */
    private void setRemindTime(String source) {
        if (source.length() == 0) {
            remindTimePicker.setCurrentHour(0);
            remindTimePicker.setCurrentMinute(0);
        } else {
            String[] fields = source.split(":");
            if (fields.length > 1) {
                remindTimePicker.setCurrentHour(Integer.parseInt(fields[0]));
                remindTimePicker.setCurrentMinute(Integer.parseInt(fields[1]));
            }
        }
    }

    /**
     * Reminder-time overlay: only remindTimePicker is shown, with no title.
     */
    private void showRemindTimePicker(String pushtime) {
        pickerMode = 1;

        pickerMask.setVisibility(View.VISIBLE);
        remindTimePicker.setVisibility(View.VISIBLE);
        situationTimePicker.setVisibility(View.GONE);
        setRemindTime(pushtime);
        primaryPicker.setVisibility(View.GONE);
        secondaryPicker.setVisibility(View.GONE);
        pickerTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Same parsing as setRemindTime, applied to the check-time wheel.
     */
    private void setSituationTime(String source) {
        if (source.length() == 0) {
            situationTimePicker.setCurrentHour(0);
            situationTimePicker.setCurrentMinute(0);
        } else {
            String[] fields = source.split(":");
            if (fields.length > 1) {
                situationTimePicker.setCurrentHour(Integer.parseInt(fields[0]));
                situationTimePicker.setCurrentMinute(Integer.parseInt(fields[1]));
            }
        }
    }

    /**
     * Only button type 1 is handled, and it is routed to onBackClick.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int viewType) {
        if (viewType == 1) {
            onBackClick();
        }
    }
}
