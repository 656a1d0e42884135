/*
 * On click, the casting fragment is removed from the container and replaced with a new
 * AddCastFragment. The swap is put on the back stack, so popping it reverses the swap. Nothing
 * happens when the fragment has no fragment manager.
 */
package com.tencent.wework.wecast.activity

import android.view.View
import com.tencent.wework.R

internal class AddCastClickListener internal constructor(private val fragment: CastingFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fm = fragment.getFragmentManager()
        if (fm == null) {
            return
        }

        fm.beginTransaction()
                ?.remove(fragment)
                ?.add(R.id.fragment_container, AddCastFragment(), null/*tag*/)
                ?.addToBackStack(null)
                ?.commitAllowingStateLoss()
    }
}
