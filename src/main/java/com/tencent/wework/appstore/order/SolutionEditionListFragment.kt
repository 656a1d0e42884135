/*
 * Shows a solution's editions as a horizontally paged card list and lets the user pick one, either
 * to install it free or to go on to an order form. initListView sets up the top bar, a snapping
 * horizontal RecyclerView with edge spacing and two footer rows, then calls afterViewInit.
 * afterViewInit filters the editions held in params into EditionItem rows and binds them. Each
 * card is filled from buildActionText and formatPriceText, and its button calls selectEdition.
 * selectEdition writes the choice back into the shared params before finishing, launching the
 * install screen or pushing the submit fragment.
 */
package com.tencent.wework.appstore.order

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params
import com.tencent.wework.appstore.presenter.install.AppStoreInstallSolutionActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS
import unnamed.AppStoreProtos.Edition
import unnamed.ImageLoader
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ViewHolder

class SolutionEditionListFragment : com.tencent.wework.appstore.order.SolutionOrderFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_solution_edition_list
    }

    /**
     * The second entry is null, so the right top-bar button set in initListView gets no text.
     */
    override val topBarTitles: Array<String?> get() {
        return arrayOf(ResourceUtil.getString(R.string.app_store_select_solution_edition), null)
    }

    override fun initListView() {
        run {
            val run1 = topBarView
            run1?.setButton(
                    8,
                    0, topBarTitles[1])
        }
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        listView?.layoutManager = layoutManager
        // The snap helper makes a fling settle on a single card instead of scrolling freely.
        PagerSnapHelper().attachToRecyclerView(listView)
        listView?.adapter = mAdapter
        // Worked offsets with paddingH = 5dp: inner cards get 5dp on each side. With several
        // cards, the first gets 20dp on the left and the last gets 20dp on the right. A lone card
        // gets (screenWidth − 280dp)/2 on both sides, which centres a 280dp-wide card. Every card
        // gets a 20dp top offset and no bottom offset.
        listView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paddingH: Int
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val padding = paddingH
                val position = parent.getChildAdapterPosition(view)
                // With one item, position 0 is both first and last, so the left and right branches
                // both take the centring value.
                val left: Int = if (position == 0) {
                    if (mAdapter.itemCount == 1) (ResourceUtil.getScreenWidth() - ResourceUtil.dp(280f)) / 2 else 4 * paddingH
                } else {
                    padding
                }
                val right: Int = if (mAdapter.itemCount - 1 == position) {
                    if (mAdapter.itemCount == 1) (ResourceUtil.getScreenWidth() - ResourceUtil.dp(280f)) / 2 else 4 * paddingH
                } else {
                    padding
                }
                // Kotlin's indexed-set syntax calls Rect.set(left, top, right, bottom), so the
                // value after "=" is the bottom offset.
                outRect[left, padding * 4, right] = 0
            }

            init {
                paddingH = ResourceUtil.dp(5f)
            }
        })
        run {
            val commonItemView = rootView?.findViewById<View>(R.id.btn_solution_edition_list_view_price_case) as CommonItemView?
            commonItemView?.setBackgroundResource(R.drawable.bg_list_row_item_selector)
            commonItemView?.setOnClickListener {
                JsWebLauncher.startWebActivityDefault(activity, "",
                        ("" + "https://open.work.weixin.qq.com/wwopen/appStore/industryCase/price?open_id=" + params
                                ?.cartInfo?.openCaseId))
            }
            // Only scene 2 shows the price-case row and the empty view. Every other scene,
            // including a null cartInfo, hides both.
            if (params?.cartInfo?.scene == 2) {
                commonItemView?.visibility = View.VISIBLE
                rootView?.findViewById<View>(R.id.viewSolutionEditionListViewEmpty)
                        ?.visibility = View.VISIBLE
            } else {
                commonItemView?.visibility = View.GONE
                rootView?.findViewById<View>(R.id.viewSolutionEditionListViewEmpty)
                        ?.visibility = View.GONE
            }
        }
        run {
            val commonItemView = rootView?.findViewById<View>(R.id.btn_sales_consultation) as CommonItemView?
            commonItemView?.setBackgroundResource(R.drawable.bg_list_row_item_selector)
            commonItemView?.setRightIconResource(R.drawable.icon_service_contact)
            // Tapping this row runs the same onRightClick handler and then reports a statistics
            // event.
            commonItemView?.setOnClickListener {
                onRightClick()
                SS.reportEvent(79505328, "third_buy_contact_supplyer", 1)
            }
        }
        // Rows are built only after the list, adapter and decoration above are in place.
        afterViewInit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun afterViewInit() {
        // With no params or no solution, no rows are bound.
        params?.solution ?: return
        val count = params?.solution?.eidSolution?.scEditions?.size!!
        // An empty edition list also leaves the list unbound.
        if (count <= 0) {
            return
        }
        // The selected SKU is refreshed before filtering because isSkipped compares each edition
        // against it.
        params?.selectedSku = params?.findSelectedSku()
        val list = ArrayList<ListItem<Any>>()
        (0 until count).forEach {
            val element = params?.solution?.eidSolution?.scEditions!![it]
            if (isSkipped(element)) {
                return@forEach
            }
            list.add(EditionItem(element))
        }
        bindItems(list)
    }

    private fun isSkipped(element: Edition?): Boolean {
        // For type 0 or −5, a scType 1 edition is hidden only when paidAppInfo exists and its
        // payStatus is nonzero. If payStatus is null, the elvis returns true and the edition is
        // hidden as well.
        return if (params?.type == 0 || params?.type == -5) {
            // 有付费应用信息且付费状态非 0 时，不展示免费版本
            (element?.scType == 1 && params?.paidAppInfo != null && (params?.paidAppInfo?.payStatus
                    ?: return true) != 0)
        } else {
            // For any other type, every scType 1 edition is hidden, as is the edition whose scId
            // matches the selected SKU. For example, with the selected scId 7, the card for scId 7
            // disappears.
            element?.scType == 1 || (params?.selectedSku != null && params?.selectedSku?.scId == element?.scId)
        }
    }

    inner class EditionItem constructor(val edition: Edition?) : ListItem<Any>() {
        public override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.view_solution_edition_item, parent, false), itemType)
        }

        public override fun onBindData(holder: ViewHolder?, firstItem: ListItem<*>?, prevItem: ListItem<*>?, nextItem: ListItem<*>?) {
            val tv_title = holder?.itemView?.findViewById<View>(R.id.item_title) as TextView?
            val tv_desc = holder?.itemView?.findViewById<View>(R.id.item_desc) as TextView?
            val tv_price = holder?.itemView?.findViewById<View>(R.id.item_price) as TextView?
            val tv_free = holder?.itemView?.findViewById<View>(R.id.item_free) as TextView?
            val rl_price = holder?.itemView?.findViewById<View>(R.id.rl_price)
            val tv_price_desc = holder?.itemView?.findViewById<View>(R.id.item_price_desc) as TextView?
            val ll_initial = holder?.itemView?.findViewById<View>(R.id.ll_initial)
            val ll_empty = holder?.itemView?.findViewById<View>(R.id.ll_empty)
            tv_title?.text = (edition?.name)
            tv_desc?.text = (edition?.scItemDesc)
            val available = ImageLoader.isAvailable(edition)
            val actionText = buildActionText(edition)
            ll_empty?.visibility = View.GONE
            // An unavailable edition shows the empty block instead of a price. Its order button is
            // disabled and its tips stay hidden further down.
            if (!available) {
                tv_price?.visibility = View.GONE
                ll_initial?.visibility = View.GONE
                ll_empty?.visibility = View.VISIBLE
                tv_price?.setText(R.string.app_store_install_fees_text)
            } else if (!TextUtils.isEmpty(actionText)) {
                tv_price?.text = actionText
                tv_price?.visibility = View.VISIBLE
                ll_initial?.visibility = View.GONE
            } else {
                val priceText = formatPriceText(edition)
                tv_free?.text = priceText
                ll_initial?.visibility = View.VISIBLE
                tv_price?.visibility = View.GONE
                // These casts assume both views sit in a RelativeLayout.
                val priceLayoutParams = rl_price?.layoutParams as RelativeLayout.LayoutParams
                val descLayoutParams = tv_price_desc?.layoutParams as RelativeLayout.LayoutParams
                // A price string longer than seven characters, say nine, is drawn at 26sp with
                // tighter margins. A five-character one is drawn at 34sp.
                if (priceText.length > 7) {
                    priceLayoutParams.topMargin = ResourceUtil.dp(8f)
                    descLayoutParams.topMargin = ResourceUtil.dp(12f)
                    tv_free?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.toFloat())
                } else {
                    priceLayoutParams.topMargin = ResourceUtil.dp(10f)
                    descLayoutParams.topMargin = ResourceUtil.dp(20f)
                    tv_free?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.toFloat())
                }
                rl_price?.layoutParams = priceLayoutParams
                tv_price_desc?.layoutParams = descLayoutParams
            }
            tv_price_desc?.setText(R.string.app_store_edition_desc)
            val tv_order = holder?.itemView?.findViewById<View>(R.id.item_order) as TextView?
            if (edition?.scType == 1) {
                tv_order?.setText(R.string.app_store_use_immed)
            } else {
                tv_order?.setText(R.string.app_store_apply)
            }
            // A new listener is created on each bind and captures this item's edition.
            tv_order?.setOnClickListener(EditionClickListener())
            tv_order?.isEnabled = available
            val tips: MutableList<TextView?> = ArrayList()
            tips.add(holder?.itemView?.findViewById<View>(R.id.tip_1) as TextView?)
            tips.add(holder?.itemView?.findViewById<View>(R.id.tip_2) as TextView?)
            tips.add(holder?.itemView?.findViewById<View>(R.id.tip_3) as TextView?)
            tips.add(holder?.itemView?.findViewById<View>(R.id.tip_4) as TextView?)
            tips.add(holder?.itemView?.findViewById<View>(R.id.tip_5) as TextView?)
            // Each of the five tip views is hidden first so that a recycled holder drops old tips.
            // A tip is shown only when the edition is available and the tip at that index exists
            // and is non-empty. For example, two tips show tip_1 and tip_2, and any tips past the
            // fifth are ignored.
            for (i in 0 until tips.size) {
                tips[i]?.visibility = View.GONE
                val tipText = edition?.scProduct?.tips
                if (tipText != null && available && tipText.size > i && !TextUtils.isEmpty(tipText[i])) {
                    tips[i]?.visibility = View.VISIBLE
                    tips[i]?.text = (tipText[i])
                }
            }
        }

        internal inner class EditionClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                selectEdition(edition)
            }
        }
    }

    /**
     * For scType 1, applyStatus 0 gives the cooling-down text, 1 gives the result text with
     * startTime followed by lastDays, and 2 gives only the startTime text. Any other status or
     * type falls through: scType 2 gets an empty string and the rest get the install-fees text.
     */
    private fun buildActionText(edition: Edition?): CharSequence {
        if (edition?.scType == 1) {
            // 预览冷却中
            if (edition.applyStatus.status == 0) {
                return ResourceUtil.getString(R.string.app_store_buttion_preview_cooling_down)
            }
            if (edition.applyStatus.status == 1) {
                val reapplyText = StringBuilder()
                reapplyText.append(ResourceUtil.getString(R.string.app_store_button_check_preview_result, edition.applyStatus.startTime)).append(
                        ResourceUtil.getString(R.string.app_store_button_check_preview_result_2, edition.applyStatus.lastDays))
                return reapplyText.toString()
            }
            if (edition.applyStatus.status == 2) {
                return ResourceUtil.getString(R.string.app_store_button_check_preview_result, edition.applyStatus.startTime)
            }
        }
        return if (edition != null && edition.scType == 2) {
            ""
        } else ResourceUtil.getString(R.string.app_store_install_fees_text)
    }

    /**
     * Free (scType 1) editions always show the fixed "0.00". Every other edition formats its
     * scPrice through SolutionOrderFragment.formatPrice.
     */
    private fun formatPriceText(edition: Edition?): CharSequence {
        return if (edition != null && edition.scType == 1) {
            "0.00"
        } else SolutionOrderFragment.formatPrice(edition?.scPrice!!, true)
    }

    private fun selectEdition(edition: Edition?) {
        // The choice is stored in the shared params first so that the screen opened next reads it.
        params?.selectedSku = edition
        if (edition?.scType == 1) {
            // For a free edition, type 0 simply closes this screen. Other types start the install
            // activity with request code 1002, which the host activity receives in its result
            // callback.
            if (params != null && params?.type == 0) {
                finish()
            } else {
                val installParams = params?.installParams
                activity?.startActivityForResult(AppStoreInstallSolutionActivity.newIntent(installParams), 1002)
                SS.reportEvent(79505328, "third_buy_choose_freedition", 1)
            }
        } else {
            // A paid edition pushes the submit fragment over the whole content area, passing along
            // the same params.
            addFragment(SolutionOrderSubmitFragment.createFragment(params), android.R.id.content)
            SS.reportEvent(79505328, "third_buy_choose_feedition", 1)
        }
    }

    companion object {
        private val TAG = "SolutionEditionListFragment"
        /**
         * Two statistics events are reported on every creation, the second tagged with the current
         * account's corpId, before params are attached.
         */
        fun newInstance(params: SolutionOrderActivity_Params?): SolutionEditionListFragment {
            val fragment = SolutionEditionListFragment()
            SS.reportEvent(79505328, "third_buy_choosedition", 1)
            val currentUser: IAccount = IAccount.get()
            SS.reportEventWithValue(79505328,
                    "third_buy_choosedition_corp",
                    "1",
                    currentUser.corpId)
            fragment.params = params
            return fragment
        }
    }
}
