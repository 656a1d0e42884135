/*
 * Shows a fixed layout whose top bar gets a title from string resources and a click handler that
 * can close the screen.
 */
package com.tencent.wework.msg.controller

import android.os.Bundle
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import unnamed.TopBarHelper
import unnamed.ResourceUtil

class OpenApiDetailMoreSettingActivity : SuperActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before findViewById below, since the top bar exists only once this layout is
        // inflated.
        setContentView(2131495345)
        val titleView = findViewById<TopBarView>(2131304610)
        val title = ResourceUtil.getString(2131828966)
        // Only top bar action 1 closes this screen; any other action is ignored here.
        TopBarHelper.setup(titleView, title) { _, action ->
            if (action == 1) {
                finish()
            }
        }
    }
}
