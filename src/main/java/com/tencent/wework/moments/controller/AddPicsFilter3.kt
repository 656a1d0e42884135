/*
 * Predicate that is true only for the add-button entry among compose media items.
 */
package com.tencent.wework.moments.controller

import com.tencent.wework.moments.controller.MomentsComposeActivity.MediaItem

internal object AddPicsFilter3 : (MediaItem)->Boolean {
    override fun invoke(mediaItem: MediaItem): Boolean = mediaItem.isAddButton()
}
