/*
 * Fragment for managing home-school notices, built on the customer-service fragment base. bindView
 * looks up the top bar and tool panel entry and wires the click listener to the three entries.
 * initData asks HomeSchoolService for the cached school message config, which arrives through a
 * callback and is stored in schoolMsgConfig. initView sets up the top bar and the community tip,
 * refreshes the menu item, and shows the tool panel entry only when CustomerManager supports it.
 * onClick routes each entry to its page. The application page opens only after the config has
 * loaded.
 */
package com.tencent.wework.homeschool.controller

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.SpecialCustomerServiceScrollView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.customerservice.controller.CustomerServiceSuperFragment
import com.tencent.wework.customerservice.controller.CustomerServiceWelcomeMessageListActivity
import com.tencent.wework.customerservice.views.CustomerMenuItemView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.model.pb.WwHomeschool
import com.tencent.wework.homeschool.api.IHomeSchool
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.ICustomerManager
import com.tencent.wework.statistics.SS
import unnamed.BaseListItem
import unnamed.CustomerServiceManager as CustomerManager
import unnamed.BaseListAdapter as ListPresenter
import unnamed.Logger
import unnamed.TipHelper
import unnamed.ViewUtils
import unnamed.ResourceUtil

class HomeSchoolNoticeManageFragment : CustomerServiceSuperFragment<BaseListItem, ListPresenter<BaseListItem>>(), View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    /**
     * Null until the cache callback delivers parseable data, and openApplicationPage does nothing
     * while it is null.
     */
    private var schoolMsgConfig: WwHomeschool.GetSchoolMsgConfigDataWrap? = null
    private var toolPanelView: View? = null
    /**
     * Intent extra key under which the MsgServiceConfig bytes are handed to the application
     * activity.
     */
    private val configKey = "key_school_config"

    companion object {
        private const val TAG = "HomeSchoolNoticeManageFragment"
    }

    override fun initLayout(inflater: LayoutInflater): View? {
        // Inflated with no parent. The result is kept in mRootView, where the later lookups
        // search.
        val view = inflater.inflate(R.layout.fragment_home_school_notice_manage,
                null) as ViewGroup

        mRootView = view
        return mRootView
    }

    override fun bindView() {
        super.bindView()

        topBar = mRootView.findViewById<TopBarView>(R.id.top_bar)
        // Kept so initView can toggle the entry's visibility.
        toolPanelView = mRootView.findViewById(R.id.tool_panel_entry)

        //绑定点击事件
        ViewUtils.setOnClickListeners(mRootView, this, R.id.school_application_entry, R.id.welcome_message_entry, R.id.tool_panel_entry)
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {

        super.initData(context, attrs)

        //加载学校通知配置
        val homeSchoolService = HomeSchoolService.getService()!!
        // The callback is the only place schoolMsgConfig is written.
        homeSchoolService.GetCacheSchoolMsgConfig(object : ICommonResultDataCallback {
            override fun onResult(errorCode: Int, data: ByteArray?) {
                Logger.log(TAG, "GetSchoolMsgConfig->onResult:", errorCode)
                // A nonzero error code or null data leaves any earlier config in place.
                if (errorCode != 0 || null == data) {
                    return
                }
                try {
                    val parsedConfig = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data)
                    schoolMsgConfig = parsedConfig
                } catch (e: InvalidProtocolBufferNanoException) {
                    Logger.log(TAG, e)
                }

            }

        })

    }


    override fun initView() {
        super.initView()

        //初始化头部区域
        initTopBar()
        //初始化社区入口提示
        initCommunityEntry()
        refreshView()

        // The listener is set again only when applyVisibility returns true.
        if (ViewUtils.applyVisibility(toolPanelView, CustomerManager.isEnterpriseToolsPanelSupport())) {
            toolPanelView?.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {

        // Clicks from any other id are ignored.
        when (v?.id) {
            R.id.school_application_entry -> openApplicationPage()
            R.id.welcome_message_entry -> openWelcomeMessageList()
            R.id.tool_panel_entry -> openToolPanelGuide()
        }

    }

    override fun onTopBarViewButtonClicked(view: View, id: Int) {
        // Id 1 is the back button set up in initTopBar.
        if (id == 1) {
            this.onBackClick()
        }
    }

    override fun refreshView() {
        super.refreshView()
        // view!! requires the fragment's view to exist when refreshView runs.
        ViewUtils.refreshMenuItem(view!!.findViewById<CustomerMenuItemView>(R.id.customer_menu_item))
    }

    fun canShowToolPanel(): Boolean {
        // Always false.
        return false
    }

    private fun openWelcomeMessageList() {
        // Records a statistics event before the welcome message list opens.
        SS.f(79503294, "welcome_click", 1)
        val intent = SuperActivity.obtainIntent(
                context,
                CustomerServiceWelcomeMessageListActivity::class.java,
                null
        )
        ResourceUtil.startActivityFromFragment(this, intent)
    }

    private fun initCommunityEntry() {

        // Without the scroll view, no tip is shown or hidden.
        val contentView = mRootView.findViewById<SpecialCustomerServiceScrollView>(R.id.customer_service_scroll_view) ?: return

        val tipHelper = TipHelper(contentView)

        // In an education corp, only admins get the top tip, and for everyone else the tip is left
        // untouched. In other corps, either an empty tip is shown or the tip is hidden.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            if (MK.service(IAccount::class.java).isCurrentUserEnterpriseAdmin) {
                val tipString = (ResourceUtil.getString(R.string.home_school_app_communi))
                tipHelper.showTip(true, Gravity.TOP, tipString)
            }
        } else {
            if (CustomerManager.shouldShowEmptyTip()) {
                tipHelper.showTip(false, 0, "")
            } else {
                tipHelper.setVisibility(View.GONE, true)
            }
        }
    }

    private fun openApplicationPage() {
        // A click before the config callback has succeeded is silently ignored.
        if (null != schoolMsgConfig) {
            SS.e(79505458, "commu_notice_school_app", 1)

            val intent = Intent(context,
                    IHomeSchool.get().homeSchoolApplicationActivityClass)
            // Only the msgServiceConfig sub-message is passed on, serialized to bytes.
            intent.putExtra(this@HomeSchoolNoticeManageFragment.configKey,
                    WwHomeschool.MsgServiceConfig.toByteArray(schoolMsgConfig!!.msgServiceConfig))
            startActivity(intent)
        }
    }

    private fun openToolPanelGuide() {
        ResourceUtil.startActivityFromFragment(this, ICustomerManager.get().obtainIntent_EnterpriseCustomerToolPanelGuideActivity(
                this@HomeSchoolNoticeManageFragment.context
        ))
    }

    private fun initTopBar() {
        // If topBar was not found in bindView, the top bar setup is skipped.
        topBar?.let {
            it.setButton(1, R.drawable.top_bar_back, 0)
            it.setButton(2, 0, R.string.notice_manage_top_bar_text)
            it.setOnButtonClickedListener(this)
        }
    }

}
