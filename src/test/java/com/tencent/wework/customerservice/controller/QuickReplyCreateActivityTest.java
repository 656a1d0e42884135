/*
 * Signs in, opens the corp quick reply editor with empty parameters and types a reply. It then
 * taps the save control twice, and each tap must raise exactly one more toast with the same
 * message. The page must stay open so that save can be tried again.
 */
package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** A new corp quick reply, signed in: a save the server can't take says so, and save can be tapped again. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyCreateActivityTest {

    @Test
    public void aFailedSaveCanBeTriedAgain() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(QuickReplyCreateActivity.createIntent(main,
                new QuickReplyCreateActivity.QuickReplyParams(0, "", false, 0)), new StringBuilder());
        Screens.find(page.getWindow().getDecorView(), EditText.class).setText("We answer within a day");

        // Looping on the tap count makes the toast count cumulative: one toast after tap 1 and two
        // after tap 2, so a second tap that is swallowed fails here.
        for (int tap = 1; tap <= 2; tap++) {
            Screens.click(page.findViewById(2131302766));
            // Runs the tasks queued on the main looper over five seconds of simulated time before
            // the toasts are counted.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals("toasts after tap " + tap, tap, ShadowToast.shownToastCount());
            assertEquals(page.getString(2131831667), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(page.isFinishing());
    }
}
