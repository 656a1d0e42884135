/*
 * Grants fine location and enables GPS on the shadow LocationManager. It then builds the map
 * picker with Robolectric's ActivityController, so its lifecycle can be stepped. It counts the
 * legacy GPS requests: one after setup, none after finish followed by pause, stop and destroy.
 */
package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Picking a rule's place on the map, signed in, opened from the rule's place list to add a place. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRuleSettingSelectLocationActivityTest {

    @Test
    public void closedBeforeAFixTheScreenNoLongerWaitsForOne() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        ActivityController<AttendanceRuleSettingSelectLocationActivity> page = Robolectric.buildActivity(
                AttendanceRuleSettingSelectLocationActivity.class,
                AttendanceRuleSettingSelectLocationActivity.createIntent(main, new AttendanceRuleSettingSelectLocationActivity.LocationArgs())).setup();
        // setup runs create, start and resume; by then exactly one GPS listener must be
        // registered.
        assertEquals(1, shadowOf(lm).getLegacyLocationRequests(LocationManager.GPS_PROVIDER).size());

        page.get().finish();
        // The lifecycle is walked to destroy; a count of zero afterwards means the page removed
        // its listener in one of these callbacks.
        page.pause().stop().destroy();
        assertEquals(0, shadowOf(lm).getLegacyLocationRequests(LocationManager.GPS_PROVIDER).size());
    }
}
