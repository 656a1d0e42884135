/*
 * Opens the read-confirm screen from the newest message of a fresh chat, then recreates that
 * screen and checks it still points at the very same message object. The intent is the one the
 * chat started, captured by Screens.nextScreen and handed to Robolectric's activity controller so
 * the screen can be rebuilt.
 */
package com.tencent.wework.wedoc.controller.readconfirm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.wedoc.api.IWeDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MessageItem;

/** The read confirm added to a message of a chat, as the message's item starts it. */
@RunWith(RobolectricTestRunner.class)
public class DocReadConfirmActivityTest {

    @Test
    public void aTurnedScreenKeepsItsMessage() {
        Activity chat = Screens.newChat(Screens.signIn("13812345678", new StringBuilder()), "Please read");
        ListView list = Screens.find(chat.getWindow().getDecorView(), ListView.class);
        // The last child of the list is the message just sent, whose MessageItem the confirm is
        // started for.
        MessageItem item = Screens.find(list.getChildAt(list.getChildCount() - 1), MessageListBaseItemView.class).getMessageItem();
        IWeDoc.get().onAddDocConfirm(chat, item, new WwRichmessage.LinkMessage(), item.getConversationId());
        Intent intent = Screens.nextScreen(chat, new StringBuilder());
        ActivityController<DocReadConfirmActivity> confirm = Robolectric.buildActivity(DocReadConfirmActivity.class, intent).setup();

        // The phone turned: the screen is made anew and still confirms the same message.
        confirm.recreate();
        assertNotNull(item.getMessage());
        // assertSame checks identity, so a rebuilt screen holding a copy with equal content would
        // fail.
        assertSame(item.getMessage(), confirm.get().getMMessage());
    }
}
