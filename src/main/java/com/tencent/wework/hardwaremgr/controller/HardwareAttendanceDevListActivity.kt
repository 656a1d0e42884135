/*
 * Shows the attendance device list fragment below a titled top bar whose button 1 closes the
 * screen.
 */
package com.tencent.wework.hardwaremgr.controller

import android.content.Intent
import android.os.Bundle
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.api.IAttendance
import unnamed.ResourceUtil
import unnamed.TopBarHelper

class HardwareAttendanceDevListActivity : SuperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a39)
        run {
            TopBarHelper.setup((findViewById<TopBarView>(R.id.h2_)), ResourceUtil.getString(R.string.ats)) { _, btnId ->
                if (btnId == 1) {
                    finish()
                }
            }
        }

        // The fragment receives this intent, and its filter extra is set to 2.
        val intent = Intent().apply {
            putExtra("INTENT_KEY_DATA_FILTER", 2)
        }
        changeToFragment(IAttendance.get().createAttendanceDeviceListFragment(), intent, R.id.dipl)
    }
}
