/*
 * Lets a user view and change who can see a document, whether viewers may edit, whether people
 * outside the enterprise get access, and whether a watermark is shown. onCreate reads the document
 * id, creator vid and type from the intent. getPermission then fetches the current settings from
 * the doc service, parses them into the fields and calls setView, which wires the row listeners
 * and draws the loaded state. Row clicks, the member selector and returning activities change only
 * the fields and the rows; nothing is sent until save, when updatePermission turns the fields back
 * into an EditQQDocPermissionReq, sends it and calls report. The save button stays disabled until
 * a load succeeds.
 */
package com.tencent.wework.wedoc.controller

import com.tencent.wework.R
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.tencent.wecomponent.MK
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.doccommon.model.DocPermissionItem
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.logic.MailDocService
import com.tencent.wework.foundation.logic.api.IDocService
import com.tencent.wework.foundation.model.Department
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Tcntdoc.EditQQDocPermissionReq
import com.tencent.wework.foundation.model.pb.Tcntdoc.GetDocPermissionRsp
import com.tencent.wework.foundation.model.pb.Tcntdoc.QQDocPermissionItem
import com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IOpenApi
import com.tencent.wework.statistics.SS
import com.tencent.wework.wedoc.model.api.IDocUtil
import com.tencent.wework.wedoc.model.api.IDocUtilManager
import com.tencent.wework.wedoc.model.api.IServiceManager
import com.tencent.wework.wedoc.utils.DocUtilFactory
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ResourceUtil

/**
 * 文档权限管理
 */
open class WeDocPermissionMgrActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener, IDocUtilManager<IDocUtil>, IServiceManager<IDocService> {
    /**
     * Tag for every Logger call in this screen.
     */
    @JvmField
    val LOG_TAG = "WeDocPermissionMgrActivity"

    /**
     * Server response from the last successful load; report compares the saved request against it.
     * Being lateinit, it is set only once getPermission parses a reply, so report relies on a load
     * having succeeded first.
     */
    private lateinit var mOriginPermission: GetDocPermissionRsp
    @JvmField
    var mSelectedMembers = ArrayList<DocPermissionItem>()
    @JvmField
    var mSelectedDeps = ArrayList<DocPermissionItem>()
    @JvmField
    var mSelectedConv = ArrayList<DocPermissionItem>()
    private var mDocId: String? = null
    /**
     * Browse/modify value as first derived from the loaded type; report compares mDocPermission
     * against it to decide whether to log a permission change.
     */
    private var mDocPermissionOrigin: Int = DocPermission.BROWSE
    @JvmField
    var mDocPermission: Int = DocPermission.BROWSE
    /**
     * Whether people outside the enterprise may open the document; loaded from
     * allowDiffCorpAccess, set by the outside-enterprise dialog and sent back as
     * allowDiffCorpAccess.
     */
    private var mAllowOutEnterprise: Boolean = false
    /**
     * Browse/modify level for outside readers; loaded from externalCorp.flag, where 1 is browse, 2
     * is modify and anything else keeps BROWSE. Choosing the none option leaves it unchanged.
     */
    private var mOutEnterpriseDocPermission: Int = DocPermission.BROWSE
    @JvmField
    var mShowWaterMask = false
    @JvmField
    var mPermissionType: Int = 0
    /**
     * Creator vid from the intent; compared with the current account vid to tell the server
     * whether the viewer is the creator. getLongExtra makes it 0 when the extra is missing.
     */
    private var mCreatorVid: Long? = null
    /**
     * Scope shown once setView has run; report logs a scope event only when mPermissionScope
     * differs from it.
     */
    private var mPermissionScopeOrigin: Int = Scope.PUBLIC
    /**
     * Scope currently picked on screen; drives row visibility, updateConfirmBtn and the type
     * chosen in updatePermission.
     */
    private var mPermissionScope = Scope.PUBLIC
    /**
     * Document type from the intent. Scope clicks show the watermark rows only when it is 0, and
     * setWaterMarkView hides them when it is 1.
     */
    protected var mDocType: Int? = null

    /**
     * Visibility scopes the screen can pick; only MEMBERS makes updatePermission send the three id
     * lists.
     */
    object Scope {
        // 全部可查看
        const val PUBLIC = 0
        // 指定成员可查看
        const val MEMBERS = 1
        // 仅自己可查看
        const val ME = 2
    }

    /**
     * Browse/modify levels. BROWSE 0 and MODIFY 1 line up with the option order in the all-scope
     * dialog, where index 0 is browse and 1 is modify.
     */
    object DocPermission {
        // 可编辑
        const val MODIFY = 1
        // 可查看
        const val BROWSE = 0
    }

    /**
     * Reads the intent extras before any network call, so getPermission sees the document id and
     * creator. With no connection it shows a toast and hides every row instead of loading, which
     * leaves save disabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wedoc_permission_mgr)
        mDocId = intent.getStringExtra(DOC_ID)
        mCreatorVid = intent.getLongExtra(CREATOR_ID, 0L)
        mDocType = intent.getIntExtra(DOC_TYPE, 0)
        // Runs before the load so the save button exists and starts disabled.
        initTopBar()
        if (NetworkUtil.isNetworkConnected()) {
            getPermission()
        } else {
            ToastUtil.show(this.getString(R.string.network_unavailable), R.drawable.icon_toast_warning)
            allViewGone()
        }
    }

    /**
     * Hides all settings rows and disables the save button. Used both when offline and when the
     * load fails, so a screen without loaded settings offers nothing to save.
     */
    fun allViewGone() {
        findViewById<TopBarView>(R.id.top_bar).setButtonEnabled(8, false)
        findViewById<CommonItemView>(R.id.allow_out_enterprise).setVisibility(View.GONE)
        findViewById<CommonItemView>(R.id.members).setVisibility(View.GONE)
        findViewById<CommonItemView>(R.id.show_watermark).setVisibility(View.GONE)
        findViewById<ConfigurableTextView>(R.id.show_watermark_tips).setVisibility(View.GONE)
        findViewById<CommonItemView>(R.id.permission_scope_all).setVisibility(View.GONE)
        findViewById<CommonItemView>(R.id.permission_scope_members).setVisibility(View.GONE)
        findViewById<CommonItemView>(R.id.permission_scope_me).setVisibility(View.GONE)
    }

    /**
     * Fetches the current settings asynchronously, fills the fields from the parsed
     * GetDocPermissionRsp, then calls setView. Any exception while parsing or drawing is caught
     * and only logged.
     */
    private fun getPermission() {
        // isCreator holds only when the creator vid from the intent equals the signed-in account's
        // vid; the default 0 from onCreate normally makes it false.
        val isCreator = mCreatorVid != null && mCreatorVid == MK.service(IAccount::class.java).currentVid
        service.GetDocPermission(mDocId, isCreator, ICommonResultDataCallback { errorCode, data ->
            try {
                Logger.d(LOG_TAG, "GetDocPermission errorCode", errorCode, "mDocId ", mDocId, "isCreator ", isCreator)
                // A nonzero error code or a missing payload hides the screen and leaves save
                // disabled.
                if (errorCode != 0 || data == null) {
                    Logger.t(LOG_TAG, "get permission error")
                    allViewGone()
                    return@ICommonResultDataCallback
                }
                // Save is enabled here, before parsing, once the reply is known to carry data.
                findViewById<TopBarView>(R.id.top_bar).setButtonEnabled(8, true)
                val rsp = GetDocPermissionRsp.parseFrom(data)
                mOriginPermission = rsp
                Logger.d(LOG_TAG, "GetDocPermission GetDocPermissionRsp", rsp.toString())
                mAllowOutEnterprise = rsp.allowDiffCorpAccess
                mShowWaterMask = rsp.showWaterMark
                mPermissionType = rsp.type
                // true when the last listed item is not read-only
                var splitItems = false
                // The lists are read in the order members, departments, conversations, and
                // splitItems is overwritten on every item, so only the last item of the last
                // non-empty list decides it. Example: vidlist with one flag 2 item and partylist
                // with one flag 1 item leave splitItems false.
                var splitResult = rsp.vidlist
                if (splitResult != null) {
                    splitResult.forEach { qqDocPermissionItem: QQDocPermissionItem? ->
                        mSelectedMembers.add(DocPermissionItem(qqDocPermissionItem))
                        splitItems = !(qqDocPermissionItem!!.flag == 1)
                    }
                }
                splitResult = rsp.partylist
                if (splitResult != null) {
                    splitResult.forEach { qqDocPermissionItem: QQDocPermissionItem? ->
                        mSelectedDeps.add(DocPermissionItem(qqDocPermissionItem))
                        splitItems = !(qqDocPermissionItem!!.flag == 1)
                    }
                }
                splitResult = rsp.roomlist
                if (splitResult != null) {
                    splitResult.forEach { qqDocPermissionItem: QQDocPermissionItem? ->
                        mSelectedConv.add(DocPermissionItem(qqDocPermissionItem))
                        splitItems = !(qqDocPermissionItem!!.flag == 1)
                    }
                }
                // Type 1 maps to browse, 0 and 2 to modify, and 3 follows splitItems. Example:
                // type 3 whose last item has flag 1 becomes BROWSE. Any other type keeps the
                // default BROWSE.
                when (mPermissionType) {
                    0 -> mDocPermission = DocPermission.MODIFY
                    1 -> {
                        mDocPermission = DocPermission.BROWSE
                    }
                    2 -> {
                        mDocPermission = DocPermission.MODIFY
                    }
                    3 -> {
                        mDocPermission = if (splitItems) {
                            DocPermission.MODIFY
                        } else {
                            DocPermission.BROWSE
                        }
                    }
                }
                // Captured after the mapping so report can tell whether the user changed it.
                mDocPermissionOrigin = mDocPermission
                // A null externalCorp, or a flag other than 1 or 2, keeps
                // mOutEnterpriseDocPermission at BROWSE.
                val flag = rsp.externalCorp?.flag
                when (flag) {
                    1 -> mOutEnterpriseDocPermission = DocPermission.BROWSE
                    2 -> mOutEnterpriseDocPermission = DocPermission.MODIFY
                }
                // setView must follow the field updates because it draws from them and records
                // mPermissionScopeOrigin.
                setView()
            } catch (e: Exception) {
                Logger.t(LOG_TAG, e)
            }
        })
    }

    /**
     * Sets up the back, title and save buttons with ids 1, 2 and 8; onTopBarViewButtonClicked
     * dispatches on the same ids.
     */
    private fun initTopBar() {
        val topBar = findViewById<TopBarView>(R.id.top_bar)
        topBar.setButton(1, R.drawable.icon_back, 0)
        topBar.setButton(2, 0, R.string.doc_permission_title)
        topBar.setButton(8, 0, R.string.save)
        topBar.setButtonEnableStyle(8, true)
        topBar.setOnButtonClickedListener(this)
        // With the default PUBLIC scope this enables save, which is why the next call turns it off
        // again.
        updateConfirmBtn()
        // Save stays disabled until getPermission has loaded the current settings.
        topBar.setButtonEnabled(8, false)
    }

    private fun doBack() {
        finish()
    }

    /**
     * Sends the request and closes the screen at once; the edit result is only logged, so the user
     * sees no outcome of the save.
     */
    private fun save() {
        updatePermission()
        finish()
    }

    /**
     * Collects the item ids in list order; a null list gives an empty array. Used both for the
     * selector's preselection and for name lookups.
     */
    fun getIds(list: ArrayList<DocPermissionItem>?): LongArray {
        val longList = ArrayList<Long>()
        list?.forEach { docPermissionItem: DocPermissionItem -> longList.add(docPermissionItem.getPermissionItem().id) }
        return longList.toLongArray()
    }

    /**
     * Opens the member selector preselected with the current departments, users and conversations.
     * A non-cancel result rebuilds all three lists from the returned items; a cancel keeps them.
     */
    private fun selectMembers() {
        ISelectFactory.get().openMailDocMemberSelect(this,
                getIds(mSelectedDeps),
                getIds(mSelectedMembers),
                getIds(mSelectedConv),
                object : SelectFactoryConstant.SelectResultCallbackAdapter() {
                    override fun onSelectReulst(activity: Activity?, isCancel: Boolean, items: Array<IContactItem?>?) {
                        if (!isCancel) {
                            // Fresh lists drop every earlier item, including the flags loaded from
                            // the server.
                            mSelectedMembers = ArrayList()
                            mSelectedDeps = ArrayList()
                            mSelectedConv = ArrayList()
                            Logger.d(LOG_TAG, "select doc members", items)
                            // Type 1 items become users, 2 departments and 3 conversations keyed
                            // by remote id; every new item gets flag 2, and items of other types
                            // are dropped.
                            items?.forEach { item: IContactItem? ->
                                when (item!!.getType()) {
                                    1 -> mSelectedMembers.add(DocPermissionItem(QQDocPermissionItem().apply {
                                        id = item.getItemId()
                                        flag = 2
                                    }))
                                    2 -> mSelectedDeps.add(DocPermissionItem(QQDocPermissionItem().apply {
                                        id = item.getItemId()
                                        flag = 2
                                    }))
                                    3 -> mSelectedConv.add(DocPermissionItem(QQDocPermissionItem().apply {
                                        id = IConversation.get().getRemoteId(item.getConversationObject())
                                        flag = 2
                                    }))
                                }
                            }
                            setSelectedMembersDisplay()
                            updateConfirmBtn()
                            // Clicks the members row as setView wires it: with items this opens
                            // the member display screen, with none it opens the selector again.
                            findViewById<CommonItemView>(R.id.members).performClick()
                        }
                    }
                }, null, false)
    }

    /**
     * Shows the browse or modify label on the all-scope row; any other value leaves the text as it
     * was.
     */
    private fun setDocPermissionView() {
        when (mDocPermission) {
            DocPermission.BROWSE -> findViewById<CommonItemView>(R.id.permission_scope_all).setRightText(ResourceUtil.getString(R.string.doc_permission_browse))
            DocPermission.MODIFY -> findViewById<CommonItemView>(R.id.permission_scope_all).setRightText(ResourceUtil.getString(R.string.doc_permission_modify))
        }
    }

    /**
     * Titles the three scope rows and attaches their click handlers. Each handler sets
     * mPermissionScope, moves the check icon, shows or hides the dependent rows and refreshes the
     * save button. Runs once, from setView.
     */
    private fun setPermissionScopeViews() {
        findViewById<CommonItemView>(R.id.permission_scope_all).setTitle(ResourceUtil.getString(R.string.doc_permission_scope_all))
        findViewById<CommonItemView>(R.id.permission_scope_all).setTitleColor(Color.parseColor("#000000"))
        findViewById<CommonItemView>(R.id.permission_scope_all).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.icon_check))
        // Only the right text of the all row opens the browse/modify dialog; tapping the rest of
        // the row selects the scope.
        findViewById<CommonItemView>(R.id.permission_scope_all).rightTextView.setOnClickListener {
            val browseOption = ResourceUtil.getString(R.string.doc_permission_browse)
            val modifyOption = ResourceUtil.getString(R.string.doc_permission_modify)
            val options = listOf(browseOption, modifyOption)
            DialogUtil.showListDialog(this@WeDocPermissionMgrActivity, "", options, DialogInterface.OnClickListener { _, which ->
                when (which) {
                    0 -> {
                        mDocPermission = DocPermission.BROWSE
                        findViewById<CommonItemView>(R.id.permission_scope_all).setRightText(ResourceUtil.getString(R.string.doc_permission_browse))
                    }
                    1 -> {
                        mDocPermission = DocPermission.MODIFY
                        findViewById<CommonItemView>(R.id.permission_scope_all).setRightText(ResourceUtil.getString(R.string.doc_permission_modify))
                    }
                }
            })
        }
        findViewById<CommonItemView>(R.id.permission_scope_all).setOnClickListener {
            Logger.d(LOG_TAG, "select public")
            mPermissionScope = Scope.PUBLIC
            findViewById<CommonItemView>(R.id.members).setVisibility(View.GONE)
            findViewById<CommonItemView>(R.id.permission_scope_all).setItemIconVisibility(View.VISIBLE)
            findViewById<CommonItemView>(R.id.permission_scope_members).setItemIconVisibility(View.INVISIBLE)
            findViewById<CommonItemView>(R.id.permission_scope_me).setItemIconVisibility(View.INVISIBLE)
            // The row is made visible first because updateAllowOutEnterprise hides it again when
            // outside sharing is not allowed.
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setVisibility(View.VISIBLE)
            updateAllowOutEnterprise()
            // Watermark rows reappear only for type 0 documents.
            if (mDocType == 0) {
                findViewById<CommonItemView>(R.id.show_watermark).setVisibility(View.VISIBLE)
                findViewById<ConfigurableTextView>(R.id.show_watermark_tips).setVisibility(View.VISIBLE)
            }
            updateConfirmBtn()
        }
        findViewById<CommonItemView>(R.id.permission_scope_members).setTitle(ResourceUtil.getString(R.string.doc_permission_scope_members))
        findViewById<CommonItemView>(R.id.permission_scope_members).setTitleColor(Color.parseColor("#000000"))
        findViewById<CommonItemView>(R.id.permission_scope_members).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.icon_check))
        findViewById<CommonItemView>(R.id.permission_scope_members).setOnClickListener {
            Logger.d(LOG_TAG, "select members")
            mPermissionScope = Scope.MEMBERS
            findViewById<CommonItemView>(R.id.members).setVisibility(View.VISIBLE)
            findViewById<CommonItemView>(R.id.permission_scope_all).setItemIconVisibility(View.INVISIBLE)
            findViewById<CommonItemView>(R.id.permission_scope_members).setItemIconVisibility(View.VISIBLE)
            findViewById<CommonItemView>(R.id.permission_scope_me).setItemIconVisibility(View.INVISIBLE)
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setVisibility(View.VISIBLE)
            updateAllowOutEnterprise()
            if (mDocType == 0) {
                findViewById<CommonItemView>(R.id.show_watermark).setVisibility(View.VISIBLE)
                findViewById<ConfigurableTextView>(R.id.show_watermark_tips).setVisibility(View.VISIBLE)
            }
            //if no member is selected, select members
            if (mSelectedDeps.isEmpty() && mSelectedMembers.isEmpty() && mSelectedConv.isEmpty()) {
                // Opening the selector right away gives the user a way out of a MEMBERS scope with
                // nobody in it, which updateConfirmBtn keeps unsaveable.
                selectMembers()
            }
            updateConfirmBtn()
        }
        findViewById<CommonItemView>(R.id.permission_scope_me).setTitle(ResourceUtil.getString(R.string.doc_permission_scope_me))
        findViewById<CommonItemView>(R.id.permission_scope_me).setTitleColor(Color.parseColor("#000000"))
        findViewById<CommonItemView>(R.id.permission_scope_me).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.icon_check))
        // Only-me hides the members, outside-enterprise and watermark rows. The selected lists
        // stay in memory, but updatePermission sends them only for MEMBERS.
        findViewById<CommonItemView>(R.id.permission_scope_me).setOnClickListener {
            Logger.d(LOG_TAG, "select only me")
            mPermissionScope = Scope.ME
            findViewById<CommonItemView>(R.id.members).setVisibility(View.GONE)
            findViewById<CommonItemView>(R.id.permission_scope_all).setItemIconVisibility(View.INVISIBLE)
            findViewById<CommonItemView>(R.id.permission_scope_members).setItemIconVisibility(View.INVISIBLE)
            findViewById<CommonItemView>(R.id.permission_scope_me).setItemIconVisibility(View.VISIBLE)
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setVisibility(View.GONE)
            findViewById<CommonItemView>(R.id.show_watermark).setVisibility(View.GONE)
            findViewById<ConfigurableTextView>(R.id.show_watermark_tips).setVisibility(View.GONE)
            updateConfirmBtn()
        }
    }

    /**
     * Builds a short label for the members row from conversation names first, then department
     * names, then user names. The lookups are chained callbacks, so the row title is set only once
     * the user lookup answers.
     */
    private fun setSelectedMembersDisplay() {
        val members = ArrayList<String>()
        // Each loop stops once the list holds three names, but the check follows the add, so a
        // later loop can still push one more; only the first two names are ever shown.
        for (item in mSelectedConv) {
            IConversation.get().getConversationItem(1, item.getPermissionItem().id, 0)?.name?.let { members.add(it) }
            if (members.size >= 3) {
                break
            }
        }
        // Department names arrive asynchronously; a null result skips them but still goes on to
        // the user lookup.
        DepartmentService.getDepartmentService().getDepartmentsByIds(getIds(mSelectedDeps)) { errorCode, departments ->
            if (departments != null) {
                for (department: Department? in departments) {
                    members.add(IContact.get().getDepartmentDisplayName(department))
                    Logger.d(LOG_TAG, IContact.get().getDepartmentDisplayName(department))
                    if (members.size >= 3) {
                        break
                    }
                }
            }
            // The row title is written only inside this callback, after conversation and
            // department names are already in the list.
            IUserManager.get().getUserByIdWithScene(getIds(mSelectedMembers), 4, 0, IGetUserByIdCallback { _, users ->
                if (users != null) {
                    for (user: User? in users) {
                        members.add(user!!.getDisplayName())
                        Logger.d(LOG_TAG, user.getDisplayName())
                        if (members.size >= 3) {
                            break
                        }
                    }
                }
                findViewById<CommonItemView>(R.id.members).setTitleWidth(ResourceUtil.dip2px(300f))
                findViewById<CommonItemView>(R.id.members).setTitleSingleLine()
                findViewById<CommonItemView>(R.id.members).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.icon_check))
                findViewById<CommonItemView>(R.id.members).setItemIconVisibility(View.INVISIBLE)
                // Example: names A, B, C give "A、B...", A and B give "A、B", A alone gives "A", and
                // no names give the prompt to select members.
                if (members.size > 2) {
                    findViewById<CommonItemView>(R.id.members).setTitle(StringBuilder().append(members[0]).append("\u3001").append(members[1]).append("...").toString())
                } else if (members.size == 2) {
                    findViewById<CommonItemView>(R.id.members).setTitle(StringBuilder().append(members[0]).append("\u3001").append(members[1]).toString())
                } else if (members.size == 1) {
                    findViewById<CommonItemView>(R.id.members).setTitle(members[0])
                } else {
                    findViewById<CommonItemView>(R.id.members).setTitle(ResourceUtil.getString(R.string.doc_permission_select_members))
                }
            })
        }

    }

    /**
     * Draws the loaded state: wires the scope rows, maps mPermissionType to a scope and a checked
     * row, then shows the member label, browse/modify text, outside-enterprise row and watermark
     * switch.
     */
    fun setView() {
        setPermissionScopeViews()
        // Type 0 is only me, 1 and 2 are everyone, and 3 is chosen members; any other type keeps
        // the default PUBLIC scope without moving any icons.
        when (mPermissionType) {
            0 -> {
                mPermissionScope = Scope.ME
                findViewById<CommonItemView>(R.id.permission_scope_all).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_members).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_me).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.members).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.allow_out_enterprise).setVisibility(View.GONE)
                findViewById<CommonItemView>(R.id.show_watermark).setVisibility(View.GONE)
                findViewById<ConfigurableTextView>(R.id.show_watermark_tips).setVisibility(View.GONE)
            }
            1 -> {
                mPermissionScope = Scope.PUBLIC
                findViewById<CommonItemView>(R.id.permission_scope_all).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_members).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_me).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_all).setRightText(ResourceUtil.getString(R.string.doc_permission_browse))
                findViewById<CommonItemView>(R.id.members).setVisibility(View.GONE)
            }
            2 -> {
                mPermissionScope = Scope.PUBLIC
                findViewById<CommonItemView>(R.id.permission_scope_all).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_members).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_me).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_all).setRightText(ResourceUtil.getString(R.string.doc_permission_modify))
                findViewById<CommonItemView>(R.id.members).setVisibility(View.GONE)
            }
            3 -> {
                mPermissionScope = Scope.MEMBERS
                findViewById<CommonItemView>(R.id.permission_scope_all).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_members).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_me).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.permission_scope_all).setRightText(ResourceUtil.getString(R.string.doc_permission_modify))
                findViewById<CommonItemView>(R.id.members).setVisibility(View.VISIBLE)
            }
        }
        // Recorded after the branch so report compares the saved scope with the loaded one.
        mPermissionScopeOrigin = mPermissionScope
        setSelectedMembersDisplay()
        // With nobody selected the row opens the selector; otherwise it opens the member display
        // screen, whose result onActivityResult reads.
        findViewById<CommonItemView>(R.id.members).setOnClickListener {
            if (mSelectedDeps.isEmpty() &&
                    mSelectedMembers.isEmpty() &&
                    mSelectedConv.isEmpty()
            ) {
                selectMembers()
            } else {
                WeDocPermissionMemberDisplayActivity.obtainIntent(WeDocPermissionMemberDisplayActivity.Param(mSelectedMembers, mSelectedDeps, mSelectedConv), this).apply {
                    startActivityForResult(this, WeDocPermissionMemberDisplayActivity.SELECTED_MEMBER_REQUEST)
                }
            }
        }
        // Runs after the type branches so the all row's right text follows mDocPermission.
        // Example: for type 3 the modify text set above becomes browse when the last item has flag
        // 1.
        setDocPermissionView()
        updateAllowOutEnterprise()
        setWaterMarkView()
    }

    /**
     * Reads the cached corp app detail. Without it the row is disabled; with it the row is enabled
     * only when qqdocShareLimit is 0. A disabled row is hidden and shows the none label.
     */
    private fun updateAllowOutEnterprise() {
        val capsuleConfig: WSNewCorpAppDetail? = IOpenApi.get().getCachedOneCorpAppDetail(10072)
        findViewById<CommonItemView>(R.id.allow_out_enterprise).setContentInfo(ResourceUtil.getString(R.string.doc_permission_allow_out_enterprise))
        if (capsuleConfig != null) {
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setEnabled(capsuleConfig.specialAttr.qqdocShareLimit == 0)
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightIconType(1)
        } else {
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setEnabled(false)
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightIconType(0)
        }
        if (findViewById<CommonItemView>(R.id.allow_out_enterprise).isEnabled()) {
            when (mOutEnterpriseDocPermission) {
                DocPermission.BROWSE -> findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.doc_permission_browse))
                DocPermission.MODIFY -> findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.doc_permission_modify))
            }
            // When outside access is off, the right text shows the none label instead of the
            // level, though the level itself is kept.
            if (mAllowOutEnterprise) {
                findViewById<CommonItemView>(R.id.allow_out_enterprise).setContentSubInfo(ResourceUtil.getString(R.string.doc_permission_share_expire, capsuleConfig?.specialAttr?.qqdocShareExpire))
            } else {
                findViewById<CommonItemView>(R.id.allow_out_enterprise).setContentSubInfo(ResourceUtil.getString(R.string.doc_permission_share_expire, capsuleConfig?.specialAttr?.qqdocShareExpire))
                findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.doc_permission_allow_out_enterprise_none))
            }
            // Dialog indexes 0, 1 and 2 are browse, modify and none. None only clears
            // mAllowOutEnterprise and keeps the earlier level, which updatePermission still sends
            // in externalCorp.
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setOnClickListener {
                val browseOption = ResourceUtil.getString(R.string.doc_permission_browse)
                val modifyOption = ResourceUtil.getString(R.string.doc_permission_modify)
                val noneOption = ResourceUtil.getString(R.string.doc_permission_allow_out_enterprise_none)
                val options = listOf(browseOption, modifyOption, noneOption)
                DialogUtil.showListDialog(this@WeDocPermissionMgrActivity, "", options, DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        0 -> {
                            mAllowOutEnterprise = true
                            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.doc_permission_browse))
                            mOutEnterpriseDocPermission = DocPermission.BROWSE
                        }
                        1 -> {
                            mAllowOutEnterprise = true
                            mOutEnterpriseDocPermission = DocPermission.MODIFY
                            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.doc_permission_modify))
                        }
                        2 -> {
                            mAllowOutEnterprise = false
                            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.doc_permission_allow_out_enterprise_none))
                        }
                    }
                })
            }
        } else {
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setVisibility(View.GONE)
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightText(ResourceUtil.getString(R.string.doc_permission_allow_out_enterprise_none))
            findViewById<CommonItemView>(R.id.allow_out_enterprise).setRightIconType(0)
        }
    }

    /**
     * Save is disabled only for the MEMBERS scope with no department, user or conversation; every
     * other scope enables it.
     */
    private fun updateConfirmBtn() {
        if (mPermissionScope == Scope.ME) {
            findViewById<TopBarView>(R.id.top_bar).setButtonEnabled(8, true)
        } else if (mPermissionScope == Scope.MEMBERS) {
            if (mSelectedDeps.isNotEmpty()) {
                findViewById<TopBarView>(R.id.top_bar).setButtonEnabled(8, true)
            } else if (mSelectedMembers.isNotEmpty()) {
                findViewById<TopBarView>(R.id.top_bar).setButtonEnabled(8, true)
            } else if (mSelectedConv.isNotEmpty()) {
                findViewById<TopBarView>(R.id.top_bar).setButtonEnabled(8, true)
            } else {
                findViewById<TopBarView>(R.id.top_bar).setButtonEnabled(8, false)
            }
        } else {
            findViewById<TopBarView>(R.id.top_bar).setButtonEnabled(8, true)
        }
    }

    /**
     * Builds the edit request from the fields, sends it through the doc service and then calls
     * report. mPermissionType is rewritten here, so later reads see the saved type.
     */
    private fun updatePermission() {
        val req = EditQQDocPermissionReq()
        req.docid = StringUtil.toBytes(mDocId)
        req.allowDiffCorpAccess = mAllowOutEnterprise
        req.showWaterMark = mShowWaterMask
        // Example: PUBLIC with MODIFY gives type 2, PUBLIC with BROWSE gives 1, MEMBERS with
        // either gives 3, and ME gives 0. For MEMBERS the browse/modify choice does not change the
        // type; only the item flags are sent.
        when (mPermissionScope) {
            Scope.PUBLIC ->
                when (mDocPermission) {
                    DocPermission.BROWSE -> mPermissionType = 1
                    DocPermission.MODIFY -> mPermissionType = 2
                }
            Scope.MEMBERS ->
                when (mDocPermission) {
                    DocPermission.BROWSE -> mPermissionType = 3
                    DocPermission.MODIFY -> mPermissionType = 3
                }
            Scope.ME -> mPermissionType = 0
        }
        req.type = mPermissionType
        // Id lists are filled only for MEMBERS; other scopes send none, whatever the lists hold.
        if (Scope.MEMBERS == mPermissionScope) {
            val memberItems = ArrayList<QQDocPermissionItem>()
            mSelectedMembers.forEach { docPermissionItem: DocPermissionItem ->
                memberItems.add(QQDocPermissionItem().apply {
                    id = docPermissionItem.getPermissionItem().id
                    flag = docPermissionItem.getPermissionItem().flag
                })
            }
            val depItems = ArrayList<QQDocPermissionItem>()
            mSelectedDeps.forEach { docPermissionItem: DocPermissionItem ->
                depItems.add(QQDocPermissionItem().apply {
                    id = docPermissionItem.getPermissionItem().id
                    flag = docPermissionItem.getPermissionItem().flag
                })
            }
            val convItems = ArrayList<QQDocPermissionItem>()
            mSelectedConv.forEach { docPermissionItem ->
                convItems.add(QQDocPermissionItem().apply {
                    id = docPermissionItem.getPermissionItem().id
                    flag = docPermissionItem.getPermissionItem().flag
                })
            }
            req.partylist = depItems.toTypedArray()
            req.vidlist = memberItems.toTypedArray()
            req.roomlist = convItems.toTypedArray()
        }

        Logger.d(LOG_TAG, "edit permission req ", req.toString())
        Logger.d(LOG_TAG, "edit permission req  partylist", req.partylist)
        Logger.d(LOG_TAG, "edit permission req  vidItemList", req.vidlist)
        Logger.d(LOG_TAG, "edit permission req  roomlist", req.roomlist)

        // The outside level becomes flag 1 for BROWSE and 2 otherwise, matching how getPermission
        // reads it; it is sent even when outside access is off.
        req.externalCorp = QQDocPermissionItem().apply {
            this.flag = when (mOutEnterpriseDocPermission) {
                DocPermission.BROWSE -> 1
                else -> 2
            }
        }

        // The result is only logged, and report runs without waiting for it.
        service.EditDocPermission(req, ICommonResultDataCallback { errorCode, data ->
            Logger.d(LOG_TAG, "edit permission error code: ", errorCode)
        })
        report(req)
    }

    override fun onBackClick() {
        super.onBackClick()
        finish()
    }

    /**
     * Ignores scheme; report and the watermark switch pass null and use the returned util's
     * reportId.
     */
    override fun getDocUtil(scheme: String?): IDocUtil {
        return DocUtilFactory.getWeDocUtil()
    }

    /**
     * 使用 MailDocService 作为文档服务
     */
    override fun getService(): IDocService {
        return MailDocService.getService()
    }

    /**
     * Button 1 is back and 8 is save, as set in initTopBar; other ids are ignored.
     */
    override fun onTopBarViewButtonClicked(view: View, btn: Int) {
        when (btn) {
            1 -> doBack()
            8 -> save()
        }
    }

    /**
     * Logs statistics for each setting that differs from the loaded state: scope against
     * mPermissionScopeOrigin, watermark and outside access against mOriginPermission, and
     * browse/modify against mDocPermissionOrigin. Relies on mOriginPermission having been set by a
     * successful load.
     */
    fun report(req: EditQQDocPermissionReq?) {
        val originPermission = mOriginPermission
        // 上报查看范围 --start--
        if (mPermissionScopeOrigin != mPermissionScope) {
            when (mPermissionScope) {
                Scope.PUBLIC -> {
                    Logger.d(LOG_TAG, "report Scope.PUBLIC")
                    SS.f(getDocUtil(null).reportId, "doc_set_corp", 1)
                }
                Scope.MEMBERS -> {
                    Logger.d(LOG_TAG, "report Scope.MEMBERS")
                    SS.f(getDocUtil(null).reportId, "doc_set_some", 1)
                }
                Scope.ME -> {
                    Logger.d(LOG_TAG, "report Scope.ME")
                    SS.f(getDocUtil(null).reportId, "doc_set_me", 1)
                }
            }
        }
        // 上报查看范围 --end--

        // 上报水印 --start--
        val statsShowWaterMask = originPermission.showWaterMark
        // A null req counts as a change and reports off. The watermark event is skipped for only
        // me and for modify.
        if (req == null || statsShowWaterMask != req.showWaterMark) {
            if (mPermissionScope != Scope.ME) {
                if (mDocPermission != DocPermission.MODIFY) {
                    if (req?.showWaterMark == true) {
                        Logger.d(LOG_TAG, "report showWaterMark")
                        SS.f(getDocUtil(null).reportId, "doc_wm_on", 1)
                    } else {
                        Logger.d(LOG_TAG, "report not showWaterMark")
                        SS.f(getDocUtil(null).reportId, "doc_wm_off", 1)
                    }
                }
            }
        }
        // 上报水印 --end--

        // 上报企外成员查看 --start--
        val statsAllowDiffCorpAccess = originPermission.allowDiffCorpAccess
        // An outside-access change is reported for every scope except only me, as on or off
        // according to the saved value.
        if (req == null || statsAllowDiffCorpAccess != req.allowDiffCorpAccess) {
            if (mPermissionScope != Scope.ME) {
                if (req?.allowDiffCorpAccess == true) {
                    Logger.d(LOG_TAG, "report allowDiffCorpAccess")
                    SS.f(getDocUtil(null).reportId, "doc_corp_on", 1)
                } else {
                    Logger.d(LOG_TAG, "report not allowDiffCorpAccess")
                    SS.f(getDocUtil(null).reportId, "doc_corp_off", 1)
                }
            }
        }
        // 上报企外成员查看 --end--

        // 上报查看权限 --start--
        if (mDocPermission != mDocPermissionOrigin) {
            // Example: a document loaded as type 1 (browse) and saved as PUBLIC with modify
            // reports the editable event; an only-me save reports nothing here.
            if (mPermissionScope != Scope.ME) {
                when (mDocPermission) {
                    DocPermission.BROWSE -> {
                        Logger.d(LOG_TAG, "report DocPermission.BROWSE")
                        SS.f(getDocUtil(null).reportId, "doc_set_visit", 1)
                    }
                    DocPermission.MODIFY -> {
                        Logger.d(LOG_TAG, "report DocPermission.MODIFY")
                        SS.f(getDocUtil(null).reportId, "doc_set_edible", 1)
                    }
                }
            }
        }
        // 上报查看权限 --end--
    }

    /**
     * Handles two results. When resultCode is 19 or requestCode is 18, it reads PERMISSION
     * (default MODIFY) and WATER_MASK (default false). Otherwise, for the member display screen's
     * codes, a Param under data replaces all three lists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 19 || requestCode == 18) {
            mDocPermission = data?.getIntExtra("PERMISSION", DocPermission.MODIFY)!!
            mShowWaterMask = data?.getBooleanExtra("WATER_MASK", false)!!
            setDocPermissionView()
        } else if (resultCode == WeDocPermissionMemberDisplayActivity.SELECTED_MEMBER_RESULT || requestCode == WeDocPermissionMemberDisplayActivity.SELECTED_MEMBER_REQUEST) {
            val param = data?.getParcelableExtra<WeDocPermissionMemberDisplayActivity.Param>("data")
            // A missing Param leaves the lists and the label unchanged.
            param?.let {
                mSelectedMembers = param.selectedUsers
                mSelectedDeps = param.selectedDeps
                mSelectedConv = param.selectedGroupConv
                setSelectedMembersDisplay()
            }
        }
    }

    /**
     * Binds the watermark switch to mShowWaterMask. Each tap flips the checked state, copies it
     * into the field and logs on or off right away.
     */
    open fun setWaterMarkView() {
        findViewById<CommonItemView>(R.id.show_watermark).setAccessoryChecked(mShowWaterMask, View.OnClickListener {
            Logger.d(LOG_TAG, "show watermark", !findViewById<CommonItemView>(R.id.show_watermark).isChecked())
            findViewById<CommonItemView>(R.id.show_watermark).setChecked(!findViewById<CommonItemView>(R.id.show_watermark).isChecked())
            mShowWaterMask = findViewById<CommonItemView>(R.id.show_watermark).isChecked()
            if (mShowWaterMask) {
                SS.f(getDocUtil(null).reportId, "doc_wm_on", 1)
            } else {
                SS.f(getDocUtil(null).reportId, "doc_wm_off", 1)
            }
        })
        // Type 1 documents never show the watermark rows.
        if (mDocType == 1) {
            findViewById<CommonItemView>(R.id.show_watermark).setVisibility(View.GONE)
            findViewById<ConfigurableTextView>(R.id.show_watermark_tips).setVisibility(View.GONE)
        }
    }

    /**
     * Extra keys shared by start and onCreate.
     */
    companion object {
        private const val DOC_ID = "DOC_ID"
        private const val CREATOR_ID = "CREATOR_ID"
        private const val DOC_TYPE = "DOC_TYPE"

        /**
         * Starts the screen with the document id, creator vid and type that onCreate reads back.
         */
        @JvmStatic
        fun start(context: Context, docId: String, creatorId: Long, docType: Int) {
            val intent = Intent(context, WeDocPermissionMgrActivity::class.java)
                    .apply {
                        putExtra(DOC_ID, docId)
                        putExtra(CREATOR_ID, creatorId)
                        putExtra(DOC_TYPE, docType)
                    }
            ResourceUtil.startActivity(intent)
        }
    }
}
