/*
 * Edits one scheduling cycle: a name plus an ordered list of days, where each day is assigned a
 * schedule taken from the rule passed in. initData copies the incoming cycle's items into
 * mDataList, and buildList and updateList turn that list into adapter rows: name, tip, one row per
 * day, then an add row. Row clicks change mDataList, open the name editor (its result comes back
 * in onActivityResult) or open a cover with a NumberPicker whose confirm button writes the chosen
 * schedule into the selected day. The top bar's confirm button runs check and, only if it passes,
 * saveData returns the cycle as an RESULT_OK result.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.RelativeLayout
import com.tencent.wework.R
import com.tencent.wework.common.controller.CommonEditTextActivity
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.model.Rule
import com.tencent.wework.enterprise.attendance.view.AttendanceTimeAddView
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.CycleItem
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.SchCycle
import com.tencent.wework.setting.views.CommonListTipView
import unnamed.AttendanceNavigator
import unnamed.DialogUtil
import unnamed.ItemClickListener
import unnamed.ListAdapter2
import unnamed.ListItem
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.TopBarHelper
import unnamed.ViewHolder
import unnamed.ResourceUtil

class AttendancePeriodDetailActivity : SuperActivity() {
    /**
     * Base for day rows that carries the error flag check sets and onBindData reads.
     */
    abstract class AiCycleItem(item: CycleItem) : ListItem<CycleItem>(item) {
        /**
         * Starts false, and every updateList builds fresh rows, so a flag set by check lasts only
         * until the next rebuild.
         */
        var error = false
    }

    /**
     * Inner so that onCreateViewHolder can record the activity's cycleItemViewType.
     */
    inner class CycleItemRow(item: CycleItem) : AiCycleItem(item) {

        override fun onBindData(
            holder: ViewHolder?,
            last: ListItem<*>?,
            data: ListItem<*>?,
            next: ListItem<*>?
        ) {
            val cycleListView = holder?.getView(R.id.common_item) as CommonItemView
            // The index comes from buildList and equals the item's position in mDataList; the
            // title is 1-based, so index 0 shows day 1.
            val pos = data!!.index
            cycleListView.setBlackTitle(
                    ResourceUtil.getString(
                    R.string.attendance_period_day_index,
                    pos + 1
            )
            )
            cycleListView.setRightIconType(1)
            val cycleItem = data.data as CycleItem
            var name = cycleItem.scheduleName
            // A null or empty scheduleName shows the unset text; check treats the same condition
            // as an error for this day.
            if (name.isNullOrEmpty()) {
                name = ResourceUtil.getString(R.string.attendance_unset)
            }
            cycleListView.setRightText(name)
            // Uses this row's own error flag.
            Attendances.showItemError(cycleListView, error)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, layoutId: Int): ViewHolder {
            // The layoutId passed here is stored and later compared with viewType in check and in
            // the click listeners; it stays 0 until a day row has been created.
            cycleItemViewType = layoutId
            val holder = ViewHolder(ListAdapter2.inflate(parent, R.layout.common_item_layout), layoutId)
            holder.cacheView<View>(R.id.common_item)
            return holder
        }
    }

    class AddPeriodItem : ListItem<Any>() {
        override fun onBindData(holder: ViewHolder?, last: ListItem<*>?, data: ListItem<*>?, next: ListItem<*>?) {
            val view = holder?.itemView as AttendanceTimeAddView
            view.setText(ResourceUtil.getString(R.string.attendance_add_period_item))
        }

        override fun onCreateViewHolder(parent: ViewGroup?, layoutId: Int): ViewHolder {
            // The view is built in code from the parent's context, which must be non-null.
            val holder = ViewHolder(AttendanceTimeAddView(parent?.context!!), layoutId)
            holder.cacheView<View>(AttendanceTimeAddView.VIEW_ID)
            return holder
        }
    }

    /**
     * Static tip row showing fixed text with a 20dp top margin; it holds no data.
     */
    class TipItem : ListItem<String>() {
        override fun onBindData(holder: ViewHolder?, last: ListItem<*>?, data: ListItem<*>?, next: ListItem<*>?) {
            val view = holder?.itemView as CommonListTipView
            view.setText(ResourceUtil.getString(R.string.attendance_period_tip))
            view.setMarginTop(ResourceUtil.dip2px(20f))
        }

        override  fun onCreateViewHolder(parent: ViewGroup?, layoutId: Int): ViewHolder {
            val holder = ViewHolder(CommonListTipView(parent?.context!!), layoutId)
            return holder
        }

    }

    private val items: ArrayList<ListItem<*>> = ArrayList<ListItem<*>>()
    private val adapter: ListAdapter2<ListItem<*>> = ListAdapter2<ListItem<*>>()
    private val addPeriodItem: AddPeriodItem = AddPeriodItem()
    /**
     * Name row; buildList sets its data to the cycle name string before every bind.
     */
    private val cycleNameItem: ListItem<String> = object : ListItem<String>() {

        override fun onBindData(
            holder: ViewHolder?,
            last: ListItem<*>?,
            data: ListItem<*>?,
            next: ListItem<*>?
        ) {
            val view = holder?.getView<CommonItemView>(R.id.common_item)
            if (view != null) {
                view.setBlackTitle(ResourceUtil.getString(R.string.attendance_period_name))
                view.setRightIconType(1)
                // buildList always sets a String, and it is empty when there is no cycle, so the
                // cast holds.
                var name = data?.data as String
                if (name.isEmpty()) {
                    name = ResourceUtil.getString(R.string.attendance_unset)
                }
                view.setRightText(name)
                view.setTopDividerType(0)
                view.setTopDividerShown(true)
                // showError is the activity field that check sets when the name fails and that a
                // newly entered name clears.
                Attendances.showItemError(view, showError)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup?, layoutId: Int): ViewHolder {
            val holder = ViewHolder(ListAdapter2.inflate(parent, R.layout.common_item_layout), layoutId)
            holder.cacheView<View>(R.id.common_item)
            return holder
        }

    }
    private val tipItem = TipItem()
    private var cycleItemViewType = 0
    private var rule: Rule? = null
    private var schCycle: SchCycle? = null
    /**
     * The day being edited through the picker; it is the same object held in mDataList, so
     * changing it changes the list data.
     */
    private var selectedCycleItem: CycleItem? = null
    private var showError = false
    /**
     * Working copy of the cycle items; all row objects are rebuilt from it and it is written back
     * to schCycle only in saveData.
     */
    private val mDataList = ArrayList<CycleItem>()

    /**
     * Shows the cover and preselects the schedule whose id matches, otherwise index 0. For
     * example, with schedule ids [5, 9] and 9 selected the value becomes 1, while an unset id of 0
     * leaves it at 0.
     */
    private fun selectScheduleInPicker(selectedScheduleId: Int) {
        val cover = findViewById<RelativeLayout>(R.id.cover)
        cover.visibility = View.VISIBLE

        val numberPicker = findViewById<NumberPicker>(R.id.picker)
        numberPicker.value = 0
        rule?.scheduleList?.forEachIndexed { i, schedule ->
            if (schedule.scheduleId == selectedScheduleId) {
                findViewById<NumberPicker>(R.id.picker)
                        .value = i
                // Non-local return out of the inline forEachIndexed; the first match wins.
                return
            }
        }
    }

    private fun hideCover() {
        findViewById<RelativeLayout>(R.id.cover).visibility = View.GONE
    }

    private fun cycleName(): String {
        return schCycle?.cyclename ?: ""
    }

    /**
     * Row order is name, tip, days, add; the rows are recreated on every call, which resets their
     * error flags.
     */
    private fun buildList() {
        items.clear()
        cycleNameItem.setData(cycleName())
        items.add(cycleNameItem)
        items.add(tipItem)
        mDataList.forEachIndexed { index, it ->
            val cycleItem = CycleItemRow(it)
            cycleItem.index = index
            items.add(cycleItem)
        }
        items.add(addPeriodItem)
    }

    /**
     * Marks day rows with no schedule, validates the name and shows a single summary dialog on any
     * failure; returns true only if everything passed.
     */
    private fun check(): Boolean {
        var hasError = false
        // Cycle items without a schedule are marked as errors
        items.forEach {
            // Only day rows are matched here, found by their recorded view type; each one's flag
            // is set or cleared.
            if (it.viewType == cycleItemViewType) {
                val item = it as AiCycleItem
                val period = item.data as CycleItem
                val isEmpty = period.scheduleName.isNullOrEmpty()
                item.error = isEmpty
                if (item.error) {
                    hasError = true
                }
            }
        }

        // The name must be non-empty, have at most 8 characters, and contain only characters that
        // are Chinese, digits or accepted by isEnOrCn. Each failing rule shows its own toast, so a
        // 9-character name with an invalid character shows two.
        val cycleName = schCycle?.cyclename ?: ""
        if (TextUtils.isEmpty(cycleName)) {
            ToastUtil.show(R.string.attendance_period_name_empty, 0)
            hasError = true
            showError = true
        }
        if (cycleName!!.length > 8) {
            ToastUtil.show(R.string.attendance_period_name_too_long, 0)
            hasError = true
            showError = true
        }
        // An empty name skips this loop, so it produces only the empty-name toast.
        for (ch in cycleName.toCharArray()) {
            if (!(StringUtil.isChinese(ch) || ch.isDigit() || StringUtil.isEnOrCn(ch))) {
                hasError = true
                showError = true
                ToastUtil.show(R.string.attendance_period_name_invalid, 0)
                break
            }
        }
        // The caller then only notifies the adapter, so the error flags set above are shown
        // without rebuilding the rows.
        if (hasError) {
            DialogUtil.showDialog(this, null,
                    ResourceUtil.getString(R.string.attendance_period_check_failed),
                    ResourceUtil.getString(R.string.confirm),
                    null, null, null)
            return false
        }
        return true
    }

    /**
     * Runs before the views are set up because onCreate reads rule to fill the picker.
     */
    private fun initData() {
        rule = Rule.getRuleFromIntent(intent)
        schCycle = AttendanceNavigator.getSchCycleFromIntent(intent)
        schCycle?.let {
            mDataList.addAll(it.cycleitems)
        }
    }

    /**
     * Creates a SchCycle if none came in, stores the current day list in it and returns it in the
     * result intent.
     */
    private fun saveData() {
        schCycle ?: let {
            schCycle = SchCycle()
        }
        schCycle?.cycleitems = mDataList.toTypedArray()
        val intent = Intent()
        schCycle?.let {
            AttendanceNavigator.putSchCycleIntoIntent(it, intent)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Creates the cycle on demand so a name can be stored even when no cycle was passed in; unlike
     * the days, the name is written straight to schCycle.
     */
    private fun setCycleName(cycleName: String) {
        schCycle ?: let {
            schCycle = SchCycle()
        }
        schCycle?.cyclename = cycleName
    }

    private fun updateList() {
        buildList()
        adapter.bindData(items)
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the name editor's result is handled; a cancelled edit changes nothing.
        if (requestCode == REQUEST_EDIT_NAME && resultCode == Activity.RESULT_OK) {
            val newName = CommonEditTextActivity.getResultText(data!!)!!
            setCycleName(newName)
            // Clears the name error. The rebuild in updateList also clears the days' error flags.
            showError = false
            updateList()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        setContentView(R.layout.activity_attendance_period_detail)
        val topBar = findViewById<TopBarView>(R.id.topBarView)
        // Button id 1 closes without saving; id 8 is the button registered below with the confirm
        // text, and it saves only after check passes.
        TopBarHelper.setup(topBar, ResourceUtil.getString(R.string.attendance_edit_period)) { view, id ->
            when (id) {
                1 -> finish()
                8 -> {
                    if (check()) {
                        saveData()
                        finish()
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        findViewById<TopBarView>(R.id.topBarView).
                setButton(
                        8,
                        0,
                        ResourceUtil.getString(R.string.confirm))
        // A 20dp top padding with clipToPadding false lets the rows scroll through the padding
        // area.
        findViewById<RecyclerView>(R.id.recyclerView).setPadding(0, ResourceUtil.dip2px(20f), 0, 0)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            clipToPadding = false
            layoutManager = LinearLayoutManager(this@AttendancePeriodDetailActivity)
            adapter = this@AttendancePeriodDetailActivity.adapter
        }
        this.adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(position: Int, viewType: Int, itemView: View?, view: View?, holder: ViewHolder?, data: ListItem<*>) {
                // Clicks are dispatched by the row's view type.
                if (viewType == addPeriodItem.viewType) {
                    // At most 31 days: with 31 already present, tapping add only shows the limit
                    // toast.
                    if (mDataList.size < 31) {
                        val cycleItem = Rule.createDefaultCycleItem()
                        mDataList.add(cycleItem)
                        updateList()
                    } else {
                        ToastUtil.show(R.string.attendance_period_day_limit, 0)
                    }
                } else if (viewType == cycleNameItem.viewType) {
                    val intentParams = CommonEditTextActivity.IntentParams()
                    intentParams.name = cycleName()
                    intentParams.topBarTitle = ResourceUtil.getString(R.string.attendance_period_name)
                    // The same 8-character limit that check enforces.
                    intentParams.maxInputLength = 8
                    val intent = CommonEditTextActivity.createIntent(this@AttendancePeriodDetailActivity, intentParams)
                    startActivityForResult(intent, REQUEST_EDIT_NAME)
                } else if (viewType == cycleItemViewType) {
                    val schedules = rule?.scheduleList
                    // With no schedules the picker is never opened; it is also configured only
                    // when schedules exist.
                    if (schedules.isNullOrEmpty()) ToastUtil.show(R.string.attendance_no_schedule, 0) else {
                        selectedCycleItem = data.data as CycleItem
                        // Falls back to id 0 when no day is selected, which leaves the picker at
                        // index 0.
                        val selectedScheduleId = selectedCycleItem?.scheduleId ?: 0
                        selectScheduleInPicker(selectedScheduleId)
                    }
                }
            }

            override fun onItemLongClick(position: Int, viewType: Int, itemView: View?, view: View?, holder: ViewHolder?, data: ListItem<*>): Boolean {
                // Deletion is offered only while more than one day exists, so the cycle keeps at
                // least one day; the CycleItem object is removed from mDataList.
                if (viewType == cycleItemViewType && mDataList.size > 1) {
                    Attendances.showDeleteConfirm(this@AttendancePeriodDetailActivity, View.OnClickListener {
                        mDataList.remove(data.data)
                        updateList()
                    })
                }
                return true
            }
        })

        // The picker shows schedule names by index, with a range of 0 to size−1 that matches
        // scheduleList positions.
        val scheduleNames = rule?.scheduleList?.map {
            it.scheduleName
        }
        if (!scheduleNames.isNullOrEmpty()) findViewById<NumberPicker>(R.id.picker).apply {
            displayedValues = scheduleNames?.toTypedArray()
            minValue = 0
            maxValue = scheduleNames!!.size - 1
        }

        // Copies the name and id of the schedule at the picker's index into the selected day,
        // which is shared with mDataList, then rebuilds and closes the cover.
        findViewById<ConfigurableTextView>(R.id.pickerConfirm).setOnClickListener {
            selectedCycleItem?.let {
                it.scheduleName =
                        rule?.scheduleList!![findViewById<NumberPicker>(R.id.picker).value].scheduleName
            }
            selectedCycleItem?.let {
                it.scheduleId =
                        rule?.scheduleList!![findViewById<NumberPicker>(R.id.picker).value].scheduleId
            }
            updateList()
            hideCover()
        }

        // Tapping outside the picker closes it without changing anything.
        findViewById<RelativeLayout>(R.id.cover).setOnClickListener {
            hideCover()
        }
        updateList()
    }

    companion object {
        fun getRequestCode(): Int = REQUEST_EDIT_NAME

        /**
         * Packs the rule and cycle that initData reads back from the intent.
         */
        fun createIntent(context: Context, rule: Rule, period: SchCycle): Intent {
            return Intent().also {
                it.setClass(context, AttendancePeriodDetailActivity::class.java)
                Rule.putRuleIntoIntent(it, rule)
                AttendanceNavigator.putSchCycleIntoIntent(period, it)
            }
        }

        /**
         * Request code for the name editor; getRequestCode exposes it to callers.
         */
        private const val REQUEST_EDIT_NAME = 1
        private const val REQUEST_OTHER = 2
    }
}
