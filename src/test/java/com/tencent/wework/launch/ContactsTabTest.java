package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.shown;
import static com.tencent.wework.launch.Screens.tab;
import static com.tencent.wework.launch.Screens.text;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ResourceUtil;

/** The main screen's contacts tab, signed in: its top bar's add button. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    private static final int CONTACTS = 1;
    private static final int ADD = 2131304633;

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
}
