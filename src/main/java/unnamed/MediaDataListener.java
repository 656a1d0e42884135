package unnamed;

/**
 * Told how a media download of the open API ended (see IOpenApi.downloadMediaData): the error
 * code (0 on success), the media id and the local path of the file.
 */
public interface MediaDataListener {

    default void onDownloadResult(int errCode, String mediaId, String path) {
        onMediaDownloaded(errCode, mediaId, path);
    }

    default void onMediaDownloaded(int errCode, String mediaId, String path) {
    }
}
