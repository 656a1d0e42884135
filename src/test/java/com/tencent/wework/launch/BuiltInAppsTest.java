/*
 * Checks two built-in apps under a shadowed Profile whose corp config lists one default app.
 * CorpWithApps wraps ShadowCoreProfile's nativeGetCorpInfo: it parses the signed-in config,
 * replaces its default apps with a calls app of business id 10007, and serializes the config
 * again. The first test clicks the job summary menu's send-list row twice and requires both clicks
 * to open the same conversation in MessageListJobSummaryActivity. The second test looks the calls
 * app up by id and checks the text and icon on its info page.
 */
package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.nextScreen;
import static com.tencent.wework.launch.Screens.open;
import static com.tencent.wework.launch.Screens.shown;
import static com.tencent.wework.launch.Screens.signIn;
import static com.tencent.wework.launch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.MessageListJobSummaryActivity;
import com.tencent.wework.nativecore.ShadowCoreProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AppItemData;

/**
 * The program's built-in apps, signed in: the job summary app's conversation, made by its menu and opened in its
 * own chat screen; a built-in app's info page, with the name and icon the program keeps for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BuiltInAppsTest.CorpWithApps.class)
public class BuiltInAppsTest {

    // The job summary menu's row that opens the summaries sent.
    private static final int SEND_LIST = 2131302250;

    /** The signed-in corp's config, with the built-in apps the server lists for it. */
    @Implements(Profile.class)
    public static class CorpWithApps extends ShadowCoreProfile {
        @Implementation
        protected static byte[] nativeGetCorpInfo(long handle) {
            byte[] signedIn = ShadowCoreProfile.nativeGetCorpInfo(handle);
            // When the parent has no corp info, the null is passed on instead of being turned into
            // a config.
            if (signedIn == null) {
                return null;
            }
            Corpinfo.CorpConfig config;
            try {
                // Merging into a fresh CorpConfig keeps every field of the signed-in config; only
                // defaultApp is replaced below.
                config = MessageNano.mergeFrom(new Corpinfo.CorpConfig(), signedIn);
            } catch (InvalidProtocolBufferNanoException e) {
                // Bytes the parent hands back that cannot be parsed fail the test at once rather
                // than giving the program a partial config.
                throw new AssertionError(e);
            }
            Corpinfo.DefaultApplication calls = new Corpinfo.DefaultApplication();
            // The second test asks the enterprise API for id 10007, so its lookup finds this
            // entry.
            calls.businessId = 10007;
            calls.appName = "Calls of the server";
            calls.appState = 2;
            // A new one-element array drops any default apps the parent listed, which leaves the
            // calls app as the only one.
            config.defaultApp = new Corpinfo.DefaultApplication[] {calls};
            return MessageNano.toByteArray(config);
        }
    }

    @Test
    public void theJobSummaryMenuOpensItsOneConversationInItsOwnScreen() {
        Activity main = signIn("13812345678", new StringBuilder());
        CommonAppConvMenuActivity.start(main, 10060L);
        Activity menu = open(nextScreen(main, new StringBuilder()), new StringBuilder());

        // One slot per click; the two ids are compared after the loop.
        long[] opened = new long[2];
        for (int i = 0; i < 2; i++) {
            shown(menu.getWindow().getDecorView(), SEND_LIST).performClick();
            // Five seconds of looper time let any conversation creation finish before the started
            // chat intent is read.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Intent chat = nextScreen(menu, new StringBuilder());
            assertNotNull("the row opens no chat", chat);
            assertEquals(MessageListJobSummaryActivity.class.getName(), chat.getComponent().getClassName());
            // A missing extra reads as 0, which the check after the loop rejects.
            opened[i] = chat.getLongExtra("extra_key_conversation_id", 0);
        }
        // A positive id means a conversation came back, and equal ids mean the second click reused
        // the first conversation.
        assertTrue(opened[0] > 0);
        assertEquals("a second conversation was made", opened[0], opened[1]);
        // Opened as any conversation is (the list, a notice), it goes to the same screen.
        assertEquals(MessageListJobSummaryActivity.class.getName(),
                IMsg.get().getStartIntent_MessageListActivity(opened[0]).getComponent().getClassName());
    }

    @Test
    public void aBuiltInAppsInfoPageShowsTheNameAndIconTheProgramKeepsForIt() {
        Activity main = signIn("13812345678", new StringBuilder());
        // As the admin notice's card asks for the calls app.
        AppItemData app = IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(10007L);
        assertNotNull("the corp's calls app is not found", app);
        IEnterprise.get().open_EnterpriseAppInfoActivity(main, app);
        Activity info = open(nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(info instanceof EnterpriseAppInfoActivity);
        String page = text(info.getWindow().getDecorView());
        // The page must show the program's own buy_doutu string as well as the appName set in the
        // shadowed config.
        assertTrue(page, page.contains(RuntimeEnvironment.getApplication().getString(R.string.buy_doutu)));
        assertTrue(page, page.contains("Calls of the server"));
        ImageView icon = (ImageView) info.findViewById(R.id.cj0);
        // getCreatedFromResId names the drawable resource the icon was built from, so the check is
        // on header_icon_buy rather than on pixels.
        assertEquals(R.drawable.header_icon_buy, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
