/*
 * Runs a disk search and publishes the result list as LiveData. search sends the query to
 * QyDiskService. Its callback turns the returned space and file records into search result items,
 * in this order: spaces, then folders, then files. Each group is filtered by the scene code and
 * the caller's params. On a non-zero error code it only logs, and resultLiveData keeps its
 * previous value.
 */
package com.tencent.wework.qydisk.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.tencent.wework.foundation.logic.QyDiskService
import com.tencent.wework.qydisk.api.QyDiskFragmentActivity_Params
import unnamed.Logger
import unnamed.QyDiskProto
import unnamed.QyDiskUtil
import unnamed.SearchFileItem
import unnamed.SearchFolderItem
import unnamed.SearchResultItem
import unnamed.SearchSpaceItem
import unnamed.StringUtil

class EnterpriseDiskSearchViewModel(application: Application) : AndroidViewModel(application) {
	//------------------------------- members -------------------------------

	val TAG = "EnterpriseDiskSearchViewModel"

	/**
	 * Each successful search replaces the whole list, even when the list is empty.
	 */
	val resultLiveData = MutableLiveData<List<SearchResultItem>>()

	//-------------------------------- method --------------------------------

	fun search(keyWord: String, spaceId: String, folderId: String, scene: Int, params: QyDiskFragmentActivity_Params?) {
		QyDiskService.getService()?.SearchFile(spaceId, folderId, keyWord, object : QyDiskService.IQyDiskFileSearchListCallback {

			override fun onResult(errorCode: Int, errorMsg: String, arrayOfFileItems: Array<QyDiskProto.QyDiskFileInfo>, arrayOfSpaceItems: Array<QyDiskProto.QyDiskSpaceInfo>) {
				// Only errorCode 0 counts as success.
				if (errorCode != 0) {
					Logger.e(TAG, StringBuilder().append("SearchFile keyWord=").append(keyWord).append(" errorCode: ").append(errorCode).append(", errorMsg: ").append(errorMsg).toString())
				} else {
					Logger.v(TAG, StringBuilder().append("SearchFile keyWord=").append(keyWord).append(" errorCode: ").append(errorCode).append(", arrayOfFileItems: ").append(arrayOfFileItems.size).append(", arrayOfSpaceItems:").append(arrayOfSpaceItems.size).toString())

					val resultList = mutableListOf<SearchResultItem>()

					arrayOfSpaceItems.forEachIndexed { index, spaceItem ->
						if (scene != 4 || spaceItem.type != 3) {
							resultList.add(SearchSpaceItem(StringUtil.newUTF8String(spaceItem.name)).apply {
								// isFirstItem depends on the index in the source array, so if
								// element 0 is skipped, no item in that group is flagged.
								if (index == 0) isFirstItem = true
								spaceInfo = spaceItem
							})
						}
					}

					val folderItems = mutableListOf<QyDiskProto.QyDiskFileInfo>()
					val fileItems = mutableListOf<QyDiskProto.QyDiskFileInfo>()
					for (fileItem in arrayOfFileItems) {
						// Only records with itemType 1 are kept. fileType 1 marks a folder and
						// every other fileType a file.
						if (fileItem.itemType == 1) {
							if (fileItem.fileType == 1) {
								folderItems.add(fileItem)
							} else {
								fileItems.add(fileItem)
							}
						}
					}

					// File extensions accepted by the caller, separated by "/"
					val supportedTypes = HashSet<String>()
					if (params?.filterSupportFileType != null && !StringUtil.isEmpty(params.filterSupportFileType)) {
						// dropLastWhile removes trailing empty parts, so "pdf/doc/" gives {pdf,
						// doc}.
						val fileTypes = params.filterSupportFileType.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
						for (fileType in fileTypes) {
							supportedTypes.add(fileType)
						}
					}

					folderItems.forEachIndexed { index, fileItem ->
						if ((scene == 5 || scene == 1) && QyDiskService.getService()!!.GetSpaceAuthById(StringUtil.newUTF8String(fileItem.spaceId)) == 1) {
							return@forEachIndexed
						}
						resultList.add(SearchFolderItem(StringUtil.newUTF8String(fileItem.name)).apply {
							if (index == 0) isFirstItem = true
							fileInfo = fileItem
						})
					}

					// Files are listed only in scenes 0, 8 and 10; in any other scene the result
					// holds just spaces and folders.
					if (scene == 0 || scene == 8 || scene == 10) {
						fileItems.forEachIndexed { index, fileItem ->
							if (params != null) {
								if (params.filterEnabled && QyDiskUtil.isFiltered(fileItem)) {
									return@forEachIndexed
								}
								// When filterSupportFileType is non-null, files with no extension
								// are dropped. So are files whose lowercased extension is not in
								// supportedTypes. An empty filter string leaves the set empty,
								// which drops every file.
								if (params.filterSupportFileType != null) {
									if (StringUtil.isEmpty(QyDiskUtil.getFileExtensionName(false, fileItem))) {
										return@forEachIndexed
									}
									if (!supportedTypes.contains(QyDiskUtil.getFileExtensionName(false, fileItem).lowercase())) {
										return@forEachIndexed
									}
								}
							}
							resultList.add(SearchFileItem(StringUtil.newUTF8String(fileItem.name)).apply {
								if (index == 0) isFirstItem = true
								fileInfo = fileItem
							})
						}
					}

					resultLiveData.value = resultList
				}
			}

		})
	}
}
