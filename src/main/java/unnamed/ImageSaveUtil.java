package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves images for the user: file names in the app's picture folder, JPEG writing, and telling
 * the gallery about new files. Paths without an extension get ".jpg" or ".gif" from the caller.
 */
public class ImageSaveUtil {

    private static final String TAG = "ImageSaveUtil";

    /** The folder for saved pictures, made if needed. */
    public static File getSaveFolder(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(context.getFilesDir(), "pictures");
        }
        base.mkdirs();
        return base;
    }

    /** A fresh path without extension in the picture folder. */
    public static String newImageSavePath(Context context) {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(getSaveFolder(context), name).getPath();
    }

    public static String getSaveDir(Context context) {
        return newImageSavePath(context);
    }

    public static String getSavePathPrefix(Context context) {
        return newImageSavePath(context);
    }

    /** A fresh path without extension in the cache, for images shared onwards. */
    public static String newTempImagePath(Context context) {
        File dir = new File(context.getCacheDir(), "share_image");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis()).getPath();
    }

    /** Writes bitmap as JPEG under a fresh path; returns the file, or null when writing fails. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String path = newImageSavePath(context) + ".jpg";
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    return null;
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.w(TAG, "saveBitmap", e);
            new File(path).delete();
            return null;
        }
        return path;
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    /** Tells the media scanner about the file so the gallery shows it. */
    public static void addToGallery(Context context, String path) {
        if (path != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }

    public static void notifyGallery(Context context, String path) {
        addToGallery(context, path);
    }

    public static void notifyMediaScanner(Context context, String path) {
        addToGallery(context, path);
    }

    /** The whole file. */
    public static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, Math.min(file.length(), Integer.MAX_VALUE)));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
