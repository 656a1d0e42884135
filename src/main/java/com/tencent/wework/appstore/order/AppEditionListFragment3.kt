/*
 * Shows an app's editions as a list to choose from, with a fixed price-link row at the end.
 * initListView sets up the RecyclerView and its spacing, detaches the price-link view from the
 * root layout, and asks AppStoreService for the standard price info. On success the parsed edition
 * list replaces params.appParam, and onContentReady rebuilds the rows. Each EditionItem renders
 * its ActionParam through buildPriceText and getRuleLabel, and a tap goes to onEditionSelected,
 * which either starts the install activity or opens the order-submit fragment. The shared params
 * object carries app info, editions and the chosen edition between these steps.
 */
package com.tencent.wework.appstore.order

import android.content.DialogInterface
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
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
import com.tencent.wework.foundation.logic.AppStoreService

import unnamed.AppStoreProtos.ActionParam
import unnamed.AppStoreProtos.PriceInfoResponse
import unnamed.AppStoreProtos.StandardPriceRequest
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ViewHolder

class AppEditionListFragment3 : AppOderFragment() {

    /**
     * The price-link container taken from rootView3 in initListView; it becomes the last list row,
     * so it is readable from outside but set only here.
     */
    var priceLinkView: View? = null
        private set

    companion object {

        private const val TAG = "AppEditionListFragment"
    }

    /**
     * Returns price text only for editions with actionType 1; a null edition, any other actionType
     * or an unknown priceInfo.mode gives an empty string, which onBindData uses to hide the price
     * view. Mode 1 joins the count text and the extra text into one string.
     */
    private fun buildPriceText(param: ActionParam?): CharSequence {
        if (param==null || param.actionType!= 1) {
            return ""
        }

        if (param.priceInfo.mode== 0) {
            return ResourceUtil.getString(R.string.app_edition_list_price_free)

        } else if (param.priceInfo.mode== 1) {
            return ResourceUtil.getString(R.string.app_edition_list_price_count, param.priceInfo.amount) +

                    ResourceUtil.getString(R.string.app_staff_invite_price_extra, param.priceInfo.extra)

        } else if (param.priceInfo.mode== 2) {
            return ResourceUtil.getString(R.string.app_edition_list_price_count, param.priceInfo.amount)
        }
        return ""
    }

    override fun getLayoutRes(): Int {
        return R.layout.app_edition_list_3
    }

    override fun getTopBarButtons(): Array<String?> {
        return arrayOf(ResourceUtil.getString(R.string.app_oder_top_title), null)
    }

    /**
     * Rebuilds the rows from params.appParam.editions and runs again from the price callback after
     * appParam is replaced. With no editions it returns before adding anything, so the price-link
     * row is not shown either.
     */
    override fun onContentReady() {
        if (params?.appParam == null) return
        val itemCount= params?.appParam?.editions?.size!!
        if (itemCount<=0)return

        val lst: ArrayList<ListItem<Any>> = ArrayList()
        for (idx in 0 until itemCount) {
            //此版本是否需要显示
            val param= params?.appParam?.editions?.get(idx)

            // type 不为 0 时，跳过直接安装的版本和已购买的版本
            if (params?.type!=0) {
                if (param!=null && param.actionType== 1)continue

                // An edition whose priceId equals the paid app's price is also skipped, so the
                // already bought edition is not offered again.
                if (params?.appInfo?.paidAppInfo != null) {
                    val ecur = params?.appInfo?.paidAppInfo?.price
                    val ever = param?.priceId
                    if (ecur==ever)continue
                }
            }

            lst.add(EditionItem(param))
        }

        // The last row is the price-link view itself, appended after all edition rows.
        lst.add( object : ListItem<Any>(){
            override fun getViewType(): Int {
                // The view type comes from the view's hash code, or 0 when priceLinkView is null.
                return priceLinkView?.hashCode() ?: 0
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                // This wraps the single existing priceLinkView instead of inflating a new one.
                // The height is fixed at 66dp.
                val vh= ViewHolder(priceLinkView, viewType)
                val lp= RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.dip2px(66f))
                // Layout params are replaced with RecyclerView ones so the view can sit in the
                // list; every holder of this type shares this one view instance.
                priceLinkView?.layoutParams = lp
                return vh
            }

            override fun onBindData(holder: ViewHolder?, model: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
            }

        } )

        updateItems(lst)
    }

    override fun initListView() {

        val lm= LinearLayoutManager(activity)
        lm.orientation = RecyclerView.VERTICAL
        listView2?.layoutManager = lm
        listView2?.adapter = adapter

        // Spacing is in multiples of the 5dp unit: 15dp on both sides, 10dp above each row, 15dp
        // above the first row, and 30dp above and below the last. If dip2px(5f) gives 10px, the
        // first row gets a 30px top, middle rows 20px, and the last row 60px top and bottom, with
        // 30px on each side of every row. With a single row, the last-row rule wins.
        listView2?.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val spaceVal= ResourceUtil.dip2px(5f)  //5dp 对应的像素值

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

                val posx = parent.getChildAdapterPosition(view)
                val s= spaceVal * 2     //10dp
                var top= s
                var bottom= 0

                if (posx == 0)top = spaceVal * 3                    //15dp
                if (adapter.itemCount-1==posx) {
                    top= 6*spaceVal
                    bottom= 6*spaceVal
                }
                outRect.set(3*spaceVal, top, 3*spaceVal, bottom)
            }
        })

        //拉取版本信息
        var req= StandardPriceRequest()
        req.thirdappId= params?.appInfo?.thirdappId

        Logger.d(TAG, "GetStandardPriceInfo")
        // The result arrives in this callback. A nonzero errCode shows an alert with errMsg, or a
        // generic network hint when errMsg is empty, and its OK button leaves via
        // performBackClick. Exceptions while showing the alert are ignored.
        AppStoreService.getService().GetStandardPriceInfo(req, object : ICommonResultDataISBsCallback {
            override fun onResult(errCode: Int, errMsg: String, data: ByteArray?) {
                Logger.d(TAG, "GetStandardPriceInfo", errCode)

                if (errCode!=0) {
                    try {
                        DialogUtil.showAlert(context, null,
                                if (TextUtils.isEmpty(errMsg)) ResourceUtil.getString(R.string.app_store_net_error_hint) else errMsg,
                                ResourceUtil.getString(R.string.ok),null,
                                DialogInterface.OnClickListener { _, _ ->
                                    performBackClick()
                                })
                    } catch (e: Throwable) {
                    }

                } else {
                    try {
                        // The bytes are parsed as a PriceInfoResponse, and its edition list
                        // replaces appParam before the list is rebuilt; if parsing throws, nothing
                        // changes.
                        val rspInfo= PriceInfoResponse.parseFrom(data)

                        params?.appParam = rspInfo.editionList
                        onContentReady()
                    } catch (e: Throwable) {
                    }
                }
            }
        })

        priceLinkView = rootView3?.findViewById<View>(R.id.app_edition_list_price_link_container)
        priceLinkView?.setOnClickListener{
            // The price page URL carries the app's thirdappId as appId.
            val uri= "https://open.example/appStore/detail/price"+"?appId="+params?.appInfo?.thirdappId
            JsWebLauncher.startWebActivityDefault(activity, "", uri)
        }
        priceLinkView?.setBackgroundResource(R.drawable.app_evaluation_detail_item_bg_selector)
        val root= rootView3 as ViewGroup
        // The view is detached from rootView3 because a view that still has a parent cannot be
        // added to the RecyclerView as a row.
        root.removeView(priceLinkView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns empty for actionType 1, which hides the rule view. Otherwise ruleType picks the
     * amount: 1 uses value, 2 uses value2 plus the daily suffix, and 3 uses the first ruleDetail
     * item's value plus the effect suffix. Any other ruleType, including a null param, formats 0
     * cents.
     */
    override fun getRuleLabel(param:ActionParam?): CharSequence {
        if (param!=null && param.actionType==1)return ""

        if (param?.priceRule?.ruleType==1) {
            val mcent= param.priceRule.value
            return AppOderFragment.formatCents(mcent)

        } else if (param?.priceRule?.ruleType==2) {
            val mcent= param.priceRule.value2
            return AppOderFragment.formatCents(mcent)+ ResourceUtil.getString(R.string.app_edition_list_rule_daily)

        } else if (param?.priceRule?.ruleType==3) {
            val ecent= param.priceRule?.ruleDetail?.items?.get(0)?.value!!
            return AppOderFragment.formatCents(ecent)+ ResourceUtil.getString(R.string.app_edition_list_rule_effect)

        } else {
            return AppOderFragment.formatCents(0)
        }
    }

    //===================================================================

    //版本选择--------------------------------------------------------
    private fun onEditionSelected(param:ActionParam?) {

        // Stored first so that both branches pass the chosen edition on through params.
        params?.actionParam = param

        if (param!=null && param.actionType== 1) {
            val p= params?.installParam
            val ai= params?.appInfo

            // For actionType 1 the app is marked paid with this edition, and installParam gets
            // install and vendor info built from appInfo and orderInfo. The install activity then
            // starts with request code 1002.
            AppStoreEngine.setAppPaid(ai, null, param)

            p?.installInfo= AppStoreInstallInfo(params?.appInfo)
            p?.vendorInfo= AppStoreVendorInfo(params?.orderInfo)
            val a= activity

            a?.startActivityForResult(AppStoreInstallOneAppActivity.createIntent(p), 1002)

        } else {
            // Every other edition opens the order-submit fragment over android.R.id.content with
            // the same params.
            val fragment= AppOrderSubmitFragment.createFragment(params)
            addFragment(fragment, android.R.id.content)
        }
    }

    /**
     * One row per edition; edition is the ActionParam this row renders and hands to
     * onEditionSelected on tap.
     */
    private inner class EditionItem(param:ActionParam?):ListItem<Any>() {

        val edition= param

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val view= LayoutInflater.from(activity).inflate(R.layout.app_edition_list_item_layout, parent, false)
            return ViewHolder(view, viewType)
        }

        override fun onBindData(holder: ViewHolder?, model: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
            val text= holder?.itemView?.findViewById<TextView>(R.id.app_edition_list_item_layout_name)
            val delText= holder?.itemView?.findViewById<TextView>(R.id.app_edition_list_item_layout_price_del)
            val text2= holder?.itemView?.findViewById<TextView>(R.id.app_edition_list_item_layout_price)
            val text3= holder?.itemView?.findViewById<TextView>(R.id.app_edition_list_item_layout_desc)

            text?.setText(edition?.name)

            delText?.setText(edition?.description)

            // Views whose text is empty are set to GONE, so rows without a price or a rule
            // collapse.
            val descText= buildPriceText(edition)
            text2?.setText(descText)
            text2?.visibility = if (TextUtils.isEmpty(descText)) View.GONE else View.VISIBLE

            val rlabel= getRuleLabel(edition)
            text3?.setText(rlabel)
            text3?.visibility = if (TextUtils.isEmpty(rlabel)) View.GONE else View.VISIBLE

            val btn= holder?.itemView?.findViewById<TextView>(R.id.app_edition_list_item_layout_btn)
            // The button label follows the same actionType test that onEditionSelected uses to
            // choose between install and order.
            if (edition!=null && edition.actionType== 1) {
                //免费(开始安装)
                btn?.setText(R.string.app_edition_list_common_free)

            } else {
                //付费
                btn?.setText(R.string.access_control_order)
            }
            // A new listener is set on each bind, so a recycled button always selects this row's
            // edition.
            btn?.setOnClickListener(ItemClickListener())
        }

        private inner class ItemClickListener : View.OnClickListener {

            override fun onClick(v: View?) {
                onEditionSelected(edition)
            }
        }
    }
}
