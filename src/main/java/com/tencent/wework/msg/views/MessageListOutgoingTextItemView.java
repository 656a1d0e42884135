/*
 * Outgoing text message view built on the translatable text view. It supplies the outgoing layouts
 * and the translate icon, text color and background. When it is bound to a single chat whose
 * conversation asks to show the vid, it looks up the remote contact's gender and passes the remote
 * id and a gender flag to setVid.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;

import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.MessageItem;

public class MessageListOutgoingTextItemView extends MessageListTextTranslateItemView implements Handler.Callback
{
    public MessageListOutgoingTextItemView(Context context)
    {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem messageItem)
    {
        super.bindConversationItem(conversation, messageItem);
        // Group chats, and conversations that do not show the vid, skip the lookup and the setVid
        // call entirely.
        if (conversation != null && conversation.isSingleChat() && conversation.shouldShowVid()){
            // Defaults to male; a failure anywhere in the lookup chain, such as a missing contact
            // or user, keeps this default.
            boolean isMale = true;
            try
            {
                // Gender value 1 maps to male, and any other value gives false.
                isMale = ConversationManager.getInstance().getContactItem(conversation.getRemoteId()).getUser().getGender() == 1;
            } catch(Throwable e) {
                // keep the default when the user info is unavailable
            }

            setVid(conversation.getRemoteId(), isMale);
        }
    }

    @Override
    protected int getLayoutRes()
    {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes()
    {
        return R.layout.msg_list_text_outgoing_inner_item_layout;
    }

    @Override
    protected int getTranslateResultIcon() {
        return R.drawable.msg_text_translate_result_outgoing_icon;
    }

    @Override
    protected int getTranslateResultTextColor() {
        return ResourceUtil.getColor(R.color.msg_text_translate_result_outgoing_text_color);
    }

    @Override
    protected int getTranslateViewBackground() {
        return R.drawable.msg_translate_view_outgoing_background;
    }

    @Override
    public int getType()
    {
        return 0;
    }
}
