package unnamed;

import java.util.Locale;

/** A file from the phone attached to a feed being written; pictures by their extension. */
public class LocalFeedItem extends FeedAttachment {

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic"};

    public String path;
    /** The name shown (and posted); the user may change it. */
    public String name;
    public long size;

    public LocalFeedItem(String path, String name, long size) {
        super(isImage(name != null ? name : path) ? TYPE_IMAGE : TYPE_FILE);
        this.path = path;
        this.name = name;
        this.size = size;
    }

    private static boolean isImage(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : IMAGE_EXTENSIONS) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getUrl() {
        return path;
    }

    @Override
    public String getDisplayName() {
        return name != null ? name : "";
    }

    @Override
    public long getSize() {
        return size;
    }
}
