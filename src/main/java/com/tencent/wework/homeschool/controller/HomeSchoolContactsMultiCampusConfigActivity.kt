/*
 * Lets the user edit a list of campus names, shown as ClearableEditWithIcon rows in one
 * LinearLayout, and on confirm posts the non-blank names as a CAMPUS_UPDATE event and finishes.
 * Each row carries a unique negative Long tag that keys campusMap. Text watchers, row removal and
 * the final collection all work through that map rather than reading the views. initCampusViews
 * builds rows from initialCampusList, which initData fills from the intent extra.
 * ensureTrailingEmptyRow keeps an extra placeholder row at the bottom, which becomes an ordinary
 * editable row when tapped.
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.R
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.tencent.wework.common.controller.CommonFloatActivity
import com.tencent.wework.contact.views.ClearableEditWithIcon
import com.tencent.wework.statistics.SS

import unnamed.DialogUtil
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.StringUtil

class HomeSchoolContactsMultiCampusConfigActivity
    : CommonFloatActivity() {
    private val TAG = "HomeSchoolContactsMultiCampusConfigActivity"
    // Row cap: createCampusView refuses new placeholder rows past it, and a removal made while at
    // it restores the trailing row.
    private var maxCampusCount = 100
    // Source of row tags, decremented once per row (-100, -101, ...), so tags stay negative and
    // unique within this activity.
    private var tempCampusId = -100L
    // Maps a row tag to its trimmed name; entries exist only for seeded rows or rows whose text
    // has changed, and leave with their row.
    private var campusMap = hashMapOf<Long, String>()
    // True when the intent supplied campuses; the next button then stays enabled whatever the rows
    // contain.
    private var hasInitialCampus = false
    private var initialCampusList: ArrayList<String>? = null
    // Turns a tapped placeholder row into an ordinary editable row. It makes the row focusable,
    // swaps its icon, routes the op icon to the removing listener and drops the edit click
    // handler, then appends a fresh placeholder below. The row keeps its addCampusData watcher.
    private var editCampusClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v !is ClearableEditWithIcon) {
                return
            }
            (v as ClearableEditWithIcon).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                setOpIcon(resolveOpIcon(false))
                setContentState(false, false,
                        resolveOpIcon(false),
                        null,
                        ResourceUtil.getString(R.string.cbv))
                setOpIconClickListener(addCampusClickListener)
                setEditClickerListener(null)
                setIconType(false)
            }
            ensureTrailingEmptyRow()
        }
    }
    // Removes the clicked row and its map entry. The cap check runs before removal: with
    // maxCampusCount 100 and 100 rows, isMaxCampus is true, so ensureTrailingEmptyRow runs after
    // the count drops to 99.
    private var addCampusClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val campusList = findViewById<LinearLayout>(R.id.bhl)
            val isMaxCampus = campusList.childCount >= maxCampusCount
            removeCampusRow(v!!, v.tag as Long, isMaxCampus)
        }
    }

    companion object {
        /**
         * The list travels as the campus_list extra that initData reads back.
         */
        fun createIntent(context: Context, campusList: ArrayList<String>): Intent {
            return Intent(context, HomeSchoolContactsMultiCampusConfigActivity::class.java).apply {
                putExtra("campus_list", campusList)
            }
        }
    }

    override fun getBottomPadding() = R.layout.j9

    override fun finish() {
        super.finish()
        ResourceUtil.closeActivity(this)
    }

    override fun initData(context: Context?, initParams: AttributeSet?) {
        super.initData(context, initParams)
        val intent = intent
        // A missing extra leaves this null, which initCampusViews treats as empty.
        initialCampusList = intent?.getStringArrayListExtra("campus_list")
    }

    override fun initView() {
        super.initView()
        setTopBarStyle(1)
        initCampusViews()
        val nextStepButton = findViewById<Button>(R.id.gak)
        // Enabled at start only when campuses were passed in; otherwise updateNextStepButton
        // enables it once any row has non-blank text.
        nextStepButton.isEnabled = hasInitialCampus
        nextStepButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Names come out in HashMap iteration order, not on-screen row order.
                val campusList = campusMap
                        .values.filter { !StringUtil.isBlank(it) }
                val initialCount = campusList.size
                val uniqueSet = HashSet<String>()
                // HashSet.add returns false on repeats, so only first occurrences survive; for A,
                // B, A the counts are 3 and 2 and the dialog shows instead of finishing.
                val uniqueList = campusList.filter { value -> uniqueSet.add(value) }
                val distinctCount = uniqueList.size
                if (initialCount != distinctCount) {
                    DialogUtil.showDialog(this@HomeSchoolContactsMultiCampusConfigActivity,
                            null, ResourceUtil.getString(R.string.cea),
                            ResourceUtil.getString(R.string.g8), null,
                            DismissClickListener)
                    return
                }
                SS.e(79505657,
                        "finish_mutiple_campus_in_initialized_page", 1)
                ResourceUtil.getEventBus().post("CAMPUS_UPDATE",
                        100, 0, 0, campusList)
                finish()
            }
        })
    }

    // Appends a row with 56dp height, 12dp top and 24dp side margins. The defaults make a
    // placeholder row, and the tempCampusId-- default is evaluated on each call that passes no
    // tag.
    private fun addCampusRow(
            enableLeadingPadding: Boolean? = true,
            initialName: String? = "",
            hintText: String? = ResourceUtil.getString(R.string.cbx),
            campusTag: Long? = tempCampusId--,
            initialFocus: Boolean? = false) {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = ResourceUtil.dp2px(56f)
        params.topMargin = ResourceUtil.dp2px(12f)
        params.leftMargin = ResourceUtil.dp2px(24f)
        params.rightMargin = ResourceUtil.dp2px(24f)
        // Nothing is appended when createCampusView returns null.
        createCampusView(enableLeadingPadding!!, initialName!!, hintText!!, campusTag!!, initialFocus!!)
                ?.let {
                    findViewById<LinearLayout>(R.id.bhl).addView(it, params)
                }
    }

    // Returns null once the container already holds more rows than allowed.
    private fun createCampusView(
            showIcon: Boolean,
            initialName: String,
            hintText: String,
            campusTag: Long,
            grabFocus: Boolean): ClearableEditWithIcon? {
        var removable = showIcon
        // Only placeholder rows are capped, and the check is strictly greater, so with a cap of
        // 100 one is refused only once 101 rows exist.
        if (removable && findViewById<LinearLayout>(R.id.bhl).childCount > maxCampusCount) {
            return null
        }
        return ClearableEditWithIcon(this).apply {
            setRootViewBackground(R.drawable.iy)
            setEditViewBackground(R.drawable.iy)
            // The initial text is set before any watcher is attached, so seeded names must already
            // be in campusMap.
            setContentState(false,
                    false,
                    resolveOpIcon(removable),
                    initialName,
                    hintText)
            setIconType(removable)
            tag = campusTag
            editView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(32))
            // Placeholder rows send both op icon and field taps to editCampusClickListener, with
            // long press off.
            if (removable) {
                setOpIconClickListener(editCampusClickListener)
                setEditClickerListener(editCampusClickListener)
                editView.isLongClickable = false
                addTextWatcher(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // The tag is read from the view when the text changes; the text is stored
                        // trimmed, so a whitespace-only name counts as blank later.
                        addCampusData(tag as Long,
                                editable.toString().trim())
                        updateNextStepButton()
                    }

                    override fun beforeTextChanged(text: CharSequence,
                                                   start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence,
                                               start: Int, before: Int, count: Int) {
                    }
                })
            } else {
                // Regular rows: the op icon removes the row, and edits overwrite its map entry.
                setOpIconClickListener(addCampusClickListener)
                setEditClickerListener(null)
                addTextWatcher(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        modifyCampusData(tag as Long,
                                editable.toString().trim())
                        updateNextStepButton()
                    }

                    override fun beforeTextChanged(text: CharSequence,
                                                   start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence,
                                               start: Int, before: Int, count: Int) {
                    }
                })
            }
            // Rows are focusable only when grabFocus is set, so placeholder rows stay unfocusable
            // until tapped.
            clearFocus()
            isFocusable = grabFocus
            isFocusableInTouchMode = grabFocus
            editView.setOnEditorActionListener(EnterKeyListener)
        }
    }

    // Removes the view and its map entry; if the container had been at the cap, a trailing
    // placeholder is restored afterwards.
    private fun removeCampusRow(view: View, campusTag: Long, isMaxCampus: Boolean) {
        findViewById<LinearLayout>(R.id.bhl).removeView(view)
        removeCampusData(campusTag)
        if (isMaxCampus) {
            ensureTrailingEmptyRow()
        }
    }

    // Appends a new add row unless the last row already is one.
    private fun ensureTrailingEmptyRow() {
        // An empty container gets a row; a last child that is not a ClearableEditWithIcon gets
        // none.
        val lastCampusView = findViewById<LinearLayout>(R.id.bhl)
                .getChildAt(findViewById<LinearLayout>(R.id.bhl).childCount - 1)
        if (lastCampusView == null) {
            addCampusRow()
            return
        }
        if (lastCampusView !is ClearableEditWithIcon) {
            return
        }
        if (!lastCampusView.isAddIcon) {
            addCampusRow()
        }
    }

    // With no initial campuses, two regular rows with the cbv hint are added, and they enter
    // campusMap only once typed into. Otherwise each name gets a fresh tag, is stored first, then
    // becomes a regular row. A placeholder row always follows, and the first row takes focus.
    private fun initCampusViews() {
        if (ResourceUtil.isEmpty(initialCampusList)) {
            hasInitialCampus = false
            for (i in 0..1) {
                addCampusRow(enableLeadingPadding = false, initialName = "",
                        hintText = ResourceUtil.getString(R.string.cbv))
            }
        } else {
            hasInitialCampus = true
            initialCampusList!!.forEach {
                val campusTag = tempCampusId--
                campusMap[campusTag] = it
                addCampusRow(enableLeadingPadding = false, initialName = it,
                        hintText = "", campusTag = campusTag)
            }
        }
        ensureTrailingEmptyRow()
        // Child 0 is made focusable here, since rows are created with grabFocus false.
        val firstCampusView = findViewById<LinearLayout>(R.id.bhl).getChildAt(0)
        if (firstCampusView is ClearableEditWithIcon) {
            firstCampusView.requestFocus()
            firstCampusView.isFocusable = true
            firstCampusView.isFocusableInTouchMode = true
        }
    }

    private fun updateNextStepButton() {
        val nextStepButton = findViewById<Button>(R.id.gak)
        // With initial campuses the button stays enabled even if every row is cleared; the click
        // handler then posts an empty list.
        nextStepButton.isEnabled = if (!hasInitialCampus) {
            campusMap.values.any { !StringUtil.isBlank(it) }
        } else true
    }

    private fun resolveOpIcon(active: Boolean): Int {
        // Regular rows use bmj (false), placeholder rows bmh (true).
        return if (active) R.drawable.bmh else R.drawable.bmj
    }

    private fun removeCampusData(campusTag: Long) {
        Logger.log(TAG, "delCampusData", campusTag)
        campusMap.remove(campusTag)
    }

    // Add and modify write the same entry and differ only in their log label.
    private fun addCampusData(campusTag: Long, campusName: String) {
        Logger.log(TAG, "addCampusData", campusTag, campusName)
        campusMap[campusTag] = campusName
    }

    private fun modifyCampusData(campusTag: Long, campusName: String) {
        Logger.log(TAG, "modCampusData", campusTag, campusName)
        campusMap[campusTag] = campusName
    }
}
