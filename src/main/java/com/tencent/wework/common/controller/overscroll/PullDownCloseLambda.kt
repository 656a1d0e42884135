package com.tencent.wework.common.controller.overscroll

import android.app.Activity
import com.tencent.wework.R
import unnamed.PullDownScrollPresenter

/**
 * 下拉关闭时结束所在的 Activity
 */
class PullDownCloseLambda(
    private val presenter: PullDownScrollPresenter
) : (Float) -> Unit {

    override fun invoke(distance: Float) {
        val context = presenter.view.context
        // Other contexts are ignored, and the pull distance is not used here.
        if (context is Activity) {
            // The closing screen slides out to the right before the Activity finishes.
            context.overridePendingTransition(R.anim.wwh_slide_in_right, R.anim.wwh_slide_out_right)
            context.finish()
        }
    }
}
