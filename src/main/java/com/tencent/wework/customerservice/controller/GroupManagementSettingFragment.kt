/*
 * Builds the customer-side group management settings page and routes each menu entry to its own
 * screen. initLayout inflates the layout into mRootView, and initView then looks everything up
 * there, so initLayout must run first. initView wires the menu clicks and the top bar, and shows
 * admin-only items only to admins of the current enterprise. onResume refreshes the top bar state
 * each time the page comes back into view.
 */
package com.tencent.wework.customerservice.controller

import com.tencent.wework.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.customerservice.views.CustomerMenuItemView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.msg.api.ICustomerManager
import com.tencent.wework.statistics.SS
import unnamed.CustomerUiUtil
import android.support.annotation.Keep
import unnamed.ResourceUtil

/**
 * 客户侧-群管理一级设置页
 */
@Keep
class GroupManagementSettingFragment : SuperFragment(), TopBarView.OnTopBarButtonClickListener {

    override fun initLayout(inflater: LayoutInflater): View {
        // The layout is inflated with no parent, and the result is kept in mRootView so that every
        // later findViewById call can search it.
        mRootView = inflater.inflate(R.layout.fragment_group_manage_setting, null) as ViewGroup
        return mRootView
    }

    override fun initView() {
        super.initView()
        bindMenuClickListeners()
        setupTopBar()
        // For non-admins, the mode entry takes the retire-keep-group label and its description
        // line is hidden. The welcome-message entry is handled separately in bindWelcomeMenu.
        if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            val modeItem = mRootView.findViewById<CustomerMenuItemView>(R.id.customer_group_manage_setting_group_mode)
            modeItem.setTileText(ResourceUtil.getString(R.string.label_grp_manage_setting_retire_keep_group))
            val textview = mRootView.findViewById<ConfigurableTextView>(R.id.customer_group_manage_setting_group_mode_desc)
            textview.visibility = View.GONE
        }
        bindWelcomeMenu()
    }

    override fun onResume() {
        super.onResume()
        // The two !! calls mean this fails if the fragment has no view yet. In the normal
        // lifecycle, the view already exists by the time onResume runs.
        CustomerUiUtil.refreshTopBarState(false, activity as SuperActivity, view!!.findViewById<LinearLayout>(R.id.topbarMainLayout), view!!.findViewById<ConfigurableTextView>(R.id.TopBarWhiteNoticeTextView), false, null)
    }

    private fun openServerGroupManage(){
        // The !! throws if the tool service is not available. The intent is built from the default
        // owner-admin group read from that service.
        val customerService = CustomerServiceToolService.getService()!!
        val defaultOwnerAdminGroup = customerService.DefaultOwnerAdminGroup()
        val intent = EnterpriseCustomerServerGroupManageActivity.createIntent(context, EnterpriseCustomerServerGroupManageActivity::class.java, null, defaultOwnerAdminGroup, null, 3)
        ResourceUtil.startActivity(this, intent)
    }

    private fun bindWelcomeMenu(){
        // Only admins see the welcome-message entry and get its click handler. For others it is
        // set to GONE, so it is never tapped.
        if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            val welcomeMsgItem = mRootView.findViewById<CustomerMenuItemView>(R.id.customer_group_manage_setting_welcome_msg)
            welcomeMsgItem.visibility = View.GONE
        } else {
            val welcomeMsgItem = mRootView.findViewById<CustomerMenuItemView>(R.id.customer_group_manage_setting_welcome_msg)
            welcomeMsgItem.visibility = View.VISIBLE
            val btn = mRootView.findViewById<CustomerMenuItemView>(R.id.customer_group_manage_setting_welcome_msg)
            btn.setOnClickListener {
                EnterpriseGrpWelcomeMessageSetActivity.start(context, null)
            }
        }
    }

    private fun bindMenuClickListeners() {
        //所有群聊
        mRootView.findViewById<CustomerMenuItemView>(R.id.customer_group_manage_setting_all_group_item).setOnClickListener {
            // 埋点
            SS.e(79503205, "customer_group_app_list_full", 1)
            // The page type is passed as the enum's ordinal, so the receiving screen must map the
            // int back to the same PageType order.
            EnterpriseAllCustomGrpConvListFragment.start(activity!!, EnterpriseAllCustomGrpConvListFragment.Companion.PageType.Config_All_Conv_List.ordinal)
        }

        //群保留设置
        mRootView.findViewById<CustomerMenuItemView>(R.id.customer_group_manage_setting_retire_keep_group).setOnClickListener {
            GroupAppAssignRetiredGroupFragment.start(activity!!)
        }

        //客户工具栏引导
        mRootView.findViewById<CustomerMenuItemView>(R.id.customer_group_manage_setting_custom_applications).setOnClickListener {
            ResourceUtil.startActivity(this, ICustomerManager.get().obtainIntent_EnterpriseCustomerToolPanelGuideActivity(
                context
            ))
        }

        //默认群主管理
        mRootView.findViewById<LinearLayout>(R.id.customer_group_manage_setting_server_group).setOnClickListener {
            // This entry is looked up as a LinearLayout, not a CustomerMenuItemView, so the
            // layout's view type for this id must match.
            openServerGroupManage()
        }
    }

    private fun setupTopBar() {
        // Button 1 gets the back icon and button 2 gets the done text. onTopBarViewButtonClicked
        // relies on this numbering.
        mRootView.findViewById<TopBarView>(R.id.groupManageSettingTopBar).setButton(1, R.drawable.top_bar_icon_back_selector, 0)
        mRootView.findViewById<TopBarView>(R.id.groupManageSettingTopBar).setButton(2, 0, R.string.top_bar_button_done)
        mRootView.findViewById<TopBarView>(R.id.groupManageSettingTopBar).setOnButtonClickedListener(this)
        // The extra arrow drawable on button 4 is added only while the left top bar is not hidden.
        if (!CustomerUiUtil.isLeftTopBarHidden()) {
            mRootView.findViewById<TopBarView>(R.id.groupManageSettingTopBar).setButtonExtraDrawable(4, R.drawable.ww_arrowright_wh, false)
        }
    }

    override fun onTopBarViewButtonClicked(view: View, buttonStat: Int) {
        // Only button 1 (back) is handled, and it closes the page. The done button and any other
        // button do nothing here.
        when (buttonStat) {
            1 -> {
                finish()
            }
        }
    }
}
