/*
 * Opens the conversation list's + menu through tapEntry and checks its scan entry. The entry
 * starts the scanner normally and starts nothing while the phone reports an off-hook call, and the
 * scanner's own button leads to the user's card. tapEntry clicks only the first entry with the
 * given title and returns the intent nextScreen reports, failing if no entry matches.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.friends.controller.FriendsShareWxCardActicity;
import com.tencent.wework.login.controller.LoginScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DropdownMenuItem;
import unnamed.ResourceUtil;

/** The conversation list's top bar + menu, signed in: its entries other than the new chat. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListMenuTest {

    // The list's + button and the scan entry's title.
    private static final int PLUS = 2131304633;
    private static final int SCAN = 2131824490;

    @Test
    public void scanOpensTheScannerButNotDuringAPhoneCall() {
        Activity main = Screens.tab(0);
        Activity scanner = Screens.open(tapEntry(main, ResourceUtil.getString(SCAN)), new StringBuilder());
        assertTrue(scanner instanceof LoginScannerActivity);
        // Not finishing means the scanner stayed open instead of closing itself at once.
        assertFalse(scanner.isFinishing());

        // While the phone is in a call the camera is not the program's: the entry opens nothing.
        Context context = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted so that the call state set next can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // The same tap must now start no screen.
        assertNull(tapEntry(main, ResourceUtil.getString(SCAN)));
    }

    @Test
    public void theScannersMyCodeOpensMyCard() {
        Activity scanner = Screens.open(tapEntry(Screens.tab(0), ResourceUtil.getString(SCAN)), new StringBuilder());
        Activity card = Screens.tap(scanner, R.id.bs0);
        assertTrue(card instanceof FriendsShareWxCardActicity);
        assertTrue(Screens.text(card.getWindow().getDecorView()).contains("My company"));
    }

    /** Taps + and the menu's entry of that title; answers the screen it starts. */
    private static android.content.Intent tapEntry(Activity main, String title) {
        Screens.shown(main.getWindow().getDecorView(), PLUS).performClick();
        ShadowLooper.idleMainLooper();
        // The menu is a popup window, so its list comes from Robolectric's record of the latest
        // popup rather than from the activity's views.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((DropdownMenuItem) menu.getAdapter().getItem(i)).title)) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, menu.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                // Returns at the first matching title, so a duplicate title further down is never
                // clicked.
                return Screens.nextScreen(main, new StringBuilder());
            }
        }
        throw new AssertionError("no entry " + title);
    }
}
