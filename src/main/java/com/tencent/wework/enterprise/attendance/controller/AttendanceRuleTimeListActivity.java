/*
 * Shows and edits one attendance rule's list of check-in time groups, or its special work and rest
 * days, and returns the edited set to the caller. A Param arrives as a Parcelable extra. onCreate
 * copies its arrays into ListState, buildList turns those lists into typed ListItem rows, and
 * RuleTimeAdapter binds each row type to its own view. Tapping a row opens
 * AttendanceRuleSettingTimeActivity with one request code per add or edit kind, and
 * onActivityResult writes the returned record into both the backing list and the row. On back,
 * doBack rebuilds the arrays from the rows and returns them in a fresh Param with RESULT_OK, which
 * callers read with the static getters.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.enterprise.attendance.view.AttendanceCommonAddView;
import com.tencent.wework.enterprise.attendance.view.AttendanceCommonLabelTextView;
import com.tencent.wework.enterprise.attendance.view.AttendanceRuleTimeItemView;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ResultHelper;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LayoutUtil;
import unnamed.ListItem;
import unnamed.BaseRecyclerAdapter;
import unnamed.ItemViewHolder2;
import unnamed.ItemClickListener;

public class AttendanceRuleTimeListActivity extends SuperActivity {

    /**
     * State shared by the click handlers, result handling and buildList. The three data lists hold
     * the records that the rows wrap, by reference, so an edit to one must be mirrored in the
     * other. clickedPosition and the three index fields remember which row and which backing-list
     * slot the last tap targeted, so onActivityResult can write the editor's result into the same
     * place.
     */
    class ListState {
        /**
         * Null until the first buildList call creates it; after that the same list instance is
         * cleared and refilled, so the adapter can keep bound to it.
         */
        List<ListItem> items = null;
        List<WwAdminAttendance.CheckinDate> checkinDates = new ArrayList<>();
        List<WwAdminAttendance.SpecialDay> specialWorkDays = new ArrayList<>();
        List<WwAdminAttendance.SpecialDay> specialRestDays = new ArrayList<>();
        /**
         * Row position of the last tapped row, counting add, label and rule rows, so it differs
         * from the indexes below.
         */
        int clickedPosition = 0;
        /**
         * Index into checkinDates of the last tapped date row; set only when such a row is tapped,
         * otherwise it keeps its old value (0 at start).
         */
        int checkinDateIndex = 0;
        int workDayIndex = 0;

        int restDayIndex = 0;
    }

    /**
     * Owns the views and receives top bar and row clicks. init must run before refresh, because
     * refresh uses the adapter and recyclerView created in init.
     */
    class ListUi implements TopBarView.OnTopBarButtonClickListener, ItemClickListener {
        TopBarView topBarView;
        RecyclerView recyclerView;
        RuleTimeAdapter adapter;

        /**
         * Rebinds the whole list and asks for a full data-set change rather than per-item
         * notifications, so adds, removals and full rebuilds all show up the same way.
         */
        void refresh(List<ListItem> items) {
            adapter.bindData(items);
            adapter.notifyDataSetChanged();
            LayoutUtil.refreshView(recyclerView);
        }

        /**
         * Needs inputParam already set: its type picks the right-hand top bar button and its
         * ruleType the list's top padding.
         */
        void init() {
            setContentView(2131492938);

            topBarView = findViewById(2131304652);
            topBarView.setButton(1, 2131236417, 0);
            // Only TYPE_CHECKIN and TYPE_SPECIAL get a second button; any other type value leaves
            // it unset.
            switch (inputParam.type) {
                case Param.TYPE_CHECKIN: {
                    topBarView.setButton(2, 0, 2131822078);
                } break;
                case Param.TYPE_SPECIAL: {
                    topBarView.setButton(2, 0, 2131822527);
                } break;
            }
            topBarView.setOnButtonClickedListener(this);

            recyclerView = findViewById(2131300982);
            recyclerView.setLayoutManager(new LinearLayoutManager(AttendanceRuleTimeListActivity.this));
            adapter = new RuleTimeAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);

            // ruleType 0 gets a 20 dp top padding; every other value gets none.
            if(inputParam.ruleType == 0) {
                setListTopPadding(true);
            } else {
                setListTopPadding(false);
            }
        }

        //region implements ItemClickListener
        @Override
        public void onItemClick(final int position, int type, View view, View itemView, ItemViewHolder2 holder) {
            // Stored before dispatching so that onActivityResult knows which row to update when
            // the editor returns.
            listState.clickedPosition = position;
            switch (type) {
                case RuleTimeAdapter.TYPE_ADD: {
                    // In read-only mode add rows do nothing on tap, while existing rows below
                    // still open the editor.
                    if (!inputParam.editable) {
                        break;
                    }
                    Logger.v(tag, "ViewHolder.onItemClick", "add");
                    AddItem item = (AddItem) listState.items.get(position);
                    switch (item.action) {
                        // Both special-day adds pass the timestamps of all special-day rows, work
                        // and rest together (-1 matches no row), so the editor knows which dates
                        // are already taken.
                        case AddItem.ACTION_ADD_SPECIAL_WORK_DAY: {
                            AttendanceRuleSettingTimeActivity.Param param = createSettingParam();
                            param.type = 2;
                            param.excludedDateStamps = getUsedSpecialDays(-1);
                            param.isEditOldTimeGroup = false;
                            // The work-day add and the check-in editors receive maxTimeLineId; the
                            // rest-day add below does not set lineId.
                            param.lineId = inputParam.maxTimeLineId;
                            Intent intent = AttendanceRuleSettingTimeActivity.createIntent(AttendanceRuleTimeListActivity.this, param);
                            startActivityForResult(intent, REQUEST_CODE_ADD_SPECIAL_WORK_DAY);
                        } break;
                        case AddItem.ACTION_ADD_SPECIAL_REST_DAY: {
                            AttendanceRuleSettingTimeActivity.Param param = createSettingParam();
                            param.type = 3;
                            param.excludedDateStamps = getUsedSpecialDays(-1);
                            param.isEditOldTimeGroup = false;
                            Intent intent = AttendanceRuleSettingTimeActivity.createIntent(AttendanceRuleTimeListActivity.this, param);
                            startActivityForResult(intent, REQUEST_CODE_ADD_SPECIAL_REST_DAY);
                        } break;
                        case AddItem.ACTION_ADD_CHECKIN_DATE: {
                            startAddCheckinDate();
                        } break;
                    }
                } break;
                case RuleTimeAdapter.TYPE_CHECKIN_DATE: {
                    Logger.v(tag, "ViewHolder.onItemClick", "checkin date");
                    // The backing-list slot is found by reference identity (==) with the record
                    // the row wraps, because row positions include add and label rows and don't
                    // match list indexes. If nothing matches, checkinDateIndex keeps its previous
                    // value.
                    DateItem dateItem = (DateItem) listState.items.get(position);
                    for (int i = 0; i < listState.checkinDates.size(); i++) {
                        if(listState.checkinDates.get(i) == dateItem.getData()) {
                            listState.checkinDateIndex = i;
                            break;
                        }
                    }
                    AttendanceRuleSettingTimeActivity.Param param = createSettingParam();
                    param.type = 1;
                    param.checkinDate = dateItem.getData();
                    // Excludes this row's own workdays, so only days taken by other groups count
                    // as used. Example: rows [add, A{1,2}, B{3}] and a tap on B at position 2 give
                    // [1, 2].
                    param.selectedWorkdayIndexes = getUsedWorkDays(position);
                    param.isEditOldTimeGroup = true;
                    param.allowCheckin = inputParam.flexEnabled;
                    param.lineId = inputParam.maxTimeLineId;
                    // Replaces the allowEdit value that createSettingParam put into editable with
                    // this screen's editable flag, for check-in date edits only.
                    param.editable = inputParam.editable;
                    Intent intent = AttendanceRuleSettingTimeActivity.createIntent(AttendanceRuleTimeListActivity.this, param);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_CHECKIN_DATE);
                } break;
                case RuleTimeAdapter.TYPE_SPECIAL_DAY: {
                    SpecialDayItem specialDayItem = (SpecialDayItem) listState.items.get(position);
                    // Work and rest days share one row type; isWorkDay selects which backing list
                    // to search, which editor type to ask for (2 or 3) and which request code
                    // comes back.
                    if (specialDayItem.isWorkDay) {
                        for (int i = 0; i < listState.specialWorkDays.size(); i++) {
                            if(listState.specialWorkDays.get(i) == specialDayItem.getData()) {
                                listState.workDayIndex = i;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < listState.specialRestDays.size(); i++) {
                            if(listState.specialRestDays.get(i) == specialDayItem.getData()) {
                                listState.restDayIndex = i;
                                break;
                            }
                        }
                    }
                    AttendanceRuleSettingTimeActivity.Param param = createSettingParam();
                    param.type = (specialDayItem.isWorkDay ? 2 : 3);
                    param.specialDay = specialDayItem.getData();
                    // Leaves out this row's own timestamp, so its current date is not reported as
                    // taken.
                    param.excludedDateStamps = getUsedSpecialDays(position);
                    param.isEditOldTimeGroup = true;
                    Intent intent = AttendanceRuleSettingTimeActivity.createIntent(AttendanceRuleTimeListActivity.this, param);
                    startActivityForResult(intent, (specialDayItem.isWorkDay ? REQUEST_CODE_EDIT_SPECIAL_WORK_DAY : REQUEST_CODE_EDIT_SPECIAL_REST_DAY));
                } break;
            }
        }

        @Override
        public boolean onItemLongClick(final int position, int type, View view, View itemView, ItemViewHolder2 holder) {
            Logger.v(tag, "ViewHolder.onItemLongClick", position, type);
            // Read-only mode still consumes the long press but offers no delete.
            if (!inputParam.editable) {
                return true;
            }
            switch (type) {
                case RuleTimeAdapter.TYPE_ADD: {
                    Logger.v(tag, "ViewHolder.onItemLongClick", "add");
                } break;
                case RuleTimeAdapter.TYPE_CHECKIN_DATE: {
                    Logger.v(tag, "ViewHolder.onItemLongClick", "checkin date");

                    // Deletes only after the user confirms. The backing list is updated first
                    // because removeFromCheckinDates reads the row at position to find its record;
                    // removing the row first would look up the row that moved into that slot.
                    Attendances.showDeleteConfirm(AttendanceRuleTimeListActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeFromCheckinDates(position);
                            listState.items.remove(position);
                            listUi.refresh(listState.items);
                        }
                    });
                } break;
                case RuleTimeAdapter.TYPE_SPECIAL_DAY: {
                    Logger.v(tag, "ViewHolder.onItemLongClick", "TYPE_SPECIAL_DAY");
                    Attendances.showDeleteConfirm(AttendanceRuleTimeListActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isWorkDay picks the backing list the record is removed from; the row
                            // is removed only afterwards, for the same reason as above.
                            SpecialDayItem item = (SpecialDayItem) listState.items.get(position);
                            if (item.isWorkDay) {
                                removeItemFromList(position, listState.specialWorkDays);
                            } else {
                                removeItemFromList(position, listState.specialRestDays);
                            }
                            listState.items.remove(position);
                            listUi.refresh(listState.items);
                        }
                    });
                } break;
            }
            // Returns true on every path, so a long press never also fires a normal click.
            return true;
        }
        //endregion

        @Override
        public void onTopBarViewButtonClicked(View view, int buttonId) {
            // Only button 1, the left button, is handled; it saves and leaves through doBack, the
            // same as the system back action.
            switch (buttonId) {
                case 1: {
                    doBack();
                } break;
            }
        }
    }

    static final String tag = "AttendanceRuleTimeListActivity";

    /**
     * Created with the activity; inputParam is filled in onCreate and stays null if the launching
     * intent carries no Param.
     */
    ListState listState = new ListState();
    ListUi listUi = new ListUi();
    Param inputParam = null;

    /**
     * onActivityResult dispatches on these values, so each add and edit kind needs its own
     * distinct code.
     */
    final static int REQUEST_CODE_ADD_CHECKIN_DATE = 1;
    final static int REQUEST_CODE_EDIT_CHECKIN_DATE = 2;
    final static int REQUEST_CODE_EDIT_SPECIAL_WORK_DAY = 3;
    final static int REQUEST_CODE_ADD_SPECIAL_WORK_DAY = 4;
    final static int REQUEST_CODE_ADD_SPECIAL_REST_DAY = 5;
    final static int REQUEST_CODE_EDIT_SPECIAL_REST_DAY = 6;

    private void removeFromCheckinDates(final int position) {
        removeItemFromList(position, listState.checkinDates);
    }

    /**
     * Collects the workdays of every check-in date row except the one at position, in row order,
     * keeping duplicates. Passing -1 skips no row. Rows whose workdays array is null add nothing.
     */
    private int[] getUsedWorkDays(int position) {
        ArrayList<Integer> result = new ArrayList<>();
        for ( int i = 0; i < listState.items.size(); i++) {
            ListItem item = listState.items.get(i);
            if(item.type == RuleTimeAdapter.TYPE_CHECKIN_DATE) {
                if(i == position) continue;
                DateItem dateItem = (DateItem) item;
                WwAdminAttendance.CheckinDate checkinDate = dateItem.getData();
                if(checkinDate.workdays != null) {
                    for (int day :checkinDate.workdays) {
                        result.add(day);
                    }
                }
            }
        }

        // Unboxes into the int[] the editor's Param expects; an empty list yields a zero-length
        // array, not null.
        final int[] arrayUsedWorkDays = new int[result.size()];
        for (int i = 0; i < arrayUsedWorkDays.length; i++) {
            arrayUsedWorkDays[i] = result.get(i);
        }

        Logger.v(tag, "AttendanceRuleTimeListActivity.getUsedWorkDay", Arrays.toString(arrayUsedWorkDays));

        return arrayUsedWorkDays;
    }

    /**
     * Gathers the timestamp of every special-day row, work and rest days alike, except the row at
     * position; -1 keeps them all.
     */
    private int[] getUsedSpecialDays(int position) {
        ArrayList<Integer> result = new ArrayList<>();
        for ( int i = 0; i < listState.items.size(); i++) {
            ListItem item = listState.items.get(i);
            if(item.type == RuleTimeAdapter.TYPE_SPECIAL_DAY) {
                if(i == position) continue;
                SpecialDayItem specialDayItem = (SpecialDayItem) item;
                WwAdminAttendance.SpecialDay specialDay = specialDayItem.getData();
                result.add(specialDay.timestamp);
            }
        }

        final int[] arrayUsedSpecialDays = new int[result.size()];
        for (int i = 0; i < arrayUsedSpecialDays.length; i++) {
            arrayUsedSpecialDays[i] = result.get(i);
        }

        Logger.v(tag, "AttendanceRuleTimeListActivity.getUsedSpecialDay", Arrays.toString(arrayUsedSpecialDays));

        return arrayUsedSpecialDays;
    }

    /**
     * The Param goes into the "data" extra through putIntent, the same key fromIntent reads in
     * onCreate.
     */
    public static Intent newIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceRuleTimeListActivity.class);
        return param.putIntent(intent);
    }

    /**
     * Appends and then rebuilds every row from the backing lists; the caller still has to call
     * refresh to show it, as onActivityResult does.
     */
    private void addCheckinDate(WwAdminAttendance.CheckinDate data) {
        listState.checkinDates.add(data);
        buildList();
    }

    private void addSpecialWorkDay(WwAdminAttendance.SpecialDay data) {
        listState.specialWorkDays.add(data);
        buildList();
    }

    /**
     * Reads the output from the displayed rows rather than from the backing lists, so row order
     * and in-place row edits decide what is returned. Example: rows [rule, label, add, W1, label,
     * add, R1, R2] give no check-in dates, work days [W1] and rest days [R1, R2].
     */
    private Intent buildResultIntent() {
        Intent intent = new Intent();

        final List<WwAdminAttendance.CheckinDate> checkinDates = ListItem.getDataListFromAdapterList(listState.items, RuleTimeAdapter.TYPE_CHECKIN_DATE);
        final WwAdminAttendance.CheckinDate[] arrayCheckinDates = checkinDates.toArray(new WwAdminAttendance.CheckinDate[checkinDates.size()]);
        // Both kinds of special day share TYPE_SPECIAL_DAY, so a filter on isWorkDay separates
        // them; the second filter below takes the complement.
        final List<WwAdminAttendance.SpecialDay> specialWorkDays = ListItem.getDataListFromAdapterList(listState.items, new ListItem.ItemFilter() {
            @Override
            public boolean accept(ListItem item) {
                if (item.type == RuleTimeAdapter.TYPE_SPECIAL_DAY) {
                    SpecialDayItem specialDayItem = (SpecialDayItem) item;
                    if (specialDayItem.isWorkDay) {
                        return true;
                    }
                }
                return false;
            }
        });
        final WwAdminAttendance.SpecialDay[] arraySpecialWorkDays = specialWorkDays.toArray(new WwAdminAttendance.SpecialDay[specialWorkDays.size()]);
        final List<WwAdminAttendance.SpecialDay> specialRestDays = ListItem.getDataListFromAdapterList(listState.items, new ListItem.ItemFilter() {
            @Override
            public boolean accept(ListItem item) {
                if (item.type == RuleTimeAdapter.TYPE_SPECIAL_DAY) {
                    SpecialDayItem specialDayItem = (SpecialDayItem) item;
                    if (specialDayItem.isWorkDay) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });

        final WwAdminAttendance.SpecialDay[] arraySpecialRestDays = specialRestDays.toArray(new WwAdminAttendance.SpecialDay[specialRestDays.size()]);
        Logger.v(tag, "AttendanceRuleTimeListActivity.outputData", "checkinDate", checkinDates.size(), "spWorkDay", specialWorkDays.size(), "spRestDay", specialRestDays.size());

        // A fresh Param: only the three arrays are set, every other field keeps its default.
        Param param = new Param();
        param.checkinDates.arr = arrayCheckinDates;
        param.specialWorkDays.arr = arraySpecialWorkDays;
        param.specialRestDays.arr = arraySpecialRestDays;

        intent = param.putIntent(intent);

        // syncHolidays is read from inputParam, which the rule row's switch flips in place because
        // RuleItem wraps inputParam itself, and it goes out as a plain boolean extra beside the
        // Param.
        intent.putExtra("syncHolidays", inputParam.syncHolidays);

        return intent;
    }

    private void addSpecialRestDay(WwAdminAttendance.SpecialDay data) {
        listState.specialRestDays.add(data);
        buildList();
    }

    /**
     * Used by the add row and by onCreate when no check-in dates exist yet. All used workdays are
     * passed (-1 excludes no row), and the new group starts with allowFlex switched off.
     */
    private void startAddCheckinDate() {
        AttendanceRuleSettingTimeActivity.Param param = createSettingParam();
        param.type = 1;
        param.selectedWorkdayIndexes = getUsedWorkDays(-1);
        param.isEditOldTimeGroup = false;
        param.lineId = inputParam.maxTimeLineId;
        param.checkinDate.allowFlex = false;
        Intent intent = AttendanceRuleSettingTimeActivity.createIntent(AttendanceRuleTimeListActivity.this, param);
        startActivityForResult(intent, REQUEST_CODE_ADD_CHECKIN_DATE);
    }

    /**
     * Base editor parameters for every request: allowCheckin comes from flexEnabled and editable
     * from allowEdit. Callers then set type (1 for check-in date, 2 for special work day, 3 for
     * special rest day) and their own fields.
     */
    private AttendanceRuleSettingTimeActivity.Param createSettingParam() {
        AttendanceRuleSettingTimeActivity.Param result = new AttendanceRuleSettingTimeActivity.Param();

        result.allowCheckin = inputParam.flexEnabled;
        result.editable = inputParam.allowEdit;

        return result;
    }

    /**
     * Returns null when the intent is null, carries no Param, or the wrapper is null; otherwise it
     * returns the array as stored, which may itself be null.
     */
    public static WwAdminAttendance.CheckinDate[] getCheckinDates(Intent intent) {
        if (intent == null) {
            return null;
        }
        Param param = Param.fromIntent(intent);
        if (param == null) {
            return null;
        }
        return param.checkinDates != null ? param.checkinDates.arr : null;
    }

    public static WwAdminAttendance.SpecialDay[] getSpecialWorkDays(Intent intent) {
        if (intent == null) {
            return null;
        }
        Param param = Param.fromIntent(intent);
        if (param == null) {
            return null;
        }
        return param.specialWorkDays != null ? param.specialWorkDays.arr : null;
    }

    public static WwAdminAttendance.SpecialDay[] getSpecialRestDays(Intent intent) {
        if (intent == null) {
            return null;
        }
        Param param = Param.fromIntent(intent);
        if (param == null) {
            return null;
        }
        return param.specialRestDays != null ? param.specialRestDays.arr : null;
    }

    //region List
    static class AddItem extends ListItem<String> {
        final static int ACTION_ADD_SPECIAL_WORK_DAY = 1;
        final static int ACTION_ADD_SPECIAL_REST_DAY = 2;
        final static int ACTION_ADD_CHECKIN_DATE = 3;
        /**
         * Picks the editor that onItemClick opens; the one-argument constructor keeps the default,
         * the check-in date add.
         */
        public int action = ACTION_ADD_CHECKIN_DATE;
        /**
         * Passed to the add view's setEnable when the row is bound.
         */
        public boolean editable = true;

        /**
         * Sets the row type; the three-argument constructor chains here, so every AddItem is
         * TYPE_ADD.
         */
        public AddItem(String text) {
            super(text);
            type = RuleTimeAdapter.TYPE_ADD;
        }

        public AddItem(String text, int action, boolean editable) {
            this(text);
            this.action = action;
            this.editable = editable;
        }
    }

    static class LabelItem extends ListItem<String> {
        /**
         * Holds a pixel value from buildList (20 dp or 5 dp converted), which is handed to the
         * label view unchanged.
         */
        public int style = 0;

        public LabelItem(String text, int style) {
            super(text);
            this.type = RuleTimeAdapter.TYPE_LABEL;
            this.style = style;
        }
    }

    /**
     * Wraps a CheckinDate by reference; that identity is how clicks and deletes find the matching
     * entry in checkinDates.
     */
    static class DateItem extends ListItem<WwAdminAttendance.CheckinDate> {

        public DateItem(WwAdminAttendance.CheckinDate checkinDate) {
            super(checkinDate);
            type = RuleTimeAdapter.TYPE_CHECKIN_DATE;
        }
    }

    static class SpecialDayItem extends ListItem<WwAdminAttendance.SpecialDay> {
        /**
         * Decides the backing list, the editor type and the view styling for this row.
         */
        public boolean isWorkDay = true;

        public SpecialDayItem(WwAdminAttendance.SpecialDay specialDay, boolean isWorkDay) {
            super(specialDay);
            this.isWorkDay = isWorkDay;
            type = RuleTimeAdapter.TYPE_SPECIAL_DAY;
        }
    }

    /**
     * Wraps the whole Param, which is inputParam itself, so the bound switch can read syncEnabled
     * and flip syncHolidays directly on it.
     */
    static class RuleItem extends ListItem<Param> {
        public int style = 0;
        public RuleItem(Param param, int style) {
            super(param);
            type = RuleTimeAdapter.TYPE_RULE;
            this.style = style;
        }
    }
    /**
     * Returns RESULT_OK with the current rows whether or not anything changed.
     */
    private void doBack() {
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    /**
     * The TYPE_* constants serve both as ListItem types and as RecyclerView view types, so
     * onCreateViewHolder and setData switch on the same values.
     */
    static class RuleTimeAdapter extends BaseRecyclerAdapter {
        final static int TYPE_ADD = 1;
        final static int TYPE_CHECKIN_DATE = 2;
        final static int TYPE_LABEL = 3;
        final static int TYPE_SPECIAL_DAY = 4;
        final static int TYPE_RULE = 6;

        static class RuleTimeViewHolder extends ItemViewHolder2 {
            /**
             * installView is called for add, check-in date and special-day rows only; label and
             * rule rows skip it.
             */
            public RuleTimeViewHolder(View itemView, BaseRecyclerAdapter adapter, int type) {
                super(itemView, adapter, type);
                switch (type) {
                    case TYPE_ADD:
                        installView(2131296956);
                        break;
                    case TYPE_CHECKIN_DATE:
                    case TYPE_SPECIAL_DAY:
                        installView(2131296967);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void setData(ListItem<?> pre, ListItem<?> current, ListItem<?> next) {
                super.setData(pre, current, next);
                switch (current.type) {
                    case TYPE_ADD: {
                        AttendanceCommonAddView addView = (AttendanceCommonAddView) itemView;
                        AddItem addItem = (AddItem) current;
                        // The second argument is true unless this add row is first or sits right
                        // under a label; in special mode each add follows a label and gets false.
                        addView.setData((String) current.getData(), !((pre == null) || pre.type == TYPE_LABEL));
                        addView.setEnable(addItem.editable);
                    } break;
                    case TYPE_CHECKIN_DATE: {
                        AttendanceRuleTimeItemView view = (AttendanceRuleTimeItemView) itemView;
                        // True for every date in a run except the first, that is, when the row
                        // above is also a check-in date.
                        view.setData((WwAdminAttendance.CheckinDate) current.getData(), ((pre != null) && (pre.type == TYPE_CHECKIN_DATE)));
                    } break;
                    case TYPE_LABEL: {
                        LabelItem labelItem = (LabelItem) current;
                        AttendanceCommonLabelTextView view = (AttendanceCommonLabelTextView) itemView;
                        view.setData(labelItem.getData(), labelItem.style);
                    } break;
                    case TYPE_SPECIAL_DAY: {
                        SpecialDayItem item = (SpecialDayItem) current;
                        AttendanceRuleTimeItemView v = (AttendanceRuleTimeItemView) itemView;
                        // Same neighbour rule as check-in dates, with isWorkDay passed so the view
                        // can tell the two kinds apart.
                        v.setData(item.getData(), ((pre != null) && (pre.type == TYPE_SPECIAL_DAY)), item.isWorkDay);
                    } break;
                    case TYPE_RULE: {
                        final CommonItemView commonItemView = (CommonItemView) itemView;
                        commonItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ResourceUtil.getDimensionPixelSize(2131165877)));
                        commonItemView.setTitle(ResourceUtil.getString(2131822235));
                        commonItemView.setRightIconType(2);
                        final Param param = (Param) current.getData();
                        // A tap does nothing when syncEnabled is false; otherwise it flips
                        // syncHolidays on the shared Param and updates the check mark, and
                        // buildResultIntent picks the new value up later.
                        commonItemView.setAccessoryChecked(param.syncHolidays, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!param.syncEnabled) return;

                                param.syncHolidays = !param.syncHolidays;
                                commonItemView.setChecked(param.syncHolidays);
                            }
                        });
                        Attendances.ItemViewStyler.setEnabled(commonItemView, param.syncEnabled);
                        // Sets a 20 dp top margin on the rule row.
                        ViewUtils.setTopMargin(commonItemView, ResourceUtil.dpToPx(20));
                    } break;
                }
            }
        }

        @Override
        public ItemViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int type) {
            ItemViewHolder2 result = null;

            switch (type) {
                case TYPE_ADD:
                    result = new RuleTimeViewHolder(new AttendanceCommonAddView(viewGroup.getContext()), this, type);
                    break;
                case TYPE_LABEL:
                    result = new RuleTimeViewHolder(new AttendanceCommonLabelTextView(viewGroup.getContext()), this, type);
                    break;
                case TYPE_CHECKIN_DATE:
                    result = new RuleTimeViewHolder(new AttendanceRuleTimeItemView(viewGroup.getContext()), this, type);
                    break;
                case TYPE_SPECIAL_DAY:
                    result = new RuleTimeViewHolder(new AttendanceRuleTimeItemView(viewGroup.getContext()), this, type);
                    break;
                case TYPE_RULE:
                    result = new RuleTimeViewHolder(new CommonItemView(viewGroup.getContext()), this, type);
                    break;
                default:
                    break;
            }

            return result;
        }
    }
    //endregion

    //region Activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // Runs for any resultCode. When no record comes back, nothing is added, but the
            // refresh and the maxTimeLineId recompute still happen.
            case REQUEST_CODE_ADD_CHECKIN_DATE: {
                WwAdminAttendance.CheckinDate data = AttendanceRuleSettingTimeActivity.getCheckinDate(intent);
                ResultHelper.showResult(this, Attendances.CheckinLogFormatter.format(data));
                if(data != null) {
                    addCheckinDate(data);
                }
                listUi.refresh(listState.items);
                // Recomputed from checkinDates after the add, so the next editor opened gets the
                // updated maximum line id.
                inputParam.maxTimeLineId = Rule.getMaxTimeIdOfDateList(listState.checkinDates);
                Logger.v(tag, "AttendanceRuleTimeListActivity.onActivityResult", "maxTimeLineId updated", inputParam.maxTimeLineId);
            } break;
            case REQUEST_CODE_EDIT_CHECKIN_DATE: {
                if(resultCode == RESULT_OK) {
                    WwAdminAttendance.CheckinDate data = AttendanceRuleSettingTimeActivity.getCheckinDate(intent);

                    ResultHelper.showResult(this, Attendances.CheckinLogFormatter.format(data));
                    if(data != null) {
                        if (listState.checkinDates != null) {
                            // Writes into the slot found at tap time. The row at clickedPosition
                            // is updated as well, because after a replacement the row and the list
                            // would otherwise hold different objects.
                            listState.checkinDates.set(listState.checkinDateIndex, data);
                        }
                        ListItem item = listState.items.get(listState.clickedPosition);
                        // The type check makes sure the row at clickedPosition is still a check-in
                        // date before its data is replaced.
                        if (item.type == RuleTimeAdapter.TYPE_CHECKIN_DATE) {
                            item.setData(data);
                            listUi.adapter.notifyDataSetChanged();
                        }
                        inputParam.maxTimeLineId = Rule.getMaxTimeIdOfDateList(listState.checkinDates);
                        Logger.v(tag, "AttendanceRuleTimeListActivity.onActivityResult", "maxTimeLineId updated", inputParam.maxTimeLineId);
                    }
                }
            } break;
            case REQUEST_CODE_EDIT_SPECIAL_WORK_DAY: {
                if (resultCode == RESULT_OK) {
                    WwAdminAttendance.SpecialDay data = AttendanceRuleSettingTimeActivity.getSpecialDay(intent);

                    if (data != null) {
                        if (listState.specialWorkDays != null) {
                            listState.specialWorkDays.set(listState.workDayIndex, data);
                        }
                        ListItem item = listState.items.get(listState.clickedPosition);
                        if (item.type == RuleTimeAdapter.TYPE_SPECIAL_DAY) {
                            item.setData(data);
                            listUi.adapter.notifyDataSetChanged();
                        }
                        // Work-day edits and adds recompute maxTimeLineId from specialWorkDays
                        // only, replacing any value derived from check-in dates.
                        inputParam.maxTimeLineId = Rule.getMaxTimeIdOfSpecialDayList(listState.specialWorkDays);
                        Logger.v(tag, "AttendanceRuleTimeListActivity.onActivityResult", "maxTimeLineId updated", inputParam.maxTimeLineId);
                    }
                }
            } break;
            case REQUEST_CODE_ADD_SPECIAL_WORK_DAY: {
                if (resultCode == RESULT_OK) {
                    WwAdminAttendance.SpecialDay data = AttendanceRuleSettingTimeActivity.getSpecialDay(intent);

                    if(data != null) {
                        addSpecialWorkDay(data);
                    }
                    listUi.refresh(listState.items);
                    inputParam.maxTimeLineId = Rule.getMaxTimeIdOfSpecialDayList(listState.specialWorkDays);
                    Logger.v(tag, "AttendanceRuleTimeListActivity.onActivityResult", "maxTimeLineId updated", inputParam.maxTimeLineId);
                }
            } break;
            // Rest-day adds and edits leave maxTimeLineId unchanged.
            case REQUEST_CODE_ADD_SPECIAL_REST_DAY: {
                if (resultCode == RESULT_OK) {
                    WwAdminAttendance.SpecialDay data = AttendanceRuleSettingTimeActivity.getSpecialDay(intent);
                    if(data != null) {
                        addSpecialRestDay(data);
                    }
                    listUi.refresh(listState.items);
                }
            } break;
            case REQUEST_CODE_EDIT_SPECIAL_REST_DAY: {
                if (resultCode == RESULT_OK) {
                    WwAdminAttendance.SpecialDay data = AttendanceRuleSettingTimeActivity.getSpecialDay(intent);

                    if (data != null) {
                        if (listState.specialRestDays != null) {
                            listState.specialRestDays.set(listState.restDayIndex, data);
                        }
                        ListItem item = listState.items.get(listState.clickedPosition);
                        if (item.type == RuleTimeAdapter.TYPE_SPECIAL_DAY) {
                            item.setData(data);
                            listUi.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } break;
            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inputParam = Param.fromIntent(getIntent());
        if(inputParam == null) {
            return;
        }

        if( inputParam.checkinDates != null && inputParam.checkinDates.arr != null) {
            Collections.addAll(listState.checkinDates, inputParam.checkinDates.arr);
        }
        if( inputParam.specialWorkDays != null && inputParam.specialWorkDays.arr != null) {
            Collections.addAll(listState.specialWorkDays, inputParam.specialWorkDays.arr);
        }
        if( inputParam.specialRestDays != null && inputParam.specialRestDays.arr != null) {
            Collections.addAll(listState.specialRestDays, inputParam.specialRestDays.arr);
        }
        Logger.v(tag, "AttendanceRuleTimeListActivity.onCreate", inputParam.type);

        listUi.init();
        buildList();
        listUi.refresh(listState.items);

        // In check-in mode with no dates yet, the add editor opens at once.
        if(inputParam.type == Param.TYPE_CHECKIN) {
            if(listState.checkinDates == null || listState.checkinDates.size() == 0) {
                startAddCheckinDate();
            }
        }
    }


    /**
     * Rebuilds every row from the backing lists. Special mode: ruleType 0 gives [rule, label, add,
     * work days…, label, add, rest days…], ruleType 2 gives [rule, label, add, rest days…], any
     * other value [label, add, rest days…]. Check-in mode gives [add, dates…] and, when not
     * editable, a trailing label.
     */
    private void buildList() {
        if(listState.items == null) {
            listState.items = new ArrayList<>();
        } else {
            listState.items.clear();
        }

        // Without a Param the list stays empty.
        if(inputParam == null) return;

        switch (inputParam.type) {
            case Param.TYPE_SPECIAL: {
                if(inputParam.ruleType == 0 || inputParam.ruleType == 2) {
                    listState.items.add(new RuleItem(inputParam, 0));
                }

                if(inputParam.ruleType == 0) {
                    listState.items.add(new LabelItem(ResourceUtil.getString(2131822530), ResourceUtil.dpToPx(20)));

                    listState.items.add(new AddItem(ResourceUtil.getString(2131821944), AddItem.ACTION_ADD_SPECIAL_WORK_DAY, inputParam.editable));
                    for(WwAdminAttendance.SpecialDay specialDay : listState.specialWorkDays) {
                        listState.items.add(new SpecialDayItem(specialDay, true));
                    }
                }

                listState.items.add(new LabelItem(ResourceUtil.getString(2131822529), ResourceUtil.dpToPx(20)));
                listState.items.add(new AddItem(ResourceUtil.getString(2131821944), AddItem.ACTION_ADD_SPECIAL_REST_DAY, inputParam.editable));
                for(WwAdminAttendance.SpecialDay specialDay : listState.specialRestDays) {
                    listState.items.add(new SpecialDayItem(specialDay, false));
                }
            } break;
            case Param.TYPE_CHECKIN: {
                listState.items.add(new AddItem(ResourceUtil.getString(2131821944), AddItem.ACTION_ADD_CHECKIN_DATE, inputParam.editable));
                for(WwAdminAttendance.CheckinDate checkinDate : listState.checkinDates) {
                    listState.items.add(new DateItem(checkinDate));
                }
                if(!inputParam.editable) {
                    // 添加尾部提醒
                    listState.items.add(new LabelItem(ResourceUtil.getString(2131822297), ResourceUtil.dpToPx(5)));
                }

            } break;
        }
    }

    private void setListTopPadding(boolean include) {
        // Only the top padding changes; left, right and bottom are set to 0.
        listUi.recyclerView.setPadding(0, include ? ResourceUtil.dpToPx(20) : 0, 0, 0);
    }
    //endregion

    //region Utils
    private <T> void removeItemFromList(int position, List<T> list) {
        // Takes the record from the row at position and removes the first entry that is the same
        // object; the rows list is left alone, so the caller removes the row afterwards. With no
        // match, or a null list, nothing changes.
        ListItem item = listState.items.get(position);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == item.getData()) {
                    list.remove(i);
                    break;
                }
            }
        }
    }
    //endregion

    //region Param
    public static class Param implements Parcelable {
        /**
         * Screen modes: TYPE_CHECKIN lists check-in dates, TYPE_SPECIAL lists special work and
         * rest days.
         */
        final static int TYPE_CHECKIN = 1;
        final static int TYPE_SPECIAL = 2;

        /**
         * Compared against 0 and 2 in buildList and init to choose rows and padding.
         */
        public int ruleType = 0;
        public int type = TYPE_CHECKIN;
        public WwAdminAttendance.CheckinDateArr checkinDates;
        public WwAdminAttendance.SpecialDayArr specialWorkDays;
        public WwAdminAttendance.SpecialDayArr specialRestDays;
        /**
         * Forwarded to the editor as its editable flag through createSettingParam.
         */
        public boolean allowEdit = true;
        /**
         * Passed to the editors as lineId and recomputed after check-in and work-day results.
         */
        public int maxTimeLineId = 0;
        public boolean flexEnabled = false;
        /**
         * Controls this screen's add rows and long-press delete, and the trailing notice in
         * check-in mode.
         */
        public boolean editable = true;
        /**
         * Gates the holiday sync switch on the rule row.
         */
        public boolean syncEnabled = true;
        public boolean syncHolidays;

        /**
         * Allocates the wrappers so the factories and buildResultIntent can assign .arr directly.
         */
        public Param() {
            checkinDates = new WwAdminAttendance.CheckinDateArr();
            specialWorkDays = new WwAdminAttendance.SpecialDayArr();
            specialRestDays = new WwAdminAttendance.SpecialDayArr();
        }

        /**
         * ruleType 2 turns allowEdit off, but the ruleType field itself stays at its default 0.
         */
        public static Param createCheckin(WwAdminAttendance.CheckinDate[] checkinDates, int ruleType, int maxTimeLineId) {
            Param param = new Param();
            param.type = TYPE_CHECKIN;
            param.checkinDates.arr = checkinDates;
            if(ruleType == 2) {
                param.allowEdit = false;
            }
            param.maxTimeLineId = maxTimeLineId;
            return param;
        }

        /**
         * Here timelineType, not ruleType, decides allowEdit: value 2 turns it off. ruleType is
         * stored for buildList.
         */
        public static Param createSpecial(int ruleType, WwAdminAttendance.SpecialDay[] specialWorkDays, WwAdminAttendance.SpecialDay[] specialRestDays, int timelineType, int maxTimeLineId) {
            Param param = new Param();
            param.type = TYPE_SPECIAL;
            param.specialWorkDays.arr = specialWorkDays;
            param.specialRestDays.arr = specialRestDays;
            param.ruleType = ruleType;
            if(timelineType == 2) {
                param.allowEdit = false;
            }
            param.maxTimeLineId = maxTimeLineId;
            return param;
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them. Booleans are written
         * inverted (1 for false) and read back with == 0, so values survive: allowEdit true writes
         * 0 and reads back as 0 == 0, true. syncEnabled is not written, so it comes back as its
         * default true.
         */
        protected Param(Parcel in) {
            type = in.readInt();
            checkinDates = ProtobufUtil.readFromParcel(in, WwAdminAttendance.CheckinDateArr.class);
            specialWorkDays = ProtobufUtil.readFromParcel(in, WwAdminAttendance.SpecialDayArr.class);
            specialRestDays = ProtobufUtil.readFromParcel(in, WwAdminAttendance.SpecialDayArr.class);
            allowEdit = in.readInt() == 0;
            ruleType = in.readInt();
            maxTimeLineId = in.readInt();
            flexEnabled = in.readInt() == 0;
            editable = in.readInt() == 0;
            syncHolidays = (in.readByte() == 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is the contract the Parcel constructor reads back.
            dest.writeInt(type);
            ProtobufUtil.writeToParcel(dest, checkinDates);
            ProtobufUtil.writeToParcel(dest, specialWorkDays);
            ProtobufUtil.writeToParcel(dest, specialRestDays);
            dest.writeInt(!allowEdit ? 1 : 0);
            dest.writeInt(ruleType);
            dest.writeInt(maxTimeLineId);
            dest.writeInt(!flexEnabled ? 1 : 0);
            dest.writeInt(!editable ? 1 : 0);
            dest.writeByte((byte) (!syncHolidays ? 1 : 0));
        }

        /**
         * Lets the Param be read back from an intent extra through getParcelableExtra.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }
        };


        public Intent putIntent(Intent intent) {
            // Stores the Param under "data"; returns the same intent so calls can be chained.
            return intent.putExtra("data", this);
        }

        public static Param fromIntent(Intent intent) {
            // Returns null for a null intent instead of failing.
            return intent != null ? (Param) intent.getParcelableExtra("data") : null;
        }
    }
    //endregion
}
