/*
 * Renders a chat card for a document share request and sends the viewer's decision back through
 * ConversationManager. bindConversationItem reads the message's ShareApplyCard and its parsed
 * extra info, fills the views, picks two action buttons, and shows or hides sections depending on
 * the card's finish flag and on content type 530. Each bind creates one Ref holding a key byte
 * array, which all three listeners share. The permission menu listener writes that key and the
 * approve listener reads it at click time, while the reject listener sends a key fixed at bind
 * time. Tapping the card body opens a detail screen obtained from IWeDoc.
 */
package com.tencent.wework.msg.views

import com.tencent.wework.R
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.CommonExternalContactDisplayView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwOpenapi
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.ConversationID
import com.tencent.wework.wedoc.api.IWeDoc
import kotlin.jvm.internal.Ref
import unnamed.ResourceUtil
import unnamed.CollectionUtil
import unnamed.ConversationItem
import unnamed.ConversationManager
import unnamed.DialogUtil
import android.support.annotation.Keep
import unnamed.Logger
import unnamed.MessageItem
import unnamed.StringUtil
import unnamed.ToastUtil

/**
 * 共享文档申请相关的卡片
 */
@Keep
class MessageListDocShareApplyItemView(context: Context) : MessageListCommonItemView<MessageItem<*>>(context) {

    override fun getLayoutRes(): Int =
        MessageListBaseItemView.ViewIds.secondaryLayoutRes

    override fun getContentLayoutRes(): Int =
        R.layout.i6

    /**
     * Long press and the selection checkbox are both turned off for this card.
     */
    override fun isLongClickEnabled(): Boolean =
        false

    override fun getType(): Int =
        188

    /**
     * Adds nothing to the base setup; every view lookup and all listener wiring happen on each
     * bind instead.
     */
    override fun initView() {
        super.initView()

    }

    override fun canShowCheckBox(): Boolean {
        return false
    }

    /**
     * Each call rebuilds the listeners and a fresh bindConfig. Any permission the user picked
     * before this bind is therefore dropped, and the default chosen below applies again.
     */
    override fun bindConversationItem(conversationItem: ConversationItem,
                                      messageModel: MessageItem<*>) {
        super.bindConversationItem(conversationItem, messageModel)

        // 当前选中的按钮或权限的 key，点击监听器在点击时读取
        val bindConfig = Ref.ObjectRef<ByteArray?>()
        // Reads the inherited property once into a local, so the null check below can smart-cast
        // it for the rest of the method.
        val messageItem: MessageItem<*>? = messageItem

        // 头像
        val photoView: PhotoImageView = contentView2.findViewById(R.id.photo) as PhotoImageView
        // 名字(外部联系人的)
        val nameView: CommonExternalContactDisplayView = contentView2.findViewById(R.id.content_parent) as CommonExternalContactDisplayView
        // 标题
        val docNameView: TextView = contentView2.findViewById(R.id.ait) as TextView
        // 申请内容
        val applyContentView: TextView = contentView2.findViewById(R.id.aiw) as TextView
        // 审批提示
        val applyPermView: TextView = contentView2.findViewById(R.id.aix) as TextView
        // 通过或修改分享设置按钮
        val applyApproveView: TextView = contentView2.findViewById(R.id.aiu) as TextView
        // 权限设置面板图标
        val applyPermArrowView: ImageView = contentView2.findViewById(R.id.aiy) as ImageView
        // 拒绝按钮
        val applyRejectView: TextView = contentView2.findViewById(R.id.aiv) as TextView
        // 处理结果
        val applyResultView: TextView = contentView2.findViewById(R.id.aiz) as TextView
        // 通过或拒绝按钮的容器
        val approveLayout: LinearLayout = contentView2.findViewById(R.id.aiq) as LinearLayout
        // 权限类型
        val applyPermTypeView: TextView = contentView2.findViewById(R.id.air) as TextView
        // 权限设置
        val applyPermLayout: LinearLayout = contentView2.findViewById(R.id.ais) as LinearLayout

        // When the message or its card is null, none of the looked-up views are touched and only
        // the highlight animation below runs.
        if (messageItem != null) {
            val shareApplyCard: WwRichmessage.ShareApplyCard? = messageItem.shareApplyCard
            if (shareApplyCard != null) {

                // The card carries extra info as raw bytes. They are parsed here because the
                // applicant's corp id, corp name, vid and the dialog title all come from them.
                val extraInfo = WwRichmessage.ShareApplyCardExtraInfo.parseFrom(shareApplyCard.extraInfo)

                // 头像地址
                photoView.setContact(StringUtil.toSafeString(shareApplyCard.imageUrl))
                // The first matching branch wins. A same-corp applicant shows the bare title. A
                // different-corp non-Weixin applicant gets a suffix built from R.string.abn plus
                // the corp name in color f0. A Weixin vid from the same corp still takes this
                // first branch.
                if (IAccount.get().getCorpId() == extraInfo.applyCorpId) { // 申请人与我同企业
                    nameView.setText(StringUtil.toSafeString(shareApplyCard.title))
                } else if (IAccount.get().getCorpId() != extraInfo.applyCorpId && !User.isWeixinXidUser(extraInfo.applyVid)) { // 申请人是外联且不是微信用户
                    val rightStr = TextUtils.concat(ResourceUtil.getString(R.string.abn), StringUtil.toSafeString(extraInfo.applyCorpName))
                    nameView.setText(StringUtil.toSafeString(shareApplyCard.title), rightStr)
                    nameView.setRightTextColor(ResourceUtil.getColor(R.color.f0))
                } else if (User.isWeixinXidUser(extraInfo.applyVid)) { // 微信用户
                    val rightStr = TextUtils.concat(ResourceUtil.getString(R.string.abn), ResourceUtil.getString(R.string.agm))
                    nameView.setText(StringUtil.toSafeString(shareApplyCard.title), rightStr)
                    nameView.setRightTextColor(ResourceUtil.getColor(R.color.qn))
                }

                // 共享文档标题
                docNameView.text = StringUtil.toSafeString(shareApplyCard.description)
                // 申请的内容
                applyContentView.text = StringUtil.toSafeString(shareApplyCard.reason)
                // 审批提示
                applyPermView.text = StringUtil.toSafeString(shareApplyCard.approveTips)

                // 根据不同类型的消息显示不同的操作按钮
                val buttons: MutableList<WwRichmessage.ShareApplyCard.Button> = ArrayList<WwRichmessage.ShareApplyCard.Button>()
                // Picks the two buttons to show. For content type 530 with at least two card
                // buttons, indices 0 and 1 are used. For any other card with three or more
                // buttons, indices 1 and 2 are used. For example, a non-530 card with exactly two
                // buttons selects none.
                if (messageItem.getContentType() == 530 &&
                        shareApplyCard.buttons.size >= 2) {// 分享申请
                    buttons.add(shareApplyCard.buttons[0])
                    buttons.add(shareApplyCard.buttons[1])
                    // Only a provisional default: the menu block further down runs later and
                    // replaces this key whenever the menu has any entries.
                    bindConfig.element = shareApplyCard.buttons[0].key // 默认是通过分享申请
                } else if (shareApplyCard.buttons.size > 2) { // 修改分享设置
                    buttons.add(shareApplyCard.buttons[1])
                    buttons.add(shareApplyCard.buttons[2])
                }

                // The list can only hold zero or two entries here. With zero, no click listeners
                // are set on the approve or reject views in this bind.
                if (buttons.isNotEmpty() && buttons.size >= 2) {
                    // 处理结果按钮
                    applyApproveView.text = StringUtil.toSafeString(buttons[0].mobileName)
                    applyRejectView.text = StringUtil.toSafeString(buttons[1].mobileName)
                    // The approve listener receives bindConfig itself rather than a key, so it
                    // sends whatever key the Ref holds at the moment of the click.
                    applyApproveView.setOnClickListener(ApproveClickListener(shareApplyCard, this, photoView, nameView, docNameView, applyContentView, applyPermView, messageItem, bindConfig, applyApproveView, applyRejectView, messageModel, applyPermTypeView, applyPermLayout, applyPermArrowView, applyResultView, approveLayout)) // 点击通过或修改分享设置点击事件
                    // The reject listener receives the selected buttons list and always sends
                    // buttons[1].key. That key is card button 1 for type 530 and card button 2
                    // otherwise.
                    applyRejectView.setOnClickListener(RejectClickListener(shareApplyCard, buttons, this, photoView, nameView, docNameView, applyContentView, applyPermView, messageItem, bindConfig, applyApproveView, applyRejectView, messageModel, applyPermTypeView, applyPermLayout, applyPermArrowView, applyResultView, approveLayout)) // 点击拒绝点击事件
                }

                // 权限设置
                if (shareApplyCard.menu.size > 1) { // 可能有修改权限
                    applyPermTypeView.text = StringUtil.toSafeString(shareApplyCard.menu[0].text)
                    applyPermLayout.setOnClickListener(PermissionMenuClickListener(shareApplyCard, extraInfo, this, photoView, nameView, docNameView, applyContentView, applyPermView, messageItem, bindConfig, applyApproveView, applyRejectView, messageModel, applyPermTypeView, applyPermLayout, applyPermArrowView, applyResultView, approveLayout)) // 点击权限设置按钮事件
                    bindConfig.element = shareApplyCard.menu[0].key // 默认选第一项
                } else if (shareApplyCard.menu.size == 1) { // 没有更改权限，只显示，并且不可点击
                    applyPermTypeView.setTextColor(Color.parseColor("#000000"))
                    applyPermTypeView.text = StringUtil.toSafeString(shareApplyCard.menu[0].text)
                    applyPermArrowView.visibility = View.GONE

                    bindConfig.element = shareApplyCard.menu[0].key
                }

                // 是否显示处理结果
                if (shareApplyCard.finish) {
                    // A finished card shows only its finishInfo text; the buttons, the approve
                    // tips and the permission panel are all hidden.
                    applyResultView.visibility = View.VISIBLE
                    approveLayout.visibility = View.GONE
                    applyPermView.visibility = View.GONE
                    applyResultView.text = StringUtil.toSafeString(shareApplyCard.finishInfo)

                    applyPermLayout.visibility = View.GONE
                } else {
                    // For an unfinished type 530 card the buttons show but the permission panel
                    // stays hidden. Approve still sends a menu key when the card has menu entries.
                    if (messageItem.getContentType() == 530) { // 分享申请
                        applyResultView.visibility = View.GONE
                        applyPermView.visibility = View.GONE

                        applyPermLayout.visibility = View.GONE
                        approveLayout.visibility = View.VISIBLE
                    } else { // 修改分享设置申请
                        // Every other unfinished card shows the buttons, the approve tips and the
                        // permission panel together.
                        applyResultView.visibility = View.GONE
                        approveLayout.visibility = View.VISIBLE
                        applyPermView.visibility = View.VISIBLE

                        applyPermLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Called on every bind, including when the message or card is null.
        startHighlightAnimation(true)
    }

    override fun onContentClick() {
        // Throws NullPointerException when the bound message has no share apply card. Otherwise it
        // hands both the message item and the card to the detail screen intent.
        val intent = IWeDoc.get().obtainIntent_TcntDocShareApplyDetailActivity(context, messageItem, messageItem.shareApplyCard ?: throw NullPointerException())
        ResourceUtil.startActivity(intent)
    }

    /**
     * Sends the key currently held in bindConfig as the pressed button for the card's task. Apart
     * from shareApplyCard, listItemView, bindConfig and messageModel, its constructor values are
     * only stored.
     */
    private class ApproveClickListener(private val shareApplyCard: WwRichmessage.ShareApplyCard,
                               private val listItemView: MessageListDocShareApplyItemView,
                               private val photoView: PhotoImageView?,
                               private val nameView: CommonExternalContactDisplayView?,
                               private val docNameView: TextView?,
                               private val applyContentView: TextView?,
                               private val applyPermView: TextView?,
                               private val messageItem: MessageItem<*>?,
                               private val bindConfig: Ref.ObjectRef<ByteArray?>,
                               private val applyApproveView: TextView?,
                               private val applyRejectView: TextView?,
                               private val messageModel: MessageItem<*>?,
                               private val applyPermTypeView: TextView?,
                               private val permLayout: LinearLayout?,
                               private val arrowView: ImageView?,
                               private val applyResultView: TextView?,
                               private val approveLayout: LinearLayout?) : View.OnClickListener {

        override fun onClick(v: View) {
            // When offline, a message dialog is shown and no request is made.
            if (!NetworkUtil.isNetworkConnected()) {
                DialogUtil.showMessageDialog(listItemView.context, null, ResourceUtil.getString(R.string.bkv), ResourceUtil.getString(R.string.n8), null, null)
                return
            }

            // The request pairs the card's task id, as bytes, with the current bindConfig key.
            // That key is a menu key, buttons[0].key, or null if neither the button nor the menu
            // block set one.
            val clickTaskCardBtn = WwOpenapi.ClickTaskcardBtn()
            clickTaskCardBtn.taskId = shareApplyCard.taskId.toByteArray()
            clickTaskCardBtn.buttonKey = bindConfig.element
            val conversationID = ConversationID.obtainFromMessageModel(messageModel?.message)
            // The callback dismisses any progress shown on the item's context and logs the code.
            // It toasts errMsg only for a nonzero code; these views are not updated here.
            ConversationManager.ReportStateAppTask1(conversationID, clickTaskCardBtn, messageModel?.message, object : ICommonStringCallback {
                override fun onResult(errorCode: Int, errMsg: String?) {
                    SuperActivity.dismissProgress(listItemView.context)
                    Logger.d("MessageListBaseItemView", "error code ", errorCode)

                    if (errorCode != 0) {
                        ToastUtil.show(errMsg, 0)
                    }

                }
            })

        }
    }

    /**
     * Sends a fixed button key for the card's task, using the same offline check and reporting
     * path as the approve listener.
     */
    private class RejectClickListener(private val shareApplyCard: WwRichmessage.ShareApplyCard,
                              private val buttons: MutableList<WwRichmessage.ShareApplyCard.Button>,
                              private val listItemView: MessageListDocShareApplyItemView,
                              private val photoView: PhotoImageView?,
                              private val nameView: CommonExternalContactDisplayView?,
                              private val docNameView: TextView?,
                              private val applyContentView: TextView?,
                              private val applyPermView: TextView?,
                              private val messageItem: MessageItem<*>?,
                              private val bindConfig: Ref.ObjectRef<ByteArray?>,
                              private val applyApproveView: TextView?,
                              private val applyRejectView: TextView?,
                              private val messageModel: MessageItem<*>?,
                              private val applyPermTypeView: TextView?,
                              private val permLayout: LinearLayout?,
                              private val arrowView: ImageView?,
                              private val applyResultView: TextView?,
                              private val approveLayout: LinearLayout?) : View.OnClickListener {

        override fun onClick(v: View) {
            if (!NetworkUtil.isNetworkConnected()) {
                DialogUtil.showMessageDialog(listItemView.context, null, ResourceUtil.getString(R.string.bkv), ResourceUtil.getString(R.string.n8), null, null)
                return
            }


            val clickTaskCardBtn = WwOpenapi.ClickTaskcardBtn()
            clickTaskCardBtn.taskId = shareApplyCard.taskId.toByteArray()
            // Taken from the bind-time selection list, so choices made in the permission menu
            // never change it.
            clickTaskCardBtn.buttonKey = buttons[1].key

            val conversationID = ConversationID.obtainFromMessageModel(messageModel?.message)
            // Handles the result the same way as approve: it dismisses progress, logs the code,
            // and toasts only on a nonzero code.
            ConversationManager.ReportStateAppTask1(conversationID, clickTaskCardBtn, messageModel?.message, object : ICommonStringCallback {
                override fun onResult(errorCode: Int, errMsg: String?) {
                    SuperActivity.dismissProgress(listItemView.context)
                    Logger.d("MessageListBaseItemView", "error code ", errorCode)

                    if (errorCode != 0) {
                        ToastUtil.show(errMsg, 0)
                    }

                }
            })
        }
    }

    /**
     * Attached only when the card menu has more than one entry, so menu[0] and menu[1] always
     * exist when this listener runs.
     */
    private class PermissionMenuClickListener(private val shareApplyCard: WwRichmessage.ShareApplyCard,
                                      private val extraInfo: WwRichmessage.ShareApplyCardExtraInfo,
                                      private val listItemView: MessageListDocShareApplyItemView,
                                      private val photoView: PhotoImageView?,
                                      private val nameView: CommonExternalContactDisplayView?,
                                      private val docNameView: TextView?,
                                      private val applyContentView: TextView?,
                                      private val applyPermView: TextView?,
                                      private val messageItem: MessageItem<*>?,
                                      private val bindConfig: Ref.ObjectRef<ByteArray?>,
                                      private val applyApproveView: TextView?,
                                      private val applyRejectView: TextView?,
                                      private val messageModel: MessageItem<*>?,
                                      private val applyPermTypeView: TextView?,
                                      private val permLayout: LinearLayout?,
                                      private val arrowView: ImageView?,
                                      private val applyResultView: TextView?,
                                      private val approveLayout: LinearLayout?) : View.OnClickListener {

        override fun onClick(v: View) {
            // Only the first two menu entries are offered, even when the card lists more.
            val items = CollectionUtil.listOf<CharSequence>(*arrayOf(StringUtil.toSafeString(shareApplyCard.menu[0].text), StringUtil.toSafeString(shareApplyCard.menu[1].text)))

            // 弹出权限选择菜单
            DialogUtil.showListDialog(
                listItemView.context,
                ResourceUtil.getString(R.string.a27, StringUtil.toSafeString(extraInfo.title)),
                items,
                object : DialogInterface.OnClickListener {
                    // Picking an entry updates the shown permission text and the shared key, and
                    // approve sends that key later. Any index other than 0 or 1 changes nothing.
                    override fun onClick(dialog: DialogInterface?, item: Int) {
                        when (item) {
                            0 -> {
                                applyPermTypeView!!.text = StringUtil.toSafeString(shareApplyCard.menu[0].text)
                                bindConfig.element = shareApplyCard.menu[0].key
                            }

                            1 -> {
                                applyPermTypeView!!.text = StringUtil.toSafeString(shareApplyCard.menu[1].text)
                                bindConfig.element = shareApplyCard.menu[1].key
                            }
                        }
                    }
                })
        }
    }
}
