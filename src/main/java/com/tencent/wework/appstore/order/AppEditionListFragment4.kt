/*
 * Shows an app's editions as horizontally paged cards in a purchase flow and sends the chosen
 * edition either to installation or to order submission. initListView builds the paged list, then
 * asks AppStoreService for standard price info keyed by the app's thirdappId. A successful reply
 * is stored in the shared params and onContentReady turns the filtered editions into EditionItem
 * cards. A card's button calls handleEditionChoice. The params object from getParams() is the
 * shared state: it is read for type, appInfo and install data, and written with the chosen
 * actionParam, the price info and a fresh remarkInfo.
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
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.appstore.api.AppOderActivity_Params
import com.tencent.wework.appstore.api.AppStoreInstallInfo
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params
import com.tencent.wework.appstore.api.AppStoreVendorInfo
import com.tencent.wework.appstore.controller.AppStoreEngine
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS
import unnamed.AppStoreProtos.ActionParam
import unnamed.AppStoreProtos.AppInfo
import unnamed.AppStoreProtos.AppOrderParams
import unnamed.AppStoreProtos.StandardPriceRequest
import unnamed.AppStoreProtos.StandardPriceResponse
import unnamed.DialogUtil
import unnamed.ImageLoader
import unnamed.ListItem
import unnamed.AppEditionUtil
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ViewHolder

class AppEditionListFragment4 : AppOderFragment() {

    /**
     * One card bound to a single edition ActionParam, which may be null; the click listener reads
     * it back through getItem.
     */
    inner class EditionItem(private val item: ActionParam?) : ListItem<Any>() {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.brd, parent, false),viewType)
        }

        /**
         * The card has two layouts. When describeEdition gives text, that text is shown and the
         * price-label group is hidden. Otherwise getRuleLabel's number is shown in large type
         * inside the price-label group, and its margins are sized to the label's length.
         */
        override fun onBindData(holder: ViewHolder?, item1: ListItem<*>?, item2: ListItem<*>?, item3: ListItem<*>?) {
            val tvEditionName = holder?.itemView?.findViewById<TextView>(R.id.dwc)
            val tvAdapterCount = holder?.itemView?.findViewById<TextView>(R.id.dwd)
            val tvPrice = holder?.itemView?.findViewById<TextView>(R.id.dwe)
            val tvChoose = holder?.itemView?.findViewById<TextView>(R.id.dwf)
            val viewDay = holder?.itemView?.findViewById<View>(R.id.dwg)
            val tvPriceLabel = holder?.itemView?.findViewById<TextView>(R.id.dwh)
            val viewPriceLabel = holder?.itemView?.findViewById<View>(R.id.dwi)

            tvEditionName?.text = item?.name
            tvAdapterCount?.text = item?.description
            // describeEdition returns an empty string only for editionType 2 with ruleType 1, 2 or
            // 3, so only those editions get the large numeric price block.
            val priceLabel = describeEdition(item)
            if (!TextUtils.isEmpty(priceLabel)) {
                tvPrice?.text = priceLabel
                tvPrice?.visibility = View.VISIBLE
                viewPriceLabel?.visibility = View.GONE
            } else {
                val packageLabel = getRuleLabel(item)
                tvChoose?.text = packageLabel
                viewPriceLabel?.visibility = View.VISIBLE
                tvPrice?.visibility = View.GONE

                var params = (viewDay?.layoutParams as RelativeLayout.LayoutParams)
                var priceLabelParams = (tvPriceLabel?.layoutParams as RelativeLayout.LayoutParams)
                //调整小字高度
                if (packageLabel?.length!! > 7) {
                    params.topMargin = ResourceUtil.dp2px(10.0f)
                    priceLabelParams.topMargin = ResourceUtil.dp2px(14.0f)
                    //调整大字
                    tvChoose?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)

                } else {
                    params.topMargin = ResourceUtil.dp2px(12.0f)
                    priceLabelParams.topMargin = ResourceUtil.dp2px(22.0f)
                    //调整大字
                    tvChoose?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
                }
                viewDay?.layoutParams = params
                tvPriceLabel?.layoutParams = priceLabelParams
            }

            // The small text beside the price depends on ruleType 1, 2 or 3 and is cleared for any
            // other value. It is set in both layouts.
            if (item?.priceRule?.ruleType == 3) {
                tvPriceLabel?.setText(R.string.agx)
            } else if (item?.priceRule?.ruleType == 2) {
                tvPriceLabel?.setText(R.string.agw)
            } else if (item?.priceRule?.ruleType == 1) {
                tvPriceLabel?.setText(R.string.agv)
            } else {
                tvPriceLabel?.setText("")
            }

            val btnChoose = holder?.itemView?.findViewById<TextView>(R.id.bkj)
            // Free editions (editionType 1) get their own button text. Whether the button is
            // enabled is decided by AppEditionUtil for every edition.
            if (item != null && item.editionType == 1) {
                btnChoose?.setText(R.string.afw)
            } else {
                btnChoose?.setText(R.string.dh7)
            }
            btnChoose?.setOnClickListener(EditionItemClickListener())
            btnChoose?.setEnabled(AppEditionUtil.isEditionEnabled(item))
        }

        inner class EditionItemClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                handleEditionChoice(getItem())
            }
        }

        fun getItem() = item

    }

    companion object {
        private val TAG = "AppEditionListFragment"
        /**
         * Every creation reports two statistics, the second with the current account's corp id.
         * The caller's params are attached before the fragment is returned.
         */
        fun createFragment(params: AppOderActivity_Params?): AppEditionListFragment4 {
            val ret = AppEditionListFragment4()
            SS.reportCount(79505328, "third_buy_choosedition", 1)
            SS.reportValue(79505328, "third_buy_choosedition_corp", "1", IAccount.get().getCorpId())
            ret.setParams(params)
            return ret
        }
    }

    /**
     * Free editions (editionType 1) map freeType 0, 1 or 2 to a free-plan description. Type 1
     * joins two formatted strings built from primaryLimit and secondaryLimit, and type 2 uses
     * primaryLimit alone. Any other freeType falls through to the default string at the end.
     */
    private fun describeEdition(item: ActionParam?): CharSequence {
        if (item != null && item.editionType == 1) {
            when {
                item.freeInfo.freeType == 0 -> {
                    return ResourceUtil.getString(R.string.agm)
                }
                item.freeInfo.freeType == 1 -> {
                    return ResourceUtil.getString(R.string.agl, item.freeInfo.primaryLimit) + ResourceUtil.getString(R.string.agh, item.freeInfo.secondaryLimit)
                }
                item.freeInfo.freeType == 2 -> {
                    return ResourceUtil.getString(R.string.agl, item.freeInfo.primaryLimit)
                }
            }
        }

        // Empty text here is the signal that makes onBindData show the numeric price from
        // getRuleLabel instead.
        if (item != null && item.editionType == 2) {
            if (item.priceRule != null && item.priceRule!!.ruleType == 1) {
                return ""
            } else if (item.priceRule != null && item.priceRule!!.ruleType == 2) {
                return ""
            }else if (item.priceRule != null && item.priceRule!!.ruleType == 3) {
                return ""
            }
            return ResourceUtil.getString(R.string.aqu)
        }
        return ResourceUtil.getString(R.string.aqu)
    }

    private fun handleEditionChoice(item: ActionParam?) {
        // The choice is written into the shared params first, so the install or order screen that
        // follows can read it.
        getParams()?.actionParam = item
        if (item != null && item.editionType == 1) {
            // With params type 0 the fragment only closes, leaving the stored choice for whoever
            // opened it.
            if (getParams()?.type == 0) {
                finish()
                return
            }

            val installParam : AppStoreInstallOneAppActivity_Params? = getParams()?.installParam
            val appInfo: AppInfo? = getParams()?.appInfo
            // The app is marked as paid with the free edition before the install screen is built.
            AppStoreEngine.setAppPaid(appInfo, null, item)
            // Install and vendor info are filled only when install params exist. The install
            // activity is started in either case.
            if (installParam != null) {
                installParam.installInfo = AppStoreInstallInfo(getParams()?.appInfo)
            }

            if (installParam !=null) {
                installParam.vendorInfo = AppStoreVendorInfo(getParams()?.orderInfo)
            }
            val activity = activity
            activity?.startActivityForResult(AppStoreInstallOneAppActivity.createIntent(installParam), 1002)

            SS.reportCount(79505328, "third_buy_choose_freedition", 1)

        } else {
            // Paid editions start with an empty AppOrderParams remark, and the submit fragment is
            // placed over the whole content area.
            getParams()?.remarkInfo = AppOrderParams()
            addFragment(AppOrderSubmitFragment.createFragment(getParams()), android.R.id.content)
            SS.reportCount(79505328, "third_buy_choose_feedition", 1)
        }
    }

    /**
     * Free editions always show "0.00". ruleType 1 uses unitPrice, 2 uses fixedPrice and 3 uses
     * the first tier's price. The integer is then formatted by AppOderFragment.formatCents.
     * Missing or unknown rules fall back to the same default string as describeEdition.
     */
    @Override
    override fun getRuleLabel(item: ActionParam?): CharSequence {
        if (item != null && item.editionType == 1) {
            return "0.00"
        }
        val day: Int
        if (item != null && item.priceRule != null && item.priceRule!!.ruleType == 1) {
            day = item.priceRule!!.unitPrice
        } else if (item != null && item.priceRule != null && item.priceRule!!.ruleType == 2) {
            day = item.priceRule!!.fixedPrice
        } else if (item != null && item.priceRule != null && item.priceRule!!.ruleType == 3) {
            day = item.priceRule!!.priceTable?.tiers?.get(0)?.price!!
        } else {
            return ResourceUtil.getString(R.string.aqu)
        }

        return AppOderFragment.formatCents(day, true)
    }

    /**
     * Slot 0 is a title string and slot 1 is null. initListView passes slot 1 to the top bar
     * button.
     */
    override fun getTopBarButtons(): Array<String?> {
        return arrayOf(ResourceUtil.getString(R.string.agb), null)
    }

    @Override
    override fun onContentReady() {
        // Returns without building a list until appParam is set, for example before the price
        // request in initListView has answered.
        val response = getParams()?.appParam
        if (response == null) {
            return
        }

        val count = getParams()?.appParam?.editions?.size!!
        if (count <= 0) {
            return
        }

        val list = ArrayList<ListItem<Any>>()
        for (i in 0 until count) {
            val ac = getParams()?.appParam?.editions?.get(i)
            // For params types other than 0 and -5, free editions are hidden, and so is the
            // edition whose id matches paidEditionId. For types 0 and -5 every paid edition stays,
            // and a free edition stays only when there is no paidAppInfo or its payState is 0.
            if (!(getParams() != null && getParams()?.type == 0
                        ||
                        getParams() != null && getParams()?.type == -5)) {
                //隐藏免费版本
                if (ac != null && (ac.editionType == 1)) {
                    continue
                }
                //跳过与已付费信息相同的版本
                if (getParams()?.appInfo?.paidAppInfo != null && getParams()?.appInfo?.paidAppInfo?.paidEditionId == ac?.editionId) {
                    continue
                }
            } else {
                //类型为 0 或 -5 时，免费版本仅在付费状态为 0 时显示
                if (ac != null && (ac.editionType == 1 && getParams()?.appInfo?.paidAppInfo != null && getParams()?.appInfo?.paidAppInfo?.payState != 0)) {
                    continue
                }

            }

            list.add(EditionItem(ac))
        }

        // Replaces the adapter content, so each successful price reply rebuilds the cards from
        // scratch.
        updateItems(list)
    }

    override fun initListView() {
        var topBarView: TopBarView? = getTopBarView()
        getTopBarView()?.setButton(8, 0, getTopBarButtons()[1])

        // A horizontal layout combined with PagerSnapHelper settles each swipe on a single card.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        listView2?.layoutManager = layoutManager

        val pagerHelper = PagerSnapHelper()
        pagerHelper.attachToRecyclerView(listView2)

        listView2?.adapter = adapter

        // Cards have a 5dp gap on each side and a 20dp top offset. The outer edges of the first
        // and last cards get 20dp. A single card gets (screen width − 240dp)/2 on both sides. For
        // example, a 1080px screen at 3x density gives (1080 − 720)/2 = 180px each side, which
        // centers a 240dp-wide card.
        listView2?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val paddingSmall = ResourceUtil.dp2px(5.0f)
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val paddingSmall = paddingSmall
                val position = parent.getChildAdapterPosition(view)

                var paddingLeft = paddingSmall
                if (position == 0) {
                    if (adapter.getItemCount() == 1) {
                        paddingLeft = (ResourceUtil.getScreenWidth() - ResourceUtil.dp2px(240.0f)) / 2
                    } else {
                        paddingLeft = paddingSmall * 4
                    }
                }

                var paddingRight = paddingSmall
                if (adapter.getItemCount() - 1 == position) {
                    if (adapter.getItemCount() == 1) {
                        paddingRight = (ResourceUtil.getScreenWidth() - ResourceUtil.dp2px(240.0f)) / 2
                    } else {
                        paddingRight = paddingSmall * 4
                    }
                }

                outRect.set(paddingLeft, paddingSmall * 4, paddingRight, 0)
            }
        })

        // Only thirdappId is set on the request. The reply arrives in the callback below.
        val getStandardPriceRequest = StandardPriceRequest()
        getStandardPriceRequest.thirdappId = getParams()?.appInfo?.thirdappId
        Logger.d(TAG, "GetStandardPriceInfo")
        AppStoreService.getService().GetStandardPriceInfo(getStandardPriceRequest, object : ICommonResultDataISBsCallback {
            override fun onResult(errCode: Int, errMsg: String, data: ByteArray?) {
                Logger.d(TAG, "GetStandardPriceInfo", errCode)
                try {
                    // On errCode 0 the bytes are parsed, priceInfo replaces appParam, and the list
                    // is rebuilt. Any other code shows an alert with the server message, or a
                    // default text when that message is empty. The alert's button triggers a back
                    // navigation.
                    if (errCode == 0) {
                        val response = StandardPriceResponse.parseFrom(data)
                        getParams()?.appParam = response.priceInfo
                        onContentReady()
                    } else {
                        DialogUtil.showAlertDialog(context, null, if (TextUtils.isEmpty(errMsg)) {
                            ResourceUtil.getString(R.string.dtn)
                        } else {
                            errMsg
                        }, ResourceUtil.getString(R.string.aum), null, DialogInterface.OnClickListener { dialog, which ->
                            performBackClick()
                        })
                    }
                } catch (th: Throwable) {
                }
            }
        })

        // Opens a price-detail web page for this app's thirdappId and records a click statistic.
        rootView3?.findViewById<View>(R.id.dw6)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val url = "https://open.appstore.example/appStore/detail/price?appId=" + getParams()?.appInfo?.thirdappId
                JsWebLauncher.startWebActivityDefault(activity, "", url)
                SS.reportCount(79505328, "third_buy_detail_click", 1)
            }
        })

        // The same row is also given its background here. The dw2 row gets a right icon, and its
        // click calls onRightClick and reports a statistic.
        val aboutView = rootView3?.findViewById<CommonItemView>(R.id.dw6)
        aboutView?.setBackgroundResource(R.drawable.auw)
        val customView = rootView3?.findViewById<CommonItemView>(R.id.dw2)
        customView?.setBackgroundResource(R.drawable.auw)
        customView?.setRightIconResource(R.drawable.aet)
        customView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onRightClick()
                SS.reportCount(79505328, "third_buy_contact_supplyer", 1)
            }
        })

        // Caps the width of the row's content text at 300dp.
        aboutView?.contentInfoTv?.setMaxWidth(ResourceUtil.dp2px(300.0f))
    }

    @Override
    override fun getLayoutRes(): Int {
        return R.layout.br3

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
