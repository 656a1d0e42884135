/*
 * Lists a corp's customer group chats page by page, and a tap on a row opens a read-only group
 * info screen. start puts a PageType ordinal into the arguments, and initData reads it back; it
 * picks both the title and the request scene. onDataRefresh and onLoadMore turn the current filter
 * into a member range and call loadConversations. Subclasses may override that method; by default
 * it calls requestConversations. requestConversations stores the sort and builds a
 * GetServiceRoomByPageReq, and its callback saves the paging cursor (nextStart, lastPageMaxId,
 * nextPageBuff) so the next load-more continues after the last page.
 */
package com.tencent.wework.customerservice.controller

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.R
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.BaseListFragment
import com.tencent.wework.common.views.ContactListItemView
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.ICreateConversationCallback
import com.tencent.wework.foundation.logic.CrmRoomService
import com.tencent.wework.foundation.model.pb.WwCrmRoom
import com.tencent.wework.foundation.model.pb.WwCustomer
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import unnamed.CellViewHolder
import unnamed.CrmRoomNameHelper
import unnamed.ListItem
import unnamed.Logger
import unnamed.Pair2
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ViewHolder

/**
 * The customer group chats of the enterprise, a page at a time from CrmRoomService. The page type
 * comes in the arguments under "page_type" (a PageType ordinal). Rows are ContactListItemViews;
 * a tap opens the group's information. Subclasses add checking and the right indicator.
 */
open class EnterpriseAllCustomGrpConvListFragment : BaseListFragment() {

    companion object {
        private const val TAG = "EnterpriseAllCustomGrpConvListFragment"
        private const val EXTRA_PAGE_TYPE = "page_type"

        /**
         * Only ordinals travel in the arguments, so reordering these constants changes what any
         * passed value means.
         */
        enum class PageType {
            Main_Conv_List,
            Inherit_Record_List,
            Config_All_Conv_List
        }

        fun start(activity: Activity) {
            start(activity, PageType.Main_Conv_List.ordinal)
        }

        /**
         * pageType must be a PageType ordinal. A value that matches neither Inherit_Record_List
         * nor Config_All_Conv_List is treated like the main page, both in the title and in the
         * scene.
         */
        fun start(activity: Activity, pageType: Int) {
            BaseContentActivity.startFragment(activity, EnterpriseAllCustomGrpConvListFragment::class.java.name) {
                putExtra(EXTRA_PAGE_TYPE, pageType)
            }
        }
    }

    /** A row holding one customer group; binding goes through the fragment's hooks. */
    inner class CustomerGrpConvItem(data: CustomerGrpConvData) : ListItem<CustomerGrpConvData>(data) {
        override fun createViewHolder(parent: ViewGroup): ViewHolder {
            return CellViewHolder(ContactListItemView(parent.context))
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            val view = viewHolder.itemView as ContactListItemView
            val data = getData()
            // The room name arrives as bytes in the proto and is converted to a string before it
            // is formatted.
            view.setTitle(CrmRoomNameHelper.formatTitle(StringUtil.bytesToString(data.getProtoInfo()?.roomname)))
            view.setSubTitle(data.ownerName)
            view.setCheckable(isCheckable())
            bindRightIndicator(view, data)
            bindItemView(view, data)
            // In checking mode a tap only toggles selection; otherwise it opens the group.
            view.setOnClickListener {
                if (isCheckable()) {
                    toggleItemSelection(data, view)
                } else {
                    openGroupInfo(data)
                }
            }
        }
    }

    /**
     * Stays at Main_Conv_List when the arguments carry no page type.
     */
    private var pageType = PageType.Main_Conv_List.ordinal
    /**
     * Null until a caller sets it; getFilterCondition then supplies an empty condition.
     */
    private var currentFilterCondition: WwCrmRoom.CRMRoomFilterCondition? = null

    // Request state, in the order of EnterpriseAllCustomerGrpConvRequest's constructor: search
    // text, next start index, order, ascending, then the last page's max id and page buffer.
    private var searchText = ""
    private var nextStart = 0
    private var orderBy = 0
    private var ascending = false
    private var lastPageMaxId = 0L
    private var nextPageBuff = ByteArray(0)

    /** The search text (the request's first field). */
    fun getMemberRange(): String = searchText

    /** The index the next page starts at. */
    fun getSortKey(): Int = nextStart

    /** The order the rooms are sorted by. */
    fun getSortAscending(): Int = orderBy

    /** Whether the order ascends. */
    fun getSearchKey(): Boolean = ascending

    /** The largest id of the last page. */
    fun getPageOffset(): Long = lastPageMaxId

    /** The paging buffer the last page returned. */
    fun getPageSize(): ByteArray = nextPageBuff

    fun getCurrentFilterCondition(): WwCrmRoom.CRMRoomFilterCondition? = currentFilterCondition

    fun setCurrentFilterCondition(condition: WwCrmRoom.CRMRoomFilterCondition?) {
        currentFilterCondition = condition
    }

    open fun getFilterCondition(): WwCrmRoom.CRMRoomFilterCondition {
        // The fallback is a new object on each call and is not stored, so changes made to it are
        // lost.
        return currentFilterCondition ?: WwCrmRoom.CRMRoomFilterCondition()
    }

    open fun getTitle(): String = ResourceUtil.getString(
        if (pageType == PageType.Inherit_Record_List.ordinal) R.string.customer_group_inherit_record_title else R.string.customer_group_all_title)

    /** Fetches the group's conversation and opens its information (read only: the list's user may not be in it). */
    open fun openGroupInfo(data: CustomerGrpConvData) {
        // When the conversation is null nothing opens, and errCode is only logged.
        CrmRoomNameHelper.getInstance().FetchConversationByRoomInfo(data.getProtoInfo(), ICreateConversationCallback { errCode, conv ->
            Logger.d(TAG, "openGroupInfo", errCode, conv?.getInfo()?.remoteId)
            if (conv != null) {
                // The conversation is cached before the activity starts. The activity also
                // receives the room's info ticket and the serialized room proto.
                IConversation.get().updateConversationCache(arrayOf(conv))
                val infoticket = StringUtil.bytesToString(data.getProtoInfo()?.infoticket)
                ResourceUtil.startActivity(IMsg.get().obtainIntentForConvData_ExternalGroupManagerEntranceNotEditSettingActivity(context, conv, infoticket, MessageNano.toByteArray(data.getProtoInfo())))
            }
        })
    }

    open fun isCheckable(): Boolean = false

    open fun isSelectAllSupported(): Boolean = false

    open fun bindRightIndicator(view: ContactListItemView?, data: CustomerGrpConvData) {
    }

    open fun bindItemView(view: ContactListItemView?, data: CustomerGrpConvData?) {
    }

    /** Flips the row's selected flag (kept in needsRefresh) and its view's selected state. */
    open fun toggleItemSelection(dataReal: CustomerGrpConvData, vReal: View) {
        dataReal.needsRefresh = !dataReal.needsRefresh
        vReal.isSelected = dataReal.needsRefresh
    }

    open fun createDefaultRequest(): EnterpriseAllCustomerGrpConvRequest? {
        return buildRequest(false)
    }

    open fun buildRequest(loadMore: Boolean): EnterpriseAllCustomerGrpConvRequest? {
        // The scene follows pageType. Any ordinal other than Inherit_Record_List or
        // Config_All_Conv_List maps to MAIN_CONV_PAGE.
        val scene = when (pageType) {
            PageType.Inherit_Record_List.ordinal -> EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.INHERIT_RECORD_PAGE
            PageType.Config_All_Conv_List.ordinal -> EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.CONFIG_ALL_CONV_PAGE
            else -> EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.MAIN_CONV_PAGE
        }
        // loadMore only decides a flag in this object; the saved cursor fields are passed for
        // first pages and later pages alike.
        return EnterpriseAllCustomerGrpConvRequest(getMemberRange(), getSortKey(), getSortAscending(), getSearchKey(), loadMore, getFilterCondition(), scene.ordinal, getPageOffset(), getPageSize())
    }

    open fun loadMoreParam(): Any? {
        return buildRequest(true)
    }

    override fun initData() {
        // Falls back to the current value when there are no arguments or no key. For example,
        // missing arguments keep ordinal 0, which is Main_Conv_List.
        pageType = arguments?.getInt(EXTRA_PAGE_TYPE, pageType) ?: pageType
        super.initData()
    }

    override fun initView(view: View) {
        super.initView(view)
        val title = getTitle()
        // An empty title leaves the activity's title as it was, so an override that returns an
        // empty string keeps the host's title.
        if (title.isNotEmpty()) {
            activity?.title = title
        }
    }

    override fun onDataRefresh() {
        // The built request only goes to the log. The fetch itself runs through loadConversations.
        Logger.d(TAG, "onDataRefresh", createDefaultRequest())
        // Passing orderBy and ascending back keeps the sort chosen by the last request.
        loadConversations(false, false, memberRangeOf(getFilterCondition()), Pair2(orderBy, ascending))
    }

    override fun onLoadMore() {
        Logger.d(TAG, "onLoadMore", loadMoreParam())
        loadConversations(true, false, memberRangeOf(getFilterCondition()), Pair2(orderBy, ascending))
    }

    private fun memberRangeOf(condition: WwCrmRoom.CRMRoomFilterCondition): WwCustomer.KFMemInfo {
        val range = WwCustomer.KFMemInfo()
        // Null id arrays become empty arrays. The arrays are assigned, not copied, so the range
        // shares them with the condition.
        range.vids = condition.vids ?: LongArray(0)
        range.partyids = condition.partyids ?: LongArray(0)
        return range
    }

    protected open fun loadConversations(loadMore: Boolean, isRetry: Boolean, range: WwCustomer.KFMemInfo, sortType: Pair2<Int, Boolean>) {
        // isRetry is passed through unchanged; requestConversations only logs it.
        requestConversations(loadMore, isRetry, range, sortType)
    }

    /**
     * Fetches the first page (loadMore false) or the page after the last one, and shows it: a
     * first page replaces the rows, a later page is added below them.
     */
    fun requestConversations(loadMore: Boolean, isRetry: Boolean, range: WwCustomer.KFMemInfo, sortType: Pair2<Int, Boolean>) {
        Logger.d(TAG, "requestConversations", loadMore, isRetry)
        // The sort is stored first, so later refreshes and load-mores that pass Pair2(orderBy,
        // ascending) repeat it.
        orderBy = sortType.first
        ascending = sortType.second
        val req = WwCrmRoom.GetServiceRoomByPageReq()
        req.range = range
        req.orderby = orderBy
        req.asc = ascending
        req.type = getFilterCondition().type
        req.keywords = StringUtil.toBytes(searchText)
        // A first page sends no cursor and switches on the refreshing state. A later page sends
        // the cursor saved from the previous reply.
        if (loadMore) {
            req.startIndex = nextStart
            req.lastPageMaxId = lastPageMaxId
            req.nextPageBuff = nextPageBuff
        } else {
            setDataRefreshing(true)
        }
        CrmRoomService.getService().FetchCRMRoomList(req, ICommonResultDataCallback { errCode, bytes ->
            setDataRefreshing(false)
            // On an error code or missing bytes the adapter shows an error and the cursor stays as
            // it was, so the next load-more asks for the same page again.
            if (errCode != 0 || bytes == null) {
                Logger.w(TAG, "FetchCRMRoomList", errCode)
                getAdapter().setError(true)
                return@ICommonResultDataCallback
            }
            val rsp = WwCrmRoom.GetServiceRoomByPageRsp.parseFrom(bytes)
            nextStart = rsp.nextStart
            lastPageMaxId = rsp.lastPageMaxId
            // A null buffer becomes empty so the check below can run. A missing room list yields
            // no rows.
            nextPageBuff = rsp.nextPageBuff ?: ByteArray(0)
            val items = rsp.roomdata?.datas?.map { CustomerGrpConvItem(CustomerGrpConvData(it, CustomerGrpConvData.ViewType.BODY)) } ?: emptyList()
            // More pages are offered only while the server returns a non-empty buffer; an empty
            // buffer ends paging.
            setHasMoreData(nextPageBuff.isNotEmpty())
            if (loadMore) {
                getAdapter().addData(items, getLoadMoreDirection())
            } else {
                getAdapter().setData(items)
            }
        }, 0)
    }
}
