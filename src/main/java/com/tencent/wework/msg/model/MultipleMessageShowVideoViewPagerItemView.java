/*
 * Video pager item view for a message inside a multiple-message view. Its collect and disk-forward
 * actions locate the message through MultiMessageHelper, using the conversationId, chatId and
 * msgSeq fields inherited from ShowVideoViewPagerItemView.
 */
package com.tencent.wework.msg.model;

import android.app.Activity;
import android.content.Context;

import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.clouddisk.api.ICloudDisk$_CC;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;
import com.tencent.wework.qydisk.api.IQyDisk$_CC;

import unnamed.Logger;
import unnamed.MultiMessageHelper;

public class MultipleMessageShowVideoViewPagerItemView extends ShowVideoViewPagerItemView {
    public MultipleMessageShowVideoViewPagerItemView(Context context) {
        super(context);
    }

    @Override
    public void onMessageCollect() {
        Logger.d("MultipleMessageShowVideoViewPagerItemView", "onMessageCollect");
        // Collecting passes the raw conversationId and the full long msgSeq to getMessageItem.
        ICollectionFile$_CC.get().addSingleFavoriteItem(
                MultiMessageHelper.getMessageItem(conversationId, chatId, msgSeq), 0, null);
    }

    @Override
    public void onMessageToCloudDisk() {
        // Forwarding uses the index-based lookup, so the conversation id goes through
        // resolveChatId and msgSeq is narrowed to int. The view's context must be an Activity, or
        // the cast throws ClassCastException.
        ICloudDisk$_CC.get().forwardToCloudDisk(((Activity) getContext()),
                MultiMessageHelper.getMessageItemAt(resolveChatId(conversationId), chatId, (int) msgSeq));
    }

    @Override
    public void onMessageToQyDisk() {
        Logger.d("MultipleMessageShowVideoViewPagerItemView", "onMessageToCloudDisk");
        IQyDisk$_CC.get().forwardToCloudDisk(((Activity) getContext()),
                MultiMessageHelper.getMessageItemAt(resolveChatId(conversationId), chatId, (int) msgSeq));
    }

}
