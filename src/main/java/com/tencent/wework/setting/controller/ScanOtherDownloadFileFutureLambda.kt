/*
 * Suspend block that returns the helper's download file set, computed with the stored scope rather
 * than the launching one.
 */
package com.tencent.wework.setting.controller

import kotlinx.coroutines.CoroutineScope

class ScanOtherDownloadFileFutureLambda(
    private val helper: SettingStorageHelper,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Set<String> {
    override suspend fun invoke(launchScope: CoroutineScope): Set<String> {
        return helper.getDownloadFileSet(scope)
    }
}
