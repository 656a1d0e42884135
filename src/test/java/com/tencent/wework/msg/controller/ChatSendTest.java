/*
 * Drives the whole send path through Robolectric on the main thread: sign in, open the + menu's
 * first item, pick the only member, hand the picker's result back to the main screen by hand, then
 * type and send in the chat and read the rows back. Each UI action is followed by idling the main
 * looper so that posted and delayed work has run before the next lookup. The launch helper Screens
 * signs in, finds views and follows each started screen. The two private helpers collect
 * conversation rows and flatten visible text so checks can use contains.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.views.ConversationListBaseItemView;
import com.tencent.wework.msg.views.MessageEditBar;
import com.tencent.wework.msg.views.MessageListOutgoingTextItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A new user signs in through the start, opens a new chat from the conversation list's + menu, picks themselves
 * (the one member of their new corp), sends two texts, sees both in the chat in order, in the outgoing text rows,
 * and the latest in the conversation list; OK is not offered before a pick, a blank text can't be sent, and a pasted
 * picture adds no text.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    // The conversation list's + button; the edit bar's send button.
    private static final int PLUS = 2131304633;
    private static final int SEND = 2131301463;

    @Test
    public void twoTextsSentInANewChatShowInTheChatAndTheLatestInTheList() {
        // The phone number is also the text the member row and the chat title are checked for.
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        ScrollListView conversations = Screens.find(main.getWindow().getDecorView(), ScrollListView.class);
        // rows keeps only ConversationListBaseItemView children, so any other view in the list
        // does not count against an empty list.
        assertTrue("a new account lists conversations", rows(conversations).isEmpty());

        // + → new chat (the menu's first item) → the member picker, which lists the corp's top level.
        Screens.shown(main.getWindow().getDecorView(), PLUS).performClick();
        // The idle lets the popup menu show before getLatestPopupWindow reads it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ListView menu = Screens.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), ListView.class);
        // The row view, position and id all come from the adapter's item 0, so the listener gets
        // the same item the click names.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, menu.getAdapter().getItemId(0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The started intent is kept in pick because receiveResult below must be given the same
        // intent the main screen started.
        Intent pick = Screens.nextScreen(main, new StringBuilder());
        Activity picker = Screens.open(pick, new StringBuilder());
        ListView members = Screens.find(picker.getWindow().getDecorView(), SuperListView.class);
        // shown is expected to give null here, since the OK button is not visible before any pick.
        assertNull("OK offered with no one picked", Screens.shown(picker.getWindow().getDecorView(), R.id.ok_btn));
        assertEquals(1, members.getChildCount());
        assertTrue(texts(members.getChildAt(0)).contains("13812345678"));
        members.performItemClick(members.getChildAt(0), 0, members.getAdapter().getItemId(0));
        ShadowLooper.idleMainLooper();
        Screens.shown(picker.getWindow().getDecorView(), R.id.ok_btn).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Robolectric does not deliver a finished activity's result to its caller, so the picker's
        // code and data are passed to the main screen by hand; the chat is only opened after the
        // main screen receives them.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity chat = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(chat instanceof SelfMessageListActivity);
        assertTrue("the chat's title", texts(Screens.find(chat.getWindow().getDecorView(), TopBarView.class))
                .contains("13812345678"));

        MessageEditBar bar = Screens.find(chat.getWindow().getDecorView(), MessageEditBar.class);
        EditText input = Screens.find(bar, EditText.class);
        View send = bar.findViewById(SEND);
        Screens.click(input);
        input.setText("   ");
        // Three spaces count as blank, so the send button must stay GONE.
        assertEquals("a blank text can be sent", View.GONE, send.getVisibility());
        for (String text : new String[]{"Call the printer shop", "and order paper"}) {
            input.setText(text);
            assertEquals(View.VISIBLE, send.getVisibility());
            Screens.click(send);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // The input is cleared after each send, so the next text is set into an empty field.
            assertEquals("the input keeps a sent text", "", input.getText().toString());
        }
        // A copied picture (no text) pasted into the input adds no text.
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                new ClipData("picture", new String[]{"image/png"}, new ClipData.Item(Uri.parse("content://media/external/images/media/1"))));
        // The paste reads the clipboard, whose only item holds a URI and no text.
        input.onTextContextMenuItem(android.R.id.paste);
        assertEquals("a pasted picture adds text", "", input.getText().toString());
        ListView messages = Screens.find(chat.getWindow().getDecorView(), ListView.class);
        // Exactly two rows: one for each send and none for the paste.
        assertEquals(2, messages.getChildCount());
        assertTrue(messages.getChildAt(0) instanceof MessageListOutgoingTextItemView);
        assertTrue(texts(messages.getChildAt(0)).contains("Call the printer shop"));
        assertTrue(texts(messages.getChildAt(1)).contains("and order paper"));

        // Finishing the chat returns to the main screen; the same conversations view found at the
        // start is then read again after the idle.
        chat.finish();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        List<ConversationListBaseItemView> rows = rows(conversations);
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("and order paper"));
    }

    /**
     * Only children the list has built are checked, in their screen order.
     */
    private static List<ConversationListBaseItemView> rows(ListView list) {
        List<ConversationListBaseItemView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ConversationListBaseItemView) {
                rows.add((ConversationListBaseItemView) list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The texts the view shows. */
    private static String texts(View view) {
        // A TextView (including an EditText) returns its text without its own visibility being
        // checked.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // A ViewGroup adds its children only while it is VISIBLE, so hidden branches add nothing;
        // a group holding TextViews "a" and "b" gives "a b " and then "a b" after the trim.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return out.toString().trim();
    }
}
