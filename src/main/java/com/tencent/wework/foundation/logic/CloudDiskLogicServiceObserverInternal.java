/*
 * Turns raw native callbacks into typed ICloudDiskLogicServiceObserver calls: byte arrays are
 * parsed into folder refs or entry infos, and int flags become booleans. Change, failure and
 * progress events with a null array are dropped, and so are the ref overloads when given a null
 * ref. Load start and end events are still delivered when parsing fails, with null entries in
 * place of the parsed ones.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;

import java.util.Arrays;

import unnamed.CloudDiskFolderRef;
import unnamed.CloudDiskEntryInfo;
import unnamed.Logger;
import unnamed.StringUtil;

abstract class CloudDiskLogicServiceObserverInternal extends NativeHandleHolder implements ICloudDiskLogicServiceObserver {

	CloudDiskLogicServiceObserverInternal() {
	}

	final void onChange(byte[] cloudDiskFolderRefData) {
		if (null == cloudDiskFolderRefData)
			return;
		onChange(StringUtil.parseFolderRef(cloudDiskFolderRefData));
	}

	/** The observer is told the changed object's id; an unparsable ref tells nothing. */
	final void onChange(CloudDiskFolderRef folderRef) {
		if (null == folderRef)
			return;
		onChange(folderRef.objectid);
	}

	/**
	 * The ids are only logged; the observer's onDelete receives none of them.
	 */
	final void onDelete(String[] objectIds) {
		Logger.log("CloudDiskService", new Object[] { "onDelete objectIds=", Arrays.toString(objectIds) });
		onDelete();
	}

	final void onFailed(byte[] cloudDiskFolderRefData, int errorCode) {
		if (null == cloudDiskFolderRefData)
			return;
		onFailed(StringUtil.parseFolderRef(cloudDiskFolderRefData), errorCode);
	}

	final void onFailed(CloudDiskFolderRef folderRef, int errorCode) {
		if (null == folderRef)
			return;
		onFailed(folderRef.objectid, errorCode);
	}

	/**
	 * If either array fails to parse, the observer gets null for both entries and -1 for oldCode,
	 * so it still sees the load end.
	 */
	final void onLoadEnd(byte[] oldCloudDiskObjectEntryData, int oldCode, byte[] newCloudDiskObjectEntryData, int isNeedNotify) {
		try {
			CloudDiskEntryInfo oldCloudDiskObjectEntry = CloudDiskEntryInfo.parseFrom(oldCloudDiskObjectEntryData);
			CloudDiskEntryInfo newCloudDiskObjectEntry = CloudDiskEntryInfo.parseFrom(newCloudDiskObjectEntryData);

			// Only exactly 1 maps to true; 0 or 2 both give false.
			onLoadEnd(oldCloudDiskObjectEntry, oldCode, newCloudDiskObjectEntry, (1 == isNeedNotify));
		} catch (InvalidProtocolBufferNanoException e) {
			onLoadEnd(null, -1, null, (1 == isNeedNotify));
		}
	}

	final void onLoadProgress(byte[] cloudDiskFolderRef, long downSize, long totalSize, int isNeedNotify) {
		if (null == cloudDiskFolderRef)
			return;
		CloudDiskFolderRef cloudDiskFolderRefObject = null;
		try {
			cloudDiskFolderRefObject = CloudDiskFolderRef.parseFrom(cloudDiskFolderRef);
		} catch (InvalidProtocolBufferNanoException e) {
			return;
		}

		// A downloaded size above the total is reset to 0, which keeps the fraction within 0..1
		// for a positive total; e.g. 150 of 100 reports 0.0. A total of 0 with 0 downloaded makes
		// the float division give NaN.
		if (downSize > totalSize) {
			downSize = 0;
		}

		// The float fraction is passed along with the raw sizes; e.g. 25 of 100 gives 0.25.
		onLoadProgress(cloudDiskFolderRefObject.objectid, cloudDiskFolderRefObject.refId, downSize * 1.0F / totalSize, downSize, totalSize, (1 == isNeedNotify));
	}

	final void onLoadStart(byte[] cloudDiskObjectEntryData, long totalSize, int isNeedNotify) {
		try {
			CloudDiskEntryInfo cloudDiskObjectEntry = CloudDiskEntryInfo.parseFrom(cloudDiskObjectEntryData);

			onLoadStart(cloudDiskObjectEntry, totalSize, (1 == isNeedNotify));
		} catch (InvalidProtocolBufferNanoException e) {
			// An unparsable entry still reports the start, with a null entry and the given total.
			onLoadStart(null, totalSize, (1 == isNeedNotify));
		}
	}
}
