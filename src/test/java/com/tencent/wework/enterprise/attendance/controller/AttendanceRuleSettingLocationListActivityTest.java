/*
 * Signs in and opens the rule's place list through createIntent, with LaunchParams holding one
 * named place. It then long-presses the list's first laid-out row and checks that the page is not
 * finishing.
 */
package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.api.LocationDataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** A rule's list of check-in places, opened by a member who may change it, as the rule screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRuleSettingLocationListActivityTest {

    @Test
    public void longPressOnTheAddRowLeavesTheListOpen() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        AttendanceRuleSettingLocationListActivity.LaunchParams params = new AttendanceRuleSettingLocationListActivity.LaunchParams();
        params.locations = new ArrayList<>();
        LocationDataItem office = new LocationDataItem();
        office.name = "North Office";
        params.locations.add(office);
        Activity page = Screens.open(AttendanceRuleSettingLocationListActivity.createIntent(main, params), new StringBuilder());

        RecyclerView list = Screens.find(page.getWindow().getDecorView(), RecyclerView.class);
        // Long-presses the first laid-out row, then idles the main looper so anything the press
        // posted runs before the state check.
        list.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        // A long press that closed the activity would make isFinishing return true.
        assertFalse(page.isFinishing());
    }
}
