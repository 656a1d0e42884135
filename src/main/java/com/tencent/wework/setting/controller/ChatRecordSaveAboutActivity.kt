/*
 * Shows a static screen: it inflates a fixed layout, wires the top bar so that button id 1 closes
 * the activity, and fills one ConfigurableTextView from a string resource.
 */
package com.tencent.wework.setting.controller

import android.os.Bundle
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import unnamed.ResourceUtil
import unnamed.TopBarHelper

class ChatRecordSaveAboutActivity : SuperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131494409)

        val topBarView = findViewById<TopBarView>(2131304610)
        TopBarHelper.initTopBar(topBarView, "") { view, id ->
            when (id) {
                // Only button id 1 has a handler; any other id falls through the when and does
                // nothing.
                1 -> {
                    finish()
                }
            }
        }

        val wording = findViewById<ConfigurableTextView>(2131305563)
        wording.text = ResourceUtil.getString(2131823270)
    }
}
