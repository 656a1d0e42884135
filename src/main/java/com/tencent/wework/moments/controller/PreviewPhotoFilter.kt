/*
 * Predicate that keeps the add button and any item whose path is not in the shared set.
 */
package com.tencent.wework.moments.controller

import com.tencent.wework.moments.controller.MomentsComposeActivity.MediaItem
import kotlin.jvm.internal.Ref

/**
 * The set is read through the Ref on each call, so replacing its element changes later results.
 */
internal class PreviewPhotoFilter(private val temp: Ref.ObjectRef<HashSet<String>>) : (MediaItem) -> Boolean {
    override fun invoke(it: MediaItem): Boolean {
        return it.isAddButton() || !temp.element.contains(it.getPath())
    }
}
