package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.model.ConversationItemDefine.ConversationBaseID;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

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
    public static class CleanItem extends BaseItemData {
        private final String contentPath;
        private ConversationID conversationID;
        private String title;
        private long size;
        /** Last change of the file, in seconds since the epoch. */
        private long updateTime;
        private int messageType;
        /** The mail whose attachment the file is, or null for a file of a chat. */
        private Mail downloadMessage;
        private int downloadExtra;

        public CleanItem(String contentPath) {
            this.contentPath = contentPath;
        }

        /** The file of the conversation; its kind (image, video or file) goes by its name. */
        public CleanItem(ConversationID conversationID, File file, Mail mail, int attachIndex) {
            this(file.getPath());
            this.conversationID = conversationID;
            this.title = file.getName();
            this.size = file.length();
            this.updateTime = file.lastModified() / 1000;
            this.messageType = FileUtil.isImageFile(title) ? CONTENT_TYPE_IMAGE
                    : FileUtil.isVideoFile(title) ? CONTENT_TYPE_VIDEO : MessageItem.CONTENT_TYPE_FILE;
            this.downloadMessage = mail;
            this.downloadExtra = attachIndex;
        }

        public String getContentPath() {
            return contentPath;
        }

        /** The id the file was downloaded under: the name of its folder. */
        public String getContentID() {
            File parent = new File(contentPath).getParentFile();
            return parent == null ? "" : parent.getName();
        }

        public ConversationID getConversationID() {
            return conversationID;
        }

        public String getTitle() {
            return title;
        }

        public long getSize() {
            return size;
        }

        public long getFileUrl() { return getSize(); }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getMessageType() {
            return messageType;
        }

        public Mail getDownloadMessage() {
            return downloadMessage;
        }

        public Mail getDirPath() { return getDownloadMessage(); }

        public int getDownloadExtra() {
            return downloadExtra;
        }

        public int getFileName() { return getDownloadExtra(); }

        public int getIconResId() {
            return FileIconUtil.getIconResId(title);
        }

        public String getSubTitlePrefix() {
            return FileUtil.getFileSizeDesc(size);
        }

        public String getSubTitleSuffix() {
            return DateFormat.getDateInstance().format(new Date(updateTime * 1000));
        }

        @Override
        public String toString() {
            return "CleanItem{" + contentPath + " " + size + "}";
        }
    }

    /** Content types of the files found (see MessageItem.isImageMessage and isVideoMessage). */
    private static final int CONTENT_TYPE_IMAGE = 7;
    private static final int CONTENT_TYPE_VIDEO = 5;

    /** Event told to the callbacks when the files found have changed. */
    private static final int EVENT_DATA_CHANGED = 100;

    /** The files found, by the conversation they belong to. */
    private final Map<ConversationID, List<CleanItem>> items = new LinkedHashMap<ConversationID, List<CleanItem>>();
    private final List<CommonCallback> callbacks = new CopyOnWriteArrayList<CommonCallback>();
    private ConversationID downloadConv;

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

    private static final CleanManager INSTANCE = new CleanManager();

    public static CleanManager getInstance() {
        return INSTANCE;
    }

    /** The storage screen closed: the rows' ids are handed out afresh next time. */
    public void release() {
        synchronized (CleanManager.class) {
            favConv = null;
            mailConv = null;
            cloudDiskConv = null;
        }
        synchronized (this) {
            items.clear();
            downloadConv = null;
        }
        callbacks.clear();
    }

    /**
     * Finds the downloaded files afresh. A downloaded file is kept under a folder named by its id
     * alone, so the files are listed under one row of their own, not under their chats.
     */
    public static void initFileList() {
        CleanManager manager = getInstance();
        synchronized (manager) {
            manager.items.clear();
            if (manager.downloadConv == null) {
                manager.downloadConv = new ConversationID(localIdCounter++);
            }
            List<CleanItem> found = new ArrayList<CleanItem>();
            manager.scan(new File(FileUtil.getStoragePath("download")), manager.downloadConv, found);
            if (!found.isEmpty()) {
                manager.items.put(manager.downloadConv, found);
            }
        }
    }

    private void scan(File file, ConversationID conv, List<CleanItem> found) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, conv, found);
            } else {
                found.add(new CleanItem(conv, child, null, 0));
            }
        }
    }

    /** One entry per conversation that has files. */
    public synchronized List<CleanFileInfo> getFileInfoList() {
        List<CleanFileInfo> list = new ArrayList<CleanFileInfo>();
        for (Map.Entry<ConversationID, List<CleanItem>> entry : items.entrySet()) {
            list.add(new CleanFileInfo(entry.getKey(), new ArrayList<CleanItem>(entry.getValue())));
        }
        return list;
    }

    public synchronized List<CleanItem> getItemsByConversation(ConversationID conversationID) {
        List<CleanItem> list = conversationID == null ? null : items.get(conversationID);
        return list == null ? new ArrayList<CleanItem>() : new ArrayList<CleanItem>(list);
    }

    /** The mail attachments among the given files. */
    public List<CleanItem> getItems(List<CleanItem> candidates) {
        List<CleanItem> list = new ArrayList<CleanItem>();
        if (candidates != null) {
            for (CleanItem item : candidates) {
                if (item != null && item.getDownloadMessage() != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public List<CleanItem> getCleanItems(ConversationID conversationID) {
        return getItemsByConversation(conversationID);
    }

    /** Every file found. */
    public synchronized List<CleanItem> getCleanTargets() {
        List<CleanItem> list = new ArrayList<CleanItem>();
        for (List<CleanItem> group : items.values()) {
            list.addAll(group);
        }
        return list;
    }

    /** The files last changed more than three months ago. */
    public List<CleanItem> getThreeMonthItems() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        long cutoff = calendar.getTimeInMillis() / 1000;
        List<CleanItem> list = new ArrayList<CleanItem>();
        for (CleanItem item : getCleanTargets()) {
            if (item.getUpdateTime() < cutoff) {
                list.add(item);
            }
        }
        return list;
    }

    public static long getTotalSize(Collection<CleanItem> collection) {
        long size = 0;
        if (collection != null) {
            for (CleanItem item : collection) {
                size += item.getSize();
            }
        }
        return size;
    }

    /**
     * Deletes the files of the items: those of mail attachments when mail is true, the others when
     * it is false. Returns the items whose files are gone.
     */
    public Set<CleanItem> cleanItems(Collection<CleanItem> collection, boolean mail) {
        Set<CleanItem> cleaned = new HashSet<CleanItem>();
        if (collection == null) {
            return cleaned;
        }
        for (CleanItem item : new ArrayList<CleanItem>(collection)) {
            if ((item.getDownloadMessage() != null) != mail) {
                continue;
            }
            File file = new File(item.getContentPath());
            if (!file.exists() || file.delete()) {
                cleaned.add(item);
            } else {
                Logger.w("CleanManager", "cleanItems: not deleted", item.getContentPath());
            }
        }
        return cleaned;
    }

    /** Drops the cleaned items from the lists and tells the callbacks. */
    public void removeCleanedItems(Set<CleanItem> cleaned) {
        synchronized (this) {
            Iterator<List<CleanItem>> groups = items.values().iterator();
            while (groups.hasNext()) {
                List<CleanItem> group = groups.next();
                group.removeAll(cleaned);
                if (group.isEmpty()) {
                    groups.remove();
                }
            }
        }
        for (CommonCallback callback : callbacks) {
            callback.commonCallback(EVENT_DATA_CHANGED, 0, 0, null, null);
        }
    }

    public void addCallback(CommonCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(CommonCallback callback) {
        callbacks.remove(callback);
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
