/*
 * Checks the serial-number entry page in its two opening modes, both built by the hardware API
 * from the signed-in main screen. The open helper opens an intent and asserts the page type, and
 * dialogShown reads the latest dialog Robolectric saw. A retry intent carries the wrong number, 5
 * and an error text, and the page must fill the box and show a dialog. A first entry must open
 * blank, and confirming it must show a toast without a dialog and without closing.
 */
package com.tencent.wework.hardwaremgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entering a device's serial number, signed in: a retry after a wrong number shows the number again with the error; a first entry is blank. */
@RunWith(RobolectricTestRunner.class)
public class HardwareSNInputActivityTest {

    private static Activity open(Intent intent) {
        Activity page = Screens.open(intent, new StringBuilder());
        // Fails at once if the intent opened some other screen, so the later casts and view
        // lookups cannot mislead.
        assertTrue(page instanceof HardwareSNInputActivity);
        return page;
    }

    private static boolean dialogShown() {
        // The latest dialog may be null when none was made; a dismissed dialog counts as not
        // shown.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing();
    }

    @Test
    public void aRetryShowsTheWrongNumberAndTheError() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = open(IHardware.get().obtainIntent_HardwareSNInputActivityWithSnCodeError(
                main, "SN-0042", 5, "No such device", null));

        // The box holds exactly the number passed in the retry intent.
        assertEquals("SN-0042", ((EditText) page.findViewById(2131303893)).getText().toString());
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull("no error shown", error);
        assertTrue(error.isShowing());
    }

    @Test
    public void aFirstEntryIsBlankAndConfirmingItAsksForTheNumber() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = open(IHardware.get().obtainIntent_HardwareSNInputActivity(main, "hw-1"));
        assertEquals("", ((EditText) page.findViewById(2131303893)).getText().toString());
        // Checked before the click, so that a dialog seen afterwards can only come from the
        // confirm step.
        assertFalse(dialogShown());

        ((TopBarView) page.findViewById(2131304652)).getButton(8).performClick();

        // The expected toast comes from the page's own string resource, so the check follows any
        // change to that text.
        assertEquals(page.getString(2131828098), ShadowToast.getTextOfLatestToast());
        assertFalse("an empty number was looked up", dialogShown());
        // The page stays open so the number can still be typed.
        assertFalse(page.isFinishing());
    }
}
