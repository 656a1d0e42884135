package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;

import unnamed.Logger;
import unnamed.LocationMessageData;
import unnamed.MessageItem;

/**
 * Shows the location from one sub-message, found by its conversation, message and sub IDs.
 * Collecting it adds that sub-message to the favorites.
 */
public class MultipleMessageShowLocationActivity extends ShowLocationActivity {
    public static void launch(Context context, LocationMessageData locationMessageData, int mapTypeIndex, LocationDataItem loc) {
        // Data that is not a MessageItem starts no screen.
        if (locationMessageData instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) locationMessageData;
            Intent i = ShowLocationActivity.newIntent(context, messageItem.getConversationId(), messageItem.getId(), messageItem.getSubId(), mapTypeIndex, loc, null);
            // The intent built by the base class is pointed at this subclass, so that its
            // collectMessage override is the one used.
            i.setClass(context, MultipleMessageShowLocationActivity.class);
            context.startActivity(i);
        }
    }

    @Override
    public void collectMessage() {
        Logger.d("MultipleMessageShowLocationActivity", new Object[]{"onMessageCollect"});
        // Looks up the sub-message by the three IDs saved from the launch intent and adds it as a
        // single favorite item.
        ICollectionFile.get().addSingleFavoriteItem(IMsg.get().getSubMessageItem(this.conversationId, this.messageId, this.messageSubId), 0, null);
    }
}
