package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.views.MessageListTextBaseItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A text sent in a new chat, signed in: a double tap on its bubble opens it large. */
@RunWith(RobolectricTestRunner.class)
public class ShowBigTextActivityTest {

    private static final String TEXT = "Meet at noon in room 4";

    @Test
    public void aDoubleTappedTextIsShownLarge() {
        Activity chat = Screens.newChat(Screens.signIn("13812345678", new StringBuilder()), TEXT);
        TextView bubble = Screens.withText(Screens.find(chat.getWindow().getDecorView(), MessageListTextBaseItemView.class), TEXT);
        assertNotNull("the text is not shown in the chat", bubble);
        long at = SystemClock.uptimeMillis();
        for (long down : new long[] {at, at + 100}) {
            bubble.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            bubble.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        }

        Activity big = Screens.open(Screens.nextScreen(chat, new StringBuilder()), new StringBuilder());
        assertTrue(big instanceof ShowBigTextActivity);
        assertEquals(TEXT, ((TextView) big.findViewById(2131297093)).getText().toString());
    }
}
