/*
 * Handles forwarding and favoriting for a previewed file, looking up the message item from
 * conversationId, messageId and messageSubId on each call. Forwarding marks the intent's source
 * type before handing it to MessageManager.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.pb.collectionfile.api.ICollectionFile;

import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.MessageItemUtil;
import unnamed.MessageManager;

public class MultipleMessageFileDownloadPreviewDefaultFragment extends MessageListFileDownloadPreviewFragment
{
    @Override
    protected void forwardIntent(Intent intent)
    {
        putMessageSourceType(intent, 2);
        MessageItem messageItem = MessageItemUtil.getMessageItem(conversationId, messageId, messageSubId);
        MessageManager.forwardMessage(getActivity(), intent, ResourceUtil.wrapMessage(messageItem), false, -1);
    }


    @Override
    protected void addToFavorite()
    {

        ICollectionFile iCollectionFile = ICollectionFile.get();
        // Same lookup as in forwardIntent; the item is then added as a single favorite.
        MessageItem messageItem = MessageItemUtil.getMessageItem(conversationId, messageId, messageSubId);
        iCollectionFile.addSingleFavoriteItem(messageItem, 0, null);

    }


}
