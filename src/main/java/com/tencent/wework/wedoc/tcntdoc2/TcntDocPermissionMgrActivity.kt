/*
 * Shows and edits who may open or change one shared document, holding the server's share settings
 * in mutable fields and redrawing the rows from them. onCreate reads the document id, creator vid
 * and type from the intent, hides the rows and, when online, asks ShareAuthOp for the current
 * settings. processDataAndRefreshView copies the parsed reply into the fields and member lists,
 * shows the rows and calls setView. Each edit in the popup, the dialog or the watermark switch
 * changes a field and calls save, which sends the whole state back and redraws from the reply.
 * Member lists come back from child activities through onActivityResult.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.tencent.wecomponent.MK
import com.tencent.wework.choosecontact.api.CommonChooseParams
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params
import com.tencent.wework.choosecontact.api.ICommonChoose
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.CommonMemberInfoView
import com.tencent.wework.common.views.CommonMemberInfoView.MemberInfo
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.doccommon.model.TcntDocPermissionItem
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.logic.QyDiskService
import com.tencent.wework.foundation.model.Department
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Tcntdoc.EditQQDocPermissionReq
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.wedoc.model.api.IDocUtil
import com.tencent.wework.wedoc.model.api.IDocUtilManager
import com.tencent.wework.wedoc.utils.DocUtilFactory
import unnamed.ResourceUtil
import unnamed.ContactChooseItem
import unnamed.ContactChooseListener
import unnamed.ContactListCallback
import unnamed.Logger
import unnamed.QyDiskProto.ShareAuthInfo
import unnamed.QyDiskProto.ShareAuthItem
import unnamed.QyDiskProto.ShareAuthMembers
import unnamed.QyDiskProto.ShareAuthMgrReq
import unnamed.QyDiskProto.ShareAuthMgrRsp
import unnamed.StringUtil
import unnamed.ToastUtil

/**
 * The activity is both the screen and the data holder. The render methods read the m-prefixed
 * fields directly, so they must run after processDataAndRefreshView has filled them.
 */
class TcntDocPermissionMgrActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener
        , IDocUtilManager<IDocUtil> {
    // Tag passed to every Logger.d call in this class.
    internal val LOG_TAG = "TcntDocPermissionMgrActivity"

    companion object {
        /**
         * These extra keys are shared by start, which writes them, and onCreate, which reads them
         * back. Renaming one side alone would make onCreate fall back to its defaults: a null id,
         * creator 0 and type 0.
         */
        private const val DOC_ID = "DOC_ID"
        private const val CREATOR_ID = "CREATOR_ID"
        private const val DOC_TYPE = "DOC_TYPE"

        /**
         * Packs the three values under the keys above and hands the intent to ResourceUtil rather
         * than to context.startActivity. context is only used to build the intent's target
         * component.
         */
        @JvmStatic
        fun start(context: Context, docId: String, creatorId: Long, docType: Int) {
            val intent = Intent(context, TcntDocPermissionMgrActivity::class.java)
            intent.putExtra(DOC_ID, docId)
            intent.putExtra(CREATOR_ID, creatorId)
            intent.putExtra(DOC_TYPE, docType)
            ResourceUtil.startActivity(intent)
        }
    }

    // Sent as bytes in both the read request and the write request. It is null when the extra is
    // missing, and then the request's docId is left null too.
    internal var mDocId: String? = null
    // Only the value 1 changes behaviour: it hides the watermark row and its tips in
    // setWaterMarkView. getIntExtra gives 0 when the extra is absent, so this is never null after
    // onCreate.
    private var mDocType: Int? = null
    // Starts as the intent value and is overwritten by createrVid on each server reply. It is used
    // for the owner check, is appended to the user ids given to the member picker, and is the
    // first avatar drawn.
    private var mCreatorVid: Long = 0
    // Both allow flags come from the reply: each is true whenever its matching permission code is
    // not NOT_ALLOW (255). They are sent back by updatePermission and are not used for drawing.
    internal var mAllowInEnterprise: Boolean = false
    internal var mAllowOutEnterprise: Boolean = false
    // Selects the first of the three branches in setOutEnterpriseView. It is read from the reply
    // and is not included in the write request.
    private var mAllowOutEnterpriseAdmin: Boolean = false
    // Day count passed as a format argument into the admin summaries for BROWSE and MODIFY. For
    // example, 7 fills the placeholder of the view admin summary, so the tip quotes 7 days.
    internal var mAllowOutEnterpriseExpireDay: Int = 0
    // Both fields hold DocPermission codes: 1 browse, 2 modify, 255 not allowed. They drive the
    // right-hand text and the tips, and updatePermission sends them unchanged.
    internal var mOutEnterpriseDocPermission: Int = 0
    internal var mInEnterpriseDocPermission: Int = 0
    // When true, the editable rows are disabled or ignore clicks, and picked members get BROWSE
    // instead of MODIFY. Several tips also get the read-only sentence appended.
    internal var mIsReadOnlyPermission: Boolean = false

    // Selects the second branch of setOutEnterpriseView when the admin flag is off. It is read
    // from the reply only.
    private var mIsOutEnterpirseInBlankList: Boolean = false

    // Permission codes as exchanged with the server. NOT_ALLOW is also the value that clears the
    // allow flags in processDataAndRefreshView.
    object DocPermission {
        const val MODIFY = 2
        const val BROWSE = 1
        const val NOT_ALLOW = 255
    }

    // These five lists mirror the member groups of the share info and are rebuilt from each reply.
    // updatePermission sends each item's id and permission back, and the member display screen
    // receives all five lists and may return them.
    internal var mSelectedMembers: ArrayList<TcntDocPermissionItem> = arrayListOf()
    private var mSelectedDeps: ArrayList<TcntDocPermissionItem> = arrayListOf()
    private var mSelectedConv: ArrayList<TcntDocPermissionItem> = arrayListOf()
    internal var mWxUsers: ArrayList<TcntDocPermissionItem> = arrayListOf()
    internal var mExternalUsers: ArrayList<TcntDocPermissionItem> = arrayListOf()
    // UTF-8 decoded space name. An empty string means no space entry is added to the avatar row.
    private var mShareRoomName: String = ""
    // mShowWaterMask is the user's switch and is sent back. mWaterMaskEnable comes only from the
    // reply and, when true, locks the switch on.
    private var mShowWaterMask: Boolean = false
    private var mWaterMaskEnable: Boolean = false

    // Display entries rebuilt by setSelectedMembersDisplay. The list is cleared at the start of
    // each rebuild and handed to the member_info view once the department lookup calls back.
    internal val memberList: MutableList<TcntDocPermissionMemberInfo> = mutableListOf()
    // Both branches hide every row first, so nothing shows until a successful reply reaches
    // processDataAndRefreshView. When offline, only a toast appears, no request is made and
    // nothing here retries.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tcnt_doc_v2_permission_mgr_activity)
        mDocId = intent.getStringExtra(DOC_ID)
        mCreatorVid = intent.getLongExtra(CREATOR_ID, 0L)
        mDocType = intent.getIntExtra(DOC_TYPE, 0)

        initTopBar()

        if (NetworkUtil.isNetworkConnected()) {
            allViewGone()
            getPermission()
        } else {
            ToastUtil.show(getString(R.string.tcnt_doc_document_share_failed_network_error), R.drawable.icon_toast_warn)
            allViewGone()
        }
    }

    // Adapts plain strings to the MemberInfo that CommonMemberInfoView draws. Type 1 is used for
    // the creator and type 2 for the space and the group conversations. Only type 2 switches the
    // fallback picture to the group head.
    internal class TcntDocPermissionMemberInfo(avatarUrl: String, headLabel: String, userType: Int) : MemberInfo {
        private val photo = avatarUrl
        private val name = headLabel
        val type = userType

        override fun getDisplayName(): String {
            return name
        }

        override fun getPhotoUrl(): String {
            return photo
        }

        override fun getDefaultPhotoRes(): Int {
            return if (type == 2) R.drawable.icon_user_group_head else R.drawable.default_head
        }

        fun getName(): String {
            return name
        }

        fun getPhoto(): String {
            return photo
        }

    }

    // Hides the same eight views that allViewVisible shows. It runs before the first reply, so a
    // failed or skipped load leaves no half-filled rows.
    internal fun allViewGone() {
        findViewById<CommonItemView>(R.id.allow_out_enterprise).visibility = View.GONE
        findViewById<CommonItemView>(R.id.allow_in_enterprise).visibility = View.GONE
        findViewById<CommonItemView>(R.id.show_watermark).visibility = View.GONE
        findViewById<ConfigurableTextView>(R.id.show_watermark_tips).visibility = View.GONE
        findViewById<CommonMemberInfoView>(R.id.member_info).visibility = View.GONE
        findViewById<CommonItemView>(R.id.member_add).visibility = View.GONE
        findViewById<ConfigurableTextView>(R.id.in_enterprise_perm_close_tips).visibility = View.GONE
        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).visibility = View.GONE
    }

    // Runs before setView on every reply. For doc type 1 the watermark pair is therefore shown
    // here and hidden again by setWaterMarkView each time.
    private fun allViewVisible() {
        findViewById<CommonItemView>(R.id.allow_out_enterprise).visibility = View.VISIBLE
        findViewById<CommonItemView>(R.id.allow_in_enterprise).visibility = View.VISIBLE
        findViewById<CommonItemView>(R.id.show_watermark).visibility = View.VISIBLE
        findViewById<ConfigurableTextView>(R.id.show_watermark_tips).visibility = View.VISIBLE
        findViewById<CommonMemberInfoView>(R.id.member_info).visibility = View.VISIBLE
        findViewById<CommonItemView>(R.id.member_add).visibility = View.VISIBLE
        findViewById<ConfigurableTextView>(R.id.in_enterprise_perm_close_tips).visibility = View.VISIBLE
        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).visibility = View.VISIBLE
    }

    @Suppress("UNUSED_PARAMETER")
    fun report(permission: EditQQDocPermissionReq) {
    }

    // Button 1 is the exit icon, and its clicks reach onTopBarViewButtonClicked as type 1. Button
    // 2 is a text button.
    private fun initTopBar() {
        findViewById<TopBarView>(R.id.ctt_topbar).setButton(1, R.drawable.icon_exit, 0)
        findViewById<TopBarView>(R.id.ctt_topbar).setButton(2, 0, R.string.key)
        findViewById<TopBarView>(R.id.ctt_topbar).setOnButtonClickedListener(this)
    }

    // Request type 2 reads the share settings for mDocId as the current account. On a non-zero
    // error code or null data the failure is only logged and the rows stay hidden. Otherwise the
    // bytes are parsed and rendered.
    private fun getPermission() {
        val model = ShareAuthMgrReq()
        model.type = 2
        model.corpId = IAccount.get().corpId
        model.vid = IAccount.get().vid
        model.docId = mDocId?.toByteArray()

        QyDiskService.getService().ShareAuthOp(model, object : ICommonResultDataISBsCallback {
            override fun onResult(errorCode: Int, strErrorText: String?, data: ByteArray?) {
                if (errorCode != 0 || data == null) {
                    Logger.d(LOG_TAG, "GetShareAuthInfo failed", errorCode, strErrorText)
                    return
                }
                processDataAndRefreshView(ShareAuthMgrRsp.parseFrom(data))
            }

        })

    }

    // Shared by the initial read and by every save. It empties all five member lists before
    // refilling them, so the reply fully replaces local state rather than merging with it.
    // Example: outEnterprisePermission 255 and inEnterprisePermission 1 give mAllowOutEnterprise
    // false, mAllowInEnterprise true and an in-enterprise row showing browse.
    internal fun processDataAndRefreshView(rsp: ShareAuthMgrRsp) {
        mSelectedMembers.clear()
        mSelectedDeps.clear()
        mSelectedConv.clear()
        mWxUsers.clear()
        mExternalUsers.clear()

        mCreatorVid = rsp.shareAuthInfo.createrVid
        mAllowOutEnterprise = rsp.shareAuthInfo.outEnterprisePermission != 255
        mAllowInEnterprise = rsp.shareAuthInfo.inEnterprisePermission != 255
        mInEnterpriseDocPermission = rsp.shareAuthInfo.inEnterprisePermission
        mOutEnterpriseDocPermission = rsp.shareAuthInfo.outEnterprisePermission
        mShowWaterMask = rsp.shareAuthInfo.showWaterMark
        mAllowOutEnterpriseAdmin = rsp.shareAuthInfo.allowOutEnterpriseAdmin
        // spaceName arrives as bytes and is decoded to text. An empty result means no space avatar
        // is added later.
        mShareRoomName = StringUtil.utf8String(rsp.shareAuthInfo.spaceName)
        mWaterMaskEnable = rsp.shareAuthInfo.waterMaskEnable
        mAllowOutEnterpriseExpireDay = rsp.shareAuthInfo.allowOutEnterpriseExpireDay
        mIsReadOnlyPermission = rsp.shareAuthInfo.readOnly
        mIsOutEnterpirseInBlankList = rsp.shareAuthInfo.outEnterpriseInBlankList

        // The ?. skips a null array, leaving that list empty. Each entry is wrapped unchanged in a
        // TcntDocPermissionItem.
        rsp.shareAuthInfo.members.selectedUsers?.forEach {
            mSelectedMembers.add(TcntDocPermissionItem(it))
        }

        rsp.shareAuthInfo.members.selectedDeps?.forEach {
            mSelectedDeps.add(TcntDocPermissionItem(it))
        }

        rsp.shareAuthInfo.members.selectedGroupConv?.forEach {
            mSelectedConv.add(TcntDocPermissionItem(it))
        }

        rsp.shareAuthInfo.members.wxUsers?.forEach {
            mWxUsers.add(TcntDocPermissionItem(it))
        }

        rsp.shareAuthInfo.members.externalUsers?.forEach {
            mExternalUsers.add(TcntDocPermissionItem(it))
        }

        // The views must be visible before setView runs, because setView may hide some of them
        // again.
        allViewVisible()

        setView()
    }

    // Order matters only for hiding: setWaterMarkView runs last and may hide what allViewVisible
    // has just shown.
    private fun setView() {
        updateMemberItemView()
        setSelectedMembersDisplay()
        setDocPermissionView()
        updateAllowOutEnterprise()
        setWaterMarkView()
    }

    // Tapping the avatar row opens the member display screen with all five lists plus the creator,
    // space name, doc id and read-only flag. Its result returns through onActivityResult under
    // SELECTED_MEMBER_REQUEST. The add row opens the picker in selectMembers. Each reply re-sets
    // these listeners, and the new ones replace the earlier ones.
    private fun updateMemberItemView() {
        findViewById<CommonMemberInfoView>(R.id.member_info).setTitle(ResourceUtil.getString(R.string.doc_share_view_member))
        findViewById<CommonMemberInfoView>(R.id.member_info).setTitleVisible(true)
        findViewById<CommonMemberInfoView>(R.id.member_info).setShowArrow(true)
        findViewById<CommonMemberInfoView>(R.id.member_info).setShowAvatars(true)
        findViewById<CommonMemberInfoView>(R.id.member_info).setShowDivider(false)
        findViewById<CommonMemberInfoView>(R.id.member_info).setShowMemberCount(false)
        findViewById<CommonMemberInfoView>(R.id.member_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val param = TcntDocPermissionMemberDisplayActivity.Param(mSelectedMembers, mSelectedDeps, mSelectedConv, mWxUsers, mExternalUsers, mCreatorVid, mShareRoomName, mDocId, mIsReadOnlyPermission)
                val intent = TcntDocPermissionMemberDisplayActivity.obtainIntent(param, this@TcntDocPermissionMgrActivity)
                ResourceUtil.startActivityForResult(this@TcntDocPermissionMgrActivity, TcntDocPermissionMemberDisplayActivity.SELECTED_MEMBER_REQUEST, intent)
            }
        })

        findViewById<CommonItemView>(R.id.member_add).setBlackTitleWithIcon(ResourceUtil.getString(R.string.quit_group_settings_add_member), R.drawable.contact_item_icon_add)
        findViewById<CommonItemView>(R.id.member_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectMembers()
            }
        })
    }

    // Flattens the items to their ids in list order. A null or empty list gives an empty array.
    // Example: items with ids 10 and 20 give [10, 20].
    internal fun getIds(selectedItem: ArrayList<TcntDocPermissionItem>?): LongArray {
        val ids = ArrayList<Long>()
        selectedItem?.let {
            selectedItem.forEach {
                ids.add(it.getData().id)
            }
        }
        return ids.toLongArray()
    }

    // Opens the member picker with the current department, user and group ids. The creator's vid
    // is appended to the user ids, so a user list [10] is passed as [10, creator].
    private fun selectMembers() {
        ISelectFactory.get().openTcntDocMemberSelect(this, getIds(mSelectedDeps),
                getIds(mSelectedMembers) + longArrayOf(mCreatorVid), getIds(mSelectedConv),
                object : SelectFactoryConstant.SelectResultCallbackAdapter() {
                    override fun onSelectReulst(activity: Activity?, cancelled: Boolean, items: Array<out IContactItem>?) {
                        // A cancelled pick does nothing. Otherwise type 1 items go to deps and
                        // type 2 items to selectedGroups, each with BROWSE when read-only and
                        // MODIFY otherwise; other types are dropped. The lists then go to the add
                        // screen under request code 7, and onActivityResult handles its result.
                        if (!cancelled) {
                            val deps = ArrayList<TcntDocPermissionItem>()
                            val selectedGroups: ArrayList<TcntDocPermissionItem> = arrayListOf()
                            val dstUsers = ArrayList<TcntDocPermissionItem>()
                            Logger.d(LOG_TAG, "select doc members size", items?.size)
                            items?.forEach {
                               item-> when (item.type) {
                                    1 -> {
                                        deps.add(TcntDocPermissionItem(ShareAuthItem().apply {
                                            id = item.itemId
                                            permission = if (mIsReadOnlyPermission) DocPermission.BROWSE else DocPermission.MODIFY
                                        }))
                                    }
                                    2 -> {
                                        selectedGroups.add(TcntDocPermissionItem(ShareAuthItem().apply {
                                            id = item.itemId
                                            permission = if (mIsReadOnlyPermission) DocPermission.BROWSE else DocPermission.MODIFY
                                        }))
                                    }
                                    else -> {
                                    }
                                }
                            }
                            val param = TcntDocPermissionMemberAddDisplayActivity.Param(deps, selectedGroups, dstUsers, mIsReadOnlyPermission)
                            val intent = TcntDocPermissionMemberAddDisplayActivity.obtainIntent(param, this@TcntDocPermissionMgrActivity)
                            ResourceUtil.startActivityForResult(this@TcntDocPermissionMgrActivity, 7, intent)
                        }
                    }
                }, false)
    }

    private fun addMember() {
        val disabledList = hashSetOf<Long>()
        getIds(mSelectedDeps).forEach {
            disabledList.add(it)
        }

        getIds(mSelectedMembers).forEach {
            disabledList.add(it)
        }

        getIds(mSelectedConv).forEach {
            disabledList.add(it)
        }

        disabledList.add(mCreatorVid)

        val commonChooseParams = CommonChooseParams()
        commonChooseParams.title = ResourceUtil.getString(R.string.tcnt_doc_permission_upate_floader_title_text)
        commonChooseParams.selectUser = true
        commonChooseParams.selectDepartment = true
        commonChooseParams.selectGroupConversation = true
        commonChooseParams.chooseTitleRes = R.string.tcnt_doc_api_choose_title
        commonChooseParams.moreMemberTipRes = R.string.common_db_open_more_member
        val listener = object : ContactChooseListener<ContactChooseItem> {
            override fun loadDataList(parent: ContactChooseItem?, items: List<ContactChooseItem>?, selectedItems: List<ContactChooseItem>?, type: Int, callback: ContactListCallback<ContactChooseItem>?) {
            }

            override fun onPreItemSelected(activity: Activity?, item: ContactChooseItem?, selected: Boolean, selectedItems: List<ContactChooseItem>?): Boolean {
                return false
            }

            override fun onSelectReulst(activity: Activity, cancelled: Boolean, isAllSelected: Boolean, contactItems: List<ContactChooseItem>): Boolean {
                if (!cancelled) {
                    val deps = ArrayList<TcntDocPermissionItem>()
                    val selectedGroups: ArrayList<TcntDocPermissionItem> = arrayListOf()
                    val dstUsers = ArrayList<TcntDocPermissionItem>()
                    Logger.d(LOG_TAG, "select doc members size", contactItems.size)
                    contactItems.forEach eachItem@{
                        val contactItem = it.contactItem as IContactItem

                        when (contactItem.type) {
                            1 -> {
                                deps.add(TcntDocPermissionItem(ShareAuthItem().apply {
                                    id = contactItem.itemId
                                    permission = DocPermission.MODIFY
                                }))
                            }
                            2 -> {
                                selectedGroups.add(TcntDocPermissionItem(ShareAuthItem().apply {
                                    id = contactItem.itemId
                                    permission = DocPermission.MODIFY
                                }))
                            }
                            else -> {
                            }
                        }
                    }
                    val param = TcntDocPermissionMemberAddDisplayActivity.Param(deps, selectedGroups, dstUsers, mIsReadOnlyPermission)
                    val intent = TcntDocPermissionMemberAddDisplayActivity.obtainIntent(param, this@TcntDocPermissionMgrActivity)
                    ResourceUtil.startActivityForResult(this@TcntDocPermissionMgrActivity, 7, intent)
                }
                return false
            }
        }

        var dataProviderParams = ContactItemChooseDataProvider_Params().apply {
            this.chooseParams = commonChooseParams
            commonChooseParams.multiSelect = true
            this.forbiddenItemIds = disabledList.toList()
            this.showSearch = true
        }

        startActivity((MK.service<ICommonChoose>(ICommonChoose::class.java)).obtainIntent(this, commonChooseParams, IContact.get().initCloudDiskMemberChooseDataProvider(this, dataProviderParams, listener)))
    }

    // Rebuilds memberList from the creator, the space name and the group conversations, then hands
    // it to the member_info view. needRefresh is passed through to setMemberInfoList: false on the
    // draw after a reply, true after a child screen returns.
    private fun setSelectedMembersDisplay(needRefresh: Boolean = false) {
        memberList.clear()

        // 25 and 0L are passed through unchanged. A null user leaves the creator out, whatever
        // errorCode says. A found creator is inserted at index 0 so it comes before the entries
        // added below.
        IUserManager.get().getUserByIdWithScene(mCreatorVid, 25, 0L, object : IGetUserCallback {
            override fun onResult(errorCode: Int, user: User?) {
                if (user == null) {
                    return
                }
                memberList.add(0, TcntDocPermissionMemberInfo(user.rtxAvatarUrl, user.displayName, 1))
            }
        })

        val isShareAppend = mShareRoomName.isNotEmpty()

        if (isShareAppend) {
            // The space entry has an empty photo url, so the view falls back to the group head
            // picture chosen by type 2.
            memberList.add(TcntDocPermissionMemberInfo("", mShareRoomName, 2))
        }

        Logger.d(LOG_TAG, "share room name", mShareRoomName)

        mSelectedConv.forEach {
            // return@forEach acts as continue: a conversation with no local item is skipped and
            // the rest are still added.
            val conv = IConversation.get().getConversationItem(1, it.getData().id, 0L) ?: return@forEach
            memberList.add(TcntDocPermissionMemberInfo(conv.photoUrl, conv.name, 2))
        }

        // The department array is not read. This callback only marks the point at which memberList
        // is pushed to the view, and it pushes even when errorCode is non-zero.
        DepartmentService.getDepartmentService().getDepartmentsByIds(getIds(mSelectedDeps),
                object : IGetChildDepartmentsCallback {
                    override fun onResult(errorCode: Int, departments: Array<Department>?) {
                        // 部门加载完成后刷新成员展示
                        findViewById<CommonMemberInfoView>(R.id.member_info).setMemberInfoList(memberList, needRefresh)
                    }
                })
    }

    // Sets the tips text first, adding the read-only sentence when needed. When mWaterMaskEnable
    // is true, the switch is disabled, forced on and the tips replaced, so the read-only sentence
    // does not survive. Doc type 1 then hides both views, and read-only disables the switch last.
    fun setWaterMarkView() {
        if (!mIsReadOnlyPermission) {
            findViewById<ConfigurableTextView>(R.id.show_watermark_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_watermark_summary)
        } else {
            findViewById<ConfigurableTextView>(R.id.show_watermark_tips).text =
                    ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_watermark_summary) + ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_allow_out_enterprise_read_only)
        }
        if (mWaterMaskEnable) {
            findViewById<CommonItemView>(R.id.show_watermark).setEnabled(false)
            findViewById<CommonItemView>(R.id.show_watermark).setChecked(true)
            findViewById<ConfigurableTextView>(R.id.show_watermark_tips).text = ResourceUtil.getString(R.string.tcnt_doc_public_secure_summary)

        } else {
            // The listener flips the checked state itself, copies it into mShowWaterMask and saves
            // at once. Example: unchecked becomes checked, and the request carries showWaterMark
            // true.
            findViewById<CommonItemView>(R.id.show_watermark).setAccessoryChecked(mShowWaterMask, View.OnClickListener {
                Logger.d(LOG_TAG, "show watermark", !findViewById<CommonItemView>(R.id.show_watermark).isChecked)
                findViewById<CommonItemView>(R.id.show_watermark).isChecked = !findViewById<CommonItemView>(R.id.show_watermark).isChecked
                mShowWaterMask = findViewById<CommonItemView>(R.id.show_watermark).isChecked
                save()
            })
        }
        if (mDocType != null && mDocType == 1) {
            findViewById<CommonItemView>(R.id.show_watermark).visibility = View.GONE
            findViewById<ConfigurableTextView>(R.id.show_watermark_tips).visibility = View.GONE
        }
        if (mIsReadOnlyPermission) {
            findViewById<CommonItemView>(R.id.show_watermark).setClickable(false)
            findViewById<CommonItemView>(R.id.show_watermark).setEnabled(false)
        }
    }

    // Every edit path funnels here. It sends the full state, not only the field that changed.
    internal fun save() {
        updatePermission()
    }

    // The popup offers only modify and view. Choosing the value already held sends nothing, and
    // returning true marks the menu click as handled. The listener returns early when read-only,
    // so the popup never opens in that mode.
    private fun setDocPermissionView() {
        findViewById<CommonItemView>(R.id.allow_in_enterprise).setContentInfo(ResourceUtil.getString(R.string.tcnt_doc_view_permission_title_inner_enterprise))
        findViewById<CommonItemView>(R.id.allow_in_enterprise).setOnClickListener(View.OnClickListener {
            if (mIsReadOnlyPermission) {
                return@OnClickListener
            }
            val popupMenu = PopupMenu(this@TcntDocPermissionMgrActivity, findViewById<View>(R.id.allow_in_enterprise), Gravity.RIGHT)
            popupMenu.menuInflater.inflate(R.menu.menu_doc_permission, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.doc_allow_modify -> {
                        if (mInEnterpriseDocPermission != DocPermission.MODIFY) {
                            mInEnterpriseDocPermission = DocPermission.MODIFY
                            save()
                        }
                    }
                    R.id.doc_allow_view -> {
                        if (mInEnterpriseDocPermission != DocPermission.BROWSE) {
                            mInEnterpriseDocPermission = DocPermission.BROWSE
                            save()
                        }
                    }
                }
                true
            }

            popupMenu.show()
        })
        // The right text names the current code and the tips explain it. A value other than 1, 2
        // or 255 matches no branch and leaves the row's text and tips as they were.
        when (mInEnterpriseDocPermission) {
            DocPermission.BROWSE -> {
                findViewById<CommonItemView>(R.id.allow_in_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_view_name))
                if (!mIsReadOnlyPermission) {
                    findViewById<ConfigurableTextView>(R.id.in_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_summary)
                } else {

                    findViewById<ConfigurableTextView>(R.id.in_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_summary) +
                            ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_allow_out_enterprise_read_only)
                }
            }
            DocPermission.MODIFY -> {
                findViewById<CommonItemView>(R.id.allow_in_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_modify_name))
                if (!mIsReadOnlyPermission) {
                    findViewById<ConfigurableTextView>(R.id.in_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_edit_permission_summary)

                } else {
                    findViewById<ConfigurableTextView>(R.id.in_enterprise_perm_close_tips).text =
                            ResourceUtil.getString(R.string.tcnt_doc_edit_permission_summary) + ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_allow_out_enterprise_read_only)
                }
            }
            DocPermission.NOT_ALLOW -> {
                findViewById<CommonItemView>(R.id.allow_in_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_not_allow_name))
                if (!mIsReadOnlyPermission) {
                    findViewById<ConfigurableTextView>(R.id.in_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_not_allow_permission_summary)
                } else {
                    findViewById<ConfigurableTextView>(R.id.in_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_not_allow_permission_summary) + ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_allow_out_enterprise_read_only)
                }
            }
        }

        // Read-only also disables the row and sets icon type 0, the same pair that
        // setAllowOutEnterpriseEnable(false) applies to the outside row.
        if (mIsReadOnlyPermission) {
            findViewById<CommonItemView>(R.id.allow_in_enterprise).setClickable(false)
            findViewById<CommonItemView>(R.id.allow_in_enterprise).setEnabled(false)
            findViewById<CommonItemView>(R.id.allow_in_enterprise).setRightIconType(0)
        }
    }

    // Forces the outside tips visible before drawing. It passes the admin and blacklist flags as
    // parameters, while setOutEnterpriseView reads the other fields directly.
    private fun updateAllowOutEnterprise() {
        findViewById<CommonItemView>(R.id.allow_out_enterprise).setContentInfo(ResourceUtil.getString(R.string.tcnt_doc_allow_out_enterprise))
        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).visibility = View.VISIBLE
        setOutEnterpriseView(mAllowOutEnterpriseAdmin, mIsOutEnterpirseInBlankList)
    }

    //设置外部相关的开关, 以及外部权限控制.
    private fun setOutEnterpriseView(allow_out_enterprise_admin: Boolean, isOutEnterpirseInBlankList: Boolean) {
        /*
         * 1. 如果管理员开启外部授权, 则可以设置编辑or查看; 只读时不可设置
         * 2. 如果管理员未开启外部授权, 但是外部黑名单存在部门或者人的情况下
         *   2.1 如果是文档的owner, 则可以设置分享外部权限
         *   2.2 如果不是owner, 不可以设置
         * 3. 如果管理员未开启外部授权, 且黑名单内无部门和人, 不可以设置外部相关的权限, 只显示当前状态
         */
        findViewById<CommonItemView>(R.id.allow_out_enterprise).setOnClickListener {
            // The same click listener is installed in every branch below. Read-only returns early,
            // and the branches decide through setAllowOutEnterpriseEnable whether the row is
            // enabled.
            if (mIsReadOnlyPermission) {
                return@setOnClickListener
            }
            // Dialog index maps to state. Index 0 gives BROWSE and index 1 gives MODIFY, both
            // setting mAllowOutEnterprise true. Index 2 gives NOT_ALLOW and false. The dialog is
            // dismissed and then save runs, even when the chosen value equals the current one.
            val wecallOut = arrayOf<CharSequence>(ResourceUtil.getString(R.string.tcnt_doc_view_permission_allow_out_enterprise), ResourceUtil.getString(R.string.tcnt_doc_permission_modify_name), ResourceUtil.getString(R.string.tcnt_doc_not_allow_name))
            AlertDialog.Builder(this)
                    .setTitle(ResourceUtil.getString(R.string.tcnt_doc_allow_out_enterprise))
                    .setItems(wecallOut) { intrface, i ->
                        when (i) {
                            0 -> {
                                mAllowOutEnterprise = true
                                mOutEnterpriseDocPermission = DocPermission.BROWSE
                            }
                            1 -> {
                                mAllowOutEnterprise = true
                                mOutEnterpriseDocPermission = DocPermission.MODIFY
                            }
                            2 -> {
                                mAllowOutEnterprise = false
                                mOutEnterpriseDocPermission = DocPermission.NOT_ALLOW
                            }
                        }
                        intrface.dismiss()
                        save()
                    }
                    .show()
        }

        // Owner means the reply's creator vid equals the signed-in vid. This only matters when the
        // admin flag is off.
        val isOwner = mCreatorVid == IAccount.get().currentVid

        /********************** 企业内部管理员是否开放外部权限 *************************/
        if (allow_out_enterprise_admin) {
            // In the admin case the row is enabled unless read-only disables it just below.
            // Example: BROWSE with 7 days shows the view name and the view admin summary formatted
            // with 7. Read-only adds the read-only sentence to each tip.
            setAllowOutEnterpriseEnable(true)
            if (!mIsReadOnlyPermission) {
                when (mOutEnterpriseDocPermission) {
                    DocPermission.MODIFY -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_modify_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_modify_admin_summary, mAllowOutEnterpriseExpireDay)
                    }
                    DocPermission.BROWSE -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_view_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_view_admin_summary, mAllowOutEnterpriseExpireDay)
                    }
                    DocPermission.NOT_ALLOW -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_not_allow_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_not_allow_admin_summary)
                    }
                }
            } else {        // 只读显示权限的时候视图不可点击
                setAllowOutEnterpriseEnable(false)
                when (mOutEnterpriseDocPermission) {
                    DocPermission.MODIFY -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_modify_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_modify_admin_summary, mAllowOutEnterpriseExpireDay) +
                                ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_allow_out_enterprise_read_only)
                    }
                    DocPermission.BROWSE -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_view_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_view_admin_summary, mAllowOutEnterpriseExpireDay) +
                                ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_allow_out_enterprise_read_only)
                    }
                    DocPermission.NOT_ALLOW -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_not_allow_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_not_allow_admin_summary) +
                                ResourceUtil.getString(R.string.tcnt_doc_view_permission_doc_allow_out_enterprise_read_only)
                    }
                }
            }
            /********************** 企业内部管理员未开放外部权限, 文档黑名单有部门或者人存在 ****************************/
        } else if (isOutEnterpirseInBlankList) {
            // The owner gets the same enabled row and texts as the admin case. Anyone else sees
            // the current value, the conflict message for all three codes and a disabled row.
            if (isOwner) {
                setAllowOutEnterpriseEnable(true)
                when (mOutEnterpriseDocPermission) {
                    DocPermission.MODIFY -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_modify_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_modify_admin_summary, mAllowOutEnterpriseExpireDay)
                    }
                    DocPermission.BROWSE -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_view_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_view_admin_summary, mAllowOutEnterpriseExpireDay)
                    }
                    DocPermission.NOT_ALLOW -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_not_allow_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_not_allow_admin_summary)
                    }
                }
            } else {
                when (mOutEnterpriseDocPermission) {
                    DocPermission.MODIFY -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_modify_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_content_conflicting_message_with_administrator)
                    }
                    DocPermission.BROWSE -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_view_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_content_conflicting_message_with_administrator)
                    }
                    DocPermission.NOT_ALLOW -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_not_allow_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_content_conflicting_message_with_administrator)
                    }
                }
                setAllowOutEnterpriseEnable(false)
            }
            /******************* 企业内部管理员未开放外部权限, 文档黑名单内无部门和人存在 *******************************/
        } else {
            // The row is disabled here, and the tips are the forbidden text for owner and
            // non-owner alike. For the owner the right text is set only for NOT_ALLOW; for others
            // it is set for all three codes.
            setAllowOutEnterpriseEnable(false)
            if (isOwner) {
                findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_tips_forbidden)
                when (mOutEnterpriseDocPermission) {
                    DocPermission.NOT_ALLOW -> {
                        findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_not_allow_name))
                        findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_tips_forbidden)
                    }
                }
            } else {
                findViewById<ConfigurableTextView>(R.id.out_enterprise_perm_close_tips).text = ResourceUtil.getString(R.string.tcnt_doc_view_permission_tips_forbidden)
                when (mOutEnterpriseDocPermission) {
                    DocPermission.MODIFY -> findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_modify_name))
                    DocPermission.BROWSE -> findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_permission_view_name))
                    DocPermission.NOT_ALLOW -> findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.tcnt_doc_not_allow_name))
                }
            }
        }
    }

    // Pairs the enabled state with a right icon type: 1 when enabled, 0 when disabled. The numbers
    // are passed to CommonItemView unchanged.
    private fun setAllowOutEnterpriseEnable(enable: Boolean) {
        if (enable) {
            findViewById<CommonItemView>(R.id.allow_out_enterprise).isEnabled = true
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightIconType(1)
        } else {
            findViewById<CommonItemView>(R.id.allow_out_enterprise).isEnabled = false
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightIconType(0)
        }
    }

    // Request type 3 writes the whole share info: both permission codes, both allow flags, the
    // watermark switch and all five member lists. On success the reply is parsed and rendered like
    // the initial read, replacing local state. On a non-zero error code or null data, a
    // network-error toast is shown and the fields keep their edited values without a redraw.
    private fun updatePermission() {
        val model = ShareAuthMgrReq()
        val model_share_auth = ShareAuthInfo()

        model.type = 3
        model.corpId = IAccount.get().corpId
        model.vid = IAccount.get().vid
        model.docId = mDocId?.toByteArray()
        model.shareAuthInfo = model_share_auth

        model_share_auth.outEnterprisePermission = mOutEnterpriseDocPermission
        model_share_auth.inEnterprisePermission = mInEnterpriseDocPermission
        model_share_auth.allowOutEnterprise = mAllowOutEnterprise
        model_share_auth.allowInEnterprise = mAllowInEnterprise
        model_share_auth.showWaterMark = mShowWaterMask

        // Members are copied into fresh ShareAuthItem objects that carry only id and permission.
        // Example: an item with id 42 and permission 1 is sent as id 42, permission 1.
        val members = ShareAuthMembers()
        model_share_auth.members = members

        members.selectedUsers = mSelectedMembers.map {
            ShareAuthItem().apply {
                id = it.getData().id
                permission = it.getData().permission
            }
        }.toTypedArray()

        members.selectedDeps = mSelectedDeps.map {
            ShareAuthItem().apply {
                id = it.getData().id
                permission = it.getData().permission
            }
        }.toTypedArray()

        members.selectedGroupConv = mSelectedConv.map {
            ShareAuthItem().apply {
                id = it.getData().id
                permission = it.getData().permission
            }
        }.toTypedArray()

        members.externalUsers = mExternalUsers.map {
            ShareAuthItem().apply {
                id = it.getData().id
                permission = it.getData().permission
            }
        }.toTypedArray()

        members.wxUsers = mWxUsers.map {
            ShareAuthItem().apply {
                id = it.getData().id
                permission = it.getData().permission
            }
        }.toTypedArray()

        QyDiskService.getService().ShareAuthOp(model, object : ICommonResultDataISBsCallback {
            override fun onResult(errorCode: Int, strErrorText: String?, data: ByteArray?) {
                Logger.d(LOG_TAG, "ModifyShareAuthInfo", errorCode, data)
                if (errorCode != 0 || data == null) {
                    ToastUtil.show(getString(R.string.tcnt_doc_document_share_failed_network_error), R.drawable.icon_toast_warn)
                    return
                }
                val rsp_model_get_share = ShareAuthMgrRsp.parseFrom(data)
                processDataAndRefreshView(rsp_model_get_share)

                Logger.d(LOG_TAG, "GetDocPermission GetDocPermissionRsp", rsp_model_get_share.toString())
            }
        })
    }

    // The first branch takes all five lists from the display screen's Param under the key data and
    // replaces the current lists. The second branch, for request code 7 or result code 6, appends
    // the add screen's users and departments to the existing lists. Either branch redraws the
    // avatar row with needRefresh true. A missing data extra changes nothing, and neither branch
    // calls save.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == TcntDocPermissionMemberDisplayActivity.SELECTED_MEMBER_RESULT || requestCode == TcntDocPermissionMemberDisplayActivity.SELECTED_MEMBER_REQUEST) {
            data?.getParcelableExtra<TcntDocPermissionMemberDisplayActivity.Param>("data")?.let {
                mSelectedMembers = it.selectedUsers
                mSelectedDeps = it.selectedDeps
                mSelectedConv = it.selectedGroupConv
                mWxUsers = it.wxUsers
                mExternalUsers = it.externalUsers

                setSelectedMembersDisplay(true)
            }
        } else if (requestCode == 7 || resultCode == 6) {
            data?.getParcelableExtra<TcntDocPermissionMemberAddDisplayActivity.Param>("data")?.let {
                mSelectedMembers.addAll(it.selectedUsers)
                mSelectedDeps.addAll(it.selectedDeps)

                setSelectedMembersDisplay(true)
            }
        }
    }

    // Runs the base handling, then finishes this screen.
    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    // Only type 1, the exit button set in initTopBar, is handled here; it closes the screen.
    override fun onTopBarViewButtonClicked(v: View?, type: Int) {
        if (type == 1) {
            doBack()
        }
    }

    private fun doBack() {
        finish()
    }

    // docId is ignored; the factory's util is returned for any id.
    override fun getDocUtil(docId: String?): IDocUtil? {
        return DocUtilFactory.getTnctDocUtil()
    }
}
