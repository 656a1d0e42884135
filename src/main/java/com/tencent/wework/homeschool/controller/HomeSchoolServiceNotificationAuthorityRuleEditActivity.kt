/*
 * Edits one home-school notification send rule (a SendMsgAuthRule): who may send (teachers and
 * departments in senderRange) and which parents receive it (all parents, or a partial scope of
 * customer tags plus individually picked parents). initData restores state from the serialized
 * rule in the launching intent, and initView builds the member grid. Each picker then writes back
 * into authRule, customerTags or selectedParents and sets changed. After every such change
 * refreshView redraws the rows and re-evaluates whether the top-bar save button is enabled. Saving
 * and deleting both go through HomeSchoolService.OperSendMsgRule; on a zero result the activity
 * sets its result code, notifies "HOME_SCHOOL_UPDATE" observers and finishes.
 */
package com.tencent.wework.homeschool.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.google.protobuf.nano.MessageNano
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.GroupSettingGridView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.customerservice.api.HomeSchoolServiceNotificationTeacherSettingActivity_Params
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.model.pb.WwHomeschool.AuthRuleRange
import com.tencent.wework.foundation.model.pb.WwHomeschool.SchoolParentData
import com.tencent.wework.foundation.model.pb.WwHomeschool.SendMsgAuthRule
import com.tencent.wework.foundation.model.pb.WwOpenapi.ParentItemList
import com.tencent.wework.foundation.model.pb.WwOpenapi.SingleParentItem
import com.tencent.wework.foundation.model.pb.WwUserLabel.WWContactCustomerLabel
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.setting.views.SimpleItemView
import com.tencent.wework.statistics.SS

import unnamed.DialogUtil
import unnamed.Logger
import unnamed.HomeSchoolManager
import unnamed.CommonMemberGridAdapter
import unnamed.ResourceUtil
import unnamed.ListItemData
import unnamed.StringUtil
import android.widget.ListAdapter as SuperAdapter
import unnamed.Pair2
import unnamed.ToastUtil

class HomeSchoolServiceNotificationAuthorityRuleEditActivity : SuperActivity(),
        View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    private val TAG = "HomeSchoolServiceNotificationAuthorityRuleEditActivity"

    /**
     * Set by every picker result and by scope switches; canSave requires it, so an unmodified rule
     * cannot be saved.
     */
    private var changed: Boolean = false
    /**
     * Null until a rule arrives in the intent or a picker result creates an empty SendMsgAuthRule;
     * authRuleid > 0 marks a rule that already exists on the server.
     */
    private var authRule: SendMsgAuthRule? = null

    // members
    private var memberGridAdapter: CommonMemberGridAdapter? = null

    // labels
    private var customerTags: ArrayList<CustomerTagItem> = ArrayList()

    // parents
    private var selectedParents: MutableList<SchoolParentData> = ArrayList()

    /**
     * Either scopeAll or scopePartial; saveScopeRule maps it to allParent 1 or 0.
     */
    private var scopeType = ScopeType.scopeAll

    private interface ScopeType {
        companion object {
            val scopeAll = 100

            val scopePartial = 101
        }
    }

    /**
     * Result codes passed to setResult: deleteResultCode after a successful delete, saveResultCode
     * after a successful save.
     */
    interface ResultCodes {
        companion object {
            val deleteResultCode = 1

            val saveResultCode = 2
        }
    }

    private interface RequestCodes {
        companion object {
            private val requestUnused = 101

            /**
             * Routed in onActivityResult to replace customerTags from the tag picker.
             */
            val tagSelectRequestCode = 100

            /**
             * Routed in onActivityResult to onParentsSelected.
             */
            val parentSelectRequestCode = 102
        }
    }

    interface IntentExtras {
        companion object {

            private val paramsKey = "intent_extra_params"

            /**
             * Key under which createIntent stores the rule's protobuf bytes and initData reads
             * them back.
             */
            val sendMsgAuthRuleKey = "intent_extra_send_msg_auth_rule_data"
        }
    }

    private val memberGridListener = object : CommonMemberGridAdapter.CommonMemberGridListener {
        override fun onItemClick(view: View, position: Int, id: Long) {
        }

        // Refuses to open the member picker while offline, showing a toast instead.
        override fun onAddMemberClick(view: View, position: Int, id: Long) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.show(R.string.no_network, 1)
                return
            }

            openMemberSelect()
        }

        override fun onMemberClick(view: View, id: Long) {
        }

        override fun onDelMemberClick(view: View, position: Int, id: Long) {
            // Opens the teacher settings page for the current authRule; its edits come back
            // through teacherSettingCallback, not through onActivityResult.
            val intent = ICustomerService.get().obtainIntent_HomeSchoolServiceNotificationTeacherSettingActivity(
                    this@HomeSchoolServiceNotificationAuthorityRuleEditActivity,
                    HomeSchoolServiceNotificationTeacherSettingActivity_Params().apply {
                        title = ResourceUtil.getString(R.string.fazhandanwei)
                        pageType = 0
                        editable = true
                    }, authRule, teacherSettingCallback)
            startActivity(intent)
        }
    }

    var teacherSettingCallback: HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback = object : HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback() {
        // Teacher settings report back here, not through onActivityResult. When canceled is set, the
        // result is ignored and nothing is marked changed.
        override fun onAuthRuleResult(activity: Activity?, canceled: Boolean, message: String?, senderRange: AuthRuleRange?, people: List<ListItemData>?): Boolean {
            Logger.d(TAG, "mITeacherSettingResultCallback-->onActivityResult:", canceled, message, senderRange != null)

            if (canceled) {
                return false
            }

            if (authRule == null) {
                authRule = SendMsgAuthRule()
            }

            // Replaces the whole sender range with the returned one, so ids removed on the
            // settings page disappear here too.
            authRule?.senderRange = senderRange

            changed = true

            // 刷新成员列表
            buildMemberGridItems(people)

            refreshView()
            return false
        }
    }

    /**
     * Routes the four option rows to onClick, which tells them apart by comparing the clicked view
     * with each findViewById result.
     */
    private fun bindItemClickListeners() {
        findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_item)
                .setOnClickListener(this)
        findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_parts)
                .setOnClickListener(this)
        findViewById<SimpleItemView>(R.id.rule_member_tag_item)
                .setOnClickListener(this)
        findViewById<SimpleItemView>(R.id.rule_member_fix_item)
                .setOnClickListener(this)
    }

    /**
     * Copies the given list into a new customerTags, then shows the first string of the
     * transformTagResult summary as the tag row's right text, truncated at 100dp.
     */
    private fun refreshTagItem(tags: ArrayList<CustomerTagItem>) {
        customerTags = ArrayList(ResourceUtil.safeCollection(tags))
        val desc = HomeSchoolManager.transformTagResult(customerTags)

        Logger.d(TAG, "refreshTagItem desc.first", desc.first, "desc.second", desc.second)

        findViewById<SimpleItemView>(R.id.rule_member_tag_item)
                .setRightTextMaxWidth(ResourceUtil.dip2px(100f), TextUtils.TruncateAt.END)
        findViewById<SimpleItemView>(R.id.rule_member_tag_item)
                .setRightText(desc.second.first)
    }

    /**
     * Collects the xid of each selected parent so the parent picker opens with them preselected.
     */
    private fun getSelectedParentIds(): ArrayList<Long> {
        val ids = arrayListOf<Long>()
        ResourceUtil.safeCollection(selectedParents).apply {
            forEach {

                ids.add(it.xid)
            }
        }
        return ids
    }

    private fun openParentPicker() {
        HomeSchoolParentAttentionSelectListFragment.launch(this,
                getSelectedParentIds(), RequestCodes.parentSelectRequestCode)
    }

    /**
     * Builds the rule from the current screen state and submits it: an id above zero turns the
     * request into an update, otherwise it is an insert.
     */
    private fun saveScopeRule() {
        if (authRule == null) {
            authRule = SendMsgAuthRule()
        }

        var operType = 2 // 2新增 3修改 1删除

        if (authRule?.authRuleid!! > 0) {
            operType = 3
        }

        // allParent becomes 1 only in scopeAll and 0 in scopePartial; the tag and parent lists are
        // still written in both cases.
        authRule?.allParent = 0
        if (scopeType == ScopeType.scopeAll) {
            authRule?.allParent = 1
        }
        Logger.d(TAG, "onSaveScopeRule()", operType, authRule?.authRuleid)

        // Labels
        val pblabels = ICustomerService.get().converLocalTagListToCustomerLabelList(customerTags)
        val cgilabels = HomeSchoolService.getService().ConvertPbUserLabelToCGI(pblabels)

        if (cgilabels != null) {
            authRule?.labelList = cgilabels
        }

        // Parents
        val parentList = ParentItemList().apply {
            list = arrayListOf<SingleParentItem>().let { listParents ->
                selectedParents.forEach {
                    listParents.add(SingleParentItem().apply { parentId = it.xid })
                }
                listParents.toTypedArray()
            }
        }
        authRule?.parentList = parentList

        // The progress dialog stays up until the callback dismisses it, on success and failure
        // alike.
        DialogUtil.showProgress(this, "")
        HomeSchoolService.getService()
                .OperSendMsgRule(operType, authRule?.authRuleid!!, authRule, object : ICommonResultCallback {
                    override fun onResult(result: Int) {
                        Logger.t(TAG, "onSaveScopeRule()->OperSendMsgRule-->onResult:", result)

                        DialogUtil.dismissProgress(this@HomeSchoolServiceNotificationAuthorityRuleEditActivity)

                        // Only a zero result counts as success; any other value shows a failure
                        // toast and leaves the page open so the user can retry.
                        if (result == 0) {
                            SS.e(79505458, "commu_notice_school_authority_add", 1)

                            if (scopeType == ScopeType.scopeAll) {
                                SS.e(79505458, "commu_notice_school_authority_add_all", 1)
                            }

                            // At most one of the next three events fires, chosen by which lists
                            // are non-empty: tags only, parents only, or both; with neither list
                            // filled none fires.
                            if (ResourceUtil.sizeOf(customerTags) > 0 && ResourceUtil.sizeOf(selectedParents) <= 0) {
                                SS.e(79505458, "commu_notice_school_authority_add_onlytag", 1)
                            }
                            if (ResourceUtil.sizeOf(customerTags) <= 0 && ResourceUtil.sizeOf(selectedParents) > 0) {
                                SS.e(79505458, "commu_notice_school_authority_add_onebyone", 1)
                            }
                            if (ResourceUtil.sizeOf(customerTags) > 0 && ResourceUtil.sizeOf(selectedParents) > 0) {
                                SS.e(79505458, "commu_notice_school_authority_add_mix", 1)
                            }
                            if (ResourceUtil.lengthOf(authRule?.senderRange?.vids) > 0) {
                                SS.e(79505458, "commu_notice_school_authority_add_teacher", ResourceUtil.lengthOf(authRule?.senderRange?.vids))
                            }

                            // The result code is set before finish so the caller receives
                            // saveResultCode.
                            setResult(ResultCodes.saveResultCode)

                            ResourceUtil.getNotifyCenter().notifyObservers("HOME_SCHOOL_UPDATE", 100, 0, 0, null)

                            finish()
                        } else {
                            ToastUtil.showText(ResourceUtil.getString(R.string.operation_failed))
                        }
                    }
                })
    }

    /**
     * Deletion happens only after the positive button of the confirmation dialog; the negative
     * button does nothing.
     */
    private fun confirmDeleteRule() {
        DialogUtil.showConfirmDialog(this, "", ResourceUtil.getString(R.string.query_delete_authority_rules),
                ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.confirm),
                DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> deleteRule()
                        DialogInterface.BUTTON_NEGATIVE -> {
                        }
                    }
                })
    }

    /**
     * Does nothing when there is no rule; otherwise issues operation type 1 with the rule's id,
     * using the same callback pattern as saveScopeRule.
     */
    private fun deleteRule() {
        if (authRule == null) {
            return
        }
        Logger.d(TAG, "handleDeleteRule()", authRule?.authRuleid)

        HomeSchoolService.getService()
                .OperSendMsgRule(1, authRule?.authRuleid!!, authRule, object : ICommonResultCallback {
                    override fun onResult(result: Int) {
                        Logger.t(TAG, "handleDeleteRule()->OperSendMsgRule-->onResult:", result)

                        DialogUtil.dismissProgress(this@HomeSchoolServiceNotificationAuthorityRuleEditActivity)

                        // On success it notifies observers and then sets deleteResultCode before
                        // finishing; on failure the page stays open after a toast.
                        if (result == 0) {
                            SS.e(79505458, "commu_notice_school_authority_delete", 1)

                            if (ResourceUtil.lengthOf(authRule?.senderRange?.vids) > 0) {
                                SS.e(79505458, "commu_notice_school_authority_delete_teacher", ResourceUtil.lengthOf(authRule?.senderRange?.vids))
                            }

                            ResourceUtil.getNotifyCenter().notifyObservers("HOME_SCHOOL_UPDATE", 100, 0, 0, null)

                            setResult(ResultCodes.deleteResultCode)
                            finish()
                        } else {
                            ToastUtil.showText(ResourceUtil.getString(R.string.operation_failed))
                        }
                    }
                })
    }

    /**
     * The adapter comes from IMsg and must be attached before buildMemberGridItems, which hands it
     * data through memberGridAdapter.
     */
    private fun initMemberGrid() {
        memberGridAdapter = IMsg.get().initCommonMemberGridAdapter(this@HomeSchoolServiceNotificationAuthorityRuleEditActivity)

        val gridview = findViewById<GroupSettingGridView>(R.id.homeschoolservicenotification_gridview_members)
        gridview.adapter = memberGridAdapter as SuperAdapter
        memberGridAdapter?.setListener(memberGridListener)

    }

    /**
     * Replaces selectedParents with the picker result and marks the rule changed even when the
     * result list is empty.
     */
    private fun onParentsSelected(data: Intent?) {
        val ids: ArrayList<HomeSchoolParentData>? = data?.getParcelableArrayListExtra("key_select_ids_done")

        selectedParents.clear()
        changed = true

        Logger.d(TAG, "onSelectCustomerResult2 data is null", ResourceUtil.sizeOf(ids))

        if (ResourceUtil.sizeOf(ids) > 0) {
            ids!!.forEach {
                // Each returned parent is looked up again by xid in HomeSchoolManager; ids it
                // cannot resolve are dropped rather than added.
                val item = HomeSchoolManager.getInstance().getParentById(it.getSchoolParentData()!!.xid)
                if (item != null) {
                    selectedParents.add(item)
                }
            }
        }

        refreshView()

        Logger.d(TAG, "onSelectCustomerResult2 data is null", ResourceUtil.sizeOf(ids), ResourceUtil.sizeOf(selectedParents))
    }

    private fun updateSaveButton() {
        (findViewById<View>(R.id.title) as TopBarView).setButtonEnabled(32, canSave())
    }

    /**
     * The delete button is visible only for a rule with an id above zero; the click listener is
     * attached in both branches.
     */
    private fun updateDeleteButton() {
        (if (authRule != null && authRule?.authRuleid!! > 0) {
            findViewById<ConfigurableTextView>(R.id.rule_delete_button).visibility = View.VISIBLE
            findViewById<ConfigurableTextView>(R.id.rule_delete_button)
        } else {
            findViewById<ConfigurableTextView>(R.id.rule_delete_button).visibility = View.GONE
            findViewById<ConfigurableTextView>(R.id.rule_delete_button)
        }).setOnClickListener(this)
    }

    /**
     * Decides whether the rule is complete enough to save. It needs at least one sender vid or
     * department; in partial scope it also needs at least one tag or parent. Example: one teacher
     * vid, scopePartial, no tags and no parents returns false; adding one tag makes it true.
     */
    private fun hasScope(): Boolean {
        if (ResourceUtil.lengthOf(authRule?.senderRange?.vids) <= 0 && ResourceUtil.lengthOf(authRule?.senderRange?.partyids) <= 0) {
            return false
        }

        if (scopeType != ScopeType.scopePartial) {
            return true
        }

        // Partial. scopePartial
        if (ResourceUtil.sizeOf(customerTags) <= 0
                && ResourceUtil.sizeOf(selectedParents) <= 0) {
            return false
        }

        return true
    }

    /**
     * Save is enabled only when something changed and hasScope passes, so editing a complete rule
     * back to its original state still enables it.
     */
    private fun canSave(): Boolean {
        return if (changed && hasScope()) {
            true
        } else false
    }

    /**
     * Builds the tag picker intent around the current customerTags, redirects it to the customer
     * tag filter activity class, and expects the result under tagSelectRequestCode.
     */
    private fun openTagSelect() {
        val tabSelectIntent = ICustomerService.get()
                .obtainIntent_CustomerTagSelectConfigNewStyleActivity(this@HomeSchoolServiceNotificationAuthorityRuleEditActivity,
                        customerTags, false, true, 0, false)
        tabSelectIntent.setClass(this@HomeSchoolServiceNotificationAuthorityRuleEditActivity,
                ICustomerService.get().customerTagFilterActivityClass)

        ResourceUtil.startActivityForResult(this@HomeSchoolServiceNotificationAuthorityRuleEditActivity,
                RequestCodes.tagSelectRequestCode, tabSelectIntent)
    }

    /**
     * The member picker reports through this callback instead of onActivityResult; a cancelled
     * selection leaves the rule untouched.
     */
    private val contactSelectListener = object : SelectFactoryConstant.SelectCallback() {
        override fun onSelectReulst(activity: Activity, cancel: Boolean, contactItems: Array<IContactItem>) {
            if (cancel) {
                return
            }
            onContactItemsSelected(contactItems)
        }
    }

    /**
     * Opens the contact picker seeded with the rule's current sender vids and department ids as
     * the initial selection.
     */
    private fun openMemberSelect() {
        Logger.d(TAG, "onAddTeacher()")

        val params = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, contactSelectListener).apply {
            indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal

            title = ResourceUtil.getString(R.string.homeschool_service_member_select_page_title)

            showSearchHint = true
            checkActivatedAndRealname = true
            isNeedBindingPhone = true
            isNeedDummy = true
            isShowUnbindingMember = true
            multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal
            canSelectSelf = true
            selectMode = 2
        }

        // Sets remove duplicate ids before they are converted to the picker's long arrays.
        val sip: HashSet<Long> = HashSet<Long>()
        val sp: HashSet<Long> = HashSet<Long>()
        authRule?.senderRange?.vids?.let {
            for (element in it) {
                sip.add(element)
            }
        }

        authRule?.senderRange?.partyids?.apply {
            for (i in 0 until size) {
                sp.add(get(i))
            }
        }

        params.selectInitIds = ResourceUtil.toLongArray(sip)
        params.selectInitDeptIds = ResourceUtil.toLongArray(sp)

        val intent = IContact
                .get()
                .obtainIntent_CustomerServiceRuleMemberSelectListActivity(this@HomeSchoolServiceNotificationAuthorityRuleEditActivity, params, 1, null)
        ResourceUtil.startActivity(this, intent)
    }

    /**
     * Restores the editing state from the intent extra; any exception is only logged, so the
     * screen may open with partly restored state.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)

        try {
            val byteArray = intent.getByteArrayExtra(IntentExtras.sendMsgAuthRuleKey)
            if (!ResourceUtil.isEmptyBytes(byteArray)) {
                authRule = SendMsgAuthRule.parseFrom(byteArray)
            }

            // A rule without a positive id is treated as new, so scope stays scopeAll and the tag
            // and parent lists stay empty.
            if (authRule?.authRuleid!! <= 0) {
                return
            }

            // allParent equal to 1 restores scopeAll; any other value restores scopePartial.
            scopeType = if (authRule?.allParent == 1) {
                ScopeType.scopeAll
            } else {
                ScopeType.scopePartial
            }

            // Labels
            customerTags = ArrayList()
            val pblabels = HomeSchoolService.getService().ConvertCGIUserLabelToPb(IAccount.get().corpId, authRule)

            if (pblabels != null) {
                // Get non-normal labels: custom/favored
                ArrayList<WWContactCustomerLabel>().let { lables ->
                    pblabels.forEach {
                        // Labels whose dataType is 2 are skipped; the rest become local
                        // CustomerTagItem entries for the tag row.
                        if (it.dataType != 2) {
                            lables.add(it)
                        }
                    }

                    // convert to localLabels
                    lables.forEach {
                        customerTags.add(ICustomerService.get().convertToTagItem(it))
                    }
                }
            }

            // Parents
            selectedParents = ArrayList()

            // Parent ids are resolved through HomeSchoolManager; a parent it no longer knows is
            // silently left out.
            authRule?.parentList?.list?.let { list ->
                for (i in list.indices) {
                    val parent = HomeSchoolManager.getInstance().getParentById(list[i].parentId)

                    if (parent != null) {
                        selectedParents.add(parent)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.t(TAG, "Exception initData(). ", e)
        }
    }

    /**
     * Order matters: initMemberGrid creates the adapter before buildMemberGridItems fills it from
     * authRule's sender range, and refreshView then sets every row and the save button state.
     */
    override fun initView() {
        super.initView()

        bindItemClickListeners()

        updateDeleteButton()
        initMemberGrid()
        buildMemberGridItems(arrayListOf())

        refreshView()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is acted on; other result codes keep the existing tags and parents.
        if (requestCode == RequestCodes.tagSelectRequestCode) {

            if (Activity.RESULT_OK == resultCode) {
                customerTags.clear()

                // SelectTagList
                var tags = data?.getParcelableArrayListExtra<CustomerTagItem>(ICustomerService.get().get_EXTRA_DATA_CUSTOMER_TAG_ITEM_SELECTED())

                // A successful result without the tag extra clears all tags instead of keeping the
                // old ones.
                if (tags == null) {
                    Logger.t(TAG, "onActivityResult null")

                    tags = ArrayList()
                }

                customerTags.addAll(tags)
                changed = true

                refreshTagItem(customerTags)
                refreshView()
            }
        } else if (requestCode == RequestCodes.parentSelectRequestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // SelectParentList
                onParentsSelected(data)
            }
        }
    }

    /**
     * Choosing "all" from partial clears tags and parents, since they do not apply to that scope.
     * Choosing "partial" keeps the lists. Tapping the mode that is already active changes nothing
     * and does not set changed.
     */
    override fun onClick(view: View?) {
        if (view == findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_item)) {
            if (scopeType != ScopeType.scopeAll) {
                customerTags.clear()
                selectedParents.clear()
                changed = true
            }

            scopeType = ScopeType.scopeAll
            refreshView()
        } else if (view == findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_parts)) {
            if (scopeType != ScopeType.scopePartial) {
                // 变化
                changed = true
            }

            scopeType = ScopeType.scopePartial
            refreshView()
        } else if (view == findViewById<SimpleItemView>(R.id.rule_member_tag_item)) {
            openTagSelect()
        } else if (view == findViewById<SimpleItemView>(R.id.rule_member_fix_item)) {
            openParentPicker()
        } else if (view == findViewById<ConfigurableTextView>(R.id.rule_delete_button)) {
            confirmDeleteRule()
        }
    }

    /**
     * setContentView comes before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_homeschoolservicenotification_authority_ruleedit)
        super.onCreate(savedInstanceState)

        initTopBarView()
    }

    /**
     * Button 32 is the "complete" button that onTopBarViewButtonClicked routes to saveScopeRule
     * and that updateSaveButton enables or disables.
     */
    private fun initTopBarView() {
        (findViewById<View>(R.id.title) as TopBarView).let {
            it.setDefaultStyle(R.string.homeschool_service_notification_information_scope)
            it.setButton(32, 0, ResourceUtil.getString(R.string.complete))
            it.setOnButtonClickedListener(this)
        }
    }

    override fun onTopBarViewButtonClicked(topBarView: View?, buttonId: Int) {
        when (buttonId) {
            // Button 1 leaves without saving and without setting a result.
            1 -> finish()
            32 -> {
                // The soft keyboard is hidden before the save request starts.
                ResourceUtil.hideSoftInput(this)
                saveScopeRule()
            }
        }
    }

    /**
     * Redraws everything that depends on scopeType. The selected mode gets the radio icon, and
     * partial scope also shows and refreshes the tag and parent rows. Called after every change so
     * the save button and the bottom tips stay in step.
     */
    override fun refreshView() {
        super.refreshView()

        updateSaveButton()

        if (scopeType == ScopeType.scopePartial) {
            findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_item)
                    .setRightIconResource(0)

            findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_parts)
                    .setRightIconResource(R.drawable.icon_list_popup_radio_sel)
            findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_parts).rightIcon.visibility = View.VISIBLE

            findViewById<SimpleItemView>(R.id.rule_member_tag_item)
                    .visibility = View.VISIBLE
            findViewById<SimpleItemView>(R.id.rule_member_fix_item)
                    .visibility = View.VISIBLE

            // tag
            refreshTagItem(customerTags)

            // parents
            updateParentSummary(selectedParents)
        } else {
            findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_item)
                    .setRightIconResource(R.drawable.icon_list_popup_radio_sel)
            findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_item).rightIcon.visibility = View.VISIBLE

            findViewById<SimpleItemView>(R.id.homeschoolservicenotification_view_parts)
                    .setRightIconResource(0)

            findViewById<SimpleItemView>(R.id.rule_member_tag_item)
                    .visibility = View.GONE
            findViewById<SimpleItemView>(R.id.rule_member_fix_item)
                    .visibility = View.GONE
        }
        updateBottomTips()
    }

    /**
     * Shows the first string of buildParentSummary (the joined names) on the parent row, truncated
     * at 200dp.
     */
    private fun updateParentSummary(selectedParents: List<SchoolParentData>) {
        val desc = buildParentSummary(this.selectedParents)

        findViewById<SimpleItemView>(R.id.rule_member_fix_item)
                .setRightTextMaxWidth(ResourceUtil.dip2px(200f), TextUtils.TruncateAt.END)
        findViewById<SimpleItemView>(R.id.rule_member_fix_item)
                .setRightText(desc.second.first)

        Logger.d(TAG, "onSelectCustomerResult selectedParentList size", selectedParents.size)
    }

    /**
     * Returns the parent count together with two descriptions: the names joined by the gunhao
     * string, and a formatted "name and count" text. With one parent both strings are its remark.
     * With several, empty remarks are skipped in the joined text, and name ends as the last
     * parent's remark. Example: remarks A, B, C give "A<sep>B<sep>C" and the
     * homeschool_service_no_1_parents string formatted with C and 3. With no parents both strings
     * stay empty.
     */
    private fun buildParentSummary(selectedParents: List<SchoolParentData>?): Pair2<Int?, Pair2<String, String>> {
        var descWithMore = ""
        var descWithNum = ""
        val size = selectedParents?.size

        if (ResourceUtil.sizeOf(selectedParents) > 0) {
            val parentNames = StringBuilder()
            var name = StringUtil.utf8String(ResourceUtil.firstOf(selectedParents)?.remark)

            if ((size ?: 0) > 1) {
                selectedParents?.forEach {
                    val pname = StringUtil.utf8String(it.remark)
                    name = pname
                    if (!StringUtil.isEmpty(pname)) {
                        if (parentNames.isNotEmpty()) {
                            parentNames.append(ResourceUtil.getString(R.string.gunhao))
                        }
                        parentNames.append(pname)
                    }
                }

                descWithMore = parentNames.toString()
                descWithNum = ResourceUtil.getString(R.string.homeschool_service_no_1_parents, name, size)
            } else if (size ?: 0 == 1) {
                parentNames.append(name)
                descWithNum = parentNames.toString()
                descWithMore = parentNames.toString()
            }
        }

        return Pair2(size, Pair2(descWithMore, descWithNum))
    }

    /**
     * Builds the member grid from three sources in order. First come the people returned by a
     * picker or settings page, then department ids and finally vids from authRule.senderRange. The
     * id sets skip anything the first step already added. Departments are listed before members.
     * Example: people holds department 5 (viewType 3) and senderRange has partyids [5, 7] and vids
     * [9]; the grid shows 5, then 7 by department name, then 9 with name and avatar, then the two
     * trailing control items.
     */
    private fun buildMemberGridItems(selectedPeople: List<ListItemData>?) {
        val parties = arrayListOf<CommonMemberGridAdapter.CommonMemberGridItem>()
        val members = arrayListOf<CommonMemberGridAdapter.CommonMemberGridItem>()

        val existingVids = HashSet<Long>()
        val existingParties = HashSet<Long>()
        // 第一步，把原有的数据加进来
        selectedPeople?.let {
            for (people in selectedPeople) {
                val item = CommonMemberGridAdapter.CommonMemberGridItem(people.id, people.image, people.title.toString())
                item.mType = 0
                // viewType 3 marks a department; every other view type is treated as an individual
                // member.
                if (people.viewType == 3) {
                    existingParties.add(people.id)
                    item.defaultIconResId = R.drawable.edit_access_icon_department
                    parties.add(item)
                } else {
                    existingVids.add(people.id)
                    item.defaultIconResId = R.drawable.edit_access_icon_people
                    members.add(item)
                }
            }
        }

        // 第二步，补部门
        authRule?.senderRange?.partyids?.let { partyids ->
            partyids.forEach {
                if (!existingParties.contains(it)) {
                    val item = CommonMemberGridAdapter.CommonMemberGridItem(it, null, ICustomerService.get().getDepartmentNameByDepartmentId(it))
                    item.defaultIconResId = R.drawable.edit_access_icon_department
                    item.mType = 0
                    parties.add(item)
                }
            }
        }

        // 第三步，补编制
        authRule?.senderRange?.vids?.let { vids ->
            vids.forEach {
                if (!existingVids.contains(it)) {
                    val displayName = HomeSchoolManager.getInstance().getUserDisplayNameByVid(it)
                    val item = CommonMemberGridAdapter.CommonMemberGridItem(it, HomeSchoolManager.getInstance().getAvatarByVid(it),
                            displayName)
                    item.defaultIconResId = R.drawable.edit_access_icon_people
                    item.mType = 0
                    members.add(item)
                }
            }
        }

        // 第四步，构造最终数据
        val peopleInfos = arrayListOf<CommonMemberGridAdapter.CommonMemberGridItem>()
        if (ResourceUtil.sizeOf(parties) > 0) {
            peopleInfos.addAll(parties)
        }
        if (ResourceUtil.sizeOf(members) > 0) {
            peopleInfos.addAll(members)
        }

        // 添加按钮
        if (ResourceUtil.sizeOf(peopleInfos) > 0) {
            // With at least one entry the grid ends with two control items, of types 1 and 2.
            peopleInfos.add(CommonMemberGridAdapter.CommonMemberGridItem(null, null, 1))
            peopleInfos.add(CommonMemberGridAdapter.CommonMemberGridItem(null, null, 2))
        } else {
            // 没有成员时只显示一个“+”号
            peopleInfos.add(CommonMemberGridAdapter.CommonMemberGridItem(null, null, 1))
        }
        memberGridAdapter?.setData(peopleInfos)
    }

    /**
     * In partial scope the tip names the selected tags and parents using the second description of
     * each summary. It falls back to the homeschool_service_manger_attendance text when both are
     * empty.
     */
    private fun updateBottomTips() {
        if (scopeType != ScopeType.scopePartial) {
            findViewById<ConfigurableTextView>(R.id.body_bottom_info_tips)
                    .visibility = View.GONE
        } else {
            var ccUserSuggest = ResourceUtil.getString(R.string.homeschool_service_manger_attendance)

            val labelNames = HomeSchoolManager.transformTagResult(customerTags).second.second
            val parentNames = buildParentSummary(selectedParents).second.second

            if (!StringUtil.isEmpty(labelNames) && !StringUtil.isEmpty(parentNames)) {
                ccUserSuggest = ResourceUtil.getString(R.string.homeschool_service_labels_and_parent_suggest, labelNames, parentNames)
            } else if (!StringUtil.isEmpty(labelNames)) {
                ccUserSuggest = ResourceUtil.getString(R.string.homeschool_service_labels_suggest, labelNames)
            } else if (!StringUtil.isEmpty(parentNames)) {
                ccUserSuggest = ResourceUtil.getString(R.string.homeschool_service_parent_suggest, parentNames)
            }

            val textview = findViewById<ConfigurableTextView>(R.id.body_bottom_info_tips)
            textview.text = ccUserSuggest
            textview.visibility = View.VISIBLE
        }
    }

    /**
     * Merges the picker result into the rule's sender range. Returned items of type 1 become vids
     * and type 2 become department ids. Ids already in the rule are kept even if they were
     * deselected in the picker.
     */
    private fun onContactItemsSelected(contactItems: Array<IContactItem>?) {
        val items = ArrayList<IContactItem>()
        contactItems?.forEach {
            items.add(it)
        }
        val memberDataItems = ICustomerService
                .get().transformMemberDataFromContactItem(items)
        Logger.d(TAG, "onContactSelectedResult()", ResourceUtil.arrayToString(contactItems))

        // 整理现有数据
        val existingVids = HashSet<Long>()
        val existingParties = HashSet<Long>()

        if (authRule == null) {
            authRule = SendMsgAuthRule()
        } else {
            authRule?.senderRange?.vids?.let { vids ->
                vids.forEach {
                    existingVids.add(it)
                }
            }
            authRule?.senderRange?.partyids?.let { partyids ->
                partyids.forEach {
                    existingParties.add(it)
                }
            }
        }

        // 整理传回来的数据
        authRule?.senderRange = AuthRuleRange()
        if (ResourceUtil.sizeOf(items) > 0) {
            items.forEach {
                if (it.type == 1) {
                    existingVids.add(it.itemId)
                }
                if (it.type == 2) {
                    existingParties.add(it.itemId)
                }
            }

            // Set
            authRule?.senderRange?.vids = ResourceUtil.toLongArray(existingVids)
            authRule?.senderRange?.partyids = ResourceUtil.toLongArray(existingParties)
        }

        // 标志已经变化
        changed = true


        // Only entries that are ListItemData reach buildMemberGridItems; it fills in any remaining
        // ids from senderRange by lookup.
        val peopleAdapterItems = ArrayList<ListItemData>()
        memberDataItems?.forEach {
            if (it is ListItemData) {
                peopleAdapterItems.add(it)
            }
        }

        // 刷新member调整后的视图
        buildMemberGridItems(peopleAdapterItems)

        refreshView()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, sendMsgAuthRuleInfo: SendMsgAuthRule?): Intent {
            val intent = Intent(context, HomeSchoolServiceNotificationAuthorityRuleEditActivity::class.java)
            if (sendMsgAuthRuleInfo != null) {
                intent.putExtra(IntentExtras.sendMsgAuthRuleKey, MessageNano.toByteArray(sendMsgAuthRuleInfo))
            }

            return intent
        }
    }
}
