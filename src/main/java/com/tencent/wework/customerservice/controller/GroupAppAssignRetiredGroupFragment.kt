/*
 * Shows the customer group chats of departed owners, loaded page by page through
 * GroupAppAssignRetiredGroupViewModel, and lets the user hand checked chats to a new owner. Each
 * page response becomes room cells; postProcessCells then regroups every room cell by owner vid
 * and rebuilds the adapter as a total-count row followed by an owner header and that owner's
 * rooms. Checking rooms reveals a bottom button. Pressing it runs CheckWaitInheritCRMRoom, then a
 * member picker and a confirm dialog, then the view model's inherit call. The result returns
 * through a LiveData observer that is added in initData and removed in onDestroyView.
 */
package com.tencent.wework.customerservice.controller

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.protobuf.nano.MessageNano
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.views.BottomButton
import com.tencent.wework.common.views.ContactListItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.customerservice.views.GroupRetireAssignTitleView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICheckInheritCRMRoomCallback
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.ICreateConversationCallback
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.logic.CrmRoomService
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwCrmRoom
import com.tencent.wework.foundation.model.pb.WwCustomer
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import java.util.Arrays
import java.util.HashSet
import unnamed.AppConfig
import unnamed.CellList
import unnamed.CellUtil
import unnamed.CellViewHolder
import unnamed.ConfirmDialog
import unnamed.ContentCell
import unnamed.CrmRoomNameHelper
import unnamed.CustomerServiceManager
import unnamed.DialogUtil
import unnamed.InheritCRMRoomResult
import unnamed.Logger
import unnamed.StringUtil as ProtoBytesUtil
import unnamed.ServiceRoomPageRequest as RefreshParam
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.TotalCountCell

/**
 * Page requests are RefreshParam values; responses arrive untyped and are cast to
 * GetServiceRoomByPageRsp in createCells, getOffset and checkNoMore.
 */
class GroupAppAssignRetiredGroupFragment : EasyListFragment<RefreshParam, Any>(), View.OnClickListener {
  /**
   * Holds the member-picker activity passed to startInherit, so handleInheritResult can dismiss
   * its progress dialog and finish it.
   */
  private var activity: Activity? = null

  /**
   * Filled from the first picked contact and shown in the inherit confirmation text.
   */
  private var groupName = ""

  private var itemId: Long = 0

  /**
   * 二次分配后是否需要刷新
   */
  private var needRefresh: Boolean = false

  /**
   * 总数
   */
  private var totalCount: Int = 0

  /***
   * 继承类型
   */
  private var inheritType: Int = INHERIT_TYPE1

  /**
   * Ids of the rooms to reassign. showMemberSelect writes it and startInherit reads it, so the
   * picker flow must go through showMemberSelect first.
   */
  private var groupIds: LongArray? = null

  /**
   * Scope sent with every page request: the corp id for enterprise admins, otherwise the default
   * owner admin group id, or 0 when there is none.
   */
  private var groupId: Long = 0
  /**
   * orderby and asc are passed unchanged into both refresh and load-more requests.
   */
  private var orderby: Int = 4
  private var asc: Boolean = false

  init {
    // Turns on paging, so loadMoreParam, getOffset and checkNoMore take part in loading.
    setEnableLoadMore(true)
  }

  /**
   * Null emissions from inheritResult are ignored.
   */
  private val crmRoomResultObserver = Observer<InheritCRMRoomResult> { data ->
    data?.let {
      handleInheritResult(it)
    }
  }
  /**
   * A single instance is reused, so the force flag set in showMemberSelect is still in place when
   * the picker reports a selection.
   */
  private val memberSelectCallback = MemberSelectCallback()

  /**
   * groupId is assigned before super.initData so it is set for any request that call starts.
   * observeForever is not tied to a lifecycle, which is why onDestroyView removes the observer.
   */
  override fun initData() {
    this.groupId = if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
      IAccount.get().getCorpId()
    } else {
      CustomerServiceToolService.getService().DefaultOwnerAdminGroup()?.groupId ?: 0L
    }
    super.initData()
    (viewModel as GroupAppAssignRetiredGroupViewModel).inheritResult.observeForever(
        crmRoomResultObserver)
  }

  /**
   * Header row for one owner; data is the owner's vid. It also acts as a check-all toggle for the
   * room rows under it.
   */
  inner class GroupAppAssignRetiredGroupOwnerCell(data: Long) : ContentCell<Long>(data) {
    override fun onBindViewHolder(viewHolder: CellViewHolder) {
      // Loads the owner with scene 4. The title is first set without department text, then
      // loadDismissedUserDepartments may rebind it with department names.
      IUserManager.get().getUserByIdWithScene(data, 4, 0L, IGetUserCallback { id, user ->
        this@GroupAppAssignRetiredGroupOwnerCell.viewHolder?.let {
          (it.itemView as GroupRetireAssignTitleView).setMainText(ResourceUtil.getString(R.string.groupapp_assign_title, user.getDisplayName(false)), null, null)
        }
        bindOwnerTitle(user, "", "")
        loadDismissedUserDepartments(user)
      })
      val titleView = viewHolder.itemView as GroupRetireAssignTitleView
      // Toggling the header copies its new state to every room row below it, stopping at the next
      // owner header. Checked rooms get their attention_btn view disabled, and unchecked rooms get
      // it enabled again.
      viewHolder.itemView.setOnClickListener {
        val newChecked = !titleView.isChecked()
        titleView.setChecked(newChecked)

        // The cell's position is looked up in the adapter, so this assumes the adapter is attached
        // when the click arrives.
        val adapter = adapter!!
        var nextIndex = adapter.indexOf(this) + 1
        val itemCount = adapter.itemCount
        while (nextIndex < itemCount) {
          val cell = adapter.getCell(nextIndex)

          // Rows after the next header belong to another owner.
          if (cell is GroupAppAssignRetiredGroupOwnerCell) {
            // move to another owner, break
            break
          }

          if (cell is GroupAppAssignRetiredGroupContentCell) {
            cell.setChecked(newChecked)
            cell.setActionEnabled(!newChecked)
          }

          ++nextIndex
        }
        // Recomputed after every toggle because the button depends on whether any room is checked.
        updateBottomButtonVisibility()
      }
    }

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
      val titleView = GroupRetireAssignTitleView(parent.context)
      titleView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      return CellViewHolder(titleView)
    }

    /**
     * Chains three async calls: GetDismissUserParty for the departed user, then
     * getDepartmentsByIds, then GetParentDepartmentsChains. On success the title is rebound with
     * the first department's name and the first parent chain. A nonzero code, an empty department
     * list or a parse exception leaves the title without department text.
     */
    private fun loadDismissedUserDepartments(user: User) {
      CustomerServiceToolService.getService().GetDismissUserParty(longArrayOf(data),
          ICommonPbDataCallback { errorCode, errMsg, bytes ->
            Logger.v(TAG, "updateDepart.GetDismissUserParty:$errorCode,$errMsg")
            if (errorCode == 0) {
              try {
                val partyIds = HashSet<Long>()
                // Only the first party id of each item is kept, and the set removes duplicates.
                // For example, party lists [7, 9] and [7] yield the set {7}.
                WwCustomer.DimissUserItemList.parseFrom(bytes).infoList.map { it.partylist }.filter { it != null && it.isNotEmpty() }.forEach { partyIds.add(it[0]) }
                DepartmentService.getDepartmentService().getDepartmentsByIds(partyIds.toLongArray()) { errCode, departments ->
                  Logger.v(TAG, "updateDepart.getDepartmentsByIds:$errCode,${departments?.size}")
                  if (errCode == 0) {
                    if (!departments.isNullOrEmpty()) {
                      DepartmentService.getDepartmentService().GetParentDepartmentsChains(departments) { errCode, groupIds, jsonBytes, chains ->
                        Logger.v(TAG, "updateDepart.GetParentDepartmentsChains:$errCode,${Arrays.toString(groupIds)},$jsonBytes")
                        if (errCode == 0 && jsonBytes != null && chains != null) {
                          // The chain and the department name are each taken at index 0,
                          // independently of each other.
                          val deptFullName = chains!![0]
                          val deptName = departments[0].info.name
                          Logger.v(TAG, "updateDepart.onDeptLoaded:$deptName,$deptFullName")
                          bindOwnerTitle(user, deptName, deptFullName)
                        } else {
                          Logger.e(TAG, "GetParentDepartmentsChains error code ", errCode, jsonBytes != null, chains != null)
                        }
                      }
                    }
                  }
                }
              } catch (e: Exception) {
                Logger.warn(TAG, "GetDismissUserParty parseFrom error ", e.message)
              }
            }
          })
    }

    /**
     * The as? cast turns this into a no-op when the cell currently has no holder or its holder is
     * not a title view.
     */
    private fun bindOwnerTitle(user: User, deptName: String, deptFullName: String) {
      (viewHolder?.itemView as? GroupRetireAssignTitleView)?.let {
        it.setMainText(ResourceUtil.getString(R.string.groupapp_assign_title, user.getDisplayName(false)), deptName, deptFullName)
      }
    }
  }

  /**
   * Row for one group chat. The checked flag lives in the cell, not the view, so onBindViewHolder
   * can restore it after the view is reused.
   */
  inner class GroupAppAssignRetiredGroupContentCell(data: CustomerGrpConvData) : ContentCell<CustomerGrpConvData>(data) {
    private var checked: Boolean = false

    fun isChecked(): Boolean = checked

    /**
     * Does nothing while the cell has no view holder. The cell's own flag is still changed by
     * setChecked.
     */
    fun setActionEnabled(enable: Boolean) {
      viewHolder?.let {
        it.getView<View>(R.id.attention_btn).isEnabled = enable
      }
    }

    fun setChecked(checked: Boolean) {
      this.checked = checked
      viewHolder?.let {
        (it.itemView as ContactListItemView).setChecked(checked)
      }
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
      val listItemView = viewHolder.itemView as ContactListItemView
      // The right icon opens the chat. It fetches the conversation for the room proto, puts it in
      // the conversation cache, and starts the external-group manager screen with the room ticket
      // and the serialized proto. Nothing happens when no conversation comes back.
      listItemView.setRightIndicatorIcon(R.drawable.common_orange_message_whitebg, View.OnClickListener {
        CrmRoomNameHelper.getInstance().FetchConversationByRoomInfo(this.data.protoInfo
            , ICreateConversationCallback { error, conversation ->
          Logger.t(TAG, "FetchConversationByRoomInfo", conversation?.info?.remoteId)
          if (conversation != null) {
            IConversation.get().updateConversationCache(arrayOf(conversation))
            // A missing ticket is passed as an empty string.
            val externalGroupTicket = StringUtil.bytesToString(this.data.protoInfo?.infoticket) ?: ""
            ResourceUtil.startActivityByIntent(IMsg.get().obtainIntentForConvData_ExternalGroupManagerEntranceNotEditSettingActivity(
                this@GroupAppAssignRetiredGroupFragment.context, conversation, externalGroupTicket, MessageNano.toByteArray(
                    this.data.protoInfo)))
          }
        })
      })
      listItemView.setItemStatus(true, ResourceUtil.dip2px(8.0f))
      // When the proto has no room name, the title is filled in later by resolveRoomName's
      // callback.
      val roomname = ProtoBytesUtil.toStringOrEmpty(this.data.protoInfo?.roomname)
      if (roomname.isNotEmpty()) {
        listItemView.setTitle(roomname)
      } else {
        resolveRoomName(this.data, ICommonStringCallback { errorCode, retData ->
          listItemView.setTitle(retData)
        })
      }
      // Subtitle and selected state are reset on every bind because the views are reused.
      listItemView.setSubTitle("")
      listItemView.setSelectedState(false)

      val nextCell = CellUtil.getNextCell(this)
      // Hides the divider just before an owner header so that each owner's group ends without a
      // line.
      listItemView.setBottomDividerVisible(nextCell !is GroupAppAssignRetiredGroupOwnerCell)
      listItemView.setDividerWide(false)
      listItemView.setPhotoImage(ProtoBytesUtil.toStringOrEmpty(this.data.protoInfo?.roomurl), R.drawable.default_icon, true)
      Logger.d(TAG, "roomurl:${ProtoBytesUtil.toStringOrEmpty(this.data.protoInfo?.roomurl)}")
      listItemView.setChecked(checked)
      // A row click flips the cell flag, mirrors it on the view and refreshes the bottom button.
      // It does not change the owner header's check state.
      listItemView.setOnClickListener(View.OnClickListener {
        setChecked(!isChecked())
        listItemView.setChecked(isChecked())

        updateBottomButtonVisibility()
      })
    }

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
      val itemView = ContactListItemView(parent.context)
      itemView.setCheckable(true)
      return CellViewHolder(itemView)
    }

    /**
     * For BODY rows it returns the proto name, which may be empty. When the name is empty it also
     * fetches the conversation; if the conversation's remoteId matches the room id, it stores the
     * display name into data and reports it through callback. Other view types return the
     * unnamed-group string and never call the callback.
     */
    private fun resolveRoomName(data: CustomerGrpConvData, callback: ICommonStringCallback): CharSequence? {
      return if (data.viewType == CustomerGrpConvData.ViewType.BODY) {
        val roomName = StringUtil.bytesToString(data.protoInfo?.roomname)

        if (StringUtil.isEmpty(roomName)) {
          CrmRoomNameHelper.getInstance().FetchConversationByRoomInfo(data.protoInfo
              , ICreateConversationCallback { errorCode, conversation ->
            if (errorCode == 0 && conversation != null) {
              IConversation.get().getConversationItem(conversation)?.let {
                // Skips a conversation that belongs to a different room.
                if (it.remoteId == data.protoInfo?.roomid) {
                  val convName = it.getConversationName()
                  val groupName = CrmRoomNameHelper.getGroupNameForDisplay(convName)
                  data.setRoomName(groupName, StringUtil.isEmpty(convName))

                  callback.onResult(0, CrmRoomNameHelper.getGroupNameForDisplay(
                      convName))
                }
              }
            } else {
              Logger.t(TAG, "FetchConversationByRoomInfo err", errorCode)
            }
          })
        }
        roomName
      } else {
        ResourceUtil.getString(R.string.crm_room_unnamed_group_name)
      }
    }
  }

  private var bottomButton: BottomButton? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    addInheritButton()
  }

  /**
   * Adds the button under the list in the root LinearLayout, hidden until a room is checked. If
   * the root is not a LinearLayout, no button is created, and bottomButton stays null so the later
   * visibility updates do nothing.
   */
  private fun addInheritButton() {
    val contentView = view as? LinearLayout ?: return
    bottomButton = BottomButton(contentView.context)
    bottomButton?.visibility = View.GONE
    bottomButton?.setTextColor(ResourceUtil.getColorStateList(R.color.white_new))
    val text = ResourceUtil.getString(R.string.move_to_other_group_chat)
    bottomButton?.setText(text)
    bottomButton?.setOnClickListener(this)
    contentView.addView(bottomButton)

    // recyclerView 占据底部按钮以外的剩余高度
    val params = recyclerView.layoutParams as? LinearLayout.LayoutParams
    // Weight 1 with height 0 gives the list all the height the button does not use. A layout
    // mismatch throws only outside release builds; release builds continue with the unchanged
    // layout.
    if (params != null) {
      params.weight = 1.0f
      params.height = 0
      recyclerView.layoutParams = params
    } else if (!AppConfig.isReleaseBuild()) {
      throw RuntimeException("recyclerView.layoutParams as? LinearLayout.LayoutParams failed!")
    }
  }

  override fun createCells(data: Any?, isLoadMore: Boolean): List<ContentCell<*>> {
    return buildCells((data as WwCrmRoom.GetServiceRoomByPageRsp), isLoadMore)
  }

  override fun getOffset(data: Any?, isLoadMore: Boolean): Any? {
    return buildPageOffset((data as WwCrmRoom.GetServiceRoomByPageRsp), isLoadMore)
  }

  override fun checkNoMore(data: Any?, isLoadMore: Boolean): Boolean {
    return isNoMoreData((data as WwCrmRoom.GetServiceRoomByPageRsp), isLoadMore)
  }

  override fun refreshParam(): Any? {
    return buildRefreshParam()
  }

  override fun loadMoreParam(): Any? {
    return buildLoadMoreParam()
  }

  /**
   * Uses type 3, the current groupId and ordering, no third argument, and 0L.
   */
  fun buildRefreshParam(): RefreshParam {
    return RefreshParam(3, groupId, null, orderby, asc, 0L)
  }

  /**
   * Built exactly like the refresh request from the same fields.
   */
  fun buildLoadMoreParam(): RefreshParam {
    return RefreshParam(3, groupId, null, orderby, asc, 0L)
  }

  fun buildPageOffset(data: WwCrmRoom.GetServiceRoomByPageRsp, isLoadMore: Boolean): Any {
    // The inner pair holds nextStart and lastPageMaxId, and the outer pair adds nextPageBuff.
    return Pair(Pair(data.nextStart, data.lastPageMaxId), data.nextPageBuff)
  }

  /**
   * Paging ends on an empty page or a negative nextStart, for example nextStart = -1. A null
   * roomdata makes the first check false, so nextStart alone decides.
   */
  fun isNoMoreData(data: WwCrmRoom.GetServiceRoomByPageRsp, isLoadMore: Boolean): Boolean {
    if (data.roomdata?.datas?.isEmpty() == true) {
      return true
    }
    return data.nextStart < 0
  }

  protected fun buildCells(data: WwCrmRoom.GetServiceRoomByPageRsp, isLoadMore: Boolean): List<ContentCell<*>> {
    // The total is taken only from the first page, so load-more pages do not overwrite it.
    if (!isLoadMore) {
      totalCount = data.totalCount
      Logger.v(TAG, "totalCount:$totalCount")
    }
    if ((data.roomdata?.datas?.size ?: 0) == 0) {
      return emptyList()
    }
    val cells = ArrayList<ContentCell<*>>()
    // Every room becomes a BODY row; owner headers are added later in postProcessCells.
    data.roomdata?.datas?.forEach {
      cells.add(GroupAppAssignRetiredGroupContentCell(CustomerGrpConvData(it, CustomerGrpConvData.ViewType.BODY)))
    }
    return cells
  }

  override fun initRecyclerView() {
    super.initRecyclerView()

    emptyCell.configEmptyView {
      var message = ResourceUtil.getString(R.string.no_retired_group2)
      // Users with neither customer-service admin permission nor enterprise-admin rights get the
      // no_retired_group text instead of no_retired_group2.
      if (!CustomerServiceManager.hasAdminPermission() && !IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
        message = ResourceUtil.getString(R.string.no_retired_group)
      }

      setEmptyImage(ResourceUtil.getDrawable(R.drawable.contact_empty_view))
      setDescText(message)
    }
  }

  override fun initTopBar(topBarView: TopBarView) {
    super.initTopBar(topBarView)
    // Button 1 is back, button 2 carries the title text and button 16 opens the history list; the
    // click listener handles only 1 and 16.
    topBarView.setButton(1, R.drawable.common_header_backbtn_selector, 0)
    topBarView.setButton(2, 0, R.string.cannot_auto_select_owner)
    topBarView.setButton(16, R.drawable.common_top_bar_icon_history, 0)
    topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
      override fun onTopBarViewButtonClicked(view: View?, btnId: Int) {
        when (btnId) {
          1 -> getActivity()?.finish()
          16 ->
            EnterpriseAllCustomGrpConvListFragment.start(getActivity()!!, EnterpriseAllCustomGrpConvListFragment.Companion.PageType.Inherit_Record_List.ordinal)
        }
      }
    })
  }

  override fun initViewModel(): EasyViewModel<RefreshParam, WwCrmRoom.GetServiceRoomByPageRsp> {
    return ViewModelProviders.of(this).get(GroupAppAssignRetiredGroupViewModel::class.java)
  }

  /**
   * Cells are rebuilt on each load, which clears their checks, so the button state is recomputed.
   */
  override fun onDataLoaded() {
    super.onDataLoaded()
    updateBottomButtonVisibility()
  }

  /**
   * Matches the observeForever in initData; without removal the observer would outlive the view.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    (viewModel as GroupAppAssignRetiredGroupViewModel).inheritResult.removeObserver(
        crmRoomResultObserver)
  }

  /**
   * On success it finishes the stored picker activity and reloads the list. The success toast
   * appears only when reassignCount is 0; otherwise needRefresh is set, so onResume reloads again.
   * On failure it shows the server message and keeps the picker open.
   */
  private fun handleInheritResult(result: InheritCRMRoomResult) {
    DialogUtil.dismissProgress(activity)
    Logger.v(TAG, "onHieritCrmRoomResult:$result")
    if (result.errorCode == 0) {
      activity?.finish()
      if (result.reassignCount == 0L) {
        ToastUtil.show(ResourceUtil.getString(R.string.move_to_other_group_success))
      } else {
        needRefresh = true
      }
      onDataRefresh()
    } else {
      ToastUtil.show(result.errorMessage)
    }
  }

  /***
   * 开始继承群
   */
  private fun startInherit(activity: Activity, user: User, isForceInherit: Boolean) {
    // Stored so that the result handler can reach this activity after the async call returns.
    this.activity = activity
    DialogUtil.showProgress(this.activity, "")

    // Sends the room ids, the chosen user's remoteId and the current inheritType set by
    // confirmInherit's branches.
    if (groupIds != null && groupIds!!.isNotEmpty()) {
      (viewModel as GroupAppAssignRetiredGroupViewModel).inheritRetiredGroups(groupIds!!, user.remoteId, inheritType)
    }
  }

  /**
   * Groups with a null ownerVid sort first, because compareValues orders null before any value.
   */
  class OwnerVidComparator : Comparator<CustomerGrpConvData> {
    override fun compare(o1: CustomerGrpConvData, o2: CustomerGrpConvData): Int {
      return compareValues(o1.protoInfo?.ownerVid, o2.protoInfo?.ownerVid)
    }
  }

  class CreateTimeComparator : Comparator<CustomerGrpConvData> {

    override fun compare(o1: CustomerGrpConvData, o2: CustomerGrpConvData): Int {
      return compareByCreateTime(o1, o2)
    }

    companion object {
      val createTimeComparator = CreateTimeComparator()
    }

    /**
     * Orders rooms by createts ascending, with ties broken by room id descending. Example:
     * createts 100 against 200 gives -100, so the first room goes first. With equal createts, room
     * ids 5 and 9 give 9.compareTo(5) = 1, so id 9 goes first. A null room id on o2 counts as a
     * tie.
     */
    fun compareByCreateTime(o1: CustomerGrpConvData?, o2: CustomerGrpConvData?): Int {
      var value = (o1?.protoInfo?.createts ?: 0) - (o2?.protoInfo?.createts ?: 0)
      if (value == 0) {
        val o2RoomId = o2?.protoInfo?.roomid ?: return 0
        val o1RoomId = o1?.protoInfo?.roomid ?: 0L
        return o2RoomId.compareTo(o1RoomId)
      }
      return value
    }
  }

  /**
   * Shows the button when at least one room row is checked; owner headers do not count.
   */
  private fun updateBottomButtonVisibility() {
    val selectedRooms = adapter.getCells().filterIsInstance<GroupAppAssignRetiredGroupContentCell>().filter { it.isChecked() }.map {
      it.data
    }
    if (!selectedRooms.filterNotNull().isNullOrEmpty()) {
      bottomButton?.visibility = View.VISIBLE
      val text = ResourceUtil.getString(R.string.move_to_other_group_chat)
      bottomButton?.setText(text)
    } else {
      bottomButton?.visibility = View.GONE
    }
  }

  /**
   * Rebuilds the list from all loaded room cells, including earlier pages, so owner groups stay
   * together across pages.
   */
  override fun postProcessCells(adapter: CellList) {
    super.postProcessCells(adapter)

    val upToDownOrSelfSeq = adapter.getCells().filterIsInstance<GroupAppAssignRetiredGroupContentCell>().map { it.data }.sortedWith(OwnerVidComparator())
        .groupBy { it.protoInfo?.ownerVid }

    // Owners are ordered by their first nonzero shiftTime, largest first, and then by vid, largest
    // first. Example: owner A with shift times [0, 50] and owner B with [30] give 30 - 50 = -20,
    // so A goes before B. With equal shift times, vid 8 goes before vid 3.
    val sortedGroup = upToDownOrSelfSeq.toSortedMap(kotlin.Comparator<Long?> { firstKey, secondKey ->
      val firstShiftTime = getFirstShiftTime(upToDownOrSelfSeq[firstKey])
      val secondShiftTime = getFirstShiftTime(upToDownOrSelfSeq[secondKey])

      return@Comparator if (secondShiftTime - firstShiftTime != 0) {
        secondShiftTime - firstShiftTime
      } else {
        val secondVid = upToDownOrSelfSeq[secondKey]?.getOrNull(0)?.protoInfo?.ownerVid
        if (secondVid == null) {
          0
        } else {
          val firstVid = upToDownOrSelfSeq[firstKey]?.getOrNull(0)?.protoInfo?.ownerVid ?: 0L
          if (secondVid < firstVid) {
            -1
          } else if (secondVid == firstVid) {
            0
          } else {
            1
          }
        }
      }
    })

    // Only existing keys are reassigned, so the map's key order stays as computed above.
    for (entry in sortedGroup) {
      sortedGroup[entry.key] = entry.value.sortedWith(CreateTimeComparator.createTimeComparator)
    }

    val sortedDataList = ArrayList<CustomerGrpConvData>()
    for (entry in sortedGroup) {
      sortedDataList.addAll(entry.value)
    }

    if (!AppConfig.isReleaseBuild()) {
      Logger.v(TAG, "sortedDataList:")
      for (data in sortedDataList) {
        Logger.v(TAG, "ownerVid:${data.protoInfo?.ownerVid} shiftTime:${data.protoInfo?.shiftTime} createts:${data.protoInfo?.createts}")
      }
    }

    val newData = ArrayList<ContentCell<*>>()

    // The count row comes first. An owner header is added wherever ownerVid differs from the
    // previous row, and a null vid gets a header with 0.
    newData.add(TotalCountCell(totalCount))
    sortedDataList.forEachIndexed { index, datum ->
      if (index == 0 || sortedDataList[index - 1].protoInfo?.ownerVid != sortedDataList[index].protoInfo?.ownerVid) {
        newData.add(GroupAppAssignRetiredGroupOwnerCell(datum.protoInfo?.ownerVid ?: 0L))
      }

      newData.add(GroupAppAssignRetiredGroupContentCell(datum))
    }

    // New cell objects replace the old ones, so every check made before a load is cleared.
    adapter.clear()
    adapter.addAll(newData)
  }

  /**
   * Returns the first nonzero shiftTime in list order, or 0 when the list is null or has none.
   * Example: [0, 70, 40] gives 70.
   */
  private fun getFirstShiftTime(list: List<CustomerGrpConvData>?): Int {
    if (list == null) {
      return 0
    }

    val secondList = list.filter { (it.protoInfo?.shiftTime ?: 0) != 0 }

    if (secondList.isNullOrEmpty()) {
      return 0
    }

    return secondList!![0].protoInfo?.shiftTime ?: 0
  }

  private fun getSelectedRoomIds(): LongArray {
    // The !! assumes every checked row has a proto.
    return adapter.getCells().filterIsInstance<GroupAppAssignRetiredGroupContentCell>().filter { it.isChecked() }.map { it.data.protoInfo!!.roomid }.toLongArray()
  }

  /**
   * inheritType is reset to 1 on each press. When no selected room is waiting, the picker opens
   * for inheritroomid without force. Otherwise a dialog appears: if every selected room is waiting
   * it only informs the user; if only some are, its neutral button forces all selected rooms with
   * type 2. The extra view's click listener picks for inheritroomid with type 3.
   */
  private fun confirmInherit() {
    inheritType = INHERIT_TYPE1
    val roomIds = getSelectedRoomIds()
    CrmRoomService.getService().CheckWaitInheritCRMRoom(roomIds
        , ICheckInheritCRMRoomCallback { errorCode, retData, inheritroomid, waitInheritRoomId ->
      Logger.t(TAG, "CheckWaitInheritCRMRoom", errorCode)
      if (errorCode == 0) {
        if (waitInheritRoomId == null || waitInheritRoomId!!.size <= 0) {
          showMemberSelect(inheritroomid, false)
        } else if (roomIds.isNotEmpty()) {
          // Example: 5 selected rooms with 5 waiting is the all case; 5 selected with 2 waiting
          // shows the partial text with 5 and 2.
          val isAllWainting = roomIds.size == waitInheritRoomId!!.size
          val message = if (isAllWainting) {
            ResourceUtil.getString(R.string.all_done_error_txt, roomIds.size)
          } else {
            ResourceUtil.getString(R.string.part_done_error_txt, roomIds.size, waitInheritRoomId!!.size)
          }

          val confirmButtonText = if (isAllWainting) {
            ResourceUtil.getString(R.string.I_known)
          } else {
            ResourceUtil.getString(R.string.one_key_forced)
          }

          val summary = if (isAllWainting) {
            ""
          } else {
            ResourceUtil.getString(R.string.one_key_forced_txt)
          }

          ConfirmDialog.show(context, "", message, "", "", "", confirmButtonText, ResourceUtil.getDrawable(R.drawable.common_bubble_tips_icon_alert), null, null, DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_NEUTRAL && !isAllWainting) {
              // 强制继承
              inheritType = INHERIT_TYPE2
              showMemberSelect(roomIds, true)
            }
          }, true, summary, View.OnClickListener {
            inheritType = INHERIT_TYPE3
            showMemberSelect(inheritroomid, false)
          })
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()

    // Reloads when a result reported reassigned rooms; the flag is read here but not cleared.
    if (needRefresh) {
      Logger.v(TAG, "二次分配回来后刷新")
      onDataRefresh()
    }
  }

  /***
   * 选择继承人
   */
  private fun showMemberSelect(roomIds: LongArray?, isForceInherit: Boolean) {
    // The ids are stored before the emptiness check, and an empty or null array opens no picker.
    groupIds = roomIds
    if (groupIds == null || groupIds!!.isEmpty()) {
      return
    }

    memberSelectCallback.setForceInherit(isForceInherit)
    // Sets up a single-person picker with search, no select-all, no department selection and
    // activation or real-name checks.
    val param = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, memberSelectCallback)
    param.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal

    param.title = ResourceUtil.getString(R.string.select_people)
    param.multiSelect = false
    param.showAllSelectBtnForce = false
    param.showAllSelectBtn = false
    param.supportSearch = true
    param.forAttendance = true

    param.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysGone.ordinal
    param.departmentCanBeSelected = false
    param.checkActivatedAndRealname = true
    param.selectDepartmentChildren = 2

    param.confirmType = 6

    // Enterprise admins get no admin group; everyone else passes the default owner admin group to
    // the picker.
    val adminUser = if (MK.service(IAccount::class.java).isCurrentUserEnterpriseAdmin()) {
      null
    } else {
      CustomerServiceToolService.getService()!!.DefaultOwnerAdminGroup()
    }

    val intent = IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(getActivity()!!, param, 1, adminUser)
    ResourceUtil.startActivity(getActivity()!!, intent)
  }

  override fun onClick(view: View?) {
    when (view) {
      // Only the bottom button is handled.
      bottomButton -> confirmInherit()
    }
  }

  inner class MemberSelectCallback : SelectFactoryConstant.SelectResultBooleanAdapter() {
    private var isForceInherit: Boolean = false
    /**
     * Acts only on non-index results. An empty selection returns false; otherwise the first
     * contact is named in a confirm dialog, and the positive button starts the inherit with that
     * contact's user on the picker activity.
     */
    override fun onSelectFilter(activity: Activity?, isIndex: Boolean, cancel: Boolean, contactItems: Array<out IContactItem>?): Boolean {
      if (!isIndex) {
        if (contactItems != null && contactItems.isEmpty()) {
          return false
        }
        Logger.v(TAG, "contactItems:" + Arrays.toString(contactItems))
        groupName = contactItems!![0].realName
        itemId = contactItems!![0].itemId
        var messTxt = ResourceUtil.getString(R.string.groupapp_inherit_manage_confirm_txt, groupName)
        DialogUtil.showDialog(activity, null, messTxt, ResourceUtil.getString(R.string.persistentNotice), ResourceUtil.getString(R.string.register_cancel), DialogInterface.OnClickListener { dialog, which ->
          if (which == DialogInterface.BUTTON_POSITIVE) {
            startInherit(activity!!, contactItems!![0].user, isForceInherit())
          }
        })
        return true
      }
      return false
    }

    fun setForceInherit(forceInherit: Boolean) {
      isForceInherit = forceInherit
    }

    fun isForceInherit(): Boolean = isForceInherit
  }

  companion object {
    private const val TAG = "GroupAppAssignRetiredGroupFragment"

    private const val INHERIT_TYPE1 = 1
    private const val INHERIT_TYPE2 = 2
    private const val INHERIT_TYPE3 = 3

    @JvmStatic
    fun start(context: Context) {
      // Opens this fragment inside BaseContentActivity by its class name.
      BaseContentActivity.startFragment(context, GroupAppAssignRetiredGroupFragment::class.java.name)
    }
  }
}
