/*
 * Each click calls setCastingState(false) on the fragment; it never passes true.
 */
package com.tencent.wework.wecast.activity

import android.view.View

internal class ToggleCastingClickListener internal constructor(private val fragment: CastingFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.setCastingState(false)
    }
}
