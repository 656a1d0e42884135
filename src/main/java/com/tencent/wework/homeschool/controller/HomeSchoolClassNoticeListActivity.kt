/*
 * Shows a paged list of sent home-school notices on one screen. loadData fetches the first page
 * from HomeSchoolService.GetSentMessageList. loadMoreData appends later pages when the list is
 * scrolled to its end, and both hand off to refreshAll. refreshAll rebuilds the adapter items from
 * webMsgs, then fetches per-notice unconfirmed counts in two chained requests, after which the
 * list is rebuilt so rows can show those counts. webMsgs, offset, requestMsg, hasMore and
 * confirmCounts are shared by the load callbacks, the reset handlers and row binding; an update
 * event or a returning request resets the cursor and reloads from the first page.
 */
package com.tencent.wework.homeschool.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.os.Build
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.BottomButton
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.msg.MessageListLoadMoreView
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.AppMessage
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.foundation.model.pb.WwOpenapi
import com.tencent.wework.foundation.model.pb.WwWebmsg
import unnamed.CommonRecordSwitch
import unnamed.GridSpacingDecoration
import unnamed.ItemAdapter
import unnamed.ItemClickListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.TimeFormatter
import unnamed.ToastUtil
import unnamed.ViewHolder
import unnamed.ViewUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * The activity is its own top-bar listener (onTopBarViewButtonClicked) and row click listener
 * (onItemClick), so both kinds of input are handled on this class.
 */
class HomeSchoolClassNoticeListActivity: SuperActivity(), TopBarView.OnTopBarButtonClickListener, ItemClickListener {

    private val LOG_TAG = "HomeSchoolClassNoticeListActivity"

    //每页的数据
    private val pageSize = 20

    /**
     * One adapter is kept for the screen's lifetime; updateList rebinds it to items and calls
     * notifyDataSetChanged rather than swapping adapters.
     */
    private val mAdapter = ItemAdapter()

    /**
     * 列表数据
     */
    private var items = mutableListOf<ListItem<*>>()

    /**
     * 通知数据
     */
    private var webMsgs = mutableListOf<WwWebmsg.WebMsg>()

    /**
     * 为 true 时不再加载更多
     */
    private var hasMore = true
    /**
     * 是否正在加载更多
     */
    private var loadingMore = false
    /**
     * 是否正在加载第一页
     */
    private var loadingFirstPage = false

    private var appMessage : AppMessage? = null

    //查询偏移量
    private var offset = 0

    /**
     * 查询
     */
    private var requestMsg = WwWebmsg.WebMsg()

    /**
     * 各通知的未查阅数量字典
     * key:sendMsgfid
     * value:未查阅数量
     */
    private var confirmCounts = HashMap<String,Long>()

    /**
     * The same array is passed to register in onCreate and to unregister in onDestroy; onTPFEvent
     * reacts to its one key by reloading.
     */
    private val updateEvents = arrayOf("HOME_SCHOOL_NOTICE_UPDATE")

    /**
     * Built once, when the activity object is constructed, from computeAttachSpan, passing span
     * (second) and then spacing (first). setupAttachList shares this single instance across every
     * multi-attachment grid.
     */
    private val itemDecoration = GridSpacingDecoration(computeAttachSpan().second,computeAttachSpan().first,false)

    /**
     * loadData comes last because it shows progress, and its callback drives the recycler view and
     * empty stub set up by the calls above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_school_class_notice_list)
        ResourceUtil.getEventCenter().register(this, updateEvents)

        initTopBar()
        initRecyclerView()
        hideSendButton()
        loadData()
    }

    override fun onDestroy() {
        ResourceUtil.getEventCenter().unregister(this, updateEvents)
        super.onDestroy()
    }

    private fun initTopBar() {
        val topBar = findViewById<TopBarView>(R.id.activity_home_school_class_notice_list_top_bar)
        topBar.setDefaultStyle(R.string.home_school_notice)
        topBar.setOnButtonClickedListener(this)
    }

    /**
     * Sets up a vertical list backed by the shared adapter, adds a scroll trigger for paging, and
     * routes row clicks to onItemClick.
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.activity_home_school_class_notice_list_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@HomeSchoolClassNoticeListActivity)
            itemAnimator = DefaultItemAnimator()
            adapter = mAdapter
        }

        findViewById<RecyclerView>(R.id.activity_home_school_class_notice_list_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Fires only once scrolling has stopped and the last item is fully visible, e.g.
                // with 20 items position 19 must be completely on screen (19 + 1 == 20).
                // loadMoreData itself filters out repeated triggers.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() + 1 == layoutManager.itemCount) {
                    loadMoreData()
                }
            }
        })

        mAdapter.setOnItemClickListener(this)
    }

    /**
     * 隐藏发送按钮
     */
    private fun hideSendButton(){
        val btnSend = findViewById<BottomButton>(R.id.activity_home_school_class_notice_list_send_bottom_btn)
        btnSend.visibility = View.GONE
    }

    /**
     * Switches between the empty stub and the list purely on whether items is empty, so messages
     * that buildList filters out entirely also produce the empty state.
     */
    private fun updateEmptyState() {
        val showEmpty = items.isEmpty()
        ViewUtils.setVisible(showEmptyView(showEmpty), showEmpty)
        ViewUtils.setVisible(findViewById<RecyclerView>(R.id.activity_home_school_class_notice_list_recycler_view), !showEmpty)
    }

    /**
     * The stub's style, image and text are configured only when it is about to be shown; it is
     * returned either way so the caller can also hide it.
     */
    private fun showEmptyView(showEmpty: Boolean): EmptyViewStub {
        if (showEmpty) {
            findViewById<EmptyViewStub>(R.id.activity_home_school_class_notice_list_empty_view_stub).setStyle(EmptyViewStub.STYLE_DEFAULT)
            findViewById<EmptyViewStub>(R.id.activity_home_school_class_notice_list_empty_view_stub).getViewConfig().setImage(EmptyViewStub.IMAGE_ID, R.drawable.icon_empty2)
                    .setText(EmptyViewStub.TEXT_ID, R.string.home_school_empty)
        }
        return findViewById(R.id.activity_home_school_class_notice_list_empty_view_stub)
    }

    private fun loadData() {
        // Without a network the method returns after a toast, leaving the current list, cursor and
        // flags unchanged.
        if (! NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.just_bind_no_network, 0)
            return
        }

        appMessage = null
        // hasMore is cleared before the request, so if it fails or returns nothing, reaching the
        // end of the list can still trigger loadMoreData.
        hasMore = false
        loadingFirstPage = true
        showProgress("", 500)
        // The first page always starts at offset 0 but passes requestMsg, which after an earlier
        // load still holds the last message seen; the event and activity-result paths reset it to
        // an empty WebMsg before calling in.
        HomeSchoolService.getService().GetSentMessageList(requestMsg, 0, pageSize, object: ICommonResultDataCallback {
            override fun onResult(errCode: Int, result: ByteArray) {
                // webMsgs is cleared before errCode is checked, so a failed first-page load
                // empties the list and the screen then shows the empty state.
                webMsgs.clear()
                if (errCode == 0) {
                    if (result.isNotEmpty()) {
                        val wmList = WwHomeschool.WebMsgList.parseFrom(result).msgList
                        webMsgs.addAll(wmList)
                        offset = webMsgs.size
                        // offset becomes the number of messages just loaded, and hasMore turns
                        // true (which blocks further loads) unless a full page came back. For
                        // example, 20 messages give offset 20 and hasMore false, so paging
                        // continues; 7 messages give hasMore true and paging stops.
                        hasMore = offset != pageSize
                        // The last received message becomes the cursor sent with the next
                        // GetSentMessageList call.
                        requestMsg = webMsgs.last()
                    }else{
                        Logger.e(LOG_TAG, "GetSentMessageList ",errCode)
                    }
                }else{
                    Logger.e(LOG_TAG, "GetSentMessageList ",errCode)
                }

                // refreshAll renders the list and starts the confirm-count fetch; the progress
                // dialog is dismissed on every path, success or not.
                refreshAll()
                dismissProgress()
            }
        })
    }

    /**
     * Appends the next page after the current messages, showing a loading footer row while the
     * request is outstanding.
     */
    private fun loadMoreData() {
        // hasMore works as a stop flag here: true means the last page was short or a request is
        // already running, so nothing happens.
        if (hasMore) {
            return
        }

        // loadingMore blocks a second request while the first is pending; the response callback
        // resets it.
        if (!loadingMore) {
            loadingMore = true

            //加载更多时添加尾部正在加载的View
            items.add(object : ListItem<Any?>() {
                // The footer is an anonymous ListItem holding a MessageListLoadMoreView in
                // progress state. It is never removed directly; it disappears when refreshAll
                // reaches buildList, which clears items.
                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                    val frame = MessageListLoadMoreView(parent?.context)
                    ViewUtils.applyLayoutParams(findViewById<RecyclerView>(R.id.activity_home_school_class_notice_list_recycler_view), frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    return ViewHolder(frame, viewType)
                }

                override fun onBindData(vh: ViewHolder?, item: ListItem<*>?, prevItem: ListItem<*>?, nextItem: ListItem<*>?) {
                    val loadMoreView = vh?.itemView as MessageListLoadMoreView
                    loadMoreView.setVisible(true)
                    loadMoreView.setProgress(true)
                }
            })

            // After the footer is added, the list is redrawn and scrolled to it. hasMore is then
            // set to true so that later scroll events are ignored until the response decides its
            // new value.
            mAdapter.notifyDataSetChanged()
            (findViewById<RecyclerView>(R.id.activity_home_school_class_notice_list_recycler_view).layoutManager as LinearLayoutManager).scrollToPosition(items.size - 1)

            //请求期间不再触发加载更多
            hasMore = true

            //加载数据
            HomeSchoolService.getService().GetSentMessageList(requestMsg, offset, pageSize, object : ICommonResultDataCallback {
                // On an error or empty payload nothing is appended, and hasMore keeps the true
                // value set before the request, so no further pages are requested until loadData
                // runs again.
                override fun onResult(errCode: Int, result: ByteArray) {
                    if (errCode == 0) {
                        if (result.isNotEmpty()) {
                            val wmList = WwHomeschool.WebMsgList.parseFrom(result).msgList
                            webMsgs.addAll(wmList)
                            // offset advances by the number of messages received, e.g. from 20 to
                            // 40 after a full page.
                            offset += wmList.size
                            // A page shorter than pageSize sets hasMore true and ends paging; a
                            // full page leaves paging open.
                            hasMore = wmList.size != pageSize
                            requestMsg = webMsgs.last()
                        }
                        else {
                            Logger.e(LOG_TAG, "loadMoreData -> GetSentMessageList ", errCode)
                        }
                    }
                    else {
                        Logger.e(LOG_TAG, "loadMoreData -> GetSentMessageList ", errCode)
                    }

                    // Cleared before refreshAll so a later scroll can request again; the rebuild
                    // inside refreshAll also drops the footer row.
                    loadingMore = false

                    refreshAll()
                }
            })
        }
    }

    /**
     * The list is rendered at once with whatever counts are cached, then fresh counts are fetched;
     * these trigger a second updateList when both requests succeed.
     */
    private fun refreshAll() {
        updateList()

        fetchConfirmCounts()
    }

    /**
     * Counts come from two services called one after the other. Messages with schoolMsgVer 0 go to
     * HomeSchoolService and those with 1 go to NewHomeSchoolService, and the second call is made
     * only when the first succeeds. Ids are sent as UTF-8 strings of sendMsgfid, and messages with
     * any other schoolMsgVer are not queried.
     */
    private fun fetchConfirmCounts(){
        HomeSchoolService.getService()
            .BatchGetMsgIdConfirmCnt(webMsgs.filter {
                it.schoolMsgVer == 0
            }.map {
                StringUtil.utf8String(it.sendMsgfid)
            }.toTypedArray(), object : HomeSchoolService.IBatchGetMsgIdConfirmCntCallback{
                override fun onResult(errCode: Int, confirmItemList1: WwHomeschool.MsgIdConfirmItemList) {
                    if (0 != errCode) {
                        Logger.e(LOG_TAG, "BatchGetMsgIdConfirmCnt error :", errCode)
                    } else {
                        NewHomeSchoolService.getService()
                            .BatchGetMsgIdConfirmCnt(webMsgs.filter {
                                it.schoolMsgVer == 1
                            }.map {
                                StringUtil.utf8String(it.sendMsgfid)
                            }.toTypedArray(), object : HomeSchoolService.IBatchGetMsgIdConfirmCntCallback{
                                override fun onResult(errCode: Int, confirmItemList2: WwHomeschool.MsgIdConfirmItemList) {
                                    if (0 != errCode) {
                                        Logger.e(LOG_TAG, "BatchGetMsgIdConfirmCnt error :", errCode)
                                    } else {
                                        // The cache is replaced only when both calls succeed, so a
                                        // failure in either leaves the previous counts in place.
                                        // Entries from the second list overwrite any equal key
                                        // from the first.
                                        confirmCounts.clear()
                                        for (item in confirmItemList1.itemList) {
                                            confirmCounts.put(item.sendMsgfid, item.unconfirmCnt)
                                        }
                                        for (item in confirmItemList2.itemList) {
                                            confirmCounts.put(item.sendMsgfid, item.unconfirmCnt)
                                        }
                                        // Rebinding here is what lets rows show the counts,
                                        // because NoticeItem.onBindData reads confirmCounts at
                                        // bind time.
                                        updateList()
                                    }
                                }
                            })
                    }
                }
            })
    }

    /**
     * Rebuilds items from webMsgs, rebinds the whole adapter and refreshes the empty-state views.
     */
    private fun updateList() {
        buildList()
        mAdapter.bindData(items)
        mAdapter.notifyDataSetChanged()

        updateEmptyState()
    }

    private fun buildList() {
        items.clear()
        var mItem : NoticeItem? = null
        // Only messages whose msgtype equals 28 become rows. The rest stay in webMsgs, still count
        // toward offset and the confirm-count requests, but are not shown.
        for (msg in webMsgs.filter { it.msgtype == 28 }) {
            mItem = NoticeItem(msg,msg)
            items.add(mItem)
        }
    }

    /**
     * 通知 item
     */
    inner class NoticeItem(msg: WwWebmsg.WebMsg, data:Any): ListItem<WwWebmsg.WebMsg>(data as WwWebmsg.WebMsg){

        /**
         * The same WebMsg is passed both as the adapter data, which onItemClick reads back through
         * getData, and as noticeMsg, which binding reads.
         */
        private var noticeMsg : WwWebmsg.WebMsg = msg
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val vh = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_notice2, parent, false), viewType)
            // Registering the row root as a click view is what routes taps on the row to
            // onItemClick.
            vh.addClickViewId(R.id.item_message_notice2_root)
            return vh
        }

        override fun onBindData(vh: ViewHolder?, item: ListItem<*>?, prevItem: ListItem<*>?, nextItem: ListItem<*>?) {
            val itemView = vh?.itemView

            val tvTime = itemView?.findViewById<TextView>(R.id.item_message_notice2_time)
            val tvTitle = itemView?.findViewById<TextView>(R.id.item_message_notice2_title)
            val tvArticle = itemView?.findViewById<TextView>(R.id.item_message_notice2_content)
            val thumbnail = itemView?.findViewById<PhotoImageView>(R.id.item_message_notice2_thumbnail)
            val singleImageAttach = itemView?.findViewById<View>(R.id.item_message_single_image_card_attach_fl)
            val multiImageAttaches = itemView?.findViewById<RecyclerView>(R.id.item_message_multi_image_card_attach_rv)
            val ivVideo = itemView?.findViewById<ImageView>(R.id.item_message_video_mark)
            val rlAttach = itemView?.findViewById<RelativeLayout>(R.id.item_message_notice_attach)

            // Every attachment view starts hidden on each bind because view holders are reused;
            // the branches below show again only what this message needs.
            singleImageAttach?.visibility = View.GONE
            thumbnail?.visibility = View.GONE
            multiImageAttaches?.visibility = View.GONE
            ivVideo?.visibility = View.GONE
            rlAttach?.visibility = View.GONE

            var articleContent = StringUtil.utf8String(noticeMsg.msg.richText.content)

            if (! StringUtil.isEmpty(articleContent)) {
                tvArticle?.visibility = View.VISIBLE
                tvArticle?.text = articleContent
            }else{
                //内容为空，前台不显示
                tvArticle?.visibility = View.GONE
            }
            // A non-empty thumbnail URL takes priority and shows the single thumbnail inside
            // rlAttach. The URL comes from the first inline image, or from a lone image or video
            // attachment. The video mark appears when the first attachment has type 30.
            var imageUrl = getThumbnailUrl(noticeMsg.msg.richText)
            if (! StringUtil.isEmpty(imageUrl)) {
                rlAttach?.visibility = View.VISIBLE

                if (ViewUtils.setVisible(thumbnail, true)) {
                    thumbnail?.setImage(imageUrl, null)
                    if(noticeMsg.msg.richText.attach.isNotEmpty() && noticeMsg.msg.richText.attach[0].type == 30){
                        ivVideo?.visibility = View.VISIBLE
                    }else{
                        ivVideo?.visibility = View.GONE
                    }
                }
            }else{
                // Without a thumbnail URL, one attachment is shown as a card through bindRichText,
                // and two or more as a grid through setupAttachList. No attachments leaves every
                // attachment view hidden.
                val attachs = noticeMsg.msg?.richText?.attach
                if(noticeMsg.msg?.richText != null){
                    if( !attachs.isNullOrEmpty()){
                        if(attachs.size == 1){
                            singleImageAttach?.visibility = View.VISIBLE
                            bindRichText(singleImageAttach, noticeMsg.msg.richText)
                        }else{
                            singleImageAttach?.visibility = View.GONE
                            val attachList = noticeMsg.msg.richText.attach
                            setupAttachList(multiImageAttaches, attachList, itemView)
                        }
                    }
                }
            }
            // realsendtime is scaled by 1000, so it is treated as seconds and passed on in
            // milliseconds.
            tvTime?.text = TimeFormatter.formatTime(noticeMsg.realsendtime * 1000L, false, true)
            // When bit 0x20 of status is set, the revocation text fills the title line whatever
            // the confirm state is.
            if ((noticeMsg.status and 0x20) == 32) {
                //已撤回
                tvTitle?.text = StringUtil.getString(R.string.send_msg_revocation)
                tvTitle?.setTextColor(ResourceUtil.getColor(R.color.im_text_c4))
                tvTitle?.visibility = View.VISIBLE
            } else {
                // For messages needing confirmation, a sendMsgfid means the cached unconfirmed
                // count is shown, and no sendMsgfid means the recipients are listed. Messages not
                // needing confirmation hide the title.
                if (noticeMsg.bNeedConfirm == 1) {
                    //需要确认的通知
                    if (noticeMsg.sendMsgfid != null && noticeMsg.sendMsgfid.isNotEmpty()) {
                        // If no count has arrived yet for this id, the title is hidden; the second
                        // updateList from fetchConfirmCounts brings it back.
                        if (confirmCounts.containsKey(StringUtil.utf8String(noticeMsg.sendMsgfid))) {
                            tvTitle?.visibility = View.VISIBLE

                            // The !! is backed by the containsKey check just above on the same
                            // key.
                            val cnt = confirmCounts.get(StringUtil.utf8String(noticeMsg.sendMsgfid))!!

                            if (cnt > 0) {
                                // The wording depends on schoolMsgVer: 0 picks one pair of strings
                                // and any other value picks the alternative pair, matching the
                                // service split in fetchConfirmCounts.
                                var content = if (noticeMsg.schoolMsgVer == 0) ResourceUtil.getString(R.string.unconfirm_count_new,cnt) else ResourceUtil.getString(R.string.unconfirm_count1,cnt)
                                tvTitle?.text = content
                                tvTitle?.setTextColor(ResourceUtil.getColor(R.color.colorAccent))
                            } else {
                                //通知全部已读
                                var content = if (noticeMsg.schoolMsgVer == 0) ResourceUtil.getString(R.string.home_school_confirm_all) else ResourceUtil.getString(R.string.home_school_confirm_all2)
                                tvTitle?.text = content
                                tvTitle?.setTextColor(ResourceUtil.getColor(R.color.im_text_c4))
                            }
                        } else {
                            tvTitle?.visibility = View.GONE
                        }
                    } else {
                        // 显示发送对象
                        val confirms = StringBuilder()
                        // The recipient text starts with the shared_only prefix and then adds, in
                        // this priority, the all-members string, the user names, or the label
                        // names.
                        confirms.append(ResourceUtil.getString(R.string.shared_only))
                        val reciever = noticeMsg.receiver
                        if (reciever?.toexternal?.atall == true) {
                            confirms.append(ResourceUtil.getString(R.string.who_all))
                            tvTitle?.text = confirms.toString()
                        } else {
                            var handled = false
                            // User names are each followed by the split string, and the trailing
                            // separator is removed, e.g. users A and B give prefix, A, separator,
                            // B.
                            if (reciever?.toexternal?.touser?.isNotEmpty() == true) {
                                for (recieverInfo in reciever.toexternal.touser) {
                                    confirms.append(StringUtil.utf8String(recieverInfo.name)).append(ResourceUtil.getString(R.string.split))
                                }
                                tvTitle?.text = confirms.toString().removeSuffix(ResourceUtil.getString(R.string.split))
                                handled = true
                            }

                            if (! handled) {
                                // Label groups are used only when no individual users were listed.
                                // Within a group, labels are joined with "/", and groups are
                                // joined with the split string; e.g. groups [X, Y] and [Z] give
                                // prefix, X/Y, separator, Z.
                                reciever?.toexternal?.tolabel?.forEach { label ->
                                    val labelsBuilder = StringBuilder()
                                    label.labels.forEach {
                                        labelsBuilder.append(StringUtil.utf8String(it.labelName)).append("/")
                                    }
                                    confirms.append(labelsBuilder.toString().removeSuffix("/")).append(ResourceUtil.getString(R.string.split))
                                }
                                tvTitle?.text = confirms.toString().removeSuffix(ResourceUtil.getString(R.string.split))
                            }
                        }
                        tvTitle?.setTextColor(ResourceUtil.getColor(R.color.im_text_c4))
                    }
                } else {
                    tvTitle?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * item 点击事件监听
     */
    override fun onItemClick(position: Int, viewType: Int, clickView: View, itemView: View, vh: ViewHolder, item: ListItem<*>) {
        // Only WebMsg data, which notice rows carry, opens a screen; any other data is ignored.
        val data = item.getData()
        when (data) {
            is WwWebmsg.WebMsg ->{
                // Messages with a sendMsgfid open the detail screen that takes an unconfirmed
                // count, defaulting to 0 when none is cached; the rest open
                // HomeSchoolNoticeDetailActivity.
                if (data.sendMsgfid != null && data.sendMsgfid.isNotEmpty()) {
                    //有被阅状态
                    val cnt = confirmCounts.get(StringUtil.utf8String(data.sendMsgfid))?:0L
                    HomeSchoolNoticeDetailActivity2.launchWithUnconfirmCnt(this, data,cnt)
                }else{
                    HomeSchoolNoticeDetailActivity.start(this, data)
                }
            }
        }
    }

    /**
     * Long presses are not consumed.
     */
    override fun onItemLongClick(position: Int, viewType: Int, clickView: View, itemView: View, vh: ViewHolder, item: ListItem<*>): Boolean {
        return false
    }

    /**
     * attach 计算
     */
    private fun computeAttachSpan(): kotlin.Pair<Int, Int>{
        // Works out how many attachment cells fit in one grid row and the gap between them,
        // returned as Pair(spacing, span). The default is 6 cells of 48dp inside 16dp side
        // margins. For example, a 1080px screen at 3px per dp gives (1080 - 96 - 864) / 5 = 24px
        // spacing.
        val screenWidth = ResourceUtil.getScreenWidth() //屏幕宽度，像素
        val margin = ResourceUtil.dip2px(16.0f)
        val itemWidth = ResourceUtil.dip2px(48.0f)   //item 宽度，像素
        var span = 6 //一行显示几个 item

        //计算每个 item 之间的距离
        var spacing = (screenWidth - margin *2 - span * itemWidth )/(span - 1)

        //not enough for normal
        if(spacing <= 0){
            // This fallback runs when 6 cells do not fit: it counts 56dp slots in the usable width
            // and uses a fixed 8dp gap. For example, 720px at 3px per dp gives (720 - 96) / 168 =
            // 3 cells after integer division, with 24px spacing.
            span = (ResourceUtil.getScreenWidth() - ResourceUtil.dip2px(16.0f) * 2) / ResourceUtil.dip2px(56.0f)
            spacing = ResourceUtil.dip2px(8.0f)
        }
        return kotlin.Pair(spacing,span)
    }

    /**
     * 设置多个 image 展示row
     */
    private fun setupAttachList(recyclerView: RecyclerView?, attachList: Array<WwOpenapi.RichTextMsgAttach>?, parentView: View?) {
        // Touches that reach the grid itself are handed to the row view's onTouchEvent through
        // this forwarder.
        val clickEventForward = AttachTouchForwarder(parentView)
        if (! attachList.isNullOrEmpty()) {
            recyclerView?.visibility = View.VISIBLE
            // The span is recomputed on each bind from computeAttachSpan, so the grid's column
            // count matches the cell count that buildAttachAdapter produces.
            recyclerView?.layoutManager = GridLayoutManager(this, computeAttachSpan().second)
            // The one shared decoration is removed before being added again, so a recycled
            // RecyclerView bound many times carries it once instead of stacking copies.
            recyclerView?.removeItemDecoration(itemDecoration)
            recyclerView?.addItemDecoration(itemDecoration)
            recyclerView?.adapter = buildAttachAdapter(attachList)
            recyclerView?.setOnTouchListener(clickEventForward)
        } else {
            recyclerView?.visibility = View.GONE
        }
    }

    /**
     * Fills the single-attachment card from the first attachment. Type 29 uses the file name and a
     * file-type icon; type 7 uses the link picture, title and an optional grey 14sp description.
     * Other types leave the card's views as they were. The top margin is 8dp under article text
     * and 16dp when there is none.
     */
    private fun bindRichText(cardRichText: View?, richTextMsg: WwWebmsg.RichTextMsg?) {

        if (cardRichText != null) {
            cardRichText.visibility = View.VISIBLE

            val favThumb = cardRichText.findViewById<PhotoImageView>(R.id.share_card_msg_image)
            val favTitle = cardRichText.findViewById<TextView>(R.id.share_card_msg_title)
            val favDesc = cardRichText.findViewById<TextView>(R.id.share_card_msg_description)

            val hasArticle = (richTextMsg?.content != null && richTextMsg.content.isNotEmpty())
            if(richTextMsg?.attach?.isNotEmpty() == true){
                val attach = richTextMsg.attach[0]
                when (attach.type) {
                    29 -> {
                        favThumb.setImageResource(CommonRecordSwitch.getFileTypeImageResource(StringUtil.utf8String(attach.ftnfile.fileName)))
                        favTitle.text = StringUtil.utf8String(attach.ftnfile.fileName)

                        val lp = cardRichText.layoutParams as LinearLayout.LayoutParams
                        lp.topMargin = if (hasArticle) ResourceUtil.dip2px(8.0f) else ResourceUtil.dip2px(16.0f)
                    }
                    7 -> {
                        favThumb?.setImage(StringUtil.utf8String(attach.link.picurl), R.drawable.link_browse_chat_bubble_image_icon, null)
                        favTitle.text = StringUtil.utf8String(attach.link.title)
                        if(StringUtil.isEmpty(StringUtil.utf8String(attach.link.description))){
                            favDesc.visibility = View.GONE
                        }else {
                            favDesc.visibility = View.VISIBLE
                            favDesc.text = StringUtil.utf8String(attach.link.description)

                            favDesc.setTextColor(ResourceUtil.getColor(R.color.grey))
                            favDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        }

                        val lp = cardRichText.layoutParams as LinearLayout.LayoutParams
                        lp.topMargin = if (hasArticle) ResourceUtil.dip2px(8.0f) else ResourceUtil.dip2px(16.0f)
                    }
                }
            }
        }
    }

    /**
     * Builds the grid adapter with at most span cells. With more attachments than cells, the last
     * cell becomes the many-images marker; e.g. span 6 with 9 attachments shows 5 attachments plus
     * the marker, while 4 attachments show 4 cells.
     */
    private fun buildAttachAdapter(attachList: Array<WwOpenapi.RichTextMsgAttach>): ItemAdapter {

        val size = computeAttachSpan()
        val adapter = ItemAdapter()
        var count = size.second //计算一个屏幕内可以显示几个 item

        // 附件超出一行时最后一个 item 显示更多的标识
        if (attachList.size > count) {
            count = count
        } else {
            count = attachList.size
        }

        // The array is copied to a list and its first count entries are kept; count never exceeds
        // attachList.size here, so subList stays in range.
        val shownAttachs = mutableListOf(*attachList).toList().subList(0, count)
        val attachItems = ArrayList<ListItem<*>>(shownAttachs.size)
        shownAttachs.forEachIndexed { index, attachInfo ->
            if (attachList.size > count  && index == count - 1) {
                attachItems.add(ImageItem(R.drawable.homeschool_many_images))
            } else {
                attachItems.add(AttachItem(attachInfo))
            }
        }
        adapter.bindData(attachItems)
        return adapter
    }

    /**
     * 阻止事件向下分发，并将 touch 事件传递给父 view
     */
    class AttachTouchForwarder(private val parentView: View?) : View.OnTouchListener {

        /**
         * Returns whatever the parent's onTouchEvent returns; with no parent, every touch is
         * consumed.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return if (parentView != null) parentView.onTouchEvent(event) else true
        }
    }

    /**
     * 附件 item（图片、链接、文件、视频）
     */
    inner class AttachItem(attach:WwOpenapi.RichTextMsgAttach) : ListItem<WwOpenapi.RichTextMsgAttach>(attach){

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            // Both the layout and the view type come from the attachment type, so cards of
            // different kinds are not recycled into one another; unknown types fall back to the
            // image card layout.
            val viewId = when(data.type){
                2 -> R.layout.item_image_share_card
                7 -> R.layout.item_link_share_card
                29 -> R.layout.item_file_share_card
                30 -> R.layout.item_video_share_card
                else -> R.layout.item_image_share_card
            }
            val convertView = LayoutInflater.from(parent?.context).inflate(viewId, parent, false)
            return ViewHolder(convertView, data.type)
        }

        override fun onBindData(vh: ViewHolder?, item: ListItem<*>?, prevItem: ListItem<*>?, nextItem: ListItem<*>?) {
            // Binding switches on the same type, so an unknown type keeps the image layout but
            // nothing is bound into it.
            when(data.type){
                2 -> {
                    val image = vh?.itemView?.findViewById<PhotoImageView>(R.id.item_image_share_card_image)
                    image?.setImage(StringUtil.utf8String(data.image), null)
                }
                7 -> {
                    val icon = vh?.itemView?.findViewById<PhotoImageView>(R.id.item_link_share_card_icon)
                    val title = vh?.itemView?.findViewById<TextView>(R.id.item_link_share_card_title)
                    icon?.setImage(StringUtil.utf8String(data.link.picurl), R.drawable.link_browse_chat_bubble_image_icon, null)
                    title?.text = StringUtil.utf8String(data.link.title)
                }
                29 -> {
                    val icon = vh?.itemView?.findViewById<PhotoImageView>(R.id.item_file_share_card_icon)
                    val title = vh?.itemView?.findViewById<TextView>(R.id.item_file_share_card_title)
                    icon?.setImageResource(CommonRecordSwitch.getFileTypeImageResource(StringUtil.utf8String(data.ftnfile.fileName)))
                    title?.text = StringUtil.utf8String(data.ftnfile.fileName)
                }
                30 -> {
                    val image = vh?.itemView?.findViewById<PhotoImageView>(R.id.item_video_share_card_image)
                    image?.setImage(StringUtil.utf8String(data.ftnvideo.thumbPicUrl), null)
                }
            }

        }
    }

    /**
     * 显示更多附件标识的 item
     */
    inner class ImageItem(image:Int) : ListItem<Int>(image){

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            // Creates a wrap-width, full-height ImageView in code, centred and shrunk only if its
            // image is larger than the cell.
            val params= ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val imageView = ImageView(parent?.context)
            imageView.layoutParams = params
            // View.setForegroundGravity exists only from API 23 (M), hence the version check.
            if (ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.M) {
                imageView.foregroundGravity = Gravity.BOTTOM
            }
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            return ViewHolder(imageView, viewType)
        }

        override fun onBindData(vh: ViewHolder?, item: ListItem<*>?, prevItem: ListItem<*>?, nextItem: ListItem<*>?) {
            // data is the drawable resource id given to the constructor, which buildAttachAdapter
            // sets to the many-images marker.
            val imageView = vh?.itemView as? ImageView
            imageView?.setImageDrawable(ResourceUtil.getDrawable(data))
        }
    }

    /**
     * An update event drops the paging cursor and reloads from the first page.
     */
    override fun onTPFEvent(eventKey: String?, context: Int, arg1: Int, arg2: Int, data: Any?) {
        super.onTPFEvent(eventKey, context, arg1, arg2, data)
        when (eventKey) {
            "HOME_SCHOOL_NOTICE_UPDATE" -> {
                requestMsg = WwWebmsg.WebMsg()
                loadData()
            }
        }
    }

    /**
     * Button id 1 closes the screen; other ids are ignored.
     */
    override fun onTopBarViewButtonClicked(buttonView: View?, buttonID: Int) {
        when (buttonID) {
            1 -> finish()
        }
    }

    /**
     * Holds request code 1, which onActivityResult compares against.
     */
    object RequestCodes {
        private const val REQUEST_CODE = 1

        val requestCode: Int
            get() = REQUEST_CODE
    }

    /**
     * start puts only the class into the Intent and launches it through ResourceUtil; the given
     * context is used just to build the Intent.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            ResourceUtil.startActivity(Intent(context, HomeSchoolClassNoticeListActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result carrying this request code reloads the list from a fresh cursor, whatever its
        // resultCode.
        if (requestCode == RequestCodes.requestCode) {
            requestMsg = WwWebmsg.WebMsg()
            loadData()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 获取封面图url
     * 1.richText 存在。
     * 2.如果图片列表有直接取第一个。
     * 3.只有一个附件时，取图片附件或视频封面。
     */
    private fun getThumbnailUrl(richTextMsg: WwWebmsg.RichTextMsg?): String {
        // Priority is the first entry of images; failing that, and only when there is exactly one
        // attachment, its image (type 2) or video thumbnail (type 30). Every other case returns an
        // empty string, which the caller treats as no thumbnail.
        if (richTextMsg != null) {
            var imageList = richTextMsg.images
            if (imageList != null && imageList.isNotEmpty()) {
                return StringUtil.utf8String(imageList[0])
            }
            var attach = richTextMsg.attach
            if (attach != null && attach.isNotEmpty()) {
                if (attach.size == 1) {
                if (attach[0].type == 2) {
                    return StringUtil.utf8String(attach[0].image)
                }
                if (attach[0].type == 30) {
                    return StringUtil.utf8String(attach[0].ftnvideo.thumbPicUrl)
                }
                return ""
                }
                return ""
            }
            return ""
        }
        return ""
    }
}
