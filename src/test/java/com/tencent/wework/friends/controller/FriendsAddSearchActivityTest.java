/*
 * Checks that the add-friend search page ends on the box's text when a letter is typed and deleted
 * within one settle period. The router starts the search from the signed-in main screen, and the
 * test opens the started intent. It types into the top bar's box and advances the main looper so
 * that delayed search work can run.
 */
package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AddFriendRouter;

/** The add-friend search page, signed in, opened from the add menu's search bar. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAddSearchActivityTest {

    @Test
    public void aLetterTypedAndDeletedAtOnceLeavesTheSearchOfTheBox() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        AddFriendRouter.startSearch(main, "", -2, 3, true);
        FriendsAddSearchActivity page = (FriendsAddSearchActivity) Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());

        page.mTopBarView.getEditText().setText("ab");
        // One second of looper time lets the search for "ab" settle before the quick edit.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.mTopBarView.getEditText().setText("abc");
        // "abc" and then "ab" are set with no looper time between them, so the key must end on the
        // box's final text rather than on the skipped "abc".
        page.mTopBarView.getEditText().setText("ab");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("ab", page.mSearchKey);
    }
}
