/*
 * Sends system broadcasts through the test application and idles the main looper so the receivers
 * run, then checks what they left behind: services started in order, the default locale and the
 * app configuration, topics posted on EventCenter, and a broadcast sent on under the program's own
 * action. Each test builds its own state, and the default locale is put back after each one
 * because the locale test changes it.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.wework.remote.PushService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.EventCenter;
import unnamed.TpfEventListener;

/**
 * The system's broadcasts, sent as the system sends them: each reaches the receiver that the manifest declares for
 * it, or that the program's start registers.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemBroadcastsTest {

    /**
     * JUnit makes a new instance for each test, so this holds the default from before the current
     * test.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void bootStartsThePushServiceAndTheForegroundService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        // getNextStartedService hands out the started services in order, so the push service is
        // expected first and the foreground service second.
        Intent push = shadowOf(app).getNextStartedService();
        assertNotNull("boot started no service", push);
        assertEquals(PushService.class.getName(), push.getComponent().getClassName());
        assertEquals("ACTION_SYSTEM_RECEIVER", push.getAction());
        Intent fore = shadowOf(app).getNextStartedService();
        assertNotNull("boot started only one service", fore);
        assertEquals(ForeService.class.getName(), fore.getComponent().getClassName());
        // The two services are started with differently cased action strings.
        assertEquals("action_system_receiver", fore.getAction());
    }

    @Test
    public void aLocaleChangeTakesTheSystemLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        // A copy of the system configuration, so only the locale changes.
        Configuration system = new Configuration(Resources.getSystem().getConfiguration());
        system.setLocale(Locale.FRANCE);
        Resources.getSystem().updateConfiguration(system, Resources.getSystem().getDisplayMetrics());
        // Set to another locale first, so the assertion shows that the receiver changed the
        // default.
        Locale.setDefault(Locale.CHINA);

        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        ShadowLooper.idleMainLooper();

        assertEquals(Locale.FRANCE, Locale.getDefault());
        // The application's resources follow the new locale too.
        assertEquals(Locale.FRANCE, app.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void theScreenGoingOffAndTheHomeKeyAreHeardFromTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        TpfEventListener listener = new TpfEventListener() {
            @Override
            public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
                // Each event is recorded as "topic event", for comparison in order.
                heard.add(topic + " " + event);
            }
        };
        EventCenter.getInstance().register(listener, new String[]{"TOPIC_SCREEN_LIGNT", "topic_system_key_event"});

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenReceiver.screenOff);
        // The expected list has a single key event between the two screen events, so only the
        // homekey reason, not this one, is expected to post.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        // Unregistered before the checks, so later tests' events are not recorded here.
        EventCenter.getInstance().unregister(listener, new String[]{"TOPIC_SCREEN_LIGNT", "topic_system_key_event"});

        assertFalse(ScreenReceiver.screenOff);
        assertEquals("[TOPIC_SCREEN_LIGNT 17, topic_system_key_event 34, TOPIC_SCREEN_LIGNT 16]", heard.toString());
    }

    @Test
    public void aNetworkChangeIsSentOnAsTheProgramsOwn() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();

        List<String> sent = new ArrayList<>();
        // The recorded broadcasts include the test's own send; contains looks for the relayed
        // action among all of them.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent.add(intent.getAction());
        }
        assertTrue(sent.toString(), sent.contains("com.tencent.wework.action.network_change"));
    }
}
