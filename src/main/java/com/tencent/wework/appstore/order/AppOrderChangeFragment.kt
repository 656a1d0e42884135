/*
 * Shows the change screen for an existing paid app order: the header is filled from
 * params.appInfo.paidAppInfo and renew, upgrade and discount buttons are wired up. Each button
 * writes its own value into the shared params.type and then calls calculatePrice. calculatePrice
 * chains two service requests, stores their results back into params, and only then runs the
 * callback that adds the next fragment. Buttons are hidden by a series of checks on the paid app
 * info and the action params.
 */
package com.tencent.wework.appstore.order

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.appstore.api.AppOderActivity_Params
import com.tencent.wework.common.web.JsWebLauncher
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.AppStoreProtos.AppOrderParams
import unnamed.AppStoreProtos.CalcPriceRequest as CalPriceRequest
import unnamed.AppStoreProtos.PriceInfoResponse
import unnamed.AppStoreProtos.StandardPriceRequest

class AppOrderChangeFragment : AppOderFragment() {
    companion object Factory {
        private const val TAG = "AppOrderChangeFragment"

        /**
         * The params are set on the new fragment before it is returned, so onContentReady can read
         * them.
         */
        fun newInstance(params: AppOderActivity_Params?): AppOrderChangeFragment {
            return AppOrderChangeFragment().also {
                it.setParams(params)
            }
        }
    }

    override fun getTopBarButtons(): Array<String?> {
        return arrayOf(ResourceUtil.getString(R.string.backup), null)
    }

    override fun onContentReady() {
        getRootView()?.findViewById<View>(R.id.app_order_charge_premium_text_btn)?.setOnClickListener {
            val url = "https://open.store.example/wwopen/appStore/detail/price?appId=" + params?.appInfo?.thirdappId
            JsWebLauncher.startWebActivityDefault(activity, "", url)
        }
        getRootView()?.findViewById<TextView>(R.id.app_order_header_buy_detail_text_view)?.let { headerBuyDetailView ->
            headerBuyDetailView.text = ResourceUtil.getString(R.string.app_store_app_order_cart_buy_detail, params?.appInfo?.paidAppInfo?.price, params?.appInfo?.paidAppInfo?.userCount)
        }
        // expireTime is multiplied by 1000 before formatDate, and the !! throws if any link in the
        // chain is null.
        getRootView()?.findViewById<TextView>(R.id.app_order_header_purchase_expired_description_text_view)?.let { executionTimeTextView ->
            executionTimeTextView.text = ResourceUtil.getString(R.string.app_store_app_order_cart_purchase_data_description, AppOderFragment.formatDate(params?.appInfo?.paidAppInfo?.expireTime!! * 1000L))
        }

        val renewButton = getRootView()?.findViewById<View>(R.id.app_order_renew_button)
        val upgradeButton = getRootView()?.findViewById<View>(R.id.app_order_upgrade_button)
        val discountButton = getRootView()?.findViewById<View>(R.id.app_order_discount_button)
        val cancelButton = getRootView()?.findViewById<View>(R.id.app_order_charge_cancel_button)
        val withdrawButton = getRootView()?.findViewById<View>(R.id.app_order_withdraw_button)
        // params.type must be set before calculatePrice, because the price request reads its type
        // from params.
        renewButton?.setOnClickListener {
            params?.type = 1
            val fragment = AppOrderSubmitFragment.createFragment(params)
            calculatePrice { addFragment(fragment, android.R.id.content) }
        }
        upgradeButton?.setOnClickListener {
            params?.type = 2
            val fragment = AppOrderSubmitFragment.createFragment(params)
            calculatePrice { addFragment(fragment, android.R.id.content) }
        }
        discountButton?.setOnClickListener {
            params?.type = 3
            val fragment = AppOrderDiscountInfoFragment.FACTORY.newInstance(params, 0)
            calculatePrice { addFragment(fragment, android.R.id.content) }
        }

        // These checks only ever hide buttons and run in order, so a button hidden by any check
        // stays hidden; a free app keeps only the discount button.
        if (params?.appInfo?.paidAppInfo?.isFree!!) {
            renewButton?.visibility = View.GONE
            cancelButton?.visibility = View.GONE
            upgradeButton?.visibility = View.GONE
            withdrawButton?.visibility = View.GONE
        }
        params?.appInfo?.paidAppInfo?.let {
            // buyType 1 hides renew and cancel but leaves upgrade and withdraw as they are.
            if (it.buyType == 1) {
                renewButton?.visibility = View.GONE
                cancelButton?.visibility = View.GONE
            }
        }
        params?.appInfo?.paidAppInfo?.let {
            // A status of 2 or 4 hides the same two buttons as buyType 1.
            if (it.status == 4 || it.status == 2) {
                renewButton?.visibility = View.GONE
                cancelButton?.visibility = View.GONE
            }
        }
        // Plain let runs the block even when actionParams is null, leaving ResourceUtil.isEmpty to
        // decide whether the discount button is hidden.
        params?.appParam?.actionParams.let {
            if (ResourceUtil.isEmpty(it)) {
                discountButton?.visibility = View.GONE
            }
        }
    }

    override fun getLayoutRes() = R.layout.app_order_layout_charging

    // Calculates the order price, then loads the standard price info before running callBack
    fun calculatePrice(callBack: Runnable) {
        // The progress shown here is dismissed on the failure path, after the outer try block, and
        // again in the inner response.
        showProgress("")
        val request = CalPriceRequest().apply {
            type = params?.type!!
            userCount = params?.appInfo?.paidAppInfo?.userCount!!
            editionId = params?.appInfo?.paidAppInfo?.editionId!!
            isRefresh = true
        }
        Logger.d(TAG, "CalThirdAppOrderPrice")
        // The standard price request is only sent after this call returns code 0, so callBack runs
        // only when both requests succeed and their data parses.
        service.CalThirdAppOrderPrice(request) { code, msg, data ->
            Logger.d(TAG, "CalThirdAppOrderPrice", code)
            try {
                // A non-zero code shows the server message, or the default failure text when the
                // message is empty, and stops the chain.
                if (code != 0) {
                    dismissProgress()
                    DialogUtil.show(context, null, if (TextUtils.isEmpty(msg)) ResourceUtil.getString(R.string.app_store_app_order_cart_calculate_price_failed) else msg, ResourceUtil.getString(R.string.app_store_app_order_cart_calculate_price_failed_button), null)
                    return@CalThirdAppOrderPrice
                }
                // The parsed remark info is kept on params, where later screens sharing the object
                // can read it.
                params?.remarkInfo = AppOrderParams.parse(data)
                val calPriceCount = params?.remarkInfo!!.remarkCount

                val priceRequest = StandardPriceRequest().apply {
                    editionId = params?.appInfo?.paidAppInfo?.editionId!!
                    thirdappId = params?.appInfo?.thirdappId
                }
                Logger.d(TAG, "GetStandardPriceInfo")
                service.GetStandardPriceInfo(priceRequest) { code, msg, data ->
                    Logger.d(TAG, "GetStandardPriceInfo", code)
                    dismissProgress()
                    try {
                        if (code != 0) {
                            DialogUtil.show(context, null, if (TextUtils.isEmpty(msg)) ResourceUtil.getString(R.string.app_store_app_order_cart_calculate_price_failed) else msg, ResourceUtil.getString(R.string.app_store_app_order_cart_calculate_price_failed_button), null)
                            return@GetStandardPriceInfo
                        }
                        val priceResponse = PriceInfoResponse.parse(data)
                        val actionParam = params
                        // Only the first action param is taken; a null list, null field or empty
                        // list throws, the catch swallows it, and callBack is not run.
                        actionParam?.actionParam = priceResponse!!.editionList!!.actionParams!![0]
                        callBack.run()
                    } catch (e: Throwable) {
                    }
                }
            } catch (e: Throwable) {
            }
            // This is reached whenever the outer block ends without the early return, including
            // after a caught exception.
            dismissProgress()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
