package unnamed;

/**
 * A file of a feed: a picture (type 0) or another file (type 1). A feed being written holds local
 * or chat files; a posted feed holds FeedImageAttachment and FeedFileAttachment.
 */
public abstract class FeedAttachment {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_FILE = 1;

    public int type;

    protected FeedAttachment() {
        this(TYPE_FILE);
    }

    protected FeedAttachment(int type) {
        this.type = type;
    }

    /** Where the file is: a local path, a url or a file id. */
    public abstract String getUrl();

    /** The file name shown. */
    public abstract String getDisplayName();

    /** Size in bytes. */
    public abstract long getSize();

    /** The file-type icon, by the extension of the name. */
    public int getIconRes() {
        return FileTypeUtil.getFileTypeImageResource(getDisplayName());
    }
}
