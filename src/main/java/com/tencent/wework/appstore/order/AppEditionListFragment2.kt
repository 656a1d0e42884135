/*
 * Shows an app's editions as horizontally paged cards, asks the service for standard price info,
 * and starts buying the chosen edition. initListView sets up the list and sends the price request.
 * Its callback stores the reply's edition list in params.appParam and calls onContentReady, which
 * filters the items into EditionListItem cards and hands them to updateItems. Each card gets its
 * texts from getPriceLabel, getRuleLabel and getDescription, and its button calls openPurchase,
 * which either installs at once or opens the order form. The inherited params object is the shared
 * state that both the fetch path and the purchase path read and write.
 */
package com.tencent.wework.appstore.order

import android.content.DialogInterface
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.appstore.api.AppStoreInstallInfo
import com.tencent.wework.appstore.api.AppStoreVendorInfo
import com.tencent.wework.appstore.controller.AppStoreEngine
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppActivity
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import unnamed.AppStoreProtos.ActionParam
import unnamed.AppStoreProtos.PriceInfoResponse
import unnamed.AppStoreProtos.StandardPriceRequest
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ViewHolder

class AppEditionListFragment2: AppOderFragment() {

    /**
     * Picks the headline price text by item type. Type 1 selects by priceInfo.kind, type 2 selects
     * one of three strings by priceRule.ruleType, and a null item, any other type or an unmatched
     * kind or rule type falls through to an empty string.
     */
    private fun getPriceLabel(item: ActionParam?) : CharSequence {
        if(null != item && item.type == 1) {
            if(item.priceInfo.kind == 0) {
                return ResourceUtil.getString(R.string.j9)
            } else if(item.priceInfo.kind == 1) {
                val amountYuanDiscount = ResourceUtil.getString(R.string.j8, item.priceInfo.amount)
                val discount = ResourceUtil.getString(R.string.iw, item.priceInfo.discount)
                // Kind 1 shows the formatted amount string with the formatted discount string
                // appended directly after it.
                return amountYuanDiscount+discount
            } else if(item.priceInfo.kind == 2) {
                return ResourceUtil.getString(R.string.j8, item.priceInfo.amount)
            }
        }

        if(null != item && item.type == 2) {
            if(item.priceRule.ruleType == 1) {
                return ResourceUtil.getString(R.string.ip)
            } else if(item.priceRule.ruleType == 2) {
                return ResourceUtil.getString(R.string.iq)
            } else if(item.priceRule.ruleType == 3) {
                return ResourceUtil.getString(R.string.ir)
            }
        }
        return ""
    }

    /**
     * Returns empty text only for a type 1 item whose priceInfo.kind is 0, 1 or 2; every other
     * case, a null item included, gets the shared description string.
     */
    private fun getDescription(item: ActionParam?) : CharSequence {
        if(null != item && item.type == 1) {
            if(item.priceInfo.kind == 0) {
                return ""
            } else if(item.priceInfo.kind == 1) {
                return ""
            } else if(item.priceInfo.kind == 2) {
                return ""
            }
        }

        return ResourceUtil.getString(R.string.i7)
    }


    /**
     * The chosen edition is written into params before branching, so the install screen and the
     * order form both read it from there.
     */
    private fun openPurchase(actionParam: ActionParam?) {
        params?.actionParam = actionParam
        // type 1 is installed directly, everything else goes through the order form
        if(null != actionParam &&actionParam.type == 1) {
            val installParams = params?.installParam
            val appInfo = params?.appInfo
            // The app is marked paid with the chosen action before the install parameters are
            // filled in from the same params.
            AppStoreEngine.setAppPaid(appInfo, null, actionParam)
            installParams?.installInfo = AppStoreInstallInfo(params?.appInfo)
            installParams?.vendorInfo = AppStoreVendorInfo(params?.orderInfo)
            // Started from the host activity, so the install result is delivered to the activity
            // rather than to this fragment.
            activity?.startActivityForResult(AppStoreInstallOneAppActivity.createIntent(installParams), 0x3EA)
        } else {
            // A null action or any type other than 1 pushes the order submit fragment over the
            // whole content area, with the same params.
            addFragment(AppOrderSubmitFragment.createFragment(params), android.R.id.content)
        }

    }

    /**
     * Returns the card's amount as text with two decimals after dividing by 100. Type 1 is always
     * "0.00"; otherwise the amount is fixedPrice, discountRate or the first ruleDetail entry's
     * price, for rule types 1, 2 and 3 in turn. For example, fixedPrice 12900 gives "129.00", and
     * a null rule or another rule type gives "0.00".
     */
    override fun getRuleLabel(item: ActionParam?): CharSequence {
        if(item != null && item.type == 1) {
            return "0.00"
        }
        var price = 0.0f
        val rule = item?.priceRule
        if(rule != null && rule.ruleType == 1) {
            price = price.plus(rule.fixedPrice)
        }
        if(rule != null && rule.ruleType == 2) {
            price = price.plus(rule.discountRate)
        }
        if(rule != null && rule.ruleType == 3) {
            // For rule type 3, ruleDetail must have at least one entry with a price, or this line
            // throws.
            price = price.plus(rule.ruleDetail?.entries?.get(0)?.price!!)
        }
        return String.format("%.2f", price/100)
    }

    override fun getTopBarButtons(): Array<String?> {
        return arrayOf(ResourceUtil.getString(R.string.iz), null)
    }

    /**
     * Runs on first display and again after the price reply arrives, rebuilding every card from
     * params.appParam.items. When params.type is 0 all items are kept. If the item list is empty,
     * updateItems is not called and the current cards stay.
     */
    override fun onContentReady() {
        if (params?.appParam == null) return
        val len = params?.appParam?.items!!.size
        if(len <= 0) return
        val list = mutableListOf<ListItem<Any>>()
        for (i in 0 until len) {
            val item = params?.appParam?.items?.get(i)
            if (params?.type != 0) {
                if (item != null && item.type == 1) {
                    continue
                }
                // skip the edition that has already been paid for
                if (params?.appInfo?.paidAppInfo != null && params?.appInfo?.paidAppInfo?.editionType == item?.editionType) {
                    continue
                }
            }
            list.add(EditionListItem(item))
        }
        // Replaces the adapter's content with the filtered cards.
        updateItems(list)

    }

    override fun getLayoutRes(): Int {
        return R.layout.zf
    }

    /**
     * A horizontal layout with a PagerSnapHelper makes one card settle in view at a time after
     * each swipe.
     */
    override fun initListView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        listView2?.layoutManager = layoutManager
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(listView2)
        listView2?.adapter = adapter
        listView2?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Computed once when the decoration is created and reused for every offset query.
            val spacing = ResourceUtil.dpToPx(30.0f)
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Each card gets a sixth of the spacing on both sides, so inner gaps are a third
                // of it. If 30dp is 90px, inner gaps are 15+15=30px and the outer edges get 90px.
                var left = spacing / 6
                var right = spacing / 6
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // full spacing before the first and after the last card
                if(childAdapterPosition == 0) {
                    left = spacing
                }
                // When there is only one card it is both first and last, so it gets full spacing
                // on both sides.
                if(adapter.itemCount-1 == childAdapterPosition) {
                    right = spacing
                }
                outRect.set(left, 0, right, 0)
            }
        })
        val request = StandardPriceRequest()
        request.thirdappId = params?.appInfo?.thirdappId
        Logger.d(TAG, "GetStandardPriceInfo")
        // The reply arrives asynchronously. A non-zero result shows a dialog whose button performs
        // a back click, leaving this screen.
        service.GetStandardPriceInfo(request, object : ICommonResultDataISBsCallback {
            override fun onResult(result: Int, errMsg: String, data: ByteArray?) {
                Logger.d(TAG, "GetStandardPriceInfo", result)
                if(result != 0) {
                    try {
                        // An empty errMsg is replaced by a generic message string.
                        DialogUtil.showDialog(context, null,
                                if (TextUtils.isEmpty(errMsg))
                                    ResourceUtil.getString(R.string.abt) else errMsg,
                                ResourceUtil.getString(R.string.abz), null, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                performBackClick()
                            }
                        })
                    } catch (e: Throwable) {
                        // a failure while showing the error dialog is ignored
                    }
                    return
                }
                try {
                    // The parsed edition list replaces params.appParam, and onContentReady then
                    // redraws the cards from it.
                    val priceInfoResponse = PriceInfoResponse.parse(data)
                    params?.appParam = priceInfoResponse.editionList
                    onContentReady()
                } catch (e: Throwable) {
                    // a reply that cannot be parsed leaves the list unchanged
                }
            }
        })

        // Opens a web page with the price details, passing the app's thirdappId as the appId query
        // parameter.
        rootView3?.findViewById<View>(R.id.aws)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val url = "https://open.work.weixin.qq.com/wwopen/appStore/detail/price?appId=" + params?.appInfo?.thirdappId
                JsWebLauncher.startWebActivityDefault(activity, "", url)
            }
        })
        rootView3?.findViewById<View>(R.id.aws)?.setBackgroundResource(R.drawable.jv)
    }

    /**
     * One card per edition. It keeps its ActionParam so that the nested click listener can pass it
     * to openPurchase through getItem.
     */
    private inner class EditionListItem(private var item: ActionParam?): ListItem<Any>() {
        fun getItem() = item
        /**
         * The item parameter shadows the field, so the card's own data is read through this.item.
         */
        override fun onBindData(viewHolder: ViewHolder?, item: ListItem<*>?, pre: ListItem<*>?, pos: ListItem<*>?) {
            val text_edition_name = viewHolder?.itemView?.findViewById<TextView>(R.id.aye)
            val text_edition_simple_desc = viewHolder?.itemView?.findViewById<TextView>(R.id.aym)
            val text_edition_price = viewHolder?.itemView?.findViewById<TextView>(R.id.ayd)
            val text_edition_fixed_price = viewHolder?.itemView?.findViewById<TextView>(R.id.ays)
            val text_edition_feature_rule = viewHolder?.itemView?.findViewById<TextView>(R.id.ayj)
            text_edition_name?.text = this.item?.name
            text_edition_simple_desc?.text = this.item?.subtitle
            text_edition_price?.text = getPriceLabel(this.item)
            val sequence = getRuleLabel(this.item)
            text_edition_fixed_price?.text = sequence
            // shrink long prices so they still fit
            if(sequence != null && sequence.length >7) {
                // Above 7 characters the text size shrinks with length; a 9-character label gets
                // 392/10 = 39.2sp.
                text_edition_fixed_price?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 392.0f/(sequence.length + 1))
            }
            text_edition_feature_rule?.text = getDescription(this.item)
            val rule = this.item?.priceRule
            // The extra view is shown only for cards with rule type 3 and is hidden otherwise, so
            // a reused view does not keep a stale state.
            if(null != this.item && rule?.ruleType == 3) {
                viewHolder?.itemView?.findViewById<TextView>(R.id.ayl)?.visibility = View.VISIBLE
            } else {
                viewHolder?.itemView?.findViewById<TextView>(R.id.ayl)?.visibility = View.GONE
            }
            val label1 = viewHolder?.itemView?.findViewById<TextView>(R.id.agy)
            // The button text follows the same type 1 split that openPurchase uses to choose
            // between installing and ordering.
            if (this.item?.type == 1) {
                label1?.setText(R.string.awz)
            } else {
                label1?.setText(R.string.awy)
            }
            label1?.setOnClickListener(ItemClickListener())

        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            // attachToRoot is false because the RecyclerView attaches the inflated card itself.
            return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.zk, parent, false), viewType)
        }

        inner class ItemClickListener: View.OnClickListener {
            override fun onClick(v: View?) {
                openPurchase(getItem())
            }

        }
    }

    companion object {
        /**
         * Log tag for the price request calls.
         */
        private const val TAG = "AppEditionListFragment"
    }

}
