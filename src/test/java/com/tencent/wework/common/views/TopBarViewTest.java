package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.attendance.controller.AttendanceCommonDeviceActivity;
import com.tencent.wework.setting.controller.ReminderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A top bar shows the right buttons its screen sets, and no others. */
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
        // The reminder list sets its add button.
        ReminderListActivity reminders = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        TopBarView topBar = reminders.findViewById(R.id.activity_reminder_list_topbar);
        assertEquals(List.of(8), shownRightButtons(topBar));
        assertEquals(View.VISIBLE, topBar.getButton(1).getVisibility());

        // The attendance device page sets only its back button and title.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AttendanceCommonDeviceActivity.Companion.start(host);
        Activity device = Robolectric.buildActivity(AttendanceCommonDeviceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(List.of(), shownRightButtons(device.findViewById(R.id.topBarView)));
    }
}
