/*
 * Lets the user edit an attendance rule's advanced check-in time settings and hands the edited
 * values back as the activity result. A Param decoded from the launching Intent holds all state,
 * and onCreate fills missing defaults into it. ItemViews binds the layout rows to that Param,
 * writes each edit back into it and redraws the rows through update. Durations are picked either
 * in an in-page picker (the short and long duration lists) or in a separate text-list activity,
 * whose choice returns through onActivityResult keyed by request code. On leaving,
 * validateDurations must pass before the Param is written into the result Intent and the activity
 * finishes; a failing check keeps the page open and tints the conflicting rows.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.view.AttendancePickerView;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class AttendanceRuleCheckinTimeAdvancedSettingActivity extends SuperActivity {
    // 15 to 600 minutes in 15 minute steps, values in seconds
    final static public OptionList<Integer> longDurationOptions;
    /**
     * Values are seconds and each label is formatted with the matching minute count, e.g. 1200
     * seconds is labelled with 20. Index 2 (600 seconds) is the default the allow-later toggle
     * seeds when both allow durations are unset.
     */
    final static public OptionList<Integer> shortDurationOptions = new OptionList<>(new ValueOption[]{
            new ValueOption<Integer>(0, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(0)})),
            new ValueOption<Integer>(300, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(5)})),
            new ValueOption<Integer>(600, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(10)})),
            new ValueOption<Integer>(1200, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(20)})),
            new ValueOption<Integer>(1800, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(30)})),
            new ValueOption<Integer>(2400, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(40)})),
            new ValueOption<Integer>(3000, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(50)})),
            new ValueOption<Integer>(3600, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(60)}))
    });
    // Values in milliseconds
    final static public OptionList<Integer> aheadLimitOptions = new OptionList<>(new ValueOption[]{

            new ValueOption<Integer>(0, ResourceUtil.getString(2131822002)),
            new ValueOption<Integer>(15 * 60 * 1000, ResourceUtil.getString(2131822004, new Object[]{Integer.valueOf(15)})),
            new ValueOption<Integer>(30 * 60 * 1000, ResourceUtil.getString(2131822004, new Object[]{Integer.valueOf(30)})),

            new ValueOption<Integer>(60 * 60 * 1000, ResourceUtil.getString(2131822003, new Object[]{Integer.valueOf(1)})),
            new ValueOption<Integer>(2 * 60 * 60 * 1000, ResourceUtil.getString(2131822003, new Object[]{Integer.valueOf(2)})),
            new ValueOption<Integer>(3 * 60 * 60 * 1000, ResourceUtil.getString(2131822003, new Object[]{Integer.valueOf(3)}))
    });
    /**
     * Variant used when ruleType is 1: it has no 0 entry and adds a four-hour one. The largest
     * value, 4*60*60*1000 = 14,400,000, still fits in an int. A stored limitAheadtime of 0
     * preselects index 0 (15 minutes) here and is shown as empty text.
     */
    final static public OptionList<Integer> aheadLimitOptionsTypeOne = new OptionList<>(new ValueOption[]{

            new ValueOption<Integer>(15 * 60 * 1000, ResourceUtil.getString(2131822004, new Object[]{Integer.valueOf(15)})),
            new ValueOption<Integer>(30 * 60 * 1000, ResourceUtil.getString(2131822004, new Object[]{Integer.valueOf(30)})),

            new ValueOption<Integer>(60 * 60 * 1000, ResourceUtil.getString(2131822003, new Object[]{Integer.valueOf(1)})),
            new ValueOption<Integer>(2 * 60 * 60 * 1000, ResourceUtil.getString(2131822003, new Object[]{Integer.valueOf(2)})),
            new ValueOption<Integer>(3 * 60 * 60 * 1000, ResourceUtil.getString(2131822003, new Object[]{Integer.valueOf(3)})),
            new ValueOption<Integer>(4 * 60 * 60 * 1000, ResourceUtil.getString(2131822003, new Object[]{Integer.valueOf(4)}))
    });
    /**
     * Seconds, largest first, used when ruleType is 1. It has no 0 entry, which is why onCreate
     * replaces a 0 protectDuration with 14400 seconds, the value of the four-hour entry.
     */
    final static public OptionList<Integer> protectOptionsTypeOne = new OptionList<>(new ValueOption[]{
            new ValueOption<Integer>(12 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(12)})),
            new ValueOption<Integer>(8 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(8)})),
            new ValueOption<Integer>(6 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(6)})),
            new ValueOption<Integer>(4 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(4)})),
            new ValueOption<Integer>(3 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(3)})),
            new ValueOption<Integer>(2 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(2)})),
            new ValueOption<Integer>(1 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(1)}))
    });
    /**
     * Like the ruleType 1 list but with a 0 first entry and no twelve-hour entry.
     * validateDurations treats a protectDuration of 0 as no cap on the later-leave duration.
     */
    final static public OptionList<Integer> protectOptions = new OptionList<>(new ValueOption[]{
            new ValueOption<Integer>(0, ResourceUtil.getString(2131821975)),
            new ValueOption<Integer>(8 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(8)})),
            new ValueOption<Integer>(6 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(6)})),
            new ValueOption<Integer>(4 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(4)})),
            new ValueOption<Integer>(3 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(3)})),
            new ValueOption<Integer>(2 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(2)})),
            new ValueOption<Integer>(1 * 60 * 60, ResourceUtil.getString(2131821977, new Object[]{Integer.valueOf(1)}))
    });
    /**
     * Created with the activity but bound to views only by init in onCreate, after param has been
     * set.
     */
    ItemViews viewHolder;
    /**
     * Working copy of every setting on the page; each edit writes here and buildResultIntent sends
     * it back.
     */
    Param param;
    /**
     * Which param field the shared pickerView edits; onClick sets it just before showPicker and
     * the picker listener reads it when a value is chosen.
     */
    private SelectWhatByPicker pickerTarget = null;

    public AttendanceRuleCheckinTimeAdvancedSettingActivity() {
        viewHolder = new ItemViews();
        param = null;
    }

    /**
     * Returns null for a null Intent, otherwise whatever Param.fromIntent decodes from it, cast to
     * Param.
     */
    public static Param paramFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        } else {

            return (Param) Param.fromIntent(intent);
        }
    }

    static {

        // Builds 40 entries in 15-minute steps, stored as seconds: i = 0 gives 900 labelled 15, i
        // = 39 gives 36000 labelled 600.
        ValueOption[] options = new ValueOption[40];
        for (int i = 0; i < 40; i++) {
            options[i] = new ValueOption<Integer>((i + 1) * 15 * 60, ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf((i + 1) * 15)}));
        }
        longDurationOptions = new OptionList<Integer>(options);

    }

    /**
     * Writes the current param into a fresh Intent through putIntent; this becomes the OK result.
     */
    private Intent buildResultIntent() {
        Intent intent = new Intent();
        param.putIntent(intent);
        return intent;
    }

    /**
     * Checks the rules in order and stops at the first break, showing a toast, tinting both
     * involved rows and returning false. With later-leave on, a nonzero protectDuration must be at
     * least laterLeaveDuration, and laterComeDuration must be at least allowLaterDuration. All
     * four colours are reset first, so rows tinted by an earlier failure go back to default once
     * the conflict is gone. Example: protectDuration 3600 with laterLeaveDuration 7200 fails;
     * protectDuration 0 skips that check.
     */
    private boolean validateDurations() {

        viewHolder.laterLeaveTimeItem.setRightTextColorToDefault();
        viewHolder.protectItem.setRightTextColorToDefault();
        viewHolder.allowLaterTimeItem.setRightTextColorToDefault();
        viewHolder.laterComeTimeItem.setRightTextColorToDefault();
        if (param.laterLeaveEnabled &&
                param.protectDuration != 0 &&
                param.laterLeaveDuration > param.protectDuration) {

            ToastUtil.showToast(2131822018, 0);
            viewHolder.laterLeaveTimeItem.setRightTextColor(ResourceUtil.getColor(2131100012));
            viewHolder.protectItem.setRightTextColor(ResourceUtil.getColor(2131100012));
            return false;
        } else if (param.laterLeaveEnabled && param.laterComeDuration < param.allowLaterDuration) {

            ToastUtil.showToast(2131822521, 0);
            viewHolder.allowLaterTimeItem.setRightTextColor(ResourceUtil.getColor(2131100012));
            viewHolder.laterComeTimeItem.setRightTextColor(ResourceUtil.getColor(2131100012));
            return false;
        } else {

            return true;
        }
    }

    /**
     * The path here that finishes the page with a result; when validation fails, the activity
     * stays open so the user can fix the tinted rows.
     */
    private void doBack() {
        if (validateDurations()) {
            setResult(Activity.RESULT_OK, buildResultIntent());
            finish();
        }
    }

    /**
     * Returning false turns off swipe-back for this page; the back paths shown here, onBackClick
     * and top-bar button 1, both run doBack and its validation.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:

                if (resultCode == Activity.RESULT_OK) {
                    // Request code 1 maps the index through the short list, e.g. index 3 gives
                    // 1200 seconds of allowed lateness.
                    ArrayList selectedIndexes = AttendanceCommonTextListActivity.getSelectedIndexes(data);
                    if (selectedIndexes != null && selectedIndexes.size() > 0) {
                        param.allowLaterDuration = shortDurationOptions.valueAt((Integer) selectedIndexes.get(0));
                        viewHolder.update();
                    }
                }
                break;

            case 2:

                if (resultCode == Activity.RESULT_OK) {
                    ArrayList selectedIndexes = AttendanceCommonTextListActivity.getSelectedIndexes(data);
                    if (selectedIndexes != null && selectedIndexes.size() > 0) {
                        // The ruleType branch must match the one in onClick for request code 2.
                        // Index 0 means 0 in aheadLimitOptions but 900000 in
                        // aheadLimitOptionsTypeOne.
                        if (param.ruleType == 1) {
                            param.limitAheadtime = aheadLimitOptionsTypeOne.valueAt(((Integer) selectedIndexes.get(0)));
                        } else {
                            param.limitAheadtime = aheadLimitOptions.valueAt(((Integer) selectedIndexes.get(0)));
                        }
                        viewHolder.update();
                    }
                }
                break;

            case 3:

                if (resultCode == Activity.RESULT_OK) {
                    ArrayList selectedIndexes = AttendanceCommonTextListActivity.getSelectedIndexes(data);
                    if (selectedIndexes != null && selectedIndexes.size() > 0) {
                        // Same ruleType split as the launch with request code 3: index 0 means
                        // 43200 seconds for ruleType 1 but 0 otherwise.
                        if (param.ruleType == 1) {
                            param.protectDuration = protectOptionsTypeOne.valueAt(((Integer) selectedIndexes.get(0)));
                        } else {
                            param.protectDuration = protectOptions.valueAt(((Integer) selectedIndexes.get(0)));
                        }
                        viewHolder.update();
                    }
                }
                break;

            case 4:

                if (resultCode == Activity.RESULT_OK) {
                    ArrayList selectedIndexes = AttendanceCommonTextListActivity.getSelectedIndexes(data);
                    if (selectedIndexes != null && selectedIndexes.size() > 0) {
                        // Request code 4 fills allowEarlyLeaveDuration from the same short list
                        // the allow-later duration uses.
                        param.allowEarlyLeaveDuration = shortDurationOptions.valueAt((Integer) selectedIndexes.get(0));
                        viewHolder.update();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        // Sends back through validation rather than finishing directly, so an invalid combination
        // keeps the page open.
        doBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing Param is replaced by one with defaults, so the rest of the page never sees a
        // null param.
        param = (Param) Param.fromIntent(getIntent());
        if (param == null) {
            param = new Param();
        }
        // The ruleType 1 protect list has no 0 entry, so 0 becomes 14400 seconds (240 minutes),
        // matching its four-hour option. Without this, the row would show empty text and the list
        // would preselect index 0, twelve hours.
        if (param.ruleType == 1 && param.protectDuration == 0) {

            param.protectDuration = 240 * 60;
        }
        // init must run before update, because update writes into the views that init looks up and
        // both read param.
        viewHolder.init();
        viewHolder.update();
    }

    /**
     * Names the param field the shared picker writes: the two allow entries use
     * shortDurationOptions and the two later entries use longDurationOptions.
     */
    enum SelectWhatByPicker {
        AllowLaterDuration, AllowEarlyLeaveDuration, LaterLeaveDuration, LaterComeDuration,
    }

    /**
     * Fixed array of value and label pairs, mapping between a stored value, its label and its list
     * position. Lookups use equals, so boxed Integer values match by value.
     */
    static public class OptionList<ValueType> {
        ValueOption<ValueType>[] options = null;

        public OptionList(ValueOption[] options) {
            this.options = options;
        }

        /**
         * No bounds check: the index must be a position in this same list, such as one taken from
         * its getDescriptions order.
         */
        public ValueType valueAt(int index) {
            return options[index].value;
        }

        /**
         * Labels come out in list order, so a position chosen from them maps back through valueAt.
         */
        public String[] getDescriptions() {
            String[] desc = new String[options.length];
            for (int i = 0; i < desc.length; i++) {
                desc[i] = options[i].desc;
            }
            return desc;
        }

        /**
         * Returns the first matching position, or 0 when nothing matches, so an unknown value
         * preselects the first entry. Example: 2700 seconds is not in shortDurationOptions and
         * yields 0.
         */
        public int indexOfValue(ValueType value) {
            for (int i = 0; i < options.length; i++) {
                if (options[i].value.equals(value)) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Unlike indexOfValue, returns empty text for a null or unmatched value. Example: with
         * ruleType 1 and limitAheadtime 0, the ahead-limit row shows blank.
         */
        public String descriptionOf(ValueType value) {
            if (value == null) {
                return "";
            } else {
                if (options != null && options.length > 0) {
                    for (int i = 0; i < options.length; i++) {
                        if (options[i].value.equals(value)) {
                            return options[i].desc;
                        }
                    }

                }
                return "";
            }
        }

    }

    /**
     * One choice: the value stored into param and the label shown for it.
     */
    static public class ValueOption<ValueType> {
        public String desc = "";
        public ValueType value = null;

        public ValueOption(ValueType value, String desc) {
            this.desc = desc;
            this.value = value;
        }
    }

    /**
     * Parcelable carrier for every setting on this page, both as input from the launching Intent
     * and as the returned result. Durations are seconds, except limitAheadtime, whose option
     * values are milliseconds. Param(Parcel) must read fields in the same order writeToParcel
     * writes them.
     */
    static public class Param extends AbsIntentParam {
        /**
         * createFromParcel and newArray delegate to createParam and createArray, which build from
         * a Parcel and allocate an empty array.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            public Param createParam(Parcel parcel) {
                return new Param(parcel);
            }


            public Param[] createArray(int size) {
                return new Param[size];
            }


            @Override
            public Param createFromParcel(Parcel source) {
                return createParam(source);
            }


            @Override
            public Param[] newArray(int size) {
                return createArray(size);
            }
        };
        /**
         * Milliseconds, as in the ahead-limit lists, e.g. 900000 for fifteen minutes.
         */
        public int limitAheadtime;
        /**
         * Seconds from shortDurationOptions; update shows it divided by 60.
         */
        public int allowLaterDuration;
        public int allowEarlyLeaveDuration;
        public boolean earlyLeaveEnabled;
        /**
         * Seconds. 0 disables the later-leave cap in validateDurations and is offered as a choice
         * only when ruleType is not 1.
         */
        public int protectDuration;
        public boolean allowCheckin;
        /**
         * 1 selects the TypeOne option lists and the four-hour protect default; any other value
         * uses the default lists.
         */
        public int ruleType;
        public boolean laterLeaveEnabled;
        public boolean allowLaterEnabled;
        public int laterLeaveDuration;
        public int laterComeDuration;
        public boolean protectEnabled;
        /**
         * When false, every click handler in ItemViews returns at once, so the page is read-only.
         */
        public boolean editable;
        /** The rule being edited already exists (carried on to the caller, not read here). */
        public boolean isEditOldRule = true;

        /**
         * Defaults: all durations 0, ruleType 0, all switches off except allowCheckin and
         * editable; isEditOldRule keeps its initializer.
         */
        public Param() {

            limitAheadtime = 0;
            allowLaterDuration = 0;
            allowEarlyLeaveDuration = 0;
            earlyLeaveEnabled = false;
            protectDuration = 0;
            allowCheckin = true;
            ruleType = 0;
            laterLeaveEnabled = false;
            allowLaterEnabled = false;
            laterLeaveDuration = 0;
            laterComeDuration = 0;
            protectEnabled = false;
            editable = true;
        }

        // Booleans are stored inverted: 0 means true
        protected Param(Parcel in) {
            // Fields are first reset to the no-arg defaults, then each is overwritten by the 14
            // ints read below, in writeToParcel's order.
            boolean bTrue = true;

            limitAheadtime = 0;
            allowLaterDuration = 0;
            allowEarlyLeaveDuration = 0;
            earlyLeaveEnabled = false;
            protectDuration = 0;
            allowCheckin = true;
            ruleType = 0;
            laterLeaveEnabled = false;
            allowLaterEnabled = false;
            laterLeaveDuration = 0;
            laterComeDuration = 0;
            protectEnabled = false;
            editable = true;
            allowCheckin = in.readInt() == 0 ? bTrue : false;
            earlyLeaveEnabled = in.readInt() == 0 ? bTrue : false;
            limitAheadtime = in.readInt();
            allowLaterDuration = in.readInt();
            allowEarlyLeaveDuration = in.readInt();
            ruleType = in.readInt();
            protectDuration = in.readInt();
            laterLeaveEnabled = in.readInt() == 0 ? bTrue : false;
            allowLaterEnabled = in.readInt() == 0 ? bTrue : false;
            laterLeaveDuration = in.readInt();
            laterComeDuration = in.readInt();
            protectEnabled = in.readInt() == 0 ? bTrue : false;
            editable = in.readInt() == 0 ? bTrue : false;
            // Same inverted encoding as the other booleans: a stored 0 gives true.
            isEditOldRule = in.readInt() == 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            int iTrue = 1;

            dest.writeInt(!allowCheckin ? iTrue : 0);
            dest.writeInt(!earlyLeaveEnabled ? iTrue : 0);
            dest.writeInt(limitAheadtime);
            dest.writeInt(allowLaterDuration);
            dest.writeInt(allowEarlyLeaveDuration);
            dest.writeInt(ruleType);
            dest.writeInt(protectDuration);
            dest.writeInt(!laterLeaveEnabled ? iTrue : 0);
            dest.writeInt(!allowLaterEnabled ? iTrue : 0);
            dest.writeInt(laterLeaveDuration);
            dest.writeInt(laterComeDuration);
            dest.writeInt(!protectEnabled ? iTrue : 0);
            dest.writeInt(!editable ? iTrue : 0);
            dest.writeInt(!isEditOldRule ? 1 : 0);
        }

    }

    /**
     * Holds every row of the layout and handles row clicks, top-bar clicks and picker choices. It
     * reads and writes the enclosing activity's param and pickerTarget directly.
     */
    class ItemViews implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

        TopBarView topBarView;

        CommonItemView laterLeaveItem;
        CommonItemView laterLeaveTimeItem;
        CommonItemView laterComeTimeItem;

        CommonItemView allowLaterItem;
        CommonItemView allowLaterTimeItem;
        CommonItemView allowEarlyLeaveTimeItem;

        CommonItemView earlyLeaveItem;

        CommonItemView aheadLimitItem;
        CommonItemView protectItem;

        AttendancePickerView pickerView;

        /**
         * Sets the layout, finds each row, wires listeners and applies the editable state. It
         * reads param throughout, so onCreate has to set param before calling it.
         */
        void init() {
            AttendanceRuleCheckinTimeAdvancedSettingActivity.this.setContentView(2131492927);

            topBarView = (TopBarView) findViewById(2131304652);
            // Button 1 is the one onTopBarViewButtonClicked treats as back.
            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, 2131821972);
            topBarView.setOnButtonClickedListener(this);

            allowLaterItem = (CommonItemView) findViewById(2131296545);
            // Turning allow-later on while both allow durations are 0 or below seeds each with 600
            // seconds, so the revealed rows show 10 minutes rather than 0.
            allowLaterItem.setAccessoryChecked(param.allowLaterEnabled, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!param.editable) {
                        return;
                    }
                    // The check mark is flipped first and then read back into param, keeping the
                    // two in step.
                    allowLaterItem.setChecked(!allowLaterItem.isChecked());
                    param.allowLaterEnabled = allowLaterItem.isChecked();
                    if (param.allowLaterEnabled) {
                        if (param.allowLaterDuration <= 0 && param.allowEarlyLeaveDuration <= 0) {
                            param.allowLaterDuration = shortDurationOptions.valueAt(2);
                            param.allowEarlyLeaveDuration = shortDurationOptions.valueAt(2);
                        }
                    }
                    update();
                }
            });
            Attendances.ItemViewHelper.applyEditable(allowLaterItem, param.editable);
            allowLaterTimeItem = (CommonItemView) findViewById(2131299808);
            allowLaterTimeItem.setOnClickListener(this);
            Attendances.ItemViewHelper.applyEditable(allowLaterTimeItem, param.editable);
            Attendances.ItemViewHelper.applyClickable(allowLaterTimeItem, param.editable);
            allowEarlyLeaveTimeItem = (CommonItemView) findViewById(2131299809);
            allowEarlyLeaveTimeItem.setOnClickListener(this);
            Attendances.ItemViewHelper.applyEditable(allowEarlyLeaveTimeItem, param.editable);
            Attendances.ItemViewHelper.applyClickable(allowEarlyLeaveTimeItem, param.editable);
            aheadLimitItem = (CommonItemView) findViewById(2131297694);
            aheadLimitItem.setOnClickListener(this);
            aheadLimitItem.setTopDividerType(1);
            aheadLimitItem.setBottomDividerShownDefault(false);
            Attendances.ItemViewHelper.applyEditable(aheadLimitItem, param.editable);
            Attendances.ItemViewHelper.applyClickable(aheadLimitItem, param.editable);
            earlyLeaveItem = (CommonItemView) findViewById(2131302115);
            // Flips param first and then the check mark; update reads nothing that depends on this
            // switch, so it is not called.
            earlyLeaveItem.setAccessoryChecked(param.earlyLeaveEnabled, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!param.editable) {
                        return;
                    }
                    param.earlyLeaveEnabled = !param.earlyLeaveEnabled;
                    earlyLeaveItem.setChecked(param.earlyLeaveEnabled);
                }
            });
            earlyLeaveItem.setTopDividerType(1);
            Attendances.ItemViewHelper.applyEditable(earlyLeaveItem, param.editable);
            protectItem = (CommonItemView) findViewById(2131302159);
            protectItem.setOnClickListener(this);
            protectItem.setTopDividerType(1);
            protectItem.setBottomDividerShownDefault(false);
            Attendances.ItemViewHelper.applyEditable(protectItem, param.editable);
            Attendances.ItemViewHelper.applyClickable(protectItem, param.editable);
            laterLeaveItem = (CommonItemView) findViewById(2131300857);
            // Turning later-leave on while both later durations are 0 seeds each with 3600
            // seconds. Only refreshLaterItems runs, since the other rows update draws do not read
            // these fields.
            laterLeaveItem.setAccessoryChecked(param.laterLeaveEnabled, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!param.editable) {
                        return;
                    }
                    laterLeaveItem.setChecked(!laterLeaveItem.isChecked());
                    param.laterLeaveEnabled = laterLeaveItem.isChecked();
                    if (param.laterLeaveEnabled) {
                        if (param.laterLeaveDuration == 0 && param.laterComeDuration == 0) {
                            param.laterLeaveDuration = 60 * 60;
                            param.laterComeDuration = 60 * 60;
                        }
                    }
                    refreshLaterItems();
                }
            });
            Attendances.ItemViewHelper.applyEditable(laterLeaveItem, param.editable);
            laterLeaveTimeItem = (CommonItemView) findViewById(2131300856);
            laterLeaveTimeItem.setOnClickListener(this);
            Attendances.ItemViewHelper.applyEditable(laterLeaveTimeItem, param.editable);
            Attendances.ItemViewHelper.applyClickable(laterLeaveTimeItem, param.editable);
            laterComeTimeItem = (CommonItemView) findViewById(2131300855);
            laterComeTimeItem.setOnClickListener(this);
            Attendances.ItemViewHelper.applyEditable(laterComeTimeItem, param.editable);
            Attendances.ItemViewHelper.applyClickable(laterComeTimeItem, param.editable);
            // One picker shared by the four duration rows; pickerTarget decides which field
            // receives the chosen index.
            pickerView = (AttendancePickerView) findViewById(2131302453);
            pickerView.setListener(new AttendancePickerView.PickerListener() {
                @Override
                public void onValueChosen(int index) {
                    switch (pickerTarget) {
                        case AllowLaterDuration:
                            int seconds = shortDurationOptions.valueAt(index);
                            // Example: picking index 0 (0 seconds) while allowEarlyLeaveDuration
                            // is 0 shows a toast and returns, leaving param unchanged and the
                            // picker open.
                            if (seconds == 0 && param.allowEarlyLeaveDuration == 0) {

                                ToastUtil.showToast(2131822010, 0);
                                return;
                            }
                            if (param.laterLeaveEnabled) {
                                if (seconds > param.laterComeDuration) {
                                    ToastUtil.showToast(2131822521, 0);
                                }
                            }
                            param.allowLaterDuration = seconds;
                            viewHolder.update();
                            pickerView.hidePicker();
                            validateDurations();
                            break;
                        case AllowEarlyLeaveDuration:
                            int earlyLeaveSeconds = shortDurationOptions.valueAt(index);
                            if (earlyLeaveSeconds == 0 && param.allowLaterDuration == 0) {

                                ToastUtil.showToast(2131822010, 0);
                                return;
                            }
                            param.allowEarlyLeaveDuration = earlyLeaveSeconds;
                            viewHolder.update();
                            pickerView.hidePicker();
                            validateDurations();
                            break;
                        case LaterLeaveDuration:
                            int laterLeaveSeconds = longDurationOptions.valueAt(index);
                            // longDurationOptions holds no 0, so laterLeaveSeconds is at least 900 here.
                            if (laterLeaveSeconds == 0 && param.laterComeDuration == 0) {

                                ToastUtil.showToast(2131822010, 0);
                                return;
                            }
                            // A nonzero protectDuration caps later-leave: 5400 seconds against
                            // 3600 shows a toast but is still saved below.
                            if (param.protectDuration != 0) {
                                if (laterLeaveSeconds > param.protectDuration) {
                                    ToastUtil.showToast(2131822018, 0);
                                }
                            }
                            param.laterLeaveDuration = laterLeaveSeconds;
                            viewHolder.update();
                            pickerView.hidePicker();
                            validateDurations();
                            break;
                        case LaterComeDuration:
                            int laterComeSeconds = longDurationOptions.valueAt(index);
                            if (laterComeSeconds == 0 && param.laterLeaveDuration == 0) {

                                ToastUtil.showToast(2131822010, 0);
                                return;
                            }
                            // Shows a toast when, with allow-later on, the new later-come value is
                            // below allowLaterDuration; the value is still stored.
                            if (param.allowLaterEnabled) {
                                if (laterComeSeconds < param.allowLaterDuration) {
                                    ToastUtil.showToast(2131822521, 0);
                                }
                            }
                            param.laterComeDuration = laterComeSeconds;
                            viewHolder.update();
                            pickerView.hidePicker();
                            validateDurations();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onCancel() {
                    pickerView.hidePicker();
                }
            });
        }

        @Override
        public void onTopBarViewButtonClicked(View clickedView, int buttonId) {
            if (buttonId == 1) {
                doBack();
            }
        }

        @Override
        public void onClick(View v) {
            if (!param.editable) {
                return;
            }

            if (v.getId() == 2131302159) {
                AttendanceCommonTextListActivity.Param pm = new AttendanceCommonTextListActivity.Param();
                if (param.ruleType == 1) {
                    pm.texts = protectOptionsTypeOne.getDescriptions();
                    pm.selectedIndexes = new int[]{protectOptionsTypeOne.indexOfValue(param.protectDuration)};
                } else {
                    pm.texts = protectOptions.getDescriptions();
                    pm.selectedIndexes = new int[]{protectOptions.indexOfValue(param.protectDuration)};
                }

                // The listener only shows a toast while browsing, when later-leave is on and a
                // nonzero protect value is below laterLeaveDuration; the chosen value itself is
                // stored in onActivityResult.
                pm.setListener(new AttendanceCommonTextListActivity.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        if (param.laterLeaveEnabled) {
                            int seconds = param.ruleType == 1 ? protectOptionsTypeOne.valueAt(position) : protectOptions.valueAt(position);
                            Logger.log(
                                    "AttendanceRuleCheckinTimeAdvancedSettingActivity",
                                    new Object[]{"ViewHolder.onSelected", "checkinTimeProtect", seconds});
                            if (seconds != 0) {
                                if (param.laterLeaveDuration > seconds) {
                                    ToastUtil.showToast(2131822018, 0);
                                }
                            }
                        }
                    }
                });
                pm.multiSelect = false;
                pm.buttonText = ResourceUtil.getString(2131822044);
                // Request code 3 tells onActivityResult to store the result as protectDuration.
                startActivityForResult(SuperActivity.obtainIntent(AttendanceRuleCheckinTimeAdvancedSettingActivity.this,
                        AttendanceCommonTextListActivity.class, pm), 3);
            } else if (v.getId() == 2131299808) {
                pickerTarget = SelectWhatByPicker.AllowLaterDuration;
                // A negative duration is treated as 0 only for preselection; param keeps its value
                // until a choice is made.
                int current = param.allowLaterDuration < 0 ? 0 : param.allowLaterDuration;
                pickerView.showPicker(shortDurationOptions.getDescriptions(),
                        shortDurationOptions.indexOfValue(Integer.valueOf(current)));
            } else if (v.getId() == 2131299809) {
                pickerTarget = SelectWhatByPicker.AllowEarlyLeaveDuration;
                int current = param.allowEarlyLeaveDuration < 0 ? 0 : param.allowEarlyLeaveDuration;
                pickerView.showPicker(shortDurationOptions.getDescriptions(),
                        shortDurationOptions.indexOfValue(Integer.valueOf(current)));
            } else if (v.getId() == 2131300856) {
                pickerTarget = SelectWhatByPicker.LaterLeaveDuration;
                // A laterLeaveDuration of 0 is not in the long list, so indexOfValue preselects
                // index 0, 900 seconds.
                pickerView.showPicker(longDurationOptions.getDescriptions(),
                        longDurationOptions.indexOfValue(Integer.valueOf(param.laterLeaveDuration)));
            } else if (v.getId() == 2131300855) {
                pickerTarget = SelectWhatByPicker.LaterComeDuration;
                pickerView.showPicker(longDurationOptions.getDescriptions(),
                        longDurationOptions.indexOfValue(Integer.valueOf(param.laterComeDuration)));
            } else if (v.getId() == 2131297694) {
                AttendanceCommonTextListActivity.Param pm = new AttendanceCommonTextListActivity.Param();
                if (param.ruleType == 1) {
                    pm.texts = aheadLimitOptionsTypeOne.getDescriptions();
                    pm.selectedIndexes = new int[]{aheadLimitOptionsTypeOne.indexOfValue(param.limitAheadtime)};
                } else {
                    pm.texts = aheadLimitOptions.getDescriptions();
                    pm.selectedIndexes = new int[]{aheadLimitOptions.indexOfValue(param.limitAheadtime)};
                }

                pm.multiSelect = false;
                pm.buttonText = ResourceUtil.getString(2131822042);
                // Request code 2 tells onActivityResult to store the result as limitAheadtime.
                startActivityForResult(SuperActivity.obtainIntent(AttendanceRuleCheckinTimeAdvancedSettingActivity.this,
                        AttendanceCommonTextListActivity.class, pm), 2);
            }
        }

        /**
         * Shows the two later-duration rows only while later-leave is on, labelled in whole
         * minutes, e.g. 5400 seconds shows 90. The toggle row's bottom divider is hidden while
         * those rows sit below it.
         */
        void refreshLaterItems() {
            if (param.laterLeaveEnabled) {
                laterLeaveItem.setBottomDividerShown(false);
                laterLeaveTimeItem.setVisibility(View.VISIBLE);
                laterLeaveTimeItem.setButtonTwo(ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(param.laterLeaveDuration / 60)}));
                laterComeTimeItem.setVisibility(View.VISIBLE);
                laterComeTimeItem.setButtonTwo(ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(param.laterComeDuration / 60)}));
            } else {
                laterLeaveItem.setBottomDividerShown(true);
                laterLeaveTimeItem.setVisibility(View.GONE);
                laterComeTimeItem.setVisibility(View.GONE);
            }
        }

        /**
         * Redraws every row from param and should follow any param change. Dividing by 60 drops
         * leftover seconds, e.g. 650 shows 10. The ahead-limit and protect labels come from the
         * list that matches ruleType, so a value missing from that list shows blank.
         */
        void update() {
            if (param.allowLaterEnabled) {
                allowLaterItem.setBottomDividerShown(false);
                allowLaterTimeItem.setVisibility(View.VISIBLE);
                allowLaterTimeItem.setButtonTwo(ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(param.allowLaterDuration / 60)}));
                allowEarlyLeaveTimeItem.setVisibility(View.VISIBLE);
                allowEarlyLeaveTimeItem.setButtonTwo(ResourceUtil.getString(2131822657, new Object[]{Integer.valueOf(param.allowEarlyLeaveDuration / 60)}));
            } else {
                allowLaterItem.setBottomDividerShown(true);
                allowLaterTimeItem.setVisibility(View.GONE);
                allowEarlyLeaveTimeItem.setVisibility(View.GONE);
            }

            if (param.ruleType == 1) {
                aheadLimitItem.setButtonTwo(aheadLimitOptionsTypeOne.descriptionOf(Integer.valueOf(param.limitAheadtime)));
            } else {
                aheadLimitItem.setButtonTwo(aheadLimitOptions.descriptionOf(Integer.valueOf(param.limitAheadtime)));
            }

            // The ahead-limit row is shown in both branches above, whatever the ruleType.
            aheadLimitItem.setVisibility(View.VISIBLE);
            if (param.ruleType == 1) {
                protectItem.setRightText(protectOptionsTypeOne.descriptionOf(Integer.valueOf(param.protectDuration)));
            } else {
                protectItem.setRightText(protectOptions.descriptionOf(Integer.valueOf(param.protectDuration)));
            }

            refreshLaterItems();
        }
    }
}
