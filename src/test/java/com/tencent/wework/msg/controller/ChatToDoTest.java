package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.enterprise.todo.controller.ToDoCreateActivity;
import com.tencent.wework.enterprise.todo.controller.ToDoDetailActivity;
import com.tencent.wework.enterprise.todo.controller.ToDoListActivity;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * A new user's chat (signed in, a new chat with themselves): the edit bar's + → new to-do saves two to-dos (save is
 * off while the text is empty), each ending in the program's first-create dialog, whose button closes it; the + panel's
 * to-do list shows both, the newest first, and a tap opens one's detail with its text; one marked done from the list
 * goes to the finished ones, and stays there in the list the me tab's to-do row opens, whose create button starts a
 * new to-do with no text.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatToDoTest {

    // The new to-do's text and save; the first-create dialog's button; a list row's check icon and
    // the texts of the list's row that shows or hides the finished ones; the list's create button.
    private static final int TEXT = 2131298159;
    private static final int SAVE = 2131304604;
    private static final int DIALOG_OK = 2131826881;
    private static final int CHECK = 2131304572;
    private static final int SHOW_FINISHED = 2131833082;
    private static final int HIDE_FINISHED = 2131833081;
    private static final int CREATE = 2131304559;
    // The toast of a to-do created after the first.
    private static final int CREATED = 2131833065;

    @Test
    public void toDosSavedFromTheChatAreListedOpenedAndMarkedDone() {
        Activity main = Screens.signIn("13700002222", new StringBuilder());
        Activity chat = Screens.newChat(main, "Plan the offsite");
        for (String text : new String[]{"Send the report", "Book the room"}) {
            Activity create = Screens.panelEntry(chat, R.string.tool_panel_create_todo);
            assertTrue(create instanceof ToDoCreateActivity);
            View save = create.findViewById(SAVE);
            assertFalse("save with no text", save.isEnabled());
            ((EditText) create.findViewById(TEXT)).setText(text);
            assertTrue(save.isEnabled());
            Screens.click(save);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            if (text.equals("Send the report")) {
                // The first to-do created shows the first-create dialog; its button closes the screen.
                Dialog firstCreate = ShadowDialog.getLatestDialog();
                assertTrue(firstCreate.isShowing());
                Screens.click(Screens.withText(firstCreate.getWindow().getDecorView(),
                        RuntimeEnvironment.getApplication().getString(DIALOG_OK)));
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            } else {
                assertEquals(RuntimeEnvironment.getApplication().getString(CREATED), ShadowToast.getTextOfLatestToast());
            }
            assertTrue(create.isFinishing());
        }

        Activity list = Screens.panelEntry(chat, R.string.tool_panel_to_do);
        assertTrue(list instanceof ToDoListActivity);
        String shown = Screens.text(rows(list));
        assertTrue(shown, shown.indexOf("Book the room") >= 0 && shown.indexOf("Book the room") < shown.indexOf("Send the report"));

        Screens.click(row(list, "Book the room"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity detail = Screens.open(Screens.nextScreen(list, new StringBuilder()), new StringBuilder());
        assertTrue(detail instanceof ToDoDetailActivity);
        assertTrue(Screens.text(detail.getWindow().getDecorView()).contains("Book the room"));
        detail.finish();

        Screens.click(row(list, "Send the report").findViewById(CHECK));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("the finished ones hidden", -1, Screens.text(rows(list)).indexOf("Send the report"));
        list.finish();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Screens.click(Screens.find(main.getWindow().getDecorView(), SwitchTab.class).getChildAt(3));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Screens.click(Screens.shown(main.getWindow().getDecorView(), R.id.tm_privilege_privilege_todo));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity again = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(again instanceof ToDoListActivity);
        shown = Screens.text(rows(again));
        assertTrue(shown, shown.contains("Book the room") && !shown.contains("Send the report"));
        Screens.click(Screens.withText(rows(again), RuntimeEnvironment.getApplication().getString(SHOW_FINISHED)));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The finished one is listed below the row that shows them.
        rows(again).scrollToPosition(rows(again).getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shown = Screens.text(rows(again));
        assertTrue(shown, shown.indexOf("Send the report") > shown.indexOf(RuntimeEnvironment.getApplication().getString(HIDE_FINISHED)));

        Screens.click(Screens.shown(again.getWindow().getDecorView(), CREATE));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity fresh = Screens.open(Screens.nextScreen(again, new StringBuilder()), new StringBuilder());
        assertTrue(fresh instanceof ToDoCreateActivity);
        assertEquals("", ((EditText) fresh.findViewById(TEXT)).getText().toString());
    }

    private static RecyclerView rows(Activity list) {
        return Screens.find(list.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The list's row that shows the text. */
    private static View row(Activity list, String text) {
        return (View) Screens.withText(rows(list), text).getParent();
    }
}
