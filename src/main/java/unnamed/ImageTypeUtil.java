package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Tells a GIF from a still image: by the file's first bytes, or by the name for a URL. */
public class ImageTypeUtil {

    /** EmojiInfo.TYPE_GIF, EmojiInfo.TYPE_STATIC, or 0 when path is empty or unreadable. */
    public static int getImageType(String path) {
        if (path == null || path.length() == 0) {
            return 0;
        }
        File file = new File(path);
        if (!file.isFile()) {
            String name = path.toLowerCase();
            int q = name.indexOf('?');
            if (q >= 0) {
                name = name.substring(0, q);
            }
            return name.endsWith(".gif") ? EmojiInfo.TYPE_GIF : EmojiInfo.TYPE_STATIC;
        }
        byte[] head = new byte[4];
        try {
            InputStream in = new FileInputStream(file);
            try {
                if (in.read(head) < head.length) {
                    return 0;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return 0;
        }
        return head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8'
                ? EmojiInfo.TYPE_GIF : EmojiInfo.TYPE_STATIC;
    }
}
