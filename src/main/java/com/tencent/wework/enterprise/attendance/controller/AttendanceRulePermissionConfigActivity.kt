/*
 * Lets the user toggle six attendance-rule management permissions, each stored as one bit in a
 * single Long mask. createIntent passes the starting mask under KEY_PERMISSION. onCreate reads
 * that mask and sets each row's checkmark from its bit, and each row's click toggles the checkmark
 * and sets or clears the matching bit. onBackClick, which top-bar button 1 also triggers, returns
 * the updated mask with RESULT_OK. The caller reads the result with getPermissionFromIntent.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import unnamed.ResourceUtil
import unnamed.setupModeSelective2

class AttendanceRulePermissionConfigActivity : SuperActivity() {
    /**
     * Bit mask where 1, 2, 4, 8, 16 and 32 belong to the six rows in layout order. Any other bits
     * are never touched and are passed back unchanged.
     */
    private var permission: Long = 0

    /**
     * The mask is returned with RESULT_OK even when no row was toggled.
     */
    override fun onBackClick() {
        val data =
            Intent().apply {
                putExtra(KEY_PERMISSION, permission)
            }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activty_attendance_rule_permission_config)

        // A missing extra gives 0, so every row starts unchecked.
        permission = intent.getLongExtra(KEY_PERMISSION, 0)
        findViewById<TopBarView>(R.id.top_bar_view).let { topBar ->
            topBar.setupModeSelective2(ResourceUtil.getString(R.string.attendance_group_detail_manage_auth)) { _, buttonId ->
                when (buttonId) {
                    1 -> {
                        onBackClick()
                    }
                }
            }
        }

        findViewById<CommonItemView>(R.id.typeAndTime).apply {
            // The click flips the checkmark first and then reads isChecked to choose between
            // setting and clearing the bit. For example, with permission 5 (bits 1 and 4), a tap
            // here unchecks the row and leaves 5 and ~1 = 4. The five rows below follow the same
            // pattern with their own bit.
            setAccessoryChecked(ResourceUtil.hasFlag(permission, 1L)) {
                setChecked(!isChecked)
                if (isChecked) {
                    permission = permission or 1L
                } else {
                    permission = permission and 1L.inv()
                }
            }
        }

        findViewById<CommonItemView>(R.id.rangeAndWhiteList).apply {
            setAccessoryChecked(ResourceUtil.hasFlag(permission, 2L)) {
                setChecked(!isChecked)
                if (isChecked) {
                    permission = permission or 2L
                } else {
                    permission = permission and 2L.inv()
                }
            }
        }

        findViewById<CommonItemView>(R.id.checkinMethodAndLocation).apply {
            setAccessoryChecked(ResourceUtil.hasFlag(permission, 4L)) {
                setChecked(!isChecked)
                if (isChecked) {
                    permission = permission or 4L
                } else {
                    permission = permission and 4L.inv()
                }
            }
        }

        findViewById<CommonItemView>(R.id.overtimeRule).apply {
            setAccessoryChecked(ResourceUtil.hasFlag(permission, 8L)) {
                setChecked(!isChecked)
                if (isChecked) {
                    permission = permission or 8L
                } else {
                    permission = permission and 8L.inv()
                }
            }
        }

        findViewById<CommonItemView>(R.id.reporter).apply {
            setAccessoryChecked(ResourceUtil.hasFlag(permission, 16L)) {
                setChecked(!isChecked)
                if (isChecked) {
                    permission = permission or 16L
                } else {
                    permission = permission and 16L.inv()
                }
            }
        }

        findViewById<CommonItemView>(R.id.other).apply {
            setAccessoryChecked(ResourceUtil.hasFlag(permission, 32L)) {
                setChecked(!isChecked)
                if (isChecked) {
                    permission = permission or 32L
                } else {
                    permission = permission and 32L.inv()
                }
            }
        }
    }

    companion object {
        private const val KEY_PERMISSION = "KEY_PERMISSION"
        /**
         * Returns 0 when the result carries no mask.
         */
        fun getPermissionFromIntent(intent: Intent): Long {
            return intent.getLongExtra(KEY_PERMISSION, 0)
        }

        /**
         * Builds the launch intent with the starting mask under the same key that onCreate reads.
         */
        fun createIntent(
            c: Context,
            permission: Long
        ): Intent {
            return Intent().apply {
                setClass(c, AttendanceRulePermissionConfigActivity::class.java)
                putExtra(KEY_PERMISSION, permission)
            }
        }
    }
}
