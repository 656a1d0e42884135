/*
 * Writes a 24 by 12 PNG to a temporary file, gives its path to a PhotoImageView and waits for the
 * load listener to report the result. The load completes off the main thread, so the test
 * alternates short sleeps with runs of the main looper until the listener fires or the attempts
 * run out. It then checks that the load succeeded and that the shown drawable has the bitmap's
 * size.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A photo view shows a picture by its path, loaded off the main thread by the program's loader. */
@RunWith(RobolectricTestRunner.class)
public class PhotoImageViewTest {

    /**
     * JUnit creates this folder before each test and deletes it afterward.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsThePictureAtAPathOnceLoaded() throws IOException, InterruptedException {
        File picture = folder.newFile("picture.png");
        Bitmap bitmap = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PhotoImageView view = new PhotoImageView(RuntimeEnvironment.getApplication());
        // A two-slot array lets the anonymous listener write results back. Slot 0 marks that the
        // load finished and slot 1 holds whether it succeeded.
        final boolean[] loaded = new boolean[2];
        view.setOnUrlLoadListener(new PhotoImageView.OnUrlLoadListener() {
            @Override
            public void onImageReset() {
            }

            @Override
            public void onLoadFinished(boolean success) {
                loaded[0] = true;
                loaded[1] = success;
            }
        });
        view.setImage(picture.getPath(), null);
        // Up to 100 rounds of 20 ms, about two seconds plus looper time. The loop stops early once
        // slot 0 is set.
        for (int i = 0; i < 100 && !loaded[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue("the load never finished", loaded[0]);
        assertTrue(loaded[1]);
        Drawable shown = view.getDrawable();
        // The intrinsic size must match the bitmap's 24 by 12, so a view showing some other
        // drawable fails here.
        assertEquals(24, shown.getIntrinsicWidth());
        assertEquals(12, shown.getIntrinsicHeight());
    }
}
