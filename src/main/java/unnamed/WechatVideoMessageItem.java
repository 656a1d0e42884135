package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

/**
 * A video sent from WeChat: its file message carries the video url, the WeChat keys and the
 * preview picture (thumbnail path, AES key and md5 of the file).
 */
public class WechatVideoMessageItem extends VideoMessageItem {

    private static String str(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    public byte[] getAuthKey() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null || f.wechatAuthKey == null ? new byte[0] : f.wechatAuthKey;
    }

    public String getVideoUrl() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? "" : str(f.url);
    }

    public byte[] getPreviewImgAesKey() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null || f.aesKey == null ? new byte[0] : f.aesKey;
    }

    public String getPreviewMd5() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? "" : str(f.md5);
    }

    public String getThumbUrl() {
        WwRichmessage.FileMessage f = getFileMessage();
        return f == null ? "" : str(f.thumbnailPath);
    }

    /** The key the thumbnail is cached under: its url. */
    public String getThumbFileKey() {
        return getThumbUrl();
    }

    public String getVideoThumbKey() {
        return getThumbFileKey();
    }

    public byte[] getThumbAuthKey() {
        return getAuthKey();
    }

    public byte[] getThumbAesKey() {
        return getPreviewImgAesKey();
    }
}
