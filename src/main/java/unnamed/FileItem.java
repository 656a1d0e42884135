package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/** A feed card of one file: the file tile shows its thumbnail (when it has one) or its type icon. */
public class FileItem extends CloudDiskFeedItem {

    private final CloudDiskNode file;
    private String thumbnailUrl;

    public FileItem(String id, CloudDiskNode file, long creatorVid, long createTime, String content) {
        super(id, file, creatorVid, createTime, content);
        this.file = file;
    }

    public boolean hasThumbnail() {
        return !StringUtil.isEmpty(thumbnailUrl);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getDefaultIcon() {
        return CloudDiskIconHelper.getIconRes(file);
    }

    public String getFileName() {
        return file.getFileName();
    }

    /** The file's size. */
    public String getSubText() {
        return FileUtil.formatSize(file.getFileSize());
    }
}
