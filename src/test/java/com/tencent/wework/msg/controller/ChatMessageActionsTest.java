/*
 * Drives a chat with oneself under Robolectric, with each test starting from newChat, which signs
 * in and sends two texts. Most tests reach the message menu through longPress, which answers the
 * latest dialog, and menuItem, which taps an entry by its string. Screens opened by a tap are read
 * back with Screens.nextScreen and then opened with Screens.open. Views are checked through the
 * texts and shown helpers. The main field is set by newChat and used later to return to the
 * conversation list or the me tab, so newChat must come first in every test that uses it.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.CollectionFileListActivity;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.drawer.controller.DrawerBottom;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.views.ConversationListBaseItemView;
import com.tencent.wework.msg.views.ConversationMemberInfoView;
import com.tencent.wework.msg.views.MessageEditBar;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.msg.views.MessageListToolPanelView;
import com.tencent.wework.msg.views.ToolPanelItemViewAddView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectionEntity;

/**
 * A new user's chat (signed in, + → new chat → themselves → OK, two texts sent): a sent text's long-press menu
 * forwards it through the conversation picker, starts picking messages, deletes it once confirmed (for good, also
 * when the chat is opened again) and keeps it when cancelled; the top bar's settings button opens the conversation's
 * settings with its member; the edit bar's + shows the tools panel, whose entries open their screens (the favourites
 * list with the texts favourited from the menu), and whose add tile opens its editor listing the entries; the me tab's
 * favourites row lists a favourited text until it is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageActionsTest {

    // The conversation list's + button (the top bar's button 8, the chat's settings button), the edit bar's send, the
    // top bar's back button, the edit bar's +.
    private static final int PLUS = 2131304633;
    /**
     * Used inside the top bar to leave message picking.
     */
    private static final int BACK = 2131304622;
    /**
     * Looked up inside the MessageEditBar, where it toggles the tools panel open and closed.
     */
    private static final int ADD_MORE = 2131301455;
    // The long-press menu's forward, more and delete; the settings screen's member view.
    private static final int FORWARD = 2131827242;
    private static final int MORE = 2131830395;
    private static final int DELETE = 2131825339;
    /**
     * The long-press menu item that favourites the pressed text.
     */
    private static final int FAVORITE = 2131829754;
    /**
     * The member view is looked up by id on the settings screen.
     */
    private static final int MEMBERS = 2131301409;

    /**
     * The two texts newChat sends, in this order. Several assertions compare the chat against
     * exactly this list.
     */
    private static final String FIRST = "Lunch at noon?";
    private static final String SECOND = "Table for four";

    /**
     * Set only by newChat. It stays null if a test reads it first.
     */
    private Activity main;

    @Test
    public void forwardPutsTheTextInThePickedConversation() {
        Activity chat = newChat();
        menuItem(longPress(chat, FIRST), FORWARD);
        Intent pick = Screens.nextScreen(chat, new StringBuilder());
        Activity picker = Screens.open(pick, new StringBuilder());
        assertTrue(picker instanceof com.tencent.wework.contact.controller.CommonSelectActivity);
        ListView targets = Screens.find(picker.getWindow().getDecorView(), SuperListView.class);
        // The picker must offer exactly one target, and its row must show the signed-in number.
        assertEquals(1, targets.getChildCount());
        assertTrue(texts(targets.getChildAt(0)).contains("13812345678"));
        targets.performItemClick(targets.getChildAt(0), 0, targets.getAdapter().getItemId(0));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered back to the chat by hand, against the
        // same request intent, so the chat handles the forward.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Forwarding into this same chat appends FIRST after the two sent texts.
        assertEquals(List.of(FIRST, SECOND, FIRST), messages(chat));
    }

    @Test
    public void moreStartsPickingFromThePressedText() {
        Activity chat = newChat();
        // Before picking starts, the first row shows no check box.
        assertFalse(shown(messageList(chat).getChildAt(0), CheckBox.class));
        menuItem(longPress(chat, SECOND), MORE);
        ListView list = messageList(chat);
        assertTrue("every row offers its check box", shown(list.getChildAt(0), CheckBox.class) && shown(list.getChildAt(1), CheckBox.class));
        assertFalse(Screens.find(list.getChildAt(0), CheckBox.class).isChecked());
        assertTrue("the pressed text is picked", Screens.find(list.getChildAt(1), CheckBox.class).isChecked());

        // Back leaves the picking, and the chat stays open.
        Screens.shown(chat.findViewById(R.id.top_bar_base), BACK).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After back, the second row's check box is no longer shown.
        assertFalse(shown(messageList(chat).getChildAt(1), CheckBox.class));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void deleteConfirmedRemovesTheTextForGoodAndCancelledKeepsIt() {
        Activity chat = newChat();
        menuItem(longPress(chat, SECOND), DELETE);
        // Cancelling first shows that the negative button leaves both texts in place.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of(FIRST, SECOND), messages(chat));

        menuItem(longPress(chat, FIRST), DELETE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(SECOND), messages(chat));

        // Finishing the chat and idling returns to main, whose conversation list is then searched
        // for the first ConversationListBaseItemView row, skipping rows of other kinds.
        chat.finish();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ListView conversations = Screens.find(main.getWindow().getDecorView(), ScrollListView.class);
        int position = 0;
        while (!(conversations.getChildAt(position) instanceof ConversationListBaseItemView)) {
            position++;
        }
        conversations.performItemClick(conversations.getChildAt(position), position, conversations.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // A fresh activity for the same conversation must still show only SECOND, so the deletion
        // outlived the first chat screen.
        Activity reopened = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertEquals(List.of(SECOND), messages(reopened));
    }

    @Test
    public void settingsButtonOpensTheConversationSettingsWithItsMember() {
        Activity chat = newChat();
        // In the chat, this top bar id is the settings button, not a + menu.
        Screens.shown(chat.findViewById(R.id.top_bar_base), PLUS).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity settings = Screens.open(Screens.nextScreen(chat, new StringBuilder()), new StringBuilder());
        assertTrue(settings instanceof SelfConversationSettingActivity);
        ConversationMemberInfoView members = (ConversationMemberInfoView) settings.findViewById(MEMBERS);
        // The member text starts with "1", which is the first digit of the signed-in number.
        assertTrue(texts(members).startsWith("1"));
        assertNotNull("the member's picture", Screens.find(members, PhotoImageView.class));
    }

    @Test
    public void editBarsPlusShowsTheToolsPanelWhoseFavoritesEntryOpensTheFavoritedTexts() {
        Activity chat = newChat();
        // Both texts are favourited before the panel opens, so the favourites list has two entries
        // to show.
        menuItem(longPress(chat, FIRST), FAVORITE);
        menuItem(longPress(chat, SECOND), FAVORITE);
        View plus = Screens.find(chat.getWindow().getDecorView(), MessageEditBar.class).findViewById(ADD_MORE);
        Screens.click(plus);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        MessageListToolPanelView panel = Screens.find(chat.getWindow().getDecorView(), MessageListToolPanelView.class);
        assertTrue(panel.isShown());
        RecyclerView entries = Screens.find(panel, RecyclerView.class);
        String shown = texts(entries);
        // The panel must show each of these four titles somewhere in its entries' joined text.
        for (int title : new int[]{R.string.tool_panel_to_do, R.string.tool_panel_calendar, R.string.tool_panel_create_todo,
                R.string.tool_panel_favorite}) {
            assertTrue(shown, shown.contains(RuntimeEnvironment.getApplication().getString(title)));
        }
        assertEquals("the list keeps its texts above", List.of(FIRST, SECOND), messages(chat));

        // Keeps the last entry whose whole text equals the favourite title.
        View favorites = null;
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (texts(entries.getChildAt(i)).equals(RuntimeEnvironment.getApplication().getString(R.string.tool_panel_favorite))) {
                favorites = entries.getChildAt(i);
            }
        }
        favorites.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The favourites entry opens DrawerBottom first, which then starts the favourites list.
        // Each step is opened from the intent the previous screen started.
        Activity trampoline = Screens.open(Screens.nextScreen(chat, new StringBuilder()), new StringBuilder());
        assertTrue(trampoline instanceof DrawerBottom);
        Activity opened = Screens.open(Screens.nextScreen(trampoline, new StringBuilder()), new StringBuilder());
        assertTrue(opened instanceof CollectionFileListActivity);
        // texts joins the list's rows with single spaces, so two rows read as SECOND, a space,
        // then FIRST, with the newest first.
        assertEquals("the newest first", SECOND + " " + FIRST, texts(Screens.find(opened.getWindow().getDecorView(), ListView.class)));

        // The same + view, tapped again, must hide the panel it opened.
        Screens.click(plus);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse("the + again closes the panel", panel.isShown());
    }

    @Test
    public void meTabsFavoritesRowShowsAFavoritedTextUntilItIsCancelled() {
        Activity chat = newChat();
        menuItem(longPress(chat, FIRST), FAVORITE);
        ListView list = meTabsFavorites();
        assertEquals(FIRST, texts(list));

        // A tap previews it (a text opens no screen) and selects it, as the viewers read it to cancel it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The list's own activity must have started nothing after the tap.
        assertNull(Screens.nextScreen((Activity) list.getContext(), new StringBuilder()));
        CollectionEntity selected = ICollectionFile.get().getSelectedMessageEntity();
        assertEquals(FIRST, selected.getSummary().toString());
        // The cancel goes through the service by the entity's local id, which is narrowed to int,
        // rather than through the list's UI.
        ICollectionFile.get().cancelFavoriteByLocalId((int) selected.getLocalId());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Opening the favourites again must show no text at all. texts answers "" for a list with
        // no visible text.
        assertEquals("", texts(meTabsFavorites()));
    }

    @Test
    public void toolsPanelsAddTileOpensItsEditorListingTheEntries() {
        Activity chat = newChat();
        Screens.click(Screens.find(chat.getWindow().getDecorView(), MessageEditBar.class).findViewById(ADD_MORE));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        RecyclerView entries = Screens.find(Screens.find(chat.getWindow().getDecorView(), MessageListToolPanelView.class),
                RecyclerView.class);
        // The add tile sits at the last position. Scrolling there first lets RecyclerView bind it,
        // so find can reach it among the laid-out children.
        entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Screens.find(entries, ToolPanelItemViewAddView.class).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity editor = Screens.open(Screens.nextScreen(chat, new StringBuilder()), new StringBuilder());
        assertTrue(editor instanceof MessageListToolPanelEditActivity);
        String listed = texts(Screens.find(editor.getWindow().getDecorView(), RecyclerView.class));
        for (int title : new int[]{R.string.tool_panel_to_do, R.string.tool_panel_create_doc, R.string.tool_panel_favorite}) {
            assertTrue(listed, listed.contains(RuntimeEnvironment.getApplication().getString(title)));
        }
    }

    /** Signs in, opens a new chat with oneself from the conversation list's + menu and sends the two texts. */
    private Activity newChat() {
        // Sets main here, since other helpers later look back at this screen.
        main = Screens.signIn("13812345678", new StringBuilder());
        // Screens.newChat is handed the two texts to send. The assertion checks that both show, in
        // order.
        Activity chat = Screens.newChat(main, FIRST, SECOND);
        assertEquals(List.of(FIRST, SECOND), messages(chat));
        return chat;
    }

    /** The favourites list that the main screen's me tab's favourites row opens. */
    private ListView meTabsFavorites() {
        // Child 3 of the tab bar is the fourth tab, the me tab.
        Screens.click(Screens.find(main.getWindow().getDecorView(), SwitchTab.class).getChildAt(3));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Screens.shown(main.getWindow().getDecorView(), R.id.tm_privilege_privilege_collect).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity favorites = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(favorites instanceof CollectionFileListActivity);
        return Screens.find(favorites.getWindow().getDecorView(), ListView.class);
    }

    /** Long-presses the bubble showing the text and answers the menu that comes up. */
    private static Dialog longPress(Activity chat, String text) {
        // Only laid-out rows are searched, since getChildCount counts children, not adapter items.
        // A bubble off screen is not found.
        ListView list = messageList(chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            MessageItemTextView bubble = Screens.find(list.getChildAt(i), MessageItemTextView.class);
            if (text.contentEquals(bubble.getText())) {
                // performLongClick answers true only if a long-click listener handled the press,
                // so an unhandled press fails here.
                assertTrue(bubble.performLongClick());
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                // The menu is taken to be the most recent dialog shown.
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no bubble shows " + text);
    }

    /** Taps the menu's item with that text. */
    private static void menuItem(Dialog menu, int text) {
        ListView items = Screens.find(menu.getWindow().getDecorView(), ListView.class);
        String wanted = RuntimeEnvironment.getApplication().getString(text);
        // Items are matched by their String.valueOf form against the resource's text. The row is
        // built with getView, so an item need not be laid out to be tapped.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (wanted.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
                return;
            }
        }
        // Reached only when no adapter item's text equals the wanted string.
        throw new AssertionError("the menu offers no " + wanted);
    }

    /** Taps the confirm dialog's button. */
    private static void answer(int button) {
        // Assumes the confirm dialog is the most recently shown dialog and that it is still open.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(button).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /**
     * Takes the ListView that Screens.find reaches in the chat's window as the message list.
     */
    private static ListView messageList(Activity chat) {
        return Screens.find(chat.getWindow().getDecorView(), ListView.class);
    }

    /** The texts of the chat's bubbles, in order. */
    private static List<String> messages(Activity chat) {
        ListView list = messageList(chat);
        List<String> texts = new ArrayList<>();
        // Reads one bubble per laid-out row, so rows scrolled out of view are left out of the
        // list.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(Screens.find(list.getChildAt(i), MessageItemTextView.class).getText().toString());
        }
        return texts;
    }

    /**
     * Walks from the found view up to, but not including, the starting view. A hidden ancestor
     * inside it hides the result, but the starting view's own visibility is not checked. With no
     * view of that type, the loop does not run and the answer is false.
     */
    private static boolean shown(View view, Class<? extends View> type) {
        View found = Screens.find(view, type);
        for (View v = found; v != null && v != view; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return found != null;
    }

    /** The texts the view shows. */
    private static String texts(View view) {
        // A TextView gives its text even when hidden. A ViewGroup is read only when visible, and
        // any other view gives "".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            // Each child's text is followed by a space and only the ends are trimmed. For example,
            // children "A", "" and "B" give "A  B", with two spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return out.toString().trim();
    }
}
