// Stand-in for com.tencent.pb.collectionfile.api.ICollectionFile (the maker's favourites module): the service the screens call.
package com.tencent.pb.collectionfile.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

import unnamed.Callback3;
import unnamed.CollectionEntity;
import unnamed.CollectionFileSearchHelper;
import unnamed.MessageItem;

/**
 * The favorites (collection) service that the screens call to add, cancel, forward and show
 * collected messages and files. MK hands out its implementation.
 */
@ImplApi(name = "com.tencent.pb.collectionfile.CollectionFileApiImpl")
public interface ICollectionFile extends IApi {
    static ICollectionFile get() {
        return ICollectionFile$_CC.get();
    }

    /** Flag that marks a forward as coming from the favorites. */
    int get_COLLECTION_FORWARD_FLAG();

    /** Source value of a favorites search opened from the global search. */
    int get_FROM_GLOBAL_SEARCH();

    void addSingleFavoriteItem(long conversationId, long messageId, int messageSubId, Activity activity);

    void addSingleFavoriteItem(CollectionEntity entity, int type, Activity activity);

    void addSingleFavoriteItem(MessageItem messageItem, int type, Activity activity);

    void addSingleFavoriteItem(MessageItem messageItem, Activity activity, Callback3<Integer> callback);

    void addSingleFavoriteItemAsLinkMessage(Activity activity, long conversationId, String title, String desc, String url,
            String sourceUrl, long senderId);

    void addSingleFavoriteItemAsTextMessage(Activity activity, long conversationId, String text);

    void addSingleFavoriteImageItemByLocalPath(Activity activity, String path);

    void cancelFavoriteByLocalId(int localId);

    boolean checkSelectMessageFavoriteState(long messageId);

    /** A favorites entry holding the message, of the given content type. */
    default CollectionEntity initCollectionEntity(MessageItem message, int contentType) {
        return new CollectionEntity(message, contentType);
    }

    /**
     * A favorites entry holding the message of the conversation (its local id) with the remote
     * id, of the message's own content type.
     */
    default CollectionEntity initCollectionEntity(MessageItem message, long conversationId, long remoteId) {
        return initCollectionEntity(message, message == null ? 0 : message.getContentType());
    }

    CollectionEntity getSelectedMessageEntity();

    /** Opens the messages of a past inner customer service conversation (its local id). */
    void startInnerCustomerServiceHistoryMessageListActivity(Context context, long conversationId);

    CollectionEntity getSelectedMessageEntity(long messageId);

    void setSelectedMessageEntity(CollectionEntity entity);

    void setSelectedChatImageEntity(long messageId, long messageSeq);

    MessageItem getSelectedImageItem();

    void setSelectedImageItem(MessageItem item);

    List<MessageItem> getSelectedChatImageList();

    List<MessageItem> getFavoriteImageFileData();

    CharSequence[] getChatBriefString(WwRichmessage.ForwardMessage[] forwardMessages, CharSequence title, String prefix,
            boolean withSender);

    void forwardMessage(Activity activity, Intent data);

    void forwardMessage(Activity activity, Intent data, boolean finishAfterForward);

    int getFileTypeImageResource(String fileName);

    int getPopFileTypeImageResource(String fileName);

    Class<?> getMyFavoriteActivityClass();

    CollectionFileSearchHelper initCollectionFileSearchHelper(GlobalSearchFragment fragment);

    Intent obtainIntent_MyFavoriteActivity(Context context);

    Intent obtainIntent_MyFavoriteActivity(Context context, int mode, boolean selectMode, long conversationId);

    /**
     * The favorites screen for picking one item of the mode (e.g. a file) for a caller: the screen
     * opens in select mode for the conversation; its texts and limits are its own.
     */
    default Intent obtainIntent_MyFavoriteActivity(Context context, int mode, String title, String buttonText,
            boolean enableAttachOperation, long defaultFolderId, String contentHint, String tipButtonText,
            int maxCount, int minCount, boolean checkLicense, long conversationId) {
        return obtainIntent_MyFavoriteActivity(context, mode, true, conversationId);
    }

    Intent obtainIntent_CommonFileList(Context context);

    Intent obtainIntent_CommonFileList(Context context, Long conversationId, Long messageId, boolean selectMode, int type,
            String title);

    /** The file list of one conversation, named by its remote and local ids. */
    default Intent obtainIntent_CommonFileList(Context context, long conversationRemoteId, long conversationLocalId) {
        return obtainIntent_CommonFileList(context, Long.valueOf(conversationLocalId), null, false, 0, null);
    }

    Intent obtainIntent_ChatRecordDetailActivity(Activity activity);

    /** Shows the chat record the message holds (a merged forward), as its conversation has it. */
    default void startChatRecordDetailActivity(Context context, unnamed.MessageItem item) {
        startChatRecordDetailActivity(context, item, item == null ? 0L : item.getConversationId(), false);
    }

    /**
     * Shows the chat record the message holds; sharedForEveryone: the record was shared with every
     * member. Needs an activity to start from.
     */
    default void startChatRecordDetailActivity(Context context, unnamed.MessageItem item, long conversationId, boolean sharedForEveryone) {
        if (!(context instanceof Activity) || item == null) {
            return;
        }
        Intent intent = obtainIntent_ChatRecordDetailActivity((Activity) context);
        intent.putExtra("extra_key_conversation_id", conversationId);
        intent.putExtra("extra_key_message_id", item.getLocalId());
        intent.putExtra("extra_key_shared_for_everyone", sharedForEveryone);
        context.startActivity(intent);
    }

    /**
     * Shows a message of several parts (a sub message given by subId) the way a favorite's
     * detail shows it: the chat record screen, opened on the message of the conversation.
     */
    default void startMyFavoriteItemMultiDetailActivity(Context context, long conversationId, long messageId, int subId,
            int from, com.tencent.wework.foundation.model.pb.LocalJNI.ConversationKey conversationKey) {
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = obtainIntent_ChatRecordDetailActivity((Activity) context);
        intent.putExtra("extra_key_conversation_id", conversationId);
        intent.putExtra("extra_key_message_id", messageId);
        intent.putExtra("extra_key_message_sub_id", subId);
        intent.putExtra("extra_key_from", from);
        if (conversationKey != null) {
            intent.putExtra("extra_key_conversation_key", com.google.protobuf.nano.MessageNano.toByteArray(conversationKey));
        }
        context.startActivity(intent);
    }

    Intent obtainIntent_FavoriteSearch(Context context, String searchKey, int from);

    /**
     * Asks, on the select screen, before a collected item is sent to the picked user: the item's
     * text, the user's name and head. The listener hears the buttons; true when the dialog shows.
     */
    boolean showCollectionSendConfirmDialogUtilDialogForCommonSelect(Activity activity, String title, String message,
            DialogInterface.OnClickListener listener, CharSequence collectionText, int forwardType, long forwardId,
            CharSequence displayName, int headIcon, String collectionVid, List<String> headUrls, int headDefaultId);

    /** Opens the collected item the way the favorites list opens it. */
    void previewCollectionByMyFavoriteListFragment(Activity activity, CollectionEntity entity);
}
