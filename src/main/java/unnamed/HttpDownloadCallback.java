package unnamed;

/** Hears the end of a download over http: the url, the file it went to, and 0 or an error code. */
public interface HttpDownloadCallback {
    void onResult(String url, String path, int result);
}
