/*
 * Adds add- and remove-member entries to the group sub-admin list and runs the contact choosers
 * that change the sub-admins. loadMembers adds the placeholder items, and initView swaps in a
 * MemberOperationListener as the adapter's listener. The add and delete clicks open a group
 * conversation chooser with mode 0 or 1 and a matching callback. When the choice comes back,
 * updateMembers sends the chosen users to ConversationManager.setAdmins with operation 0 or 1. A
 * result of 0 makes the activity refresh its list view.
 */
package com.tencent.wework.msg.controller

import android.app.Activity
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.choosecontact.api.CommonChooseParams
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.model.User
import unnamed.ResourceUtil
import unnamed.ContactChooseItem
import unnamed.ContactChooseListener
import unnamed.ContactListCallback
import unnamed.ConversationItem
import unnamed.ConversationManager
import unnamed.Logger
import unnamed.MemberItem
import unnamed.BaseMemberAdapter
import unnamed.MemberListener

class GroupSubAdminSettingActivity : GroupSubAdminActivity() {

    /**
     * The add placeholder (mType 1) is always added. The remove placeholder (mType 2) is added
     * only when at least one real member came from super. Example: zero members gives [add]; two
     * members give [m, m, add, remove].
     */
    override fun loadMembers(): MutableList<BaseMemberAdapter.GroupMemberItem> {
        val list = super.loadMembers()
        val addItem = BaseMemberAdapter.GroupMemberItem(0, "", "")
        addItem.mType = 1
        list.add(addItem)
        if (list.size > 1) {
            val removeItem = BaseMemberAdapter.GroupMemberItem(0, "", "")
            removeItem.mType = 2
            list.add(removeItem)
        }
        return list
    }

    override fun logTag(): String {
        return "GroupSubAdminSettingActivity"
    }

    override fun initView() {
        super.initView()
        findViewById<ConfigurableTextView>(R.id.group_subadmin_description)?.visibility = View.VISIBLE
        // Replaces the listener set up by the parent, so clicks on members and placeholders are
        // routed to the chooser logic below.
        adapter.setListener(MemberOperationListener(this))
    }

    companion object {
        private val TAG = CommonActivity.TAG
    }

    /**
     * One chooseParams object serves both the add and the delete chooser. Each click handler
     * therefore writes its own title before building the intent, and the title set in init is
     * always overwritten before a chooser opens.
     */
    class MemberOperationListener(private val activity: GroupSubAdminSettingActivity) : MemberListener {
        private val chooseParams = CommonChooseParams()
        private val chooseDataParams = ContactItemChooseDataProvider_Params()
        private val conversationChooseData: ConversationItem
        private val contactItems = ArrayList<IContactItem>()

        init {
            // Falls back to local id 0 when the page parameter or its conversation id is null.
            val conversationLocalId = activity.pageParam?.conversationID?.conversationLocalId ?: 0L
            conversationChooseData = ConversationManager.getInstance().getConversationItem(conversationLocalId)
            chooseParams.title = ResourceUtil.getString(R.string.group_subadmin_add_title)
            chooseParams.interactiveChoose = true
            chooseParams.loadFromCache = true
            chooseParams.confirmBtnTextResId = R.string.group_downgrade_add_ok_btn_text
            chooseParams.emptyTipResId = R.string.group_downgrade_add_empty_tip
            chooseDataParams.chooseParams = chooseParams
        }

        inner class AddMemberChooseCallback : ContactChooseListener<ContactChooseItem> {
            override fun onPreItemSelected(activity: Activity?, item: ContactChooseItem?, ischoose: Boolean, chooseItems: List<ContactChooseItem>?): Boolean {
                return false
            }

            override fun onSelectReulst(activity: Activity?, isOk: Boolean, flag: Boolean, chooseItems: MutableList<ContactChooseItem>?): Boolean {
                // Operation 0 matches the mode 0 that onAddMemberClick passes when it opens this
                // chooser.
                return updateMembers(0, isOk, chooseItems)
            }

            override fun loadDataList(item: ContactChooseItem?, dataList: List<ContactChooseItem>?, chooseItems: List<ContactChooseItem>?, reqId: Int, contactListCallback: ContactListCallback<ContactChooseItem>?) {

            }
        }

        inner class DeleteMemberChooseCallback : ContactChooseListener<ContactChooseItem> {
            override fun onPreItemSelected(activity: Activity?, item: ContactChooseItem?, ischoose: Boolean, chooseItems: List<ContactChooseItem>?): Boolean {
                return false
            }

            override fun onSelectReulst(activity: Activity?, isOk: Boolean, flag: Boolean, chooseItems: MutableList<ContactChooseItem>?): Boolean {
                // Operation 1 matches the mode 1 that onDeleteMemberClick passes when it opens
                // this chooser.
                return updateMembers(1, isOk, chooseItems)
            }

            override fun loadDataList(item: ContactChooseItem?, dataList: List<ContactChooseItem>?, chooseItems: List<ContactChooseItem>?, reqId: Int, contactListCallback: ContactListCallback<ContactChooseItem>?) {

            }
        }

        override fun onItemClick(view: View?, position: Int, id: Long) {
            activity.onMemberClicked(id)
        }

        override fun onAddMemberClick(view: View?, position: Int, id: Long) {
            Logger.log(GroupSubAdminSettingActivity.TAG, "onAddMember")
            chooseParams.title = ResourceUtil.getString(R.string.choose_add_subadmin)
            // The conversation item, the mode and the callback all go into the chooser intent, so
            // the callback's operation code must stay in step with this mode.
            val intent = IContact.get().obtainIntent_GroupConversationChooseDataProvider(this.activity as Activity, chooseParams, chooseDataParams, conversationChooseData, 0, AddMemberChooseCallback())
            activity.startActivity(intent)
        }

        override fun onDeleteMemberClick(view: View?, position: Int, id: Long) {
            Logger.log(GroupSubAdminSettingActivity.TAG, "onDeleteMember")
            chooseParams.title = ResourceUtil.getString(R.string.choose_remove_subadmin)
            val intent = IContact.get().obtainIntent_GroupConversationChooseDataProvider(this.activity as Activity, chooseParams, chooseDataParams, conversationChooseData, 1, DeleteMemberChooseCallback())
            activity.startActivity(intent)
        }

        override fun onHeaderClick(view: View?, position: Long) {

        }

        inner class UpdateResultCallback : ICommonResultCallback {
            override fun onResult(result: Int) {
                // The list is refreshed only when setAdmins reports 0. Any other result leaves the
                // displayed sub-admins as they are.
                if (result == 0) {
                    activity.updateListView()
                }
            }
        }

        /**
         * This method always returns false whether or not setAdmins is called. When chooseItems is
         * null, setAdmins is called with a null user list.
         */
        private fun updateMembers(operation: Int, canceled: Boolean, chooseItems: MutableList<ContactChooseItem>?): Boolean {
            if (canceled) return false
            val manager = ConversationManager.getInstance()
            var users: List<User?>? = null
            if (null != chooseItems) {
                // Each chosen item's contactItem is cast to IContactItem and its user is taken.
                // Items without a user become null and are dropped by filterNotNull.
                val list = chooseItems
                        .map {
                            (it?.contactItem as IContactItem)?.user
                        }

                users = list.filterNotNull()
            }
            manager.setAdmins(operation, users, UpdateResultCallback())
            return false
        }
    }
}
