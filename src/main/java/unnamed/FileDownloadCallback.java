package unnamed;

/** Hears a file download: its progress, its result, and where the file was put. */
public interface FileDownloadCallback extends DownloadListener {

    default void onProgressChanged(String id, int progress, int total) {
    }

    /** errorCode 0 when the file is in place. */
    default void onDownloadResult(String id, int errorCode) {
    }

    /** The file of remoteUrl is at localPath; result 0 on success. */
    default void onDownloadFinished(String remoteUrl, String localPath, int result) {
    }
}
