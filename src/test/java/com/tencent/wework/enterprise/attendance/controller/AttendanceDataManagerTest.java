/*
 * Builds an AttendanceDataManager under a rule with one check-in place and a 200 m distance, then
 * feeds it a GPS fix or a denied permission through Robolectric's LocationManager shadow. Each
 * test checks the range and exception state the manager derives. The helper sets the permission
 * and provider before prepare and asserts that prepare leaves the manager locating. Only then does
 * it simulate the fix, so the fix goes to that pending request.
 */
package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The check-in page's state under a rule with a place (200 m around it): the device's fix decides
 * whether the user is in range, out of it, or may check in outside; a device that won't locate is
 * the "location forbidden" exception.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDataManagerTest {

    /**
     * The place's centre in degrees; the rule stores millionths of a degree, so 22.5400 becomes
     * Math.round(22540000.0) = 22540000.
     */
    private static final double LAT = 22.5400;
    private static final double LNG = 113.9500;

    private static AttendanceDataManager checkinPage(int optionOutRange, boolean permitted, double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        if (permitted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        WwAttendance.LocationInfo office = new WwAttendance.LocationInfo();
        office.latitude = Math.round(LAT * 1000000);
        office.longitude = Math.round(LNG * 1000000);
        office.distance = 200;
        WwAttendance.ManageInfo rule = new WwAttendance.ManageInfo();
        rule.openCheckin = true;
        rule.locInfos = new WwAttendance.LocationInfo[]{office};
        // Option 0 withholds check-in out of range, and option 1 allows a go-out check-in outside
        // it, as the tests below show.
        rule.optionOutRange = optionOutRange;

        AttendanceDataManager page = new AttendanceDataManager();
        page.prepare(new WwAttendanceModel.NextCheckState(), rule);
        if (permitted) {
            assertTrue("asks for the location", page.isLocating());
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setTime(System.currentTimeMillis() - 60 * 1000L); // too old to stand for the next page's fix
            shadowOf(lm).simulateLocation(fix);
            // Idles the main looper so the simulated fix reaches the manager's listener before the
            // helper returns.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void aFixNearThePlaceIsInRangeAndOneFarOffIsNot() {
        // 0.0005 degrees of latitude is about 56 m north (about 111 km per degree), well inside
        // the 200 m distance.
        AttendanceDataManager near = checkinPage(0, true, LAT + 0.0005, LNG);
        assertFalse(near.isLocating());
        assertTrue(near.isLocationReady());
        assertTrue(near.isRangeMatched());
        assertFalse(near.isOutOfCheckinRange());

        // 0.05 degrees is about 5.6 km north, far beyond 200 m; under option 0 this gives
        // exception type 0 and a withheld button.
        AttendanceDataManager far = checkinPage(0, true, LAT + 0.05, LNG);
        assertTrue(far.isLocationReady());
        assertFalse(far.isRangeMatched());
        assertTrue("the check-in button is withheld", far.isOutOfCheckinRange());
        assertEquals(0, far.getLocationExceptionType());
    }

    @Test
    public void outsideUnderARuleThatAllowsItIsAGoOutCheckin() {
        // The same far fix under option 1: the button is not withheld and the exception type
        // becomes 1.
        AttendanceDataManager far = checkinPage(1, true, LAT + 0.05, LNG);
        assertFalse(far.isOutOfCheckinRange());
        assertEquals(1, far.getLocationExceptionType());
    }

    @Test
    public void aDeviceThatMayNotLocateIsTheForbiddenException() {
        // With the permission denied, the helper skips the fix entirely, so the manager never
        // locates and reports exception type 2.
        AttendanceDataManager page = checkinPage(0, false, 0, 0);
        assertFalse(page.isLocating());
        assertFalse(page.isLocationReady());
        assertEquals(2, page.getLocationExceptionType());
    }
}
