package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shared location, signed in, opened as a name card or a moment opens it through the attendance service: the page shows its name and address. */
@RunWith(RobolectricTestRunner.class)
public class ShowLocationActivityTest {

    @Test
    public void showsTheLocationsNameAndAddress() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(IAttendance.get().obtainIntent_ShowLocationActivity(
                main, "North Office", "12 Harbour Road", 22.54, 113.95), new StringBuilder());
        assertTrue(page instanceof ShowLocationActivity);

        String shown = Screens.text(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("\"North Office\""));
        assertTrue(shown, shown.contains("\"12 Harbour Road\""));
    }
}
