/*
 * Settings screen with four rows that each show and edit one start time stored in the global
 * calendar: amStartSec, noonStartSec, pmStartSec and nightStartSec. refreshView fills each row's
 * text and installs a click listener. A click arms the shared callback field for that row, opens
 * the shared picker and sets the row's allowed hour range. The picker's onTimeChanged pulls the
 * hour back into that range. onPickConfirm turns the chosen hour and minute into seconds of day
 * and passes them to the armed callback. The callback writes the field and saves the calendar
 * through ProfileSettings, which triggers another refreshView.
 */
package com.tencent.wework.enterprise.todo.calendar.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.pb.Common;

import java.util.Calendar;

import unnamed.AlarmIdStore;
import unnamed.DateFormatter;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.TimeFormatter;
import unnamed.TodoRemindPicker;
import unnamed.TopBarStyler;

@Keep
public final class DefaultRemindTimeStartTimeSettingActivity extends CommonActivity {
    /**
     * Pending action for the row clicked last. Each row's click handler replaces it, and
     * onPickConfirm uses it once and then clears it. A confirm with no row click in between does
     * nothing.
     */
    private TimePickCallback callback;
    /**
     * Built in initData and shared by all four rows. Every use is null-checked, so clicks before
     * initData has run are ignored.
     */
    private TodoRemindPicker picker;

    @Keep
    public interface TimePickCallback {
        /**
         * Receives hour * 3600 + minute * 60 from onPickConfirm; for example, 9:30 arrives as
         * 34200.
         */
        void onPicked(int secondsOfDay);
    }

    /**
     * Refreshes the rows right away, then again when the save reports back, whatever errorCode
     * says. If no ProfileSettings service is available, nothing is saved but the rows are still
     * refreshed.
     */
    private final void saveCalendar(Common.GlobalCalendar globalCalendar) {
        ProfileSettings service = ProfileSettings.getService();
        if (service != null) {
            service.setValue(Common.cMDCALENDARSETTING, globalCalendar, new ICommonStringCallback() {
                @Override
                public final void onResult(int errorCode, String errMsg) {
                    DefaultRemindTimeStartTimeSettingActivity.this.refreshView();
                }
            });
        }
        refreshView();
    }

    /**
     * Static accessor so the anonymous listeners below can log under the activity's tag.
     */
    public static final /* synthetic */ String getTag() {
        return CommonActivity.TAG;
    }

    @Override
    public int baseContentLayout() {
        return 2131494053;
    }

    /**
     * Creates the single picker for the screen. Only time changes and confirms are handled. Date
     * changes and cancels do nothing, so a cancel leaves the callback armed until the next row
     * click replaces it.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        picker = new TodoRemindPicker(this, new DatePickerViewGroup.OnPickListener() {
            @Override
            public void onDateChanged(int year, int month, int dayOfMonth, Calendar pickedDayAndTime) {
            }

            @Override
            public void onTimeChanged(int hourOfDay, int minute, Calendar pickedDayAndTime) {
                Logger.log(DefaultRemindTimeStartTimeSettingActivity.getTag(),
                        new Object[]{"onTimeChanged hourOfDay", hourOfDay, "minute", minute});
                TodoRemindPicker todoRemindPicker = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker != null) {
                    // The hour range is the pair most recently given to setHourRange by a row
                    // click: first is the lowest allowed hour, second the highest.
                    Pair hourRange = todoRemindPicker.getHourRange();
                    if (hourRange != null) {
                        Logger.log(DefaultRemindTimeStartTimeSettingActivity.getTag(),
                                new Object[]{"onTimeChanged it", hourRange});
                        // Keep the picked hour inside the hour range allowed for this period
                        if (hourOfDay > ((Number) hourRange.second).intValue()) {
                            // Above the range, the hour snaps back to the upper bound and the
                            // minute is kept; with range (6, 11), picking 13:20 resets the picker
                            // to 11:20.
                            Logger.log(DefaultRemindTimeStartTimeSettingActivity.getTag(),
                                    new Object[]{"onTimeChanged1 hourOfDay", hourOfDay});
                            TodoRemindPicker todoRemindPicker2 = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                            if (todoRemindPicker2 != null) {
                                todoRemindPicker2.setTime(((Number) hourRange.second).intValue(), minute);
                            }
                        } else if (hourOfDay < ((Number) hourRange.first).intValue()) {
                            // Below the range, the hour is raised to the lower bound; with range
                            // (14, 17), picking 9:45 becomes 14:45.
                            Logger.log(DefaultRemindTimeStartTimeSettingActivity.getTag(),
                                    new Object[]{"onTimeChanged2 hourOfDay", hourOfDay});
                            TodoRemindPicker todoRemindPicker2 = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                            if (todoRemindPicker2 != null) {
                                todoRemindPicker2.setTime(((Number) hourRange.first).intValue(), minute);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPickConfirm(Calendar pickedDayAndTime) {
                // Only hour and minute are read from the picked Calendar, so any date part it
                // holds is dropped.
                int hour = pickedDayAndTime.get(Calendar.HOUR_OF_DAY);
                int minutes = pickedDayAndTime.get(Calendar.MINUTE);
                // Converts to seconds of day; for example, 18:45 gives 18 * 3600 + 45 * 60 =
                // 67500, which fits the int passed below.
                long timeInSec = hour * 3600L + minutes * 60L;
                Logger.log(DefaultRemindTimeStartTimeSettingActivity.getTag(),
                        new Object[]{"initData onPickConfirm hour", hour, "minutes", minutes, "timeInsec", timeInSec});
                TimePickCallback pickCallback = DefaultRemindTimeStartTimeSettingActivity.this.callback;
                if (pickCallback != null) {
                    pickCallback.onPicked((int) timeInSec);
                }
                // Cleared after use so one confirm saves at most once, and a later confirm without
                // a fresh row click cannot overwrite a field.
                DefaultRemindTimeStartTimeSettingActivity.this.callback = null;
            }

            @Override
            public void onPickCancel(Calendar originalTime) {
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the top bar title from a string resource before TopBarStyler applies its setup.
        getTopBar().setDefaultStyle(ResourceUtil.getString(2131823082));
        TopBarView topBar = getTopBar();
        TopBarStyler.setup(topBar, (SuperActivity) this);
        // First fill of the row texts and click listeners. Later calls come from saveCalendar
        // after each pick.
        refreshView();
    }

    public String logTag() {
        return "DefaultRemindTimeStartTimeSettingActivity";
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The first entry from getOffsets for the current time is added to each stored
        // seconds-of-day value before it is formatted and handed to the picker.
        long offset = DateFormatter.getOffsets(System.currentTimeMillis())[0];
        Logger.log(TAG, new Object[]{"refreshView offset", offset});
        // Captured as a final local so the click listener below opens the picker at the value read
        // during this refresh. A new refresh installs new listeners with fresh values.
        final long amStartTime = offset + AlarmIdStore.INSTANCE.getAmStartSec();
        ((CommonItemView) findViewById(2131298572)).setRightText(TimeFormatter.format(amStartTime, true));
        ((CommonItemView) findViewById(2131298572)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback is armed before the picker is shown, so the next confirm writes
                // amStartSec and not another row's field.
                DefaultRemindTimeStartTimeSettingActivity.this.callback = new DefaultRemindTimeStartTimeSettingActivity.TimePickCallback() {
                    @Override
                    public void onPicked(int secondsOfDay) {
                        // Only amStartSec is changed; every other field of the global calendar is
                        // saved as returned here.
                        Common.GlobalCalendar calendar = AlarmIdStore.INSTANCE.getGlobalCalendar();
                        calendar.amStartSec = secondsOfDay;
                        DefaultRemindTimeStartTimeSettingActivity.this.saveCalendar(calendar);
                    }
                };
                TodoRemindPicker todoRemindPicker = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker != null) {
                    todoRemindPicker.show(0, amStartTime, 15, false);
                }
                TodoRemindPicker todoRemindPicker2 = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker2 != null) {
                    // The range is set after show and limits morning hours to 6 through 11 via
                    // onTimeChanged.
                    todoRemindPicker2.setHourRange(6, 11);
                }
            }
        });
        final long noonStartTime = offset + AlarmIdStore.INSTANCE.getNoonStartSec();
        ((CommonItemView) findViewById(2131298574)).setRightText(TimeFormatter.format(noonStartTime, true));
        ((CommonItemView) findViewById(2131298574)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Arms the callback for noonStartSec so the next confirm updates this row only.
                DefaultRemindTimeStartTimeSettingActivity.this.callback = new DefaultRemindTimeStartTimeSettingActivity.TimePickCallback() {
                    @Override
                    public void onPicked(int secondsOfDay) {
                        Common.GlobalCalendar calendar = AlarmIdStore.INSTANCE.getGlobalCalendar();
                        calendar.noonStartSec = secondsOfDay;
                        DefaultRemindTimeStartTimeSettingActivity.this.saveCalendar(calendar);
                    }
                };
                TodoRemindPicker todoRemindPicker = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker != null) {
                    todoRemindPicker.show(0, noonStartTime, 15, false);
                }
                TodoRemindPicker todoRemindPicker2 = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker2 != null) {
                    // Noon hours are limited to 12 and 13; for example, picking 14:10 is moved
                    // back to 13:10.
                    todoRemindPicker2.setHourRange(12, 13);
                }
            }
        });
        final long pmStartTime = offset + AlarmIdStore.INSTANCE.getPmStartSec();
        ((CommonItemView) findViewById(2131298575)).setRightText(TimeFormatter.format(pmStartTime, true));
        ((CommonItemView) findViewById(2131298575)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Arms the callback for pmStartSec before the picker opens.
                DefaultRemindTimeStartTimeSettingActivity.this.callback = new DefaultRemindTimeStartTimeSettingActivity.TimePickCallback() {
                    @Override
                    public void onPicked(int secondsOfDay) {
                        Common.GlobalCalendar calendar = AlarmIdStore.INSTANCE.getGlobalCalendar();
                        calendar.pmStartSec = secondsOfDay;
                        DefaultRemindTimeStartTimeSettingActivity.this.saveCalendar(calendar);
                    }
                };
                TodoRemindPicker todoRemindPicker = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker != null) {
                    todoRemindPicker.show(0, pmStartTime, 15, false);
                }
                TodoRemindPicker todoRemindPicker2 = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker2 != null) {
                    // Limits pmStartSec picks to hours 14 through 17.
                    todoRemindPicker2.setHourRange(14, 17);
                }
            }
        });
        final long nightStartTime = offset + AlarmIdStore.INSTANCE.getNightStartSec();
        ((CommonItemView) findViewById(2131298573)).setRightText(TimeFormatter.format(nightStartTime, true));
        ((CommonItemView) findViewById(2131298573)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Arms the callback for nightStartSec before the picker opens.
                DefaultRemindTimeStartTimeSettingActivity.this.callback = new DefaultRemindTimeStartTimeSettingActivity.TimePickCallback() {
                    @Override
                    public void onPicked(int secondsOfDay) {
                        Common.GlobalCalendar calendar = AlarmIdStore.INSTANCE.getGlobalCalendar();
                        calendar.nightStartSec = secondsOfDay;
                        DefaultRemindTimeStartTimeSettingActivity.this.saveCalendar(calendar);
                    }
                };
                TodoRemindPicker todoRemindPicker = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker != null) {
                    todoRemindPicker.show(0, nightStartTime, 15, false);
                }
                TodoRemindPicker todoRemindPicker2 = DefaultRemindTimeStartTimeSettingActivity.this.picker;
                if (todoRemindPicker2 != null) {
                    // Night hours run from 18 to 23; an hour below 18 is raised to 18 with the
                    // minute kept.
                    todoRemindPicker2.setHourRange(18, 23);
                }
            }
        });
    }
}
