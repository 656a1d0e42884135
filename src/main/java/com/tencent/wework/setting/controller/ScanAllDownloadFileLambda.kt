/*
 * Wraps helper.scanDownloadFile as a suspend block; the scan gets the scope stored at
 * construction, not the launching one.
 */
package com.tencent.wework.setting.controller

import java.io.File
import kotlinx.coroutines.CoroutineScope

class ScanAllDownloadFileLambda(
    private val file: File,
    private val helper: SettingStorageHelper,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) {
        helper.scanDownloadFile(file, scope)
    }
}
