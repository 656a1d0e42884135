package unnamed;

/**
 * Hears one file download: its progress, then its end. A listener overrides only what it needs;
 * the end is told through onFinished, which passes it on to onComplete.
 */
public interface DownloadListener {

    /** percent of the file is in, completed bytes of it. */
    default void onProgressChanged(String fileId, int percent, int completed) {
    }

    /** The download ended; resultCode 0 when the file is in place. */
    default void onFinished(String fileId, int resultCode) {
        onComplete(fileId, resultCode);
    }

    /** The download ended; errorCode 0 when the file is in place. */
    default void onComplete(String fileId, int errorCode) {
    }
}
