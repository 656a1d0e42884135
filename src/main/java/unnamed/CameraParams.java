package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the camera's pictures and videos go: the files a capture writes to, the system camera
 * folder, and saving a picture there.
 */
public final class CameraParams {

    private static final String TAG = "CameraParams";
    private static final String CAPTURE_IMAGE = "capture.jpg";
    private static final String CAPTURE_VIDEO = "capture.mp4";
    private static final String SCAN_IMAGE = "scan.jpg";

    private static final CameraParams INSTANCE = new CameraParams();

    private CameraParams() {
    }

    public static CameraParams getInstance() {
        return INSTANCE;
    }

    /** The parameters a capture is started with. */
    public static CameraParams create() {
        return INSTANCE;
    }

    /** An intent that takes a photo into getOutputFile(); null when no camera app answers. */
    public Intent createCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getUriForFile(getOutputFile()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent.resolveActivity(ResourceUtil.appContext.getPackageManager()) == null ? null : intent;
    }

    /** The file a photo capture writes to. */
    public static File getOutputFile() {
        return file(CAPTURE_IMAGE);
    }

    public static File getCaptureImageFile() {
        return getOutputFile();
    }

    public static File getPhotoFile() {
        return getOutputFile();
    }

    /** The file a video capture writes to. */
    public static File getOutputMediaFile() {
        return file(CAPTURE_VIDEO);
    }

    /** The file a scanned card is written to, made empty when missing; null when it cannot be. */
    public static File getScanImageFile() {
        File file = file(SCAN_IMAGE);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            Logger.w(TAG, "getScanImageFile", e);
            return null;
        }
        return file;
    }

    /** The system camera folder, with a trailing separator. */
    public static String getSysCameraDirPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(ResourceUtil.appContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Tells the media store about the file so that galleries show it. */
    public static void refreshMediaScanner(String path, Context context) {
        if (path == null || context == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** Saves the picture as a JPEG in the system camera folder; the file, or null on failure. */
    public static File saveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(getSysCameraDirPath(), name);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            Logger.w(TAG, "saveImage", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already written or failed above
                }
            }
        }
        refreshMediaScanner(file.getAbsolutePath(), ResourceUtil.appContext);
        return file;
    }

    private static File file(String name) {
        Context context = ResourceUtil.appContext;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
