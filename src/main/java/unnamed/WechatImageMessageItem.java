package unnamed;

import android.graphics.Point;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

/**
 * A picture sent from WeChat: its file message carries the picture url on the WeChat CDN, the
 * WeChat auth key and the AES key, the size of the original, and the smaller (low definition)
 * copy's url and md5.
 */
public class WechatImageMessageItem extends ImageMessageItem {

    private static String str(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    public String getAuthKey() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? "" : str(f.wechatAuthKey);
    }

    public String getImageAuthKey() {
        return getAuthKey();
    }

    public String getImageAesKey() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? "" : str(f.aesKey);
    }

    /** The key the picture is cached under: its file id, else its url. */
    public String getImageFileKey() {
        WwRichmessage.FileMessage f = getFileMessage();
        String id = f == null ? "" : str(f.fileId);
        return id.isEmpty() ? getImageUrl() : id;
    }

    public long getImageFileSize() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? 0L : f.size;
    }

    /** The size of the original picture; 0 x 0 when unknown. */
    public Point getOriginSize() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? new Point() : new Point(f.width, f.height);
    }

    /** WeChat pictures carry no thumbnail size; 0 makes the view use the original's. */
    public int getThumbWidth() {
        return 0;
    }

    public int getThumbHeight() {
        return 0;
    }

    /** The url of the low definition copy: the thumbnail path. */
    public String getCdnLdPicUrl() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? "" : str(f.thumbnailPath);
    }

    public String getCdnLdPicAesKey() {
        return getImageAesKey();
    }

    public String getCdnLdPicMd5() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? "" : str(f.md5);
    }
}
