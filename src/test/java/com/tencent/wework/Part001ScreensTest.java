/*
 * Robolectric tests that sign in through Screens, open three settings screens by the intent or
 * start call each screen's caller uses, and check by view id what the screen shows or does after a
 * click. Where the code under test only starts a screen, Screens.nextScreen takes the started
 * intent and Screens.open shows it.
 */
package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.controller.AutoInviteParentsSettingActivity;
import com.tencent.wework.setting.controller.RemindSetingActivity;
import com.tencent.wework.setting.controller.WorkStatusShareWxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Screens of the first part that stopped on their own layouts, resources or formats, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class Part001ScreensTest {

    /** Sharing a work status: the card gives the status's start through the date patterns its strings hold. */
    @Test
    public void workStatusShareDatesTheCardByTheStatusStart() {
        Calendar start = Calendar.getInstance();
        // Seconds are set to zero but milliseconds are not; dividing by 1000 below drops them, so
        // the screen gets the start as whole epoch seconds in an int.
        start.set(2023, Calendar.MARCH, 4, 15, 7, 0);
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(WorkStatusShareWxActivity.createIntent(main, "busy", 0, (int) (start.getTimeInMillis() / 1000)),
                new StringBuilder());

        String card = ((TextView) page.findViewById(R.id.time_text_small_style1)).getText().toString();
        // The first card style gives the full year-month-day, so a start of 4 March 2023 must show
        // 2023-03-04.
        assertTrue(card, card.contains("2023-03-04"));

        Screens.click(page.findViewById(2131300569));
        // After the click, the second style's date field holds only month and day, so the same
        // start reads 03-04.
        assertEquals("03-04", ((TextView) page.findViewById(R.id.date_text_style2)).getText().toString());
    }

    /** The reminder settings list its picker rows; the "later" row opens the hour choices. */
    @Test
    public void reminderLaterRowOpensTheHourChoices() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        RemindSetingActivity.start(main, 16);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        ListView list = page.findViewById(2131301013);
        // Row 1 of the four picker rows is the later row, whose item click starts the hour
        // choices.
        assertEquals(4, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        Intent hours = Screens.nextScreen(page, new StringBuilder());
        // The started intent carries setting type 0x20, not the 16 given to start, and that type
        // makes the opened list seven hour rows.
        assertEquals(0x20, hours.getIntExtra("extra_setting_type", 0));
        Activity choices = Screens.open(hours, new StringBuilder());
        ListView hourList = choices.findViewById(2131301013);
        assertEquals(7, hourList.getAdapter().getCount());
        TextView third = hourList.getAdapter().getView(3, null, hourList).findViewById(R.id.font_size_item_text);
        // The row's text is the string's name followed by its position, so position 3 reads as the
        // name then 3.
        assertEquals("str_time_remind_later_text 3", third.getText().toString());
    }

    /** A home-school group's invite setting: the switch shows the description and keeps the choice. */
    @Test
    public void autoInviteSwitchShowsTheDescription() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        AutoInviteParentsSettingActivity.companion.start(main, false, null);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        View description = page.findViewById(2131298678);
        // The description stays hidden while the switch is off, as start was given false.
        assertEquals(View.GONE, description.getVisibility());

        ((CommonItemView) page.findViewById(2131300629)).getSwitchView().performClick();

        // One click on the switch both shows the description and sets the static open flag.
        assertEquals(View.VISIBLE, description.getVisibility());
        assertTrue(AutoInviteParentsSettingActivity.isInviteOpen());
    }
}
