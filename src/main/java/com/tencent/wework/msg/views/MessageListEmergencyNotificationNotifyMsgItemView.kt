/*
 * Renders an emergency-notification message as a text card in the message list. bindView stores
 * the card view in mTextCardView. initView then sets up that card: this view handles its click and
 * long click, and it gets line limits and a detail color. bindConversationItem fills the card from
 * the item and keeps the item. A tap on the card opens the detail page using the kept item, and a
 * long press shows a menu sheet. Both mTextCardView and mMessageItem are lateinit, so bindView
 * must run before initView or bindConversationItem, and a bind with an
 * EmergencyNotificationMessageItem must come before any tap on the card.
 */
package com.tencent.wework.msg.views

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.enterprise.api.IEnterprise
import unnamed.ResourceUtil
import unnamed.BytesToHex
import unnamed.ConversationItem
import unnamed.DialogUtil
import unnamed.ActionSheetBuilder
import unnamed.EmergencyNotificationMessageItem
import unnamed.MessageItem

class MessageListEmergencyNotificationNotifyMsgItemView : MessageListBaseItemView<EmergencyNotificationMessageItem> {

    /**
     * Assigned only in bindView; initView and bindConversationItem throw
     * UninitializedPropertyAccessException if they run before it.
     */
    protected lateinit var mTextCardView: MessageListTextCardView

    /**
     * Set only when a bound item is an EmergencyNotificationMessageItem, and read by
     * openEmergencyDetail.
     */
    private lateinit var mMessageItem: EmergencyNotificationMessageItem

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun getLayoutRes(): Int {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.card_view_text
    }

    override fun isLongClickEnabled(): Boolean {
        return true
    }

    protected fun getTextCardView(): MessageListTextCardView {
        // Throws ClassCastException if the content view is not a MessageListTextCardView.
        return getContentView2() as MessageListTextCardView
    }

    override fun getType(): Int {
        return 177
    }

    override fun bindConversationItem(conversationItem: ConversationItem, messageItem: MessageItem<*>?) {
        super.bindConversationItem(conversationItem, messageItem)

        if (messageItem == null) {
            return
        }

        // A non-null item of another type leaves the card text and mMessageItem as the previous
        // bind left them.
        if (messageItem is EmergencyNotificationMessageItem) {
            mMessageItem = messageItem

            mTextCardView.setMessageListTextCardContent(messageItem.getCardTitle(), messageItem.getCardDescription(), messageItem.getCardDetail(), "", false)
        } else {
            return
        }
    }

    override fun bindView() {
        super.bindView()

        mTextCardView = getTextCardView()
    }

    override fun initView() {
        mTextCardView.setOnClickListener(this)
        mTextCardView.setOnLongClickListener(this)

        // The description may wrap to 8 lines, while the title is kept to one.
        mTextCardView.setDescMaxLine(8)
        mTextCardView.setTitleMaxLine(1)

        mTextCardView.setDetailColor(BytesToHex.parseColor("#888888"))
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // super.onClick runs for every view, but only a click on the card itself opens the detail
        // page.
        if (view.id == R.id.message_list_text_card_view) {
            openEmergencyDetail()
        }
    }

    override fun onItemLongClick(): Boolean {
        val dialogBuilder = ActionSheetBuilder()
        // When canDelete() is false the sheet is still shown, with no entries, and true is still
        // returned, so the long press always counts as consumed.
        if (canDelete()) {
            dialogBuilder.addItem(ResourceUtil.getString(R.string.base_delete), Runnable { confirmDelete() })
        }
        // The listener hands the tapped index to builder.onItemClick, so selection is resolved by
        // the same builder that holds the item names.
        DialogUtil.showMenuDialog(context, null, dialogBuilder.getItemNames(), DialogClickListener(dialogBuilder))
        return true
    }

    fun openEmergencyDetail() {
        IEnterprise.get().start_EmergencyNotificationDetailFragment(activity, mMessageItem.getDetailParam())
    }

    /**
     * A plain nested class, not inner, so it holds only the builder and no reference to the item
     * view.
     */
    private class DialogClickListener(private val builder: ActionSheetBuilder) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, index: Int) {
            builder.onItemClick(index)
        }
    }
}
