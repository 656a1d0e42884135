package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.login.controller.LoginWxAuthActivity;
import com.tencent.wework.setting.controller.SettingAccountActivity;
import com.tencent.wework.setting.controller.SettingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.TabItemView;

/**
 * The program's start, as the system makes it: the manifest's launcher intent, the launcher running its course, and
 * the screens it hands over to, resolved as the system resolves them and shown. Logged out, that is the entry screen
 * (what the launcher and the entry screen show goes to target/start-screens.txt); from there a new user signs in with
 * a mobile number and a code, and comes to the main screen signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    // The entry screen's agreement box, Wx and phone buttons; the number screens' field and button; the code field.
    private static final int AGREE = 2131296484;
    private static final int WX_BUTTON = 2131296981;
    private static final int PHONE_BUTTON = 2131302409;
    private static final int NUMBER = R.id.fcy;
    private static final int SUBMIT = 2131296333;
    private static final int CODE = 2131300562;
    // Settings' account row, and the account screen's mobile row.
    private static final int ACCOUNT_ROW = 2131303621;
    private static final int MOBILE_ROW = 2131303620;

    @Test
    public void launcherLoggedOutHandsOverToTheEntryScreen() throws IOException {
        StringBuilder out = new StringBuilder();
        Activity launcher = launch(out);
        Activity entry = open(nextScreen(launcher, out), out);
        try (FileWriter writer = new FileWriter(new File("target/start-screens.txt"))) {
            writer.write(out.toString());
        }
        System.out.println(out);

        assertTrue(launcher.isFinishing());
        assertTrue(entry instanceof LoginWxAuthActivity);
        // Sign-in waits for the agreement.
        assertFalse(entry.findViewById(PHONE_BUTTON).isEnabled());
        assertFalse(entry.findViewById(WX_BUTTON).isEnabled());
        entry.findViewById(AGREE).performClick();
        assertTrue(entry.findViewById(PHONE_BUTTON).isEnabled());
        assertTrue(entry.findViewById(WX_BUTTON).isEnabled());
    }

    @Test
    public void mobileSignInLeadsToTheMainScreenSignedIn() {
        StringBuilder out = new StringBuilder();
        Activity entry = open(nextScreen(launch(out), out), out);
        // The user allows the storage the entry screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        entry.findViewById(AGREE).performClick();
        entry.findViewById(PHONE_BUTTON).performClick();
        Activity number = open(nextScreen(entry, out), out);
        assertTrue(number instanceof LoginVeryfyStep1Activity);

        ((EditText) number.findViewById(NUMBER)).setText("13812345678");
        number.findViewById(SUBMIT).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity code = open(nextScreen(number, out), out);
        assertTrue(code instanceof LoginVeryfyStep2Activity);

        ((EditText) code.findViewById(CODE)).setText("246810");
        code.findViewById(SUBMIT).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity main = open(nextScreen(code, out), out);
        assertTrue(main instanceof WwMainActivity);
        assertTrue(IAccount.get().isCurrentProfileLogin());

        // Each tab opens when tapped, in any order (the workbench, third, first and again).
        SwitchTab tabs = find(main.getWindow().getDecorView(), SwitchTab.class);
        assertEquals(4, tabs.getChildCount());
        for (int position : new int[]{2, 0, 2, 3, 1, 2, 3}) {
            tabs.getChildAt(position).performClick();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            int tab = ((TabItemView) tabs.getChildAt(position)).getTabIndex();
            Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
            assertNotNull("tab " + tab + " shows nothing", shown);
            assertFalse(shown.isHidden());
            assertNotNull("tab " + tab + " has no view", shown.getView());
        }

        // Me tab (the last one now) → settings → account: the number signed in with.
        main.findViewById(R.id.tm_privilege_setting).performClick();
        Activity settings = open(nextScreen(main, out), out);
        assertTrue(settings instanceof SettingDetailActivity);
        settings.findViewById(ACCOUNT_ROW).performClick();
        Activity account = open(nextScreen(settings, out), out);
        assertTrue(account instanceof SettingAccountActivity);
        assertTrue(text(account.findViewById(MOBILE_ROW)).contains("+86 13812345678"));

        // Signed in, the launcher shows its splash and goes on to the main screen.
        Activity launcher = launch(out);
        assertEquals(WwMainActivity.class.getName(), nextScreen(launcher, out).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void anEmptyNumberAndTheWxButtonAreRefusedOnTheirScreens() {
        StringBuilder out = new StringBuilder();
        Activity entry = open(nextScreen(launch(out), out), out);
        entry.findViewById(AGREE).performClick();

        // No Wx app here: the Wx stand-in refuses, and the entry screen says so and stays.
        entry.findViewById(WX_BUTTON).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull("the Wx refusal shows no dialog", refused);
        assertTrue(refused.isShowing());
        assertFalse(entry.isFinishing());

        entry.findViewById(PHONE_BUTTON).performClick();
        Activity number = open(nextScreen(entry, out), out);
        number.findViewById(SUBMIT).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("an empty number went on to the code", nextScreen(number, out));
        assertFalse(number.isFinishing());
        assertFalse(IAccount.get().isCurrentProfileLogin());
    }

    private static Activity launch(StringBuilder out) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        assertEquals(LaunchSplashActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent, out);
    }

    /** Starts and shows the screen, as the system does. */
    private static Activity open(Intent intent, StringBuilder out) {
        assertNotNull("no screen to open", intent);
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        out.append("== ").append(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), "", out);
        return activity;
    }

    /** The first intent the screen started that an activity of the program takes, as the system resolves it. */
    private static Intent nextScreen(Activity activity, StringBuilder out) {
        Context context = RuntimeEnvironment.getApplication();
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

    /** The texts the view shows. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, "", out);
        return out.toString();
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
