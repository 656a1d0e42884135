/*
 * Lets a user edit a school parent record that arrives as serialized SchoolParentData bytes. The
 * record has a required remark, a set of tags picked in a separate selector activity, and up to
 * five phone numbers in fields created at runtime. initData decodes the record and starts async
 * lookups, and initView fills the remark and builds the phone fields. Text watchers on every field
 * keep phoneList in step with the fields and enable the save button. Each phone field's view tag
 * is its index in phoneList; watchers, removal and saving all use it to find the right slot.
 * Saving writes the remark, non-empty phones and tag ids back into the same record, sends it to
 * HomeSchoolService and closes the screen without waiting for the reply.
 */
package com.tencent.wework.homeschool.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ClearableEditText
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.customerservice.api.CustomerTagItem
import com.tencent.wework.customerservice.api.ICustomerService
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwHomeschool.SchoolParentData
import com.tencent.wework.foundation.model.pb.WwUserLabelid.ContactCustomerLabelId
import com.tencent.wework.statistics.SS

import android.widget.FrameLayout

import unnamed.DialogUtil
import unnamed.HomeSchoolManager
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.UserCallback

/**
 * Receives its own top bar button clicks, clicks on the add-tag row and taps on shown tags; these
 * lead either to the tag selector or to finish and save.
 */
class HomeSchoolParentInfoEditActivity : SuperActivity(), View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener,
        TextViewsAutoNewLineGroup.ItemClickListener {
    private val TAG = "HomeSchoolParentInfoEditActivity"
    /**
     * Decoded in initData and changed in place on save; the same object is sent to the service and
     * serialized again into the update event.
     */
    private var schoolParentData: SchoolParentData? = null
    /**
     * Replaced rather than merged by updateTagList; its order sets the order of the label ids
     * written on save.
     */
    private var selectedTags = ArrayList<CustomerTagItem>()
    /**
     * Holds one slot per phone field, indexed by the field's view tag. A cleared field leaves an
     * empty string instead of shifting later slots, and blanks are dropped only at save.
     */
    private var phoneList = ArrayList<String>()
    private var remark = ""
    /**
     * Starts true so the first updateSaveButton(false) in initView reaches the top bar and
     * disables save; a false start would make that call return early.
     */
    private var mChanged = true
    /**
     * Caps the number of fields in phones_container, not phoneList entries, which can pass five
     * after fields are cleared and replaced.
     */
    private val maxPhoneCount = 5
    private var parentId = 0L
    private var tagNames = ArrayList<String>()
    private var mUser: User? = null

    // the views of layout a26
    private val topBarView: TopBarView get() = findViewById(R.id.topBarView)
    /**
     * These getters call findViewById on every access, so they return views only after initLayout
     * has called setContentView.
     */
    private val llNewTag: View get() = findViewById(R.id.llNewTag)
    private val tvgTag: TextViewsAutoNewLineGroup get() = findViewById(R.id.tvgTag)
    private val remark_edit_view: EditText get() = findViewById(R.id.remark_edit_view)
    private val label_add_desc: View get() = findViewById(R.id.label_add_desc)
    private val phones_container: ViewGroup get() = findViewById(R.id.phones_container)

    /**
     * Tapping any shown tag reopens the selector with the whole current selection; the index is
     * not used.
     */
    override fun onItemClick(view: View?, index: Int) {
        openTagSelector()
    }

    override fun bindView() {
        super.bindView()
        topBarView.setOnButtonClickedListener(this)
        llNewTag.setOnClickListener(this)
        tvgTag.setOnMultipleTVItemClickListener(this)
    }

    companion object {
        const val EXTRA_DATA = "extra_data"
        private const val REQUEST_CODE_SELECT_TAG = 100

        /**
         * The byte array must be a serialized SchoolParentData, because initData parses it
         * directly.
         */
        fun createIntent(context: Context, byteArray: ByteArray): Intent {
            val intent = Intent(context, HomeSchoolParentInfoEditActivity::class.java)
            intent.putExtra(EXTRA_DATA, byteArray)
            return intent
        }
    }

    /**
     * Every exit, including the one after saving, passes through here and hides the soft keyboard
     * first.
     */
    override fun finish() {
        Logger.d(TAG, phoneList)
        hideKeyboard()
        super.finish()
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        schoolParentData = SchoolParentData.parseFrom(this.intent.getByteArrayExtra(EXTRA_DATA))
        // The as-casts need xid and phone to be present in the record; a null here would throw
        // during setup.
        parentId = schoolParentData?.xid as Long
        remark = StringUtil.utf8String(schoolParentData?.remark)
        phoneList = toUtf8Strings(schoolParentData?.phone as Array<ByteArray>)

        Logger.d(TAG, "initData", parentId, remark, phoneList)

        // Asynchronous; the returned user is kept only when the return code is 0.
        HomeSchoolManager.getInstance().getHomeSchoolUser(parentId, object : UserCallback {
            override fun onResult(retCode: Int, user: User?) {
                Logger.d(TAG, "getHomeSchoolUser", retCode, user)
                if (retCode == 0) {
                    mUser = user
                }
            }
        })

        // Fills the tag group with the record's existing tags before the user makes any selection.
        loadTagList()
    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        setContentView(R.layout.a26)
        return super.initLayout(inflater)
    }

    override fun initView() {
        super.initView()

        // The remark is set before its watcher is attached, so restoring it does not enable save.
        if (!StringUtil.isEmpty(remark)) {
            remark_edit_view.setText(remark)
        }

        // Tag -1 makes the shared watcher skip all phone bookkeeping, so remark edits only enable
        // save.
        remark_edit_view.addTextChangedListener(PhoneTextWatcher(-1))

        initPhonesView()

        topBarView.setDefaultStyle(ResourceUtil.getString(R.string.ad3))
        // Button id 32 is the save button, handled in onTopBarViewButtonClicked and toggled by
        // updateSaveButton.
        topBarView.setButton(32, 0, R.string.b5f)
        updateSaveButton(false)
    }

    interface TagListCallback {
        fun onTagListLoaded(retCode: Long?, list: ArrayList<CustomerTagItem>?)
    }

    private fun loadTagList() {
        Logger.d(TAG, "getTagList")
        HomeSchoolManager.getInstance().getTagList(schoolParentData, object : TagListCallback {
            override fun onTagListLoaded(retCode: Long?, list: ArrayList<CustomerTagItem>?) {
                Logger.d(TAG, "getTagArrayList", retCode, list)
                // The cast to a non-null list means this callback must always deliver a list.
                updateTagList(list as ArrayList<CustomerTagItem>)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d(TAG, "onActivityResult", requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_SELECT_TAG -> {
                // Any return from the selector, even a cancel, enables save; only RESULT_OK with
                // data replaces the selection.
                updateSaveButton(true)
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        if (data == null) {
                            return
                        }

                        updateTagList(data.getParcelableArrayListExtra(ICustomerService.get().get_EXTRA_DATA_CUSTOMER_TAG_ITEM_SELECTED()))
                    }
                }
            }
        }
    }

    /**
     * Keeps the given list itself as the selection, rebuilds tagNames from it and hands the group
     * a copy. The empty hint shows only when there are no tags; for example, two selected tags
     * give two names and hide label_add_desc.
     */
    private fun updateTagList(customerTagItem: ArrayList<CustomerTagItem>) {
        selectedTags = customerTagItem
        tagNames.clear()
        for (i in 0 until selectedTags.size) {
            tagNames.add(selectedTags[i].mTagName)
        }

        val tagNamesList = ArrayList(tagNames)
        tvgTag.setTextViews(tagNamesList)

        if (tagNamesList.isNotEmpty()) {
            label_add_desc.visibility = View.GONE
        } else {
            label_add_desc.visibility = View.VISIBLE
        }
    }

    /**
     * Encodes each string as UTF-8 in the same order; an empty list gives an empty array.
     */
    private fun toUtf8Bytes(strings: ArrayList<String>): Array<ByteArray> {
        val size = strings.size
        val byteArray: Array<ByteArray> = Array(size) { ByteArray(0) }

        for (i in 0 until size) {
            byteArray[i] = StringUtil.utf8Bytes(strings[i])
        }

        return byteArray
    }

    /**
     * Reverse of toUtf8Bytes, also keeping order.
     */
    private fun toUtf8Strings(bytes: Array<ByteArray>): ArrayList<String> {
        val strings = ArrayList<String>()
        val stringArray = Array(bytes.size) { "" }

        for (i in 0 until bytes.size) {
            stringArray[i] = StringUtil.utf8String(bytes[i])
        }

        strings.addAll(stringArray)
        return strings
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }

        when (view.id) {
            R.id.llNewTag -> {
                openTagSelector()
            }
        }
    }

    private fun getMaxPhoneCount(): Int {
        return this.maxPhoneCount
    }

    /**
     * Drops the blank slots left by cleared or unused fields so only entered numbers are saved, in
     * slot order. For example, ["", "123", ""] becomes ["123"].
     */
    private fun removeEmptyPhones() {
        val iterator = phoneList.iterator()
        while (iterator.hasNext()) {
            val enteredPhone = iterator.next()

            if (StringUtil.isEmpty(enteredPhone)) {
                iterator.remove()
            }
        }
    }

    /**
     * Builds the selector intent from the current selectedTags; the result comes back to
     * onActivityResult under REQUEST_CODE_SELECT_TAG.
     */
    private fun openTagSelector() {
        val intent = ICustomerService.get()
                .obtainIntent_CustomerTagSelectConfigNewStyleActivity(this,
                        selectedTags,
                        false,
                        true,
                        0,
                        false)

        val tagItemClassName = ICustomerService.get().getCustomerTagFilterActivityClass()

        // The intent's target is replaced by the filter activity class while the other settings of
        // the built intent are kept.
        intent.setClass(this, tagItemClassName)
        ResourceUtil.startActivityForResult(this, REQUEST_CODE_SELECT_TAG, intent)
    }

    /**
     * With no stored phones, one empty field with tag 0 and a matching empty slot are created.
     * Otherwise each stored phone gets a field tagged with its index, and addLastEmptyPhone then
     * adds a trailing empty field if the last number is non-blank and the cap allows.
     */
    private fun initPhonesView() {
        Logger.d(TAG, "initPhonesView")
        if (phoneList.size <= 0) {
            addPhone("", 0, true, true)
            phoneList.add("")
        } else {
            var index = 0
            for (phone in phoneList) {
                val isFirst = (index == 0)
                val isLast = (index == (phoneList.size - 1))
                addPhone(phone, index, isFirst, isLast)
                index++
            }

            addLastEmptyPhone()
        }

        // Watchers and the 40-character limit go on every field present at this point; each
        // watcher tag is the child position, which here equals the field's view tag.
        if (phones_container.childCount > 0) {
            for (i in 0 until phones_container.childCount) {
                val editText = phones_container.getChildAt(i) as ClearableEditText
                editText.addTextChangedListener(PhoneTextWatcher(i))
                editText.filters = arrayOf(InputFilter.LengthFilter(40))
            }
        }

        refreshPhoneDividers()
    }

    /**
     * Example: a single empty field with tag 0 and phoneList [""]. Typing "1" adds field 1 and
     * makes the list ["", ""], then the modify step writes "1" into slot 0, giving ["1", ""].
     */
    private fun checkToModifyAndAddPhone(phone: String, tag: Int) {
        Logger.d(TAG, "checkToModifyAndAddPhone", phone, tag)
        if (!StringUtil.isEmpty(phone)) {
            addLastEmptyPhone()
        }

        modifyPhoneFromList(phone, tag)
        refreshPhoneDividers()
    }

    /**
     * Blanks the slot instead of removing it so the other fields' tags stay valid, then removes
     * the field and lets addLastEmptyPhone restore a trailing field. Example: clearing field 0 of
     * "111","222","" gives the list ["", "222", ""], and no field is added because the last one is
     * already empty.
     */
    private fun removePhoneFromList(tag: Int) {
        Logger.d(TAG, "removePhoneFromList", tag)
        if (phoneList.size > tag) {
            phoneList[tag] = ""
        }

        for (i in 0 until phones_container.childCount) {
            if (phones_container.getChildAt(i) == null) {
                continue
            }

            val item = phones_container.getChildAt(i)
            // Matches on the view tag set in addPhone, not on child position, because positions
            // shift after removals.
            if (item.tag as Int != tag) {
                continue
            }

            phones_container.removeView(item)
            addLastEmptyPhone()

            break
        }

        refreshPhoneDividers()
    }

    /**
     * Writes the field's text into the slot named by its tag.
     */
    private fun modifyPhoneFromList(phone: String, tag: Int) {
        Logger.d(TAG, "modifyPhoneFromList", phone, tag)
        if (phoneList.size >= tag) {
            phoneList[tag] = phone
        }
    }

    /**
     * Adds a field only when fewer than five exist and the last field has non-blank text. The new
     * field's tag and watcher use phoneList.size, and the empty slot is appended just after so tag
     * and index agree. Returns the new field, or null when nothing is added.
     */
    private fun addLastEmptyPhone(): ClearableEditText? {
        Logger.d(TAG, "checkToAddLastEmptyPhone")

        var lastPhoneEditText: ClearableEditText? = null
        if (phones_container.childCount >= getMaxPhoneCount()) {
            return lastPhoneEditText
        }

        val lastPhoneText = (phones_container.getChildAt(phones_container.childCount - 1) as EditText)
        val lastPhone: String? = lastPhoneText.text?.toString()
        if (StringUtil.isEmpty(lastPhone?.trim())) {
            return lastPhoneEditText
        }

        lastPhoneEditText = addPhone("", phoneList.size, false, true)
        lastPhoneEditText.addTextChangedListener(PhoneTextWatcher(phoneList.size))
        phoneList.add("")
        return lastPhoneEditText
    }

    /**
     * Sets each field's dividers by its position. The second argument is 0 for the first row and
     * 16dp for the others. The third argument is true only for the last row, or for the first row
     * when it is the only one. Any error is logged rather than thrown.
     */
    private fun refreshPhoneDividers() {
        Logger.d(TAG, "modifyPhoneTvDividers")

        try {
            var childCount = 0
            // Counts the children one by one; the result equals phones_container.childCount.
            for (i in childCount until phones_container.childCount) {
                childCount += 1
            }

            if (phones_container != null && childCount > 0) {
                for (i in 0 until childCount) {
                    val editText = phones_container.getChildAt(i) as ClearableEditText?
                    if (i == 0) {
                        if (childCount == 1) {
                            editText?.setDividers(true, 0, true, 0)
                        } else {
                            editText?.setDividers(true, 0, false, 0)
                        }
                    } else if (i == childCount - 1) {
                        editText?.setDividers(true, ResourceUtil.dip2px(16.0f), true, 0)
                    } else {
                        editText?.setDividers(true, ResourceUtil.dip2px(16.0f), false, 0)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.t(TAG, "modifyPhoneTvDividers", e)
        }
    }

    /**
     * Creates a single-line phone-type field, appends it at full width to the end of
     * phones_container and returns it; callers attach watchers themselves.
     */
    private fun addPhone(phone: String?, tag: Int, isFirst: Boolean, isLast: Boolean): ClearableEditText {
        Logger.d(TAG, "addPhone", phone, tag, isFirst, isLast)
        val editText =
                ClearableEditText(this).apply {
                    inputType = InputType.TYPE_CLASS_PHONE
                    hint = ResourceUtil.getString(R.string.au5)
                    setHintTextColor(ResourceUtil.getColor(R.color.UM))
                    setSingleLine(true)
                    setClearIconVisible(false)
                    textSize = 16.0f
                    setTextColor(ResourceUtil.getColor(R.color.R0))
                    setBackground(ResourceUtil.getDrawable(2131101763))
                    gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    setPadding(
                            ResourceUtil.getDimensionPixelSize(R.dimen.q0), ResourceUtil.getDimensionPixelSize(R.dimen.pd),
                            ResourceUtil.getDimensionPixelSize(R.dimen.q1), ResourceUtil.getDimensionPixelSize(R.dimen.pd))
                    // The clear icon starts visible only for a prefilled number.
                    if (!StringUtil.isEmpty(phone)) {
                        setText(phone)
                        setClearIconVisible(true)
                    }
                    // This tag is the phoneList index that PhoneTextWatcher and
                    // removePhoneFromList rely on.
                    this.tag = tag
                    // On any focus change the clear icon is shown if the field has text; this
                    // listener never hides it.
                    onFocusChangeListener =
                            View.OnFocusChangeListener { v, _ ->
                                if (v is ClearableEditText) {
                                    try {
                                        if (!StringUtil.isEmpty(v.editableText.toString())) {
                                            v.setClearIconVisible(true)
                                        }
                                    } catch (e: Throwable) {
                                        Logger.t(TAG, "addPhone", e)
                                    }
                                }
                            }
                }

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        phones_container.addView(editText, layoutParams)

        return editText
    }

    /**
     * Holds the phoneList slot its field maps to, fixed when created. Non-empty text updates the
     * slot and may add a trailing field, emptied text blanks the slot and removes the field, and
     * every change enables save.
     */
    inner class PhoneTextWatcher(private var tag: Int) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            // a negative tag marks a field that is not a phone entry
            if (tag >= 0) {
                if (!StringUtil.isEmpty(s.toString())) {
                    checkToModifyAndAddPhone(s.toString(), tag)
                } else {
                    removePhoneFromList(tag)
                }
            }

            updateSaveButton(true)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private fun hideKeyboard() {
        // Uses the decor view's window token; nothing is done if the window has no decor view yet.
        val currentFocusedView = window.peekDecorView()
        Logger.d(TAG, "shadowKeyBoard", currentFocusedView)
        if (currentFocusedView != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }
    }

    /**
     * Id 1 closes without saving; id 32 saves.
     */
    override fun onTopBarViewButtonClicked(view: View?, id: Int) {
        when (id) {
            1 -> {
                finish()
            }

            32 -> {
                remark = remark_edit_view.text.toString()
                // The remark is required: an empty one shows a dialog and leaves the screen open
                // with nothing written.
                if (StringUtil.isEmpty(remark)) {
                    showRemarkEmptyDialog()
                    return
                }

                schoolParentData?.remark = StringUtil.utf8Bytes(remark)

                // Blanks are removed before encoding so only entered numbers reach the record.
                removeEmptyPhones()
                schoolParentData?.phone = toUtf8Bytes(phoneList)

                // save tag
                val selectedTagObj: Array<ContactCustomerLabelId> = Array(selectedTags.size) { i ->
                    ContactCustomerLabelId().apply {
                        labelId = selectedTags[i].id
                        corpOrVid = selectedTags[i].corpOrVid
                        groupId = selectedTags[i].groupId
                        businessType = selectedTags[i].businessType
                    }
                }
                // Holds one label id object per selected tag, with id, corpOrVid, groupId and
                // businessType copied in selection order.
                schoolParentData?.labelId = selectedTagObj

                // Asynchronous; on return code 0 the callback records the statistic and broadcasts
                // the updated record under HOME_SCHOOL_UPDATE.
                HomeSchoolService.getService()
                        .ModifyFollowParentInfo(schoolParentData, object : ICommonStringCallback {
                            override fun onResult(retCode: Int, remark: String?) {
                                Logger.d(TAG, "ModifyFollowParentInfo", retCode, remark)
                                if (retCode == 0) {
                                    SS.e(79505458, "commu_notice_school_follow_detail_edit_suc", 1)
                                    ResourceUtil.getEventCenter()
                                            .sendEvent("HOME_SCHOOL_UPDATE", 105, 0, 0, SchoolParentData.toByteArray(schoolParentData))
                                }
                            }

                        })

                // Runs right after sending, so the screen closes before the reply arrives.
                finish()
            }
        }
    }

    private fun showRemarkEmptyDialog() {
        DialogUtil.showDialog(
                this,
                null,
                ResourceUtil.getString(R.string.au8),
                ResourceUtil.getString(R.string.clt),
                null)
    }

    /**
     * Acts only when the state actually changes, enabling or disabling the save button to match.
     */
    private fun updateSaveButton(changed: Boolean) {
        if (changed == mChanged) {
            return
        }

        mChanged = changed
        topBarView.setButtonEnabled(32, mChanged)
    }

}
