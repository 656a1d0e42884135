/*
 * Returns, on each call, the measured height of the presenter view's parent, cast to View.
 */
package com.tencent.wework.common.controller.overscroll

import android.view.View
import unnamed.PullDownScrollPresenter

/**
 * 父视图的测量高度
 */
class ParentHeightLambda(
    private val presenter: PullDownScrollPresenter
) : () -> Int {

    override fun invoke(): Int {
        return (presenter.view.parent as View).measuredHeight
    }
}
