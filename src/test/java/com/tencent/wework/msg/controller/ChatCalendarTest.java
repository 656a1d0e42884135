package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.enterprise.todo.calendar.CalendarActivity;
import com.tencent.wework.enterprise.todo.calendar.views.CalendarLayout;
import com.tencent.wework.enterprise.todo.calendar.views.SchduleRv;
import com.tencent.wework.enterprise.todo.controller.CalendarCreateActivity;
import com.tencent.wework.enterprise.todo.controller.CalendarEventDetailActivity;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.CalendarDayGridAdapter;

/**
 * A new user's chat (signed in, + → new chat → themselves → OK), no message in it yet: the edit bar's + → new event
 * saves "Team lunch" today at 12:00 (the first save asks how to use the account's calendar) and "Review" tomorrow,
 * each closing with the program's toast; an end before the start is refused with the program's alert and nothing is
 * saved; + → calendar opens on today's list and lists each on its day, and a tap opens its detail with its subject,
 * time and reminder option.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCalendarTest {

    // The event form's subject, start date and time, all-day option, end row and save button.
    private static final int SUBJECT = 2131298159;
    private static final int START_DATE = 2131297478;
    private static final int START_TIME = 2131297479;
    private static final int ALL_DAY = 2131297449;
    private static final int END = 2131297490;
    private static final int SAVE = 2131297496;
    // The toast of a new event saved; the alert of an end before the start.
    private static final int CREATED = 2131822989;
    private static final int END_BEFORE_START = 2131822990;
    // The reminder option of 15 minutes before, a new event's default.
    private static final int REMIND_15_MINUTES = 2131822923;

    @Test
    public void newEventsFromTheToolsPanelShowOnTheirDaysInTheCalendar() {
        Activity chat = Screens.newChat(Screens.signIn("13700002222", new StringBuilder()));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 12);
        today.set(Calendar.MINUTE, 0);
        Activity form = newEvent(chat, "Team lunch");
        pick(form, START_DATE, today);
        pick(form, START_TIME, today);
        Screens.click(Screens.shown(form.getWindow().getDecorView(), SAVE));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The first save asks whether new events show the calendar: its first choice does.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = Screens.find(ask.getWindow().getDecorView(), ListView.class);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        Screens.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertSaved(form);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        form = newEvent(chat, "Review");
        pick(form, START_DATE, tomorrow);
        Screens.click(Screens.shown(form.getWindow().getDecorView(), SAVE));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertSaved(form);

        // All day, ending yesterday: the end comes before the start.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        form = newEvent(chat, "Wrong");
        Screens.click(Screens.shown(form.getWindow().getDecorView(), ALL_DAY));
        pick(form, END, yesterday);
        Screens.click(Screens.shown(form.getWindow().getDecorView(), SAVE));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        String alert = Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(alert, alert.contains(RuntimeEnvironment.getApplication().getString(END_BEFORE_START)));
        assertFalse(form.isFinishing());

        // The calendar opens on today's month, today chosen; the day after it is tomorrow.
        Activity calendar = Screens.panelEntry(chat, R.string.tool_panel_calendar);
        assertTrue(calendar instanceof CalendarActivity);
        RecyclerView grid = Screens.find(Screens.find(calendar.getWindow().getDecorView(), CalendarLayout.class), RecyclerView.class);
        int todayCell = ((CalendarDayGridAdapter) grid.getAdapter()).dayIndexToPosition(((CalendarDayGridAdapter) grid.getAdapter()).getChosedPos());
        String opened = dayShown(calendar);
        assertTrue(opened, opened.contains("Team lunch") && !opened.contains("Review"));
        String tomorrowsEvents = dayShown(calendar, grid, todayCell + 1);
        assertTrue(tomorrowsEvents, tomorrowsEvents.contains("Review") && !tomorrowsEvents.contains("Team lunch"));
        String todaysEvents = dayShown(calendar, grid, todayCell);
        assertTrue(todaysEvents, todaysEvents.contains("Team lunch") && !todaysEvents.contains("Review")
                && !todaysEvents.contains("Wrong"));

        View lunch = Screens.withText(calendar.getWindow().getDecorView(), "Team lunch");
        while (!lunch.hasOnClickListeners()) {
            lunch = (View) lunch.getParent();
        }
        Screens.click(lunch);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity detail = Screens.open(Screens.nextScreen(calendar, new StringBuilder()), new StringBuilder());
        assertTrue(detail instanceof CalendarEventDetailActivity);
        String shown = Screens.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("\"Team lunch\"") && shown.contains("12:00 - 13:00")
                && shown.contains(RuntimeEnvironment.getApplication().getString(REMIND_15_MINUTES)));
    }

    /** The edit bar's + → new event, with the subject entered. */
    private static Activity newEvent(Activity chat, String subject) {
        Activity form = Screens.panelEntry(chat, R.string.tool_panel_create_calendar);
        assertTrue(form instanceof CalendarCreateActivity);
        ((EditText) form.findViewById(SUBJECT)).setText(subject);
        return form;
    }

    /** Ends as the program does after a new event is saved: its toast, and the form closes. */
    private static void assertSaved(Activity form) {
        assertEquals(RuntimeEnvironment.getApplication().getString(CREATED), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    /** Taps the form's row, turns the picker that opens to the moment (the parts it shows) and confirms. */
    private static void pick(Activity form, int row, Calendar moment) {
        Screens.click(Screens.shown(form.getWindow().getDecorView(), row));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View picker = Screens.find(form.getWindow().getDecorView(), PopupFrame.class);
        DatePicker date = Screens.find(picker, DatePicker.class);
        if (date.isShown()) {
            date.updateDate(moment.get(Calendar.YEAR), moment.get(Calendar.MONTH), moment.get(Calendar.DAY_OF_MONTH));
        }
        TimePicker time = Screens.find(picker, TimePicker.class);
        if (time.isShown()) {
            time.setHour(moment.get(Calendar.HOUR_OF_DAY));
            time.setMinute(moment.get(Calendar.MINUTE));
        }
        Screens.click(Screens.withText(picker, RuntimeEnvironment.getApplication().getString(android.R.string.ok)));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Taps the grid's day cell at that position and answers the texts of the day's page that comes up. */
    private static String dayShown(Activity calendar, RecyclerView grid, int cell) {
        // Tomorrow may lie in the next row or month: the user scrolls the grid to it.
        grid.scrollToPosition(cell);
        ShadowLooper.idleMainLooper();
        Screens.click(grid.findViewHolderForAdapterPosition(cell).itemView);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return dayShown(calendar);
    }

    /** The texts of the day's page the calendar shows. */
    private static String dayShown(Activity calendar) {
        ViewPager pages = Screens.find(calendar.getWindow().getDecorView(), ViewPager.class);
        for (int i = 0; i < pages.getChildCount(); i++) {
            SchduleRv page = (SchduleRv) pages.getChildAt(i);
            if (page.getChosedPos() == pages.getCurrentItem()) {
                return Screens.text(page);
            }
        }
        throw new AssertionError("no page for the day");
    }
}
