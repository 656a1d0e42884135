/*
 * Describes one cloud-disk entry, file or folder, to callers: its ids, kind, local and size data,
 * rights and comments, plus actions that report back through callbacks. Several default methods
 * are alternate names that each call one abstract method, so an implementation need only supply
 * the abstract ones.
 */
package com.tencent.wework.clouddisk.api;

import android.app.Activity;

import unnamed.CloudObjectId;
import unnamed.CloudDiskEntryInfo;
import unnamed.Callback3;
import unnamed.BiResultCallback;

public interface ICloudDiskFile {
    /**
     * These are the types that the service's getCommonErrorMsg and showCommonErrorDialog overloads
     * accept.
     */
    enum CloudDiskType {
        CLOUD_DISK_ALL_STAFF_SHARED,
        CLOUD_DISK_TOP_DIR,
        CLOUD_DISK_NORMAL_DIR,
        CLOUD_DISK_FILE
    }

    CloudDiskEntryInfo getFileInfo();
    String getObjectId();
    String getFileId();
    String getParentId();
    String getCorpId();
    CloudDiskType getCloudDiskType();
    String getLocalPath();
    boolean isFolder();
    int getFileType();
    String getFileName();
    int getFileStatus();
    String getFileExtension();
    long getFileSize();
    long getDataSize();
    boolean isDownloaded();
    boolean isShared();
    CloudObjectId getOwnerObjectId();
    long getModifyTime();
    long getCreatorVid();

    void requestFileId(Callback3<String> fileIdCallback);
    boolean isSameFile(ICloudDiskFile other);

    void forwardFile(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback);
    void forwardFileFrom(Activity activity, String fromCloudDiskPageName, BiResultCallback<ICloudDiskFile, Integer> callback);
    void shareFile(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback);

    String getDescription();
    /** Whether the user may change the description of an entry someone else created. */
    boolean canEditDescription();
    /**
     * isAdmin just returns canEditDescription, so overriding only one of them lets the two
     * disagree.
     */
    default boolean isAdmin() { return canEditDescription(); }

    boolean canManage();
    int getCommentCount();
    /** The id the comments of this entry hang on. */
    CloudObjectId getCommentEntry();
    /**
     * Returns getCommentEntry unchanged.
     */
    default CloudObjectId getCommentTargetId() { return getCommentEntry(); }

    /** The creator's name, delivered through the callback once known. */
    void loadCreatorName(Callback3<String> callback);
    /**
     * Hands the callback to loadCreatorName, so it receives whatever that method delivers.
     */
    default void getFileNameAsync(Callback3<String> callback) { loadCreatorName(callback); }

    void rename(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback);
    /**
     * Delegates to rename; delete, update and their aliases below follow the same pattern.
     */
    default void renameFile(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback) { rename(activity, callback); }

    void delete(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback);
    default void deleteFile(Activity activity, BiResultCallback<ICloudDiskFile, Integer> callback) { delete(activity, callback); }

    void modifyDescription(Activity activity, String description, BiResultCallback<ICloudDiskFile, Integer> callback);
    /** Takes over the state of the given entry, such as after a rename. */
    void update(ICloudDiskFile file);
    /**
     * Calls update, so an implementation overrides update rather than this alias.
     */
    default void replaceFile(ICloudDiskFile file) { update(file); }

}
