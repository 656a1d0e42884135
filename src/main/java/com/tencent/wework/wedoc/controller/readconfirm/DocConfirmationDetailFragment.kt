/*
 * Shows one tab of a document's read-confirmation details: either the members who confirmed or
 * those who did not, as chosen by the style given to newPage. initData reads the hosting
 * activity's Param and asks DocDetailManager for the lists. Only the callback that matches this
 * page's style appends rows to mDataSource, builds matching adapter items and reports the count
 * through tabDataCallBack. initView attaches mAdapterList to the RecyclerView, and a click reads
 * mDataSource at the clicked position, so both lists must grow in step.
 */
package com.tencent.wework.wedoc.controller.readconfirm

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.wework.R
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.foundation.model.pb.WwReadconfirm.DocConfirmItem

import unnamed.ListItem
import unnamed.ItemAdapter
import unnamed.ViewHolder
import unnamed.ItemClickListener

class DocConfirmationDetailFragment : SuperFragment(), ItemClickListener {

    /**
     * Receives this tab's row count. -1 is passed in the slot of the tab this page does not show.
     */
    var tabDataCallBack: DocDetailManager.ITabDataCallBack? = null

    /**
     * Holds CONFIRM_PAGE or NOT_CONFIRM_PAGE and is set only by newPage. A fragment built any
     * other way keeps 0 and acts as the confirm page.
     */
    private var pageStyle = 0

    private var docConfirmItem: DocConfirmItem? = null
    private var conversationId: Long? = 0L

    /**
     * Stays index-aligned with mAdapterList, because onItemClick reads this list by adapter
     * position.
     */
    private val mDataSource = arrayListOf<DocDetailManager.UIConfirmData>()
    private val mAdapterList = arrayListOf<ListItem<*>>()
    private val mAdapter = ItemAdapter()

    private var mListView: RecyclerView? = null

    companion object {
        val CONFIRM_PAGE = 0
        val NOT_CONFIRM_PAGE = 1

        @JvmStatic
        fun newPage(style: Int) =
                DocConfirmationDetailFragment().apply {
                    pageStyle = style
                }
    }

    /**
     * Adds one anonymous ListItem per element. Each item binds the forEach element it captured,
     * not a value looked up by position.
     */
    private fun buildData(data: List<DocDetailManager.UIConfirmData>) {
        data.forEach {
            mAdapterList.add(
                    object : ListItem<DocDetailManager.UIConfirmData>() {
                        override fun onCreateViewHolder(data: ViewGroup?, viewType: Int): ViewHolder {
                            val view = layoutInflater.inflate(R.layout.item_member_change, data, false)
                            return ViewHolder(view, viewType).apply {
                                setVisibility(R.id.member_header, true)
                                setVisibility(R.id.member_name, true)
                                setItemClickId(R.id.item_click_id)
                            }
                        }

                        override fun onBindData(holder: ViewHolder?, item: ListItem<*>?, groupItem: ListItem<*>?, childItem: ListItem<*>?) {
                            val header = holder!!.getView(R.id.member_header) as PhotoImageView
                            val name = holder.getView(R.id.member_name) as CommonExternalContactDisplayView
                            header.setContact(it.headUrl)
                            name.setText(it.name)
                        }
                    }
            )
        }

        // Refreshes the adapter after appending to mAdapterList, the list that initListView hands
        // to the adapter.
        mAdapter.notifyDataSetChanged()
    }

    private fun initListView() {
        mListView = getRootView().findViewById(R.id.list_view) as RecyclerView?
        mListView?.layoutManager = LinearLayoutManager(context)
        mListView?.itemAnimator = DefaultItemAnimator()
        mListView?.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.bindData(mAdapterList)
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        // The cast throws if the host is not a CommonActivity. A param of another type gives null,
        // so both fields become null and the request is still made.
        val code = (activity as CommonActivity).param as? DocConfirmationDetailsActivity.Param
        docConfirmItem = code?.docConfirmItem
        conversationId = code?.conversationId

        // The boolean tells the manager whether this is the confirm page. Both callbacks are
        // supplied, but each page acts on only one of them.
        DocDetailManager.INSTANCE.getConfirmDetailList(
                pageStyle == CONFIRM_PAGE,
                conversationId,
                docConfirmItem,
                object : DocDetailManager.IConfirmDetailDataCallBack {
                    override fun onReadResult(result: Int, data: MutableList<DocDetailManager.UIConfirmData>) {
                        // A result of 0 counts as success. Any other result, or the other page's
                        // list, is ignored and leaves this tab empty.
                        if (result == 0 && pageStyle == CONFIRM_PAGE) {
                            mDataSource.addAll(data)
                            buildData(data)

                            // For example, 5 confirmed members give onTabDataChanged(5, -1).
                            tabDataCallBack?.onTabDataChanged(data.size, -1)
                        }
                    }

                    override fun onUnReadResult(result: Int, data: MutableList<DocDetailManager.UIConfirmData>) {
                        if (result == 0 && pageStyle == NOT_CONFIRM_PAGE) {
                            mDataSource.addAll(data)
                            buildData(data)

                            tabDataCallBack?.onTabDataChanged(-1, data.size)
                        }
                    }
                })
    }

    override fun initLayout(inflater: LayoutInflater?): View {
        // Inflated without a parent and stored in mRootView, which initListView later searches for
        // list_view.
        mRootView = inflater!!.inflate(R.layout.doc_member_list_fragment_layout, null)
        return mRootView
    }

    override fun initView() {
        super.initView()
        initListView()
    }

    override fun onItemClick(position: Int, viewType: Int, itemView: View?, clickView: View?, viewHolder: ViewHolder?, adapterHolder: ListItem<*>?) {
        val confirmData = mDataSource[position]
        // Rows without a user are not clickable.
        confirmData.user ?: return

        // When there is no conversation, the scene falls back to UserSceneType(0).
        if (conversationId == null) {
            confirmData.userType = UserSceneType(0)
        } else {
            confirmData.userType = UserSceneType(conversationId!!)
        }

        IContact.get().startContactDetailActivity(context, confirmData.user, confirmData.userType)
    }

    override fun onItemLongClick(position: Int, viewType: Int, itemView: View?, clickView: View?, viewHolder: ViewHolder?, adapterHolder: ListItem<*>?): Boolean {
        // Returns false, so long clicks are not consumed.
        return false
    }
}
