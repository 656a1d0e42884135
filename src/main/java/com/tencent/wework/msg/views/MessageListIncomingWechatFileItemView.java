/*
 * Incoming file row for WechatFileMessageItem messages, built on the incoming file row. Preview
 * and the extra action both check the bound item's type first and do nothing for any other item.
 * The extra action hands the file's url, metadata, keys and session data to the print service.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.print.api.IPrint;

import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.WechatFileMessageItem;

public class MessageListIncomingWechatFileItemView
  extends MessageListIncomingFileItemView
{
  public MessageListIncomingWechatFileItemView(Context context)
  {
    super(context);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    
    if ((messageItem instanceof WechatFileMessageItem)) {
      ResourceUtil.cast(messageItem);
    }
  }
  
  protected void openFilePreviewPage()
  {
    MessageItem messageItem = getMessageItem();
    if ((messageItem instanceof WechatFileMessageItem))
    {
      WechatFileMessageItem fileItem = (WechatFileMessageItem)ResourceUtil.cast(messageItem);
      openFilePreview(getActivity(), fileItem);
    }
  }
  
  protected void onMessageExtra()
  {
    MessageItem messageItem = getMessageItem();
    if (!(messageItem instanceof WechatFileMessageItem)) {
      return;
    }
    WechatFileMessageItem fileItem = (WechatFileMessageItem)messageItem;
    // Assumes that the proto message of a WechatFileMessageItem is a FileMessage; any other proto
    // type fails this cast.
    WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage)fileItem.getProtoMessage();
    // The file key is passed as UTF-8 bytes, and the url and auth key are passed as strings. The
    // two null arguments are passed as is.
    IPrint.get().print((SuperActivity)getActivity(), StringUtil.asString(fileMessage.url), null, fileItem.getContent().toString(), fileItem.getContentType(), fileItem.getFileSize(), fileItem.getEncryptFileSize(), fileItem.getAesKey(), StringUtil.utf8Bytes(fileItem.getFileKey()), fileItem.getSessionId(), fileItem.getSessionKey(), StringUtil.asString(fileItem.getAuthKey()), fileItem.getMd5(), null);
  }
  
  public int getType()
  {
    return 117;
  }
}
