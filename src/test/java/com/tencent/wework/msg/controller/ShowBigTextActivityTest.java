package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.views.MessageItemTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A message's text opened large, as a message's menu opens it: the text shown in the message text view. */
@RunWith(RobolectricTestRunner.class)
public class ShowBigTextActivityTest {

    @Test
    public void theMessageTextIsShownLarge() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ShowBigTextActivity.start(chat, "Meet at noon in room 4", -1, new MessageID(1L, 2L));
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertNotNull(intent);

        ShowBigTextActivity activity = Robolectric.buildActivity(ShowBigTextActivity.class, intent).setup().get();
        MessageItemTextView text = activity.findViewById(2131297093);
        assertEquals("Meet at noon in room 4", text.getText().toString());
    }
}
