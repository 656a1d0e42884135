/*
 * A tap on the selection mark clears the activity's video flag and then toggles the item, passing
 * true.
 */
package com.tencent.wework.moments.controller

import android.view.View

internal class PicSelectListener(private val picItem: PicItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        picItem.activity.setVideo(false)
        MomentsComposeActivity.toggleItem(picItem.activity, picItem.picItem, true)
    }
}
