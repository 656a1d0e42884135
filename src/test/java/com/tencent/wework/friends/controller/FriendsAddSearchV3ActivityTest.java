/*
 * Checks the same type-then-delete case on the third-party add-friend search page, opened from its
 * own static intent builder rather than through a router. The top bar is found by type in the
 * decor view. The page's mSearchKey is read after the main looper has run one second past each
 * edit.
 */
package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The search page of the third-party add-friend list, signed in, opened as that list opens it. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAddSearchV3ActivityTest {

    @Test
    public void aLetterTypedAndDeletedAtOnceLeavesTheSearchOfTheBox() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        FriendsAddSearchV3Activity page = (FriendsAddSearchV3Activity) Screens.open(
                FriendsAddSearchV3Activity.obtainIntent3(main, "", 14, 0, true), new StringBuilder());
        TopBarView topBar = Screens.find(page.getWindow().getDecorView(), TopBarView.class);

        topBar.getEditText().setText("ab");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        topBar.getEditText().setText("abc");
        topBar.getEditText().setText("ab");
        // A key taken from an unsettled "abc" would fail here; the expected value is the box's
        // final text, "ab".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("ab", page.mSearchKey);
    }
}
