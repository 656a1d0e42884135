/*
 * Builds CheckinTime arrays in seconds from midnight and checks RuleTime's strings against app
 * resources. Shifts are joined with commas as HH:mm-HH:mm, and a time of 86400 or more gets the
 * next-day prefix string. A null input gives the undefined string and an empty array gives an
 * empty string.
 */
package com.tencent.wework.enterprise.attendance.model;

import static org.junit.Assert.assertEquals;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The check-in times of an attendance rule as its setting screens show them. */
@RunWith(RobolectricTestRunner.class)
public class RuleTimeTest {

    private static WwAdminAttendance.CheckinTime time(int on, int off) {
        WwAdminAttendance.CheckinTime time = new WwAdminAttendance.CheckinTime();
        time.workSec = on;
        time.offWorkSec = off;
        return time;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void shiftsAreJoinedAndTimesPastMidnightMarkedNextDay() {
        // 86400+7200 is 02:00 on the following day, so the second shift's end carries the next-day
        // string in front of 02:00.
        String text = RuleTime.formatTimes(new WwAdminAttendance.CheckinTime[] {
                time(9 * 3600, 12 * 3600 + 30 * 60), time(22 * 3600, 86400 + 2 * 3600)});

        assertEquals("09:00-12:30,22:00-" + string(R.string.rule_time_next_day) + "02:00", text);
    }

    @Test
    public void noTimesIsUndefinedAndAnEmptyListIsBlank() {
        assertEquals(string(R.string.rule_time_undefine), RuleTime.formatTimes(null));
        assertEquals(string(R.string.rule_time_undefine), RuleTime.formatDate(null));
        assertEquals("", RuleTime.formatTimes(new WwAdminAttendance.CheckinTime[0]));

        WwAdminAttendance.CheckinDate date = new WwAdminAttendance.CheckinDate();
        // formatDate formats a date's checkintime array the same way; a single shift gives
        // 08:00-17:00 with no comma.
        date.checkintime = new WwAdminAttendance.CheckinTime[] {time(8 * 3600, 17 * 3600)};
        assertEquals("08:00-17:00", RuleTime.formatDate(date));
    }
}
