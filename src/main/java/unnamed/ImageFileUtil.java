package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The kind of an image file by its first bytes: GIF (moving) or a still picture. */
public final class ImageFileUtil {

    private ImageFileUtil() {
    }

    /** EmojiInfo.TYPE_GIF for a GIF, else EmojiInfo.TYPE_STATIC (also for unreadable files). */
    public static int getImageType(String path) {
        if (path == null) {
            return EmojiInfo.TYPE_STATIC;
        }
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
                return EmojiInfo.TYPE_GIF;
            }
        } catch (IOException e) {
            Logger.w("ImageFileUtil", "getImageType", path, e);
        }
        return EmojiInfo.TYPE_STATIC;
    }
}
