/*
 * Acts as a pass-through screen that opens the friend-add flow and then closes itself. It builds
 * an intent for each of two friend screens, skipping any screen that ILaunch reports as already
 * open. The remaining intents start together, and a tab-switch event is published whether or not
 * anything started.
 */
package com.tencent.wework.msg.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.friends.api.FriendsAddActivity_Params
import com.tencent.wework.friends.api.IFriends
import com.tencent.wework.launch.api.ILaunch
import unnamed.ResourceUtil
import unnamed.EventCenter

class WorkmateJumpActivity : SuperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("WorkmateJumpActivity", "onCreate")
        var addIntent: Intent? = null
        var listIntent: Intent? = null
        var frontAct: Activity?
        frontAct = ILaunch.get().peekActivity(IFriends.get().getFriendAddActivityClass())
        if (frontAct == null) {
            val params = FriendsAddActivity_Params()
            params.fromType = 5
            // The tip text depends only on whether the current corp is in the education industry.
            val friend_filter_tip = if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry) {
                ResourceUtil.getString(2131824295)
            } else {
                ResourceUtil.getString(2131824294)
            }
            params.tipText = friend_filter_tip
            params.sceneType = 5
            addIntent = IFriends.get().obtainIntent_FriendsAddActivity(this, params)
        }

        frontAct = ILaunch.get() .peekActivity(IFriends.get().getFriendsAddList3rdActivityClass() as Class<Activity>)
         if (frontAct == null) {
            listIntent = Intent(this, IFriends.get().getFriendsAddList3rdActivityClass())
            listIntent.putExtra("extra_key_friend_type", 15)
        }

        // Order matters: startActivities shows the last intent on top, so the add list appears
        // above the add screen when both start.
        val intent = ArrayList<Intent>()
        if (addIntent != null)
            intent.add(addIntent)
        if (listIntent != null)
            intent.add(listIntent)

        if (intent .isNotEmpty()) {
            startActivities(intent.toTypedArray())
        }

        // Runs even when both screens already existed and nothing was started.
        EventCenter.getInstance().publish("topic_message_switch_main_tab", 115, 0, 0, null)
        this.finish()
    }
}
