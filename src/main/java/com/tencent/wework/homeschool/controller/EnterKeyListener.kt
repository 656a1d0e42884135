/*
 * Editor-action listener that reports the action as handled only for an Enter key-down event, so
 * null events and other keys or actions fall through.
 */
package com.tencent.wework.homeschool.controller

import android.view.KeyEvent
import android.widget.TextView

// Consumes Enter key-down events.
internal object EnterKeyListener : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
    }
}
