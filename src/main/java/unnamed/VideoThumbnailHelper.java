package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Makes the thumbnail picture of a video file. */
public final class VideoThumbnailHelper {

    private VideoThumbnailHelper() {
    }

    /**
     * The video's first frame as a JPEG in the account's (vid) thumbnail folder, named by the
     * cache key; kept once made. The path, or "" when no frame could be read.
     */
    public static String createVideoThumbnail(String cacheKey, String videoPath, long vid) {
        File dir = new File(ResourceUtil.getAppContext().getCacheDir(), "video_thumb" + File.separator + vid);
        File file = new File(dir, cacheKey + ".jpg");
        if (file.isFile() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return "";
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.w("VideoThumbnailHelper", "createVideoThumbnail", e);
            return "";
        }
    }
}
