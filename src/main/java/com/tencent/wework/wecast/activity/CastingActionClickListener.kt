/*
 * Forwards every click to the fragment's onCastingAction, whichever view was clicked.
 */
package com.tencent.wework.wecast.activity

import android.view.View

internal class CastingActionClickListener internal constructor(private val fragment: CastingFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.onCastingAction()
    }
}
