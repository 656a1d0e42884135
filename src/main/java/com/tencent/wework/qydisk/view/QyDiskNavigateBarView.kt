/*
 * Shows a horizontally scrolling row of path crumbs that the user can tap. The constructors
 * inflate the layout and wire a RecyclerView to an ItemAdapter. setBavLabelList wraps each
 * NavBarDataItem in a NavBarItem and rebinds the adapter. Each NavBarItem reports taps back
 * through innerClickListener, which is set with setOnInnerClickListener.
 */
package com.tencent.wework.qydisk.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wework.common.views.SafeLinearLayoutManager
import unnamed.ResourceUtil
import unnamed.ItemAdapter

class QyDiskNavigateBarView : RelativeLayout {
	//---------------------------------- members -----------------------------------

	private lateinit var mListAdapter: ItemAdapter

	/**
	 * Internal so NavBarItem can read it at click time; null until setOnInnerClickListener is
	 * called.
	 */
	internal var innerClickListener: OnInnerClickListener? = null

	//-------------------------------- constructor ---------------------------------

	constructor(context: Context?) : super(context) {
		// Every constructor runs init, so mListAdapter is set before any public method can be
		// called.
		init()
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		init()
	}

	constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		init()
	}

	//------------------------------- inner method --------------------------------

	private fun initListView() {
		findViewById<RecyclerView>(2131302005).layoutManager = object : SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

			// Width -2 is WRAP_CONTENT; the height and right margin come from dimension resources.
			override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
				val defaultLayoutParams = super.generateDefaultLayoutParams()
				defaultLayoutParams.height = ResourceUtil.getDimensionPixelSize(2131165905)
				defaultLayoutParams.width = -2
				defaultLayoutParams.rightMargin = ResourceUtil.getDimensionPixelSize(2131165906)
				return defaultLayoutParams
			}

		}
		mListAdapter = ItemAdapter()
		findViewById<RecyclerView>(2131302005).adapter = mListAdapter
	}

	private fun init() {
		layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
		gravity = Gravity.CENTER_VERTICAL
		// Inflating into this must come before initListView, because that method looks up the
		// RecyclerView in the inflated layout.
		View.inflate(context, 2131495458, this)

		initListView()
	}

	//--------------------------------- method ------------------------------------

	fun setBavLabelList(list: List<QyDiskNavigateBarView.NavBarDataItem>) {
		// An empty list hides the bar and leaves the old adapter data in place.
		if (list.size > 0) {
			findViewById<RecyclerView>(2131302005).setVisibility(View.VISIBLE)
			// Each item is passed as both the crumb data and the list item's data.
			mListAdapter.bindData(list.map { NavBarItem(it, it, this) })
			mListAdapter.notifyDataSetChanged()
			// The scroll is posted so it runs after the new data is laid out. With 3 crumbs it
			// scrolls to position 2, so the deepest crumb stays visible.
			findViewById<RecyclerView>(2131302005).post(object : Runnable {

				override fun run() {
					findViewById<RecyclerView>(2131302005).scrollToPosition(list.size - 1)
				}

			})
		} else {
			findViewById<RecyclerView>(2131302005).setVisibility(View.GONE)
		}
	}

	fun setOnInnerClickListener(listener: OnInnerClickListener) {
		innerClickListener = listener
	}

	class NavBarDataItem(val itemId: String, val itemLabel: String, val isLast: Boolean) {

		override fun toString() = "NavBarDataItem(itemId=$itemId, itemLabel=$itemLabel, isLast=$isLast)"

		/**
		 * Equality and hashCode use all three fields, so two items built from the same id, label
		 * and flag compare equal.
		 */
		override fun equals(other: Any?) = this === other || (other is NavBarDataItem && itemId == other.itemId && itemLabel == other.itemLabel && isLast == other.isLast)

		override fun hashCode(): Int {
			// Follows the usual 31-multiplier scheme, with isLast adding 1 or 0 at the end.
			return (itemId.hashCode() * 31 + itemLabel.hashCode()) * 31 + if (isLast) 1 else 0
		}
	}

	interface OnInnerClickListener {

		fun onInnerClick(view: View, item: NavBarDataItem)
	}
}
