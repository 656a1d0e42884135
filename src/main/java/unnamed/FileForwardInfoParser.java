package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Reads the forward info a shared QyDisk file carries (QyDiskProto.FileForwardInfo): the file
 * (under both names callers use, info and fileInfo) and its link card.
 */
public final class FileForwardInfoParser {

    /** The file as the forward info describes it. */
    public static final class FileInfo {
        /** The id of the stored file's content (its media id); also under storageFileId. */
        public final byte[] fileKey;
        public final byte[] storageFileId;
        /** The id of the file in the disk. */
        public final byte[] fileId;
        public final byte[] name;
        public final long size;
        /** Not carried by the forward info; null. */
        public final byte[] md5;

        FileInfo(QyDiskProto.QyDiskFileInfo file) {
            fileKey = file.mediaId;
            storageFileId = file.mediaId;
            fileId = file.fileId;
            name = file.name;
            size = file.size;
            md5 = null;
        }
    }

    public final FileInfo info;
    public final FileInfo fileInfo;
    public final QyDiskProto.LinkInfo linkInfo;

    private FileForwardInfoParser(QyDiskProto.FileForwardInfo forwardInfo) {
        QyDiskProto.QyDiskFileInfo file = forwardInfo.fileInfo != null ? forwardInfo.fileInfo
                : new QyDiskProto.QyDiskFileInfo();
        info = new FileInfo(file);
        fileInfo = info;
        linkInfo = forwardInfo.linkInfo != null ? forwardInfo.linkInfo : new QyDiskProto.LinkInfo();
    }

    public static FileForwardInfoParser parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        return new FileForwardInfoParser(QyDiskProto.FileForwardInfo.parseFrom(bytes == null ? new byte[0] : bytes));
    }
}
