/*
 * Walks the way in by simulated touch on a fixed 360 by 740 dp screen with native graphics, so
 * views are measured and drawn. Entry, number and code screens lead to the main screen, which is
 * then visited tab by tab, followed by the + menu, settings and the account screen. At each stop
 * check() idles the looper, writes a numbered picture and a text file of faults and view places,
 * and adds the faults from Screens.faults to one buffer. The single assertion on that buffer comes
 * last, so every screen's files are written before any failure.
 */
package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.AGREE;
import static com.tencent.wework.launch.Screens.CODE;
import static com.tencent.wework.launch.Screens.NUMBER;
import static com.tencent.wework.launch.Screens.PHONE_BUTTON;
import static com.tencent.wework.launch.Screens.PLUS;
import static com.tencent.wework.launch.Screens.SUBMIT;
import static com.tencent.wework.launch.Screens.find;
import static com.tencent.wework.launch.Screens.launch;
import static com.tencent.wework.launch.Screens.nextScreen;
import static com.tencent.wework.launch.Screens.open;
import static com.tencent.wework.launch.Screens.shown;
import static com.tencent.wework.launch.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.controller.SettingAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The way in on a phone of 360 by 740 dp, drawn as the screen draws it, followed by touch from the launcher: sign-in,
 * the four tabs, settings and the account, the + menu. Each screen's controls have a size, lie on the screen and are
 * reached by a touch; each screen's picture and each view's place and size go to target/walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    // Settings' account row.
    private static final int ACCOUNT_ROW = 2131303621;

    /**
     * Counter for file prefixes in visiting order, formatted to two digits: 0 gives "00-entry".
     */
    private int screens;
    /**
     * Faults from all screens, each line prefixed with the screen's name.
     */
    private final StringBuilder faults = new StringBuilder();

    @Test
    public void eachControlOnTheWayInIsShownAndReachedByTouch() throws IOException {
        StringBuilder out = new StringBuilder();
        Activity entry = open(nextScreen(launch(out), out), out);
        check(entry.getWindow().getDecorView(), "entry");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        touch(entry.findViewById(AGREE));
        touch(entry.findViewById(PHONE_BUTTON));

        Activity number = open(nextScreen(entry, out), out);
        check(number.getWindow().getDecorView(), "number");
        touch(number.findViewById(NUMBER));
        ((EditText) number.findViewById(NUMBER)).setText("13812345678");
        touch(number.findViewById(SUBMIT));
        // Idling lets the submission finish and start the next screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Activity code = open(nextScreen(number, out), out);
        check(code.getWindow().getDecorView(), "code");
        touch(code.findViewById(CODE));
        ((EditText) code.findViewById(CODE)).setText("246810");
        touch(code.findViewById(SUBMIT));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Activity main = open(nextScreen(code, out), out);
        // Each call takes one started intent off the queue, so the loop drains them all and logs
        // each one.
        while (shadowOf(main).getNextStartedActivity() != null) {
            out.append("started before the main screen\n");
        }
        assertTrue(IAccount.get().isCurrentProfileLogin());
        View root = main.getWindow().getDecorView();
        SwitchTab tabs = find(root, SwitchTab.class);
        // Tabs are visited from last to first, so the walk ends on tab 0, where the + button is
        // looked up.
        for (int position = tabs.getChildCount() - 1; position >= 0; position--) {
            touch(tabs.getChildAt(position));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            check(root, "tab" + position);
        }

        // The messages tab's + menu.
        touch(shown(root, PLUS));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The popup lives outside the activity's window, so its content view is checked on its
        // own.
        check(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "plus menu");
        // Dismissed so the popup does not cover the tab touched next.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Me tab → settings → account.
        touch(tabs.getChildAt(tabs.getChildCount() - 1));
        // Idling lets the me tab settle before its settings entry is looked up.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        touch(shown(root, R.id.tm_privilege_setting));
        Activity settings = open(nextScreen(main, out), out);
        check(settings.getWindow().getDecorView(), "settings");
        touch(shown(settings.getWindow().getDecorView(), ACCOUNT_ROW));
        Activity account = open(nextScreen(settings, out), out);
        // The account row must lead to the account settings activity.
        assertTrue(account instanceof SettingAccountActivity);
        check(account.getWindow().getDecorView(), "account");
        // Compared with an empty string so a failure prints every collected fault.
        assertEquals("", faults.toString());
    }

    /** The screen's picture and its views' places go to target/walk; what keeps a user from its controls is kept. */
    private void check(View root, String name) throws IOException {
        // Pending layout and posted work run first, so the picture and places match what is shown.
        ShadowLooper.idleMainLooper();
        // Spaces become dashes: screen 5 named "plus menu" gives target/walk/05-plus-menu.
        String file = String.format("target/walk/%02d-%s", screens++, name.replace(' ', '-'));
        Screens.picture(root, new File(file + ".png"));
        List<String> found = Screens.faults(root);
        try (FileWriter writer = new FileWriter(file + ".txt")) {
            // The faults, a "----" separator, then each view's place and size.
            writer.write(String.join("\n", found) + "\n----\n" + Screens.places(root));
        }
        for (String fault : found) {
            faults.append(name).append(": ").append(fault).append('\n');
        }
    }
}
