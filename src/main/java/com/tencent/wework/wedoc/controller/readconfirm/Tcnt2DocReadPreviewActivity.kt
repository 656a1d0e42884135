/*
 * Shows a document preview with a read-confirmation strip under it. initView sends the message
 * from mParams to ReadConfirmService and parses the reply into a DocConfirmItem. DocDetailManager
 * then supplies the vids that have not confirmed, and one of three ViewStubs is filled: a creator
 * summary, a member confirm button, or a no-action panel. The keyboard callbacks move the
 * preview's anchor between the read-state box and the tasks box. A successful confirm turns the
 * button into its inert confirmed state, and the companion builds the launch intents.
 */
package com.tencent.wework.wedoc.controller.readconfirm

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.callback.ISuccessCallback
import com.tencent.wework.foundation.logic.ReadConfirmService
import com.tencent.wework.foundation.model.Message
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwMessage
import com.tencent.wework.foundation.model.pb.WwReadconfirm
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.statistics.SS
import com.tencent.wework.wedoc.controller.DocPreviewActivity
import com.tencent.wework.wedoc.model.api.DocPreviewActivity_Params
import com.tencent.wework.wedoc.tcntdoc2.TcntDocPreviewActivity
import com.tencent.wework.wedoc.utils.WeDocUtil
import unnamed.ResourceUtil
import unnamed.ConversationItem
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ViewUtils

class Tcnt2DocReadPreviewActivity : TcntDocPreviewActivity() {
    /**
     * Set in updateConfirmViewWithData before any view that uses it is built.
     * goReadStateDetailPage reads it from a click handler, and reading it before the server reply
     * arrives throws UninitializedPropertyAccessException.
     */
    lateinit var mDocConfirmItem: WwReadconfirm.DocConfirmItem

    override fun baseContentLayout(): Int {
        return R.layout.activity_wedoc_read_preview
    }

    override fun initView() {
        super.initView()
        // The fetch is asynchronous, so the strip fills in later. The rule change below runs at
        // once and keeps the preview from drawing under the read-state box.
        getDocReadState()
        (findViewById<LinearLayout>(R.id.doc_preview_main).getLayoutParams() as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ABOVE)
        (findViewById<LinearLayout>(R.id.doc_preview_main).getLayoutParams() as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, R.id.doc_readstate_box)
    }

    /**
     * Restores the layout that initView set up: the preview sits above the read-state box, and the
     * box is shown again.
     */
    override fun onKeyboardHide() {
        super.onKeyboardHide()
        (findViewById<LinearLayout>(R.id.doc_preview_main).getLayoutParams() as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ABOVE)
        (findViewById<LinearLayout>(R.id.doc_preview_main).getLayoutParams() as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, R.id.doc_readstate_box)
        ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.doc_readstate_box), true)
    }

    /**
     * While the keyboard is up, the preview is anchored above the tasks box and the read-state
     * strip is hidden so it does not take space from the editor.
     */
    override fun onKeyboardShow() {
        super.onKeyboardShow()
        (findViewById<LinearLayout>(R.id.doc_preview_main).getLayoutParams() as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ABOVE)
        (findViewById<LinearLayout>(R.id.doc_preview_main).getLayoutParams() as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, R.id.tasks_box)
        ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.doc_readstate_box), false)
    }

    /**
     * Sends the confirmation with the static title, the creator vid and a freshly wrapped message.
     * Error code 0 counts as success.
     */
    private fun doConfirm() {
        ReadConfirmService.getService().ConfirmReadConfirm(DocPreviewActivity.mTitle, mCreateVid, getMsg(), object : ISuccessCallback {
            override fun onResult(errorCode: Int) {
                if (errorCode == 0) {
                    SS.reportCount(SS.EmCountReportItem.DETAIL_COMF, 1)
                    // Only on success is the button locked, so a failed request leaves the active
                    // button in place for another try.
                    updateHasConfirm()
                } else {
                    ToastUtil.showText(ResourceUtil.getString(2131823869), 0)
                }
            }
        })
    }

    /**
     * Starts the whole confirmation UI. A result of 0 leads to parsing and view selection, and any
     * other result only shows a toast, leaving the strip unfilled.
     */
    private fun getDocReadState() {
        val docContent = getMsg()
        ReadConfirmService.getService().FetchReadConfirmDetail(docContent, object : ICommonResultDataCallback {
            override fun onResult(result: Int, data: ByteArray) {
                Logger.v(TAG, "FetchReadConfirmDetail onResult", result)
                if (result == 0) {
                    val confirmItem: WwReadconfirm.DocConfirmItem = WwReadconfirm.DocConfirmItem.parseFrom(data)
                    updateConfirmViewWithData(confirmItem)
                } else {
                    ToastUtil.showMessage(ResourceUtil.getString(2131823869), 0)
                }
            }
        })
    }

    /**
     * Builds a new Message around mParams.message on every call, so each service request gets its
     * own wrapper.
     */
    private fun getMsg(): Message {
        val ret: Message = Message.NewMessage()
        ret.setInfo(mParams.message)
        return ret
    }

    /**
     * Picks the identity that confirmation is judged against. For example, if the conversation
     * owner's vid is in the caller's inner customer-service id set, that owner vid is returned
     * instead of the account's vid.
     */
    private fun getMyVid(): Long {
        var myVid: Long = IAccount.get().getCurrentVid()

        // With null params or an unknown conversation, lookups fall back to local id 0 and owner
        // vid 0. The account vid is kept unless 0 itself is in the service id set.
        val conversationItem: ConversationItem? = IConversation.get().getConversationItem(if (mParams != null) mParams.conversationLocalId else 0L)

        // Inside an inner customer service conversation the service's vid is used instead of the account's
        if (IMsg.get().getSelfInnerCustomerServiceIds().contains(conversationItem?.getOwnerVid() ?: 0L)) {

            myVid = conversationItem?.getOwnerVid() ?: 0L
        }

        return myVid
    }

    /**
     * Opens the details page with the stored item and the conversation's local id.
     */
    private fun goReadStateDetailPage() {
        val extraData: DocConfirmationDetailsActivity.Param = DocConfirmationDetailsActivity.Param()
        extraData.setDocConfirmItem(mDocConfirmItem)
        extraData.setConversationId(mParams.conversationLocalId)
        DocConfirmationDetailsActivity.start(this, extraData)
    }

    /**
     * ViewStub.inflate throws IllegalStateException on a second call, so this, initMemberView and
     * initNoNeedView must each run at most once. That holds because getDocReadState is called only
     * from initView.
     */
    private fun initCreatorView(docConfirmItem: WwReadconfirm.DocConfirmItem, unConfirmUnlist: LongArray) {
        val inflateStub: View = (findViewById<ViewStub>(R.id.readstate_management_box)).inflate()
        val content: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.docConfirmCreatorContentTextView)
        content.setText(StringUtil.fromBytes(docConfirmItem.content))

        // An empty list means every recipient has confirmed, and that selects the else branch.
        val hasConfirm: Boolean = unConfirmUnlist.size == 0
        if (!hasConfirm) {
            val status: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.UnConfirmTipsTextView)
            var snoBoxTips: String
            // Counts above two use one string and counts of one or two another. For example, five
            // pending vids format the first resource with "5".
            snoBoxTips = if (unConfirmUnlist.size > 2) {
                ResourceUtil.getString(2131825426, unConfirmUnlist.size.toString())
            } else {
                ResourceUtil.getString(2131825425, unConfirmUnlist.size.toString())
            }
            status.setText(snoBoxTips)

            // The details page opens only from this branch, that is, only while someone has not
            // yet confirmed.
            inflateStub.setOnClickListener { goReadStateDetailPage() }

            ViewUtils.setVisible(findViewById<ImageView>(R.id.comfirm_arrow), false)

            // Only the first two vids are looked up for avatars, for example [11, 22, 33] becomes
            // [11, 22].
            val readUnConfirmVidList: List<Long> = unConfirmUnlist.take(2)
            IUserManager.get().getUserByIdWithScene(readUnConfirmVidList.toLongArray(),
                    4, 0L,
                    object : IGetUserByIdCallback {
                        override fun onResult(errorCode: Int, contacts: Array<User>?) {
                            if (errorCode == 0 && contacts != null && contacts.isNotEmpty()) {
                                // The container is cleared first so a repeated callback does not
                                // stack duplicate avatars.
                                findViewById<LinearLayout>(R.id.readstate_photo).removeAllViews()
                                for (index in contacts.indices) {
                                    // Caps the avatars at two even if the lookup returns more
                                    // users than were asked for.
                                    if (index >= 2) continue
                                    val contactPhotoView = PhotoImageView(this@Tcnt2DocReadPreviewActivity)
                                    contactPhotoView.setContact(contacts[index].getHeadUrl())
                                    contactPhotoView.setRoundedCornerMode(true, ResourceUtil.getDimensionPixelSize(2131166520).toFloat())
                                    // Each avatar is 20dp square with an 8dp left gap, converted
                                    // to pixels.
                                    val layoutParams = LinearLayout.LayoutParams(ResourceUtil.dip2px(20f), ResourceUtil.dip2px(20f))
                                    layoutParams.leftMargin = ResourceUtil.dip2px(8f)
                                    findViewById<LinearLayout>(R.id.readstate_photo).addView(contactPhotoView, layoutParams)
                                }
                            }
                        }
                    })
        } else {
            // When everyone has confirmed, no click listener is attached, so the box stays inert.
            ViewUtils.setVisible(findViewById<ImageView>(R.id.comfirm_arrow), true)
            val status: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.UnConfirmTipsTextView)
            status.setText(ResourceUtil.getString(2131825415))
        }
    }

    /**
     * Builds the view for a recipient. The content line is prefixed with the viewer's display name
     * once the user lookup succeeds, and it stays empty if the lookup fails.
     */
    private fun initMemberView(docConfirmItem: WwReadconfirm.DocConfirmItem, unConfirmUnlist: LongArray) {
        (findViewById<ViewStub>(R.id.confirm_member)).inflate()
        val myVid: Long = getMyVid()
        IUserManager.get().getUserByIdWithScene(longArrayOf(myVid),
                4, 0L,
                object : IGetUserByIdCallback {
                    override fun onResult(errorCode: Int, broadcastUsers: Array<User>?) {
                        if (errorCode == 0 && broadcastUsers != null && broadcastUsers.isNotEmpty()) {

                            val content: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.docConfirmContentTextView)
                            val sb = StringBuilder()
                            sb.append(broadcastUsers.get(0).getDisplayName())
                            sb.append("\uff1a")
                            sb.append(StringUtil.bytesToString(docConfirmItem.content))
                            content.setText(sb.toString())
                        }
                    }
                })


        // Being in the pending list means the viewer still owes a confirmation. Otherwise they
        // reached here through readuinList and get the confirmed look right away.
        if (unConfirmUnlist.contains(myVid)) {
            val button: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.docConfirmButton)
            button.setText(ResourceUtil.getString(2131823805))
            findViewById<ConfigurableTextView>(R.id.docConfirmButton).setTextColor(Color.parseColor("#2F7DCD"))
            findViewById<ConfigurableTextView>(R.id.docConfirmButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    val conversationItem: ConversationItem? = IConversation.get().getConversationItem(if (mParams != null) mParams.conversationLocalId else 0L)

                    // This is the same customer-service test as in getMyVid. In such a
                    // conversation a dialog is shown instead of sending the confirmation.
                    if (IMsg.get().getSelfInnerCustomerServiceIds().contains(conversationItem?.getOwnerVid() ?: 0L)) {
                        DialogUtil.showDialog(this@Tcnt2DocReadPreviewActivity, null, ResourceUtil.getString(2131825418), ResourceUtil.getString(2131823994), null)
                    } else {
                        doConfirm()
                    }

                }
            })
            findViewById<ConfigurableTextView>(R.id.docConfirmButton).setBackgroundResource(2131231331)

        } else {
            updateHasConfirm()
        }
    }

    private fun initNoNeedView() {
        (findViewById<ViewStub>(R.id.confirm_none)).inflate()
    }

    /**
     * Stores the item, reveals the strip and routes by role. The boolean passed to
     * DocDetailManager is true when the viewer is not the item's creator.
     */
    private fun updateConfirmViewWithData(docConfirmItem: WwReadconfirm.DocConfirmItem) {
        Logger.v(TAG, "updateConfirmViewWithData", docConfirmItem.toString())
        mDocConfirmItem = docConfirmItem
        ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.doc_readstate_box), true)
        val myVid: Long = getMyVid()

        DocDetailManager.INSTANCE.getUnreadListVids(mParams.conversationLocalId, docConfirmItem, docConfirmItem.itemCreator != myVid, object : DocDetailManager.IVidsCallback {
            override fun onResult(unlistUpperLimit: LongArray) {
                // The creator branch receives the pending list straight from the manager and never
                // checks whether it contains the viewer.
                if (docConfirmItem.itemCreator == myVid) {
                    initCreatorView(docConfirmItem, unlistUpperLimit)
                } else {
                    // For example, with myVid 7 and a pending list [3, 7], the member view shows
                    // an active button. With [3] and 7 in readuinList, the member view shows the
                    // confirmed state. In any other case, the no-action stub is shown.
                    val userCanConfirm: Boolean = unlistUpperLimit.contains(myVid) || docConfirmItem.readuinList.contains(myVid)
                    if (userCanConfirm) {
                        initMemberView(docConfirmItem, unlistUpperLimit)
                    } else {
                        initNoNeedView()
                    }
                }
            }
        })
    }

    /**
     * Used both after a successful confirm and when the viewer has already confirmed. It replaces
     * any earlier listener with a no-op so taps cannot resend.
     */
    private fun updateHasConfirm() {
        val button: ConfigurableTextView = findViewById<ConfigurableTextView>(R.id.docConfirmButton)
        button.setText(ResourceUtil.getString(2131823893))
        findViewById<ConfigurableTextView>(R.id.docConfirmButton).setTextColor(Color.parseColor("#ABABAB"))
        findViewById<ConfigurableTextView>(R.id.docConfirmButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Already confirmed, clicks do nothing
            }
        })
        findViewById<ConfigurableTextView>(R.id.docConfirmButton).setBackgroundResource(2131231797)
    }

    companion object {
        @JvmStatic
        val TAG = "DocReadPreviewActivity"

        /**
         * Packs the params as a single Parcelable-style extra under a fixed key and targets this
         * activity class.
         */
        fun obtainIntent(context: Context, params: DocPreviewActivity_Params): Intent {
            val intent: Intent = Intent(context, Tcnt2DocReadPreviewActivity::class.java)
            intent.putExtra("extra_key_intent_data_params", params)

            return intent
        }

        /**
         * Records the launch time in WeDocUtil.startTime before building params. It takes the
         * share code, document type and document id from the mail URL with the preview helpers,
         * and marks the launch as not coming from the document list.
         */
        fun createIntentForMailDoc(context: Context, mailDocUrl: String, conversationId: Long, conversationLocalId: Long, message: WwMessage.Message): Intent {
            WeDocUtil.startTime = System.currentTimeMillis()
            val params: DocPreviewActivity_Params = DocPreviewActivity_Params()
            params.isFromDocList = false
            params.mailDocUrl = mailDocUrl
            params.mailShareCode = TcntDocPreviewActivity.getMailDocUrlShareCode(mailDocUrl)
            params.mailDocType = TcntDocPreviewActivity.getMailDocType(mailDocUrl)
            params.mailDocId = DocPreviewActivity.getMailDocUrlDocId(mailDocUrl)
            params.conversationId = conversationId
            params.message = message
            params.conversationLocalId = conversationLocalId
            return obtainIntent(context, params)
        }
    }
}
