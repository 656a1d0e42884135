/*
 * Builds the rows of the storage cleaning screen. Each method wraps one SettingStorageCleanItem
 * type constant; only the conversation row carries an object, and the favourite, mail and cloud
 * disk rows pass null.
 */
package unnamed;

import com.tencent.wework.foundation.model.Conversation;

/**
 * Makes the rows of the storage cleaning screen.
 */
public final class StorageCleanItemFactory {

    /**
     * Private, so the class holds only static methods.
     */
    private StorageCleanItemFactory() {
    }

    public static SettingStorageCleanItem createConversationItem(Conversation conversation) {
        return new SettingStorageCleanItem(SettingStorageCleanItem.TYPE_CONVERSATION, conversation);
    }

    public static SettingStorageCleanItem createFavItem() {
        return new SettingStorageCleanItem(SettingStorageCleanItem.TYPE_FAVORITE, null);
    }

    public static SettingStorageCleanItem createMailItem() {
        return new SettingStorageCleanItem(SettingStorageCleanItem.TYPE_MAIL, null);
    }

    public static SettingStorageCleanItem createCloudDiskItem() {
        return new SettingStorageCleanItem(SettingStorageCleanItem.TYPE_CLOUD_DISK, null);
    }
}
