/*
 * Holds the data for one mail attachment as a mutable bean. Its string fields start empty and its
 * numbers start at zero, so callers get "" rather than null until a setter passes null.
 * getThumbnail builds the preview bitmap only on its first use and keeps it. It tries the saved
 * thumbnail file first and falls back to the generic icon for the file's type.
 */
package com.tencent.wework.enterprise.mail.api;

import android.graphics.Bitmap;

import unnamed.BitmapUtil;
import unnamed.CommonRecordSwitch;
import unnamed.ResourceUtil;

public class AttachInfo {
    /**
     * Read once when the class loads, from a dimension resource. It is the target size used when
     * decoding thumbnail files.
     */
    public static final int thumbnailSize = ResourceUtil.getDimen(2131165932);
    public int contentType;
    private String checksum;
    private FileType fileType;
    private String iconUrl;
    public String localPath;
    /**
     * id, mailId and name get their empty defaults where they are declared, and the other fields
     * get theirs in the constructor. Both routes give the same starting state.
     */
    private String id = "";
    private String mailId = "";
    private String name = "";
    private long size;
    private String filePath;
    private String thumbnailPath;
    private Bitmap thumbnail;
    /**
     * type and fileType are separate fields, and neither setter updates the other.
     */
    private int type;
    private long expire;
    private String downloadUrl;

    public enum FileType {
        FILE,
        IMAGE,
        VIDEO,
        FAVORITE,
        WWFTN
    }

    /**
     * fileType defaults to FILE, so getFileType returns a value even if setFileType is never
     * called.
     */
    public AttachInfo() {
        this.localPath = "";
        this.filePath = "";
        this.size = 0;
        this.checksum = "";
        this.thumbnailPath = "";
        this.thumbnail = null;
        this.type = 0;
        this.fileType = FileType.FILE;
        this.expire = 0;
        this.downloadUrl = "";
        this.iconUrl = "";
    }

    /**
     * Replaces the cached bitmap. Passing null makes the next getThumbnail decode again from
     * thumbnailPath.
     */
    public void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public void setFileType(FileType type) {
        this.fileType = type;
    }

    /**
     * The decode runs on whatever thread calls this. Once a bitmap is cached, changing
     * thumbnailPath has no effect until setThumbnail(null) clears the cache. If both decodes
     * return null, nothing is cached and the next call tries both again.
     */
    public Bitmap getThumbnail() {
        if (thumbnail == null) {
            thumbnail = BitmapUtil.decodeFile(thumbnailPath, thumbnailSize, null);
            if (thumbnail == null) {
                // fall back to the icon for the file's type
                thumbnail = BitmapUtil.decodeResource(CommonRecordSwitch.getFileTypeImageResource(getName()));
            }
        }
        return thumbnail;
    }

    public String getChecksum() {
        return checksum;
    }

    public FileType getFileType() {
        return fileType;
    }

    public long getExpire() {
        return expire;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getMailId() {
        return mailId;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getType() {
        return type;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMailId(String id) {
        this.mailId = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
