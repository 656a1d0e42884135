package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.enterprise.todo.controller.ToDoConfirmActivity;
import com.tencent.wework.enterprise.todo.controller.ToDoCreateActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.views.MessageListTextBaseItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A text sent in a new chat, signed in: a double tap on its bubble opens it large, and its to-do label opens the
 * to-do's confirm card with the text, whose tap opens the new to-do with the text, ready to save.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowBigTextActivityTest {

    private static final String TEXT = "Meet at noon in room 4";
    // The large text; its to-do label (the button above it stays hidden while the to-do flag is off); the new to-do's
    // text and save.
    private static final int LARGE = 2131297093;
    private static final int TODO = 2131304560;
    private static final int TODO_TEXT = 2131298159;
    private static final int SAVE = 2131304604;

    @Test
    public void aDoubleTappedTextIsShownLargeAndMadeAToDoWithIt() {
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
        assertEquals(TEXT, ((TextView) big.findViewById(LARGE)).getText().toString());

        Screens.click(Screens.shown(big.getWindow().getDecorView(), TODO));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity card = Screens.open(Screens.nextScreen(big, new StringBuilder()), new StringBuilder());
        assertTrue(card instanceof ToDoConfirmActivity);
        TextView cardText = Screens.withText(card.getWindow().getDecorView(), TEXT);
        assertNotNull("the card does not show the text", cardText);
        Screens.click(cardText);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity create = Screens.open(Screens.nextScreen(card, new StringBuilder()), new StringBuilder());
        assertTrue(create instanceof ToDoCreateActivity);
        assertEquals(TEXT, ((EditText) create.findViewById(TODO_TEXT)).getText().toString());
        assertTrue("save is off", create.findViewById(SAVE).isEnabled());
    }
}
