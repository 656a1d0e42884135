package unnamed;

import android.content.res.Resources;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.io.File;

/**
 * Emoji helpers of the message screens.
 */
public final class EmojiUtil {

    /** The longest side, in pixels, an emoji preview is shown at: 120dp. */
    public static final int maxPreviewSize = (int) (120 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    private EmojiUtil() {
    }

    /**
     * An animated emoji shown from the local GIF file at path, keyed by the path's hash; null when
     * there is no such file.
     */
    public static EmojiInfo getEmojiInfo(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        EmojiInfo info = new EmojiInfo();
        info.setMd5(HashUtil.md5(path));
        info.setType(EmojiInfo.TYPE_GIF);
        info.setFullFormatedPath(path);
        info.setSize((int) file.length());
        return info;
    }
}
