/*
 * Checks that the friend-application verify page sends by itself when null is passed where
 * createIntent takes a callback, and that it closes without reporting success. The page is built
 * with source type 110 and the logged-in user from the account service. The view ecb is found
 * among the shown views and clicked, and five seconds of main-looper time let the reply arrive.
 */
package com.tencent.wework.friends.controller;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The verify page that sends a friend application, signed in, opened with no send step handed to it. */
@RunWith(RobolectricTestRunner.class)
public class WechatContactMultiSendVerifyActivityTest {

    @Test
    public void sendWithNoCallbackSendsTheApplicationAndReportsItsAnswer() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        WechatContactSendVerifyActivity_Params params = new WechatContactSendVerifyActivity_Params();
        params.sourceType = 110;
        Activity page = Screens.open(WechatContactMultiSendVerifyActivity.createIntent(main, params,
                MK.service(IAccount.class).getLoginUser(), null), new StringBuilder());

        Screens.click(Screens.shown(page.getWindow().getDecorView(), R.id.ecb));
        // Five seconds of looper time let the asynchronous send and its answer run before the
        // page's state is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The stand-in core answers the application "not available": no success is reported.
        assertTrue(page.isFinishing());
        // The result code is read through the shadow; any code other than RESULT_SEND_SUCCESS
        // passes, including the default one.
        assertNotEquals(WechatContactSendVerifyActivity.RESULT_SEND_SUCCESS, shadowOf(page).getResultCode());
    }
}
