/*
 * Each click asks the shared cast sender engine to stop casting.
 */
package com.tencent.wework.wecast.activity

import android.view.View
import com.tencent.tcd.sender.TCDEngineSender

internal object StopCastClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        TCDEngineSender.getInstance().stopCast()
    }
}
