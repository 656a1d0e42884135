/*
 * Shows and edits the members chosen for a document permission: group chats, departments and
 * users, each under its own section header. A Param holding three id arrays comes in through the
 * intent extra "data". It is changed by long-press removal or by the add-member selector, and it
 * goes back to the caller under the same key with result code 9. Every change calls buildList,
 * which clears mData, adds group chats at once, then asks DepartmentService for departments. The
 * nested callback adds department rows, then fetches and sorts users, adds them, and finally calls
 * updateList to bind mData and toggle the empty view.
 */
package com.tencent.wework.tcntdoc.controllers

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
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.model.Department
import com.tencent.wework.foundation.model.User
import com.tencent.wework.msg.api.IConversation
import unnamed.CustomerItem
import unnamed.DialogUtil
import unnamed.ListItem
import unnamed.TcntPermissionMemberListener as ListItemListener
import unnamed.BaseItemAdapter as MemberListAdapter
import unnamed.SectionHeaderItem
import unnamed.StringUtil
import unnamed.TcntDocHelper
import unnamed.ViewHolder
import unnamed.ResourceUtil

class PermissionMemberDisplayActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener, ListItemListener {

    /**
     * Null when the intent has no "data" extra. In that case buildList adds nothing and never
     * reaches updateList.
     */
    var param: Param? = null
        private set
    /**
     * Row order here is the adapter's position order: section headers and member rows share one
     * index space. onItemLongClick relies on that to cast mData[position].
     */
    val mData = ArrayList<ListItem<Any>>()
    lateinit var mAdapter: MemberListAdapter

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        this.param = Param.readFromIntent(intent)
        mAdapter = MemberListAdapter().apply {
            setListener(this@PermissionMemberDisplayActivity)
        }
        findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this@PermissionMemberDisplayActivity)

    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        setContentView(R.layout.activity_permission_member_display)
        return null
    }

    override fun initView() {
        super.initView()
        initTopBar()
        buildList()
    }

    override fun onBackClick() {
        doBack()
    }

    /**
     * The selection is returned under the same "data" key that Param.readFromIntent reads. The
     * result code is 9 whether or not anything changed.
     */
    private fun doBack(){
        val intent = Intent().apply {
            putExtra("data", param)
        }
        setResult(SELECTED_MEMBER_RESULT, intent)
        this@PermissionMemberDisplayActivity.finish()
    }

    override fun onItemClick(position: Int, viewType: Int, view: View?, parent: View?, viewHolder: ViewHolder?) {
    }

    /**
     * Only view type 1 rows are handled, and they are cast to CustomerItem. In the dialog, item
     * type 0 is a user, 1 a department and 2 a group chat, matching the last CustomerItem argument
     * used in buildList and the callback. filter drops every copy of the id, e.g. users [5, 7, 5]
     * minus 5 gives [7]. The list is then rebuilt from scratch. Always returns false.
     */
    override fun onItemLongClick(position: Int, type: Int, view: View?, parent: View?, viewHolder: ViewHolder?): Boolean {
        // 长按移除已添加成员
        if (type == 1) {
            val memberItem = mData[position] as CustomerItem
            val message = ResourceUtil.getString(R.string.remove_member_confirm, memberItem.name)
            val okText = ResourceUtil.getString(R.string.common_ok)
            val cancelText = ResourceUtil.getString(R.string.common_cancel)

            DialogUtil.showConfirmDialog(this@PermissionMemberDisplayActivity, "", message, okText, cancelText, object :DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if(DialogInterface.BUTTON_POSITIVE == which){
                        if (memberItem.getItemType() == 0) { // 用户
                            val selectedUsers = param?.selectedUsers?.filter{ it != memberItem.vid }
                            param?.selectedUsers = selectedUsers!!.toLongArray()
                        }else if (memberItem.getItemType() == 1) { // 部门
                            val selectedDepartments = param?.selectedDepartments?.filter{ it != memberItem.vid }
                            param?.selectedDepartments = selectedDepartments!!.toLongArray()
                        }else if (memberItem.getItemType() == 2) { // 群聊
                            val selectedGroupConvs = param?.selectedGroupConvs?.filter{ it != memberItem.vid }
                            param?.selectedGroupConvs = selectedGroupConvs!!.toLongArray()
                        }
                        this@PermissionMemberDisplayActivity.buildList()
                    }
                }
            })
        }
        return false
    }

    /**
     * Sets the image and text each time the list turns out empty, just before show() is called.
     */
    private fun initEmptyView() {
        findViewById<EmptyViewStub>(R.id.empty_view).setEmptyType(EmptyViewStub.TYPE_DEFAULT)
        findViewById<EmptyViewStub>(R.id.empty_view).edit()
                .setImage(EmptyViewStub.KEY_IMAGE, R.drawable.empty_icon)
                .setText(EmptyViewStub.KEY_TEXT, ResourceUtil.getString(R.string.permission_member_empty))
    }

    /**
     * 8 and 1 are the same slots initTopBar gives the add and back icons. Slot 2 holds only the
     * title and has no action.
     */
    override fun onTopBarViewButtonClicked(view: View?, id: Int) {
        when(id){
            8->{
                addMembers()
            }

            1->{
                doBack()
            }
        }
    }

    private fun initTopBar() {
        findViewById<TopBarView>(R.id.top_bar).setButton(1, R.drawable.icon_back, 0)
        findViewById<TopBarView>(R.id.top_bar).setButton(2, 0,
                R.string.permission_member_title
        )
        findViewById<TopBarView>(R.id.top_bar).setButton(8,
                R.drawable.icon_add, 0)
        findViewById<TopBarView>(R.id.top_bar).setOnButtonClickedListener(this)
    }

    /**
     * Group chat rows are added synchronously. Ids that getConversationItem cannot resolve are
     * skipped, and if none resolve only the header remains. Departments and users are added later
     * from DepartmentMembersCallback, which keeps this order: groups, departments, users.
     */
    private fun buildList() {
        mData.clear()

        param?.run {
            // 群聊成员
            if (this.selectedGroupConvs.isNotEmpty()) {
                mData.add(
                        SectionHeaderItem(
                                ResourceUtil.getString(R.string.common_group_chat)
                        )
                )
                selectedGroupConvs.forEach { item ->
                    val conversationItem = IConversation.get().getConversationItem(1, item, 0)
                    if (conversationItem != null) {
                        mData.add(
                            CustomerItem(
                                conversationItem.remoteId,
                                conversationItem.name,
                                "",
                                conversationItem.photoUrlList,
                                2
                            )
                        )
                    }

                }
            }

            // 部门及部门成员
            DepartmentService.getDepartmentService().getDepartmentsByIds(this.selectedDepartments, DepartmentMembersCallback(
                    this, this@PermissionMemberDisplayActivity
            ))
        }

    }

    /**
     * The selector starts with the current three selections. The !! on users and groups throws if
     * param is null.
     */
    private fun addMembers() {
        val ISelectFactory = ISelectFactory.get()
        ISelectFactory.openTcntDocMemberSelect_old(
            this, param?.selectedDepartments,
            param?.selectedUsers!!,
            param?.selectedGroupConvs!!,
            object : SelectFactoryConstant.SelectCallback() {
                // A non-cancelled result replaces all three arrays outright. Selector type 1
                // becomes a user id, 2 a department id, and 3 a group conversation mapped to its
                // remote id. Other types are dropped, and a null results array empties all three.
                override fun onSelectReulst(activity: Activity?, cancel: Boolean, results: Array<out IContactItem>?) {
                    // When cancel is true, nothing changes.
                    if (cancel) return

                    val dList = mutableListOf<Long>()
                    val uList = mutableListOf<Long>()
                    val gList = mutableListOf<Long>()

                    results?.forEach {
                        when (it.type) {
                            1 -> uList.add(it.itemId)
                            2 -> dList.add(it.itemId)
                            3 -> {
                                val group = IConversation.get().getRemoteId(it.conversationObject)
                                gList.add(group)
                            }
                        }
                    }

                    param?.selectedUsers = uList.toLongArray()
                    param?.selectedDepartments = dList.toLongArray()
                    param?.selectedGroupConvs = gList.toLongArray()

                    buildList()
                }

            },
            false
        )
    }


    /**
     * Only the user lookup callback calls this, so the list and empty view refresh once, after
     * users have been resolved.
     */
    private fun updateList() {
        mAdapter.bindData(mData)
        mAdapter.notifyDataSetChanged()
        updateEmptyView()
    }

    private fun updateEmptyView(){
        if(mData.size == 0){
            initEmptyView()
            findViewById<EmptyViewStub>(R.id.empty_view).show()
        }else{
            findViewById<EmptyViewStub>(R.id.empty_view).hide()
        }
    }



    /**
     * The result code is ignored. A null department array skips the department section but still
     * goes on to the user lookup. The department header is added only when at least one department
     * came back. Department rows have no photos and item type 1.
     */
    class DepartmentMembersCallback(val param: Param, val activity: PermissionMemberDisplayActivity) : IGetChildDepartmentsCallback {
        override fun onResult(code: Int, departments: Array<out Department>?) {

            departments?.let {
                if(departments.isNotEmpty()){
                    activity.mData.add(SectionHeaderItem(ResourceUtil.getString(R.string.contact_detail_department)))
                }
                departments.forEach { d ->
                    activity.mData.add(CustomerItem(d.getRemoteId(),
                            IContact.get().getDepartmentDisplayName(d), "", arrayListOf(), 1
                        ))
                }

            }

            val contacts = arrayListOf<IContactItem>()

            // Users are looked up with scene 4. Contacts are built, sorted by name, and then
            // appended. A header row with the letter is inserted before any contact whose
            // indexLetter is non-empty. If users is null no user rows are added, but updateList
            // still runs.
            IUserManager.get().getUserByIdWithScene(param.selectedUsers, 4 , 0,
                    object : IGetUserByIdCallback {
                        override fun onResult(code: Int, users: Array<User>?) {

                            if (users != null) {
                                users.forEach {
                                    val c = IContact.get().initContactItem(1, it, false, false)
                                    contacts.add(c)
                                }

                                TcntDocHelper.sortByNameAndBuildAZIndex(contacts)

                                contacts.forEach {
                                    if(StringUtil.isEmpty(it.indexLetter).not()){
                                        activity.mData.add(SectionHeaderItem(it.indexLetter))
                                    }
                                    activity.mData.add(CustomerItem(it.user.remoteId,
                                            it.user.displayName, it.departmentJobDesc, listOf(it.user.headUrl), 0))
                                }
                            }

                            activity.updateList()
                        }
                    })
        }

    }

    /**
     * The selection carried between this screen and its caller. The three arrays are replaced, not
     * edited in place, whenever members are added or removed.
     */
    class Param : Parcelable {
        //用户
        var selectedUsers: LongArray
        var selectedDepartments: LongArray
        var selectedGroupConvs: LongArray


        constructor(selectedUsers: LongArray, selectedDeps: LongArray, selectedGroupConv: LongArray) {
            this.selectedUsers = selectedUsers
            this.selectedDepartments = selectedDeps
            this.selectedGroupConvs = selectedGroupConv
        }

        /**
         * Reads arrays in the same order writeToParcel writes them: users, departments, group
         * chats. Changing either order alone would mix up the three kinds.
         */
        constructor(source: Parcel) : this(
                source.createLongArray(),
                source.createLongArray(),
                source.createLongArray()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLongArray(selectedUsers)
            dest.writeLongArray(selectedDepartments)
            dest.writeLongArray(selectedGroupConvs)
        }

        /**
         * Uses the "data" key that readFromIntent and doBack also use. A null intent is returned
         * unchanged.
         */
        fun putIntent(intent: Intent?): Intent? {
            intent?.putExtra("data", this)
            return intent
        }

        companion object ParamReader {
            @JvmField
            val CREATOR: Parcelable.Creator<Param> = object : Parcelable.Creator<Param> {
                override fun createFromParcel(source: Parcel): Param {
                    return Param(source)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }

            fun readFromIntent(data: Intent): Param? {
                return data.getParcelableExtra("data")
            }
        }
    }

    /**
     * The request code is 8 and the result code that doBack sets is 9. buildIntent's !! throws
     * when param is null.
     */
    companion object Launcher {
        val SELECTED_MEMBER_REQUEST = 8
        val SELECTED_MEMBER_RESULT = 9

        fun buildIntent(param: Param?, context: Context) : Intent{
            return Intent().apply {
                setClass(context, PermissionMemberDisplayActivity::class.java)
                param!!.putIntent(this)
            }
        }
    }


}
