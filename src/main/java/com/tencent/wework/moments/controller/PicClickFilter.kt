/*
 * Predicate that is true only for the add-button item among the compose media items.
 */
package com.tencent.wework.moments.controller

import com.tencent.wework.moments.controller.MomentsComposeActivity.MediaItem

internal object PicClickFilter : (MediaItem)->Boolean {
    override fun invoke(mediaItem: MediaItem): Boolean = mediaItem.isAddButton()
}
