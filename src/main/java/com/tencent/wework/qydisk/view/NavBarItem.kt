/*
 * Builds one crumb of the disk navigation bar as a text view in a horizontal list.
 * onCreateViewHolder makes a wrap-content text view with a 10dp right gap. onBindData styles it by
 * whether the crumb is the last one and sends clicks to the owning QyDiskNavigateBarView's
 * listener.
 */
package com.tencent.wework.qydisk.view

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.common.views.ConfigurableTextView
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ViewHolder

class NavBarItem(private val dataItem: QyDiskNavigateBarView.NavBarDataItem, data: Any?, private val navBarView: QyDiskNavigateBarView) : ListItem<QyDiskNavigateBarView.NavBarDataItem>(data) {

	override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, previousItem: ListItem<*>?, nextItem: ListItem<*>?) {
		// The bound values come from previousItem's data; if that is null or not a NavBarDataItem,
		// the view is left as it was.
		val boundItem = previousItem?.data as? QyDiskNavigateBarView.NavBarDataItem
		with(holder?.itemView as ConfigurableTextView) {
			boundItem?.let {
				text = it.itemLabel
				setTextSize(13.0f)
				// The last crumb gets its own colour and no trailing drawable, while every other
				// crumb shows a drawable on its right.
				if (it.isLast) {
					setTextColor(ResourceUtil.getColor(2131100029))
					setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				} else {
					setTextColor(ResourceUtil.getColor(2131100803))
					setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131234315, 0)
				}
				setOnClickListener(object : View.OnClickListener {

					// The listener is read when the click happens, so one set after binding still
					// receives it; with no listener the click does nothing.
					override fun onClick(view: View) { val listener = navBarView.innerClickListener; listener?.onInnerClick(view, it)	}
				})
			}
		}
	}

	override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
		return ViewHolder(ConfigurableTextView(group?.context).apply {
			gravity = Gravity.CENTER_VERTICAL
			compoundDrawablePadding = 16
			layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
				rightMargin = ResourceUtil.dipToPx(10.0f)
			}
		}, viewType)
	}
}
