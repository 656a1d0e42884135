/*
 * Declares the cloud disk service: folder sort preference, last selected feed object, settings,
 * observers, folder creation and modification, feed listing and posting, file upload, re-upload,
 * abort, cancel and download, comments, likes, search and local cache and database maintenance.
 * Most operations return void and report through callback types nested in CloudDiskService, while
 * a few answer synchronously with a boolean or int. The three default createCloudDiskFolder
 * overloads each build a CloudDiskFolder from a simpler argument and pass it to the abstract
 * overload, so an implementation supplies only that one to serve all four forms.
 */
package com.tencent.wework.foundation.logic.api;

import com.tencent.wework.foundation.callback.IGetFeedLikeCallback;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;

import unnamed.CloudDiskFolderUpdate;
import unnamed.CloudDiskFolderRef;
import unnamed.MemberInfo;
import unnamed.EntryListResult;
import unnamed.CloudDiskComment;
import unnamed.CloudDiskFolder;
import unnamed.CloudDiskEntryInfo;

public interface ICloudDiskService {
    /**
     * The sort type is read back synchronously, while its stored counterpart in most other
     * operations arrives through callbacks.
     */
    int GetFolderListSortType();

    /**
     * Takes the same int form that GetFolderListSortType returns; no range of valid values is
     * enforced at this level.
     */
    void SetFolderListSortType(int sortType);

    /**
     * Getter and setter here are asymmetric: the selected object is stored by a direct call but
     * read back only through the callback.
     */
    void GetLastFeedSelectedObject(CloudDiskService.IOnGetCloudObjectEntryCallback callback);

    void SetLastFeedSelectedObject(CloudDiskEntryInfo objectEntry);

    public void GetCloudSetting(boolean isBackground, CloudDiskService.IGetCloudSettingCallback callback);

    public void syncTopObject(String objectId);

    public void addObserver(ICloudDiskLogicServiceObserver observer);

    public void removeObserver(ICloudDiskLogicServiceObserver observer);

    /**
     * Takes no argument, unlike removeObserver, so it cannot be pointed at a specific observer a
     * caller added.
     */
    public void removeInternalObserver();

    /**
     * The one abstract create overload; the defaults below funnel into it, passing folderName both
     * as this argument and as folder.name. A literal null as the third argument matches this, the
     * MemberInfo[] and the String overloads, so it needs a cast.
     */
    public void createCloudDiskFolder(CloudDiskFolderRef cloudDiskFolderRef,
                                      String folderName, CloudDiskFolder folder,
                                      CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    /** Creates a zone named folderName under ref with the given members. */
    default void createCloudDiskFolder(CloudDiskFolderRef cloudDiskFolderRef, String folderName, MemberInfo[] members,
                                       CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {
        CloudDiskFolder folder = new CloudDiskFolder();
        folder.name = folderName;
        // A null members array is treated as empty, giving a folder with a zero-length members
        // array rather than a null one.
        int count = members == null ? 0 : members.length;
        folder.members = new CloudDiskFolderUpdate.Member[count];
        for (int i = 0; i < count; i++) {
            // Null elements are replaced by a fresh MemberInfo so Member.from never receives null;
            // for example {a, null} yields two Member entries, the second built from a default
            // MemberInfo.
            folder.members[i] = CloudDiskFolderUpdate.Member.from(members[i] == null ? new MemberInfo() : members[i]);
        }
        createCloudDiskFolder(cloudDiskFolderRef, folderName, folder, callback);
    }

    /** Creates a folder named folderName under ref, in a space of the given type. */
    default void createCloudDiskFolder(CloudDiskFolderRef cloudDiskFolderRef, String folderName, int spaceType,
                                       CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {
        CloudDiskFolder folder = new CloudDiskFolder();
        folder.name = folderName;
        // Only name and spaceType are set; members and zoneId keep whatever defaults
        // CloudDiskFolder gives them.
        folder.spaceType = spaceType;
        createCloudDiskFolder(cloudDiskFolderRef, folderName, folder, callback);
    }

    /** Creates a folder named folderName under ref, in the zone zoneId. */
    default void createCloudDiskFolder(CloudDiskFolderRef cloudDiskFolderRef, String folderName, String zoneId,
                                       CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {
        CloudDiskFolder folder = new CloudDiskFolder();
        folder.name = folderName;
        // A null zoneId becomes the empty string before delegation, so the abstract overload never
        // sees a null zoneId from this path.
        folder.zoneId = zoneId == null ? "" : zoneId;
        createCloudDiskFolder(cloudDiskFolderRef, folderName, folder, callback);
    }

    public void deleteCommentOfDiskFileObject(CloudDiskFolderRef cloudDiskFolderRef, long commentId,
                                              CloudDiskService.IOnOpCloudCommentCallback callback);

    /**
     * Unlike creation, modification has no default overloads; callers must build the
     * CloudDiskFolderUpdate themselves.
     */
    public void modifyCloudDiskFolder(CloudDiskFolderUpdate cloudDiskFolderUpdate,
                                      CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    /**
     * Unlike the void methods around it, this returns a boolean at call time as well as reporting
     * through the callback, so callers must handle both paths. CreateCloudDiskFeed follows the
     * same pattern.
     */
    public boolean GetFeedList(String lastObjectId, long lastCreateTime, int count, boolean bMine,
                               boolean bAsc, CloudDiskService.IGetCloudObjectEntryListCallback callback);

    public boolean CreateCloudDiskFeed(String content, CloudDiskEntryInfo posObjectId,
                                       EntryListResult relationObject,
                                       CloudDiskService.IOnGetCloudObjectEntryCallback callback);

    /**
     * Takes a local path and file name, while uploadFileToFolderByMsg below takes raw bytes
     * instead; both report through the same list callback type.
     */
    public void uploadFileToFolder(CloudDiskEntryInfo objectEntry, String localPath, String fileName,
                                   CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    /**
     * final on msgdata binds only this declaration, and implementations are free to omit it.
     */
    public void uploadFileToFolderByMsg(final CloudDiskEntryInfo objectEntry, byte[] msgdata,
                                        CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    public void reuploadFileToFolder(CloudDiskEntryInfo objectEntry, CloudDiskEntryInfo targetFolder,
                                     CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    public void ResetObjectLocalPath(String objectId, String localPath);

    public void getCommentsOfDiskFileObject(CloudDiskFolderRef cloudDiskFolderRef,
                                            long lastCommentId, int limit, int cnt, CloudDiskService.IOnOpCloudCommentCallback callback);

    public void addCommentToCloudDiskObject(CloudDiskFolderRef cloudDiskFolderRef,
                                            CloudDiskComment comment, int limit, CloudDiskService.IOnOpCloudCommentCallback callback);

    public void getCloudDiskFolderObjectsByFolderId(CloudDiskFolderRef cloudDiskFolderRef,
                                                    boolean asc, int count, CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    public void getObjectsFromDbByObjectIds(String executorId, String[] objectIds,
                                            CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    /**
     * isSync is passed straight to the implementation; the interface does not fix whether the
     * callback fires before the call returns.
     */
    public void syncGetObjectInfoByObjectId(CloudDiskFolderRef cloudDiskFolderRef,
                                            boolean isSync, CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    /**
     * Both abortUploadTasks overloads, and both cancelUploadTasks overloads, take reference types.
     * A literal null argument is therefore ambiguous and will not compile without a cast.
     */
    public boolean abortUploadTasks(EntryListResult cloudDiskObjectIdSet);

    public boolean abortUploadTasks(CloudDiskEntryInfo cloudDiskObjectEntry);

    public boolean cancelUploadTasks(EntryListResult cloudDiskObjectIdSet);

    public boolean cancelUploadTasks(CloudDiskEntryInfo cloudDiskObjectEntry);

    public void objectIdToFileId(EntryListResult cloudDiskObjectIdSet,
                                 CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback callback);

    /**
     * ICloudDiskCallback is not imported, so it resolves from this package; its String type
     * argument sets the result type delivered to the callback.
     */
    public void downloadFile(CloudDiskEntryInfo objectEntry, ICloudDiskCallback<String> callback);

    public void GetAllDownloadList(CloudDiskService.IOnOpCloudObjectEntryListCallback callback);

    /**
     * zipfilesuffixs is an array of suffix strings passed through as given; the interface sets no
     * rule for a null or empty array.
     */
    public void searchByKeyWord(CloudDiskFolderRef cloudDiskFolderRef, String word,
                                String[] zipfilesuffixs, CloudDiskService.IOnSearchCallback callback);

    public void HandleLikeToCloudDiskObject(String objectId, int likeOp, IGetFeedLikeCallback callback);

    public void GetCloudObjectEntry(CloudDiskEntryInfo cloudDiskObjectEntry, CloudDiskService.IOnGetCloudObjectEntryCallback callback);

    /**
     * syncAllObjects, DeleteCloudDiskDB, releaseMemeryCache and autoStartUpload take no arguments
     * and give no callback or return value, so callers learn nothing of completion or failure from
     * these calls.
     */
    public void syncAllObjects();

    public void DeleteCloudDiskDB();

    public void releaseMemeryCache();

    public void autoStartUpload();
}
