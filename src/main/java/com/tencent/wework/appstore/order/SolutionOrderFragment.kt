/*
 * Builds an order screen as a RecyclerView list inside a fragment, with a top bar, an action
 * button, an empty-state view and footer text carrying agreement links. onCreateView inflates the
 * layout, finds the top bar and list, wires them and then calls the afterViewInit hook. Subclasses
 * then assemble a list with the add*Item helpers and hand it to bindItems. The shared flags
 * actionEnabled and emptyState push their values into views that list items record when they are
 * created, and an InputPanelHelper reports the empty state back through adapterCallback.
 */
package com.tencent.wework.appstore.order

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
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
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.utils.WwLinkify
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.foundation.logic.Application
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Date
import unnamed.DialogUtil
import unnamed.InputPanelHelper
import unnamed.KeyboardHelper
import unnamed.LinkConstants
import unnamed.LinkMovementHelper
import unnamed.ListAdapter2
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ViewHolder

open class SolutionOrderFragment : SuperFragment() {
    companion object {
        private val TAG = "SolutionOrderFragment"

        /**
         * Treats price as an amount in hundredths. It pads the digits to at least three and puts a
         * dot before the last two, so 5 becomes "005" and then "0.05". The sign is stripped first
         * and re-added last, so -1234 gives "-", then the currency prefix, then "12.34".
         */
        fun formatPrice(price: Int, hideCurrency: Boolean = false): String {
            var price = price
            var fs: String
            var minus = false
            if (price < 0) {
                price = -price
                minus = true
            }

            val fsb = StringBuilder(java.lang.Integer.toString(price))

            while (fsb.length < 3) {
                fsb.insert(0, "0")
            }

            fsb.insert(fsb.length - 2, ".")

            if (!hideCurrency) {
                fsb.insert(0, ResourceUtil.getString(R.string.appstore_order_product_price_prefix))
            }

            if (minus) {
                fsb.insert(0, '-')
            }

            fs = fsb.toString()

            return fs
        }

        /**
         * FastDateFormat instances are thread-safe and shared, so one formatter serves every call.
         */
        val dateFormat = FastDateFormat.getInstance("yyyy-MM-dd")

        /**
         * Takes milliseconds since the epoch. It returns null for zero or negative values, so
         * callers must handle a missing date.
         */
        fun formatDate(timestamp: Long): String? {
            return if (timestamp <= 0) {
                null
            } else dateFormat.format(Date(timestamp))
        }
    }

    /**
     * Looks up the current profile's service on every read rather than caching it.
     */
    val service: AppStoreService
        get() {
            val profile = Application.getInstance().GetProfileManager().GetCurrentProfile()
            return profile.getServiceManager().GetAppStoreService() as AppStoreService
        }

    protected var params: SolutionOrderActivity_Params? = null

    protected var actionButton: TextView? = null
    protected var emptyView: TextView? = null
    private var footerText: TextView? = null

    private var inputPanelHelper: InputPanelHelper? = null
    protected var mAdapter = ListAdapter2<ListItem<*>>()
    private var items: MutableList<ListItem<Any>> = ArrayList()
    /**
     * The setter reaches the button only once the description item has created it. Later binds of
     * that item read this field again, so a value set earlier is still applied.
     */
    protected var actionEnabled: Boolean = false
        set(value) {
            field = value
            if (null != this.actionButton) {
                this.actionButton!!.isEnabled = value
            }
        }

    // Shows the empty view and hides the footer text, or the other way round
    protected var emptyState: Boolean = false
        set(value) {
            field = value
            if (null != this.emptyView) {
                this.emptyView!!.visibility = if (value) View.VISIBLE else View.GONE
            }
            if (null != this.footerText) {
                this.footerText!!.visibility = if (value) View.GONE else View.VISIBLE
            }
            // Rebinding makes the footer item's onBindData apply the new visibility to the empty
            // view inside the list.
            mAdapter.notifyDataSetChanged()
        }

    @get:JvmName("getOrderRootView") protected var rootView: View? = null
    protected var topBarView: TopBarView? = null
    protected var listView: RecyclerView? = null

    /**
     * InputPanelHelper calls this to report whether the list counts as empty, and the result
     * drives emptyState.
     */
    private val adapterCallback = object : InputPanelHelper.OnStateChangeListener {
        override fun onStateChanged(empty: Boolean) {
            emptyState = empty
        }
    }

    class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        }
    }

    protected fun addSpacerItem(items: MutableList<ListItem<Any>>?, linePx: Int, bg: Drawable) {
        if (items == null) {
            return
        }

        // The view type is this item's own hashCode, so each spacer gets its own view type and
        // view holders are not shared between spacers with different heights or backgrounds.
        items.add(object : ListItem<Any>() {
            override fun getViewType(): Int {
                return hashCode()
            }

            override fun onBindData(viewHolder: ViewHolder?, itemData: ListItem<*>?, lastItemData: ListItem<*>?, nextItemData: ListItem<*>?) {
                // The background and height are set again on bind as well as on creation.
                viewHolder?.itemView?.background = bg

                viewHolder?.itemView?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, linePx)
            }

            override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): ViewHolder {
                val v = View(activity)
                v.background = bg

                v.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, linePx)

                return ViewHolder(v, viewType)
            }
        })
    }

    protected fun addDescriptionItem(items: MutableList<ListItem<Any>>?, desc: CharSequence, click: View.OnClickListener) {
        if (items == null) {
            return
        }

        // Its view type is the layout id, and the bind step reads actionEnabled so the button's
        // enabled state matches the flag whenever it is rebound.
        items.add(object : ListItem<Any>() {
            override fun getViewType(): Int {
                return R.layout.__item_token_detail_action_button
            }

            override fun onBindData(viewHolder: ViewHolder?, itemData: ListItem<*>?, lastItemData: ListItem<*>?, nextItemData: ListItem<*>?) {
                val textView = viewHolder?.itemView?.findViewById<TextView>(R.id.action_button)
                if (textView != null) {
                    textView.text = desc
                    textView.isEnabled = actionEnabled
                    textView.setOnClickListener(click)
                }
            }

            override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): ViewHolder {
                val holder = ViewHolder(LayoutInflater.from(activity).inflate(R.layout.__item_token_detail_action_button, viewGroup, false), viewType)
                // Storing the created button here is what lets the actionEnabled setter reach it.
                actionButton = holder.itemView?.findViewById<TextView>(R.id.action_button)

                // The cast requires the button's parent in this layout to be a LinearLayout. The
                // margins are 5dp on each side and 20dp at the bottom.
                val params = actionButton?.layoutParams as LinearLayout.LayoutParams
                params.rightMargin = ResourceUtil.dpToPx(5f)
                params.leftMargin = params.rightMargin
                params.bottomMargin = ResourceUtil.dpToPx(20f)
                actionButton?.layoutParams = params

                return holder
            }
        })
    }

    /**
     * A null list is ignored. Otherwise the adapter is rebound and refreshed before
     * InputPanelHelper is told the data changed, so it re-evaluates against the new items. The
     * list is kept as the current items.
     */
    protected fun bindItems(items: MutableList<ListItem<Any>>?) {
        if (items == null) {
            return
        }

        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()
        if (null != this.inputPanelHelper) {
            this.inputPanelHelper!!.onDataChanged()
        }

        this.items = items
    }

    /**
     * Uses listView and rootView, so it must run after onCreateView. It creates the
     * InputPanelHelper with a 70dp value and gives the fixed footer text the agreement links. It
     * then appends an item whose view is the in-list empty view.
     */
    protected fun addFooterItem(items: MutableList<ListItem<Any>>?) {
        inputPanelHelper = InputPanelHelper(this.listView, ResourceUtil.dpToPx(70f), this.adapterCallback)

        this.footerText = rootView?.findViewById<TextView>(R.id.footer_text)

        setAgreementLinks(footerText)

        items?.add(object : ListItem<Any>() {
            override fun getViewType(): Int {
                return R.layout.____item_token_detail_empty_view
            }

            override fun onBindData(viewHolder: ViewHolder?, itemData: ListItem<*>?, lastItemData: ListItem<*>?, nextItemData: ListItem<*>?) {
                val emptyView = viewHolder?.itemView?.findViewById<TextView>(R.id.emptyView)
                if (emptyView != null) {
                    emptyView.visibility = if (emptyState) View.VISIBLE else View.GONE

                    setAgreementLinks(emptyView)
                }
            }

            override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): ViewHolder {
                val holder = ViewHolder(LayoutInflater.from(activity).inflate(R.layout.____item_token_detail_empty_view, viewGroup, false), viewType)

                // Recording the view lets the emptyState setter toggle it directly.
                this@SolutionOrderFragment.emptyView = holder.itemView?.findViewById<TextView>(R.id.emptyView)

                return holder
            }
        })
    }

    /**
     * Only the first entry is read, as the top bar title. Subclasses may override it.
     */
    protected open val topBarTitles: Array<String?>
        get() = arrayOf(ResourceUtil.getString(R.string.appstore_solutionorder_title), null)

    protected fun addPaddedItem(items: MutableList<ListItem<Any>>?, height: Int, hasPaddingBackground: Boolean) {
        if (items == null) {
            return
        }

        // Every padded item shares view type 1, so a recycled view may come from another padded
        // item. That is why bind reapplies the background, height and 30dp side margins.
        items.add(object : ListItem<Any>() {
            override fun getViewType(): Int {
                return 1
            }

            override fun onBindData(viewHolder: ViewHolder?, itemData: ListItem<*>?, lastItemData: ListItem<*>?, nextItemData: ListItem<*>?) {
                if (hasPaddingBackground) {
                    viewHolder?.itemView?.setBackgroundResource(R.drawable.item_appstore_request_create_group_bg)
                } else {
                    viewHolder?.itemView?.background = null
                }

                // The layout params are replaced first and then adjusted, so the margins land on
                // the params the view actually holds.
                viewHolder?.itemView?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)

                val params = viewHolder?.itemView?.layoutParams as RecyclerView.LayoutParams

                params.leftMargin = ResourceUtil.dpToPx(30f)
                params.rightMargin = ResourceUtil.dpToPx(30f)
            }

            override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): ViewHolder {
                val v = View(activity)
                if (hasPaddingBackground) {
                    v.setBackgroundResource(R.drawable.item_appstore_request_create_group_bg)
                } else {
                    v.background = null
                }

                v.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)

                val params = v.layoutParams as RecyclerView.LayoutParams

                params.leftMargin = ResourceUtil.dpToPx(30f)
                params.rightMargin = ResourceUtil.dpToPx(30f)

                return ViewHolder(v, viewType)
            }
        })
    }

    protected fun initTopBarView() {
        // Button type 1 gets the back icon, and button type 2 gets the title from topBarTitles.
        topBarView?.setButton(1, R.drawable.icon_back, -1)
        topBarView?.setButton(2, -1, topBarTitles[0])

        topBarView?.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(topBarView: View?, buttonType: Int) {
                when (buttonType) {
                    // handleBackKeyClicked gets the first chance to consume the back press.
                    // onBackClick runs only when it returns false.
                    1 -> if (!handleBackKeyClicked()) {
                        onBackClick()
                    }
                    8 -> {
                        onRightClick()
                    }
                }
            }

        })
    }

    /**
     * Runs last in onCreateView, after the top bar and list are set up, so subclasses can build
     * their items here.
     */
    protected open fun afterViewInit() {

    }

    /**
     * Installs the shared adapter with a vertical LinearLayoutManager.
     */
    protected open fun initListView() {
        listView?.adapter = mAdapter

        listView?.layoutManager = LinearLayoutManager(listView?.context)

        listView?.addItemDecoration(ItemOffsetDecoration())
    }

    /**
     * Builds text1, a space, the service-agreement link, a space and the privacy-policy link. Both
     * links open a web page through JsWebLauncher.
     */
    protected open fun setAgreementLinks(view: TextView?) {
        if (view == null) {
            return
        }

        val builder = SpannableStringBuilder(ResourceUtil.getString(R.string.appstore_global_agreement_text1))

        val agreementSpan = SpannableString(ResourceUtil.getString(R.string.appstore_global_agreement_text2))
        val agreementLink = WwLinkify.setSpanWithAction(agreementSpan, 0, agreementSpan.length, ResourceUtil.getColor(R.color.primary), LinkConstants.DEFAULT_LINK_STYLE, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks are ignored while the fragment has no activity.
                val activity = this@SolutionOrderFragment.activity ?: return

                // The corp id of the order goes into the agreement page's query string.
                val orderCorpId = params?.orderInfo?.corpId

                val url = String.format("https://open.appstore.example/open/agreement/service?strcorpid=%s", orderCorpId)

                JsWebLauncher.startWebActivityDefault(activity, "", url)
            }
        })
        builder.append(" ").append(agreementLink)

        val privacyPolicySpan = SpannableString(ResourceUtil.getString(R.string.appstore_global_agreement_text3))
        val privacyPolicyLink = WwLinkify.setSpanWithAction(privacyPolicySpan, 0, privacyPolicySpan.length, ResourceUtil.getColor(R.color.primary), LinkConstants.DEFAULT_LINK_STYLE, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = this@SolutionOrderFragment.activity ?: return

                val url = "https://open.appstore.example/open/agreement/appstore"

                JsWebLauncher.startWebActivityDefault(activity, "", url)
            }
        })
        builder.append(" ").append(privacyPolicyLink)

        view.text = builder
        // A movement method is needed for the link spans to respond to taps.
        view.movementMethod = LinkMovementHelper.getInstance()
    }

    /**
     * Does nothing when rootView is null, so it must be called after onCreateView. Each call
     * registers its own layout listener, and the captured isKeyboardShowing holds that listener's
     * last known state.
     */
    fun setOnKeyboardVisibilityListener(callback: Runnable) {
        var isKeyboardShowing = false

        if (null != rootView) {
            val observer = rootView!!.viewTreeObserver
            if (null != observer) {
                observer.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                    val context = this@SolutionOrderFragment.context
                    if (context != null && context is Activity) {

                        val r = Rect()

                        val activityWindow = context.window
                        val decorView = activityWindow.decorView

                        decorView.getWindowVisibleDisplayFrame(r)

                        // Height of the screen covered by the soft keyboard
                        val hidden = ResourceUtil.getScreenHeight() - r.bottom
                        // For example, with a screen height of 1920 and a visible frame bottom of
                        // 1100, hidden is 820. It is stored as the keyboard height only when it
                        // exceeds the minimum.
                        if (hidden > KeyboardHelper.minKeyboardHeight) {
                            KeyboardHelper.setKeyboardHeight(hidden)
                        }

                        ResourceUtil.isKeyboardShown = hidden > KeyboardHelper.minKeyboardHeight
                        // The callback fires only when the shown/hidden state flips, not on every
                        // layout pass.
                        if (ResourceUtil.isKeyboardShown != isKeyboardShowing) {
                            isKeyboardShowing = ResourceUtil.isKeyboardShown
                            callback.run()
                        }
                    }
                })
            }
        }
    }

    /* (non-Javadoc)
       * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
       */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent. The casts below require it to contain a
        // TopBarView with id app_store_top_bar and a RecyclerView with id list.
        rootView = inflater.inflate(getLayoutId(), null)

        topBarView = rootView?.findViewById<View>(R.id.app_store_top_bar) as TopBarView

        listView = rootView?.findViewById<View>(R.id.list) as RecyclerView

        initTopBarView()

        initListView()

        afterViewInit()

        return rootView
    }

    /**
     * Subclasses may override this to supply another layout, which must keep the ids used in
     * onCreateView.
     */
    protected open fun getLayoutId(): Int {
        return R.layout.__activity_token_detail_v2
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the brand name and phone number on separate lines. The positive button opens the
     * dialer with the number pre-filled through ACTION_DIAL, without placing the call itself.
     */
    protected open fun onRightClick() {
        DialogUtil.showDialog(this.getActivity(), ResourceUtil.getString(R.string.appstore_solutionorder_dialog_title), this.params?.orderInfo?.brandName + "\n" + this.params?.orderInfo?.phone
                , ResourceUtil.getString(R.string.appstore_solutionorder_dialog_contact_normal)
                , ResourceUtil.getString(R.string.public_com_cancel)
                , object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.fromParts("tel", this@SolutionOrderFragment.params?.orderInfo?.phone, null)

                    ResourceUtil.startActivity(intent)
                }
            }
        }
        )
    }

}
