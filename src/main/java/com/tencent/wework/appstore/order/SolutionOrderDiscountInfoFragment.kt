/*
 * Builds the order summary list for a selected solution SKU. It shows a header, the solution name,
 * a validity row, one row per app limit, a highlighted price row and, in mode 0, a description
 * item that opens the edition list. initListView fills itemsById from the SKU's apps and adds side
 * insets. afterViewInit then builds ListItem objects in display order and hands them to bindItems.
 * AppItem rows read itemsById at bind time, so the map must already be filled. mode, set through
 * create, picks the texts and decides whether the action is enabled.
 */
package com.tencent.wework.appstore.order

import com.tencent.wework.R
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params
import com.tencent.wework.common.views.PhotoImageView
import kotlin.jvm.internal.Ref
import unnamed.AppStoreProtos
import unnamed.ImageLoader
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ViewHolder

class SolutionOrderDiscountInfoFragment : SolutionOrderFragment() {

    /**
     * 0 selects one set of title and header texts, enables the action and adds the description
     * item; any other value selects the other texts and skips both.
     */
    var mode = 0

    /**
     * Keyed by SolutionApp id. If two apps share an id, the later one in the SKU's list wins.
     */
    val itemsById = HashMap<Int, AppStoreProtos.SolutionApp>()

    /**
     * Null when params or the selected SKU is missing.
     */
    val solutionName: String?
        get() = params?.selectedSku?.name

    override fun getLayoutId(): Int
        = 2131493407

    /**
     * The !! applies to the whole safe-call chain, so a missing params, payInfo or price throws a
     * NullPointerException. The price is formatted again on every read.
     */
    private val priceText: CharSequence
        get() = SolutionOrderFragment.formatPrice(params?.payInfo?.price!!)

    override val topBarTitles: Array<String?>
        get() = if (mode == 0) {
            arrayOf(ResourceUtil.getString(2131821600), null)
        } else {
            arrayOf(ResourceUtil.getString(2131821599), null)
        }

    override fun initListView() {
        super.initListView()
        listView?.addItemDecoration(SpacingDecoration())

        // Throws if params, selectedSku or apps is null, or if any element or its id is null.
        params?.selectedSku?.apps!!.forEach { each ->
            itemsById[each?.id!!] = each
        }
    }

    override fun afterViewInit() {
        val items = arrayListOf<ListItem<Any>>()

        // The do/while(false) runs exactly once and only scopes the anonymous header item.
        do {
            items += object : ListItem<Any>() {
                override fun getViewType(): Int {
                    return 2131493408
                }

                override fun onBindData(holder: ViewHolder?, prev: ListItem<*>?, next: ListItem<*>?, after: ListItem<*>?) {
                    val titleView = holder?.itemView?.findViewById<TextView>(2131304482)
                    val hintView = holder?.itemView?.findViewById<TextView>(2131304098)

                    // Mode 0 shows only the hint and removes the title from layout; other modes
                    // set both.
                    if (mode == 0) {
                        hintView?.setText(2131821597)
                        titleView?.visibility = View.GONE
                    } else {
                        titleView?.setText(2131821600)
                        hintView?.setText(2131821596)
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                    val view = LayoutInflater.from(activity).inflate(2131493408, parent, false)

                    return ViewHolder(view, viewType)
                }
            }
        } while (false)

        addPaddedItem(items, ResourceUtil.dipToPx(20f), false)

        addSpacerItem(
            items,
            ResourceUtil.dipToPx(15f),
            ResourceUtil.getDrawable(2131235590)
        )

        addRow(items, ResourceUtil.getString(2131821914), solutionName, if (mode == 0) { ResourceUtil.getString(2131821911) } else { ResourceUtil.getString(2131821912) }, false)

        addSpacerItem(
            items,
            ResourceUtil.dipToPx(10f),
            ResourceUtil.getDrawable(2131235589)
        )

        do {
            // Falls back to the days left until the paid app expires
            val expireDays = when {
                // A non-empty priceText wins. Otherwise expireTime is multiplied by 1000 as
                // seconds, and the milliseconds left are integer-divided by 86,400,000. For
                // example, 3 days and 5 hours left gives 3. Long division truncates toward zero,
                // so half a day past expiry gives 0, and later expiry gives negative values.
                params?.priceInfo?.priceText.isNullOrEmpty().not() -> params?.priceInfo?.priceText
                else -> params?.paidAppInfo?.expireTime!!.let { expire ->
                    ResourceUtil.getString(2131821920, (expire * 1000L - System.currentTimeMillis()) / (24 * 60 * 60 * 1000))
                }
            }

            items += TextRow(false, null, ResourceUtil.getString(2131821513), expireDays)
        } while (false)

        addSpacerItem(
            items,
            ResourceUtil.dipToPx(10f),
            ResourceUtil.getDrawable(2131235589)
        )

        addAppItems(items)

        addSpacerItem(
            items,
            ResourceUtil.dipToPx(15f),
            ResourceUtil.getDrawable(2131235588)
        )

        addPaddedItem(items, ResourceUtil.dipToPx(24f), false)

        addRow(
            items,
            ResourceUtil.getString(2131821901),
            priceText,
            null,
            true
        )

        addPaddedItem(items, ResourceUtil.dipToPx(34f), false)

        // Only mode 0 enables the action and adds the clickable description item.
        if (mode == 0) {
            actionEnabled = true
            addDescriptionItem(items, ResourceUtil.getString(2131821916), object : View.OnClickListener {
                override fun onClick(view: View?) {
                    addFragment(
                        SolutionEditionListFragment.newInstance(params),
                        android.R.id.content
                    )
                }
            })
        }

        bindItems(items)
    }

    private fun addAppItems(items: MutableList<ListItem<Any>>) {
        // The shared counter gives each AppItem its position in limits as data: 0, 1, 2 and so on.
        val index = Ref.IntRef()
        index.element = 0

        // Throws if params, solution, limitList or limits is null. An empty list adds no app rows.
        params?.solution?.limitList?.limits!!.forEach { _ ->
            items += AppItem(index, index.element++)
        }
    }

    private fun addRow(items: MutableList<ListItem<Any>>, label: CharSequence, value: CharSequence?, hint: CharSequence?,
                       highlight: Boolean) {
        items += TextRow(highlight, hint, label, value)
    }

    /**
     * A label/value row. highlight switches between two layouts; the hint view is hidden when the
     * hint is null or empty.
     */
    class TextRow(
        private val highlight: Boolean,
        private val hint: CharSequence?,
        private val label: CharSequence?,
        private val value: CharSequence?
    ) : ListItem<Any>() {
        override fun getViewType(): Int {
            return if (highlight) {
                2131493402
            } else {
                2131493401
            }
        }

        override fun onBindData(holder: ViewHolder?, prev: ListItem<*>?, next: ListItem<*>?, after: ListItem<*>?) {
            val labelView = holder?.itemView?.findViewById<TextView>(2131304249)
            val valueView = holder?.itemView?.findViewById<TextView>(2131304960)
            val hintView = holder?.itemView?.findViewById<TextView>(2131300162)
            val hintArrow = holder?.itemView?.findViewById<View>(2131300494)

            if (hint.isNullOrEmpty()){
                hintView?.visibility = View.GONE
            } else {
                hintView?.visibility = View.VISIBLE
                hintView?.text = hint
            }

            labelView?.text = label
            valueView?.text = value
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Chooses the same layout id that getViewType returns, so the view type and the
            // inflated layout stay matched.
            val layoutId = if (highlight) {
                2131493402
            } else {
                2131493401
            }
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

            return ViewHolder(view, viewType)
        }
    }

    /**
     * One row per limit entry. data holds the entry's index, and the row resolves the limit and
     * its app when bound.
     */
    inner class AppItem(private val index: Ref.IntRef, data: Any?) : ListItem<Any>(data) {
        override fun getViewType(): Int {
            return 2131493412
        }

        override fun onBindData(holder: ViewHolder?, prev: ListItem<*>?, next: ListItem<*>?, after: ListItem<*>?) {
            val index = data as Int
            // Re-reads limits from params on each bind, so the index must stay in range of the
            // current list.
            val item = params?.solution?.limitList?.limits!![index]
            // An app id missing from itemsById leaves app null, so the name and icon are set from
            // null values.
            val app = itemsById[item.appId]

            val nameView = holder?.itemView?.findViewById<TextView>(2131304249)
            val limitView = holder?.itemView?.findViewById<TextView>(2131304960)
            val hintView = holder?.itemView?.findViewById<TextView>(2131300162)
            val iconView = holder?.itemView?.findViewById<PhotoImageView>(2131300494)

            // Only the first app row shows the hint view.
            if (index == 0) {
                hintView?.visibility = View.VISIBLE
            } else {
                hintView?.visibility = View.GONE
            }

            ImageLoader.setImage(iconView, app?.iconUrl)
            nameView?.text = app?.appName
            limitView?.text = ResourceUtil.getString(2131832667, item?.count)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(2131493412, parent, false)

            return ViewHolder(view, viewType)
        }
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every item gets a 15dp inset on the left and right; top and bottom offsets are left
            // unchanged.
            outRect.left = ResourceUtil.dipToPx(15f)
            outRect.right = ResourceUtil.dipToPx(15f)
        }
    }

    companion object Factory {

        private const val TAG = "SolutionOrderDiscountInfoFragment"

        /**
         * Assigns params and mode on a new instance; both are read later by initListView and
         * afterViewInit.
         */
        fun create(params: SolutionOrderActivity_Params?, mode: Int): SolutionOrderDiscountInfoFragment {
            return SolutionOrderDiscountInfoFragment().apply {
                this.params = params
                this.mode = mode
            }
        }
    }
}
