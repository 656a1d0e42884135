/*
 * Lets a user edit one parent's phone number and the list of students linked to that parent, each
 * with a relation label, and then send the result to the home-school service. `initData` reads the
 * `Param` extra. `initView` builds the top bar and list, then loads the parent's current student
 * pairs. Two fields hold the editable state: `memberPairs` and `mobile`. Every change to
 * `memberPairs` goes through `updateList`, which rebuilds the whole adapter list. Top-bar button
 * 32 sends the pairs with operation code 1, and the bottom row sends operation code 3 without
 * them.
 */
package com.tencent.wework.homeschool.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.choosecontact.api.CommonChooseParams
import com.tencent.wework.choosecontact.api.ICommonChoose
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.IGetParentInfoByIdCallback
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Common
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool
import com.tencent.wework.homeschool.views.HomeSchoolStudentEditCardView
import unnamed.ActionSheetBuilder
import unnamed.ArrayUtil
import unnamed.CommonDialog
import unnamed.DialogUtil
import unnamed.HomeSchoolConstants
import unnamed.HomeSchoolStudentChooseProvider
import unnamed.ItemAdapter
import unnamed.ListItem
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.StudentChooseData
import unnamed.StudentChooseItemData
import unnamed.ToastUtil as TipsUtil
import unnamed.ToastUtil
import unnamed.ViewHolder
import unnamed.InputDialog

/**
 * Screen state lives in `memberPairs` and `mobile`; the rows in `adapterItems` are rebuilt from
 * them and never edited in place.
 */
class HomeSchoolStudentEditParentActivity : CommonActivity() {
    companion object

    /**
     * Holds the rows built by `buildItems`, and is rebound with the full list on every
     * `updateList` call.
     */
    private val mAdapter = ItemAdapter()
    private val adapterItems: MutableList<ListItem<*>> = mutableListOf()
    lateinit var mParam: Param
    /**
     * Edited phone number. It is seeded from the user in `initData` and overwritten by the header
     * row's text watcher on each keystroke.
     */
    private var mobile:String = ""
    /**
     * Student/relation pairs being edited. `loadData` replaces them; the chooser, the name dialog
     * and the remove icon add or drop entries. `buildItems` also rewrites this list to drop
     * duplicate party ids.
     */
    private val memberPairs: MutableList<WwNewHomeSchool.SchoolPartyUserInfoPair> = mutableListOf()

    /**
     * Parcelable argument for the screen: the parent `User` and the student party being edited.
     */
    class Param() : Parcelable {
        var user = User.getTemp()
        var party = WwNewHomeSchool.SchoolParty()

        // Reads fields in the same order `writeToParcel` writes them (user, then party); changing
        // one order without the other corrupts the unparcelled value.
        constructor(parcel: Parcel) : this() {
            user = parcel.readParcelable(User::class.java.classLoader)
            party = ProtobufUtil.createFromParcel(parcel, WwNewHomeSchool.SchoolParty::class.java)
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Write order must stay user, then party, to match the parcel constructor.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(user, flags)
            ProtobufUtil.writeToParcel(parcel,party)
        }

    }

    /**
     * Hides the keyboard first, since the header row's phone field can still hold focus when the
     * screen closes.
     */
    override fun finish() {
        ResourceUtil.hideSoftInput(this)
        super.finish()
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        // `getParam()` is cast without a check, so the screen must be started with a `Param`
        // extra. `mobile` starts as the stored phone number, so an untouched field submits the
        // same value.
        mParam = getParam() as Param
        mobile = mParam.user.mobilePhone

    }

    /**
     * `loadData` runs last because its callback calls `updateList`, which needs the adapter
     * already attached in `initRecyclerView`.
     */
    override fun initView() {
        super.initView()
        initTopBarView()
        initRecyclerView()
        loadData()
    }

    override fun baseContentLayout(): Int {
        return R.layout.c0
    }

    override fun logTag(): String {
        return "HomeSchoolStudentEditParentActivity"
    }
    /**
     * Action sheet with six fixed relation labels plus a last entry that opens free-text input.
     * Picking a label writes it into this pair's member.
     */
    private fun showRelationPicker(pair:WwNewHomeSchool.SchoolPartyUserInfoPair) {
        val builder = ActionSheetBuilder()
        val mum = ResourceUtil.getString(R.string.av6)
        val dad = ResourceUtil.getString(R.string.av_)
        val ye = ResourceUtil.getString(R.string.avc)
        val yeye = ResourceUtil.getString(R.string.avb)
        val nai = ResourceUtil.getString(R.string.av5)
        val waiGong = ResourceUtil.getString(R.string.av4)
        // Each label becomes one sheet item whose click stores that exact string as the relation.
        addRelationOptions(pair, builder, arrayListOf(mum, dad, ye, yeye, nai, waiGong))
        builder.addItem(ResourceUtil.getString(R.string.asm)) {
            showStaffRelationInput(pair)
        }
        DialogUtil.showActionSheet(this, null, false, builder)
    }
    private fun addRelationOptions(pair: WwNewHomeSchool.SchoolPartyUserInfoPair,
                                   builder: ActionSheetBuilder, relations: java.util.ArrayList<String>) {
        relations.forEach { relation ->
            builder.addItem(relation) {
                setRelation(pair, relation)
            }
        }
    }
    /**
     * Relation is stored as bytes on the pair's member. The list is then rebuilt so the card and
     * the header summary both show it.
     */
    private fun setRelation(pair: WwNewHomeSchool.SchoolPartyUserInfoPair, relation: String) {
        pair.member.schoolStaffRelation = StringUtil.toBytes(relation)
        updateList()
    }

    /**
     * Asks for the name of a student who is not in the directory. On confirm, it closes the
     * chooser activity and adds a pair built from the typed name and the chosen item's parent
     * chain. Cancel or empty input returns true and changes nothing.
     */
    private fun showNameInput(activity: Activity?, data: StudentChooseItemData) {
        val callback: InputDialog.InputFinishListener = object : InputDialog.InputFinishListener {
            override fun onInputFinish(isCanceled: Boolean, content: String): Boolean {
                if (isCanceled || StringUtil.isEmpty(content)) {
                    return true
                }
                // Closes the chooser screen passed in by the provider, so the user lands back on
                // this screen with the new pair.
                activity?.finish()
                memberPairs.add(buildPair(content, data))
                updateList()
                return true
            }
        }
        // Enables the confirm button of the open input dialog only while the input is not blank.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (DialogUtil.inputDialogRef.get() == null) {
                    return
                }
                val blank = StringUtil.isBlank(s.toString())
                DialogUtil.inputDialogRef.get()!!.setConfirmEnabled(!blank)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }
        // Uses `DialogUtil.inputDialogRef`, which the watcher above reads to toggle the confirm
        // button while typing.
        DialogUtil.showInputDialog(activity,
                ResourceUtil.getString(R.string.auh),
                null, ResourceUtil.getString(R.string.y8),
                ResourceUtil.getString(R.string.mn),
                ResourceUtil.getString(R.string.bdx), null,
                InputType.TYPE_CLASS_TEXT,
                watcher, callback)
    }

    /**
     * Free-text relation entry, used for any relation not in the fixed list. Cancel or empty input
     * leaves the pair's current relation unchanged.
     */
    private fun showStaffRelationInput(pair:WwNewHomeSchool.SchoolPartyUserInfoPair) {
        val callback: InputDialog.InputFinishListener = object : InputDialog.InputFinishListener {
            override fun onInputFinish(isCanceled: Boolean, content: String): Boolean {
                if (isCanceled || StringUtil.isEmpty(content)) {
                    return true
                }
                pair.member.schoolStaffRelation = StringUtil.toBytes(content)
                updateList()
                return true
            }
        }
        val dialog = DialogUtil.showInputDialog(this,
                ResourceUtil.getString(R.string.asn),
                null, ResourceUtil.getString(R.string.y8),
                ResourceUtil.getString(R.string.mn),
                ResourceUtil.getString(R.string.atg), null,
                InputType.TYPE_CLASS_TEXT,
                null, callback)
        // Caps the typed relation at 20 characters. The safe call skips the limit if no dialog was
        // returned.
        dialog?.setInputMaxLength(20)

    }
    /**
     * Rebuilds all rows in this order: one header, one card per pair, the add-student row, and the
     * save row. Example for deduplication: party ids [5, 0, 5, 7, 0] keep [5, 0, 7, 0].
     */
    private fun buildItems() {
        adapterItems.clear()
        // Keep only the first pair of each party; typed-in pairs have no party id and are all kept.
        val seenPartyIds = HashSet<Long>()
        val uniquePairs = arrayListOf<WwNewHomeSchool.SchoolPartyUserInfoPair>()
        memberPairs.forEach { pair ->
            if (pair.party.partyid == 0L || seenPartyIds.add(pair.party.partyid)) {
                uniquePairs.add(pair)
            }
        }
        // Writes the deduplicated pairs back, so `memberPairs` itself loses duplicates on every
        // rebuild, not just the displayed list.
        memberPairs.clear()
        memberPairs.addAll(uniquePairs)

        // The header's name field carries the relation summary built from the deduplicated pairs,
        // not a person's name.
        val headData = HeadParentData(mParam.user,buildRelationSummary())
        adapterItems.add(object : ListItem<HeadParentData>(headData) {
            override fun onBindData(vh: ViewHolder?, data: ListItem<*>?, prevData: ListItem<*>?, nextData: ListItem<*>?) {
                val vAvatar = vh!!.itemView.findViewById<PhotoImageView>(R.id.aww)
                val vName = vh.itemView.findViewById<TextView>(R.id.dcu)
                val vPhoneNumberInput = vh.itemView.findViewById<EditText>(R.id.stu)
                vAvatar.setContact(getData().user.headUrl, R.drawable.t5)
                // Shows the summary when there is at least one pair, and the user's display name
                // otherwise. Example: pairs Tom/Mum and Amy/Dad show "Tom-Mum/Amy-Dad".
                val name = if(getData().name.isNotEmpty()) getData().name else getData().user.displayName
                vName.text = name
                // `setText` happens before this bind's watcher is attached, so the fresh value is
                // not echoed back into `mobile` by this listener.
                vPhoneNumberInput.setText(mobile)
                vPhoneNumberInput.addTextChangedListener(object:TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        mobile = s.toString()
                        updateSaveEnabled()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }
                })
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val view = LayoutInflater.from(parent!!.context).inflate(R.layout.aab, parent, false)
                val vh = ViewHolder(view, viewType)
                vh.setViewClickable(R.id.aww, false)
                vh.setViewClickable(R.id.dcu, false)
                vh.setViewClickable(R.id.stu, false)
                return ViewHolder(view, viewType)
            }
        })

        // One card per remaining pair, in list order, between the header and the two action rows.
        memberPairs.forEach { pair ->
            adapterItems.add(PartyPairItem(pair))
        }

        // Add-student row; tapping its `R.id.tb` container opens the student chooser.
        adapterItems.add(object : ListItem<String>("") {
            override fun onBindData(vh: ViewHolder?, data: ListItem<*>?, prevData: ListItem<*>?, nextData: ListItem<*>?) {
                vh!!.itemView.findViewById<ViewGroup>(R.id.tb).setOnClickListener {
                    chooseStudents()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val view = LayoutInflater.from(parent!!.context).inflate(R.layout.aa9, parent, false)
                val vh = ViewHolder(view, viewType)
                vh.addClickView(R.id.tb)
                return ViewHolder(view, viewType)
            }
        })

        // Save row; tapping it asks for confirmation before `saveParentInfo`.
        adapterItems.add(object : ListItem<String>("") {
            override fun onBindData(vh: ViewHolder?, data: ListItem<*>?, prevData: ListItem<*>?, nextData: ListItem<*>?) {
                vh!!.itemView.findViewById<ViewGroup>(R.id.tb).setOnClickListener {
                    confirmSave()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
                val view = LayoutInflater.from(parent!!.context).inflate(R.layout.aaa, parent, false)
                val vh = ViewHolder(view, viewType)
                vh.addClickView(R.id.tb)
                return ViewHolder(view, viewType)
            }
        })
    }

    /**
     * Sends the edited phone number and every linked student with operation code 1. On success it
     * shows a tip, returns `RESULT_OK` and closes. On failure it toasts the server text, or a
     * default string when that text is empty.
     */
    private fun submitParentInfo() {
        val info = WwNewHomeSchool.ModParentInfo()
        // Staff id comes from the first `schoolAttr` entry. It falls back to 0 when the info,
        // extras or attribute list is null, or when the list has no first entry.
        info.staffid = mParam.user.info?.extras?.schoolAttr?.let { ArrayUtil.firstOrNull(it)?.staffid } ?: 0
        info.mobile = mobile
        info.studentpartyid = mParam.party.partyid
        val array = arrayListOf<WwNewHomeSchool.RelatedStudent>()
        memberPairs.forEach { pair ->
            val student = WwNewHomeSchool.RelatedStudent()
            student.studentname = StringUtil.bytesToString(pair.party.partyName)
            student.parentrelation = StringUtil.bytesToString(pair.member.schoolStaffRelation)
            // Each student gets a one-element class list holding the pair's `parentid`. Typed-in
            // students carry the id taken from their parent chain in `buildPair`.
            student.classpartyid = ArrayList<Long>().apply { add(pair.party.parentid) }.toLongArray()
            student.partyid = pair.party.partyid
            student.staffid = pair.party.staffid
            array.add(student)
        }
        // `memberPairs` has already been deduplicated by the last `buildItems`, so each directory
        // party id is sent at most once.
        info.students = array.toTypedArray()
        Logger.v(TAG, arrayOf("OperateParentInfo", info))
        showProgress("")
        // A progress dialog is shown before the call and dismissed first thing in the callback, on
        // both success and failure.
        NewHomeSchoolService.getService().OperateParentInfo(1, info, WwNewHomeSchool.AddParentInfo(), object : ICommonStringCallback {
            override fun onResult(i: Int, string: String?) {
                dismissProgress()
                if (i == 0) {
                    TipsUtil.show(R.string.axw, 0, 1, null)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtil.show(if (StringUtil.isEmpty(string)) StringUtil.getString(R.string.bmt) else string, 0)
                }
            }
        })
    }

    /**
     * Joins pairs as "name-relation" separated by "/". No pairs gives an empty string, which makes
     * the header fall back to the display name.
     */
    private fun buildRelationSummary(): String {
        val sb = StringBuilder()
        memberPairs.forEach {
            if (sb.isNotEmpty()) {
                sb.append("/")
            }
            sb.append(StringUtil.bytesToString(it.party.partyName)).append("-")
            sb.append(StringUtil.bytesToString(it.member.schoolStaffRelation))
        }
        return sb.toString()
    }

    /**
     * Opens the shared contact chooser in single-select student mode, with department selection on
     * and no confirm step. The result is handled by the provider below.
     */
    private fun chooseStudents() {
        val params: CommonChooseParams = CommonChooseParams()
        params.title = ResourceUtil.getString(R.string.at2)
        params.showSelectAll = false
        params.multiSelect = false
        params.confirmBtnTextResId = R.string.y8
        params.confirmBtnCountTextResId = R.string.y9
        params.needConfirm = false
        params.selectDepartment = true
        params.defaultTab = 0
        val chooseArgs: StudentChooseData = StudentChooseData()
        chooseArgs.params = params
        chooseArgs.mode = 1
        chooseArgs.studentMode = true
        val intent = MK.service(ICommonChoose::class.java).obtainIntent(
                this, params, object : HomeSchoolStudentChooseProvider(this, chooseArgs) {
            override fun onSelectReulst(activity: Activity, isCanceled: Boolean, append: Boolean,
                                        datas: List<StudentChooseItemData>): Boolean {
                if (isCanceled || datas.isEmpty()) {
                    return false
                }
                // An item id of -1 means a new student whose name has to be typed in.
                if (datas[0].getItemId() == -1L) {
                    showNameInput(activity, datas[0])
                    return true
                }

                // Directory pick: the new pair takes the chosen node's party and an empty member,
                // so its relation stays blank until the picker sets one.
                val pair = WwNewHomeSchool.SchoolPartyUserInfoPair()
                pair.party = ResourceUtil.getFirstOne(datas).getSchoolNode()?.party
                // Fills the path from the parent chain names only when the party has no path of
                // its own, so the card's sub line can still show where the student sits.
                if(pair.party.pathName.isEmpty())pair.party.pathName = StringUtil.toBytes(ResourceUtil.getFirstOne(datas).getParentChainListName())
                pair.member = Common.UserInfo()
                memberPairs.add(pair)
                updateList()
                return false
            }
        })
        startActivity(intent)
    }

    /**
     * Confirmation dialog for the save row. Only the positive button continues to
     * `saveParentInfo`; any other choice does nothing.
     */
    private fun confirmSave() {
        val message = ResourceUtil.getString(R.string.atf)
        val pasitive = ResourceUtil.getString(R.string.mi)
        DialogUtil.showMessageDialog(this, null, message,
                pasitive, ResourceUtil.getString(R.string.mn),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        saveParentInfo()
                    }
                })
    }

    /**
     * Used when the top-bar button is pressed with no pairs, so an empty student list is only sent
     * after the user confirms.
     */
    private fun confirmSubmit() {
        val message = ResourceUtil.getString(R.string.au_)
        val pasitive = ResourceUtil.getString(R.string.y8)
        DialogUtil.showMessageDialog(this, null, message,
                pasitive, ResourceUtil.getString(R.string.mn),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        submitParentInfo()
                    }
                })
    }

    /**
     * Sends operation code 3 with the staff id, the phone number and the student party, and no
     * student list.
     */
    private fun saveParentInfo() {
        val info = WwNewHomeSchool.ModParentInfo()
        info.staffid = mParam.user.info?.extras?.schoolAttr?.let { ArrayUtil.firstOrNull(it)?.staffid } ?: 0
        // Sends the phone number the screen was opened with, not the edited `mobile` value.
        info.mobile = mParam.user.mobilePhone
        info.studentpartyid = mParam.party.partyid
        Logger.v(TAG, arrayOf("OperateParentInfo", info))
        showProgress("")
        NewHomeSchoolService.getService().OperateParentInfo(3, info, WwNewHomeSchool.AddParentInfo(), object : ICommonStringCallback {
            override fun onResult(i: Int, string: String?) {
                dismissProgress()
                if (i == 0) {
                    // On success it posts event 11 on the home-school topic with the edited party,
                    // so listeners on that topic get the change.
                    ResourceUtil.getEventCenter().sendEvent(HomeSchoolConstants.HOME_SCHOOL_TOPIC, 11, 0, 0, mParam.party)
                    TipsUtil.show(R.string.awp, 0, 1, null)
                    // Result code 1 differs from the `RESULT_OK` set by `submitParentInfo`, so the
                    // caller can tell the two paths apart.
                    setResult(1)
                    finish()
                } else {
                    ToastUtil.show(if (StringUtil.isEmpty(string)) StringUtil.getString(R.string.bmt) else string, 0)
                }
            }
        })
    }

    /**
     * Card row for one pair: the student name with an optional path line, the relation with a tap
     * to change it, and an icon that removes the pair.
     */
    inner class PartyPairItem(val pair: WwNewHomeSchool.SchoolPartyUserInfoPair) : ListItem<WwNewHomeSchool.SchoolPartyUserInfoPair>(pair) {
        override fun onBindData(vh: ViewHolder?, data: ListItem<*>?, prevData: ListItem<*>?, nextData: ListItem<*>?) {
            val view = vh?.itemView as HomeSchoolStudentEditCardView
            view.setTitle1(StringUtil.getString(R.string.atq))
            view.setTitle2(StringUtil.getString(R.string.asp))
            view.setContent1(StringUtil.bytesToString(pair.party.partyName))
            // The path line is hidden when `pathName` is empty, which happens for parties without
            // a stored path and none filled from the chooser.
            view.setSubContent1Visibility(pair.party.pathName.isNotEmpty())
            view.setSubContent1(StringUtil.bytesToString(pair.party.pathName))
            view.setContainer2OnClickListener(View.OnClickListener { v ->
                showRelationPicker(pair)
            })
            view.setContent2(StringUtil.bytesToString(pair.member.schoolStaffRelation))
            view.setIconVisibility(true)
            view.setIconRes(R.drawable.dkj)
            // Removes the first pair equal to this one, then rebuilds. The header summary and card
            // list update together.
            view.setIconOnClickListener(View.OnClickListener { v ->
                memberPairs.remove(pair)
                updateList()
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            // The card is built in code rather than inflated, with full width and a 12dp bottom
            // gap between cards.
            val view = HomeSchoolStudentEditCardView(this@HomeSchoolStudentEditParentActivity)
            view.layoutParams = RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = ResourceUtil.dip2px(12f)
            }
            return ViewHolder(view, viewType)
        }
    }

    /**
     * Header row data: the parent user and the text shown in the name field (the relation
     * summary).
     */
    data class HeadParentData(val user:User,val name:String)

    /**
     * Button 32 is enabled only when the phone number is non-empty and every pair has a relation.
     * With no pairs, the relation check passes. It is only called from the phone field's watcher.
     */
    private fun updateSaveEnabled() {
        val isParentDataValid = mobile.isNotEmpty()
        val isAllPairRelationValid = memberPairs.all { it.member.schoolStaffRelation.isNotEmpty() }
        topBar.setButtonEnabled(32,isParentDataValid && isAllPairRelationValid)
    }
    /**
     * Vertical list with default animations, bound to the single shared adapter.
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
    }

    /**
     * Button 32 is the submit button; buttons 1 and 2 are set up with a drawable and a title
     * string and handled by the base class.
     */
    private fun initTopBarView() {
        topBar.setButton(1, R.drawable.gm, -1)
        topBar.setButton(2, -1, R.string.asl)
        topBar.setButton(32, -1, R.string.y8)
        topBar.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(view: View?, viewId: Int) {
                super@HomeSchoolStudentEditParentActivity.onTopBarViewButtonClicked(view, viewId)
                // Base handling runs first for every button. Only button 32 adds submit logic:
                // confirm first when no students are linked, otherwise submit at once.
                if (viewId == 32) {
                    if (memberPairs.isEmpty()) {
                        confirmSubmit()
                    } else {
                        submitParentInfo()
                    }
                }
            }
        })
    }

    /**
     * Fetches the parent's current pairs and replaces `memberPairs` with them. On error it only
     * logs, leaving the list as it was.
     */
    private fun loadData() {
        // Uses the same first-`schoolAttr` staff id as the senders, but falls back to the user's
        // `remoteId` instead of 0.
        val staffId = mParam.user.info?.extras?.schoolAttr?.let { ArrayUtil.firstOrNull(it)?.staffid } ?: mParam.user.remoteId
        NewHomeSchoolService.getService().GetParentInfoByStaffid(staffId, object : IGetParentInfoByIdCallback {
            override fun onResult(i: Int, wwSchoolPartyUserInfoPairList: WwNewHomeSchool.SchoolPartyUserInfoPairList?) {
                Logger.v(TAG, arrayOf("GetParentInfoByStaffId", i, wwSchoolPartyUserInfoPairList))
                if (i == 0) {
                    memberPairs.clear()
                    // A zero result code is taken to mean the list is present; the non-null
                    // assertion throws if it is null.
                    memberPairs.addAll(wwSchoolPartyUserInfoPairList?.list!!)
                    updateList()
                } else {
                    Logger.v(TAG, *arrayOf<Any?>("GetParentInfoById", i))
                }
            }
        })
    }

    /**
     * The single refresh path: rebuild the rows from state, rebind them, and redraw the full list.
     */
    private fun updateList() {
        buildItems()
        mAdapter.bindData(adapterItems)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a pair for a typed-in student. Its name is the typed text, its path is the chooser's
     * parent chain names, and its member is empty, so its relation starts blank.
     */
    private fun buildPair(partyName: String, data: StudentChooseItemData): WwNewHomeSchool.SchoolPartyUserInfoPair {
        val pair = WwNewHomeSchool.SchoolPartyUserInfoPair()
        pair.party = WwNewHomeSchool.SchoolParty().apply {
            this.partyName = StringUtil.toBytes(partyName)
            // The parent id is the party id of the last node in the parent chain, or 0 when that
            // node has no party. The chain must be non-empty, because `last()` throws on an empty
            // list.
            this.parentid = data.getParentChainList().last().getSchoolNode()?.party?.partyid ?: 0
            this.pathName = StringUtil.toBytes(data.getParentChainListName())
        }
        pair.member = Common.UserInfo()
        return pair
    }


}
