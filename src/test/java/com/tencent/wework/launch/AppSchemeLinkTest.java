/*
 * Drives scheme links through the link screen and reads where each one leads. The open helper
 * builds and sets up the resolved screen and runs the main looper, and each test then reads the
 * next started intent, the finishing state or the latest toast. Signed out, a link leads to
 * sign-in and is replayed from the main screen afterwards. Signed in, the conversation-list link
 * leads to the main screen, two blocked paths start nothing, and an add-friend code that matches
 * no one shows a toast.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tencent.wework.login.controller.LoginWxAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Links of the program's schemes, as a browser opens them: resolved through the package manager to the link
 * screen, which goes where its code says for the link's host.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSchemeLinkTest {

    /** The link, resolved as the system resolves a link tapped in a browser, started on the screen that takes it. */
    private static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // A filter must declare every category of the intent to match, so adding BROWSABLE limits
        // resolution to screens a browser can start.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes " + link, info);
        assertEquals(AppSchemeLaunchActivity.class.getName(), info.activityInfo.name);
        // The resolved class is set explicitly, so Robolectric builds exactly the screen the
        // manifest chose, with the link kept as the intent's data.
        Activity activity = Robolectric.buildActivity(AppSchemeLaunchActivity.class,
                intent.setClassName(app, info.activityInfo.name)).setup().get();
        // Runs the work the screen posted during setup, so its routing is done before the caller
        // looks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void signedOutALinkGoesToSignInAndOpensAgainAfterIt() {
        // This test uses the wework scheme and the others use wxwork, and open asserts that both
        // resolve to the link screen.
        Activity link = open("wework://conversationlist");
        Intent next = shadowOf(link).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginWxAuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(link.isFinishing());

        // Signed in from there, the main screen opens the link again.
        StringBuilder out = new StringBuilder();
        // The sign-in runs on the login screen that was started, and the same builder collects the
        // steps of both the sign-in and the next screen.
        Activity main = Screens.signIn(Screens.open(next, out), "13812345678", out);
        Intent again = Screens.nextScreen(main, out);
        assertNotNull("the link was not kept for after the sign-in", again);
        assertEquals(AppSchemeLaunchActivity.class.getName(), again.getComponent().getClassName());
        // The replayed intent carries the original link unchanged as its data, so the link screen
        // routes the same host again.
        assertEquals(Uri.parse("wework://conversationlist"), again.getData());
    }

    @Test
    public void theConversationListLinkOpensTheMainScreen() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity link = open("wxwork://conversationlist");
        Intent next = shadowOf(link).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WwMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(link.isFinishing());
    }

    @Test
    public void aLinkToTheBlockedLogEditorOpensNothing() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity link = open("wxwork://navigate?path=com.tencent.wework.enterprise.worklog.controller.LogEditWebActivity");
        // Null means the link screen started nothing, yet it still finishes.
        assertNull(shadowOf(link).getNextStartedActivity());
        assertTrue(link.isFinishing());
    }

    @Test
    public void aPageLinkToAScreenOtherAppsMayNotOpenOpensNothing() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity link = open("wxwork://page?path=com.tencent.wework.setting.controller.AboutRTXActivity");
        // Only the absence of a start is checked here, not whether the screen finishes.
        assertNull(shadowOf(link).getNextStartedActivity());
    }

    @Test
    public void anAddFriendLinkLooksTheCodeUpAndSaysWhenNoOneHasIt() {
        Screens.signIn("13812345678", new StringBuilder());
        open("wxwork://addfriend?code=7Q2K9");
        // Five seconds of looper time let the code lookup and its answer reach the main thread
        // before the toast is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The core's stand-in knows no one by that code, as a server that finds no one answers.
        assertEquals(RuntimeEnvironment.getApplication().getString(2131829080), ShadowToast.getTextOfLatestToast());
    }
}
