/*
 * Runs a screen that sends a read-confirmation request for a document to members of a
 * conversation. It is launched through start with a Param that carries the conversation id, the
 * entry mode (FromType) and a link message or doc item, while a Message travels separately through
 * the static Param.sMessage. initData loads the conversation's members into both mMemberList and
 * mSelectedList, so everyone starts out selected, and initView sets up the top bar, the document
 * area and the buttons for the chosen mode. In NEW mode the user first picks a document in
 * WeDocListActivity, and the result comes back through onActivityResult. The commit button leads
 * through confrimButtomDidClick to doConfirm, which calls ReadConfirmService.SendReadConfirm (NEW,
 * DOC) or SetReadConfirm (MSG) and closes the screen when the service reports retcode 0.
 */
package com.tencent.wework.wedoc.controller.readconfirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.logic.ReadConfirmService
import com.tencent.wework.foundation.model.Message
import com.tencent.wework.foundation.model.pb.Tcntdoc.QQDocItem
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS
import com.tencent.wework.wedoc.controller.WeDocListActivity
import com.tencent.wework.wedoc.controller.WeDocListAdapter
import unnamed.ResourceUtil
import unnamed.ContactUpdateListener
import unnamed.ConversationItem
import unnamed.DialogUtil
import unnamed.MaxLengthWatcher
import unnamed.ProtobufUtil
import unnamed.TextCheckUtil
import unnamed.ToastUtil
import unnamed.ViewUtils

/**
 * Open so that subclasses can override getDocPlatform and goSelectDocPage.
 */
open class DocReadConfirmActivity : CommonActivity() {
    /**
     * Gates the commit button through updateConfirmBtnStatus; initDocSelectView sets it for MSG
     * and DOC, and updateByDocData sets it after a document is picked.
     */
    var hasDoc: Boolean = false
    /**
     * Read only by setReadConfirm, that is, in MSG mode.
     */
    var mMessage: Message? = null
    lateinit var mParam: Param
    /**
     * Every member of the conversation; "confirm all" is decided by comparing its size with
     * mSelectedList, never by comparing contents.
     */
    lateinit var mMemberList: MutableList<IContactItem>
    lateinit var mSelectedList: MutableList<IContactItem>
    /**
     * Document picked in NEW mode; stays null until onActivityResult delivers a pick.
     */
    var mQQDocItem: QQDocItem? = null

    companion object {

        /**
         * Callers that need a Message must store it in Param.sMessage before calling this, since
         * only param goes into the Intent.
         */
        @JvmStatic
        fun start(activity: Activity, param: DocReadConfirmActivity.Param) {
            activity.startActivity(CommonActivity.obtainIntent(activity, DocReadConfirmActivity::class.java, param))
        }
    }

    override fun baseContentLayout(): Int {
        return R.layout.activity_doc_read_confirm_layout
    }

    override fun bindView() {
        super.bindView()
    }

    override fun initData(pContext: Context, pIntent: AttributeSet?) {
        super.initData(pContext, pIntent)
        // The cast assumes the Intent was built by start with a DocReadConfirmActivity.Param.
        mParam = getParam() as DocReadConfirmActivity.Param
        // The Message is handed over through a static field rather than the Parcel, so it is taken
        // once and cleared right away (a screen destroyed without finishing hands it back for the
        // screen made anew). Without the clear, a later launch without a message would pick up
        // this stale one.
        mMessage = Param.sMessage
        Param.sMessage = null
        mMemberList = ArrayList<IContactItem>()
        mSelectedList = ArrayList<IContactItem>()

        val contactProvider = IContact.get()
        // The callback appends the same items to both lists, so the default selection is the whole
        // conversation.
        contactProvider.getContactListOfConv(mParam.conversationId, false, true, false, object : ContactUpdateListener {
            override fun onContactUpdated(code: Int, items: List<IContactItem>, selectKey: List<String>) {
                mMemberList.addAll(items)
                mSelectedList.addAll(items)
            }
        })
    }

    /**
     * Puts the message back into the static holder so that the recreated instance's initData can
     * take it again.
     */
    override fun onDestroyWithoutFinish() {
        super.onDestroyWithoutFinish()
        Param.sMessage = mMessage
    }

    override fun logTag(): String {
        return "DocReadConfirmActivity"
    }

    override fun initView() {
        super.initView()
        initTopBarView()
        initDocSelectView()
        // Attaches a MaxLengthWatcher with a limit of 140 to the note field.
        findViewById<ConfigurableEditText>(R.id.doc_confirm_txt).addTextChangedListener(MaxLengthWatcher(140, findViewById<ConfigurableEditText>(R.id.doc_confirm_txt)))
        findViewById<ConfigurableEditText>(R.id.doc_confirm_txt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Consume the Enter key
                val keyDown = event != null && event.getKeyCode() === KeyEvent.KEYCODE_ENTER
                // An Enter key event is swallowed, while a null event (an IME action button)
                // returns false so the default handling runs.
                return if (keyDown) {
                    true
                } else {
                    false
                }
            }
        })

        findViewById<ConfigurableTextView>(R.id.doc_confirm_member_tip_txt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                goSelectMemberPage()
            }
        })
        findViewById<ConfigurableTextView>(R.id.doc_confirm_commit_txt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                confrimButtomDidClick()
            }
        })
        // Starts with the "all members" wording because every member begins selected.
        findViewById<ConfigurableTextView>(R.id.doc_confirm_member_tip_txt).setText(ResourceUtil.getString(R.string.doc_read_confirm_activity_599, ResourceUtil.getString(R.string.doc_read_confirm_activity_492)))
        // In NEW mode hasDoc is still false here, so the button stays disabled until a document is
        // picked.
        updateConfirmBtnStatus()
    }

    /**
     * In a secret conversation only a dialog is shown and doConfirm is not reached from this
     * branch.
     */
    private fun confrimButtomDidClick() {
        ResourceUtil.hideKeyboard(findViewById<ConfigurableEditText>(R.id.doc_confirm_txt))

        val conversationProvider = IConversation.get()

        val conversationItem = conversationProvider.getConversationItem(mParam.conversationId)
        if (conversationItem != null && conversationItem.isSecret()) {
            DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.doc_read_confirm_activity_359), ResourceUtil.getString(R.string.doc_read_confirm_activity_464), null)
        } else {
            doConfirm()
        }
    }

    private fun doConfirm() {
        val conversationProvider = IConversation.get()

        // A missing conversation gets the same failure toast as a failed send.
        val conversationItem = conversationProvider.getConversationItem(mParam.conversationId) ?: run {
            ToastUtil.show(R.string.doc_read_confirm_activity_513)
            return
        }

        val list = ArrayList<Long>()
        // Example: 5 members and 5 selected gives true; 5 and 3 gives false, which also triggers
        // the NEW_NOT_ALL report below.
        val allConfirm = mSelectedList.size === mMemberList.size
        for (item in mSelectedList) {
            list.add(item.itemId)
        }

        // fromType is a plain Int, so a value outside 1..3 matches no branch and nothing is sent.
        when (mParam.fromType) {
            FromType.NEW -> {
                // NEW sends the document picked on this screen, while DOC (below) sends the one
                // passed in Param.
                sendReadConfirm(mQQDocItem, conversationItem, list)
                SS.report(SS.EmCountReportItem.CON_NEW, 1)
                if (!allConfirm) {
                    SS.report(SS.EmCountReportItem.NEW_NOT_ALL, 1)
                }
            }
            FromType.MSG -> {
                // MSG acts on the existing message held in mMessage instead of sending a new one.
                setReadConfirm(conversationItem, list)
                SS.report(SS.EmCountReportItem.CARD_NEW, 1)
                if (!allConfirm) {
                    SS.report(SS.EmCountReportItem.NEW_NOT_ALL, 1)
                }
            }

            // DOC mode reports no statistics.
            FromType.DOC -> {
                sendReadConfirm(mParam.qqDocItem, conversationItem, list)
            }
        }
    }

    /**
     * An empty field yields a default string; otherwise line breaks become spaces, so "a\nb" is
     * sent as "a b".
     */
    private fun getContentStr(): String {
        val confirmStr = if (findViewById<ConfigurableEditText>(R.id.doc_confirm_txt).getText().toString().length == 0) {
            ResourceUtil.getString(R.string.doc_read_confirm_activity_519)
        } else {
            findViewById<ConfigurableEditText>(R.id.doc_confirm_txt).getText().toString().replace("\n", " ")
        }
        return confirmStr
    }

    /**
     * Passed as the platform argument to SendReadConfirm; overridable by subclasses.
     */
    open fun getDocPlatform(): Int {
        return 1
    }

    /**
     * Opens the document list in select mode, limited to this conversation; the pick returns
     * through onActivityResult under SELECT_DOC.
     */
    open fun goSelectDocPage() {
        val params = WeDocListActivity.Params()
        params.isSelect = true
        params.selectConversationId = mParam.conversationId
        params.isFromReadConfirm = true
        ResourceUtil.startActivityForResult(this@DocReadConfirmActivity, RequestCode.SELECT_DOC, WeDocListActivity.obtainIntent(this@DocReadConfirmActivity, params))
    }

    private fun goSelectMemberPage() {
        val selectFactory = ISelectFactory.get()
        // Hands over copies of both lists as arrays; the callback, when not cancelled, replaces
        // the selection wholesale and refreshes the tip text.
        selectFactory.openDocRemindSelectPage(this@DocReadConfirmActivity, mMemberList.toTypedArray<IContactItem>(), mSelectedList.toTypedArray<IContactItem>(), object : SelectFactoryConstant.SelectCallback() {
            override fun onSelectReulst(activity: Activity, isCancel: Boolean, items: Array<IContactItem>) {
                if (!isCancel) {
                    mSelectedList.clear()
                    mSelectedList.addAll(ResourceUtil.toList(items))
                    updataMemberText(mSelectedList)
                }
            }
        })
    }

    /**
     * Only NEW makes the document area clickable, and the commit button's label differs between
     * NEW and the other two modes.
     */
    private fun initDocSelectView() {
        when (mParam.fromType) {
            FromType.NEW -> {
                findViewById<RelativeLayout>(R.id.v_doc_select_part).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        goSelectDocPage()
                    }
                })

                findViewById<ConfigurableTextView>(R.id.doc_confirm_commit_txt).setText(ResourceUtil.getString(R.string.doc_read_confirm_activity_477))

            }
            FromType.MSG -> {
                val msgProvider = IMsg.get()
                // docMsg may be null, and the safe calls then pass null to bytesToString and to
                // updateDocImage, which falls back to its default icon.
                val docMsg = msgProvider.getMailDocumentMessage(mParam.linkMessage)

                findViewById<ConfigurableTextView>(R.id.doc_link_txt).setText(TextCheckUtil.bytesToString(docMsg?.title))

                // The arrow image is hidden because the document is fixed in this mode.
                ViewUtils.setVisible(findViewById<ImageView>(R.id.v_repel_enter_img), false)
                findViewById<ConfigurableTextView>(R.id.doc_link_txt).setTextColor(ResourceUtil.getColor(R.color.doc_title_text_color))
                updateDocImage(docMsg?.docType)
                // Set before initView calls updateConfirmBtnStatus, so the button starts enabled
                // in MSG and DOC modes.
                hasDoc = true
                findViewById<ConfigurableTextView>(R.id.doc_confirm_commit_txt).setText(ResourceUtil.getString(R.string.doc_read_confirm_activity_490))
            }
            FromType.DOC -> {
                findViewById<ConfigurableTextView>(R.id.doc_link_txt).setText(TextCheckUtil.bytesToString(mParam.qqDocItem.title))

                ViewUtils.setVisible(findViewById<ImageView>(R.id.v_repel_enter_img), false)
                findViewById<ConfigurableTextView>(R.id.doc_link_txt).setTextColor(ResourceUtil.getColor(R.color.doc_title_text_color))
                updateDocImage(mParam.qqDocItem.doctype)
                hasDoc = true
                findViewById<ConfigurableTextView>(R.id.doc_confirm_commit_txt).setText(ResourceUtil.getString(R.string.doc_read_confirm_activity_490))
            }
        }
    }

    private fun initTopBarView() {
        when (mParam.fromType) {
            FromType.NEW -> {
                getTopBar().setDefaultStyle(ResourceUtil.getString(R.string.doc_read_confirm_activity_564))
            }
            FromType.MSG, FromType.DOC -> {
                getTopBar().setDefaultStyle(ResourceUtil.getString(R.string.doc_read_confirm_activity_602))
            }
        }
    }

    /**
     * Only a successful SELECT_DOC result is handled, and the extra may be absent, giving null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode === RequestCode.SELECT_DOC && resultCode === Activity.RESULT_OK) {
            val returnData = data?.getParcelableExtra<WeDocListAdapter.BaseItemData>("extra_key_return_data")
            updateByDocData(returnData)
        }
    }

    /**
     * Re-shows the arrow so the user can pick again, stores the doc item for doConfirm and
     * re-enables the commit button.
     */
    private fun updateByDocData(data: WeDocListAdapter.BaseItemData?) {
        findViewById<ConfigurableTextView>(R.id.doc_link_txt).setText(data?.title)
        findViewById<ConfigurableTextView>(R.id.doc_link_txt).setTextColor(ResourceUtil.getColor(R.color.doc_title_text_color))

        ViewUtils.setVisible(findViewById<ImageView>(R.id.v_repel_enter_img), true)
        mQQDocItem = data?.qqDocItem
        updateDocImage(mQQDocItem?.doctype)
        hasDoc = true
        updateConfirmBtnStatus()
    }

    /**
     * Callers pass mSelectedList itself, so data and the size check refer to the same list.
     */
    private fun updataMemberText(data: MutableList<IContactItem>) {
        if (mSelectedList.size === mMemberList.size) {
            findViewById<ConfigurableTextView>(R.id.doc_confirm_member_tip_txt).setText(ResourceUtil.getString(R.string.doc_read_confirm_activity_599, ResourceUtil.getString(R.string.doc_read_confirm_activity_492)))
        } else {
            val showName = data.size
            var nameStr = ""
            // Takes at most two names: with 1 selected only index 0 is read, and with 4 selected
            // indices 0 and 1 are read.
            for (index in 0 until (showName.coerceAtMost(2))) {
                if (nameStr.isEmpty()) {
                    nameStr += data.get(index).getUser()?.getDisplayName(false)
                } else {
                    nameStr += ResourceUtil.getString(R.string.doc_read_confirm_name_separator) + data.get(index).getUser()?.getDisplayName(false)
                }
            }
            // Example: 4 selected gives the two names joined by the separator plus the count "4";
            // 1 or 2 selected use the plain name format.
            findViewById<ConfigurableTextView>(R.id.doc_confirm_member_tip_txt).setText(if (data.size > 2) ResourceUtil.getString(R.string.doc_read_confirm_activity_600, nameStr, data.size.toString()) else ResourceUtil.getString(R.string.doc_read_confirm_activity_599, nameStr))
        }
    }

    private fun sendReadConfirm(item: QQDocItem?, conversationItem: ConversationItem, list: MutableList<Long>) {
        val readConfirmService = ReadConfirmService.getService()
        val conversation = conversationItem.conversation
        val docPlatform = getDocPlatform()
        val confirmStr = getContentStr()
        val confirmUsers = list.toLongArray()
        // Recomputed here by size, matching the value doConfirm used for statistics.
        val confirmAll = mSelectedList.size === mMemberList.size
        readConfirmService.SendReadConfirm(conversation, docPlatform, item, confirmStr, confirmUsers, confirmAll, object : ISuccessCallback {
            override fun onResult(retcode: Int) {
                // Only 0 counts as success and closes the screen; any other code shows the failure
                // toast.
                if (retcode == 0) {
                    ToastUtil.show(R.string.doc_read_confirm_activity_561)
                    finish()
                } else {
                    ToastUtil.show(R.string.doc_read_confirm_activity_513)
                }

            }
        })
    }

    private fun setReadConfirm(conversationItem: ConversationItem, list: MutableList<Long>) {
        val readConfirmService = ReadConfirmService.getService()
        val conversation = conversationItem.conversation
        val message = mMessage
        val confirmStr = getContentStr()
        val confirmUsers = list.toLongArray()
        val confirmAll = mSelectedList.size === mMemberList.size

        readConfirmService.SetReadConfirm(conversation, message, confirmStr, confirmUsers, confirmAll, object : ISuccessCallback {
            override fun onResult(retcode: Int) {
                // Unlike sendReadConfirm, only codes 0 and 1 get feedback; any other code shows
                // nothing.
                when (retcode) {
                    0 -> {
                        ToastUtil.show(R.string.doc_read_confirm_activity_561)
                        finish()
                    }
                    1 -> {
                        ToastUtil.show(R.string.doc_read_confirm_activity_513)
                    }
                }
            }
        })
    }

    private fun updateConfirmBtnStatus() {
        findViewById<ConfigurableTextView>(R.id.doc_confirm_commit_txt).setEnabled(hasDoc)
    }

    /**
     * Type 1 selects one icon, and any other value, including null, selects the other.
     */
    private fun updateDocImage(type: Int?) {
        if (type == null || type != 1) {
            findViewById<ImageView>(R.id.doc_confirm_doc_img).setImageResource(R.drawable.tenPng62x621601437281)
        } else {
            findViewById<ImageView>(R.id.doc_confirm_doc_img).setImageResource(R.drawable.tenPng62x621601437238)
        }
    }

    object RequestCode {
        const val SELECT_MEMBER = 101
        /**
         * Matched in onActivityResult for the document picker.
         */
        const val SELECT_DOC = 100
    }

    /**
     * NEW picks a document on this screen, MSG acts on an existing message, and DOC uses the
     * document supplied in Param.
     */
    object FromType {
        const val NEW = 1
        const val MSG = 2
        const val DOC = 3
    }

    /**
     * The read order in the Parcel constructor must mirror writeToParcel: long, int, link message,
     * then doc item.
     */
    class Param : Parcelable {

        var conversationId: Long = 0L
        var fromType: Int = FromType.NEW
        /**
         * Defaults to empty protos so that writeToParcel always has both messages to write, even
         * for modes that ignore them.
         */
        var linkMessage: LinkMessage = LinkMessage()
        var qqDocItem: QQDocItem = QQDocItem()

        constructor() {
        }

        constructor(parcel: Parcel): this() {
            conversationId = parcel.readLong()
            fromType = parcel.readInt()
            linkMessage = ProtobufUtil.readProto(parcel, LinkMessage::class.java) as LinkMessage
            qqDocItem = ProtobufUtil.readProto(parcel, QQDocItem::class.java) as QQDocItem
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(conversationId)
            parcel.writeInt(fromType)
            ProtobufUtil.writeProto(parcel, linkMessage)
            ProtobufUtil.writeProto(parcel, qqDocItem)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            /**
             * Lives in the companion, outside the Parcel, so it survives neither process death nor
             * a second launch; initData clears it after reading.
             */
            var sMessage: Message? = null

            override fun createFromParcel(source: Parcel): Param {
                return Param(source)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }



    }
}
