package unnamed;

/** A file attached to an announcement being written: its local path (shown as its picture), name and size text. */
public class AnnounceAttachment {

    private final String path;
    private final String name;
    private final String sizeText;

    public AnnounceAttachment(String path, String name, String sizeText) {
        this.path = path == null ? "" : path;
        this.name = name == null ? "" : name;
        this.sizeText = sizeText == null ? "" : sizeText;
    }

    /** The local file, as the picture shows it. */
    public String getImageUrl() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSizeText() {
        return sizeText;
    }
}
