/*
 * Passes the helper's current storage and cache sizes, plus this block's finish flag, to the
 * callback returned by updateUI().
 */
package com.tencent.wework.setting.controller

import kotlinx.coroutines.CoroutineScope

class CallUpdateUI(
    private val helper: SettingStorageHelper,
    private val finish: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.updateUI()(helper.storageSize().get(), helper.cacheSize().get(), finish)
    }

}
