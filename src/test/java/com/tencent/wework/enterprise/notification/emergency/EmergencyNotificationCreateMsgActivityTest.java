package com.tencent.wework.enterprise.notification.emergency;

import static com.tencent.wework.launch.Screens.find;
import static com.tencent.wework.launch.Screens.nextScreen;
import static com.tencent.wework.launch.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.WwEmergency;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.StringUtil;

/**
 * Signed in, the emergency notice editor opened with the intent the medical notices' "new" button starts: a picture
 * picked from the album shows in its attachment list, and leaving with it asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyNotificationCreateMsgActivityTest {

    // The editor's title and content; its attachment select area and list; the album's send button (the top bar's).
    private static final int TITLE = 2131304508;
    private static final int CONTENT = 2131298159;
    private static final int SELECT = 2131301952;
    private static final int ATTACHMENTS = 2131302442;
    private static final int EMPTY_HINT = 2131296403;
    private static final int ALBUM_SEND = 32;

    /** The device's media store holding one picture. */
    public static class OnePicture extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (!uri.toString().contains("video")) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = columns[i].equals(MediaStore.MediaColumns.DATA) ? path
                            : columns[i].equals(MediaStore.MediaColumns.SIZE) ? new File(path).length() : 1;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static int top(Activity activity, int id) {
        int[] at = new int[2];
        activity.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    /** The album reads the media store and readies the pick on work threads, and answers on the main one. */
    private static void awaitWork(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aPicturePickedFromTheAlbumIsAttached() throws IOException, InterruptedException {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        OnePicture.path = picture.getPath();
        Robolectric.setupContentProvider(OnePicture.class, MediaStore.AUTHORITY);

        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // The medical notices screen shows its "new" button only to a member the core lets send notices
        // (EmergencyService.CanSendMessage), which the corp's member here is not: it shows the notices received.
        Activity editor = open(IEnterprise.get().obtainIntent_EmergencyNotificationCreateMsgActivity(main), new StringBuilder());
        assertTrue(editor instanceof EmergencyNotificationCreateMsgActivity);
        RecyclerView attachments = editor.findViewById(ATTACHMENTS);
        assertEquals(0, attachments.getAdapter().getItemCount());
        assertTrue(editor.findViewById(EMPTY_HINT).isShown());
        // On the screen, the title, the content and the attachment area stand one under the other.
        assertTrue(top(editor, TITLE) < top(editor, CONTENT));
        assertTrue(top(editor, CONTENT) < top(editor, SELECT) && top(editor, SELECT) < editor.getWindow().getDecorView().getHeight());

        Screens.click(editor.findViewById(SELECT));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity album = open(nextScreen(editor, new StringBuilder()), new StringBuilder());
        GridView grid = find(album.getWindow().getDecorView(), GridView.class);
        // The camera's cell, then the picture's.
        awaitWork(() -> grid.getAdapter().getCount() > 1);
        ShadowLooper.idleMainLooper();
        CustomAlbumGridItemView cell = (CustomAlbumGridItemView) grid.getChildAt(1 - grid.getFirstVisiblePosition());
        Screens.click(cell.findViewById(R.id.photo_select_area));
        Screens.click(find(album.getWindow().getDecorView(), TopBarView.class).getButton(ALBUM_SEND));
        awaitWork(album::isFinishing);
        // The picture and the add cell; the notice carries the picture as its attachment.
        assertEquals(2, attachments.getAdapter().getItemCount());
        assertFalse(editor.findViewById(EMPTY_HINT).isShown());
        WwEmergency.Attachment[] files = ((EmergencyNotificationCreateMsgActivity) editor).buildEmergencyMsg().files;
        assertEquals(1, files.length);
        assertEquals("site.png", StringUtil.utf8String(MessageNano.mergeFrom(new WwRichmessage.FileMessage(), files[0].data).fileName));
        // A tap on the picture shows it in the image pager.
        ShadowLooper.idleMainLooper();
        Screens.click(attachments.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(CommonImagePagerActivity.class.getName(), nextScreen(editor, new StringBuilder()).getComponent().getClassName());

        Screens.click(find(editor.getWindow().getDecorView(), TopBarView.class).getButton(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
