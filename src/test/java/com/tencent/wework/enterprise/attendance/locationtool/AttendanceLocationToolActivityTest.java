/*
 * Grants fine location, enables GPS and seeds a current last-known fix before opening the location
 * tool through IAttendance. It then clicks the confirm view once that view is shown and reads the
 * latest toast.
 */
package com.tencent.wework.enterprise.attendance.locationtool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The location tool, opened from settings with the device's location on: confirm sends the place. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceLocationToolActivityTest {

    @Test
    public void confirmAfterAFixSendsThePlace() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        // All location state is in place before the page opens, so whatever the page reads while
        // starting already sees this fix.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Activity page = Screens.open(IAttendance.get().obtainIntent_AttendanceLocationToolActivity(main), new StringBuilder());
        Screens.click(Screens.shown(page.getWindow().getDecorView(), R.id.hg2));
        ShadowLooper.idleMainLooper();
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        // Either of two strings passes; the test requires only that confirm ends in one of these
        // toasts, not in silence or another message.
        assertTrue(toast, toast.equals(page.getString(R.string.d4e)) || toast.equals(page.getString(R.string.d4d)));
    }
}
