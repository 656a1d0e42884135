/*
 * Checks that the continuous document camera stops listening on the event centre once it has been
 * closed. The test signs in and makes the shadow package manager report a camera. It builds the
 * activity from the scan API's intent and drives it through setup, one click and teardown. It then
 * reads the centre's private listener map by reflection.
 */
package com.tencent.wework.filescan.controller;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import unnamed.EventCenter;

/** The document camera, signed in, on a phone with a camera, opened as the album opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContinuousCameraActivityTest {

    @Test
    public void closedTheScreenNoLongerHearsTheEventCentre() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // Set before the activity is built, so that setup already sees a device that reports a
        // camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ActivityController<ContinuousCameraActivity> page = Robolectric.buildActivity(ContinuousCameraActivity.class,
                IFileScan.get().obtainIntent_ContinuousCameraActivity(main, 0, 9, 0)).setup();

        page.get().findViewById(2131297534).performClick();
        // Pause, stop and destroy run in lifecycle order, as when the system closes a screen, so
        // any teardown work has run before the map is read.
        page.pause().stop().destroy();

        Field field = EventCenter.class.getDeclaredField("listeners");
        field.setAccessible(true);
        // The map is keyed by event name; a missing entry means nothing listens to
        // scan_region_finish, and that case also passes.
        List<?> heard = ((Map<String, List<?>>) field.get(EventCenter.getInstance())).get("scan_region_finish");
        // page.get() still returns the destroyed instance, so contains looks for the very object
        // the screen was.
        assertFalse(heard != null && heard.contains(page.get()));
    }
}
