/*
 * Shows the per-customer delivery state of one group-send message, with the header built from a
 * list entry carried in the launch param or from a message card taken from the param holder.
 * loadData requests a cached send-state list and a first page from the service; each result is
 * parsed, resolved to users by loadCustomerUsers, paired into SendData rows by buildSendListData,
 * sorted by pinyin, and rendered into itemList by rebuildDataSource. Scrolling to the bottom calls
 * fetchSendStateList, which appends later pages from sendStateCursor, with loadingMore and mEnd
 * gating requests. Returning from the editor, or a change event from the dispatcher, resets the
 * cursor and reloads; the cancel event closes the screen.
 */
package com.tencent.wework.customerservice.controller

import com.tencent.wework.R
import android.content.Context
import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.tencent.tccsync.PinYinMatch
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param
import com.tencent.wework.customerservice.model.CustomerManageDefine.GroupSendListCommonItem
import com.tencent.wework.foundation.callback.ICommonResultArrayDataBooleanCallback
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback
import com.tencent.wework.foundation.callback.IFetchGroupMessageByIdCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwCustomer
import com.tencent.wework.foundation.model.pb.WwCustomer.GroupMsgListData
import com.tencent.wework.foundation.model.pb.WwCustomer.GroupSendNotifyMsg
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS

import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

import unnamed.CustomerServiceManager
import unnamed.GroupSendAdapter
import unnamed.ListItem
import unnamed.MessageItem
import unnamed.OnItemClickListener
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.Logger as VLog

/**
 * Serves as its own adapter click listener, so each child click arrives in onItemChildClick with
 * an index into itemList, which must therefore match what was last bound to mAdapter.
 */
class CustomerServiceGroupSendCorpDetailActivityV2 : CommonActivity(), OnItemClickListener<Any> {

    /**
     * Set in initData and dereferenced with !! by almost every loader, so nothing may load before
     * initData has run.
     */
    private var param: CustomerServiceGroupSendCorpDetailActivityV2_Param? = null
    /**
     * Stays null when the holder has no pending param. When it is non-null, rebuildDataSource
     * builds the header from this card even if param also holds a list entry.
     */
    private var messageItem: MessageItem<*>? = null
    private var itemList: MutableList<ListItem<*>>? = null
    /**
     * Replaced on each successful user lookup. It lines up with mMsgMessageSendDataList only by
     * position, because buildSendListData pairs entry i with record i.
     */
    private var customerList: ArrayList<CustomerManageDefine_Customer>? = null


    /**
     * Raw parsed send records. loadData replaces the list with a fresh first page, while
     * fetchSendStateList appends later pages.
     */
    private lateinit var mMsgMessageSendDataList: ArrayList<WwCustomer.GroupMsgMessageSendData>
    private lateinit var customerMap: HashMap<String, CustomerManageDefine_Customer>
    /**
     * Display rows that buildSendListData rebuilds from scratch and sorts on every user lookup, so
     * the rows never carry state across reloads.
     */
    private lateinit var mCustomerSendDataList: ArrayList<SendData>
    private lateinit var mAdapter: GroupSendAdapter
    /**
     * True while a send-state request is in flight, so repeated scroll events do not start
     * overlapping page fetches; each fetch callback clears it whether the request succeeded or
     * failed.
     */
    private var loadingMore: Boolean = false

    /**
     * Passed as the paging cursor to FetchSendStateListByMsgId and taken from the detailid of the
     * first record of the latest page; it is set back to 0 before every full reload.
     */
    private var sendStateCursor: Long = 0
    /**
     * Copied from the end flag of a successful fetch; once true, the scroll listener stops
     * requesting pages.
     */
    private var mEnd: Boolean = false

    private var moreSendExpanded: Boolean = false

    /**
     * The same array is passed to subscribe in initData and unsubscribe in onDestroy. onTPFEvent
     * acts on the two message topics and only refreshes the adapter for the others.
     */
    private val eventTopics: Array<String> = arrayOf(
        "event_topic_user_info", "event_topic_corp_name_update",
        "topic_has_cancel_msg", "topic_has_change_group_send_msg"
    )


    override fun baseContentLayout(): Int {
        return R.layout.activity_customerservice_groupsendmessage_details_v2
    }


    /**
     * The lateinit lists are assigned here, before any loader writes to them. The cast of
     * getParam() throws if the activity was started with a different param type.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        param = getParam() as CustomerServiceGroupSendCorpDetailActivityV2_Param
        this.messageItem = CustomerServiceGroupSendCorpDetailActivityV2_Param.holder.takePendingParam()?.item
        itemList = ArrayList()
        customerList = ArrayList()
        mMsgMessageSendDataList = ArrayList()
        mCustomerSendDataList = ArrayList()
        customerMap = HashMap()
        // Subscribes to the event topics, which onDestroy must undo so the dispatcher keeps no
        // reference to a finished activity.
        ResourceUtil.getDispatcher().subscribe(this, eventTopics)

    }

    override fun initView() {
        super.initView()
        initTopBar()
        mAdapter = GroupSendAdapter(this)
        mAdapter.setListener(this)


        // Each call looks the view up again; all four calls configure the same RecyclerView.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mEnd || loadingMore) {
                    return
                }
                if (isScrolledToBottom(recyclerView)) {
                    // RecyclerView 已经滑动到底部
                    VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "Loading more data")
                    // Set before the request starts so that scroll events during the request
                    // return early at the guard above.
                    loadingMore = true
                    fetchSendStateList()
                }
            }
        })

        findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
        // Runs last because the load callbacks end in mAdapter.bindData, so the adapter must
        // already exist.
        loadData()
    }

    /**
     * Treats the list as at the bottom when offset plus visible extent reaches the full range. For
     * example, range 3000, extent 1200 and offset 1800 give 3000 >= 3000, which is true. A list
     * shorter than the screen has extent equal to range, so any scroll event there also counts.
     */
    private fun isScrolledToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) {
            return false
        }
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        val scrollExtent = recyclerView.computeVerticalScrollExtent()
        val scrollRange = recyclerView.computeVerticalScrollRange()
        return scrollOffset + scrollExtent >= scrollRange
    }

    private fun initTopBar() {
        // Button 1 receives the back drawable; the listener installed in setupTopBarButton
        // finishes the activity for id 1.
        topBar.setButton(1, R.drawable.topbar_back_bg, 0)
        topBar.setButton(2, 0, R.string.customer_service_group_send_chat_history)

    }

    /**
     * Issues two requests with identical arguments: a cached list, which can render early, and a
     * first network page, which replaces it. The message id and send type come from the list entry
     * when one is present, otherwise from the card's notify message.
     */
    private fun loadData() {
        VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "loadData GetCacheSendStateListByMsgId")

        val notifyMsg = (messageItem?.notifyMsg as? GroupSendNotifyMsg)
        loadingMore = true
        val msgid = if (param!!.groupMsgListData == null) notifyMsg!!.msgid else param!!.groupMsgListData!!.id
        val sendtype =
            if (param!!.groupMsgListData == null) notifyMsg!!.sendtype else param!!.groupMsgListData!!.sendtype
        val isFromCard = param!!.groupMsgListData == null && messageItem != null
        var isConcrete = false
        if (isFromCard) {
            // Only a card whose notify type is 3 counts as concrete; a list entry never does.
            isConcrete = notifyMsg!!.type == 3
        }
        VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "send type ", sendtype)
        CustomerServiceToolService.getService()!!.GetCacheSendStateListByMsgId(
            msgid,
            isConcrete == false && (sendtype == 1 || isFromCard),
            object : ICommonResultArrayDataCallback {
                override fun onResult(retCode: Int, res: Array<out ByteArray>?) {
                    VLog.d(
                        "CustomerServiceGroupSendCorpDetailActivityV2", "GetCacheSendStateListByMsgId errCode "
                        , retCode, res
                    )
                    if (retCode == 0) {
                        // The cached records replace the list and start a full user lookup and
                        // render, so rows can appear before the network page arrives.
                        mMsgMessageSendDataList = parseSendDataList(res)
                        loadCustomerUsers()
                    }
                }

            })
        val st = System.currentTimeMillis()
        // Starts at sendStateCursor, which is 0 on the first load and after every reset.
        CustomerServiceToolService.getService()!!.FetchSendStateListByMsgId(msgid,
            sendtype,
            isConcrete == false && (sendtype == 1 || isFromCard),
            sendStateCursor,
            0,
            2000,
            object : ICommonResultArrayDataBooleanCallback {
                override fun onResult(retCode: Int, res: Array<out ByteArray>?, end: Boolean) {
                    VLog.d(
                        "CustomerServiceGroupSendCorpDetailActivityV2", "FetchSendStateListByMsgId errCode ", retCode, res, end
                    )
                    VLog.d(
                        "CustomerServiceGroupSendCorpDetailActivityV2",
                        "FetchSendStateListByMsgId time ", System.currentTimeMillis() - st
                    )
                    if (retCode == 0) {
                        mEnd = end
                        // This is the first page, so its records replace the list instead of being
                        // added to it.
                        mMsgMessageSendDataList = parseSendDataList(res)
                        if (mMsgMessageSendDataList.isNotEmpty()) {
                            sendStateCursor = mMsgMessageSendDataList.first().detailid
                        }
                        loadCustomerUsers()
                    } else {
                        ToastUtil.show("FetchMassSendState error ${retCode}")
                    }
                    // Cleared on both branches so that a failed page does not block later
                    // scroll-triggered retries.
                    loadingMore = false
                }
            })
    }

    /**
     * A null array yields an empty list. An entry that fails to parse is logged and skipped, so
     * one bad record does not drop the whole page.
     */
    private fun parseSendDataList(res: Array<out ByteArray>?): ArrayList<WwCustomer.GroupMsgMessageSendData> {
        val sendDataList = ArrayList<WwCustomer.GroupMsgMessageSendData>()
        res?.let {
            val size = ResourceUtil.size(res)
            VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "getSendDataList size", size)
            for (i in 0 until size) {
                try {
                    val sendData = WwCustomer.GroupMsgMessageSendData.parseFrom(res[i])
                    // Statuses 0 and 4 are rewritten to 2, so everything downstream sees the same
                    // status for all three.
                    if (sendData.status == 0 || sendData.status == 4) {
                        sendData.status = 2
                    }
                    sendDataList.add(sendData)
                }
                catch (e: Exception) {
                    VLog.e("CustomerServiceGroupSendCorpDetailActivityV2", e)
                }
            }
        }
        return sendDataList
    }

    /**
     * The card takes precedence: when messageItem is set, the header wraps the card; otherwise it
     * wraps param's list entry.
     */
    private fun rebuildDataSource() {
        val headerViewDataWrapper: HeaderViewDataWrapper
        if (messageItem != null) {
            VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "buildDataSource from card")
            headerViewDataWrapper = HeaderViewDataWrapper(null, messageItem)
        } else {
            VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "buildDataSource from list")
            headerViewDataWrapper =
                HeaderViewDataWrapper(GroupSendListCommonItem(param?.groupMsgListData, 2), null)
        }
        buildDataSource(headerViewDataWrapper)
    }

    /**
     * Clears itemList and adds the header first, then either the timer layout or the normal
     * layout, and rebinds the adapter with the whole list.
     */
    private fun buildDataSource(headerViewDataWrapper: HeaderViewDataWrapper) {
        itemList!!.clear()
        val data = headerViewDataWrapper.groupSendListCommonItem?.data
        var showHasSentBtn = false
        if (headerViewDataWrapper.groupSendListCommonItem != null) {
            data?.let {
                setupTopBarButton(it)
                // For a list entry, status 2 or 0 enables the sent label; for a card, notify type
                // 2 or 0 does the same.
                showHasSentBtn = (it.status == 2) || (it.status == 0)
            }
        } else if (headerViewDataWrapper.messageItem != null) {
            headerViewDataWrapper.messageItem!!.let {
                val notifyMsg = it.notifyMsg as? GroupSendNotifyMsg
                notifyMsg?.let {
                    showHasSentBtn = (it.type == 2) || (it.type == 0)
                }
            }
        }
        itemList!!.add(GroupSendAdapter.HeaderItem(headerViewDataWrapper))
        // Chooses the timer layout only for a list header whose laterTimestamp is positive, whose
        // status is not 3, and whose scheduled time is still in the future. laterTimestamp is in
        // seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms before it is compared with
        // currentTimeMillis.
        if (headerViewDataWrapper.groupSendListCommonItem != null
            && headerViewDataWrapper.groupSendListCommonItem!!.data?.laterTimestamp!! > 0
            && headerViewDataWrapper.groupSendListCommonItem!!.data?.status != 3
            && (headerViewDataWrapper.groupSendListCommonItem!!.data as GroupMsgListData).laterTimestamp * 1000L > System.currentTimeMillis()
        ) {
            VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "buildTimerDataSource")
            buildTimerDataSource(headerViewDataWrapper)
        } else {
            VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "buildNormalDataSource")
            val notifyMsg = (messageItem?.notifyMsg as? GroupSendNotifyMsg)

            // Takes the status from the list entry when one exists, otherwise from the card's
            // notify type.
            val status = headerViewDataWrapper.groupSendListCommonItem?.let {
                (it.data as GroupMsgListData).status
            } ?: notifyMsg!!.type
            addHeaderAndCustomerItems(status, showHasSentBtn)
        }
        mAdapter.bindData(itemList)
        // Triggers a full refresh, because itemList was cleared and rebuilt and no ranges are
        // tracked.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The normal layout has one count row, then one CustomerCorpItem per sorted SendData. A
     * missing total count shows as 0 and a missing send type is passed as 0.
     */
    private fun addHeaderAndCustomerItems(status: Int, showHasSentBtn: Boolean) {
        val notifyMsg = (messageItem?.notifyMsg as? GroupSendNotifyMsg)
        // The list entry's value wins; the card's value is used only when there is no list entry
        // or it has no send type.
        val sendType = param!!.groupMsgListData.let { it?.sendtype } ?: notifyMsg?.sendtype
        val totalCount = param!!.groupMsgListData.let { it?.totalCnt } ?: notifyMsg?.totalCount
        VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "send type ", sendType)

        val countItem = GroupSendAdapter.CountItem(totalCount ?: 0)
        // Either a sent status from the header or a status of 0 switches the count row to the done
        // text.
        if (showHasSentBtn || status == 0) {
            countItem.setTextRes(R.string.route_update_status_send_done)
        }

        itemList!!.add(countItem)

        for (sendData in mCustomerSendDataList) {
            itemList!!.add(GroupSendAdapter.CustomerCorpItem(sendData, sendType ?: 0))
        }

    }

    /**
     * The timer layout has no count row. It re-checks the schedule so the timer row is added only
     * while the send time is still ahead, and it flags every customer row with true.
     */
    private fun buildTimerDataSource(headerViewDataWrapper: HeaderViewDataWrapper) {

        if ((headerViewDataWrapper.groupSendListCommonItem!!.data as GroupMsgListData).status != 3 && (headerViewDataWrapper.groupSendListCommonItem!!.data as GroupMsgListData).laterTimestamp * 1000L > System.currentTimeMillis()) {
            itemList!!.add(GroupSendAdapter.TimerItem(headerViewDataWrapper))
        }

        val notifyMsg = (messageItem?.notifyMsg as? GroupSendNotifyMsg)
        val sendType = param!!.groupMsgListData.let { it?.sendtype } ?: notifyMsg?.sendtype
        VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "send type ", sendType)

        for (sendData in mCustomerSendDataList) {
            itemList!!.add(GroupSendAdapter.CustomerCorpItem(sendData, sendType ?: 0, true))
        }

    }

    /**
     * Differs from loadData in three ways: it appends instead of replacing, it ignores a
     * successful result whose array is null, and it continues from the current cursor.
     */
    private fun fetchSendStateList() {
        val notifyMsg = (messageItem?.notifyMsg as? GroupSendNotifyMsg)
        // a list entry without a message id falls back to the card's message id
        val msgId = if (param!!.groupMsgListData != null && param!!.groupMsgListData?.id != 0L)
            param!!.groupMsgListData!!.id else notifyMsg!!.msgid
        val sendType =
            if (param!!.groupMsgListData == null) notifyMsg!!.sendtype else param!!.groupMsgListData!!.sendtype
        val isFromCard = param!!.groupMsgListData == null && messageItem != null
        var isConcrete = false
        if (isFromCard) {
            isConcrete = notifyMsg!!.type == 3
        }
        VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "send type ", sendType)
        CustomerServiceToolService.getService()!!.FetchSendStateListByMsgId(
            msgId,
            sendType,
            isConcrete == false && (sendType == 1 || isFromCard),
            sendStateCursor,
            0,
            2000,
            object : ICommonResultArrayDataBooleanCallback {
                override fun onResult(retCode: Int, res: Array<out ByteArray>?, end: Boolean) {
                    VLog.d(
                        "CustomerServiceGroupSendCorpDetailActivityV2", "FetchSendStateListByMsgId errCode ", retCode, res, end
                    )
                    if (retCode == 0 && res != null) {
                        mEnd = end
                        val sendDataList = parseSendDataList(res)
                        // Appending keeps the earlier pages, and loadCustomerUsers then looks up
                        // every accumulated customer again, not only the new ones.
                        mMsgMessageSendDataList.addAll(sendDataList)
                        if (sendDataList.isNotEmpty()) {
                            // An empty page leaves the cursor unchanged, so the next scroll asks
                            // for the same position.
                            sendStateCursor = sendDataList.first().detailid
                        }
                        loadCustomerUsers()
                    } else {
                        ToastUtil.show("FetchMassSendState error ${retCode}")
                    }
                    loadingMore = false
                }

            })
    }

    /**
     * Builds the id array in record order so that the returned users can be paired by index. On
     * failure customerList keeps its previous contents, and the rows are still rebuilt and
     * rendered.
     */
    private fun loadCustomerUsers() {
        val ids = LongArray(mMsgMessageSendDataList.size)
        for (i in ids.indices) {
            ids[i] = mMsgMessageSendDataList[i].customerId
        }
        IUserManager.get().getUserByIdWithScene(ids, 24, 0,
            object : IGetUserByIdCallback {
                override fun onResult(retCode: Int, users: Array<out User>?) {
                    if (retCode == 0) {
                        customerList = ArrayList()
                        for (iter in users!!) {
                            val c = CustomerManageDefine_Customer()
                            c.user = iter
                            customerList!!.add(c)
                        }
                    }
                    // 初始化客户详情列表
                    buildSendListData()
                    // 重建adapter
                    rebuildDataSource()
                }
            })
    }

    /**
     * Pairs record i with customer i. If fewer users come back, the trailing rows keep a null
     * customer; for example, 3 records and 2 users leave row 3 without a customer, and the
     * comparator then sorts it after all named rows.
     */
    private fun buildSendListData() {
        val startTime = System.currentTimeMillis()
        VLog.trace(TAG, "buildSendListData1")

        mCustomerSendDataList.clear()
        for (i in 0 until mMsgMessageSendDataList.size) {
            val sendData = SendData()
            sendData.sendData = mMsgMessageSendDataList[i]
            if (i < customerList!!.size) {
                sendData.customer = customerList!![i]
            }
            sendData.senderId = mMsgMessageSendDataList[i].vid
            mCustomerSendDataList.add(sendData)
        }
        VLog.trace(TAG, "buildSendListData2")

        // Collections.sort is stable, so rows with equal pinyin keys keep their record order.
        Collections.sort(mCustomerSendDataList, SendDataComparator())
        VLog.trace(TAG, "buildSendListData3")
        VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "buildSendListData time ", System.currentTimeMillis() - startTime)

    }

    private fun onSendCorpNotify() {
    }

    /**
     * One display row: the parsed send record, the looked-up customer if there is one, and the
     * sender vid copied from the record.
     */
    class SendData {
        var sendData: WwCustomer.GroupMsgMessageSendData? = null
        var customer: CustomerManageDefine_Customer? = null
        var senderId: Long = 0
    }

    /**
     * Orders rows with a pinyin key before rows without one. Among keyed rows, keys starting with
     * an ASCII letter come before other keys, and then plain string order applies. For example,
     * "ZHANG" comes before "#1", and "LI" comes before "WANG".
     */
    class SendDataComparator : Comparator<SendData> {

        private fun isLetter(ch: Char): Boolean {
            return (ch in 'a'..'z') || (ch in 'A'..'Z')
        }

        /**
         * Returns null for a null row, a row without a customer, or a title that yields no pinyin.
         * An empty title is passed as "". The key is uppercased so that letter case does not
         * affect the order.
         */
        private fun getPinyinKey(sendData: SendData?): String? {
            if (sendData == null) {
                return null
            }
            val customer = sendData.customer ?: return null
            // The AtomicReference serves only as an out-parameter that getPinyin fills in.
            val key = AtomicReference<String?>()
            val name = if (StringUtil.isEmpty(customer.title)) "" else customer.title.toString()
            PinYinMatch.getPinyin(name, key)
            if (key.get() != null) {
                return key.get()!!.uppercase()
            }
            return null
        }

        fun compareSendData(lhs: SendData, rhs: SendData): Int {
            val k1 = getPinyinKey(lhs)
            val k2 = getPinyinKey(rhs)
            // Rows whose keys are both null or empty compare equal, and the stable sort then keeps
            // their record order.
            if (StringUtil.isNullOrEmpty(k1) && !StringUtil.isNullOrEmpty(k2)) {
                return 1
            } else if (!StringUtil.isNullOrEmpty(k1) && StringUtil.isNullOrEmpty(k2)) {
                return -1
            } else if (StringUtil.isNullOrEmpty(k1) && StringUtil.isNullOrEmpty(k2)) {
                return 0
            }
            val c1 = if (k1!!.isNotEmpty()) {
                k1[0]
            } else {
                ' '
            }
            val c2 = if (k2!!.isNotEmpty()) {
                k2[0]
            } else {
                ' '
            }
            if (isLetter(c1) && !isLetter(c2)) {
                return -1
            } else if (!isLetter(c1) && isLetter(c2)) {
                return 1
            }

            // Compares by UTF-16 code units, so digits and symbols order by character code, not by
            // any locale rule.
            return k1.compareTo(k2)

        }

        override fun compare(lhs: SendData, rhs: SendData): Int {
            return compareSendData(lhs, rhs)
        }

    }

    override fun logTag(): String {
        return "CustomerServiceGroupSendCorpDetailActivityV2"
    }

    /**
     * Dispatches on the type of the clicked item and acts only when the tapped child has the
     * expected view id. The casts assume each type number is always bound to the matching item
     * class.
     */
    override fun onItemChildClick(position: Int, clickView: View, itemView: View) {
        when (itemList!![position].type) {
            1 -> {
                if (clickView.id == R.id.unsent_more_btn_tv) {
                    val commonItem: GroupSendListCommonItem =
                        itemList!![position] as GroupSendListCommonItem
                }
            }

            2 -> {
                if (clickView.id == R.id.pull_btn) {
                    SS.report(
                        SS.EmCountReportItem.NOTIFY_SEND_CORP_GM, 1
                    )
                    onSendCorpNotify()
                }
            }

            5 -> {
                if (clickView.id == R.id.user_name_label) {
                    val item = itemList!![position] as GroupSendAdapter.CustomerCorpItem
                    // Rows without a looked-up customer pass null, which onCustomerClicked
                    // ignores.
                    onCustomerClicked(item.sendData.customer)
                }
            }

            4 -> {
                if (clickView.id == R.id.show_more_btn) {
                    val btnItem = itemList!![position] as GroupSendAdapter.ShowHasSendBtnItem
                    if (!moreSendExpanded) {
                        SS.report(SS.EmCountReportItem.MORE_SEND_CORP_GM, 1)
                    }
                    // The new state is the inverse of the button item's own isExpanded flag, and
                    // the list is then rebuilt through rebuildDataSource.
                    moreSendExpanded = !btnItem.isExpanded
                    rebuildDataSource()
                }

            }


            6 -> {
                if (clickView.id == R.id.user_name_label) {
                    val item = itemList!![position] as GroupSendAdapter.CustomerPersonItem
                    onCustomerClicked(item.customer)
                }
            }

        }
    }

    override fun onItemChildLongClick(position: Int, view: View, itemView: View): Boolean {
        return false
    }

    /**
     * A null customer, such as a row left unpaired by buildSendListData, does nothing.
     */
    private fun onCustomerClicked(customer: CustomerManageDefine_Customer?) {
        VLog.d("CustomerServiceGroupSendCorpDetailActivityV2", "onItemClick customer", customer)
        if (customer != null) {
            ResourceUtil.startActivity(
                this, IContact.get().obtainIntent_CustomerDetailActivity_From_CustomerList(
                    this, customer.user, customer.relationInfo
                )
            )
        }
    }

    /**
     * Shows the cancel button only when the message can be cancelled, its status is not 4, 3 or 2,
     * its scheduled time is still ahead, and the current account created it. In every other case
     * button 8 is cleared. The click listener that handles ids 1 and 8 is installed only in the
     * shown case.
     */
    private fun setupTopBarButton(data: GroupMsgListData) {
        if ( data.canCancel && data.status != 4 && data.status != 3 && data.status != 2 && data.laterTimestamp * 1000L > System.currentTimeMillis()
        ) {
            if (data.creator == IAccount.get().currentVid) {
                topBar.setButton(8, 0, R.string.cancel)
                topBar.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
                    override fun onTopBarViewButtonClicked(
                        btnView: View?, btnId: Int
                    ) {
                        when (btnId) {
                            1 -> {
                                finish()
                            }

                            8 -> {
                                openGroupSendEditor(data)
                            }
                        }
                    }
                })
                return
            }
        }
        topBar.setButton(8, 0, 0)

    }

    /**
     * Both editors are started with request code 100, which onActivityResult watches. A send type
     * other than 0 or 1 starts no editor.
     */
    private fun openGroupSendEditor(data: GroupMsgListData) {
        val param = CustomerServiceCreateGroupSendMsgActivity_Param().apply {
            sendMode = 5
            this.groupMsgData = data
            type = data.sendtype
        }

        if (data.sendtype == 0) {
            CustomerServiceCreateEnterpriseGroupSendMsgActivity.launch(
                this, 100, param
            )
        } else if (data.sendtype == 1) {
            CustomerServiceCreatePersonalGroupSendMsgActivity.start(
                this,
                100,
                param
            )
        }
    }

    /**
     * Any return from request 100 reloads from cursor 0, whatever resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            sendStateCursor = 0
            loadData()
        }
    }

    override fun onDestroy() {
        // Unsubscribes before super.onDestroy, using the same topic array that initData subscribed
        // with.
        ResourceUtil.getDispatcher().unsubscribe(eventTopics, this)
        super.onDestroy()
    }

    /**
     * The dispatcher identifies the topic through sender. For the change topic, obj carries the
     * message id, and null becomes 0.
     */
    override fun onTPFEvent(sender: String?, id: Int, num: Int, int: Int, obj: Any?) {
        super.onTPFEvent(sender, id, num, int, obj)
        if ("topic_has_cancel_msg".equals(sender)) {
            finish()
        } else if ("topic_has_change_group_send_msg".equals(sender)) {
            val msgId = if (obj == null) 0L else obj as Long
            val notifyMsg = (messageItem?.notifyMsg as? GroupSendNotifyMsg)

            val sendType =
                if (param!!.groupMsgListData == null) notifyMsg!!.sendtype else param!!.groupMsgListData!!.sendtype
            CustomerServiceManager.getInstance().fetchGroupMessageById(msgId,
                sendType,
                object : IFetchGroupMessageByIdCallback {
                    override fun onResult(res: Int, data: GroupMsgListData?) {
                        if (res == 0) {
                            VLog.v(
                                "CustomerServiceGroupSendCorpDetailActivityV2",
                                "FetchGroupMessageById",
                                data
                            )
                            // Storing the fetched entry means later loads take their id and send
                            // type from it. If messageItem is also set, the header is still built
                            // from the card.
                            param!!.groupMsgListData = data
                            sendStateCursor = 0
                            loadData()
                        }
                    }

                })
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * rebuildDataSource always fills exactly one of the two fields, and buildDataSource branches
     * on which one is non-null.
     */
    data class HeaderViewDataWrapper(
        var groupSendListCommonItem: GroupSendListCommonItem?, var messageItem: MessageItem<*>?
    )

    /**
     * start uses request code 0. startWithRequestCode replaces a null param with a new empty one,
     * so the activity always receives a param of its own type.
     */
    companion object {
        @JvmStatic
        fun start(
            context: Context, param: CustomerServiceGroupSendCorpDetailActivityV2_Param
        ) {
            startWithRequestCode(context, 0, param)
        }

        fun startWithRequestCode(
            context: Context,
            requestCode: Int,
            param: CustomerServiceGroupSendCorpDetailActivityV2_Param?
        ) {
            var param = param
            if (param == null) {
                param = CustomerServiceGroupSendCorpDetailActivityV2_Param()
            }
            ResourceUtil.startActivityForResult(
                context, requestCode, obtainIntent(
                    context, CustomerServiceGroupSendCorpDetailActivityV2::class.java, param
                )
            )
        }
    }

}
