/*
 * Fills the viewer fields of a cloud disk picture from its file object and keeps the open type.
 */
package unnamed;

import com.tencent.wework.clouddisk.api.ICloudDiskFile;

/** A viewer page for a picture file on the cloud disk. */
public class CloudDiskShowImageData extends ShowImageData {

    private final int openType;

    /**
     * file must not be null, since its getters are called directly; path and localPath get the
     * same value.
     */
    public CloudDiskShowImageData(ICloudDiskFile file, int fromType, int openType) {
        this.cloudDiskFile = file;
        this.fromType = fromType;
        this.openType = openType;
        this.title = StringUtil.nullToEmpty(file.getFileName());
        this.fileId = StringUtil.nullToEmpty(file.getFileId());
        this.objectId = StringUtil.nullToEmpty(file.getObjectId());
        this.localPath = StringUtil.nullToEmpty(file.getLocalPath());
        this.path = this.localPath;
        this.fileSize = file.getFileSize();
    }

    public int getOpenType() {
        return openType;
    }
}
