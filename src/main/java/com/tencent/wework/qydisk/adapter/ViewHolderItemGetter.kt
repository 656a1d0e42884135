package com.tencent.wework.qydisk.adapter

import kotlin.jvm.internal.Lambda
import unnamed.SearchResultItem

// Maps a list position to the adapter's item at that position
class ViewHolderItemGetter(private val adapter: EnterpriseDiskSearchListAdapter) : Lambda<SearchResultItem>(1), (Int) -> SearchResultItem {
	/**
	 * Delegates to the adapter, so index must be within its current items.
	 */
	override fun invoke(index: Int): SearchResultItem {
		return adapter.getItem(index)
	}
}
