/*
 * Singleton Intent callback whose invoke does nothing with its argument.
 */
package com.tencent.wework.common.list

import android.content.Intent

/**
 * 空回调
 */
private object IntentCallback3 : (Intent) -> Unit {

    override fun invoke(intent: Intent) {

    }
}
