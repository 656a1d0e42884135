/*
 * Runs a screen for editing one student's name, their classes and a list of parents, each with a
 * mobile number and a relation, and then sends the result to NewHomeSchoolService. initData reads
 * a SchoolNode and two mode flags from the intent, which buildIntent creates, and initView then
 * builds each section in a fixed order. Each parent row is a view in the R.id.cem container,
 * tagged with a Long key, and parentMap holds that row's mobile and relation under the same key.
 * classPartyIds mirrors the class list on screen. Top-bar button 8 submits: in modify mode it
 * calls saveStudentEdit, and otherwise it calls searchStudentsInClass, which either opens a check
 * screen or calls addParentInfo.
 */
package com.tencent.wework.homeschool.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.choosecontact.api.CommonChooseParams
import com.tencent.wework.choosecontact.api.ICommonChoose
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.BaseLinearLayout
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.IGetSchoolNodeListCallback
import com.tencent.wework.foundation.callback.ISearchPartyCallback
import com.tencent.wework.foundation.logic.NewHomeSchoolService
import com.tencent.wework.foundation.model.SchoolNode
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.AddParentInfo
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.ModParentInfo
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.ModStudentReq
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.ParentInfo
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.StudentInfo
import com.tencent.wework.foundation.model.pb.WwUser.UserExtras
import com.tencent.wework.homeschool.views.HomeSchoolClassItemView
import com.tencent.wework.homeschool.views.HomeSchoolParentsInfoEditView
import com.tencent.wework.statistics.SS
import unnamed.Logger
import unnamed.DialogUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ViewUtils
import unnamed.ResourceUtil
import unnamed.ActionSheetBuilder
import unnamed.InputDialog.InputFinishListener
import unnamed.HomeSchoolConstants
import unnamed.StudentChooseItemData
import unnamed.HomeSchoolStudentChooseProvider
import unnamed.NodeHelper
import unnamed.PhoneNumberUtil
import unnamed.StudentChooseData

/**
 * Implements the top-bar listener itself, so button clicks arrive in onTopBarViewButtonClicked.
 */
class HomeSchoolContactsModStudentParentActivity() : SuperActivity(), TopBarView.OnTopBarButtonClickListener {
    /**
     * Used as the tag for every Logger.info call in this class.
     */
    private var TAG = "HomeSchoolContactsModStudentParentActivity"
    // Parent rows not yet saved are keyed by decreasing negative ids
    private var tempId: Long = -100L
    /**
     * Attached to add-type rows as both their add and edit listener, and to edit rows as their
     * edit listener; on click it turns the row into an editable parent row.
     */
    private var editClickListener: View.OnClickListener
    private var deleteClickListener: View.OnClickListener
    /**
     * createParentView refuses to build add rows above this child count, and deleteClickListener
     * compares against it to decide whether to restore the trailing add row.
     */
    private var maxParentCount = 100
    /**
     * Each key is the Long tag of a row view. putParentMobile and putParentRelation create entries
     * on demand, and removeParentEntry drops them. Iteration follows HashMap order, so parents
     * reach the requests in map order, not in on-screen order.
     */
    private var parentMap: HashMap<Long, ParentEntry> = HashMap<Long, ParentEntry>()
    private var studentName = ""
    /**
     * When true, the name field and search views are hidden, refreshSaveButtonState skips its
     * name, class and parent-emptiness check, and addParentInfo sends the student's party id
     * instead of a name and classes.
     */
    private var isExistStudent = false
    /**
     * Mirrors the invite checkbox (default true) and is copied into every AddParentInfo built
     * here.
     */
    private var inviteParent = true
    /**
     * Chooses the title, the submit path, whether existing parents are loaded, and whether the
     * invite box or the R.id.bh9 entry is shown.
     */
    private var isModifyStudent = false
    /**
     * Party ids of the classes currently shown. showClassList clears and refills this list each
     * time it runs, so it always matches the class views.
     */
    private var classPartyIds: ArrayList<Long> = ArrayList()
    /**
     * Baseline class ids loaded for a type-6 party. saveStudentEdit diffs the current classes
     * against it, and deleteStudent sends all of it as deletions.
     */
    private var delClassPartyIds: ArrayList<Long> = ArrayList()
    /**
     * Passed to the class chooser as the preselection, then replaced by the chooser's result.
     */
    private var selectedClassItems: ArrayList<StudentChooseItemData> = ArrayList()
    private val relationClickListener: View.OnClickListener
    /**
     * Read from the intent extra in initData. Its party's type decides how initNameEdit and
     * initClassSection fill the form.
     */
    private var schoolNode: SchoolNode? = null
    /**
     * Registered with the event center in initData and removed in onDestroy, so onTPFEvent
     * receives only these topics while the activity is alive.
     */
    private var topic = arrayOf(HomeSchoolConstants.PartyChangeEvent)

    init {
        this.editClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only parent row views are handled; clicks from any other view are ignored.
                if (v !is HomeSchoolParentsInfoEditView) {
                    return
                }
                // In modify mode a restricted action shows a message whose button closes the
                // screen, instead of opening the row for editing.
                if (isModifyStudent && NodeHelper.INSTANCE.isActionRestricted()) {
                    DialogUtil.showMessageDialog(this@HomeSchoolContactsModStudentParentActivity, null, ResourceUtil.getString(2131828410), ResourceUtil.getString(2131823994), null, DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        finish()
                    })
                } else {
                    // Converts the add-type row in place: it becomes focusable, loses its add and
                    // edit listeners, gains the relation and delete listeners, and switches to the
                    // edit item type.
                    val parentItem: HomeSchoolParentsInfoEditView = v
                    parentItem.setFocusable(true)
                    parentItem.setFocusableInTouchMode(true)
                    v.requestFocus()
                    parentItem.setAddClickListener(null)
                    parentItem.setEditClickerListener(null)
                    parentItem.setRelationClickListener(getRelationClickListener())
                    parentItem.setDelClickListener(getDelClickListener())
                    parentItem.setItemType(false)
                    ResourceUtil.showSoftInput(v.findViewById<ConfigurableEditText>(R.id.zg))
                    // Creates the map entry for this row's key with an empty mobile and the
                    // default relation, so the row takes part in saving. The text watcher then
                    // fills in the mobile.
                    putParentMobile(parentItem.getTag() as Long, "")
                    // The converted row is no longer add-type, so this appends a fresh add row at
                    // the end of the list.
                    ensureEmptyParentRow()
                    // Re-evaluated because parentMap just gained an entry.
                    refreshSaveButtonState()
                }

            }
        }

        // Opens an action sheet with six preset relations and a custom entry. Every choice ends in
        // setRelation on the tapped view.
        this.relationClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                val relationAction = ActionSheetBuilder()
                // The first preset string is the same one putParentMobile uses as the default
                // relation for new entries.
                val arrayOfRelations = arrayListOf(ResourceUtil.getString(2131828611), ResourceUtil.getString(2131828600), ResourceUtil.getString(2131828603), ResourceUtil.getString(2131828602), ResourceUtil.getString(2131828610), ResourceUtil.getString(2131828609))
                addRelationOptions(v, relationAction, arrayOfRelations)
                // The custom entry opens a text input dialog instead of applying a fixed string.
                relationAction.addItem(ResourceUtil.getString(2131828339), Runnable { showRelationInputDialog(v) })
                DialogUtil.showActionSheet(this@HomeSchoolContactsModStudentParentActivity, null, false, relationAction)
            }
        }

        this.deleteClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                val parentEditContainer: LinearLayout = findViewById<LinearLayout>(R.id.cem)
                // Measured before removal: with 100 children, deleting one gives isShowAdd true,
                // so removeParentView makes sure an add row follows. Below the limit it is false.
                var isShowAdd = parentEditContainer.getChildCount() >= maxParentCount
                // Reads the clicked view's tag as the parentMap key, so the view passed to this
                // listener must carry the row's Long tag.
                val tag: Long = v.getTag() as Long
                removeParentView(v, tag, isShowAdd)
            }
        }

    }

    /**
     * Builds one parent row. When isAdd is true it builds an add-type row wired only to
     * editClickListener; otherwise it builds an edit row with relation, delete and edit listeners.
     * Both kinds get a text watcher that stores the trimmed mobile in parentMap under the row's
     * tag. Returns null only for add rows when the limit is exceeded.
     */
    private fun createParentView(isAdd: Boolean, key: Long, contactUser: User?): HomeSchoolParentsInfoEditView? {
        if (isAdd) {
            val parentContainer: LinearLayout = findViewById<LinearLayout>(R.id.cem)
            // Uses a strict greater-than: with exactly 100 children an add row is still created,
            // and with 101 the method returns null.
            if (parentContainer.getChildCount() > maxParentCount) {
                return null
            }
        }

        val item = HomeSchoolParentsInfoEditView(this)
        item.setItemType(isAdd)
        var party = schoolNode?.getParty()
        // The school party and the optional existing user are both handed to the row to fill in
        // its fields.
        item.setParentInfo(party, contactUser)
        // This tag links the view to its parentMap entry and is read back by every listener and
        // watcher.
        item.setTag(key)
        if (isAdd) {
            item.setAddClickListener(this.editClickListener)
            item.setEditClickerListener(this.editClickListener)
            val edit: ConfigurableEditText = item.findViewById<ConfigurableEditText>(R.id.zg)
            edit.setLongClickable(false)
            item.addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Trimming means input such as " 138 " is stored as "138", and
                        // whitespace-only input is stored as empty.
                        putParentMobile(item.getTag() as Long, s.toString().trim())
                        refreshSaveButtonState()
                    }
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        } else {
            item.setAddClickListener(null)
            item.setRelationClickListener(this.relationClickListener)
            item.setDelClickListener(this.deleteClickListener)
            item.setEditClickerListener(this.editClickListener)
            item.addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        putParentMobile(item.getTag() as Long, s.toString().trim())
                        refreshSaveButtonState()
                    }
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

        }
        // Rows start without focus. editClickListener and setRelation turn focus back on when a
        // row becomes active.
        item.clearFocus()
        item.setFocusable(false)
        item.setFocusableInTouchMode(false)
        val itemEdit: ConfigurableEditText = item.findViewById<ConfigurableEditText>(R.id.zg)
        // Only a hardware ENTER key-down is consumed. IME actions that arrive with a null event
        // return false and get the default handling.
        itemEdit.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_DOWN) {
                return@OnEditorActionListener false
            }
            // 返回 true 表示处理了事件，阻止换行
            true
        })

        return item
    }

    /**
     * Removes the row view and its parentMap entry, then refreshes the save button. A trailing add
     * row is restored only when the caller asks for it.
     */
    private fun removeParentView(view: View, key: Long, isShowAdd: Boolean) {
        val parentContainer: LinearLayout = findViewById<LinearLayout>(R.id.cem)
        parentContainer.removeView(view)
        removeParentEntry(key)
        refreshSaveButtonState()
        if (isShowAdd) {
            ensureEmptyParentRow()
        }
        onParentListChanged()
    }

    /**
     * Each relation string becomes one sheet item whose action writes that exact string into the
     * row through setRelation.
     */
    private fun addRelationOptions(view: View, actionBuilder: ActionSheetBuilder, relationList: ArrayList<String>) {
        for (item in relationList) {
            actionBuilder.addItem(item, Runnable {
                setRelation(view, item)
            })
        }
    }

    /**
     * The default key expression runs only when the caller omits key: with tempId at -100 the row
     * gets -100 and tempId becomes -101. This method never writes to parentMap. The default
     * isAdd=true produces an add-type row.
     */
    private fun insertParentRow(isAdd: Boolean = true, contactUser: User? = null, key: Long = (tempId--)) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val view = createParentView(isAdd, key, contactUser)
        // A null view means the row limit was hit, so nothing is added to the container.
        if (view != null) {
            val parentContainer: LinearLayout = findViewById<LinearLayout>(R.id.cem)
            parentContainer.addView(view, params)
        }
        onParentListChanged()
    }

    /**
     * Rebuilds both classPartyIds and the class views from scratch and skips null entries. For
     * example, [A, null, B] gives two rows and the ids [A.partyid, B.partyid]. Refreshes the save
     * button afterwards because class emptiness affects it.
     */
    private fun showClassList(classNodes: ArrayList<SchoolParty?>) {
        classPartyIds.clear()
        (findViewById<LinearLayout>(R.id.bx7)).removeAllViews()
        for (classNode in classNodes.filterNotNull()) {
            classPartyIds.add(classNode.partyid)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val classItem = HomeSchoolClassItemView(this)
            classItem.setClassInfo(classNode)
            (findViewById<LinearLayout>(R.id.bx7)).addView(classItem, params)
        }
        refreshSaveButtonState()
    }

    /**
     * Wraps a party in a new SchoolNode so it can serve as a chooser item. The item id is the
     * party id, or 0 when the party is null.
     */
    private fun buildContactItem(schoolParty: SchoolParty?): StudentChooseItemData {
        val schoolNode = SchoolNode.NewSchoolNode()
        schoolNode.setParty(schoolParty)
        val contactItem = StudentChooseItemData(schoolNode)
        val id: Long = if (schoolParty != null) {
            schoolParty.partyid
        } else {
            0L
        }
        contactItem.setItemId(id)
        return contactItem
    }

    /**
     * Button 8 is the one onTopBarViewButtonClicked treats as submit.
     */
    private fun enableTopButton() {
        val topBar: TopBarView = findViewById<TopBarView>(R.id.ch8)
        topBar.setButtonEnabled(8, true)
    }

    private fun disableTopButton() {
        val topBar: TopBarView = findViewById<TopBarView>(R.id.ch8)
        topBar.setButtonEnabled(8, false)
    }

    private fun initNameEdit() {
        // The student name is pre-filled only when the party has type 6; its name bytes are
        // converted through StringUtil.
        if (schoolNode?.getParty() != null && schoolNode?.getParty()?.type == 6) {
            val studentNameEdit: ConfigurableEditText = findViewById<ConfigurableEditText>(R.id.cgq)
            studentNameEdit.setText(schoolNode?.getParty()?.partyName?.let { StringUtil.bytesToString(it) })
            // Set directly because the text watcher below is attached after setText and does not
            // see this initial value.
            studentName = studentNameEdit.getText().toString()
        }
        // The keyboard opens automatically only when a new student is being added.
        if (!isModifyStudent) {
            ResourceUtil.showSoftInput(findViewById<ConfigurableEditText>(R.id.cgq))
        }

        val editText: ConfigurableEditText = findViewById<ConfigurableEditText>(R.id.cgq)
        // Keeps studentName in step with the field and re-checks the save button on every edit.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                studentName = s.toString()
                refreshSaveButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * The invite row is visible only outside modify mode; each click copies the checkbox state
     * into inviteParent.
     */
    private fun initInviteParentBox() {
        val inviteLayout: LinearLayout = findViewById<LinearLayout>(R.id.ccs)
        ViewUtils.setVisible(inviteLayout, !isModifyStudent)
        findViewById<CheckBox>(R.id.ccr).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val parentCheckbox: CheckBox = findViewById<CheckBox>(R.id.ccr)
                inviteParent = parentCheckbox.isChecked
            }
        })
    }

    private fun initAddParentEntry() {
        // Shows the R.id.bh9 text view only in modify mode and routes its clicks to
        // confirmDeleteParents.
        ViewUtils.setVisible(findViewById<ConfigurableTextView>(R.id.bh9), isModifyStudent)
        val deleteParentButton: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.bh9)
        deleteParentButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                confirmDeleteParents()
            }
        })
    }

    /**
     * Covers add mode only. In modify mode the restriction is checked later, when a parent row is
     * tapped.
     */
    private fun checkFinishIfNoPermission() {
        if (!isModifyStudent && NodeHelper.INSTANCE.isActionRestricted()) {
            DialogUtil.showMessageDialog(this, null, ResourceUtil.getString(2131828410), ResourceUtil.getString(2131823994), null, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                finish()
            })
        }
    }

    private fun initClassSection() {
        // A type-5 party becomes the single preselected class, with no baseline. A type-6 party
        // fetches its classes asynchronously, and those become both the preselection and the
        // delClassPartyIds baseline. Any other type leaves the class section empty.
        if (schoolNode?.getParty() != null && schoolNode?.getParty()?.type == 5) {
            selectedClassItems.add(buildContactItem(schoolNode?.getParty()))
            showClassList(arrayListOf(schoolNode?.getParty()))
        } else if (schoolNode?.getParty() != null && schoolNode?.getParty()?.type == 6) {
            NewHomeSchoolService.getService().GetAllClassesOfOneStudent(schoolNode?.getParty(), object : ISearchPartyCallback {
                override fun onResult(errCode: Int, classList: List<SchoolParty>?) {
                    // On an error or a null list nothing is shown and the baseline stays empty.
                    if (0 == errCode && classList != null) {
                        for (classItem in classList) {
                            selectedClassItems.add(buildContactItem(classItem))
                            delClassPartyIds.add(classItem.partyid)
                        }
                        showClassList(classList as ArrayList<SchoolParty?>)
                    }

                }
            })
        }

        if (isModifyStudent) {
            val classLabel: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.bw0)
            classLabel.setText(ResourceUtil.getString(2131828394))
        }

        // Tapping the class label opens the class chooser in both modes.
        findViewById<ConfigurableTextView>(R.id.bw0).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                chooseClasses()
            }
        })
    }

    /**
     * Opens the common chooser with multi-select, search, a selected-items bar and empty selection
     * not allowed, preloaded with selectedClassItems. A confirmed result replaces the selection
     * and redraws the class list; a cancelled one changes nothing.
     */
    private fun chooseClasses() {
        val activity: Activity = this
        ResourceUtil.hideKeyboard(activity)
        val params = CommonChooseParams()
        params.title = ResourceUtil.getString(2131828446)
        params.multiSelect = true
        params.allowEmptySelection = false
        params.confirmBtnTextResId = 2131823994
        params.confirmBtnCountTextResId = 2131823995
        params.showSelectedBar = true
        params.enableSearch = true
        params.selectMode = 1
        val chooseArgs = StudentChooseData()
        chooseArgs.params = params
        chooseArgs.mode = 2
        chooseArgs.selectedItems = selectedClassItems
        // The intent comes from the ICommonChoose service, with a HomeSchoolStudentChooseProvider
        // subclass that handles the result.
        val intent = (MK.service(ICommonChoose::class.java) as ICommonChoose).obtainIntent(this, params, object : HomeSchoolStudentChooseProvider(activity,  chooseArgs)
         {
            override fun onSelectReulst(activity: Activity, isCancel: Boolean, isSingleChoose: Boolean, result: List<StudentChooseItemData>): Boolean {
                if (isCancel) {
                    return false
                }
                SS.e(79505657, "finish_set_student_more_class", 1)
                selectedClassItems.clear()
                selectedClassItems.addAll(result)
                val selectedClassList = ArrayList<SchoolParty?>()
                for (item in result) {
                    // An item without a node or party adds null here, and showClassList then skips
                    // it.
                    selectedClassList.add(item.getSchoolNode()?.getParty())
                }
                showClassList(selectedClassList)
                return false
            }
        })
        startActivity(intent)
    }

    /**
     * In modify mode the existing parents are loaded. Otherwise one empty edit row with a map
     * entry is created, followed by a trailing add row.
     */
    private fun initParentSection() {
        if (isModifyStudent) {
            loadParentUsers()
        } else {
            // Reserves a key the same way as insertParentRow's default argument, so that the map
            // entry and the row share it.
            val key = tempId
            tempId = key - 1
            // The entry is created before the row so it already holds the default relation.
            putParentMobile(key, "")
            insertParentRow(false, null, key)
            ensureEmptyParentRow()
        }
    }

    /**
     * Asynchronously fetches the party's users. Each node of type 1 gets a fresh key, a map entry
     * with its mobile, relation and staff id, and a pre-filled edit row. ensureEmptyParentRow runs
     * whatever the result, so an add row appears even after a failure.
     */
    private fun loadParentUsers() {
        NewHomeSchoolService.getService().GetPartyUsers(schoolNode, object : IGetSchoolNodeListCallback {
            override fun onResult(errCode: Int, msg: String?, residentList: Array<SchoolNode>?) {
                Logger.info(TAG, "GetPartyUsers", errCode, msg, residentList)
                if (errCode == 0 && !ResourceUtil.isArrayEmpty(residentList) && residentList != null) {
                    for (item in residentList) {
                        if (item.getType() == 1) {
                            val key = tempId
                            tempId = key - 1
                            val realParent = findMatchingParentAttribute(item)
                            // If no SchoolAttr matches the current party, both the relation and
                            // the staff id stay null.
                            val parentEntry = ParentEntry(item.getUserInfo()?.getMobilePhone(), realParent?.schoolStaffRelation?.let { StringUtil.bytesToString(it) }, realParent?.staffid)
                            parentMap.put(key, parentEntry)
                            insertParentRow(false, item.getUserInfo(), key)
                        }

                    }
                }
                ensureEmptyParentRow()
            }
        })
    }

    /**
     * Returns the first SchoolAttr of the user whose partyid equals the current party's id.
     * Returns null when the user has no extras, no attribute matches, or schoolNode has no party.
     */
    private fun findMatchingParentAttribute(userNode: SchoolNode?): UserExtras.SchoolAttr? {
        val schoolAttrs = userNode?.getUserInfo()?.getInfo()?.extras?.schoolAttr
        if (schoolAttrs != null) {
            for (attr in schoolAttrs) {
                val party = attr.partyid
                if (schoolNode?.getParty() != null && party == schoolNode?.getParty()!!.partyid) {
                    return attr
                }
            }
        }
        return null
    }

    /**
     * Appends an add row when the container is empty (getChildAt then returns null) or its last
     * child is an edit row. If the last row is already add-type nothing happens, so repeated calls
     * never stack add rows.
     */
    private fun ensureEmptyParentRow() {
        val parentContainer: LinearLayout = findViewById<LinearLayout>(R.id.cem)
        val child: View? = parentContainer.getChildAt(parentContainer.getChildCount() - 1)
        if (child == null) {
            insertParentRow()
        } else if (child is HomeSchoolParentsInfoEditView && !child.isAddType()) {
            insertParentRow()
        }
    }

    private fun onParentListChanged() {
    }

    /**
     * For a new student, the button needs a name, at least one class and a non-empty parentMap. In
     * every mode at least one entry must then have both a mobile and a relation. For example, a
     * converted row holding ("", default relation) keeps the button disabled until a number is
     * typed.
     */
    private fun refreshSaveButtonState() {
        val topBar = findViewById<TopBarView>(R.id.ch8)
        if (!isExistStudent) {
            val studentNameEdit: ConfigurableEditText = findViewById<ConfigurableEditText>(R.id.cgq)
            if (StringUtil.isEmpty(studentNameEdit.getText().toString()) || ResourceUtil.isEmpty(classPartyIds) || ResourceUtil.isMapEmpty(
                    parentMap
                )
            ) {
                topBar.setButtonEnabled(8, false)
                return
            }
        }
        var hasEnable = false
        for (parentValItem in parentMap.values) {
            if (!StringUtil.isEmpty(parentValItem.getMobile()) && !StringUtil.isEmpty(parentValItem.getRelation())) {
                hasEnable = true
                break
            }
        }
        topBar.setButtonEnabled(8, hasEnable)
    }

    /**
     * Asks for confirmation; only the positive button goes on to deleteStudent, and the negative
     * one just closes the dialog.
     */
    private fun confirmDeleteParents() {
        SS.e(79505657, "delete_parents_by_three_dots", 1)
        DialogUtil.showMessageDialog(this, null, ResourceUtil.getString(2131828342), ResourceUtil.getString(2131823825), ResourceUtil.getString(2131823783), DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                DialogInterface.BUTTON_POSITIVE -> deleteStudent()
            }

        })
    }

    /**
     * Sends a ModStudentReq with bModParent false, deleting every baseline class of the student.
     * On success it fires PartyChangeEvent id 13 with the party and finishes. Errors show the
     * server message when there is one, or a generic toast.
     */
    private fun deleteStudent() {
        ResourceUtil.hideKeyboard(this)
        // When offline it returns before any request is built, so no progress dialog is shown.
        if (!NetworkUtil.isNetworkConnected()) {
            enableTopButton()
            ToastUtil.showToastRes(2131830583, 0)
            return
        }
        val request = ModStudentReq()
        val studentInfo = StudentInfo()
        studentInfo.partyid = if (schoolNode?.getParty() != null) schoolNode?.getParty()!!.partyid else 0L
        studentInfo.staffid = if (schoolNode?.getParty() != null) schoolNode?.getParty()!!.staffid else 0L
        studentInfo.studentname = studentName
        // The full baseline is sent, not a diff against the current selection.
        studentInfo.delClasspartyids = delClassPartyIds.toLongArray()
        request.student = studentInfo
        request.bModParent = false
        showProgress(ResourceUtil.getString(2131824120))
        NewHomeSchoolService.getService().OperateStudentAndParent(request, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
            override fun onResult(errCode: Int, errMsg: String?, party: SchoolParty?) {
                dismissProgress()
                Logger.info(TAG, "OperateStudentAndParent", errCode, errMsg)
                if (errCode == 0) {
                    SS.e(79505657, "finish_delete_parents", 1)
                    ToastUtil.showToast(ResourceUtil.getString(2131828345), 0)
                    ResourceUtil.getEventCenter().notifyEvent(HomeSchoolConstants.PartyChangeEvent, 13, 0, 0, schoolNode?.getParty())
                    finish()
                } else if (!errMsg.isNullOrEmpty()) {
                    DialogUtil.showMessageDialog(this@HomeSchoolContactsModStudentParentActivity, null, errMsg, ResourceUtil.getString(R.string.bcv), null, DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    })
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131828401), 0)
                }

            }
        })
    }

    /**
     * Builds the modify request: the student's ids and name, the class diff, and parent infos with
     * bModParent true. The network and phone checks run first, and each re-enables the button when
     * it fails.
     */
    private fun saveStudentEdit() {
        ResourceUtil.hideKeyboard(this)
        disableTopButton()
        if (!NetworkUtil.isNetworkConnected()) {
            enableTopButton()
            ToastUtil.showToastRes(2131830583, 0)
            return
        }
        // Fails when any non-empty mobile is not a valid phone number; blank rows never block
        // saving.
        if (!allParentsValid()) {
            enableTopButton()
            ToastUtil.showToastRes(2131828355, 0)
            return
        }
        val request = ModStudentReq()
        val studentInfo = StudentInfo()
        studentInfo.partyid = if (schoolNode?.getParty() != null) schoolNode?.getParty()!!.partyid else 0L
        studentInfo.staffid = if (schoolNode?.getParty() != null) schoolNode?.getParty()!!.staffid else 0L
        studentInfo.studentname = studentName
        val addClassIds = ArrayList<Long>()
        // Worked example: with baseline [1,2] and current classes [2,3], the added ids are [3] and
        // the deleted ids are [1].
        for (classId in classPartyIds) {
            if (!delClassPartyIds.contains(classId)) {
                addClassIds.add(classId)
            }
        }
        val delClassIds = ArrayList<Long>()
        for (delId in delClassPartyIds) {
            if (!classPartyIds.contains(delId)) {
                delClassIds.add(delId)
            }
        }
        studentInfo.addClasspartyids = addClassIds.toLongArray()
        studentInfo.delClasspartyids = delClassIds.toLongArray()
        request.student = studentInfo
        request.bModParent = true
        request.parent = buildParentInfos()
        Logger.info(TAG, "OperateStudentAndParent begin. ", addClassIds.size, delClassIds.size, request)
        showProgress(ResourceUtil.getString(2131824120))
        NewHomeSchoolService.getService().OperateStudentAndParent(request, object : NewHomeSchoolService.IInnerGetSchoolPartyCallback {
            override fun onResult(errCode: Int, errMsg: String?, party: SchoolParty?) {
                dismissProgress()
                Logger.info(TAG, "OperateStudentAndParent", errCode, errMsg)
                if (errCode == 0) {
                    // Fires PartyChangeEvent id 15 with the party returned by the server, then
                    // closes.
                    ResourceUtil.getEventCenter().notifyEvent(HomeSchoolConstants.PartyChangeEvent, 15, 0, 0, party)
                    finish()
                } else if (!errMsg.isNullOrEmpty()) {
                    DialogUtil.showMessageDialog(this@HomeSchoolContactsModStudentParentActivity, null, errMsg, ResourceUtil.getString(R.string.bcv), null, DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    })
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131828401), 0)
                }

            }
        })
        // Runs as soon as the request has been issued, before onResult is called.
        enableTopButton()
    }

    /**
     * Submit path when adding. After the network, phone and restriction checks, it searches the
     * chosen classes for students with the same name. Any match opens
     * HomeSchoolContactsStudentCheckActivity with a prepared AddParentInfo; no match calls
     * addParentInfo directly.
     */
    private fun searchStudentsInClass() {
        ResourceUtil.hideKeyboard(this)
        disableTopButton()
        if (!NetworkUtil.isNetworkConnected()) {
            enableTopButton()
            ToastUtil.showToastRes(2131830583, 0)
            return
        }
        if (!allParentsValid()) {
            enableTopButton()
            ToastUtil.showToastRes(2131828355, 0)
            return
        }
        // A restricted action shows a message whose button closes the screen, and no search is
        // made.
        if (NodeHelper.INSTANCE.isActionRestricted()) {
            DialogUtil.showMessageDialog(this, null, ResourceUtil.getString(2131828410), ResourceUtil.getString(2131823994), null, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                finish()
            })
            enableTopButton()
        } else {
            NewHomeSchoolService.getService().SearchAllStudentsInClassed(studentName, classPartyIds.toLongArray(), object : IGetSchoolNodeListCallback {
                override fun onResult(errCode: Int, errMsg: String?, studentList: Array<SchoolNode>?) {
                    Logger.info(TAG, "SearchAllStudentsInClassed", studentName, classPartyIds.toString(), errCode, if (studentList != null) studentList.size else null)
                    if (0 == errCode) {
                        // A null or empty result array also counts as no match.
                        if (!ResourceUtil.isArrayEmpty(studentList)) {
                            // The check screen receives the matching students, the prepared
                            // AddParentInfo and the selected class ids.
                            startActivity(HomeSchoolContactsStudentCheckActivity.companion.createIntent(this@HomeSchoolContactsModStudentParentActivity, ResourceUtil.arrayToList(studentList) as ArrayList<SchoolNode>, buildAddParentInfo(), classPartyIds.toLongArray()))
                        } else {
                            addParentInfo()
                        }
                    } else if (!errMsg.isNullOrEmpty()) {
                        dismissProgress()
                        DialogUtil.showMessageDialog(this@HomeSchoolContactsModStudentParentActivity, null, errMsg, ResourceUtil.getString(R.string.bcv), null, DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })
                    } else {
                        dismissProgress()
                        ToastUtil.showToast(ResourceUtil.getString(2131828401), 0)
                    }

                }
            })
            enableTopButton()
        }

    }

    /**
     * Calls OperateParentInfo with operation 2 and an empty ModParentInfo. An existing student is
     * identified only by its party id, a new one by its name plus class ids.
     */
    private fun addParentInfo() {
        val addParentInfo = AddParentInfo()
        addParentInfo.inviteparent = inviteParent
        addParentInfo.parents = buildParentRequests()
        if (isExistStudent) {
            addParentInfo.studentpartyid = if (schoolNode?.getParty() != null) schoolNode?.getParty()!!.partyid else 0L
        } else {
            addParentInfo.studentname = studentName
            addParentInfo.classpartyid = classPartyIds.toLongArray()
        }

        Logger.info(TAG, "operateParentInfo", studentName, classPartyIds.size)
        showProgress(ResourceUtil.getString(2131824120))
        NewHomeSchoolService.getService().OperateParentInfo(2, ModParentInfo(), addParentInfo, object : ICommonStringCallback {
            override fun onResult(errCode: Int, errMsg: String?) {
                Logger.info(TAG, "OperateParentInfo", errCode)
                dismissProgress()
                if (errCode == 0) {
                    SS.e(79505657, "finish_add_single_parent_by_right_upper_corner_page", 1)
                    ToastUtil.showToast(ResourceUtil.getString(2131828324), 0)
                    // Fires PartyChangeEvent id 15 with arg1 0 and the current party, then closes.
                    ResourceUtil.getEventCenter().notifyEvent(HomeSchoolConstants.PartyChangeEvent, 15, 0, 0, schoolNode?.getParty())
                    finish()
                } else if (!errMsg.isNullOrEmpty()) {
                    DialogUtil.showMessageDialog(this@HomeSchoolContactsModStudentParentActivity, null, errMsg, ResourceUtil.getString(R.string.bcv), null, DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    })
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131828401), 0)
                }

            }
        })
    }

    /**
     * Unlike addParentInfo, this fills class ids and the student party id in both cases. For an
     * existing student the name comes from the party's name bytes, not from the edit field.
     */
    private fun buildAddParentInfo(): AddParentInfo {
        val addParentInfo = AddParentInfo()
        addParentInfo.inviteparent = inviteParent
        addParentInfo.parents = buildParentRequests()
        addParentInfo.classpartyid = classPartyIds.toLongArray()
        addParentInfo.studentpartyid = if (schoolNode?.getParty() != null) schoolNode?.getParty()!!.partyid else 0L
        if (isExistStudent) {
            addParentInfo.studentname = schoolNode?.getParty()?.partyName?.let { StringUtil.bytesToString(it) }
        } else {
            addParentInfo.studentname = studentName
        }

        return addParentInfo
    }

    /**
     * The search button and the two R.id.cgt and R.id.cgp layouts are hidden for an existing
     * student.
     */
    private fun updateFieldVisibility() {
        val studentSearchButton: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.bws)
        ViewUtils.setVisible(studentSearchButton, !isExistStudent)
        ViewUtils.setVisible(findViewById<BaseLinearLayout>(R.id.cgt), !isExistStudent)
        ViewUtils.setVisible(findViewById<BaseRelativeLayout>(R.id.cgp), !isExistStudent)
    }

    /**
     * Empty mobiles are skipped, so only entries with text are checked by PhoneNumberUtil.
     */
    private fun allParentsValid(): Boolean {
        for (parentValItem in parentMap.values) {
            if (!StringUtil.isEmpty(parentValItem.getMobile()) && !PhoneNumberUtil.isValidPhone(parentValItem.getMobile())) {
                return false
            }
        }

        return true
    }

    /**
     * Builds add-request parents from the entries with a non-empty mobile, keeping the relation as
     * a String.
     */
    private fun buildParentRequests(): Array<AddParentInfo.Parent> {
        val parentList = ArrayList<AddParentInfo.Parent>()
        val parentVals = ArrayList<ParentEntry>()

        for (parentEntry in parentMap.values) {
            if (!StringUtil.isEmpty(parentEntry.getMobile())) {
                parentVals.add(parentEntry)
            }
        }
        for (parentItem in parentVals) {
            val parentRequest = AddParentInfo.Parent()
            parentRequest.mobile = parentItem.getMobile()
            parentRequest.parentrelation = parentItem.getRelation()
            parentList.add(parentRequest)
        }
        return parentList.toTypedArray()
    }

    /**
     * Builds modify-request parents from the entries with a non-empty mobile. Null staff ids
     * become 0, and the relation is sent as UTF-8 bytes or null.
     */
    private fun buildParentInfos(): Array<ParentInfo> {
        val infoList = ArrayList<ParentInfo>()
        val parentVals = ArrayList<ParentEntry>()

        for (parentEntry in parentMap.values) {
            if (!StringUtil.isEmpty(parentEntry.getMobile())) {
                parentVals.add(parentEntry)
            }
        }
        for (parentItem in parentVals) {
            val parentInfo = ParentInfo()
            // Entries created on this screen carry the constructor default 0L, and loaded entries
            // without a matching attribute carry null, so both kinds are sent as 0.
            parentInfo.staffid = parentItem.getStaffId() ?: 0L
            parentInfo.mobile = parentItem.getMobile()
            parentInfo.parentrelation = if (parentItem.getRelation() != null) parentItem.getRelation()!!.toByteArray(Charsets.UTF_8) else null
            infoList.add(parentInfo)
        }
        return infoList.toTypedArray()
    }

    /**
     * Custom relation input limited to 32 characters. Blank or cancelled input is ignored, and the
     * listener returns true in every case.
     */
    private fun showRelationInputDialog(view: View) {
        val dialog = DialogUtil.showInputDialog(this, ResourceUtil.getString(2131828340), null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), ResourceUtil.getString(2131828356), null, 1, null, object : InputFinishListener {
            override fun onInputFinish(isCancel: Boolean, content: String?): Boolean {
                if (!isCancel && !StringUtil.isBlank(content)) {
                    setRelation(view, content!!)
                }
                return true
            }
        })
        dialog?.setMaxLength(32)
    }

    /**
     * Applies a relation to a row: it updates the text, makes the row focusable and focused,
     * removes its edit listener, opens the keyboard on the mobile field, and stores the relation
     * under the row's key. Views that are not parent rows are ignored.
     */
    private fun setRelation(view: View, relation: String) {
        if (view is HomeSchoolParentsInfoEditView) {
            val relationView: HomeSchoolParentsInfoEditView = view
            relationView.setRelationTxt(relation)
            relationView.setFocusable(true)
            relationView.setFocusableInTouchMode(true)
            relationView.requestFocus()
            relationView.setEditClickerListener(null)
            ResourceUtil.showSoftInput(view.findViewById<ConfigurableEditText>(R.id.zg))
            putParentRelation(relationView.getTag() as Long, relation)
            refreshSaveButtonState()
        }
    }

    /**
     * The title depends on the mode. Button 8 starts disabled until refreshSaveButtonState enables
     * it.
     */
    private fun initTopBarView() {
        val topBar: TopBarView = findViewById<TopBarView>(R.id.ch8)
        if (this.isModifyStudent) {
            topBar.setDefaultStyle(2131828395)
        } else {
            topBar.setDefaultStyle(2131828372)
        }

        topBar.setButton(8, 0, ResourceUtil.getString(R.string.bcv))
        topBar.setOnButtonClickedListener(this)
        disableTopButton()
    }

    private fun removeParentEntry(key: Long) {
        parentMap.remove(key)
    }

    /**
     * A new entry gets the first preset relation as its default, so a number alone is enough to
     * enable saving.
     */
    private fun putParentMobile(key: Long, mobile: String) {
        var parentEntry = parentMap[key]
        if (parentEntry == null) {
            parentEntry = ParentEntry(mobile, ResourceUtil.getString(2131828611))
            parentMap.put(key, parentEntry)
        } else {
            parentEntry.setMobile(mobile)
        }

    }

    /**
     * A new entry created from a relation has a null mobile until the watcher writes one.
     */
    private fun putParentRelation(key: Long, relation: String) {
        val parentItem = parentMap.get(key)
        if (parentItem == null) {
            parentMap[key] = ParentEntry(null, relation)
        } else {
            parentItem.setRelation(relation)
        }
    }

    /**
     * Exposed so that editClickListener can wire a converted row to the shared relation listener.
     */
    fun getRelationClickListener(): View.OnClickListener {
        return relationClickListener
    }

    fun getDelClickListener(): View.OnClickListener {
        return deleteClickListener
    }

    /**
     * Hides the keyboard tied to the name field after the activity has been told to finish.
     */
    override fun finish() {
        super.finish()
        ResourceUtil.hideSoftInput(findViewById<ConfigurableEditText>(R.id.cgq))
    }

    /**
     * All three extras fall back to null or false when absent, which is the case whenever
     * buildIntent received a null node.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        this.schoolNode = getIntent()?.getParcelableExtra<SchoolNode>("extra_key_school_node")
        this.isExistStudent = getIntent()?.getBooleanExtra("extra_key_is_exist_student", false) ?: false
        this.isModifyStudent = getIntent()?.getBooleanExtra("extra_key_is_in_modify_student", false) ?: false
        // Paired with the removeListener call in onDestroy.
        ResourceUtil.getEventCenter().addListener(this, this.topic)
    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        setContentView(R.layout.f6)
        return null
    }

    /**
     * initTopBarView runs first because the later steps call refreshSaveButtonState, which reads
     * the top bar. The permission check runs last, after the form is built.
     */
    override fun initView() {
        super.initView()
        initTopBarView()
        updateFieldVisibility()
        initNameEdit()
        initClassSection()
        initParentSection()
        initInviteParentBox()
        initAddParentEntry()
        checkFinishIfNoPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        ResourceUtil.getEventCenter().removeListener(this, this.topic)
    }

    /**
     * Closes the screen only for PartyChangeEvent id 15 with arg1 100. This screen's own success
     * paths send id 15 with arg1 0.
     */
    override fun onTPFEvent(topic: String?, eventId: Int, arg1: Int, arg2: Int, data: Any?) {
        super.onTPFEvent(topic, eventId, arg1, arg2, data)
        if (topic == HomeSchoolConstants.PartyChangeEvent && eventId == 15 && arg1 == 100) {
            finish()
        }

    }

    /**
     * Button 1 closes the screen; button 8 runs the save path in modify mode and the search path
     * otherwise.
     */
    override fun onTopBarViewButtonClicked(topBarView: View?, buttonId: Int) {
        when (buttonId) {
            1 -> finish()
            8 -> {
                SS.e(79505657, "finish_edit_parents", 1)
                if (this.isModifyStudent) {
                    saveStudentEdit()
                } else {
                    searchStudentsInClass()
                }

            }
        }
    }

    /**
     * Mutable holder for one parent row's mobile, relation and server staff id; staffId defaults
     * to 0L when the two-argument constructor is used.
     */
    class ParentEntry(
        private var mobile: String?,
        private var relation: String?,
        private var staffId: Long? = 0L
    ) {
        fun getMobile(): String? {
            return mobile
        }

        fun setMobile(m: String?) {
            mobile = m
        }

        fun getRelation(): String? {
            return relation
        }

        fun setRelation(r: String?) {
            relation = r
        }

        fun getStaffId(): Long? {
            return staffId
        }

        /**
         * Equal when the object is the same instance, or when all three fields are equal, with
         * null equal to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is ParentEntry) {
                    if (mobile == other.mobile && relation == other.relation && staffId == other.staffId)
                        return true
                }
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combines the three field hashes with the multiplier 31, counting a null field as 0,
            // which keeps it consistent with equals.
            return ((((mobile?.hashCode() ?: 0) * 31 + (relation?.hashCode() ?: 0)) * 31 + (staffId?.hashCode()
                ?: 0)))
        }

        override fun toString(): String {
            return (((("Parent(mobile=" + mobile) + ", relation=" + relation) + ", staffId=" + staffId) + ")")
        }
    }

    companion object {
        /**
         * The three extras are written only when node is non-null; otherwise the intent has no
         * extras and both flags read as false.
         */
        fun buildIntent(
            context: Context?,
            node: SchoolNode?,
            isInModify: Boolean = false,
            isExistStudent: Boolean = false
        ): Intent {
            val intent = Intent(context, HomeSchoolContactsModStudentParentActivity::class.java)
            if (node != null) {
                intent.putExtra("extra_key_school_node", node as Parcelable)
                intent.putExtra("extra_key_is_exist_student", isExistStudent)
                intent.putExtra("extra_key_is_in_modify_student", isInModify)
            }

            return intent
        }
    }

}
