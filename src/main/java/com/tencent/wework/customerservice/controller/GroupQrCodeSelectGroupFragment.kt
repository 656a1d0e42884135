/*
 * Shows a list of customer group conversations passed in by the caller, lets the user remove
 * entries, and returns the remaining entries when the screen is left. launch puts the list in the
 * start intent under KEY_DATA, initData reads it back, and onDataRefresh wraps each entry in a
 * GroupItem row. Button 8 flips selectMode; while it is on, each row shows a remove button.
 * Leaving through button 1 or the back key calls finishWithResult with whatever rows the adapter
 * still holds, under the same KEY_DATA key.
 */
package com.tencent.wework.customerservice.controller

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.rockerhieu.emojicon.EmojiconTextView
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.CommonListFragment
import com.tencent.wework.common.views.ContactListItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.ICreateConversationCallback
import com.tencent.wework.foundation.model.Conversation
import com.tencent.wework.msg.api.IConversation
import unnamed.CrmRoomNameHelper
import unnamed.Cell as ItemModel
import unnamed.CellViewHolder as ViewHolder
import unnamed.Logger
import unnamed.ResourceUtil as ProtoBytesUtil
import unnamed.ResourceUtil
import unnamed.StringUtil

class GroupQrCodeSelectGroupFragment : CommonListFragment() {

    /**
     * Read by onBindViewHolder on every bind, so changing it only shows after the adapter is
     * notified.
     */
    private var selectMode = false

    /**
     * Filled once in initData; removing a row only changes the adapter, so a later refresh
     * rebuilds every row from this original list.
     */
    private lateinit var dataList: ArrayList<CustomerGrpConvData>

    companion object Launcher {
        const val TAG = "GroupQrCodeSelectGroupFragment"

        // The caller gets the edited list back in onActivityResult for requestCode, with RESULT_OK
        // and the list under KEY_DATA.
        fun launch(activity: Activity, dataList: ArrayList<CustomerGrpConvData>, requestCode: Int) {
            val fragmentClass = GroupQrCodeSelectGroupFragment::class.java
            val className: String = fragmentClass.name
            val intent = BaseContentActivity.createIntent(activity, className) {
                putParcelableArrayListExtra(KEY_DATA, dataList)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        val KEY_DATA = "data"
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which adds or drops the per-row remove
     * button to match the new mode.
     */
    private fun toggleSelectMode() {
        selectMode = !selectMode
        topBarView.setButton(
            8,
            0,
            ProtoBytesUtil.getString(
                when {
                    selectMode -> 2131823994
                    else -> 2131823855
                }
            )
        )
        getAdapter().notifyDataSetChanged()
    }

    /**
     * The list is copied into a new ArrayList for the extra. If the fragment is no longer
     * attached, activity is null and neither the result nor finish happens.
     */
    private fun finishWithResult(dataList: List<CustomerGrpConvData>) {
        val intent = Intent().apply {
            putExtra(KEY_DATA, ArrayList(dataList))
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Every adapter item was created by onDataRefresh as a GroupItem, so each cast holds.
     * Returning true marks the back press as handled, since this method already finishes the
     * activity.
     */
    override fun handleBackKeyClicked(): Boolean {
        val data = getAdapter().getItems().map {
            it.data as CustomerGrpConvData
        }
        finishWithResult(data)
        return true
    }

    /**
     * dataList is lateinit, so it is set before super.initData(); onDataRefresh reads it and would
     * throw if reached first. A missing bundle or key gives an empty list.
     */
    override fun initData() {
        dataList = arguments?.getParcelableArrayList<CustomerGrpConvData>(KEY_DATA)
            ?: arrayListOf()
        super.initData()
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        topBarView.setNoneSearchMode()
        topBarView.setButton(1, 2131236417, 0)
        topBarView.setButton(2, 0, ProtoBytesUtil.getString(2131827656))
        topBarView.setButton(8, 0, ProtoBytesUtil.getString(2131823855))
        topBarView.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            // Only ids 1 and 8 react; any other id, including button 2, is ignored here.
            override fun onTopBarViewButtonClicked(topBar: View?, id: Int) {
                when (id) {
                    1 -> {
                        handleBackKeyClicked()
                    }

                    8 -> {
                        toggleSelectMode()
                    }
                }
            }
        })
    }

    /**
     * Left empty: all rows come from the list passed in at launch, so there is nothing further to
     * page in.
     */
    override fun onLoadMore() {

    }

    override fun onDataRefresh() {
        val list = dataList.map {
            return@map GroupItem(it)
        }
        // The cast is unchecked, because GroupItem is typed for CustomerGrpConvData while the
        // adapter takes ItemModel<Any>.
        getAdapter().replaceAll(list as List<ItemModel<Any>>)
    }


    private inner class GroupItem(data: CustomerGrpConvData) : ItemModel<CustomerGrpConvData>(data) {
        /**
         * Log tag for errors from the room name fetch in loadTitle.
         */
        val TagName = "EnterpriseCustomGrpConvItem"

        private var checked = false

        override fun areItemsTheSame(other: ItemModel<*>?): Boolean {
            // When both data objects have the same class, rows match by protoInfo id, and two null
            // ids count as the same. other!! cannot fail here because the class comparison already
            // needs a non-null other.data.
            return if (other?.data?.javaClass == this.data.javaClass) {
                (this.data as? CustomerGrpConvData)?.protoInfo?.id == (other!!.data as? CustomerGrpConvData)?.protoInfo?.id
            } else {
                super.areItemsTheSame(other)
            }
        }

        override fun areContentsTheSame(other: ItemModel<*>?): Boolean {
            // Always false, so every matched row is treated as changed and bound again.
            return false
        }

        override fun createViewHolder(parent: ViewGroup): ViewHolder {
            return ViewHolder(ContactListItemView(this@GroupQrCodeSelectGroupFragment.context))
        }

        override fun onBindViewHolder(holder: ViewHolder) {
            val item = holder.itemView as? ContactListItemView

            item?.let {
                // 不可勾选
                it.setCheckable(false)
                // 是否勾选
                it.setChecked(checked)
                // 名称文本
                val title = loadTitle(data, TitleCallback(it))
                // loadTitle may return an empty name at first; TitleCallback later replaces the
                // title if the fetch finds one.
                it.setTitle(CrmRoomNameHelper.getGroupNameForDisplay(title.toString()))


                it.setSubTitle(buildSubTitle(data))

                it.setDividerWide(data.isFlagged)

                // Row taps are swallowed; the only action on a row is the remove button shown in
                // select mode.
                it.setOnClickListener(NoopClickListener)
                val avatarUrl = getAvatarUrl(data)

                it.setPhotoImage(avatarUrl, 2131233342, true)
                // 重置status区域布局

                val tvStatusName = it.findViewById<View>(2131304826) as? EmojiconTextView

                if (selectMode) {
                    it.setRightButton(ProtoBytesUtil.getString(2131823825), object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Removes by this row's current position, not the position at bind
                            // time, so earlier removals do not shift the wrong row out.
                            adapter?.remove(adapter?.indexOf(this@GroupItem) ?: -1)
                        }
                    })

                    tvStatusName?.setTextColor(ResourceUtil.getColor(2131101498))

                    tvStatusName?.setBackgroundColor(Color.TRANSPARENT)

                    val marginLayoutParams = tvStatusName?.layoutParams as? ViewGroup.MarginLayoutParams

                    marginLayoutParams?.rightMargin = ResourceUtil.dip2px(10f)

                    tvStatusName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                    it.setRightIndicatorIcon(0)
                } else {
                    // Outside select mode the status text is hidden.
                    tvStatusName?.setVisibility(View.GONE)
                    it.setRightIndicatorIcon(0)
                }

            }
        }

        /**
         * The create-group row has no room record, so it gets an empty string instead of a room
         * image URL.
         */
        private fun getAvatarUrl(data: CustomerGrpConvData): String {
            return when (data.viewType) {
                CustomerGrpConvData.ViewType.VIEW_TYPE_CREATE_GROUP -> {
                    ""
                }

                else -> StringUtil.bytesToString(data.protoInfo?.roomurl)
            }
        }


        /**
         * Returns the name at once. For an empty name it also starts an asynchronous conversation
         * lookup, and the result arrives later through titleCallback.
         */
        private fun loadTitle(data: CustomerGrpConvData, titleCallback: ICommonStringCallback): CharSequence {
            if (data.viewType == CustomerGrpConvData.ViewType.VIEW_TYPE_CREATE_GROUP) {
                return ResourceUtil.getString(2131826001)
            } else {
                val title = StringUtil.bytesToString(data.protoInfo?.roomname)

                // 群名为空时，通过会话获取群名后回调刷新标题
                if (StringUtil.isEmpty(title)) {
                    CrmRoomNameHelper.getInstance().FetchConversationByRoomInfo(
                        data.protoInfo,
                        object : ICreateConversationCallback {
                            override fun onResult(errorCode: Int, conversation: Conversation?) {
                                if (errorCode == 0 && conversation != null) {
                                    val conversationItem = IConversation.get().getConversationItem(conversation)

                                    if (conversationItem != null) {
                                        val conversationItemRemoteId = conversationItem.remoteId

                                        // Applies the fetched name only when the conversation's
                                        // remote id matches this item's room id, so an answer for
                                        // a different room is dropped.
                                        if (conversationItemRemoteId == data.protoInfo?.roomid) {
                                            var groupName: String = conversationItem.getConversationName()
                                            // Stores the formatted name on the data object, along
                                            // with whether the fetched name was empty.
                                            data.setRoomName(CrmRoomNameHelper.formatTitle(groupName), StringUtil.isEmpty(groupName))
                                            titleCallback.onResult(
                                                0, CrmRoomNameHelper.getGroupNameForDisplay(groupName)
                                            )
                                        }


                                    }
                                } else {
                                    Logger.error(
                                        TagName, "FetchConversationByRoomInfo err", errorCode
                                    )
                                }


                            }

                        }
                    )


                }


                return title
            }
        }

        private fun buildSubTitle(data: CustomerGrpConvData): CharSequence {

            val ownerName = data.ownerName
            // A null protoInfo gives a null count, and toString() then passes the text "null" into
            // the format; a count of 12 passes "12".
            val memberCount = data.protoInfo?.memberCount

            return ResourceUtil.getString(
                2131826021, memberCount.toString(), ownerName
            )
        }


    }

    /**
     * Holds the row view it was made for and sets that view's title when the asynchronous name
     * lookup finishes.
     */
    private class TitleCallback(private val view: ContactListItemView?) : ICommonStringCallback {
        override fun onResult(errorCode: Int, result: String?) {
            Logger.info(TAG, "getMainTitle,errorCode:$errorCode,data:$result")
            view?.setTitle(CrmRoomNameHelper.getGroupNameForDisplay(result))
        }
    }

    /**
     * One shared listener that does nothing, so rows do not react to taps.
     */
    private object NoopClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }
}
