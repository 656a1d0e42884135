package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.model.AlarmReminderReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RemindItem;

/**
 * A reminder set on its screen: its alarm is set for the reminder's time, and when the system fires it, the
 * receiver shows the reminder over the screen in front.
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

    /** Opens the editor from the reminder list's add button, writes the text and saves; the list is in front again. */
    private static ActivityController<ReminderListActivity> setReminder(String text) {
        ActivityController<ReminderListActivity> list = Robolectric.buildActivity(ReminderListActivity.class).setup();
        ((TopBarView) list.get().findViewById(R.id.activity_reminder_list_topbar)).getButton(8).performClick();
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        assertNotNull("the add button opened no editor", edit);
        ActivityController<RemindEditActivity> editor = Robolectric.buildActivity(RemindEditActivity.class, edit).setup();
        ((EditText) editor.get().findViewById(2131304085)).setText(text);
        ((TopBarView) editor.get().findViewById(2131304652)).getButton(8).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the editor stays open after saving", editor.get().isFinishing());
        editor.pause().stop().destroy();
        list.resume();
        return list;
    }

    @Test
    public void aReminderSetOnItsScreenGoesOffAtItsTimeAndShows() {
        long now = System.currentTimeMillis();
        setReminder("Call the printer shop");

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull("saving the reminder set no alarm", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // A new reminder is for the next quarter hour.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 15 * 60 * 1000L);
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(AlarmReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarms().fireAlarm(alarm);
        ShadowLooper.idleMainLooper();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("the reminder did not show", shown);
        assertTrue(shown.isShowing());
        assertNotNull("the reminder's text is not shown", findText(shown.getWindow().getDecorView(), "Call the printer shop"));
    }

    @Test
    public void aReminderDeletedFromTheListNoLongerGoesOff() {
        setReminder("Water the plants");
        assertNotNull(alarms().peekNextScheduledAlarm());

        // The list opened again shows the reminder; a long press on it offers to delete it.
        ReminderListActivity page = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView rows = page.findViewById(R.id.activity_reminder_list_list);
        int row = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            if (item instanceof RemindItem && "Water the plants".equals(((RemindItem) item).getContent())) {
                row = i;
            }
        }
        assertTrue("the list doesn't show the reminder", row >= 0);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, row, 0);
        ListView options = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shadowOf(options).performItemClick(0);
        ShadowLooper.idleMainLooper();

        assertNull("the deleted reminder's alarm is still set", alarms().peekNextScheduledAlarm());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
