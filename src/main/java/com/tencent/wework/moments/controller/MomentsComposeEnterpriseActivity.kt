/*
 * Lets a user write an enterprise moments post, pick which customers may see it, and publish it as
 * a group send, by overriding hooks of MomentsComposeActivity. Tapping the scope item opens a
 * customer filter screen seeded with the current selection. handleCustomerResult stores what comes
 * back, redraws the scope item and starts an asynchronous count of sendable customers tagged with
 * a request sequence number. The publish click checks that count's limit flag before asking for
 * confirmation, and buildPostParam attaches the same range as group-send data. selectAll,
 * followerRange and selectedLabels are the shared selection state that every one of these steps
 * reads.
 */
package com.tencent.wework.moments.controller

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.google.protobuf.nano.MessageNano
import com.tencent.wework.R
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key
import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.customerservice.api.EnterpriseCustomerSelectListActivity_Param
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.foundation.callback.IFetchSendAbleCusotmerCountCallback
import com.tencent.wework.foundation.logic.WxTimelineService
import com.tencent.wework.foundation.model.pb.WwCustomer
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.foundation.model.pb.WxtimelineModel
import com.tencent.wework.moments.api.MomentsComposeActivity_Params
import com.tencent.wework.statistics.SS
import com.tencent.wework.statistics.SS.EmCountReportItem

import unnamed.BytesToHex
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.ResourceUtil

/**
 * 企业版发朋友圈
 */
class MomentsComposeEnterpriseActivity : MomentsComposeActivity() {
    private var selectedLabels: ArrayList<CustomerTagItem>? = null // 可以看到朋友圈标签
    private var selectAll = false // 可以看到朋友圈范围
    private var followerRange: WwCustomer.KFMemInfo? = null // 可以看到朋友圈客户范围
    /**
     * Stays true until the first selection result arrives; it is passed to the filter screen as
     * "init_select".
     */
    private var initSelect = true
    private val showDialogKey = "moments_enterprise_compose_key_show_dialog"
    /**
     * Holds the sequence number and limit flag of the last successful count reply; (0, false) with
     * requestSeq 0 blocks nothing before any fetch.
     */
    private var sendableResult = Pair(0, false)
    /**
     * Bumped before each count request, so only a reply carrying the current value can block
     * publishing.
     */
    private var requestSeq = 0

    companion object {
        @JvmStatic
        fun createIntent(context: Context, param: MomentsComposeActivity_Params.Param): Intent {
            val intent = Intent()
            intent.setClass(context, MomentsComposeEnterpriseActivity::class.java)
            param.putIntent(intent)
            return intent
        }
    }

    /**
     * Resets the scope item to its default look (plain title, all-scope icon, right icon type 0);
     * handleCustomerResult later switches between that look and the selected ones.
     */
    override fun initScopeView() {
        ViewUtils.setDrawablePadding(findViewById<CommonItemView>(R.id.moments_compose_part).titleView, ResourceUtil.dip2px(5f))
        findViewById<CommonItemView>(R.id.moments_compose_part).setOnClickListener {
            SS.reportCount(EmCountReportItem.CORP_MOMENTS_SEND_SCOPE, 1)
            openCustomerSelect()
        }
        findViewById<CommonItemView>(R.id.moments_compose_part).setTitle(ResourceUtil.getString(R.string.moments_compose_part_title))
        findViewById<CommonItemView>(R.id.moments_compose_part).setTitleColor(ResourceUtil.getColor(R.color.CG2))
        findViewById<CommonItemView>(R.id.moments_compose_part).setRightIconType(0)
        findViewById<CommonItemView>(R.id.moments_compose_part).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.mm_icon_scope_all))
    }

    /**
     * Hides both the location switch and its sub-container, so this screen offers no location.
     */
    override fun initLocationView() {
        ViewUtils.setVisible(findViewById<CommonItemView>(R.id.moments_switch_location), false)
        ViewUtils.setVisible(findViewById<View>(R.id.moments_sub_location_container), false)
    }

    /**
     * Passes the whole current selection to the filter screen: the range serialized to bytes (an
     * empty array when none is set), the select-all flag, labels and the previously chosen keys.
     * Its result comes back under request code 17.
     */
    private fun openCustomerSelect() {
        val intent = ICustomerService.get().obtainIntent_AllEnterpriseCustomeFilterActivity(this)
        val outByte: ByteArray = followerRange?.let { MessageNano.toByteArray(it) } ?: ByteArray(0)
        intent.putExtra("select_follower_range", outByte)
        intent.putExtra("select_all", selectAll)
        intent.putExtra("init_select", initSelect)
        intent.putExtra("FROM_SCENE", 1)
        intent.putParcelableArrayListExtra("select_label_range", selectedLabels)
        val param = EnterpriseCustomerSelectListActivity_Param().apply {
            addSelectedKeys(buildSelectedKeys())
        }
        intent.putExtra("extra_key_param", param)
        ResourceUtil.startActivityForResult(this, 17, intent)
    }

    /**
     * Copies the keys from the inherited selectedCustomers into a new list; a null selection or
     * null key list gives an empty list.
     */
    private fun buildSelectedKeys(): ArrayList<CustomerManageDefine_Key> {
        val selectedKeys = ArrayList<CustomerManageDefine_Key>()
        val selected: CustomerManageDefine_Customer_keys? = selectedCustomers
        val keys: List<CustomerManageDefine_Key>? = selected?.getKeys()
        if (keys != null) {
            for (key in keys) {
                selectedKeys.add(key)
            }
        }
        return selectedKeys
    }

    /**
     * Runs after the filter screen returns and rebuilds all selection state from the intent
     * extras; the order matters because the scope item and the count request both read the fields
     * set here.
     */
    override fun handleCustomerResult(intent: Intent?) {
        initSelect = false
        var byteArray: ByteArray? = null
        if (intent != null) {
            byteArray = intent.getByteArrayExtra("select_follower_range")
        }
        // If parsing fails, the range becomes a fresh KFMemInfo rather than staying at its old
        // value.
        try {
            followerRange = WwCustomer.KFMemInfo.parseFrom(byteArray)
        } catch (e: Exception) {
            followerRange = WwCustomer.KFMemInfo()
            Logger.d(getTAG(), "onSelectCustomerResult e", e)
        }
        // With a null intent, selectAll and selectedLabels keep their previous values while
        // followerRange is still reset.
        if (intent != null) {
            selectAll = intent.getBooleanExtra("select_all", false)
            selectedLabels = intent.getParcelableArrayListExtra("select_label_range")
        }
        // There are three looks: select-all, nothing chosen (back to the default set by
        // initScopeView, right text cleared) and a partial choice of labels or members.
        if (selectAll) {
            findViewById<CommonItemView>(R.id.moments_compose_part).setRightIconType(1)
            findViewById<CommonItemView>(R.id.moments_compose_part).setRightText(ResourceUtil.getString(2131830378))
            findViewById<CommonItemView>(R.id.moments_compose_part).setBlackTitle(ResourceUtil.getString(2131830372))
            findViewById<CommonItemView>(R.id.moments_compose_part).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.mm_icon_scoped))
        } else if (ResourceUtil.isEmpty(selectedLabels) && isFollowerRangeEmpty(followerRange)) {
            findViewById<CommonItemView>(R.id.moments_compose_part).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.mm_icon_scope_all))
            findViewById<CommonItemView>(R.id.moments_compose_part).setTitle(ResourceUtil.getString(R.string.moments_compose_part_title))
            findViewById<CommonItemView>(R.id.moments_compose_part).setTitleColor(ResourceUtil.getColor(R.color.CG2))
            findViewById<CommonItemView>(R.id.moments_compose_part).setRightText("")
        } else {
            findViewById<CommonItemView>(R.id.moments_compose_part).setRightIconType(1)
            findViewById<CommonItemView>(R.id.moments_compose_part).setRightText(ResourceUtil.getString(2131830376))
            findViewById<CommonItemView>(R.id.moments_compose_part).setBlackTitle(ResourceUtil.getString(2131830372))
            findViewById<CommonItemView>(R.id.moments_compose_part).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.mm_icon_scoped))
        }
        // Every new selection starts a fresh count, which makes older replies stale.
        fetchSendableCount(buildGroupSendData())
        updateTopBarView()
    }

    /**
     * Publishing is refused only when the reply for the latest request has arrived and reports the
     * limit. If that reply is still pending, or the request failed, the confirm dialog is shown
     * instead.
     */
    override fun onPublishClick() {
        if (requestSeq == sendableResult.first && sendableResult.second) {
            DialogUtil.showMessageDialog(this, null, ResourceUtil.getString(R.string.moments_compose_part_empty_limit), ResourceUtil.getString(R.string.ok), null)
            return
        }
        showSubmitConfirm()
    }

    /**
     * A reply is kept only when result is 0, and it is stored with its own seq so onPublishClick
     * can ignore answers to older requests.
     */
    private fun fetchSendableCount(data: Wxtimeline.GroupSendData) {
        requestSeq++
        WxTimelineService.getWxTimelineService().FetchSendAbleCusotmerCount(data, requestSeq, object : IFetchSendAbleCusotmerCountCallback {
            override fun onResult(result: Int, limit: Boolean, seq: Int) {
                if (result == 0) {
                    sendableResult = Pair(seq, limit)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TopBarView>(R.id.moments_submit_button).setButton(128, -1, ResourceUtil.getString(R.string.moments_complete_now_send))
    }

    /**
     * submit() runs only for the positive button; any other button just closes the dialog.
     */
    private fun showSubmitConfirm() {
        DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.moments_enterprise_compose_comfirm_title), ResourceUtil.getString(R.string.moments_enterprise_compose_comfirm_content), ResourceUtil.getString(2131823783), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    submit()
                }
            }
        })
    }

    /**
     * A null range counts as empty; otherwise the range is empty only when vids, tagid, partyids
     * and itemlist are all empty.
     */
    private fun isFollowerRangeEmpty(followerRange: WwCustomer.KFMemInfo?): Boolean {
        return if (followerRange == null) {
            true
        } else {
            ResourceUtil.isArrayEmpty(followerRange.vids) && ResourceUtil.isArrayEmpty(followerRange.tagid) && ResourceUtil.isArrayEmpty(followerRange.partyids) && ResourceUtil.isObjectArrayEmpty(followerRange.itemlist)
        }
    }

    /**
     * A select-all send sets only sendAll = 1. Otherwise it copies member vids, party ids and,
     * from each itemlist entry, its label id. Each call also reports a scope statistic, and it is
     * called both after selection and when building the post.
     */
    private fun buildGroupSendData(): Wxtimeline.GroupSendData {
        val data = Wxtimeline.GroupSendData()
        if (selectAll) {
            SS.reportCount(EmCountReportItem.CORP_MOMENTS_SEND_SCOPE_ALL, 1)
            data.sendAll = 1
        } else {
            SS.reportCount(EmCountReportItem.CORP_MOMENTS_SEND_SCOPE_PART, 1)
            data.sendAll = 0
            data.memberVid = followerRange?.vids
            data.memberPartyid = followerRange?.partyids
            val labelListC = ArrayList<Wxtimeline.labelItem>()
            followerRange?.itemlist?.forEach {
                val labelItem = Wxtimeline.labelItem()
                labelItem.labelid = it.labelid
                labelListC.add(labelItem)
            }
            data.customerLabelid = labelListC.toTypedArray()
        }
        return data
    }

    /**
     * Builds on the base post parameters and marks the post as a group send carrying the current
     * range.
     */
    override fun buildPostParam(): WxtimelineModel.PostSnsParam {
        val param = super.buildPostParam()
        param.isGroupSend = 1
        param.groupSend = buildGroupSendData()
        return param
    }

    override fun onSubmitSuccess() {
        ToastUtil.showToast(ResourceUtil.getString(R.string.moments_compose_enterprise_submit_success_msg))
    }

    /**
     * Both content and a range are needed. Text such as "\n \n" becomes " " once newlines are
     * removed and then empty after trim, so it does not count as content. With selectAll false, no
     * labels and an empty range, hasPart is false even when text is present.
     */
    override fun canSubmit(): Boolean {
        val hasLabel = !(ResourceUtil.isEmpty(selectedLabels) && isFollowerRangeEmpty(followerRange))
        val hasLink = hasLinkInfo()
        val hasContent = ((getMediaCount() > 0) || (!TextUtils.isEmpty(findViewById<ConfigurableEditText>(R.id.input).text.toString().replace("\n", "").trim())) || hasLink)
        val hasPart = selectAll || hasLabel
        return hasContent && hasPart
    }

    /**
     * The default limit title is shown first and is then replaced only when the service returns
     * limit data whose tips are not empty.
     */
    override fun updateBottomTips() {
        findViewById<ConfigurableTextView>(R.id.bottom_tips).setText(BytesToHex.getString(R.string.moments_compose_group_limit_title))
        val limitLineData = Wxtimeline.LimitLineData.parseFrom(WxTimelineService.getWxTimelineService().GetGroupLimitLineData())
        limitLineData ?: return
        if (limitLineData.tips.size == 0) {
            return
        }
        findViewById<ConfigurableTextView>(R.id.bottom_tips).setText(BytesToHex.bytesToString(limitLineData.tips))
    }
}
