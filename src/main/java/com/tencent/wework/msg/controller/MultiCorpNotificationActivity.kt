package com.tencent.wework.msg.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonCallback2
import com.tencent.wework.foundation.callback.ICommonLoginCallback
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.ConversationService
import com.tencent.wework.foundation.model.pb.OtherCorpMsg.CoprMsgInfo
import com.tencent.wework.foundation.model.pb.OtherCorpMsg.CorpMsgList
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.fuli.api.IFuli
import com.tencent.wework.launch.api.ILaunch
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS
import unnamed.CustomEmojiManager
import unnamed.ChatIntentFactory
import unnamed.ConfigFactory
import unnamed.Logger
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ResourceUtil
import unnamed.FlipAnimator
import unnamed.EnterpriseEntity as EnterpriseInfo
import unnamed.EnterpriseListCallback
import unnamed.MultiCorpListAdapter
import unnamed.ConversationManager

class MultiCorpNotificationActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener, MultiCorpListAdapter.ItemClickListener {

    /**
     * The same array is passed when adding and removing listeners, so both must cover the same
     * topics.
     */
    private val EVENT_TOPICS = arrayOf(
            "event_topic_conversation_updata", "wework.login.event")

    private var rotateExit = false

    private lateinit var mTopBarView: TopBarView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adapter: MultiCorpListAdapter

    private var enterpriseList: List<EnterpriseInfo>? = ArrayList()
    private var corpMsgList: CorpMsgList? = null

    private var hasUnreadMsg = false
    private var shouldNotifyEmpty = false
    private var emptyHandled = false

    private var params: Params? = Params()

    /**
     * The enterprise switch happens only inside the mark-read callback. markCorpMsgReaded2 never
     * calls back when there are no enterprise vids, so in that case nothing is switched.
     */
    private fun clearCorpMsgInfoThenEnterCorp2(enterpriseInfo: EnterpriseInfo?) {
        if (enterpriseInfo != null && enterpriseInfo.getVid() > 0) {
            Logger.d(TAG, "clearCorpMsgInfoThenEnterCorp()", enterpriseInfo.getVid())
            markCorpMsgReaded2(object : ICommonResultCallback {
                override fun onResult(result: Int) {
                    Logger.t(TAG, "clearCorpMsgInfoThenEnterCorp()-->onResult:", result)
                    changeEnterpriseOf(this@MultiCorpNotificationActivity, enterpriseInfo)
                }
            })
        }
    }

    /**
     * Each schedule method removes any pending message of its type before sending a new one, so
     * bursts of requests collapse into one run. The Handler uses the looper of the thread that
     * builds the activity.
     */
    private val messageHandler = object : Handler() {
        override fun handleMessage(message: Message) {
            when (message.what) {
                MESSAGE_TYPE_REFRESH_LIST -> bindDataListOf(this@MultiCorpNotificationActivity)
                MESSAGE_TYPE_LOAD_ENTERPRISE_LIST -> loadEnterpriseList()
                MESSAGE_TYPE_REFRESH_MY_ENTERPRISE_LIST -> refreshMyEnterpriseListOf(this@MultiCorpNotificationActivity)
                MESSAGE_TYPE_LOAD_CORP_MSG -> loadCorpMsgFromLocalOf(this@MultiCorpNotificationActivity)
                MESSAGE_TYPE_REFRESH_UNREAD_COUNT -> refreshUnreadCountOf(this@MultiCorpNotificationActivity)
            }
        }
    }

    /**
     * A null item counts as having no unread content.
     */
    private fun hasUnreadContent(itemData: MultiCorpListAdapter.ListItemData?): Boolean {
        if (itemData == null) {
            return false
        }
        return itemData.hasUnread && ResourceUtil.sizeOf(itemData.mContentList) > 0
    }

    private fun refreshMyEnterpriseList2() {
        MK.service(IAccount::class.java).refreshMyEnterpriseList(object : EnterpriseListCallback {
            // The enterprise list is reloaded whatever the result code, including on failure or a
            // null list.
            override fun onResult(errorCode: Int, errMsg: String?, list: java.util.ArrayList<EnterpriseInfo>?) {
                Logger.d(TAG, "refreshMyEnterpriseList:", errorCode, list?.size ?: 0)
                scheduleLoadEnterprises()
            }
        })
    }

    private fun getEnterpriseVids(): LongArray? {
        // This returns null rather than an empty array when there are no enterprises; callers
        // check for both.
        if (enterpriseList != null && !enterpriseList!!.isEmpty()) {
            val vids = LongArray(enterpriseList!!.size)
            for (i in enterpriseList!!.indices) {
                vids[i] = enterpriseList!![i].getVid()
            }
            return vids
        }
        return null
    }

    private fun openMultiCorpSettings() {
        startActivity(IEnterpriseMgr.get().obtainIntent_MultiCorpMsgSettingActivity(this, ResourceUtil.getString(R.string.multi_corp_setting)))
    }

    private fun loadCorpMsgFromLocal() {
        ConversationService.getService().GetOtherCorpMsgInfo(null, object : ICommonResultDataCallback {
            override fun onResult(i: Int, bs: ByteArray?) {
                Logger.t(TAG, "getMultiCorpMessageFromLocal()->onResult:", i, bs == null)
                if (i == 0 && bs != null) {
                    try {
                        corpMsgList = CorpMsgList.parseFrom(bs)
                        // shouldNotifyEmpty is set only after an unread-count refresh has
                        // succeeded. An empty list then removes the conversation; a plain load
                        // with nothing to show does not.
                        if (hasUnreadMsg) {
                            shouldNotifyEmpty = true
                        }
                        refreshDataOf(this@MultiCorpNotificationActivity)
                    } catch (e: Exception) {
                        Logger.t(TAG, "getMultiCorpMessageFromLocal pares Exception. ", e)
                    }

                }
            }
        })
    }

    private fun refreshUnreadCount() {
        ConversationService.getService().RefreshCorpMsgUnreadCount(object : ICommonResultCallback {
            // A zero result sets hasUnreadMsg and schedules a reload, and that reload is what can
            // later mark the list as allowed to trigger the empty removal.
            override fun onResult(i: Int) {
                Logger.t(TAG, "getMultiCorpMessageFromLocal()->onResult:", i)
                if (i == 0) {
                    try {
                        hasUnreadMsg = true
                        scheduleLoadCorpMsgOf(this@MultiCorpNotificationActivity)
                    } catch (e: Exception) {
                        Logger.t(TAG, "getMultiCorpMessageFromLocal pares Exception. ", e)
                    }

                }
            }
        })
    }

    private fun scheduleLoadCorpMsg() {
        messageHandler.removeMessages(MESSAGE_TYPE_LOAD_CORP_MSG)
        messageHandler.sendEmptyMessage(MESSAGE_TYPE_LOAD_CORP_MSG)
    }

    private fun scheduleRefreshUnreadCount() {
        messageHandler.removeMessages(MESSAGE_TYPE_REFRESH_UNREAD_COUNT)
        messageHandler.sendEmptyMessage(MESSAGE_TYPE_REFRESH_UNREAD_COUNT)
    }

    private fun bindDataList() {
        if (enterpriseList != null && enterpriseList!!.size > 0) {
            val map = HashMap<Long, CoprMsgInfo>()
            // The map is keyed by vid; if two entries share a vid, the later one wins.
            if (corpMsgList != null && corpMsgList!!.corpMsgInfo != null && corpMsgList!!.corpMsgInfo.size > 0) {
                for (info in corpMsgList!!.corpMsgInfo) {
                    map[info.vid] = info
                }
            }

            val list = ArrayList<MultiCorpListAdapter.ListItemData>()

            for (enterpriseInfo in enterpriseList!!) {
                // Enterprises waiting for approval, invite or activation are left out of the list
                // and only logged.
                if (!EnterpriseInfo.isWaitingForApproval(enterpriseInfo) && !EnterpriseInfo.isWaitingForInvite(enterpriseInfo) && !EnterpriseInfo.isWaitingForActivation(enterpriseInfo)) {
                    val info = map[enterpriseInfo.getVid()]
                    val itemData = MultiCorpListAdapter.ListItemData()
                    itemData.mTitle = getEnterpriseTitle(enterpriseInfo)
                    itemData.entity = enterpriseInfo
                    itemData.corpMsgInfo = info
                    itemData.mContentList = ArrayList()

                    if (info != null) {
                        // The corp message count is used only when its vid is positive; otherwise
                        // the enterprise's own unread count is used.
                        val unreadCount = if (info.vid > 0) info.unreadCount else enterpriseInfo.getUnreadCount()
                        itemData.unreadCount = unreadCount
                        itemData.hasUnread = info.unread

                        if (itemData.lastSendTime <= 0) {
                            if (info.lastMessage != null) {
                                itemData.lastSendTime = info.lastMessage.sendTime
                            }
                        }

                        if (info.message != null && info.message.size > 0) {
                            for (message in info.message) {
                                try {
                                    // Each message is parsed on its own, so one malformed entry is
                                    // logged and skipped without losing the rest.
                                    val msg = WwRichmessage.OtherCorpMsg.parseFrom(message.content)
                                    itemData.mContentList.add(StringUtil.bytesToString(msg.content))
                                } catch (e: Exception) {
                                    Logger.t(TAG, "bindDataList parse Exception. ", e)
                                }

                            }
                        }
                    } else {
                        itemData.unreadCount = enterpriseInfo.getUnreadCount()
                    }

                    // View type 1 needs both the unread flag and at least one parsed content line;
                    // an unread item whose messages all failed to parse gets type 0.
                    itemData.mViewType = if (hasUnreadContent(itemData)) 1 else 0
                    list.add(itemData)
                } else {
                    Logger.t(TAG, "过滤掉待加入企业:" + enterpriseInfo.toString())
                }
            }

            // emptyHandled limits the conversation removal to once per activity instance. The
            // removal can be reached either when every enterprise is filtered out or when there is
            // no enterprise list at all.
            if (list.size <= 0 && shouldNotifyEmpty && !emptyHandled) {
                emptyHandled = true
                ConversationManager.getInstance().removeConversation(params!!.conversationId)
            }
            adapter.bindData(list)
        } else if (shouldNotifyEmpty && !emptyHandled) {
            emptyHandled = true
            ConversationManager.getInstance().removeConversation(params!!.conversationId)
        }
    }

    /**
     * This needs the static screenshot taken in start(). Without it the method returns, and
     * neither the flip nor the finish happens here. The current screen turns 0 to 90 degrees, then
     * the caller's screenshot turns -90 to 0, and only then does the activity finish.
     */
    private fun rotateOutAndFinish() {
        if (screenshot == null) {
            return
        }

        // This flag makes finish() drop the system transition, so it does not play over the flip.
        rotateExit = true
        val flipAnimator = FlipAnimator()
        val bitmap = captureActivity(this)
        findViewById<LinearLayout>(R.id.linearLayout).visibility = View.GONE
        findViewById<ImageView>(R.id.ivFlip).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivFlip).setBackgroundDrawable(BitmapDrawable(bitmap) as Drawable)
        flipAnimator.rotateOut(findViewById<ImageView>(R.id.ivFlip), 0f, 90f, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<ImageView>(R.id.ivFlip).setBackgroundDrawable(BitmapDrawable(getScreenshot()) as Drawable)
                flipAnimator.rotateIn(findViewById<ImageView>(R.id.ivFlip), -90f, 0f, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        finish()
                        ResourceUtil.getEventCenter().sendEvent("EVENT_ROTATEH_END", 0, 0, 0, null)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    private fun markCorpMsgReaded2(callback: ICommonResultCallback) {
        val vids = getEnterpriseVids()
        if (vids != null && vids.size > 0) {
            Logger.d(TAG, "markCorpMsgReaded()", vids.size)
            ConversationService.getService().OtherCorpMsgMarkRead(getEnterpriseVids(), callback)
        }
    }

    private fun getEnterpriseTitle(enterpriseInfo: EnterpriseInfo?): String {
        if (enterpriseInfo == null) {
            return ""
        }
        // The title prefers the short name, then the full name, and falls back to an empty string.
        if (!StringUtil.isEmpty(enterpriseInfo.getCorpShortName())) {
            return enterpriseInfo.getCorpShortName()
        }
        return if (!StringUtil.isEmpty(enterpriseInfo.getCorpFullName())) {
            enterpriseInfo.getCorpFullName()
        } else ""
    }

    private fun initRecyclerView() {
        mRecyclerView.setItemAnimator(DefaultItemAnimator())
        mRecyclerView.setLayoutManager(LinearLayoutManager(this))
        mRecyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(this)
    }

    private fun initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back, 0)
        val conversation = ConversationManager.getInstance().getConversation(params?.conversationId ?: 0L)
        // If the chosen string resource returns null, the title falls back to the multi-corp
        // message text.
        val multiCorpString = if (conversation != null) {
            ResourceUtil.getString(if (conversation.isMultiCorpNotification()) R.string.multi_corp_notification else R.string.im_short)
                    ?: ResourceUtil.getString(R.string.multi_corp_message)
        } else {
            ResourceUtil.getString(R.string.multi_corp_message)
        }
        mTopBarView.setButton(2, 0, multiCorpString)
        mTopBarView.setButton(8, R.drawable.top_bar_setting, 0)
        mTopBarView.setOnButtonClickedListener(this)
    }

    private fun switchCorpIfNeeded(enterpriseInfo: EnterpriseInfo?) {
        if (enterpriseInfo != null) {
            if (enterpriseInfo.getCorpId() != IAccount.get().getCorpId()) {
                clearCorpMsgInfoThenEnterCorp2(enterpriseInfo)
            }
        }
    }

    private fun changeEnterprise2(enterpriseInfo: EnterpriseInfo?) {
        if (enterpriseInfo == null) {
            return
        }
        Logger.d(TAG, "changeEnterprise().", enterpriseInfo.getCorpId(), enterpriseInfo.getVid())
        // Without a network connection, a toast is shown and no state is changed.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.network_error_msg))
            return
        }

        IFuli.get().markFuliUseEndTime()

        val webPassChecked = IEnterpriseMgr.get().checkDealWebPassCheck(enterpriseInfo)
        if (!webPassChecked) {
            //延迟发通知
            val config = ConfigFactory.getInstance()
            // The login notification is delayed to about the length of the two flip halves (rotate
            // out, then rotate in) less 50; a duration of 300 gives 550. This is only written when
            // the web-pass check did not take over, which is also the only case that runs the
            // flip.
            config.getPreference().setInt("key_delay_notify_login", FlipAnimator.duration * 2 - 50)
        }

        // EVENT_ROTATEH_END carries a stage in its type: 1 when the switch starts, 2 when login
        // fails, and 0 once the flip has finished and the activity has closed.
        ResourceUtil.getEventCenter().sendEvent("EVENT_ROTATEH_END", 1, 0, 0, null)
        IEnterpriseMgr.get().selectMyEnterprise(this@MultiCorpNotificationActivity, enterpriseInfo, false, object : ICommonLoginCallback {
            override fun onLogin(error: Int, step: Int, totalStep: Int, errorMsg: String?) {
                if (error == 0) {
                    SS.e(78503086, "corpmsg_change", 1)

                    IEnterpriseMgr.get().dispatchPreEnterpriseEnterJob(this@MultiCorpNotificationActivity, object : ICommonCallback2 {
                        override fun onResult(result: Int, followCount: Int) {
                            // A negative result sends the user to the main screen only if the
                            // web-pass check handled this enterprise. The financial splash check
                            // always runs and uses REQUEST_CODE, so onActivityResult opens the
                            // main screen again when it returns.
                            if (result < 0) {
                                if (webPassChecked) {
                                    try {
                                        ILaunch.get().clearAllActivity()
                                    } catch (ex: Throwable) {
                                        Logger.t(TAG, "EnterpriseListFragment clearAllActivity", ex)
                                    }

                                    ResourceUtil.startActivity(this@MultiCorpNotificationActivity, ChatIntentFactory.getMainIntent(true))
                                }
                                ILaunch.get().checkFinancialSplashPage(ILaunch.get().getTopActivity(), REQUEST_CODE, NoOpRunnable)
                            }
                        }
                    })
                    // The custom emoji state is reset after a successful switch; a null instance
                    // is skipped.
                    if (CustomEmojiManager.getInstance() != null) {
                        CustomEmojiManager.getInstance().reset()
                    }
                } else if (error == -1) {
                    ResourceUtil.getEventCenter().sendEvent("EVENT_ROTATEH_END", 2, 0, 0, null)
                } else {
                    ResourceUtil.getEventCenter().sendEvent("EVENT_ROTATEH_END", 2, 0, 0, null)
                }
            }
        })

        // The flip starts right after the login request is issued, so the animation runs while the
        // switch is in progress rather than after it.
        if (!webPassChecked) {
            rotateOutAndFinish()
        }
    }

    private fun refreshData() {
        messageHandler.removeMessages(MESSAGE_TYPE_REFRESH_LIST)
        messageHandler.sendEmptyMessage(MESSAGE_TYPE_REFRESH_LIST)
    }

    companion object {

        val TAG = "MultiCorpNotificationActivity"

        private val REQUEST_CODE = 4097
        private val EXTRA_KEY_PARAMS = "extra_key_params"

        private val MESSAGE_TYPE_REFRESH_LIST = 256
        private val MESSAGE_TYPE_LOAD_ENTERPRISE_LIST = 257
        private val MESSAGE_TYPE_REFRESH_MY_ENTERPRISE_LIST = 258
        private val MESSAGE_TYPE_LOAD_CORP_MSG = 259
        private val MESSAGE_TYPE_REFRESH_UNREAD_COUNT = 260

        private val NoOpRunnable = object : Runnable {
            override fun run() {

            }
        }

        private val MarkReadCallback = object : ICommonResultCallback {
            override fun onResult(i: Int) {
                Logger.t(TAG, "markCorpMsgReaded()-->onResult:", i)
            }
        }

        private var screenshot: Bitmap? = null

        fun start(activity: FragmentActivity, l: Long?) {
            // The caller is captured before the new activity starts; the flip exit later shows
            // this image as the screen it returns to.
            setScreenshot(captureContent(activity))

            val intent = Intent(activity, MultiCorpNotificationActivity::class.java)

            val params = Params()
            params.conversationId = l ?: 0L
            intent.putExtra(getExtraKey(), params)

            activity.startActivity(intent)
        }

        fun setScreenshot(screenshot: Bitmap?) {
            this.screenshot = screenshot
        }

        fun getScreenshot(): Bitmap? {
            return screenshot
        }

        /**
         * Conversations are hidden only while the root view is drawn, so the capture leaves them
         * out. RGB_565 has no alpha channel and uses 2 bytes per pixel.
         */
        private fun captureContent(activity: Activity): Bitmap {
            val isWwMainActivity = ILaunch.get().instanceofWwMainActivity(activity)
            val rootView = activity.findViewById<View>(android.R.id.content)
            var bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            if (isWwMainActivity) {
                ILaunch.get().hideAllConversation(activity, true)
            }
            rootView?.draw(canvas)
            if (isWwMainActivity) {
                ILaunch.get().hideAllConversation(activity, false)
            }

            // On the main activity from Lollipop on, the status bar height is cropped from the
            // top. A 1080x1920 root with a 72 px bar yields 1080x1848 starting at y=72.
            if (isWwMainActivity && ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                val offset = ResourceUtil.getStatusBarHeight()
                if (offset == 0) {
                    return bitmap
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, offset, rootView!!.width, rootView.height - offset)
            }
            return bitmap
        }

        private fun captureActivity(activity: Activity): Bitmap {
            return captureContent(activity)
        }

        private fun getExtraKey(): String {
            return EXTRA_KEY_PARAMS
        }

        private fun changeEnterpriseOf(activity: MultiCorpNotificationActivity, enterpriseInfo: EnterpriseInfo?) {
            activity.changeEnterprise2(enterpriseInfo)
        }

        private fun refreshDataOf(activity: MultiCorpNotificationActivity) {
            activity.refreshData()
        }

        private fun scheduleLoadCorpMsgOf(activity: MultiCorpNotificationActivity) {
            activity.scheduleLoadCorpMsg()
        }

        private fun refreshMyEnterpriseListOf(activity: MultiCorpNotificationActivity) {
            activity.refreshMyEnterpriseList2()
        }

        private fun bindDataListOf(activity: MultiCorpNotificationActivity) {
            activity.bindDataList()
        }

        private fun loadCorpMsgFromLocalOf(activity: MultiCorpNotificationActivity) {
            activity.loadCorpMsgFromLocal()
        }

        private fun refreshUnreadCountOf(activity: MultiCorpNotificationActivity) {
            activity.refreshUnreadCount()
        }
    }

    override fun bindView() {
        mTopBarView = findViewById<View>(R.id.top_bar) as TopBarView
        mRecyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
    }

    fun scheduleLoadEnterprises() {
        messageHandler.removeMessages(MESSAGE_TYPE_LOAD_ENTERPRISE_LIST)
        messageHandler.sendEmptyMessage(MESSAGE_TYPE_LOAD_ENTERPRISE_LIST)
    }

    fun scheduleRefreshMyEnterpriseList() {
        messageHandler.removeMessages(MESSAGE_TYPE_REFRESH_MY_ENTERPRISE_LIST)
        messageHandler.sendEmptyMessage(MESSAGE_TYPE_REFRESH_MY_ENTERPRISE_LIST)
    }

    fun loadEnterpriseList() {
        enterpriseList = MK.service(IAccount::class.java).getMyEnterpriseList(5)
        refreshData()
    }

    override fun finish() {
        super.finish()
        if (rotateExit) {
            // This must follow super.finish() for the zero transition to replace the default
            // animation.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * A missing intent or extra falls back to default Params, whose conversationId is 0. The four
     * loads are queued on the handler and run in order after the current message.
     */
    override fun initData(context: Context, set: AttributeSet?) {
        super.initData(context, set)
        if (intent != null) {
            params = intent.getParcelableExtra<Params>(getExtraKey())
        }
        if (params == null) {
            params = Params()
        }
        adapter = MultiCorpListAdapter(context)
        scheduleLoadEnterprises()
        scheduleLoadCorpMsg()
        scheduleRefreshMyEnterpriseList()
        scheduleRefreshUnreadCount()
    }

    override fun initLayout(inflater: LayoutInflater): View? {
        setContentView(R.layout.multi_corp_notification_activity)
        return null
    }

    override fun initView() {
        initTopBarView()
        initRecyclerView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            REQUEST_CODE -> ResourceUtil.startActivity(this, ChatIntentFactory.getMainIntent(true))
        }
    }

    override fun onBackClick() {
        // Leaving through back marks every listed enterprise's messages as read; the result is
        // only logged.
        markCorpMsgReaded2(MarkReadCallback)
        super.onBackClick()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Application.getInstance().GetProfileManager()
        ResourceUtil.getEventCenter().addListener(this, EVENT_TOPICS)
    }

    override fun onDestroy() {
        super.onDestroy()
        ResourceUtil.getEventCenter().removeListener(EVENT_TOPICS, this)
        // The static screenshot is cleared here so the bitmap is not held after the activity is
        // gone.
        screenshot = null
    }

    override fun onTPFEvent(topic: String?, type: Int, arg1: Int, arg2: Int, data: Any?) {
        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            // Only type 102 on the conversation-update topic triggers a refresh; other types and
            // topics are ignored here.
            if (type == 102) {
                scheduleRefreshUnreadCount()
                scheduleLoadEnterprises()
            }
        }
    }

    override fun onTopBarViewButtonClicked(view: View, buttonId: Int) {
        when (buttonId) {
            1 -> onBackClick()
            8 -> openMultiCorpSettings()
        }
    }

    override fun onItemClick(position: Int, viewType: Int, clickView: View, itemView: View, data: MultiCorpListAdapter.ListItemData?) {
        // Tapping the current corp does nothing; switching is attempted only for a different corp
        // id.
        val entity = data?.entity ?: return
        if (entity.getCorpId() == IAccount.get().getCorpId()) {
            return
        }
        switchCorpIfNeeded(entity)
    }

    /**
     * writeToParcel and the Parcel constructor must read and write fields in the same order; today
     * that is one long.
     */
    class Params() : Parcelable {
        var conversationId = 0L

        protected constructor(parcel: Parcel) : this() {
            conversationId = parcel.readLong()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(conversationId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Params> {
                override fun createFromParcel(parcel: Parcel): Params {
                    return Params(parcel)
                }

                override fun newArray(size: Int): Array<Params?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
