package unnamed;

/**
 * Told how a download ended: as a media download (error code, media id, local path; see
 * MediaDataListener) or as an image download (key, local path, error code). A listener overrides
 * the form its download uses.
 */
public interface DownloadCallback extends MediaDataListener {

    default void onDownloaded(String key, String path, int error) {
    }
}
