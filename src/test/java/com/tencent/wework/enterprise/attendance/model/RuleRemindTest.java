/*
 * Builds check-in rules by hand and exercises Rule.RuleExtra's initRemindTime and fillRemindTime,
 * plus Rule.normalizeCheckinTime. initRemindTime derives the before-work and after-work reminder
 * offsets in seconds from the rule's times. fillRemindTime writes those offsets back into every
 * time of the fixed dates and the special workdays. Offsets it doesn't accept, such as 700 and
 * 900, fall back to 600 and 0. normalizeCheckinTime moves an off-work time before 03:00 onto the
 * next day.
 */
package com.tencent.wework.enterprise.attendance.model;

import static org.junit.Assert.assertEquals;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check-in reminders of an attendance rule: read from the rule's times, written back to every time, and times past midnight kept on the next day. */
@RunWith(RobolectricTestRunner.class)
public class RuleRemindTest {

    private static WwAdminAttendance.CheckinTime time(int on, int off, int remindOn, int remindOff) {
        WwAdminAttendance.CheckinTime time = new WwAdminAttendance.CheckinTime();
        time.workSec = on;
        time.offWorkSec = off;
        time.remindWorkSec = remindOn;
        time.remindOffWorkSec = remindOff;
        return time;
    }

    /** A fixed rule, 09:00-17:00, reminding 10 minutes before work and 30 minutes after; one special workday. */
    private static WwAdminAttendance.CheckinRule fixedRule() {
        WwAdminAttendance.CheckinRule rule = new WwAdminAttendance.CheckinRule();
        rule.ruleType = 0;
        rule.fixExtraInfo = new WwAdminAttendance.FixCheckinRuleExtra();
        WwAdminAttendance.CheckinDate date = new WwAdminAttendance.CheckinDate();
        date.workdays = new int[] {1, 2, 3, 4, 5};
        date.checkintime = new WwAdminAttendance.CheckinTime[] {
                time(9 * 3600, 17 * 3600, 9 * 3600 - 600, 17 * 3600 + 1800)};
        rule.fixExtraInfo.checkindate = new WwAdminAttendance.CheckinDate[] {date};
        WwAdminAttendance.SpecialDay saturday = new WwAdminAttendance.SpecialDay();
        // The reminder fields are left at 0 here, so fillRemindTime must overwrite them from the
        // extra's offsets.
        saturday.checkintime = new WwAdminAttendance.CheckinTime[] {time(10 * 3600, 15 * 3600, 0, 0)};
        rule.speWorkdays = new WwAdminAttendance.SpecialDay[] {saturday};
        return rule;
    }

    @Test
    public void remindersAreReadFromTheFirstTimeAndWrittenToEveryTime() {
        WwAdminAttendance.CheckinRule raw = fixedRule();
        Rule.RuleExtra extra = new Rule.RuleExtra();
        // Computes 32400-(32400-600)=600 and (61200+1800)-61200=1800 from the weekday time.
        extra.initRemindTime(raw);
        assertEquals(600, extra.onRemindMinutes);
        assertEquals(1800, extra.offRemindMinutes);

        extra.onRemindMinutes = 300;
        extra.offRemindMinutes = 3600;
        extra.fillRemindTime(raw);
        WwAdminAttendance.CheckinTime weekday = raw.fixExtraInfo.checkindate[0].checkintime[0];
        assertEquals(9 * 3600 - 300, weekday.remindWorkSec);
        assertEquals(17 * 3600 + 3600, weekday.remindOffWorkSec);
        WwAdminAttendance.CheckinTime special = raw.speWorkdays[0].checkintime[0];
        // 10:00 is 36000 s, so 36000-300=35700; 15:00 (54000) plus 3600 is 57600.
        assertEquals(10 * 3600 - 300, special.remindWorkSec);
        assertEquals(15 * 3600 + 3600, special.remindOffWorkSec);
    }

    @Test
    public void remindersThatCannotBePickedFallBackToTheDefaults() {
        WwAdminAttendance.CheckinRule raw = fixedRule();
        Rule.RuleExtra extra = new Rule.RuleExtra();
        extra.onRemindMinutes = 700;
        extra.offRemindMinutes = 900;
        // 700 and 900 are not accepted, so the extra resets to 600 and 0; an off offset of 0
        // writes a reminder equal to the off-work time, 61200.
        extra.fillRemindTime(raw);

        assertEquals(600, extra.onRemindMinutes);
        assertEquals(0, extra.offRemindMinutes);
        assertEquals(17 * 3600, raw.fixExtraInfo.checkindate[0].checkintime[0].remindOffWorkSec);

        // A rule with no times reads as the defaults.
        Rule.RuleExtra empty = new Rule.RuleExtra();
        // A rule with no fixed dates and no special days gives no time to read, so both offsets
        // take the same defaults.
        empty.initRemindTime(new WwAdminAttendance.CheckinRule());
        assertEquals(600, empty.onRemindMinutes);
        assertEquals(0, empty.offRemindMinutes);
    }

    @Test
    public void timesBeforeThreeInTheMorningBelongToTheNextDay() {
        // Work at 22:00, off at 01:30 (5400 s): the off time falls before 03:00 and becomes
        // 86400+5400=91800, while the 03:00 reminder (10800) is left as it was.
        WwAdminAttendance.CheckinTime night = Rule.normalizeCheckinTime(time(22 * 3600, 3600 + 1800, 21 * 3600, 3 * 3600));

        assertEquals(22 * 3600, night.workSec);
        assertEquals(86400 + 3600 + 1800, night.offWorkSec);
        assertEquals(3 * 3600, night.remindOffWorkSec);
        assertEquals("normalizing twice moves the time again", night.offWorkSec, Rule.normalizeCheckinTime(night).offWorkSec);
    }
}
