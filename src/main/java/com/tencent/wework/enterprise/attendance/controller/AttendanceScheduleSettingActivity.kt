/*
 * Shows and edits the schedule settings of a `Rule` that arrives in the launching intent and is
 * held in the `rule` field, which every click handler reads when it is clicked. The schedule and
 * cycle rows open list screens for a result. `onActivityResult` then swaps in the returned rule
 * and redraws through `updateView`. The submit row runs `submitRule`, which checks the rule, shows
 * progress and asks the rule to prepare schedule JSON. `ScheduleSaveCallback` then opens the web
 * schedule editor, whose result sets free check-in dates. `finish` always hands the current rule
 * back before closing.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.common.web.api.IWeb
import com.tencent.wework.enterprise.attendance.model.Rule
import com.tencent.wework.setting.api.ISetting
import org.json.JSONObject
import org.wwchromium.base.Callback
import unnamed.AppConfig
import unnamed.AttendanceNavigator
import unnamed.CommonItemViewHelper
import unnamed.TopBarHelper
import unnamed.ToastUtil
import unnamed.ResourceUtil

class AttendanceScheduleSettingActivity : SuperActivity() {

    /**
     * Placeholder until `onCreate` reads the real rule. It is replaced whole when a child screen
     * returns a rule, so handlers must read the field, not capture an older value.
     */
    private var rule = Rule()

    companion object {
        // Only `requestCodeScheduleJs` is told apart in `onActivityResult`. The list and period
        // codes go through the general RESULT_OK path.
        val requestCodeScheduleList = 1
        val requestCodePeriodList = 2
        val requestCodeScheduleJs = 3

        // The returned intent is whatever `Rule.putRuleIntoIntent` returns. `onCreate` asserts the
        // rule is present, so a launch without it throws.
        fun createIntent(context: Context, rule: Rule): Intent {
            val intent = Intent()
            intent.setClass(context, AttendanceScheduleSettingActivity::class.java)
            return Rule.putRuleIntoIntent(intent, rule)
        }

        // Returns null when the intent carries no rule. `onActivityResult` then keeps the current
        // rule.
        fun parseRule(intent: Intent): Rule? {
            return Rule.getRuleFromIntent(intent)
        }

        // Hands the loaded schedule data to the web schedule editor and opens it
        class ScheduleSaveCallback internal constructor(private val activity: SuperActivity, private val rule: Rule, private val withRule: Boolean) : Callback<JSONObject?>() {
            /**
             * Progress is dismissed before the editor opens because `submitRule` showed it before
             * the async prepare. A nonzero `groupId` is passed both as a flag and as the id. The
             * rule itself goes along only when `withRule` is true.
             */
            override fun onResult(result: JSONObject?) {
                SuperActivity.dismissProgress(activity)
                IWeb.get().setScheduleData_AttendanceScheduleJsWebActivity(rule.scheduleMap, result!!)
                activity.startActivityForResult(IWeb.get().obtainIntent_AttendanceScheduleJsWebActivity(
                        activity, rule.groupId != 0,
                        rule.groupId, if (withRule) rule else null
                ), requestCodeScheduleJs)
            }

        }

        // Returns silently when the `hasPermission(1L)` check fails. With zero valid schedules it
        // shows a toast, and no progress or editor appears. Otherwise progress stays up until
        // `ScheduleSaveCallback` runs.
        fun submitRule(activity: SuperActivity, rule: Rule, withRule: Boolean) {
            if (!rule.hasPermission(1L)) {
                return
            }
            if (rule.countValidSchedules() <= 0) {
                ToastUtil.showToast(2131822386, 0)
                return
            }
            activity.showProgress(ResourceUtil.getString(2131824120))
            rule.prepareScheduleJson(ScheduleSaveCallback(activity, rule, withRule))
        }

    }

    /**
     * Icon type 1 when the permission check passes, 0 otherwise.
     */
    private fun updateRightIcon(view: CommonItemView) {
        if (rule.hasPermission(1L)) {
            view.setRightIconType(1)
        } else {
            view.setRightIconType(0)
        }
    }

    /**
     * Each row keeps icon type 1 unless its description is invalid and permission is missing.
     * Example: valid=false with no permission gives 0, while valid=false with permission still
     * gives 1. This matches the click conditions in `onCreate`.
     */
    private fun updateView() {
        val v = rule.getScheduleDesc(true)
        findViewById<CommonItemView>(2131303269).setRightText(v.desc)
        if (!v.valid && !rule.hasPermission(1L)) {
            findViewById<CommonItemView>(2131303269)
                    .setRightIconType(0)
        } else {
            findViewById<CommonItemView>(2131303269)
                    .setRightIconType(1)
        }
        findViewById<CommonItemView>(2131303270).setRightText(rule.getScheduleCycleDesc().desc)
        if (!rule.getScheduleCycleDesc().valid && !rule.hasPermission(1L)) {
            findViewById<CommonItemView>(2131303270)
                    .setRightIconType(0)
        } else {
            findViewById<CommonItemView>(2131303270)
                    .setRightIconType(1)
        }
    }

    /**
     * The rule is passed back before `super.finish()` so the caller receives the edited rule. The
     * top bar's back action also comes through here.
     */
    override fun finish() {
        AttendanceNavigator.finishWithRule(this, rule)
        super.finish()
    }

    /**
     * A JS editor result first sets free check-in dates on the current rule. Any RESULT_OK result
     * may then replace the rule from the same intent. `updateView` runs on every RESULT_OK, even
     * without data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeScheduleJs && resultCode == Activity.RESULT_OK && data != null) {
            val freeCheckin = IWeb.get().parseResultFromIntent_AttendanceScheduleJsWebActivity(data)
            rule.setFreeCheckinDates(freeCheckin.freecheckindate)
        }
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val rule = parseRule(data)
                if (rule != null) {
                    this.rule = rule
                    // Cycles are rebuilt after the swap so the cycle row describes the new rule.
                    this.rule.refreshScheduleCycles()
                }
            }
            updateView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asserts non-null, so a missing rule throws here before any view is set up.
        rule = Rule.getRuleFromIntent(intent)!!
        setContentView(2131493581)
        TopBarHelper.setup(findViewById(2131304610),
                ResourceUtil.getString(2131822497)
        ) { _, _ -> finish() }
        // Outside release builds, tapping the top bar shows the rule's extra settings as debug info
        findViewById<TopBarView>(2131304610).setOnTopBarClickListener(object : TopBarView.OnTopBarClickListener {
            override fun onTopBarClicked() {
                if (!AppConfig.isRelease()) {
                    ISetting.get().startDebugInfoActivity(this@AttendanceScheduleSettingActivity,
                            Attendances.CheckinLogFormatter.toString_FreeCheckinRuleExtra(rule.freeCheckinExtraInfo)
                    )
                }
            }
        })
        findViewById<CommonItemView>(2131303269).setBlackTitle(ResourceUtil.getString(2131822491))
        CommonItemViewHelper.applyStyle(findViewById(2131303269), true, true, 0, 1)
        findViewById<CommonItemView>(2131303269).setRightIconType(1)
        // Opens the schedule list only under the same valid-or-permitted condition that
        // `updateView` uses for the icon.
        findViewById<CommonItemView>(2131303269).setOnClickListener {
            if (rule.getScheduleDesc(true).valid || rule.hasPermission(1L)) {
                startActivityForResult(AttendanceScheduleListActivity.createIntent(
                        this@AttendanceScheduleSettingActivity, rule,
                        1, 0),
                        requestCodeScheduleList)
            }
        }
        Attendances.ItemViewStyler.setEnabledStyle(findViewById(2131303269), rule.hasPermission(1L))
        findViewById<CommonItemView>(2131303270).setBlackTitle(ResourceUtil.getString(2131822495))
        findViewById<CommonItemView>(2131303270).setRightIconType(1)
        findViewById<CommonItemView>(2131303270).setOnClickListener {
            if (rule.getScheduleCycleDesc().valid || rule.hasPermission(1L)) {
                // The period list needs at least one valid schedule. Otherwise it shows the same
                // toast as `submitRule`.
                if (rule.countValidSchedules() <= 0) {
                    ToastUtil.showToast(2131822386, 0)
                } else {
                    startActivityForResult(AttendancePeriodListActivity.createIntent(this@AttendanceScheduleSettingActivity, rule),
                            requestCodePeriodList)
                }
            }
        }
        Attendances.ItemViewStyler.setEnabledStyle(findViewById(2131303270), rule.hasPermission(1L))
        findViewById<CommonItemView>(2131298981).setBlackTitle(ResourceUtil.getString(2131822157))
        findViewById<CommonItemView>(2131298981).setTopDividerType(0)
        findViewById<CommonItemView>(2131298981).setTopDividerShown(true)
        findViewById<CommonItemView>(2131298981).setRightIconType(1)
        // Passes `withRule=false`, so the web editor receives null instead of the rule.
        findViewById<CommonItemView>(2131298981).setOnClickListener {
            submitRule(this, rule, false)
        }
        Attendances.ItemViewStyler.setEnabledStyle(findViewById(2131298981), rule.hasPermission(1L))
        findViewById<CommonItemView>(2131304180).setBlackTitle(getResources().getString(2131822506))
        findViewById<CommonItemView>(2131304180).setTopDividerShown(false)
        // Both the check state and the flag start from `allowChangesch` and flip together, so they
        // stay equal. Example: false becomes true on the first permitted tap. Without permission a
        // tap changes neither.
        findViewById<CommonItemView>(2131304180).setAccessoryChecked(rule.freeCheckinExtraInfo.allowChangesch, View.OnClickListener {
            if (!rule.hasPermission(1L)) {
                return@OnClickListener
            }
            findViewById<CommonItemView>(2131304180).setChecked(!findViewById<CommonItemView>(2131304180).isChecked)
            rule.freeCheckinExtraInfo.allowChangesch = !rule.freeCheckinExtraInfo.allowChangesch
        })
        findViewById<ConfigurableTextView>(2131304181).setText(getResources().getString(2131822507))
        Attendances.ItemViewStyler.setEnabledStyle(findViewById(2131304180), rule.hasPermission(1L))
        findViewById<CommonItemView>(2131296543).setBlackTitle(getResources().getString(2131822170))
        findViewById<CommonItemView>(2131296543).setTopDividerShown(false)
        // Same paired toggle as above, for `allowChangeschToOther`.
        findViewById<CommonItemView>(2131296543).setAccessoryChecked(rule.freeCheckinExtraInfo.allowChangeschToOther, View.OnClickListener {
            if (!rule.hasPermission(1L)) {
                return@OnClickListener
            }
            findViewById<CommonItemView>(2131296543).setChecked(!findViewById<CommonItemView>(2131296543).isChecked)
            rule.freeCheckinExtraInfo.allowChangeschToOther = !rule.freeCheckinExtraInfo.allowChangeschToOther
        })
        findViewById<ConfigurableTextView>(2131296544).setText(getResources().getString(2131822171))
        Attendances.ItemViewStyler.setEnabledStyle(findViewById(2131296543), rule.hasPermission(1L))
        // This is the submit row again. `updateRightIcon` replaces its earlier fixed icon type 1
        // with one based on permission. `updateView` then fills in the schedule and cycle texts
        // last.
        val editScheduleTable = findViewById<CommonItemView>(2131298981)
        updateRightIcon(editScheduleTable)
        updateView()
    }
}
