/*
 * Hosts AttendanceDeviceListFragment under a titled top bar whose button 1 closes the screen,
 * passing the fragment a data filter value of 1.
 */
package com.tencent.wework.enterprise.attendance.controller

import com.tencent.wework.R
import android.content.Intent
import android.os.Bundle
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import unnamed.ResourceUtil
import unnamed.TopBarHelper

class AttendanceOnlyNewDeviceListActivity : SuperActivity() {

    lateinit var topBarView: TopBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493556)
        // R.id.topBarView
        topBarView = findViewById(2131304610)
        // R.string.attendance_device_2
        TopBarHelper.setup(topBarView, ResourceUtil.getString(2131822113)) { _, buttonId ->
            when (buttonId) {
                1 -> finish()
            }
        }
        // A bare Intent serves only to carry the filter extra into changeToFragment. It launches
        // nothing.
        val intent = Intent()
        intent.putExtra("INTENT_KEY_DATA_FILTER", 1)
        changeToFragment(AttendanceDeviceListFragment(), intent)
    }
}
