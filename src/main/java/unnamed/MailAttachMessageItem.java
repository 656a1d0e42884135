package unnamed;

import com.tencent.wework.enterprise.mail.api.AttachInfo;

/**
 * A viewer page for a mail attachment (a picture or a video): its local file, name and size. Mail
 * attachments carry no file ids or keys.
 */
public class MailAttachMessageItem extends ShowImageData {

    public MailAttachMessageItem(AttachInfo info, int fromType) {
        this.fromType = fromType;
        if (info == null) {
            available = false;
            return;
        }
        this.contentType = info.contentType;
        this.video = info.getFileType() == AttachInfo.FileType.VIDEO;
        this.localPath = StringUtil.nullToEmpty(info.localPath);
        this.path = StringUtil.isEmpty(info.getFilePath()) ? this.localPath : info.getFilePath();
        this.videoPath = this.path;
        this.title = StringUtil.nullToEmpty(info.getName());
        this.url = StringUtil.nullToEmpty(info.getDownloadUrl());
        this.fileSize = info.getSize();
        this.encryptSize = info.getSize();
    }

    /** The keys of the file: none for a mail attachment. */
    public CryptoParams getEncryptPack() {
        return getCryptoParams();
    }
}
