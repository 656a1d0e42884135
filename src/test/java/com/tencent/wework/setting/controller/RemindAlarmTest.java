package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.setting.model.AlarmReminderReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

/**
 * A reminder set on its screen, signed in (the reminders are kept per profile): its alarm is set for the
 * reminder's time, and when the system fires it, the receiver shows the reminder over the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindAlarmTest {

    /** The platform's clock set to the time of day, as on a phone (the screens read both clocks). */
    @Before
    public void setClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** The reminder list (no screen of the program starts it: it is opened as the system starts it). */
    private static Activity list(Activity main) {
        return Screens.open(new Intent(main, ReminderListActivity.class), new StringBuilder());
    }

    /** Signed in, opens the editor from the reminder list's add button, writes the text and saves. */
    private static Activity setReminder(String text) {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity list = list(main);
        ((TopBarView) list.findViewById(R.id.activity_reminder_list_topbar)).getButton(8).performClick();
        Activity editor = Screens.open(Screens.nextScreen(list, new StringBuilder()), new StringBuilder());
        assertTrue("the add button opened no editor", editor instanceof RemindEditActivity);
        ((EditText) editor.findViewById(2131304085)).setText(text);
        ((TopBarView) editor.findViewById(2131304652)).getButton(8).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the editor stays open after saving", editor.isFinishing());
        return main;
    }

    @Test
    public void aReminderSetOnItsScreenGoesOffAtItsTimeAndShows() {
        long now = System.currentTimeMillis();
        Activity main = setReminder("Call the printer shop");

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull("saving the reminder set no alarm", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // A new reminder is for the next quarter hour.
        // The program's clock went on while the user signed in and typed.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= ShadowSystem.currentTimeMillis() + 15 * 60 * 1000L);
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(AlarmReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The list is in front again when the alarm goes off.
        list(main);
        alarms().fireAlarm(alarm);
        ShadowLooper.idleMainLooper();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("the reminder did not show", shown);
        assertTrue(shown.isShowing());
        assertNotNull("the reminder's text is not shown", Screens.withText(shown.getWindow().getDecorView(), "Call the printer shop"));
    }

    @Test
    public void aReminderDeletedFromTheListNoLongerGoesOff() {
        Activity main = setReminder("Water the plants");
        assertNotNull(alarms().peekNextScheduledAlarm());

        // The list opened again shows the reminder; a long press on it offers to delete it.
        Activity page = list(main);
        ListView rows = page.findViewById(R.id.activity_reminder_list_list);
        TextView shown = Screens.withText(rows, "Water the plants");
        assertNotNull("the list doesn't show the reminder", shown);
        int row = rows.getPositionForView(shown);
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(row - rows.getFirstVisiblePosition()), row,
                rows.getItemIdAtPosition(row));
        ListView options = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(options).performItemClick(0);
        ShadowLooper.idleMainLooper();

        assertNull("the deleted reminder's alarm is still set", alarms().peekNextScheduledAlarm());
    }
}
