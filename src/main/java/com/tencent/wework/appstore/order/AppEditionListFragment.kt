/*
 * Shows an app's editions as horizontally paged cards on a third-party purchase page and sends the
 * chosen edition on to installation or order submission. initListView sets up the list and
 * requests standard price info. On success, it stores the returned edition list in
 * params.appParam. It then either hands off to AppEditionListFragment4, when the first edition has
 * feature names, or calls onContentReady, which filters the editions into EditionAdapterItem rows.
 * Each row binds its price or rule labels and feature lines, and its button calls selectEdition.
 * Factory.create attaches params and records display statistics.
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
import com.tencent.wework.appstore.api.AppStoreVendorInfo
import com.tencent.wework.appstore.controller.AppStoreEngine
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS
import kotlin.jvm.internal.Ref
import unnamed.AppEditionUtil
import unnamed.AppStoreProtos.ActionParam
import unnamed.AppStoreProtos.AppOrderParams
import unnamed.AppStoreProtos.PriceInfoResponse
import unnamed.AppStoreProtos.StandardPriceRequest
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ViewHolder

class AppEditionListFragment() : AppOderFragment() {

    /**
     * Type 1 editions get a label chosen by billingType; for example, billingType 1 joins the
     * monthly price string with the edition-price string built from discountValue. Type 2 editions
     * with rule types 1 to 3 return an empty string, which makes onBindData fall back to
     * getRuleLabel. Every other case, including a null action, yields the upgrade notice.
     */
    private fun buildPriceLabel(action: ActionParam?): CharSequence {
        if (action != null && action.type == 1) {
            return when {
                // 免费版
                action.priceDetail.billingType == 0 -> {
                    ResourceUtil.getString(R.string.app_store_free_edition)
                }
                action.priceDetail.billingType == 1 -> {
                    StringBuilder().apply {
                        append(ResourceUtil.getString(R.string.app_store_price_month, action.priceDetail.priceValue))
                        append(ResourceUtil.getString(R.string.app_store_edition_price, action.priceDetail.discountValue))
                    }.toString()
                }
                action.priceDetail.billingType == 2 -> {
                    ResourceUtil.getString(R.string.app_store_price_month, action.priceDetail.priceValue)
                }
                else -> ResourceUtil.getString(R.string.app_service_need_upgrade)
            }
        }

        if (action != null && action.type == 2) {
            val priceRule = action.priceRule
            return when {
                // 按次付费
                priceRule?.ruleType == 1 -> ""
                // 按资源处理量
                priceRule?.ruleType == 2 -> ""
                // 按阶梯
                priceRule?.ruleType == 3 -> ""
                else -> ResourceUtil.getString(R.string.app_service_need_upgrade)
            }
        }

        return ResourceUtil.getString(R.string.app_service_need_upgrade)
    }

    /**
     * The choice is stored in params.actionParam before branching, so the install parameters and
     * the submit fragment both see the selected edition.
     */
    private fun selectEdition(actionParam: ActionParam?) {
        params?.actionParam = actionParam

        // 免费版
        if (actionParam != null && actionParam.type == 1) {
            // With params.type 0, choosing a type 1 edition just closes the page and starts no
            // install.
            if (params?.type == 0) {
                finish()
                return
            }

            val installParam = params?.installParam
            // setAppPaid runs with the chosen action before the install and vendor info are copied
            // from appInfo and orderInfo into installParam.
            AppStoreEngine.setAppPaid(params?.appInfo, null, actionParam)
            installParam?.installInfo = AppStoreInstallInfo(params?.appInfo)
            installParam?.vendorInfo = AppStoreVendorInfo(params?.orderInfo)

            // The install screen is started from the hosting activity, so its result goes to the
            // activity under request code 1002, not to this fragment.
            activity?.startActivityForResult(
                    AppStoreInstallOneAppActivity.createIntent(installParam),
                    1002)

            // 第三方选购页面中，点免费版安装时触发
            SS.e(79505328, "third_buy_choose_freedition", 1)
        } else {
            // Any edition that is not type 1, including a null one, goes to order submission with
            // a fresh AppOrderParams as remarkInfo, so no earlier remark is carried over.
            params?.remarkInfo = AppOrderParams()
            addFragment(AppOrderSubmitFragment.createFragment(params), android.R.id.content)

            // 第三方选购页面中，点付费版本进入订单详情时触发
            SS.e(79505328, "third_buy_choose_feedition", 1)
        }
    }

    /**
     * Gives the amount shown in the large discount text when buildPriceLabel returned empty. Type
     * 1 is fixed at "0.00". Rule type 1 uses the rule price, type 2 the discount, and type 3 the
     * price of the first tier entry, all through formatCents. Any other case gives the upgrade
     * notice. onBindData sizes the text by the length of this result.
     */
    override fun getRuleLabel(action: ActionParam?): CharSequence {
        if (action != null && action.type == 1) {
            return "0.00"
        }

        val priceRule = action?.priceRule
        return when {
            priceRule?.ruleType == 1 -> {
                AppOderFragment.formatCents(priceRule.price, true)
            }
            action != null && priceRule?.ruleType == 2 -> {
                AppOderFragment.formatCents(priceRule.discount, true)
            }

            priceRule?.ruleType == 3 -> {
                AppOderFragment.formatCents(priceRule.ruleDetail?.entries?.get(0)?.price!!, true)
            }

            else -> ResourceUtil.getString(R.string.app_service_need_upgrade)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Index 0 holds the handle label and index 1 is null; initListView passes index 1 to the top
     * bar button.
     */
    override fun getTopBarButtons(): Array<String?> {
        return arrayOf(
                ResourceUtil.getString(R.string.app_store_handle), null)
    }

    /**
     * Does nothing until appParam is present, so it is safe to call before the price request has
     * filled it.
     */
    override fun onContentReady() {
        params?.appParam ?: return
        val count = params?.appParam?.editions?.size!!

        // An empty edition list returns before updateItems, leaving the adapter's current items in
        // place.
        if (count <= 0) return
        val newItems = arrayListOf<EditionAdapterItem>()
        for (i in 0 until count) {
            // Each edition is wrapped in a Ref; EditionAdapterItem reads the element once, when it
            // is constructed.
            val ref = Ref.ObjectRef<ActionParam>().apply {
                element = params?.appParam?.editions?.get(i)
            }

            // Outside types 0 and -5, free editions and the edition matching the already-paid
            // editionType are hidden. For example, editions [type 1, type 2 A, type 2 B] with paid
            // type A leave only B.
            if (params?.type != 0 && params?.type != -5) {
                // 不展示免费版
                if (ref.element?.type == 1) {
                    continue
                }

                // 与已付费版本相同的不再展示
                if (params?.appInfo?.paidAppInfo != null && params?.appInfo?.paidAppInfo?.editionType == ref.element?.editionType) {
                    continue
                }
            } else if (ref.element?.type == 1) {
                // 有付费信息且 paidFlag 不为 0 时不展示免费版
                if (params?.appInfo?.paidAppInfo != null && params?.appInfo?.paidAppInfo?.paidFlag != 0) {
                    continue
                }
            }
            newItems += EditionAdapterItem(ref)
        }
        updateItems(newItems)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_app_order_editions_list
    }

    /**
     * Sets up the list, then requests prices; the cards appear only after the callback fills
     * params.appParam.
     */
    override fun initListView() {
        getTopBarView()?.setButton(8, 0, getTopBarButtons()[1])
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        listView2?.layoutManager = layoutManager
        // Snaps scrolling so that one edition card settles at a time.
        PagerSnapHelper().attachToRecyclerView(listView2) // 按照item 分页自动停靠

        listView2?.adapter = adapter
        listView2?.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val space = ResourceUtil.dp(5.0f)

            // Outer cards get four times the base space on their outside edge, and inner edges get
            // one base space each, so neighbouring cards are two spaces apart. A single card is
            // centred by assuming it is 280dp wide. For example, on a 1080px screen at density 3,
            // each side gets (1080 − 840) / 2 = 120px.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.apply {
                    val space = space
                    val position = parent.getChildAdapterPosition(view)

                    val itemLeft = if (position == 0) {
                        if (adapter.itemCount == 1) {
                            (ResourceUtil.getScreenWidth() - ResourceUtil.dp(280.0f)) / 2
                        } else {
                            space * 4
                        }
                    } else {
                        space
                    }

                    val itemRight = if (adapter.itemCount - 1 == position) {
                        if (adapter.itemCount == 1) {
                            (ResourceUtil.getScreenWidth() - ResourceUtil.dp(280.0f)) / 2
                        } else {
                            space * 4
                        }
                    } else {
                        space
                    }

                    set(itemLeft, space * 4, itemRight, 0)
                }
            }
        })

        // 请求标准计费接口
        Logger.d(TAG, "GetStandardPriceInfo")
        // The callback decides between the feature-tab fragment and this list, so the view stays
        // empty until it returns.
        service.GetStandardPriceInfo(
                StandardPriceRequest().apply {
                    thirdappId = params?.appInfo?.thirdappId
                },
                object: ICommonResultDataISBsCallback {
                    override fun onResult(errCode: Int, errMsg: String, dataBuff: ByteArray?) {
                        Logger.d(TAG, "GetStandardPriceInfo", errCode)

                        try {
                            // On an error code, a dialog shows the server message, or a generic
                            // failure text if that is empty, and its button triggers the back
                            // action instead of showing an empty list.
                            if (errCode != 0) {
                                DialogUtil.showMessage(context, null,
                                        if (TextUtils.isEmpty(errMsg)) ResourceUtil.getString(R.string.app_add_failed) else errMsg,
                                        ResourceUtil.getString(R.string.app_store_i_known),
                                        null, DialogInterface.OnClickListener { _, _ ->
                                    performBackClick()
                                })
                                return
                            }

                            val result = PriceInfoResponse.parseFrom(dataBuff)
                            // The edition list is saved into params before branching, because both
                            // AppEditionListFragment4 and onContentReady read it from there.
                            params?.appParam = result.editionList

                            // Only the first edition's feature names decide whether the tabbed
                            // fragment replaces this one.
                            val isShowTab = ResourceUtil.isNotEmpty(result.editionList.editions[0]?.features?.featureNames)
                            if (isShowTab) {
                                val fragment = AppEditionListFragment4.createFragment(params)
                                oderActivity.showTransientFragment(this@AppEditionListFragment, fragment, android.R.id.content)
                            } else {
                                onContentReady()
                            }
                        } catch (e: Throwable) {
                            // 忽略解析及展示中的异常
                        }
                    }
                })

        // Opens the price-rule web page for this app's thirdappId and records the click.
        rootView?.findViewById<View>(R.id.v_add_right_entry)?.setOnClickListener {
            val url = "https://appstore.example/wwopen/appStore/detail/price?appId=${params?.appInfo?.thirdappId}"
            JsWebLauncher.startWebActivityDefault(activity, "", url)
            // 第三方选购页面，点计费规则时触发
            SS.e(79505328, "third_buy_detail_click", 1)
        }

        rootView?.findViewById<CommonItemView>(R.id.v_add_right_entry)?.apply {
            this.setBackgroundResource(R.drawable.dark_transparent)
        }

        // The top item opens the vendor contact flow through onRightClick and records the click.
        rootView?.findViewById<CommonItemView>(R.id.v_add_app_right_top)?.run {
            this.setBackgroundResource(R.drawable.dark_transparent)
            this.setRightIconResource(R.drawable.baojia_icon)
            this.setOnClickListener {
                onRightClick()
                // 第三方选购页面，点联系服务商时触发
                SS.e(79505328, "third_buy_contact_supplyer", 1)
            }
        }


        // Caps the entry's content text width at 300dp.
        rootView?.findViewById<CommonItemView>(R.id.v_add_right_entry)?.contentInfoTv?.maxWidth = ResourceUtil.dp(300.0f)
    }

    /**
     * One card per edition; edition stays fixed for the item's lifetime, while the views come from
     * whichever holder is being bound.
     */
    inner class EditionAdapterItem(ref: Ref.ObjectRef<ActionParam>): ListItem<Any>() {

        val edition = ref.element

        override fun onCreateViewHolder(parent: ViewGroup?, itemViewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_app_edition,
                    parent, false), itemViewType)
        }

        /**
         * Every bind resets visibility on all views it touches, so recycled holders do not keep
         * another edition's state.
         */
        override fun onBindData(holder: ViewHolder?, newItem: ListItem<*>?, oldItem: ListItem<*>?, nextItem: ListItem<*>?) {
            val tvTitle = holder?.itemView?.findViewById<TextView>(R.id.tv_title)
            val tvDescription = holder?.itemView?.findViewById<TextView>(R.id.tv_description)
            val tvPrice = holder?.itemView?.findViewById<TextView>(R.id.tv_price)
            val tvDiscount = holder?.itemView?.findViewById<TextView>(R.id.tv_discount)
            val vDiscountBar = holder?.itemView?.findViewById<View>(R.id.v_discount_bar)
            val tvReserve = holder?.itemView?.findViewById<TextView>(R.id.tv_reserve_price)
            val vReserveBar = holder?.itemView?.findViewById<View>(R.id.v_reserve_bar)
            val ivRuleTag = holder?.itemView?.findViewById<View>(R.id.iv_edition_pay_rule)

            tvTitle?.text = edition?.name
            tvDescription?.text = edition?.description
            val enable = AppEditionUtil.isEditionEnabled(edition)
            val priceString = buildPriceLabel(edition)
            ivRuleTag?.visibility = View.GONE

            // There are three states: a disabled edition shows the rule tag and hides the price; a
            // non-empty price label is shown as plain text; otherwise the rule amount is shown in
            // the discount area.
            when {
                !enable -> {
                    tvPrice?.visibility = View.GONE
                    vReserveBar?.visibility = View.GONE
                    ivRuleTag?.visibility = View.VISIBLE
                    tvPrice?.setText(R.string.app_service_need_upgrade)
                }
                !TextUtils.isEmpty(priceString) -> {
                    tvPrice?.text = priceString
                    tvPrice?.visibility = View.VISIBLE
                    vReserveBar?.visibility = View.GONE
                }

                else -> {
                    // getRuleLabel comes from AppOderFragment and may be overridden, so this
                    // fragment's version is the one used here.
                    val rule = getRuleLabel(edition)
                    tvDiscount?.text = rule
                    vReserveBar?.visibility = View.VISIBLE
                    tvPrice?.visibility = View.GONE
                    val iconParams = vDiscountBar?.layoutParams as RelativeLayout.LayoutParams
                    val priceParams = tvReserve?.layoutParams as RelativeLayout.LayoutParams
                    // Labels longer than seven characters, such as one of eight, drop to 26sp and
                    // get tighter top margins so the larger amount still fits; shorter ones use
                    // 34sp.
                    if (rule.length > 7) {
                        iconParams.topMargin = ResourceUtil.dp(8.0f)
                        priceParams.topMargin = ResourceUtil.dp(12.0f)
                        tvDiscount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f)
                    } else {
                        iconParams.topMargin = ResourceUtil.dp(10.0f)
                        priceParams.topMargin = ResourceUtil.dp(20.0f)
                        tvDiscount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.0f)
                    }
                    vDiscountBar?.layoutParams = iconParams
                    tvReserve?.layoutParams = priceParams
                }
            }

            // The billing-kind caption is set from ruleType even when its bar is hidden, and it is
            // cleared when no rule type matches.
            if (edition?.priceRule?.ruleType == 3) {
                tvReserve?.setText(R.string.app_store_period_block_bill)
            } else if (edition?.priceRule?.ruleType == 2) {
                tvReserve?.setText(R.string.app_store_resource_bill)
            } else if (edition?.priceRule?.ruleType == 1) {
                tvReserve?.setText(R.string.app_store_times_bill)
            } else {
                tvReserve?.text = ""
            }


            val tvTryAdd = holder?.itemView?.findViewById<TextView>(R.id.tv_try_add_btn)
            // Type 1 editions show the place-order text and all others show the try-add text, but
            // both go through the same click listener.
            if (edition != null && edition.type == 1)
                tvTryAdd?.setText(R.string.app_store_place_order2)
            else
                tvTryAdd?.setText(R.string.app_store_try_add)
            tvTryAdd?.setOnClickListener(EditionClickListener())
            // Disabled editions keep their button but cannot be clicked.
            tvTryAdd?.isEnabled = enable

            val featureList = arrayListOf<TextView?>()
            featureList.add(holder?.itemView?.findViewById(R.id.tv_feature_1))
            featureList.add(holder?.itemView?.findViewById(R.id.tv_feature_2))
            featureList.add(holder?.itemView?.findViewById(R.id.tv_feature_3))
            featureList.add(holder?.itemView?.findViewById(R.id.tv_feature_4))
            featureList.add(holder?.itemView?.findViewById(R.id.tv_feature_5))

            // All five feature slots are hidden first, then filled in order for enabled editions
            // only; three names fill slots one to three, and names past the fifth are not shown.
            for (i in 0 until featureList.size) {
                featureList[i]?.visibility = View.GONE
                val feature = edition?.features?.featureNames ?: continue
                if (!enable || feature.size <= i || TextUtils.isEmpty(feature[i])) continue
                featureList[i]?.visibility = View.VISIBLE
                featureList[i]?.text = feature[i] ?: continue
            }
        }

        inner class EditionClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends this card's edition to selectEdition, which picks install or order
                // submission.
                selectEdition(edition)
            }
        }
    }

    companion object Factory {
        private const val TAG = "AppEditionListFragment"

        /**
         * Records the display and corp statistics each time a fragment is created, then attaches
         * params for later use by onContentReady and selectEdition.
         */
        fun create(params: AppOderActivity_Params?): AppEditionListFragment {
            val fragment = AppEditionListFragment()
            // 第三方选购页面展示时触发
            SS.e(79505328, "third_buy_choosedition", 1)

            SS.d(79505328, "third_buy_choosedition_corp",
                    "1", IAccount.get().corpId)

            fragment.params = params
            return fragment
        }
    }
}
