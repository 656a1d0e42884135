package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One's nickname in a group: it opens with the current name, a blank name cannot be confirmed but an empty one clears it, and leaving an edit asks. */
@RunWith(RobolectricTestRunner.class)
public class GroupNickNameEditActivityTest {

    @Test
    public void aBlankNameCannotBeConfirmedAnEmptyOneCanAndLeavingAnEditAsks() {
        GroupNickNameEditActivity.Param param = new GroupNickNameEditActivity.Param();
        param.setNickName("Ann (design)");
        Intent intent = GroupNickNameEditActivity.createIntent(RuntimeEnvironment.getApplication(), param);
        GroupNickNameEditActivity page = Robolectric.buildActivity(GroupNickNameEditActivity.class, intent).setup().get();
        EditText name = page.findViewById(2131300105);
        assertEquals("Ann (design)", name.getText().toString());
        assertFalse("confirm is on before any change", page.getTopBar().getButton(32).isEnabled());

        name.setText("   ");
        assertFalse("a blank name can be confirmed", page.getTopBar().getButton(32).isEnabled());
        name.setText("");
        assertTrue("an empty name does not clear the nickname", page.getTopBar().getButton(32).isEnabled());
        name.setText("Ann");
        assertTrue(page.getTopBar().getButton(32).isEnabled());

        page.onBackClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the edit was dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(page.isFinishing());
    }
}
