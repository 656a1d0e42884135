/*
 * Shows a group management screen with a top bar, a summary card, a count of customer groups under
 * the current filter, a grid of tool entries and a horizontal list of recent group states. Counts
 * come back from CrmRoomService through async callbacks into applyGroupCount, which also copies
 * the shared filter from CrmRoomNameHelper into filterCondition; refreshSummaryViews later reads
 * that field to decide whether to show the member total. The group state list is rebuilt on every
 * resume or unhide, first from a cached buffer and then from a fetch. The needRefresh flag is set
 * by the notice bar and by the expansion entry, and the next onResume consumes it to reload corp
 * info. The shared filter is reset to its default in initData and again in onDestroyView.
 */
package com.tencent.wework.customerservice.controller

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.JsWebLauncher
import com.tencent.wework.contact.api.CreateExternalGroupPreviewActivity_Param
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.CrmRoomService
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.model.pb.WwCrmRoom
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.setting.api.ISetting
import com.tencent.wework.statistics.SS
import com.tencent.wework.wxapi.WXEntryActivity

import unnamed.CrmRoomNameHelper
import unnamed.GroupStateAdapter
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ToolMenuAdapter
import unnamed.ToolbarHelper
import unnamed.ViewUtils

class GroupManagementMainFragment : SuperFragment(), TopBarView.OnTopBarButtonClickListener {
    /**
     * Checked at the start of handleInviteResult and set back to true in its finally block; while
     * it is false, an invite result is dropped but still reset.
     */
    private var inviteEnabled = true
    private lateinit var toolsAdapter: ToolMenuAdapter
    private lateinit var groupStateAdapter: GroupStateAdapter

    private var filterCondition: WwCrmRoom.CRMRoomFilterCondition? = null

    /**
     * Set by the notice bar callback and by a tap on the expansion entry; onResume consumes it
     * once to reload corp info and redraw the summary.
     */
    private var needRefresh = false

    /**
     * Reports a stat only when the user starts dragging the state list; settling and idle states
     * are ignored.
     */
    class GroupStateScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                //拖拽中
                Logger.d(TAG, "state list scrolled SCROLL_STATE_DRAGGING")
                SS.reportAction(79503205, "customer_group_app_action", 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The notice bar's Runnable only raises needRefresh, so the corp info reload waits for a
        // later resume instead of running right away.
        ToolbarHelper.bindNoticeBar(false, activity as SuperActivity, mRootView.findViewById<LinearLayout>(R.id.warning_view), mRootView.findViewById<ConfigurableTextView>(R.id.warning_text), true,  Runnable { needRefresh = true })
        // Passing false skips the unfiltered GetCRMRoomTotalCount call and runs only the filtered
        // count fetch.
        loadCrmRoomTotalCount(false)
        refreshStateList()
        if (needRefresh) {
            // Cleared before the async call so later resumes do not repeat the reload unless
            // something raises the flag again.
            needRefresh = false
            // Both callback arguments are ignored; it refreshes the current profile's corp info
            // and then redraws the summary, which reads corp info from ISetting.
            ISetting.get().profileSetting.refreshCorpInfo { _, _ ->
                Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo()
                refreshSummaryViews()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again reloads the count and the state list as onResume does, but it
        // neither binds the notice bar nor reloads corp info.
        if (!hidden) {
            loadCrmRoomTotalCount(false)
            refreshStateList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared filter held by CrmRoomNameHelper, so a filter chosen on this screen
        // does not carry over to the next one that reads the helper.
        CrmRoomNameHelper.setFilterCondition(CrmRoomNameHelper.createDefaultFilterCondition())
    }

    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        // The reset runs before super.initData and initToolList, so anything reading the helper
        // from then on sees the default filter; initToolList also needs mRootView to be inflated
        // already.
        CrmRoomNameHelper.setFilterCondition(CrmRoomNameHelper.createDefaultFilterCondition())
        super.initData(context, attributeSet)
        initToolList()
    }

    override fun initLayout(layoutInflater: LayoutInflater): View? {
        // Every other method finds its views through mRootView, so this inflation must come before
        // any of them.
        mRootView = layoutInflater.inflate(R.layout.fragment_group_management_main, null) as ViewGroup
        return mRootView
    }

    override fun initView() {
        super.initView()
        initTopBar()
        mRootView.findViewById<ConfigurableTextView>(R.id.create_group_btn).setOnClickListener({ startInviteMemberFromWx() })
        mRootView.findViewById<RelativeLayout>(R.id.customer_group_list_entry).setOnClickListener { openGroupAppList() }
        Logger.d(TAG, "isCustomerServiceStaff", CustomerServiceToolService.getService().isCustomerServiceStaff)
        // The safe call skips the visibility change if the layout has no customer_service_entry
        // view.
        mRootView.findViewById<RelativeLayout>(R.id.customer_service_entry)?.visibility = (if (CustomerServiceToolService.getService().isCustomerServiceStaff) View.VISIBLE else View.GONE)
        mRootView.findViewById<LinearLayout>(R.id.group_expansion_entry).setOnClickListener {
            JsWebLauncher.startWebActivityDefault(activity, "", "https://portal.example/admin/customer/expansion/groupchat")
            // Coming back from the web page triggers onResume, which then reloads corp info and
            // the summary.
            needRefresh = true
            if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin){
                SS.reportEvent(79503294, "group_expansion_click", 1)
            }
        }
        // True adds the unfiltered GetCRMRoomTotalCount call on top of the filtered fetch; both
        // callbacks write group_count, so the text comes from whichever callback runs last.
        loadCrmRoomTotalCount(true)
        refreshSummaryViews()
    }

    override fun onTopBarViewButtonClicked(view: View?, i: Int) {
        // The ids match the setButton calls in initTopBar: 1 is the back button and 8 is the menu;
        // the title button 2 has no click handling.
        when (i) {
            1 -> finish()
            8 -> {
                if (activity != null) {
                    startActivity(IMsg.get().obtainIntent_AppConversationMenuActivity(activity, 10088))
                }
            }
        }
    }

    private fun initTopBar() {
        mRootView.findViewById<TopBarView>(R.id.top_bar).setButton(1, R.drawable.top_bar_back, 0)
        mRootView.findViewById<TopBarView>(R.id.top_bar).setButton(2, 0, R.string.group_management_title)
        mRootView.findViewById<TopBarView>(R.id.top_bar).setButton(8, R.drawable.top_bar_menu, 0)
        mRootView.findViewById<TopBarView>(R.id.top_bar).setOnButtonClickedListener(this)
        if (!(ToolbarHelper.isMenuExtraDisabled())) {
            // Either the button lookup or the cast to LinearLayout.LayoutParams may throw; a
            // failure only logs, and the dot drawable below is still set.
            try {
                val tv: TextView = topBar.getButton(TopBarView.ButtonID.LEFT_BUTTON3)
                (tv.layoutParams as LinearLayout.LayoutParams).leftMargin = ResourceUtil.dip2px(4.0f)
            } catch (e: Throwable) {
                Logger.error(TAG, "initTopBar", e.message)
            }
            mRootView.findViewById<TopBarView>(R.id.top_bar).setButtonExtraDrawable(TopBarView.ButtonID.LEFT_BUTTON3, R.drawable.top_bar_menu_dot, false)
        }
    }

    private fun loadCrmRoomTotalCount(isInitLoad: Boolean) {
        // With isInitLoad true, two count requests run: the unfiltered total first, then the
        // filtered fetch below.
        if (isInitLoad) {
            CrmRoomService.getService().GetCRMRoomTotalCount { result, totalCount, budgetCount, buffer ->
                Logger.d(TAG, "GetCRMRoomTotalCount", result, totalCount, buffer)
                if (result == 0) {
                    applyGroupCount(totalCount.toString())
                }
            }
        }
        val countRequestBody: ByteArray
        // filterCondition stays null until applyGroupCount first copies it from the helper, so the
        // first fetch uses the service's default condition.
        if (filterCondition == null) {
            // 一开始的时候使用默认的过滤条件获取客户群的数量
            countRequestBody = CrmRoomService.getService().ConvertConditionToFetchCountReq(CrmRoomService.getService().makeDefaultCRMRoomFilterCondition())
        } else {
            countRequestBody = CrmRoomService.getService().ConvertConditionToFetchCountReq(WwCrmRoom.CRMRoomFilterCondition.toByteArray(filterCondition))
        }
        CrmRoomService.getService().FetchCRMRoomTotalCount(countRequestBody) { result, buffer ->
            Logger.d(TAG, "FetchCRMRoomTotalCount", result, buffer)
            // A nonzero result or a null buffer leaves the count text and the summary untouched.
            if (result == 0 && buffer != null) {
                val rsp: WwCrmRoom.GetServiceRoomDataCountStatisticRsp? = WwCrmRoom.GetServiceRoomDataCountStatisticRsp.parseFrom(buffer)
                if (rsp != null) {
                    Logger.d(TAG, "GetServiceRoomDataCountStatisticRsp count  ", rsp.count.toString())
                    applyGroupCount(rsp.count.toString())
                }
                // Runs after applyGroupCount so the member-total rule sees the freshly copied
                // filterCondition.
                refreshSummaryViews()
            }
        }
    }

    private fun applyGroupCount(countText: String) {
        mRootView.findViewById<ConfigurableTextView>(R.id.group_count).setText(countText)
        // The copied filter is used by the next count request and by the type check in
        // refreshSummaryViews.
        filterCondition = CrmRoomNameHelper.filterCondition
        if (filterCondition != null) {
            val text: ConfigurableTextView? = mRootView.findViewById(R.id.group_count_desc)
            // The description changes only when a filter exists; otherwise the label keeps its
            // earlier text.
            text?.setText(CrmRoomNameHelper.getTypeName(filterCondition!!.type))
        }
    }

    private fun initToolList() {
        toolsAdapter = ToolMenuAdapter(context)
        // Two-column grid; items fill the grid in list order.
        mRootView.findViewById<RecyclerView>(R.id.group_manage_tool_list).setLayoutManager(GridLayoutManager(activity, 2))
        mRootView.findViewById<RecyclerView>(R.id.group_manage_tool_list).setAdapter(toolsAdapter)
        val list: MutableList<ToolMenuAdapter.ToolMenuItem> = ArrayList()
        mRootView.findViewById<View>(R.id.only_one_divider).visibility = View.INVISIBLE
        // pos starts at 1 and grows only when an optional item is added. For an admin with the QR
        // entry enabled, the items get statistic 1, QR 2 and quick reply 3; if neither optional
        // item is shown, quick reply gets 1.
        var pos: Int = 1
        //管理员或有默认管理群时可以看到统计
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin() || CustomerServiceToolService.getService()!!.DefaultOwnerAdminGroup() != null) {
            list.add(ToolMenuAdapter.ToolMenuItem(R.drawable.icon_group_statistic, ResourceUtil.getString(R.string.group_statistic), object : Runnable { override fun run() {                onStatisticClicked()
            } }, pos))
            pos += 1
        }

        if (shouldShowQrEntry()) {
            // 二维码介绍
            list.add(ToolMenuAdapter.ToolMenuItem(R.drawable.icon_group_qrcode, ResourceUtil.getString(R.string.group_qrcode_intro), object : Runnable { override fun run() { onQrCodeIntroClicked() } }, pos))
            pos += 1
        }

        // 企业话术
        list.add(ToolMenuAdapter.ToolMenuItem(R.drawable.icon_quick_reply, ResourceUtil.getString(R.string.quick_reply), object : Runnable { override fun run() { onQuickReplyClicked() } }, pos))

        // A size of 1 means only quick reply is present; the divider is shown and the grid's top
        // margin is removed.
        if (list.size == 1) {
            mRootView.findViewById<View>(R.id.only_one_divider).visibility = View.VISIBLE
            ViewUtils.setTopMargin(mRootView.findViewById<RecyclerView>(R.id.group_manage_tool_list), 0)
        }
        toolsAdapter.bindData(list)
        toolsAdapter.notifyDataSetChanged()
    }

    /**
     * 是否显示群二维码介绍入口
     */
    private fun shouldShowQrEntry(): Boolean {
        return ToolbarHelper.isQrEntryEnabled()
    }

    private fun refreshStateList() {
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            val text: ConfigurableTextView? = mRootView.findViewById(R.id.group_state_title)
            text?.setText(ResourceUtil.getString(R.string.group_state_title_admin))
        } else {
            val text: ConfigurableTextView? = mRootView.findViewById(R.id.group_state_title)
            text?.setText(ResourceUtil.getString(R.string.group_state_title_member))
        }
        // A new adapter is created on every refresh, so items shown earlier are dropped before
        // loadGroupStates fills it again.
        groupStateAdapter = GroupStateAdapter(activity)
        mRootView.findViewById<RecyclerView>(R.id.group_state_list).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        mRootView.findViewById<RecyclerView>(R.id.group_state_list).setItemAnimator(DefaultItemAnimator())
        mRootView.findViewById<RecyclerView>(R.id.group_state_list).setAdapter(groupStateAdapter)
        loadGroupStates()
        mRootView.findViewById<RecyclerView>(R.id.group_state_list).addOnScrollListener(GroupStateScrollListener())
    }

    private fun loadGroupStates() {
        // Fills the list in two passes: cached data first, then a fetch whose result replaces it.
        val list: MutableList<GroupStateAdapter.GroupStateItem> = ArrayList()
        // load from cache
        val cached = WwCrmRoom.ServiceRoomColleagueTrendList.parseFrom(CrmRoomService.getService().GetBusinessMainPageCRMRoom())
        if (cached.items != null && cached.items.size == 0) {
        }
        // take(6) caps the list at six items; ten cached trends would show only the first six.
        cached?.items?.take(6)?.forEach { item ->
            list.add(GroupStateAdapter.GroupStateItem(item))
        }
        groupStateAdapter.bindData(list)
        groupStateAdapter.notifyDataSetChanged()
        // fetch new
        CrmRoomService.getService().FetchBusinessMainPageCRMRoom { result, buffer ->
            Logger.d(TAG, "FetchBusinessMainPageCRMRoom", result, buffer)
            val newData = WwCrmRoom.ServiceRoomColleagueTrendList.parseFrom(buffer)
            // The list is cleared and refilled, so fetched items replace the cached ones instead
            // of adding to them.
            list.clear()
            newData?.items?.take(6)?.forEach { item ->
                list.add(GroupStateAdapter.GroupStateItem(item))
            }
            // Container visibility is decided only after the fetch; the cached pass never hides or
            // shows it.
            if (list.isEmpty()) {
                //group state list is empty,hide the layout
                Logger.d(TAG, "Group state list is empty")
                mRootView.findViewById<RelativeLayout>(R.id.group_state_container)?.visibility = View.GONE
            } else {
                mRootView.findViewById<RelativeLayout>(R.id.group_state_container)?.visibility = View.VISIBLE
            }
            groupStateAdapter.bindData(list)
            groupStateAdapter.notifyDataSetChanged()
        }
    }

    private fun onStatisticClicked() {
        SS.reportCount(SS.EmCountReportItem.CUSTOMER_GROUP_STATISTIC, 1)
        // activity!! throws if the fragment is detached when the entry is tapped.
        GroupManagementStatisticActivity.start(activity!!)
    }

    private fun onQuickReplyClicked() {
        // Admins open the manager entry and other users open the personal screen; both intents
        // carry the same extra.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            val intent = ManagerQuickReplyEntryActivity.createIntent(activity!!)
            intent.putExtra("from_managment_main", true)
            ResourceUtil.startActivity(activity, intent)
        } else {
            val intent = PersonQuickReplyActivity.createIntent(activity!!)
            intent.putExtra("from_managment_main", true)
            ResourceUtil.startActivity(activity, intent)
        }

    }

    private fun onQrCodeIntroClicked() {
        GroupQrCodeIntroActivity.start(activity)
    }

    private fun startInviteMemberFromWx() {
        SS.reportAction(79503205, "customer_group_app_new", 1)
        // If the precheck fails, nothing is reported beyond the stat above and no invite starts.
        if (!IConversation.get().checkMemberInviteFromWx_NoCheckWx(activity, null, false)) {
            return
        }
        // handleInviteResult acts on any value other than -1, so a result still at -2 opens the
        // conversation but does not finish this screen; only 0 also finishes it.
        WXEntryActivity.inviteResult = -2
        IConversation.get().inviteMemberFromWx_NoCheckWx(activity as SuperActivity?, 0L, false,
            GetWxRoomInviteInfoCallback { errorCode, chatName, chatId, chatDesc, logoUrl, errMsg, conversation ->
                if (errorCode != 0) {
                    if (!StringUtil.isEmpty(errMsg)) {
                        ToastUtil.showText(errMsg)
                    } else {
                        ToastUtil.showTextRes(R.string.create_group_failed)
                    }
                    return@GetWxRoomInviteInfoCallback
                }
                val param = CreateExternalGroupPreviewActivity_Param()
                // nullToEmpty turns null fields from the callback into empty strings.
                param.chatName = StringUtil.nullToEmpty(chatName)
                param.chatId = StringUtil.nullToEmpty(chatId)
                param.chatDesc = StringUtil.nullToEmpty(chatDesc)
                // The conversation is stored through a static setter on the param class.
                CreateExternalGroupPreviewActivity_Param.setPendingConversation(conversation)
                handleInviteResult()
            })
    }

    private fun handleInviteResult() {
        try {
            // An early return still passes through the finally block, so the reset below always
            // happens.
            if (!inviteEnabled) {
                return
            }
            // For any value other than -1, the invite conversation is opened when sInviteConv
            // returns one, and a value of 0 also closes this screen.
            if (WXEntryActivity.inviteResult != -1) {
                val conv = IConversation.get().sInviteConv()
                if (conv != null) {
                    IMsg.get().startActivityByConversation_MessageListActivity(activity, IConversation.get().getLocalId(conv.info), true)
                }
                if (WXEntryActivity.inviteResult == 0) {
                    finish()
                }
            }
        } finally {
            // 复位自动拉群的结果
            WXEntryActivity.inviteResult = -1
            // Runs on every path, including exceptions, so the next invite starts from -1 with
            // handling enabled.
            inviteEnabled = true
        }
    }

    private fun refreshSummaryViews() {
        val corpConf = ISetting.get().getCorpInfo(false)
        // A null corp config or one without flag 16 in reserved0 selects the card layout;
        // otherwise the plain layout is shown.
        val isCustomizedEnt = corpConf != null && ResourceUtil.hasFlag(corpConf.reserved0, 16)

        if (isCustomizedEnt) {
            mRootView.findViewById<LinearLayout>(R.id.normal_container).visibility = View.VISIBLE
            mRootView.findViewById<RelativeLayout>(R.id.card_container).visibility = View.GONE
            // The description strings are filled with system info values looked up by key on every
            // refresh.
            mRootView.findViewById<ConfigurableTextView>(R.id.top_normal_desc).text = ResourceUtil.getString(R.string.group_normal_desc, IEnterpriseMgr.get().getSystemInfo("wwwx_imunion_crm_room_max_size"))
        } else {
            mRootView.findViewById<LinearLayout>(R.id.normal_container).visibility = View.GONE
            mRootView.findViewById<RelativeLayout>(R.id.card_container).visibility = View.VISIBLE
            mRootView.findViewById<ConfigurableTextView>(R.id.top_card_desc).text = ResourceUtil.getString(R.string.group_card_desc, IEnterpriseMgr.get().getSystemInfo("wwwx_imunion_crm_room_max_size"))
            mRootView.findViewById<ConfigurableTextView>(R.id.top_sub_desc).text = ResourceUtil.getString(R.string.group_card_sub_desc, IEnterpriseMgr.get().getSystemInfo("wwwx_imunion_old_max_limt"))
        }

        (activity as? SuperActivity)?.let { ToolbarHelper.bindNoticeBar(false, it, mRootView.findViewById<LinearLayout>(R.id.warning_view), mRootView.findViewById<ConfigurableTextView>(R.id.warning_text), true,  Runnable { needRefresh = true }) }
        val groupCount = CrmRoomService.getService().GetCRMRoomCorpTotalMemberCount()
        // The member total is shown only when all four conditions hold; a count of 0, a non-admin
        // user, a null filter or a type other than 2 hides it.
        if (groupCount > 0 && IEnterpriseMgr.get().isCurrentEnterpriseAdmin() && filterCondition != null && filterCondition!!.type == 2) {
            mRootView.findViewById<ConfigurableTextView>(R.id.member_all_count).visibility = View.VISIBLE
            mRootView.findViewById<ConfigurableTextView>(R.id.member_all_count).text = ResourceUtil.getString(R.string.group_member_all_count, groupCount)
        } else {
            mRootView.findViewById<ConfigurableTextView>(R.id.member_all_count).visibility = View.GONE
        }
    }

    private fun openGroupAppList() {
        // The null check runs before the activity!! below, so a detached fragment does nothing
        // here.
        if (activity != null) {
            SS.reportEvent(79503205, "customer_group_app_list", 1);
            EnterpriseAllCustomGrpConvListFragment.start(activity!!)
        }
    }

    companion object {
        private const val TAG = "GroupManagementMainFragment"
    }
}
