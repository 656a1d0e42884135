/*
 * Shows a rule's schedule cycles as a list and lets the user add, edit and delete them through
 * AttendancePeriodDetailActivity. The rule comes in through the intent, and its schCycleList
 * becomes mDataList. buildList wraps each cycle in a CycleItem and appends addItem when the rule
 * grants permission 1L. Results from the detail screen are written into mDataList, and then
 * updateList rebuilds and rebinds the rows. finish copies mDataList back into the rule and saves
 * it, so changes are only saved when the screen closes.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.model.Rule
import com.tencent.wework.enterprise.attendance.view.AttendanceCommonAddView
import com.tencent.wework.enterprise.attendance.view.AttendanceRuleTimeItemView
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.SchCycle
import kotlin.jvm.internal.Ref
import unnamed.ItemClickListener
import unnamed.ListAdapter2
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.TopBarHelper
import unnamed.ToastUtil
import unnamed.ViewHolder
import unnamed.AttendanceNavigator

class AttendancePeriodListActivity : SuperActivity() {

    companion object {

        /**
         * The two request codes let onActivityResult tell a new cycle from an edited one.
         */
        private const val requestAdd = 1

        private const val requestEdit = 2

        /**
         * Packs the rule with Rule.putRuleIntoIntent, and initData reads it back with
         * Rule.getRuleFromIntent.
         */
        fun createIntent(context: Context, rule: Rule) = Intent().apply {
            setClass(context, AttendancePeriodListActivity::class.java)
            Rule.putRuleIntoIntent(this, rule)
        }

    }

    /**
     * Rebuilt by buildList as one row per cycle, followed by addItem when it is shown.
     */
    private var items: MutableList<ListItem<*>> = mutableListOf()

    private val adapter = ListAdapter2<ListItem<*>>()

    /**
     * Position in mDataList that an edit result replaces; it is set from parentLocation when a
     * cycle row is clicked.
     */
    private var editIndex = 0

    /**
     * Set in onCreate when the rule starts with no cycles, so that backing out of that first add
     * closes the screen.
     */
    private var finishIfEmpty = false

    // view type of the cycle rows, recorded when their holders are created
    private var selectedViewType = 0

    /**
     * Trailing "add" row; the second setData argument tells the view whether any cycles already
     * exist.
     */
    private val addItem: ListItem<Any> = object : ListItem<Any>() {
        override fun onBindData(holder: ViewHolder?, previous: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
            (holder?.itemView as AttendanceCommonAddView).setData(ResourceUtil.getString(R.string.attendance_rule_period_add), mDataList.isNotEmpty())
        }

        override fun onCreateViewHolder(vg: ViewGroup?, viewType: Int): ViewHolder {

            return ViewHolder(AttendanceCommonAddView(vg?.context!!), viewType).apply {
                setLayoutResId(R.id.attendance_rule_item_time_add_view)
            }
        }
    }

    private var rule: Rule? = null
    /**
     * After initData this is the rule's own cycle list, and finish writes it back through
     * setSchCycles.
     */
    private var mDataList: MutableList<SchCycle> = mutableListOf()

    /**
     * Row for one cycle; binding reads the row's own data, and passes previous != null so only the
     * first row gets false.
     */
    private inner class CycleItem(private val cycle: SchCycle, data: SchCycle, private val ref: Ref.IntRef)
        : ListItem<SchCycle>(data) {

        override fun onBindData(holder: ViewHolder?, previous: ListItem<*>?, self: ListItem<*>?, next: ListItem<*>?) {
            (holder?.itemView as AttendanceRuleTimeItemView).setData(self?.data as SchCycle, previous != null)
        }

        override fun onCreateViewHolder(vg: ViewGroup?, viewType: Int): ViewHolder {
            // Recorded so the click listeners can tell cycle rows apart from the add row by view
            // type.
            selectedViewType = viewType
            return ViewHolder(AttendanceRuleTimeItemView(vg?.context!!), viewType).apply {
                setLayoutResId(R.id.attendance_rule_item_time_item_view)
            }
        }

    }

    private fun startDetailEditor(cycle: SchCycle) {
        val intent = AttendancePeriodDetailActivity.createIntent(this, rule!!, cycle)
        startActivityForResult(intent, requestEdit)
    }

    private fun addNewCycle() {
        // The count includes the add row: with 50 cycles plus that row, items.size is 51, so the
        // limit toast shows instead of the editor.
        if (items.size > 50) {
            ToastUtil.show(R.string.attendance_alert_month_limit, 0)
            return
        }
        // The new cycle starts with one default item and is only added to mDataList if the detail
        // screen returns it.
        val cycle = SchCycle().apply {
            cycleitems = arrayOf(Rule.createDefaultCycleItem())
        }
        val intent = AttendancePeriodDetailActivity.createIntent(this, rule!!, cycle)
        startActivityForResult(intent, requestAdd)
    }

    private fun buildList() {
        items.clear()
        // Shared counter that numbers the rows in order: three cycles get index 0, 1 and 2.
        val ref = Ref.IntRef()
        ref.element = 0
        for (e in mDataList) {
            val p = CycleItem(e, e, ref)
            p.index = ref.element++
            items.add(p)
        }
        // The add row appears only when the rule has permission 1L.
        rule?.let {
            if (it.hasPermission(1L)) {
                items.add(addItem)
            }
        }
    }

    private fun initData() {
        rule = Rule.getRuleFromIntent(intent)
        // Throws if the intent carried no rule or the rule has no cycle list.
        mDataList = rule?.schCycleList!!
    }

    private fun updateList() {
        buildList()
        // Rebinds the whole list and redraws every row.
        adapter.bindData(items)
        adapter.notifyDataSetChanged()
    }

    override fun finish() {
        // Runs on every close, including the top bar button and the auto-close after an empty
        // first add.
        rule?.let {
            it.setSchCycles(mDataList)
            AttendanceNavigator.saveRule(this, it)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            requestAdd -> {
                if (resultCode == RESULT_OK && data != null) {
                    val cycle = AttendanceNavigator.getCycleFromIntent(data)
                    if (cycle != null) {
                        mDataList.add(cycle)
                        updateList()
                    }
                }
                // Checked whatever the result code, so cancelling the initial add with no cycles
                // closes the screen.
                if (finishIfEmpty && mDataList.isEmpty()) {
                    finish()
                }
            }

            requestEdit -> {
                if (resultCode == RESULT_OK && data != null) {
                    val cycle = AttendanceNavigator.getCycleFromIntent(data)
                    if (cycle != null) {
                        // Replaces the cycle in place, keeping its position in the list.
                        mDataList[editIndex] = cycle
                        updateList()
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initData()
        // With no cycles, the editor for a new cycle opens straight away, before the layout is
        // set.
        if (mDataList.isEmpty()) {
            finishIfEmpty = true
            addNewCycle()
        }
        setContentView(R.layout.attendance_rule_activity_time_view)
        findViewById<TopBarView>(R.id.topBarView).apply {
            TopBarHelper.setup(this, ResourceUtil.getString(R.string.attendance_schedule_period)) { _, it ->
                if (it == 1) {
                    finish()
                }
            }
        }

        // Adds 20dp of top padding, and clipToPadding = false lets rows scroll into that padding.
        findViewById<RecyclerView>(R.id.recyclerView).setPadding(0, ResourceUtil.dpToPx(20f), 0, 0)
        findViewById<RecyclerView>(R.id.recyclerView).clipToPadding = false
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(parentLocation: Int, childLocation: Int, parent: View?, child: View?,
                                     holder: ViewHolder?, item: ListItem<*>) {
                // Without permission 1L, clicks do nothing.
                if (!rule!!.hasPermission(1L)) {
                    return
                }
                // Row kinds are told apart by comparing childLocation with each row's view type.
                if (childLocation == addItem.viewType) {
                    addNewCycle()
                } else if (childLocation == selectedViewType) {
                    val data = item.data
                    if (data != null) {
                        editIndex = parentLocation
                        startDetailEditor(data as SchCycle)
                    }
                }
            }

            override fun onItemLongClick(parentLocation: Int, childLocation: Int, parent: View?, child: View?, holder: ViewHolder?, item: ListItem<*>): Boolean {
                if (!rule!!.hasPermission(1L)) {
                    return false
                }
                // A long press on a cycle row asks for confirmation, then removes the first cycle
                // in mDataList equal to the row's data.
                if (childLocation == selectedViewType) {
                    Attendances.showConfirmDialog(this@AttendancePeriodListActivity, View.OnClickListener {
                        mDataList.remove(item.data)
                        updateList()
                    })
                }
                // The long press is consumed for permitted users even when no dialog was shown.
                return true
            }

        })
        // Fills the list once the adapter and listeners are attached.
        updateList()
    }
}
