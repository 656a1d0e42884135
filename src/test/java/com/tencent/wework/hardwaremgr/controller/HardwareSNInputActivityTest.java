package com.tencent.wework.hardwaremgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.hardwaremgr.api.IHardware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entering a device's serial number: a retry after a wrong number shows the number again with the error; a first entry is blank. */
@RunWith(RobolectricTestRunner.class)
public class HardwareSNInputActivityTest {

    private static HardwareSNInputActivity open(Intent intent) {
        assertEquals(HardwareSNInputActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HardwareSNInputActivity.class, intent).setup().get();
    }

    @Test
    public void aRetryShowsTheWrongNumberAndTheError() {
        HardwareSNInputActivity page = open(IHardware.get().obtainIntent_HardwareSNInputActivityWithSnCodeError(
                RuntimeEnvironment.getApplication(), "SN-0042", 5, "No such device", null));

        assertEquals("SN-0042", ((EditText) page.findViewById(2131303893)).getText().toString());
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull("no error shown", error);
        assertTrue(error.isShowing());
    }

    @Test
    public void aFirstEntryIsBlankAndConfirmingItAsksForTheNumber() {
        HardwareSNInputActivity page = open(IHardware.get().obtainIntent_HardwareSNInputActivity(
                RuntimeEnvironment.getApplication(), "hw-1"));
        assertEquals("", ((EditText) page.findViewById(2131303893)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        ((TopBarView) page.findViewById(2131304652)).getButton(8).performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(2131828098), ShadowToast.getTextOfLatestToast());
        assertNull("an empty number was looked up", ShadowDialog.getLatestDialog());
        assertFalse(page.isFinishing());
    }
}
