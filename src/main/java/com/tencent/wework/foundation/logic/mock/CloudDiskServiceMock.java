/*
 * Implements the cloud disk service interface with bodies that do nothing, so code that needs an
 * ICloudDiskService can run without a real backend. No method keeps state or starts work. Every
 * callback argument is ignored and never invoked, each boolean method returns false, and the sort
 * type getter returns 0. Because the observer methods store nothing, an added observer gets no
 * notifications, and a caller that waits for a callback gets none.
 */
package com.tencent.wework.foundation.logic.mock;

import com.tencent.wework.foundation.callback.IGetFeedLikeCallback;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.api.ICloudDiskCallback;
import com.tencent.wework.foundation.logic.api.ICloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;

import unnamed.CloudDiskFolderUpdate;
import unnamed.CloudDiskFolderRef;
import unnamed.EntryListResult;
import unnamed.CloudDiskComment;
import unnamed.CloudDiskFolder;
import unnamed.CloudDiskEntryInfo;

/**
 * Holds no fields, so instances are interchangeable and calls in any order give the same results.
 */
public class CloudDiskServiceMock implements ICloudDiskService {

	/**
	 * Ignores the observer, so removeObserver below has nothing to remove.
	 */
	@Override
	public void addObserver(ICloudDiskLogicServiceObserver observer) {

	}

	@Override
	public void removeInternalObserver() {

	}

	@Override
	public void removeObserver(ICloudDiskLogicServiceObserver observer) {

	}

	@Override
	public void autoStartUpload() {

	}

	@Override
	public void syncTopObject(String objectId) {

	}

	@Override
	public void syncAllObjects() {

	}

	/**
	 * The callback is never called, whatever the folder, flag or forceGetFromCloud value, so a
	 * caller that waits for it to fire will not proceed.
	 */
	@Override
	public void getCloudDiskFolderObjectsByFolderId(
			CloudDiskFolderRef folder, boolean forceGetFromCloud, int flag,
			CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	@Override
	public void syncGetObjectInfoByObjectId(CloudDiskFolderRef folder, boolean forceGetFromCloud, CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	@Override
	public void getObjectsFromDbByObjectIds(String folderId,
			String[] objectIds,
			CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	/**
	 * No mapping is produced and the callback argument is dropped.
	 */
	@Override
	public void objectIdToFileId(EntryListResult objIds,
			CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback callback) {

	}

	@Override
	public void createCloudDiskFolder(CloudDiskFolderRef folder,
			String messageId, CloudDiskFolder info,
			CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	@Override
	public void modifyCloudDiskFolder(CloudDiskFolderUpdate folderUpdate,
			CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	/**
	 * No upload starts and the file at filePath is not read.
	 */
	@Override
	public void uploadFileToFolder(CloudDiskEntryInfo entryInfo,
			String filePath, String filePathMsgId,
			CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	@Override
	public void uploadFileToFolderByMsg(CloudDiskEntryInfo folder,
			byte[] msgData, CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	@Override
	public void reuploadFileToFolder(CloudDiskEntryInfo oldObj,
			CloudDiskEntryInfo folder,
			CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	/**
	 * Returns false for any input, null included, because the argument is never read; the three
	 * overloads below behave the same way.
	 */
	@Override
	public boolean abortUploadTasks(EntryListResult objIds) {
		return false;
	}

	@Override
	public boolean cancelUploadTasks(EntryListResult objIds) {
		return false;
	}

	@Override
	public boolean abortUploadTasks(CloudDiskEntryInfo folder) {
		return false;
	}

	@Override
	public boolean cancelUploadTasks(CloudDiskEntryInfo folder) {
		return false;
	}

	@Override
	public void downloadFile(CloudDiskEntryInfo entry,
			ICloudDiskCallback<String> callback) {

	}

	@Override
	public void GetAllDownloadList(CloudDiskService.IOnOpCloudObjectEntryListCallback callback) {

	}

	/**
	 * Returns false without fetching anything, and the callback is never called, so false is the
	 * only outcome a caller sees.
	 */
	@Override
	public boolean GetFeedList(String folderId, long nOffset, int nCount, boolean bForward, boolean bForceGetFromCloud, CloudDiskService.IGetCloudObjectEntryListCallback callback) {
		return false;
	}

	/**
	 * Creates no feed and returns false; content, attachment and remind list are not checked.
	 */
	@Override
	public boolean CreateCloudDiskFeed(String content, CloudDiskEntryInfo oAttachFile, EntryListResult remindVids, CloudDiskService.IOnGetCloudObjectEntryCallback callback) {
		return false;
	}

	@Override
	public void HandleLikeToCloudDiskObject(String objectId, int status, IGetFeedLikeCallback callback) {
		
	}
	
	/**
	 * No setting is fetched, from the cloud or locally.
	 */
	@Override
	public void GetCloudSetting(boolean forceFromCloud, CloudDiskService.IGetCloudSettingCallback callback) {
		
	}

    @Override
    public void GetCloudObjectEntry(CloudDiskEntryInfo objectEntry, CloudDiskService.IOnGetCloudObjectEntryCallback callback) {
        
    }

	@Override
	public void addCommentToCloudDiskObject(CloudDiskFolderRef folder, CloudDiskComment comment, int count, 
			CloudDiskService.IOnOpCloudCommentCallback callback) {
		
	}

	@Override
	public void getCommentsOfDiskFileObject(CloudDiskFolderRef folder, long lastSeq, int count, 
			int ascending, CloudDiskService.IOnOpCloudCommentCallback callback) {
		
	}

	@Override
	public void deleteCommentOfDiskFileObject(CloudDiskFolderRef folder,
			long objectId, CloudDiskService.IOnOpCloudCommentCallback callback) {
		
	}

	@Override
	public void GetLastFeedSelectedObject(CloudDiskService.IOnGetCloudObjectEntryCallback callback) {
	    
	}

	/**
	 * Stores nothing, so GetLastFeedSelectedObject never reports this entry back.
	 */
	@Override
	public void SetLastFeedSelectedObject(CloudDiskEntryInfo objectEntry) {
	    
	}

	@Override
    public void ResetObjectLocalPath(String objectId, String localPath) {
        
    }

    /**
     * The value is discarded, so GetFolderListSortType keeps returning 0 whatever was set last.
     */
    @Override
	public void SetFolderListSortType(int sortType) {
		
	}
	
	@Override
	public int GetFolderListSortType() {
		// Constant 0, independent of any earlier SetFolderListSortType call.
		return 0;
	}

	@Override
	public void releaseMemeryCache() {
		
	}
	
	/**
	 * No search runs; keyword and params may be null since they are never read.
	 */
	@Override
	public void searchByKeyWord(CloudDiskFolderRef folder, String keyword, String[] params, CloudDiskService.IOnSearchCallback callback) {

	}

	/**
	 * Deletes nothing.
	 */
	@Override
	public void DeleteCloudDiskDB() {
		
	}

}
