/*
 * Same test as AddPicsFilter3: true only when the media item is the add button.
 */
package com.tencent.wework.moments.controller

import com.tencent.wework.moments.controller.MomentsComposeActivity.MediaItem

internal object AddPicsFilter4 : (MediaItem)->Boolean {
    override fun invoke(mediaItem: MediaItem): Boolean = mediaItem.isAddButton()
}
