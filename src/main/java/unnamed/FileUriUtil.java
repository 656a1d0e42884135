package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for camera shots and exported images, and the Uris that hand them to other apps. The file
 * of the last camera shot started here is kept for the screen that reads the result.
 */
public final class FileUriUtil {

    private static File captureFile;

    private FileUriUtil() {
    }

    /** The app's storage root, ending in '/'. */
    public static String getRootDir() {
        return FileUtil.getRootDirPath();
    }

    /** The system camera folder (DCIM/Camera), ending in '/'. */
    public static String getSysCameraDirPath() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(dcim, "Camera").getAbsolutePath() + File.separator;
    }

    /** A new path in the export folder for an image with the extension. */
    public static String getExportImagePath(String ext) {
        return FileUtil.getExportDir() + newName() + "." + ext;
    }

    /** A new empty jpg in the temp folder, or null when it can't be made. */
    public static File createTempImageFile() {
        File file = new File(FileUtil.getTempDirPath(), newName() + ".jpg");
        return FileUtil.ensureFile(file) ? file : null;
    }

    /** The file the document scanner writes its image to; made empty when missing. */
    public static File getScanImageFile() {
        File file = new File(FileUtil.getTempDirPath(), "scan_image.jpg");
        FileUtil.ensureFile(file);
        return file;
    }

    /** The file of the last camera shot started by takePhoto, or null. */
    public static File getCaptureFile() {
        return captureFile;
    }

    /** A Uri other apps may write to: the app's file provider where declared, else a file Uri. */
    public static Uri getUriForFile(File file) {
        try {
            return FileUtil.getProviderUri(file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }

    /**
     * Starts the camera for a photo into a new temp file, for the request code. Returns the file's
     * Uri (a file Uri), or null when no file could be made or no camera app answers.
     */
    public static Uri takePhoto(Activity activity, int requestCode) {
        File file = createTempImageFile();
        if (file == null) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        captureFile = file;
        activity.startActivityForResult(intent, requestCode);
        return Uri.fromFile(file);
    }

    private static String newName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
