package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture files: where the camera, crops, avatars and exports go, saving bitmaps, and telling the
 * media scanner about new files.
 */
public final class PictureFileUtil {

    private PictureFileUtil() {
    }

    /** Lets the gallery see the file. */
    public static void refreshMediaScanner(String path, Context context) {
        if (path == null || context == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] {path}, null, null);
    }

    public static Uri toUri(File file) {
        return Uri.fromFile(file);
    }

    /** A name of the form IMG_yyyyMMdd_HHmmss_SSS. */
    public static String generateFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /** The camera folder of the shared pictures. */
    public static String getSysCameraDirPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** A new path in the shared pictures folder for an exported picture. */
    public static String getExportImagePath(String extension) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, generateFileName() + "." + extension).getAbsolutePath();
    }

    public static File createImageFile() {
        return new File(picturesDir(), generateFileName() + ".jpg");
    }

    public static File createTempFile() {
        return new File(cacheDir(), generateFileName() + ".tmp");
    }

    public static File getAvatarFile() {
        return new File(cacheDir(), "avatar.jpg");
    }

    public static File getCropFile() {
        return new File(cacheDir(), "crop.jpg");
    }

    /** The picture the camera takes for a chat; it exists only after a picture was taken. */
    public static File getChatCameraFile() {
        return new File(cacheDir(), "chat_camera.jpg");
    }

    /** Writes the bitmap as a JPEG into the folder; the file's path, or null when it failed. */
    public static String saveBitmap(Bitmap bitmap, String dirPath, int quality) {
        if (bitmap == null || dirPath == null) {
            return null;
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, generateFileName() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
        } catch (IOException e) {
            Logger.w("PictureFileUtil", "saveBitmap", e);
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Puts the bitmap into the device's gallery. */
    public static String saveToGallery(Bitmap bitmap) {
        Context context = ResourceUtil.appContext;
        if (bitmap == null || context == null) {
            return null;
        }
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, generateFileName(), null);
    }

    private static File picturesDir() {
        File dir = ResourceUtil.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = ResourceUtil.appContext.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    private static File cacheDir() {
        File dir = ResourceUtil.appContext.getCacheDir();
        dir.mkdirs();
        return dir;
    }
}
