/*
 * Gives, on each call, the host's current scrollView, which may be null.
 */
package com.tencent.wework.common.controller.overscroll

import android.view.View
import unnamed.PullDownHost

/**
 * 获取滚动视图
 */
class ScrollViewLambda(
    private val view: PullDownHost
) : () -> View? {

    override fun invoke(): View? {
        return view.scrollView
    }
}
