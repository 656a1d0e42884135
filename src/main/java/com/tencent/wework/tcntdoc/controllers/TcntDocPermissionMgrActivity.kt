/*
 * Shows a document's sharing settings and lets the user change who can open it, whether those
 * people may browse or modify it, whether a watermark is shown and whether people outside the
 * enterprise may access it. onCreate reads the launch extras, sets up the top bar and, when a
 * network is available, calls getPermission. Its callback decodes the server response into the
 * activity's fields, then calls setView to build the rows from those fields. Row clicks, the
 * member selector and the screens started for a result all change the same fields. Confirm calls
 * save, which sends an edit request and statistics events only if a response was loaded, then
 * closes the screen.
 */
package com.tencent.wework.tcntdoc.controllers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.common.primitives.Longs
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.DepartmentService
import com.tencent.wework.foundation.logic.TcntDocService
import com.tencent.wework.foundation.model.Department
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Tcntdoc
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS
import unnamed.ResourceUtil
import unnamed.CollectionUtil
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.StringUtil
import unnamed.ToastUtil

class TcntDocPermissionMgrActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {

    /**
     * Launch helper: start writes the document id, creator vid and document type under the same
     * keys that onCreate later reads back.
     */
    companion object Launcher {

        /**
         * The context only builds the intent; the launch itself goes through
         * ResourceUtil.startActivity.
         */
        @JvmStatic
        fun start(context: Context, docId: String, creatorVid: Long, docType: Int) {
            val intent = Intent(context, TcntDocPermissionMgrActivity::class.java)
            intent.putExtra("DOC_ID", docId)
            intent.putExtra("CREATOR_ID", creatorVid)
            intent.putExtra("DOC_TYPE", docType)

            ResourceUtil.startActivity(intent);
        }

    }

    private val LOG_TAG = "TcntDocPermissionMgrActivity"

    /**
     * Read from the DOC_ID extra and sent with both the fetch request and the edit request.
     */
    private var mDocId: String? = null
    /**
     * Compared with the current account's vid to decide whether the fetch is made as the creator;
     * onCreate stores 0 when the extra is missing.
     */
    private var mCreatorVid: Long? = null

    /**
     * Loaded from the response's allowDiffCorpAccess, changed only through the list dialog in
     * updateAllowOutEnterprise, and copied into the edit request.
     */
    private var mAllowOutEnterprise = false
    /**
     * Loaded from the response, replaced by the edit-permission screen's result, and shown as
     * right-hand text only while the permission is browse.
     */
    private var mShowWaterMask = false

    // 0: browse, 1: modify
    private var mDocPermission = 0
    /**
     * Snapshot taken right after loading; report compares against it to decide whether a
     * browse/modify change event is sent.
     */
    private var mDocPermissionOrigin = 0

    /**
     * Current members, as primitive arrays so they can be passed straight to the selector and the
     * display screen's Param; an empty array means no members of that kind.
     */
    private var selectedUserIds: LongArray = longArrayOf()
    private var selectedDepartmentIds: LongArray = longArrayOf()
    private var selectedConvIds: LongArray = longArrayOf()

    // 0: public, 1: selected members, 2: only me
    private var mPermissionScope = 0
    /**
     * Snapshot of the scope taken in setView after the loaded type is mapped; report compares the
     * final scope against it.
     */
    private var mPermissionScopeOrigin = 0
    // 0: only me, 1: public browse, 2: public modify, 3: selected members
    private var mPermissionType = 0
    /**
     * Set in onCreate from DOC_TYPE with a default of 0, and passed on to the edit-permission
     * screen.
     */
    private var mDocType: Int? = null

    /**
     * Assigned only when a fetch succeeds; save and report check isInitialized, so nothing is sent
     * or reported when loading failed or was never tried.
     */
    private lateinit var mOriginPermission: Tcntdoc.GetDocPermissionRsp

    /**
     * Used when settings could not be loaded: confirm (button 8) is disabled and every setting row
     * and hint is hidden, so the user cannot see or submit default values as if they were real.
     */
    private fun allViewGone() {
        findViewById<TopBarView>(R.id.emk).setButtonEnabled(8, false)

        findViewById<CommonItemView>(R.id.eko).visibility = View.GONE
        findViewById<CommonItemView>(R.id.ags).visibility = View.GONE
        findViewById<CommonItemView>(R.id.bvj).visibility = View.GONE
        findViewById<CommonItemView>(R.id.b1o).visibility = View.GONE
        findViewById<CommonItemView>(R.id.b1p).visibility = View.GONE
        findViewById<CommonItemView>(R.id.b1q).visibility = View.GONE
        findViewById<TextView>(R.id.ebs).visibility = View.GONE
        findViewById<TextView>(R.id.ebr).visibility = View.GONE
    }

    private fun doBack() {
        this.finish()
    }

    /**
     * Asks the service for the current permission and, on success, fills every setting field
     * before building the view.
     */
    private fun getPermission() {
        val creatorVid = this.mCreatorVid
        val currentVid = (MK.service(IAccount::class.java) as IAccount).currentVid

        // False when the creator vid is null or differs from the current account; with the default
        // of 0 from onCreate it is true only if the current vid is also 0.
        val isCreator = creatorVid != null && creatorVid == currentVid

        TcntDocService.getService().GetDocPermission(mDocId, isCreator, object : ICommonResultDataCallback {
            override fun onResult(errorCode: Int, data: ByteArray?) {
                try {
                    Logger.debug(LOG_TAG, "GetDocPermission errorCode", errorCode,
                            "mDocId ", mDocId, "isCreator ", isCreator)
                    // Confirm is re-enabled only here; a failed or empty response takes the else
                    // branch, which hides everything.
                    if (errorCode == 0 && data != null) {
                        findViewById<TopBarView>(R.id.emk).setButtonEnabled(8, true)

                        val datastr = Tcntdoc.GetDocPermissionRsp.parseFrom(data)
                        Logger.debug(LOG_TAG, "GetDocPermission GetDocPermissionRsp", datastr.toString())

                        mOriginPermission = datastr
                        // These three values come straight from the response; mPermissionType uses
                        // the 0 to 3 meaning listed above its declaration.
                        mAllowOutEnterprise = datastr.allowDiffCorpAccess
                        mShowWaterMask = datastr.showWaterMark
                        mPermissionType = datastr.type
                        val partyId = ArrayList<Long>()
                        val uid = ArrayList<Long>()
                        val roomId = ArrayList<Long>()
                        // Every item's flag overwrites this, so the last item read decides it,
                        // users first and then departments; flag 1 means browse, any other flag
                        // means modify. Example: user flags [1, 2] then department flags [1] end
                        // with false.
                        var isModify = false

                        datastr.vidlist?.run {
                            for (it in this) {
                                isModify = it.flag != 1
                                uid.add(it.id)
                            }
                        }

                        datastr.partylist?.run {
                            for (it in this) {
                                isModify = it.flag != 1
                                partyId.add(it.id)
                            }
                        }

                        // Type to browse/modify: 0 (only me) and 2 (public modify) give modify, 1
                        // (public browse) gives browse, 3 (selected members) follows the item
                        // flags. Any other type leaves mDocPermission unchanged.
                        when (mPermissionType) {
                            0, 2 -> {
                                mDocPermission = 1
                            }
                            1 -> {
                                mDocPermission = 0
                            }
                            3 -> {
                                mDocPermission = if (isModify) 1 else 0
                            }
                        }

                        mDocPermissionOrigin = mDocPermission

                        // These arrays feed the member summary, the selector, the display screen
                        // and the edit request.
                        selectedUserIds = Longs.toArray(uid)
                        selectedDepartmentIds = Longs.toArray(partyId)
                        selectedConvIds = Longs.toArray(roomId)

                        // Must run after every field above is set, because setView and the helpers
                        // it calls read them.
                        setView()
                    } else {
                        Logger.error(LOG_TAG, "get permission error")
                        allViewGone()
                    }
                } catch (e: Exception) {
                    // Parse or view errors are only logged; the screen stays as initTopBar left
                    // it.
                    Logger.error(LOG_TAG, e)
                }
            }
        })
    }

    /**
     * Button 1 is back, button 2 the title and button 8 confirm. updateConfirmBtn runs here with
     * the initial scope 0, so confirm is enabled before the fetch returns; save guards against
     * that with its isInitialized check.
     */
    private fun initTopBar() {
        findViewById<TopBarView>(R.id.emk).setButton(1, R.drawable.jr, 0)
        findViewById<TopBarView>(R.id.emk).setButton(2, 0, R.string.cec)
        // button 8 is the confirm button, see onTopBarViewButtonClicked
        findViewById<TopBarView>(R.id.emk).setButton(8, 0, R.string.ceb)
        findViewById<TopBarView>(R.id.emk).setButtonEnableStyle(8, true)
        findViewById<TopBarView>(R.id.emk).setOnButtonClickedListener(this)
        updateConfirmBtn()
    }

    /**
     * Closes without saving anything.
     */
    override fun onBackClick() {
        super.onBackClick()
        this.finish()
    }

    /**
     * Only buttons 1 and 8 act; any other button type is ignored.
     */
    override fun onTopBarViewButtonClicked(view: View?, buttonType: Int) {
        when (buttonType) {
            1 -> {
                doBack()
            }
            8 -> {
                save()
            }
        }
    }

    /**
     * The screen closes whether or not a request was sent. The edit callback only logs, so closing
     * does not wait for the server.
     */
    private fun save() {
        if (::mOriginPermission.isInitialized) {
            updatePermission()
        }
        this.finish()
    }

    /**
     * Opens the member selector pre-filled with the current ids. On confirm, the picked items are
     * sorted by type: 1 is a user id, 2 a department id and 3 a conversation, stored as its remote
     * id. Other types are dropped, and cancelling keeps the previous selection.
     */
    private fun selectMembers() {
        ISelectFactory.get().openTcntDocMemberSelect_old(this, selectedDepartmentIds, selectedUserIds, selectedConvIds, object : SelectFactoryConstant.SelectResultCallbackAdapter() {
            override fun onSelectReulst(activity: Activity?, cancel: Boolean, chatMembers: Array<out IContactItem>?) {
                if (!cancel) {
                    val partyId = ArrayList<Long>()
                    val uid = ArrayList<Long>()
                    val roomId = ArrayList<Long>()
                    selectedUserIds = LongArray(0)
                    selectedDepartmentIds = LongArray(0)
                    selectedConvIds = LongArray(0)
                    Logger.debug(LOG_TAG, "select doc members", chatMembers)
                    chatMembers?.run {
                        for (it in this) {
                            when (it.getType()) {
                                1 -> {
                                    uid.add((it.getItemId()))
                                }
                                2 -> {
                                    partyId.add(it.getItemId())
                                }
                                3 -> {
                                    roomId.add(IConversation.get().getRemoteId(it.getConversationObject()))
                                }
                            }
                        }
                    }

                    // All three arrays are replaced together, so kinds the user removed in the
                    // selector disappear too.
                    selectedDepartmentIds = Longs.toArray(partyId)
                    selectedUserIds = Longs.toArray(uid)
                    selectedConvIds = Longs.toArray(roomId)

                    // The summary and confirm state are refreshed because the selected-members
                    // scope needs at least one id before confirm is allowed.
                    setSelectedMembersDisplay()
                    updateConfirmBtn()
                }
            }
        }, false)
    }

    /**
     * Sets the permission row's title to the browse or modify string. Watermark text appears only
     * for browse; a value other than 0 or 1 changes only the title colour.
     */
    private fun setDocPermissionView() {
        findViewById<CommonItemView>(R.id.bvj).setTitleColor(Color.parseColor("#000000"))
        when (mDocPermission) {
            0 -> {
                findViewById<CommonItemView>(R.id.bvj).setTitle(ResourceUtil.getString(R.string.cek))
                if (mShowWaterMask) {
                    findViewById<CommonItemView>(R.id.bvj).setRightText(ResourceUtil.getString(R.string.cel))
                } else {
                    findViewById<CommonItemView>(R.id.bvj).setRightText("")
                }
                mDocType?.run {
                }
            }
            1 -> {
                findViewById<CommonItemView>(R.id.bvj).setTitle(ResourceUtil.getString(R.string.cem))
                findViewById<CommonItemView>(R.id.bvj).setRightText("")
            }
        }
    }

    /**
     * Builds the three scope rows and their click handlers. Each click sets mPermissionScope and
     * shows the check icon on exactly one row. Public shows everything except the member row,
     * selected members shows every row, and only me hides the member, cross-enterprise, permission
     * and hint rows.
     */
    private fun setPermissionScopeViews() {
        findViewById<CommonItemView>(R.id.b1o).setTitle(ResourceUtil.getString(R.string.cep))
        findViewById<CommonItemView>(R.id.b1o).setTitleColor(Color.parseColor("#000000"))
        findViewById<CommonItemView>(R.id.b1o).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.ac2))
        findViewById<CommonItemView>(R.id.b1o).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Logger.debug(LOG_TAG, "select public")

                mPermissionScope = 0

                findViewById<CommonItemView>(R.id.eko).visibility = View.GONE
                findViewById<CommonItemView>(R.id.b1o).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.b1q).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1p).setItemIconVisibility(View.INVISIBLE)


                findViewById<TextView>(R.id.ebr).visibility = View.VISIBLE
                findViewById<CommonItemView>(R.id.ags).visibility = View.VISIBLE
                // The cross-enterprise row has just become visible, so its enabled state and text
                // are recomputed.
                updateAllowOutEnterprise()

                findViewById<CommonItemView>(R.id.bvj).visibility = View.VISIBLE
                if (mDocPermission == 0) {
                    mDocType?.run {
                    }
                }

                updateConfirmBtn()
            }
        })

        findViewById<CommonItemView>(R.id.b1q).setTitle(ResourceUtil.getString(R.string.cei))
        findViewById<CommonItemView>(R.id.b1q).setTitleColor(Color.parseColor("#000000"))
        findViewById<CommonItemView>(R.id.b1q).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.ac2))
        findViewById<CommonItemView>(R.id.b1q).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Logger.debug(LOG_TAG, "select members")

                mPermissionScope = 1

                findViewById<CommonItemView>(R.id.eko).visibility = View.VISIBLE
                findViewById<CommonItemView>(R.id.b1o).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1q).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.b1p).setItemIconVisibility(View.INVISIBLE)

                findViewById<CommonItemView>(R.id.ags).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ebr).visibility = View.VISIBLE

                updateAllowOutEnterprise()

                findViewById<CommonItemView>(R.id.bvj).visibility = View.VISIBLE
                if (mDocPermission == 0) {
                    mDocType?.run {
                    }
                }
                if (this@TcntDocPermissionMgrActivity.selectedDepartmentIds.isEmpty() || this@TcntDocPermissionMgrActivity.selectedUserIds.isEmpty() || this@TcntDocPermissionMgrActivity.selectedConvIds.isEmpty()) {
                    selectMembers()
                }

                updateConfirmBtn()
            }
        })

        // Title of the "only me" row, using a raw resource id.
        findViewById<CommonItemView>(R.id.b1p).setTitle(ResourceUtil.getString(2131832897))
        findViewById<CommonItemView>(R.id.b1p).setTitleColor(Color.parseColor("#000000"))
        findViewById<CommonItemView>(R.id.b1p).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.ac2))
        findViewById<CommonItemView>(R.id.b1p).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Logger.debug(LOG_TAG, "select only me")

                mPermissionScope = 2

                findViewById<CommonItemView>(R.id.eko).visibility = View.GONE
                findViewById<CommonItemView>(R.id.b1o).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1q).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1p).setItemIconVisibility(View.VISIBLE)

                findViewById<CommonItemView>(R.id.ags).visibility = View.GONE
                findViewById<CommonItemView>(R.id.bvj).visibility = View.GONE
                findViewById<TextView>(R.id.ebr).visibility = View.GONE

                updateConfirmBtn()
            }
        })
    }

    /**
     * Builds the member row title from up to a few names. Conversation names come first, then
     * department names from an async lookup, then user names from a second nested lookup. Each
     * loop stops once the list reaches 3, and the title is set only in the innermost callback.
     * Example: one conversation "A" and two departments "B", "C" give "A、B...".
     */
    private fun setSelectedMembersDisplay() {
        val displayTextList = ArrayList<String>()
        for (roomId in this.selectedConvIds) {
            // Conversations with no local item are skipped and add no name.
            val item = IConversation.get().getConversationItem(1, roomId, 0) ?: continue
            displayTextList.add(item.name)
            if (displayTextList.size >= 3) {
                break
            }
        }

        // The error code is ignored; a null array just adds no names, and the user lookup still
        // runs.
        DepartmentService.getDepartmentService().getDepartmentsByIds(this.selectedDepartmentIds, object : IGetChildDepartmentsCallback {
            override fun onResult(errorCode: Int, departments: Array<out Department>?) {

                departments?.run {
                    for (it in this) {
                        displayTextList.add(IContact.get().getDepartmentDisplayName(it))
                        Logger.debug(LOG_TAG, IContact.get().getDepartmentDisplayName(it))

                        if (displayTextList.size >= 3) {
                            break
                        }
                    }
                }

                // Nested inside the department callback so that department names come before user
                // names and the title is set only once.
                IUserManager.get().getUserByIdWithScene(selectedUserIds, 4, 0, object : IGetUserByIdCallback {
                    override fun onResult(errorCode: Int, users: Array<out User>?) {
                        users?.run {
                            for (it in this) {
                                displayTextList.add(it.displayName)
                                Logger.debug(LOG_TAG, it.displayName)

                                if (displayTextList.size >= 3) {
                                    break
                                }
                            }
                        }

                        // A fixed 300dp single-line title keeps long name lists to one line; the
                        // row's own icon is kept invisible.
                        findViewById<CommonItemView>(R.id.eko).setTitleWidth(ResourceUtil.dp2px(300f))
                        findViewById<CommonItemView>(R.id.eko).setTitleSingleLine()
                        findViewById<CommonItemView>(R.id.eko).setItemIconWithDrawable(ResourceUtil.getDrawable(R.drawable.ac2))
                        findViewById<CommonItemView>(R.id.eko).setItemIconVisibility(View.INVISIBLE)

                        // Only the first two names are ever shown; three or more add "...", and an
                        // empty list falls back to the cen string.
                        if (displayTextList.size > 2) {
                            findViewById<CommonItemView>(R.id.eko).setTitle(displayTextList[0] + "、" + displayTextList[1] + "...")
                        } else if (displayTextList.size == 2) {
                            findViewById<CommonItemView>(R.id.eko).setTitle(displayTextList[0] + "、" + displayTextList[1])
                        } else if (displayTextList.size == 1) {
                            findViewById<CommonItemView>(R.id.eko).setTitle(displayTextList[0])
                        } else {
                            findViewById<CommonItemView>(R.id.eko).setTitle(ResourceUtil.getString(R.string.cen))
                        }
                    }
                })
            }
        })
    }

    /**
     * Applies the loaded type to the scope rows, records the scope snapshot, starts the member
     * summary and wires the member and permission rows. It runs once, after a successful fetch.
     */
    private fun setView() {
        setPermissionScopeViews()

        // Type to scope: 0 gives only me (2), 1 and 2 give public (0), 3 gives selected members
        // (1). Any other type keeps the current scope and checks no row.
        when (mPermissionType) {
            // only me
            0 -> {
                mPermissionScope = 2
                findViewById<CommonItemView>(R.id.b1o).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1q).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1p).setItemIconVisibility(View.VISIBLE)

                findViewById<CommonItemView>(R.id.eko).visibility = View.GONE
                findViewById<CommonItemView>(R.id.ags).visibility = View.GONE
                findViewById<CommonItemView>(R.id.bvj).visibility = View.GONE
                findViewById<TextView>(R.id.ebr).visibility = View.GONE
            }
            // public, browse
            1 -> {
                mPermissionScope = 0
                findViewById<CommonItemView>(R.id.b1o).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.b1q).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1p).setItemIconVisibility(View.INVISIBLE)

                findViewById<CommonItemView>(R.id.bvj).setTitle(ResourceUtil.getString(R.string.cek))

                findViewById<CommonItemView>(R.id.eko).visibility = View.GONE
                findViewById<TextView>(R.id.ebr).visibility = View.VISIBLE
            }
            // public, modify
            2 -> {
                mPermissionScope = 0
                findViewById<CommonItemView>(R.id.b1o).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.b1q).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1p).setItemIconVisibility(View.INVISIBLE)

                findViewById<CommonItemView>(R.id.bvj).setTitle(ResourceUtil.getString(R.string.cem))

                findViewById<CommonItemView>(R.id.eko).visibility = View.GONE
                findViewById<TextView>(R.id.ebr).visibility = View.VISIBLE
            }
            // selected members
            3 -> {
                mPermissionScope = 1
                findViewById<CommonItemView>(R.id.b1o).setItemIconVisibility(View.INVISIBLE)
                findViewById<CommonItemView>(R.id.b1q).setItemIconVisibility(View.VISIBLE)
                findViewById<CommonItemView>(R.id.b1p).setItemIconVisibility(View.INVISIBLE)

                findViewById<TextView>(R.id.ebr).visibility = View.VISIBLE
                findViewById<CommonItemView>(R.id.eko).visibility = View.VISIBLE
            }
        }

        // Taken after the mapping so that report measures changes against what was loaded, not
        // against the initial 0.
        mPermissionScopeOrigin = mPermissionScope
        setSelectedMembersDisplay()

        // With no members at all, tapping opens the selector directly. Otherwise it opens the
        // display screen with the current ids, and the edited selection comes back through
        // onActivityResult.
        findViewById<CommonItemView>(R.id.eko).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (this@TcntDocPermissionMgrActivity.selectedDepartmentIds.isEmpty() && this@TcntDocPermissionMgrActivity.selectedUserIds.isEmpty() && this@TcntDocPermissionMgrActivity.selectedConvIds.isEmpty()) {
                    selectMembers()
                } else {

                    val intent = PermissionMemberDisplayActivity.buildIntent(PermissionMemberDisplayActivity.Param(this@TcntDocPermissionMgrActivity.selectedUserIds, this@TcntDocPermissionMgrActivity.selectedDepartmentIds, this@TcntDocPermissionMgrActivity.selectedConvIds), this@TcntDocPermissionMgrActivity)
                    startActivityForResult(intent, PermissionMemberDisplayActivity.SELECTED_MEMBER_REQUEST)
                }
            }
        })

        setDocPermissionView()
        // Opens the edit-permission screen with the current values; its result comes back through
        // onActivityResult under the PERMISSION and WATER_MASK keys.
        findViewById<CommonItemView>(R.id.bvj).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                TcntDocEditPermissionActivity.companion.start(this@TcntDocPermissionMgrActivity, mDocPermission, mShowWaterMask, mDocType!!)
            }
        })

        // Called last so the cross-enterprise row reflects mAllowOutEnterprise as loaded.
        updateAllowOutEnterprise()
    }

    /**
     * The row is enabled only when a cached app detail exists and its qqdocShareLimit is 0. When
     * enabled, the text shows the allow string, formatted with qqdocShareExpire, or the deny
     * string, and a tap opens a two-option dialog. When disabled, it shows the deny string, but
     * mAllowOutEnterprise keeps its loaded value and is still sent.
     */
    private fun updateAllowOutEnterprise() {
        val appDetail = IMsg.get().getCachedOneCorpAppDetail(10070)

        findViewById<CommonItemView>(R.id.ags).setBlackTitle(ResourceUtil.getString(R.string.cef))
        if (appDetail != null) {
            findViewById<CommonItemView>(R.id.ags).isEnabled = (appDetail.specialAttr.qqdocShareLimit == 0)
            findViewById<CommonItemView>(R.id.ags).setRightIconType(1)
        } else {
            findViewById<CommonItemView>(R.id.ags).isEnabled = false
            findViewById<CommonItemView>(R.id.ags).setRightIconType(0)
        }

        if (findViewById<CommonItemView>(R.id.ags).isEnabled) {
            if (mAllowOutEnterprise) {
                findViewById<CommonItemView>(R.id.ags).setRightText(ResourceUtil.getString(R.string.ceg, appDetail?.specialAttr?.qqdocShareExpire))

                when (mPermissionScope) {
                    1, 0 -> {
                    }
                }

            } else {
                findViewById<CommonItemView>(R.id.ags).setRightText(ResourceUtil.getString(R.string.ceh))
            }

            // A new listener is set on every call, replacing the earlier one, so it always
            // captures the latest appDetail.
            findViewById<CommonItemView>(R.id.ags).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val allowOption = ResourceUtil.getString(R.string.ceg, appDetail?.specialAttr?.qqdocShareExpire)
                    val denyOption = ResourceUtil.getString(R.string.ceh)
                    val listItem = CollectionUtil.toList(arrayOf(allowOption, denyOption))

                    // Option index 0 is allow and index 1 is deny, matching the order of listItem.
                    DialogUtil.showListDialog(this@TcntDocPermissionMgrActivity, "", listItem,
                            DialogInterface.OnClickListener { dialog, which ->
                                when (which) {
                                    0 -> {
                                        mAllowOutEnterprise = true
                                        findViewById<CommonItemView>(R.id.ags).setRightText(ResourceUtil.getString(R.string.ceg, appDetail?.specialAttr?.qqdocShareExpire))

                                    }
                                    1 -> {
                                        mAllowOutEnterprise = false
                                        findViewById<CommonItemView>(R.id.ags).setRightText(ResourceUtil.getString(R.string.ceh))

                                    }
                                }
                            })
                }
            })
        } else {
            findViewById<CommonItemView>(R.id.ags).setRightText(ResourceUtil.getString(R.string.ceh))
            findViewById<CommonItemView>(R.id.ags).setRightIconType(0)
        }
    }

    /**
     * Confirm is always enabled for public and only me. For selected members it is enabled while
     * any of the three arrays has at least one id. A scope outside 0 to 2 leaves the button as it
     * was.
     */
    private fun updateConfirmBtn() {
        when (mPermissionScope) {
            0, 2 -> {
                findViewById<TopBarView>(R.id.emk).setButtonEnabled(8, true)
            }
            1 -> {
                if (selectedDepartmentIds.isNotEmpty()) {
                    findViewById<TopBarView>(R.id.emk).setButtonEnabled(8, true)
                } else if (selectedUserIds.isNotEmpty()) {
                    findViewById<TopBarView>(R.id.emk).setButtonEnabled(8, true)

                } else if (selectedConvIds.isNotEmpty()) {
                    findViewById<TopBarView>(R.id.emk).setButtonEnabled(8, true)

                } else {
                    findViewById<TopBarView>(R.id.emk).setButtonEnabled(8, false)
                }
            }
        }

    }

    /**
     * Builds the edit request from the current fields. The type is derived from scope and
     * browse/modify and written back into mPermissionType: public gives 1 for browse or 2 for
     * modify, selected members always gives 3, and only me gives 0. Example: public with modify
     * sends type 2.
     */
    private fun updatePermission() {
        val req = Tcntdoc.EditQQDocPermissionReq()
        // The document id is sent as bytes, converted with StringUtil.toBytes.
        req.docid = StringUtil.toBytes(mDocId)

        req.allowDiffCorpAccess = mAllowOutEnterprise
        req.showWaterMark = mShowWaterMask

        when (mPermissionScope) {
            0 -> {
                when (mDocPermission) {
                    0 -> {
                        mPermissionType = 1
                    }
                    1 -> {
                        mPermissionType = 2
                    }
                }
            }
            1 -> {
                when (mDocPermission) {
                    0 -> {
                        mPermissionType = 3
                    }
                    1 -> {
                        mPermissionType = 3
                    }
                }
            }
            2 -> {
                mPermissionType = 0
            }
        }

        req.type = mPermissionType

        // Member lists are filled only for selected members; every item gets flag 1 for browse or
        // 2 for modify from the one shared mDocPermission.
        if (mPermissionScope == 1) {
            // item flag: 1 for browse, 2 for modify
            val uid = ArrayList<Tcntdoc.QQDocPermissionItem>()
            selectedUserIds.forEach {
                val member = Tcntdoc.QQDocPermissionItem()
                member.id = it
                member.flag = if (mDocPermission == 0) 1 else 2
                uid.add(member)
            }

            val partyId = ArrayList<Tcntdoc.QQDocPermissionItem>()
            selectedDepartmentIds.forEach {
                val department = Tcntdoc.QQDocPermissionItem()
                department.id = it
                department.flag = if (mDocPermission == 0) 1 else 2
                partyId.add(department)
            }

            val roomId = ArrayList<Tcntdoc.QQDocPermissionItem>()
            selectedConvIds.forEach {
                val room = Tcntdoc.QQDocPermissionItem()
                room.id = it
                room.flag = if (mDocPermission == 0) 1 else 2
                roomId.add(room)
            }

            req.partylist = partyId.toTypedArray()
            req.vidlist = uid.toTypedArray()
            req.roomlist = roomId.toTypedArray()
        }

        Logger.debug(LOG_TAG, "edit permission req ", req.toString())
        Logger.debug(LOG_TAG, "edit permission req  partylist", req.partylist)
        Logger.debug(LOG_TAG, "edit permission req  vidItemList", req.vidlist)
        Logger.debug(LOG_TAG, "edit permission req  roomlist", req.roomlist)

        // The result is only logged; save finishes the activity right after this call.
        TcntDocService.getService().EditDocPermission(req, object : ICommonResultDataCallback {
            override fun onResult(errorcode: Int, pbdata: ByteArray?) {
                Logger.debug(LOG_TAG, "edit permission error code: ", errorcode)
            }
        })

        // report reads the request's watermark and cross-enterprise values, so it must get the
        // request built above.
        report(req)
    }

    /**
     * Handles the result of the edit-permission screen (PERMISSION and WATER_MASK extras) and of
     * the member display screen (a Param under "data").
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // edit permission result carrying "PERMISSION" and "WATER_MASK"
        if (resultCode == 19 || requestCode == 18) {
            mDocPermission = data?.getIntExtra("PERMISSION", 1)!!
            mShowWaterMask = data?.getBooleanExtra("WATER_MASK", false)!!
            setDocPermissionView()
        } else if (resultCode == PermissionMemberDisplayActivity.SELECTED_MEMBER_RESULT || requestCode == PermissionMemberDisplayActivity.SELECTED_MEMBER_REQUEST) {
            // A missing Param leaves the selection unchanged; otherwise all three arrays are
            // replaced and the summary is rebuilt.
            var param = data?.getParcelableExtra<PermissionMemberDisplayActivity.Param>("data")
            param?.run {
                selectedUserIds = param.selectedUsers
                selectedDepartmentIds = param.selectedDepartments
                selectedConvIds = param.selectedGroupConvs
                setSelectedMembersDisplay()
            }
        }
    }

    /**
     * The top bar is set up before the fetch because both the fetch callback and allViewGone
     * change its button 8. When offline, a toast is shown and every row is hidden; with no fetch,
     * mOriginPermission stays uninitialized and save sends nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aej)
        mDocId = intent.getStringExtra("DOC_ID")
        mCreatorVid = intent.getLongExtra("CREATOR_ID", 0)
        mDocType = intent.getIntExtra("DOC_TYPE", 0)
        initTopBar()
        if (NetworkUtil.isNetworkConnected()) {
            getPermission()
        } else {
            ToastUtil.showToast(getString(2131832878), R.drawable.icon_mask_tips_error)
            allViewGone()
        }
    }

    /**
     * Runs only after a successful load and sends at most one count event per changed aspect: the
     * scope; the watermark, only when the scope is not only me and the permission is browse;
     * cross-enterprise access, when the scope is not only me; and browse/modify, when the scope is
     * not only me.
     */
    fun report(req: Tcntdoc.EditQQDocPermissionReq?) {
        if (::mOriginPermission.isInitialized) {
            // Example: loaded as public (scope 0) and saved as only me (scope 2) sends doc_set_me.
            if (mPermissionScopeOrigin != mPermissionScope) {
                when (mPermissionScope) {
                    2 -> {
                        Logger.debug(LOG_TAG, "report Scope.ME")
                        SS.reportEvent(79505363, "doc_set_me", 1)
                    }
                    1 -> {
                        Logger.debug(LOG_TAG, "report Scope.MEMBERS")
                        SS.reportEvent(79505363, "doc_set_some", 1)
                    }
                    0 -> {
                        Logger.debug(LOG_TAG, "report Scope.PUBLIC")
                        SS.reportEvent(79505363, "doc_set_corp", 1)
                    }
                }
            }

            // Example: loaded with watermark off, saved with it on, public scope and browse
            // permission sends doc_wm_on.
            if (mOriginPermission.showWaterMark != req?.showWaterMark && mPermissionScope != 2 && mDocPermission != 1) {
                if (req?.showWaterMark == true) {
                    Logger.debug(LOG_TAG, "report showWaterMark")
                    SS.reportEvent(79505363, "doc_wm_on", 1)
                } else {
                    Logger.debug(LOG_TAG, "report not showWaterMark")
                    SS.reportEvent(79505363, "doc_wm_off", 1)
                }
            }

            if (mOriginPermission.allowDiffCorpAccess != req?.allowDiffCorpAccess && mPermissionScope != 2) {
                if (req?.allowDiffCorpAccess == true) {
                    Logger.debug(LOG_TAG, "report allowDiffCorpAccess")
                    SS.reportEvent(79505363, "doc_corp_on", 1)
                } else {
                    Logger.debug(LOG_TAG, "report not allowDiffCorpAccess")
                    SS.reportEvent(79505363, "doc_corp_off", 1)
                }
            }

            // Compares against the snapshot from getPermission, so a change to modify that was
            // then switched back to browse sends nothing.
            if (mDocPermission != mDocPermissionOrigin && mPermissionScope != 2) {
                when (mDocPermission) {
                    0 -> {
                        Logger.debug(LOG_TAG, "report DocPermission.BROWSE")
                        SS.reportEvent(79505363, "doc_set_visit", 1)
                    }
                    1 -> {
                        Logger.debug(LOG_TAG, "report DocPermission.MODIFY")
                        SS.reportEvent(79505363, "doc_set_edible", 1)
                    }
                }
            }
        }
    }
}
