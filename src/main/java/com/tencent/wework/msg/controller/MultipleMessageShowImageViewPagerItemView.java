/*
 * Pager page for a plain image inside a multi-message record. Its collect and both disk-forward
 * actions log their name and act on an item built from conversationId, localMsgId and
 * remoteChatId. Unlike the file variant, collecting passes null rather than 0 as the second
 * argument, and the disk services get getActivity directly.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.qydisk.api.IQyDisk;

import unnamed.Logger;
import unnamed.MessageItemFactory;

public class MultipleMessageShowImageViewPagerItemView extends ShowImageViewPagerItemView {

    public MultipleMessageShowImageViewPagerItemView(Context context) {
        super(context);
    }

    @Override
    public void collectMessage() {
        Logger.d("MultipleMessageShowImageViewPagerItemView", new Object[]{"onMessageCollect"});

        ICollectionFile.get().addSingleFavoriteItem(
                MessageItemFactory.create(conversationId, localMsgId, remoteChatId),
                null,
                null);
    }

    @Override
    public void forwardMessageToCloudDisk() {
        Logger.d("MultipleMessageShowImageViewPagerItemView", new Object[]{"onMessageToCloudDisk"});

        // A new item is built on each call; nothing is cached between actions.
        ICloudDisk.get().forwardToCloudDisk(getActivity(), MessageItemFactory.create(conversationId, localMsgId, remoteChatId));
    }

    @Override
    public void forwardMessageToQyDisk() {
        Logger.d("MultipleMessageShowImageViewPagerItemView", new Object[]{"onMessageToQyDisk"});

        IQyDisk.get().forwardToCloudDisk(getActivity(), MessageItemFactory.create(conversationId, localMsgId, remoteChatId));
    }
}
