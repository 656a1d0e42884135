package com.tencent.wework.moments.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.moments.api.IMoments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The moments entrance when the corp has not turned moments on: it opens the apply page in the program's web page. */
@RunWith(RobolectricTestRunner.class)
public class MomentsEntranceTest {

    private static final String APPLY = "https://portal.example/wework_admin/customer/sns/apply";

    @Test
    public void withoutMomentsTheEntranceLoadsTheApplyPage() {
        Intent intent = IMoments.get().obtainEnterMomentsIntentWithCheck(RuntimeEnvironment.getApplication());
        assertEquals(JsWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(APPLY, intent.getStringExtra("extra_web_url"));

        Activity page = Robolectric.buildActivity(JsWebActivity.class, intent).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull("the page has no web view", web);
        assertEquals(APPLY, shadowOf(web).getLastLoadedUrl());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
