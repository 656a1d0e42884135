/*
 * Shows a paged list of orders fetched from AppStoreService for one order scene, and opens an
 * order's detail screen when a row is tapped. onCreateView wires the views and calls
 * loadOrders(true). Each response passes through onOrderListResponse, which advances mOffset and
 * hands the orders to appendOrders and buildList. Those append OrderItem rows and keep a single
 * footer row while more pages may exist. ScrollListener requests the next page when the list
 * settles at the footer, and updateView picks which of the loading, error, empty or list views is
 * visible from loading, loadSucceeded and mAdapterList.
 */
package com.tencent.wework.appstore.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.logic.AppStoreService
import unnamed.AppStoreOrderUtil
import unnamed.AppStoreProtos.ThirdAppOrder
import unnamed.AppStoreProtos.ThirdAppOrderListRequest
import unnamed.AppStoreProtos.ThirdAppOrderListResponse
import unnamed.CollectionUtil
import unnamed.DateFormatter
import unnamed.FeedListBuilder
import unnamed.FeedListBuilder.ScrollCallback
import unnamed.ItemClickListener
import unnamed.ListAdapter2
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ViewHolder

/**
 * 应用内购订单列表
 *
 */
class AppStoreOrderListFragment : SuperFragment() {
    private val LOG_TAG = "AppStoreOrderListFragment"

    /**
     * Set when a request is sent and cleared when its response arrives. While true,
     * scroll-triggered paging is blocked, and an empty list shows the loading view.
     */
    private var loading = false

    private var loadingView: View? = null
    private var errorView: EmptyViewStub? = null  // 加载失败，出现错误...
    private var emptyView: EmptyViewStub? = null

    /**
     * Sent as the scene of every order-list request. createInstance sets it to the same value as
     * requestCode.
     */
    private var orderScene = 0
    /**
     * Used to start the detail activities and to match their results in onActivityResult.
     */
    var requestCode = 1 // 用于跳转使用

    /**
     * A response with at least this many orders is taken to mean more may exist, so the footer is
     * kept.
     */
    private val pageSize = 20  // 服务器端返回的条数，用于判断是否要刷新

    /**
     * Holds the view type the adapter gave the footer when its view was first created, and 0
     * before that. buildList and the scroll callback recognise the footer by this value.
     */
    private var lastViewType = 0
    /**
     * Outcome of the last completed request. updateView shows the error view while it is false and
     * no loading view applies.
     */
    private var loadSucceeded = false

    private var listView: RecyclerView? = null  // 订单列表
    private val mAdapter: ListAdapter2<ListItem<*>> = ListAdapter2<ListItem<*>>()
    private val mAdapterList = mutableListOf<ListItem<*>>()
    /**
     * Number of orders received since the last reset; the next non-reset request starts from here.
     */
    private var mOffset = 0 // 当前列表位置

    /**
     * One shared footer instance; ScrollListener checks for it by identity as the last list item.
     */
    private val footerItem: ListItem<Any> = object : ListItem<Any>() {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            lastViewType = viewType
            val itemView = ListAdapter2.inflate(parent, R.layout.mobile_list_footer)
            val viewHolder = ViewHolder(itemView, viewType)
            return viewHolder
        }

        override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {
        }
    }

    companion object {
        /**
         * The same int becomes both the order scene and the request code.
         */
        fun createInstance(requestCode: Int): AppStoreOrderListFragment {
            val fragment = AppStoreOrderListFragment()
            fragment.orderScene = requestCode
            fragment.requestCode = requestCode

            return fragment
        }
    }

    inner class OrderItem(order: ThirdAppOrder) : ListItem<ThirdAppOrder>(order) {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val itemView: View = ListAdapter2.inflate(parent, R.layout.mobile_appstore_order_item)
            val viewHolder = ViewHolder(itemView, viewType)
            // Caches child views by id in the holder; onBindData later fetches five of these ids.
            viewHolder.cacheView<View>(2131303201)
            viewHolder.cacheView<View>(2131296632)
            viewHolder.cacheView<View>(2131304482)
            viewHolder.cacheView<View>(2131304052)
            viewHolder.cacheView<View>(2131302555)
            viewHolder.cacheView<View>(2131304005)
            return viewHolder
        }

        override fun onBindData(holder: ViewHolder?, prevItem: ListItem<*>?, item: ListItem<*>?, nextItem: ListItem<*>?) {

            val photo: PhotoImageView? = holder?.getView(2131296632)
            val infoView: TextView? = holder?.getView(2131304482)
            val dateView: TextView? = holder?.getView(2131304052)
            val titleView: TextView? = holder?.getView(2131302555)
            val subtitleView: TextView? = holder?.getView(2131304005)

            // The item is expected to hold a ThirdAppOrder; a null item or other data makes this
            // cast throw.
            val thirdAppOrder: ThirdAppOrder = item?.data as ThirdAppOrder
            titleView?.text = AppStoreOrderUtil.getOrderTitle(thirdAppOrder)
            // States 2 and 5 get one title color and every other state gets the second.
            val color =
                    if (thirdAppOrder.state == 2 || thirdAppOrder.state == 5)
                        ResourceUtil.getColor(2131100269)
                    else ResourceUtil.getColor(2131100331)
            titleView?.setTextColor(color)
            subtitleView?.text = AppStoreOrderUtil.getOrderSubtitle(thirdAppOrder)

            // The subtitle has three colors: one for state 0, one for states 1, 3, 4 and 6, and
            // one shared by 2, 5 and any unlisted state.
            val colorId = when(thirdAppOrder.state) {
                0 -> ResourceUtil.getColor(2131100727)
                1, 3, 4, 6 -> ResourceUtil.getColor(2131100331)
                2, 5 -> ResourceUtil.getColor(2131100269)
                else -> ResourceUtil.getColor(2131100269)
            }
            subtitleView?.setTextColor(colorId)

            photo?.setContact(thirdAppOrder.appInfo.logoUrl, 2131231007)
            infoView?.text = AppStoreOrderUtil.getOrderInfo(thirdAppOrder)
            // orderTime is scaled by 1000, so a value of 1 becomes 1000 before formatting.
            dateView?.text = DateFormatter.formatTime("yyyy-MM-dd HH:mm", thirdAppOrder.orderTime * 1000L)
        }
    }

    /**
     * Rebuilds the backing list, rebinds all of it and refreshes the whole adapter, not just the
     * inserted range.
     */
    private fun appendOrders(orders: Array<ThirdAppOrder>, hasMore: Boolean) {
        val size = mAdapterList.size;
        buildList(orders, hasMore)
        mAdapter.bindData(mAdapterList)
        mAdapter.notifyDataSetChanged()
    }

    private fun buildList(orders: Array<ThirdAppOrder>, hasMore: Boolean) {
        // Empty list, as after a reset: the orders go in, then the footer if more may exist.
        if (mAdapterList.size == 0) {
            orders.forEach { thirdAppOrder ->
                mAdapterList.add(OrderItem(thirdAppOrder))
            }
            if (hasMore) {
                mAdapterList.add(footerItem)
            }
        } else if ((CollectionUtil.last(mAdapterList) as ListItem<*>).viewType == lastViewType) {
            // 末尾是加载更多的尾项，新订单插在它前面
            var start = mAdapterList.size - 1
            // Example: with 20 orders plus the footer (size 21), start is 20. Twenty new orders
            // fill positions 20 to 39, and the footer moves to 40.
            orders.forEach { thirdAppOrder ->
                mAdapterList.add(start++, OrderItem(thirdAppOrder))
            }

            // Without more pages, the footer, now last, is removed.
            if (!hasMore) {
                mAdapterList.removeAt(mAdapterList.size - 1)
            }
        } else {
            // The last item is not the footer, so the orders are appended and a footer is added
            // only if more may exist.
            orders.forEach() { thirdAppOrder ->
                mAdapterList.add(OrderItem(thirdAppOrder))
            }

            if (hasMore) {
                mAdapterList.add(footerItem)
            }
        }
        Logger.v(LOG_TAG, "AppStoreOrderListActivity.buildList",
                "size=" + mAdapterList.size);

    }

    /**
     * reset restarts from the first order; otherwise the next page after mOffset is requested.
     */
    private fun loadOrders(reset: Boolean) {
        if (reset) {
            mAdapterList.clear()
            mOffset = 0
        }

        loading = true

        val request = ThirdAppOrderListRequest()
        request.orderScene = orderScene


        if (reset) {
            request.offset = 0
            // Since mOffset was zeroed above, this limit evaluates to pageSize, which is 20.
            request.limit = mOffset + pageSize
            mAdapterList.clear()
            mOffset = 0
        } else {
            // Example: after two full pages mOffset is 40, so this page starts at 40.
            request.offset = mOffset
            request.limit = pageSize
        }

        // The callback's second argument is ignored; only the error code and payload reach
        // onOrderListResponse.
        AppStoreService.getService().GetThirdAppOrderList(request) { err, _, data ->
            onOrderListResponse(err, data)
        }
        // Runs while loading is true, so a reset, which has an empty list, shows the loading view;
        // paging keeps the list visible.
        updateView()
    }

    private fun onOrderListResponse(err: Int, data: ByteArray?) {
        Logger.v(LOG_TAG, "err=" + err)
        // Cleared before any checks, so a failed request also re-enables paging.
        loading = false
        if (err == 0 && data != null) {
            // If parseFrom throws, nothing below runs and loadSucceeded keeps its previous value;
            // updateView still runs.
            try {
                val response = ThirdAppOrderListResponse.parseFrom(data)
                val size = response.orderList.thirdapporder.size
                Logger.v(LOG_TAG, "order size=" + size)
                mOffset += response.orderList.thirdapporder.size
                loadSucceeded = true
                // For example, 20 orders gives true and keeps the footer, while 7 gives false and
                // drops it.
                val hasMore = size >= pageSize
                appendOrders(response.orderList.thirdapporder, hasMore)
            } catch (ignored: Throwable) {
            }
        } else {
            // A nonzero error or a missing payload marks the load as failed without touching the
            // list.
            loadSucceeded = false
        }
        updateView()
    }

    /**
     * The loading view wins only when nothing is listed. Otherwise a failed last load shows the
     * error view, and a success shows the empty view or the list.
     */
    private fun updateView() {
        if (loading && mAdapterList.size == 0) {
            loadingView?.visibility = View.VISIBLE
            listView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            errorView?.visibility = View.GONE
        } else {
            loadingView?.visibility = View.GONE
            if (loadSucceeded) {
                errorView?.visibility = View.GONE
                if (mAdapterList.isEmpty()) {
                    emptyView?.visibility = View.VISIBLE
                    listView?.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    listView?.visibility = View.VISIBLE
                }
            } else {
                // The list is hidden on failure even when it already holds orders from earlier
                // pages.
                emptyView?.visibility = View.GONE
                listView?.visibility = View.GONE
                errorView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result except cancel from a screen started with this requestCode reloads from the
        // first order.
        if (requestCode == this.requestCode && resultCode != Activity.RESULT_CANCELED) {
            loadOrders(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        val v: View? = inflater.inflate(R.layout.mobile_customer_app_order_fragment, null)

        loadingView = v?.findViewById(2131301052)

        // start to init data
        listView = v!!.findViewById(2131300984)
        listView?.layoutManager = LinearLayoutManager(activity)
        listView?.setHasFixedSize(true)

        listView?.adapter = mAdapter
        listView?.addOnScrollListener(ScrollListener())
        mAdapter.setOnItemClickListener(object : ItemClickListener {
            // The footer row carries no ThirdAppOrder, so taps on it return at the cast below.
            override fun onItemClick(groupPosition: Int, childPosition: Int, groupView: View?, childView: View?, viewHolder: ViewHolder?, listItem: ListItem<*>?) {
                val param = AppStoreOrderDetailActivity.Param()

                param.order = listItem?.data as? ThirdAppOrder ?: return

                // Batch orders and all others open different detail activities, both started with
                // requestCode.
                if (AppStoreOrderUtil.isBatchOrder(param.order)) {
                    // 批量购买订单详情
                    activity?.let {
                        it.startActivityForResult(AppStoreBatchOrderDetailActivity.createIntent(activity!!, param), requestCode)
                    }
                } else {
                    // 其它场景下的购买详情
                    activity?.let {
                        it.startActivityForResult(AppStoreOrderDetailActivity.createIntent(activity!!, param), requestCode)
                    }
                }
            }

            override fun onItemLongClick(groupPosition: Int, childPosition: Int, groupView: View?, childView: View?, viewHolder: ViewHolder?, listItem: ListItem<*>?): Boolean {
                // Long clicks are consumed and do nothing.
                return true
            }
        })

        errorView = v.findViewById(2131301043)
        // The error view's button reloads from the first order.
        errorView?.setupTwoButtons(2131232080, 2131822218,
                2131821306, object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadOrders(true)
            }
        })

        emptyView = v.findViewById(2131299127)
        emptyView?.showWithText(2131232080, ResourceUtil.getString(2131834194))

        // Registered here and unregistered in onDestroy; onTPFEvent handles the event.
        ResourceUtil.getEventCenter().register(this, arrayOf("AppstoreUtil_Event"))
        updateView()
        // updateView first hides everything but whichever state view the current flags select,
        // then the first page is requested.
        loadOrders(true)

        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        ResourceUtil.getEventCenter().unregister(this, arrayOf("AppstoreUtil_Event"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onTPFEvent(name: String?, i: Int, i1: Int, i2: Int, `object`: Any?) {
        super.onTPFEvent(name, i, i1, i2, `object`)
        if (name == "AppstoreUtil_Event") {
            // Only code 1001 of this event triggers a full reload.
            if (i == 1001) {
                loadOrders(true)
            }
        }
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Checks for paging only when scrolling stops, not on every scroll step.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val callback = object : ScrollCallback {
                    override fun getItemCount(): Int = mAdapterList.size

                    // The footer is recognised by the view type recorded when its view was
                    // created.
                    override fun getFooterViewType(): Int = lastViewType

                    override fun getViewType(position: Int): Int {
                        val item = mAdapterList[position]
                        return item.viewType
                    }
                }
                val layoutInfo = FeedListBuilder.checkScrollPosition(recyclerView, callback)
                // A page is requested only at the end, with no request in flight, and while the
                // footer is still last, so nothing is requested once every order has loaded.
                if (layoutInfo.reachedEnd && !loading && mAdapterList.lastOrNull() === footerItem) {
                    loadOrders(false)
                }
            }
        }
    }
}
