/*
 * Holds the options for opening the feeds-create screen and moves them into and out of Intent
 * extras: toIntent writes them, and fromIntent builds a new object from the same keys. A
 * MessageItem does not travel inside the intent. toIntent stores it in the service's
 * select-message-item slot via ICloudDisk.get() and sets only a flag, and fromIntent reads the
 * slot back when that flag is true. The two calls must therefore pair up, with no other toIntent
 * in between. Message ids and local file paths are written as alternatives.
 */
package com.tencent.wework.clouddisk.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.MessageItem;

public class CloudDiskFeedsCreateActivity_Param {

    public boolean allowAddFile = true;
    public int fromPageType = 0;
    public int viewType = 0;
    public MessageIds messageIds = null;
    public MessageItem messageItem;
    public ArrayList<LocalItemPath> localPathItems = null;
    public String zoneObjectId = "";

    /**
     * Defaults come from a fresh object, so missing boolean and int extras leave allowAddFile true
     * and both types at 0.
     */
    public static CloudDiskFeedsCreateActivity_Param fromIntent(Intent intent) {
        CloudDiskFeedsCreateActivity_Param param = new CloudDiskFeedsCreateActivity_Param();

        param.allowAddFile = intent.getBooleanExtra("key_is_allow_add_file", param.allowAddFile);
        param.fromPageType = intent.getIntExtra("key_from_page_type", param.fromPageType);
        param.viewType = intent.getIntExtra("key_view_type", param.viewType);

        if (intent.getBooleanExtra("key_has_message_item", false)) {
            // When the flag is false, messageItem stays null and the slot is not read.
            param.messageItem = ICloudDisk.get().getSelectMessageItem();
        }

        if (intent.getBooleanExtra("key_has_message_item_ids", false)) {
            param.messageIds = new MessageIds();
            param.messageIds.conversationId = intent.getLongExtra("key_conversation_id", 0);
            param.messageIds.messageId = intent.getLongExtra("key_message_id", 0);
            param.messageIds.messageSubId = intent.getIntExtra("key_message_sub_id", 0);
        } else {
            param.messageIds = null;
        }

        if (intent.getBooleanExtra("key_has_local_path_item_list", false)) {
            param.localPathItems = intent.getParcelableArrayListExtra("key_local_path_item_list");
        } else {
            param.localPathItems = null;
        }

        // getStringExtra yields null when the key is absent, which replaces the field's
        // empty-string default.
        param.zoneObjectId = intent.getStringExtra("key_zone_object_id");

        return param;
    }

    public Intent toIntent(Intent intent) {
        intent.putExtra("key_is_allow_add_file", allowAddFile);
        intent.putExtra("key_from_page_type", fromPageType);
        intent.putExtra("key_view_type", viewType);

        // With messageItem null but ids present, the slot is cleared. With both null, the slot is
        // left as it is and no flag is written, which fromIntent reads as false.
        if (messageItem != null) {
            intent.putExtra("key_has_message_item", true);
            ICloudDisk.get().setSelectMessageItem(messageItem);
        } else if (messageIds != null){
            intent.putExtra("key_has_message_item", false);
            ICloudDisk.get().setSelectMessageItem(null);
        }

        // Ids win over local paths: with both set, only the ids are written and fromIntent returns
        // localPathItems as null.
        if (messageIds != null) {
            intent.putExtra("key_has_message_item_ids", true);
            intent.putExtra("key_conversation_id", messageIds.conversationId);
            intent.putExtra("key_message_id", messageIds.messageId);
            intent.putExtra("key_message_sub_id", messageIds.messageSubId);
        } else if (localPathItems != null) {
            intent.putExtra("key_has_local_path_item_list", true);
            intent.putParcelableArrayListExtra("key_local_path_item_list", localPathItems);
        } else if (messageIds == null) {
            intent.putExtra("key_has_message_item_ids", false);
        }

        intent.putExtra("key_zone_object_id", zoneObjectId);

        return intent;
    }

    public static class MessageIds {
        /**
         * These zero defaults match the 0 fallbacks that fromIntent uses for absent id extras.
         */
        public long conversationId = 0;
        public long messageId = 0;
        public int messageSubId = 0;
    }

    public static class LocalItemPath implements Parcelable {
        public String localPath;
        public String fileName;
        public long fileSize;

        public LocalItemPath(String path, String name, long size) {
            localPath = path;
            fileName = name;
            fileSize = size;
        }

        public LocalItemPath() {
            // 需要无参构造,给 CREATOR 方法用
        }

        public static final Creator<LocalItemPath> CREATOR = new Creator<LocalItemPath>() {
            @Override
            public LocalItemPath createFromParcel(Parcel in) {
                // Reads in the same order writeToParcel writes: path, name, size.
                LocalItemPath path = new LocalItemPath();
                path.localPath = in.readString();
                path.fileName = in.readString();
                path.fileSize = in.readLong();
                return path;
            }

            @Override
            public LocalItemPath[] newArray(int size) {
                return new LocalItemPath[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(localPath);
            dest.writeString(fileName);
            dest.writeLong(fileSize);
        }
    }
}
