package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

/** A picture message: its content is a FileMessage that describes the picture. */
public class ImageMessageItem extends MessageItem<WwRichmessage.FileMessage> {

    /** Where the picture can be loaded from: its url, else its local path. */
    public String getImageUrl() {
        String url = getFileUrl();
        return url.isEmpty() ? getThumbnailUrl() : url;
    }

    /** The local file of the picture, else its url. */
    public String getImagePath() {
        WwRichmessage.FileMessage file = getFileMessage();
        if (file != null && file.midThumbnailPath != null && file.midThumbnailPath.length > 0) {
            return new String(file.midThumbnailPath, StandardCharsets.UTF_8);
        }
        return getImageUrl();
    }

    /** The AES key of the picture file. */
    public byte[] getDecryptKey() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null || file.aesKey == null ? new byte[0] : file.aesKey;
    }

    /** The key of the message encryption (empty when the message is not encrypted). */
    public byte[] getSecretKey() {
        return getEncryptKey();
    }

    public int getPreviewWidth() {
        return getImageWidth();
    }

    public int getPreviewHeight() {
        return getImageHeight();
    }

    /** False only for an encrypted message whose picture key is missing. */
    public boolean isDecryptSucc() {
        return !isEncryptMessage() || getDecryptKey().length > 0;
    }
}
