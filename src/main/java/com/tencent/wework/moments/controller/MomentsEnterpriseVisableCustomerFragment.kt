/*
 * Shows a paged list of customer users for a given sid and memVid, built on the shared easy-list
 * fragment. The framework asks refreshParam or loadMoreParam for a request, and the nested view
 * model's repository fetches a SendCustomerResult. createCells then turns its users into
 * CustomerCell rows and stores the result's nextSeq cursor for the next request. setSid and
 * setMemVid should be called before the first load, because both request builders read those
 * fields. setClickable decides whether bound rows open the contact detail screen.
 */
package com.tencent.wework.moments.controller

import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WxtimelineModel.FetchSendCustomerParam
import unnamed.StringUtil
import unnamed.CellItem
import unnamed.CellViewHolder
import unnamed.EasyRepository
import unnamed.SendCustomerRepository
import unnamed.SendCustomerResult

class MomentsEnterpriseVisableCustomerFragment : EasyListFragment<FetchSendCustomerParam, SendCustomerResult>() {
    private var clickable: Boolean = false
    private var sid: Long = 0
    private var memVid: Long = 0
    /**
     * Paging cursor copied from the latest result in createCells and sent back as bytes on the
     * next request.
     */
    private var nextSeq: String = ""

    init {
        enableLoadMore = true
    }

    /**
     * Builds the same request as loadMoreParam, asking for up to 1000 users per call. Both
     * builders reuse whatever nextSeq the last createCells stored.
     */
    override fun refreshParam(): FetchSendCustomerParam = FetchSendCustomerParam().apply {
        sid = this@MomentsEnterpriseVisableCustomerFragment.sid
        memVid = this@MomentsEnterpriseVisableCustomerFragment.memVid
        limit = 1000
        nextSeq = StringUtil.toBytes(this@MomentsEnterpriseVisableCustomerFragment.nextSeq)
    }

    override fun loadMoreParam(): FetchSendCustomerParam = FetchSendCustomerParam().apply {
        sid = this@MomentsEnterpriseVisableCustomerFragment.sid
        memVid = this@MomentsEnterpriseVisableCustomerFragment.memVid
        limit = 1000
        nextSeq = StringUtil.toBytes(this@MomentsEnterpriseVisableCustomerFragment.nextSeq)
    }

    class MomentsEnterpriseVisableCustomerModel : EasyViewModel<FetchSendCustomerParam, SendCustomerResult>() {
        override fun initEaysRepository(): EasyRepository<FetchSendCustomerParam, SendCustomerResult>
                = SendCustomerRepository.Companion.get()
    }


    override fun createCells(data: SendCustomerResult, loadMore: Boolean): List<CellItem<*>> {
        val cells = arrayListOf<CellItem<*>>()
        // The cursor is stored before the rows are built, so the next loadMoreParam call continues
        // after this page.
        nextSeq = data.nextSeq()
        data.users().forEach {
            cells.add(CustomerCell(it))
        }
        noMoreCell.config { }
        return cells
    }

    /**
     * Paging stops when the result reports no further users: a page with hasMore false makes this
     * return true.
     */
    override fun checkNoMore(data: SendCustomerResult, loadMore: Boolean): Boolean = !data.hasMore()

    /**
     * The offset is the number of rows already in the adapter, for example 1000 after one full
     * page.
     */
    override fun getOffset(data: SendCustomerResult, loadMore: Boolean): Any
            = adapter.itemCount

    /**
     * ViewModelProviders scopes the model to this fragment, so the same instance and its
     * repository are returned while the fragment lives.
     */
    override fun initViewModel(): EasyViewModel<FetchSendCustomerParam, SendCustomerResult>
            = ViewModelProviders.of(this).get(MomentsEnterpriseVisableCustomerModel::class.java)

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        topBarView.setButton(2, 0, 2131830279)
        topBarView.setButton(1, 2131236417, 0)
        // Only button id 1 is handled, and it closes the hosting activity.
        topBarView.setOnButtonClickedListener { _, id -> when (id) {
            1 -> {
                activity?.finish()
            }
        } }
    }

    override fun initView(view: View) {
        super.initView(view)
        // keep the "no more" footer's space but hide it
        noMoreCell.config { visibility = View.INVISIBLE }
    }

    fun setSid(sid: Long) {
        this@MomentsEnterpriseVisableCustomerFragment.sid = sid
    }

    fun setMemVid(memVid: Long) {
        this.memVid = memVid
    }

    fun isClickable(): Boolean = clickable

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    inner class CustomerCell(data: User) : CellItem<User>(data) {
        override fun createViewHolder(parent: ViewGroup): CellViewHolder
                = inflateLayout(2131495212, parent)

        override fun onBindViewHolder(holder: CellViewHolder) {
            val itemView = holder.itemView
            val nickname: ConfigurableTextView = itemView.findViewById(2131301986)
            nickname.text = data.displayName
            val headImage: PhotoImageView = itemView.findViewById(2131297034)
            headImage.setContact(data.headUrl)
            // Both branches set the flag and the listener, because recycled row views may still
            // carry the previous row's click listener.
            if (isClickable()) {
                itemView.findViewById<RelativeLayout>(2131303201).apply {
                    setOnClickListener {
                        IContact.get().startContactDetailActivity(activity, data, UserSceneType(6, 0L))
                    }
                    isClickable = true
                }
            } else {
                itemView.findViewById<RelativeLayout>(2131303201).apply {
                    isClickable = false
                    setOnClickListener(null)
                }
            }
        }
    }
}
