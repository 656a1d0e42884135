package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/**
 * Where the thumbnail picture of a video is kept: a file in the video thumbnail folder whose name
 * is a hash of what identifies the video (its id or key, its path or URL) and of the account.
 */
public final class MediaKeyUtil {

    private static final String DIR = "video_thumb";

    private MediaKeyUtil() {
    }

    private static String path(String key) {
        return FileUtil.getCachePath(DIR) + HashUtil.md5(key) + ".jpg";
    }

    /** Thumbnail of the album video imageId at videoPath, for account vid. */
    public static String buildKey(long imageId, String videoPath, long vid) {
        return path(imageId + "|" + videoPath + "|" + vid);
    }

    public static String getThumbnailPath(long imageId, String videoPath, long vid) {
        return buildKey(imageId, videoPath, vid);
    }

    /** Thumbnail of a video known by imageKey (e.g. a hash of its path) at videoPath. */
    public static String getThumbPath(String imageKey, String videoPath, long vid) {
        return path(imageKey + "|" + videoPath + "|" + vid);
    }

    /** Thumbnail of a received video, known by its URL and file id. */
    public static String getVideoThumbnailPath(String url, String fileId, long vid) {
        return path(url + "|" + fileId + "|" + vid);
    }
}
