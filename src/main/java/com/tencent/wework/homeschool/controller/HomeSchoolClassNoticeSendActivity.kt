/*
 * Screen where a teacher writes a class notice to parents: text in an edit box, classes picked
 * through a contact chooser, two selectable option rows, and optional attachments including a link
 * passed in at launch. onCreate sets the layout, reads the launch parameters, requests the app
 * detail and wires listeners. Text, recipient and attachment changes each call
 * updateConfirmBtnStatus. Confirm first asks a service how many parents can be reached, and only
 * after the user approves builds a SendAppMsg from the current view state and hands it to
 * IOpenApi. finish and swipe-back both check hasUnsavedContent, so leaving with unsent input needs
 * confirmation.
 */
package com.tencent.wework.homeschool.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.tencent.mm.ui.UIUtils
import com.tencent.pb.emoji.ui.EmojiInputLayout
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.choosecontact.api.CommonChooseParams
import com.tencent.wework.choosecontact.api.ICommonChoose
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.imgcache.ImageCache
import com.tencent.wework.common.model.OpenApiEngineKey
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.ICommonResultCallback
import com.tencent.wework.foundation.callback.ICommonThreeIntCallback
import com.tencent.wework.foundation.logic.CustomerServiceToolService
import com.tencent.wework.foundation.model.pb.WwOpenapi
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.homeschool.views.HomeSchoolClassNoticeSendMsgView
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.msg.api.IOpenApi
import com.tencent.wework.statistics.SS

import unnamed.MultiAttachAdapter.AttachItem
import unnamed.MultiAttachAdapter
import unnamed.BitmapUtil
import unnamed.ColorUtil
import unnamed.ConfigFactory
import unnamed.StudentChooseData
import unnamed.DialogUtil
import unnamed.HomeSchoolStudentChooseProvider
import unnamed.ImagePicker
import unnamed.LimitedTextWatcher
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.KeyboardHelper
import unnamed.StringUtil
import unnamed.StudentChooseItemData
import unnamed.ToastUtil
import unnamed.ViewUtils

class HomeSchoolClassNoticeSendActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {

    private val LOG_TAG = "HomeSchoolClassNoticeSendActivity"

    /**
     * resetAttachView sets sendMode to NONE and setImageAttachment sets it to PARTIAL, so sendMode
     * follows whether a locally picked image is on show.
     */
    object SendState {

        private const val NONE = 0x1
        private const val PARTIAL = 0x2

        fun getNone(): Int {
            return NONE
        }

        fun getPartial(): Int {
            return PARTIAL
        }
    }

    /**
     * Evaluates to 5,242,880 bytes (5 MiB).
     */
    private val IMAGE_MAX_SIZE = 5 * 1024 * 1024
    /**
     * Path of the compressed copy of the picked image. It is empty when no local image is attached
     * and is set only after compression finishes in setImageAttachment.
     */
    private var localImagePath = ""
    private var sendMode = SendState.getNone()
    private var selectedContacts: MutableList<StudentChooseItemData> = ArrayList()
    /**
     * Prefix of a per-account preference key; saveDialogShown appends the account vid to it.
     */
    private val showDialogKey = "home_school_show_dialog_key"
    // 是否展开键盘+
    private var softInputShown = false
    /**
     * Updated together with softInputShown by the EmojiInputLayout listener in initUI;
     * adjustForInputMode treats the input area as open when either flag is true.
     */
    private var emojiInputShown = false
    // 是否全选
    private var allSelected = false
    // 应用信息
    private var corpAppDetail : WwOpenapi.WSNewCorpAppDetail? = null

    /**
     * Set in initData from the "param" intent extra. onCreate reads fromType right after initData,
     * so it must be assigned before that check.
     */
    private lateinit var param : Param

    /**
     * Looked up with findViewById on every access rather than cached, so it can only be used after
     * setContentView in onCreate.
     */
    private val attachView : HomeSchoolClassNoticeSendMsgView
        get() = findViewById(R.id.create_group_send_msg_view)

    private val contentEdit : EditText
        get() = attachView.contentEdit

    private val emojiInputLayout : EmojiInputLayout
        get() = findViewById(2131303211)

    /**
     * Lazy so that building the watcher, which reaches contentEdit, waits until initUI first uses
     * it after the layout is set; a plain field initializer would run findViewById before
     * setContentView.
     */
    private val textWatcher : TextWatcher by lazy {
        // LimitedTextWatcher gets the 4000 limit and the edit box. Only afterTextChanged is
        // overridden here, so the confirm button is re-checked after every edit.
        object : LimitedTextWatcher(4000, contentEdit) {
            override fun afterTextChanged(s: Editable?) {
                updateConfirmBtnStatus()
            }
        }
    }

    /**
     * Returns true unconditionally; onContactsSelected checks it after updating the selection.
     */
    fun shouldShowExitHint(): Boolean {
        return true
    }

    /**
     * Closes at once when nothing is entered. Otherwise it shows a confirm dialog and closes only
     * on the negative button. The top-bar back button and the post-send path both go through here.
     */
    override fun finish() {
        if (!hasUnsavedContent()) {
            super.finish()
            return
        }

        DialogUtil.showDialog(this@HomeSchoolClassNoticeSendActivity, "",
                ResourceUtil.getString(R.string.bca),
                ResourceUtil.getString(2131828650),
                ResourceUtil.getString(R.string.bc9),
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        // Calls super.finish rather than finish; calling this class's finish again
                        // would re-check the unsaved input and open the same dialog again.
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                            //执行流程和原来finish一致
                            super@HomeSchoolClassNoticeSendActivity.finish()
                        }
                        // The positive button only closes the dialog, so the user stays on the
                        // compose screen with their input kept.
                        DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
                        else -> {}
                    }
                })
    }

    /**
     * Swipe-back is off while input exists, so the only way out with content is finish and its
     * confirm dialog.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return !hasUnsavedContent()
    }

    /**
     * Gets the chooser result through the provider in startContactChooser. A cancelled result
     * returns false and leaves the current selection as it was. Otherwise it replaces
     * selectedContacts, refreshes the right-hand label and the confirm button.
     */
    private fun onContactsSelected(activity : Activity, cancelable : Boolean, result: List<StudentChooseItemData>): Boolean {
        if (cancelable) {
            return false
        }

        selectedContacts.clear()
        selectedContacts.addAll(result)

        // An empty submission puts back the placeholder text from showNoSelectionText instead of
        // an empty label.
        if (selectedContacts.size == 0) {
            showNoSelectionText()
        } else {
            val sb = StringBuilder()
            // Class names are joined with "、", so choosing classes named A and B shows "A、B". A
            // missing node or party is passed to utf8String as null.
            for (stu in result) {
                if (sb.isNotEmpty()) {
                    sb.append("、")
                }
                sb.append(StringUtil.utf8String(stu.getSchoolNode()?.party?.partyName))
            }

            val valueTextView = findViewById<ConfigurableTextView>(R.id.select_view_right_text)
            valueTextView.text = sb.toString()
        }
        updateConfirmBtnStatus()

        if (shouldShowExitHint()) {
            return false
        }

        showExitDialog(activity)
        saveDialogShown(true)
        return true
    }

    /**
     * Shows a dialog whose positive button finishes the given activity through
     * FinishClickListener, and passes null for the other button text.
     */
    private fun showExitDialog(activity: Activity) {

        DialogUtil.showDialog(this, null,
                ResourceUtil.getString(R.string.bch),
                ResourceUtil.getString(R.string.bc_),
                null,
                FinishClickListener(activity)
        )
    }

    /**
     *  获取是否选择了接收人
     */
    private fun hasRecipients() : Boolean {
        // A true allSelected counts as having recipients even when selectedContacts is empty.
        if(allSelected) {
            return true
        }

        if (selectedContacts.isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     *  重置添加条
     */
    private fun resetAttachView() {
        // Restores the empty-attachment look: 64dp row, 14dp icon, centre-inside scaling, grey
        // title. setImageAttachment replaces this with an 84dp row and a 60dp cropped preview. It
        // also clears the local image path and the send mode.
        attachView.setAttactTitleText(ResourceUtil.getString(R.string.c3v),
                ColorUtil.parseColor("#808080"))
        attachView.setAttachIcon(R.drawable.a2p)
        attachView.attachLayout.layoutParams.height = ResourceUtil.dip2px(64f)
        attachView.attachIcon.layoutParams.height = ResourceUtil.dip2px(14f)
        attachView.attachIcon.layoutParams.width = ResourceUtil.dip2px(14f)
        attachView.attachIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        attachView.setAttactSubTitleText("")
        attachView.setDeleteBtnHidden(true)
        localImagePath = ""
        sendMode = SendState.getNone()
        updateConfirmBtnStatus()
    }

    /**
     * Shows a bar (looked up by id) while the soft keyboard or emoji panel is open. If keyboard
     * height plus a dimension, the attach view's bottom-derived height and the status bar exceed
     * the screen height, it adds 49dp of bottom padding to the edit box so the text stays above
     * the input area.
     */
    private fun adjustForInputMode() {
        if(emojiInputShown || softInputShown) {
            ViewUtils.show(findViewById<RelativeLayout>(2131302317))
            val currentInputHeight = KeyboardHelper.getKeyboardHeight() + ResourceUtil.getDimensionPixelSize(R.dimen.amo)
            val MAX_INPUT_HEIGHT = attachView.bottom - ResourceUtil.getDimensionPixelSize(R.dimen.amv) + ResourceUtil.getDimensionPixelSize(R.dimen.bt0)
            // For example, on a 1920 px screen, input 900 px + attach height 800 px + status bar
            // 60 px = 1760 px fits, so the padding is left as it was. At 1000 px of input the
            // total is 1860, which still fits, but at 1100 px it is 1960 and the 49dp padding is
            // applied.
            if (currentInputHeight +
                    MAX_INPUT_HEIGHT +
                    ResourceUtil.getStatusBarHeight() > ResourceUtil.getScreenHeight()) {

                contentEdit.setPadding(0, 0, 0, ResourceUtil.dip2px(49f))
            }

        } else {
            ViewUtils.hide(findViewById<RelativeLayout>(2131302317))
            // Padding is reset only on this branch; while input is open and fits, any earlier
            // padding stays.
            contentEdit.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Runs from doConfirm after the user approves the recipient count. Builds the message, stops
     * the progress dialog, and sends asynchronously through IOpenApi with a result callback.
     */
    private fun sendMessage() {

        SS.reportEvent(79505458, "commu_notice_new_send", 1)

        Logger.d(LOG_TAG, "onSend")

        val sendAppMessage = buildSendAppMsg()

        // Dismissed before the null check so the progress dialog started in doConfirm also goes
        // away when building fails.
        dismissProgress()

        if (sendAppMessage == null) {
            Logger.d(LOG_TAG, "onSend onSend is null")
            return
        }

        // A non-zero errorCode only shows a failure toast and keeps every input, so the user can
        // retry. Zero deletes the draft, sets RESULT_OK for the caller and closes the screen.
        IOpenApi.get().doSendApplicationMessage(sendAppMessage, object: ICommonResultCallback {
            override fun onResult(errorCode: Int) {
                Logger.d(LOG_TAG, "onSend onResult errorCode", errorCode)
                if (errorCode != 0) {
                    ToastUtil.showText(ResourceUtil.getString(R.string.bhc))
                } else {
                    ToastUtil.showTextRes(R.string.d2k)
                    IOpenApi.get().deleteApplicationMessageDraft(sendAppMessage)
                    setResult(Activity.RESULT_OK)
                    // Runs before finish so the unsaved-content check in finish no longer sees the
                    // sent text and recipients.
                    clearData()
                    finish()
                }
            }
        })
    }

    private fun showNoSelectionText() {
        val valueTextView = findViewById<ConfigurableTextView>(R.id.select_view_right_text)
        valueTextView.text = ResourceUtil.getString(R.string.d5d)
    }

    /**
     * Runs only for fromType 2. It wraps the launch link's title, URL, image URL and description
     * in a single LinkAttachItem and replaces the attachment list with it.
     */
    private fun showLinkMessagePreview() {

        if (param.linkMessage == null) {
            return
        }

        val linkAttach =
                MultiAttachAdapter.LinkAttachItem(StringUtil.bytesToString(param.linkMessage.title),
                        StringUtil.bytesToString(param.linkMessage.linkUrl),
                        StringUtil.bytesToString(param.linkMessage.imageUrl),
                        StringUtil.bytesToString(param.linkMessage.description))
        val attachList = ArrayList<AttachItem>()
        attachList.add(linkAttach)
        attachView.setAttachList(attachList)
        // The count is read back from the view after setAttachList, so the view's own list decides
        // what it reports.
        attachView.onAttachCountChanged(this, attachView.getMultiAttachList().size)
    }

    /**
     * Opens the shared chooser with multi-select, search and a selected-items bar, but no
     * select-all. The current selection is passed in so it shows as preselected. The result comes
     * back through the provider override below.
     */
    private fun startContactChooser() {

        val chooser = CommonChooseParams().apply {
            title = ResourceUtil.getString(R.string.c0a)
            multiSelect = true
            showSelectAll = false
            confirmBtnTextResId = R.string.bc_
            confirmBtnCountTextResId = 2131823995
            showSelectedBar = true
            enableSearch = true
            maxCount = 0
        }
        var request = StudentChooseData()
        request.params = chooser
        // The same list instance that onContactsSelected later clears and refills is handed over
        // here, not a copy.
        request.selectedItems = selectedContacts

        val intent = (MK.service(ICommonChoose::class.java) as ICommonChoose)
                .obtainIntent(this, chooser,
                        object : HomeSchoolStudentChooseProvider(this, request) {

                            // The cancel flag is passed as the cancelable argument; the submit
                            // flag is not used.
                            override fun onSelectReulst(activity: Activity, cancel: Boolean, submit: Boolean, contactItems: List<StudentChooseItemData>): Boolean {
                                return onContactsSelected(activity, cancel, contactItems)
                            }
                        }
                )
        startActivity(intent)
    }

    /**
     * Reports the no-parents counter before showing a dialog with a single button and no click
     * listener.
     */
    private fun showNoParentsDialog() {
        SS.report(SS.EmCountReportItem.EDU_NOTICE_SEND_NO_PARENTS, 1)

        DialogUtil.showDialog(this, null, ResourceUtil.getString(R.string.bck),
                ResourceUtil.getString(R.string.bc_),
                null)
    }

    /**
     * Returns null when the app detail has not arrived yet or generateBaseAppMessage gives null.
     * Otherwise it fills the message from the edit box, the option rows, selectedContacts and the
     * attachment list, then reports statistics.
     */
    private fun buildSendAppMsg() : WwOpenapi.SendAppMsg? {

         if (corpAppDetail == null) {
             Logger.d(LOG_TAG, "generateAppMessage null == mCorpAppDetail")
             return null
         }

        // The base message is keyed by the app detail's id and appId; all the fields below are
        // filled only when it is non-null.
        val sendAppMsg = IOpenApi.get().generateBaseAppMessage(corpAppDetail!!.id, corpAppDetail!!.appId, null)
        var includeAttach = false

        if (sendAppMsg != null) {

            val contentEdit = attachView.contentEdit
            // Title and content both get the same full edit-box text as UTF-8 bytes.
            sendAppMsg.title = StringUtil.utf8Bytes(StringUtil.toSafeString(contentEdit.text))
            sendAppMsg.content = StringUtil.utf8Bytes(StringUtil.toSafeString(contentEdit.text))

            // 全选
            sendAppMsg.selectAll = if (allSelected) 1 else 0
            // Both select-all fields come from the one allSelected flag, so they are always 1
            // together or 0 together.
            sendAppMsg.allSelectParent = if (allSelected) 1 else 0

            // 是否需要一对一回执
            sendAppMsg.bNeedConfirm = if (findViewById<LinearLayout>(R.id.msg_confirm_check).isSelected) 1 else 0
            // 收件人信息
            sendAppMsg.parentsV2 = buildParentItemInfoList(selectedContacts)
            // 是否需要老师联系我按钮
            sendAppMsg.bNeedContactTeacher = if (findViewById<LinearLayout>(R.id.msg_contact_check).isSelected) 1 else 0

            Logger.d(LOG_TAG, "generateAppMessage ret", sendAppMsg)

            // Each attachment subclass becomes one RichTextMsgAttach with its own type code and
            // payload field, in list order. A type not matched by the when adds an entry with no
            // type or payload set.
            val list = attachView.multiAttachList
            if(list.isNotEmpty()) {
                val richMsgAttachList = ArrayList<WwOpenapi.RichTextMsgAttach>()
                list.forEach { attachItem ->
                    val item = WwOpenapi.RichTextMsgAttach().apply {

                        when (attachItem) {
                            is MultiAttachAdapter.LinkAttachItem -> {
                                type = 7
                                link = WwOpenapi.LinkMsg().apply {
                                    title = StringUtil.toBytes(attachItem.title)
                                    description = StringUtil.toBytes(attachItem.desc)
                                    url = StringUtil.toBytes(attachItem.url)
                                    picurl = StringUtil.toBytes(attachItem.imageUrl)
                                }
                            }
                            is MultiAttachAdapter.ImageAttachItem -> {
                                type = 2
                                image = StringUtil.toBytes(attachItem.url)
                                // Only image items set includeAttach; link, file, video and
                                // forwarded items leave it false for the statistics below.
                                includeAttach = true
                            }
                            is MultiAttachAdapter.FileAttachItem -> {
                                type = 29
                                ftnfile = WwOpenapi.FtnFileMsg().apply {
                                    fileId = StringUtil.toBytes(attachItem.fileId)
                                    fileName = StringUtil.toBytes(attachItem.fileName)
                                    size = attachItem.size.toInt()
                                }
                            }
                            is MultiAttachAdapter.VideoAttachItem -> {
                                type = 30
                                ftnvideo = WwOpenapi.FtnVideoMsg().apply {
                                    fileId = StringUtil.toBytes(attachItem.videoId)
                                    thumbPicUrl = StringUtil.toBytes(attachItem.previewImgUrl)
                                    size = attachItem.size.toInt()
                                    playtime = attachItem.playTime
                                    fileName = StringUtil.toBytes(attachItem.name)
                                }
                            }
                            is MultiAttachAdapter.ForwardAttachItem -> {
                                // A forwarded item is sent with the same type code and FtnFileMsg
                                // shape as a plain file, using the forwarded message's fileId.
                                type = 29
                                ftnfile = WwOpenapi.FtnFileMsg().apply {
                                    fileId = StringUtil.toBytes(attachItem.messageItem.fileId)
                                    fileName = StringUtil.toBytes(attachItem.filename)
                                    size = attachItem.filesize.toInt()
                                }
                            }
                        }
                    }
                    richMsgAttachList.add(item)
                }

                // msgDatas is assigned only when there is at least one attachment; otherwise it
                // keeps whatever generateBaseAppMessage set.
                sendAppMsg.msgDatas = richMsgAttachList.toTypedArray()
            }
        }

        val isInputContent = !StringUtil.isBlank(findViewById<HomeSchoolClassNoticeSendMsgView>(R.id.create_group_send_msg_view)
                .contentEdit.text.toString())

        // 上报统计
        if (includeAttach) {
            // For example, an image with blank text reports ONLY_PIC. A file with text has
            // includeAttach false and reports ONLY_TEXT. An image with text reports neither.
            if (!isInputContent) {
                SS.report(SS.EmCountReportItem.EDU_NOTICE_ONLY_PIC, 1)
            }
        } else if (isInputContent) {
            SS.report(SS.EmCountReportItem.EDU_NOTICE_ONLY_TEXT, 1)
        }

        // Counted for every call that got past the corpAppDetail check, even when
        // generateBaseAppMessage returned null.
        SS.report(SS.EmCountReportItem.EDU_NOTICE_ALL, 1)

        return sendAppMsg
    }


    /**
     * Returns false only when the text is null or blank, no class is selected, allSelected is
     * false and the attachment list is empty. Any single one of these makes it true.
     */
    private fun hasUnsavedContent(): Boolean {
        val content = contentEdit.text
        if (content.isNullOrBlank() && selectedContacts.isEmpty() && !allSelected &&
            ResourceUtil.isEmpty(attachView.multiAttachList)
            ) {
            return false
        }
        return true
    }

    /**
     * Empties the edit box, both recipient sources, the local image path and the attachment list;
     * the two option rows keep their state.
     */
    private fun clearData() {
        val editText = findViewById<HomeSchoolClassNoticeSendMsgView>(R.id.create_group_send_msg_view)
            .contentEdit.text
        editText.clear()
        allSelected = false
        selectedContacts.clear()
        localImagePath = ""

        attachView.setAttachList(ArrayList())
    }

    /**
     * Starts a progress dialog (the 500 is passed to showProgress), which sendMessage dismisses
     * once the message is built.
     */
    private fun doConfirm() {
        showProgress(ResourceUtil.getString(R.string.c3q), 500)
        sendMessage()
    }

    /**
     * Keeps the order of the selection and any duplicates. A missing school node or party becomes
     * 0, so three items where the second has no party give [id1, 0, id3].
     */
    private fun buildParentItemInfoList(selectList : List<StudentChooseItemData>) : WwOpenapi.ParentItemInfoListV2 {

        return WwOpenapi.ParentItemInfoListV2().apply {
            partyid = selectList.map { it->
                it.getSchoolNode()?.party?.partyid ?: 0L
            }.toLongArray()
        }
    }

    /**
     * Must run before onCreate reads param.fromType. The app detail request fills corpAppDetail
     * through its callback, and buildSendAppMsg depends on that.
     */
    private fun initData() {

        if (intent != null) {
            param = intent.getParcelableExtra<Param>("param")
        }

        // 数据加载
        IOpenApi.get().getOneCorpAppDetail(10078, OpenApiEngineKey.CorpAppDetailCallback { errorCode, corpAppDetail ->
            if (null != corpAppDetail) {
                // A null detail is ignored, so corpAppDetail stays null and buildSendAppMsg
                // returns null until a detail arrives.
                this.corpAppDetail = corpAppDetail
            }
        })
    }

    /**
     * Button 1 gets an icon and button 2 a text label. Clicks go to onTopBarViewButtonClicked,
     * where only button 1 acts.
     */
    private fun initTopBar() {
        // 标题
        findViewById<TopBarView>(R.id.ec8).setButton(1,
                R.drawable.av2, 0)
        findViewById<TopBarView>(R.id.ec8).setButton(2,
                0, R.string.bdt)
        findViewById<TopBarView>(R.id.ec8).setOnButtonClickedListener(this)
    }

    /**
     * Wires the recipient row, the edit box and its height limit, the option rows, the confirm
     * button, the emoji and keyboard listeners and the attachment area. It ends by setting the
     * attachment area back to its empty state.
     */
    private fun initUI() {

        findViewById<ConfigurableTextView>(R.id.select_view_left_text).text = ResourceUtil.getString(R.string.d5c)

        showNoSelectionText()

        findViewById<RelativeLayout>(R.id.df8).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                startContactChooser()
            }
        })

        val contentEdit = findViewById<HomeSchoolClassNoticeSendMsgView>(R.id.create_group_send_msg_view)
                .contentEdit
        contentEdit.addTextChangedListener(textWatcher)

        // Screen height minus the navigation and action bars and the fixed-height parts of the
        // layout. The +16dp and -2×16dp terms net to -16dp before the last dimension and the 38dp
        // and 30dp terms.
        val maxHeight = ResourceUtil.getScreenHeight() - UIUtils.getNavigationBarHeight(this) - ResourceUtil.getActionBarHeight(this) -
                ResourceUtil.getDimensionPixelSize(R.dimen.amz) - ResourceUtil.getDimensionPixelSize(R.dimen.bt0) -
                ResourceUtil.getDimensionPixelSize(R.dimen.amm) - ResourceUtil.getDimensionPixelSize(R.dimen.amn) - ResourceUtil.getDimensionPixelSize(R.dimen.amp) - ResourceUtil.getDimensionPixelSize(R.dimen.bs4) - ResourceUtil.getDimensionPixelSize(R.dimen.amk) - ResourceUtil.getDimensionPixelSize(R.dimen.amh) - ResourceUtil.getDimensionPixelSize(R.dimen.amq) + ResourceUtil.dip2px(16f) -
                ResourceUtil.dip2px(16f) * 2 - ResourceUtil.getDimensionPixelSize(R.dimen.amj) - ResourceUtil.dip2px(38f) - ResourceUtil.dip2px(30f)


        contentEdit.maxHeight = maxHeight

        resetAttachView()

        // The contact-teacher row starts selected, and each tap flips it. buildSendAppMsg reads
        // the selected state as bNeedContactTeacher.
        findViewById<LinearLayout>(R.id.msg_contact_check).setSelected(true)
        findViewById<LinearLayout>(R.id.msg_contact_check).setOnClickListener {
            findViewById<LinearLayout>(R.id.msg_contact_check).isSelected = !findViewById<LinearLayout>(R.id.msg_contact_check).isSelected
        }

        // The confirmation row starts unselected, and each tap flips it. buildSendAppMsg reads the
        // selected state as bNeedConfirm.
        findViewById<LinearLayout>(R.id.msg_confirm_check).setSelected(false)
        findViewById<LinearLayout>(R.id.msg_confirm_check).setOnClickListener {
            findViewById<LinearLayout>(R.id.msg_confirm_check).isSelected = !findViewById<LinearLayout>(R.id.msg_confirm_check).isSelected
        }

        findViewById<ConfigurableTextView>(R.id.confirm_button).text = ResourceUtil.getString(R.string.d37)
        findViewById<ConfigurableTextView>(R.id.confirm_button).setOnClickListener {
            onConfirm()
        }

        // The tip text is hidden from the start and is not shown again anywhere in this class.
        findViewById<ConfigurableTextView>(R.id.tip_text)
            .visibility = View.GONE

       findViewById<ConfigurableTextView>(R.id.bae).setOnClickListener {
            emojiInputLayout.hideEmojiPanel()
            ResourceUtil.showSoftInput(findViewById<HomeSchoolClassNoticeSendMsgView>(R.id.create_group_send_msg_view)
                .contentEdit)
        }

        emojiInputLayout.setInputText(findViewById<HomeSchoolClassNoticeSendMsgView>(R.id.create_group_send_msg_view)
            .contentEdit)


        // Records each keyboard or emoji panel change in its field before calling
        // adjustForInputMode, which reads both fields.
        emojiInputLayout.setKeyBordListener(object : EmojiInputLayout.KeyboardListener {
            override fun onSoftInputStateChange(softInputShown: Boolean) {
                Logger.d(LOG_TAG, "onSoftInputStateChange: ", softInputShown)
                this@HomeSchoolClassNoticeSendActivity.softInputShown = softInputShown
                adjustForInputMode()
            }

            override fun onEmojiInputStateChange(emojiInputShown: Boolean) {
                Logger.d(LOG_TAG, "onEmojiInputStateChange: ", emojiInputShown)
                this@HomeSchoolClassNoticeSendActivity.emojiInputShown = emojiInputShown
                adjustForInputMode()
            }

        })


        // 多附件
        findViewById<HomeSchoolClassNoticeSendMsgView>(R.id.create_group_send_msg_view).setAttachMode(this,
                true, object : HomeSchoolClassNoticeSendMsgView.AttachChangeListener {
                // Adding or removing attachments in the view re-checks the confirm button, as text
                // edits do.
                override fun onAttachChanged() {
                    updateConfirmBtnStatus()
                }
        })
        findViewById<ConfigurableTextView>(R.id.bae).setOnClickListener {
            ResourceUtil.showSoftInput(findViewById<HomeSchoolClassNoticeSendMsgView>(R.id.create_group_send_msg_view)
                .contentEdit)
        }
    }

    /**
     * Checks selectedContacts only, so allSelected alone leads to the no-parents dialog. Next it
     * asks the customer-service tool how many parents the selected classes reach. Sending starts
     * only after the positive button of the count dialog.
     */
    private fun onConfirm() {
        if (selectedContacts.size == 0) {
            showNoParentsDialog()
            return
        }

        val service = CustomerServiceToolService.getService()
        // The class ids are built the same way as in buildParentItemInfoList, with 0 for a missing
        // node or party.
        service.HomeSchoolFetchMassSendableCustomerCount(selectedContacts.map {
            it.getSchoolNode()?.party?.partyid ?: 0L
        }.toLongArray(), object : ICommonThreeIntCallback {

            override fun onResult(errorCode: Int, customerCount : Int, sendableCount: Int) {
                // errorCode is not checked; a zero in either count, including from a failed call,
                // shows the no-parents dialog.
                if (customerCount == 0 || sendableCount == 0) {
                    showNoParentsDialog()
                    return
                }

                // For example, 25 sendable out of 30 customers formats the title with 25 and then
                // 30.
                val title = ResourceUtil.getString(R.string.bci, sendableCount, customerCount)
                val msg = ResourceUtil.getString(R.string.bcg)
                DialogUtil.showDialog(this@HomeSchoolClassNoticeSendActivity, null,
                        title,
                        msg,
                        ResourceUtil.getString(R.string.b_v),
                        DialogInterface.OnClickListener { dialFace, which ->
                            when(which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    doConfirm()
                                }
                            }
                        })
            }

        })
    }

    /**
     * Builds imageDir + login user id + "/" + disk hash key of the source path + "." + source
     * extension. For example, "a/photo.jpg" becomes <imageDir><userId>/<hash>.jpg, so picking the
     * same source again writes to the same file.
     */
    private fun buildLocalImagePath(imagePath: String) : String {

        val ext = FileUtil.getFileExtension(imagePath)

        val localPath = StringBuilder().apply {
            append(FileUtil.Dirs.imageDir)
            append((MK.service(IAccount::class.java) as IAccount).loginUserId.toString())
            append("/")
            append(StringUtil.trim(ImageCache.hashKeyForDisk(imagePath)).toString())
            append(".")
            append(ext)
        }

        return localPath.toString()
    }

    /**
     * Switches the attachment row to image-preview layout and compresses the picked image to a
     * per-user cache path. It then shows the compressed file and reveals the delete button;
     * resetAttachView undoes all of this.
     */
    private fun setImageAttachment(imagePath : String) {
        sendMode = SendState.getPartial()
        attachView.setAttactTitleText("")
        attachView.setAttactSubTitleText("")
        attachView.attachLayout.layoutParams.height = ResourceUtil.dip2px(84f)
        attachView.attachIcon.layoutParams.height = ResourceUtil.dip2px(60f)
        attachView.attachIcon.layoutParams.width = ResourceUtil.dip2px(60f)
        attachView.attachIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        val localPath = buildLocalImagePath(imagePath)
        // Compression writes localPath before decodeFile reads it, so the preview shows the
        // compressed copy rather than the original.
        BitmapUtil.compressImage(imagePath, localPath, 75, 2560)
        val bitmap = BitmapFactory.decodeFile(localPath)
        attachView.attachIcon.setImageBitmap(bitmap)
        attachView.setDeleteBtnHidden(false)
        attachView.attachIcon.background = null
        updateConfirmBtnStatus()
        // The path is stored only after compression and display, so it never points to a file that
        // has not been written yet.
        localImagePath = localPath
    }

    /**
     * Enabled only when recipients exist and there is text or at least one attachment. Text "hi"
     * with no recipients stays disabled, while empty text with one attachment and a class selected
     * is enabled.
     */
    private fun updateConfirmBtnStatus() {
        val msg = attachView.contentEdit.text.toString()
        val noContent = StringUtil.isEmpty(msg)
        val hasAttachment = ResourceUtil.isEmpty(attachView.multiAttachList)

        val hasRecipients = hasRecipients()
        findViewById<ConfigurableTextView>(R.id.confirm_button).isEnabled = !(noContent && hasAttachment) &&
                hasRecipients
    }

    /**
     * Releases ResourceUtil's references to this activity before the base class tears down.
     */
    override fun onDestroy() {

        if (ResourceUtil.needReleaseOnDestroy) {
            ResourceUtil.releaseOnDestroy(this)
        }
        super.onDestroy()
    }

    /**
     * Only the two request codes defined in RequestCode are handled; results that are not
     * RESULT_OK, and unknown codes, are passed straight to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            RequestCode.getPickImageRequest() -> {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedImages = ImagePicker.obtainSelectedImagePathList(intent)
                    // Only the first picked path is used, and an empty result leaves the current
                    // attachment as it is.
                    if (selectedImages.size != 0) {
                        setImageAttachment(selectedImages[0])
                    }
                }
            }

            RequestCode.getCameraRequest() -> {
                if (resultCode == Activity.RESULT_OK) {
                    this.setImageAttachment(IMsg.get().parsePhotoUrlFromIntent_CustomCameraActivity(intent))
                }
            }
        }
        // The base class always receives the result too, after this method's own handling.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * setContentView must come first because the view getters use findViewById. initData must come
     * before the fromType check because it assigns param.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ayh)

        initData()
        initTopBar()
        initUI()

        // Only launches with fromType 2 preview the link; the default Param has fromType 1.
        if (param.fromType == 2) {
            showLinkMessagePreview()
        }
    }

    /**
     * Button 1 goes through finish, so the unsaved-content dialog applies; other buttons do
     * nothing here.
     */
    override fun onTopBarViewButtonClicked(topBarView: View?, buttonId: Int) {
        when (buttonId) {
            1 -> {
                finish()
            }
        }
    }

    /**
     * Stores the flag under showDialogKey followed by the current account's vid, so each account
     * has its own value.
     */
    fun saveDialogShown(hasShow: Boolean) {
        val vid = IAccount.get().vid
        ConfigFactory.getInstance().getPreferences().setBoolean("$showDialogKey$vid", hasShow)
    }

    /**
     * Request codes matched in onActivityResult: picking an image is 2 and the camera is 3.
     */
    object RequestCode {

        private const val REQUEST_FIRST = 0x1
        private const val REQUEST_PICK_IMAGE = 0x2
        private const val REQUEST_CAMERA = 0x3

        fun getPickImageRequest(): Int {
            return REQUEST_PICK_IMAGE
        }

        fun getCameraRequest() : Int {
            return REQUEST_CAMERA
        }
    }

    /**
     * Launch options passed through the intent. fromType chooses whether the link preview is
     * shown, and linkMessage holds that link as a protobuf message.
     */
    class Param() : Parcelable {

        var fromType = 1
        var linkMessage = WwRichmessage.LinkMessage()

        /**
         * Reads the int first and then the protobuf message, the same order writeToParcel writes
         * them; changing one side without the other breaks unparcelling.
         */
        constructor(parcel: Parcel) : this() {
            fromType = parcel.readInt()
            linkMessage = ProtobufUtil.createFromParcel(parcel, WwRichmessage.LinkMessage::class.java) as WwRichmessage.LinkMessage
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(fromType)
            ProtobufUtil.writeToParcel(parcel, linkMessage)
        }

        /**
         * Named CREATOR so the Parcelable machinery finds it when getParcelableExtra rebuilds a
         * Param.
         */
        companion object CREATOR : Parcelable.Creator<Param> {

            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, param: Param) {
            Intent(context, HomeSchoolClassNoticeSendActivity::class.java).apply {
                putExtra("param", param)
            }.also {
                ResourceUtil.startActivity(it)
            }
        }
    }
}
