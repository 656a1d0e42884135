/*
 * Exercises the card scanner's album under Robolectric from picture to preview. A small file is
 * written and served through a media provider registered under the media store authority. The user
 * signs in, and the album intent that the scanner's album page started gets a size-report callback
 * before it is opened. The last cell of the album grid is tapped, and the preview that follows
 * must be the name-card preview still holding scan source 2. The file, the provider and the
 * released media-select manager are all set up before the album opens, so the grid can list that
 * one picture.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.notification.emergency.EmergencyNotificationCreateMsgActivityTest.OnePicture;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;

import unnamed.CallbackHolder;
import unnamed.CancelableResultCallback;
import unnamed.MediaSelectManager;

/** A card picture picked in the card album, whose caller also asks for the size report: its preview. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPreviewActivityTest {

    @Test
    public void thePreviewKeepsTheScanSourceBesideTheSizeReport() throws IOException, InterruptedException {
        // The file is written first, in the app's own files dir, so the path handed to OnePicture
        // names an existing file with a few bytes in it.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // OnePicture.path is set before the provider is registered, so the path is already in
        // place when the provider is created.
        OnePicture.path = picture.getPath();
        Robolectric.setupContentProvider(OnePicture.class, MediaStore.AUTHORITY);
        // Releases the shared media-select manager so that state left in its singleton by an
        // earlier test does not reach this album.
        MediaSelectManager.getInstance().release();
        Activity main = Screens.signIn("13812345678", new StringBuilder());

        // The card scanner's album, from source 2, with a size report as the album's callers hand one in.
        IMsg.get().goNameCardAlbumPage(main, 2);
        // The album's intent is taken from the screens that main started, so an extra can be added
        // before it is opened.
        Intent albumIntent = Screens.nextScreen(main, new StringBuilder());
        CancelableResultCallback<Long> sizeReport = new CancelableResultCallback<Long>() {
        };
        // The callback goes in wrapped by CallbackHolder, under the key the album uses for the
        // size report.
        albumIntent.putExtra("extra_key_file_limit_size_report_callback", CallbackHolder.wrap(sizeReport));
        Activity album = Screens.open(albumIntent, new StringBuilder());
        GridView grid = Screens.find(album.getWindow().getDecorView(), GridView.class);
        // Polls up to 200 times, 10 ms apart (about two seconds), and idles the main looper each
        // time, until the grid's adapter lists at least one item. If none arrives, the loop just
        // ends.
        for (int i = 0; i < 200 && grid.getAdapter().getCount() < 1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One more idle lets the grid lay out rows for the items just loaded.
        ShadowLooper.idleMainLooper();
        // The child index is the last item's adapter position minus the first visible position.
        // For example, one item with nothing scrolled gives 1 - 1 - 0 = 0.
        CustomAlbumGridItemView cell = (CustomAlbumGridItemView) grid.getChildAt(grid.getAdapter().getCount() - 1 - grid.getFirstVisiblePosition());
        Screens.click(cell.findViewById(R.id.photo_image));
        Activity preview = Screens.open(Screens.nextScreen(album, new StringBuilder()), new StringBuilder());
        assertTrue(preview instanceof NameCardAlbumPreviewActivity);
        assertEquals("the scan source was lost", 2, ((AlbumPreviewActivity) preview).scanBusicardFromType);
        // The album holds the report weakly, as its caller's screen keeps it.
        Reference.reachabilityFence(sizeReport);
    }
}
