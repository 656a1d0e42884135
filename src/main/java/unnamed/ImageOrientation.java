package unnamed;

import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** The rotation (0, 90, 180, 270) an image's EXIF data asks for. */
public final class ImageOrientation {

    private ImageOrientation() {
    }

    /** For an image file; 0 when it has no EXIF orientation. */
    public static int getDegree(String path) {
        return BitmapUtil.getRotationDegree(path);
    }

    /** For an image Uri (file or content); 0 when it can't be read. */
    public static int getDegree(Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return getDegree(uri.getPath());
        }
        try (InputStream in = ResourceUtil.appContext.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            return toDegree(new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException | RuntimeException e) {
            Logger.w("ImageOrientation", "getDegree", uri, e);
            return 0;
        }
    }

    private static int toDegree(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
