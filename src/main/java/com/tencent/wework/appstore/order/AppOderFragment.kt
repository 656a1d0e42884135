/*
 * Builds the fragment shell for an order screen. It inflates a layout holding a top bar and a
 * RecyclerView, wires the back and right-hand top-bar buttons, and then calls the onContentReady
 * hook so subclasses can build a list of ListItem rows with the add*Item helpers and push it
 * through updateItems. The button row captures the confirm TextView so setActionEnabled can toggle
 * it. The footer row registers an InputPanelHelper whose callback flips the expanded flag, which
 * swaps the visibility of the in-list agreement text and the fixed hint view. Companion helpers
 * format dates and cent amounts, and getPriceText and getRuleLabel turn an ActionParam price rule
 * into display text.
 */
package com.tencent.wework.appstore.order

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.appstore.api.AppOderActivity_Params
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.utils.WwLinkify
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.Profile
import java.util.Date
import kotlin.math.abs
import org.apache.commons.lang3.time.FastDateFormat
import unnamed.AppStoreProtos.ActionParam
import unnamed.DialogUtil
import unnamed.InputPanelHelper
import unnamed.KeyboardHelper
import unnamed.LinkConstants
import unnamed.LinkMovementHelper
import unnamed.ListAdapter2
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ViewHolder

open class AppOderFragment : SuperFragment() {

    companion object Formatter {
        private const val TAG = "AppOderFragment"
        /**
         * Shared by every instance through the companion; it is a var, so reassigning it changes
         * formatDate output everywhere.
         */
        var dateFormat = FastDateFormat.getInstance("yyyy-MM-dd")

        /**
         * Returns null for zero or negative times, so callers must handle a missing date instead
         * of receiving an epoch date.
         */
        fun formatDate(time: Long): String? {
            return if (time > 0) dateFormat.format(Date(time)) else null
        }

        /**
         * @param value 单位为分
         * @return e.g. "￥30.00"
         */
        fun formatCents(value: Int, noDollarSign: Boolean = false): String {
            // The sign is dropped here and added back as a leading "-" at the end, so the minus
            // sits before the currency string.
            var v = abs(value)
            val builder = StringBuilder(v.toString())
            // Left-pads with zeros to at least three digits so a decimal point can always go
            // before the last two; for example, 5 becomes "005".
            while (builder.length < 3) {
                builder.insert(0, "0")
            }

            // Inserting before the last two digits divides by 100: "005" becomes "0.05", and 3000
            // becomes "30.00".
            builder.insert(builder.length - 2, ".")
            if (!noDollarSign) {
                builder.insert(0, ResourceUtil.getString(R.string.contacts_yen))
            }
            // Worked example: -150 gives "150", then "1.50", then the currency string in front,
            // then "-" before that.
            if (value < 0) {
                builder.insert(0, "-")
            }
            return builder.toString()
        }
    }


    /**
     * Whether the confirm button should be enabled; stored separately so a button row bound later
     * picks up the current state.
     */
    private var actionEnabled = false
    private var rootView: View? = null
    private var topBarView: TopBarView? = null
    private var confirmButton: TextView? = null
    private var secondaryView: TextView? = null
    private var hintView: TextView? = null
    private var listView: RecyclerView? = null
    /**
     * Single adapter for every row; each ListItem supplies its own view type, view holder creation
     * and binding.
     */
    private var mAdapter = ListAdapter2<ListItem<*>>()
    @JvmField protected var params: AppOderActivity_Params? = null
    /**
     * Last list accepted by updateItems; it starts as an empty list.
     */
    var items: List<ListItem<Any>>? = arrayListOf()
    /**
     * True while the InputPanelHelper reports its panel as shown; decides which agreement view is
     * visible.
     */
    private var expanded = false
    /**
     * Null until addFooterItems runs, so updateItems skips the refresh before that.
     */
    private var scrollHelper: InputPanelHelper? = null
    /**
     * Forwards InputPanelHelper state changes to setExpandedState.
     */
    private val loadingCallback = object : InputPanelHelper.OnStateChangeListener {
        override fun onStateChange(show: Boolean) {
            setExpandedState(show)
        }
    }

    /**
     * Subclasses may override this to inflate another layout, but it must still contain the top
     * bar and list ids looked up in onCreateView, because the casts there throw on a missing view.
     */
    protected open fun getLayoutRes(): Int {
        return R.layout.app_oder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so root layout params from the XML are not resolved against
        // the container.
        rootView = inflater.inflate(getLayoutRes(), null)
        topBarView = rootView?.findViewById<View>(R.id.iz) as TopBarView
        listView = rootView?.findViewById<View>(R.id.b07) as RecyclerView
        initTopBarView()
        initListView()
        // Runs last, after the adapter and layout manager are attached, so a subclass can build
        // rows and call updateItems from here.
        onContentReady()
        return rootView
    }

    protected val rootView3: View?
        get() = rootView

    protected val listView2: RecyclerView?
        get() = listView

    protected val adapter: ListAdapter2<ListItem<*>>
        get() = mAdapter

    protected fun getParams(): AppOderActivity_Params? {
        return params
    }

    protected fun setParams(params: AppOderActivity_Params?) {
        this.params = params
    }

    protected fun getTopBarView(): TopBarView? {
        return topBarView
    }

    protected fun isActionEnabled(): Boolean {
        return actionEnabled
    }

    protected fun getConfirmButton(): TextView? {
        return confirmButton
    }

    val oderActivity: AppOderActivity
        get() = getActivity() as AppOderActivity

    protected fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * A null list is ignored and leaves the current rows in place.
     */
    protected fun updateItems(items: List<ListItem<Any>>?) {
        if (items == null) {
            return
        }
        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()
        // Lets the footer's input-panel helper re-measure against the new content; it does nothing
        // before addFooterItems.
        scrollHelper?.refresh()
        this.items = items
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Element 0 labels the right-hand top-bar button; the second element is not read here.
     */
    protected open fun getTopBarButtons(): Array<String?> {
        return arrayOf(ResourceUtil.getString(R.string.call_reason4), null)
    }

    protected fun initTopBarView() {
        // Slot 1 gets the back icon and slot 2 gets a text button from getTopBarButtons.
        topBarView?.setButton(1, R.drawable.skin_topbar_btn_back_selector, -1)
        topBarView?.setButton(2, -1, getTopBarButtons()[0])
        topBarView?.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(btn: View?, btnId: Int) {
                when (btnId) {
                    // handleBackKeyClicked can consume the press; onBackClick runs only when it
                    // returns false.
                    1 -> {
                        if (!handleBackKeyClicked()) {
                            this@AppOderFragment.onBackClick()
                        }
                    }
                    // Clicks reported with id 8 go to onRightClick, whose default shows the
                    // service phone dialog.
                    8 -> {
                        this@AppOderFragment.onRightClick()
                    }
                }
            }
        })
    }

    protected open fun onRightClick() {
        // The message shows the brand name and service phone on two lines; only the positive
        // button acts.
        DialogUtil.showDialog(activity, ResourceUtil.getString(R.string.call_reason2), params?.orderInfo?.brandName +"\n"+ params?.orderInfo?.servicePhone, ResourceUtil.getString(2131821528), ResourceUtil.getString(R.string.call_reason3), DialogInterface.OnClickListener { di, id ->
            if (DialogInterface.BUTTON_POSITIVE == id) {
                // ACTION_DIAL opens the dialer with the number filled in instead of placing the
                // call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.fromParts("tel", params?.orderInfo?.servicePhone, null)
                ResourceUtil.startActivity(intent)
            }
        })
    }

    /**
     * Empty hook for subclasses, called at the end of onCreateView.
     */
    protected open fun onContentReady() {

    }

    protected open fun initListView() {
        listView?.adapter = mAdapter
        listView?.setLayoutManager(LinearLayoutManager(listView?.context))
        // ItemOffsetDecoration adds no offsets, so rows touch unless the items add their own
        // spacing.
        listView?.addItemDecoration(ItemOffsetDecoration())
    }

    protected fun setConfirmButton(button: TextView?) {
        confirmButton = button
    }

    /**
     * Call this while building the row list and before updateItems, so the scroll helper exists
     * when updateItems refreshes it. Calling it again replaces the helper and appends another
     * footer row.
     */
    protected fun addFooterItems(list: MutableList<ListItem<Any>>?) {

        // Wraps the list view with a 70dp threshold and the callback that toggles expanded mode.
        scrollHelper = InputPanelHelper(listView as ViewGroup?, ResourceUtil.dp2px(70F), loadingCallback)

        // The hint view sits in the fixed layout outside the list and shows the same agreement
        // text as the footer row.
        hintView = rootView?.findViewById<TextView>(R.id.aip)
        setAgreementText(hintView)

        if (list != null) {
            list.add(object : ListItem<Any>() {

                override fun getViewType(): Int {
                    return R.layout.cf8
                }

                // Visibility is reapplied on every bind, so after setExpandedState notifies the
                // adapter, the footer row matches the expanded flag.
                override fun onBindData(h: ViewHolder?, data: ListItem<*>?, sel: ListItem<*>?, actSel: ListItem<*>?) {
                    val view = h?.itemView?.findViewById<TextView>(R.id.aiq)
                    if (view != null) {
                        view.visibility = if (isExpanded()) View.VISIBLE else View.GONE
                        setAgreementText(view)
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
                    val view = LayoutInflater.from(activity).inflate(R.layout.cf8, parent, false)
                    val vh = ViewHolder(view, viewType)
                    // Records the footer text view so setExpandedState can toggle it directly.
                    setSecondaryView(vh.itemView?.findViewById<TextView>(R.id.aiq))
                    return vh
                }
            })

        }


    }

    /**
     * Resulting text is a leading string, a space, a first link, a space and a second link; both
     * links use the same color and style.
     */
    protected open fun setAgreementText(view: TextView?) {

        if (view == null) {
            return
        }

        var agreementText = SpannableStringBuilder(ResourceUtil.getString(2131821732))
        var string = SpannableString(ResourceUtil.getString(R.string.uu1))
        string = WwLinkify.setSpanWithAction(string, 0, string.length, ResourceUtil.getColor(R.color.f510l), LinkConstants.DEFAULT_STYLE, object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The activity is fetched at tap time; if the fragment is detached then, the tap
                // is ignored.
                getActivity()?.let {
                    var serviceCorpId = params?.appInfo?.serviceCorpId
                    // The app's serviceCorpId fills the single %s in the page address.
                    var url = String.format("https://open.work.weixin.qq.com/wwopen/agreement/service?strcorpid=%s",serviceCorpId)
                    JsWebLauncher.startWebActivityDefault(it, "", url)
                }
            }
        })
        agreementText.append(" ").append(string)
        string = SpannableString(ResourceUtil.getString(R.string.uu3))
        string = WwLinkify.setSpanWithAction(string, 0, string.length, ResourceUtil.getColor(R.color.f510l), LinkConstants.DEFAULT_STYLE, object : View.OnClickListener{
            override fun onClick(v: View?) {
                getActivity()?.let {
                    JsWebLauncher.startWebActivityDefault(it, "", "https://open.work.weixin.qq.com/wwopen/agreement/appstore")
                }
            }
        })
        agreementText.append(" ").append(string)
        view.text = agreementText
        // Without a link movement method, the clickable spans would render but would not receive
        // taps.
        view.movementMethod = LinkMovementHelper.getInstance()
    }


    /**
     * Each call appends one plain View of the given pixel height, with the ao4 background when bg
     * is true.
     */
    protected fun addSpacerItem(list: MutableList<ListItem<Any>>?, height: Int, bg: Boolean) {
        if (list != null) {
            list.add(object : ListItem<Any>() {

                // Every spacer shares view type 1, so the adapter may reuse a holder built by a
                // different spacer.
                override fun getViewType(): Int {
                    return 0x00000001
                }

                // Because of that reuse, background and size are reapplied on every bind, not only
                // at creation; otherwise a recycled spacer would keep another spacer's height.
                override fun onBindData(h: ViewHolder?, data: ListItem<*>?, sel: ListItem<*>?, actSel: ListItem<*>?) {
                    if(bg) {
                        h?.itemView?.setBackgroundResource(R.drawable.ao4)
                    }else {
                        h?.itemView?.background = null
                    }
                    // Spacers span the width, less 30dp on each side.
                    h?.itemView?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
                    (h?.itemView?.layoutParams as RecyclerView.LayoutParams).leftMargin = ResourceUtil.dp2px(30f)
                    (h?.itemView?.layoutParams as RecyclerView.LayoutParams).rightMargin = ResourceUtil.dp2px(30f)
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
                    val view = android.view.View(activity)
                    if(bg) {
                        view.setBackgroundResource(R.drawable.ao4)
                    }else {
                        view.background = null
                    }
                    view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
                    (view.layoutParams as RecyclerView.LayoutParams).leftMargin = ResourceUtil.dp2px(30f)
                    (view.layoutParams as RecyclerView.LayoutParams).rightMargin = ResourceUtil.dp2px(30f)

                    return ViewHolder(view, viewType)
                }
            })
        }
    }



    /**
     * The button row's view type is the cf9 layout id, so all button rows share holders.
     */
    protected fun addButtonItem(list: MutableList<ListItem<Any>>?, desc: CharSequence, click: View.OnClickListener) {
        if (list != null) {
            list.add(object : ListItem<Any>() {
                // Captured per row, so each rebind reattaches this row's own listener.
                private val confirmClick = click

                override fun getViewType(): Int {
                    return R.layout.cf9
                }

                override fun onBindData(h: ViewHolder?, data: ListItem<*>?, sel: ListItem<*>?, actSel: ListItem<*>?) {
                    val view = h?.itemView?.findViewById<TextView>(R.id.aha)
                    if (view != null) {
                        view.text = (desc)
                        // Reads the stored flag, so a row bound after setActionEnabled shows the
                        // latest state.
                        view.isEnabled = isActionEnabled()
                        view.setOnClickListener(confirmClick)
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
                    val view = LayoutInflater.from(activity).inflate(R.layout.cf9, parent, false)
                    val vh = ViewHolder(view, viewType)
                    // Each newly created holder overwrites confirmButton, so with several button
                    // rows, setActionEnabled reaches only the most recently created one directly.
                    setConfirmButton(vh.itemView?.findViewById<TextView>(R.id.aha))
                    // Assumes the button's layout params are LinearLayout params; the 30dp right
                    // margin is copied to the left, and the params are reassigned so the change
                    // takes effect.
                    getConfirmButton()?.layoutParams.apply {
                        (this as LinearLayout.LayoutParams).rightMargin = ResourceUtil.dp2px(30F)
                        this.leftMargin = this.rightMargin
                    }.let {
                        getConfirmButton()?.layoutParams = it
                    }


                    return vh
                }
            })
        }

    }


    /**
     * Updates the stored flag for future binds and applies it at once to the currently captured
     * button.
     */
    protected fun setActionEnabled(enabled: Boolean) {
        actionEnabled = enabled
        confirmButton?.isEnabled = (actionEnabled)
    }

    /**
     * Keeps the footer text and the fixed hint mutually exclusive: expanded shows the footer text,
     * collapsed shows the hint.
     */
    protected fun setExpandedState(expanded: Boolean) {
        this.expanded = expanded
        secondaryView?.visibility = if (this.expanded) View.VISIBLE else View.GONE
        hintView?.visibility = if (this.expanded) View.GONE else View.VISIBLE
        // Rebinds all rows so any footer row whose view was not captured also picks up the new
        // state.
        mAdapter.notifyDataSetChanged()
    }

    protected fun setSecondaryView(view: TextView?) {
        secondaryView = view
    }


    /**
     * Looked up from the current profile on each access; nothing is cached.
     */
    val service: AppStoreService
        get() {
            val profile: Profile = Application.getInstance().GetProfileManager().GetCurrentProfile()
            return profile.serviceManager.GetAppStoreService() as AppStoreService
        }

    /**
     * Each call adds a new global-layout listener with its own shown/hidden state; the callback
     * runs only when that state changes.
     */
    fun observeKeyboard(callback: Runnable) {
        // Starts false, so a layout pass with the keyboard closed does not fire the callback.
        var keyboardShown = false
        rootView?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {

                    if (context is Activity) {
                        var r = Rect()
                        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(r)
                        var screenHeight = ResourceUtil.getScreenHeight()
                        // Keyboard height is the part of the screen the visible frame leaves below
                        // it; for example, screen 1920 and frame bottom 1200 give 720.
                        var keyboardHeight = screenHeight - r.bottom
                        // Only heights above the minimum are stored, so smaller gaps do not
                        // overwrite the recorded keyboard height.
                        if (keyboardHeight > KeyboardHelper.minKeyboardHeight) {
                            KeyboardHelper.setKeyboardHeight(keyboardHeight)
                        }

                        // Also writes a process-wide flag in ResourceUtil that other code can
                        // read.
                        ResourceUtil.isKeyboardShown = keyboardHeight > KeyboardHelper.minKeyboardHeight
                        if (ResourceUtil.isKeyboardShown != keyboardShown) {
                            keyboardShown = ResourceUtil.isKeyboardShown
                            callback.run()
                        }
                    }
                }
            })
        }
    }

    /**
     * Leaves every outRect untouched, so rows get no extra space.
     */
    class ItemOffsetDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // No extra offsets are applied.
        }
    }

    /**
     * Branches are checked in order, so a chargeType of 1 wins over any price rule; that branch
     * returns "0.00" without the currency prefix.
     */
    open fun getPriceText(actionParam: ActionParam?): CharSequence {
        if (actionParam?.chargeType == 1/*免费*/) {
            return "0.00"
        } else if (actionParam?.priceRule?.ruleType == 1/*手动定价*/) {
            // Price is in cents: 3000 gives the currency string, then "30.00", then the ug8
            // suffix.
            val price = actionParam.priceRule.price
            return "${formatCents(price)}${ResourceUtil.getString(R.string.ug8)}"
        } else if ((actionParam?.priceRule?.ruleType == 2/*按座位数定价*/)) {
            val price = actionParam.priceRule.seatPrice
            return "${formatCents(price)}${ResourceUtil.getString(R.string.ug98)}"
        } else if ((actionParam?.priceRule?.ruleType == 3/*阶梯价*/)) {
            // Uses the first ladder's price; the ladder list must exist and be non-empty, because
            // the !! and get(0) throw otherwise.
            val price = actionParam.priceRule?.ladderPrice?.ladders?.get(0)?.price
            return "${formatCents(price!!)}${ResourceUtil.getString(R.string.ug97)}"
        }

        // Any other combination, including a null actionParam, falls back to the currency string
        // followed by "0.00".
        return formatCents(0)
    }

    open fun getRuleLabel(actionParam: ActionParam?) : CharSequence {
        // Only chargeType 2 yields a label; actionParam is smart-cast to non-null here, so
        // priceRule is read directly.
        if (actionParam?.chargeType == 2/*收费*/) {
            if (actionParam.priceRule.ruleType == 1 /*手动定价*/) {
                return ResourceUtil.getString(R.string.uuw)
            }else if (actionParam.priceRule.ruleType == 2 /*按座位数定价*/) {
                return ResourceUtil.getString(R.string.uux)
            }else if (actionParam.priceRule.ruleType == 3 /*阶梯价*/) {
                return ResourceUtil.getString(R.string.uuy)
            }
        }

        // Empty label for other charge types or unknown rule types.
        return ""
    }
}
