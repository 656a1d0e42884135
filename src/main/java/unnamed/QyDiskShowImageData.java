/*
 * Fills the inherited viewer fields from a disk file: each string passes through
 * StringUtil.nullToEmpty, and the size is copied unchanged. The open type is only stored and read
 * back.
 */
package unnamed;

import com.tencent.wework.qydisk.api.IQyDiskFile;

/** A viewer page for a picture file on the corp disk. */
public class QyDiskShowImageData extends ShowImageData {

    private final int openType;

    public QyDiskShowImageData(IQyDiskFile file, int fromType, int openType) {
        this.qyDiskFile = file;
        this.fromType = fromType;
        this.openType = openType;
        this.title = StringUtil.nullToEmpty(file.getFileName());
        this.fileId = StringUtil.nullToEmpty(file.getFileId());
        this.objectId = StringUtil.nullToEmpty(file.getObjectId());
        this.url = StringUtil.nullToEmpty(file.getFileUrl());
        this.localPath = StringUtil.nullToEmpty(file.getFilePath());
        // path is set from localPath after its conversion, so both hold the same string.
        this.path = this.localPath;
        this.fileSize = file.getFileSize();
    }

    public int getOpenType() {
        return openType;
    }
}
