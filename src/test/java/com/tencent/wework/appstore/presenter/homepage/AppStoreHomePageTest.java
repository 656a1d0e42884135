/*
 * Opens the app store's home page after sign-in and finds its list and top bar by type in the
 * window's view tree. Because no store answer comes, the list must reach SHOW_EMPTY, both on the
 * home page and after a search. Pressing back while searching must leave search mode and keep the
 * page open. Posted work is run by idling the main looper for fixed times.
 */
package com.tencent.wework.appstore.presenter.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.KeyEvent;

import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.recyclerview.RecyclerViewLayout;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app store's home page and its search, signed in: a store that answers nothing leaves the empty view, not a spinner. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreHomePageTest {

    private static RecyclerViewLayout list(Activity page) {
        // Uses the first RecyclerViewLayout that Screens.find returns from the decor view.
        return Screens.find(page.getWindow().getDecorView(), RecyclerViewLayout.class);
    }

    @Test
    public void theHomePageWithNoAnswerStaysOnItsEmptyView() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity home = Screens.open(IAppStore.get().obtainIntent_AppStoreHomePageActivity(), new StringBuilder());

        assertEquals(RecyclerViewLayout.State.SHOW_EMPTY, list(home).getState());
    }

    @Test
    public void aSearchWithNoAnswerStaysOnItsEmptyView() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity home = Screens.open(IAppStore.get().obtainIntent_AppStoreHomePageActivity(), new StringBuilder());
        TopBarView topBar = Screens.find(home.getWindow().getDecorView(), TopBarView.class);
        // Top bar button 16 opens the search, which the back test then closes.
        Screens.click(topBar.getButton(16));
        // Idling for a second lets the work posted by the click run before typing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        topBar.getEditText().setText("crm");
        // The five-second idle gives any delayed search work time to run before the state is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(RecyclerViewLayout.State.SHOW_EMPTY, list(home).getState());
    }

    @Test
    public void backInTheSearchClosesTheSearchAndStaysOnTheStore() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity home = Screens.open(IAppStore.get().obtainIntent_AppStoreHomePageActivity(), new StringBuilder());
        TopBarView topBar = Screens.find(home.getWindow().getDecorView(), TopBarView.class);
        Screens.click(topBar.getButton(16));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The back key goes straight to the activity's onKeyDown rather than through a dispatched
        // event.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(home.isFinishing());
        assertFalse(topBar.isSearchMode());
    }
}
