/*
 * Drives the settings screens by hand after reaching the signed-in main screen on its me tab.
 * settings() opens the settings activity from that tab. Each test taps a row to open a child
 * screen, flips its switches, then reopens the child from the same settings activity and compares
 * the states the new instance reads back. Switch rows are found by a depth-first walk of visible
 * views, so the ids come in layout order and leave out hidden rows. The general screen's switches
 * sit in a ListView and are flipped by item clicks. The sign-out test passes one StringBuilder
 * through every Screens call it makes, through to a fresh launch and a second number's sign-in.
 */
package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.find;
import static com.tencent.wework.launch.Screens.launch;
import static com.tencent.wework.launch.Screens.nextScreen;
import static com.tencent.wework.launch.Screens.open;
import static com.tencent.wework.launch.Screens.shown;
import static com.tencent.wework.launch.Screens.signIn;
import static com.tencent.wework.launch.Screens.tab;
import static com.tencent.wework.launch.Screens.tap;
import static com.tencent.wework.launch.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.controller.LoginWxAuthActivity;
import com.tencent.wework.setting.controller.SettingLanguageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.DeviceFeature;
import unnamed.LanguageItem;
import unnamed.ResourceUtil;

/**
 * Signed in, me tab → settings: the switches of its screens keep what is set, the general screen's font size and
 * language, and the sign-out by its dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Position of the me tab among the SwitchTab's children; both tab(ME) and the sign-out test's
     * getChildAt(ME) use it.
     */
    private static final int ME = 3;
    // Settings' rows: new message notices, general, privacy, exit.
    private static final int NOTICES = 2131303700;
    private static final int GENERAL = 2131303676;
    private static final int PRIVACY = 2131303701;
    private static final int EXIT = 2131303672;
    // General's rows: language, font size.
    private static final int LANGUAGE = 2131832375;
    private static final int FONT_SIZE = 2131832313;
    // Notices' switches: receive notices, show the message, important contacts, only important contacts.
    private static final int RECEIVE = 2131302872;
    private static final int DETAIL = 2131303824;
    private static final int IMPORTANT = 2131302069;
    private static final int ONLY_IMPORTANT = 2131300483;

    /**
     * Each call builds a new chain from the me tab to a new settings activity; the throwaway
     * StringBuilders take output from the Screens helpers that nothing here reads.
     */
    private static Activity settings() {
        Activity main = tab(ME);
        main.findViewById(R.id.tm_privilege_setting).performClick();
        return open(nextScreen(main, new StringBuilder()), new StringBuilder());
    }

    @Test
    public void noticeSwitchesKeepWhatIsSet() {
        Activity settings = settings();
        // Calling tap again on the same settings activity gives a new notices instance, which is
        // how the test tells stored states from ones held only in the views.
        Activity notices = tap(settings, NOTICES);
        int[] rows = {RECEIVE, DETAIL, IMPORTANT, ONLY_IMPORTANT};
        // Precondition: all four switches show at the start, in this layout order, so receive
        // starts on.
        assertArrayEquals(rows, switches(notices));
        boolean[] before = states(notices, rows);
        // Notices off hides the others: they are tapped first.
        tapSwitches(notices, DETAIL, IMPORTANT, ONLY_IMPORTANT, RECEIVE);
        boolean[] set = states(notices, rows);
        assertArrayEquals(not(before), set);
        // Receive is now off, so the show-message and only-important switches are hidden and two
        // switch rows remain.
        assertArrayEquals(new int[]{RECEIVE, IMPORTANT}, switches(notices));

        // A new instance must read back the flipped states from storage.
        Activity again = tap(settings, NOTICES);
        assertArrayEquals(set, states(again, rows));
        // Receive goes first this time, so the rows it hides show again before they are tapped.
        tapSwitches(again, RECEIVE, DETAIL, IMPORTANT, ONLY_IMPORTANT);
        assertArrayEquals(before, states(tap(settings, NOTICES), rows));
    }

    @Test
    public void generalSwitchesKeepWhatIsSet() {
        Activity settings = settings();
        Activity general = tap(settings, GENERAL);
        // Two visible switches on the general screen; listStates and tapListSwitches work on
        // whatever rows switchRows finds, so this count guards the comparison.
        assertEquals(2, switches(general).length);
        boolean[] before = listStates(general);
        tapListSwitches(general);
        assertArrayEquals(not(before), listStates(general));

        // The reopened screen shows the flipped states, so the flip was stored and not kept only
        // in the first instance's views.
        Activity again = tap(settings, GENERAL);
        assertArrayEquals(not(before), listStates(again));
        tapListSwitches(again);
        assertArrayEquals(before, listStates(tap(settings, GENERAL)));
    }

    @Test
    public void aPickedFontSizeIsKept() {
        Activity general = tap(settings(), GENERAL);
        // The font-size row opens its own screen, which holds the list of sizes.
        ListView sizes = generalRow(general, FONT_SIZE).findViewById(R.id.font_size_list);
        // The last adapter position; with five sizes, for example, this is 4.
        int largest = sizes.getAdapter().getCount() - 1;
        // Without this precondition, a size already picked would let the test pass with no click.
        assertFalse(checked(sizes, largest));
        // getChildAt(largest) finds the row only while the list is laid out from position 0, where
        // child index equals position.
        sizes.performItemClick(sizes.getChildAt(largest), largest, largest);

        // generalRow opens a new font-size screen, so the check mark comes from the stored choice.
        assertTrue(checked(generalRow(general, FONT_SIZE).findViewById(R.id.font_size_list), largest));
    }

    @Test
    public void aPickedLanguageIsKeptOnDoneAndTheProgramStartsAgain() {
        // Applying a language changes the JVM default locale, so the value before the test is put
        // back in finally.
        Locale before = Locale.getDefault();
        try {
            Activity languages = generalRow(tap(settings(), GENERAL), LANGUAGE);
            ListView list = languages.findViewById(R.id.lv_contact);
            // There is no break: every item whose locale is English gets clicked.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof LanguageItem && Locale.ENGLISH.equals(((LanguageItem) item).mLocale)) {
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
            assertEquals("a tap alone kept the language", "", DeviceFeature.getAppLocale().getLanguage());

            ((TopBarView) languages.findViewById(R.id.top_bar)).getButton(16).performClick();
            // After the top bar's button the app locale is English, but the list screen is not
            // closing yet.
            assertEquals(Locale.ENGLISH, DeviceFeature.getAppLocale());
            assertFalse(languages.isFinishing());
            // A second later the program has taken the language in: the list closes and the main screen starts again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(languages.isFinishing());
            // The screen that starts after the delay is the main screen.
            assertEquals(WwMainActivity.class.getName(), nextScreen(languages, new StringBuilder()).getComponent().getClassName());
        } finally {
            // The language lives in the program's store, which outlasts a test, and applying it sets the default locale.
            SettingLanguageListActivity.saveAppLanguage("");
            Locale.setDefault(before);
        }
    }

    @Test
    public void privacySwitchesKeepWhatIsSetAndWxOnesWaitForTheBinding() {
        Activity settings = settings();
        Activity privacy = tap(settings, PRIVACY);
        // Recommending friends shows while obtaining the Wx friends is on: it is tapped first, and back after it.
        int[] rows = {R.id.setting_private_recommend_friends_item, R.id.setting_private_obtain_contacts_item,
                R.id.setting_private_can_search_item, R.id.setting_private_extern_job_recommend_from_wechat,
                R.id.setting_private_extern_job_recommend_from_phone};
        // The same rows with the first two swapped, so obtain-contacts is back on before
        // recommend-friends is tapped.
        int[] backRows = {rows[1], rows[0], rows[2], rows[3], rows[4]};
        boolean[] before = states(privacy, rows);
        tapSwitches(privacy, rows);
        boolean[] set = states(privacy, rows);
        // Each of the five switches flipped.
        assertArrayEquals(not(before), set);

        // The reopened instance must read back the flipped states.
        Activity again = tap(settings, PRIVACY);
        assertArrayEquals(set, states(again, rows));
        tapSwitches(again, backRows);
        assertArrayEquals(before, states(tap(settings, PRIVACY), rows));

        // Turning off the friend check and turning on the Wx applications need a Wx binding, which is refused here.
        int[] wx = {R.id.setting_private_friend_verify_item, R.id.setting_private_add_friend_application_item};
        // Read from the second instance, whose other switches are back to their starting states.
        boolean[] wxBefore = states(again, wx);
        tapSwitches(again, wx);
        // Refused binding: both switches keep their states after the taps.
        assertArrayEquals(wxBefore, states(again, wx));
    }

    @Test
    public void signOutAsItIsEndsOnTheEntryScreenAndAnotherNumberSignsIn() {
        // One log shared by every Screens call that passes out, through to the second number's
        // sign-in.
        StringBuilder out = new StringBuilder();
        Activity settings = settings();
        // The account has an account name and no Wx binding: sign out as it is, then the confirm; cancelled, it stays.
        signOut(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Cancelling the confirm leaves the account signed in.
        assertTrue(IAccount.get().isCurrentProfileLogin());

        // Same path, but this time the confirm is accepted.
        signOut(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(IAccount.get().isCurrentProfileLogin());
        // After sign-out the next started screen is the entry screen.
        assertTrue(open(nextScreen(settings, out), out) instanceof LoginWxAuthActivity);

        // The launcher started again shows the entry screen, where another number signs in.
        assertTrue(open(nextScreen(launch(out), out), out) instanceof LoginWxAuthActivity);
        // A fresh sign-in with a different number returns its main screen.
        Activity main = signIn("15800001111", out);
        Screens.click(find(main.getWindow().getDecorView(), SwitchTab.class).getChildAt(ME));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The me tab's info card must show the new number, so the earlier account's data is not
        // what is shown.
        assertTrue(text(shown(main.getWindow().getDecorView(), R.id.setti_main_infocard)).contains("15800001111"));
    }

    /** Exit → sign out: the dialog the program shows for the account, one with an account name. */
    private static AlertDialog signOut(Activity settings) {
        // The exit row opens a dialog holding a ListView menu.
        Screens.click(shown(settings.getWindow().getDecorView(), EXIT));
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The first menu item is the sign-out entry.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Matching the dialog's text against a string resource shows that the dialog returned is
        // the sign-out one, not some other dialog shown last.
        assertTrue(text(dialog.getWindow().getDecorView()).contains(ResourceUtil.getString(2131832288)));
        return dialog;
    }

    /** Taps the general screen's row of that title and opens the screen it starts. */
    private static Activity generalRow(Activity general, int title) {
        ListView list = find(general.getWindow().getDecorView(), ListView.class);
        // The row is found by its title text, so its view id is not needed.
        View row = Screens.withText(list, ResourceUtil.getString(title));
        // The adapter position is passed as both position and id to performItemClick.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        ShadowLooper.idleMainLooper();
        return open(nextScreen(general, new StringBuilder()), new StringBuilder());
    }

    private static boolean checked(ListView sizes, int position) {
        // A fresh view from the adapter with no convert view reflects the adapter's checked state
        // and works for positions not laid out on screen.
        return ((CheckedTextView) sizes.getAdapter().getView(position, null, sizes)).isChecked();
    }

    /** The rows of the screen that show a switch. */
    private static int[] switches(Activity screen) {
        // Ids in the depth-first order of switchRows, so the caller's expected arrays follow
        // layout order.
        List<CommonItemView> rows = switchRows(screen);
        int[] ids = new int[rows.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = rows.get(i).getId();
        }
        return ids;
    }

    private static List<CommonItemView> switchRows(Activity screen) {
        List<CommonItemView> rows = new ArrayList<>();
        switchRows(screen.getWindow().getDecorView(), rows);
        return rows;
    }

    private static void switchRows(View view, List<CommonItemView> rows) {
        // A view that is not VISIBLE cuts off its whole subtree, so a switch under a hidden parent
        // is never counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A CommonItemView with a visible switch is taken and its children are not searched; one
        // without such a switch is searched like any other group.
        if (view instanceof CommonItemView && ((CommonItemView) view).getSwitchView() != null
                && ((CommonItemView) view).getSwitchView().getVisibility() == View.VISIBLE) {
            rows.add((CommonItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                switchRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private static void tapSwitches(Activity screen, int... rows) {
        for (int row : rows) {
            // Each tap is followed by 5 seconds of idling, so rows that the tap shows or hides are
            // settled before the next tap.
            Screens.click(((CommonItemView) shown(screen.getWindow().getDecorView(), row)).getSwitchView());
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
    }

    private static boolean[] states(Activity screen, int... rows) {
        boolean[] states = new boolean[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // The lookup goes by id, so it also reads rows that are hidden at the time, unlike
            // switchRows.
            states[i] = ((CommonItemView) screen.findViewById(rows[i])).isChecked();
        }
        return states;
    }

    /** The general screen's rows are a list: a tap goes to the list. */
    private static void tapListSwitches(Activity screen) {
        ListView list = find(screen.getWindow().getDecorView(), ListView.class);
        // Rows are collected once before any tap; rows shown or hidden by a tap don't change the
        // loop.
        for (CommonItemView row : switchRows(screen)) {
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, position);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
    }

    private static boolean[] listStates(Activity screen) {
        // States in switchRows order; array comparison needs the same visible rows before and
        // after.
        List<CommonItemView> rows = switchRows(screen);
        boolean[] states = new boolean[rows.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = rows.get(i).isChecked();
        }
        return states;
    }

    private static boolean[] not(boolean[] states) {
        // Element-wise negation: {true, false} becomes {false, true}.
        boolean[] not = new boolean[states.length];
        for (int i = 0; i < states.length; i++) {
            not[i] = !states[i];
        }
        return not;
    }
}
