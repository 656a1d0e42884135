/*
 * Hides the soft keyboard on any touch of the result list and returns false, so the list still
 * handles the touch normally.
 */
package com.tencent.wework.qydisk

import android.view.MotionEvent
import android.view.View

import com.tencent.qmui.widget.recyclerview.QMUIRecyclerView

import unnamed.ResourceUtil

internal class RecyclerTouchListener(private val recyclerView: QMUIRecyclerView) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        ResourceUtil.hideKeyboard(recyclerView)
        return false
    }
}
