/*
 * Lets the user pick customer group conversations from a filtered, paged list and hands the picks
 * back to the launching activity. The launch function passes in the already chosen rooms and a
 * limit, and initData loads them into selectedDataMap. From then on, row binding, row taps and
 * chip removal all update that map and each row's needsRefresh flag, which serves as the selection
 * flag here. updateSelectResult keeps the chip bar (selectResultView) in step with that flag,
 * looking up or fetching the room's conversation first. Confirming puts the map's values into the
 * activity's intent with RESULT_OK.
 */
package com.tencent.wework.customerservice.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.protobuf.nano.MessageNano
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.ContactListItemView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.foundation.callback.ICreateConversationCallback
import com.tencent.wework.foundation.logic.CrmRoomService
import com.tencent.wework.foundation.model.Conversation
import com.tencent.wework.foundation.model.pb.WwCrmRoom
import com.tencent.wework.foundation.model.pb.WwCustomer
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import unnamed.ConversationItem
import unnamed.ContactMultiSelectCallback
import unnamed.ContactSelectView
import unnamed.CrmRoomNameHelper
import unnamed.ListItem
import unnamed.Logger
import unnamed.Pair2
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil

open class EnterpriseAllCustomGrpSelectConvListFragment : EnterpriseAllCustomGrpConvListFragment() {
    /**
     * The selected rooms keyed by room id; this map decides each row's selected state on bind, and
     * its values are what confirm returns.
     */
    private val selectedDataMap = HashMap<Long, CustomerGrpConvData>()
    /**
     * Remembers the first local id seen for each remote room id, so chip items built later for the
     * same room carry that same local id.
     */
    private var remoteToLocalIds = HashMap<Long, Long>()
    /**
     * Default limit, replaced in initData by the key_select_max_limit extra when present.
     */
    private var maxSelectCount = 20
    /**
     * Assigned only in initSelectView; it has to be set before updateSelectResult runs from
     * binding or toggling.
     */
    lateinit var selectResultView: ContactSelectView

    companion object {
        fun getTag(): String {
            return TAG
        }

        /**
         * The caller gets the picks back in onActivityResult for requestCode, under
         * key_select_ids_done; the preselected list and the limit travel as intent extras, along
         * with this class's name under fragment_class.
         */
        fun launch(activity: Activity, requestCode: Int, datas: ArrayList<CustomerGrpConvData>, maxCount: Int) {
            val intent = Intent(activity, BaseContentActivity::class.java)
            intent.putExtra("fragment_class", EnterpriseAllCustomGrpSelectConvListFragment::class.java.name)
            intent.putParcelableArrayListExtra("key_select_ids", datas)
            intent.putExtra("key_select_max_limit", maxCount)
            activity.startActivityForResult(intent, requestCode)
        }

        private const val TAG = "EnterpriseAllCustomGrpSelectConvListFragment"
    }

    /**
     * Does nothing for a null frame, and any Throwable during setup is swallowed, which leaves
     * selectResultView unassigned.
     */
    private fun initSelectView(layout: FrameLayout?) {
        if (layout != null) {
            try {
                val params = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
                selectResultView = IContact.get().initMultiSelectView(layout.getContext())
                layout.addView(selectResultView as View, params)
                selectResultView.setMultiSelectCallback(object : ContactMultiSelectCallback {
                    override fun onSelectCountChanged(count: Int) {
                    }

                    override fun onConfirm() {
                        if (selectedDataMap.size == 0) {
                            return
                        }
                        val intent: Intent? = activity?.getIntent()
                        intent?.putParcelableArrayListExtra("key_select_ids_done", ArrayList(selectedDataMap.values))
                        ResourceUtil.hideSoftInput(getActivity())
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                    }

                    // Removing a chip drops the room from the map, then scans every adapter row,
                    // clears the flag and deselects the view of each row whose proto roomid
                    // matches. Rows that are not CustomerGrpConvItem or have no data are skipped.
                    override fun onItemUnselected(item: IContactItem?) {
                        if (item != null) {
                            val conv = item.extraData as? ConversationItem
                            if (conv != null) {
                                val roomId = conv.getRemoteId()
                                selectedDataMap.remove(roomId)
                                for (itemData in getAdapter().getDataList() as List<ListItem<*>>) {
                                    val cItem = itemData as? EnterpriseAllCustomGrpConvListFragment.CustomerGrpConvItem
                                    val data = cItem?.getData()
                                    if (data != null) {
                                        val info: WwCrmRoom.ServiceRoomData? = data.getProtoInfo()
                                        if (info != null && info.roomid == roomId) {
                                            data.needsRefresh = false
                                            cItem?.getViewHolder()?.itemView?.setSelected(data.needsRefresh)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                // Confirm stays clickable even with zero selections; onConfirm guards the empty
                // case.
                selectResultView.setConfirmBtnAlwaysEnable(true)
            } catch (t: Throwable) {
                // ignored
            }
        }
    }

    /**
     * A null argument is ignored. A room counts as locally known only when its conversation, its
     * info, a positive remote id and a positive local id all exist. For example, a local id of 0
     * takes the asynchronous fetch path. Both paths then add a chip when needsRefresh is true and
     * remove it otherwise, but only if data.roomId matches the conversation's remote id.
     */
    private fun updateSelectResult(data: CustomerGrpConvData?) {
        if (data != null) {
            val roomInfo = data.getProtoInfo()
            val conversation: Conversation? = CrmRoomService.getService().getRoomInfo(MessageNano.toByteArray(roomInfo))
            if (conversation == null || conversation.getInfo() == null || conversation.getInfo().remoteId <= 0L || conversation.getLocalId() <= 0L) {
                CrmRoomService.getService().fetchRoomInfo(MessageNano.toByteArray(roomInfo), object : ICreateConversationCallback {
                    override fun onResult(errCode: Int, conv: Conversation?) {
                        // A nonzero errCode leaves the chip bar unchanged.
                        if (errCode == 0) {
                            val convInfo = IConversation.get().getConversationItem(conv)
                            // Reuses the local id recorded for this room, so the rebuilt item
                            // matches the one added earlier.
                            if (remoteToLocalIds.containsKey(convInfo.getRemoteId())) {
                                remoteToLocalIds[convInfo.getRemoteId()]
                                    ?.let { localId ->
                                        convInfo.setLocalId(localId)
                                    }
                            }
                            val item = MK.service(IContact::class.java).initContactItem(3, convInfo, false)
                            // Guards against a fetched conversation that belongs to a different
                            // room.
                            if (data.roomId == convInfo.getRemoteId()) {
                                if (data.needsRefresh) {
                                    selectResultView.addItems(listOf(item))
                                    // Records the mapping only once, so the first local id seen
                                    // for a room wins.
                                    if (!remoteToLocalIds.containsKey(convInfo.getRemoteId())) {
                                        remoteToLocalIds.put(convInfo.getRemoteId(), convInfo.getLocalId())
                                    }
                                } else {
                                    selectResultView.removeItem(item)
                                }
                            }
                        }
                    }
                })
            } else {
                // Synchronous path: the locally stored conversation is used directly, with the
                // same id reuse and add/remove rule as the fetch callback.
                val convInfo = IConversation.get().getConversationItem(conversation)
                if (remoteToLocalIds.containsKey(convInfo.getRemoteId())) {
                    remoteToLocalIds[convInfo.getRemoteId()]
                        ?.let { localId ->
                            convInfo.setLocalId(localId)
                        }
                }
                val item = MK.service(IContact::class.java).initContactItem(3, convInfo, false)
                if (data.roomId == convInfo.getRemoteId()) {
                    if (data.needsRefresh) {
                        selectResultView.addItems(listOf(item))
                        if (!remoteToLocalIds.containsKey(convInfo.getRemoteId())) {
                            remoteToLocalIds.put(convInfo.getRemoteId(), convInfo.getLocalId())
                        }
                    } else {
                        selectResultView.removeItem(item)
                    }
                }
            }
        }
    }

    override fun getTitle(): String {
        return ResourceUtil.getString(R.string.du2)
    }

    override fun isCheckable(): Boolean {
        return true
    }

    override fun isSelectAllSupported(): Boolean {
        return false
    }

    override fun bindRightIndicator(view: ContactListItemView?, data: CustomerGrpConvData) {
        if (view != null) {
            // Tapping the icon fetches the conversation for this room. On a non-null result it
            // updates the conversation cache and opens the group manager screen, passing the
            // room's infoticket and the serialized room info.
            view.setRightIndicatorIcon(R.drawable.c0u, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CrmRoomNameHelper.getRoomServiceManager().FetchConversationByRoomInfo(data.getProtoInfo(), object : ICreateConversationCallback {
                        override fun onResult(errCode: Int, conv: Conversation?) {
                            Logger.log(TAG, "FetchConversationByRoomInfo", conv?.getInfo()?.remoteId)
                            if (conv != null) {
                                IConversation.get().updateConversationCache(arrayOf(conv))
                                // A null ticket becomes an empty string, so the launch is not
                                // blocked.
                                val infoticket: String = StringUtil.bytesToString(data.getProtoInfo()?.infoticket) ?: ""
                                ResourceUtil.startActivity(IMsg.get().obtainIntentForConvData_ExternalGroupManagerEntranceNotEditSettingActivity(getContext(), conv, infoticket, MessageNano.toByteArray(data.getProtoInfo())))
                            }
                        }
                    })
                }
            })
        }
        view?.setItemStatus(true, ResourceUtil.dip2px(8.0f))
    }

    override fun bindItemView(view: ContactListItemView?, data: CustomerGrpConvData?) {
        if (view != null) {
            // Selection is recomputed from the map on every bind, so recycled views match the map;
            // null data yields containsKey(null), which is false, so the row shows as unselected.
            view.setSelected(selectedDataMap.containsKey(if (data == null) null else data.roomId))
            if (data != null) {
                // Copies the map state into the flag and syncs the chip, so simply binding a row
                // can add or remove its chip.
                data.needsRefresh = view.isSelected()
                updateSelectResult(data)
            }
        }
    }

    override fun createDefaultRequest(): EnterpriseAllCustomerGrpConvRequest? {
        return buildRequest(false)
    }

    override fun getFilterCondition(): WwCrmRoom.CRMRoomFilterCondition {
        // Lazily seeds the filter from the helper; if it is still null afterwards, an empty
        // condition is returned.
        if (getCurrentFilterCondition() == null) {
            setCurrentFilterCondition(CrmRoomNameHelper.getCRMRoomFilterCondition())
        }
        return getCurrentFilterCondition() ?: WwCrmRoom.CRMRoomFilterCondition()
    }

    override fun buildRequest(loadMore: Boolean): EnterpriseAllCustomerGrpConvRequest? {
        // Every request, first page or more, uses the SELECT_CONTACTME scene, passed as its
        // ordinal, with the current range, sort, search, filter and paging values.
        return EnterpriseAllCustomerGrpConvRequest(getMemberRange(), getSortKey(), getSortAscending(), getSearchKey(), loadMore, getFilterCondition(), EnterpriseAllCustomerGrpConvRequest.ConvRequestScene.SELECT_CONTACTME.ordinal, getPageOffset(), getPageSize())
    }

    override fun initData() {
        super.initData()
        // Needs an attached activity; activity!! throws otherwise.
        val intent: Intent? = activity!!.getIntent()
        if (intent != null) {
            val list: List<CustomerGrpConvData>? = intent.getParcelableArrayListExtra("key_select_ids")
            if (list != null) {
                // Entries with the same roomId collapse, and the last one wins.
                for (item in list) {
                    selectedDataMap.put(item.roomId, item)
                }
            }
            maxSelectCount = intent.getIntExtra("key_select_max_limit", maxSelectCount)
        }
    }

    @SuppressLint("NewApi")
    override fun initView(view: View) {
        super.initView(view)
        // The select bar is attached to the R.id.jle frame in the fragment's root view, which the
        // R.layout.f8c layout from onCreateView provides.
        initSelectView(getView()!!.findViewById<FrameLayout>(R.id.jle))
    }

    override fun toggleItemSelection(dataReal: CustomerGrpConvData, vReal: View) {
        // The limit applies only when adding. With a maximum of 20 and 20 selected, an unselected
        // row shows a toast and returns, while deselecting still works.
        if (!dataReal.needsRefresh && selectedDataMap.size >= maxSelectCount) {
            ToastUtil.show(R.string.f_n, 0)
            return
        }
        val roomId: Long? = dataReal.getProtoInfo()?.roomid
        // A missing proto info or roomid leaves the map and flag untouched, yet updateSelectResult
        // still runs below.
        if (roomId != null) {
            val id = roomId.toLong()
            if (dataReal.needsRefresh) {
                selectedDataMap.remove(id)
                dataReal.needsRefresh = false
                vReal.setSelected(false)
            } else {
                selectedDataMap.put(id, dataReal)
                dataReal.needsRefresh = true
                vReal.setSelected(true)
            }
        }
        updateSelectResult(dataReal)
    }

    protected override fun loadConversations(loadMore: Boolean, isRetry: Boolean, range: WwCustomer.KFMemInfo, sortType: Pair2<Int, Boolean>) {
        // Requests go straight to requestConversations with the given arguments.
        requestConversations(loadMore, isRetry, range, sortType)
    }

    override fun loadMoreParam(): Any? {
        // The load-more parameter is the default request, built with loadMore set to false.
        return createDefaultRequest()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container; the host adds the view
        // itself.
        return inflater.inflate(R.layout.f8c, container, false)
    }
}
