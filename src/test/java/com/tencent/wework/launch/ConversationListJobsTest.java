/*
 * Covers the conversation list's long-press menu and the top-bar search; each test starts from
 * signedInWithAChat, which leaves the main screen showing one chat holding SENT. longPress opens a
 * row's menu and returns its entries as strings, and pick must follow it, since it taps the entry
 * in whichever dialog was shown last. rows keeps only the conversation views among the list's
 * children, so the row indexes passed around count conversations, not adapter positions. The
 * search tests type a key through search and read the result list, and the network test swaps the
 * active network and advances the clock before searching.
 */
package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.find;
import static com.tencent.wework.launch.Screens.nextScreen;
import static com.tencent.wework.launch.Screens.open;
import static com.tencent.wework.launch.Screens.shown;
import static com.tencent.wework.launch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.controller.GlobalSearchActivity;
import com.tencent.wework.msg.controller.SelfMessageListActivity;
import com.tencent.wework.msg.views.ConversationListBaseItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ResourceUtil;

/**
 * Signed in, with a chat made from + → new chat and a text sent in it: the conversation list's long-press menu (pin
 * and unpin, mark and unmark, remove) and the top bar's search (a sent text, the member's name, a word that matches
 * nothing; half an hour without network, then the network back).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobsTest {

    // The list's + and search buttons; the edit bar's send button; the job summary menu's row that makes its chat.
    private static final int SEARCH = 2131304638;
    /**
     * Tapping it in the job summary menu makes that app's conversation, which gives the pin test a
     * second row.
     */
    private static final int SEND_LIST = 2131302250;
    // The long-press menu's entries; the search's "no result".
    private static final int PIN = 2131824473;
    private static final int UNPIN = 2131824476;
    private static final int MARK = 2131824479;
    private static final int UNMARK = 2131824480;
    private static final int REMOVE = 2131824472;
    private static final int NO_RESULT = 2131824056;

    /**
     * The searches type a lowercase "table" and expect this text back, so they count on a match
     * that ignores case.
     */
    private static final String SENT = "Table for four";

    @Test
    public void pinMovesTheChatToTheTopAndUnpinUndoesIt() {
        Activity main = signedInWithAChat();
        // A second conversation, below the chat: the job summary app's, made by its menu.
        CommonAppConvMenuActivity.start(main, 10060L);
        Activity menu = open(nextScreen(main, new StringBuilder()), new StringBuilder());
        shown(menu.getWindow().getDecorView(), SEND_LIST).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The menu is finished by hand so that the main screen and its list are current again.
        menu.finish();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ListView list = find(main.getWindow().getDecorView(), ScrollListView.class);
        assertEquals(2, rows(list).size());
        // The second row's item id is kept so the row can be followed as it moves; with two rows,
        // pinning it should swap their order.
        long app = list.getItemIdAtPosition(list.getPositionForView(rows(list).get(1)));

        pick(longPress(list, 1), PIN);
        // Once pinned, the same id sits at the top.
        assertEquals(app, list.getItemIdAtPosition(list.getPositionForView(rows(list).get(0))));
        assertTrue("the row is not shown pinned", rows(list).get(0).isStickied());
        assertFalse(rows(list).get(1).isStickied());
        List<String> entries = longPress(list, 0);
        // A pinned row's menu offers unpin instead of pin; the same entries list is reused by
        // pick, so the dialog it taps is this one.
        assertFalse(entries.contains(ResourceUtil.getString(PIN)));

        pick(entries, UNPIN);
        // After unpinning, the app's row falls back below the chat.
        assertEquals(app, list.getItemIdAtPosition(list.getPositionForView(rows(list).get(1))));
        assertFalse(rows(list).get(1).isStickied());
        assertTrue(longPress(list, 1).contains(ResourceUtil.getString(PIN)));
    }

    @Test
    public void markMarksTheChatAndUnmarkTakesTheMarkOff() {
        ListView list = find(signedInWithAChat().getWindow().getDecorView(), ScrollListView.class);
        pick(longPress(list, 0), MARK);
        List<String> entries = longPress(list, 0);
        // Once the chat is marked, its menu swaps mark for unmark.
        assertFalse(entries.contains(ResourceUtil.getString(MARK)));
        pick(entries, UNMARK);
        assertTrue(longPress(list, 0).contains(ResourceUtil.getString(MARK)));
    }

    @Test
    public void removeTakesTheChatOutOfTheList() {
        ListView list = find(signedInWithAChat().getWindow().getDecorView(), ScrollListView.class);
        pick(longPress(list, 0), REMOVE);
        // With the only chat removed no conversation row is left, even if other children remain in
        // the list.
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void searchForASentTextShowsItsChatWithTheMessageAndOpensTheChat() {
        Activity search = search(signedInWithAChat(), "table");
        ListView results = find(search.getWindow().getDecorView(), SuperListView.class);
        String shown = text(results);
        // Expected strings are matched wrapped in double quotes, as every check here does on
        // text()'s output.
        assertTrue(shown, shown.contains("\"13812345678\"") && shown.contains("\"" + SENT + "\""));
        // Position 1 serves both as the child index and as the adapter position, which holds only
        // while the list is unscrolled and its first child is position 0.
        int row = 1;
        results.performItemClick(results.getChildAt(row), row, results.getItemIdAtPosition(row));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity chat = open(nextScreen(search, new StringBuilder()), new StringBuilder());
        assertTrue(chat instanceof SelfMessageListActivity);
        assertTrue(text(chat.getWindow().getDecorView()).contains("\"" + SENT + "\""));
    }

    @Test
    public void searchForTheMembersNameShowsTheMember() {
        Activity search = search(signedInWithAChat(), "13812345678");
        ListView results = find(search.getWindow().getDecorView(), SuperListView.class);
        // The member is looked for in child 1, the same row the sent-text test taps.
        assertTrue(text(results.getChildAt(1)).contains("\"13812345678\""));
        assertFalse("the member's row shows a message", text(results).contains(SENT));
    }

    @Test
    public void aWordThatMatchesNothingShowsNoRow() {
        Activity search = search(signedInWithAChat(), "purple cow");
        ListView results = find(search.getWindow().getDecorView(), SuperListView.class);
        // An empty adapter together with the no-result string shows that the key was searched and
        // matched nothing.
        assertEquals(0, results.getAdapter().getCount());
        assertTrue(text(search.getWindow().getDecorView()).contains(ResourceUtil.getString(NO_RESULT)));
    }

    @Test
    public void halfAnHourWithoutNetworkHidesTheResultsUntilTheNetworkComesBack() {
        Activity main = signedInWithAChat();
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline stretch.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        networkChangesTo(main, null);
        // 31 minutes puts the clock just past half an hour without network.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertEquals(View.GONE, find(search(main, "table").getWindow().getDecorView(), SuperListView.class).getVisibility());

        networkChangesTo(main, network);
        // A fresh search screen is opened, so the visibility checked belongs to a search made
        // after the network came back.
        ListView results = find(search(main, "table").getWindow().getDecorView(), SuperListView.class);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(text(results).contains("\"" + SENT + "\""));
    }

    /** The phone's network becomes the one given (none: null), and the system tells the program of the change. */
    private static void networkChangesTo(Activity main, NetworkInfo network) {
        // Null makes the shadow report no active network.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        // The broadcast is sent by hand because changing the shadow alone notifies no receiver;
        // idling then runs the receivers.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** Signs in, opens + → new chat, picks the one member, sends a text and goes back to the list. */
    private static Activity signedInWithAChat() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity chat = Screens.newChat(main, SENT);
        // Finishing the chat returns to main, and the idle lets the list take in the new
        // conversation.
        chat.finish();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }

    /** The top bar's search with the key typed. */
    private static Activity search(Activity main, String key) {
        Activity search = Screens.tap(main, SEARCH);
        assertTrue(search instanceof GlobalSearchActivity);
        find(search.getWindow().getDecorView(), EditText.class).setText(key);
        // Two seconds of main-looper time let work posted after the text change run before the
        // results are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return search;
    }

    /** The conversation rows the list shows, top first. */
    private static List<ConversationListBaseItemView> rows(ListView list) {
        List<ConversationListBaseItemView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children of other types are skipped, so index 0 is always the top conversation row.
            if (list.getChildAt(i) instanceof ConversationListBaseItemView) {
                rows.add((ConversationListBaseItemView) list.getChildAt(i));
            }
        }
        return rows;
    }

    /** Long-presses the conversation row and answers the entries of the menu it shows. */
    private static List<String> longPress(ListView list, int row) {
        int position = list.getPositionForView(rows(list).get(row));
        // The listener must report the long-press as handled before any menu is looked for.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, rows(list).get(row), position,
                list.getItemIdAtPosition(position)));
        ShadowLooper.idleMainLooper();
        ListAdapter menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).getAdapter();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.getCount(); i++) {
            // Entries are taken by toString, so they equal the resource strings that pick looks up
            // only if the items render as their titles.
            entries.add(String.valueOf(menu.getItem(i)));
        }
        return entries;
    }

    /** Taps the entry of the menu shown last. */
    private static void pick(List<String> entries, int entry) {
        int which = entries.indexOf(ResourceUtil.getString(entry));
        // A missing entry fails with the offered entries in the message rather than with an index
        // error.
        assertTrue(entries + " offers no " + ResourceUtil.getString(entry), which >= 0);
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The entry's index doubles as its id in the click.
        menu.performItemClick(menu.getAdapter().getView(which, null, menu), which, which);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }
}
