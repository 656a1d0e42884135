/*
 * Opens the group-nickname editor with a preset name and checks how top-bar button 32 is enabled
 * as the text changes between the preset, a whitespace-only name, an empty name and a new name. It
 * then presses top-bar button 1 after the edit and expects a dialog to be showing while the page
 * stays open.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One's nickname in a group, signed in: it opens with the current name, a blank name cannot be confirmed but an empty one clears it, and leaving an edit asks. */
@RunWith(RobolectricTestRunner.class)
public class GroupNickNameEditActivityTest {

    @Test
    public void aBlankNameCannotBeConfirmedAnEmptyOneCanAndLeavingAnEditAsks() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        GroupNickNameEditActivity.Param param = new GroupNickNameEditActivity.Param();
        param.setNickName("Ann (design)");
        // As the group's settings build it.
        Activity page = Screens.open(GroupNickNameEditActivity.createIntent(main, param), new StringBuilder());
        // The field is read by id right after opening, so its text must already hold the name from
        // param.
        EditText name = page.findViewById(2131300105);
        TopBarView topBar = page.findViewById(R.id.top_bar_base);
        assertEquals("Ann (design)", name.getText().toString());
        // With the text unchanged from the preset, button 32 must be disabled.
        assertFalse("confirm is on before any change", topBar.getButton(32).isEnabled());

        // Whitespace-only text is treated differently from empty text: "   " keeps button 32
        // disabled, while "" enables it.
        name.setText("   ");
        assertFalse("a blank name can be confirmed", topBar.getButton(32).isEnabled());
        name.setText("");
        assertTrue("an empty name does not clear the nickname", topBar.getButton(32).isEnabled());
        name.setText("Ann");
        assertTrue(topBar.getButton(32).isEnabled());

        // The page must not finish here; the latest dialog must be showing instead.
        topBar.getButton(1).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the edit was dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(page.isFinishing());
    }
}
