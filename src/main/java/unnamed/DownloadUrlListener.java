package unnamed;

/**
 * Told how far a download has come: the file's id (or url), the url it is downloaded from (which
 * the downloader may have changed), the bytes done and the total.
 */
public interface DownloadUrlListener {

    void onProgress(String fileId, String url, int progress, int total);
}
