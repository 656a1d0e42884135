/*
 * A Runnable that, when run, hands its view, which may be null, to ResourceUtil.detachView.
 */
package com.tencent.wework.appstore.order

import android.view.View
import unnamed.ResourceUtil

internal class ViewActionRunnable(private val view: View?) : Runnable {
    override fun run() {
        ResourceUtil.detachView(view)
    }
}
