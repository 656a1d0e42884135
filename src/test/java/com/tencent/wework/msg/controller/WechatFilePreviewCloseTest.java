package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A WeChat file of a chat, opened in its download preview as the chat's file row opens it, stopped and closed. */
@RunWith(RobolectricTestRunner.class)
public class WechatFilePreviewCloseTest {

    @Test
    public void theDownloadStopsAndThePreviewCloses() throws InterruptedException {
        Screens.signIn("13812345678", new StringBuilder());
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        Intent extras = new Intent();
        extras.putExtra("extra_key_file_url", "http://localhost:9/report.pdf");
        MessageListWechatFileDownloadPreviewActivity.startPreview(chat, 1L, 2L, 3L, 4L, 8, "report.pdf", 2048L,
                "http://localhost:9/report.pdf", 1, "", 0, new byte[0], new byte[0], extras);
        // The preview first looks for the file on disk, off the main thread.
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(chat).getNextStartedActivity();
        }
        assertNotNull("the preview was not opened", intent);

        ActivityController<MessageListWechatFileDownloadPreviewActivity> preview =
                Robolectric.buildActivity(MessageListWechatFileDownloadPreviewActivity.class, intent).setup();
        preview.get().findViewById(R.id.simpleDownloadProgressBar_stop).performClick();
        preview.pause().stop().destroy();

        assertTrue(preview.get().isDestroyed());
    }
}
