package unnamed;

/**
 * Hears an emoji download end: the key it was asked for and the file it was saved to ("" when it
 * failed).
 */
public interface EmojiDownloadCallback {

    void onDownloaded(String key, String filePath);
}
