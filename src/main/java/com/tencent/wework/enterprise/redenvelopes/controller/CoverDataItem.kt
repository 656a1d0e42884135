/*
 * Wraps one red envelope cover as a list row, creating a HongBaoCoverItemView for each holder and
 * filling it from the bound item's CoverInfo.
 */
package com.tencent.wework.enterprise.redenvelopes.controller

import android.view.ViewGroup
import com.tencent.wework.enterprise.redenvelopes.view.HongBaoCoverItemView
import unnamed.CoverInfo
import unnamed.ListItem
import unnamed.ViewHolder

internal class CoverDataItem (val coverInfo: CoverInfo, data: CoverInfo) : ListItem<CoverInfo>(data) {
    override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
        // Reads the item argument rather than coverInfo; the casts throw if the holder is null or
        // the data is not a CoverInfo.
        val view = holder?.itemView as HongBaoCoverItemView
        val data  : Any? = item?.data
        view.setData(2, data as CoverInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = HongBaoCoverItemView(parent?.context!!)
        val holder = ViewHolder(view, viewType)
        // 该子视图的点击由 onItemClick 处理
        holder.addClickViewId(2131299994)
        return holder
    }
}
