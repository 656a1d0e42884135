/*
 * Runs a guide screen for setting up customer managers, whose main button acts by a role flag
 * passed in the launching intent. initView reads the extras, styles the top bar, and sets the
 * button and description text for the role. For a super manager, the button fetches the current
 * customer server list, submits it again with the current user's vid added, then fetches the
 * user's stat before showing a toast and closing. Any other user is sent to the admin selection
 * list instead.
 */
package com.tencent.wework.customerservice.controller

import android.view.View
import android.widget.Button
import com.tencent.wecomponent.MK
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.foundation.callback.ICommonCallback2
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.callback.ITwoLongArrCallback
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.friends.api.IFriends
import com.tencent.wework.login.api.IAccount
import unnamed.ResourceUtil
import unnamed.ToastUtil

class EnterpriseCustomerManagerGuideActivity : EnterpriseCustomerToolPanelGuideActivity() {

    /**
     * Filled from the launching intent's extras in initView.
     */
    private var conversationType: Int = 0
    private var conversationId: Long = 0
    private var conversationRemoteId: Long = 0

    override fun baseContentLayout(): Int {
        return 2131493977
    }

    override fun logTag(): String {
        return "EnterpriseCustomerManagerGuideActivity"
    }

    override fun initView() {
        super.initView()
        // A missing key gives false or 0 from the Bundle getters, but if the intent has no extras
        // at all, the !! throws here.
        val isSuperManager = intent?.extras?.getBoolean("user_is_supermanager")!!
        this.conversationType = intent?.extras?.getInt("conversation_type")!!
        this.conversationId = intent?.extras?.getLong("conversation_id")!!
        this.conversationRemoteId = intent?.extras?.getLong("conversation_remote_id")!!

        this.getTopBar()?.setBackgroundResource(2131101760)
        this.getTopBar()?.setButton(1, 2131230825, 0)
        this.getTopBar()?.getButton(1)?.setPadding(ResourceUtil.getDimensionPixelSize(2131166095), ResourceUtil.getDimensionPixelSize(2131166116), 0, 0)
        this.getTopBar()?.setButtonBackground(1, 2131231825)
        this.getTopBar().setButton(2, 0, 0)
        this.adjustSystemStatusBar(null, ResourceUtil.getColor(2131101763), true)

        // The role picks both the button label and the description text; both views are then made
        // visible below whichever branch runs.
        if (isSuperManager) {
            this.findViewById<Button>(2131298095).text = ResourceUtil.getString(2131824945)
            this.findViewById<ConfigurableTextView>(2131297256).text = ResourceUtil.getString(2131824924)
        } else {
            this.findViewById<Button>(2131298095).text = ResourceUtil.getString(2131832114)
            this.findViewById<ConfigurableTextView>(2131297256).text = ResourceUtil.getString(2131824923)
        }

        this.findViewById<Button>(2131298095).visibility = View.VISIBLE
        // The listener captures the local isSuperManager, so the role stays fixed at the value
        // read when initView ran.
        this.findViewById<Button>(2131298095).setOnClickListener {
            if (isSuperManager) {
                updateCustomerServerList()
            } else {
                IFriends.get().openSelectAdminList(this@EnterpriseCustomerManagerGuideActivity as SuperActivity, 3, "")
            }
        }
        this.findViewById<ConfigurableTextView>(2131297256).visibility = View.VISIBLE
        this.findViewById<View>(2131304586).visibility = View.GONE
    }

    /**
     * Chains three asynchronous service calls: read list, update list, fetch stat. Each later call
     * is started from inside the previous callback, so they always run in this order.
     */
    private fun updateCustomerServerList() {
        val vids: ArrayList<Long> = arrayListOf()
        val departIds: ArrayList<Long> = arrayListOf()
        CustomerServiceToolService.getService()!!.RequestCustomerServerList(object : ITwoLongArrCallback {
            override fun onResult(adminList: LongArray?, allUserList: LongArray?) {
                // A null array is treated as empty, so the update still goes out with only the
                // current user's vid.
                adminList?.forEach {
                    vids.add(it)
                }

                allUserList?.forEach {
                    departIds.add(it)
                }

                // One slot is added past the admin vids for the current user. For example, admins
                // [5, 7] give an array of length 3 that ends as [5, 7, myVid]; a null list gives
                // [myVid].
                var vidArray = LongArray(vids.size + 1)
                vids.forEachIndexed { index, value ->
                    vidArray[index] = value
                }
                // the current user is appended as the last vid
                vidArray[vidArray.size - 1] = MK.service(IAccount::class.java).vid

                // Copies the second array unchanged and in the same order, without the extra slot
                // the vid array gets.
                val departIdArray = LongArray(departIds.size)
                departIds.forEachIndexed { index, value ->
                    departIdArray[index] = value
                }
                CustomerServiceToolService.getService()!!.UpdateCustomerServerList(vidArray, departIdArray, 2, object : ICommonResultCallback {
                    override fun onResult(result: Int) {
                        // Only a result of 0 moves on to the stat fetch; any other value shows a
                        // different toast and leaves the screen open.
                        if (result == 0) {
                            CustomerServiceToolService.getService()!!.FetchMyCustomerStat(object : ICommonCallback2 {
                                // errCode and followCount are not checked, so the toast and finish
                                // happen whatever the stat fetch returns.
                                override fun onResult(errCode: Int, followCount: Int) {
                                    ToastUtil.showText(ResourceUtil.getString(2131832184), 0)
                                    this@EnterpriseCustomerManagerGuideActivity.finish()
                                }
                            })
                        } else {
                            ToastUtil.showText(ResourceUtil.getString(2131832183), 0)
                        }
                    }
                })
            }
        })
    }

    companion object
}
