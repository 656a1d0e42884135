/*
 * Connects the app's cloud-disk features to a native engine that is addressed through
 * mNativeHandle, which the constructor sets and every call passes back. Most public methods first
 * check their inputs and serialize the nano-protobuf arguments to byte arrays. They then call the
 * matching native method with an anonymous ICommonCallback, which parses the reply bytes back into
 * a message and passes the error code and result to the caller's typed callback. Observer support
 * adds a layer: the first addObserver registers one internal bridge with the native side, and that
 * bridge forwards every event by method name to a shared list of app observers. Many methods call
 * Check.ensureInMainThread first, so callers must make those calls from the main thread; several
 * of the pass-through methods do not make this check.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetFeedLikeCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.api.ICloudDiskCallback;
import com.tencent.wework.foundation.logic.api.ICloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;

import java.nio.charset.Charset;

import unnamed.StringUtil;
import unnamed.CloudDiskCommentResponse;
import unnamed.CloudSettingInfo;
import unnamed.CloudDiskFolderUpdate;
import unnamed.CloudDiskFolderRef;
import unnamed.EntryListResult;
import unnamed.CloudDiskSearchResult;
import unnamed.FileIdResult;
import unnamed.CloudDiskComment;
import unnamed.CloudDiskFeed;
import unnamed.CloudDiskFolder;
import unnamed.CloudDiskEntryInfo;
import unnamed.Logger;

/**
 * 微盘服务
 * 
 */
public class CloudDiskService extends NativeHandleHolder implements
		ICloudDiskService {

	static final String TAG = "CloudDiskService";

	/**
	 * Runs once, from the constructor, after mNativeHandle is assigned.
	 */
	private native void nativeInit(long nativeHandle);

	private native void nativeGetCloudSetting(long mNativeHandle,
			boolean getDefault, ICommonCallback callback);

	private native void nativeDeleteCloudDiskDB(long nativeHandle);

	private native int nativeGetFolderListSortType(long nativeHandle);

	private native void nativeSetFolderListSortType(long nativeHandle,
			int sortMode);

	private native void nativeCreateCloudDiskFolder(long nativeHandle,
			byte[] cloudDiskFolderRefByte, String folderName,
			byte[] cloudDiskFolderByte, ICommonCallback callback);

	private native void nativeModifyCloudDiskObject(long nativeHandle,
			byte[] cloudDiskFolderUpdateByte, ICommonCallback callback);

	private native void nativeUploadFileToFolder(long nativeHandle,
			byte[] entryByte, String filename, String path,
			ICommonCallback callback);

	private native void nativeUploadFileToFolderByMsg(long nativeHandle,
			byte[] entryByte, byte[] msgByte, ICommonCallback callback);

	private native void nativeReuploadFileToFolder(long nativeHandle,
			byte[] entryByte, byte[] folderByte, ICommonCallback callback);

	private native void nativeGetCloudDiskFolderObjectsByFolderId(
			long nativeHandle, byte[] cloudDiskFolderRefByte, int limit,
			int desc, ICommonCallback callback);

	private native void nativeDownloadFile(long nativeHandle, byte[] entryByte,
			ICommonCallback callback);

	private native void nativeGetCommentsOfDiskFileObject(long nativeHandle,
			byte[] cloudDiskFolderRefByte, long commentid, int start,
			int limit, ICommonCallback callback);

	private native void nativeAddCommentToCloudDiskObject(long nativeHandle,
			byte[] cloudDiskFolderRefByte, byte[] commentTosendByte,
			int parentid, ICommonCallback callback);

	private native void nativeDeleteCommentOfDiskFileObject(long nativeHandle,
			byte[] cloudDiskFolderRefByte, long clientCommentId,
			ICommonCallback callback);

	private native void nativeObjectIdToFileId(long nativeHandle,
			byte[] objectIdsByte, ICommonCallback callback);

	private native void nativeHandleLikeToCloudDiskObject(long nativeHandle,
			String strOwner, int nAction, IGetFeedLikeCallback callback);

	private native void nativeGetObjectsFromDbByObjectIds(long nativeHandle,
			String folderId, String[] objectIds, ICommonCallback callback);

	private native boolean nativeCreateCloudDiskFeed(long nativeHandle,
			String feedsid, byte[] enrtryByte, byte[] idSetByte, int type,
			ICommonCallback callback);

	private native boolean nativeGetFeedList(long nativeHandle, String folderId,
			long offset, int limit, boolean isReverse, boolean useCache,
			ICommonCallback callback);

	private native boolean nativeGetFeedInfo(long nativeHandle, String deviceId,
			String strVid, int nFileCate, ICommonCallback callback);

	private native void nativeAutoStartUpload(long nativeHandle);

	private native boolean nativeAbortUploadTasks(long nativeHandle,
			byte[] objectIdSetByte);

	private native boolean nativeCancelUploadTasks(long nativeHandle,
			byte[] objectIdSetByte);

	private native void nativeSetLastFeedSelectedObject(long nativeHandle,
			byte[] entryByte);

	private native void nativeGetLastFeedSelectedObject(long nativeHandle,
			ICommonCallback callback);

	private native void nativeSearchFeed(long nativeHandle, String folderId,
			String searchByte, int start, int limit, ICommonCallback callback);

	private native void nativeSearchByKeyWord(long nativeHandle,
			byte[] idByte, byte[] searchByte, String[] objectIds, int start,
			ICommonCallback callback);

	/**
	 * Registers or removes the single bridge object held in mObserverInternal; the native side
	 * reports load, change, delete and failure events through it.
	 */
	private native void nativeAddObserver(long mNativeHandle,
			CloudDiskLogicServiceObserverInternal observerInternal);

	private native void nativeRemoveObserver(long mNativeHandle,
			CloudDiskLogicServiceObserverInternal observerInternal);

	private native void nativeResetObjectLocalPath(long mNativeHandle,
			String objId, String newPath);

	private native void nativeSyncTopObject(long mNativeHandle, String strObjId);

	private native void nativeGetCloudObjectEntry(long nativeHandle,
			byte[] entryByte, ICommonCallback callback);

	private native void nativeReleaseMemeryCache(long nativeHandle);

	private native void nativeGetCapacity(long nativeHandle, long timeout,
			ICommonCallback callback);

	private native void nativeSyncAllObjects(long nativeHandle);

	private native void nativeSyncGetObjectInfoByObjectId(long nativeHandle,
			byte[] folderRefByte, ICommonCallback callback);

	private native void nativeGetAllDownloadList(long nativeHandle,
			ICommonCallback callback);

	// / <summary>
	// / Process C++ callback data
	// / errorCode: the error code
	// / setting: the CloudSettingInfo object
	// / </summary>
	public static interface IGetCloudSettingCallback {
		// / <summary>
		// / GetCloudSetting
		// / </summary>
		public void onResult(int errorCode, CloudSettingInfo setting);
	}

	// / <summary>
	// / get capacity callback
	// / </summary>
	public static interface IGetCapacityCallback {
		public void onResult(int errorCode, long usedCap, long totalCap);
	}

	// / <summary>
	// / Process C++ callback data
	// / </summary>
	public static interface IOnSearchCallback {
		// / <summary>
		// / search callback
		// / </summary>
		public void onSearchResult(String feedId, String keyword, int status,
				CloudDiskEntryInfo[] objects);
	}

	// / <summary>
	// / Process C++ callback data
	// / </summary>
	public static interface IGetFeedListCallback {
		public void onResult(int returnCount, int errorCode,
				boolean isHaveNewFeeds, CloudDiskFeed[] feedArray);
	}

	// / <summary>
	// / Process C++ callback data
	// / </summary>
	public static interface IGetCloudObjectEntryListCallback {
		// / <summary>
		// / CloudDiskService.GetFeedList
		// / </summary>
		public void onOpCloudObjectEntryList(int errorCode,
				boolean isCompleteFromSvr, boolean uploadaftercheck,
				boolean uploadRetry, EntryListResult entryList);
	}

	// / <summary>
	// / Process C++ callback data
	// / </summary>
	public static interface IOnGetCloudObjectEntryCallback {
		// / <summary>
		// / CloudDiskService.GetCloudObjectEntry
		// / </summary>
		public void onGetCloudObjectEntry(int errorCode, boolean hasMore,
				CloudDiskEntryInfo entry);
	}

	// / <summary>
	// / Process C++ callback data
	// / </summary>
	public static interface IOnOpCloudObjectEntryListCallback {
		// / <summary>
		// / CloudDiskService
		// / </summary>
		public void onOpCloudObjectEntryList(int errorCode,
				EntryListResult entries);
	}

	// / <summary>
	// / Process C++ callback data
	// / errorCode: the error code
	// / entry: the CloudDiskCommentResponse object
	// / clientcommentid: the client comment id
	// / </summary>
	public static interface IOnOpCloudCommentCallback {
		// / <summary>
		// / CloudDiskService
		// / </summary>
		public void onOpCloudCommentCallback(int errorCode,
				CloudDiskCommentResponse entry, long clientcommentid);
	}

	/**
	 * Receives the outcome of objectIdToFileId; res is null when the reply bytes cannot be parsed,
	 * while errorCode still carries the native code.
	 */
	public static interface IOnOpCloudDiksObjectIdToFileIdCallback {
		// / <summary>
		// / cloud disk file id result
		// / </summary>
		public void onOpCloudObjectIdToFileIdCallback(int errorCode,
				FileIdResult res);
	}

	/**
	 * The one bridge this service registers with the native side; null means nothing is
	 * registered. addObserver sets it, and removeInternalObserver clears it after unregistering
	 * it.
	 */
	private CloudDiskLogicServiceObserverInternal mObserverInternal = null;

	/**
	 * The app-level observers that the internal bridge notifies; adding or removing an entry here
	 * does not change the native registration.
	 */
	private WeakObserverList<ICloudDiskLogicServiceObserver> mObserverList = new WeakObserverList<ICloudDiskLogicServiceObserver>();

	/**
	 * Private, so instances come only from create; the handle is stored before nativeInit so that
	 * later calls reuse the same value.
	 */
	private CloudDiskService(long nativeHandle) {
		mNativeHandle = nativeHandle;
		nativeInit(mNativeHandle);
	}

	/**
	 * Returns the interface type, so callers depend only on ICloudDiskService.
	 */
	public static ICloudDiskService create(long nativeHandle) {

		return new CloudDiskService(nativeHandle);
	}

	/**
	 * Tests one bit of value: shift right by pos and keep the lowest bit. For example, value 5
	 * (binary 101) gives true at pos 0, false at pos 1 and true at pos 2.
	 */
	private boolean getBooleanFromLong(long value, int pos) {

		value = ((value >> pos) & 1);

		if (value == 1L) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Goes through the application's current profile and its service manager, and returns the
	 * service held there rather than building a new one with create.
	 */
	public static ICloudDiskService getService() {

		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager()
				.GetCloudDiskService();
	}

	/**
	 * The first non-null observer creates and registers the native bridge; later observers are
	 * only added to mObserverList. A null observer is ignored, and no bridge is registered for it.
	 */
	@Override
	public void addObserver(final ICloudDiskLogicServiceObserver observer) {
		Check.ensureInMainThread();

		if (observer == null) {
			return;
		}

		if (mObserverInternal == null) {
			mObserverInternal = new CloudDiskLogicServiceObserverInternal() {
				@Override
				public void onChange(String diskPath) {
					// Notify dispatches by the method name string, so each name and the order of
					// its arguments must match the methods of ICloudDiskLogicServiceObserver, or
					// the event will not reach observers.
					mObserverList.Notify("onChange", diskPath);
				}

				@Override
				public void onDelete() {
					mObserverList.Notify("onDelete");
				}

				@Override
				public void onFailed(String objId, int retCode) {
					mObserverList.Notify("onFailed", objId, retCode);
				}

				@Override
				public void onLoadEnd(CloudDiskEntryInfo localEntry,
						int retCode, CloudDiskEntryInfo remoteEntry,
						boolean isUpload) {
					mObserverList.Notify("onLoadEnd", localEntry, retCode,
							remoteEntry, isUpload);
				}

				@Override
				public void onLoadProgress(String folderId, String objId,
						float progress, long totalSize, long currSize,
						boolean isUpload) {
					mObserverList.Notify("onLoadProgress", folderId, objId,
							progress, totalSize, currSize, isUpload);
				}

				@Override
				public void onLoadStart(CloudDiskEntryInfo entry,
						long oflVfsSeq, boolean isUpload) {
					mObserverList.Notify("onLoadStart", entry, oflVfsSeq,
							isUpload);
				}
			};

			// Registration happens inside the null check, so the native side receives at most one
			// bridge from this instance until removeInternalObserver clears it.
			nativeAddObserver(mNativeHandle, mObserverInternal);
		}

		this.mObserverList.addObserver(observer);
	}

	@Override
	public void removeObserver(final ICloudDiskLogicServiceObserver observer) {
		Check.ensureInMainThread();

		if (observer == null) {
			return;
		}

		// Only the Java list changes; the native bridge stays registered even when the list
		// becomes empty.
		this.mObserverList.removeObserver(observer);
	}

	@Override
	public void removeInternalObserver() {
		Check.ensureInMainThread();

		// Unregisters from the native side and then nulls the field, so a later addObserver builds
		// and registers a new bridge.
		if (mObserverInternal != null) {
			nativeRemoveObserver(mNativeHandle, mObserverInternal);

			mObserverInternal = null;
		}
	}

	@Override
	public void GetCloudSetting(boolean isDefault,
			final IGetCloudSettingCallback callback) {

		// No main-thread check here. The nType and groupId values from native are ignored, and
		// only errorCode and the parsed settings are forwarded.
		nativeGetCloudSetting(mNativeHandle, isDefault,
				new ICommonCallback() {

					@Override
					public void call(final int errorCode, long nType,
							long groupId, final byte[] pbData) {

						// Stays null if parsing throws, so the callback still fires, with the
						// native errorCode and a null setting.
						CloudSettingInfo settingMsg = null;
						try {
							settingMsg = CloudSettingInfo.parseFrom(pbData);
						} catch (Exception e) {
							Logger.logException(TAG, "Exception GetCloudSetting().", e);
						}
						if (callback != null) {

							callback.onResult(errorCode, settingMsg);
						}

					}
				});
	}

	@Override
	@Deprecated
	public void DeleteCloudDiskDB() {
		// Logged at error level so that every database deletion shows up in the logs.
		Logger.e(TAG, "DeleteCloudDiskDB()");
		nativeDeleteCloudDiskDB(mNativeHandle);
	}

	@Override
	public int GetFolderListSortType() {

		// Pass-through; the native side stores and interprets the sort mode.
		return nativeGetFolderListSortType(mNativeHandle);
	}

	@Override
	public void SetFolderListSortType(final int sortMode) {

		nativeSetFolderListSortType(mNativeHandle, sortMode);
	}

	/**
	 * Returns without any callback when ref or basicInfo is null or the name is empty. A null
	 * callback is allowed, and the native create still runs.
	 */
	@Override
	public void createCloudDiskFolder(CloudDiskFolderRef ref, String newFolderName,
			CloudDiskFolder basicInfo,
			final IOnOpCloudObjectEntryListCallback callback) {
		Check.ensureInMainThread();

		if ((ref == null) || (basicInfo == null)
				|| StringUtil.isEmpty(newFolderName)) {

			return;
		}

		nativeCreateCloudDiskFolder(mNativeHandle, CloudDiskFolderRef.toByteArray(ref),
				newFolderName, CloudDiskFolder.toByteArray(basicInfo),
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						// The callback is checked only when the reply arrives, so the native
						// operation runs whether or not anyone listens.
						if (callback == null) {
							return;
						}

						// If parsing fails, the caller gets the native errorCode with a null list
						// instead of an exception.
						try {

							EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
							callback.onOpCloudObjectEntryList(errorCode,
									objectIdSet);
						} catch (Exception e) {
							callback.onOpCloudObjectEntryList(errorCode,
									null);
						}
					}
				});
	}

	@Override
	public void modifyCloudDiskFolder(
			CloudDiskFolderUpdate basicInfo,
			final IOnOpCloudObjectEntryListCallback callback) {
		Check.ensureInMainThread();

		// A null update is dropped silently, with no native call and no callback.
		if (basicInfo == null) {

			return;
		}

		nativeModifyCloudDiskObject(mNativeHandle,
				CloudDiskFolderUpdate.toByteArray(basicInfo), new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						if (callback == null) {
							return;
						}

						try {

							EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
							callback.onOpCloudObjectEntryList(errorCode,
									objectIdSet);
						} catch (Exception e) {
							callback.onOpCloudObjectEntryList(errorCode,
									null);
						}
					}
				});
	}

	@Override
	public void uploadFileToFolder(CloudDiskEntryInfo entry,
			String folderkey, String filePathname,
			final IOnOpCloudObjectEntryListCallback callback) {
		Check.ensureInMainThread();

		// Unlike create and modify, this method needs a non-null callback and a non-empty
		// folderkey; filePathname is passed on without being checked.
		if ((entry == null) || (callback == null)
				|| StringUtil.isEmpty(folderkey)) {

			return;
		}

		nativeUploadFileToFolder(mNativeHandle, CloudDiskEntryInfo.toByteArray(entry),
				folderkey, filePathname, new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						try {

							EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
							callback.onOpCloudObjectEntryList(errorCode,
									objectIdSet);
						} catch (Exception e) {
							callback.onOpCloudObjectEntryList(errorCode,
									null);
						}
					}
				});
	}

	@Override
	public void uploadFileToFolderByMsg(CloudDiskEntryInfo entry,
			byte[] msg, final IOnOpCloudObjectEntryListCallback callback) {
		Check.ensureInMainThread();

		// An empty msg array counts as missing, so a zero-length message returns here with no
		// callback.
		if ((entry == null) || (msg == null) || (msg.length == 0)
				|| (callback == null)) {

			return;
		}

		nativeUploadFileToFolderByMsg(mNativeHandle,
				CloudDiskEntryInfo.toByteArray(entry), msg,
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						try {

							EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
							callback.onOpCloudObjectEntryList(errorCode,
									objectIdSet);
						} catch (Exception e) {
							callback.onOpCloudObjectEntryList(errorCode,
									null);
						}
					}
				});
	}

	@Override
	public void reuploadFileToFolder(CloudDiskEntryInfo uploadfilekey,
			CloudDiskEntryInfo targetfolder,
			final IOnOpCloudObjectEntryListCallback callback) {
		Check.ensureInMainThread();

		// All three arguments must be non-null, or nothing is sent and no callback fires.
		if ((uploadfilekey == null) || (targetfolder == null)
				|| (callback == null)) {

			return;
		}

		nativeReuploadFileToFolder(mNativeHandle,
				CloudDiskEntryInfo.toByteArray(uploadfilekey),
				CloudDiskEntryInfo.toByteArray(targetfolder),
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						try {

							EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
							callback.onOpCloudObjectEntryList(errorCode,
									objectIdSet);
						} catch (Exception e) {
							callback.onOpCloudObjectEntryList(errorCode,
									null);
						}
					}
				});
	}

	@Override
	public void getCloudDiskFolderObjectsByFolderId(
			CloudDiskFolderRef sortedfolder, boolean isCacheOrServer, int limitnum,
			final IOnOpCloudObjectEntryListCallback callback) {
		Check.ensureInMainThread();

		if ((sortedfolder == null) || (callback == null)) {
			return;
		}

		// The boolean is turned into an int for the native call: true gives 1 and false gives 0.
		// It is passed in the third position, before limitnum.
		int cache = 0;
		if (isCacheOrServer) {
			cache = 1;
		}

		nativeGetCloudDiskFolderObjectsByFolderId(mNativeHandle,
				CloudDiskFolderRef.toByteArray(sortedfolder), cache, limitnum,
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						try {

							EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
							callback.onOpCloudObjectEntryList(errorCode,
									objectIdSet);
						} catch (Exception e) {
							callback.onOpCloudObjectEntryList(errorCode,
									null);
						}
					}
				});
	}

	@Override
	public void getObjectsFromDbByObjectIds(String folderId, String[] idlist,
			final IOnOpCloudObjectEntryListCallback callback) {
		Check.ensureInMainThread();

		// A null or empty folderId, or an id list of length zero, returns without a native call or
		// a callback. syncGetObjectInfoByObjectId with isServer false also comes through here.
		if (StringUtil.isNullOrEmpty(folderId) || (idlist == null)
				|| (idlist.length <= 0)) {

			return;
		}

		nativeGetObjectsFromDbByObjectIds(mNativeHandle, folderId, idlist,
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						try {

							EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
							callback.onOpCloudObjectEntryList(errorCode,
									objectIdSet);
						} catch (Exception e) {
							callback.onOpCloudObjectEntryList(errorCode,
									null);
						}
					}
				});
	}

	@Override
	public void downloadFile(CloudDiskEntryInfo cloudEntry,
			final ICloudDiskCallback<String> callback) {

		Check.ensureInMainThread();

		// Both arguments are required; otherwise the download is never started.
		if ((cloudEntry == null) || (callback == null)) {

			return;
		}

		nativeDownloadFile(mNativeHandle, CloudDiskEntryInfo.toByteArray(cloudEntry),
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, byte[] pbData) {

						// A path string is produced only when errorCode is 0 and bytes came back.
						// Any other case gives an empty string, for example errorCode 3 gives "",
						// so callers see failure only as an empty result and never the code.
						if ((errorCode == 0) && (pbData != null)) {

							callback.call(StringUtil.bytesToString(pbData));
						} else {

							callback.call("");
						}
					}
				});
	}

	@Override
	public void getCommentsOfDiskFileObject(CloudDiskFolderRef objectre,
			long lastcommentid, int start, int limit,
			final IOnOpCloudCommentCallback callback) {
		Check.ensureInMainThread();

		if ((objectre == null) || (callback == null)) {

			return;
		}

		nativeGetCommentsOfDiskFileObject(mNativeHandle,
				CloudDiskFolderRef.toByteArray(objectre), lastcommentid, start, limit,
				new ICommonCallback() {

					// This parameter shadows the method's lastcommentid, so the callback receives
					// the id reported by native in the second slot, not the id the caller passed
					// in.
					@Override
					public void call(int errorCode, long lastcommentid,
							long reserved, byte[] pbData) {

						try {
							// If parsing fails, the response is null, but errorCode and the native
							// id are still delivered.
							CloudDiskCommentResponse commentMsg = CloudDiskCommentResponse.parseFrom(pbData);
							callback.onOpCloudCommentCallback(errorCode,
									commentMsg, lastcommentid);
						} catch (Exception e) {
							callback.onOpCloudCommentCallback(errorCode,
									null, lastcommentid);
						}
					}
				});
	}

	@Override
	public void addCommentToCloudDiskObject(CloudDiskFolderRef objectref,
			CloudDiskComment commentmsg, int parentid,
			final IOnOpCloudCommentCallback callback) {
		Check.ensureInMainThread();

		// The reference, the comment and the callback must all be non-null before anything is
		// serialized.
		if ((objectref == null) || (commentmsg == null) || (callback == null)) {

			return;
		}

		nativeAddCommentToCloudDiskObject(mNativeHandle,
				CloudDiskFolderRef.toByteArray(objectref),
				CloudDiskComment.toByteArray(commentmsg), parentid,
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long clientid,
							long reserved, final byte[] pbData) {

						try {
							CloudDiskCommentResponse commentMsg = CloudDiskCommentResponse.parseFrom(pbData);
							callback.onOpCloudCommentCallback(errorCode,
									commentMsg, clientid);
						} catch (Exception e) {
							callback.onOpCloudCommentCallback(errorCode,
									null, clientid);
						}
					}
				});

	}

	@Override
	public void deleteCommentOfDiskFileObject(
			CloudDiskFolderRef cloudDiskFolderRef, long clientCommentId,
			final IOnOpCloudCommentCallback callback) {
		Check.ensureInMainThread();

		if ((cloudDiskFolderRef == null) || (callback == null)) {

			return;
		}

		// Only the object reference and the client-side comment id identify the comment to delete.
		nativeDeleteCommentOfDiskFileObject(mNativeHandle,
				CloudDiskFolderRef.toByteArray(cloudDiskFolderRef), clientCommentId,
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long clientid,
							long reserved, final byte[] pbData) {

						try {
							CloudDiskCommentResponse commentMsg = CloudDiskCommentResponse.parseFrom(pbData);
							callback.onOpCloudCommentCallback(errorCode,
									commentMsg, clientid);
						} catch (Exception e) {
							callback.onOpCloudCommentCallback(errorCode,
									null, clientid);
						}
					}
				});
	}

	@Override
	public void objectIdToFileId(EntryListResult cloudObject,
			final IOnOpCloudDiksObjectIdToFileIdCallback callback) {
		Check.ensureInMainThread();

		// Only a null input stops the call; a null callback lets the native conversion run, and
		// its result is dropped in the reply handler.
		if (cloudObject == null) {

			return;
		}

		nativeObjectIdToFileId(mNativeHandle,
				EntryListResult.toByteArray(cloudObject), new ICommonCallback() {

					// The code and the parsed FileIdResult are forwarded; nFlag and the third long
					// are ignored.
					@Override
					public void call(int code, long nFlag, long clientid,
							final byte[] pbData) {

						if (callback == null) {
							return;
						}

						try {
							FileIdResult fileidMsg = FileIdResult.parseFrom(pbData);
							callback.onOpCloudObjectIdToFileIdCallback(code,
									fileidMsg);

						} catch (Exception e) {
							callback.onOpCloudObjectIdToFileIdCallback(code,
									null);
						}
					}
				});
	}

	@Override
	public void HandleLikeToCloudDiskObject(String strOwner, int nAction,
			IGetFeedLikeCallback callback) {
		// The caller's callback goes straight to native without a wrapper, a null check or a
		// thread check.
		nativeHandleLikeToCloudDiskObject(mNativeHandle, strOwner, nAction,
				callback);
	}

	@Override
	public boolean CreateCloudDiskFeed(String strMsg,
			CloudDiskEntryInfo objEntry, EntryListResult users,
			final IOnGetCloudObjectEntryCallback callback) {
		// The constant 1 is passed as the native type argument.
		int payload = 1;

		return nativeCreateCloudDiskFeed(mNativeHandle, strMsg,
				CloudDiskEntryInfo.toByteArray(objEntry),
				MessageNano.toByteArray(users), payload, new ICommonCallback() {

					@Override
					public void call(final int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						// The callback's hasMore slot always receives true from this method.
						final boolean targetResult = true;

						CloudDiskEntryInfo cbRef = null;
						try {

							// A Throwable is caught, not just an Exception, so any parse failure
							// is logged and a null entry is delivered.
							cbRef = CloudDiskEntryInfo.parseFrom(pbData);
						} catch (Throwable e) {

							Logger.logException(TAG,
									new Object[] { "CreateCloudDiskFeed() Exception. ", e });
						}

						if (callback != null) {
							callback.onGetCloudObjectEntry(errorCode,
									targetResult, cbRef);
						}
					}
				});
	}

	@Override
	public boolean GetFeedList(String id, long offset, int limit,
			boolean isReverse, boolean useCache,
			final IGetCloudObjectEntryListCallback callback) {
		// Logs every request argument at verbose level before the native call.
		Logger.v(TAG, new Object[] { "CloudDiskService.GetFeedList",
				id, offset, limit, isReverse, useCache });

		// The boolean returned comes from the native call; the result list arrives later through
		// the callback.
		return nativeGetFeedList(mNativeHandle, id, offset, limit, isReverse,
				useCache, new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag,
							long reserved, final byte[] pbData) {

						EntryListResult cbRef = null;
						try {
							cbRef = EntryListResult.parseFrom(pbData);
						} catch (Throwable e) {
							Logger.logException(TAG, new Object[] {
									"GetFeedList() Exception. ", e });
						}

						if (callback != null) {

							// The first three bits of nFlag are unpacked into isCompleteFromSvr,
							// uploadaftercheck and uploadRetry. For example, nFlag 3 gives true,
							// true, false.
							callback.onOpCloudObjectEntryList(errorCode,
									getBooleanFromLong(nFlag, 0),
									getBooleanFromLong(nFlag, 1),
									getBooleanFromLong(nFlag, 2), cbRef);
						}
					}
				});
	}

	@Override
	public void autoStartUpload() {

		Check.ensureInMainThread();
		// Pass-through that lets the native side resume pending uploads.
		nativeAutoStartUpload(mNativeHandle);
	}

	@Override
	public boolean abortUploadTasks(EntryListResult objectIdSet) {
		Check.ensureInMainThread();

		// A null or empty set returns true without a native call, so callers see nothing-to-abort
		// as success.
		if ((objectIdSet == null) || (objectIdSet.entries == null)
				|| (objectIdSet.entries.length == 0)) {

			return true;
		}

		return nativeAbortUploadTasks(mNativeHandle,
				EntryListResult.toByteArray(objectIdSet));
	}

	@Override
	public boolean abortUploadTasks(CloudDiskEntryInfo objectEntry) {
		Check.ensureInMainThread();

		if (objectEntry == null) {

			return true;
		}

		// Wraps the single entry in a one-element set, with the entry's own scopeId, so that the
		// same native path as the set overload handles it.
		EntryListResult objectIdSet = new EntryListResult();
		objectIdSet.scopeId = objectEntry.scopeId;
		objectIdSet.entries = new CloudDiskEntryInfo[1];
		objectIdSet.entries[0] = objectEntry;
		return nativeAbortUploadTasks(mNativeHandle,
				EntryListResult.toByteArray(objectIdSet));
	}

	@Override
	public boolean cancelUploadTasks(EntryListResult objectIdSet) {
		Check.ensureInMainThread();

		// Same rule as abortUploadTasks: a null set or zero entries returns true without touching
		// native.
		if ((objectIdSet == null) || (objectIdSet.entries == null)
				|| (objectIdSet.entries.length == 0)) {

			return true;
		}

		return nativeCancelUploadTasks(mNativeHandle,
				EntryListResult.toByteArray(objectIdSet));
	}

	@Override
	public boolean cancelUploadTasks(CloudDiskEntryInfo objectEntry) {
		Check.ensureInMainThread();

		if (objectEntry == null) {

			return true;
		}

		// Builds a one-element set exactly as the single-entry abort does, then cancels instead of
		// aborting.
		EntryListResult objectIdSet = new EntryListResult();
		objectIdSet.scopeId = objectEntry.scopeId;
		objectIdSet.entries = new CloudDiskEntryInfo[1];
		objectIdSet.entries[0] = objectEntry;
		return nativeCancelUploadTasks(mNativeHandle,
				EntryListResult.toByteArray(objectIdSet));
	}

	@Override
	public void SetLastFeedSelectedObject(CloudDiskEntryInfo objectEntry) {
		Check.ensureInMainThread();

		// A null entry is ignored, so the stored selection is left unchanged.
		if (objectEntry == null) {

			return;
		}

		nativeSetLastFeedSelectedObject(mNativeHandle,
				CloudDiskEntryInfo.toByteArray(objectEntry));
	}

	@Override
	public void GetLastFeedSelectedObject(
			final IOnGetCloudObjectEntryCallback callback) {

		Check.ensureInMainThread();
		nativeGetLastFeedSelectedObject(mNativeHandle,
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag, long reserved,
							byte[] pbData) {
						// Parsing runs before the callback null check, and a failed parse delivers
						// null with hasMore set to true.
						CloudDiskEntryInfo objectEntry = null;
						try {

							objectEntry = CloudDiskEntryInfo.parseFrom(pbData);
						} catch (Throwable e) {

							Logger.logException(TAG,
									new Object[] { "GetLastFeedSelectedObject() Exception. ", e });
						}

						if (callback == null) {
							return;
						}

						callback.onGetCloudObjectEntry(errorCode, true,
								objectEntry);
					}
				});
	}

	@Override
	public void GetCloudObjectEntry(CloudDiskEntryInfo objectEntry,
			final IOnGetCloudObjectEntryCallback callback) {

		Check.ensureInMainThread();

		// A null entry returns without a native call or a callback.
		if (objectEntry == null) {

			return;
		}

		nativeGetCloudObjectEntry(mNativeHandle,
				CloudDiskEntryInfo.toByteArray(objectEntry),
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag, long reserved,
							byte[] pbData) {
						// As in GetLastFeedSelectedObject, a failed parse is logged and yields a
						// null entry, and hasMore is fixed at true.
						CloudDiskEntryInfo resultEntry = null;
						try {

							resultEntry = CloudDiskEntryInfo.parseFrom(pbData);
						} catch (Throwable e) {

							Logger.logException(TAG,
									new Object[] { "GetCloudObjectEntry() Exception. ", e });
						}

						if (callback == null) {
							return;
						}

						callback.onGetCloudObjectEntry(errorCode, true,
								resultEntry);
					}
				});
	}

	@Override
	public void syncAllObjects() {

		Check.ensureInMainThread();
		// Pass-through that starts a native sync of all objects; no result is returned here.
		nativeSyncAllObjects(mNativeHandle);
	}

	/**
	 * isServer chooses the path. True asks the native side to fetch the object; false reads the
	 * local database through getObjectsFromDbByObjectIds with a single id, which returns without a
	 * callback when objref.ownerId is empty.
	 */
	@Override
	public void syncGetObjectInfoByObjectId(CloudDiskFolderRef objref,
			boolean isServer, final IOnOpCloudObjectEntryListCallback callback) {
		Check.ensureInMainThread();

		// A null reference returns before either path is chosen.
		if (objref == null) {
			return;
		}

		if (isServer) {

			nativeSyncGetObjectInfoByObjectId(mNativeHandle,
					CloudDiskFolderRef.toByteArray(objref), new ICommonCallback() {

						@Override
						public void call(int errorCode, long nFlag,
								long reserved, final byte[] pbData) {

							// The server path uses the same parse-or-null handling as the other
							// list callbacks.
							try {

								EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
								callback.onOpCloudObjectEntryList(errorCode,
										objectIdSet);
							} catch (Exception e) {
								callback.onOpCloudObjectEntryList(errorCode,
										null);
							}
						}
					});
		} else {

			getObjectsFromDbByObjectIds(objref.ownerId,
					new String[] { objref.objectid }, callback);
		}
	}

	@Override
	public void ResetObjectLocalPath(String objId, String localPath) {
		// No thread or null checks; both strings go straight to native.
		nativeResetObjectLocalPath(mNativeHandle, objId, localPath);
	}

	@Override
	public void syncTopObject(String objId) {
		Check.ensureInMainThread();
		// Only the main-thread check is made before objId reaches native.
		nativeSyncTopObject(mNativeHandle, objId);
	}

	@Override
	public void searchByKeyWord(CloudDiskFolderRef objectER, String searchkey,
			String[] idlist, final IOnSearchCallback callback) {
		Check.ensureInMainThread();

		if ((objectER == null) || (callback == null)) {
			return;
		}

		// An empty key is answered at once, with status 0, the reference's objectid and null
		// objects, and no native search.
		if (StringUtil.isEmpty(searchkey)) {
			callback.onSearchResult(objectER.objectid, searchkey, 0, null);

			return;
		}

		// The key is sent as UTF-8 bytes, and the start offset is fixed at 0, so every search
		// begins at the first result.
		nativeSearchByKeyWord(mNativeHandle,
				CloudDiskFolderRef.toByteArray(objectER),
				searchkey.getBytes(Charset.forName("UTF-8")), idlist, 0,
				new ICommonCallback() {

					@Override
					public void call(int errorCode, long nFlag, long reserved,
							byte[] pbData) {

						try {

							CloudDiskSearchResult cloudmsg = CloudDiskSearchResult.parseFrom(pbData);
							// On success, the reported objectid and keyword come from the parsed
							// reply (its keyword bytes turned back into a string), and errorCode
							// fills the status slot.
							callback.onSearchResult(
									cloudmsg.objectid,
									StringUtil.bytesToString(cloudmsg.keyword),
									errorCode, cloudmsg.entries);
						} catch (Exception e) {

							// On a parse failure, the reply is -1 with the caller's own objectid
							// and key, which tells it apart from the 0 of the empty-key case.
							callback.onSearchResult(objectER.objectid,
									searchkey, -1, null);
						}
					}
				});
	}

	@Override
	public void releaseMemeryCache() {
		// Pass-through to native, with no thread check.
		nativeReleaseMemeryCache(mNativeHandle);
	}

	@Override
	public void GetAllDownloadList(
			final IOnOpCloudObjectEntryListCallback callback) {
		// No thread or callback check; each reply is parsed into an entry list, or null is
		// forwarded with errorCode when parsing fails.
		nativeGetAllDownloadList(mNativeHandle, new ICommonCallback() {

			@Override
			public void call(int errorCode, long nFlag, long reserved,
					byte[] pbData) {

				try {

					EntryListResult objectIdSet = EntryListResult.parseFrom(pbData);
					callback.onOpCloudObjectEntryList(errorCode, objectIdSet);
				} catch (Exception e) {
					callback.onOpCloudObjectEntryList(errorCode, null);
				}
			}
		});
	}
}
