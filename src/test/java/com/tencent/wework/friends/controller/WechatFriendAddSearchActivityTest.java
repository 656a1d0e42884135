/*
 * Checks the type-then-delete case on the page that searches a mobile, mail or WeChat id, opened
 * by the add-friend router's openSearchPage. The page is opened as a plain Activity, and its top
 * bar is found among its views. After the edits, with a second of looper time after each, the
 * search key is read from the page's private params field by reflection.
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

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unnamed.AddFriendRouter;

/** The page that searches a mobile, mail or WeChat id to add, signed in, opened from the add menu. */
@RunWith(RobolectricTestRunner.class)
public class WechatFriendAddSearchActivityTest {

    @Test
    public void aLetterTypedAndDeletedAtOnceLeavesTheSearchOfTheBox() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        AddFriendRouter.openSearchPage(main, "", -2, 3, true);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        TopBarView topBar = Screens.find(page.getWindow().getDecorView(), TopBarView.class);

        topBar.getEditText().setText("ab");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        topBar.getEditText().setText("abc");
        topBar.getEditText().setText("ab");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The key lives inside a private Params object, hence the reflection; renaming the field
        // breaks this test at run time rather than at compile time.
        Field params = WechatFriendAddSearchActivity.class.getDeclaredField("params");
        params.setAccessible(true);
        assertEquals("ab", ((WechatFriendAddSearchActivity.Params) params.get(page)).searchKey);
    }
}
