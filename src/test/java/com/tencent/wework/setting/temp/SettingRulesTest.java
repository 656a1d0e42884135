/*
 * Runs two rules of the setting service under Robolectric, each against ISetting.get(). The first
 * is the reminder date label, compared with one of two format strings from the app's resources.
 * The second is the e-mail check, which passes a plain address and the empty string and fails
 * malformed ones.
 */
package com.tencent.wework.setting.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.Time;

import com.tencent.wework.setting.api.ISetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the setting service that its screens rely on: a reminder's date label, and the profile's e-mail check. */
@RunWith(RobolectricTestRunner.class)
public class SettingRulesTest {

    /**
     * Month is zero-based, as Time.set(monthDay, month, year) takes it, so day(2024, 5, 20) is 20
     * June 2024.
     */
    private static Time day(int year, int month, int monthDay) {
        Time time = new Time();
        time.set(monthDay, month, year);
        return time;
    }

    @Test
    public void aReminderThisYearShowsMonthAndDayAndAnotherYearAddsTheYear() {
        Context context = RuntimeEnvironment.getApplication();
        ISetting setting = ISetting.get();
        Time now = day(2024, 5, 20);

        // Time counts months from 0: March is 2 and shows as 3.
        assertEquals(context.getString(0x7f112b64, 3, 5), setting.initDate_RemindUiItem(now, day(2024, 2, 5)));
        // A date in 2023 seen from 2024 takes the second format, which carries the year and shows
        // Time's month 11 as 12.
        assertEquals(context.getString(0x7f112b65, 2023, 12, 31), setting.initDate_RemindUiItem(now, day(2023, 11, 31)));
    }

    @Test
    public void anEmailMustBeAnAddressOrEmpty() {
        ISetting setting = ISetting.get();
        assertTrue(setting.checkEmailAddress("li.na@example.com"));
        assertTrue("an empty address clears the e-mail", setting.checkEmailAddress(""));
        assertFalse(setting.checkEmailAddress("li.na.example.com"));
        assertFalse(setting.checkEmailAddress("li na@example"));
    }
}
