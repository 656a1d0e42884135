/*
 * Shows the home-school notification guide screen: the school logo and name, a guide line driven
 * by the parent-follower count, a list of available apps, and buttons that open the notice, invite
 * and app screens. onViewCreated fills in default views, reads the cached config and then fetches
 * the server config; each parsed config goes into dataWrap and redraws the app list and school
 * views. Follower counts, fetched on resume, on event 106 and after a server config arrives, are
 * kept in followParentsCount and drawn by refreshGuideState. Events 101 to 103 edit dataWrap in
 * place. The event subscription is opened in initData and closed in onDestroyView with the same
 * topic array.
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.qmui.alpha.QMUIAlphaButton
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.common.views.RedPoint
import com.tencent.wework.common.views.WWPullActionLayout
import com.tencent.wework.customerservice.controller.CustomerServiceSuperFragment
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonCallback2
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.logic.HomeSchoolService
import com.tencent.wework.foundation.model.pb.WwHomeschool.GetSchoolMsgConfigDataWrap
import com.tencent.wework.foundation.model.pb.WwHomeschool.MsgServiceConfig
import com.tencent.wework.homeschool.api.HomeSchoolAppData
import com.tencent.wework.homeschool.api.IHomeSchool
import com.tencent.wework.homeschool.views.HomeSchoolApplicationItemView
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.setting.api.ISetting
import com.tencent.wework.statistics.SS

import unnamed.AppDataListCallback
import unnamed.ConfigFactory
import unnamed.BaseListItem
import unnamed.MultiHeadParams
import unnamed.BaseListAdapter as ListPresenter
import unnamed.CollectionUtil
import unnamed.Logger
import unnamed.ProfileHelper
import unnamed.PrivacySettingHelper
import unnamed.ViewUtils
import unnamed.ResourceUtil

class HomeSchoolNotificationSendGuideFragment : CustomerServiceSuperFragment<BaseListItem, ListPresenter<BaseListItem>>(), View.OnClickListener {
    /**
     * Used only as the Logger tag.
     */
    private val TAG = "HomeSchoolNotificationSendGuideFragment_"

    /**
     * Set in initData, so initData must have run before onActivityResult reads it.
     */
    private lateinit var privacySettingHelper: PrivacySettingHelper

    /**
     * Holds the last config parsed from the cache or the server, and is edited in place by events
     * 101 to 103. openApplicationActivity checks isInitialized first; refreshSchoolConfigView2,
     * bindSchoolView and showLogoPreview read it directly, so they run only after a parse has
     * succeeded.
     */
    private lateinit var dataWrap: GetSchoolMsgConfigDataWrap

    /**
     * Stays 0 until the first fetch returns; 0 selects the "no followers" branches in
     * refreshGuideState.
     */
    private var followParentsCount = 0

    /**
     * Any result that carries this code turns the privacy reminder off, whatever the result code
     * or data.
     */
    private val privacyRequestCode = 100
    /**
     * Extra key under which openApplicationActivity passes the serialized MsgServiceConfig bytes.
     */
    private val configExtraKey = "key_school_config"

    /**
     * The same array instance goes to register and unregister, so both calls name the same topic.
     */
    private val topic = arrayOf(IHomeSchool.get().eventTopic_HOME_SCHOOL_UPDATE)

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun isInterruptFragmentOnBackClick(): Boolean {
        return false
    }

    override fun bindView() {
        super.bindView()
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        privacySettingHelper = ISetting.get().initPrivacySettingHelper()
        // Events on this topic arrive in onTPFEvent until onDestroyView unregisters them.
        ResourceUtil.getEventDispatcher().register(this, topic)
    }

    override fun initLayout(inflater: LayoutInflater?): View {
        // Inflated with a null parent and kept in mRootView, which requireView later searches.
        mRootView = inflater?.inflate(R.layout.fragment_ww_home_school_notification_send_guide, null) as View
        return mRootView
    }

    override fun initView() {
        super.initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode and data are ignored, so a cancelled result also turns the reminder off.
        if (requestCode == privacyRequestCode) {
            privacySettingHelper.setShouldRemind(false)
        }
    }

    override fun onClick(v: View?) {
        // Each branch looks its view up again and compares it with v; the first match wins, and a
        // view that matches no branch does nothing.
        when (v) {
            requireView().findViewById<RelativeLayout>(R.id.g0k) -> {
                SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CLICK_SENT, 1)
                SS.e(79505458, "commu_notice_sent", 1)
                IHomeSchool.get().startHomeSchoolClassNoticeListActivity(context!!)
            }
            requireView().findViewById<ConfigurableTextView>(R.id.fqy) -> {
                SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CLICK_NEW, 1)
                SS.e(79505458, "commu_notice_new", 1)
                IHomeSchool.get().startHomeSchoolClassNoticeSendActivity(context!!)
            }
            requireView().findViewById<ConfigurableTextView>(R.id.fr2) -> {
                IHomeSchool.get().startHomeSchoolCollectionExampleActivity(context!!)
            }
            // openApplicationActivity does nothing until a config has been parsed.
            requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7) -> {
                openApplicationActivity()
            }
            // This listener is attached only in bindSchoolView, which runs after dataWrap is set,
            // so showLogoPreview can read the logo; clicks from non-admins are ignored.
            requireView().findViewById<PhotoImageView>(R.id.q5) -> {
                if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
                    SS.e(79505657, "click_camera", 1)
                    showLogoPreview()
                }
            }
            // fr5 also gets its listener in bindSchoolView, so this branch can be reached only
            // once a config has loaded.
            requireView().findViewById<QMUIAlphaButton>(R.id.fr5) -> {
                SS.e(79505657, "click_qrcode", 1)
                val intent = IHomeSchool.get().obtainIntent_HomeSchoolInviteParentFocusActivity(activity, true)
                ResourceUtil.startIntentForResult(this, intent)
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters before super so that no event reaches this fragment while its view is being
        // torn down.
        ResourceUtil.getEventDispatcher().unregister(this, topic)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Unlike the 106 path, the count is stored and drawn whatever
        // errCode the callback gives.
        HomeSchoolService.getService().FetchFollowParentsCount(object : ICommonCallback2 {
            override fun onResult(errCode: Int, followCount: Int) {
                followParentsCount = followCount
                refreshGuideState()
            }
        })
    }

    /**
     * Event types 101 to 103 write into dataWrap, which is lateinit, so they are ignored until a
     * config has been parsed from the cache or the server. 106 only refetches the follower
     * count, and only a zero errCode updates the count.
     */
    override fun onTPFEvent(eventName: String?, eventType: Int, errCode: Int, unique: Int, param: Any?) {
        super.onTPFEvent(eventName, eventType, errCode, unique, param)

        // String?.equals returns false for a null eventName here, because the topic name it is
        // compared with is not null.
        if (eventName.equals(IHomeSchool.get().eventTopic_HOME_SCHOOL_UPDATE)) {
            when (eventType) {
                // Refetches only the follower count; the config stays untouched.
                106 -> {
                    HomeSchoolService.getService().FetchFollowParentsCount(object : ICommonCallback2 {
                        override fun onResult(errCode: Int, followCount: Int) {
                            if (errCode == 0) {
                                followParentsCount = followCount
                                refreshGuideState()
                            }
                        }
                    })
                }
                101 -> {
                    if (param is String && ::dataWrap.isInitialized) {
                        dataWrap.msgServiceConfig.logo = param
                        // Falls back to ae5, while bindSchoolView uses foj for the same view.
                        requireView().findViewById<PhotoImageView>(R.id.q5).setContact(param, R.drawable.ae5, true)
                    }
                }
                102 -> {
                    if (param is String && ::dataWrap.isInitialized) {
                        dataWrap.msgServiceConfig.name = param
                        requireView().findViewById<ConfigurableTextView>(R.id.pn).text = param
                    }
                }
                103 -> {
                    if (param is LongArray && ::dataWrap.isInitialized) {
                        dataWrap.msgServiceConfig.availableAppidList = param
                        // Only non-admins get a right-hand count. For example, three app ids give
                        // cbf formatted with 3, and an empty list gives caj.
                        if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
                            if (ResourceUtil.lengthOf(dataWrap.msgServiceConfig.availableAppidList) == 0) {
                                requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.titleView?.setRightText(ResourceUtil.getString(R.string.caj))
                            } else {
                                requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.titleView?.setRightText(String.format(ResourceUtil.getString(R.string.cbf), ResourceUtil.lengthOf(dataWrap.msgServiceConfig.availableAppidList)))
                            }
                        }
                        // loadAppList returns at once for admins, so only non-admins get their
                        // item list rebuilt from the new ids.
                        loadAppList()
                        refreshSchoolConfigView2()
                    }
                }
            }
        }
    }

    override fun onTopBarViewButtonClicked(view: View?, type: Int) {
        super.onTopBarViewButtonClicked(view, type)
        // Only button type 8 gets handling here; other types reach only the super call.
        when (type) {
            8 -> {
                SS.e(79505458, "commu_more", 1)
                ResourceUtil.startIntent(IHomeSchool.get().obtainIntent_HomeSchoolNotificationIntroActivity(context!!))
            }
        }
    }

    /**
     * The cached config is read first. fetchSchoolMsgConfig runs once the cache read returns,
     * whether or not a cached config was found or parsed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These defaults show until refreshSchoolConfigView2 and bindSchoolView overwrite q5, pn
        // and faf with config values.
        requireView().findViewById<PhotoImageView>(R.id.q5).setImageResource(R.drawable.foj)
        requireView().findViewById<ConfigurableTextView>(R.id.pn).text = ResourceUtil.getString(R.string.cek)
        requireView().findViewById<ConfigurableTextView>(R.id.fr3).text = ResourceUtil.getString(R.string.cam)
        requireView().findViewById<PhotoImageView>(R.id.faf).setImageDrawable(ResourceUtil.getDrawable(R.drawable.foj))
        requireView().findViewById<ConfigurableTextView>(R.id.fr3).gravity = Gravity.CENTER_HORIZONTAL
        requireView().findViewById<ConfigurableTextView>(R.id.fr2).visibility = View.GONE
        requireView().findViewById<ConfigurableTextView>(R.id.fqy).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.g0k).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.g0k).setOnClickListener(this)
        // Admins and non-admins see different content text on fi7; only admins get the sub-info
        // line and its color.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
            requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.setContentInfo(ResourceUtil.getString(R.string.cak))
            requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.setContentSubInfo(ResourceUtil.getString(R.string.cbi))
            requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.setContentSubInfoTextColor(ResourceUtil.getColor(R.color.b3c))
        } else {
            requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.setContentInfo(ResourceUtil.getString(R.string.ca_))
        }
        requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).setOnClickListener(this)
        requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.setRightIconType(1)
        requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.setBottomDivider(0)
        requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).setExpanded(false)
        // Sets a 6dp end margin on the right icon, converted to pixels.
        ViewUtils.setMarginEnd(requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.rightIcon, ResourceUtil.dpToPx(6f))
        requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).setBackgroundResource(R.drawable.ac6)

        // On tap, the server red-dot clear is requested and its result only logged, the window
        // activity starts, and the per-profile flag is set before the red point is redrawn.
        requireView().findViewById<RelativeLayout>(R.id.fp_).setOnClickListener {
            SS.e(79505458, "commu_notice_school", 1)

            var intent = Intent(context, IHomeSchool.get().homeSchoolWindowActivityClass)

            HomeSchoolService.getService().CancelUnfollowParentRedDot(object : ICommonStringCallback {
                override fun onResult(errCode: Int, errMsg: String?) {
                    Logger.t(TAG, *arrayOf<Any?>("CancelUnfollowParentRedDot()", errCode, errMsg))
                }
            })
            startActivity(intent)
            // Appending the vid keeps one flag per profile; updateRedPointVisibility builds the
            // same key to read it back.
            ConfigFactory.setFlag("key_parent_parent_notice_tab_red_point" + ProfileHelper.getVid())
            updateRedPointVisibility(false)
            // For a non-admin on the first visit, the first-enter flag is cleared and f8k is shown
            // in place of fr4. This matches what refreshGuideState shows once that flag is false.
            if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
                if (IHomeSchool.get().isTeacherFirstEnterWindowPage) {
                    IHomeSchool.get().setTeacherFirstEnterWindowPage(false)
                    ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.f8k), true)
                    ViewUtils.setVisible(requireView().findViewById<ConfigurableTextView>(R.id.fr4), false)
                }
            }
        }

        initTopBarView()

        // The pull-action gesture is turned off for this screen.
        requireView().findViewById<WWPullActionLayout>(R.id.cba).isEnabled = false

        // The label list is only requested; the callback ignores the result.
        HomeSchoolService.getService().FetchSendMsgLabelList(ICommonResultCallback { })

        HomeSchoolService.getService().GetCacheSchoolMsgConfig(object : ICommonResultDataCallback {
            override fun onResult(errCode: Int, data: ByteArray?) {
                // On a parse failure the error is logged and dataWrap keeps whatever value it had.
                if (errCode == 0 && data != null) {
                    try {
                        dataWrap = GetSchoolMsgConfigDataWrap.parseFrom(data)
                        loadAppList()
                        refreshSchoolConfigView2()
                    } catch (t: Throwable) {
                        Logger.t(TAG, t)
                    }
                }
                // Called outside the if, so the server fetch happens after a cache hit, a miss or
                // a parse failure alike.
                fetchSchoolMsgConfig()
            }
        })

        HomeSchoolService.getService().FetchUnFollowParentsCount(object : ICommonCallback2 {
            override fun onResult(errCode: Int, unfollowCount: Int) {
                Logger.t(TAG, "FetchUnFollowParentsCount", errCode, unfollowCount)
                // Only a positive unfollow count saves the current vid and redraws the guide; any
                // throw in that step is swallowed.
                if (errCode == 0 && unfollowCount > 0) {
                    try {
                        ConfigFactory.saveUnfollowRedDotVid(IAccount.get().vid)
                        refreshGuideState()
                    } catch (t: Throwable) {
                    }
                }
            }
        })
    }

    private fun openApplicationActivity() {
        if (!::dataWrap.isInitialized) return

        SS.e(79505458, "commu_notice_school_app", 1)
        val intent = Intent(context, IHomeSchool.get().homeSchoolApplicationActivityClass)
        // The receiving activity gets the config as bytes under configExtraKey, so any edits made
        // by events 101 to 103 are carried along.
        intent.putExtra(configExtraKey, MsgServiceConfig.toByteArray(dataWrap.msgServiceConfig))
        startActivity(intent)
    }

    private fun initTopBarView() {
        // Without a top bar no buttons or click listener are set, so onTopBarViewButtonClicked is
        // never wired up.
        if (topBar == null) {
            return
        }

        topBar.setButton(1, R.drawable.gnb, 0)
        val text = ResourceUtil.getString(R.string.c_s)
        topBar.setButton(2, 0, text)
        topBar.setButton(8, R.drawable.gml, 0)
        topBar.setOnButtonClickedListener(this)
    }

    private fun fetchSchoolMsgConfig() {
        // A failed or unparsable response leaves any cached config in place. The follower count is
        // fetched only after a successful parse and redraw.
        HomeSchoolService.getService().GetSchoolMsgConfig(object : ICommonResultDataCallback {
            override fun onResult(errCode: Int, data: ByteArray?) {
                if (errCode == 0 && data != null) {
                    try {
                        dataWrap = GetSchoolMsgConfigDataWrap.parseFrom(data)
                        loadAppList()
                        refreshSchoolConfigView2()
                        HomeSchoolService.getService().FetchFollowParentsCount(object : ICommonCallback2 {
                            override fun onResult(errCode: Int, followCount: Int) {
                                followParentsCount = followCount
                                refreshGuideState()
                            }
                        })
                    } catch (t: Throwable) {
                        Logger.t(TAG, t)
                    }
                }
            }
        })
    }

    private fun loadAppList() {
        if (dataWrap == null) {
            return
        }

        // Admins never get an item list; refreshSchoolConfigView2 gives them a fixed-height row
        // instead.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
            return
        }

        IHomeSchool.get().getAppDataList(object : AppDataListCallback {
            override fun onAppDataList(errCode: Int, appDataList: MutableList<HomeSchoolAppData>?) {
                // On a nonzero errCode the item view keeps its current items. appDataList is not
                // read; each item comes from getAppData by key.
                if (errCode == 0) {
                    // dataWrap is read when the callback runs, so an event 103 that arrives first
                    // is reflected. For ids [5, 9], two items are built in that order, and a
                    // repeated id gives a repeated item.
                    val availableAppidList = ResourceUtil.toLongList(dataWrap.msgServiceConfig.availableAppidList)
                    val items = mutableListOf<HomeSchoolAppData>()

                    for (i in availableAppidList.indices) {
                        val appId = availableAppidList[i]
                        val key = HomeSchoolAppData.Key(appId)
                        items.add(IHomeSchool.get().getAppData(key))
                    }

                    requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.let {
                        it.setItems(items)
                    }
                }
            }
        })
    }

    private fun refreshSchoolConfigView2() {
        // Passes the fragment's current view to the debug log along with the method name.
        Logger.d(TAG, "refreshSchoolConfigView()", view)

        requireView().findViewById<PhotoImageView>(R.id.faf)?.let {
            it.setContact(dataWrap.msgServiceConfig?.logo)
        }

        requireView().findViewById<ConfigurableTextView>(R.id.fa1)?.let {
            it.text = dataWrap.msgServiceConfig?.name
        }

        // Admins get a fixed sub-info line and a 68dp row; non-admins get a 60dp row whose gravity
        // and right text depend on how many app ids there are.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin) {
            requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.titleView?.setContentSubInfo(ResourceUtil.getString(R.string.cbi))
            requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.titleView?.setContentSubInfoTextColor(ResourceUtil.getColor(R.color.b3c))
            ViewUtils.setSize(requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.titleView, -1, ResourceUtil.dpToPx(68f))
            requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.gravity = Gravity.NO_GRAVITY
        } else {
            // No ids shows caj, vertically centered. For example, two ids show cbf formatted with
            // 2, with no gravity.
            if (ResourceUtil.lengthOf(dataWrap.msgServiceConfig.availableAppidList) == 0) {
                requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.gravity = Gravity.CENTER_VERTICAL
                requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.titleView?.setRightText(ResourceUtil.getString(R.string.caj))
            } else {
                requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.titleView?.setRightText(String.format(ResourceUtil.getString(R.string.cbf), ResourceUtil.lengthOf(dataWrap.msgServiceConfig.availableAppidList)))
                requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7).titleView.gravity = Gravity.NO_GRAVITY
            }
            ViewUtils.setSize(requireView().findViewById<HomeSchoolApplicationItemView>(R.id.fi7)?.titleView, -1, ResourceUtil.dpToPx(60f))
        }

        // Always follows, so the header logo, the name and the click listeners reflect the same
        // config.
        bindSchoolView()
    }

    private fun bindSchoolView() {
        // foj is the fallback while the logo loads or when it is missing.
        requireView().findViewById<PhotoImageView>(R.id.q5).setContact(dataWrap.msgServiceConfig.logo, R.drawable.foj, true)
        requireView().findViewById<ConfigurableTextView>(R.id.pn).text = dataWrap.msgServiceConfig.name

        // Listeners are attached here rather than in onViewCreated, so q5 and fr5 respond only
        // after a config has been bound.
        requireView().findViewById<PhotoImageView>(R.id.q5).setOnClickListener(this)
        requireView().findViewById<QMUIAlphaButton>(R.id.fr5).setOnClickListener(this)
        // The q6 indicator shows only for admins, matching the admin-only logo preview on q5.
        ViewUtils.setVisible(requireView().findViewById<ImageView>(R.id.q6), IEnterpriseMgr.get().isCurrentEnterpriseAdmin)
    }

    private fun refreshGuideState() {
        var showRedPoint = false
        if (IAccount.get().isCurrentUserEnterpriseAdmin) {
            // An admin with no followers sees fr4 with cb4 and a red-point request. With 12
            // followers, f8k shows ccd formatted with 12.
            if (followParentsCount == 0) {
                ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.f8k), false)
                ViewUtils.setVisible(requireView().findViewById<ConfigurableTextView>(R.id.fr4), true)
                requireView().findViewById<ConfigurableTextView>(R.id.fr4)?.let {
                    it.text = ResourceUtil.getString(R.string.cb4)
                }
                showRedPoint = true
            } else {
                ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.f8k), true)
                ViewUtils.setVisible(requireView().findViewById<ConfigurableTextView>(R.id.fr4), false)
                requireView().findViewById<TextView>(R.id.f8k)?.let {
                    it.text = ResourceUtil.getString(R.string.ccd, followParentsCount)
                }
            }
        } else {
            // Non-admins get count text on f8k (cb1 when 0, otherwise cb0 with the count). The
            // first-enter flag then decides whether fr4 with cb6 replaces it.
            if (followParentsCount == 0) {
                requireView().findViewById<TextView>(R.id.f8k)?.let {
                    it.text = ResourceUtil.getString(R.string.cb1)
                }
            } else {
                requireView().findViewById<TextView>(R.id.f8k)?.let {
                    it.text = ResourceUtil.getString(R.string.cb0, followParentsCount)
                }
            }

            if (IHomeSchool.get().isTeacherFirstEnterWindowPage) {
                ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.f8k), false)
                ViewUtils.setVisible(requireView().findViewById<ConfigurableTextView>(R.id.fr4), true)
                requireView().findViewById<ConfigurableTextView>(R.id.fr4)?.let {
                    it.text = ResourceUtil.getString(R.string.cb6)
                }
                showRedPoint = true
            } else {
                showRedPoint = false
            }
        }
        // Every branch ends here, so each guide refresh also redraws the red point.
        updateRedPointVisibility(showRedPoint)
    }

    private fun updateRedPointVisibility(show: Boolean) {
        // Returns when the layout has no gp view.
        if (requireView().findViewById<RedPoint>(R.id.gp) == null) {
            return
        }

        if (show) {
            requireView().findViewById<RedPoint>(R.id.gp).visibility = View.GONE
        } else {
            // The flag is read inside try, so any throw leaves the red point's visibility
            // unchanged.
            try {
                if (ConfigFactory.isFlagSet("key_parent_parent_notice_tab_red_point" + ProfileHelper.getVid())) {
                    requireView().findViewById<RedPoint>(R.id.gp).visibility = View.VISIBLE
                    requireView().findViewById<RedPoint>(R.id.gp).setShowSmallRedPoint(true)
                } else {
                    requireView().findViewById<RedPoint>(R.id.gp).visibility = View.GONE
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    private fun showLogoPreview() {
        // The preview shows one head URL, the current config logo, with saving, a "more" action
        // and a titled top bar turned on.
        val params = MultiHeadParams()
        params.canSave = true
        params.hasMore = true
        params.showTopBar = true
        params.title = ResourceUtil.getString(R.string.cdu)
        params.headUrls = arrayOf(dataWrap.msgServiceConfig.logo)
        ResourceUtil.startIntent(IMsg.get().obtainIntent_HomeSchoolShowLogoActivity(activity, params))
    }
}
