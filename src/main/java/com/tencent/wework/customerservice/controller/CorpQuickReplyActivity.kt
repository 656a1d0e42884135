/*
 * A company-level quick reply list screen built on QuickReplyActivity, which loads sorted replies,
 * lets the user delete them in edit mode and uploads the deletions on submit. requestData fills
 * quickReplies and the inherited rapidReplyList from the service, then rebuilds the list.
 * removeItem records each removed reply in pendingDeletes, and submitData sends those as one
 * delete operation and then replaces the cached list's entries with the remaining replies.
 * updateEmptyView switches between edit, filled and empty layouts and sets the top bar buttons to
 * match. Usage stats are reported only when the screen was opened from the management main page.
 */
package com.tencent.wework.customerservice.controller

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.tencent.wework.R
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.model.pb.WwCustomer.RapidReplyInfo
import com.tencent.wework.foundation.model.pb.WwCustomer.RapidReplyList
import com.tencent.wework.statistics.SS
import unnamed.ResourceUtil as ArrayHelper
import unnamed.CollectionUtil
import unnamed.CustomerServiceToolManager
import unnamed.Logger
import unnamed.QuickReplyAdapter
import unnamed.ResourceUtil
import unnamed.ToastUtil
import unnamed.ViewUtils

class CorpQuickReplyActivity : QuickReplyActivity() {
    private val LOG_TAG = "PersonQuickReplyActivity"

    /**
     * Cached server list; it is assigned only on a successful load and is later dereferenced with
     * !! after a successful delete.
     */
    private var rapidReplyList2: RapidReplyList? = null
    /**
     * Local replies, kept in the same order as the adapter's positions so that an index maps to
     * the same reply.
     */
    private var quickReplies: MutableList<RapidReplyInfo> = mutableListOf()

    //删除的话术
    private var pendingDeletes: MutableList<RapidReplyInfo> = mutableListOf()

    /**
     * Reads the from_managment_main flag from the intent, treating a missing intent as false.
     */
    private fun reportStat(stat: String) {
        val fromMgrMainPage = if (intent != null) {
            intent.getBooleanExtra("from_managment_main", false)
        } else {
            false
        }
        if (fromMgrMainPage) {
            SS.reportEvent(
                79503294,
                stat, 1
            )
        }
    }

    /**
     * quickReplies[idx] is read before removeAt; for [A, B, C] and idx 1, B goes to pendingDeletes
     * and the list becomes [A, C].
     */
    override fun removeItem(idx: Int) {
        super.removeItem(idx)
        pendingDeletes.add(quickReplies[idx])
        quickReplies.removeAt(idx)
    }

    /**
     * Only view type 0 is handled. In edit mode a tap removes the item only when the left icon is
     * an ImageView; otherwise it opens the detail screen with the serialized reply.
     */
    override fun onItemClick(viewType: Int, position: Int, leftIcon: View?, rightIcon: View?, data: QuickReplyAdapter.ItemData?) {
        when (viewType) {
            0 -> {
                val item = data as QuickReplyAdapter.NormalItemData
                if (editMode) {
                    if (leftIcon is ImageView) {
                        removeItem(position)
                    }
                } else {
                    ResourceUtil.startActivity(
                        this,
                        QuickReplyDetailActivity.createIntent(this, position, item.data, true, RapidReplyInfo.toByteArray(quickReplies[position]))
                    )
                }
            }
        }
    }

    /**
     * On error code 0 the cached list, quickReplies and rapidReplyList are all replaced;
     * buildDataList runs whatever the result, so a failed load rebuilds from the existing data.
     */
    override fun requestData() {
        Logger.d(LOG_TAG, "requestData")
        CustomerServiceToolManager.instance.getSortedQuickReplyV2List(
            true,
            CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback { errCode: Int, sortedQuickReplyBean ->
                if (errCode == 0) {
                    rapidReplyList2 = sortedQuickReplyBean
                    quickReplies = ArrayHelper.toList(sortedQuickReplyBean.infoList)
                    rapidReplyList = ArrayList()
                    rapidReplyList.addAll(quickReplies)
                    ResourceUtil.getStatsReporter().report("quick_reply", 102, quickReplies.size, -1, null)
                }
                buildDataList()
            })
    }

    override fun submitData() {
        super.submitData()

        val tempRapidReply: RapidReplyList = RapidReplyList()
        tempRapidReply.infoList = pendingDeletes.toTypedArray()

        val infoList = tempRapidReply.infoList
        // With nothing pending, the progress shown by the base submit is dismissed and no request
        // is made.
        if (infoList.isEmpty()) {
            dismissProgress()
            return
        } else {
            // The ids are collected before the request so the result handler can apply the
            // deletion to the cached list.
            val replyIds = ArrayList<Long>()
            for (i in 0.until(tempRapidReply.infoList.size)) {
                replyIds.add(tempRapidReply.infoList[i].replyId)
            }

            // Sends the pending replies with operation code 1; the progress is dismissed in the
            // callback whether or not it succeeded.
            CustomerServiceToolService.getService().operateQuickReplyV2(
                1,
                tempRapidReply,
                CustomerServiceToolService.IOperateQuickReplyV2Callback { errCode: Int, infoBean ->
                    Logger.d(LOG_TAG, "uploadQuickReplyList", errCode)
                    dismissProgress()
                    if (errCode == 0) {
                        if (errCode == 0) {
                            SS.reportCount(
                                SS.EmCountReportItem.FASTREPLY_DELETE,
                                tempRapidReply.infoList.size
                            )
                            val stats = ResourceUtil.getStatsReporter()
                            stats.report(
                                "quick_reply",
                                101, 0, 0, null
                            )
                            // Applies the result to the cached list with code 2 and the deleted
                            // ids, then overwrites its entries with the local replies so both
                            // agree.
                            CustomerServiceToolService.getService().dealWithOperateResult(
                                rapidReplyList2,
                                2,
                                infoBean,
                                CollectionUtil.toLongArray(replyIds)
                            )
                            rapidReplyList2!!.infoList = quickReplies.toTypedArray()
                        } else {
                            ToastUtil.showToast(R.string.des)
                        }
                    }
                })
        }
    }

    /**
     * Tapping the content layout reports a stat and opens reply creation with request code 258 and
     * empty parameters.
     */
    override fun onViewReady() {
        contentLayout.setOnClickListener {
            reportStat("customer_group_fast_reply_company_add")
            ResourceUtil.startActivityForResult(
                this,
                258,
                QuickReplyCreateActivity.createIntent(
                    this, QuickReplyCreateActivity.QuickReplyParams(0, "", false, 0)
                )
            )
        }
    }

    override fun onInitData() {
        // Marks this screen as page type 1 for the base activity.
        pageType = 1
    }

    override fun onResume() {
        super.onResume()
        reportStat("customer_group_fast_reply_company")
    }

    /**
     * Edit mode hides the content and uses button state 2. A non-empty adapter shows the content
     * with state 0. An empty one lazily finds the empty stub, picks the education-industry text if
     * it applies, and uses state 1.
     */
    override fun updateEmptyView() {
        if (editMode) {
            ViewUtils.hide(contentLayout)
            updateTopBarButtons(2)
            return
        }
        val adapter = this.adapter
        if (adapter.itemCount > 0) {
            ViewUtils.hide(mEmptyView)
            ViewUtils.show(contentLayout)
            updateTopBarButtons(0)
        } else {
            if (mEmptyView == null) {
                mEmptyView = findViewById<EmptyViewStub>(R.id.nm)
                mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT)
            }
            var emptyString = ResourceUtil.getString(R.string.y2)
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                emptyString = ResourceUtil.getString(R.string.lcw)
            }

            mEmptyView.inflateWithDefaults().setText(EmptyViewStub.TEXT_ID, emptyString)
            ViewUtils.show(mEmptyView)
            ViewUtils.show(contentLayout)
            // Brings the content layout in front of the empty view shown with it.
            contentLayout.bringToFront()
            updateTopBarButtons(1)
        }
    }

    companion object Navigator {
        /**
         * Parameters are added only when not null; createDefaultIntent relies on this to build an
         * intent with no extras.
         */
        fun createIntent(c: Context, p: QuickReplyActivity.QuickReplyParams?): Intent {
            return Intent().apply {
                setClass(c, CorpQuickReplyActivity::class.java)
                if (p != null) {
                    putExtra("extra_key_intent_data_params", p as Parcelable)
                }
            }
        }

        fun createDefaultIntent(c: Context): Intent {
            return this.createIntent(c, null)
        }
    }
}
