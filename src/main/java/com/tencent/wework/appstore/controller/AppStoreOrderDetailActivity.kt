/*
 * Shows one app-store order as a list and lets the user pay, cancel, open after-sale service,
 * install or open the bought app. The order comes from the intent's Param. onCreate builds the
 * list at once and also fetches the order's extra info, which in turn fetches app info. Each reply
 * stores its result in a field and calls updateList, which rebuilds every row from mParam.order,
 * orderExtra, appInfo and corpApp. Action rows record their viewType in the *ItemIndex fields, and
 * one click listener dispatches on those. Results of the pay, install and after-sale screens
 * return through onActivityResult and "AppstoreUtil_Event".
 */
package com.tencent.wework.appstore.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.mm.api.IWxApp
import com.tencent.wework.R
import com.tencent.wework.appstore.api.AppStoreInstallInfo
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params
import com.tencent.wework.appstore.api.AppStoreVendorInfo
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppActivity
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.PendingMethod
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.model.OpenApiEngineKey
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.Profile
import com.tencent.wework.foundation.logic.api.IAppStoreService
import com.tencent.wework.foundation.model.pb.WwOpenapi
import com.tencent.wework.msg.api.IOpenApi
import com.tencent.wework.setting.api.ISetting
import unnamed.AppConfig
import unnamed.AppStoreOrderUtil
import unnamed.DateFormatter
import unnamed.ImageLoader
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.ToastUtil
import unnamed.ResourceUtil
import unnamed.TopBarHelper
import unnamed.ListItem
import unnamed.ItemAdapter as ListAdapter
import unnamed.ItemClickListener
import unnamed.ViewHolder
import unnamed.AppItemData
import unnamed.ShareManager as WXSDKEngine
import unnamed.StringUtil
import unnamed.AppStoreProtos.ThirdAppOrder
import unnamed.AppStoreProtos.ThirdAppOrderExtraInfoRequest
import unnamed.AppStoreProtos.ThirdAppOrderListRequest
import unnamed.AppStoreProtos.ThirdAppOrderListResponse
import unnamed.AppStoreProtos.OrderExtraInfo
import unnamed.AppStoreProtos.AppInfo
import unnamed.AppStoreProtos.VendorInfo
import unnamed.AppStoreProtos.CloseThirdAppOrderRequest

/**
 * Expects to be started through createIntent so onCreate can parse a Param with a non-null order;
 * mParam is lateinit and every builder reads it.
 */
open class AppStoreOrderDetailActivity : SuperActivity() {


    /**
     * Holds process-wide state: paidOrder lives here, so it is shared by every instance and the
     * last onCreate to run sets it.
     */
    companion object {

        /**
         * Result code set when the close-order call succeeds; callers read it through
         * resultOrderCanceled.
         */
        private const val RESULT_ORDER_CANCELED = 1000

        /**
         * Writes the Param's fields into the intent; onCreate reads them back with
         * AbsIntentParam.parse, so the two must stay paired.
         */
        fun createIntent(context: Context, param: Param): Intent {
            return Intent().apply {
                setClass(context, AppStoreOrderDetailActivity::class.java)
                param.putIntent(this)
            }
        }

        /**
         * Request code for the after-sale screen; onActivityResult matches it together with
         * RESULT_OK to reload the order.
         */
        private var REQUEST_ORDER_LIST = 10
        /**
         * Set in onCreate before any TextInfo is built, because TextInfo's default titleWidth
         * reads it through isPaidOrder.
         */
        private var paidOrder = false

        /**
         * Request code passed to ISetting.jumpToAppPage; onActivityResult does not test for it.
         */
        private var REQUEST_JUMP_APP = 11
        val requestOrderListCode: Int
            get() = REQUEST_ORDER_LIST
        val resultOrderCanceled: Int
            get() = RESULT_ORDER_CANCELED
        val isPaidOrder: Boolean
            get() = paidOrder
    }

    /**
     * Intent payload: the order protobuf plus optional install parameters that launchInstallFlow
     * reuses.
     */
    class Param : AbsIntentParam {

        constructor()

        /**
         * Reads fields in the same order writeToParcel writes them, order first and then
         * installParams; changing one side alone breaks the other.
         */
        constructor(parcel: Parcel) : this() {
            order = ProtobufUtil.createFromParcel(parcel, ThirdAppOrder::class.java)
            // Loads the install params with the class loader of the CREATOR companion's class.
            installParams = parcel
                .readParcelable(CREATOR.javaClass.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ProtobufUtil.writeToParcel(parcel, order)
            parcel.writeParcelable(installParams, flags)
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * lateinit, so reading it before the intent is parsed throws; the pay callback and
         * reloadOrderList replace it with newer copies.
         */
        lateinit var order: ThirdAppOrder
        /**
         * Null until installOneApp fills it or the caller supplies it; while it is null,
         * launchInstallFlow only sets RESULT_OK and starts nothing.
         */
        var installParams: AppStoreInstallOneAppActivity_Params? = null
    }

    /**
     * Blank row inflated from the place-holder layout; buildList adds the single spacerItem
     * instance twice to separate the three groups of rows.
     */
    class SpacerItem() : ListItem<Any>() {

        override fun onBindData(
            viewHolder: ViewHolder?,
            lastItem: ListItem<*>?,
            item: ListItem<*>?,
            nextItem: ListItem<*>?
        ) {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ListAdapter.inflate(
                    parent,
                    R.layout.item_appstore_order_detail_place_holder
                ),
                viewType
            )
        }
    }

    /**
     * Data for one label-and-value row. Defaults are dark text and 10 dp of space below. The title
     * width is 84 dp when paidOrder is true and 60 dp otherwise, and it is fixed from paidOrder at
     * the moment the TextInfo is created.
     */
    data class TextInfo(
        private val title: String,
        private val value: CharSequence,
        private val textSizeSp: Float,
        private val textColor: Int = 0xff1a1a1a.toInt(),
        private var bottomMargin: Int = ResourceUtil.dp2px(10.0f),
        private var titleWidth: Int = ResourceUtil.dp2px(if (isPaidOrder) 84.0f else 60.0f)
    ) {

        fun getTitle() = title

        fun getContent() = value

        fun getTextColor() = textColor

        fun getTextSizeSp() = textSizeSp

        fun getBottomMargin() = bottomMargin

        fun getMinTitleWidth() = titleWidth
    }

    /**
     * Row used for price lines. It applies the bottom margin and uses bold only for the 22 sp
     * size, which buildPriceItems gives to each post-discount price.
     */
    inner class TextItem(textInfo: TextInfo) : ListItem<TextInfo>(textInfo) {
        override fun onBindData(
            viewHolder: ViewHolder?,
            lastItem: ListItem<*>?,
            item: ListItem<*>?,
            nextItem: ListItem<*>?
        ) {
            val title =
                viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_list_item_title)
            val content =
                viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_list_item_content)

            // item is this row, so its data is the TextInfo given at construction; a null item
            // makes the cast throw.
            val textInfo = item?.data as TextInfo
            title?.text = textInfo.getTitle()
            content?.text = textInfo.getContent()

            // Casts the item view's params to RecyclerView.LayoutParams, which holds because item
            // views are direct children of the RecyclerView.
            val layoutParams = viewHolder?.itemView?.layoutParams as RecyclerView.LayoutParams
            layoutParams.bottomMargin = textInfo.getBottomMargin()
            // Setting the same params object back makes the view request a new layout, so the
            // changed margin takes effect.
            viewHolder?.itemView?.layoutParams = viewHolder?.itemView?.layoutParams

            content?.setTextColor(textInfo.getTextColor())
            content?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textInfo.getTextSizeSp())
            // Exact float comparison: the 22.0f set in buildPriceItems matches, and any other size
            // is drawn in normal weight.
            if (textInfo.getTextSizeSp() == 22.0f) {
                content?.setTypeface(null, Typeface.BOLD)
            } else {
                content?.setTypeface(null, Typeface.NORMAL)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ListAdapter.inflate(parent, R.layout.item_appstore_order_detail_list_item),
                viewType
            ).apply {
                registerView(R.id.item_appstore_order_detail_list_item_title)
                registerView(R.id.item_appstore_order_detail_list_item_content)
            }
        }
    }

    /**
     * Filled asynchronously by requestOrderExtraInfo or by the event center. It is null until
     * then, so the builders treat it as optional.
     */
    private var orderExtra: OrderExtraInfo? = null
    /**
     * Set together with vendorInfo in requestAppInfo when err is 0; installOneApp and
     * buildInstallItems do nothing while it is null.
     */
    private var appInfo: AppInfo? = null
    private var vendorInfo: VendorInfo? = null
    /**
     * Corp app matched by corpappId in requestAppInfo; openApp shows an alert while it is null.
     */
    private var corpApp: AppItemData? = null
    private lateinit var mParam: Param
    val LOG_TAG = "AppStoreOrderDetailActivity"
    /**
     * Each *ItemIndex holds the viewType the adapter passed when it created that action row's
     * holder. They all start at 0, and the click listener compares against them in order.
     */
    private var payItemIndex = 0
    private var cancelItemIndex = 0
    private var installItemIndex = 0
    private var afterSaleItemIndex = 0
    private var openAppItemIndex = 0
    /**
     * One instance reused for every gap in the list.
     */
    private val spacerItem = SpacerItem()


    /**
     * Row for order and app details. Unlike TextItem, it sets the title width from TextInfo so the
     * titles line up in one column, and it leaves the bottom margin and typeface alone.
     */
    inner class DetailItem(textInfo: TextInfo) : ListItem<TextInfo>(textInfo) {
        override fun onBindData(
            viewHolder: ViewHolder?,
            lastItem: ListItem<*>?,
            item: ListItem<*>?,
            nextItem: ListItem<*>?
        ) {
            val title =
                viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_list_item_title)
            val content =
                viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_list_item_content)

            val textInfo = item?.data as TextInfo
            title?.text = textInfo.getTitle()
            content?.text = textInfo.getContent()

            content?.setTextColor(textInfo.getTextColor())
            content?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textInfo.getTextSizeSp())

            // Casts the title's params to RelativeLayout.LayoutParams, which requires the title in
            // the appinfo row layout to sit in a RelativeLayout.
            val layoutParams = title?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = textInfo.getMinTitleWidth()
            title?.layoutParams = layoutParams
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ListAdapter.inflate(
                    parent,
                    R.layout.item_appstore_order_detail_list_item_appinfo
                ),
                viewType
            ).apply {
                registerView(R.id.item_appstore_order_detail_list_item_title)
                registerView(R.id.item_appstore_order_detail_list_item_content)
            }
        }
    }

    /**
     * Created once; updateList rebinds it to mAdapterList after each rebuild.
     */
    private val mAdapter = ListAdapter()

    /**
     * Rebuilt from scratch by buildList; the action-row builders append to it.
     */
    private val mAdapterList = arrayListOf<ListItem<*>>()

    /**
     * Opens the bought app. If no matching corp app was found it shows an alert. If the corp app
     * carries wxa info it launches that through IWxApp. Otherwise it opens the settings app page
     * with REQUEST_JUMP_APP.
     */
    private fun openApp() {
        if (corpApp == null) {
            val tips = ResourceUtil.getString(R.string.https_cert_error_add_to_app_dialog)
            DialogUtil.showAlert(
                this@AppStoreOrderDetailActivity,
                null,
                tips,
                ResourceUtil.getString(R.string.app_i_know_btn),
                null,
                DialogInterface.OnClickListener { _, _ -> }
            )
            return
        }
        val wxaInfo = corpApp?.getWxaInfo()
        if (wxaInfo != null) {
            // userName, appid and enterPath go through StringUtil.utf8String before launch;
            // versionType and version pass through unchanged.
            val userName = StringUtil.utf8String(wxaInfo!!.userName)
            val appId = StringUtil.utf8String(wxaInfo!!.appid)
            val enterPath = StringUtil.utf8String(wxaInfo!!.enterPath)
            IWxApp.get().doLookApp_AppStore(
                this@AppStoreOrderDetailActivity,
                userName,
                appId,
                enterPath,
                wxaInfo.versionType,
                wxaInfo.version
            )
            return
        }
        ISetting.get().jumpToAppPage(this, corpApp, REQUEST_JUMP_APP)
    }

    /**
     * Fetches this order again by requesting a list of at most one entry (offset 0, limit 1)
     * filtered by its openOrderid, then rebuilds the list with the result.
     */
    private fun reloadOrderList() {
        val param = ThirdAppOrderListRequest()
        param.offset = 0
        param.limit = 1
        param.openOrderid = mParam.order.openOrderid

        Logger.d(LOG_TAG, "GetThirdAppOrderList")
        val profile: Profile = Application.getInstance()
            .GetProfileManager()
            .GetCurrentProfile()
        profile
            .serviceManager
            .GetAppStoreService()
            .GetThirdAppOrderList(param, ICommonResultDataISBsCallback { errCode, errMsg, result ->
                Logger.d(LOG_TAG, "GetThirdAppOrderList", errCode, errMsg)
                try {
                    // Parsing and indexing run before errCode is checked. An empty order list or
                    // unparsable bytes throw, end in the catch, and leave the current order in
                    // place.
                    val rsp = ThirdAppOrderListResponse.parseFrom(result)
                    val order = rsp.orderList.orders[0]
                    Logger.d(LOG_TAG, "GetThirdAppOrderList status", order.status)
                    // Only a zero errCode replaces mParam.order; otherwise the fetched order is
                    // only logged.
                    if (errCode == 0) {
                        mParam.order = order
                        updateList()
                    }
                } catch (e: Throwable) {
                    Logger.d(LOG_TAG, "GetThirdAppOrderList", e)
                }
            })
    }

    /**
     * Asks for confirmation, then closes the order on the server; only the positive button acts.
     */
    private fun confirmCancelOrder() {
        DialogUtil.showConfirm(
            this@AppStoreOrderDetailActivity,
            null,
            ResourceUtil.getString(R.string.appstore_cancel_order_detail_message2),
            ResourceUtil.getString(R.string.appstore_cancel_order_detail_message_no),
            ResourceUtil.getString(R.string.appstore_cancel_order_detail_message_ok),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Progress is shown before the call and dismissed first in the callback,
                        // on success and on failure alike.
                        showProgress(ResourceUtil.getString(R.string.request_handling))

                        val cancelParam = CloseThirdAppOrderRequest()
                        cancelParam.openOrderid = mParam.order.openOrderid

                        Logger.v(
                            LOG_TAG,
                            "AppStoreOrderDetailActivity.doCancelOrder",
                            "openOrderId=" + mParam.order.openOrderid
                        )
                        AppStoreService.getService().CloseThirdAppOrder(
                            cancelParam,
                            ICommonResultDataISBsCallback { errCode2, errMsg2, result2 ->
                                dismissProgress()
                                Logger.v(
                                    LOG_TAG, "AppStoreOrderDetailActivity.doCancelOrder",
                                    "err=${errCode2}"
                                )
                                // Success reports RESULT_ORDER_CANCELED (1000) to the caller and
                                // closes this screen; failure keeps the screen open and shows a
                                // toast.
                                if (errCode2 == 0) {
                                    setResult(resultOrderCanceled)
                                    finish()
                                } else {
                                    ToastUtil.showRes(R.string.appstore_cancel_order_failed, 0)
                                }
                            })
                    }
                }
            },
            null
        )
    }

    /**
     * Adds at most one button row, and none until appInfo has arrived. An installed app gets a row
     * whose viewType becomes openAppItemIndex, so a tap runs openApp. Otherwise, when the order is
     * not paid or orderFlag is 1, the row records installItemIndex, so a tap runs installOneApp.
     */
    private fun buildInstallItems() {
        appInfo?.let {
            if (it.isInstalled!!) {
                mAdapterList.add(object : ListItem<Any>() {
                    override fun onBindData(
                        viewHolder: ViewHolder?,
                        lastItem: ListItem<*>?,
                        item: ListItem<*>?,
                        nextItem: ListItem<*>?
                    ) {
                        val button =
                            viewHolder?.getView<Button>(R.id.item_appstore_order_detail_bottom_button2)
                        button?.text = ResourceUtil.getString(R.string.appstore_ensure_installed)
                    }

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                        // Recording the viewType here, at holder creation, is what links this row
                        // to the click dispatch in onCreate.
                        openAppItemIndex = viewType
                        return ViewHolder(
                            ListAdapter.inflate(
                                parent,
                                R.layout.item_appstore_order_detail_list_bottom_button
                            ),
                            viewType
                        ).apply {
                            registerView(R.id.item_appstore_order_detail_bottom_button2)
                        }
                    }
                })
            } else {
                if (!AppStoreOrderUtil.isPaid(mParam.order) || mParam.order.orderFlag == 1) {
                    mAdapterList.add(object : ListItem<Any>() {
                        override fun onBindData(
                            viewHolder: ViewHolder?,
                            lastItem: ListItem<*>?,
                            item: ListItem<*>?,
                            nextItem: ListItem<*>?
                        ) {
                            val button =
                                viewHolder?.getView<Button>(R.id.item_appstore_order_detail_bottom_button2)
                            button?.text = ResourceUtil.getString(R.string.appstore_open_app)

                        }

                        override fun onCreateViewHolder(
                            parent: ViewGroup,
                            viewType: Int
                        ): ViewHolder {
                            installItemIndex = viewType
                            return ViewHolder(
                                ListAdapter.inflate(
                                    parent,
                                    R.layout.item_appstore_order_detail_list_bottom_button
                                ),
                                viewType
                            ).apply {
                                registerView(R.id.item_appstore_order_detail_bottom_button2)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Adds the after-sale button row only when isPaid is false for the order. Its viewType becomes
     * afterSaleItemIndex, which routes taps to openAfterSaleFlow.
     */
    private fun buildAfterSaleItems() {
        if (AppStoreOrderUtil.isPaid(mParam.order)) {
            return
        }
        mAdapterList.add(object : ListItem<Any>() {
            override fun onBindData(
                viewHolder: ViewHolder?,
                lastItem: ListItem<*>?,
                item: ListItem<*>?,
                nextItem: ListItem<*>?
            ) {
                val button =
                    viewHolder?.getView<Button>(R.id.item_appstore_order_detail_bottom_button1)
                button?.text = ResourceUtil.getString(R.string.appstore_after_sale)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                afterSaleItemIndex = viewType
                return ViewHolder(
                    ListAdapter.inflate(
                        parent,
                        R.layout.item_appstore_order_detail_list_bottom_dual_button
                    ),
                    viewType
                ).apply {
                    registerView(R.id.item_appstore_order_detail_bottom_button1)
                }
            }
        })
    }

    /**
     * Does nothing until appInfo is loaded. It builds install params from appInfo and vendorInfo
     * and stores them on mParam so launchInstallFlow finds them. It then starts the flow with
     * request code 1003, whose result triggers requestAppInfo.
     */
    private fun installOneApp() {
        appInfo?.let {
            val params = AppStoreInstallOneAppActivity_Params()
            params.installInfo = AppStoreInstallInfo(
                it
            )
            params.vendorInfo = AppStoreVendorInfo(vendorInfo)
            params.installFlag = AppStoreInstallOneAppActivity_Params.INSTALL_FLAG_INSTALL
            params.entryType = 1
            mParam.installParams = params
            launchInstallFlow(false)
        }
    }

    /**
     * Uses the cached orderExtra when present. Otherwise it fetches the extra info first and
     * launches only if the fetch succeeds; if not, it shows a toast. Both paths start
     * AfterServiceActivity with requestOrderListCode, so a RESULT_OK reply reloads the order.
     */
    private fun openAfterSaleFlow() {
        orderExtra?.let {
            val param2 = AfterServiceActivity.Param()
            param2.order = mParam.order
            param2.orderExtraInfo = it
            startActivityForResult(
                AfterServiceActivity.createIntent(this, param2),
                requestOrderListCode
            )
        } ?: run {
            requestOrderExtraInfo {
                if (it) {
                    val param2 = AfterServiceActivity.Param()
                    param2.order = mParam.order
                    // requestOrderExtraInfo assigns orderExtra before it invokes the callback with
                    // true, so it is set here.
                    param2.orderExtraInfo = orderExtra!!
                    startActivityForResult(
                        AfterServiceActivity.createIntent(this, param2),
                        requestOrderListCode
                    )
                } else {
                    ToastUtil.showText(
                        ResourceUtil.getString(R.string.appstore_cannot_launch_webview_toast),
                        0
                    )
                }
            }
        }
    }

    /**
     * Starts the pay web page for this order only when the share manager reports itself available;
     * otherwise it shows an alert and stops. The pay URL comes from orderExtra and is null until
     * extra info has loaded.
     */
    private fun startPayFlow() {
        val shareMsgManger: WXSDKEngine = WXSDKEngine.getInstance()
        if (!shareMsgManger.isAvailable()) {
            DialogUtil.showAlert(
                this@AppStoreOrderDetailActivity,
                null,
                ResourceUtil.getString(R.string.appstore_wechat_pay_failed_logout),
                ResourceUtil.getString(R.string.appstore_wechat_pay_failed_ok),
                null,
                DialogInterface.OnClickListener { _, _ -> }
            )
            return
        }

        JsWebLauncher.startPayWebActivity(
            this,
            ResourceUtil.getString(R.string.appstore_wechat_pay_description),
            mParam.order.openOrderid,
            orderExtra?.payUrl,
            object : PendingMethod() {
                // Callback from the pay page; nothing happens when the first argument is the Int
                // 999. Otherwise, a ThirdAppOrder in the second slot replaces the order, refreshes
                // extra info, rebuilds the list and posts event 1001 with the new order. Then a
                // first argument of -1 continues into launchInstallFlow(true), which uses request
                // code 1002.
                override fun call(vararg params: Any) {
                    if (!(params[0] is Int && params[0] == 999)) {
                        if (params.size > 1 && params[1] is ThirdAppOrder) {
                            //直接更新订单数据
                            mParam.order = params[1] as ThirdAppOrder
                            // Empty callback: the reply stores orderExtra and rebuilds the list on
                            // its own.
                            requestOrderExtraInfo {
                            }
                            updateList()
                            ResourceUtil.getEventCenter()
                                .post("AppstoreUtil_Event", 1001, 0, 0, mParam.order)
                        }
                        if (params[0] is Int && params[0] == -1) {
                            launchInstallFlow(true)
                            return
                        }
                    }
                }
            })

    }

    /**
     * Builds the order rows in display order: status, service info, reject reason, order time,
     * paid time and order number. Status 0 draws the status value in a highlight colour; any other
     * status uses the default dark colour.
     */
    private fun buildOrderInfoItems(order: ThirdAppOrder): MutableList<TextInfo> {
        val items = mutableListOf<TextInfo>()
        //订单状态
        val orderStatusColor: Int =
            if (order.status == 0) {
                0xfffb8118.toInt()
            } else {
                0xff1a1a1a.toInt()
            }
        items.add(
            TextInfo(
                title = ResourceUtil.getString(R.string.appstore_order_status),
                value = AppStoreOrderUtil.getStatusText(order),
                textSizeSp = 14.0f,
                textColor = orderStatusColor
            )
        )
        val isPaid = AppStoreOrderUtil.isPaid(order)
        if (isPaid) {
            // The service row appears only for paid orders, and only once orderExtra carries
            // serviceInfo.
            orderExtra?.serviceInfo?.let {
                items.add(
                    TextInfo(
                        title = ResourceUtil.getString(R.string.appstore_order_by_service2),
                        value = orderExtra?.serviceInfo?.text!!,
                        textSizeSp = 14.0f
                    )
                )
            }
        }
        //拒绝原因
        if (order.status == 6 && orderExtra != null) {
            // The reject-reason row appears only for status 6 after orderExtra has loaded.
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_order_reject_reason),
                    value = orderExtra?.rejectInfo?.reason!!,
                    textSizeSp = 14.0f
                )
            )
        }
        //下单时间
        items.add(
            TextInfo(
                title = ResourceUtil.getString(R.string.appstore_order_time),
                value = DateFormatter.formatTime(
                    "yyyy-MM-dd HH:mm",
                    order.orderTime * 1000L
                ),
                textSizeSp = 14.0f
            )
        )
        // Order and paid times are stored in seconds and multiplied by 1000 for the formatter, so
        // 90 becomes 90000 ms. The paid-time row is shown only for status 1.
        if (order.status == 1) {
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_buy_time),
                    value = DateFormatter.formatTime(
                        "yyyy-MM-dd HH:mm",
                        order.paidTime * 1000L
                    ),
                    textSizeSp = 14.0f
                )
            )
        }

        //订单号
        items.add(
            TextInfo(
                title = ResourceUtil.getString(R.string.appstore_order_no),
                value = order.openOrderid,
                textSizeSp = 14.0f
            )
        )
        return items
    }

    /**
     * Rebuilds every row from current state in this order: app header, order detail rows, spacer,
     * app detail rows, spacer, price rows, then action rows chosen by status. Statuses 1, 4 and 6
     * get install rows and then after-sale rows. Statuses 3 and 5 get only after-sale rows, 0 gets
     * the pay and cancel rows, and any other status gets none.
     */
    private fun buildList() {
        // Clearing first keeps repeated rebuilds from stacking rows.
        mAdapterList.clear()
        //AppInfo
        mAdapterList.add(object : ListItem<ThirdAppOrder>(mParam.order) {
            override fun onBindData(
                viewHolder: ViewHolder?,
                lastItem: ListItem<*>?,
                item: ListItem<*>?,
                nextItem: ListItem<*>?
            ) {
                // The header row reads icon, app name and vendor from the order captured when the
                // row was built.
                val order = item?.data as ThirdAppOrder
                val appIcon =
                    viewHolder?.getView<PhotoImageView>(R.id.item_appstore_order_detail_list_app_icon)
                val appName =
                    viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_list_item_title)
                val vendorName =
                    viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_list_item_content)
                appIcon?.setContact(order.simplePriceInfo.iconUrl, R.drawable.appstore_default_icon)
                appName?.text = order.simplePriceInfo.appName
                vendorName?.text = AppStoreOrderUtil.getVendorName(order)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val viewHolder = ViewHolder(
                    ListAdapter.inflate(
                        parent,
                        R.layout.item_appstore_order_detail_list_appinfo
                    ),
                    viewType
                )

                return viewHolder.apply {
                    registerView(R.id.item_appstore_order_detail_list_app_icon)
                    registerView(R.id.item_appstore_order_detail_list_item_title)
                    registerView(R.id.item_appstore_order_detail_list_item_content)
                }
            }
        })
        buildOrderInfoItems(mParam.order).forEach {
            mAdapterList.add(DetailItem(it))
        }
        mAdapterList.add(spacerItem)
        buildAppInfoItems(mParam.order).forEach {
            mAdapterList.add(DetailItem(it))
        }
        //价格
        mAdapterList.add(spacerItem)
        val priceItems = buildPriceItems(mParam.order)
        // With no discount rows, a single fallback row shows the pay price. It is titled as the
        // paid price when isPaid is true and as the original price otherwise.
        if (priceItems.isNotEmpty()) {
            priceItems.forEach {
                mAdapterList.add(TextItem(it))
            }
        } else {
            mAdapterList.add(object : ListItem<Any>() {
                override fun onBindData(
                    viewHolder: ViewHolder?,
                    lastItem: ListItem<*>?,
                    item: ListItem<*>?,
                    nextItem: ListItem<*>?
                ) {
                    val title =
                        viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_list_item_title)
                    val content =
                        viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_list_item_content)

                    if (AppStoreOrderUtil.isPaid(mParam.order)) {
                        title?.text = ResourceUtil.getString(R.string.appstore_order_pay_price2)
                    } else {
                        title?.text = ResourceUtil.getString(R.string.appstore_order_origin_price2)
                    }
                    content?.text = AppStoreOrderUtil.getPayPrice(mParam.order)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                    val viewHolder = ViewHolder(
                        ListAdapter.inflate(
                            parent,
                            R.layout.item_appstore_order_detail_list_item
                        ),
                        viewType
                    )

                    return viewHolder.apply {
                        registerView(R.id.item_appstore_order_detail_list_item_title)
                        registerView(R.id.item_appstore_order_detail_list_item_content)
                    }
                }
            })
        }
        when (mParam.order.status) {
            0 -> {
                buildPendingPayItems()
            }
            1 -> {
                buildInstallItems()
                buildAfterSaleItems()
            }
            3 -> {
                buildAfterSaleItems()
            }
            4 -> {
                buildInstallItems()
                buildAfterSaleItems()
            }
            5 -> {
                buildAfterSaleItems()
            }
            6 -> {
                buildInstallItems()
                buildAfterSaleItems()
            }
        }
    }

    /**
     * For unpaid orders only, adds three rows. The first is a placeholder row whose viewType
     * becomes payItemIndex, so a tap starts payment. The second is a cancel button row recorded as
     * cancelItemIndex. The third is a tips row with a 40 dp top margin and no click route.
     */
    private fun buildPendingPayItems() {
        if (AppStoreOrderUtil.isPaid(mParam.order)) {
            return
        }
        mAdapterList.add(object : ListItem<Any>() {
            override fun onBindData(
                viewHolder: ViewHolder?,
                lastItem: ListItem<*>?,
                item: ListItem<*>?,
                nextItem: ListItem<*>?
            ) {

            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                payItemIndex = viewType
                return ViewHolder(
                    ListAdapter.inflate(
                        parent,
                        R.layout.item_appstore_order_detail_list_bottom_button_place_hodler
                    ),
                    viewType
                ).apply {
                    registerView(R.id.item_appstore_order_detail_bottom_empty_view)
                }
            }
        })
        mAdapterList.add(object : ListItem<Any>() {
            override fun onBindData(
                viewHolder: ViewHolder?,
                lastItem: ListItem<*>?,
                item: ListItem<*>?,
                nextItem: ListItem<*>?
            ) {
                val button =
                    viewHolder?.getView<Button>(R.id.item_appstore_order_detail_bottom_button1)
                button?.text = ResourceUtil.getString(R.string.app_cancel_order)

            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                cancelItemIndex = viewType
                return ViewHolder(
                    ListAdapter.inflate(
                        parent,
                        R.layout.item_appstore_order_detail_list_bottom_dual_button
                    ),
                    viewType
                ).apply {
                    registerView(R.id.item_appstore_order_detail_bottom_button1)
                }
            }

        })
        mAdapterList.add(object : ListItem<Any>() {
            override fun onBindData(
                viewHolder: ViewHolder?,
                lastItem: ListItem<*>?,
                item: ListItem<*>?,
                nextItem: ListItem<*>?
            ) {
                val tips =
                    viewHolder?.getView<TextView>(R.id.item_appstore_order_detail_tips)
                tips?.visibility = View.VISIBLE
                // Casts to LinearLayout.LayoutParams, which ties this code to the tips view's
                // parent type in its layout.
                val layoutParams = tips?.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = ResourceUtil.dp2px(40.0f)
                tips?.layoutParams = layoutParams
                tips?.text = ResourceUtil.getString(R.string.appstore_order_pay_tips)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(
                    ListAdapter.inflate(
                        parent,
                        R.layout.item_appstore_order_detail_tips
                    ),
                    viewType
                ).apply {
                    registerView(R.id.item_appstore_order_detail_tips)
                }
            }
        })
    }

    /**
     * Fetches the order's extra info. On errCode 0 with a result, it stores the parsed info,
     * rebuilds the list, chains requestAppInfo with the referenced app id, and then calls back
     * with true. Any other reply only calls back with false. Callers pass null or an empty lambda
     * when they need no answer.
     */
    private fun requestOrderExtraInfo(callback: ((Boolean) -> Unit)?) {
        Logger.v(
            LOG_TAG,
            "AppStoreOrderDetailActivity.requestOrderExtraInfo openOrderId=" + mParam.order.openOrderid
        )

        val param = ThirdAppOrderExtraInfoRequest()
        param.openOrderid = mParam.order.openOrderid

        AppStoreService.getService()
            .GetThirdAppOrderExtraInfo(param, ICommonResultDataISBsCallback { errCode, errMsg, result2 ->
                if (errCode == 0 && null != result2) {
                    Logger.v(
                        LOG_TAG, "requestOrderExtraInfo err",
                        errCode
                    )
                    orderExtra = OrderExtraInfo.parseFrom(result2)
                    updateList()
                    // Because of this chaining, app and vendor info are requested only after extra
                    // info arrives; appRef.appId must be present for the call.
                    requestAppInfo(orderExtra?.appRef?.appId!!)
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            })
    }

    /**
     * Builds the app rows. orderType 1 switches both titles to other string resources and drops
     * the submit-time row. The effective-time row needs a paid order and a non-empty
     * takeEffectTips.
     */
    private fun buildAppInfoItems(order: ThirdAppOrder): MutableList<TextInfo> {
        val items = mutableListOf<TextInfo>()
        val title2 = ResourceUtil.getString(
            if (order.orderType == 1) R.string.appstore_develop_enterprise else R.string.appstore_app_version
        )
        items.add(
            TextInfo(
                title = title2,
                value = order.simplePriceInfo.name,
                textSizeSp = 14.0f
            )
        )

        val title3 = ResourceUtil.getString(
            if (order.orderType == 1) R.string.appstore_auth_corp_count2 else R.string.appstore_edition_default
        )
        items.add(
            TextInfo(
                title = title3,
                value = AppStoreOrderUtil.getEditionText(order),
                textSizeSp = 14.0f
            )
        )

        if (order.orderType != 1) {
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_submit_time_label),
                    value = AppStoreOrderUtil.getSubmitTime(order),
                    textSizeSp = 14.0f
                )
            )
        }
        if (AppStoreOrderUtil.isPaid(order) && !TextUtils.isEmpty(order.takeEffectTips)) {
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_order_active_time),
                    value = order.takeEffectTips,
                    textSizeSp = 14.0f
                )
            )
        }
        return items
    }

    /**
     * Returns price rows for the discounts present. Each flagged discount adds three rows: the
     * price before, the discount, and the price after in 22 sp. One flag gives 3 rows and both
     * give 6. No flags give an empty list, which buildList replaces with a single pay-price row.
     */
    private fun buildPriceItems(order: ThirdAppOrder): MutableList<TextInfo> {
        val items = mutableListOf<TextInfo>()
        if (order.discountInfo?.serviceDiscount?.hasServiceDiscount == true) {
            // The first two rows of each block use a zero bottom margin so they sit tight above
            // the final price.
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_order_price_before_modify),
                    value = AppStoreOrderUtil.getOriginPrice(order),
                    textSizeSp = 14.0f,
                    bottomMargin = 0
                )
            )
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_order_price_discount),
                    value = order.serviceDiscountTips,
                    textSizeSp = 14.0f,
                    bottomMargin = 0
                )
            )
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_order_price_after_modify),
                    value = AppStoreOrderUtil.getPayPrice(order),
                    textSizeSp = 22.0f
                )
            )
        }
        if (order.discountInfo?.orderDiscount?.hasOrderDiscount == true) {
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_order_price_before_modify),
                    value = AppStoreOrderUtil.getOriginPrice(order),
                    textSizeSp = 14.0f,
                    bottomMargin = 0
                )
            )
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_order_price_discount2),
                    value = AppStoreOrderUtil.getDiscountPrice(order),
                    textSizeSp = 14.0f,
                    bottomMargin = 0
                )
            )
            items.add(
                TextInfo(
                    title = ResourceUtil.getString(R.string.appstore_order_price_after_modify),
                    value = AppStoreOrderUtil.getPayPrice(order),
                    textSizeSp = 22.0f
                )
            )
        }
        return items
    }

    /**
     * Starts the install screen with mParam.installParams; without them it only sets RESULT_OK,
     * and the return inside apply leaves the whole method. deleteCurView chooses request code
     * 1002, whose result is forwarded before this screen closes. Otherwise it uses 1003, whose
     * result refreshes app info.
     */
    private fun launchInstallFlow(deleteCurView: Boolean) {
        mParam.apply {
            if (this.installParams == null) {
                setResult(Activity.RESULT_OK)
                return
            }
            // Marks the app as paid for this order before the install screen opens, then rebuilds
            // installInfo from the same appInfo.
            AppStoreEngine.setAppPaid(installParams?.installInfo?.appInfo, this.order, null)
            installParams?.let {
                it.installInfo = AppStoreInstallInfo(installParams?.installInfo?.appInfo)
            }
            if (deleteCurView) {
                startActivityForResult(
                    AppStoreInstallOneAppActivity.createIntent(installParams),
                    1002
                )
            } else {
                startActivityForResult(
                    AppStoreInstallOneAppActivity.createIntent(installParams),
                    1003
                )
            }
        }
    }

    /**
     * Every data change goes through here: rebuild the rows, rebind the same list object, then
     * redraw all rows.
     */
    private fun updateList() {
        buildList()
        mAdapter.bindData(mAdapterList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Loads app and vendor info for appId. On err 0 it stores both and asks for the corp app list,
     * keeping the first entry whose appId equals appInfo.corpappId. updateList runs whatever err
     * is.
     */
    private fun requestAppInfo(appId: String) {
        AppStoreService.getService()
            .GetAppInfo(appId, IAppStoreService.GetAppInfoCallBack { err, isSuccess, appInfo, vendorInfo, showInfo, appListInfo, tag ->
                Logger.v(
                    LOG_TAG, "AppStoreOrderDetailActivity.requestAppInfo",
                    "err=${err}"
                )
                if (err == 0) {
                    this@AppStoreOrderDetailActivity.appInfo = appInfo
                    this@AppStoreOrderDetailActivity.vendorInfo = vendorInfo
                    IOpenApi.get()
                        .getCorpAppGroupList(object : OpenApiEngineKey.CorpAppDetailListCallback {
                            override fun onResult(errCode: Int, list: List<WwOpenapi.WSNewCorpAppDetail>) {
                                // Reset before the scan so an earlier match cannot remain; with no
                                // matching entry, corpApp stays null and openApp shows its alert.
                                this@AppStoreOrderDetailActivity.corpApp = null
                                for (detail in list) {
                                    if (detail.appId == this@AppStoreOrderDetailActivity.appInfo?.corpappId!!) {
                                        this@AppStoreOrderDetailActivity.corpApp =
                                            ISetting.get().transform(detail)
                                        break
                                    }
                                }
                            }

                        })
                }
                updateList()

            })
    }

    /**
     * Routes results. Code 1002 from the install screen forwards its result and closes this
     * screen. Code 1003 refetches app info once extra info is known. A RESULT_OK from the
     * after-sale screen reports 11 to the caller and reloads the order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            setResult(resultCode)
            finish()
        }
        if (requestCode == 1003) {
            val appId = orderExtra?.appRef?.appId
            if (appId != null) {
                requestAppInfo(appId)
            }
        }

        if (requestCode == REQUEST_ORDER_LIST && resultCode == Activity.RESULT_OK) {
            setResult(11)
            reloadOrderList()
        }
    }

    /**
     * Order matters here. mParam is parsed first because every later step reads it, and paidOrder
     * is set before updateList creates any TextInfo rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParam = AbsIntentParam.parse(intent)
        paidOrder = AppStoreOrderUtil.isPaid(mParam.order)

        // Asynchronous; until it replies, orderExtra is null and the rows that depend on it are
        // left out.
        requestOrderExtraInfo(null)
        setContentView(R.layout.layout_appstore_order_detail_info)
        findViewById<TopBarView>(R.id.topBarView).apply {
            TopBarHelper.setup(
                this,
                ResourceUtil.getString(R.string.appstore_order_detail)
            ) { view, operType ->
                if (operType == 1) {
                    // operType 1 from the top bar closes the screen.
                    finish()
                }
            }
        }
        // On non-release builds, tapping the top bar steps the status through 0..6 and rebuilds
        // the list. For example, 6 becomes (6+1)%7 = 0, which lets each action-row branch be
        // shown.
        findViewById<TopBarView>(R.id.topBarView).setOnTopBarClickListener(object :
            TopBarView.OnTopBarClickListener {
            override fun onTopBarClicked() {
                if (!AppConfig.isReleaseBuild()) {
                    mParam.order.status = (mParam.order.status + 1) % 7
                    updateList()
                }
            }
        })
        findViewById<RecyclerView>(R.id.listView).apply {
            layoutManager = LinearLayoutManager(this@AppStoreOrderDetailActivity)
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip re-measuring itself.
            setHasFixedSize(true)
            adapter = mAdapter
        }
        mAdapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(
                position: Int,
                viewType: Int,
                view: View?,
                parentView: View?,
                holder: ViewHolder?,
                item: ListItem<*>?
            ) {
                // Branches are tested top to bottom against the recorded indices; a viewType equal
                // to several of them runs only the first.
                when (viewType) {
                    payItemIndex -> {
                        //点击支付
                        startPayFlow()
                    }
                    cancelItemIndex -> {
                        //点击取消订单
                        confirmCancelOrder()
                    }
                    afterSaleItemIndex -> {
                        //点击售后按钮
                        openAfterSaleFlow()
                    }
                    installItemIndex -> {
                        //点击立即安装按钮
                        installOneApp()
                    }
                    openAppItemIndex -> {
                        //点击打开应用
                        openApp()
                    }
                }
            }

            override fun onItemLongClick(
                position: Int,
                viewType: Int,
                view: View?,
                parentView: View?,
                holder: ViewHolder?,
                item: ListItem<*>?
            ): Boolean {
                return false
            }
        })
        // The first build uses only the intent's order; extra and app info fill in later rows as
        // they arrive.
        updateList()

        // Registered here and unregistered in onDestroy; onTPFEvent receives the posts.
        ResourceUtil.getEventCenter()
            .register(this, arrayOf("AppstoreUtil_Event"))
        //隐藏列表，展示头图
        if (!AppStoreOrderUtil.canShowOrder(mParam.order)) {
            // When canShowOrder is false, the list is hidden and the empty view with the stop-page
            // image is shown instead. The list is still built and kept updated behind it.
            findViewById<RecyclerView>(R.id.listView).apply {
                visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.empty).apply {
                visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.img_appstore_order_detail_image)
                .apply { this.setImageResource(R.drawable.service_stop_page_icon) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so that a destroyed activity no longer receives
        // events.
        ResourceUtil.getEventCenter().unregister(this, arrayOf("AppstoreUtil_Event"))
    }

    override fun onStart() {
        super.onStart()
        Logger.v(LOG_TAG, "AppStoreOrderDetailActivity.onStart")
    }

    /**
     * Handles subWhat 1002 of "AppstoreUtil_Event". A non-null object is taken as new
     * OrderExtraInfo and the list is rebuilt; a null one triggers a fresh fetch. The cast throws
     * if an object of another type arrives.
     */
    override fun onTPFEvent(what: String?, subWhat: Int, perfTs: Int, arg2: Int, obj: Any?) {
        super.onTPFEvent(what, subWhat, perfTs, arg2, obj)
        if (what == "AppstoreUtil_Event" && subWhat == 1002) {
            obj?.run {
                orderExtra = obj as OrderExtraInfo
                updateList()
            } ?: let {
                requestOrderExtraInfo {

                }
            }
        }
    }
}
