/*
 * An Android screen for editing the clock-in time groups of one attendance rule, in one of four
 * modes chosen by Param.type: 1 edits a CheckinDate's times and workdays, 2 a SpecialDay's date,
 * times and notes, 3 only a SpecialDay's date and notes, and 4 a ScheduleInfo's name and time
 * sections. onCreate reads a Param from the launching Intent, moves early-morning seconds onto the
 * next day, builds a flat list of ListItem rows in ViewState, and stores an MD5 of the serialized
 * Param. ViewHolder click handlers edit TimeGroupItem and RestItem rows, which wrap CheckinTime
 * objects taken from the Param arrays. Saving runs check(), copies the rows back through
 * collectParam() and returns the Param as RESULT_OK; leaving compares a new MD5 with the stored
 * one.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.CommonEditTextActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ArrayUtil;
import unnamed.DateFormatter;
import unnamed.DatePickerDialog;
import unnamed.AppConfig;
import unnamed.ResultHelper;
import unnamed.Logger;
import unnamed.HashUtil;
import unnamed.ProtobufUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.ScheduleInfoFormatter;
import unnamed.AttendanceUtil;
import unnamed.RuleSettingTimeAdapter;
import unnamed.AdvancedRuleFactory;
import unnamed.AdvancedRule;

/**
 * All times on this screen are seconds from midnight, and a value of 86400 or more means the same
 * clock time on the following day. For example, 90000 is 01:00 the next day.
 */
public class AttendanceRuleSettingTimeActivity extends SuperActivity {
    private static final String TAG = "AttendanceRuleSettingTimeActivity";
    /**
     * Seconds of the time group before the one being edited, used in schedule mode only.
     * applyTimePicked() adds a day to a picked time smaller than this. It is -1 when there is no
     * earlier group, and -1 never exceeds a picked value, so no day is added.
     */
    private int prevTime = -1;

    /**
     * Carries the whole editing state in and out of the screen through an Intent, both as input
     * from the caller and as the RESULT_OK payload. The parcel constructor and writeToParcel must
     * read and write the same fields in the same order.
     */
    public static class Param extends AbsIntentParam {
        /**
         * 打卡规则类型
         */
        public int type = 1;

        /**
         * 是否为编辑已有的时间段
         */
        public boolean isEditOldTimeGroup = false;

        /**
         * 固定班次
         */
        public WwAdminAttendance.CheckinDate checkinDate = new WwAdminAttendance.CheckinDate();

        /**
         * Workday indexes handed unchanged to the workday picker launched from a TYPE_WORK_DAY
         * click, which returns with request code 1.
         */
        public int[] selectedWorkdayIndexes = new int[0];

        /**
         * 特殊工作日
         */
        public WwAdminAttendance.SpecialDay specialDay = new WwAdminAttendance.SpecialDay();

        /**
         * 已经添加过此特殊工作日的时间戳，重复时不能添加
         */
        public int[] excludedDateStamps = new int[0];

        /**
         * 排班规则中的相关信息
         */
        public WwAdminAttendance.ScheduleInfo scheduleInfo = new WwAdminAttendance.ScheduleInfo();

        /**
         * Only forwarded to the advanced-settings screen for types other than 4; type 4 always
         * forwards true.
         */
        public boolean allowCheckin = true;

        /**
         * When it is not -1, this is used as the id for Rule.createDefaultCheckinTime(), and
         * buildNextTimeGroup() gives each new group a timeId above it.
         */
        public int lineId = -1;

        /**
         * For a new schedule, collectParam() sets scheduleId to this value plus one, so index 0
         * gives scheduleId 1.
         */
        public int scheduleIndex = 0;

        /**
         * 是否为编辑旧规则
         */
        public boolean isEditOldRule = true;

        /**
         * 是否可以编辑规则，true：可编辑，false：不可编辑
         */
        public boolean editable = true;

        public Param() {
        }

        /**
         * Booleans are stored inverted: writeToParcel writes 0 for true and 1 for false, and this
         * constructor reads a value equal to 0 as true. Both sides must keep the same encoding and
         * the same field order.
         */
        protected Param(Parcel parcel) {
            this.type = parcel.readInt();
            this.checkinDate = ProtobufUtil.readFromParcel(parcel, WwAdminAttendance.CheckinDate.class);
            this.selectedWorkdayIndexes = parcel.createIntArray();
            this.specialDay = ProtobufUtil.readFromParcel(parcel, WwAdminAttendance.SpecialDay.class);
            this.excludedDateStamps = parcel.createIntArray();
            this.isEditOldTimeGroup = parcel.readInt() == 0;
            this.allowCheckin = parcel.readInt() == 0;
            this.lineId = parcel.readInt();
            this.scheduleInfo = ProtobufUtil.readFromParcel(parcel, WwAdminAttendance.ScheduleInfo.class);
            this.scheduleIndex = parcel.readInt();
            this.isEditOldRule = parcel.readInt() == 0;
            this.editable = parcel.readInt() == 0;
        }

        /**
         * Field order here must mirror the parcel constructor exactly, because each value is read
         * back by position and not by name.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            parcel.writeInt(this.type);
            ProtobufUtil.writeToParcel(parcel, this.checkinDate);
            parcel.writeIntArray(this.selectedWorkdayIndexes);
            ProtobufUtil.writeToParcel(parcel, this.specialDay);
            parcel.writeIntArray(this.excludedDateStamps);
            parcel.writeInt(!this.isEditOldTimeGroup ? 1 : 0);
            parcel.writeInt(!this.allowCheckin ? 1 : 0);
            parcel.writeInt(this.lineId);
            ProtobufUtil.writeToParcel(parcel, this.scheduleInfo);
            parcel.writeInt(this.scheduleIndex);
            parcel.writeInt(!this.isEditOldRule ? 1 : 0);
            parcel.writeInt(!this.editable ? 1 : 0);
        }

        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel parcel) {
                return new Param(parcel);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        /**
         * Builds a readable dump of the times and limits. The only caller here is the top-bar tap
         * in a non-release build, which calls collectParam() first so the dump reflects the rows
         * currently on screen.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("type=");
            sb.append(this.type + "\n");

            sb.append("-------checkinDate--------");
            sb.append("\n");
            if (checkinDate != null && checkinDate.checkintime != null && checkinDate.checkintime.length > 0) {
                for (WwAdminAttendance.CheckinTime checkinTime : checkinDate.checkintime) {
                    sb.append(Attendances.CheckinLogFormatter.formatTime(checkinTime));
                    sb.append("\n");
                }
            } else {
                sb.append("null");
                sb.append("\n");
            }

            if (checkinDate != null) {
                sb.append("limitAheadtime(ms)=" + checkinDate.limitAheadtime);
                sb.append("\n");
                sb.append("limitOfftime(s)=" + checkinDate.limitOfftime);
                sb.append("\n");
            }

            sb.append("-------specialDay--------");
            sb.append("\n");
            if (specialDay != null && specialDay.checkintime != null && specialDay.checkintime.length > 0) {
                for (WwAdminAttendance.CheckinTime checkinTime : specialDay.checkintime) {
                    sb.append(Attendances.CheckinLogFormatter.formatTime(checkinTime));
                    sb.append("\n");
                }
            } else {
                sb.append("null");
                sb.append("\n");
            }

            sb.append("----- schedule info -----\n");
            sb.append("scheduleId=" + this.scheduleInfo.scheduleId);
            sb.append("\n");

            if (scheduleInfo != null && scheduleInfo.timeSection != null && scheduleInfo.timeSection.length > 0) {
                for (WwAdminAttendance.CheckinTime checkinTime : scheduleInfo.timeSection) {
                    sb.append(Attendances.CheckinLogFormatter.formatTime(checkinTime));
                    sb.append("\n");
                }
            } else {
                sb.append("null");
                sb.append("\n");
            }
            return sb.toString();
        }
    }

    /**
     * Row kinds in state.items. The adapter and onItemClick() both switch on these values, so each
     * row's type must match the class that holds it.
     */
    private static final int TYPE_TIME_GROUP = 1;
    private static final int TYPE_WORK_DAY = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_ADD_TIME_BUTTON = 4;
    private static final int TYPE_TIMESTAMP = 5;
    private static final int TYPE_NOTES = 6;
    private static final int TYPE_TEXT = 7;
    private static final int TYPE_SCHEDULE_NAME = 8;
    /**
     * 休息时间
     */
    private static final int TYPE_REST = 9;
    /**
     * Owns every view and listener on the screen. It is created with the activity, but init() must
     * run only after param is set, because it reads param.type and param.editable.
     */
    private ViewHolder viewHolder = new ViewHolder();

    /**
     * Result of buildNextTimeGroup(): either a ready group with an empty message, or a null group
     * plus the message addTimeGroup() shows as a toast.
     */
    static class NextGroup {
        public String message = "";
        public TimeGroupItem group = null;

        public NextGroup(TimeGroupItem group, String message) {
            this.group = group;
            this.message = message;
        }
    }

    /**
     * Mutable list state shared by the ViewHolder handlers and the check and collect methods.
     * groupCount must equal the number of TYPE_TIME_GROUP rows in items, because toCheckinTimes()
     * sizes its array from it.
     */
    class ViewState {
        List<ListItem> items;
        int groupCount = 1;
        CheckinDateItem checkinDateItem;
        TimestampItem timestampItem;
        NotesItem notesItem;
        TimeGroupItem currentGroup;
        /**
         * Set by each time-picker opening: true when the picker edits a start (workSec or
         * restBeginTime), false when it edits an end. applyTimePicked() reads it to decide which
         * field to write.
         */
        boolean editingStart;

        /**
         * True while the picker edits the rest row rather than a time group. applyTimePicked()
         * clears it when it finishes a rest edit, and the cancel button clears it as well.
         */
        boolean pickingRest;

        ViewState() {
            items = new ArrayList<>();
            checkinDateItem = null;
            timestampItem = null;
            notesItem = null;
            editingStart = true;
            pickingRest = false;
        }

    }

    /**
     * Lives for the whole activity; buildList() clears and refills items in place rather than
     * replacing this object.
     */
    private ViewState state = new ViewState();
    Param param = null;
    /**
     * 上班提醒提前的时长，单位：s
     */
    private int remindDelta = 600;

    /**
     * MD5 of the serialized Param taken at the end of onCreate, after normalizeStandardTimes() and
     * buildList(). Next-day shifts and inserted defaults are therefore part of the baseline and do
     * not count as user changes in goBack().
     */
    private String originalMd5 = "";

    /**
     * Workday row for type 1. error is set by checkWorkdays() when no workdays are chosen, and
     * onActivityResult code 1 points checkinDate at the updated param.checkinDate.
     */
    public static class CheckinDateItem extends ListItem {

        public WwAdminAttendance.CheckinDate checkinDate;
        public boolean error = false;

        public CheckinDateItem(WwAdminAttendance.CheckinDate checkinDate) {
            type = TYPE_WORK_DAY;
            this.checkinDate = checkinDate;
        }

    }

    /**
     * One on/off time pair. groupIndex is its position among the time groups, and groupCount is
     * the total; addTimeGroup() and deletion renumber both. The getters return 0 when checkinTime
     * is null, and the setters create a new CheckinTime first.
     */
    public static class TimeGroupItem extends ListItem<Object> {

        public WwAdminAttendance.CheckinTime checkinTime = null;

        public int groupIndex = 0;
        public int groupCount = 0;

        public TimeGroupItem(WwAdminAttendance.CheckinTime checkinTime, int groupIndex, int groupCount) {
            super();
            this.type = TYPE_TIME_GROUP;
            this.checkinTime = checkinTime;
            this.groupIndex = groupIndex;
            this.groupCount = groupCount;
        }

        /**
         * Set only by markErrorGroups(): startError for this group's workSec, endError for its
         * offWorkSec.
         */
        public boolean startError = false;
        public boolean endError = false;

        public int getWorkSec() {
            if (this.checkinTime == null) {
                return 0;
            } else {
                return this.checkinTime.workSec;
            }
        }

        /**
         * Keeps the work reminder a fixed remindDelta seconds before the start. For example,
         * workSec 32400 (09:00) with remindDelta 600 gives remindWorkSec 31800 (08:50).
         */
        public void setWorkSec(int workSec, int remindDelta) {
            if (this.checkinTime == null) {
                this.checkinTime = new WwAdminAttendance.CheckinTime();
            }
            this.checkinTime.workSec = workSec;
            this.checkinTime.remindWorkSec = this.checkinTime.workSec - remindDelta;
        }

        /**
         * The off-work reminder is placed exactly at the off-work time, with no offset.
         */
        public void setOffWork(int offwork) {
            if (this.checkinTime == null) {
                this.checkinTime = new WwAdminAttendance.CheckinTime();
            }
            this.checkinTime.offWorkSec = offwork;
            this.checkinTime.remindOffWorkSec = this.checkinTime.offWorkSec;
        }

        public int getRemindWorkSec() {
            if (this.checkinTime == null) {
                return 0;
            } else {
                return this.checkinTime.remindWorkSec;
            }
        }

        public int getOffWorkSec() {
            if (this.checkinTime == null) {
                return 0;
            } else {
                return this.checkinTime.offWorkSec;
            }
        }

        public int getTimeId() {
            if (this.checkinTime == null) {
                return 0;
            } else {
                return this.checkinTime.timeId;
            }
        }

        public WwAdminAttendance.CheckinTime getCheckinTime() {
            return this.checkinTime;
        }

    }

    /**
     * Date row for types 2 and 3. Its data is the special day's timestamp in seconds, and error is
     * set by checkSpecialDate() when that value is not positive.
     */
    public static class TimestampItem extends ListItem<Integer> {

        public boolean error = false;

        public TimestampItem(Integer integer) {
            super(integer);
            type = TYPE_TIMESTAMP;
        }

    }

    /**
     * Notes row for types 2 and 3. error is set by checkNotes() when the notes decode to an empty
     * string.
     */
    public static class NotesItem extends ListItem<String> {

        public boolean error = false;

        public NotesItem(String notes) {
            super(notes);
            type = TYPE_NOTES;
        }

    }

    public static class TextItem extends ListItem<String> {

        public TextItem(String text) {
            super(text);
            type = TYPE_TEXT;
        }

    }

    public static class AddButtonItem extends ListItem {

        public AddButtonItem() {
            super(TYPE_ADD_TIME_BUTTON);
        }

    }

    /**
     * Schedule-name row for type 4. check() sets error when the trimmed name is empty, longer than
     * 8 characters, or contains a character that is not Chinese, a digit or a letter.
     */
    public static class ScheduleNameItem extends ListItem<String> {

        public boolean error = false;

        public ScheduleNameItem() {
            super(TYPE_SCHEDULE_NAME);
        }

    }

    public static class FooterItem extends ListItem {

        public FooterItem() {
            super(TYPE_FOOTER);
        }

    }

    /**
     * Rest-period row, shown only while exactly one time group exists. Its checkinTime is the same
     * object as that group's CheckinTime, so restBeginTime and restEndTime written through it
     * change the group directly.
     */
    public static class RestItem extends ListItem {

        public WwAdminAttendance.CheckinTime checkinTime;
        public boolean beginError = false;
        public boolean endError = false;
        public boolean editable = true;

        public RestItem() {
            super(TYPE_REST);
        }

        /**
         * Returns this so callers can insert the bound row in one expression. The activity keeps a
         * single RestItem and rebinds it whenever it is inserted again.
         */
        public RestItem bind(WwAdminAttendance.CheckinTime checkinTime, boolean editable) {
            this.checkinTime = checkinTime;
            this.editable = editable;
            return this;
        }
    }

    class ViewHolder implements View.OnClickListener, TimePicker.OnTimeChangedListener, TopBarView.OnTopBarButtonClickListener, OnItemClickListener {

        TopBarView topBarView;
        RecyclerView recyclerView;
        RuleSettingTimeAdapter adapter;

        View timePickerContainer;
        TimePicker timePicker;
        View confirmView;
        View cancelView;
        DatePickerDialog datePicker;

        /**
         * Must run after param is loaded. It reads param.type for the title and param.editable to
         * enable the save button (id 8) and the adapter.
         */
        void init() {
            setContentView(2131492937);

            this.topBarView = (TopBarView) findViewById(2131304652);
            this.topBarView.setButton(1, 2131236417, 0);
            // Picks the title resource for each mode; type 1 uses a different title when
            // isEditOldTimeGroup is set. Type 3 also has a case, and any other type leaves the
            // title unset.
            switch (param.type) {
                case 1: {
                    if (param.isEditOldTimeGroup) {
                        this.topBarView.setButton(2, 0,
                                2131822152);
                    } else {
                        this.topBarView.setButton(2, 0,
                                2131821944);
                    }
                    break;
                }
                case 2: {
                    this.topBarView.setButton(2, 0,
                            2131822030);
                    break;
                }
                case 3: {
                    this.topBarView.setButton(2, 0,
                            2131822312);
                    break;
                }
                case 4: {
                    topBarView.setButton(2, 0, 2131822153);
                    break;
                }
            }
            this.topBarView.setButton(8, 0,
                    2131823994);
            this.topBarView.setButtonEnabled(8, param.editable);
            this.topBarView.setOnButtonClickedListener(this);
            // In non-release builds, tapping the bar shows Param.toString(). This calls
            // collectParam() first, which writes the current rows into param as a side effect.
            this.topBarView.setOnTopBarClickListener(new TopBarView.OnTopBarClickListener() {
                @Override
                public void onTopBarClicked() {
                    if (!AppConfig.isReleaseVersion()) {
                        collectParam();
                        ResultHelper.showText(AttendanceRuleSettingTimeActivity.this, param.toString());
                    }
                }
            });

            this.adapter = new RuleSettingTimeAdapter();
            this.adapter.setListener(this);
            adapter.setEditable(param.editable);
            this.recyclerView = (RecyclerView) findViewById(2131300982);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(AttendanceRuleSettingTimeActivity.this));
            this.recyclerView.setAdapter(adapter);

            this.timePickerContainer = findViewById(2131304440);
            this.timePickerContainer.setOnClickListener(this);
            this.confirmView = findViewById(2131298024);
            this.confirmView.setOnClickListener(this);
            this.cancelView = findViewById(2131297539);
            this.cancelView.setOnClickListener(this);
            this.timePicker = (TimePicker) AttendanceRuleSettingTimeActivity.this.findViewById(2131304438);
            this.timePicker.setIs24HourView(true);
            this.timePicker.setOnTimeChangedListener(this);

            // Date picker used only for the special-day date (types 2 and 3). Only onPickConfirm
            // changes state; the other callbacks log or do nothing.
            this.datePicker = new DatePickerDialog(AttendanceRuleSettingTimeActivity.this,
                    new DatePickerViewGroup.DatePickListener() {
                @Override
                public void onSelectDate(int year, int month, int day, Calendar today) {
                    Logger.v(TAG, "ViewHolder.onSelectDate", year, month, day);
                }

                @Override
                public void onPickCancel(Calendar cancelDate) {
                }

                @Override
                public void onPickConfirm(Calendar confirmDate) {
                    int year = confirmDate.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so one is added to get the 1 to 12 month
                    // passed to DateFormatter.getMillis().
                    int month = confirmDate.get(Calendar.MONTH) + 1;
                    int day = confirmDate.get(Calendar.DAY_OF_MONTH);

                    Logger.v(TAG, "ViewHolder.onPickConfirm", year, month, day);

                    // Converts milliseconds to whole seconds to match specialDay.timestamp and the
                    // entries of excludedDateStamps.
                    int stamp = (int) (DateFormatter.getMillis(year, month, day) / 1000);
                    // A date already used by another special day is refused with a toast, and
                    // param and the row keep their previous date.
                    if (ArrayUtil.contains(stamp, param.excludedDateStamps)) {
                        ToastUtil.showRes(2131822101, Toast.LENGTH_SHORT);
                        return;
                    }
                    // Writes the date into param and into the row, then re-runs checkSpecialDate()
                    // so an earlier error flag is cleared before the list is redrawn.
                    param.specialDay.timestamp = stamp;
                    state.timestampItem.setData(param.specialDay.timestamp);

                    checkSpecialDate();
                    AttendanceRuleSettingTimeActivity.ViewHolder.this.refresh();
                }

                @Override
                public void onScrollDate(int offset, int dayCount, Calendar lastWeekDate) {
                }
            });
            this.datePicker.setPickMode(1);
        }

        /**
         * Rebinds the whole items list and redraws every row. Handlers that add or remove rows
         * call this; handlers that only change values call notifyDataSetChanged() directly.
         */
        void refresh() {
            this.adapter.bindData(state.items);
            this.adapter.notifyDataSetChanged();
        }

        /**
         * Confirm applies the picked time and, only when it is accepted, re-validates all groups
         * so error marks update at once. Cancel hides the picker without writing anything.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == 2131298024) {
                if (applyTimePicked()) {
                    checkTimes();
                }
            } else if (id == 2131297539) {
                this.timePickerContainer.setVisibility(View.INVISIBLE);
                state.pickingRest = false;
            }
        }

        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

            Logger.v(TAG, "ViewHolder.onTimeChanged", hourOfDay, minute);
        }

        /**
         * Opens on the stored special day, converted from seconds to milliseconds. If no date is
         * set yet (zero or negative), it opens on the current time.
         */
        void showDatePicker() {
            if (this.datePicker != null) {
                long timestamp = param.specialDay.timestamp * 1000L;
                if (timestamp <= 0) {
                    timestamp = System.currentTimeMillis();
                }
                this.datePicker.show(1, timestamp);
            }
        }

        /**
         * Taking hour modulo 24 lets next-day values show as clock times. For example, 90000
         * seconds (25:00) shows as 01:00.
         */
        void showTimePicker(int sec) {
            this.timePickerContainer.setVisibility(View.VISIBLE);
            this.timePicker.setCurrentHour(DateFormatter.getHour(sec) % 24);
            this.timePicker.setCurrentMinute(DateFormatter.getMinute(sec));
        }

        /**
         * Turns the picker's hour and minute into seconds and writes them into either the rest row
         * or the current group. It returns false to keep the picker open when a value is refused;
         * the caller runs checkTimes() only when this returns true.
         */
        boolean applyTimePicked() {
            int hour = this.timePicker.getCurrentHour();
            int minute = this.timePicker.getCurrentMinute();
            // Outside schedule mode, any time in hour 3 is refused with a toast before anything is
            // written.
            if (param.type != 4 && hour == 3) {
                ToastUtil.showRes(2131822596, Toast.LENGTH_SHORT);
                return false;
            }

            int sec = hour * 3600 + minute * 60;

            Logger.v(TAG, "ViewHolder.setTime", "current selected time", sec, DateFormatter.formatTime(sec));

            // The rest branch returns early, so the next-day rule for groups further down does not
            // apply to rest times.
            if (state.pickingRest) {
                WwAdminAttendance.CheckinTime time = null;
                // Types 1 and 4 both read the shared rest row. For any other type time stays null,
                // the assertion reports it, and the method returns true without writing anything.
                if (param.type == 1) {
                    time = restItem.checkinTime;
                } else if (param.type == 4) {
                    time = restItem.checkinTime;
                }
                Check.assertTrue(time != null, "竟然为null？！");

                if (time == null) {
                    return true;
                }

                // Type 1 moves rest times up to 02:59 onto the next day, matching
                // shiftToNextDay(). Type 4 moves a rest time that is earlier than the group's
                // start; for example, start 22:00 (79200) and rest 01:00 (3600) gives 90000.
                if (param.type == 1 && sec <= 3 * 3600 - 60) {
                    sec = sec + 86400;
                } else if (param.type == 4 && sec < time.workSec) {
                    sec = sec + 86400;
                }

                if (state.editingStart) {
                    restItem.checkinTime.restBeginTime = sec;
                } else {
                    restItem.checkinTime.restEndTime = sec;
                }
                this.adapter.notifyDataSetChanged();
                timePickerContainer.setVisibility(View.INVISIBLE);
                state.pickingRest = false;
                return true;
            }
            // Outside schedule mode, hours 0 to 2 belong to the next day. For example, 01:30 is
            // stored as 5400 + 86400 = 91800, the same range shiftToNextDay() produces on load.
            if (param.type != 4 && hour >= 0 && hour <= 2) {
                sec += 86400;
            }

            // In schedule mode, a time earlier than the reference set in onItemClick() is taken as
            // the next day. For example, start 22:00 (79200) and an end picked at 02:00 (7200)
            // gives 93600.
            if (isScheduleMode() && AttendanceRuleSettingTimeActivity.this.prevTime > sec) {
                sec += 86400;
            }

            if (state.editingStart) {
                // In schedule mode a start may not fall after midnight. For example, if the
                // previous group starts at 23:00 and 08:00 is picked, 28800 + 86400 = 115200 is
                // refused.
                if (isScheduleMode() && sec > 86400) {
                    ToastUtil.showRes(2131822016, Toast.LENGTH_SHORT);
                    return false;
                }
                // A new start also moves the work reminder by the remindDelta found when the
                // screen loaded.
                state.currentGroup.setWorkSec(sec, remindDelta);
            } else {
                state.currentGroup.setOffWork(sec);
            }

            this.timePickerContainer.setVisibility(View.INVISIBLE);
            this.adapter.notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onItemLongClick(int position, View view, View baseView) {
            return false;
        }

        /**
         * Dispatches on the row type, and for multi-button rows on the clicked child view id.
         * Editing actions return early when param.editable is false; the footer row does not check
         * it, so advanced settings can always be opened, with editable passed along.
         */
        @Override
        public void onItemClick(int position, View view, View baseView) {
            switch (state.items.get(position).type) {
                case TYPE_ADD_TIME_BUTTON: {
                    if (!param.editable) {
                        return;
                    }

                    // At most 10 time groups; the button press is refused with a toast at that
                    // count.
                    if (state.groupCount >= 10) {
                        ToastUtil.showRes(2131822266, Toast.LENGTH_SHORT);
                        return;
                    }

                    addTimeGroup();
                    viewHolder.refresh();
                    break;
                }
                case TYPE_WORK_DAY: {
                    Logger.v(TAG, "ViewHolder.onItemClick", "set");
                    if (!param.editable) {
                        return;
                    }
                    // Opens the workday picker with request code 1; onActivityResult case 1 writes
                    // the returned workdays into param.checkinDate.
                    AttendanceUtil.WorkdayHelper.startWorkdaySelect(AttendanceRuleSettingTimeActivity.this, 1,
                            param.selectedWorkdayIndexes, param.checkinDate.workdays);
                    break;
                }
                case TYPE_TIMESTAMP: {
                    if (!param.editable) {
                        return;
                    }
                    showDatePicker();
                    break;
                }
                case TYPE_NOTES: {
                    if (!param.editable) {
                        return;
                    }
                    CommonEditTextActivity.IntentParams intentParams = new CommonEditTextActivity.IntentParams();
                    String notes = StringUtil.fromUtf8Bytes(param.specialDay.notes);
                    intentParams.name = notes;
                    intentParams.topBarTitle = ResourceUtil.getString(2131822155);
                    // Request code 3; onActivityResult case 3 stores the edited text back into
                    // param.specialDay.notes as UTF-8 bytes.
                    startActivityForResult(CommonEditTextActivity.createIntent(AttendanceRuleSettingTimeActivity.this, intentParams), 3);
                    break;
                }
                case TYPE_FOOTER: {
                    AttendanceRuleCheckinTimeAdvancedSettingActivity.Param advancedParam = new AttendanceRuleCheckinTimeAdvancedSettingActivity.Param();
                    AdvancedRule advancedRule;
                    // Type 4 reads the advanced values from scheduleInfo and always passes
                    // allowCheckin true with ruleType 1. Other types read from checkinDate with
                    // ruleType 0. onActivityResult case 2 writes the results back to the same
                    // object.
                    if (param.type == 4) {
                        advancedRule = AdvancedRuleFactory.INSTANCE.fromScheduleInfo(param.scheduleInfo);
                        advancedParam.allowCheckin = true;
                        advancedParam.ruleType = 1;
                    } else {
                        advancedRule = AdvancedRuleFactory.INSTANCE.fromCheckinDate(param.checkinDate);
                        advancedParam.allowCheckin = param.allowCheckin;
                        advancedParam.ruleType = 0;
                    }
                    advancedParam.limitAheadtime = advancedRule.getLimitAheadtime();
                    advancedParam.allowLaterDuration = advancedRule.getFlexOnDutyTime();
                    advancedParam.allowEarlyLeaveDuration = advancedRule.getFlexOffDutyTime();
                    advancedParam.earlyLeaveEnabled = advancedRule.getNoneedOffwork();
                    advancedParam.protectDuration = advancedRule.getLimitOfftime();
                    advancedParam.allowLaterEnabled = advancedRule.getAllowFlex();
                    advancedParam.laterLeaveEnabled = advancedRule.getAllowOffworkAfterTime();
                    advancedParam.laterComeDuration = advancedRule.getOnworkFlexTime();
                    advancedParam.laterLeaveDuration = advancedRule.getOffworkAfterTime();
                    advancedParam.editable = param.editable;
                    Logger.v(TAG, "ViewHolder.onItemClick", "点击高级设置 isEditOldTimeGroup", param.isEditOldTimeGroup);
                    advancedParam.isEditOldRule = param.isEditOldRule;
                    startActivityForResult(SuperActivity.obtainIntent(AttendanceRuleSettingTimeActivity.this, AttendanceRuleCheckinTimeAdvancedSettingActivity.class, advancedParam), 2);
                    break;
                }
                case TYPE_TIME_GROUP: {
                    Logger.v(TAG, "ViewHolder.onItemClick", position);
                    if (!param.editable) {
                        return;
                    }
                    // The group becomes the target for applyTimePicked(). The clicked child id
                    // then chooses start, end or delete.
                    TimeGroupItem tgi = (TimeGroupItem) state.items.get(position);
                    state.currentGroup = tgi;
                    int id = view.getId();
                    if (id == 2131302178) {
                        state.editingStart = true;
                        this.showTimePicker(tgi.getWorkSec());
                        if (isScheduleMode()) {
                            // get prev group's worksec
                            int prevPos = position - 1;
                            // Reference for a start time is the start of the row just above, but
                            // only if that row is also a time group; the first group gets -1, so
                            // no day is added.
                            if (prevPos >= 0
                                    && state.items.get(prevPos).type == TYPE_TIME_GROUP) {
                                TimeGroupItem prevIsTgi = (TimeGroupItem) state.items.get(prevPos);
                                AttendanceRuleSettingTimeActivity.this.prevTime = prevIsTgi.getWorkSec();
                            } else {
                                AttendanceRuleSettingTimeActivity.this.prevTime = -1;
                            }
                            Logger.v(TAG, "ViewHolder.onItemClick", "prev item time: ",
                                    AttendanceRuleSettingTimeActivity.this.prevTime,
                                    DateFormatter.formatTime(AttendanceRuleSettingTimeActivity.this.prevTime));
                        }
                    } else if (id == 2131302160) {
                        state.editingStart = false;
                        this.showTimePicker(tgi.getOffWorkSec());
                        // Reference for an end time is the same group's start, so an end earlier
                        // than its start is moved to the next day.
                        if (isScheduleMode()) {
                            AttendanceRuleSettingTimeActivity.this.prevTime = tgi.getWorkSec();
                            Logger.v(TAG, "ViewHolder.onItemClick", "prev item time: ",
                                    AttendanceRuleSettingTimeActivity.this.prevTime,
                                    DateFormatter.formatTime(AttendanceRuleSettingTimeActivity.this.prevTime));
                        }
                    } else if (id == 2131303134) {
                        // Deletes the row, then renumbers all remaining groups from zero so that
                        // groupIndex, groupCount and state.groupCount match the list again.
                        state.items.remove(position);
                        state.groupCount--;
                        int remainingCount = state.groupCount;

                        Logger.v(TAG, "ViewHolder.onItemClick", "after delete, count should be", state.groupCount);

                        // to refresh the index of group, groupCount should be 0 before...
                        state.groupCount = 0;
                        // While renumbering, this also notes the first remaining group (oddItem)
                        // and whether the add button is still in the list.
                        boolean hasEditEntry = false;
                        TimeGroupItem oddItem = null;
                        for (ListItem item : state.items) {
                            if (item.type == TYPE_TIME_GROUP) {
                                TimeGroupItem aTgi = (TimeGroupItem) item;
                                if (oddItem == null) {
                                    oddItem = aTgi;
                                }
                                aTgi.groupIndex = state.groupCount;
                                aTgi.groupCount = remainingCount;
                                state.groupCount++;
                            }
                            if (item.type == TYPE_ADD_TIME_BUTTON) {
                                hasEditEntry = true;
                            }
                        }

                        // In schedule mode the add button is removed at 4 groups, so after a
                        // deletion it is put back right after the last group once the count falls
                        // below 4.
                        if (isScheduleMode() && !hasEditEntry) {
                            if (state.groupCount < 4) {
                                for (int i = state.items.size() - 1; i >= 0; i--) {
                                    if (state.items.get(i).type == TYPE_TIME_GROUP) {
                                        state.items.add(i + 1, addButtonItem);
                                        break;
                                    }
                                }
                            }
                        }
                        // With one group left, the rest row comes back bound to that group's
                        // CheckinTime: after the text row for type 1, or after the add button for
                        // type 4. If that anchor row is missing, nothing is inserted.
                        if (state.groupCount == 1 && oddItem != null) {
                            for (int i = state.items.size() - 1; i >= 0; i--) {
                                // Type 2 matches neither condition, so special days never get a
                                // rest row.
                                if ((param.type == 1 && state.items.get(i).type == TYPE_TEXT)
                                        || (param.type == 4 && state.items.get(i).type == TYPE_ADD_TIME_BUTTON)) {
                                    state.items.add(i + 1, restItem.bind(oddItem.checkinTime, param.editable));
                                    break;
                                }
                            }
                        }

                        Logger.v(TAG, "ViewHolder.onItemClick", "after delete, refresh index, count is", state.groupCount);
                        refresh();

                        checkTimes();
                    }
                    break;
                }
                case TYPE_SCHEDULE_NAME: {
                    if (!param.editable) {
                        return;
                    }
                    CommonEditTextActivity.IntentParams intentParams = new CommonEditTextActivity.IntentParams();
                    intentParams.name = getScheduleName();
                    intentParams.topBarTitle = ResourceUtil.getString(2131822492);
                    intentParams.maxInputLength = 8;
                    // Request code 4. The name is limited to 8 characters here, matching the
                    // length rule in check().
                    startActivityForResult(CommonEditTextActivity.createIntent(AttendanceRuleSettingTimeActivity.this, intentParams), 4);
                    break;
                }
                case TYPE_REST: {
                    if (!param.editable) {
                        return;
                    }
                    RestItem rest = (RestItem) state.items.get(position);
                    // The two time buttons open the picker on the current rest begin or end and
                    // set the flags applyTimePicked() needs. The third id only re-runs validation.
                    if (view.getId() == 2131303085) {
                        showTimePicker(rest.checkinTime.restBeginTime);
                        state.editingStart = true;
                        state.pickingRest = true;
                    } else if (view.getId() == 2131303084) {
                        showTimePicker(rest.checkinTime.restEndTime);
                        state.editingStart = false;
                        state.pickingRest = true;
                    } else if (view.getId() == 2131299170) {
                        checkTimes();
                    }
                    break;
                }
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int id) {
            switch (id) {
                case 1: {
                    goBack();
                    break;
                }
                case 8: {
                    onSaveClicked();
                    break;
                }
            }
        }

    }

    /**
     * Moves a time in 00:00 to 02:59:59 (0 to 10799) onto the next day and returns other values
     * unchanged. For example, 9000 (02:30) becomes 95400, and 10800 (03:00) stays 10800.
     */
    private static int shiftToNextDay(int sec) {
        if (sec >= 0 && sec <= 3 * 3600 - 1) {
            return sec + 86400;
        } else {
            return sec;
        }
    }

    /**
     * The Param travels inside the Intent through putIntent(); a null param gives an intent with
     * no payload, and onCreate then uses a default Param.
     */
    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceRuleSettingTimeActivity.class);
        if (param != null) {
            intent = param.putIntent(intent);
        }
        return intent;
    }

    /**
     * Inserts the new group right after the last existing group row, so it sits above the add
     * button and any rows below it. With no group rows, index stays 0 and the group lands at
     * position 1.
     */
    private void addTimeGroup() {
        NextGroup nextGroup = this.buildNextTimeGroup();
        if (nextGroup.group != null) {
            int index = 0;
            for (int i = state.items.size() - 1; i >= 0; i--) {
                ListItem item = state.items.get(i);
                if (item.type == TYPE_TIME_GROUP) {
                    index = i;
                    break;
                }
            }
            // Increments the count first, so the new group gets index groupCount - 1; every group
            // then receives the new total.
            state.groupCount++;
            nextGroup.group.groupIndex = state.groupCount - 1;
            state.items.add(index + 1, nextGroup.group);

            for (ListItem item : state.items) {
                if (item.type == TYPE_TIME_GROUP) {
                    ((TimeGroupItem) item).groupCount = state.groupCount;
                }
            }

            // Schedule mode allows at most 4 groups, so the add button is removed when the fourth
            // is added.
            if (isScheduleMode() && state.groupCount >= 4) {
                state.items.remove(addButtonItem);
            }

            // 多组时间时不允许设置休息时间
            if (state.groupCount > 1) {
                // Rest is allowed only with a single group. With two or more, the rest row is
                // removed and rest is switched off and reset to 0 on every group's CheckinTime, so
                // the saved data carries no rest either.
                state.items.remove(restItem);
                for (ListItem item : state.items) {
                    if (item.type == TYPE_TIME_GROUP) {
                        TimeGroupItem timeGroupItem = (TimeGroupItem) item;
                        timeGroupItem.checkinTime.allowRest = false;
                        timeGroupItem.checkinTime.restBeginTime = 0;
                        timeGroupItem.checkinTime.restEndTime = 0;
                    }
                }
            }
        } else {
            ToastUtil.showText(nextGroup.message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Finds a free slot after the latest off-work time of the existing groups. It returns a
     * NextGroup holding either a new TimeGroupItem or the message to show when no slot is left.
     */
    private NextGroup buildNextTimeGroup() {
        int maxTime = 0;
        int maxTimeId = 0;
        int minTime = Integer.MAX_VALUE;
        // Reminder offset copied to the new group: starts at 600 seconds and is replaced by the
        // work-to-reminder gap of each group in turn, so the last group's gap wins.
        int delta = 600;
        for (ListItem item : state.items) {
            if (item.type == TYPE_TIME_GROUP) {
                TimeGroupItem tgi = (TimeGroupItem) item;
                maxTime = Math.max(tgi.getOffWorkSec(), maxTime);
                minTime = Math.min(tgi.getWorkSec(), minTime);
                maxTimeId = Math.max(tgi.getTimeId(), maxTimeId);
                delta = tgi.getWorkSec() - tgi.getRemindWorkSec();
            }
        }

        // The new timeId is one above both the largest existing timeId and lineId. For example,
        // ids 3 and 5 with lineId 7 give 8.
        if (param.lineId != -1) {
            maxTimeId = Math.max(maxTimeId, param.lineId);
        }

        Logger.v(TAG, "AttendanceRuleSettingTimeActivity.createNextTimeGroup",
                "maxTime", maxTime, DateFormatter.formatTime(maxTime),
                "minTime", minTime, DateFormatter.formatTime(minTime),
                "maxTimeLineId", maxTimeId);

        if (!isScheduleMode()) {
            // Outside schedule mode the day runs to 26:59 (97140 s). When the latest end is within
            // two minutes of that, at 97080 or later, no group can be added.
            if (maxTime >= 27 * 3600 - 60 * 2) {
                return new NextGroup(null, ResourceUtil.getString(2131822015));
            }
            int newWorkSec = 0;
            int newOffworkSec = 27 * 3600 - 60;
            // For example, a latest end of 18:00 (64800) gives a start of 19:00 (68400). The end
            // is 4 hours later, 23:00 (82800), and is capped at 26:59.
            newWorkSec = computeNextTimeSec(maxTime, newOffworkSec);
            if (newWorkSec < 0) {
                return new NextGroup(null, ResourceUtil.getString(2131822015));
            }
            newOffworkSec = newWorkSec + 4 * 3600;
            if (newOffworkSec >= 27 * 3600 - 60) {
                newOffworkSec = 27 * 3600 - 60;
            }

            WwAdminAttendance.CheckinTime newTime = new WwAdminAttendance.CheckinTime();
            newTime.workSec = newWorkSec;
            newTime.offWorkSec = newOffworkSec;
            newTime.remindWorkSec = newTime.workSec - delta;
            newTime.remindOffWorkSec = newTime.offWorkSec;
            newTime.timeId = maxTimeId + 1;

            return new NextGroup(new TimeGroupItem(newTime, state.groupCount - 1, state.groupCount), "");
        } else {
            // In schedule mode the latest end must be no later than 23:59 (86340); anything later
            // leaves no room.
            if (maxTime > 86400 - 60) {
                return new NextGroup(null, ResourceUtil.getString(2131822016));
            }

            int newWorkSec = 0;
            int newOffWorkSec = 0;
            // Close to midnight the new group starts one minute after the latest end and ends an
            // hour after it. Otherwise it starts an hour after the latest end and lasts an hour;
            // for example, a latest end of 18:00 gives 19:00 to 20:00.
            if (maxTime >= 23 * 3600) {
                newWorkSec = maxTime + 1 * 60;
                newOffWorkSec = maxTime + 1 * 3600;
            } else {
                newWorkSec = maxTime + 1 * 3600;
                newOffWorkSec = newWorkSec + 1 * 3600;
            }
            // An end that wraps past midnight must stay before the earliest start. For example,
            // with an earliest start of 00:20 (1200) and an end of 88200, the end becomes 1200 -
            // 60 + 86400 = 87540, one minute before 00:20 the next day.
            if (newOffWorkSec > 86400
                    && newOffWorkSec - 86400 > minTime) {
                newOffWorkSec = minTime - 60 + 86400;
            }

            WwAdminAttendance.CheckinTime newTime = new WwAdminAttendance.CheckinTime();
            newTime.workSec = newWorkSec;
            newTime.offWorkSec = newOffWorkSec;
            newTime.remindWorkSec = newTime.workSec - delta;
            newTime.remindOffWorkSec = newTime.offWorkSec;
            newTime.timeId = maxTimeId + 1;

            return new NextGroup(new TimeGroupItem(newTime, state.groupCount - 1, state.groupCount), "");
        }
    }

    /**
     * Any failed check leaves the screen open and redraws it so the error flags set during
     * checking become visible.
     */
    private void onSaveClicked() {
        if (check()) {
            saveAndFinish();
            finish();
        } else {
            this.viewHolder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Schedule validation: the list must not cover 24 hours or more from the first start to the
     * last end, neighbouring values must increase, and the rest period must fit. Errors are
     * gathered as value indexes and then marked on the rows.
     */
    private boolean checkScheduleTimes() {
        List<Integer> values = collectTimeIds(state.items);
        int firstTime = values.get(0);
        int lastTime = values.get(values.size() - 1);

        SparseIntArray errGroupIndexes = new SparseIntArray();
        // The last end at or before the first start is flagged on that end. The toast is shown
        // only with more than one group (more than 2 values), because a single group's
        // start-after-end case is also reported by checkTimeOrder().
        if (lastTime <= firstTime) {
            errGroupIndexes.put(values.size() - 1, 1);

            if (values.size() > 2) {
                ToastUtil.showText(ResourceUtil.getString(2131822474), Toast.LENGTH_SHORT);
            }
        } else if (lastTime >= 86400
                && lastTime - 86400 >= firstTime) {
            // This case means the span reaches a full day. For example, a first start of 09:00
            // (32400) and a last end of 118800 gives 118800 - 86400 = 32400, which is not less
            // than the first start, so the end is flagged.
            errGroupIndexes.put(values.size() - 1, 1);

            ToastUtil.showText(ResourceUtil.getString(2131822475), Toast.LENGTH_SHORT);
        }

        // Order errors are added to the same set, and markErrorGroups() clears or sets the flags
        // of every group, so earlier marks that are now fixed disappear.
        checkTimeOrder(values, errGroupIndexes);
        markErrorGroups(errGroupIndexes, state.items);

        if (errGroupIndexes.size() > 0) {
            return false;
        }

        if (!checkRestTime()) {
            return false;
        }

        return true;
    }

    /**
     * Validates all time groups and the rest period. It returns true only when everything passes,
     * and it redraws the rows so error marks show.
     */
    private boolean checkTimes() {
        if (isScheduleMode()) {
            return checkScheduleTimes();
        }

        // Outside schedule mode only strict ordering of the flat start/end list is needed, because
        // next-day values are already above 86400.
        List<Integer> values = collectTimeIds(state.items);
        SparseIntArray errGroupIndexes = new SparseIntArray();
        checkTimeOrder(values, errGroupIndexes);
        markErrorGroups(errGroupIndexes, state.items);

        if (errGroupIndexes.size() > 0) {
            return false;
        }

        int firstTime = values.get(0);
        // The first start must be at 04:00 (14400) or later; next-day values from shiftToNextDay()
        // are far above this bound.
        if (firstTime < 4 * 3600) {
            ToastUtil.showText(ResourceUtil.getString(2131822221), Toast.LENGTH_SHORT);
            return false;
        }

        if (!checkRestTime()) {
            return false;
        }

        return true;
    }

    /**
     * Runs only for types 1 and 4 with exactly one group whose rest is enabled; otherwise it
     * redraws and passes. Both error flags are cleared first so fixed errors stop showing.
     */
    private boolean checkRestTime() {
        restItem.beginError = false;
        restItem.endError = false;

        TimeGroupItem timeGroupItem = null;
        WwAdminAttendance.CheckinTime checkinTime = null;
        if (param.type == 1 || param.type == 4) {
            if (state.groupCount == 1
                    && restItem.checkinTime != null
                    && restItem.checkinTime.allowRest) {
                checkinTime = restItem.checkinTime;
            }
        }

        if (checkinTime == null) {
            this.viewHolder.adapter.notifyDataSetChanged();
            return true;
        }

        for (ListItem item : state.items) {
            if (item.type == TYPE_TIME_GROUP) {
                timeGroupItem = (TimeGroupItem) item;
                break;
            }
        }

        // The rest must start strictly after work starts and end strictly before work ends, and
        // its begin must come before its end. The first rule that fails sets its flags and shows
        // its toast.
        if (checkinTime.restBeginTime <= checkinTime.workSec) {
            ToastUtil.showText(ResourceUtil.getString(2131822539), Toast.LENGTH_SHORT);
            restItem.beginError = true;
            this.viewHolder.adapter.notifyDataSetChanged();
            return false;
        } else if (checkinTime.restEndTime >= checkinTime.offWorkSec) {
            ToastUtil.showText(ResourceUtil.getString(2131822326), Toast.LENGTH_SHORT);
            restItem.endError = true;
            this.viewHolder.adapter.notifyDataSetChanged();
            return false;
        } else if (checkinTime.restBeginTime >= checkinTime.restEndTime) {
            ToastUtil.showText(ResourceUtil.getString(2131822159), Toast.LENGTH_SHORT);
            restItem.beginError = true;
            restItem.endError = true;
            this.viewHolder.adapter.notifyDataSetChanged();
            return false;
        }
        this.viewHolder.adapter.notifyDataSetChanged();
        return !restItem.endError && !restItem.beginError;
    }

    /**
     * Only type 1 requires at least one workday; other types always pass. The row's error flag is
     * cleared first and set again only on failure.
     */
    private boolean checkWorkdays() {
        if (state.checkinDateItem != null) {
            state.checkinDateItem.error = false;
        }
        if (param.type == 1
                && (param.checkinDate.workdays == null || param.checkinDate.workdays.length == 0)) {
            if (state.checkinDateItem != null) {
                state.checkinDateItem.error = true;
            }
            ToastUtil.showText(ResourceUtil.getString(2131822321), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * A special day needs a positive timestamp; 0 means no date has been picked yet.
     */
    private boolean checkSpecialDate() {
        if (state.timestampItem != null) {
            state.timestampItem.error = false;
        }
        if (param.specialDay.timestamp <= 0) {
            if (state.timestampItem != null) {
                state.timestampItem.error = true;
            }
            ToastUtil.showText(ResourceUtil.getString(2131822319), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Writes the current group rows back into param for its mode and returns param itself, not a
     * copy. Type 3 has no group rows, so nothing is written for it.
     */
    private Param collectParam() {
        switch (param.type) {
            case 1:
                param.checkinDate.checkintime = toCheckinTimes(state.items, state.groupCount);
                Logger.v(TAG, "AttendanceRuleSettingTimeActivity.saveTimeData", Attendances.CheckinLogFormatter.formatDate(param.checkinDate));
                break;
            case 2:
                param.specialDay.checkintime = toCheckinTimes(state.items, state.groupCount);
                break;
            case 4:
                // Only a new schedule gets an id here; an existing schedule keeps the id it
                // arrived with.
                if (!param.isEditOldTimeGroup) {
                    param.scheduleInfo.scheduleId = param.scheduleIndex + 1;
                }
                param.scheduleInfo.timeSection = toCheckinTimes(state.items, state.groupCount);
                Logger.v(TAG, "AttendanceRuleSettingTimeActivity.saveTimeData", ScheduleInfoFormatter.INSTANCE.format(param.scheduleInfo));
                break;
        }
        return param;
    }

    /**
     * Sets the result only; onSaveClicked() calls finish() right after.
     */
    private void saveAndFinish() {
        param = collectParam();

        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, param.putIntent(intent));
    }

    /**
     * For the caller reading this screen's RESULT_OK intent. Returns null when the intent or its
     * Param is missing. getSpecialDay and getScheduleInfo below work the same way for their
     * fields.
     */
    public static WwAdminAttendance.CheckinDate getCheckinDate(Intent intent) {
        Param param = null;
        if (intent == null) {
            return null;
        }
        param = (Param) AbsIntentParam.fromIntent(intent);
        if (param == null) {
            return null;
        }
        return param.checkinDate;
    }

    public static WwAdminAttendance.SpecialDay getSpecialDay(Intent intent) {
        Param param = null;
        if (intent == null) {
            return null;
        }
        param = (Param) AbsIntentParam.fromIntent(intent);
        if (param == null) {
            return null;
        }
        return param.specialDay;
    }

    public static WwAdminAttendance.ScheduleInfo getScheduleInfo(Intent intent) {
        Param param = null;
        if (intent == null) {
            return null;
        }
        param = (Param) AbsIntentParam.fromIntent(intent);
        if (param == null) {
            return null;
        }
        return param.scheduleInfo;
    }

    /**
     * Rebuilds state.items from param for the current type. The row order it sets up is what
     * addTimeGroup(), deletion and checkRestTime() rely on: for example, in type 1 the rest row
     * follows the text row, and in type 4 it follows the add button. Any Throwable is caught and
     * ignored, and the list keeps whatever rows were added before it.
     */
    private void buildList() {
        try {
            if (state.items == null) {
                state.items = new ArrayList<>();
            } else {
                state.items.clear();
            }
            // Type 1 order: workday row, groups, add button (editable only), text, rest row (one
            // group only), footer.
            switch (param.type) {
                case 1:
                    if (state.checkinDateItem == null) {
                        state.checkinDateItem = new CheckinDateItem(param.checkinDate);
                    } else {
                        state.checkinDateItem.checkinDate = param.checkinDate;
                    }
                    state.items.add(state.checkinDateItem);

                    if (param.checkinDate == null) {
                        param.checkinDate = new WwAdminAttendance.CheckinDate();
                    }

                    // An empty time list gets one default group built from lineId, stored in param
                    // so the saved result contains it.
                    if (param.checkinDate.checkintime == null
                            || param.checkinDate.checkintime.length == 0) {
                        WwAdminAttendance.CheckinTime checkinTime = Rule.createDefaultCheckinTime(param.lineId);
                        param.checkinDate.checkintime = new WwAdminAttendance.CheckinTime[]{checkinTime};
                    }

                    // groupCount is rebuilt from zero by counting the groups as they are added,
                    // keeping it equal to the number of group rows.
                    state.groupCount = 0;
                    for (WwAdminAttendance.CheckinTime checkinTime : param.checkinDate.checkintime) {
                        state.items.add(new TimeGroupItem(checkinTime, state.groupCount, param.checkinDate.checkintime.length));
                        state.groupCount++;
                    }

                    if (param.editable) {
                        state.items.add(addButtonItem);
                    }

                    state.items.add(new TextItem(ResourceUtil.getString(2131822242)));

                    if (state.groupCount == 1) {
                        state.items.add(restItem.bind(param.checkinDate.checkintime[0], param.editable));
                    }
                    state.items.add(new FooterItem());
                    break;
                case 2:
                    // Type 2 order: date row, groups, add button (editable only), notes row. There
                    // is no rest row and no footer.
                    if (state.timestampItem == null) {
                        state.timestampItem = new TimestampItem(param.specialDay.timestamp);
                    } else {
                        state.timestampItem.setData(param.specialDay.timestamp);
                    }
                    state.items.add(state.timestampItem);

                    if (param.specialDay == null
                            || param.specialDay.checkintime == null
                            || param.specialDay.checkintime.length == 0) {
                        // The default group exists only as a row; it reaches param.specialDay when
                        // collectParam() runs.
                        state.groupCount = 1;
                        state.items.add(createDefaultGroup());
                    } else {
                        state.groupCount = 0;
                        for (WwAdminAttendance.CheckinTime checkinTime : param.specialDay.checkintime) {
                            state.items.add(new TimeGroupItem(checkinTime, state.groupCount, param.specialDay.checkintime.length));
                            state.groupCount++;
                        }
                    }
                    if (param.editable) {
                        state.items.add(addButtonItem);
                    }

                    if (state.notesItem == null) {
                        state.notesItem = new NotesItem(StringUtil.fromUtf8Bytes(param.specialDay.notes));
                    } else {
                        state.notesItem.setData(StringUtil.fromUtf8Bytes(param.specialDay.notes));
                    }
                    state.items.add(state.notesItem);
                    break;
                // Type 3 shows only the date and notes rows, with no time groups.
                case 3:
                    if (state.timestampItem == null) {
                        state.timestampItem = new TimestampItem(param.specialDay.timestamp);
                    } else {
                        state.timestampItem.setData(param.specialDay.timestamp);
                    }
                    state.items.add(state.timestampItem);

                    if (state.notesItem == null) {
                        state.notesItem = new NotesItem(StringUtil.fromUtf8Bytes(param.specialDay.notes));
                    } else {
                        state.notesItem.setData(StringUtil.fromUtf8Bytes(param.specialDay.notes));
                    }
                    state.items.add(state.notesItem);
                    break;
                // Type 4 order: name row, groups, add button (fewer than 4 groups and editable),
                // rest row (one group only), footer.
                case 4:
                    if (scheduleNameItem == null) {
                        scheduleNameItem = new ScheduleNameItem();
                    }
                    scheduleNameItem.setData(getScheduleName());
                    state.items.add(scheduleNameItem);

                    if (param.scheduleInfo == null) {
                        param.scheduleInfo = new WwAdminAttendance.ScheduleInfo();
                    }
                    // As in type 1, an empty time list gets one default group stored in param.
                    if (param.scheduleInfo.timeSection == null
                            || param.scheduleInfo.timeSection.length == 0) {
                        param.scheduleInfo.timeSection = new WwAdminAttendance.CheckinTime[]{Rule.createDefaultCheckinTime(param.lineId)};
                    }

                    if (param.scheduleInfo != null
                            && param.scheduleInfo.timeSection != null
                            && param.scheduleInfo.timeSection.length > 0) {
                        state.groupCount = 0;
                        for (WwAdminAttendance.CheckinTime checkinTime : param.scheduleInfo.timeSection) {
                            state.items.add(new TimeGroupItem(checkinTime, state.groupCount, param.scheduleInfo.timeSection.length));
                            state.groupCount++;
                        }
                    }

                    if (state.groupCount < 4
                            && param.editable) {
                        state.items.add(addButtonItem);
                    }

                    if (state.groupCount == 1) {
                        state.items.add(restItem.bind(param.scheduleInfo.timeSection[0], param.editable));
                    }
                    state.items.add(new FooterItem());
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Runs every rule that applies to the current type and stops at the first failure, whose toast
     * and error flag explain it.
     */
    private boolean check() {
        if (!checkWorkdays()) return false;
        // The name is trimmed by getScheduleName() before these checks, so surrounding spaces
        // neither count toward the limit of 8 nor make it fail.
        if (isScheduleMode()) {
            scheduleNameItem.error = false;
            String scheduleName = getScheduleName();
            if (TextUtils.isEmpty(scheduleName)) {
                scheduleNameItem.error = true;
                ToastUtil.showRes(2131822387, Toast.LENGTH_SHORT);
                return false;
            } else if (scheduleName.length() > 8) {
                scheduleNameItem.error = true;
                ToastUtil.showRes(2131822494, Toast.LENGTH_SHORT);
                return false;
            } else {
                for (char c : scheduleName.toCharArray()) {
                    boolean isValid = StringUtil.isChinese(c)
                            || Character.isDigit(c) || StringUtil.isLetter(c);
                    if (!isValid) {
                        scheduleNameItem.error = true;
                        ToastUtil.showRes(2131822493, Toast.LENGTH_SHORT);
                        return false;
                    }
                }
            }
        }
        // Types 2 and 3 need a date and non-empty notes.
        if (param.type == 2 || param.type == 3) {
            if (!checkSpecialDate()) return false;
            if (!checkNotes(true)) return false;
        }
        // Type 3 has no time groups, so checkTimes() is not run for it.
        if (param.type == 1 || param.type == 2 || param.type == 4) {
            if (!checkTimes()) return false;
        }
        return true;
    }

    /**
     * Proposes the first whole hour after the latest end. For example, 18:30 (66600) gives (70200
     * / 3600) * 3600 = 68400, which is 19:00. If that reaches the limit, it tries one minute after
     * the latest end, and returns -1 when that also reaches the limit.
     */
    private int computeNextTimeSec(int maxWorkTimeSec, int maxOffWorkSec) {
        // 取一小时后的整点
        int newWorkSec = ((maxWorkTimeSec + 1 * 3600) / 60 / 60) * 60 * 60;
        if (newWorkSec >= maxOffWorkSec) {
            newWorkSec = maxWorkTimeSec + 60;
            if (newWorkSec >= maxOffWorkSec) {
                return -1;
            } else {
                return newWorkSec;
            }
        }
        return newWorkSec;
    }

    /**
     * values is the flat list [start0, end0, start1, end1, …] from collectTimeIds(). Each
     * neighbouring pair must strictly increase, and both indexes of a failing pair are marked.
     * Even i is a start/end pair inside one group, and odd i is one group's end against the next
     * group's start.
     */
    private static void checkTimeOrder(List<Integer> values, SparseIntArray errGroupIndexes) {
        for (int i = 0; i < values.size(); i++) {
            if (i == values.size() - 1) {
                continue;
            }
            int a = values.get(i);
            int b = values.get(i + 1);
            if (a >= b) {
                // For example, groups 09:00 to 12:00 and 11:00 to 18:00 give [32400, 43200, 39600,
                // 64800]. At i = 1, 43200 is not below 39600, so indexes 1 and 2 are marked: the
                // first group's end and the second group's start.
                if (i % 2 == 1) {
                    // 下班时间大于等于下一组的上班时间
                    errGroupIndexes.put(i + 1, 1);
                    errGroupIndexes.put(i, 1);

                    ToastUtil.showText(ResourceUtil.getString(2131822473), Toast.LENGTH_SHORT);
                } else {
                    // 时间组上班时间大于等于下班时间
                    errGroupIndexes.put(i, 1);
                    errGroupIndexes.put(i + 1, 1);

                    ToastUtil.showText(ResourceUtil.getString(2131822472), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Returns each group's start and end in list order, two values per group, as the flat list
     * that checkTimeOrder() and checkScheduleTimes() index into.
     */
    private static List<Integer> collectTimeIds(List<ListItem> items) {
        List<Integer> values = new ArrayList<>();
        TimeGroupItem target = null;
        for (ListItem item : items) {
            if (item.type == TYPE_TIME_GROUP) {
                target = (TimeGroupItem) item;
                values.add(target.getWorkSec());
                values.add(target.getOffWorkSec());
            }
        }
        return values;
    }

    /**
     * Maps flat indexes back to rows: group k owns 2k for its start and 2k + 1 for its end. Every
     * group gets both flags set or cleared, so marks from an earlier check do not remain.
     */
    private static void markErrorGroups(SparseIntArray errGroupIndexes, List<ListItem> items) {
        int index = 0;
        for (ListItem item : items) {
            if (item.type == TYPE_TIME_GROUP) {
                TimeGroupItem tgi = (TimeGroupItem) item;
                int timeId = index * 2;
                if (errGroupIndexes.indexOfKey(timeId) >= 0) {
                    tgi.startError = true;
                } else {
                    tgi.startError = false;
                }
                if (errGroupIndexes.indexOfKey(timeId + 1) >= 0) {
                    tgi.endError = true;
                } else {
                    tgi.endError = false;
                }
                index++;
            }
        }
    }

    /**
     * Collects the rows into param before hashing, so any edit not yet saved changes the hash. An
     * unchanged hash finishes at once; otherwise the notice dialog is shown instead.
     */
    private void goBack() {
        Param newParam = collectParam();
        String md5 = HashUtil.getMd5(Attendances.serialize(newParam));

        Logger.v(TAG, "AttendanceRuleSettingTimeActivity.goBack", "md5", md5);

        if (md5.equals(originalMd5)) {
            finish();
        } else {
            Attendances.showNoticeDialog(this);
        }
    }

    /**
     * Relies on groupCount equal to the number of group rows: more rows than groupCount would
     * overflow the array, and fewer would leave null entries at the end.
     */
    private static WwAdminAttendance.CheckinTime[] toCheckinTimes(List<ListItem> items, int groupCount) {
        WwAdminAttendance.CheckinTime[] checkinTimes = new WwAdminAttendance.CheckinTime[groupCount];
        int index = 0;
        for (ListItem item : items) {
            if (item.type == TYPE_TIME_GROUP) {
                checkinTimes[index] = ((TimeGroupItem) item).getCheckinTime();
                index++;
            }
        }
        return checkinTimes;
    }

    /**
     * Notes are stored as UTF-8 bytes and decoded before the empty check. showToast is false when
     * called after the notes editor returns, so only the row flag changes.
     */
    private boolean checkNotes(boolean showToast) {
        if (state.notesItem != null) {
            state.notesItem.error = false;
        }
        if (TextUtils.isEmpty(StringUtil.fromUtf8Bytes(param.specialDay.notes))) {
            if (state.notesItem != null) {
                state.notesItem.error = true;
            }
            if (showToast) {
                ToastUtil.showText(ResourceUtil.getString(2131822320), Toast.LENGTH_SHORT);
            }
            return false;
        }
        return true;
    }

    /**
     * Type 4 is the schedule mode. It changes the next-day rules in applyTimePicked(), the group
     * limit of 4, and how times are validated.
     */
    private boolean isScheduleMode() {
        return param.type == 4;
    }

    private void setScheduleName(String scheduleName) {
        if (param.scheduleInfo == null) {
            param.scheduleInfo = new WwAdminAttendance.ScheduleInfo();
        }
        param.scheduleInfo.scheduleName = scheduleName;
    }

    /**
     * Created on first use by buildList() in type 4. check() and onActivityResult case 4 use it
     * only in type 4, where it has been created.
     */
    private ScheduleNameItem scheduleNameItem = null;

    /**
     * Returns the trimmed schedule name, or an empty string when scheduleInfo or its name is null.
     */
    private String getScheduleName() {
        try {
            return param.scheduleInfo.scheduleName.trim();
        } catch (Throwable ignore) {
        }
        return "";
    }

    /**
     * One add-button row is inserted and removed by reference, so every add and remove refers to
     * this same object.
     */
    private final AddButtonItem addButtonItem = new AddButtonItem();

    /**
     * The single rest row, rebound to the sole group's CheckinTime each time it is shown.
     */
    private final RestItem restItem = new RestItem();

    /**
     * Runs once in onCreate before buildList(). For types 1 and 2 it moves every early-morning
     * time onto the next day, and for all types it derives remindDelta from the stored work and
     * reminder times.
     */
    private void normalizeStandardTimes() {
        WwAdminAttendance.CheckinTime[] standardTimes = null;
        switch (param.type) {
            case 1:
                standardTimes = param.checkinDate.checkintime;
                break;
            case 2:
                standardTimes = param.specialDay.checkintime;
                break;
            case 4:
                standardTimes = (param != null && param.scheduleInfo != null) ? param.scheduleInfo.timeSection : null;
                break;
        }
        if (standardTimes != null) {
            for (WwAdminAttendance.CheckinTime checkinTime : standardTimes) {
                // Schedule times (type 4) are left as they are, since schedule mode already keeps
                // next-day values above 86400.
                if (param.type != 4) {
                    checkinTime.workSec = shiftToNextDay(checkinTime.workSec);
                    checkinTime.offWorkSec = shiftToNextDay(checkinTime.offWorkSec);
                    checkinTime.remindWorkSec = shiftToNextDay(checkinTime.remindWorkSec);
                    checkinTime.remindOffWorkSec = shiftToNextDay(checkinTime.remindOffWorkSec);
                }
                // The gap between start and reminder becomes remindDelta; a negative gap falls
                // back to 600 seconds. With several groups, the last group's gap is the one kept.
                int remind = checkinTime.workSec - checkinTime.remindWorkSec;
                if (remind >= 0) {
                    remindDelta = remind;
                } else {
                    Logger.error(TAG, "AttendanceRuleSettingTimeActivity.standardCheckinDate",
                            "fuck, bad worktime and remindworktime",
                            checkinTime.workSec, checkinTime.offWorkSec);
                    remindDelta = 600;
                }
            }
        }

        Logger.v(TAG, "AttendanceRuleSettingTimeActivity.standardCheckinDate", "remindOnDelta", remindDelta);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Request codes: 1 workdays, 2 advanced settings, 3 special-day notes, 4 schedule name. Each
     * applies its result only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The returned indexes are turned into workdays, and checkWorkdays() then clears the
            // error flag once at least one workday is chosen.
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<Integer> excludedIndexes = AttendanceCommonTextListActivity.getSelectedIndexes(data);
                    param.checkinDate.workdays = AttendanceUtil.WorkdayHelper.toWorkdays(excludedIndexes);
                    state.checkinDateItem.checkinDate = param.checkinDate;

                    checkWorkdays();
                    this.viewHolder.adapter.notifyDataSetChanged();
                }
                break;
            }
            // Writes the advanced values into scheduleInfo for type 4 or checkinDate otherwise,
            // matching where the footer click read them. lateRule is created first when it is
            // absent.
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    AttendanceRuleCheckinTimeAdvancedSettingActivity.Param advancedParam = AttendanceRuleCheckinTimeAdvancedSettingActivity.paramFromIntent(data);
                    if (param.type == 4) {
                        param.scheduleInfo.flexOnDutyTime = advancedParam.allowLaterDuration;
                        param.scheduleInfo.flexOffDutyTime = advancedParam.allowEarlyLeaveDuration;
                        param.scheduleInfo.limitAheadtime = advancedParam.limitAheadtime;
                        param.scheduleInfo.noneedOffwork = advancedParam.earlyLeaveEnabled;
                        param.scheduleInfo.limitOfftime = advancedParam.protectDuration;
                        if (param.scheduleInfo.lateRule == null) {
                            param.scheduleInfo.lateRule = new WwAdminAttendance.StayLateAndArriveLate();
                        }
                        param.scheduleInfo.allowFlex = advancedParam.allowLaterEnabled;
                        param.scheduleInfo.lateRule.allowOffworkAfterTime = advancedParam.laterLeaveEnabled;
                        param.scheduleInfo.lateRule.onworkFlexTime = advancedParam.laterComeDuration;
                        param.scheduleInfo.lateRule.offworkAfterTime = advancedParam.laterLeaveDuration;
                    } else {
                        param.checkinDate.flexOnDutyTime = advancedParam.allowLaterDuration;
                        param.checkinDate.flexOffDutyTime = advancedParam.allowEarlyLeaveDuration;
                        param.checkinDate.limitAheadtime = advancedParam.limitAheadtime;
                        param.checkinDate.noneedOffwork = advancedParam.earlyLeaveEnabled;
                        param.checkinDate.limitOfftime = advancedParam.protectDuration;
                        if (param.checkinDate.lateRule == null) {
                            param.checkinDate.lateRule = new WwAdminAttendance.StayLateAndArriveLate();
                        }
                        param.checkinDate.allowFlex = advancedParam.allowLaterEnabled;
                        param.checkinDate.lateRule.allowOffworkAfterTime = advancedParam.laterLeaveEnabled;
                        param.checkinDate.lateRule.onworkFlexTime = advancedParam.laterComeDuration;
                        param.checkinDate.lateRule.offworkAfterTime = advancedParam.laterLeaveDuration;
                    }
                }
                break;
            }
            // The notes bytes are stored even when the text is null, but the row and its check are
            // refreshed only for non-null text.
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    String notes = CommonEditTextActivity.getResultText(data);
                    param.specialDay.notes = StringUtil.utf8Bytes(notes);
                    if (notes != null) {
                        state.notesItem.setData(notes);
                        checkNotes(false);
                        viewHolder.refresh();
                    }
                }
                break;
            }
            // collectParam() must run before buildList(), because buildList() rebuilds the group
            // rows from param and would otherwise drop time edits not yet written back.
            case 4: {
                if (resultCode == Activity.RESULT_OK) {
                    String scheduleName = CommonEditTextActivity.getResultText(data);
                    setScheduleName(scheduleName);
                    scheduleNameItem.error = false;
                    collectParam();
                    buildList();
                    viewHolder.refresh();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled first; goBack() may still keep the screen open through the
        // notice dialog when something changed.
        setResult(Activity.RESULT_CANCELED);
        goBack();
    }

    /**
     * Order matters here: param must exist before normalizeStandardTimes(), the times must be
     * shifted before buildList() wraps them in rows, init() needs param, and the baseline hash is
     * taken last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = (Param) AbsIntentParam.fromIntent(this.getIntent());
        if (param == null) {
            param = new Param();
        }

        Logger.v(TAG, "AttendanceRuleSettingTimeActivity.onCreate", "isEditOldRule", param.isEditOldRule,
                "isEditOldTimeGroup", param.isEditOldTimeGroup);

        normalizeStandardTimes();
        buildList();

        this.viewHolder.init();
        this.viewHolder.refresh();

        originalMd5 = HashUtil.getMd5(Attendances.serialize(param));

        Logger.v(TAG, "AttendanceRuleSettingTimeActivity.onCreate", "md5", originalMd5);
    }

    /**
     * Used only for type 2 when the special day has no times; the group is index 0 of a count of
     * 1.
     */
    private TimeGroupItem createDefaultGroup() {
        return new TimeGroupItem(Rule.createDefaultCheckinTime(param.lineId), 0, 1);
    }

}
