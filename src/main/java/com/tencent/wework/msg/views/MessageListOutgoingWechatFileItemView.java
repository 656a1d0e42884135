/*
 * Outgoing file message view for WechatFileMessageItem items, built on the outgoing file view.
 * Preview and the extra action do anything only when the bound item is a WechatFileMessageItem.
 * Preview opens the file on the current activity. The extra action passes the file's URL, content,
 * type, sizes, keys, session id, auth key and MD5 to the IPrint service.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.print.api.IPrint;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.WechatFileMessageItem;

public class MessageListOutgoingWechatFileItemView extends MessageListOutgoingFileItemView
{

    public MessageListOutgoingWechatFileItemView(Context context)
    {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem item)
    {
        super.bindConversationItem(conversation, item);

        if (item instanceof WechatFileMessageItem)
        {
            WechatFileMessageItem wechatFileItem = ResourceUtil.cast(item);
        }

    }

    @Override
    protected void openFilePreviewPage()
    {
        MessageItem item = getMessageItem();
        // For items of any other type, preview does nothing.
        if (item instanceof WechatFileMessageItem)
        {
            WechatFileMessageItem wechatFileItem = ResourceUtil.cast(item);
            openFilePreview(getActivity(), wechatFileItem);
        }
    }

    /**
     * 打印微信文件消息
     **/
    @Override
    protected void onMessageExtra()
    {
        MessageItem item = getMessageItem();
        // Returns without printing for items of any other type.
        if (!(item instanceof WechatFileMessageItem)) return;
        WechatFileMessageItem wechatFileItem = (WechatFileMessageItem) item;
        IPrint iPrint = IPrint.get();
        // getActivity() is cast to SuperActivity, so the view must be hosted in one or the cast
        // throws ClassCastException. The file key is passed as UTF-8 bytes and the auth key as a
        // string; the two null arguments pass no value for those parameters.
        iPrint.print((SuperActivity) getActivity()
                , wechatFileItem.getFileUrl()
                , null
                , wechatFileItem.getContent().toString()
                , wechatFileItem.getContentType()
                , wechatFileItem.getFileSize()
                , wechatFileItem.getEncryptFileSize()
                , wechatFileItem.getFileAesKey()
                , wechatFileItem.getFileEncryptKey()
                , StringUtil.utf8Bytes(wechatFileItem.getFileKey())
                , wechatFileItem.getSessionId()
                , StringUtil.asString(wechatFileItem.getAuthKey())
                , wechatFileItem.getMd5()
                , null
        );
    }

    @Override
    public int getType()
    {
        return 118;
    }

}
