package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The program's start, as the system makes it: the manifest's launcher intent, the launcher running its course,
 * and the screen it hands over to, resolved as the system resolves it and shown: the main screen with its tabs. What the launcher shows, and what it
 * started, go to target/start-screens.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void launcherRunsItsCourseAndGoesOnToTheMainScreen() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        assertEquals(LaunchSplashActivity.class.getName(), intent.getComponent().getClassName());

        Activity launcher = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        StringBuilder out = new StringBuilder("== ").append(launcher.getClass().getName()).append('\n');
        dump(launcher.getWindow().getDecorView(), "", out);
        Intent next = nextScreen(context, launcher, out);
        assertNotNull("the launcher started no screen of the program", next);

        // The main screen the launcher handed over to, started and shown as the system does it, over the native core's
        // stand-in: its top bar, its four tabs and the first tab's conversation list.
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        out.append("== ").append(main.getClass().getName()).append('\n');
        dump(main.getWindow().getDecorView(), "", out);
        try (FileWriter writer = new FileWriter(new File("target/start-screens.txt"))) {
            writer.write(out.toString());
        }
        System.out.println(out);

        // Logged out (no account in the core), the launcher hands over to the main screen's entry and closes.
        assertEquals(WwMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        SwitchTab tabs = find(main.getWindow().getDecorView(), SwitchTab.class);
        assertNotNull("the main screen shows no tab bar", tabs);
        assertEquals(4, tabs.getChildCount());
        assertNotNull("the main screen shows no top bar", find(main.getWindow().getDecorView(), TopBarView.class));
        assertNotNull("the main screen shows no conversation list", find(main.getWindow().getDecorView(), ScrollListView.class));
        assertFalse(main.isFinishing());
    }

    /** The first intent the screen started that an activity of the program takes, as the system resolves it. */
    private static Intent nextScreen(Context context, Activity activity, StringBuilder out) {
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            out.append("started ").append(started).append('\n');
            ResolveInfo info = context.getPackageManager().resolveActivity(started, 0);
            if (info != null && context.getPackageName().equals(info.activityInfo.packageName)) {
                return new Intent(started).setClassName(context, info.activityInfo.name);
            }
        }
        return null;
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
