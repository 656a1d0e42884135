/*
 * A tap on the picture toggles its media item in the compose activity, passing false.
 */
package com.tencent.wework.moments.controller

import android.view.View

internal class PicClickListener(private val picItem: PicItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        MomentsComposeActivity.toggleItem(picItem.activity, picItem.picItem, false)
    }
}
