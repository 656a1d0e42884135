package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.ConversationItemDefine.ConversationBaseID;

import java.io.File;

/**
 * Frees the space of the storage cleaning screen. Its rows for the favorites, the mail and the
 * cloud disk are not chats of their own, so each gets a conversation id here: the mail keeps the
 * one of ConversationManager, the others get local ids from localIdCounter.
 */
public class CleanManager {

    /** The next local id handed out to a row that is no chat (see addAndGetId_StorageCleanListHelper). */
    public static long localIdCounter = 1L + Integer.MAX_VALUE;

    private static ConversationBaseID favConv;
    private static ConversationBaseID mailConv;
    private static ConversationBaseID cloudDiskConv;

    /** A file found by the cleaning scan. */
    public static class CleanItem {
        private final String contentPath;

        public CleanItem(String contentPath) {
            this.contentPath = contentPath;
        }

        public String getContentPath() {
            return contentPath;
        }
    }

    private static ConversationBaseID nextConv() {
        return new ConversationBaseID(localIdCounter++);
    }

    public static synchronized ConversationBaseID getFavConv() {
        if (favConv == null) {
            favConv = nextConv();
        }
        return favConv;
    }

    public static synchronized ConversationBaseID getMailConv() {
        if (mailConv == null) {
            mailConv = new ConversationBaseID(ConversationManager.getMailConvLocalId());
        }
        return mailConv;
    }

    public static synchronized ConversationBaseID getCloudDiskConv() {
        if (cloudDiskConv == null) {
            cloudDiskConv = nextConv();
        }
        return cloudDiskConv;
    }

    /** Deletes the cached pictures; the directory itself stays. */
    public static void cleanImageCache() {
        cleanDir(FileUtil.getImageCacheDir());
    }

    /** Deletes the temporary files; the directory itself stays. */
    public static void cleanSpecifiedPath() {
        cleanDir(FileUtil.getTempDirPath());
    }

    private static void cleanDir(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.delete(child, null);
            }
        }
    }
}
