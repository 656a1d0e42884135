package unnamed;

/** A file (not a picture) of a posted feed, with the line shown under its name. */
public class FeedFileAttachment extends FeedAttachment {

    private final String fileId;
    private final String fileName;
    private final long fileSize;
    private final String desc;

    public FeedFileAttachment(String fileId, String fileName, long fileSize, String desc) {
        super(TYPE_FILE);
        this.fileId = fileId == null ? "" : fileId;
        this.fileName = fileName == null ? "" : fileName;
        this.fileSize = fileSize;
        this.desc = desc;
    }

    public String getFileName() {
        return fileName;
    }

    /** The line under the name; the formatted size when none was given. */
    public String getDesc() {
        return desc != null ? desc : android.text.format.Formatter.formatShortFileSize(ResourceUtil.appContext, fileSize);
    }

    @Override
    public String getUrl() {
        return fileId;
    }

    @Override
    public String getDisplayName() {
        return fileName;
    }

    @Override
    public long getSize() {
        return fileSize;
    }
}
