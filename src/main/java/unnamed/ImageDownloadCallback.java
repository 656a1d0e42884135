package unnamed;

/** Hears the end of an image download: the url, the file it went to, and 0 or an error code. */
public interface ImageDownloadCallback {
    void onResult(String url, String path, int result);
}
