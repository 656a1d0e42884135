/*
 * Collects a line of text and a single chosen owner, then hands both back to the calling screen as
 * an activity result. onCreate builds the views and opens the keyboard on the text field. Top-bar
 * button 1 closes without a result. Button 8 or 32 returns RESULT_OK only once an owner has been
 * chosen, packing the text, the owner's itemId and searchKey. groupOwner is the only state shared
 * between the contact-selection callback and the confirm path.
 */
package com.tencent.wework.customerservice.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ClearableEditText
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.model.pb.WwCustomer.ServiceGroupData
import unnamed.Logger
import unnamed.ResourceUtil as ProtoBytesUtil
import unnamed.ResourceUtil
import unnamed.ToastUtil

class GroupAppCreateGroupActivity : SuperActivity() {

    private val TAG = "GroupAppCreateGroupActivity"

    /**
     * Stays null until a selection returns at least one contact; while it is null, confirming only
     * shows a toast.
     */
    private var groupOwner: IContactItem? = null

    /**
     * Must run after setContentView's predecessor super.onCreate; it sets the layout that every
     * later findViewById here depends on.
     */
    fun init() {
        setContentView(2131494527)
        val topBar = findViewById<View>(2131304652) as TopBarView
        topBar.setButton(1, 2131236417, 0)

        topBar.setButton(2, 0, ProtoBytesUtil.getString(2131827637))

        topBar.setButton(32, 0, ProtoBytesUtil.getString(2131831861))
        topBar.setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
            override fun onTopBarViewButtonClicked(topBar: View, id: Int) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                if (id == 1) {
                    ResourceUtil.hideSoftInput(this@GroupAppCreateGroupActivity.findViewById<ClearableEditText>(2131298982))
                    this@GroupAppCreateGroupActivity.finish()
                } else if (id == 8 || id == 32) {
                    if (groupOwner == null) {
                        ToastUtil.showTextRes(2131827644, 0)
                    } else {
                        // Hides the keyboard before finish so it does not stay up over the
                        // previous screen.
                        ResourceUtil.hideSoftInput(this@GroupAppCreateGroupActivity.findViewById<ClearableEditText>(2131298982))
                        val resultIntent = buildResultIntent()
                        this@GroupAppCreateGroupActivity.setResult(Activity.RESULT_OK, resultIntent)
                        this@GroupAppCreateGroupActivity.finish()
                    }
                }
            }
        })

        this@GroupAppCreateGroupActivity.findViewById<CommonItemView>(2131300091).setRightIconType(1)

        //点选负责人
        this@GroupAppCreateGroupActivity.findViewById<CommonItemView>(2131300091).setOnClickListener {
            selectGroupOwner()
        }
    }

    /**
     * Called only after the null check on groupOwner. The "data" extra is the raw typed text and
     * may be an empty string.
     */
    private fun buildResultIntent(): Intent {
        val intent = Intent()
        intent.putExtra("data", findViewById<ClearableEditText>(2131298982).editableText.toString())
        intent.putExtra("vid", groupOwner?.itemId)
        intent.putExtra("avatar", groupOwner?.searchKey)
        return intent
    }

    private fun selectGroupOwner() {
        val param: CommonSelectFragment_CommonSelectParams = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, object : SelectFactoryConstant.SelectResultCallbackAdapter() {
            // A cancelled or empty selection returns early, so any owner picked earlier is kept.
            override fun onSelectReulst(activity: Activity, cancel: Boolean, result: Array<IContactItem>) {
                if (cancel || result.isEmpty()) {
                    return
                }

                // Only the first contact is used, which matches the single-select settings
                // configured below.
                groupOwner = result[0]
                Logger.log(TAG, "selectGroupOwner:" + groupOwner?.realName + ",vid:" + groupOwner?.itemId)
                // A null realName shows as empty text on the owner row.
                setOwnerNameText(groupOwner?.realName ?: "")
            }
        })

        // The enum settings are passed as their ordinal ints.
        param.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal
        param.multiSelect = false
        param.multiSelectForce = false
        param.title = ProtoBytesUtil.getString(2131827654)
        param.showAllSelectBtn = true
        param.forAttendance = true
        param.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysGone.ordinal
        param.departmentCanBeSelected = false
        param.selectDepartmentChildren = 2
        param.checkActivatedAndRealname = true

        // The service supplies the group data handed to the selection screen along with the params
        // and the value 1.
        val data: ServiceGroupData = CustomerServiceToolService.getService()!!.DefaultOwnerAdminGroup()
        // This start requests no result; the chosen contacts come back through the callback built
        // into param above.
        ResourceUtil.startActivity(this@GroupAppCreateGroupActivity, IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this@GroupAppCreateGroupActivity, param, 1, data))
    }

    private fun setOwnerNameText(name: String) {
        this@GroupAppCreateGroupActivity.findViewById<CommonItemView>(2131300091).setRightText(name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        // The keyboard is opened only after init has set the layout, since the field is looked up
        // from it.
        ResourceUtil.showSoftInput(findViewById<ClearableEditText>(2131298982))
    }

    companion object {
        private val LOG_TAG = "CommonEditTextActivity"

        /**
         * Returns an explicit intent with no extras. A caller must start it for a result to
         * receive the text and owner.
         */
        fun createIntent(context: Context): Intent {
            val it = Intent()
            it.setClass(context, GroupAppCreateGroupActivity::class.java)
            return it
        }
    }
}
