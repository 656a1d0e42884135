package unnamed

import com.tencent.wework.common.list.BaseListAdapter

/** Swaps the adapter's whole list for the given cells, without diffing old against new. */
fun BaseListAdapter.replaceAll(cells: List<ListItem<*>>) {
    setCells(cells, false)
}
