/*
 * Shows a screen for adding a device that only explains the user lacks permission. The top bar is
 * titled with the add-device string and finishes the activity on button state 1. The empty view
 * shows an icon, a title and a description.
 */
package com.tencent.wework.hardwaremgr.controller

import com.tencent.wework.R
import android.os.Bundle
import android.view.View
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import unnamed.TopBarHelper
import unnamed.ResourceUtil

class HardwareNoPermissionActivity : SuperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hardware_no_permission_activity)
        val topBarView: TopBarView = findViewById(R.id.topBarView)
        TopBarHelper.setup(topBarView, ResourceUtil.getString(R.string.hardware_add_device)
        ) { view, buttonState ->
            when (buttonState) {
                1 -> finish()
            }
        }
        findViewById<EmptyViewStub>(R.id.emptyView).setup(
            R.drawable.hardware_no_permission_icon,
            ResourceUtil.getString(R.string.hardware_no_permission_title),
            ResourceUtil.getString(R.string.hardware_no_permission_desc),
            "",
            null
        )
        // The main button is looked up inside the empty-view stub and hidden, so only the icon and
        // the two texts remain.
        val mainButton = findViewById<EmptyViewStub>(R.id.emptyView).getViewById<View>(EmptyViewStub.EMPTY_VIEW_ID_MAIN_BUTTON)
        mainButton.visibility = View.GONE
    }
}
