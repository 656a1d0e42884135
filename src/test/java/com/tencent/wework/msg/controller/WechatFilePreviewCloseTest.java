package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ResourceUtil;

/** A WeChat file of a chat, opened in its download preview as the chat's file row opens it: its stop button stops the download. */
@RunWith(RobolectricTestRunner.class)
public class WechatFilePreviewCloseTest {

    private static final String URL = "https://files.example.invalid/report.pdf";

    @Test
    public void theStopButtonStopsTheDownload() throws InterruptedException {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Intent extras = new Intent();
        extras.putExtra("extra_key_file_url", URL);
        MessageListWechatFileDownloadPreviewActivity.startPreview(main, 1L, 2L, 3L, 4L, 8, "report.pdf", 2048L,
                URL, 1, "", 0, new byte[0], new byte[0], extras);
        // The preview first looks for the file on disk, off the main thread.
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = Screens.nextScreen(main, new StringBuilder());
        }
        assertNotNull("the preview was not opened", intent);
        Activity preview = Screens.open(intent, new StringBuilder());
        View root = preview.getWindow().getDecorView();
        DownloadProgressBar progress = Screens.find(root, DownloadProgressBar.class);
        assertTrue("the download did not start", progress.isShown());

        Screens.click(Screens.shown(progress, R.id.simpleDownloadProgressBar_stop));
        ShadowLooper.idleMainLooper();

        // The bar goes and the status says the download stopped.
        assertFalse(progress.isShown());
        assertNotNull(Screens.withText(root, ResourceUtil.getString(2131827045)));
    }
}
