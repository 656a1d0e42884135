/*
 * Opens the new-group page through the intent the group picker builds, then works its name field
 * and top bar by view id in a single test, so the page's state carries from typing to submitting
 * to leaving.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new contact group, signed in: a blank name is refused with a hint, and leaving a typed name asks. */
@RunWith(RobolectricTestRunner.class)
public class ContactCreateNewGroupActivityTest {

    @Test
    public void aBlankNameIsRefusedAndLeavingATypedNameAsks() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // As the group picker builds it.
        Activity page = Screens.open(ContactCreateNewGroupActivity.buildStartIntent(main, null), new StringBuilder());
        TopBarView topBar = page.findViewById(2131304652);
        EditText name = page.findViewById(2131300099);
        // Whitespace alone is enough to enable the button at index 32, so the refusal that follows
        // must come from the submit step itself, not from the button's state.
        assertFalse(topBar.getButton(32).isEnabled());

        name.setText("   ");
        assertTrue(topBar.getButton(32).isEnabled());
        Screens.click(topBar.getButton(32));
        // The refusal is seen as the latest toast matching the string resource, and the page must
        // still be open afterwards.
        assertEquals(page.getString(2131824280), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // The name field still holds the typed spaces, so pressing button 1 must show a dialog and
        // leave the page open until the user answers.
        Screens.click(topBar.getButton(1));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the typed name was dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(page.isFinishing());
    }
}
