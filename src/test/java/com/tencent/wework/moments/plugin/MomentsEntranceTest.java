package com.tencent.wework.moments.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.moments.api.IMoments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The moments entrance, signed in, when the corp has not turned moments on: it opens the apply page in the program's web page. */
@RunWith(RobolectricTestRunner.class)
public class MomentsEntranceTest {

    private static final String APPLY = "https://portal.example/wework_admin/customer/sns/apply";

    @Test
    public void withoutMomentsTheEntranceLoadsTheApplyPage() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // As the conversation list's moments entry builds it.
        Intent intent = IMoments.get().obtainEnterMomentsIntentWithCheck(main);
        assertEquals(JsWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(APPLY, intent.getStringExtra("extra_web_url"));

        Activity page = Screens.open(intent, new StringBuilder());
        WebView web = Screens.find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull("the page has no web view", web);
        assertEquals(APPLY, shadowOf(web).getLastLoadedUrl());
    }
}
