/*
 * Opens the work-log guide through the work-log service from the signed-in main screen, taps its
 * enter view and checks what follows. The tap must start LogTabActivity with a Param under the
 * "data" extra whose gridOnly is false, and the guide must still be open right after. Only after
 * the main looper runs a further second is the guide finishing.
 */
package com.tencent.wework.enterprise.worklog.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The work log's first-use guide, signed in, opened through the work-log service: entering goes on to the log tabs with their parameters. */
@RunWith(RobolectricTestRunner.class)
public class LogGuideActivityTest {

    @Test
    public void enterOpensTheLogTabsAndTheGuideClosesASecondLater() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity guide = Screens.open(IWorkLog.get().obtainIntent_LogGuideActivity(main), new StringBuilder());
        assertTrue(guide instanceof LogGuideActivity);

        guide.findViewById(R.id.hft).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LogTabActivity.class.getName(), next.getComponent().getClassName());
        LogTabActivity.Param param = next.getParcelableExtra("data");
        assertNotNull("the log tabs get no parameters", param);
        assertFalse(param.gridOnly);
        assertFalse(guide.isFinishing());

        // Runs the main-looper tasks due within one second; the guide's close is delayed, so
        // checking before this finds it still open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(guide.isFinishing());
    }
}
