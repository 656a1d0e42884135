package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.shown;
import static com.tencent.wework.launch.Screens.tab;
import static com.tencent.wework.launch.Screens.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.friends.controller.FriendsAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ResourceUtil;

/** The main screen's contacts tab, signed in: its top bar's add button and its entry rows. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    private static final int CONTACTS = 1;
    private static final int ADD = 2131304633;
    // The tab's list; its my-colleagues and new-contacts entries' names, the new contacts page's title.
    private static final int LIST = 2131298092;
    private static final int COLLEAGUES = 2131824307;
    private static final int NEW_CONTACTS = 2131824295;
    private static final int NEW_CONTACTS_TITLE = 2131827395;

    @Test
    public void addInvitesToTheCorpThroughWxWhichIsNotHere() {
        Activity main = tab(CONTACTS);
        Screens.click(shown(main.getWindow().getDecorView(), ADD));
        Dialog invite = ShadowDialog.getLatestDialog();
        View sheet = invite.getWindow().getDecorView();
        assertTrue(text(sheet), text(sheet).contains("My company"));

        // Its button sends the invitation through Wx, which this device has not: the program says so.
        Screens.click((View) Screens.withText(sheet, ResourceUtil.getString(2131829039)).getParent());
        ShadowLooper.idleMainLooper();
        assertNotSame(invite, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void entryRowsShowTheirNamesAndOpenTheirPages() {
        Activity main = tab(CONTACTS);
        // My colleagues: the corp's page, titled with its name.
        Activity colleagues = open(main, ResourceUtil.getString(COLLEAGUES));
        assertTrue(colleagues instanceof FriendsAddActivity);
        assertNotNull(Screens.withText(colleagues.getWindow().getDecorView(), "My company"));
        // New contacts: the page of new contacts, under its own title.
        Activity newContacts = open(main, ResourceUtil.getString(NEW_CONTACTS));
        assertNotNull(Screens.withText(newContacts.getWindow().getDecorView(), ResourceUtil.getString(NEW_CONTACTS_TITLE)));
    }

    /** Taps the list's row that shows the text and opens the screen it starts. */
    private static Activity open(Activity main, String text) {
        ListView list = (ListView) shown(main.getWindow().getDecorView(), LIST);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.withText(row, text) != null) {
                Screens.click(row);
                ShadowLooper.idleMainLooper();
                return Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
            }
        }
        throw new AssertionError("no row " + text);
    }
}
