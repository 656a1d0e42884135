/*
 * Shows an attendance rule's schedules in a list, either to edit them (TYPE_EDIT) or to pick one
 * (TYPE_SELECT). onCreate reads the rule, mode and preselected id from the intent. If no real
 * schedule exists yet, it opens the time-setting screen at once to create one. Results from
 * creating and editing come back through onActivityResult, which changes mDataList and calls
 * updateList to rebuild items and refresh the adapter. In edit mode, finish writes mDataList back
 * into the rule and submits it; in select mode, tapping a row returns that schedule.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.model.Rule
import com.tencent.wework.enterprise.attendance.view.AttendanceCommonAddView
import com.tencent.wework.enterprise.attendance.view.AttendanceRuleTimeItemView
import com.tencent.wework.enterprise.attendance.view.AttendanceRuleTimeItemView.Companion.State
import com.tencent.wework.foundation.model.pb.WwAdminAttendance
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.ScheduleInfo
import kotlin.jvm.internal.Ref
import unnamed.AttendanceNavigator
import unnamed.ListItem
import unnamed.ListAdapter2
import unnamed.ItemClickListener
import unnamed.Logger
import unnamed.OnListItemClickListener
import unnamed.ToastUtil
import unnamed.TopBarHelper
import unnamed.ViewHolder
import unnamed.ResourceUtil

class AttendanceScheduleListActivity : SuperActivity() {

    /**
     * Holds the schedules themselves; items is only a view of this list, rebuilt from it by
     * buildList on every updateList.
     */
    private var mDataList = mutableListOf<ScheduleInfo>()
    private var items = mutableListOf<ListItem<*>>()
    private var adapter = ListAdapter2<ListItem<*>>()
    /**
     * Set by ScheduleItem.onCreateViewHolder and compared against in the click handlers; it stays
     * 0 until the first schedule row view is created.
     */
    private var scheduleViewType = 0

    private var rule: Rule? = null
    /**
     * True when onCreate opened creation by itself; if creation then ends with still no real
     * schedule, this screen closes.
     */
    private var autoCreateOnStart = false
    private var selectedScheduleId = 0

    /**
     * Stays TYPE_EDIT when the intent carries no KEY_TYPE.
     */
    private var mType: Int = TYPE_EDIT

    /**
     * Trailing "add" row; buildList appends it only in edit mode and only when there is no rule or
     * the rule has permission 1L.
     */
    private val addItem = object : ListItem<Any>() {
        override fun onBindData(viewHolder: ViewHolder?, previouslyItem: ListItem<*>?, thisItem: ListItem<*>?, nextItem: ListItem<*>?) {
            val view = viewHolder?.itemView as AttendanceCommonAddView
            // The second argument is true whenever mDataList has any entry, including a schedule
            // with id 0.
            view.setData(ResourceUtil.getString(2131823749), !mDataList.isEmpty())
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
            val context = parent!!.context
            val viewHolder = ViewHolder(AttendanceCommonAddView(context), viewType)
            viewHolder.setViewId(2131296956)
            return viewHolder
        }
    }

    /**
     * The schedule is stored as protobuf-nano bytes, so the caller must read KEY_SCHEDULE_INFO as
     * a byte array and parse it back into a ScheduleInfo.
     */
    private fun setResultSchedule(schedule: ScheduleInfo) {
        val intent = Intent()
        intent.putExtra(KEY_SCHEDULE_INFO, MessageNano.toByteArray(schedule))
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Example: [{id 0, no sections}] gives true, while [{id 0, one section}] and lists of two
     * gives false.
     */
    private fun isSingleDefaultSchedule(): Boolean {
        if (mDataList.size == 1 && mDataList[0].scheduleId == 0) {
            return mDataList[0].timeSection.isEmpty()
        }
        return false
    }

    // 自动进入新建默认班次
    private fun isDefaultOrEmpty(): Boolean {
        return mDataList.isEmpty() || isSingleDefaultSchedule()
    }

    /**
     * Builds a template schedule and starts the time-setting screen with request code 1;
     * onActivityResult appends the result.
     */
    private fun startCreateSchedule() {
        // 限制最多50个班次
        if (items.size > 50) {
            ToastUtil.show(2131822264, Toast.LENGTH_SHORT)
            return
        }
        val param = AttendanceRuleSettingTimeActivity.Param()
        rule?.let {
            param.isEditOldRule = it.isOldRule
        }
        param.type = 4
        param.isEditOldTimeGroup = false

        val time = ScheduleInfo()
        // The color is chosen by Rule.pickUnusedColor from the current schedules; the log prints
        // it in hex and decimal.
        time.scheduleColor = Rule.pickUnusedColor(mDataList)
        Logger.v(TAG, "next color: ${time.scheduleColor.toString(16)}, ${time.scheduleColor}")
        // Times are seconds from midnight: 9 * 3600 = 32400 (09:00), and the end is 32400 + 28800
        // = 61200 (17:00).
        val startHalfHour = 9 * 3600
        val endHalfHour = startHalfHour + 8 * 3600
        val section = WwAdminAttendance.CheckinTime()
        section.timeId = 1
        section.workSec = startHalfHour
        section.offWorkSec = endHalfHour
        time.allowFlex = false
        time.timeSection = arrayOf(section)
        time.limitAheadtime = 14400000
        param.scheduleInfo = time
        // Passes the largest existing id, e.g. ids 0, 3 and 5 give 5.
        param.scheduleIndex = maxScheduleId()
        val intent = AttendanceRuleSettingTimeActivity.createIntent(this, param)
        startActivityForResult(intent, 1)
    }

    /**
     * The fold starts at 0, so an empty list or a list of only id 0 gives 0.
     */
    private fun maxScheduleId() = mDataList.fold(0) {
        max, info -> Math.max(max, info.scheduleId)
    }

    /**
     * In edit mode, schedules with id 0 get no row; select mode shows every schedule.
     */
    private fun buildList() {
        items.clear()

        var index = Ref.IntRef()
        index.element = 0
        mDataList.forEach {
            if ((mType == TYPE_EDIT && it.scheduleId != 0) || mType == TYPE_SELECT) {
                index.element++
                items.add(ScheduleItem(it, it, this, index))
            }
        }
        if (mType == TYPE_EDIT) {
            if (rule == null || rule!!.hasPermission(1L)) {
                items.add(addItem)
            }
        }
    }

    /**
     * Starts editing with request code 2; the result replaces the schedule with the same id.
     */
    private fun startEditSchedule(schedule: ScheduleInfo) {
        val param = AttendanceRuleSettingTimeActivity.Param()
        rule?.let {
            param.isEditOldRule = it.isOldRule
        }
        param.type = 4
        param.scheduleInfo = schedule
        param.isEditOldTimeGroup = true
        // A null rule gives null != false, which is true, so editing is allowed when there is no
        // rule and blocked only when the rule lacks permission 1L.
        param.editable = rule?.hasPermission(1L) != false
        val intent = AttendanceRuleSettingTimeActivity.createIntent(this@AttendanceScheduleListActivity, param)
        startActivityForResult(intent, 2)
    }

    /**
     * Must run before isDefaultOrEmpty in onCreate; without a rule, mDataList stays empty and
     * creation opens at once.
     */
    private fun initData() {
        rule = Rule.getRuleFromIntent(intent)
        mType = intent.getIntExtra(KEY_TYPE, mType)
        selectedScheduleId = intent.getIntExtra(KEY_SELECTED_SCHEDULE, selectedScheduleId)

        rule?.scheduleList?.let {
            mDataList.addAll(it)
        }

    }

    /**
     * Rebuilds the whole item list and notifies a full data change, so every row is bound again.
     */
    private fun updateList() {
        buildList()
        adapter.bindData(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Every way of closing the screen goes through here, including the top bar button, so in edit
     * mode the rule is submitted even when nothing changed.
     */
    override fun finish() {
        // 编辑班次，返回上一页时提交
        if (mType == TYPE_EDIT) {
            rule?.let {
                it.setScheduleList(mDataList)
                AttendanceNavigator.submitRule(this, it)
            }
        }

        super.finish()
    }

    /**
     * Request code 1 is a new schedule from startCreateSchedule; request code 2 is an edited one
     * from startEditSchedule.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val time = AttendanceRuleSettingTimeActivity.getScheduleInfo(data)
                    Logger.v(TAG, "onActivityResult", time.toString())
                    mDataList.add(time)
                    updateList()
                }
                // This runs on cancel too: backing out of the auto-started creation with no real
                // schedule also closes this list, and in edit mode the rule is still submitted.
                if (autoCreateOnStart && isDefaultOrEmpty()) {
                    finish()
                }
            }
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val time = AttendanceRuleSettingTimeActivity.getScheduleInfo(data)
                    // Matches on scheduleId; if no entry matches, the list is left as is but still
                    // refreshed.
                    for (i in 0 until mDataList.size) {
                        if (mDataList[i].scheduleId == time.scheduleId) {
                            mDataList[i] = time
                            break
                        }
                    }
                    updateList()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()

        // Creation is launched before setContentView, so this screen's layout is set while the
        // time-setting screen is opening on top.
        if (isDefaultOrEmpty()) {
            autoCreateOnStart = true
            startCreateSchedule()
        }

        setContentView(2131493537)

        val topBarView = findViewById<TopBarView>(2131304610)
        TopBarHelper.initTopBar(topBarView, ResourceUtil.getString(2131822491)) { view, button ->
            if (button == 1) {
                finish()
            }
        }

        // A 20dp top padding with clipToPadding off lets rows scroll up through the padded area.
        findViewById<RecyclerView>(2131302905).setPadding(0, ResourceUtil.dip2px(20f), 0, 0)
        findViewById<RecyclerView>(2131302905).clipToPadding = false
        findViewById<RecyclerView>(2131302905).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(2131302905).adapter = adapter

        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(position: Int, viewType: Int, parent: View?, view: View?, viewHolder: ViewHolder?, item: ListItem<*>) {
                if (viewType == addItem.viewType) {
                    if (rule?.hasPermission(1L) != false) {
                        startCreateSchedule()
                    }
                } else if (viewType == scheduleViewType) {
                    when (mType) {
                        TYPE_EDIT -> {
                            item.data?.let {
                                val schedule = it as ScheduleInfo
                                // Schedules with id 0 cannot be edited; a toast is shown instead.
                                if (schedule.scheduleId == 0) {
                                    ToastUtil.show(2131822012, Toast.LENGTH_SHORT)
                                    return
                                }
                                startEditSchedule(schedule)
                            }
                        }
                        TYPE_SELECT -> {
                            // Returns the tapped schedule and closes; finish does not submit here
                            // because mType is not TYPE_EDIT.
                            setResultSchedule(item.data as ScheduleInfo)
                            finish()
                        }
                    }
                }
            }

            override fun onItemLongClick(position: Int, viewType: Int, parent: View?, view: View?, viewHolder: ViewHolder?, item: ListItem<*>): Boolean {
                // Returning true consumes the long press, even when the rule lacks permission and
                // nothing happens.
                if (rule?.hasPermission(1L) == false) {
                    return true
                }
                if (viewType == scheduleViewType && mType == TYPE_EDIT) {
                    Attendances.showDeleteDialog(this@AttendanceScheduleListActivity, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Removes the row's schedule from mDataList; the change reaches the
                            // rule only when finish submits it.
                            mDataList.remove(item.data)
                            updateList()
                        }
                    })
                }
                return true
            }
        })
        updateList()
    }

    /**
     * One list row per schedule; the data passed to ListItem is the second argument, and the row's
     * state comes from the activity's mode and selectedScheduleId.
     */
    class ScheduleItem(val info: ScheduleInfo, any: ScheduleInfo, val activity: AttendanceScheduleListActivity,
                       val ref: Ref.IntRef) : ListItem<ScheduleInfo>(any) {

        override fun onBindData(viewHolder: ViewHolder?, previouslyItem: ListItem<*>?, thisItem: ListItem<*>?, nextItem: ListItem<*>?) {
            val item = viewHolder?.itemView as AttendanceRuleTimeItemView
            val schedule = thisItem?.data as ScheduleInfo
            val state: State
            if (activity.mType == TYPE_EDIT) {
                state = State.Normal
            } else {
                activity.selectedScheduleId
                if (schedule.scheduleId == activity.selectedScheduleId) {
                    state = State.Selected
                } else {
                    state = State.NotSelected
                }
            }
            // The second flag is false only for the first row, and the third is true only for the
            // last row in the adapter, which in edit mode can be the add row.
            item.setData(schedule, previouslyItem != null, nextItem == null, state)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder? {
            // Records the view type so that the activity's click handlers can tell schedule rows
            // from the add row.
            activity.scheduleViewType = viewType
            val context = parent!!.context
            val viewHolder = ViewHolder(AttendanceRuleTimeItemView(context), viewType)
            viewHolder.setViewId(2131296967)
            return viewHolder
        }
    }

    companion object {
        private const val TAG = "AttendanceScheduleListActivity"

        const val TYPE_EDIT = 1
        const val TYPE_SELECT = 2

        const val KEY_SCHEDULE_INFO = "KEY_SCHEDULE_INFO"
        const val KEY_TYPE = "${TAG}_key_type"
        const val KEY_SELECTED_SCHEDULE = "${TAG}_key_selectedSchedule"

        /**
         * Writes the rule and the extras that initData reads back; type should be TYPE_EDIT or
         * TYPE_SELECT.
         */
        fun createIntent(context: Context, rule: Rule, type: Int, selectedScheduleId: Int): Intent {
            val intent = Intent()
            intent.setClass(context, AttendanceScheduleListActivity::class.java)
            Rule.putRuleIntoIntent(intent, rule)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_SELECTED_SCHEDULE, selectedScheduleId)
            return intent
        }
    }

}
