/*
 * Shows a form for renaming one school contacts node (campus, section, grade or class) and submits
 * the new name through NewHomeSchoolService. initData reads the node from the launch intent and
 * seeds nodeName and isEditMode; initView then fills the views from that state, so initData must
 * run first. nodeName and gradeType are shared state: the text watcher, the grade action sheet and
 * the mode switch all write them, and submitModify reads them. Only grade nodes get the bottom tip
 * whose link toggles between typing a name and picking a grade from a list.
 */
package com.tencent.wework.homeschool.controller

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.Toast

import com.tencent.wework.R
import com.tencent.wework.common.controller.CommonFloatActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.SchoolNode
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.statistics.SS

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tencent.wework.msg.views.MessageItemTextView

import unnamed.DialogUtil
import unnamed.HomeSchoolConstants
import unnamed.Logger
import unnamed.IntentSpanClickListener
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.TextFormatter
import unnamed.ThemeColors
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.ActionSheetBuilder

class HomeSchoolContactsModifyNodeActivity : CommonFloatActivity() {
    companion object {
        /**
         * Stores the node under "extra_key_school_node", the same key initData reads back. The
         * cast to Parcelable throws ClassCastException at runtime if the SchoolNode passed in is
         * not Parcelable.
         */
        fun newIntent(context: Context?, currSchoolNode: SchoolNode): Intent {
            val intent = Intent(context, HomeSchoolContactsModifyNodeActivity::class.java)
            intent.putExtra("extra_key_school_node", currSchoolNode as Parcelable)
            return intent
        }
    }

    private val TAG: String = "HomeSchoolContactsModifyNodeActivity"
    /**
     * initData overwrites this default from flag 4 of partyAttr, and the link in the bottom tip
     * flips it for grade nodes.
     */
    private var isEditMode: Boolean = true  // true-手动输入名称 false-从年级列表选择
    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentSchoolNode: SchoolNode
    /**
     * Holds the name that submitModify sends. The text watcher, updateGradeName and setNodeName
     * write it, and each of them then refreshes the finish button.
     */
    private var nodeName: String = ""
    /**
     * Grade code sent as gradetype. It stays 0 until a grade is picked or defaulted in select
     * mode, and it returns to 0 when switching back to typed input.
     */
    private var gradeType: Int = 0

    // the views of act_home_school_contact_modify
    private val et_school_node_name: EditText get() = findViewById(R.id.et_school_node_name)
    private val ll_grade_select_container: View get() = findViewById(R.id.ll_grade_select_container)
    private val rl_school_modifying: View get() = findViewById(R.id.rl_school_modifying)
    private val btn_finish_modify: View get() = findViewById(R.id.btn_finish_modify)
    private val v_waiting_tips: MessageItemTextView get() = findViewById(R.id.v_waiting_tips)
    private val tv_school_node_name: TextView get() = findViewById(R.id.tv_school_node_name)

    private fun initTopBar(type: Int, title: String) {
        setTopBarStyle(type, title)
    }

    override fun getBottomPadding(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.act_home_school_contact_modify
    }

    /**
     * The title depends on the party type. Only grade nodes reach initBottomTips, so only they can
     * switch input modes. If the type is none of 2 to 5, no title is set.
     */
    override fun initView() {
        super.initView()
        if (isClassNode()) {
            initTopBar(1, ResourceUtil.getString(R.string.school_class_name_modify))
        } else if (isGradeNode()) {
            initTopBar(1, ResourceUtil.getString(R.string.school_grade_name_modify))
            initBottomTips()
        } else if (isSectionNode()) {
            initTopBar(1, ResourceUtil.getString(R.string.school_section_name_modify))
        } else if (isCampusNode()) {
            initTopBar(1, ResourceUtil.getString(R.string.school_area_name_modify))
        }

        // The text is filled before the watcher is added, so this first fill does not pass through
        // afterTextChanged. Later setText calls in updateViews do.
        et_school_node_name.setText(nodeName)
        et_school_node_name.setSelection(nodeName.length)
        et_school_node_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                nodeName = s.toString()
                updateFinishButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Opens the grade list. This container is only shown in select mode, and only grade nodes
        // switch into it.
        ll_grade_select_container.setOnClickListener {
            showGradeSheet()
        }
        btn_finish_modify.setOnClickListener {
            submitModify()
        }
    }

    /**
     * If the extra is missing, a fresh SchoolNode.NewSchoolNode() is used instead, so
     * currentSchoolNode is always initialized after this call.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        val intent = intent
        currentSchoolNode = intent?.getParcelableExtra<SchoolNode>("extra_key_school_node") ?: SchoolNode.NewSchoolNode()
        isEditMode = ResourceUtil.hasFlag(4L, currentSchoolNode.party.partyAttr)

        //年级、班级结点使用editName，其他使用partyName
        //（name == NULL,返回空串，而不是返回null)
        val name =
            if (!isGradeNode() && !isClassNode()) {
                currentSchoolNode?.party?.partyName
            } else {
                currentSchoolNode?.party?.editName
            }
        // The chosen name arrives as bytes and is decoded by StringUtil.bytesToString. A null
        // field or a null result both give "". For example, a class node reads editName, while a
        // campus node reads partyName.
        nodeName = if (name != null) StringUtil.bytesToString(name) ?: "" else ""
    }

    /**
     * Sets up link handling on the tip view before updateViews puts the linked text into it.
     */
    private fun initBottomTips() {
        ViewUtils.enableLinkClick(v_waiting_tips)
        v_waiting_tips.setAutoLinkMaskCompat(256)
        v_waiting_tips.setLinkColor(ResourceUtil.getColor(R.color.link_color), ThemeColors.LINK_HIGHLIGHT)

        updateViews()
    }

    // 根据当前模式刷新view
    private fun updateViews() {
        // The two flags are opposite, so exactly one of the select container and the input
        // container is visible.
        ViewUtils.setVisible(ll_grade_select_container, !isEditMode)
        ViewUtils.setVisible(rl_school_modifying, isEditMode)

        if (isEditMode) {
            // This setText fires the TextWatcher registered in initView, which writes the same
            // value back to nodeName and refreshes the finish button.
            et_school_node_name.setText(nodeName)
            et_school_node_name.setSelection(nodeName.length)
            //bottom tips
            var text = ResourceUtil.getString(R.string.grade_name_input_tips) + TextFormatter.toIntentLink(
                ResourceUtil.getString(
                    R.string.grade_name_switch_to_select
                )
            )
            v_waiting_tips.text = text
        } else {
            // In select mode the name appears in the read-only TextView, and setNodeName updates
            // it when a grade is picked.
            tv_school_node_name.text = nodeName
            //bottom tips
            var text = ResourceUtil.getString(R.string.grade_name_select_tips) + TextFormatter.toIntentLink(
                ResourceUtil.getString(
                    R.string.grade_name_switch_to_input
                )
            )
            v_waiting_tips.text = text
        }

        // 点击提示中的链接切换输入方式
        v_waiting_tips.setOnMessageIntentSpanLisener(object : IntentSpanClickListener {
            override fun onIntentSpanClick(intent: Intent?, linkText: String?): Boolean {
                isEditMode = !isEditMode
                updateGradeName()
                updateViews()
                return true
            }
        })
    }

    /**
     * One action sheet entry: the label that becomes nodeName, and the code that becomes
     * gradeType.
     */
    data class GradeDataItem(val data: String, val type: Int)

    /**
     * Entering input mode clears the name and code, so the user starts typing from empty and the
     * finish button becomes disabled. Entering select mode picks a default grade from the first
     * flag that matches, in the order 8, 16, 32, 64. For example, a partyAttr with only flag 32
     * set gives the junior high one label and gradeType 61. If both 8 and 16 are set, the 8 branch
     * wins.
     */
    private fun updateGradeName() {
        if (isEditMode) {
            nodeName = ""
            gradeType = 0
        } else {
            // Hides the keyboard because the edit field is hidden in select mode.
            ResourceUtil.hideSoftInput(this)
            when {
                ResourceUtil.hasFlag(
                    8L,
                    currentSchoolNode.party.partyAttr
                ) -> {
                    //幼儿园
                    nodeName = ResourceUtil.getString(R.string.school_contacts_tiny_kindergarten)
                    gradeType = 1
                }

                ResourceUtil.hasFlag(
                    16L,
                    currentSchoolNode.party.partyAttr
                ) -> {
                    //小学
                    nodeName = ResourceUtil.getString(R.string.school_contacts_first_grade)
                    gradeType = 31
                }

                ResourceUtil.hasFlag(
                    32L,
                    currentSchoolNode.party.partyAttr
                ) -> {
                    //初中
                    nodeName = ResourceUtil.getString(R.string.school_contacts_junior_high_one)
                    gradeType = 61
                }

                ResourceUtil.hasFlag(
                    64L,
                    currentSchoolNode.party.partyAttr
                ) -> {
                    //高中
                    nodeName = ResourceUtil.getString(R.string.school_contacts_senior_one)
                    gradeType = 91
                }

                else -> {
                    //默认小学一年级
                    nodeName = ResourceUtil.getString(R.string.school_contacts_first_grade)
                    gradeType = 31
                }
            }
        }
        /**
         * Runs in both branches, so the button reflects the new name right away: disabled after
         * clearing, enabled after a default is chosen.
         */
        updateFinishButton()
    }

    /**
     * The list depends on flag 2 first. Without it, the twelve grades coded 121 to 132 are
     * offered. With it, flags 8, 16, 32 and 64 are checked in that order, and the first match
     * picks the list. For example, flags 2 and 16 give six entries coded 31 to 36. Flag 2 with
     * none of the others gives the twelve-grade list again.
     */
    private fun showGradeSheet() {
        var actionsheet = ActionSheetBuilder()
        var actions: ArrayList<GradeDataItem> = ArrayList()
        if (ResourceUtil.hasFlag(
                2L,
                currentSchoolNode.party.partyAttr
            )
        ) {
            if (ResourceUtil.hasFlag(
                    8L,
                    currentSchoolNode.party.partyAttr
                )
            ) {//幼儿园
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_tiny_kindergarten),
                        1
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_small_kindergarten),
                        2
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_mid_kindergarten),
                        3
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_big_kindergarten),
                        4
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_preschool),
                        5
                    )
                )

            } else if (ResourceUtil.hasFlag(
                    16L,
                    currentSchoolNode.party.partyAttr
                )
            ) {//小学
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_first_grade),
                        31
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_second_grade),
                        32
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_third_grade),
                        33
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_fourth_grade),
                        34
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_fifth_grade),
                        35
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_sixth_grade),
                        36
                    )
                )

            } else if (ResourceUtil.hasFlag(
                    32L,
                    currentSchoolNode.party.partyAttr
                )
            ) {// 初中
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_junior_high_one),
                        61
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_junior_high_two),
                        62
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_junior_high_three),
                        63
                    )
                )
            } else if (ResourceUtil.hasFlag(
                    64L,
                    currentSchoolNode.party.partyAttr
                )
            ) {// 高中
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_senior_one),
                        91
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_senior_two),
                        92
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_senior_three),
                        93
                    )
                )
            } else {//一至十二年级
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_first_grade),
                        121
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_second_grade),
                        122
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_third_grade),
                        123
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_fourth_grade),
                        124
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_fifth_grade),
                        125
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_sixth_grade),
                        126
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_seven_grade),
                        127
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_eighth_grade),
                        128
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_ninth_grade),
                        129
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_tenth_grade),
                        130
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_eleventh_grade),
                        131
                    )
                )
                actions.add(
                    GradeDataItem(
                        ResourceUtil.getString(R.string.school_contacts_twelfth_grade),
                        132
                    )
                )
            }
            // Entries are added to the sheet in list order, so the codes appear ascending.
            addGradeItems(actionsheet, actions)
        } else {//一至十二年级
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_first_grade),
                    121
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_second_grade),
                    122
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_third_grade),
                    123
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_fourth_grade),
                    124
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_fifth_grade),
                    125
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_sixth_grade),
                    126
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_seven_grade),
                    127
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_eighth_grade),
                    128
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_ninth_grade),
                    129
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_tenth_grade),
                    130
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_eleventh_grade),
                    131
                )
            )
            actions.add(
                GradeDataItem(
                    ResourceUtil.getString(R.string.school_contacts_twelfth_grade),
                    132
                )
            )
            addGradeItems(actionsheet, actions)
        }
        // The sheet is built completely before being shown. Picking an entry runs the callback
        // registered in addGradeItems.
        DialogUtil.showActionSheet(this, null, false, actionsheet)
    }

    /**
     * Each callback captures its own item. gradeType is set before setNodeName, so both values are
     * updated by the time updateFinishButton runs.
     */
    private fun addGradeItems(
        actionsheet: ActionSheetBuilder,
        actions: ArrayList<GradeDataItem>
    ) {
        // An empty list would add no entries. Every branch in showGradeSheet adds at least three.
        actions.forEach { item ->
            actionsheet.addItem(
                item.data
            ) {
                gradeType = item.type
                setNodeName(item.data)
            }
        }
    }

    /**
     * These four checks compare party.type with 2, 3, 4 and 5. A missing party yields 0, which
     * matches none of them, so the title, the submit type and the statistics all fall through to
     * their defaults.
     */
    private fun isCampusNode(): Boolean {
        return (currentSchoolNode?.party?.type ?: 0) == 2
    }

    private fun isSectionNode(): Boolean {
        return (currentSchoolNode?.party?.type ?: 0) == 3
    }

    private fun isGradeNode(): Boolean {
        return (currentSchoolNode?.party?.type ?: 0) == 4
    }

    private fun isClassNode(): Boolean {
        return (currentSchoolNode?.party?.type ?: 0) == 5
    }

    /**
     * Writes the TextView directly, not the EditText, so the text watcher is not involved. Only
     * the grade sheet calls this.
     */
    private fun setNodeName(name: String) {
        nodeName = name
        tv_school_node_name.text = nodeName
        updateFinishButton()
    }

    /**
     * Hides the keyboard, then stops with a toast when offline, before any request or progress
     * dialog is created.
     */
    private fun submitModify() {
        ResourceUtil.hideSoftInput(this)
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(R.string.network_error, Toast.LENGTH_SHORT)
            return
        }
        // Maps node type to the request type: campus 9, section 10, grade 1, class 2. Any other
        // type keeps the initial 1. For example, a section node sends type 10 with gradeType still
        // 0 unless a grade was picked.
        var type = 1
        if (isCampusNode()) {
            type = 9
        } else if (isSectionNode()) {
            type = 10
        } else if (isGradeNode()) {
            type = 1
        } else if (isClassNode()) {
            type = 2
        }
        Logger.d(
            TAG, "modifyNodeName",
            type,
            nodeName,
            gradeType
        )
        val party = currentSchoolNode?.party
        // Without a party nothing is sent, and no progress dialog is shown, so nothing is left
        // open.
        if (party != null) {
            var info = WwNewHomeSchool.ModStaffInfo()
            info.parentid = party.parentid
            info.partyid = party.partyid
            info.op = 1 // 修改
            info.type = type
            info.staffname = nodeName
            info.gradetype = gradeType
            // Passes whether this is a grade node; for any other node type this is false.
            info.editgrade = isGradeNode()//年级改名用true
            // The progress dialog shown here is dismissed only inside onResult.
            showProgress(ResourceUtil.getString(R.string.processing))
            NewHomeSchoolService.getService()
                .OperateInfo(info, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
                    // dismissProgress runs first on every result. On success, statistics are
                    // reported, the event is posted, and the activity closes. On failure, it stays
                    // open so the user can retry.
                    override fun onResult(errcode: Int, msg: String?, schoolParty: WwNewHomeSchool.SchoolParty?) {
                        Logger.d(
                            TAG, "modifyNodeName",
                            errcode,
                            schoolParty?.partyName?.let { StringUtil.bytesToString(it) },
                            schoolParty?.partyid
                        )
                        dismissProgress()
                        if (errcode == 0) {
                            reportFinishStat()
                            // Posts the party returned by the server, which may be null, on the
                            // home school topic with code 14, then closes the page.
                            ResourceUtil.getEventCenter()
                                .post(HomeSchoolConstants.TOPIC_HOME_SCHOOL, 14, 0, 0, schoolParty)
                            finish()
                        } else {
                            // A server message is shown in an alert with a confirm button that
                            // does nothing. Without a message, a generic failure toast is shown.
                            if (!msg.isNullOrEmpty()) {
                                DialogUtil.showAlert(
                                    this@HomeSchoolContactsModifyNodeActivity,
                                    null,
                                    msg,
                                    ResourceUtil.getString(R.string.confirm),
                                    null,
                                    DialogInterface.OnClickListener { _, _ -> }
                                )
                            } else {
                                ToastUtil.show(ResourceUtil.getString(R.string.school_contacts_modify_failed), Toast.LENGTH_SHORT)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Sends at most one report, chosen by node type; no report is sent for other types.
     */
    private fun reportFinishStat() {
        if (isCampusNode()) {
            SS.report(79505657, "finish_modify_campus_name", 1)
        } else if (isSectionNode()) {
            SS.report(79505657, "finish_modify_xueduan_name", 1)
        } else if (isGradeNode()) {
            SS.report(79505657, "finish_modify_grade_name", 1)
        } else if (isClassNode()) {
            SS.report(79505657, "finish_modify_class_name", 1)
        }
    }

    /**
     * Hides the keyboard after the base finish, so it also closes when leaving after a successful
     * save.
     */
    override fun finish() {
        super.finish()
        ResourceUtil.hideSoftInput(this)
    }

    /**
     * Called by the text watcher, updateGradeName and setNodeName, so every path that changes
     * nodeName after setup also updates the button.
     */
    private fun updateFinishButton() {
        // Finish is enabled only while nodeName is non-empty, as judged by StringUtil.isEmpty.
        btn_finish_modify.isEnabled = !StringUtil.isEmpty(nodeName)
    }
}
