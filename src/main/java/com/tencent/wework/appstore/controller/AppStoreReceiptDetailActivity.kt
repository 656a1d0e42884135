/*
 * Shows one invoice as a scrolling list of rows: a header with the app's logo and name, labelled
 * key-value rows, and blank spacer rows between groups. onCreate reads a Param holding an Invoice
 * and a ThirdAppOrder from the launching intent. buildItems turns the invoice into a flat list of
 * DisplayItem models, and buildList wraps each model in the ListItem subclass that inflates and
 * binds its row. updateList then hands those rows to the shared ListAdapter2. The row adapters
 * read mParam and write imagePosition on the activity, so mParam must be set before any row is
 * created or bound.
 */
package com.tencent.wework.appstore.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.CommonImagePagerActivity
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import unnamed.AppStoreOrderUtil
import unnamed.AppStoreProtos.Invoice
import unnamed.AppStoreProtos.ThirdAppOrder
import unnamed.DateFormatter
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.ListAdapter2
import unnamed.ListItem
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.TopBarHelper
import unnamed.ViewHolder

class AppStoreReceiptDetailActivity : SuperActivity() {
    companion object Launcher {
        /**
         * Builds an explicit intent for this activity and lets the Param write itself into it, so
         * onCreate can read it back with AbsIntentParam.fromIntent.
         */
        fun createIntent(context: Context, param: Param): Intent {
            val intent = Intent()
            intent.setClass(context, AppStoreReceiptDetailActivity::class.java)
            param.putIntent(intent)
            return intent
        }
    }

    /**
     * Set first thing in onCreate; buildItems and InvoiceHeaderAdapter read it, and touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mParam: AppStoreReceiptDetailActivity.Param
    /**
     * The row models from buildItems; while null, buildList produces an empty list.
     */
    private var items: List<AppStoreReceiptDetailActivity.DisplayItem>? = null
    // View type recorded when the image row's holder is created; clicks are only handled for it
    private var imagePosition = 0
    /**
     * One adapter instance serves every spacer row, since a spacer has no data to bind.
     */
    private val spacerAdapter = SpacerItemAdapter()
    /**
     * The same instance is added several times to the model list; buildList only checks its type,
     * never its identity.
     */
    private val spacerItem = SpacerItem()
    private val mAdapter = ListAdapter2<ListItem<*>>()
    private val mAdapterList = ArrayList<ListItem<*>>()

    /**
     * Emits rows in a fixed order: header, spacer, order group, spacer, receipt group, spacer,
     * mailing group, spacer. With a nonzero applyTime and invoiceType 2 that is 22 rows; the
     * type-1 branch adds one row and any other type adds none.
     */
    private fun buildItems(invoice: Invoice): List<DisplayItem> {
        val result = ArrayList<AppStoreReceiptDetailActivity.DisplayItem>()
        result.add(InvoiceItem(invoice))
        result.add(this.spacerItem)
        var dotPattern: String
        var dotString: String
        var kv1: KvItem
        // A zero applyTime means no apply-time row at all, so the order group can start with the
        // amount row.
        if (invoice.applyTime != 0) {
            dotPattern = ResourceUtil.getString(2131821511)
            // applyTime is in seconds; multiplying by a Long widens first, so 1700000000 becomes
            // 1700000000000 ms instead of overflowing Int.
            dotString = DateFormatter.formatTime(invoice.applyTime * 1000L)
            kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
            result.add(kv1)
        }

        dotPattern = ResourceUtil.getString(2131821740)
        dotString = AppStoreOrderUtil.formatAmount(invoice)
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        dotPattern = ResourceUtil.getString(2131821752)
        dotString = invoice.openOrderid
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        result.add(this.spacerItem)
        dotPattern = ResourceUtil.getString(2131821842)
        dotString = AppStoreOrderUtil.formatReceiptType(invoice)
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        dotPattern = ResourceUtil.getString(2131824025)
        dotString = invoice.title
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)

        // Branches on mParam.invoice rather than the invoice argument; onCreate passes
        // mParam.invoice, so the two are the same object there.
        when (this.mParam.invoice.invoiceType) {
            1 -> {
                // Only these three buyerType strings add a row, each a single identity field; any
                // other value adds nothing.
                when (this.mParam.invoice.buyerType) {
                    "ORGANIZATION" -> {
                        dotPattern = ResourceUtil.getString(2131821838)
                        dotString = invoice.taxpayerid
                        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                        result.add(kv1)
                    }
                    "GOVERNMENT" -> {
                        dotPattern = ResourceUtil.getString(2131821823)
                        dotString = invoice.legalRepresentative
                        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                        result.add(kv1)
                    }
                    "PERSON" -> {
                        dotPattern = ResourceUtil.getString(2131821825)
                        dotString = invoice.personIdNumber
                        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                        result.add(kv1)
                    }
                }
            }
            // Type 2 adds six rows, ending with the bank type and bank number.
            2 -> {
                dotPattern = ResourceUtil.getString(2131821836)
                // taxNo is the only field passed through StringUtil.toUtf8String before display.
                // The rest are shown as they are.
                dotString = StringUtil.toUtf8String(invoice.taxNo)
                kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                result.add(kv1)
                dotPattern = ResourceUtil.getString(2131821838)
                dotString = invoice.taxpayerid
                kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                result.add(kv1)
                dotPattern = ResourceUtil.getString(2131821829)
                dotString = invoice.addr
                kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                result.add(kv1)
                dotPattern = ResourceUtil.getString(2131821817)
                dotString = invoice.companyPhone
                kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                result.add(kv1)
                dotPattern = ResourceUtil.getString(2131821831)
                dotString = invoice.bankType
                kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                result.add(kv1)
                dotPattern = ResourceUtil.getString(2131821810)
                dotString = invoice.bankNo
                kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
                result.add(kv1)
            }
        }

        result.add(this.spacerItem)
        // Both the label and the value of this row come from fixed resources, so it shows the same
        // text for every invoice.
        dotPattern = ResourceUtil.getString(2131821843)
        dotString = ResourceUtil.getString(2131821844)
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        dotPattern = ResourceUtil.getString(2131821833)
        // Concatenated with no separator: province "A" and city "B" give "AB", and with
        // detailAddress "C" the next row shows "ABC".
        dotString = StringBuilder().append(invoice.province).append(invoice.city).toString()
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        dotPattern = ResourceUtil.getString(2131821820)
        dotString = StringBuilder().append(invoice.province).append(invoice.city).append(invoice.detailAddress).toString()
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        dotPattern = ResourceUtil.getString(2131821940)
        dotString = invoice.zipCode
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        dotPattern = ResourceUtil.getString(2131824936)
        dotString = invoice.receiver
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        dotPattern = ResourceUtil.getString(2131821815)
        dotString = invoice.receiverPhone
        kv1 = AppStoreReceiptDetailActivity.KvItem(dotPattern, dotString)
        result.add(kv1)
        result.add(this.spacerItem)
        return result
    }

    /**
     * Rebuilds mAdapterList from scratch on each call, mapping each model to its row adapter by
     * runtime type. Models of any other DisplayItem subclass are skipped silently.
     */
    private fun buildList() {
        this.mAdapterList.clear()
        val items = this.items
        if (items != null) {
            for (item in items) {
                if (item is AppStoreReceiptDetailActivity.KvItem) {
                    this.mAdapterList.add(KvItemAdapter(item))
                } else if (item is AppStoreReceiptDetailActivity.SpacerItem) {
                    this.mAdapterList.add(spacerAdapter)
                } else if (item is AppStoreReceiptDetailActivity.InvoiceItem) {
                    // The header and image adapters keep the activity so they can read mParam or
                    // set imagePosition later.
                    this.mAdapterList.add(InvoiceHeaderAdapter(item, this))
                } else if (item is AppStoreReceiptDetailActivity.ImageItem) {
                    this.mAdapterList.add(ImageItemAdapter(item, this))
                }
            }
        }

    }

    /**
     * The adapter is given the fresh list and then told to redraw everything, because buildList
     * replaces every row.
     */
    private fun updateList() {
        buildList()
        mAdapter.bindData(mAdapterList)
        mAdapter.notifyDataSetChanged()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede buildItems, which reads mParam.invoice, and any row binding, which reads
        // mParam.order.
        mParam = AbsIntentParam.fromIntent(intent) as Param
        setContentView(2131493493)
        val topBarView: TopBarView = findViewById(2131304610) as TopBarView
        val titleString: String = ResourceUtil.getString(2131821819)
        // Only button id 1 closes the screen; other top-bar events are ignored.
        TopBarHelper.setupTopBar(topBarView, titleString) {
            view, id ->
            if (id == 1) {
                finish()
            }

        }
        val listView: RecyclerView = findViewById(2131300984) as RecyclerView
        val layoutManager = LinearLayoutManager(this)
        listView.setLayoutManager(layoutManager)
        (findViewById(2131300984) as RecyclerView).setHasFixedSize(true)
        (findViewById(2131300984) as RecyclerView).setAdapter(mAdapter)
        // A click opens the pager only when both the row and the tapped child match: the position
        // must equal imagePosition, and the view must carry the same id ImageItemAdapter caches
        // for its image.
        mAdapter.setItemClickListener(object : ItemClickListener {
            public override fun onItemClick(section: Int, position: Int, view: View?, itemView: View?, root: ViewHolder?, item: ListItem<*>?) {
                if (position == imagePosition) {
                    val imgItem: ImageItem
                    if (view?.id == 2131300475) {
                        // Casts the row's data to ImageItem; the position and view-id checks above
                        // keep rows of other types out of this cast.
                        imgItem = item?.getData() as ImageItem
                        // Opens the pager with a one-element array holding this row's URL,
                        // starting at index 0.
                        CommonImagePagerActivity.startCommonImagePagerActivity(this@AppStoreReceiptDetailActivity, -1, arrayOf(imgItem.getUrl()), null, 0, false, null)
                    }
                }

            }

            public override fun onItemLongClick(section: Int, position: Int, view: View?, itemView: View?, root: ViewHolder?, item: ListItem<*>?): Boolean {
                return false
            }
        })
        // Rows are built and bound even when the check below then hides the list.
        items = buildItems(mParam.invoice)
        updateList()
        // When ImageLoader.isValid rejects the invoice, the list is hidden and the empty-state
        // layout is shown in its place.
        if (!ImageLoader.isValid(mParam.invoice)) {
            (findViewById(2131300984) as RecyclerView).setVisibility(View.GONE)
            val emptyView: LinearLayout = findViewById(2131299125) as LinearLayout
            emptyView.setVisibility(View.VISIBLE)
        }

    }

    /**
     * Common base for row models; buildList tells rows apart only by their concrete subclass.
     */
    abstract class DisplayItem {
    }

    class SpacerItem : AppStoreReceiptDetailActivity.DisplayItem() {
    }

    /**
     * Carries a title and URL for an image row; ImageItemAdapter shows them and the click handler
     * passes the URL to the pager.
     */
    class ImageItem : AppStoreReceiptDetailActivity.DisplayItem() {
        private var mTitle: String? = null
        private var mUrl: String? = null

        fun getTitle(): String? {
            return this.mTitle
        }

        fun getUrl(): String? {
            return this.mUrl
        }
    }

    /**
     * A fixed label and value pair; both are copied in at construction and only read afterwards.
     */
    class KvItem(title: kotlin.String, value: kotlin.String) : AppStoreReceiptDetailActivity.DisplayItem() {
        private var mTitle: String = ""
        private var mValue: String = ""

        fun getTitle(): String {
            return this.mTitle
        }

        fun getValue(): String {
            return this.mValue
        }

        /**
         * Overwrites the empty-string defaults with the constructor arguments.
         */
        init {
            this.mTitle = title
            this.mValue = value
        }
    }

    /**
     * Wraps the invoice for the header row, which shows its title next to the app's name.
     */
    class InvoiceItem(invoice: Invoice) : AppStoreReceiptDetailActivity.DisplayItem() {
        public final val invoice: Invoice
        init {
            this.invoice = invoice
        }
    }

    /**
     * Binds one label/value row; onCreateViewHolder caches both text views so onBindData can fetch
     * them by id.
     */
    class KvItemAdapter(data: Any?) : ListItem<AppStoreReceiptDetailActivity.KvItem>(data) {
        public override fun onBindData(holder: ViewHolder?, previItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
            val titleTextView = holder?.getView<TextView>(2131304482)
            val valueTextView = holder?.getView<TextView>(2131304960)
            // Reads the model from the item passed in, not from this adapter; a non-KvItem there
            // makes the cast throw.
            val kvItem: AppStoreReceiptDetailActivity.KvItem = item?.getData() as AppStoreReceiptDetailActivity.KvItem
            titleTextView?.setText(kvItem.getTitle())
            valueTextView?.setText(kvItem.getValue())
        }

        public override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val viewHolder: ViewHolder = ViewHolder(ListAdapter2.inflate(parent, 2131493492), viewType)
            viewHolder.cacheView<View>(2131304482)
            viewHolder.cacheView<View>(2131304960)
            return viewHolder
        }
    }

    /**
     * The launch argument: an invoice and the order it belongs to, both protobuf messages carried
     * through a Parcel.
     */
    class Param : AbsIntentParam {
        lateinit var order: ThirdAppOrder
        lateinit var invoice: Invoice

        constructor() : super() {
        }

        /**
         * Reads invoice then order; this must match the order writeToParcel uses, or each message
         * is decoded from the other's bytes.
         */
        constructor(parcel: Parcel) : this() {
            invoice = ProtobufUtil.readFromParcel(parcel, Invoice::class.java) as Invoice
            order = ProtobufUtil.readFromParcel(parcel, ThirdAppOrder::class.java) as ThirdAppOrder
        }

        /**
         * Both fields are lateinit, so writing a Param before both are set throws.
         */
        public override fun writeToParcel(parcel: Parcel, flags: Int) {
            ProtobufUtil.writeToParcel(parcel, invoice)
            ProtobufUtil.writeToParcel(parcel, order)
        }

        /**
         * As a companion named CREATOR, it is exposed as the static CREATOR field that Parcelable
         * lookup expects; createFromParcel just calls the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<AppStoreReceiptDetailActivity.Param> {
            public override fun newArray(size: Int): Array<AppStoreReceiptDetailActivity.Param?> {
                return arrayOfNulls(size)
            }

            public override fun createFromParcel(parcel: Parcel): AppStoreReceiptDetailActivity.Param {
                return AppStoreReceiptDetailActivity.Param(parcel)
            }
        }
    }

    /**
     * Shows a title and an image loaded from the model's URL, with a placeholder resource while it
     * loads.
     */
    class ImageItemAdapter(data: Any?, activity: AppStoreReceiptDetailActivity) : ListItem<AppStoreReceiptDetailActivity.ImageItem>(data) {
        private val activity: AppStoreReceiptDetailActivity
        public override fun onBindData(holder: ViewHolder?, previItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
            val titleTextView = holder?.getView<TextView>(2131304482)
            val imageView = holder?.getView<PhotoImageView>(2131300475)
            val imageItem = item?.getData() as AppStoreReceiptDetailActivity.ImageItem
            titleTextView?.setText(imageItem.getTitle())
            imageView?.setImage(imageItem.getUrl(), 2131232106, null)
        }

        public override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            // Creating this holder writes its view type into the activity, and the click handler
            // compares that value with the clicked position.
            activity.imagePosition = viewType
            val holder = ViewHolder(ListAdapter2.inflate(parent, 2131493491), viewType)
            holder.cacheView<View>(2131304482)
            holder.cacheView<View>(2131300475)
            return holder
        }

        init {
            this.activity = activity
        }
    }

    /**
     * Binds the header row from mParam.order (logo and app name) and the wrapped invoice (title);
     * views missing from the holder are skipped.
     */
    class InvoiceHeaderAdapter(data: Any?, activity: AppStoreReceiptDetailActivity) : ListItem<AppStoreReceiptDetailActivity.InvoiceItem>(data) {
        private val activity: AppStoreReceiptDetailActivity
        public override fun onBindData(holder: ViewHolder?, previItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
            val pictureView = holder?.getView<PhotoImageView>(2131300386)
            val titleView = holder?.getView<TextView>(2131304008)
            val invoiceItem = item?.getData() as AppStoreReceiptDetailActivity.InvoiceItem
            if (titleView != null) {
                // Joins the app name, a dash and AppStoreOrderUtil.getInvoiceTitle, so app "X"
                // with invoice title "Y" shows "X-Y".
                titleView.setText(StringBuilder().append(activity.mParam.order.app.appName).append("-").append(AppStoreOrderUtil.getInvoiceTitle(invoiceItem.invoice)).toString())
            }

            if (pictureView != null) {
                // Loads the app logo, with a default image resource as fallback.
                pictureView.setContact(activity.mParam.order.app.appLogo, 2131231007)
            }

        }

        public override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val holder = ViewHolder(ListAdapter2.inflate(parent, 2131493490), viewType)
            holder.cacheView<View>(2131304008)
            holder.cacheView<View>(2131300386)
            return holder
        }

        init {
            this.activity = activity
        }
    }

    /**
     * Inflates a blank layout and binds nothing, so the single shared instance can serve every
     * spacer row.
     */
    class SpacerItemAdapter : ListItem<Any>() {
        public override fun onBindData(holder: ViewHolder?, previItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
        }

        public override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val holder = ViewHolder(ListAdapter2.inflate(parent, 2131493456), viewType)
            return holder
        }
    }
}
