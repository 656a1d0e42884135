/*
 * Pager page for a file image inside a multi-message record. Its collect, cloud-disk and Qy-disk
 * actions each log their name, then hand a message item to the matching service singleton. The
 * item is built from the inherited conversationId, messageId and messageSeq fields at the moment
 * the action runs.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.qydisk.api.IQyDisk;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.MessageItemFactory;

public class MultipleMessageShowImageFileViewPagerItemView extends ShowImageFileViewPagerItemView {

    public MultipleMessageShowImageFileViewPagerItemView(Context context) {
        super(context);
    }

    @Override
    public void collectMessage() {
        Logger.d("MultipleMessageShowImageFileViewPagerItemView", new Object[]{"onMessageCollect"});

        // The 0 and null arguments are passed through as-is to the collection service.
        ICollectionFile.get().addSingleFavoriteItem(
                MessageItemFactory.create(conversationId, messageId, messageSeq),
                0,
                null);
    }

    @Override
    public void onMessageToCloudDisk() {
        Logger.d("MultipleMessageShowImageFileViewPagerItemView", new Object[]{"onMessageToCloudDisk"});

        // The disk service gets an Activity derived from the view's Context.
        ICloudDisk.get().forwardToCloudDisk(
                ResourceUtil.toActivity(getContext()),
                MessageItemFactory.create(conversationId, messageId, messageSeq));
    }

    @Override
    public void onMessageToQyDisk() {
        Logger.d("MultipleMessageShowImageFileViewPagerItemView", new Object[]{"onMessageToQyDisk"});

        // The Qy-disk service is called through a method also named forwardToCloudDisk, but on
        // IQyDisk.
        IQyDisk.get().forwardToCloudDisk(
                ResourceUtil.toActivity(getContext()),
                MessageItemFactory.create(conversationId, messageId, messageSeq));
    }
}
