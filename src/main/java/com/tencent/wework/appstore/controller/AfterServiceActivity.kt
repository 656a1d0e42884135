/*
 * Shows an after-sales screen for one app-store order, built from a Param that carries the order
 * and its extra info and is read from the launching intent. onCreate unpacks the Param, inflates
 * the layout, sets up the top bar and calls updateView. updateView decides from the order fields
 * whether the receipt and refund rows appear, and wires each row to the next screen. Until
 * onDestroy the activity listens for "AppstoreUtil_Event"; a matching event replaces
 * orderExtraInfo and redraws the rows. When the refund screen returns its refund result code, this
 * screen reports RESULT_OK to its own caller and closes.
 */
package com.tencent.wework.appstore.controller

import com.tencent.wework.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import com.tencent.wework.appstore.view.AfterServiceItemView
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.setting.api.ISetting
import unnamed.Logger
import unnamed.AppStoreProtos.OrderExtraInfo
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.AppStoreProtos.ThirdAppOrder
import unnamed.TopBarHelper

class AfterServiceActivity : SuperActivity() {
    /**
     * Shared by the refund launch and the check in onActivityResult, so both go through this one
     * value and stay in step.
     */
    private val requestCode = 1000

    /**
     * Assigned in onCreate before updateView runs; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var mParam: Param

    /**
     * A zero invoiceStatus hides the receipt row whatever the order status is; otherwise only
     * orderStatus 1 or 6 allows it. For example, invoiceStatus 2 with orderStatus 6 gives true,
     * and with orderStatus 3 gives false.
     */
    private fun canCreateReceipt(): Boolean {
        return when {
            mParam.order.invoiceStatus == 0 -> {
                false
            }
            mParam.order.orderStatus == 1 -> {
                true
            }
            mParam.order.orderStatus == 6 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only type 1 yields true; every other listed value and any unlisted value yields false. The
     * result is logged together with the type before it is returned.
     */
    private fun isCanRefund(): Boolean {
        val ret = when (mParam.orderExtraInfo.type) {
            0 -> {
                false
            }
            1 -> {
                true
            }
            2 -> {
                false
            }
            3 -> {
                false
            }
            4 -> {
                false
            }
            5 -> {
                false
            }
            else -> {
                false
            }
        }

        Logger.v(LOG_TAG, "AfterServiceActivity.isCanRefund", ret, "type=${mParam.orderExtraInfo.type}")

        return ret
    }

    /**
     * Runs on create and again after each matching event, so every branch sets visibility
     * explicitly; a row hidden earlier reappears once its condition becomes true.
     */
    private fun updateView() {
        if (canCreateReceipt()) {
            findViewById<AfterServiceItemView>(R.id.create_receipt).visibility = View.VISIBLE
            // The label and the sub text both switch on whether an invoice exists with a non-empty
            // openOrderid, choosing the view-receipt wording over the generate wording.
            findViewById<AfterServiceItemView>(R.id.create_receipt).setMainText(ResourceUtil.getString(when {
                mParam.orderExtraInfo.invoice != null && !TextUtils.isEmpty(mParam.orderExtraInfo.invoice.openOrderid) -> {
                    R.string.app_store_service_view_receipt
                }
                else -> {
                    R.string.app_store_service_generate_receipt
                }
            }))
            findViewById<AfterServiceItemView>(R.id.create_receipt).setSubText(ResourceUtil.getString(when {
                mParam.orderExtraInfo.invoice != null && !TextUtils.isEmpty(mParam.orderExtraInfo.invoice.openOrderid) -> {
                    R.string.app_store_service_invocie_created_and_submited
                }
                else -> {
                    R.string.app_store_service_invoice_create_hint
                }
            }))
            // The invoice is re-read at click time, so an event that arrives after binding changes
            // which screen opens. An existing invoice opens the detail screen with both invoice
            // and order; otherwise the edit screen gets only the order.
            findViewById<AfterServiceItemView>(R.id.create_receipt).setOnClickListener({ _ ->
                if (mParam.orderExtraInfo.invoice != null && mParam.orderExtraInfo.invoice.openOrderid != "") {
                    startActivity(AppStoreReceiptDetailActivity.Launcher.createIntent(this, AppStoreReceiptDetailActivity.Param().apply {
                        invoice = mParam.orderExtraInfo.invoice
                        order = mParam.order
                    }))
                } else {
                    startActivity(AppStoreReceiptEditActivity.LAUNCHER.createIntent(this, AppStoreReceiptEditActivity.Param().apply {
                        order = mParam.order
                    }))
                }
            })
        } else {
            findViewById<AfterServiceItemView>(R.id.create_receipt).visibility = View.GONE
        }

        if (isCanRefund()) {
            findViewById<AfterServiceItemView>(R.id.apply_refund).visibility = View.VISIBLE
            findViewById<AfterServiceItemView>(R.id.apply_refund).setMainText(ResourceUtil.getString(R.string.app_store_service_apply_refund))
            // The hint text comes from the "refund_condition" config option, and an empty or null
            // value falls back to the built-in string.
            val content = ISetting.get().getConfigOption("refund_condition").let {
                if(TextUtils.isEmpty(it)) {
                    ResourceUtil.getString(R.string.app_store_service_can_refund_before_active_hint)
                } else {
                    it
                }
            }
            findViewById<AfterServiceItemView>(R.id.apply_refund).setSubText(content)
            // Started for a result with getRefundRequestCode so that onActivityResult can
            // recognise the refund screen's answer.
            findViewById<AfterServiceItemView>(R.id.apply_refund).setOnClickListener({ _ ->
                startActivityForResult(RefundActivity.buildIntent(this, RefundActivity.Param().apply {
                    order = mParam.order
                }), getRefundRequestCode())
            })
        } else {
            findViewById<AfterServiceItemView>(R.id.apply_refund).visibility = View.GONE
        }

        // The customer service row is shown in every state and has no visibility toggle.
        findViewById<AfterServiceItemView>(R.id.customer_service).setMainText(ResourceUtil.getString(R.string.app_store_service_customer_service))
        findViewById<AfterServiceItemView>(R.id.customer_service).setSubText(ResourceUtil.getString(R.string.app_store_service_customer_service_content))
        findViewById<AfterServiceItemView>(R.id.customer_service).setOnClickListener(ServiceClickListener)
    }

    /**
     * A stateless singleton, so one listener instance serves every activity instance; each click
     * starts the customer service conversation with the argument 0.
     */
    object ServiceClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            IMsg.get().startMyCustomerServiceConversation(0)
        }
    }

    public fun getRefundRequestCode(): Int {
        return requestCode
    }

    /**
     * Only the refund request code paired with RefundActivity.refundResultCode closes this screen;
     * any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RefundActivity.refundResultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mParam = AbsIntentParam.fromIntent(intent) as Param
        setContentView(R.layout.activity_appstore_after_service)

        // Only button id 1 closes the screen; the handler ignores every other top bar button.
        TopBarHelper.initTopBar(findViewById<TopBarView>(R.id.after_service_top_bar), ResourceUtil.getString(R.string.app_store_order_detail_after_sell_service)) { _, buttonId ->
            if (buttonId == 1) {
                finish()
            }
        }

        // The rows are drawn once from the intent data before the event listener is registered.
        updateView()

        // 监听事件
        ResourceUtil.getEventCenter().addListener(this, arrayOf("AppstoreUtil_Event"))
    }

    override fun onDestroy() {
        super.onDestroy()

        // 移除监听事件
        ResourceUtil.getEventCenter().removeListener(this, arrayOf("AppstoreUtil_Event"))
    }

    /**
     * Only events named "AppstoreUtil_Event" with arg1 1002 and non-null data are handled. The
     * cast expects an OrderExtraInfo payload, so any other payload type throws.
     */
    override fun onTPFEvent(eventName: String?, arg1: Int, arg2: Int, arg3: Int, data: Any?) {
        super.onTPFEvent(eventName, arg1, arg2, arg3, data)

        // AppstoreUtil有事件传入时
        if (eventName == "AppstoreUtil_Event" && arg1 == 1002 && data != null) {
            mParam.orderExtraInfo = data as OrderExtraInfo
            updateView()
        }
    }

    companion object Launcher {
        private const val LOG_TAG = "AfterServiceActivity"

        /**
         * Sets only the target class and writes param into the intent; starting the activity is
         * left to the caller.
         */
        fun createIntent(context: Context, param: Param): Intent {
            return Intent().apply {
                setClass(context, AfterServiceActivity::class.java)
                param.putIntent(this)
            }
        }
    }

    /**
     * Both fields must be set before the Param is written, because writeToParcel reads them and
     * they are lateinit.
     */
    class Param : AbsIntentParam {
        lateinit var order: ThirdAppOrder
        lateinit var orderExtraInfo: OrderExtraInfo

        constructor() {}

        /**
         * Reads order first and then orderExtraInfo, the same order in which writeToParcel writes
         * them; swapping either side would misread the parcel.
         */
        constructor(parcel: Parcel) : this() {
            order = ProtobufUtil.createFromParcel(parcel, ThirdAppOrder::class.java) as ThirdAppOrder
            orderExtraInfo = ProtobufUtil.createFromParcel(parcel, OrderExtraInfo::class.java) as OrderExtraInfo
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ProtobufUtil.writeToParcel(dest, order)
            ProtobufUtil.writeToParcel(dest, orderExtraInfo)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Param> = object : Parcelable.Creator<Param> {
                override fun createFromParcel(parcel: Parcel): Param {
                    return Param(parcel)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
