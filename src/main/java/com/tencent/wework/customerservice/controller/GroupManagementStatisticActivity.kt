/*
 * Shows customer group statistics in a local H5 page hosted in a WebView, with native code
 * fetching the numbers and pushing them into the page. The page talks back through scheme URLs
 * whose "target" names one of the handlers built in createSchemeFuncMap. The filter handler
 * updates the shared request mReq and the filter mFilterInfo, fetches the main page data from
 * CrmRoomService, turns the result into JSON with Gson and passes it to JSAPI.upDataForClient.
 * initData must run before any loading, because mReq and mFilterInfo are lateinit and are only
 * assigned there. Filter, range and member choices are also counted through SS.report.
 */
package com.tencent.wework.customerservice.controller

import com.tencent.wework.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.tencent.smtt.sdk.WebView
import com.tencent.wecomponent.MK
import com.tencent.wework.common.controller.CommonLocalH5Activity
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.IJsonData
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.docshare.api.IDocShare
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.CrmRoomService
import com.tencent.wework.foundation.model.pb.WwCrmRoom
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS

import java.util.HashMap

import kotlin.properties.Delegates

import unnamed.CustomerServiceManager
import unnamed.DateFormatter
import unnamed.Template
import unnamed.ThreadUtil
import unnamed.ResourceUtil
import unnamed.TimeFormatter
import unnamed.Logger

class GroupManagementStatisticActivity : CustomerServiceBehaviorDataAnalysisBaseActivity() {
    /**
     * Returned by getSchemeUrlPrefix. Together with the "target" key from getSchemeQueryKey, it
     * lets the base class pick the handlers named below by their map key.
     */
    private val jumpPrefix = "wxwork://jump?"
    private val recordHandlerName = "member_analysis_record"
    private val filterHandlerName = "member_analysis_filter"
    private val partyPickerHandlerName =
        "member_analysis_filter_partyPicker"
    private val datePickerHandlerName =
        "member_analysis_filter_datePicker"
    private val introHandlerName = "member_analysis_service_data_introduction"
    /**
     * These are the period values the page sends in its "date" parameter. parseFilterUrl maps them
     * to windows of 1, 7 and 30 days.
     */
    private val yesterdayValue = "yesterday"
    private val weekValue = "week"
    private val monthValue = "month"
    /**
     * lastDate and mType hold the last filter the user chose by hand. reportFilterSelection
     * compares against them so that only a change gets reported, and only its manual path updates
     * them.
     */
    private var lastDate: String = yesterdayValue
    private var mType: String = "ChatRoomsAllCount"

    private val tag: String
        get() = TAG

    // Fades out the loading cover once the page has rendered for the first time
    var firstWebRender: Boolean by Delegates.observable(false, { _, oldValue, newValue ->
        if (oldValue != newValue && newValue) {
            // The observable fires on every assignment, but the check above limits this to the
            // first change from false to true. Once the fade to alpha 0 ends, the cover is set to
            // GONE.
            findViewById<FrameLayout?>(R.id.statistic_loading_cover)?.let {
                it.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        it.visibility = View.GONE
                    }
                }).start()
            }
        }
    })

    /**
     * The 3600L makes the product a Long, so even 30 days (2,592,000,000 ms) does not overflow Int
     * before the division. For daysAgo = 7, 604,800,000 ms are subtracted, and the result is
     * converted to whole seconds as an Int.
     */
    private fun timestampDaysAgo(daysAgo: Int) =
        ((TimeFormatter.currentTimeMillis() - daysAgo * 24 * 3600L * 1000) / 1000).toInt()

    /**
     * generalInfo stays all zeros when rsp.mainData is null. Each list point takes only the
     * counter that matches info.type, so the page gets one series for the selected metric.
     */
    private fun buildContentJson(info: FilterInfo, rsp: WwCrmRoom.GetServiceRoomDataStatisticDataMainPageRsp): String {
        val generalInfo = GeneralInfo()
        rsp.mainData?.let {
            generalInfo.ChatRoomsAllCount = it.roomTotal
            generalInfo.NewAddChatRoomsCount = it.roomAdd
            generalInfo.ReceivedMsgChatRoomsCount = it.roomHasMsg
            generalInfo.RoomMembersAllCount = it.roomMemberTotal
            generalInfo.NewAddRoomMembersCount = it.roomMemberAdd
            generalInfo.SentMsgRoomMembersCount = it.roomMemberHasMsg
            generalInfo.ChatRoomMsgAllCount = it.roomMsgTotal
        }
        val listData = mutableListOf<ListDataItem>()
        val listItems = rsp.items
        listItems.forEach {
            val time = it.timeStamp
            val number = it.data
            // For example, type "NewAddRoomMembersCount" takes roomMemberAdd from every item. An
            // unknown type makes every point 0.
            val total = when (info.type) {
                "ChatRoomsAllCount" ->
                    number.roomTotal
                "NewAddChatRoomsCount" ->
                    number.roomAdd
                "ReceivedMsgChatRoomsCount" ->
                    number.roomHasMsg
                "RoomMembersAllCount" ->
                    number.roomMemberTotal
                "NewAddRoomMembersCount" ->
                    number.roomMemberAdd
                "SentMsgRoomMembersCount" ->
                    number.roomMemberHasMsg
                "ChatRoomMsgAllCount" ->
                    number.roomMsgTotal
                else -> 0
            }
            listData.add(ListDataItem(time, total))
        }
        // Gson serializes fields by name, private ones included, so keys such as
        // ChatRoomsAllCount, filterInfo and listdata reach the page exactly as declared.
        return Gson().toJson(ContentData(generalInfo, info, listData.toTypedArray()))
    }

    /**
     * The query always uses the shared mReq; filter only shapes the JSON built from the reply. A
     * non-zero error code or a null reply is reported as code 0 with an empty string, so callers
     * cannot tell failure from success by the code.
     */
    private fun fetchMainPageData(filter: FilterInfo, callback: ICommonStringCallback) {
        Logger.v(tag, "FetchCRMRoomStatisticMainPageData", mReq, filter)
        val service = CrmRoomService.getService()
        service.FetchCRMRoomStatisticMainPageData(mReq, object: CrmRoomService.IGetCRMRoomStatisticMainPageDataCallback {
            override fun onResult(errorCode: Int, data: WwCrmRoom.GetServiceRoomDataStatisticDataMainPageRsp?) {
                if (errorCode == 0 && data != null) {
                    val json = buildContentJson(filter, data)
                    callback.onResult(0, json)
                } else {
                    // With this empty string, pushDataToWeb builds "JSAPI.upDataForClient()" with
                    // no argument.
                    callback.onResult(0, "")
                }
            }
        })
    }

    /**
     * Assigned in initRequest and changed by parseFilterUrl, onRangeConfirmed and
     * onMembersSelected. Every fetch and the detail request in openMemberStatisticPage read it.
     */
    private lateinit var mReq: WwCrmRoom.GetServiceRoomDataStatisticDataMainPageReq

    private fun initRequest() {
        mReq = WwCrmRoom.GetServiceRoomDataStatisticDataMainPageReq()
        // An enterprise admin queries by the corp id. Anyone else uses the default owner admin
        // group id from CustomerServiceManager.
        if ((MK.service(IAccount::class.java) as IAccount).isCurrentUserEnterpriseAdmin) {
            mReq.groupid = (MK.service(IAccount::class.java) as IAccount).corpId
        } else {
            mReq.groupid = CustomerServiceManager.getDefaultOwnerAdminGroupId()
        }
        // The starting window is the last 24 hours, ending one second before now. If now is
        // 1,000,000 s, beginTs is 913,600 and endTs is 999,999.
        mReq.beginTs = (((TimeFormatter.currentTimeMillis()) / 1000 - 86400).toInt())
        mReq.endTs = (TimeFormatter.currentTimeMillis() / 1000).toInt() - 1
        // Empty id arrays with selectAll true match the state that onMembersSelected computes for
        // an empty selection.
        mReq.vids = LongArray(0)
        mReq.partyids = LongArray(0)
        mReq.selectAll = true
    }

    /**
     * Echoed back to the page inside ContentData. partyNameHiglight is a string, not a Boolean, so
     * it is serialized as text.
     */
    data class FilterInfo(
            var type: String = "",
            var date: String = "",
            var partyName: String = "",
            var partyNameHiglight: String = "false"): IJsonData

    data class ListDataItem(
            private val date: Int,
            private val total: Number): IJsonData

    data class GeneralInfo(
            var ChatRoomsAllCount: Int = 0,
            var NewAddChatRoomsCount: Int = 0,
            var ReceivedMsgChatRoomsCount: Int = 0,
            var RoomMembersAllCount: Int = 0,
            var NewAddRoomMembersCount: Int = 0,
            var SentMsgRoomMembersCount: Int = 0,
            var ChatRoomMsgAllCount: Int = 0): IJsonData

    data class ContentData(
            var generalInfo: GeneralInfo = GeneralInfo(),
            var filterInfo: FilterInfo = FilterInfo(),
            var listdata: Array<ListDataItem>? = null): IJsonData

    /**
     * Assigned in initData. The type and date fields are rewritten by the filter and range
     * callbacks, and the party fields by onMembersSelected.
     */
    private lateinit var mFilterInfo: FilterInfo

    /**
     * With the authority flag, the guide button (type 8) is shown and the no-authority layout is
     * hidden. Without it, button 8 is cleared and the empty stub is inflated with the no-authority
     * icon and text.
     */
    private fun updateAuthorityView() {
        if (CustomerServiceManager.checkOwnerAdminAuthorityInGroup(2048)) {
            getTopBar().setButton(8, R.drawable.nav_ic_guide, 0)
            findViewById<RelativeLayout?>(R.id.no_authority_layout)?.visibility = View.GONE
        } else {
            getTopBar().setButton(8, 0, 0)
            val text = ResourceUtil.getString(R.string.no_authority_title)
            (findViewById(R.id.no_authority_empty_view) as EmptyViewStub).trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7)
            (findViewById(R.id.no_authority_empty_view) as EmptyViewStub).inflateWithDefaults()
                    .setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.no_authority_icon)
                    .setText(EmptyViewStub.TEXT_ID, text)
                    .setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, false)
                    .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(R.string.no_authority_detail))
            findViewById<RelativeLayout?>(R.id.no_authority_layout)?.visibility = View.VISIBLE
        }
    }

    /**
     * Automatic selections only report the three tab-level types and leave mType and lastDate
     * untouched. In the manual path, the `when` takes only the first matching branch, so a date
     * change is reported only when the type stayed the same. For example, with mType
     * "ChatRoomsAllCount" and lastDate "yesterday", choosing "NewAddChatRoomsCount" with "week"
     * reports only GROUP_NEW_COUNT, yet both new values are stored.
     */
    fun reportFilterSelection(type: String, date: String, auto: Boolean) {
        if (auto) {
            if ("ChatRoomsAllCount" == type) {
                SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_GROUP_TAB, 1)
            } else if ("RoomMembersAllCount" == type) {
                SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_MEMBER_TAB, 1)
            } else if ("ChatRoomMsgAllCount" == type) {
                SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_MSG_TAB, 1)
            }
        } else {
            when {
                type != mType -> {
                    when {
                        "ChatRoomsAllCount" == type -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_GROUP_COUNT, 1)
                        }
                        "NewAddChatRoomsCount" == type -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_GROUP_NEW_COUNT, 1)
                        }
                        "ReceivedMsgChatRoomsCount" == type -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_GROUP_ACTIVE_COUNT, 1)
                        }
                        "RoomMembersAllCount" == type -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_GROUP_MEMBER_COUNT, 1)
                        }
                        "NewAddRoomMembersCount" == type -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_GROUP_MEMBER_NEW_COUNT, 1)
                        }
                        "SentMsgRoomMembersCount" == type -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_GROUP_MEMBER_ACTIVE_COUNT, 1)
                        }
                        "ChatRoomMsgAllCount" == type -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_GROUP_MSG_COUNT, 1)
                        }
                    }
                }
                date != lastDate -> {
                    when {
                        yesterdayValue == date -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_YESTERDAY, 1)
                        }
                        weekValue == date -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_SEVEN, 1)
                        }
                        monthValue == date -> {
                            SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_THIRTY, 1)
                        }
                    }
                }
            }
            mType = type
            lastDate = date
        }
    }

    /**
     * data is spliced into the script unescaped, so it has to be a JSON literal or empty.
     */
    private fun pushDataToWeb(data: String) {
        val js = "javascript:JSAPI.upDataForClient($data)"
        Logger.d(tag, "js callback", js)
        IDocShare.get().executeJavaScript(findViewById(R.id.statistic_web_view), js, null)
    }

    /**
     * fetchMainPageData always passes a non-null string (the JSON or ""), so the !! does not throw
     * on those paths.
     */
    private fun loadData() {
        fetchMainPageData(mFilterInfo, object : ICommonStringCallback {
            override fun onResult(errorCode: Int, data: String?) {
                pushDataToWeb(data!!)
            }
        })
    }

    /**
     * A null url is ignored. A date other than the three period values leaves mReq's time window
     * as it was, but it is still stored in mFilterInfo, and the data is reloaded.
     */
    private fun parseFilterUrl(url: String?) {
        url?.let {
            val uri = Uri.parse(url)
            val type = uri.getQueryParameter("type")
            val date = uri.getQueryParameter("date")
            val auto = "true".equals(uri.getQueryParameter("auto"))
            reportFilterSelection(type, date, auto)
            if (yesterdayValue == date) {
                mReq.beginTs = timestampDaysAgo(1)
                mReq.endTs = (TimeFormatter.currentTimeMillis() / 1000).toInt() - 1
            } else if (weekValue == date) {
                mReq.beginTs = timestampDaysAgo(7)
                mReq.endTs = (TimeFormatter.currentTimeMillis() / 1000).toInt() - 1
            } else if (monthValue == date) {
                mReq.beginTs = timestampDaysAgo(30)
                mReq.endTs = (TimeFormatter.currentTimeMillis() / 1000).toInt() - 1
            }
            mFilterInfo.type = type
            mFilterInfo.date = date
            loadData()
        }
    }

    /**
     * The start label drops the year only if the start falls in the current year. The end label
     * drops it only if both ends do, so a range that begins in an earlier year shows the two-digit
     * year on both labels. endTs here is endTime in whole seconds, with no one-second adjustment.
     */
    override fun onRangeConfirmed(startTime: Long, endTime: Long) {
        var startLabel = if (TimeFormatter.isThisYear(startTime)) {
            "M.d"
        } else {
            "yy.M.d"
        }
        startLabel = DateFormatter.format(startLabel, startTime)
        if (TimeFormatter.isThisYear(startTime) && TimeFormatter.isThisYear(endTime)) {
            "M.d"
        } else {
            "yy.M.d"
        }.also {
            val endLabel = DateFormatter.format(it, endTime)
            mReq.beginTs = (startTime / 1000).toInt()
            mReq.endTs = (endTime / 1000).toInt()
            mFilterInfo.date = "$startLabel-$endLabel"
            loadData()
        }
    }

    /**
     * attachToRoot is true, so the inflated foreground view is added straight into the container.
     */
    override fun initContainer(webviewForegroundContainer: ViewGroup) {
        LayoutInflater.from(this).inflate(R.layout.statistic_web_foreground, webviewForegroundContainer, true)
    }

    /**
     * Null lists become null arrays. selectAll is true only when both users and parties are null
     * or empty. For example, one party and no users gives selectAll false.
     */
    override fun onMembersSelected(users: MutableList<out IContactItem>?, departments: MutableList<out IContactItem>?, userIds: MutableList<Long>?, partyIds: MutableList<Long>?) {
        mReq.vids = userIds?.toLongArray()
        mReq.partyids = partyIds?.toLongArray()
        mReq.selectAll = (mReq.vids == null || mReq.vids.isEmpty()) && (mReq.partyids == null || mReq.partyids.isEmpty())
        mFilterInfo.partyName = getSelectedSummary()
        mFilterInfo.partyNameHiglight = getSelectedFlagText()
        loadData()
    }

    override fun getHtmlAssetPath(): String {
        return Template.CUSTOMER_GROUP_MANAGEMENT_STATISTICS
    }

    /**
     * Keys are the target names the page sends. Only the filter handler reads the url; the others
     * just act on being called.
     */
    override fun createSchemeFuncMap(): MutableMap<String, CommonLocalH5Activity.SchemeHandler> {
        return HashMap<String, CommonLocalH5Activity.SchemeHandler>().apply {
            put(filterHandlerName, object : CommonLocalH5Activity.SchemeHandler {
                override fun run(view: WebView, url: String?) {
                    parseFilterUrl(url)
                }
            })
            put(partyPickerHandlerName, object : CommonLocalH5Activity.SchemeHandler {
                override fun run(view: WebView, url: String?) {
                    selectMembers()
                }
            })
            put(datePickerHandlerName, object : CommonLocalH5Activity.SchemeHandler {
                override fun run(view: WebView, url: String?) {
                    SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_CUSTOMER, 1)
                    restoreSelection()
                }
            })
            put(introHandlerName, object : CommonLocalH5Activity.SchemeHandler {
                override fun run(view: WebView, url: String?) {
                    reportAndOpenIntro()
                }
            })
            put(recordHandlerName, object : CommonLocalH5Activity.SchemeHandler {
                override fun run(view: WebView, url: String?) {
                    SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_MEMBER, 1)
                    openMemberStatisticPage()
                }
            })
        }
    }

    override fun getSchemeUrlPrefix(): String {
        return jumpPrefix
    }

    override fun getSchemeQueryKey(): String {
        return "target"
    }

    /**
     * Triggers the firstWebRender observer, which fades out the loading cover.
     */
    override fun onPageLoaded() {
        firstWebRender = true
    }

    /**
     * Unlike the private loadData(), this variant hands the JSON to the caller instead of pushing
     * it to the page. The error code it forwards is always 0.
     */
    override fun loadData(callback: ICommonStringCallback) {
        fetchMainPageData(mFilterInfo, object : ICommonStringCallback {
            override fun onResult(errorCode: Int, data: String?) {
                callback.onResult(errorCode, data)
            }
        })
    }

    /**
     * Reloads with the current filter and request.
     */
    override fun onCancel() {
        loadData()
    }

    override fun bindView() {
        super.bindView()
    }

    /**
     * Refetches only when the connection comes back.
     */
    override fun onNetworkChanged(isConnected: Boolean) {
        super.onNetworkChanged(isConnected)
        if (isConnected) {
            loadData()
        }
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        // initRequest has to run before mFilterInfo is built and before any load, since both are
        // lateinit. The default filter ("yesterday", "ChatRoomsAllCount") matches the 24-hour
        // window set there and the initial values of lastDate and mType.
        initRequest()
        mFilterInfo = FilterInfo(
                date = yesterdayValue,
                type = "ChatRoomsAllCount",
                partyName = selectedSummary,
                partyNameHiglight = selectedFlagText)
    }

    override fun initView() {
        super.initView()
        initTopBarView()
        hideContainer()
        // The cover is shown right away. The 3-second check hides it only if the page has already
        // rendered; otherwise the observer hides it when onPageLoaded fires.
        findViewById<FrameLayout?>(R.id.statistic_loading_cover)?.let {
            it.visibility = View.VISIBLE
            ThreadUtil.postDelayed({ if (firstWebRender) it.visibility = View.GONE }, 3000)
        }
        findViewById<ProgressBar?>(R.id.statistic_loading_progress)?.let {
            // After 500 ms, the progress bar is made visible only if the page has not rendered by
            // then.
            ThreadUtil.postDelayed({ if (firstWebRender) it.visibility = View.GONE else it.visibility = View.VISIBLE }, 500)
        }
        // Runs after initTopBarView, so it can clear the guide button that initTopBarView has just
        // set.
        updateAuthorityView()
    }

    override fun logTag(): String {
        return "GroupManagementStatisticActivity"
    }

    private fun initTopBarView() {
        // Button types 1, 2 and 8 are the back arrow, the title and the guide icon. The listener
        // below handles 1 by finishing and 8 by opening the introduction.
        getTopBar().setButton(1, R.drawable.green_arrow_left, 0)
        getTopBar().setButton(2, 0, ResourceUtil.getString(R.string.group_management_statistic_title))
        getTopBar().setButton(8, R.drawable.nav_ic_guide, 0)
        getTopBar().setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(v: View?, btnType: Int) {
                when (btnType) {
                    1 -> {
                        finish()
                    }
                    8 -> {
                        reportAndOpenIntro()
                    }
                }
            }
        })
    }

    private fun reportAndOpenIntro() {
        SS.report(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC_INFO, 1)
        GroupManagementStatisticIntroActivity.companion.start(this)
    }

    /**
     * Copies the current scope of mReq (group, users, parties, selectAll and time window) into a
     * detail request, so the member page queries the same selection shown here.
     */
    private fun openMemberStatisticPage() {
        val req = GroupManagementMemberStatisticActivity.Param().apply {
            setGroupStatistic(true)
            setUserList(selectedUsers)
            setDepartList(selectedDepartments)
            startTime = mStartTime
            endTime = mEndTime
            setDate(mFilterInfo.date)
        }
        val pbReq = WwCrmRoom.GetServiceRoomDataStatisticDataDetailReq()
        pbReq.groupid = mReq.groupid
        pbReq.vids = mReq.vids
        pbReq.partyids = mReq.partyids
        pbReq.selectAll = mReq.selectAll
        pbReq.beginTs = mReq.beginTs
        pbReq.endTs = mReq.endTs
        req.setDetailReq(pbReq)
        GroupManagementMemberStatisticActivity.start(this, req)
    }

    /**
     * Starts this activity from any Context through ResourceUtil.startActivity.
     */
    companion object Launcher {
        fun start(context: Context) {
            ResourceUtil.startActivity(context, Intent(context, GroupManagementStatisticActivity::class.java))
        }
    }
}
