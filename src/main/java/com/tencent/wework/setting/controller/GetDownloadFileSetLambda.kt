/*
 * Resolves each child of a clean-list item to its mail attachment path and adds that path to a set
 * the caller supplies.
 */
package com.tencent.wework.setting.controller

import com.tencent.wework.msg.api.IFileDownload
import kotlinx.coroutines.CoroutineScope
import unnamed.CleanFileInfo
import unnamed.CleanManager

class GetDownloadFileSetLambda(
    private val item: CleanFileInfo,
    private val set: MutableSet<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CleanManager.getInstance().getItems(item.getChildren()).forEach {
            val path = IFileDownload.get().getMailAttachmentPath(it.getDirPath(), it.getFileName())
            // Duplicate paths collapse because set is a Set.
            set.add(path)
        }
    }
}
