/*
 * Lets the user change both the schedule for today and the next check-in state on one screen, then
 * reports the choice back to the caller. launch picks the route. Only when there are free
 * schedules and more than one next state does it serialize both into the intent for this activity;
 * otherwise it goes straight to AttendanceSelectCheckInActivity for the single choice. Each row
 * here opens that selector. onActivityResult records the chosen index and redraws the rows, and
 * finish returns the recorded index together with a result type.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.google.protobuf.nano.MessageNano
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.FreeSchInfo
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.NextCheckState
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.NextCheckStateList
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.NextCheckStateWrapper

import unnamed.ArrayHelper
import unnamed.CommonItemViewHelper
import unnamed.StringUtil
import unnamed.TopBarHelper
import unnamed.ResourceUtil

class AttendanceChangeCheckInActivity: SuperActivity(), View.OnClickListener {
    /**
     * Index of the picked free schedule, or -1 while none has been picked. nextStateIndex follows
     * the same rule for next states.
     */
    private var freeSchIndex = -1
    private var nextStateIndex = -1
    private lateinit var wrapper: NextCheckStateWrapper
    private lateinit var selectData: NextCheckState

    companion object {
        /**
         * Example: two free schedules and three next states open this activity with both. Free
         * schedules with a one-element state list go to the free schedule selector. No free
         * schedules and at most one state launch nothing, so the caller gets no result.
         */
        fun launch(fragment: SuperFragment, state: NextCheckState?, list: List<NextCheckState>?, freeSchInfo: FreeSchInfo?, requestCode: Int) {
            val hasFreeSchInfo = (freeSchInfo?.infos?.isNotEmpty() == true)
            val hasMultiNextState = ((list?.size ?: 0) > 1)
            if (hasFreeSchInfo && hasMultiNextState) { // 两个都展示
                val intent = Intent(fragment.activity, AttendanceChangeCheckInActivity::class.java)
                val wrapper = NextCheckStateWrapper()
                wrapper.nextCheckStateList = NextCheckStateList().apply {
                    this.list = list?.toTypedArray()
                }
                wrapper.freeSchInfo = freeSchInfo
                // Both messages travel as protobuf bytes and are parsed back in initContent.
                intent.putExtra("data", MessageNano.toByteArray(wrapper))
                intent.putExtra("select_data", MessageNano.toByteArray(state))
                fragment.startActivityForResult(intent, requestCode)
            } else if (hasFreeSchInfo) {
                AttendanceSelectCheckInActivity.launcher.launchForFreeSchInfo(fragment = fragment, freeSchInfo = freeSchInfo!!, requestCode = requestCode)
            } else if (hasMultiNextState) {
                AttendanceSelectCheckInActivity.launcher.launchForNextCheckStates(fragment = fragment, selectData = state!!, nextCheckState = list!!, requestCode = requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attendance_change_check_in)
        initContent()
    }

    private fun initContent() {
        val topBar = findViewById<TopBarView>(R.id.topBarView)
        TopBarHelper.initTopBar(topBar, ResourceUtil.getString(R.string.attendance_change_checkin), { _, _ -> finish() })
        val dataBytes = intent.getByteArrayExtra("data")
        // Both lateinit fields must be parsed here, before refreshItems reads them.
        wrapper = NextCheckStateWrapper.parseFrom(dataBytes)
        val selectBytes = intent.getByteArrayExtra("select_data")
        selectData = NextCheckState.parseFrom(selectBytes)
        refreshItems()
    }

    private fun refreshItems() {
        findViewById<CommonItemView>(R.id.selectTodayLayout).setBlackTitle(ResourceUtil.getString(R.string.attendance_select_schedule))
        CommonItemViewHelper.applyStyle(findViewById<CommonItemView>(R.id.selectTodayLayout), true, true, 0, 1)
        findViewById<CommonItemView>(R.id.selectTodayLayout).setRightIconType(1)
        // The right-hand text shows the current pick, which is why refreshItems runs again after
        // each result.
        findViewById<CommonItemView>(R.id.selectTodayLayout).setRightText(getFreeSchTitle(wrapper))
        findViewById<CommonItemView>(R.id.selectTodayLayout).setOnClickListener(this)
        findViewById<CommonItemView>(R.id.selectNextCheckLayout).setBlackTitle(ResourceUtil.getString(R.string.attendance_select_next_check))
        findViewById<CommonItemView>(R.id.selectNextCheckLayout).setRightIconType(1)
        findViewById<CommonItemView>(R.id.selectNextCheckLayout).setRightText(getNextCheckTitle(wrapper, selectData))
        findViewById<CommonItemView>(R.id.selectNextCheckLayout).setOnClickListener(this)
    }

    private fun getFreeSchTitle(wrapper: NextCheckStateWrapper): String {
        var title = ""
        wrapper.freeSchInfo?.let {
            it.infos?.let {
                // The loop does not stop at a match, so if several entries are selected, the last
                // one's title is kept.
                for (i in it) {
                    if (i.isSelect) title = StringUtil.utf8String(i.scheduleTitle)
                }
            }
        }
        // When nothing is selected, or the selected title is empty, the first entry's title is
        // shown.
        if (TextUtils.isEmpty(title)) title = StringUtil.utf8String(wrapper.freeSchInfo?.infos?.get(0)?.scheduleTitle)
        return title
    }

    private fun getNextCheckTitle(wrapper: NextCheckStateWrapper, state: NextCheckState?): String {
        return StringUtil.utf8String(state?.nextBinaryUI?.freeSheduleMainTitle)
    }

    override fun finish() {
        // Nothing is set when neither index was chosen. If both were chosen, the next-state pick
        // wins with result_type 1; otherwise the schedule index is sent with result_type 0.
        if (nextStateIndex >= 0 || freeSchIndex >= 0) {
            val intent = Intent()
            if (nextStateIndex >= 0) {
                intent.putExtra("select_index", nextStateIndex)
                intent.putExtra("result_type", 1)
            } else {
                intent.putExtra("select_index", freeSchIndex)
                intent.putExtra("result_type", 0)
            }
            // Set before super.finish so the result reaches the caller, including when the top bar
            // back button calls finish.
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked. result_type tells the two selectors apart, and a
        // missing extra counts as 0.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val type = data.getIntExtra("result_type", 0)
            if (type == 1) {
                this.nextStateIndex = data.getIntExtra("select_index", -1)
                if (nextStateIndex >= 0) {
                    // The picked state replaces selectData, so the next-check row shows its title.
                    selectData = wrapper.nextCheckStateList.list[nextStateIndex]
                    refreshItems()
                }
            } else if (type == 0) {
                this.freeSchIndex = data.getIntExtra("select_index", -1)
                if (freeSchIndex >= 0) {
                    // Only the entry at the picked index stays selected and the rest are cleared,
                    // so getFreeSchTitle returns its title.
                    wrapper.freeSchInfo.infos.forEachIndexed { index, scheduleInfo ->
                        scheduleInfo.isSelect = (index == freeSchIndex)
                    }
                    refreshItems()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Rows are matched by comparing against the views found by id. Each selector reports back
        // through onActivityResult.
        if (v == findViewById<CommonItemView>(R.id.selectTodayLayout)) {
            AttendanceSelectCheckInActivity.launcher.launchForFreeSchInfo(this, null, wrapper.freeSchInfo)
        } else if (v == findViewById<CommonItemView>(R.id.selectNextCheckLayout)) {
            AttendanceSelectCheckInActivity.launcher.launchForNextCheckStates(this, null, selectData, ArrayHelper.toList(wrapper.nextCheckStateList.list))
        }
    }
}
