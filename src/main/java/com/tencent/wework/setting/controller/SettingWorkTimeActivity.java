/*
 * Settings screen where the user views and edits a work start time and a work end time, and can go
 * off duty until the next start. initData loads both times as [hour, minute] arrays through
 * AppContext, bindView finds the views, and initView wires the top bar and click handling. onClick
 * routes taps either to a time picker or to one of two buttons. Choosing a time writes the array,
 * saves it through AppContext and redraws both labels. The off-duty button returns the seconds
 * left until the next start time as EXTRA_RESET_TIME with RESULT_OK, while cancel and the top-bar
 * back button finish without setting a result.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.statistics.SS;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.AppContext;
import unnamed.TimeFormatter;
import unnamed.TimePicker;
import unnamed.ViewUtils;

public class SettingWorkTimeActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private CommonItemView workStartItem = null;
    private CommonItemView workEndItem = null;
    private TextView offDutyButton = null;
    private TextView cancelButton = null;

    /**
     * Each array has two elements, hour at index 0 and minute at index 1, and is filled in
     * initData. The pickers overwrite them in place, and refreshView and finishWithResetTime read
     * them.
     */
    private int[] workStartHourMin = null;
    private int[] workEndHourMin = null;
    /**
     * Pickers are created on first use and then reused, so each picker and its listener are built
     * once per activity instance.
     */
    private TimePicker workStartPicker = null;
    private TimePicker workEndPicker = null;

    private void bindClickListeners() {
        // The two ids passed here are the start and end items that onClick routes to the two
        // pickers.
        ViewUtils.setClickListeners(findViewById(R.id.u9), this, new int[]{R.id.ua, R.id.u_});
        this.offDutyButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    private void closePage() {
        finish();
    }

    private void showWorkStartPicker() {
        if (this.workStartPicker == null) {
            this.workStartPicker = new TimePicker(this, new DatePickerViewGroup.OnDateSelectListener() {
                @Override
                public void onDateChanged(Calendar calendar) {
                }

                @Override
                public void onDateSelected(Calendar calendar) {
                    // Only hour and minute of the chosen calendar are kept. The value is saved
                    // through AppContext before refreshView runs, so the stored time and the label
                    // stay in step.
                    workStartHourMin[0] = calendar.get(Calendar.HOUR_OF_DAY);
                    workStartHourMin[1] = calendar.get(Calendar.MINUTE);
                    AppContext.setWorkStartTime(workStartHourMin[0], workStartHourMin[1]);
                    refreshView();
                }
            });
            this.workStartPicker.setTitle(getString(R.string.bpz), true);
        }
        // getInstance gives the current moment, and only hour and minute are replaced, so the
        // picker opens on today's date at the stored time.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, this.workStartHourMin[0]);
        instance.set(Calendar.MINUTE, this.workStartHourMin[1]);
        this.workStartPicker.show(0, instance.getTimeInMillis(), 5, false);
    }

    private void showWorkEndPicker() {
        if (this.workEndPicker == null) {
            this.workEndPicker = new TimePicker(this, new DatePickerViewGroup.OnDateSelectListener() {
                @Override
                public void onDateChanged(Calendar calendar) {
                }

                @Override
                public void onDateSelected(Calendar calendar) {
                    // Mirrors the start picker, but writes the end array and saves through
                    // setWorkEndTime.
                    workEndHourMin[0] = calendar.get(Calendar.HOUR_OF_DAY);
                    workEndHourMin[1] = calendar.get(Calendar.MINUTE);
                    AppContext.setWorkEndTime(workEndHourMin[0], workEndHourMin[1]);
                    refreshView();
                }
            });
            this.workEndPicker.setTitle(getString(R.string.bpx), true);
        }
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, this.workEndHourMin[0]);
        instance.set(Calendar.MINUTE, this.workEndHourMin[1]);
        this.workEndPicker.show(0, instance.getTimeInMillis(), 5, false);
    }

    /**
     * No setResult call precedes finish, so the caller gets Android's default RESULT_CANCELED and
     * no reset time.
     */
    private void cancel() {
        finish();
    }

    private void onOffDutyClicked() {
        finishWithResetTime();
    }

    // Returns the number of seconds until the next work start time as the result.
    private void finishWithResetTime() {
        SS.reportCount(SS.EmCountReportItem.REST_OFF_DUTY, 1);
        Date date = new Date();
        // Both calendars start from the same Date, so hour, minute and the final difference all
        // come from a single instant.
        GregorianCalendar nowCalendar = new GregorianCalendar();
        nowCalendar.setTimeInMillis(date.getTime());
        int hour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        Date targetDate = new Date();
        GregorianCalendar targetCalendar = new GregorianCalendar();
        targetCalendar.setTimeInMillis(date.getTime());
        // If the current hour and minute are at or past the start time, the target moves to
        // tomorrow. For example, at 22:30 with start 09:00 a day is added, giving tomorrow
        // 09:00:00.000, and (target - now) / 1000 gives 37800.
        if (TimeFormatter.toSeconds(hour, targetCalendar.get(Calendar.MINUTE)) >= TimeFormatter.toSeconds(this.workStartHourMin)) {
            targetCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Hour and minute are set after any day shift, so the shift only changes the date.
        targetCalendar.set(Calendar.HOUR_OF_DAY, this.workStartHourMin[0]);
        targetCalendar.set(Calendar.MINUTE, this.workStartHourMin[1]);
        targetCalendar.set(Calendar.SECOND, 0);
        // Clearing seconds and milliseconds makes the target fall exactly on the minute.
        targetCalendar.set(Calendar.MILLISECOND, 0);
        targetDate.setTime(targetCalendar.getTimeInMillis());
        long time = (targetDate.getTime() - date.getTime()) / 1000;
        // Integer division truncates, so a gap under a second, such as 500 ms, already yields 0.
        // The clamp ensures the extra is never negative.
        if (time <= 0) {
            time = 0;
        }
        Intent intent = new Intent();
        // The gap is at most about one day of seconds, so the int cast keeps the value.
        intent.putExtra("EXTRA_RESET_TIME", (int) time);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initTopBarView() {
        // Button 1 gets only an icon and is the one onTopBarViewButtonClicked reacts to; button 2
        // gets only text.
        this.mTopBarView.setButton(1, R.drawable.bfc, 0);
        this.mTopBarView.setButton(2, 0, R.string.bpy);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.bmb);
        this.workStartItem = (CommonItemView) findViewById(R.id.ua);
        this.workEndItem = (CommonItemView) findViewById(R.id.u_);
        this.offDutyButton = (TextView) findViewById(R.id.u5);
        this.cancelButton = (TextView) findViewById(R.id.u6);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The returned array replaces the field, which is null on this first call.
        this.workStartHourMin = AppContext.getWorkTimeHourMinArray(this.workStartHourMin);
        this.workEndHourMin = AppContext.getWorkEndHourMinArray(this.workEndHourMin);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.n4);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        bindClickListeners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ua:
                showWorkStartPicker();
                return;
            case R.id.u_:
                showWorkEndPicker();
                return;
            case R.id.u5:
                onOffDutyClicked();
                return;
            case R.id.u6:
                cancel();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Any other button id, including 2, is ignored.
        if (1 == buttonId) {
            closePage();
        }
    }

    @Override
    public void refreshView() {
        // The null checks let refreshView run safely before bindView has found the items. Both
        // labels use the same R.string.c11 format with the hour and minute as its arguments.
        if (this.workStartItem != null) {
            this.workStartItem.setButtonTwo(getString(R.string.c11, new Object[]{Integer.valueOf(this.workStartHourMin[0]), Integer.valueOf(this.workStartHourMin[1])}));
        }
        if (this.workEndItem != null) {
            this.workEndItem.setButtonTwo(getString(R.string.c11, new Object[]{Integer.valueOf(this.workEndHourMin[0]), Integer.valueOf(this.workEndHourMin[1])}));
        }
    }
}
