package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tencent.wework.launch.Screens.AGREE;
import static com.tencent.wework.launch.Screens.PHONE_BUTTON;
import static com.tencent.wework.launch.Screens.SUBMIT;
import static com.tencent.wework.launch.Screens.WX_BUTTON;
import static com.tencent.wework.launch.Screens.find;
import static com.tencent.wework.launch.Screens.launch;
import static com.tencent.wework.launch.Screens.nextScreen;
import static com.tencent.wework.launch.Screens.open;
import static com.tencent.wework.launch.Screens.signIn;
import static com.tencent.wework.launch.Screens.text;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.controller.LoginWxAuthActivity;
import com.tencent.wework.setting.controller.SettingAccountActivity;
import com.tencent.wework.setting.controller.SettingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        Screens.click(entry.findViewById(AGREE));
        assertTrue(entry.findViewById(PHONE_BUTTON).isEnabled());
        assertTrue(entry.findViewById(WX_BUTTON).isEnabled());
    }

    @Test
    public void mobileSignInLeadsToTheMainScreenSignedIn() {
        StringBuilder out = new StringBuilder();
        Activity main = signIn("13812345678", out);
        assertTrue(main instanceof WwMainActivity);
        assertTrue(IAccount.get().isCurrentProfileLogin());

        // Each tab opens when tapped, in any order (the workbench, third, first and again).
        SwitchTab tabs = find(main.getWindow().getDecorView(), SwitchTab.class);
        assertEquals(4, tabs.getChildCount());
        for (int position : new int[]{2, 0, 2, 3, 1, 2, 3}) {
            Screens.click(tabs.getChildAt(position));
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
        Screens.click(settings.findViewById(ACCOUNT_ROW));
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
        Screens.click(entry.findViewById(AGREE));

        // No Wx app here: the Wx stand-in refuses, and the entry screen says so and stays.
        Screens.click(entry.findViewById(WX_BUTTON));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull("the Wx refusal shows no dialog", refused);
        assertTrue(refused.isShowing());
        assertFalse(entry.isFinishing());

        Screens.click(entry.findViewById(PHONE_BUTTON));
        Activity number = open(nextScreen(entry, out), out);
        Screens.click(number.findViewById(SUBMIT));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("an empty number went on to the code", nextScreen(number, out));
        assertFalse(number.isFinishing());
        assertFalse(IAccount.get().isCurrentProfileLogin());
    }
}
