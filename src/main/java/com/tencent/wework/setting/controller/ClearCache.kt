/*
 * Deletes each entry under the helper's root directory except whitelisted ones, then each path
 * from downloadFiles(). It then sets the cache size to zero and hands the progress dismissal,
 * toast and size refresh to the main thread.
 */
package com.tencent.wework.setting.controller

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.FileUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.ToastUtil

class ClearCache(
    private val helper: SettingStorageHelper,
    private val activity: SuperActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.rootDir().listFiles().forEach {
            // A whitelisted entry is skipped whole; return@forEach only moves on to the next
            // entry, not out of invoke.
            if (it in helper.whitelist()) {
                Logger.v(helper.TAG, "发现白名单文件，跳过清理${it}")
                return@forEach
            }

            FileUtil.delete(it, null)
            Logger.d(helper.TAG, "删除目录:${it}")
        }
        helper.downloadFiles().forEach {
            Logger.d(helper.TAG, "删除文件:${it}")
            File(it).delete()
        }
        // Reset before the main-thread block reads it, so the refresh shows an empty cache while
        // the storage size stays unchanged.
        helper.cacheSize().set(0L)
        // Progress, toast and sizes are refreshed on the main thread without waiting here
        scope.launch(Dispatchers.Main) {
            activity.dismissProgress()
            ToastUtil.showToast(R.string.ani, 0)
            helper.updateUI()(helper.storageSize().get(), helper.cacheSize().get(), true)
        }
    }

}
