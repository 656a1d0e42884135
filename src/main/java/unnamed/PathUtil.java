package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/**
 * Folders the files of the program go to.
 */
public final class PathUtil {

    private PathUtil() {
    }

    /** The folder downloads go to (the one DownloadPathUtil uses when given none). */
    public static String getDownloadDir() {
        return FileUtil.getStoragePath("download");
    }
}
