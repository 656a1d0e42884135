/*
 * Runs the order confirmation screen for buying an app edition: it builds a list of rows (header,
 * quantity field, period picker, price breakdown, action button) from `params` and submits the
 * order through `service`. Control starts in initListView, which calls refreshPrice; that either
 * fills the price locally or asks CalThirdAppOrderPrice and stores the reply in params.remarkInfo,
 * and both paths end in onContentReady, which rebuilds every row from that shared state. The
 * quantity field feeds amountChecker, scheduled 500 ms after the keyboard hides, which validates
 * the number before pricing it again. The action button runs checkPaidVerifyRecord, then
 * submitThirdAppOrder, whose outcome reaches onOrderFinished either directly or through the
 * payment page or the order detail screen.
 */
package com.tencent.wework.appstore.order

import com.tencent.wework.R
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.Color
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.appstore.api.AppOderActivity_Params
import com.tencent.wework.appstore.api.AppStoreInstallInfo
import com.tencent.wework.appstore.api.AppStoreVendorInfo
import com.tencent.wework.appstore.controller.AppStoreBatchOrderDetailActivity
import com.tencent.wework.appstore.controller.AppStoreEngine
import com.tencent.wework.appstore.controller.AppStoreOrderDetailActivity
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppActivity
import com.tencent.wework.common.controller.PendingMethod
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import unnamed.AppStoreOrderUtil
import unnamed.AppStoreProtos.ActionParam
import unnamed.AppStoreProtos.AppOrderParams
import unnamed.AppStoreProtos.CalcPriceRequest
import unnamed.AppStoreProtos.GetPaidVerifyRequest
import unnamed.AppStoreProtos.GetPaidVerifyResponse
import unnamed.AppStoreProtos.PeriodPrice
import unnamed.AppStoreProtos.ThirdAppOrder
import unnamed.AppStoreProtos.ThirdAppOrderRequest
import unnamed.AppStoreProtos.ThirdAppOrderResponse
import unnamed.DialogUtil
import unnamed.ImageLoader
import unnamed.ListDialog.ListItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ShareManager
import unnamed.ThreadUtil
import unnamed.ViewHolder
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * 验证订单
 */

class AppOrderSubmitFragment : AppOderFragment() {
    /**
     * Quantity currently being priced; 0 means nothing entered. initListView sets it to -1 for
     * price rule type 1, and amountChecker stores a new value before asking for a price, so it can
     * hold a value that failed validation.
     */
    var amount = 0

    /**
     * amountInput, amountBar and amountHint are taken from the quantity row each time it is bound;
     * they stay null until that row is first bound and remain null when the row is not in the
     * list.
     */
    var amountInput : EditText? = null
    var amountBar : View? = null
    /**
     * The submission response that led to the payment page, kept so the payment callback and
     * onActivityResult can mark the app paid with its order.
     */
    private var thirdAppOrder : ThirdAppOrderResponse? = null
    /**
     * Index into actionParam.periodRule.periods of the chosen period; it starts at 0 and only the
     * period picker changes it. Price requests, order requests and the period row all read
     * periods[periodIndex].
     */
    var periodIndex = 0
    var amountHint : TextView? = null

    companion object {

        private val TAG = "AppEditionListFragment"

        /**
         * Attaches params before returning, so every lifecycle method below can read them.
         */
        fun createFragment(params: AppOderActivity_Params?) : AppOrderSubmitFragment {
            val fragment = AppOrderSubmitFragment()
            fragment.setParams(params)
            return fragment
        }
    }

    private fun addTextItem(list: MutableList<ListItem<Any>>, text: CharSequence) {
        list.add(GrayTextRowItem(text))
    }

    /**
     * The constructor takes its arguments in a different order (highlight, descr, action, action2,
     * title, txt), so callers here pass title, value, description, click action, highlight and a
     * second action.
     */
    private fun addItem(list: MutableList<ListItem<Any>>,
                        title: CharSequence?, txt: CharSequence?,
                        descr: CharSequence?,
					    action: Runnable?,
					    highlight: Boolean = false,
					    action2: Runnable? = null) {
        list.add(ActionRowItem(highlight, descr, action, action2, title, txt))
    }

    /**
     * Picks the quantity text for the paid header. For types 1 and 2 the status is
     * paidAppInfo.status, otherwise priceRule.ruleType; status 1 shows the "paid" string.
     * Otherwise types 1 and 2 show paidAppInfo.price and other types show amount, with 0 shown as
     * "-". Example: type 0, ruleType 2, amount 15 gives "15".
     */
    private fun getAmountText() : CharSequence {
        var isPurchased = false

        var status: Int? = params?.actionParam?.priceRule?.ruleType

        if (params?.type == 1
                || params?.type == 2) {
            isPurchased = true
        }
        if (isPurchased) {
            status = params?.appInfo?.paidAppInfo?.status
        }

        if (status != null && status == 1) {
            return ResourceUtil.getString(R.string.app_order_amount_paid)
        }

        if (params?.type == 1 || params?.type == 2) {
            // Types 1 and 2 require paidAppInfo with a price here; the !! throws when it is
            // absent.
            return params?.appInfo?.paidAppInfo?.price!!.toString()
        }

        return if (amount == 0) "-" else amount.toString()
    }

    /**
     * Starts the action button's chain. If ShareManager reports it is not available, only an alert
     * is shown. Otherwise progress is shown and the service is asked whether this corpappId
     * already has a paid record. A paidFlag of 1 hides progress and asks for confirmation,
     * submitting only on the positive button; any other flag, or a response that fails to parse,
     * goes straight to submitThirdAppOrder with progress still showing.
     */
    private fun checkPaidVerifyRecord() {
        if (!ShareManager.getInstance().isAvailable()) {
            DialogUtil.showAlertDialog(
                    activity,
                    null,
                    ResourceUtil.getString(R.string.share_not_init),
                    ResourceUtil.getString(R.string.common_known),
                    null,
                    DialogInterface.OnClickListener { _, _ -> })
            return
        }

        showProgress(ResourceUtil.getString(R.string.common_loading))
        val request = GetPaidVerifyRequest()
        request.corpappId = params?.appInfo?.corpappId!!

        service.GetAppPaidVerifyRecord(request, object : ICommonResultDataISBsCallback {
            override fun onResult(p0: Int, p1: String?, p2: ByteArray?) {
                Logger.debug(TAG, *arrayOf<Any?>("GetAppPaidVerifyRecord", p0, p1))
                try {
                    val msg = GetPaidVerifyResponse.parseFrom(p2)
                    if (msg.result.paidFlag == 1) {
                        dismissProgress()
                        DialogUtil.showAlertDialog(activity, null, ResourceUtil.getString(R.string.app_order_purchased_tip), ResourceUtil.getString(R.string.common_known), ResourceUtil.getString(R.string.app_order_force_purchase), object : android.content.DialogInterface.OnClickListener {
                            override fun onClick(p0: android.content.DialogInterface?, p1: Int) {
                                if (p1 == android.content.DialogInterface.BUTTON_POSITIVE) {
                                    // Progress was dismissed before this dialog opened, so it is
                                    // shown again before submitting.
                                    showProgress(ResourceUtil.getString(R.string.common_loading))
                                    submitThirdAppOrder()
                                }
                            }
                        })
                        return
                    }
                } catch (e: Throwable) {
                    Logger.debug(TAG, arrayOf("GetAppPaidVerifyRecord", e))
                }
                // Reached when paidFlag is not 1 or parsing threw; the progress shown at the start
                // is still visible and submitThirdAppOrder dismisses it.
                submitThirdAppOrder()
            }
        })
    }

    /**
     * Sends an order built from the mapped type, amount, productId, thirdappId and the chosen
     * period. An order that comes back with status 1 is marked paid and finished at once; any
     * other order with a URL opens the payment page; a nonzero code or empty url shows the server
     * message, or a default text when that message is empty. An exception while handling the reply
     * only dismisses progress.
     */
    private fun submitThirdAppOrder() {
        val request = ThirdAppOrderRequest()
        // Types -2, -3, -4 and -5 are sent as order type 0; every other type is sent unchanged, so
        // type 2 stays 2. refreshPrice uses the same mapping.
        request.orderType = when(params?.type!!) {
            -2, -4, -3, -5 -> 0
            else -> params?.type!!
        }
        request.userCount = amount
        request.productId = params?.actionParam?.productId!!
        request.thirdappId = params?.appInfo?.thirdappId
        val periods = params?.actionParam?.periodRule?.periods
        // The period is set only when a period list exists, and periodIndex must then lie inside
        // it.
        if (periods != null) {
            request.period = periods[periodIndex].period
        }
        Logger.debug(TAG, arrayOf("AddThirdAppOrder"))
        service.AddThirdAppOrder(request, object : ICommonResultDataISBsCallback {
            override fun onResult(code: Int, errMsg: String, p2: ByteArray?) {
                Logger.debug(TAG, *arrayOf<Any?>("AddThirdAppOrder", code))
                try {
                    val response = ThirdAppOrderResponse.parseFrom(p2)
                    // A zero code alone is not enough: an empty url also falls through to the
                    // error dialog.
                    if (code == 0 && !TextUtils.isEmpty(response.url)) {
                        Logger.debug(TAG, *arrayOf<Any?>("AddThirdAppOrder status", response.order?.status))
                        if (response.order != null && response.order.status == 1) { // status 1：完成支付
                            AppStoreEngine.setAppPaid(params?.appInfo, response.order, null)
                            dismissProgress()
                            onOrderFinished()
                            return
                        } else {
                            // The page reports back with args[0] as a result code and, when
                            // present, args[1] as an updated ThirdAppOrder. 999 only dismisses
                            // progress and leaves the user on this screen. RESULT_OK marks the app
                            // paid and runs onOrderFinished. Any other code opens the order detail
                            // screen with request code 1001 and finishes this fragment.
                            JsWebLauncher.startPayWebActivity(activity, "", response.order?.openOrderid, response.url,object : PendingMethod() {
                                override fun call(vararg args: Any?) {
                                    if (args[0] == 999) {
                                        dismissProgress()
                                        return
                                    }
                                    dismissProgress()
                                    // Replaces the order inside thirdAppOrder, which is set to
                                    // this response once the page is launched, with the order the
                                    // page sent back.
                                    if (args.size > 1 && args[1] is ThirdAppOrder) {
                                        thirdAppOrder?.order = args[1] as ThirdAppOrder
                                    }

                                    if (args[0] == Activity.RESULT_OK) {
                                        AppStoreEngine.setAppPaid(params?.appInfo, thirdAppOrder?.order, null)
                                        onOrderFinished()
                                        return
                                    }
                                    // The detail screen gets the returned order when one came
                                    // back, otherwise the order from the submission response.
                                    val srcParam = AppStoreOrderDetailActivity.Param()
                                    if (args.size > 1 && args[1] is ThirdAppOrder) {
                                        srcParam.order = args[1] as ThirdAppOrder
                                    } else {
                                        srcParam.order = response.order
                                    }
                                    // AppStoreOrderUtil.isBatchOrder chooses between the batch and
                                    // single detail screens; both use request code 1001, the code
                                    // onActivityResult checks.
                                    val intent = if (AppStoreOrderUtil.isBatchOrder(srcParam.order)) {
										AppStoreBatchOrderDetailActivity.createIntent(activity!!, srcParam)
                                    } else {
                                        AppStoreOrderDetailActivity.createIntent(activity!!, srcParam)
                                    }
                                    ResourceUtil.startActivityForResult(activity, 1001, intent)
                                    finish()
                                }
                            })
                            // Kept for onActivityResult, which marks the app paid with this order
                            // after request 1001 returns RESULT_OK.
                            thirdAppOrder = response
                        }
                    } else {
                        dismissProgress()
                        DialogUtil.showAlertDialog(context, null,
                                if (TextUtils.isEmpty(errMsg)) ResourceUtil.getString(R.string.default_server_error_text) else errMsg,
                                ResourceUtil.getString(R.string.common_known), null, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                            }
                        }
                        )
                    }
                } catch (e: Throwable) {
                    dismissProgress()
                }
            }
        })
    }

    /**
     * Picks where to go after payment, by type: -4 finishes with RESULT_OK; -5 opens the install
     * screen with request code 1002 and keeps this screen open; 0 finishes with RESULT_OK and
     * returns paidAppInfo serialized as protobuf bytes under "paidAppInfo"; any other type,
     * including -2 and -3, opens the success screen and finishes with RESULT_OK.
     */
    private fun onOrderFinished() {
        if (params?.type!! == -4) {
            activity?.setResult(Activity.RESULT_OK)
            finish()
            return
        }
        /**
         * 不完善的应用填写完成，跳转安装页面
         */
        if (params?.type!! == -5) {
            // installParam is reused in place, filled with install info built from appInfo and
            // vendor info built from orderInfo.
            val param = params?.installParam
            param?.installInfo = AppStoreInstallInfo(params?.appInfo)
            param?.vendorInfo = AppStoreVendorInfo(params?.orderInfo)
            activity?.startActivityForResult(AppStoreInstallOneAppActivity.createIntent(param), 1002)
            return
        }
        if (params?.type!! != 0) {
            val param = AppOrderSuccActivity.Param()
            param.setType(params?.type!!)
            startActivity(AppOrderSuccActivity.FACTORY.createIntent(activity!!, param))
            activity?.setResult(Activity.RESULT_OK)
            finish()
        } else {
            val bundle = Intent()
            val paidAppInfo = params?.appInfo?.paidAppInfo
            bundle.putExtra("paidAppInfo", MessageNano.toByteArray(paidAppInfo))
            activity?.setResult(Activity.RESULT_OK, bundle)
            finish()
        }
    }

    /**
     * Shows "-" when no quantity is set or payAmount is above 500000000, the same cut-off that
     * keeps the action disabled. Types 3 and 1 show formatCents(totalAmount) with discountText
     * appended in parentheses when it is not empty; other types show formatCents(couponAmount).
     * remarkInfo must exist once amount is nonzero, or the !! throws.
     */
    private fun getTotalPriceText() : CharSequence? {
        if (amount == 0 || params?.remarkInfo?.payAmount!! > 500000000) return "-"
        return if (params?.type == 3
				|| params?.type == 1) {
            var str1 : String? = params?.remarkInfo?.discountText
            if (TextUtils.isEmpty(str1)) {
                str1 = ""
            } else {
                str1 = "(${str1})"
            }
            "${AppOderFragment.formatCents(params?.remarkInfo?.totalAmount!!)}$str1"
        } else {
            AppOderFragment.formatCents(params?.remarkInfo?.couponAmount!!)
        }
    }
    /**
     * True only when remarkInfo carries a periodPrice whose sold count is below total; equal
     * counts, such as 3 of 3, give false. refreshPrice copies these counts from the matching
     * price-table entry.
     */
    private fun canUseDiscount() : Boolean {
        if (params?.remarkInfo == null || params?.remarkInfo?.periodPrice == null) {
            return false
        }
        val discount = params?.remarkInfo?.periodPrice
        return discount!!.sold < discount.total
    }

    /**
     * Same "-" rule as getTotalPriceText; otherwise payAmount passed through formatCents.
     */
    private fun getPayAmountText() : CharSequence? {
        return if (amount == 0 || params?.remarkInfo?.payAmount!! > 500000000)
            "-" else AppOderFragment.formatCents(params?.remarkInfo?.payAmount!!)
    }

    /**
     * Always the minimum-price label, whatever actionParam holds.
     */
    override fun getRuleLabel(actionParam: ActionParam?): CharSequence {
        return ResourceUtil.getString(R.string.app_order_min_price)
    }


    /**
     * 计算价格
     */
    fun refreshPrice(amount: Int, isRefresh: Boolean = false) {
        // With isRefresh true no request is made: remarkInfo amounts are reset to 0 with a fresh
        // PeriodPrice and empty discount text, discount fields are filled from the local price
        // table, and the rows are rebuilt after 5 ms. If remarkInfo is null these assignments do
        // nothing, because each goes through ?. and only the rebuild runs. With isRefresh false
        // the quantity is sent to CalThirdAppOrderPrice.
        if (isRefresh) {
            /**
             * App 详情页面已带价格信息，无需网络请求再拉取一次
             */
            params?.remarkInfo?.periodPrice = PeriodPrice()
            params?.remarkInfo?.discountText = ""

            params?.remarkInfo?.payAmount = 0
            params?.remarkInfo?.totalAmount = 0
            params?.remarkInfo?.couponAmount = 0

            val priceInfo = params?.actionParam?.priceInfo
            if (priceInfo != null) {
                val priceList = params?.actionParam?.priceInfo?.periods
                if (!ResourceUtil.isArrayEmpty(priceList)) {

                    // The chosen period's length is the key for finding its entry in
                    // priceInfo.periods.
                    val actionPeriod = params?.actionParam?.periodRule?.periods?.get(periodIndex)?.period

                    var priceInfo: PeriodPrice? = null
                    params?.actionParam?.priceInfo?.periods?.run {
                        // Scans from the end and stops at the first match, so when several entries
                        // share a period the last one in the list is used.
                        for (i in (size - 1) downTo 0) {
                            if (actionPeriod != null && this[i].period == actionPeriod) {
                                //找的相等的 action 的时常
                                priceInfo = this[i]
                                break
                            }
                        }
                    }

                    /**
                     * 用价格表里的数据计算出折扣
                     */
                    val discountObj: PeriodPrice? = priceInfo
                    // 剩余的折扣数
                    if (discountObj != null && discountObj.sold < discountObj.total) {
                        params?.remarkInfo?.periodPrice?.total = discountObj.total
                        params?.remarkInfo?.periodPrice?.sold = discountObj.sold

                        // The rate is sold × 10 / total, computed only while sold < total, so it
                        // stays below 10. Example: sold 3, total 10 gives 3.0, shown as "3.0"
                        // followed by the discount suffix string.
                        val discountRate = discountObj.sold.toFloat() * 10 / discountObj.total.toFloat()
                        params?.remarkInfo?.discountText = DecimalFormat("0.0").format(discountRate) + ResourceUtil.getString(R.string.app_order_discount_text)
                    }
                }
            }
            // Rebuilds through ThreadUtil.postDelayed, so onContentReady runs after this call
            // returns instead of inside it.
            ThreadUtil.postDelayed(Runnable {
                onContentReady()
            }, 5)
            return
        }

        // The field stays disabled until a reply arrives; the callback enables it again before
        // checking the code.
        amountInput?.isEnabled = false

        val request = CalcPriceRequest()
        // Same mapping as submitThirdAppOrder: -2, -3, -4 and -5 become 0.
        request.orderType = when(params?.type!!) {
                        -2, -4, -3, -5 -> 0
                        else -> params?.type!!
                    }
        request.userCount = amount

        val periods = params?.actionParam?.periodRule?.periods
        if (periods != null) {
            request.period = periods[periodIndex].period
        }
        if (isRefresh){
            request.isRefresh = true
        }
        request.productId = params?.actionParam?.productId!!

        Logger.debug(TAG, arrayOf("CalThirdAppOrderPrice"))
        service.CalThirdAppOrderPrice(request, object : ICommonResultDataISBsCallback {
            override fun onResult(code: Int, errMsg: String, p2: ByteArray?) {
                Logger.debug(TAG, *arrayOf<Any?>("CalThirdAppOrderPrice", code))
                try {

                    if (isRefresh) {
                        params?.remarkInfo = AppOrderParams.parseFrom(p2)
                        onContentReady()
                        return
                    }
                    amountInput?.isEnabled = true
                    // A nonzero code disables the action. For code 84077 no dialog appears:
                    // payAmount is set to 600000000, which is above the 500000000 cut-off, so the
                    // price rows show "-" and updateAmountState shows the over-limit hint on the
                    // next bind.
                    if (code != 0) {
                        setActionEnabled(false)

                        if (code == 84077) {
                            params?.remarkInfo?.payAmount = 600000000
                            onContentReady()
                            return
                        }
                        DialogUtil.showAlertDialog(context, null,
                                if (TextUtils.isEmpty(errMsg)) ResourceUtil.getString(R.string.default_server_error_text) else errMsg,
                                ResourceUtil.getString(R.string.common_known), null, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // After the error dialog, price rule type 1 or order type 2 leaves
                                // the screen through performBackClick; other cases stay here so
                                // the quantity can be changed.
                                if (params?.actionParam?.priceRule?.ruleType == 1
                                        || params?.type == 2) {
                                    performBackClick()
                                    return
                                }
                            }
                        })
                        return
                    }

                    params?.remarkInfo = AppOrderParams.parseFrom(p2)
                    // Stores the quantity the reply was computed for; amountChecker and
                    // initListView have usually set the same value already.
                    this@AppOrderSubmitFragment.amount = amount

                    val payAmount = params?.remarkInfo?.payAmount!!
                    // The action stays enabled up to exactly 500000000; anything above disables
                    // it.
                    setActionEnabled(payAmount <= 500000000)

                    onContentReady()
                } catch (e: Throwable) {

                }
            }

        })
    }

    /**
     * Sets the bar color and hint from the field's current text, checked in order: purchase
     * limits, then for type 1 a quantity above paidAppInfo.price, then a payAmount above
     * 500000000. A limit of 0 is not enforced, so minCount 0 with maxCount 50 flags only values
     * above 50. Empty text, or no field, resets the bar and hides the hint.
     */
    fun updateAmountState() {
        if (amountInput != null && !TextUtils.isEmpty(amountInput?.text)) {
            val inputAmount = amountInput?.text.toString().toInt()
            val purchaseLimit = params?.actionParam?.purchaseLimit
            if (purchaseLimit != null) {
                if ((params?.actionParam?.purchaseLimit?.maxCount!! > 0 && inputAmount > params?.actionParam?.purchaseLimit?.maxCount!!)
                        || (params?.actionParam?.purchaseLimit?.minCount!! > 0 && inputAmount < params?.actionParam?.purchaseLimit?.minCount!!)) {
                    // 超出购买数量限制
                    amountBar?.setBackgroundColor(Color.parseColor("#fd3b41"))
                    amountHint?.visibility = View.VISIBLE
                    amountHint?.text = ResourceUtil.getString(R.string.app_order_amount_range_tip,
                            params?.actionParam?.purchaseLimit?.minCount, params?.actionParam?.purchaseLimit?.maxCount)
                    return
                }
            }
            // Within the limits, the bar and hint are reset first, so the checks below start from
            // the normal state.
            amountBar?.setBackgroundColor(Color.parseColor("#dcdcdc"))
            amountHint?.visibility = View.GONE
            if (params?.type == 1) {
                // For type 1 the quantity must be strictly greater than paidAppInfo.price: price
                // 10 rejects 10 and accepts 11. amountChecker applies the same test.
                if (inputAmount <= params?.appInfo?.paidAppInfo?.price!!) {
                    amountBar?.setBackgroundColor(Color.parseColor("#fd3b41"))
                    amountHint?.visibility = View.VISIBLE
                    amountHint?.text = ResourceUtil.getString(R.string.app_order_amount_too_small_tip)
                    return
                }
                amountBar?.setBackgroundColor(Color.parseColor("#dcdcdc"))
                amountHint?.visibility = View.GONE
            }
            if (params?.remarkInfo != null) {
                // This check only turns the hint on; it relies on the resets above in the same
                // call to turn it off again.
                if (params?.remarkInfo?.payAmount!! > 500000000) {
                    amountHint?.visibility = View.VISIBLE
                    amountHint?.text = ResourceUtil.getString(R.string.app_order_amount_over_limit_tip)
                    amountBar?.setBackgroundColor(Color.parseColor("#fd3b41"))
                }
            }
            return
        }
        amountBar?.setBackgroundColor(Color.parseColor("#dcdcdc"))
        amountHint?.visibility = View.GONE
    }

    /**
     * Types 1 and 2 get a reselect button with version or edition text and a null second slot;
     * other types keep the parent's buttons.
     */
    override fun getTopBarButtons(): Array<String?> {
        if (params?.type == 1) {
            return arrayOf(ResourceUtil.getString(R.string.app_order_reselect_version), null)
        } else if (params?.type == 2) {
            return arrayOf(ResourceUtil.getString(R.string.app_order_reselect_edition), null)
        }
        return super.getTopBarButtons()
    }

    /**
     * Rebuilds the whole row list from params, amount and periodIndex and passes it to
     * updateItems; it runs after every price result. Rows in order: header, separator, optional
     * quantity row, period row except for type 1, price breakdown, action button, an expiry row
     * for type 2, then the footer rows.
     */
    override fun onContentReady() {
        var detailAction: Runnable? = null
        if (params != null) {
            val priceRule = params?.actionParam?.priceRule
            if (priceRule != null) {
                // Only price rule type 3 gets a detail action, which opens the price-rule web page
                // for priceInfoId with the "more" menu hidden; the header arrows appear only when
                // this action exists.
                if (priceRule.ruleType == 3) {
                    detailAction = Runnable {
                        val webLaunchParam = JsWebLauncher.WebLaunchParam()
                        webLaunchParam.hideMore = true
                        webLaunchParam.url = String.format("https://open.example/pay/priceRule?open_priceinfoid=%s", params?.actionParam?.priceInfoId!!)
                        startActivity(JsWebLauncher.buildWebIntent(activity, webLaunchParam))
                    }
                }
            }
        }
        val items = mutableListOf<ListItem<Any>>()

        /**
         * Header view
         */
        if (params?.type != 1
                && params?.type != 2) {
            items.add(object : ListItem<Any>() {
                override fun getViewType() : Int {
                    return R.layout.app_edition_header_layout
                }


                override fun onBindData(holder : ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
                    val view = holder?.itemView
                    val imageView = view?.findViewById<PhotoImageView>(R.id.app_edition_header_photo_view)
                    val appNameView = view?.findViewById<TextView>(R.id.app_edition_header_name)
                    val priceView = view?.findViewById<TextView>(R.id.app_edition_header_price)
                    val arrowView = view?.findViewById<View>(R.id.app_edition_header_arrow)
                    val priceLayout = view?.findViewById<View>(R.id.app_edition_header_price_layout)
                    priceLayout?.visibility = View.VISIBLE
                    val logo = params?.appInfo?.logo
                    ImageLoader.setImage(imageView, logo)
                    val editionName = getEditionName()
                    // An empty edition name drops the suffix, so app "Notes" with edition "Pro"
                    // shows "Notes - Pro" and with no edition just "Notes".
                    val str = if (!TextUtils.isEmpty(editionName)) " - $editionName" else ""
                    appNameView?.text = params?.appInfo?.appName + str
                    priceView?.text = getPriceText(params?.actionParam)

                    if (detailAction != null) {
                        arrowView?.visibility = View.VISIBLE
                        arrowView?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view : View?) {
                                detailAction?.run()
                            }
                        })
                    } else {
                        arrowView?.visibility = View.GONE
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
                    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_edition_header_layout, parent, false), viewType)
                }
            })
        } else {
            addSpacerItem(list = items, height = ResourceUtil.dipToPx(20f), bg = false)
            items.add(object : ListItem<Any>() {

                override fun getViewType() : Int {
                    return R.layout.app_paided_header_layout
                }

                override fun onBindData(holder : ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
                    val view = holder?.itemView
                    val appNameView = view?.findViewById<TextView>(R.id.app_edition_header_name)
                    val amountView = view?.findViewById<TextView>(R.id.app_paided_header_amount)
                    val countTextView = view?.findViewById<TextView>(R.id.app_paided_header_count_tv)
                    val arrowView = view?.findViewById<View>(R.id.app_edition_header_arrow)
                    val countView = view?.findViewById<View>(R.id.app_paided_header_count)
                    val totalTextView = view?.findViewById<TextView>(R.id.app_edition_header_price)
                    val purchaseView = view?.findViewById<TextView>(R.id.app_paided_header_amount_tv)

                    val editionName = getEditionName()
                    val str = if (!TextUtils.isEmpty(editionName)) " - $editionName" else ""
                    appNameView?.text = params?.appInfo?.appName + str
                    amountView?.text = getPriceText(params?.actionParam)

                    // For type 2 with the edition already purchased the count line is hidden;
                    // otherwise it shows getAmountText.
                    if (params?.type == 2 && ImageLoader.isEditionPurchased(params?.appInfo?.paidAppInfo)) {
                        countView?.visibility = View.GONE
                    } else {
                        countView?.visibility = View.VISIBLE
                        countTextView?.text = getAmountText()
                    }

                    // Type 1 with an existing purchase gives both labels an 84dp minimum width and
                    // the "recommend buy" text; otherwise widths go back to 0, so a rebind clears
                    // any earlier width.
                    if (params?.type == 1 && ImageLoader.isPurchased(params?.appInfo?.paidAppInfo)) {
                        //已购买，展示推荐购买
                        totalTextView?.minWidth = ResourceUtil.dipToPx(84f)
                        purchaseView?.minWidth = ResourceUtil.dipToPx(84f)
                        purchaseView?.setText(R.string.app_order_recommend_buy)
                    } else {
                        //未购买，展示立即购买
                        totalTextView?.minWidth = 0
                        purchaseView?.minWidth = 0
                        purchaseView?.setText(R.string.app_order_immediately_buy)
                    }
                    if (detailAction != null) {
                        arrowView?.visibility = View.VISIBLE
                        arrowView?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                detailAction?.run()
                            }
                        })
                    } else {
                        arrowView?.visibility = View.GONE
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
                    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_paided_header_layout, parent, false), viewType)
                }
            })

            addSpacerItem(list = items, height = ResourceUtil.dipToPx(20f), bg = false)

            // When the edition (type 2) or the app (type 1) is already purchased, a gray tip row
            // and a spacer follow the header.
            if (params?.type == 2) {
                if (ImageLoader.isEditionPurchased(params?.appInfo?.paidAppInfo)) {
                    addTextItem(items, ResourceUtil.getString(R.string.app_order_recommend_buy_tip))
                    addSpacerItem(list = items, height = ResourceUtil.dipToPx(20f), bg = false)
                }
            }

            if (params?.type == 1) {
                if (ImageLoader.isPurchased(params?.appInfo?.paidAppInfo)) {
                    addTextItem(items, ResourceUtil.getString(R.string.app_order_recommend_buy_tip2))
                    addSpacerItem(list = items, height = ResourceUtil.dipToPx(20f), bg = false)
                }
            }
        }

        /**
         * Header view end
         */
        addSpacerItem(list = items, height = 1, bg = true)

        // The quantity row is left out for price rule type 1 and for type 2 with an unpurchased
        // edition; in both cases initListView sets the amount itself.
        if (params?.actionParam?.priceRule?.ruleType != 1
                && !(params?.type == 2
						&& !ImageLoader.isEditionPurchased(params?.appInfo?.paidAppInfo))) {
            /**
             * 输入框TextView 标题
             */
            items.add(object : ListItem<Any>() {

                override fun getViewType() : Int {
                    return R.layout.app_order_amount_layout
                }

                override fun onBindData(holder : ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
                    val title = holder?.itemView?.findViewById<TextView>(R.id.app_order_amount_title_tv)
                    // True only on the first bind, before amountInput is set, so the soft keyboard
                    // is opened once and not on every rebuild.
                    val shouldSetFocus = amountInput == null

                    val input = holder?.itemView?.findViewById<EditText>(R.id.app_order_amount_input)
                    amountInput = input

                    val bar = holder?.itemView?.findViewById<View>(R.id.app_order_amount_bar)
                    amountBar = bar

                    val hintView = holder?.itemView?.findViewById<TextView>(R.id.amount_hint)
                    amountHint = hintView
                    // Title and hint depend on the type: purchase count for type 1, edition count
                    // for type 2 with a purchased edition, amount otherwise.
                    if (params?.type == 1) {
                        title?.text = ResourceUtil.getString(R.string.app_order_purchase_count)
                        amountInput?.setHint(R.string.app_order_input_count)
                    } else if (params?.type == 2 && ImageLoader.isEditionPurchased(params?.appInfo?.paidAppInfo)) {
                        title?.text = ResourceUtil.getString(R.string.app_order_edition_count)
                        amountInput?.setHint(R.string.app_order_input_edition_count)
                    } else {
                        title?.text = ResourceUtil.getString(R.string.app_order_amount)
                        amountInput?.setHint(R.string.app_order_amount_input_hint)
                    }
                    // Zero or negative amounts leave the field empty instead of showing the
                    // number.
                    amountInput?.setText(if (amount > 0) amount.toString() else "")
                    amountInput?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
                    // 用户点击空白取消输入框焦点
                    val view = rootView?.findViewById<View>(R.id.content_panel)
                    // While the keyboard is shown, a press on the content panel hides it and
                    // schedules amountChecker 500 ms later, replacing any pending run; the touch
                    // is consumed only while the keyboard was up.
                    view?.setOnTouchListener { _, event ->
                        val isKeyboardShow = ResourceUtil.isKeyboardShown
                        if (isKeyboardShow) {
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                ResourceUtil.hideKeyboard(activity)
                                ThreadUtil.removeCallbacks(amountChecker)
                                ThreadUtil.postDelayed(amountChecker, 500)
                            }
                        }
                        isKeyboardShow
                    }
                    // While the keyboard is hidden, touching the field moves the cursor to the
                    // end, scrolls listView2 to the top, posts ViewActionRunnable for the view
                    // after 5 ms and consumes the event; once the keyboard is up, touches reach
                    // the field as usual.
                    amountInput?.setOnTouchListener(object : View.OnTouchListener{
                        override fun onTouch(view : View?, event : MotionEvent?) : Boolean {
                            if (!ResourceUtil.isKeyboardShown) {
                                if (amountInput?.text?.length!! > 0) amountInput?.setSelection(amountInput?.text?.length!!)
                                listView2?.scrollToPosition(0)
                                ThreadUtil.postDelayed(ViewActionRunnable(view), 5)
                                return true
                            }
                            return false
                        }
                    })
                    if (shouldSetFocus) {
                        ResourceUtil.showSoftInput(amountInput)
                    }

                    // Runs on every bind, so the bar and hint follow the latest remarkInfo after
                    // each rebuild.
                    updateAmountState()
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
                    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_order_amount_layout, parent, false), viewType)
                }
            })
        }
        /**
         * 选择周期
         */
        if (params?.type != 1) {
            // Period row, shown for every type except 1; its title says edition period for type 2
            // and purchase period otherwise.
            items.add(object : ListItem<Any>() {

                override fun getViewType() : Int {
                    return R.layout.app_order_period_layout
                }

                override fun onBindData(holder : ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
                    val title = holder?.itemView?.findViewById<TextView>(R.id.app_order_amount_title_tv)
                    val content = holder?.itemView?.findViewById<TextView>(R.id.app_paided_header_amount)
                    val tagView = holder?.itemView?.findViewById<TextView>(R.id.app_order_period_tag_layout)
                    if (params?.type == 2) {
                        title?.text = ResourceUtil.getString(R.string.app_order_edition_period)
                    } else {
                        title?.text = ResourceUtil.getString(R.string.app_order_purchase_period)
                    }
                    content?.text = params?.actionParam?.periodRule?.periods?.get(periodIndex)?.title

                    val subtitle = params?.actionParam?.periodRule?.periods?.get(periodIndex)?.subtitle
                    // The subtitle tag is shown only when the chosen period has a non-empty
                    // subtitle.
                    if (!TextUtils.isEmpty(subtitle)) {
                        tagView?.setText(subtitle)
                        tagView?.visibility = View.VISIBLE
                    } else {
                        tagView?.visibility = View.GONE
                    }

                    // The picker opens only when there is more than one period; the !! needs
                    // periodRule with periods for every type that shows this row.
                    if (params?.actionParam?.periodRule?.periods?.size!! > 1) {
                        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view : View?) {
                                val listDialogItem = ArrayList<ListItem<*>>()
                                val periodRule = params?.actionParam?.periodRule ?: return
                                var index = 0
                                // Each dialog item's id is its index in periods, which becomes
                                // periodIndex. A tag is appended after two spaces and only the tag
                                // is colored, so title "1 year" with tag "new" shows "1 year
                                // new".
                                for (period in periodRule.periods) {
                                    if (!TextUtils.isEmpty(period.tag)) {
                                        val stringBuilder = SpannableStringBuilder(period.title).append("  ")

                                        val start = stringBuilder.length
                                        stringBuilder.append(period.tag)
                                        val end = stringBuilder.length

                                        stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#fe9135")), start, end,
                                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                        listDialogItem.add(ListItem<Any>(stringBuilder, index++))
                                    } else {
                                        listDialogItem.add(ListItem<Any>(period.title, index++))
                                    }
                                }
                                DialogUtil.showListDialog(activity, null, listDialogItem, object : ListItemClickListener {
                                    override fun onListItemClick(item : ListItem<*>?) {
                                        // A null item or a negative id is ignored and the
                                        // selection stays as it was.
                                        if (item == null || item.id < 0) {
                                            return
                                        }
                                        periodIndex = item.id
                                        content?.text = params?.actionParam?.periodRule?.periods?.get(periodIndex)?.title

                                        val subtitle = params?.actionParam?.periodRule?.periods?.get(periodIndex)?.subtitle
                                        if (!TextUtils.isEmpty(subtitle)) {
                                            tagView?.setText(subtitle)
                                            tagView?.visibility = View.VISIBLE
                                        } else {
                                            tagView?.visibility = View.GONE
                                        }

                                        // A nonzero quantity is re-priced by the service; with
                                        // amount 0 the local price table is used (isRefresh true).
                                        if (amount != 0) {
                                            refreshPrice(amount, false)
                                        } else {
                                            refreshPrice(amount, true)
                                        }
                                    }
                                })
                            }
                        })
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
                    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_order_period_layout, parent, false), viewType)
                }
            })
        }


        /**
         * 间隔 20dp
         */
        addSpacerItem(list = items, height = ResourceUtil.dipToPx(20f), bg = false)

        // With a positive discountAmount on types 3, 1 or 2, the rows are the original or discount
        // price, a deduction row and the highlighted pay amount. Otherwise canUseDiscount decides
        // between price, discount text and pay amount, or just the total pay amount.
        if (params?.remarkInfo != null && params?.remarkInfo?.discountAmount!! > 0
                && (params?.type == 3
                    || params?.type == 1
					|| params?.type == 2)) {
            addItem(items, if (canUseDiscount()) ResourceUtil.getString(R.string.app_order_discount_price) else ResourceUtil.getString(R.string.app_order_price),
                    getTotalPriceText(), null, null, false)
            /**
             * 间隔 10dp
             */
            addSpacerItem(list = items, height = ResourceUtil.dipToPx(10f), bg = false)

            // Only type 1 makes the deduction row clickable, adding AppOrderDiscountInfoFragment
            // over android.R.id.content.
            val detailDiscount = if (params?.type == 1) {
                Runnable {
                    addFragment(AppOrderDiscountInfoFragment.FACTORY.newInstance(params, 1), android.R.id.content)
                }
            } else null

            addItem(items, ResourceUtil.getString(R.string.app_order_deduction_price), "-" + AppOderFragment.formatCents(params?.remarkInfo?.discountAmount!!),
                    null, detailDiscount, false)

            /**
             * 间隔 14dp
             */
            addSpacerItem(list = items, height = ResourceUtil.dipToPx(14f), bg = false)

            addItem(items, ResourceUtil.getString(R.string.app_order_pay_amount), getPayAmountText(), null, null, true)
        } else {
            if (canUseDiscount()) {
                addItem(items, ResourceUtil.getString(R.string.app_order_price), getTotalPriceText(), null, null, false)
                /**
                 * 间隔 10dp
                 */
                addSpacerItem(list = items, height = ResourceUtil.dipToPx(10f), bg = false)

                addItem(items, ResourceUtil.getString(R.string.app_order_discount), params?.remarkInfo?.discountText, null, null, false)
                /**
                 * 间隔 14dp
                 */
                addSpacerItem(list = items, height = ResourceUtil.dipToPx(14f), bg = false)

                addItem(items, ResourceUtil.getString(R.string.app_order_pay_amount), getPayAmountText(), null, null, true)
            } else {
                addItem(items, ResourceUtil.getString(R.string.app_order_total_pay_amount), getPayAmountText(), null, null, true)
            }
        }

        /**
         * 间隔15dp
         */
        addSpacerItem(list = items, height = ResourceUtil.dipToPx(15f), bg = false)

        // The label is "pay" by default and whenever payAmount is nonzero; it becomes "confirm
        // buy" only when totalAmount is positive and payAmount is 0, for example a total of 5000
        // fully deducted to 0.
        var action = R.string.common_pay
        if (params?.remarkInfo != null && params?.remarkInfo?.totalAmount!! > 0) {
            if (params?.remarkInfo?.payAmount != 0) action = R.string.common_pay else action = R.string.common_confirm_buy
        }

        addButtonItem(items, ResourceUtil.getString(action), View.OnClickListener {
            // Every press starts with checkPaidVerifyRecord, which leads to submitThirdAppOrder.
            checkPaidVerifyRecord()
        })
        // The expiry row is added only for type 2 while the action is enabled.
        if (isActionEnabled() && params?.type == 2) {
            items.add(object : ListItem<Any>() {

                override fun getViewType() : Int {
                    return R.layout.app_order_can_cancel_layout
                }

                override fun onBindData(holder : ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
                    val view = holder?.itemView?.findViewById<TextView>(R.id.app_edition_header_name)
                    view?.text = if (params?.type == 1 && ImageLoader.isPurchased(params?.appInfo?.paidAppInfo))
                        ResourceUtil.getString(R.string.app_order_time_never_expired) else if (params?.type == 1)
                        ResourceUtil.getString(R.string.app_order_valid_date, amount) else {
                        // A server expireTime in seconds is shown directly. Otherwise the date is
                        // the start plus the period counted in days of 86400000 ms, where the
                        // start is the current paid expireTime if set, else now. Example: no
                        // server time, paid expireTime 1700000000 s and period 30 give
                        // 1700000000000 + 30 × 86400000 ms.
                        if (params?.remarkInfo != null && params?.remarkInfo?.expireTime!! > 0) {
                            ResourceUtil.getString(R.string.app_order_expire_date, AppOderFragment.formatDate(params?.remarkInfo?.expireTime!! * 1000L))
                        } else {
                            // 未到期则从到期时间顺延，否则从当前时间开始计算
                            val startTime = if (params?.appInfo?.paidAppInfo?.expireTime!! > 0)
                                params?.appInfo?.paidAppInfo?.expireTime!! * 1000L else System.currentTimeMillis()
                            ResourceUtil.getString(R.string.app_order_expire_date, AppOderFragment.formatDate(startTime
                                    + 86400000L * params?.actionParam?.periodRule?.periods?.get(periodIndex)?.period!!))
                        }
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
                    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_order_can_cancel_layout, parent, false), viewType)
                }
            })
            /**
             * 间隔 20dp
             */
            addSpacerItem(list = items, height = ResourceUtil.dipToPx(20f), bg = false)
        }

        addFooterItems(items)
        updateItems(items)

    }

    /**
     * The generic edition name is used when actionParam is missing or freeFlag is 0; otherwise
     * actionParam.name, which must be non-null.
     */
    fun getEditionName() : String {
        val name = if (params?.actionParam == null || params?.actionParam?.freeFlag == 0) {
            ResourceUtil.getString(R.string.app_emm_edition_name)
        } else {
            params?.actionParam?.name!!
        }
        return name
    }

    /**
     * Turns the field text into a quantity after the keyboard hides. Text that fails to parse or
     * is not positive becomes 0 and clears the field. Values breaking a purchase limit, or for
     * type 1 not above paidAppInfo.price, are stored in amount but priced like zero: the action is
     * disabled and refreshPrice runs locally. Valid values are priced by the service. Example:
     * minCount 5 and input 3 give amount 3, a disabled action and a local refresh.
     */
    val amountChecker = Runnable {

        if (amountInput == null) return@Runnable
        var newAmount = 0
        try {
            newAmount = amountInput?.text.toString().toInt()
        } catch (e: Throwable) {

        }

        if (newAmount <= 0) {
            newAmount = 0
            amountInput?.setText("")

        }
        // Returns early when the value is unchanged, so closing the keyboard again sends no repeat
        // request.
        if (amount == newAmount) return@Runnable

        amount = newAmount

        // In refresh mode refreshPrice ignores the quantity passed, so every rejected value gives
        // the same local result.
        val zeroClick = Runnable {
            setActionEnabled(false)
            refreshPrice(newAmount, isRefresh = true)
        }
        if (newAmount <= 0) {
            zeroClick.run()
            return@Runnable
        }

        val purchaseLimit = params?.actionParam?.purchaseLimit
        if (purchaseLimit != null) {
            if (params?.actionParam?.purchaseLimit?.maxCount!! > 0 && newAmount > params?.actionParam?.purchaseLimit?.maxCount!!) {
                zeroClick.run()
                return@Runnable
            }
            if (params?.actionParam?.purchaseLimit?.minCount!! > 0 && newAmount < params?.actionParam?.purchaseLimit?.minCount!!) {
                zeroClick.run()
                return@Runnable
            }
        }

        if (params?.type == 1 && newAmount <= params?.appInfo?.paidAppInfo?.price!!) {
            zeroClick.run()
            return@Runnable
        }

        refreshPrice(newAmount, false)
    }

    override fun getLayoutRes() : Int {
        return R.layout.app_order_submit_layout
    }

    /**
     * Sets up keyboard handling and the first price. Keyboard shown: the cursor goes to the end of
     * the text; hidden: amountChecker is rescheduled for 500 ms. First price: type 2 with an
     * unpurchased edition uses paidAppInfo.price as amount and asks the service; price rule type 1
     * uses amount -1 and asks the service; everything else runs the local refresh with amount 0.
     */
    override fun initListView() {
        super.initListView()

        observeKeyboard(Runnable {
            if (ResourceUtil.isKeyboardShown) {
                if (amountInput != null && amountInput?.text?.length!! > 0) amountInput?.setSelection(amountInput?.text?.length!!)
            } else {
                ThreadUtil.removeCallbacks(amountChecker)
                ThreadUtil.postDelayed(amountChecker, 500)
            }
        })
        if (params != null && (params?.type == 2)) {
            if (!ImageLoader.isEditionPurchased(params?.appInfo?.paidAppInfo)) {
                amount = params?.appInfo?.paidAppInfo?.price!!
                refreshPrice(amount, false)
                return
            }
        }
        if (params != null) {
            if (params?.actionParam?.priceRule != null && params?.actionParam?.priceRule?.ruleType == 1) {
                amount = -1
                refreshPrice(amount, false)
                return
            }
        }
        refreshPrice(0, true)
    }

    /**
     * Handles request 1001 from the order detail screen: RESULT_OK marks the app paid with
     * thirdAppOrder's order and runs onOrderFinished; any other result is passed to the activity
     * and the fragment finishes.
     */
    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent) {
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                AppStoreEngine.setAppPaid(params?.appInfo, thirdAppOrder?.order, null)
                onOrderFinished()
            } else {
                activity?.setResult(resultCode)
                finish()
            }
        }
    }
}
