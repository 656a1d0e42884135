/*
 * Opens the description editor through the cloud disk service's intent and checks when its confirm
 * button is enabled and what result the screen leaves. The open helper signs in first, because the
 * intent is built from the signed-in main screen. Both tests find the edit field and the top bar
 * by raw view id. They use top bar button 8 as confirm and button 1 as back. Confirm is enabled
 * only while the text differs from the text the screen was opened with.
 */
package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Editing a cloud-disk file's description, signed in: the screen the disk service opens shows it, and confirm hands the new text back. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskFileDescriptionEditActivityTest {

    /**
     * Fails at once if the service's intent opens some other screen, so the view lookups in the
     * tests never run against the wrong activity.
     */
    private static Activity open(String description) {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(ICloudDisk.get().obtainIntent_CloudDiskFileDescriptionEditActivity(main, description),
                new StringBuilder());
        assertTrue(page instanceof CloudDiskFileDescriptionEditActivity);
        return page;
    }

    @Test
    public void showsTheDescriptionAndReturnsTheEditedOne() {
        Activity activity = open("Quarterly figures");
        EditText text = activity.findViewById(2131298694);
        TopBarView topBar = activity.findViewById(2131304652);
        assertEquals("Quarterly figures", text.getText().toString());
        // The field starts with exactly the passed text, so nothing differs yet and confirm stays
        // off.
        assertFalse("confirm is on before any change", topBar.getButton(8).isEnabled());

        text.setText("Quarterly figures, final");
        assertTrue(topBar.getButton(8).isEnabled());
        // Confirm finishes the screen and hands the edited text back in the result, as the asserts
        // below check.
        Screens.click(topBar.getButton(8));

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The new text comes back under the extra key "extra_key_file_description" with RESULT_OK,
        // so a caller reading the result must use that key.
        assertEquals("Quarterly figures, final", shadow.getResultIntent().getStringExtra("extra_key_file_description"));
    }

    @Test
    public void goingBackToTheOriginalTextTurnsConfirmOffAndBackLeavesNoResult() {
        Activity activity = open("Draft");
        EditText text = activity.findViewById(2131298694);
        TopBarView topBar = activity.findViewById(2131304652);

        text.setText("Draft 2");
        // Going back to the exact original text turns confirm off again, so the button follows a
        // comparison with the opened value and not whether an edit ever happened.
        text.setText("Draft");
        assertFalse(topBar.getButton(8).isEnabled());

        // Back finishes with RESULT_CANCELED and no result intent at all, so a caller gets nothing
        // to read.
        Screens.click(topBar.getButton(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
