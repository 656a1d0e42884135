package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.shown;
import static com.tencent.wework.launch.Screens.tab;
import static com.tencent.wework.launch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.friends.controller.FriendsAddActivity;
import com.tencent.wework.launch.api.ILaunch;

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
    // The tab's list, and its my-colleagues entry's title.
    private static final int LIST = 2131298092;
    private static final int COLLEAGUES = 2131824307;

    @Test
    public void addInvitesToTheCorpThroughWxWhichIsNotHere() {
        Activity main = tab(CONTACTS);
        shown(main.getWindow().getDecorView(), ADD).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        View sheet = invite.getWindow().getDecorView();
        assertTrue(text(sheet), text(sheet).contains("My company"));

        // Its button sends the invitation through Wx, which this device has not: the program says so.
        ((View) Screens.withText(sheet, ResourceUtil.getString(2131829039)).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(invite, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void entryRowsShowTheirNamesAndMyColleaguesOpensItsPage() {
        // Connected (the long link is up), the tab shows its list rather than the offline notice.
        ILaunch.get().setLonglinkContectTime();
        Activity main = tab(CONTACTS);
        ListView list = (ListView) shown(main.getWindow().getDecorView(), LIST);
        View colleagues = null;
        for (int i = 0; i < list.getAdapter().getCount() && colleagues == null; i++) {
            View row = list.getAdapter().getView(i, null, list);
            colleagues = Screens.withText(row, ResourceUtil.getString(COLLEAGUES)) != null ? row : null;
        }
        colleagues.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FriendsAddActivity.class.getName(), Screens.nextScreen(main, new StringBuilder()).getComponent().getClassName());
    }
}
