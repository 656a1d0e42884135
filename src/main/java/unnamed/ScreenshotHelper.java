/*
 * On each change to the external images table, heard on the main thread, it reads the newest image
 * by date added and tells the callback if that image passes the screenshot checks. setCallback
 * registers the observer once, and onDestroy removes it. lastDateAdded starts at the construction
 * time and only moves forward, so older images never count and one image is reported once.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Tells its callback when a screenshot is taken: it watches the media store for new images whose
 * path names a screenshot and that fit within the screen size it was made with.
 */
public class ScreenshotHelper {

    /** Told the new image's uri, its path and its type (0: an image file). */
    public interface Callback {
        void onDetectScreenshot(Uri contentUri, String path, int type);
    }

    private final Context context;
    private final int screenWidth;
    private final int screenHeight;
    private Callback callback;
    private ContentObserver observer;
    private long lastDateAdded;

    public ScreenshotHelper(Context context, int screenWidth, int screenHeight) {
        // Keeping the application context when there is one stops the long-lived observer setup
        // from holding on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // MediaStore DATE_ADDED is in seconds, so the start time is cut to seconds to compare with
        // it.
        this.lastDateAdded = System.currentTimeMillis() / 1000;
    }

    /** Starts watching, telling this callback; null stops telling. */
    public void setCallback(Callback callback) {
        this.callback = callback;
        // Only the first call registers an observer; later calls just swap the callback, so one
        // helper never has two observers.
        if (observer == null) {
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    checkLatestImage(uri);
                }
            };
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
    }

    /** Stops watching. */
    public void onDestroy() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        callback = null;
    }

    private void checkLatestImage(Uri uri) {
        if (callback == null) {
            return;
        }
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            int width = cursor.getInt(1);
            int height = cursor.getInt(2);
            long dateAdded = cursor.getLong(3);
            // Either orientation fits: for a 1080 by 2340 screen, a 2340 by 1080 landscape capture
            // passes, while a 3000 by 4000 camera photo does not.
            boolean fits = (width <= screenWidth && height <= screenHeight) || (width <= screenHeight && height <= screenWidth);
            if (path != null && path.toLowerCase().contains("screenshot") && fits && dateAdded >= lastDateAdded) {
                // Moving the mark one second past this image makes later change events for the
                // same row fail the date test.
                lastDateAdded = dateAdded + 1;
                // The uri passed on is the one from the change event, not one read from the
                // queried row.
                callback.onDetectScreenshot(uri, path, 0);
            }
        } catch (Exception e) {
            Logger.w("ScreenshotHelper", "checkLatestImage", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
