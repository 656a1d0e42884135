package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/** Checks that a file is an image the app can show, and copies edited images into the gallery. */
public final class FileTypeUtils {

    private FileTypeUtils() {
    }

    /** True when the file decodes as a jpeg, png, gif, webp or bmp image. */
    public static boolean isSupportedImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if (mime == null || options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        switch (mime) {
            case "image/jpeg":
            case "image/png":
            case "image/gif":
            case "image/webp":
            case "image/bmp":
            case "image/x-ms-bmp":
                return true;
            default:
                return false;
        }
    }

    /**
     * Copies the image into the system camera folder under a new name and returns the copy's path;
     * returns the given path when the copy fails.
     */
    public static String copyToGallery(Context context, String path) {
        if (path == null || !new File(path).isFile()) {
            return path;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : ".jpg";
        String target = FileUriUtil.getSysCameraDirPath() + "IMG_" + System.currentTimeMillis() + ext;
        return FileUtil.copyFile(path, target) ? target : path;
    }

    public static String saveImageToDefaultLocation(Context context, String path) {
        return copyToGallery(context, path);
    }
}
