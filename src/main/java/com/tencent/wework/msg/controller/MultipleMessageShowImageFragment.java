/*
 * Image-viewer fragment for images inside a multi-message record. Collecting, forwarding to a
 * conversation and saving to either disk all act on one message item built from conversationId,
 * messageId and subMessageId. Each action creates a new item at call time, so it reflects the ids
 * held in the inherited fields at that moment. The pager uses a MultipleMessagePagerAdapter in
 * place of the default adapter.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.qydisk.api.IQyDisk;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.MultipleMessagePagerAdapter;
import unnamed.ShowImagePagerAdapter;
import unnamed.MessageManager;
import unnamed.MessageItemFactory;

public class MultipleMessageShowImageFragment extends ShowImageFragment {

    @Override
    public void collectMessage() {
        Logger.d("MultipleMessageShowImageFragment", new Object[]{"onMessageCollect"});

        ICollectionFile.get().addSingleFavoriteItem(
                MessageItemFactory.create(conversationId, messageId, subMessageId),
                0,
                null);
    }

    @Override
    protected void forwardConversationMessage(Intent intent) {
        Logger.d("MultipleMessageShowImageFragment", new Object[]{"onConversationMessageForward"});

        // The single item is wrapped in a one-element list for the forward call; the false and -1
        // arguments are passed as-is.
        MessageManager.forwardMessage(getActivity(),
                intent,
                ResourceUtil.listOf(MessageItemFactory.create(conversationId, messageId, subMessageId)),
                false, -1);
    }

    @Override
    protected ShowImagePagerAdapter createPagerAdapter() {
        // The adapter is built with the hosting activity.
        return new MultipleMessagePagerAdapter(getActivity());
    }

    @Override
    public void onMessageToCloudDisk() {
        Logger.d("MultipleMessageShowImageFragment", new Object[]{"onMessageToCloudDisk"});

        ICloudDisk.get().forwardToCloudDisk(getActivity(), MessageItemFactory.create(conversationId, messageId, subMessageId));
    }

    @Override
    public void onMessageToQyDisk() {
        Logger.d("MultipleMessageShowImageFragment", new Object[]{"onMessageToQyDisk"});

        IQyDisk.get().forwardToCloudDisk(getActivity(), MessageItemFactory.create(conversationId, messageId, subMessageId));
    }
}
