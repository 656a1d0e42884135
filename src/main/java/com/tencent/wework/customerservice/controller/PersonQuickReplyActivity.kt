/*
 * Manages the current user's own quick-reply list: it loads the list, shows it, lets the user
 * reorder and delete entries in edit mode, and sends those changes to the server. requestData
 * fills dataList and the inherited rapidReplyList, and both stay local while the user edits. Moves
 * only reorder dataList and set rankPending; deletions go into removedItems. submitData then sends
 * the deletions first and the new order second, with submitRanking chained after a successful
 * delete. updateEmptyView picks the empty-state layout from the user's admin, staff and
 * group-owner status.
 */
package com.tencent.wework.customerservice.controller

import com.tencent.wework.R
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.model.pb.WwCustomer.RapidReplyInfo
import com.tencent.wework.foundation.model.pb.WwCustomer.RapidReplyList
import com.tencent.wework.foundation.model.pb.WwCustomer.RapidReplyRankingList
import com.tencent.wework.foundation.model.pb.WwCustomer.ReplyRankingItem
import com.tencent.wework.statistics.SS

import java.util.ArrayList
import java.util.Collections

import unnamed.CollectionUtil
import unnamed.CustomerServiceManager
import unnamed.CustomerServiceToolManager
import unnamed.DialogUtil
import unnamed.LinkMovementHelper
import unnamed.Logger
import unnamed.QuickReplyAdapter
import unnamed.ResourceUtil
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.ViewUtils

open class PersonQuickReplyActivity : QuickReplyActivity() {

    /**
     * Stateless singleton shared by every "cannot delete" alert; its button only closes the
     * dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, i: Int) {
            dialogInterface!!.dismiss()
        }
    }

    /**
     * Server-side list from the last successful load, and the object whose infoList is replaced
     * after each successful delete or ranking.
     */
    private var replyList: RapidReplyList? = null
    /**
     * Working copy in display order; moves and deletions change only this list until submitData
     * sends them.
     */
    private var dataList: MutableList<RapidReplyInfo> = ArrayList()
    /**
     * Set by any move and cleared once a ranking request has been issued, so submitRanking skips
     * the network call when nothing was reordered.
     */
    private var rankPending = false
    /**
     * Entries deleted locally but not yet confirmed by the server; cleared on reload or after a
     * successful delete.
     */
    private var removedItems: MutableList<RapidReplyInfo> = ArrayList()
    private val LOG_TAG = "PersonQuickReplyActivity"

    /**
     * Lets the first-use tip run only after the first successful load, even if that load was
     * empty.
     */
    private var firstLoad = true
    /**
     * `this` here is the activity, so the tip check runs against this screen.
     */
    private val showGuideRunnable = {
        showFirstTipIfNeeded(this)
    }

    override fun onInitData() {
        pageType = 0
    }

    /**
     * Swaps the two entries instead of shifting the ones between them, e.g. moving 0 to 2 in
     * [A,B,C] gives [C,B,A].
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        Collections.swap(dataList, fromPosition, toPosition)
        rankPending = true
    }

    override fun onViewReady() {
        // Tapping the add area opens the create screen with the same parameters as the empty-view
        // button further down.
        contentLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendStatistic("customer_group_fast_reply_self_add")
                val params : QuickReplyCreateActivity.QuickReplyParams = QuickReplyCreateActivity.QuickReplyParams(0, "", false, 1)
                ResourceUtil.startActivityForResult(this@PersonQuickReplyActivity, 258, QuickReplyCreateActivity.createIntent(this@PersonQuickReplyActivity, params))
            }

        })
    }
    /**
     * Sends only reply ids in the current dataList order. Progress is dismissed in either branch,
     * so callers can rely on this to end the wait.
     */
    private fun submitRanking() {
        if (!rankPending) {
            dismissProgress()
            return
        }
        val rankList = RapidReplyRankingList()
        val array = ArrayList<ReplyRankingItem>()
        for(item in dataList) {
            val replyRank = ReplyRankingItem()
            replyRank.replyId = item.replyId
            array.add(replyRank)
        }
        rankList.list = array.toTypedArray()
        // replyList is updated only when resultCode is 0. On failure the server order and
        // replyList stay as they were.
        CustomerServiceToolService.getService().rankQuickReplyV2(rankList, object : ICommonResultCallback{
            override fun onResult(resultCode: Int) {
                Logger.d(LOG_TAG, "rankQuickReplyV2", resultCode)
                dismissProgress()
                if (resultCode == 0) {
                    Logger.d(LOG_TAG, "rankOk", resultCode)
                    replyList!!.infoList = dataList.toTypedArray()
                }
            }

        })
        // Cleared as soon as the request is issued, not when the callback arrives. A failed
        // ranking is therefore not sent again unless the user moves an item again.
        rankPending = false
    }

    private fun sendStatistic(type: String) {
        // A missing intent or extra counts as false, so the report goes out only when the screen
        // was opened with that flag set.
        val isFromManager = intent?.getBooleanExtra("from_managment_main", false) == true
        if (isFromManager) {
            SS.reportValue(79503294, type, 1)
        }
    }


    /**
     * Entries of type 1 cannot be deleted: they only trigger an alert whose text depends on the
     * industry check. Other types are removed from the adapter through super, kept in
     * removedItems, and dropped from dataList. The server sees the deletion only in submitData.
     */
    override fun removeItem(index : Int) {
        var deleteTxt = ResourceUtil.getString(2131832176)
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            deleteTxt = ResourceUtil.getString(2131831857)
        }
        val data = dataList[index].type
        if (data == 1) {
            DialogUtil.showAlertDialog(this, null, deleteTxt, ResourceUtil.getString(2131832177), null, DismissClickListener)
        } else {
            super.removeItem(index)
            // Must read dataList[index] before the removeAt below, or the wrong entry would be
            // recorded.
            removedItems!!.add(dataList[index])
            dataList.removeAt(index)
        }
    }

    override fun onResume() {
        super.onResume()
        sendStatistic("customer_group_fast_reply_self")
    }

    /**
     * Controls the top bar through the mode passed to updateTopBarButtons: 2 while editing, 0 when
     * items are shown, 1 when the empty state is shown.
     */
    override fun updateEmptyView() {
        if (editMode){
            ViewUtils.show(contentLayout)
            updateTopBarButtons(2)
        }else{
            // Items are shown only when the adapter has items and isCustomerServiceStat() is true;
            // otherwise the empty state is used even if items exist.
            if (adapter.itemCount > 0 && isCustomerServiceStat()) {
                ViewUtils.hide(mEmptyView)
                ViewUtils.hide(contentLayout)
                updateTopBarButtons(0)
            } else {
                // Looked up lazily the first time the empty state is needed.
                if (mEmptyView == null) {
                    mEmptyView = findViewById(
                        R.id.common_empty_view
                    )
                }

                val emptyView = mEmptyView
                // First two branches together cover every admin, so the third and fourth branches
                // only run for non-admins.
                if (CustomerServiceToolService.getService().isCustomerServiceStaff() && isEnterpriseAdmin()) {// 企业管理员和客服
                    emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT)
                    var emptyText = ResourceUtil.getString(2131832169)
                    emptyView.inflateWithDefaults().setText(EmptyViewStub.TEXT_ID,
                        emptyText)
                    ViewUtils.hide(contentLayout)
                    contentLayout.bringToFront()
                } else if (isEnterpriseAdmin() && !CustomerServiceToolService.getService().isCustomerServiceStaff()) {
                    emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT)
                    val emptyText = ResourceUtil.getString(2131832175)
                    emptyView.inflateWithDefaults().setText(EmptyViewStub.TEXT_ID,
                        emptyText)
                    ViewUtils.hide(contentLayout)
                    contentLayout.bringToFront()
                    contentLayout.isClickable = false
                    findViewById<ConfigurableTextView>(2131303060).setTextColor(ResourceUtil.getColor(2131101577))
                    val createIcon = findViewById<PhotoImageView>(2131303059)
                    createIcon.alpha = 0.4f
                } else if ((isEnterpriseAdmin() || !CustomerServiceToolService.getService().isCustomerServiceStaff())
                        && (isEnterpriseAdmin() || !CustomerServiceManager.isSelfRuleGroupOwner())) {
                    emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7)
                    var emptyText = ResourceUtil.getString(2131832171)
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        emptyText = ResourceUtil.getString(2131831855)
                    }
                    emptyView.inflateWithDefaults()
                            .setImageResource(EmptyViewStub.IMAGE_ID, 2131232051)
                            .setText(EmptyViewStub.TEXT_ID, emptyText)
                            .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, 2131832173)
                            .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(2131832175))
                            .setChildEnabled(EmptyViewStub.BUTTON_RIGHT_ID, false)
                    val okText: TextView = emptyView.getViewById(EmptyViewStub.ICON_TEXT_ID) as TextView
                    okText.setMovementMethod(LinkMovementHelper.getInstance())
                    emptyView.setChildEnabled(EmptyViewStub.BUTTON_RIGHT_ID, isCustomerServiceStat())
                    // The link text in the icon area appears only when isCustomerServiceStat() is
                    // false.
                    emptyView.setChildVisibleOrInvisible(EmptyViewStub.ICON_TEXT_ID, !isCustomerServiceStat())
                    ViewUtils.show(contentLayout)
                } else {
                    emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7)
                    var emptyText = ResourceUtil.getString(2131832171)
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        emptyText = ResourceUtil.getString(2131831855)
                    }
                    emptyView.inflateWithDefaults()
                            .setImageResource(EmptyViewStub.IMAGE_ID, 2131232051)
                            .setText(EmptyViewStub.TEXT_ID, emptyText)
                            .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, 2131832173)
                            .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(2131832175))
                            .setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val params : QuickReplyCreateActivity.QuickReplyParams = QuickReplyCreateActivity.QuickReplyParams(0, "", false, 1)
                                    ResourceUtil.startActivityForResult(this@PersonQuickReplyActivity, 258, QuickReplyCreateActivity.createIntent(
                                        this@PersonQuickReplyActivity, params
                                    ))
                                }
                            })
                    val okText: TextView = emptyView.getViewById(EmptyViewStub.ICON_TEXT_ID) as TextView
                    okText.setMovementMethod(LinkMovementHelper.getInstance())
                    emptyView.setChildEnabled(EmptyViewStub.BUTTON_RIGHT_ID, isCustomerServiceStat())
                    emptyView.setChildVisibleOrInvisible(EmptyViewStub.ICON_TEXT_ID, !isCustomerServiceStat())
                    ViewUtils.show(contentLayout)
                }
                ViewUtils.show(mEmptyView)
                updateTopBarButtons(1)
            }
        }
    }


    /**
     * Only section 0 holds reply items. Outside edit mode a tap opens the detail screen, passing
     * the position, the item data, whether the type is 2, and the serialized entry. In edit mode
     * only a tap on an ImageView deletes the item.
     */
    override fun onItemClick(section: Int, item: Int, cell: View?, subCell: View?, data: QuickReplyAdapter.ItemData?) {
        if (section == 0){
            val itemData = data as QuickReplyAdapter.NormalItemData
            when(editMode){
                false -> ResourceUtil.startActivity(this, QuickReplyDetailActivity.createIntent(this, item, itemData.data, dataList[item].type == 2, RapidReplyInfo.toByteArray(dataList[item])))
                true -> if (cell is ImageView) removeItem(item)
            }
        }
    }
    /**
     * Non-staff users never fetch anything and go straight to the empty state.
     */
    override fun requestData() {
        Logger.d(LOG_TAG, "requestData")
        val isStaff = CustomerServiceToolService.getService().isCustomerServiceStaff()
        if (!isStaff) {
            updateEmptyView()
        } else {
            CustomerServiceToolManager.instance.getSortedQuickReplyV2List(
                false,
                object : CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback {
                    override fun onResult(resultCode: Int, list: RapidReplyList) {
                        // The old replyList, dataList and rapidReplyList are replaced only on
                        // success. Any pending removals are discarded, and rapidReplyList gets its
                        // own copy for the parent.
                        if (resultCode == 0) {
                            replyList = list
                            dataList = list.infoList.toMutableList()
                            removedItems.clear()
                            rapidReplyList = ArrayList<RapidReplyInfo>()
                            rapidReplyList.addAll(dataList)
                            if (firstLoad && rapidReplyList.isNotEmpty()) {
                                // The tip check is posted twice, once now and once 100 ms later,
                                // and only on the first non-empty load.
                                ThreadUtil.post(showGuideRunnable)
                                ThreadUtil.postDelayed(showGuideRunnable, 100)
                            }
                            firstLoad = false
                            ResourceUtil.getStatisticsReporter().report("quick_reply", 102, -1, dataList.size, null)
                        }
                        // Runs even on failure, so the adapter is rebuilt from whatever data was
                        // already held.
                        buildDataList()
                    }
                })
        }

    }

    /**
     * Deletion must come before ranking: the rank request is sent from the delete callback, after
     * replyList has been set to the surviving dataList.
     */
    override fun submitData() {
        super.submitData()
        val removedList = RapidReplyList()
        removedList!!.infoList = removedItems!!.toTypedArray()
        // With nothing deleted, this goes straight to ranking, which also dismisses progress.
        if (removedList!!.infoList.size == 0) {
            submitRanking()
        } else {
            val delIds: MutableList<Long> = ArrayList()
            for (index in removedList!!.infoList!!.indices) {
                delIds.add(removedList!!.infoList!!.get(index)!!.replyId)
            }
            CustomerServiceToolService.getService().operateQuickReplyV2(
                1,
                removedList, object : CustomerServiceToolService.IOperateQuickReplyV2Callback {
                    override fun onResult(resultCode: Int, rapidReplyInfo: RapidReplyInfo?) {
                        Logger.d(LOG_TAG, "uploadQuickReplyList", resultCode)
                        if (resultCode == 0) {
                            SS.reportCount(SS.EmCountReportItem.FASTREPLY_DELETE, removedList!!.infoList.size)
                            ResourceUtil.getStatisticsReporter().report("quick_reply", 101, 0, 0, null)
                            CustomerServiceToolService.getService().dealWithOperateResult(
                                replyList, 1, rapidReplyInfo, CollectionUtil.toLongArray(delIds)
                            )
                            replyList!!.infoList = dataList.toTypedArray()
                            removedItems.clear()
                            submitRanking()
                        } else {
                            dismissProgress()
                            ToastUtil.showToast(2131831667)
                        }
                    }
                })
        }
    }

    companion object IntentFactory {
        /**
         * The params extra is added only when params is non-null, so createIntent yields an intent
         * with just the target class.
         */
        fun buildIntent(context: Context, params: QuickReplyActivity.QuickReplyParams?) = Intent().apply {
            setClass(context, PersonQuickReplyActivity::class.java)
            if (params != null) {
                putExtra("extra_key_intent_data_params", params)
            }
        }

        @JvmStatic fun createIntent(context: Context) = buildIntent(context, null)
    }
}
