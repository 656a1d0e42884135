package unnamed;

/** Where an image url (or file key) is, or would be, kept on the device. */
public final class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    /** The local file of the url: a path itself, a registered file, else its cache file. */
    public static String resolveImageUrl(String url) {
        String path = ImageLoader2.getInstance().resolveImagePath(url, false);
        return path == null ? "" : path;
    }
}
