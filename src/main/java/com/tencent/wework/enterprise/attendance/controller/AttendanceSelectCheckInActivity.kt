/*
 * Shows a single-choice list of check-in options in one of two modes, chosen by the "type" extra:
 * mode 0 lists free-schedule entries from a serialized FreeSchInfo, and mode 1 lists next-check
 * states from a serialized NextCheckStateList plus the state chosen so far. Callers start it
 * through the companion launchers, which encode the protobuf payloads into the intent and start it
 * for a result. onCreate reads the mode, sets up the top bar, then fills items and selectedIndex
 * before binding them to the RecyclerView adapter. Row clicks move selectedIndex and the check
 * marks directly, and the confirm button returns the index and mode only when the index differs
 * from the one found at load time.
 */
package com.tencent.wework.enterprise.attendance.controller

import com.tencent.wework.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.model.pb.WwAttendanceModel
import com.tencent.wework.statistics.SS

import unnamed.ListAdapter2
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.TopBarHelper
import unnamed.ViewHolder

class AttendanceSelectCheckInActivity: SuperActivity() {

    /**
     * Title and description text shown by one row.
     */
    private data class SelectItemData(val title: String, val desc: String) {

    }


    /**
     * Position in items of the checked row; stays -1 when no loaded entry is marked selected.
     */
    private var selectedIndex: Int = -1
    // Index that was selected when the page was opened
    private var originalIndex: Int = -1
    private val adapter = ListAdapter2<ListItem<*>>()
    /**
     * Backing list handed to the adapter; onBindData uses indexOf on it to map a bound row back to
     * its position.
     */
    private val items = arrayListOf<ListItem<*>>()
    /**
     * Mode read from the "type" extra: 0 for free schedules, 1 for next-check states; it picks the
     * title and the parser, and is sent back as result_type.
     */
    private var type = 0

    companion object launcher {
        /**
         * Builds the mode 0 intent with the FreeSchInfo serialized by MessageNano; when both a
         * fragment and an activity are given, the fragment starts it and so receives the result,
         * and with neither, nothing is started.
         */
        fun launchForFreeSchInfo(activity: Activity? = null, fragment: Fragment? = null,
                                  freeSchInfo: WwAttendanceModel.FreeSchInfo, requestCode: Int = 0x01) {
            val context = activity ?: fragment?.activity
            val intent = Intent(context, AttendanceSelectCheckInActivity::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("data", MessageNano.toByteArray(freeSchInfo))
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Wraps the whole list in one NextCheckStateList so it travels as a single byte array, and
         * sends the selected state separately so its row can be matched by localId.
         */
        fun launchForNextCheckStates(activity: Activity? = null, fragment: Fragment? = null,
                                     selectData: WwAttendanceModel.NextCheckState,
                                     nextCheckState: List<WwAttendanceModel.NextCheckState>,
                                     requestCode: Int = 0x01) {
            val context = activity ?: fragment?.activity
            val intent = Intent(context, AttendanceSelectCheckInActivity::class.java)
            val checkStateList = WwAttendanceModel.NextCheckStateList().apply {
                this.list = nextCheckState.toTypedArray()
            }
            intent.putExtra("type", 1)
            intent.putExtra("data", MessageNano.toByteArray(checkStateList))
            intent.putExtra("select_data", MessageNano.toByteArray(selectData))
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_attendance_select_check_in)
        initData()
    }

    private fun initData() {
        // A missing extra falls back to mode 0.
        type = intent.getIntExtra("type", 0)
        // The top bar must exist, with confirm disabled, before rows are bound, because binding
        // the selected row enables that button.
        initTopBar()
        initRecyclerView()
    }

    private fun initTopBar() {
        val title = when (type) {
            0 -> ResourceUtil.getString(R.string.arrangement_setting_free_shift)
            1 -> ResourceUtil.getString(R.string.arrangement_setting_freedom)
            else -> ""
        }
        findViewById<TopBarView>(R.id.select_check_in_title).let { topBarView ->
            topBarView.setButton(TopBarView.ButtonID.RIGHT_BUTTON0, 0, ResourceUtil.getString(R.string.select_check_in_confirm))
            // Stays disabled until a row is checked, either at bind time or by a click.
            topBarView.getButton(TopBarView.ButtonID.RIGHT_BUTTON0).isEnabled = false
            TopBarHelper.setupTopBar(topBarView, title) { _, id ->
                if (id != TopBarView.ButtonID.RIGHT_BUTTON0) {
                    finish()
                } else {
                    // If the user opened with row 2 checked and left it there, no result is set
                    // and the caller gets RESULT_CANCELED.
                    if (originalIndex != selectedIndex) {
                        val intent = Intent().apply {
                            putExtra("select_index", selectedIndex)
                            putExtra("result_type", type)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        finish()
                    }
                    // Still runs after finish(), which only schedules the activity's teardown.
                    SS.f(78502610, "checkin_app_select_plan_sure_click", 1)
                }
            }
        }
    }

    private fun initRecyclerView() {
        when (type) {
            0 -> {
                // Reads back the bytes that launchForFreeSchInfo wrote under "data".
                val freeSchInfo = WwAttendanceModel.FreeSchInfo.parseFrom(intent.getByteArrayExtra("data"))
                populateFreeSchedules(freeSchInfo)
            }
            1 -> {
                val nextCheckStates = WwAttendanceModel.NextCheckStateList.parseFrom(intent.getByteArrayExtra("data"))
                val selectedState = WwAttendanceModel.NextCheckState.parseFrom(intent.getByteArrayExtra("select_data"))
                populateNextCheckStates(nextCheckStates.list.toList(), selectedState)
            }
        }
        // Taken after populating so confirm can tell whether the user changed the selection.
        originalIndex = selectedIndex
        findViewById<RecyclerView>(R.id.select_check_in_rv).apply {
            layoutManager = LinearLayoutManager(this@AttendanceSelectCheckInActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@AttendanceSelectCheckInActivity.adapter
        }
        adapter.bindData(items)
        adapter.notifyDataSetChanged()
    }

    private fun populateFreeSchedules(freeSchInfo: WwAttendanceModel.FreeSchInfo) {
        // A null infos leaves the list empty. If several entries are flagged, the last one wins
        // because later indices overwrite selectedIndex.
        freeSchInfo.infos?.forEachIndexed { index, info ->
            val title = StringUtil.utf8String(info.scheduleTitle)
            val desc = StringUtil.utf8String(info.scheduleTimeinfo)
            val itemData = SelectItemData(title, desc)
            if (info.isSelect) {
                selectedIndex = index
            }
            items.add(SelectItemHolder(itemData))
        }
    }

    private fun populateNextCheckStates(checkStates: List<WwAttendanceModel.NextCheckState>, selectedState: WwAttendanceModel.NextCheckState) {
        checkStates.forEachIndexed { index, checkState ->
            val title = StringUtil.utf8String(checkState.nextBinaryUI.freeSheduleMainTitle)
            val desc = StringUtil.utf8String(checkState.nextBinaryUI.freeSheduleSubTitle)
            val itemData = SelectItemData(title, desc)
            // For states with localIds 5, 7 and 9 and a selected localId of 7, selectedIndex
            // becomes 1.
            if (checkState.localId == selectedState.localId) {
                selectedIndex = index
            }
            items.add(SelectItemHolder(itemData))
        }
    }

    /**
     * Declared inner so it can reach items, selectedIndex and the activity's views.
     */
    private inner class SelectItemHolder(data: SelectItemData): ListItem<SelectItemData>(data) {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.layout_item_select_check_in, parent, false), viewType)
        }

        override fun onBindData(holder: ViewHolder?, previous: ListItem<*>?, current: ListItem<*>?, next: ListItem<*>?) {
            holder?.itemView?.findViewById<ConfigurableTextView>(R.id.select_check_in_item_title)?.let { tv ->
                tv.text = data.title
            }

            holder?.itemView?.findViewById<ConfigurableTextView>(R.id.select_check_in_item_desc)?.let { tv ->
                tv.text = data.desc
            }

            val check = holder?.itemView?.findViewById<View>(R.id.select_check_in_item_check_box)

            // Also captured by the click listener below as this row's position.
            val index = items.indexOf(current)
            if (index == selectedIndex) {
                check?.visibility = View.VISIBLE
                // Enables confirm when the preselected row is bound, so an unchanged selection can
                // still be confirmed.
                findViewById<TopBarView>(R.id.select_check_in_title).apply {
                    getButton(TopBarView.ButtonID.RIGHT_BUTTON0).isEnabled = true
                }
            } else {
                // Hides the mark explicitly because a recycled view may still show one from an
                // earlier bind.
                check?.visibility = View.GONE
            }

            holder?.itemView?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clears the old mark through the layout manager; a row scrolled out of view
                    // has no view here, and its next bind hides the mark because selectedIndex no
                    // longer matches.
                    findViewById<RecyclerView>(R.id.select_check_in_rv).layoutManager?.findViewByPosition(selectedIndex)?.let {
                        it.findViewById<View>(R.id.select_check_in_item_check_box)?.visibility = View.GONE
                    }
                    selectedIndex = index
                    // The check view captured when this row was bound.
                    check?.visibility = View.VISIBLE
                    findViewById<TopBarView>(R.id.select_check_in_title).apply {
                        getButton(TopBarView.ButtonID.RIGHT_BUTTON0).isEnabled = true
                    }
                }
            })
        }
    }
}
