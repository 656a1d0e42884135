/*
 * Lets a user view and edit the overtime part of an attendance Rule that arrives in the launching
 * intent. onCreate calls loadRule to set rule and otInfo, wires each row to a handler and draws
 * the screen with updateView. Every handler returns early unless rule.hasPermission(8) is true.
 * The type row opens an option dialog. The numeric rows open CommonEditTextActivity, with a
 * request code that picks the title text and the validation rule, and onActivityResult writes the
 * confirmed number into otInfo.otcheckinfo. After any change updateView recomputes row visibility
 * and texts from otInfo, and finish hands the rule back as the result.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.LinearLayout

import com.tencent.wework.R
import com.tencent.wework.common.controller.CommonEditTextActivity
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.model.Rule
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.OTCheckinInfo
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.OTInfo

import unnamed.ToastUtil
import unnamed.ResourceUtil
import unnamed.OptionDialog
import unnamed.OptionDialog.OptionItem
import unnamed.OptionDialog.OnOptionSelectedListener
import unnamed.OptionDialog.OptionDialogData
import unnamed.LayoutUtil
import unnamed.TopBarHelper
import unnamed.AttendanceNavigator

class AttendanceOvertimeRuleSettingActivity : SuperActivity() {

    /**
     * Request codes shared by openEditor, which uses them to choose title text and validation, and
     * onActivityResult, which uses them to pick the field to write; they must stay distinct from
     * each other.
     */
    val startTimeCode = 1
    val minDutyCode = 2
    val maxDutyCode = 3
    val minNotDutyCode = 5
    val maxNotDutyCode = 4

    /**
     * Both are set by loadRule in onCreate, and every handler and updateView reads them, so none
     * may run before loadRule.
     */
    private lateinit var rule: Rule
    private lateinit var otInfo: OTInfo

    /**
     * Any text that does not parse to an Int gives 0 instead of throwing, so an empty string
     * becomes 0 and so does "99999999999", which overflows Int.
     */
    private fun parseOrZero(value: String): Int {
        return try {
            value.toInt()
        } catch (e: Throwable) {
            0
        }
    }

    private fun loadRule() {
        // When the intent holds no rule, a new default Rule is edited instead.
        rule = getRule(intent) ?: Rule()
        otInfo = rule.otInfo
        // A default OTCheckinInfo is put in place so that updateView, the row click handlers and
        // onActivityResult can read and write its fields without a null check.
        if (otInfo.otcheckinfo == null){
            otInfo.otcheckinfo = OTCheckinInfo()
        }

    }

    /**
     * Builds a three-item dialog, preselects the row matching otInfo.type, and on a pick stores
     * the mapped type and redraws.
     */
    private fun showTypeDialog() {
        val dialogData = OptionDialogData()
        dialogData.title = ResourceUtil.getString(R.string.attendance_overtime_record_type)
        val items = listOf(
                OptionItem(ResourceUtil.getString(2131822367), ResourceUtil.getString(2131822364)),
                OptionItem(ResourceUtil.getString(2131822365), ResourceUtil.getString(2131822370)),
                OptionItem(ResourceUtil.getString(2131822366), ResourceUtil.getString(2131822368))
        )
        dialogData.items = items
        // Dialog indexes 0, 1, 2 stand for the types 2, 1, 0
        var selectedIndex = 0
        // For example, type 0 preselects row 2; a type outside 0..2 leaves row 0 preselected.
        when (otInfo.type) {
            1 -> selectedIndex = 1
            0 -> selectedIndex = 2
            2 -> selectedIndex = 0
            else -> {
            }
        }
        dialogData.selectedIndex = selectedIndex
        OptionDialog.show(this, dialogData, object : OnOptionSelectedListener {
            override fun onOptionSelected(selected: Int) {
                // Picking row 0 stores type 2, and any index outside 0..2 changes nothing and
                // skips the redraw.
                when (selected) {
                    0 -> {
                        otInfo.type = 2
                        updateView()
                    }
                    1 -> {
                        otInfo.type = 1
                        updateView()
                    }
                    2 -> {
                        otInfo.type = 0
                        updateView()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Makes the screen match otInfo, and is called after every change. Both allow rows are set
     * visible first so that leaving type 2, which hides them, brings them back. Type 0 keeps the
     * allow rows but hides every detail row. Type 1 shows detail rows according to the allow
     * flags. Any other type leaves the detail rows as they were. Editable styling is reapplied to
     * all rows at the end.
     */
    private fun updateView() {
        val clickView = findViewById<CommonItemView>(R.id.overtimeType)
        clickView.setRightText(AttendanceNavigator.getOvertimeTypeText(otInfo))
        applyRuleStyle(findViewById(R.id.overtimeType))
        val dutyCheckinCheckBox = findViewById<CommonItemView>(R.id.allowDutyOvertime)
        dutyCheckinCheckBox.setChecked(otInfo.allowOtWorkingday)
        val dutyCheckinTimeCheckBox = findViewById<CommonItemView>(R.id.allowNotDutyOvertime)
        dutyCheckinTimeCheckBox.setChecked(otInfo.allowOtNonworkingday)
        dutyCheckinCheckBox.setVisibility(View.VISIBLE)
        dutyCheckinTimeCheckBox.setVisibility(View.VISIBLE)
        // Example for type 1 with allowOtWorkingday true and allowOtNonworkingday false: the
        // start-time and working-day min/max rows are shown, and both non-working-day rows are
        // gone.
        when (otInfo.type) {
            1 -> {
                findViewById<CommonItemView>(R.id.overtimeStartTime).setVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.dutyMaxOvertimeDuration).setVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.dutyMinOvertimeDuration).setVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.NotDutyMaxOvertimeDuration).setVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.overtimeStartTime).setRightText(AttendanceNavigator.getStartTimeText(otInfo.otcheckinfo))
                // The checkbox was just set from otInfo.allowOtWorkingday, so this branch follows
                // the stored flag, not an older UI state.
                if (dutyCheckinCheckBox.isChecked()) {
                    findViewById<CommonItemView>(R.id.dutyMinOvertimeDuration).setVisibility(View.VISIBLE)
                    findViewById<CommonItemView>(R.id.dutyMaxOvertimeDuration).setVisibility(View.VISIBLE)
                    findViewById<CommonItemView>(R.id.overtimeStartTime).setVisibility(View.VISIBLE)
                } else {
                    findViewById<CommonItemView>(R.id.dutyMinOvertimeDuration).setVisibility(View.GONE)
                    findViewById<CommonItemView>(R.id.dutyMaxOvertimeDuration).setVisibility(View.GONE)
                    findViewById<CommonItemView>(R.id.overtimeStartTime).setVisibility(View.GONE)
                }
                findViewById<CommonItemView>(R.id.dutyMinOvertimeDuration).setRightText(AttendanceNavigator.getWorkingdayMinText(otInfo.otcheckinfo))
                findViewById<CommonItemView>(R.id.dutyMaxOvertimeDuration).setRightText(AttendanceNavigator.getWorkingdayMaxText(otInfo.otcheckinfo))
                if (dutyCheckinTimeCheckBox.isChecked()) {
                    findViewById<CommonItemView>(R.id.NotDutyMaxOvertimeDuration).setVisibility(View.VISIBLE)
                    findViewById<CommonItemView>(R.id.NotDutyMinOvertimeDuration).setVisibility(View.VISIBLE)
                } else {
                    findViewById<CommonItemView>(R.id.NotDutyMaxOvertimeDuration).setVisibility(View.GONE)
                    findViewById<CommonItemView>(R.id.NotDutyMinOvertimeDuration).setVisibility(View.GONE)
                }
                findViewById<CommonItemView>(R.id.NotDutyMaxOvertimeDuration).setRightText(AttendanceNavigator.getNonworkingdayMaxText(otInfo.otcheckinfo))
                findViewById<CommonItemView>(R.id.NotDutyMinOvertimeDuration).setRightText(AttendanceNavigator.getNonworkingdayMinText(otInfo.otcheckinfo))
            }
            0 -> {
                findViewById<CommonItemView>(R.id.overtimeStartTime).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.dutyMaxOvertimeDuration).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.dutyMinOvertimeDuration).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.NotDutyMaxOvertimeDuration).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.NotDutyMinOvertimeDuration).setVisibility(View.GONE)
            }
            2 -> {
                findViewById<CommonItemView>(R.id.overtimeStartTime).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.dutyMaxOvertimeDuration).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.dutyMinOvertimeDuration).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.allowDutyOvertime).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.allowNotDutyOvertime).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.NotDutyMaxOvertimeDuration).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.NotDutyMinOvertimeDuration).setVisibility(View.GONE)
            }
            else -> {
            }
        }
        applyRuleStyle(findViewById(R.id.overtimeStartTime))
        applyRuleStyle(findViewById(R.id.dutyMinOvertimeDuration))
        applyRuleStyle(findViewById(R.id.dutyMaxOvertimeDuration))
        applyRuleStyle(findViewById(R.id.NotDutyMinOvertimeDuration))
        applyRuleStyle(findViewById(R.id.NotDutyMaxOvertimeDuration))
    }

    private fun applyRuleStyle(commonItemView: CommonItemView) {
        // With permission 8 the row is styled editable and gets right icon type 1; without it the
        // row is styled read-only and gets icon type 0.
        if (rule.hasPermission(8)) {
            Attendances.ItemViewStyler.setEditable(commonItemView, true)
            commonItemView.setRightIconType(1)
        } else {
            Attendances.ItemViewStyler.setEditable(commonItemView, false)
            commonItemView.setRightIconType(0)
        }
    }

    /**
     * Launches the numeric editor for one field. The callback is registered before the launch, and
     * its closure captures requestCode, so both listener methods know which field is being edited.
     */
    private fun openEditor(topBarTitle: String, name: String, requestCode: Int) {
        val params = CommonEditTextActivity.IntentParams()
        params.topBarTitle = topBarTitle
        params.name = name
        params.inputType = InputType.TYPE_CLASS_NUMBER
        CommonEditTextActivity.setCallback(object : CommonEditTextActivity.InputListener {
            // Retitles the editor live with the typed number. A null or unparsable input shows 0,
            // and an unknown request code gives an empty title.
            override fun onInputChanged(s: String?, activity: CommonEditTextActivity?) {
                val value = try {
                    parseOrZero(s!!)
                } catch (e: Throwable) {
                    0
                }
                activity?.titleView?.apply {
                    val title: String = when (requestCode) {
                        maxDutyCode, maxNotDutyCode -> ResourceUtil.getString(R.string.attendance_ruler_max_duty_time, value)
                        minDutyCode, minNotDutyCode -> ResourceUtil.getString(R.string.attendance_ruler_min_duty_time, value)
                        startTimeCode -> ResourceUtil.getString(R.string.attendance_ruler_start_confirm, value)
                        else -> ""
                    }
                    text = title
                }
            }

            // Checks run in order, and the first failing one shows a toast and returns false; true
            // is returned only when all pass. Any field must be 0..720 inclusive. A min or max is
            // also compared against the stored counterpart converted back by /60. Working-day
            // bounds reject equal values, while non-working-day bounds accept them.
            override fun onInputConfirm(s: String?, activity: Activity?): Boolean {
                val value = try {
                    parseOrZero(s!!)
                } catch (e: Throwable) {
                    0
                }
                when {
                    value < 0 -> ToastUtil.show(ResourceUtil.getString(R.string.attendance_ruler_min_duty_time_constraint), 0)
                    value > 720 -> ToastUtil.show(ResourceUtil.getString(R.string.attendance_ruler_max_duty_time_constraint), 0)
                    // Example: with otWorkingdayTimeMin 3600 the limit is 3600/60 = 60, so a max
                    // of 60 is rejected and 61 passes.
                    requestCode == maxDutyCode && value <= otInfo.otcheckinfo.otWorkingdayTimeMin / 60 -> ToastUtil.show(ResourceUtil.getString(R.string.attendance_ruler_should_longer_than_min_duty), 0)
                    requestCode == minDutyCode && value >= otInfo.otcheckinfo.otWorkingdayTimeMax / 60 -> ToastUtil.show(ResourceUtil.getString(R.string.attendance_ruler_should_smaller_than_max_duty), 0)
                    requestCode == maxNotDutyCode && value < otInfo.otcheckinfo.otNonworkingdayTimeMin / 60 -> ToastUtil.show(ResourceUtil.getString(R.string.attendance_ruler_should_longer_than_min_duty), 0)
                    requestCode == minNotDutyCode && value > otInfo.otcheckinfo.otNonworkingdayTimeMax / 60 -> ToastUtil.show(ResourceUtil.getString(R.string.attendance_ruler_should_smaller_than_max_duty), 0)
                    else -> return true
                }
                return false
            }

        })
        startActivityForResult(CommonEditTextActivity.createIntent(this, params), requestCode)
    }

    /**
     * loadRule must come before the listener setup below, since setAccessoryChecked reads otInfo
     * at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadRule()
        setContentView(R.layout.attendance_overtime_setting_view)
        // The type row is read-only without permission 8 because its click handler returns early.
        findViewById<CommonItemView>(R.id.overtimeType).setRightIconType(1)
        findViewById<CommonItemView>(R.id.overtimeType).setOnClickListener {
            if (!rule.hasPermission(8)) {
                return@setOnClickListener
            }
            showTypeDialog()
        }
        // Button index 1 calls finish, which goes through the override below and so returns the
        // rule.
        TopBarHelper.setupTopBar(findViewById<TopBarView>(R.id.topBarView), ResourceUtil.getString(R.string.attendance_overtime_rule)) { topBar, i ->
            if (i == 1) {
                finish()
            }
        }

        // The toggle flips the row, copies the new state into otInfo, then redraws so the
        // dependent duration rows show or hide.
        findViewById<CommonItemView>(R.id.allowDutyOvertime).setAccessoryChecked(otInfo.allowOtWorkingday, {
            if (!rule.hasPermission(8)) {
                return@setAccessoryChecked
            }
            findViewById<CommonItemView>(R.id.allowDutyOvertime).setChecked(!findViewById<CommonItemView>(R.id.allowDutyOvertime).isChecked())
            otInfo.allowOtWorkingday = findViewById<CommonItemView>(R.id.allowDutyOvertime).isChecked()
            updateView()
        })
        Attendances.ItemViewStyler.setEditable(findViewById(R.id.allowDutyOvertime), rule.hasPermission(8))
        findViewById<CommonItemView>(R.id.allowNotDutyOvertime).setAccessoryChecked(otInfo.allowOtNonworkingday, {
            if (!rule.hasPermission(8)) {
                return@setAccessoryChecked
            }
            findViewById<CommonItemView>(R.id.allowNotDutyOvertime).setChecked(!findViewById<CommonItemView>(R.id.allowNotDutyOvertime).isChecked())
            otInfo.allowOtNonworkingday = findViewById<CommonItemView>(R.id.allowNotDutyOvertime).isChecked()
            updateView()
        })
        Attendances.ItemViewStyler.setEditable(findViewById(R.id.allowNotDutyOvertime), rule.hasPermission(8))
        findViewById<CommonItemView>(R.id.overtimeStartTime).setOnClickListener {
            if (!rule.hasPermission(8)) {
                return@setOnClickListener
            }
            val topBarTitle = ResourceUtil.getString(R.string.attendance_overtime_start_time)
            // The editor is seeded with the stored value divided by 60, using integer division:
            // 5400 shows "90", and 5430 also shows "90".
            openEditor(topBarTitle, (otInfo.otcheckinfo.otWorkingdayTimeStart / 60).toString(), startTimeCode)
        }
        findViewById<CommonItemView>(R.id.overtimeStartTime).setRightIconType(1)
        findViewById<CommonItemView>(R.id.dutyMinOvertimeDuration).setOnClickListener {
            if (!rule.hasPermission(8)) {
                return@setOnClickListener
            }
            val topBarTitle = ResourceUtil.getString(R.string.attendance_min_overtime_duration)
            openEditor(topBarTitle, (otInfo.otcheckinfo.otWorkingdayTimeMin / 60).toString(), minDutyCode)
        }
        findViewById<CommonItemView>(R.id.dutyMinOvertimeDuration).setRightIconType(1)
        findViewById<CommonItemView>(R.id.dutyMaxOvertimeDuration).setOnClickListener {
            if (!rule.hasPermission(8)) {
                return@setOnClickListener
            }
            val topBarTitle = ResourceUtil.getString(R.string.attendance_max_overtime_duration)
            openEditor(topBarTitle, (otInfo.otcheckinfo.otWorkingdayTimeMax / 60).toString(), maxDutyCode)
        }
        findViewById<CommonItemView>(R.id.dutyMaxOvertimeDuration).setRightIconType(1)
        findViewById<CommonItemView>(R.id.NotDutyMaxOvertimeDuration).setOnClickListener {
            if (!rule.hasPermission(8)) {
                return@setOnClickListener
            }
            val topBarTitle = ResourceUtil.getString(R.string.attendance_max_overtime_duration)
            openEditor(topBarTitle, (otInfo.otcheckinfo.otNonworkingdayTimeMax / 60).toString(), maxNotDutyCode)
        }
        findViewById<CommonItemView>(R.id.NotDutyMaxOvertimeDuration).setRightIconType(1)
        findViewById<CommonItemView>(R.id.NotDutyMinOvertimeDuration).setOnClickListener {
            if (!rule.hasPermission(8)) {
                return@setOnClickListener
            }
            val topBarTitle = ResourceUtil.getString(R.string.attendance_min_overtime_duration)
            openEditor(topBarTitle, (otInfo.otcheckinfo.otNonworkingdayTimeMin / 60).toString(), minNotDutyCode)
        }
        findViewById<CommonItemView>(R.id.NotDutyMinOvertimeDuration).setRightIconType(1)
        // The tip is shown only when the rule cannot be edited
        findViewById<ConfigurableTextView>(R.id.bottomTip).setVisibility(if (rule.hasPermission(8)) View.GONE else View.VISIBLE)
        // Runs after all listeners are set to give the initial texts, visibility and styling.
        updateView()
        // Adjusts the root layout only after all rows have been configured.
        LayoutUtil.adjustLayout(findViewById<LinearLayout>(R.id.overtime_root))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A result other than RESULT_OK, or an unknown request code, leaves otInfo untouched and
        // skips the redraw.
        super.onActivityResult(requestCode, resultCode, intent)
        // The edited value is stored multiplied by 60
        var editText: String
        if (requestCode == startTimeCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The editor is assumed to return non-null text on RESULT_OK. parseOrZero turns
                // unparsable text into 0, so entering 45 stores 2700 and bad text stores 0.
                editText = CommonEditTextActivity.getResultText(intent!!)!!
                otInfo.otcheckinfo.otWorkingdayTimeStart = parseOrZero(editText) * 60
                updateView()
            }
        } else if (requestCode == minDutyCode) {
            if (resultCode == Activity.RESULT_OK) {
                editText = CommonEditTextActivity.getResultText(intent!!)!!
                otInfo.otcheckinfo.otWorkingdayTimeMin = parseOrZero(editText) * 60
                updateView()
            }
        } else if (requestCode == maxDutyCode) {
            if (resultCode == Activity.RESULT_OK) {
                editText = CommonEditTextActivity.getResultText(intent!!)!!
                otInfo.otcheckinfo.otWorkingdayTimeMax = parseOrZero(editText) * 60
                updateView()
            }
        } else if (requestCode == maxNotDutyCode) {
            if (resultCode == Activity.RESULT_OK) {
                editText = CommonEditTextActivity.getResultText(intent!!)!!
                otInfo.otcheckinfo.otNonworkingdayTimeMax = parseOrZero(editText) * 60
                updateView()
            }
        } else if (requestCode == minNotDutyCode) {
            if (resultCode == Activity.RESULT_OK) {
                editText = CommonEditTextActivity.getResultText(intent!!)!!
                otInfo.otcheckinfo.otNonworkingdayTimeMin = parseOrZero(editText) * 60
                updateView()
            }
        }
    }

    /**
     * Every exit through finish, including the top bar button, returns RESULT_OK with the current
     * rule in the intent, whether or not anything was changed.
     */
    override fun finish() {
        val intent = Intent()
        Rule.putRuleIntoIntent(intent, rule)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    companion object {
        /**
         * Writes the rule with Rule.putRuleIntoIntent, the counterpart of the
         * Rule.getRuleFromIntent call made through getRule, so loadRule can read it back.
         */
        fun createIntent(context: Context, rule: Rule): Intent {
            val intent = Intent()
            intent.setClass(context, AttendanceOvertimeRuleSettingActivity::class.java)
            Rule.putRuleIntoIntent(intent, rule)
            return intent
        }

        /**
         * Can return null, in which case loadRule falls back to a default Rule.
         */
        fun getRule(data: Intent): Rule? {
            return Rule.getRuleFromIntent(data)
        }
    }
}
