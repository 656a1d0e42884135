/*
 * Handles intent span clicks by toasting the given title and returning true, never reading the
 * intent.
 */
package com.tencent.wework.setting.controller.debugswitch.demos

import android.content.Intent
import unnamed.IntentSpanClickListener
import unnamed.ToastUtil

internal object IntentSpanListener : IntentSpanClickListener {
    override fun onIntentSpanClick(intent: Intent?, title: String): Boolean {
        ToastUtil.show(title)
        return true
    }
}
