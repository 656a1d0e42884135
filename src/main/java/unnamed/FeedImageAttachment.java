package unnamed;

/** A picture of a posted feed, stored in the cloud disk under its file id. */
public class FeedImageAttachment extends FeedAttachment {

    private final String fileId;
    private final long fileSize;

    public FeedImageAttachment(String fileId, long fileSize) {
        super(TYPE_IMAGE);
        this.fileId = fileId == null ? "" : fileId;
        this.fileSize = fileSize;
    }

    public String getFileId() {
        return fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String getUrl() {
        return fileId;
    }

    @Override
    public String getDisplayName() {
        return fileId;
    }

    @Override
    public long getSize() {
        return fileSize;
    }
}
