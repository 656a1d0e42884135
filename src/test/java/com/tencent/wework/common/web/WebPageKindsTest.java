package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.tencent.wework.common.controller.CommonSysWebViewActivity;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.api.ConversationID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The kinds of web page the program opens through its web service: each opens with its own additions and loads its address. */
@RunWith(RobolectricTestRunner.class)
public class WebPageKindsTest {

    private Activity from;

    @Before
    public void signIn() {
        Screens.signIn("13812345678", new StringBuilder());
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The complaint page about a group chat, as the contact manager opens it: it opens with its bridge and loads the address. */
    @Test
    public void complaintPageLoads() {
        Intent intent = IWeb.get().newCommonIntent_WechatContactComplaintWebActivity(from, "", "https://complain.example/form");
        ConversationID room = new ConversationID(0);
        room.setConversationType(1);
        room.setConversationRemoteId(77);
        IWeb.get().putParams_WechatContactComplaintWebActivity(intent, room, null);

        Activity page = Screens.open(intent, new StringBuilder());

        assertFalse(page.isFinishing());
        assertEquals("https://complain.example/form", loaded(page));
    }

    /** The range picker page, as the attendance rules open it: it loads the picker with the title asked for. */
    @Test
    public void visualRangePageLoads() {
        Activity page = Screens.open(IWeb.get().createIntentForH5Selector(from, "Sales"), new StringBuilder());

        assertFalse(page.isFinishing());
        assertTrue(loaded(page), loaded(page).endsWith("title=Sales"));
    }

    /** The class notice's send page: its top bar has the send button, and it loads the template. */
    @Test
    public void homeSchoolSendPageShowsItsSendButton() {
        Activity page = Screens.open(IWeb.get().createHomeSchoolSendMsgJsWebActivity(from, "Notice", "https://school.example/t"),
                new StringBuilder());

        TopBarView topBar = Screens.find(page.getWindow().getDecorView(), TopBarView.class);
        assertEquals(page.getString(2131823825), topBar.getButton(8).getText().toString());
        assertEquals("https://school.example/t", loaded(page));
    }

    /** The hidden pay page: without the pay page's address it fails at once, reports 0 and closes; with one it stays and loads it. */
    @Test
    public void payPageWithoutAddressReportsFailureAndCloses() {
        final List<Object> reports = new ArrayList<>();
        PendingMethod callback = new PendingMethod() {
            @Override
            public void call(Object... args) {
                reports.add(args[0]);
            }
        };
        JsWebLauncher.startPayWebActivity(from, "", "order-1", "", callback);
        Activity failed = Screens.open(shadowOf(from).getNextStartedActivity(), new StringBuilder());
        ShadowLooper.idleMainLooper();

        assertTrue(failed.isFinishing());
        assertEquals(0, reports.get(0));

        JsWebLauncher.startPayWebActivity(from, "", "order-2", "https://pay.example/order-2", callback);
        Activity paying = Screens.open(shadowOf(from).getNextStartedActivity(), new StringBuilder());

        assertFalse(paying.isFinishing());
        assertEquals("https://pay.example/order-2", loaded(paying));
        paying.finish();
    }

    /** The mail sign-in page: a certificate error on the sign-in host is cancelled, not gone past. */
    @Test
    public void mailSignInCancelsACertificateError() {
        CommonWebViewActivity.startWebActivity("", "https://accounts.google.com/signin", 0L, 0L, 0, 0L, -1, 2, null);
        WebView web = web(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        final List<String> answers = new ArrayList<>();
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            public void proceed() { answers.add("proceed"); }
            public void cancel() { answers.add("cancel"); }
        }, new SslError(SslError.SSL_EXPIRED, new SslCertificate("accounts.google.com", "CA", "", ""), "https://accounts.google.com/signin"));
        assertEquals("[cancel]", answers.toString());
    }

    /** The mail sign-in page: a site's own password prompt is declined, not answered with the proxy's login. */
    @Test
    public void mailSignInDeclinesASitesPasswordPrompt() {
        CommonWebViewActivity.startWebActivity("", "https://accounts.google.com/signin", 0L, 0L, 0, 0L, -1, 2, null);
        assertEquals("[cancel]", answersTo(web(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())));
    }

    /** The same in the system web page's mail sign-in. */
    @Test
    public void sysMailSignInDeclinesASitesPasswordPrompt() {
        Intent intent = new Intent(from, CommonSysWebViewActivity.class).putExtra(CommonSysWebViewActivity.WEB_EXTRA_TAG, "https://accounts.google.com/signin")
                .putExtra(CommonSysWebViewActivity.WEB_EXTRA_AUTH_TYPE, 2);
        assertEquals("[cancel]", answersTo(web(intent)));
    }

    /** The system web page, once a page finishes, runs its scripts that gather the page's icon and description. */
    @Test
    public void sysPageRunsItsScriptsWhenAPageFinishes() {
        WebView web = web(new Intent(from, CommonSysWebViewActivity.class).putExtra(CommonSysWebViewActivity.WEB_EXTRA_TAG, "https://news.example/a"));
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://news.example/a");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:var getDescription"));
    }

    private static WebView web(Intent intent) {
        return Screens.find(Screens.open(intent, new StringBuilder()).getWindow().getDecorView(), WebView.class);
    }

    private static String answersTo(WebView web) {
        final List<String> answers = new ArrayList<>();
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, new HttpAuthHandler() {
            public void proceed(String user, String password) { answers.add("proceed"); }
            public void cancel() { answers.add("cancel"); }
        }, "intranet.example", "Staff");
        return answers.toString();
    }

    private static String loaded(Activity page) {
        WebView web = Screens.find(page.getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }
}
