/*
 * On click, checks the window overlay permission through the voip API. Without it, the permission
 * is requested with a tip string and nothing else happens. With it, a local minimize broadcast is
 * sent and the fragment's activity finishes.
 */
package com.tencent.wework.wecast.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.voip.api.IVoip
import unnamed.ResourceUtil
import android.support.v4.content.LocalBroadcastManager as IntentDispatcher

internal class MinimizeClickListener internal constructor(private val fragment: CastingFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!IVoip.get().hasWindowOverlayPerm(fragment.context as Activity)) {
            IVoip.get().requestWindowOverlayPerm(fragment.activity as Activity?, R.string.wecast_window_overlay_perm_tip, false)
        } else {
            IntentDispatcher.getInstance(ResourceUtil.appContext).sendBroadcast(
                    Intent("action_wecast_min"))
            fragment.activity?.finish()
        }
    }

}
