/*
 * Shows who holds permission on a document and lets the user change it, remove it or add members.
 * Param comes from the launching intent and holds the selected users, departments, group chats,
 * WeChat users and external users. buildList rebuilds mData from Param: it adds the creator, share
 * room and group chat rows itself, then chains DepartmentLoadCallback and DepartmentUserCallback,
 * which append departments and users and call updateList. Each permission change, removal or
 * selector result first changes Param, then calls buildList. Param goes back to the caller under
 * SELECTED_MEMBER_RESULT when the screen closes.
 */
package com.tencent.wework.wedoc.tcntdoc2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.doccommon.model.TcntDocPermissionItem
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import unnamed.DialogUtil
import unnamed.QyDiskProto.ShareAuthItem as PermissionItem
import unnamed.ViewHolder
import unnamed.ListDialog.ListItemClickListener
import unnamed.ListItem
import unnamed.TcntPermissionMemberListener
import unnamed.ResourceUtil

/**
 * Acts as its own top-bar and list-item listener. mData is shared with the two lookup callbacks,
 * which append to it directly.
 */
class TcntDocPermissionMemberDisplayActivity : SuperActivity(), OnTopBarButtonClickListener, TcntPermissionMemberListener {

    /**
     * Set in initData from the intent's "data" extra; it stays null when that extra is absent.
     */
    var mParam: Param? = null
    /**
     * Assigned in initData; updateList reads it, so no refresh can run before that.
     */
    lateinit var mAdapter: TcntPermissionMemberListAdapter
    /**
     * Rows in display order, a mix of CustomerItemHeader and CustomerItem. Click positions index
     * straight into it.
     */
    val mData: ArrayList<ListItem<*>> = ArrayList()

    /**
     * Hands the whole list to the adapter and redraws every row, then toggles the empty view. It
     * is called after each asynchronous append.
     */
    internal fun updateList() {
        mAdapter.bindData(mData)
        mAdapter.notifyDataSetChanged()
        updateEmptyView()
    }

    /**
     * The empty state is configured only when it is shown, so its icon and text are set again each
     * time the list becomes empty.
     */
    private fun updateEmptyView() {
        if (mData.size == 0) {
            initEmptyView()
            findViewById<EmptyViewStub>(R.id.empty_view).show()
        } else {
            findViewById<EmptyViewStub>(R.id.empty_view).hide()
        }
    }

    // Item types: 0 member, 1 department, 2 group chat
    private fun updateItem(item: CustomerItem) {
        // Writes an edited permission back into the Param list for the row's type. Each entry
        // whose id matches is replaced by a new TcntDocPermissionItem that wraps the row's
        // permission item. Any other type goes straight to buildList without touching Param.
        when (item.itemType) {
            0 -> {
                mParam?.let { param ->
                    param.selectedUsers.forEachIndexed { i, permItem ->
                        if (permItem.permItem.id == item.permissionItem?.id) {
                            param.selectedUsers[i] = TcntDocPermissionItem(item.permissionItem)
                        }
                    }
                }

            }
            1 -> {
                mParam?.let { param ->
                    param.selectedDeps.forEachIndexed { i, permItem ->
                        if (permItem.permItem.id == item.permissionItem?.id) {
                            param.selectedDeps[i] = TcntDocPermissionItem(item.permissionItem)
                        }
                    }
                }
            }
            2 -> {
                mParam?.let { param ->
                    param.selectedGroupConv.forEachIndexed { i, permItem ->
                        if (permItem.permItem.id == item.permissionItem?.id) {
                            param.selectedGroupConv[i] = TcntDocPermissionItem(item.permissionItem)
                        }
                    }
                }
            }
        }
        // Rebuilding rereads Param, so the rows show the state after the write-back.
        buildList()
    }

    /**
     * After confirmation, replaces the Param list for the row's type with a filtered copy that
     * drops every entry with the row's id. For example, selectedUsers with ids [10, 20, 10]
     * becomes [20] when 10 is removed. With no match the list keeps its contents but is still
     * rebuilt.
     */
    private fun removeMember(memberItem: CustomerItem) {
        DialogUtil.showConfirmDialog(this, "", ResourceUtil.getString(R.string.remove_member_confirm, memberItem.name), ResourceUtil.getString(R.string.common_confirm), ResourceUtil.getString(R.string.common_cancel), DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
            when (i) {
                // Only the confirm button acts; cancelling leaves Param and the list as they are.
                DialogInterface.BUTTON_POSITIVE -> {
                    // Item types: 0 member, 5 external user, 6 WeChat user, 1 department, 2 group chat
                    when (memberItem.itemType) {
                        0 -> {
                            mParam?.let { param ->
                                param.selectedUsers = ArrayList(param.selectedUsers.filter { user ->
                                    user.permItem.id != memberItem.permissionItem?.id
                                })
                            }
                        }
                        5 -> {
                            mParam?.let { param ->
                                param.externalUsers = ArrayList(param.externalUsers.filter { user ->
                                    user.permItem.id != memberItem.permissionItem?.id
                                })
                            }
                        }
                        6 -> {
                            mParam?.let { param ->
                                param.wxUsers = ArrayList(param.wxUsers.filter { user ->
                                    user.permItem.id != memberItem.permissionItem?.id
                                })
                            }
                        }
                        1 -> {
                            mParam?.let { param ->
                                param.selectedDeps = ArrayList(param.selectedDeps.filter { department ->
                                    department.permItem.id != memberItem.permissionItem?.id
                                })
                            }
                        }
                        2 -> {
                            mParam?.let { param ->
                                param.selectedGroupConv = ArrayList(param.selectedGroupConv.filter { permItem ->
                                    permItem.permItem.id != memberItem.permissionItem?.id
                                })
                            }
                        }
                    }
                    // Rebuilds only after the filtered copy has been assigned.
                    buildList()
                }
            }
        })
    }

    private fun initEmptyView() {
        findViewById<EmptyViewStub>(R.id.empty_view).setState(EmptyViewStub.STATE_EMPTY)
        findViewById<EmptyViewStub>(R.id.empty_view).emptyTip.setIcon(EmptyViewStub.TYPE_ICON, R.drawable.tips_img_empty)
                .setDescription(EmptyViewStub.TYPE_DESCRIPTION, ResourceUtil.getString(R.string.permission_member_empty))
    }

    /**
     * Sets button 1 to the back icon and button 2 to the add label; clicks arrive in
     * onTopBarViewButtonClicked.
     */
    private fun initTopBar() {
        findViewById<TopBarView>(R.id.top_bar).setButton(1, R.drawable.bar_back_btn, 0)
        findViewById<TopBarView>(R.id.top_bar).setButton(2, 0, R.string.permission_member_add)
        findViewById<TopBarView>(R.id.top_bar).setOnButtonClickedListener(this)
    }

    /**
     * Finds the permission item for a user row by matching the contact's itemId against selected
     * users, then external users, then WeChat users, and returns the first hit. It returns null
     * when the id is in none of them, for example a creator who was not also selected.
     */
    internal fun getPermItem(item: IContactItem) : PermissionItem? {
        mParam?.selectedUsers?.let { list ->
            for (user in list) {
                if (user.permItem.id == item.itemId) {
                    return user.permItem
                }
            }
        }
        mParam?.externalUsers?.let { list ->
            for (user in list) {
                if (user.permItem.id == item.itemId) {
                    return user.permItem
                }
            }
        }
        mParam?.wxUsers?.let { list ->
            for (user in list) {
                if (user.permItem.id == item.itemId) {
                    return user.permItem
                }
            }
        }
        return null
    }

    /**
     * Clears mData and refills it from Param: the creator (asynchronously), the share room header
     * and row, the group chat header and rows, then departments and users through the callbacks.
     * When mParam is null the list stays cleared and no refresh is made here.
     */
    private fun buildList() {
        mData.clear()
        val param = mParam ?: return
        val users = longArrayOf(param.creatorVid)
        // The creator row is added inside the callback, so its place in mData depends on when
        // onResult runs relative to the share room and group rows added below. It reads users[0]
        // only when the lookup returned at least one user.
        IUserManager.get().getUserByIdWithScene(users, 4, 0, object : IGetUserByIdCallback {
            override fun onResult(errCode: Int, users: Array<out User>) {
                if (users.isEmpty()) {
                    return
                }
                val contactItem = IContact.get().initContactItem(1, users[0], false, false)
                // Type 3 marks the creator, which both click handlers ignore.
                mData.add(CustomerItem(getPermItem(contactItem), contactItem.user.displayName, contactItem.departmentJobDesc, listOf(contactItem.user.headUrl), 3, ""))
                updateList()
            }
        })
        // Type 4 is the share room row. It has no permission item and is ignored by the click
        // handlers.
        if (param.shareRoomName.isNotEmpty()) {
            val headerName = ResourceUtil.getString(R.string.permission_share_room, param.shareRoomName)
            mData.add(CustomerItemHeader(headerName))
            mData.add(CustomerItem(null, param.shareRoomName, "", ArrayList(), 4, ""))
        }
        if (param.selectedGroupConv.isNotEmpty()) {
            val headerName = ResourceUtil.getString(R.string.common_group_chat)
            mData.add(CustomerItemHeader(headerName))
            param.selectedGroupConv.forEach {
                // Group chats whose conversation is not found are skipped, so the header can
                // appear with fewer rows than selected groups.
                val conversationItem = IConversation.get().getConversationItem(1, it.permItem.id, 0)
                if (conversationItem != null) {
                    mData.add(CustomerItem(it.permItem, conversationItem.name, "", conversationItem.photoUrlList, 2, ""))
                }
            }
        }
        // Department and user rows are appended later, after the rows above.
        // DepartmentUserCallback refreshes the list once they are in.
        DepartmentService.getDepartmentService().getDepartmentsByIds(getIds(mParam?.selectedDeps), DepartmentLoadCallback((this)))
    }

    /**
     * Collects permItem ids in list order, so selectedDeps with ids 3 and 7 yields [3, 7]. A null
     * list gives an empty array.
     */
    internal fun getIds(list: ArrayList<TcntDocPermissionItem>?) : LongArray {
        val temp = ArrayList<Long>()
        list?.forEach {
            temp.add(it.permItem.id)
        }
        return temp.toLongArray()
    }

    /**
     * Parses Param and wires the adapter and layout manager that buildList and updateList depend
     * on. Read-only mode defaults to false when Param is missing.
     */
    override fun initData(kotlinActivity: Context?, intent: AttributeSet?) {
        super.initData(kotlinActivity, intent)
        val intent = getIntent()
        mParam = Param.parse(intent)
        mAdapter = TcntPermissionMemberListAdapter()
        mAdapter.readOnlyPermission = mParam?.isReadOnlyPermission ?: false
        mAdapter.listener = this
        findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
    }

    /**
     * Sets the content view itself and returns null instead of an inflated view.
     */
    override fun initLayout(lay: LayoutInflater?): View? {
        setContentView(R.layout.tcnt_doc_permission_member_display)
        return null
    }

    /**
     * Sets up the top bar, then runs the first buildList and applies the entry animation.
     */
    override fun initView() {
        super.initView()
        initTopBar()
        buildList()
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_stay)
    }

    /**
     * The exit animation follows super.finish, so it applies to every close of this screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_exit)
    }

    override fun onBackClick() {
        doBack()
    }

    /**
     * Returns the current Param, including all edits made on this screen, to the caller under
     * SELECTED_MEMBER_RESULT.
     */
    private fun doComplete() {
        val intent = Intent()
        intent.putExtra("data", mParam)
        setResult(SELECTED_MEMBER_RESULT, intent)
        finish()
    }

    /**
     * Produces the same result as doComplete, so leaving with back also hands the edited Param to
     * the caller.
     */
    private fun doBack() {
        val intent = Intent()
        intent.putExtra("data", mParam)
        setResult(SELECTED_MEMBER_RESULT, intent)
        finish()
    }

    /**
     * Button id 1 returns the result; id 8 opens the member selector; other ids are ignored.
     */
    override fun onTopBarViewButtonClicked(buttonView: View?, buttonId: Int) {
        when (buttonId) {
            1 -> {
                doComplete()
            }
            8 -> {
                addMembers()
            }
        }
    }

    /**
     * Only taps on the permission text, arrow or row layout count. In editable mode a menu offers
     * edit, read or remove. In read-only mode only removal is offered, and only for members the
     * current user added. Creator and share room rows never react.
     */
    override fun onItemClick(position: Int, viewType: Int, view: View?, parent: View?, holder: ViewHolder?) {
        if (view?.id != R.id.permission_text && view?.id != R.id.permission_arrow && view?.id != R.id.item_layout) {
            return
        }
        // The editing menu needs a Param that is not read-only; a null mParam falls through to the
        // read-only branch.
        if (mParam != null && mParam?.isReadOnlyPermission == false) {
            val list = listOf<ListItem<Any>>(
                    ListItem(ResourceUtil.getString(R.string.permission_option_edit), 0, 0, ResourceUtil.getColor(R.color.menu_item_text)),
                    ListItem(ResourceUtil.getString(R.string.permission_option_read), 1, 0, ResourceUtil.getColor(R.color.menu_item_text)),
                    ListItem(ResourceUtil.getString(R.string.common_remove), 2, 0, ResourceUtil.getColor(R.color.menu_item_text_warning))
            )
            val data = mData[position] as CustomerItem
            // The creator (3) and the share room (4) cannot be changed
            if (data.itemType == 3 || data.itemType == 4) {
                return
            }
            // The menu reports the ListItem ids 0, 1 and 2 defined above.
            DialogUtil.showListDialog(this, "", list, object : ListItemClickListener {
                override fun onListItemClick(item: ListItem<*>?) {
                    when (item?.id) {
                        // Options 0 and 1 set permission 2 or 1 on the row's own permission item.
                        // updateItem then copies the item into Param and rebuilds.
                        0 -> {
                            val item = mData[position] as CustomerItem
                            item.permissionItem?.permission = 2
                            mData[position] = item
                            updateItem(item)
                        }
                        1 -> {
                            data.permissionItem?.permission = 1
                            mData[position] = data
                            updateItem(data)
                        }
                        // Removal still passes through the confirm dialog in removeMember.
                        2 -> {
                            removeMember(data)
                        }
                    }
                }
            })
        } else {
            val item = mData[position] as CustomerItem
            if (item.itemType == 3 || item.itemType == 4) {
                return
            }
            // Only members added by the current user can be removed
            if (item.permissionItem?.fromVid == IAccount.get().currentVid) {
                val list = listOf<ListItem<Any>>(ListItem(ResourceUtil.getString(R.string.common_remove), 2, 0, ResourceUtil.getColor(R.color.menu_item_text_warning)))
                DialogUtil.showListDialog(this, "", list, object : ListItemClickListener {
                    override fun onListItemClick(item1: ListItem<*>?) {
                        when (item1?.id) {
                            2 -> {
                                removeMember(item)
                            }
                        }
                    }
                })
            } else {
                // Members added by someone else only get an informational dialog with a confirm
                // button.
                DialogUtil.showConfirmDialog(this, "", ResourceUtil.getString(R.string.permission_remove_denied), ResourceUtil.getString(R.string.common_confirm), "")
            }
        }
    }

    /**
     * When viewType is 1, a long press offers removal through the confirm dialog, skipping creator
     * and share room rows. Both return paths give false.
     */
    override fun onItemLongClick(position: Int, viewType: Int, view: View?, parent: View?, holder: ViewHolder?): Boolean {
        if (viewType == 1) {
            val item = mData[position] as CustomerItem
            if (item.itemType == 3 || item.itemType == 4) {
                return false
            }
            removeMember(item)
        }
        return false
    }

    /**
     * Parcelable carrier for the permission lists and document details passed into and out of this
     * screen. isReadOnlyPermission makes the list view-only and limits removal to members the
     * current user added.
     */
    class Param(var selectedUsers: ArrayList<TcntDocPermissionItem>,
                var selectedDeps: ArrayList<TcntDocPermissionItem>,
                var selectedGroupConv: ArrayList<TcntDocPermissionItem>,
                var wxUsers: ArrayList<TcntDocPermissionItem>,
                var externalUsers: ArrayList<TcntDocPermissionItem>,
                var creatorVid: Long = 0,
                var shareRoomName: String,
                var docId: String?,
                var isReadOnlyPermission: Boolean = false) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        fun putIntent(intent: Intent?): Intent? {
            intent?.putExtra("data", this)
            return intent
        }

        /**
         * Writes each list as its count followed by its items, in the order users, departments,
         * groups, WeChat, external. creatorVid, shareRoomName, docId and the read-only flag
         * follow. createFromParcel must read in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(selectedUsers.size)
            selectedUsers.forEach {
                dest.writeParcelable(it, flags)
            }
            dest.writeInt(selectedDeps.size)
            selectedDeps.forEach {
                dest.writeParcelable(it, flags)
            }
            dest.writeInt(selectedGroupConv.size)
            selectedGroupConv.forEach {
                dest.writeParcelable(it, flags)
            }
            dest.writeInt(wxUsers.size)
            wxUsers.forEach {
                dest.writeParcelable(it, flags)
            }
            dest.writeInt(externalUsers.size)
            externalUsers.forEach {
                dest.writeParcelable(it, flags)
            }
            dest.writeLong(creatorVid)
            dest.writeString(shareRoomName)
            dest.writeString(docId)
            // Stores the Boolean as 1 or 0; any non-zero value reads back as true.
            dest.writeInt(if (isReadOnlyPermission) 1 else 0)
        }

        companion object {
            @JvmStatic
            fun parse(intent: Intent): Param? {
                // Reads the same "data" extra that putIntent, doComplete and doBack write; returns
                // null when it is absent.
                return intent.getParcelableExtra<Param>("data")
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Param> {
                override fun createFromParcel(source: Parcel): Param? {
                    // Each count sizes its list and drives exactly that many readParcelable calls.
                    // For example, a count of 2 reads two items before the next count.
                    val userCount = source.readInt()
                    val selectedUsers = ArrayList<TcntDocPermissionItem>(userCount)
                    repeat(userCount) {
                        // Items are loaded with Param's class loader.
                        selectedUsers.add(source.readParcelable(Param::class.java.classLoader))
                    }
                    val depCount = source.readInt()
                    val selectedDeps = ArrayList<TcntDocPermissionItem>(depCount)
                    repeat(depCount) {
                        selectedDeps.add(source.readParcelable(Param::class.java.classLoader))
                    }
                    val groupConvCount = source.readInt()
                    val selectedGroupConv = ArrayList<TcntDocPermissionItem>(groupConvCount)
                    repeat(groupConvCount) {
                        selectedGroupConv.add(source.readParcelable(Param::class.java.classLoader))
                    }
                    val wxUserCount = source.readInt()
                    val wxUsers = ArrayList<TcntDocPermissionItem>(wxUserCount)
                    repeat(wxUserCount) {
                        wxUsers.add(source.readParcelable(Param::class.java.classLoader))
                    }
                    val externalUserCount = source.readInt()
                    val externalUsers = ArrayList<TcntDocPermissionItem>(externalUserCount)
                    repeat(externalUserCount) {
                        externalUsers.add(source.readParcelable(Param::class.java.classLoader))
                    }
                    val creatorVid = source.readLong()
                    val shareRoomName = source.readString()
                    val docId = source.readString()
                    val isReadOnlyPermission = source.readInt() != 0
                    return Param(selectedUsers, selectedDeps, selectedGroupConv, wxUsers, externalUsers, creatorVid, shareRoomName, docId, isReadOnlyPermission)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        const val TAG = "TcntDocPermissionMemberDisplayActivity"

        val SELECTED_MEMBER_REQUEST = 8

        @JvmStatic
        val SELECTED_MEMBER_RESULT = 9

        @JvmStatic
        fun obtainIntent(param: Param?, context: Context) = Intent().setClass(context, TcntDocPermissionMemberDisplayActivity::class.java).let {
            param?.putIntent(it)!!
        }

    }

    /**
     * Opens the selector preloaded with the current department, user and group ids. On confirm it
     * rebuilds users and departments from the returned contacts and keeps each earlier permission,
     * defaulting to 2. For example, user 42 with permission 1 who stays selected keeps 1, while a
     * newly picked user 77 gets 2.
     */
    private fun addMembers() {
        ISelectFactory.get().openTcntDocMemberSelect(this, getIds(mParam?.selectedDeps), getIds(mParam?.selectedUsers!!), getIds(mParam?.selectedGroupConv!!), object : SelectFactoryConstant.SelectCallback() {
            override fun onSelectReulst(activity: Activity, canceled: Boolean, contacts: Array<out IContactItem>?) {
                // Cancelling leaves Param and the list unchanged.
                if (canceled) {
                    return
                }
                // The old lists are kept aside so permissions can still be looked up after the
                // fields are reset.
                val originalUsers = mParam?.selectedUsers
                val originalDeps = mParam?.selectedDeps
                val originalGroups = mParam?.selectedGroupConv

                // The user and department lists are rebuilt from the selection. Only contact types
                // 1 and 2 are added back; selectedGroupConv keeps its previous entries, while
                // wxUsers and externalUsers are left as they were.
                mParam?.selectedUsers = ArrayList()
                mParam?.selectedDeps = ArrayList()
                mParam?.selectedGroupConv = originalGroups ?: ArrayList()

                // Keep the previous permission of members that stay selected
                contacts?.forEach { contact ->
                    when (contact.type) {
                        1 -> {
                            val permItem = PermissionItem()
                            permItem.id = contact.itemId
                            permItem.permission = 2
                            // If an id appears more than once in the old list, the last match sets
                            // the permission.
                            originalUsers?.forEach {
                                if (it.permItem.id == contact.itemId) {
                                    permItem.permission = it.permItem.permission
                                }
                            }
                            mParam?.selectedUsers?.add(TcntDocPermissionItem(permItem))
                        }
                        2 -> {
                            val permItem = PermissionItem()
                            permItem.id = contact.itemId
                            permItem.permission = 2
                            originalDeps?.forEach {
                                if (it.permItem.id == contact.itemId) {
                                    permItem.permission = it.permItem.permission
                                }
                            }
                            mParam?.selectedDeps?.add(TcntDocPermissionItem(permItem))
                        }
                    }
                }
                // One rebuild after every returned contact has been processed.
                buildList()
            }
        }, false)
    }

}
