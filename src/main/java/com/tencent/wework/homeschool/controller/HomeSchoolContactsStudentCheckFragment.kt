/*
 * Lists candidate students from the hosting activity and lets the user either attach the pending
 * parents to one chosen student or create a new student for them. createCells builds one title
 * row, one row per SchoolNode and one actions row. Tapping a student row stores it in selectedNode
 * and redraws every row, which moves the check mark and enables the add button. The add path
 * builds a ModStudentReq, fetches the student's current classes, and only then sends the request;
 * the create path sends addParentInfo directly. Both paths show progress before the call, dismiss
 * it in the callback, and on success post an event and finish the activity.
 */
package com.tencent.wework.homeschool.controller

import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.ISearchPartyCallback
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.SchoolNode
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.statistics.SS
import unnamed.CellViewHolder
import unnamed.DialogUtil
import unnamed.HomeSchoolConstants
import unnamed.ListItem
import unnamed.ListRepository
import unnamed.Logger
import unnamed.NodeHelper
import unnamed.SchoolNodeListRepository
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ViewUtils

class HomeSchoolContactsStudentCheckFragment : EasyListFragment<ArrayList<SchoolNode>, ArrayList<SchoolNode>>() {

    private val TAG = "HomeSchoolContactsStudentCheckFragment"

    /**
     * The student row the user picked, shared by all cells: StudentCell draws the check mark from
     * it, and ActionsCell enables the add button and builds the request from it. Stays null until
     * a tap unless exactly one node exists.
     */
    private var selectedNode: SchoolNode? = null

    private val partyIdList = ArrayList<Long>()

    /**
     * Pending parent data set from outside. Its parents are appended to the add request and its
     * fields are copied into the create request. When null, adding sends only the student's
     * existing parents, and creating sends inviteparent true with null fields.
     */
    var addParentInfo: WwNewHomeSchool.AddParentInfo? = null

    /**
     * Compared against the student's current classes in submitStudentWithClasses; when null, an
     * empty addClasspartyids array is sent.
     */
    var classPartyIds: LongArray? = null


    /**
     * Null when the fragment is detached or hosted elsewhere, in which case every progress call
     * through it is silently skipped.
     */
    val homeSchoolActivity: HomeSchoolContactsStudentCheckActivity?
        get() {
            return activity as? HomeSchoolContactsStudentCheckActivity
        }

    /**
     * Falls back to a new empty list so callers never see null; with no activity the list shows
     * only the title and actions rows.
     */
    val activityNodes: ArrayList<SchoolNode>
        get() = homeSchoolActivity?.schoolNodes ?: ArrayList<SchoolNode>()

    /**
     * Obtained through ViewModelProviders.of(this), so it is scoped to this fragment; its data
     * comes from the SchoolNodeListRepository singleton.
     */
    class HomeSchoolStudentCheckViewModel : EasyViewModel<ArrayList<SchoolNode>, ArrayList<SchoolNode>>() {

        override fun initEaysRepository(): ListRepository<ArrayList<SchoolNode>, ArrayList<SchoolNode>> {
            return SchoolNodeListRepository.get()
        }
    }

    override fun initViewModel(): EasyViewModel<ArrayList<SchoolNode>, ArrayList<SchoolNode>> {
        return ViewModelProviders.of(this).get(HomeSchoolStudentCheckViewModel::class.java)
    }

    override fun initData() {
        // A single candidate is preselected so the add button is enabled without a tap; this is
        // set before the base initialisation runs.
        if (homeSchoolActivity?.schoolNodes?.size == 1) {
            selectedNode = homeSchoolActivity?.schoolNodes?.firstOrNull()
        }

        super.initData()

    }

    /**
     * The activity's nodes are handed to the repository as the refresh parameter.
     */
    override fun refreshParam(): Any? {
        return activityNodes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.homeschool_contacts_student_check_activity, container, false)
    }

    /**
     * Order is fixed: title first, then one row per node, then actions last, so 3 nodes give 5
     * cells and 0 nodes give 2.
     */
    override fun createCells(data: ArrayList<SchoolNode>, refreshing: Boolean): MutableList<ListItem<out Any>> {
        Logger.d(TAG, "createCells", data.size)

        val list = ArrayList<ListItem<out Any>>()
        list.add(TitleCell(data))

        data.forEach {
            list.add(StudentCell(it))
        }

        list.add(ActionsCell(data))
        return list
    }

    /**
     * Keeps the layout's default subtitle for a single candidate and switches to the multi-student
     * subtitle when there are more.
     */
    inner class TitleCell(data: ArrayList<SchoolNode>) : ListItem<ArrayList<SchoolNode>>(data) {

        private lateinit var titleText: TextView
        private lateinit var subTxt: TextView


        private fun bindViews(view: View) {
            titleText = view.findViewById(R.id.titleTxt)
            subTxt = view.findViewById(R.id.subTxt)
        }


        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.homeschool_contacts_student_check_activity_title_item, parent)
        }


        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)

            if (data.size > 1) {
                subTxt.text = ResourceUtil.getString(R.string.new_school_meachine_info_2_subtitle_2)
            }
        }

    }

    inner class StudentCell(node: SchoolNode) : ListItem<SchoolNode>(node) {

        private lateinit var studentName: TextView
        private lateinit var parentsList: TextView
        private lateinit var checkImg: ImageView
        private lateinit var itemLayout: RelativeLayout

        /**
         * Returning false from both checks makes every student row count as changed, so each
         * refresh rebinds it and the check mark follows selectedNode.
         */
        override fun areItemsTheSame(cell: ListItem<*>?): Boolean {
            return false
        }

        override fun areContentsTheSame(cell: ListItem<*>?): Boolean {
            return false
        }

        private fun bindViews(view: View) {
            studentName = view.findViewById(R.id.studentName)
            parentsList = view.findViewById(R.id.parentsList)
            checkImg = view.findViewById(R.id.checkedImg)
            itemLayout = view.findViewById(R.id.itemLayout)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.homeschool_contacts_student_check_activity_student_item, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)

            studentName.text = data.party?.partyName?.let { StringUtil.bytesToString(it) }

            ViewUtils.setVisible(parentsList, ResourceUtil.isEmpty(data.subNodeList).not())
            // Selection compares party ids, not objects; two nodes sharing a partyid, or both
            // lacking a party, show the check together.
            ViewUtils.setShownIf(checkImg, selectedNode?.party?.partyid == data.party?.partyid)

            // Text is the intro followed by each parent's label joined by "、", each optionally
            // followed by phone text: two parents with phones give
            // intro+label1+tel1+"、"+label2+tel2. When subNodeList is null this block is skipped
            // and the text is not rewritten.
            data.subNodeList?.run {
                val displayText = java.lang.StringBuilder(ResourceUtil.getString(R.string.new_school_meachine_info_2_intro))
                for (i in indices) {
                    val schoolNode = get(i)
                    if (i != 0) {
                        displayText.append("、")
                    }
                    displayText.append(NodeHelper.buildLabel(data.party, schoolNode.userInfo, schoolNode.parentUserInfo))

                    if (StringUtil.isEmpty(schoolNode.userInfo.mobilePhone).not()) {
                        displayText.append(StringUtil.toDisplayText(ResourceUtil.getString(R.string.new_school_meachine_info_2_tel, schoolNode.userInfo.mobilePhone)))
                    }
                }

                parentsList.text = displayText.toString()
            }

            // A tap only records the node; notifyDataSetChanged then rebinds all rows so the old
            // check clears and the actions row re-evaluates the add button.
            itemLayout.setOnClickListener { view ->
                selectedNode = data
                adapter?.notifyDataSetChanged()
            }
        }
    }


    inner class ActionsCell(data: ArrayList<SchoolNode>) : ListItem<ArrayList<SchoolNode>>(data) {

        private lateinit var addToStudent: Button
        private lateinit var createStudent: Button

        private fun bindViews(view: View) {
            addToStudent = view.findViewById(R.id.addToStudent)
            createStudent = view.findViewById(R.id.createStudent)
        }

        override fun createViewHolder(parent: ViewGroup): CellViewHolder {
            return inflateLayout(R.layout.homeschool_contacts_student_check_activity_actions_item, parent)
        }

        override fun onBindViewHolder(viewHolder: CellViewHolder) {
            bindViews(viewHolder.itemView)


            // Adding needs a selected student; the create button is never disabled here.
            addToStudent.isEnabled = selectedNode != null

            // With several candidates both buttons switch to alternative texts.
            if (data.size > 1) {
                addToStudent.text = ResourceUtil.getString(R.string.new_school_meachine_info_2_bind_sub_btn)
                createStudent.text = ResourceUtil.getString(R.string.new_school_meachine_info_2_create_new_student_btn)
            }

            addToStudent.setOnClickListener(View.OnClickListener {
                onAddToStudentClick()
            })

            createStudent.setOnClickListener(View.OnClickListener {
                submitParentInfo()
            })
        }


        private fun onAddToStudentClick() {//添加到已有的学生

            val modStudentReq = WwNewHomeSchool.ModStudentReq()
            val studentInfo = WwNewHomeSchool.StudentInfo()
            // For a node of type 1, staffid comes from the node's schoolAttr entry whose partyid
            // matches the node's party; otherwise it comes from the party itself. Missing values
            // become 0.
            studentInfo.staffid = if (selectedNode?.type == 1) {
                selectedNode?.userInfo?.info?.extras?.schoolAttr?.find {
                    it.partyid == selectedNode?.party?.partyid
                }?.staffid ?: 0L
            } else {
                selectedNode?.party?.staffid ?: 0L
            }
            studentInfo.partyid = selectedNode?.party?.partyid ?: 0
            studentInfo.studentname = selectedNode?.party?.partyName?.let { StringUtil.bytesToString(it) }

            modStudentReq.student = studentInfo
            modStudentReq.bModParent = true
            // Existing parents: only sub-nodes of type 1 are kept. Each takes its staffid and
            // relation from its schoolAttr entry for the selected party, giving 0 and null when
            // none matches, plus its mobile.
            modStudentReq.parent = (selectedNode?.subNodeList?.filter {   //获取家长dict
                it.type == 1
            }?.map {

                val schoolAttr = it.userInfo?.info?.extras?.schoolAttr?.find {
                    it.partyid == selectedNode?.party?.partyid
                }


                val parentInfo = WwNewHomeSchool.ParentInfo()
                parentInfo.staffid = schoolAttr?.staffid ?: 0

                parentInfo.mobile = it.userInfo?.mobilePhone
                parentInfo.parentrelation = schoolAttr?.schoolStaffRelation
                return@map parentInfo
            }?.toMutableList() ?: ArrayList()).also { parentInfoList ->

                addParentInfo?.parents?.forEach {
                    // Pending parents are appended after the existing ones with only mobile and
                    // relation, so they carry no staffid; the relation string is encoded with
                    // toByteArray's UTF-8 default.
                    val parentInfo = WwNewHomeSchool.ParentInfo()
                    parentInfo.mobile = it.mobile
                    parentInfo.parentrelation = it.parentrelation.toByteArray()
                    parentInfoList.add(parentInfo)
                }
            }.toTypedArray()
            // Progress shown here is dismissed in whichever callback ends the chain: a failed
            // class lookup or the submit result.
            homeSchoolActivity?.showProgress(ResourceUtil.getString(R.string.new_schoolparty_loading_title))
            submitStudentWithClasses(modStudentReq)

        }


        /**
         * Copies addParentInfo into a fresh AddParentInfo and calls OperateParentInfo with 2 as
         * its first argument and an empty ModParentInfo.
         */
        private fun submitParentInfo() {//创建新的学生

            homeSchoolActivity?.showProgress(ResourceUtil.getString(R.string.new_schoolparty_loading_title))
            val parentInfo = WwNewHomeSchool.AddParentInfo()

            parentInfo.inviteparent = addParentInfo?.inviteparent ?: true
            parentInfo.parents = addParentInfo?.parents
            parentInfo.classpartyid = addParentInfo?.classpartyid
            parentInfo.studentname = addParentInfo?.studentname


            NewHomeSchoolService.getService().OperateParentInfo(2, WwNewHomeSchool.ModParentInfo(), parentInfo, object : ICommonStringCallback {
                override fun onResult(errorCode: Int, errMsg: String?) {
                    Logger.d(TAG, "OperateParentInfo", errorCode, parentInfo.studentname, parentInfo.classpartyid, parentInfo.parents?.size)
                    homeSchoolActivity?.dismissProgress()
                    // On success the event carries selectedNode's party, which is null when
                    // nothing was selected. On failure a non-empty server message is shown in a
                    // dialog, otherwise a generic toast appears; either way the screen stays open
                    // for another try.
                    if (errorCode == 0) {

                        SS.e(79505657, "finish_add_single_parent_by_right_upper_corner_page", 1)
                        ToastUtil.show(ResourceUtil.getString(R.string.new_school_meachine_info_2_finish_tip), 0)

                        ResourceUtil.eventCenter().post(HomeSchoolConstants.EVENT_KEY,
                                15, 100, 0, selectedNode?.party)


                        activity?.run {
                            finish()
                        }
                    } else {
                        if (errMsg?.isNotEmpty() == true) {
                            DialogUtil.showDialog(activity,
                                    null,
                                    errMsg,
                                    ResourceUtil.getString(R.string.ok),
                                    null,
                                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
                            )
                        } else {
                            ToastUtil.show(ResourceUtil.getString(R.string.new_schoolparty_error_unknown), 0)
                        }
                    }
                }
            })


        }


        /**
         * Chains two calls: the current classes are fetched first so the request lists only the
         * classPartyIds the student is not already in. For example, current {10,11} and
         * classPartyIds {11,12} give addClasspartyids {12}. On an error code or a null list,
         * progress is dismissed and nothing is sent.
         */
        private fun submitStudentWithClasses(modStudentReq: WwNewHomeSchool.ModStudentReq) {

            NewHomeSchoolService.getService().GetAllClassesOfOneStudent(selectedNode?.party, object : ISearchPartyCallback {
                override fun onResult(errorCode: Int, parties: MutableList<WwNewHomeSchool.SchoolParty>?) {
                    if (errorCode == 0 && parties != null) {
                        val delSchoolPartyIds = ArrayList<Long>()
                        val addSchoolPartyIds = ArrayList<Long>()
                        parties.forEach {
                            addSchoolPartyIds.add(it.partyid)
                        }

                        // classes chosen here that the student is not yet in
                        classPartyIds?.forEach {
                            if (addSchoolPartyIds.contains(it).not()) {
                                delSchoolPartyIds.add(it)
                            }
                        }

                        // Overwrites any earlier value on the student; an empty array when
                        // classPartyIds is null or every id is already present.
                        modStudentReq.student.addClasspartyids = delSchoolPartyIds.toLongArray()

                        submitStudent(modStudentReq)
                    } else {
                        homeSchoolActivity?.dismissProgress()
                        ToastUtil.show(ResourceUtil.getString(R.string.new_schoolparty_error_unknown), 0)
                    }
                }
            })
        }


        /**
         * Sends the built request; on success posts the event with the party returned by the
         * server rather than the selected node.
         */
        private fun submitStudent(modStudentRequest: WwNewHomeSchool.ModStudentReq) {

            NewHomeSchoolService.getService().OperateStudentAndParent(modStudentRequest, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
                override fun onResult(errorCode: Int, errMsg: String?, school: WwNewHomeSchool.SchoolParty?) {
                    Logger.d(TAG, "OperateStudentAndParent", errorCode, errMsg)
                    homeSchoolActivity?.dismissProgress()
                    if (errorCode == 0) {
                        SS.e(79505657, "finish_add_single_parent_by_right_upper_corner_page", 1)

                        val node = SchoolNode.NewSchoolNode()
                        node.party = school

                        ResourceUtil.eventCenter().post(HomeSchoolConstants.EVENT_KEY,
                                15, 100, 0, school)

                        // Uses a safe call because the fragment may already be detached when the
                        // callback arrives.
                        activity?.finish()
                    } else {
                        if (errMsg?.isNotEmpty() == true) {
                            DialogUtil.showDialog(activity,
                                    null,
                                    errMsg,
                                    ResourceUtil.getString(R.string.ok),
                                    null,
                                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
                            )
                        } else {
                            ToastUtil.show(ResourceUtil.getString(R.string.new_schoolparty_error_unknown), 0)
                        }
                    }

                }
            })
        }

    }
}
