/*
 * Builds and drives the order-confirmation screen for buying a solution edition: a header, one
 * count row per app in the selected SKU, an optional billing-period picker, a price breakdown, a
 * submit button and, for type 2, an expiry line. initListView must run first, because it resolves
 * params.selectedSku and fills priceInfoMap and appCountList, which every row and request reads by
 * index. Count edits are recorded by each row's touch listener and applied by debounceRunnable 500
 * ms after the keyboard closes. A valid set of counts then goes to calculatePrice, whose server
 * reply replaces params.payInfo and triggers afterViewInit to rebuild the whole list. Submitting
 * sends the same request fields to the add-order call, opens a pay web page, then either shows
 * order details (request 1001) or routes the result through handleOrderResult by params.type.
 */
package com.tencent.wework.appstore.order

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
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
import com.tencent.wework.R
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params
import com.tencent.wework.appstore.controller.AppStoreBatchOrderDetailActivity
import com.tencent.wework.appstore.controller.AppStoreOrderDetailActivity
import com.tencent.wework.appstore.presenter.install.AppStoreInstallSolutionActivity
import com.tencent.wework.common.controller.PendingMethod
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import kotlin.jvm.internal.Ref
import unnamed.AppStoreOrderUtil
import unnamed.AppStoreProtos.AddOrderRequest
import unnamed.AppStoreProtos.AddOrderResponse
import unnamed.AppStoreProtos.AppCount
import unnamed.AppStoreProtos.AppLimit
import unnamed.AppStoreProtos.AppList
import unnamed.AppStoreProtos.CalcPriceRequest
import unnamed.AppStoreProtos.PayInfo
import unnamed.AppStoreProtos.SolutionApp
import unnamed.AppStoreProtos.ThirdAppOrder
import unnamed.DialogUtil
import unnamed.ImageLoader
import unnamed.ListDialog
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ShareManager
import unnamed.ThreadUtil
import unnamed.ViewHolder

// Order Submit View
class SolutionOrderSubmitFragment : SolutionOrderFragment() {
    /**
     * One AppCount per app in selectedSku.apps, in the same index order; built once in
     * initListView, sent whole as the app list in both price and order requests, and its userCount
     * values are overwritten by debounceRunnable.
     */
    private val appCountList = ArrayList<AppCount>()
    /**
     * Index into selectedSku.periods.periods; starts at the first period, changes only through the
     * period dialog, and picks the period sent in both requests and used by the expiry row.
     */
    var selectedIndex = 0
    /**
     * Keyed by appId. For order types 1 and 2 it is seeded from solution.appLimits; initListView
     * then adds a default AppLimit for every selected app still missing, so lookups for selected
     * apps find an entry afterwards.
     */
    private val priceInfoMap = HashMap<Int, AppLimit?>()
    /**
     * -1 means no count field has been touched yet, and debounceRunnable then returns without
     * doing anything.
     */
    var currentIndex = -1
    /**
     * The count field the user last touched; it is set 500 ms after the touch by
     * ScrollToIndexRunnable and read by debounceRunnable and the keyboard listener.
     */
    var countEditText: EditText? = null
    /**
     * Response of the last add-order call, stored right after the pay page is launched; the pay
     * callback replaces its thirdAppOrder when the page hands back one.
     */
    private var thirdAppOrder: AddOrderResponse? = null


    companion object {
        private val TAG = "SolutionOrderSubmitFragment"
        /**
         * Stores the given params on the new fragment; params carries the mutable order state
         * (payInfo, selectedSku, type) that every later method reads and overwrites.
         */
        fun createFragment(params: SolutionOrderActivity_Params?): SolutionOrderSubmitFragment {
            val fragment = SolutionOrderSubmitFragment()
            fragment.params = params
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return 2131493411
    }

    /**
     * Types 1 and 2 each get their own title with a null second entry; every other type keeps the
     * parent's titles.
     */
    override val topBarTitles: Array<String?> get() {
        if (this.params?.type == 1) {
            return arrayOf(ResourceUtil.getString(2131821609), null)
        }
        if (this.params?.type == 2) {
            return arrayOf(ResourceUtil.getString(2131821621), null)
        }
        return super.topBarTitles
    }

    /**
     * Rebuilds the complete item list from current state on every call, and is called again after
     * each price result and each invalid count edit, so all rows reflect the latest payInfo,
     * counts and selected period. Rows come in this order: padding, header, app count rows, period
     * row (not for type 1), price block, submit button, type-2 expiry row, footer.
     */
    override fun afterViewInit() {
        val items = ArrayList<ListItem<Any>>()
        addPaddedItem(items, ResourceUtil.dp2px(20f), false)
        items.add(object : ListItem<Any>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(parent.context).inflate(2131493410, parent, false), viewType)
            }

            override fun getViewType(): Int {
                return 2131493410
            }

            // The edition is appended after " - " only when non-empty, so a title "Suite" with
            // edition "Pro" reads "Suite - Pro". The list price is shown only for order types
            // other than 1 and 2.
            override fun onBindData(viewHolder: ViewHolder?, item: ListItem<*>?, previous: ListItem<*>?, next: ListItem<*>?) {
                var nameTextView = viewHolder?.itemView?.findViewById<TextView>(2131304482)
                var priceTextView = viewHolder?.itemView?.findViewById<TextView>(2131304960)
                var edition = getEditionName()
                if (!TextUtils.isEmpty(edition)) {
                    var editionStr = edition
                    edition = " - $editionStr"
                } else {
                    edition = ""
                }
                nameTextView?.text = params?.cartInfo?.title + edition
                if (getOrderType() != 1
                        && getOrderType() != 2) {
                    priceTextView?.visibility = View.VISIBLE
                    priceTextView?.text = "${getTotalPriceText()}${ResourceUtil.getString(2131821909)}"
                } else {
                    priceTextView?.visibility = View.GONE
                }
            }
        })
        // Each row gets its position both as index and as data; AppCountRow's binding reads the
        // data value.
        for (i in 0 until appCountList.size) {
            items.add(AppCountRow(i, i))
        }
        // Orders of type 1 show no period row, so they always use the first period.
        if (params?.type != 1) {
            addPaddedItem(items, ResourceUtil.dp2px(20f), false)
            items.add(object : ListItem<Any>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                    return ViewHolder(LayoutInflater.from(parent.context).inflate(2131493394, parent, false), viewType)
                }

                override fun getViewType(): Int {
                    return 2131493394
                }

                override fun onBindData(viewHolder: ViewHolder?, item: ListItem<*>?, previous: ListItem<*>?, next: ListItem<*>?) {
                    var titleTextView = viewHolder?.itemView?.findViewById<TextView>(2131300818)
                    var numberTextView = viewHolder?.itemView?.findViewById<TextView>(2131304960)
                    var noteTextView = viewHolder?.itemView?.findViewById<TextView>(2131302556)
                    if (params?.type == 2) {
                        titleTextView?.text = ResourceUtil.getString(2131821921)
                    } else {
                        titleTextView?.text = ResourceUtil.getString(2131821919)
                    }
                    // Shows the label of the selected period; get(selectedIndex) expects
                    // selectedIndex to lie inside the period list.
                    numberTextView?.text = params?.selectedSku?.periods?.periods?.get(selectedIndex)?.label
                    if (!TextUtils.isEmpty(params?.selectedSku?.periods?.periods?.get(selectedIndex)?.hint)) {
                        noteTextView?.text = params?.selectedSku?.periods?.periods?.get(selectedIndex)?.hint
                        noteTextView?.visibility = View.VISIBLE
                    } else {
                        noteTextView?.visibility = View.GONE
                    }
                    // The picker opens only when there is more than one period; with a single
                    // period the row is not clickable. The !! throws when the SKU has no period
                    // list.
                    if (params?.selectedSku?.periods?.periods?.size!! > 1 && viewHolder != null) {
                        viewHolder?.itemView?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val data = ArrayList<ListItem<*>>()
                                var index = 0
                                // Each period becomes a dialog item whose index matches its list
                                // position. When extra is set it is placed after two spaces and
                                // coloured alone: for label "1 year" and extra "save 10%", start
                                // is 8 and the span covers just the extra text.
                                params?.selectedSku?.periods?.periods!!.forEach {
                                    if (!TextUtils.isEmpty(it.extra)) {
                                        var label = SpannableStringBuilder(it.label).append("  ")
                                        var start = label.length
                                        label.append(it.extra)
                                        label.setSpan(ForegroundColorSpan(Color.parseColor("#fe9135")), start, label.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                        data.add(ListItem<Any>(label, index++))
                                    } else {
                                        data.add(ListItem<Any>(it.label, index++))
                                    }
                                }
                                DialogUtil.showListDialog(activity, null, data, object : ListDialog.ListItemClickListener {
                                    override fun onListItemClick(item: ListItem<*>?) {
                                        // Updates the period text and note in place without
                                        // rebuilding the list. A new price is requested only when
                                        // all counts are valid; otherwise no request is sent and
                                        // the price rows keep their old values.
                                        if (item != null && item.index >= 0) {
                                            selectedIndex = item.index
                                            numberTextView?.text = params?.selectedSku?.periods?.periods?.get(selectedIndex)?.label
                                            if (!TextUtils.isEmpty(params?.selectedSku?.periods?.periods?.get(selectedIndex)?.hint)) {
                                                noteTextView?.text = params?.selectedSku?.periods?.periods?.get(selectedIndex)?.hint
                                                noteTextView?.visibility = View.VISIBLE
                                            } else {
                                                noteTextView?.visibility = View.GONE
                                            }
                                            if (checkAllCounts()) {
                                                calculatePrice()
                                            } else {
                                                calculatePrice(true)
                                            }
                                        }
                                    }
                                })
                            }

                        })
                    }
                }

            })
        }
        addPaddedItem(items, ResourceUtil.dp2px(20f), false)
        var key = 2131821906
        // Chooses one of three price layouts. With a positive discount and type 3, 1 or 2: price
        // row (its title depends on the note), optional note, discount row (clickable only for
        // type 1, opening the discount detail fragment), then the total in gold. Without such a
        // discount but with a note: price, note, total. Otherwise a single total row.
        if (params?.payInfo != null && params?.payInfo?.discount!! > 0 && (params?.type == 3 || params?.type == 1 || params?.type == 2)) {
            key = if (hasNote()) {
                2131821903
            } else {
                2131821906
            }
            addRow(items, ResourceUtil.getString(key), getPriceText(), null, null, false)
            if (hasNote()) {
                addPaddedItem(items, ResourceUtil.dp2px(10f), false)
                addRow(items, ResourceUtil.getString(2131821905), params?.payInfo?.note, null, null, false)
            }
            addPaddedItem(items, ResourceUtil.dp2px(10f), false)
            var onClickListener: Runnable? = null
            if (params?.type == 1) {
                onClickListener = Runnable {
                    val fragment = SolutionOrderDiscountInfoFragment.create(params, 1)
                    addFragment(fragment, android.R.id.content)
                }
            }
            key = 2131821901
            // The discount is shown negated, as "-" before the formatted discount amount.
            addRow(items, ResourceUtil.getString(key), "-${formatPrice(params?.payInfo?.discount!!)}", null, onClickListener, false)
            addPaddedItem(items, ResourceUtil.dp2px(14f), false)
            addRow(items, ResourceUtil.getString(2131821896), getDiscountText(), null, null, true)
        } else if (hasNote()) {
            addRow(items, ResourceUtil.getString(2131821906), getPriceText(), null, null, false)
            addPaddedItem(items, ResourceUtil.dp2px(10f), false)
            addRow(items, ResourceUtil.getString(2131821905), params?.payInfo?.note, null, null, false)
            addPaddedItem(items, ResourceUtil.dp2px(14f), false)
            addRow(items, ResourceUtil.getString(2131821896), getDiscountText(), null, null, true)
        } else {
            addRow(items, ResourceUtil.getString(2131821897), getDiscountText(), null, null, true)
        }

        addPaddedItem(items, ResourceUtil.dp2px(15f), false)
        // The button gets a separate label only for a paid order (price above 0) whose payable
        // total is 0; every other case uses the default label.
        addDescriptionItem(items, if (params?.payInfo != null && params?.payInfo?.price!! > 0) {
            if (params?.payInfo?.totalPrice == 0) {
                ResourceUtil.getString(2131821917)
            } else {
                ResourceUtil.getString(2131821915)
            }
        } else {
            ResourceUtil.getString(2131821915)
        }, object : View.OnClickListener {
            override fun onClick(v: View?) {
                checkAndSubmit()
            }
        })
        // actionEnabled is true only after a successful price reply with a total within the limit,
        // so the expiry line appears only next to a valid price.
        if (actionEnabled && params?.type == 2) {
            items.add(object : ListItem<Any>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                    return ViewHolder(LayoutInflater.from(parent.context).inflate(2131493382, parent, false), viewType)
                }

                override fun getViewType(): Int {
                    return 2131493382
                }

                override fun onBindData(viewHolder: ViewHolder?, item: ListItem<*>?, previous: ListItem<*>?, next: ListItem<*>?) {
                    var descriptionTextView = viewHolder?.itemView?.findViewById<TextView>(2131304482)
                    // Uses the first app's limit. The new expiry is the current expireTime
                    // (seconds, turned into ms) when positive, otherwise now, plus the period's
                    // days times 86,400,000 ms; e.g. expireTime 0 and period 30 gives now +
                    // 2,592,000,000 ms. A positive payInfo.expireTime from the server overrides
                    // this estimate.
                    var appPriceInfo: AppLimit? = priceInfoMap[params?.selectedSku?.apps!![0]?.appId]
                    var timestamp: Long = if (appPriceInfo?.expireTime!! > 0) appPriceInfo?.expireTime!! * 1000L else System.currentTimeMillis()
                    var description = ResourceUtil.getString(2131821623, formatDate(timestamp + 1000L * 60 * 60 * 24 * params?.selectedSku?.periods?.periods?.get(selectedIndex)?.period!!))
                    if (params?.payInfo != null && params?.payInfo?.expireTime!! > 0) {
                        description = ResourceUtil.getString(2131821623, formatDate(params?.payInfo?.expireTime!! * 1000L))
                    }
                    descriptionTextView?.text = description
                }

            })
            addPaddedItem(items, ResourceUtil.dp2px(20f), false)
        }
        addFooterItem(items)
        bindItems(items)
    }

    /**
     * Generic title/value row. The value is black or, for the highlighted total, orange (#fe9135);
     * the sub text is hidden when empty. Both listeners are set to null when no runnable is given,
     * which clears any listener left on a recycled view.
     */
    private fun addRow(list: MutableList<ListItem<Any>>, title: CharSequence?, value: CharSequence?, subText: CharSequence?,
                       onClick: Runnable?, isGoldStyle: Boolean = false, onValueClick: Runnable? = null) {
        list.add(object : ListItem<Any>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.appstore_order_price_row, parent, false), viewType)
            }

            override fun getViewType(): Int {
                return R.layout.appstore_order_price_row
            }

            override fun onBindData(viewHolder: ViewHolder?, item: ListItem<*>?, previous: ListItem<*>?, next: ListItem<*>?) {
                val titleTextView = viewHolder?.itemView?.findViewById<TextView>(R.id.row_title)
                val valueTextView = viewHolder?.itemView?.findViewById<TextView>(R.id.row_value)
                val subTextView = viewHolder?.itemView?.findViewById<TextView>(R.id.row_sub_text)
                titleTextView?.text = title
                valueTextView?.text = value
                valueTextView?.setTextColor(Color.parseColor(if (isGoldStyle) "#fe9135" else "#000000"))
                if (!TextUtils.isEmpty(subText)) {
                    subTextView?.text = subText
                    subTextView?.visibility = View.VISIBLE
                } else {
                    subTextView?.visibility = View.GONE
                }
                viewHolder?.itemView?.setOnClickListener(if (onClick != null) View.OnClickListener { onClick.run() } else null)
                valueTextView?.setOnClickListener(if (onValueClick != null) View.OnClickListener { onValueClick.run() } else null)
            }
        })
    }

    /**
     * Returns the SKU's name when a SKU is selected and its free flag is not 0; otherwise a fixed
     * string resource. The !! throws if that SKU has a null name.
     */
    fun getEditionName(): String {
        var edition = if (params?.selectedSku != null && params?.selectedSku?.free != 0) {
            params?.selectedSku?.name!!
        } else {
            ResourceUtil.getString(2131821614)
        }
        return edition
    }

    /**
     * A count of 0 or less is always invalid. For type 1 the count must be greater than the app's
     * current maxCount (max 50: 50 fails, 51 goes on to the tier check). With a price tier, a
     * positive maxCount is an upper bound and a positive minCount a lower bound: tier 10..200
     * rejects 5 and 201 and accepts 10. Without a tier any positive count is valid.
     */
    private fun isCountValid(index: Int): Boolean {
        var appCount = appCountList[index]
        var app = params?.selectedSku?.apps!![index]
        var appPriceInfo = priceInfoMap[app?.appId]
        if (appCount.userCount > 0) {
            if (params?.type == 1 && appCount.userCount <= appPriceInfo?.maxCount!!) {
                return false
            }
            if (app?.priceTier != null) {
                if (app?.priceTier?.maxCount!! > 0
                        && appCount.userCount > app?.priceTier?.maxCount!!) {
                    return false
                } else if (app?.priceTier?.minCount!! <= 0) {
                    return true
                } else if (appCount.userCount >= app?.priceTier?.minCount!!) {
                    return true
                } else {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns true only if every app's count is valid; an empty app list also returns true.
     */
    private fun checkAllCounts(): Boolean {
        for (i in 0 until appCountList.size) {
            if (!isCountValid(i)) {
                return false
            }
        }
        return true
    }

    /**
     * Pre-discount amount line: the server's price when a discount applies, otherwise
     * originalPrice; "-" while any count is invalid.
     */
    private fun getPriceText(): CharSequence {
        // Totals above this limit are shown as "-"
        if (checkAllCounts() && params?.payInfo?.totalPrice!! <= 500000000) {
            if (params?.payInfo?.discount!! > 0) {
                return formatPrice(params?.payInfo?.price!!)
            } else {
                return formatPrice(params?.payInfo?.originalPrice!!)
            }
        } else {
            return "-"
        }
    }

    /**
     * Types -2, -3, -4 and -5 are sent to the server as order type 0, all other types as they are;
     * params.type itself keeps the negative value, which handleOrderResult later routes on.
     */
    private fun getOrderType(): Int {
        return if (params?.type!! == -2 || params?.type!! == -4 || params?.type!! == -3 || params?.type!! == -5) {
            0
        } else {
            params?.type!!
        }
    }

    /**
     * List price of the selected SKU, or "0.00" when its free flag is 1.
     */
    private fun getTotalPriceText(): CharSequence {
        return if (params?.selectedSku?.free == 1) {
            "0.00"
        } else {
            formatPrice(params?.selectedSku?.price!!)
        }
    }

    /**
     * True only when payInfo exists and carries a non-empty note.
     */
    private fun hasNote(): Boolean {
        if (params?.payInfo != null && !TextUtils.isEmpty(params?.payInfo?.note)) {
            return true
        } else {
            return false
        }
    }

    /**
     * Payable total shown in the final row; "-" when any count is invalid or the total exceeds
     * 500000000.
     */
    private fun getDiscountText(): CharSequence {
        return if (checkAllCounts() && params?.payInfo?.totalPrice!! <= 500000000) {
            formatPrice(params?.payInfo?.totalPrice!!)
        } else {
            "-"
        }
    }

    // Passing true skips the recalculation.
    fun calculatePrice(isSubmit: Boolean = false) {
        if (isSubmit) {
            return
        }
        // Disables the action before sending, so the expiry row and enabled state stay off until a
        // reply arrives. The request carries order type, edition, selected period and all app
        // counts; the !! on editionId throws when no SKU is selected.
        actionEnabled = false
        val request = CalcPriceRequest()
        request.orderType = getOrderType()
        request.editionId = params?.selectedSku?.editionId!!
        params?.selectedSku?.periods?.periods?.let {
            request.period = it[selectedIndex]?.period!!
        }
        request.appList = AppList()
        request.appList.apps = appCountList.toArray(arrayOfNulls<AppCount>(1))
        Logger.d(
                TAG, "CalThirdAppOrderPrice"
        )
        service.CalPromotionCaseOrderPrice(request, object : ICommonResultDataISBsCallback {
            override fun onResult(code: Int, errMsg: String, payload: ByteArray?) {
                Logger.d(TAG, "CalThirdAppOrderPrice", code)
                try {
                    if (code == 0) {
                        // The parsed PayInfo replaces the old one, and every price row reads from
                        // it during the rebuild that follows.
                        params?.payInfo = PayInfo.parseFrom(payload)
                        actionEnabled = params?.payInfo?.totalPrice!! <= 500000000
                        afterViewInit()
                    } else {
                        actionEnabled = false
                        // For code 84077 the total is set to 600000000, above the 500000000 limit,
                        // so getPriceText and getDiscountText show "-" and updatePriceHint shows
                        // its over-limit text after the rebuild; no dialog is shown. Nothing
                        // changes when payInfo is null.
                        if (code == 84077) {
                            params?.payInfo?.totalPrice = 600000000
                            afterViewInit()
                            return
                        }
                        // Falls back to a fixed message when errMsg is empty; for type 2,
                        // confirming the dialog leaves the screen.
                        DialogUtil.showDialog(context, null, if (TextUtils.isEmpty(errMsg)) ResourceUtil.getString(2131823869) else errMsg, ResourceUtil.getString(2131823994), null, DialogInterface.OnClickListener { _, _ ->
                            if (params?.type == 2) {
                                performBackClick()
                            }
                        })
                    }
                } catch (e: Throwable) {
                }
            }

        })
    }

    /**
     * Adds side spacing, then wires count editing: keyboard hide or a touch on the outer view
     * while the keyboard is up posts debounceRunnable 500 ms later, and removing it first keeps at
     * most one pending run. The touch listener returns whether the keyboard was shown, so the tap
     * that closes the keyboard is consumed.
     */
    override fun initListView() {
        super.initListView()
        listView?.addItemDecoration(SpacingItemDecoration())
        setOnKeyboardVisibilityListener(Runnable {
            if (ResourceUtil.isKeyboardShown) {
                if (countEditText != null && countEditText?.text?.length!! > 0) {
                    countEditText?.setSelection(countEditText?.text?.length!!)
                }
            } else {
                ThreadUtil.removeCallbacks(debounceRunnable)
                ThreadUtil.postDelayed(debounceRunnable, 500L)
            }
        })
        rootView?.findViewById<View>(2131297783)?.setOnTouchListener { _, event ->
            var isKeyboardShown = ResourceUtil.isKeyboardShown
            if (isKeyboardShown) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    ResourceUtil.hideSoftInput(activity)
                    ThreadUtil.removeCallbacks(debounceRunnable)
                    ThreadUtil.postDelayed(debounceRunnable, 500L)
                }

            }
            isKeyboardShown
        }
        // Resolves the SKU before any count is built; every row and request reads
        // params.selectedSku.
        params?.selectedSku = params?.findSelectedSku()
        if (getOrderType() == 1
                || getOrderType() == 2) {
            // Only order types 1 and 2 start from the solution's current per-app limits.
            params?.solution?.appLimits?.limits?.forEach {
                priceInfoMap[it?.appId!!] = it
            }
        }
        params?.selectedSku?.apps?.forEach {
            val appCount = AppCount()
            appCount.appId = it.appId
            val appPriceInfo = priceInfoMap[it?.appId]
            // Type 2 prefills each count with the app's current maxCount (20 seats gives 20);
            // type-2 rows hide their input, so these prefilled counts are what gets priced and
            // submitted.
            if (getOrderType() == 2
                    && appPriceInfo != null
                    && appPriceInfo.maxCount > 0) {
                appCount.userCount = appPriceInfo.maxCount
            }
            // A default AppLimit for apps without limits, so isCountValid, AppCountRow and the
            // expiry row find an entry for every selected app.
            if (appPriceInfo == null) {
                priceInfoMap[it?.appId!!] = AppLimit()
            }
            appCountList.add(appCount)
        }
        // Type 2 has its counts prefilled, so it asks for a price at once; the other types wait
        // for user input.
        if (params?.type == 2) {
            calculatePrice()
        }
    }

    // Applies the edited user count once typing has settled and refreshes the price.
    val debounceRunnable = object : Runnable {
        // Empty or non-numeric text becomes 0, and 0 or negative clears the field (e.g. "-3" gives
        // an empty field and count 0). An unchanged count returns early, so a repeated keyboard
        // hide sends nothing. Valid counts request a new price; otherwise price and total are
        // zeroed and the list rebuilt, so the price rows show "-" because the counts are invalid.
        override fun run() {
            if (currentIndex == -1 || countEditText == null) {
                return
            }
            var userCount = try {
                countEditText?.text.toString().toInt()
            } catch (ex: Throwable) {
                0
            }
            if (userCount <= 0) {
                countEditText?.setText("")
                userCount = 0
            }
            var appCount = appCountList[currentIndex]
            if (appCount.userCount == userCount) {
                return
            }
            appCount.userCount = userCount
            countEditText?.setTextColor(Color.parseColor("#000000"))
            var runnable = Runnable {
                actionEnabled = false
                params?.payInfo?.price = 0
                params?.payInfo?.totalPrice = 0
                calculatePrice(true)
                afterViewInit()
            }
            if (isCountValid(currentIndex) && checkAllCounts()) {
                calculatePrice()
            } else {
                runnable.run()
            }
        }
    }

    /**
     * Shows a dialog and stops when ShareManager reports unavailable. Otherwise the progress shown
     * here is dismissed by submitThirdAppOrder's callback on each outcome, or by the pay page
     * callback once that page returns.
     */
    private fun checkAndSubmit() {
        if (!ShareManager.getInstance().isAvailable()) {
            DialogUtil.showDialog(activity, null, ResourceUtil.getString(2131829385), ResourceUtil.getString(2131823994), null, DialogInterface.OnClickListener { _, _ -> })
            return
        }
        showProgress(ResourceUtil.getString(2131821754))
        submitThirdAppOrder()
    }

    /**
     * Sends the same fields calculatePrice sends, so the order matches the counts and period that
     * were priced.
     */
    private fun submitThirdAppOrder() {
        var request = AddOrderRequest()
        request.orderType = getOrderType()
        request.editionId = params?.selectedSku?.editionId!!
        params?.selectedSku?.periods?.periods?.let {
            request.period = it[selectedIndex]?.period!!
        }
        request.appList = AppList()
        request.appList.apps = appCountList.toArray(arrayOfNulls<AppCount>(1))
        Logger.d(
                TAG, "AddThirdAppOrder"
        )
        service.AddPromotionCaseOrder(request, object : ICommonResultDataISBsCallback {
            override fun onResult(code: Int, errMsg: String, payload: ByteArray?) {
                Logger.d(TAG, "AddThirdAppOrder", code)
                try {
                    // The payload is parsed before the code is checked; a parse failure lands in
                    // the catch, which only dismisses the progress.
                    var response = AddOrderResponse.parse(payload)
                    // Success needs code 0 and a non-empty payment url. An order whose status is 1
                    // is completed at once without opening the pay page.
                    if (code == 0 && !TextUtils.isEmpty(response.url)) {
                        Logger.d(TAG, "AddThirdAppOrder status", response?.thirdAppOrder?.status)
                        if (response?.thirdAppOrder?.status == 1) {
                            dismissProgress()
                            handleOrderResult()
                            return
                        }
                        // Pay page callback: 999 as first argument only dismisses the progress and
                        // stays here; -1 goes to handleOrderResult; any other value opens order
                        // details and closes this screen. A ThirdAppOrder passed as second
                        // argument takes precedence over the one from the response.
                        JsWebLauncher.startPayWebActivity(activity, "", response?.thirdAppOrder?.openOrderid, response.url, object : PendingMethod() {
                            override fun call(vararg args: Any?) {
                                if (args.get(0) is Int && args.get(0) == 999) {
                                    dismissProgress()
                                    return
                                }
                                dismissProgress()
                                if (args.size > 1 && args[1] is ThirdAppOrder) {
                                    thirdAppOrder?.thirdAppOrder = args[1] as ThirdAppOrder
                                }
                                if (args[0] is Int && args[0] == -1) {
                                    handleOrderResult()
                                    return
                                }
                                var param = AppStoreOrderDetailActivity.Param()
                                if (args.size > 1 && args[1] is ThirdAppOrder) {
                                    param.order = args[1] as ThirdAppOrder
                                } else {
                                    param.order = response.thirdAppOrder
                                }
                                var orderIntent: Intent? = null
                                // Batch orders open the batch detail screen, all others the single
                                // order detail screen.
                                if (AppStoreOrderUtil.isBatchOrder(param.order)) {
                                    orderIntent = AppStoreBatchOrderDetailActivity.createIntent(activity!!, param)
                                } else {
                                    orderIntent = AppStoreOrderDetailActivity.createIntent(activity!!, param)
                                }
                                // The detail screen's result comes back through onActivityResult
                                // with request 1001.
                                ResourceUtil.startActivityForResult(activity, 1001, orderIntent)
                                finish()
                            }
                        })
                        thirdAppOrder = response
                    } else {
                        dismissProgress()
                        DialogUtil.showDialog(context, null, if (TextUtils.isEmpty(errMsg)) ResourceUtil.getString(2131823869) else errMsg, ResourceUtil.getString(2131823994), null, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                            }
                        })
                    }
                } catch (ex: Throwable) {
                    dismissProgress()
                }
            }
        })
    }

    /**
     * Copies the chosen edition into the solution first, then routes by params.type: -4 returns OK
     * and finishes; -5 opens the install flow with request 1002 and stays open; any other non-zero
     * type, including -2 and -3, shows the success screen, returns OK and finishes; 0 returns the
     * serialized solution under "paidSolutionInfo".
     */
    private fun handleOrderResult() {
        if (params?.solution != null) {
            params?.solution?.editionId = params?.selectedSku?.editionId!!
        }
        if (params?.type!! == -4) {
            activity?.setResult(Activity.RESULT_OK)
            finish()
            return
        }
        if (params?.type!! == -5) {
            var installParams = params?.installParams
            installParams?.cartInfo = params?.cartInfo
            installParams?.serviceCorp = params?.orderInfo
            installParams?.solution?.editionId = params?.selectedSku?.editionId!!
            activity?.startActivityForResult(AppStoreInstallSolutionActivity.newIntent(installParams), 1002)
            return

        }
        if (params?.type!! != 0) {
            var successActivityParams = AppOrderSuccActivity.Param()
            successActivityParams.type = params?.type!!
            startActivity(AppOrderSuccActivity.FACTORY.createIntent(activity!!, successActivityParams))
            activity?.setResult(Activity.RESULT_OK)
            finish()
            return
        }
        var intent = Intent()
        intent.putExtra("paidSolutionInfo", MessageNano.toByteArray(params?.solution))
        activity?.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only request 1001 is handled here: OK continues with handleOrderResult, any other result
     * code is passed on to the caller and the screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                handleOrderResult()
            } else {
                activity?.setResult(resultCode)
                finish()
            }
        }
    }

    /**
     * Sets the count colour and hint in order of precedence. Type 2 always clears the hint. A
     * count outside the tier shows red with the min/max hint (tier 5..100 with input 3 shows both
     * bounds). For type 1 the count must exceed maxCount, else red with its own hint. Lastly a
     * total above 500000000 shows the over-limit hint. An empty field is reset to neutral.
     */
    fun updatePriceHint(editText: EditText?, textView: TextView?, priceInfo: SolutionApp, appPriceInfo: AppLimit?) {
        if (editText != null && !TextUtils.isEmpty(editText.text)) {
            var number = editText.text.toString().toInt()
            if (params?.type == 2) {
                editText?.setTextColor(Color.parseColor("#000000"))
                textView?.visibility = View.GONE
            } else if (priceInfo.priceTier != null && ((priceInfo.priceTier?.maxCount!! > 0 && number > priceInfo.priceTier?.maxCount!!) || (priceInfo.priceTier?.minCount!! > 0 && number < priceInfo.priceTier?.minCount!!))) {
                editText?.setTextColor(Color.parseColor("#ff3246"))
                textView?.visibility = View.VISIBLE
                textView?.text = ResourceUtil.getString(2131821604, priceInfo.priceTier?.minCount, priceInfo.priceTier?.maxCount)
                return
            } else {
                editText?.setTextColor(Color.parseColor("#000000"))
                textView?.visibility = View.GONE
            }
            if (params?.type == 1) {
                if (number > appPriceInfo?.maxCount!!) {
                    editText?.setTextColor(Color.parseColor("#000000"))
                    textView?.visibility = View.GONE
                } else {
                    editText?.setTextColor(Color.parseColor("#ff3246"))
                    textView?.visibility = View.VISIBLE
                    textView?.text = ResourceUtil.getString(2131821612)
                    return
                }
            }
            if (params?.payInfo != null && params?.payInfo?.totalPrice!! > 500000000) {
                textView?.visibility = View.VISIBLE
                textView?.text = ResourceUtil.getString(2131821605)
            }
        } else {
            editText?.setTextColor(Color.parseColor("#000000"))
            textView?.visibility = View.GONE
        }

    }

    /**
     * Label/value row with an optional subtitle and click area, inflated in a compact or standard
     * layout.
     */
    class TipRow(
            /* 是否使用紧凑布局. */
            private val compact: Boolean,

            /* 小标题文案. */
            private val subtitle: CharSequence?,

            private val hint: Runnable?,

            /* 要触发的onClick事件. */
            private val onClick: Runnable?,

            private val label: CharSequence?,

            private val value: CharSequence?) : ListItem<Any>() {

        /**
         * Each instance's hashCode is its view type, so rows of this class are not recycled into
         * one another.
         */
        override fun getViewType() = hashCode()

        override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, nextItem: ListItem<*>?, payloads: ListItem<*>?) {
            val tvLabel = holder?.itemView?.findViewById<TextView>(R.id.mv)
            val tvValue = holder?.itemView?.findViewById<TextView>(R.id.am7)
            val tvSubTitle = holder?.itemView?.findViewById<TextView>(R.id.cz)
            val ivHint = holder?.itemView?.findViewById<View>(R.id.bw4)
            val vOnClick = holder?.itemView?.findViewById<View>(R.id.bw6)

            if (subtitle.isNullOrEmpty()) {
                tvSubTitle?.setVisibility(View.GONE)
            } else {
                tvSubTitle?.setVisibility(View.VISIBLE)
                tvSubTitle?.setText(subtitle)
            }

            // hide this view in ui.
            if (hint == null) {
                ivHint?.setVisibility(View.GONE)
            } else {
                ivHint?.setVisibility(View.GONE)
            }

            // The click area is visible only when an onClick is given.
            if (onClick == null) {
                vOnClick?.setVisibility(View.GONE)
            } else {
                vOnClick?.setVisibility(View.VISIBLE)
                vOnClick?.setOnClickListener({ onClick.run() })
            }

            tvLabel?.text = label
            tvValue?.text = value
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(
                    if (compact) R.layout.appstore_order_price_info_list_item_compact else R.layout.appstore_order_price_info_list_item,
                    parent, false), viewType)
        }
    }

    /**
     * Count row for one app. Binding reads the position from data as an Int, which afterViewInit
     * sets equal to index, and uses it for appCountList, selectedSku.apps and the touch listener.
     */
    inner class AppCountRow(private val index: Int, data: Any?) : ListItem<Any>(data) {

        override fun getViewType() = R.layout.appcix

        override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, nextItem: ListItem<*>?, payloads: ListItem<*>?) {

            // The position is wrapped in an IntRef so the touch listener's ScrollToIndexRunnable
            // reads it through position.element.
            val ind = Ref.IntRef()
            ind.element = data as Int
            val appCount = appCountList[ind.element]

            val priceInfo = params?.selectedSku?.apps!![ind.element]

            val priceInfoMap = this@SolutionOrderSubmitFragment.priceInfoMap
            val appLimit = priceInfoMap[priceInfo?.appId]

            val ivIcon = holder?.itemView?.findViewById<PhotoImageView>(R.id.b41)
            val tvName = holder?.itemView?.findViewById<TextView>(R.id.bia)
            val tvCount = holder?.itemView?.findViewById<View>(R.id.bbg)
            val tvUnit = holder?.itemView?.findViewById<TextView>(R.id.bbe)
            val tvNum = holder?.itemView?.findViewById<TextView>(R.id.vt)
            val vDivider = holder?.itemView?.findViewById<View>(R.id.bbc)
            val etNum = holder?.itemView?.findViewById<EditText>(R.id.vr)
            val tvAsterisk = holder?.itemView?.findViewById<TextView>(R.id.bb9)
            val tvHint = holder?.itemView?.findViewById<TextView>(R.id.bb_)

            ImageLoader.setImage(ivIcon, priceInfo?.iconUrl)
            tvName?.text = priceInfo?.appName

            // Type 1 shows the current count (maxCount) plus an input for the new count; type 2
            // shows only the current count, read-only; all other types show only the input.
            when {
                params?.type == 1 -> {
                    tvAsterisk?.visibility = View.VISIBLE
                    etNum?.visibility = View.VISIBLE
                    vDivider?.visibility = View.VISIBLE
                    tvUnit?.visibility = View.VISIBLE
                    tvNum?.visibility = View.VISIBLE
                    tvCount?.visibility = View.VISIBLE

                    tvNum?.text = appLimit?.maxCount.toString()
                    tvUnit?.text = ResourceUtil.getString(R.string.fu)
                    tvAsterisk?.text = ResourceUtil.getString(R.string.a8s)
                    etNum?.setHint(R.string.fi)
                }
                params?.type == 2 -> {
                    tvAsterisk?.visibility = View.GONE
                    etNum?.visibility = View.GONE
                    vDivider?.visibility = View.GONE
                    tvUnit?.visibility = View.VISIBLE
                    tvNum?.visibility = View.VISIBLE
                    tvCount?.visibility = View.VISIBLE

                    tvNum?.text = appLimit?.maxCount.toString()
                    tvUnit?.text = ResourceUtil.getString(R.string.ft)
                }
                else -> {
                    tvUnit?.visibility = View.GONE
                    tvNum?.visibility = View.GONE
                    tvCount?.visibility = View.GONE

                    tvAsterisk?.visibility = View.VISIBLE
                    etNum?.visibility = View.VISIBLE
                    vDivider?.visibility = View.VISIBLE

                    tvAsterisk?.text = ResourceUtil.getString(R.string.a8y)
                    etNum?.setHint(R.string.a8r)
                }
            }

            // Signed numbers can be typed; debounceRunnable clears any value of 0 or less.
            etNum?.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            // A count of 0 is shown as an empty field so the input hint appears.
            etNum?.setText(if (appCount.userCount > 0) appCount.userCount.toString() else "")
            etNum?.setOnTouchListener(EditTextTouchListener(etNum, ind))
            // Runs on every bind, so colour and hint follow each list rebuild.
            updatePriceHint(etNum, tvHint, priceInfo, appLimit)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.appcix, parent, false), viewType)
        }

        inner class EditTextTouchListener(
                /**
                 * 整数的输入框
                 */
                private val etNum: EditText,

                /**
                 * 当前索引.
                 */
                private val position: Ref.IntRef) : View.OnTouchListener {

            /**
             * Returns false while ResourceUtil.isTouchLocked, letting the touch go on unhandled.
             */
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (ResourceUtil.isTouchLocked) {
                    return false
                }

                // Moves the caret to the end and scrolls the list to its first item.
                val textLen = etNum.text?.length!!
                if (textLen > 0) {
                    etNum.setSelection(textLen)
                }

                listView?.scrollToPosition(0)

                // Posts HideKeyboardRunnable with the touched view after 5 ms, and
                // ScrollToIndexRunnable after 500 ms; the latter only records this field and its
                // position.
                ThreadUtil.postDelayed(HideKeyboardRunnable(v), 5)

                ThreadUtil.postDelayed(ScrollToIndexRunnable(), 500)

                // Returning true consumes the touch, so the EditText's own touch handling does not
                // run.
                return true
            }

            private inner class HideKeyboardRunnable(private val holderItemV: View?) : Runnable {

                override fun run() {
                    ResourceUtil.hideKeyboard(holderItemV)
                }
            }

            private inner class ScrollToIndexRunnable : Runnable {

                override fun run() {
                    // These are the values debounceRunnable uses; until this runs, it still acts
                    // on the previously touched field.
                    countEditText = etNum
                    currentIndex = position.element
                }
            }
        }
    }

    private object DismissDialogClickListener : DialogInterface.OnClickListener {

        override fun onClick(arg0: DialogInterface?, arg1: Int) {
            // 什么都不做
        }
    }

    class EmptyDialogClickListener : DialogInterface.OnClickListener {

        override fun onClick(arg0: DialogInterface?, arg1: Int) {
            // 什么都不做
        }
    }

    /**
     * Insets every list item by 15 dp on the left and right; top and bottom are not changed.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = ResourceUtil.dp(15.0f)
            outRect.right = ResourceUtil.dp(15.0f)
        }
    }

}
