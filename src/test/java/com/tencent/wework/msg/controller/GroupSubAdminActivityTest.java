/*
 * Builds the sub-admin intent with a null second argument and checks that the package manager
 * resolves it to an activity of the program before opening it. The conversation id is taken from a
 * freshly opened chat so the screen has a real conversation.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.api.ConversationID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group's sub-admins, asked for without naming the screen that shows them. */
@RunWith(RobolectricTestRunner.class)
public class GroupSubAdminActivityTest {

    @Test
    public void anIntentWithoutATargetClassOpensAScreen() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity chat = Screens.newChat(main);
        GroupSubAdminActivity.Companion.Param param = new GroupSubAdminActivity.Companion.Param();
        // The id comes from the chat intent's "extra_key_conversation_id" extra; if that extra is
        // missing, getLongExtra gives the default 0.
        param.setConversationID(new ConversationID(chat.getIntent().getLongExtra("extra_key_conversation_id", 0)));
        Intent intent = GroupSubAdminActivity.companion.createIntent(main, null, param);
        // resolveActivity with no flags gives null when no activity matches the intent, which the
        // next assertion reports with the intent itself.
        ResolveInfo target = main.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen of the program takes " + intent, target);
        Activity page = Screens.open(intent, new StringBuilder());
        // The page must still be running after opening.
        assertFalse(page.isFinishing());
    }
}
