/*
 * Image-load callback that shows the loaded bitmap only while the view's tag still equals the key
 * that was requested.
 */
package com.tencent.wework.moments.controller

import android.graphics.drawable.BitmapDrawable
import com.tencent.wework.common.views.PhotoImageView
import unnamed.ImageLoadCallback

internal class PhotoLoadCallback(private val imageView: PhotoImageView?) : ImageLoadCallback {

    override fun onCallBack(key: Any?, status: Int, bd: BitmapDrawable?) {
        // A rebound cell gets a new tag, so a late result for its old key fails this check and is
        // dropped.
        if (imageView?.tag as String == key && bd != null) {
            imageView?.setImageDrawable(bd)
        }
    }
}
