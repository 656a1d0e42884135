package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of pictures and videos taken in the program: new paths for them (in the system camera
 * folder, or in the program's own temp folder), telling the gallery about them, and opening one
 * in another app.
 */
public final class MediaFileUtil {
    private static final String TAG = "MediaFileUtil";

    private MediaFileUtil() {
    }

    /** The system camera folder (DCIM/Camera), ending in '/'. */
    public static String getSysCameraDirPath() {
        String path = FileUriUtil.getSysCameraDirPath();
        new File(path).mkdirs();
        return path;
    }

    /**
     * A new path for a picture or video with the extension: in the program's temp folder when
     * privateDir is true, else in the system camera folder where the gallery shows it.
     */
    public static String newMediaFilePath(boolean privateDir, String extension) {
        String dir = privateDir ? FileUtil.getTempDirPath() : getSysCameraDirPath();
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        new File(dir).mkdirs();
        String prefix = "mp4".equalsIgnoreCase(extension) ? "VID_" : "IMG_";
        return dir + prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "." + extension;
    }

    /** A new jpg path in the system camera folder. */
    public static String newImageFilePath() {
        return newMediaFilePath(false, "jpg");
    }

    /** Lets the gallery see the file. */
    public static void refreshMediaScanner(String path, Context context) {
        if (TextUtils.isEmpty(path) || context == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** Opens the file in an app that shows its type; a toast-free no-op when none can. */
    public static void openFile(String path) {
        Context context = ResourceUtil.appContext;
        if (TextUtils.isEmpty(path) || context == null) {
            return;
        }
        File file = new File(path);
        Uri uri = FileUriUtil.getUriForFile(file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getFileExtension(path).toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(type) ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "openFile", path, e);
        }
    }
}
