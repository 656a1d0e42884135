package unnamed;

import com.tencent.wework.msg.model.MsgEncryptPack;

/**
 * A viewer page for an encrypted picture kept on the file server: its file id, the ids of its
 * small and middle thumbnails, its sizes and the keys to decrypt it.
 */
public class EncryptedImageData extends ShowImageData {

    public EncryptedImageData(String fileId, String thumbnailFileId, String midThumbnailFileId,
            long fileSize, long encryptSize, boolean hasOriginal, int contentType,
            MsgEncryptPack encryptPack, byte[] md5, int fromType) {
        this.fileId = StringUtil.nullToEmpty(fileId);
        this.path = this.fileId;
        this.thumbnailFileId = StringUtil.nullToEmpty(thumbnailFileId);
        this.ftnThumbFileId = StringUtil.nullToEmpty(midThumbnailFileId);
        this.fileSize = fileSize;
        this.encryptSize = encryptSize;
        this.hasOriginal = hasOriginal;
        this.contentType = contentType;
        this.md5 = md5;
        this.fromType = fromType;
        if (encryptPack != null) {
            this.aesKey = StringUtil.nullToEmpty(encryptPack.mAesKey);
            cryptoParams.mAesKey = this.aesKey;
            cryptoParams.mEncryptKey = encryptPack.mEncryptKey;
            cryptoParams.mRandomKey = encryptPack.mRandomKey;
            cryptoParams.mSessionId = encryptPack.mSessionId;
        }
    }

    /** The title the viewer shows for the page. */
    public void setTitle(String title) {
        this.title = StringUtil.nullToEmpty(title);
    }
}
