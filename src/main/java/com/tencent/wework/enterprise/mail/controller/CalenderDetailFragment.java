/*
 * Displays one calendar event read-only: subject, location, body, time range, reminder, repeat
 * rule and participant count. setCalendar must run before the view is created, because
 * onCreateView calls refreshViews, and refreshViews reads the stored calendar's fields directly.
 * Event times are held in seconds and multiplied by 1000 before they reach millisecond-based APIs.
 * Tapping the attendees row opens CalenderAttendeesFragment with the same calendar. The formatter
 * methods turn reminder minutes and the recurrence rule into display strings.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.view.ScheduleTimeReadView;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import unnamed.DateFormatter;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class CalenderDetailFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
    private CommonItemView attendeesView;
    private TextView bodyView;
    private WwMail.Calendar calendar;
    private TextView locationView;
    private TextView mTitle;
    private CommonItemView reminderView;
    private CommonItemView repeatView;
    private ScheduleTimeReadView timeView;

    /**
     * Each tap builds a fresh attendees fragment and hands it the same calendar object before
     * adding it.
     */
    class AttendeesClickListener implements OnClickListener {
        AttendeesClickListener() {
        }

        public void onClick(View v) {
            CalenderAttendeesFragment fragment = new CalenderAttendeesFragment();
            fragment.setCalendar(CalenderDetailFragment.this.calendar);
            CalenderDetailFragment.this.addFragment(fragment, 2131299883);
        }
    }

    /**
     * A null argument is ignored, so any previously set calendar stays in place.
     */
    public void setCalendar(WwMail.Calendar calendar) {
        if (calendar != null) {
            this.calendar = calendar;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(2131493683, null);
        setTopBar((TopBarView) this.mRootView.findViewById(2131304652));
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131823207);
        getTopBar().setButton(8, 0, 0);
        getTopBar().setOnButtonClickedListener(this);
        this.mTitle = (TextView) this.mRootView.findViewById(2131304482);
        this.locationView = (TextView) this.mRootView.findViewById(2131301073);
        this.timeView = (ScheduleTimeReadView) this.mRootView.findViewById(2131304413);
        this.reminderView = (CommonItemView) this.mRootView.findViewById(2131296497);
        this.repeatView = (CommonItemView) this.mRootView.findViewById(2131303055);
        this.attendeesView = (CommonItemView) this.mRootView.findViewById(2131296978);
        this.bodyView = (TextView) this.mRootView.findViewById(2131303030);
        refreshViews();
        return this.mRootView;
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            onBackClick();
        }
    }

    private void refreshViews() {
        this.mTitle.setText(StringUtil.nonNull(this.calendar.subject));
        this.locationView.setText(StringUtil.nonNull(this.calendar.location));
        this.bodyView.setText(StringUtil.nonNull(this.calendar.body));
        // The count appears only when there is at least one attendee; an organizer alone shows no
        // number. With organizer a and attendees [a, b], the set holds {a, b} and the row shows 2.
        if (!(this.calendar.attendees == null || this.calendar.attendees.length <= 0)) {
            // distinct addresses of the organizer and all attendees
            Set<String> participants = new HashSet();
            if (this.calendar.organizer != null) {
                participants.add(StringUtil.nonNull(this.calendar.organizer.email));
            }
            for (WwMail.Calendar.Attendee attendee : this.calendar.attendees) {
                if (attendee != null) {
                    participants.add(StringUtil.nonNull(attendee.email));
                }
            }
            this.attendeesView.setButtonTwo(participants.size() + "");
        }
        this.attendeesView.setOnClickListener(new AttendeesClickListener());
        // The reminder is in minutes, and the start is converted from seconds to milliseconds.
        this.reminderView.setButtonTwo(formatReminder(this.calendar.allDayEvent, this.calendar.reminder, this.calendar.startTime * 1000L));
        ScheduleTimeReadView scheduleTimeReadView = this.timeView;
        long startTime = this.calendar.startTime;
        long endTime = this.calendar.endTime;
        boolean allDay = this.calendar.allDayEvent;
        boolean specialCalendarType;
        // The time view receives a flag that is true only when a recurrence exists and its
        // calendarType is 15.
        if (this.calendar.recurrence == null || this.calendar.recurrence.calendarType != 15) {
            specialCalendarType = false;
        } else {
            specialCalendarType = true;
        }
        scheduleTimeReadView.setTime(1000 * startTime, 1000 * endTime, allDay, specialCalendarType);
        // The repeat row is shown only when a recurrence exists and at least one of interval,
        // occurrences or until is nonzero. Otherwise the row is hidden.
        if (this.calendar.recurrence != null && !(this.calendar.recurrence.interval == 0 && this.calendar.recurrence.occurrences == 0 && this.calendar.recurrence.until == 0)) {
            this.repeatView.setVisibility(View.VISIBLE);
            this.repeatView.setButtonTwo(formatRecurrence());
            return;
        }
        this.repeatView.setVisibility(View.GONE);
    }

    /**
     * Timed events map a few exact minute values to fixed strings, and any other value goes
     * through formatDuration. All-day events map -1 and four fixed offsets to strings, and any
     * other value goes through formatStartOffset. The value is cast to int before matching.
     */
    private String formatReminder(boolean allDay, long reminderMin, long start) {
        if (!allDay) {
            switch ((int) reminderMin) {
                case -1:
                    return ResourceUtil.getString(2131823110);
                case 0:
                    return ResourceUtil.getString(2131823107);
                case 5:
                    return ResourceUtil.getString(2131823109);
                case 15:
                    return ResourceUtil.getString(2131823108);
                case 60:
                    return ResourceUtil.getString(2131823113);
                case 1440:
                    return ResourceUtil.getString(2131823111);
                default:
                    break;
            }
            return formatDuration(reminderMin);
        } else if ((int) reminderMin != -1) {
            switch ((int) reminderMin) {
                case -540:
                    return ResourceUtil.getString(2131823116);
                case 900:
                    return ResourceUtil.getString(2131823112);
                case 2340:
                    return ResourceUtil.getString(2131823117);
                case 9540:
                    return ResourceUtil.getString(2131823115);
                default:
                    break;
            }
            return formatStartOffset(reminderMin, null);
        } else {
            return ResourceUtil.getString(2131823110);
        }
    }

    /**
     * Picks a string by recurrence type. An interval of 1 uses the plain wording; any other
     * interval uses a format string filled with the interval. Types 2 and 3 share strings, as do 5
     * and 6. A null recurrence or an unlisted type gives the same default string.
     */
    private String formatRecurrence() {
        if (this.calendar.recurrence == null) {
            return ResourceUtil.getString(2131823206);
        }
        switch (this.calendar.recurrence.type) {
            case 0:
                if (this.calendar.recurrence.interval != 1) {
                    return getString(2131823198, Integer.valueOf(this.calendar.recurrence.interval));
                }
                return getString(2131823197);
            case 1:
                // For type 1, a dayOfWeek value of 62 gets its own string, which is checked before
                // the interval.
                if (this.calendar.recurrence.dayOfWeek == 62) {
                    return getString(2131823199);
                }
                if (this.calendar.recurrence.interval != 1) {
                    return getString(2131823201, Integer.valueOf(this.calendar.recurrence.interval));
                }
                return getString(2131823200);
            case 2:
            case 3:
                if (this.calendar.recurrence.interval != 1) {
                    return getString(2131823203, Integer.valueOf(this.calendar.recurrence.interval));
                }
                return getString(2131823202);
            case 5:
            case 6:
                if (this.calendar.recurrence.interval != 1) {
                    return getString(2131823205, Integer.valueOf(this.calendar.recurrence.interval));
                }
                return getString(2131823204);
            default:
                return ResourceUtil.getString(2131823206);
        }
    }

    /**
     * Splits the minutes into days, hours and minutes, skipping any zero unit, then adds a suffix
     * that depends on the sign. For example, 1530 gives 1 day (1440), then 1 hour out of the
     * remaining 90, then 30 minutes. A zero value yields the suffix alone.
     */
    private String formatDuration(long durationMin) {
        int suffixRes = 0;
        if (durationMin == -1) {
            return ResourceUtil.getString(2131823110);
        }
        int flag = 1;
        // Negative values are made positive for the split, and the flag records the sign so the
        // other suffix is chosen.
        if (durationMin < 0) {
            durationMin = -durationMin;
            flag = 0;
        }
        StringBuilder builder = new StringBuilder();
        if (durationMin / 1440 != 0) {
            builder.append(durationMin / 1440);
            builder.append(ResourceUtil.getString(2131823190));
            durationMin %= 1440;
        }
        if (durationMin / 60 != 0) {
            builder.append(durationMin / 60);
            builder.append(ResourceUtil.getString(2131823193));
            durationMin %= 60;
        }
        if (durationMin / 1 != 0) {
            builder.append(durationMin / 1);
            builder.append(ResourceUtil.getString(2131823194));
        }
        if (flag != 0) {
            suffixRes = 2131823188;
        } else {
            suffixRes = 2131823187;
        }
        builder.append(ResourceUtil.getString(suffixRes));
        return builder.toString();
    }

    /**
     * The reminder moment is the start minus offsetMin minutes, so a negative offset falls after
     * the start. Both moments are truncated to the start of their day to count whole days between
     * them.
     */
    private String formatStartOffset(long offsetMin, String prefix) {
        Calendar reminderDay = new GregorianCalendar();
        reminderDay.setTimeInMillis(this.calendar.startTime * 1000L - (60 * offsetMin) * 1000);
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. Milliseconds are
        // already zero, because both times come from whole seconds.
        reminderDay.set(11, 0);
        reminderDay.set(12, 0);
        reminderDay.set(13, 0);
        Calendar startDay = new GregorianCalendar();
        startDay.setTimeInMillis(1000L * this.calendar.startTime);
        startDay.set(11, 0);
        startDay.set(12, 0);
        startDay.set(13, 0);
        // whole days between the reminder day and the event day
        int dayOffset = (int) (startDay.getTimeInMillis() - reminderDay.getTimeInMillis()) / 86400000;
        StringBuilder builder = new StringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        // A positive offset reads as days before, with exactly 7 using its own string. A negative
        // offset reads as days after, and zero reads as the same day.
        if (dayOffset > 0) {
            if (dayOffset == 7) {
                builder.append(ResourceUtil.getString(2131823017));
            } else {
                builder.append(ResourceUtil.getString(2131823192, Integer.valueOf(dayOffset)));
            }
        } else if (dayOffset < 0) {
            builder.append(ResourceUtil.getString(2131823191, Integer.valueOf(-dayOffset)));
        } else {
            builder.append(ResourceUtil.getString(2131823189));
        }
        // The text ends with the formatted reminder moment itself, not the event start.
        builder.append(DateFormatter.format(this.calendar.startTime * 1000L - (60 * offsetMin) * 1000));
        return builder.toString();
    }
}
