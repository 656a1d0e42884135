package com.tencent.wework.enterprise.todo.calendarchat.freebusy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChosenTimeCallback;
import unnamed.ConversationManager;

/** The free/busy page of a new chat, signed in: its member picker, opened and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentFreeBusyActivityTest {

    // The page's header icon that opens the member picker.
    private static final int MEMBERS = 2131299892;

    @Test
    public void aCancelledPickerKeepsTheMembersPreselected() {
        Activity chat = Screens.newChat(Screens.signIn("13812345678", new StringBuilder()));
        // The chat is the conversation the page's members come from, as its attachment panel has it.
        long conversationId = chat.getIntent().getLongExtra("extra_key_conversation_id", 0L);
        ConversationManager.getInstance().setConversation(conversationId);
        AppointmentFreeBusyActivity.Companion.start(chat, System.currentTimeMillis() / 1000, conversationId, new ChosenTimeCallback() {
            @Override
            public void onTimeChosen(Activity activity, long time) {
            }
        });
        AppointmentFreeBusyActivity page = (AppointmentFreeBusyActivity) Screens.open(Screens.nextScreen(chat, new StringBuilder()), new StringBuilder());
        IContactItem[] preselected = AppointmentFreeBusyActivity.getContactItems(page);
        assertEquals(1, preselected.length);

        Screens.click(Screens.shown(page.getWindow().getDecorView(), MEMBERS));
        Activity picker = Screens.open(Screens.nextScreen(page, new StringBuilder()), new StringBuilder());
        // The user leaves the picker with the back key.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());

        assertArrayEquals(preselected, AppointmentFreeBusyActivity.getContactItems(page));
    }
}
