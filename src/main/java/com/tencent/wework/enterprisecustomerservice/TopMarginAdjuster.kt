/*
 * A layout listener that, whenever the watched view's bottom edge changes, posts a task that sets
 * the group's top margin to that bottom plus 30dp.
 */
package com.tencent.wework.enterprisecustomerservice

import android.view.View
import android.view.ViewGroup
import android.support.annotation.Keep
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ThreadUtil

private const val TAG = "EnterpriseCustomerServiceServerMessageListToolsPanelActivity"

@Keep
class TopMarginAdjuster(private val group: ViewGroup?) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        Logger.log(TAG, *arrayOf<Any?>("onCreateViewHolder bottom", bottom, "oldBottom", oldBottom))
        // Identical bottoms skip the post, so layout passes that do not move the edge cause no
        // margin update.
        if (oldBottom != bottom) {
            // Posting with a 1 ms delay applies the layout-params change after the current layout
            // pass, not during it.
            ThreadUtil.postDelayed(Runnable {
                val params = group?.layoutParams as ViewGroup.MarginLayoutParams?
                params?.topMargin = bottom + ResourceUtil.dp2px(30f)
                // Reassigning the params makes the view pick up the new margin and lay out again.
                group?.layoutParams = params
            }, 1L)
        }
    }
}
