/*
 * Fills three horizontal scroll bars in a debug demo screen with short string lists. The first two
 * get fixed values once in initView, with widths from dpToPx. The third is refilled from a layout
 * listener, so its width follows the content view.
 */
package com.tencent.wework.setting.controller.debugswitch.demos

import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.views.recyclerview.SimpleHorizontalScrollBar
import unnamed.ResourceUtil
import unnamed.CollectionUtil

class DemoHorizontalScrollBarsFragment : DemoBaseFragment() {
    override fun baseContentLayout(): Int {
        return R.layout.demo_fragment_horizontal_scrollbars
    }

    override fun initView() {
        super.initView()
        topBar!!.setDefaultStyle("简单横向滚动bar")

        val bar1 = baseContentView.findViewById<View>(R.id.bar_1) as SimpleHorizontalScrollBar
        bar1.setItems(CollectionUtil.listOf("12", "34", "56", "78", "90"), -1, ResourceUtil.dpToPx(60f))

        val bar2 = baseContentView.findViewById<View>(R.id.bar_2) as SimpleHorizontalScrollBar
        bar2.setItems(CollectionUtil.listOf("12", "34", "56", "78", "90"),
                2, ResourceUtil.dpToPx(100f))

        /**
         * 场景3：更改bar宽度
         */
        val bar3 = baseContentView.findViewById<View>(R.id.bar_3) as SimpleHorizontalScrollBar
        // Runs after each layout of baseContentView, so bar3 is reset on every pass; with left 0
        // and right 720 it gets two items and a width of 360 px.
        baseContentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                bar3.setItems(CollectionUtil.listOf("12", "34"), -1, (right - left) / 2)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
