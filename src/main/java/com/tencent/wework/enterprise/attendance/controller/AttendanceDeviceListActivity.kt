/*
 * Hosts AttendanceDeviceListFragment under a top bar whose button 1 finishes the activity. The
 * caller's hasPermission flag travels as an intent extra and reaches the fragment as its
 * item-clickable argument, along with a fixed scene value of 1.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import unnamed.ResourceUtil
import unnamed.TopBarHelper

/**
 * 已打卡设备
 */
class AttendanceDeviceListActivity : SuperActivity() {
    companion object {
        fun start(context: Context, hasPermission: Boolean) {
            val intent = Intent(context, AttendanceDeviceListActivity::class.java)
            intent.putExtra("has_permission", hasPermission)
            context.startActivity(intent)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.attendance_device_list_layout)
        TopBarHelper.setupTopBar(findViewById<TopBarView>(R.id.top_bar_view), ResourceUtil.getString(R.string.attendance_check_in_device)) { _, button ->
            when (button) {
                1 -> finish()
            }
        }
        val relationFragment = AttendanceDeviceListFragment()
        val args = Bundle()
        args.putInt("INTENT_KEY_SCENE", 1)
        // Defaults to true when the activity is started without the extra, so items are clickable
        // unless start passed false.
        args.putBoolean("INTENT_KEY_ITEM_CLICKABLE", intent.getBooleanExtra("has_permission", true))
        relationFragment.setArguments(args)
        // The fragment fills R.id.fragment_container in the layout set above.
        changeToFragment(relationFragment, null, R.id.fragment_container)
    }
}
