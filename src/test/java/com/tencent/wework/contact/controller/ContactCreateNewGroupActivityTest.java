package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new contact group: a blank name is refused with a hint, and leaving a typed name asks first. */
@RunWith(RobolectricTestRunner.class)
public class ContactCreateNewGroupActivityTest {

    @Test
    public void aBlankNameIsRefusedAndLeavingATypedNameAsks() {
        ContactCreateNewGroupActivity page = Robolectric.buildActivity(ContactCreateNewGroupActivity.class,
                ContactCreateNewGroupActivity.buildStartIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        TopBarView topBar = page.findViewById(2131304652);
        EditText name = page.findViewById(2131300099);
        assertFalse(topBar.getButton(32).isEnabled());

        name.setText("   ");
        page.onTopBarViewButtonClicked(topBar.getButton(32), 32);
        assertEquals(RuntimeEnvironment.getApplication().getString(2131824280), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        page.onTopBarViewButtonClicked(topBar.getButton(1), 1);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the typed name was dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(page.isFinishing());
    }
}
