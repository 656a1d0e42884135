/*
 * Runs helper.scanOtherFile on one file as a suspend block, letting it fill the caller's shared
 * set and using the stored scope.
 */
package com.tencent.wework.setting.controller

import java.io.File
import kotlinx.coroutines.CoroutineScope

class ScanOtherDownloadFileImplLambda(
    private val file: File,
    private val helper: SettingStorageHelper,
    private val scope: CoroutineScope,
    private val set: MutableSet<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) {
        helper.scanOtherFile(file, set, scope)
    }
}
