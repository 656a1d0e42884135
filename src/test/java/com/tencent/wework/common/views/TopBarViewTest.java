package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.attendance.controller.AttendanceCommonDeviceActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.setting.controller.ReminderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A top bar shows the right buttons its screen sets, and no others (signed in). */
@RunWith(RobolectricTestRunner.class)
public class TopBarViewTest {

    // The ids of the right buttons, as setButton takes them.
    private static final int[] RIGHT = {128, 8, 256, 16, 32, 64};

    private static List<Integer> shownRightButtons(TopBarView topBar) {
        List<Integer> shown = new ArrayList<>();
        for (int id : RIGHT) {
            if (topBar.getButton(id).getVisibility() == View.VISIBLE) {
                shown.add(id);
            }
        }
        return shown;
    }

    @Test
    public void aScreenShowsTheOneRightButtonItSetsAndNoneWhenItSetsNone() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // The reminder list sets its add button (no screen of the program starts it: it is opened as the system starts it).
        Activity reminders = Screens.open(new Intent(main, ReminderListActivity.class), new StringBuilder());
        TopBarView topBar = reminders.findViewById(R.id.activity_reminder_list_topbar);
        assertEquals(List.of(8), shownRightButtons(topBar));
        assertEquals(View.VISIBLE, topBar.getButton(1).getVisibility());

        // The attendance device page, as the attendance settings start it, sets only its back button and title.
        AttendanceCommonDeviceActivity.Companion.start(main);
        Activity device = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(device instanceof AttendanceCommonDeviceActivity);
        assertEquals(List.of(), shownRightButtons(device.findViewById(R.id.topBarView)));
    }
}
