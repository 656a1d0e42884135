/*
 * Shows an audio-log toast and checks that the thread QLog starts for it ends once the toast has
 * expired. The test finds that thread by its class, then advances the main looper's clock so the
 * toast can time out.
 */
package com.tencent.xcast.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The audio log's toast: shown from its own thread, which ends once the toast is gone. */
@RunWith(RobolectricTestRunner.class)
public class QLogTest {

    @Test
    public void theToastThreadEndsAfterTheToast() throws Exception {
        QLog.showToast(RuntimeEnvironment.getApplication(), "Audio device lost");
        Thread worker = null;
        // Polls up to 100 times at 20 ms, about two seconds, until both the thread and the toast
        // are seen.
        for (int i = 0; i < 100 && (worker == null || ShadowToast.getLatestToast() == null); i++) {
            Thread.sleep(20);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // The prefix match also catches classes nested in MyToast, whose names start with
                // its own.
                if (thread.getClass().getName().startsWith(QLog.MyToast.class.getName())) {
                    worker = thread;
                }
            }
        }
        assertNotNull("no toast thread", worker);
        assertEquals("Audio device lost", ShadowToast.getTextOfLatestToast());

        // Each round moves the main looper on one second and waits up to 200 ms for the thread,
        // for at most ten rounds.
        for (int i = 0; i < 10 && worker.isAlive(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            worker.join(200);
        }
        assertFalse("the toast thread runs on", worker.isAlive());
    }
}
