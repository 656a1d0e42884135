/*
 * Lists the order types that the entry params allow (expand, renew, change). When one is tapped,
 * it fetches the discount and then the paid-solution info before opening the next fragment.
 * initListView fills selectedTypes from params.orderEntryControl and then builds the rows through
 * afterViewInit, and each OrderChangeItem looks up its type in selectedTypes by position.
 * calculateDiscount chains two async service calls and writes payInfo, priceInfo, solution and
 * selectedSku into the shared params. The tap callback runs only after both calls succeed; type 3
 * opens SolutionOrderDiscountInfoFragment and the other types open SolutionOrderSubmitFragment.
 */
package com.tencent.wework.appstore.order

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.logic.AppStoreService
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.Logger
import unnamed.AppStoreProtos.PromotionCaseRequest as PaidInfoRequest
import unnamed.AppStoreProtos.PaidSolutionInfo
import unnamed.AppStoreProtos.PayInfo
import unnamed.AppStoreProtos.PromotionDiscountRequest
import unnamed.AppStoreProtos.PriceInfo as PromotionDiscountResponse
import unnamed.ResourceUtil
import unnamed.ViewHolder

class SolutionOrderChangeFragment : SolutionOrderFragment() {
    /**
     * Holds type codes in display order; a row's position in this list is both its index and its
     * data value.
     */
    val selectedTypes = ArrayList<Int>()

    /**
     * Only the first title slot gets text; the second is left null.
     */
    override val topBarTitles: Array<String?> get() {
        return arrayOf(ResourceUtil.getString(R.string.app_order_type), null)
    }

    override fun getLayoutId(): Int {
        return R.layout.app_order_change_frag
    }

    override fun initListView() {
        super.initListView()
        // Every child, padding rows included, gets a 15dp inset on the left and right.
        listView?.addItemDecoration(SideSpacingDecoration())
        // Order types offered: 1 = expand, 2 = renew, 3 = change
        if (params?.orderEntryControl?.isShowExpand!!) {
            selectedTypes.add(1)
        }
        if (params?.orderEntryControl?.isShowRenewal!!) {
            selectedTypes.add(2)
        }
        if (params?.orderEntryControl?.isShowChange!!) {
            selectedTypes.add(3)
        }
        // Called only after selectedTypes is filled, because the rows are built from it.
        afterViewInit()
    }

    override fun afterViewInit() {
        // The order rows sit between a 15dp padding item at the top and another at the bottom.
        val items=ArrayList<ListItem<Any>>()
        addPaddedItem(items, ResourceUtil.dp(15F), false)
        for (i in selectedTypes.indices) {
            // Both arguments are the position; the type code itself is looked up from
            // selectedTypes at bind time.
            items.add(OrderChangeItem(i, i))
        }
        addPaddedItem(items, ResourceUtil.dp(15F), false)

        bindItems(items)
    }

    internal inner class OrderChangeItem(private val index: Int, data: Any) : ListItem<Any>(data) {
        override fun getViewType(): Int {
            return R.layout.app_order_change_item
        }

        override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, nextItem: ListItem<*>?, nextNextItem: ListItem<*>?) {
            val dataIndex=data as Int
            val type = selectedTypes[dataIndex]
            val photo = holder?.itemView?.findViewById<PhotoImageView>(R.id.pic_order_change_type)
            val tv_content = holder?.itemView?.findViewById<TextView>(R.id.tv_order_change_type)
            val line = holder?.itemView?.findViewById<View>(R.id.line_order_change_type)
            // The divider is hidden on the first row, so dividers show only between rows.
            if (index == 0) {
                line?.visibility = View.GONE
            } else {
                line?.visibility = View.VISIBLE
            }
            val item = holder?.itemView
            // The single-row case must be tested before the index == 0 case, or a lone row would
            // get the top background. With three types, rows 0, 1 and 2 get the top, middle and
            // bottom backgrounds.
            if (index == selectedTypes.size - 1 && index==0) {
                item?.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.app_order_cell_bg))
            }else if (index == 0) {
                item?.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.app_order_cell_top_bg))
            } else if (index == selectedTypes.size - 1) {
                item?.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.app_order_cell_bottom_bg_2))
            }else{
                item?.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.app_order_cell_mid_bg))
            }

            // Any other code leaves whatever text and icon the row view already had.
            if (type == 1) {
                tv_content?.setText(R.string.app_order_expand)
                photo?.setImageDrawable(ResourceUtil.getDrawable(R.drawable.app_order_kuofei))
            } else if (type == 2) {
                tv_content?.setText(R.string.app_order_renew)
                photo?.setImageDrawable(ResourceUtil.getDrawable(R.drawable.app_order_xuqi))
            } else if (type == 3) {
                tv_content?.setText(R.string.app_order_change)
                photo?.setImageDrawable(ResourceUtil.getDrawable(R.drawable.app_order_shengji))
            }
            // The listener captures the type read at bind time.
            holder?.itemView?.setOnClickListener {
                if (type == 3) {
                    // params.type must be set before calculateDiscount, which copies it into the
                    // request.
                    params?.type = 3
                    val mIndex = 0
                    // The fragment is built now but added over android.R.id.content only from the
                    // callback, that is, after both service calls succeed.
                    val fragment = SolutionOrderDiscountInfoFragment.create(params, mIndex)
                    calculateDiscount(Runnable { addFragment(fragment, android.R.id.content) })
                } else {
                    params?.type = type
                    val fragment = SolutionOrderSubmitFragment.createFragment(params)

                    calculateDiscount(Runnable { addFragment(fragment, android.R.id.content) })
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
            val itemView = LayoutInflater.from(activity).inflate(R.layout.app_order_change_item, parent, false)
            return ViewHolder(itemView, viewType)
        }
    }

    class SideSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = ResourceUtil.dp(15F)
            outRect.right = ResourceUtil.dp(15F)
        }
    }

    /**
     * Sends a discount request for params.type and the cart's openCaseId. On success it stores the
     * discount in a new PayInfo and the full result in priceInfo, then requests the paid-solution
     * info for the same openCaseId. A failure in either call shows a dialog, and callBack does not
     * run.
     */
    fun calculateDiscount(callBack: Runnable) {
        showProgress("")
        val request = PromotionDiscountRequest()
        // The `!!` throws before any request is sent if params, its type or the cart's openCaseId
        // is missing.
        request.type = params?.type!!
        request.openCaseId = params?.cartInfo?.openCaseId!!
        Logger.d(TAG, arrayOf("CalPromotionCaseOrderDiscount"))
        service.CalPromotionCaseOrderDiscount(request, object : ICommonResultDataISBsCallback {
            override fun onResult(errCode: Int, errMsg: String, data: ByteArray?) {
                Logger.d(TAG, *arrayOf<Any?>("CalPromotionCaseOrderDiscount", errCode))

                if (errCode != 0) {
                    try {
                        dismissProgress()
                        // An empty errMsg falls back to the generic failure string.
                        val msg = if (TextUtils.isEmpty(errMsg)) ResourceUtil.getString(R.string.app_save_failed) else errMsg
                        DialogUtil.show(context, null, msg, ResourceUtil.getString(R.string.app_sure), null)
                        // This returns before the shared dismissProgress at the end; progress is
                        // dismissed just above instead.
                        return
                    } catch (ignored: Throwable) {

                    }
                } else {
                    try {
                        val result = PromotionDiscountResponse.parseFrom(data)
                        // A fresh PayInfo replaces any earlier one, so only the discount field is
                        // set on it.
                        params?.payInfo = PayInfo()
                        params?.payInfo?.discount=result?.discount!!
                        params?.priceInfo = result
                        val request2 = PaidInfoRequest()
                        request2.openCaseId = params?.cartInfo?.openCaseId!!
                        Logger.d(TAG, arrayOf("GetPromotionCasePaidInfo"))
                        // Issued only after the discount response parses and is stored in params.
                        AppStoreService.getService().GetPromotionCasePaidInfo(request2, object : ICommonResultDataISBsCallback {
                            override fun onResult(errCode: Int, errMsg: String?, data: ByteArray?) {
                                Logger.d(TAG, *arrayOf<Any?>("GetPromotionCasePaidInfo", errCode))
                                // Dismisses progress whether the second call succeeds or fails.
                                dismissProgress()
                                if (errCode != 0) {
                                    val msg = if (TextUtils.isEmpty(errMsg)) ResourceUtil.getString(R.string.app_save_failed) else errMsg
                                    DialogUtil.show(activity, null, msg, ResourceUtil.getString(R.string.app_sure), null)
                                } else {
                                    try {
                                        val result2 = PaidSolutionInfo.parseFrom(data)
                                        params?.solution = result2
                                        // Picks the first non-null edition whose editionId equals
                                        // the solution's type. If none matches, selectedSku keeps
                                        // whatever value it had before.
                                        for (sku in result2?.editions?.editionList!!) {
                                            if (sku == null)
                                                continue
                                            if (sku.editionId == result2.type) {
                                                params?.selectedSku = sku
                                                break
                                            }
                                        }
                                        // This is the only place callBack runs, so the next
                                        // fragment opens only when both responses were parsed.
                                        callBack.run()
                                    } catch (e: Throwable) {

                                    }
                                }
                            }
                        })
                    } catch (e: Throwable) {

                    }
                }
                dismissProgress()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FACTORY {
        private val TAG = "AppOrderChangeFragment"

        /**
         * The factory sets params on the new instance; initListView relies on params being
         * non-null.
         */
        fun create(params: SolutionOrderActivity_Params?) = SolutionOrderChangeFragment().also {
            it.params = params
        }
    }
}
