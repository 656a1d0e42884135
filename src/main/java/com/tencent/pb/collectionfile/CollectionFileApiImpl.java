// Stand-in for com.tencent.pb.collectionfile.CollectionFileApiImpl (the maker's favourites module), over the core's collection protocol.
package com.tencent.pb.collectionfile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback3;
import unnamed.CollectionEntity;
import unnamed.CollectionFileSearchHelper;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * Implementation named by the ImplApi annotation on ICollectionFile: adds and cancels favorites
 * through the foundation's CollectionProtocol, keeps the entry and image the screens select, and
 * opens CollectionFileListActivity for the favorites, the files and chat records.
 */
public class CollectionFileApiImpl implements ICollectionFile {
    private static final String TAG = "CollectionFileApiImpl";

    /** Passed as the forward's source id to the select screen when a favorite is forwarded. */
    public static final int COLLECTION_FORWARD_FLAG = 1;
    /**
     * Value handed out by get_FROM_GLOBAL_SEARCH; obtainIntent_FavoriteSearch stores whatever from
     * value it is given under EXTRA_FROM.
     */
    public static final int FROM_GLOBAL_SEARCH = 1;

    /** The favorites as last listed, each with the remote id of the message it keeps. */
    private final List<CollectionEntity> favorites = new ArrayList<>();
    /**
     * Parallel to favorites: index i holds the message id of favorites.get(i), 0 when that item
     * carried no data. The lists stay the same length because setFavorites replaces both under one
     * lock and parseItem adds an id only when it also returns an entity.
     */
    private final List<Long> favoriteMessageIds = new ArrayList<>();
    /**
     * Set only when a refresh request is actually sent and never reset, so ensureFavorites fetches
     * once; while CollectionProtocol.getService() returns null it stays false and every later read
     * tries again.
     */
    private boolean favoritesRequested;
    /**
     * The favorite the screens act on. It is set by the list screen, preview and lookups, read by
     * forwarding and the image list, and cleared when that favorite is cancelled.
     */
    private CollectionEntity selectedEntity;
    /**
     * The image item set by screens or preview; forwarding and getSelectedChatImageList fall back
     * to it, or prefer it, depending on the overload.
     */
    private MessageItem selectedImageItem;

    @Override
    public int get_COLLECTION_FORWARD_FLAG() {
        return COLLECTION_FORWARD_FLAG;
    }

    @Override
    public int get_FROM_GLOBAL_SEARCH() {
        return FROM_GLOBAL_SEARCH;
    }

    /**
     * A messageSubId above 0 picks one part of a message; 0 or below takes the whole message. A
     * missing message is only logged, so no toast, insert or callback follows.
     */
    @Override
    public void addSingleFavoriteItem(long conversationId, long messageId, int messageSubId, Activity activity) {
        // Both lookups take the conversation's id together with the message id.
        MessageItem item = messageSubId > 0 ? IMsg.get().getSubMessageItem(conversationId, messageId, messageSubId)
                : IMsg.get().getMessageItem(conversationId, messageId);
        if (item == null) {
            Logger.w(TAG, "addSingleFavoriteItem no message", conversationId, messageId, messageSubId);
            return;
        }
        addSingleFavoriteItem(item, activity, null);
    }

    @Override
    public void addSingleFavoriteItem(CollectionEntity entity, int type, Activity activity) {
        insert(entity, null);
    }

    @Override
    public void addSingleFavoriteItem(MessageItem messageItem, int type, Activity activity) {
        if (messageItem == null) {
            return;
        }
        // A null message returns early here, unlike the callback overload, which reports the
        // failure to its callback.
        insert(initCollectionEntity(messageItem, type != 0 ? type : messageItem.getContentType()), null);
    }

    @Override
    public void addSingleFavoriteItem(MessageItem messageItem, Activity activity, Callback3<Integer> callback) {
        insert(messageItem == null ? null
                : initCollectionEntity(messageItem, messageItem.getConversationId(), messageItem.getRemoteId()), callback);
    }

    @Override
    public void addSingleFavoriteItemAsLinkMessage(Activity activity, long conversationId, String title, String desc,
            String url, String sourceUrl, long senderId) {
        // An empty or null url falls back to sourceUrl.
        String link = TextUtils.isEmpty(url) ? sourceUrl : url;
        WwRichmessage.LinkMessage message = IMsg.get().buildLinkMessage(link, title, desc, null, null);
        // The link is serialized into a temporary message of the conversation; the sender is set
        // on it so the stored favorite carries who sent the link.
        MessageItem item = IMsg.get().buildTemp(conversationId, MessageItem.CONTENT_TYPE_LINK, MessageNano.toByteArray(message));
        item.setSenderId(senderId);
        addSingleFavoriteItem(item, activity, null);
    }

    @Override
    public void addSingleFavoriteItemAsTextMessage(Activity activity, long conversationId, String text) {
        WwRichmessage.RichMessage message = IMsg.get().buildTextualMessage(text);
        addSingleFavoriteItem(IMsg.get().buildTemp(conversationId, MessageItem.CONTENT_TYPE_TEXT,
                MessageNano.toByteArray(message)), activity, null);
    }

    @Override
    public void addSingleFavoriteImageItemByLocalPath(Activity activity, String path) {
        // An empty or null path adds nothing and shows no toast.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        addSingleFavoriteItem(IMsg.get().buildTemp(IMsg.get().MessageManager_buildImageMessage(path)), activity, null);
    }

    @Override
    public void cancelFavoriteByLocalId(int localId) {
        CollectionProtocol service = CollectionProtocol.getService();
        if (service == null) {
            Logger.w(TAG, "cancelFavoriteByLocalId no service", localId);
            return;
        }
        // The core deletes by local id, passed as a one-element array.
        service.DeleteFavoriteCollection(new int[]{localId});
        // Drops the selection only when it is the favorite just cancelled, so
        // getSelectedMessageEntity() does not hand back a deleted entry.
        if (selectedEntity != null && selectedEntity.getLocalId() == localId) {
            selectedEntity = null;
        }
        // Re-reads the list so the cache stops matching the cancelled message once the core
        // answers.
        refreshFavorites();
    }

    @Override
    public boolean checkSelectMessageFavoriteState(long messageId) {
        ensureFavorites();
        // Id 0 asks about the current selection instead: it counts as a favorite when its local id
        // is above 0.
        if (messageId == 0) {
            return selectedEntity != null && selectedEntity.getLocalId() > 0;
        }
        CollectionEntity entity = findFavorite(messageId);
        // A hit also becomes the selection; a miss leaves the earlier selection in place.
        if (entity != null) {
            selectedEntity = entity;
        }
        // The cache holds only what the last completed refresh delivered, so a favorite added
        // since then is not found yet.
        return entity != null;
    }

    @Override
    public CollectionEntity getSelectedMessageEntity() {
        return selectedEntity;
    }

    @Override
    public void startInnerCustomerServiceHistoryMessageListActivity(Context context, long conversationId) {
        IMsg.get().startActivityByConversation_MessageListActivity(context, conversationId, false);
    }

    @Override
    public CollectionEntity getSelectedMessageEntity(long messageId) {
        // When no cached favorite keeps the message, including messageId 0, the current selection
        // is returned instead.
        CollectionEntity entity = findFavorite(messageId);
        return entity != null ? entity : selectedEntity;
    }

    @Override
    public void setSelectedMessageEntity(CollectionEntity entity) {
        selectedEntity = entity;
    }

    /** Selects the favorite that keeps the chat image message, if it is one; messageSeq is logged. */
    @Override
    public void setSelectedChatImageEntity(long messageId, long messageSeq) {
        Logger.d(TAG, "setSelectedChatImageEntity", messageId, messageSeq);
        // Unlike checkSelectMessageFavoriteState, a miss here clears the selection to null.
        selectedEntity = findFavorite(messageId);
        refreshFavorites();
    }

    @Override
    public MessageItem getSelectedImageItem() {
        return selectedImageItem;
    }

    @Override
    public void setSelectedImageItem(MessageItem item) {
        selectedImageItem = item;
    }

    @Override
    public List<MessageItem> getSelectedChatImageList() {
        List<MessageItem> list = new ArrayList<>();
        // The selected favorite's message wins over the selected image, so the list holds at most
        // one item and is empty when neither is set.
        MessageItem item = selectedEntity != null ? selectedEntity.getMessageItem() : selectedImageItem;
        if (item != null) {
            list.add(item);
        }
        return list;
    }

    @Override
    public List<MessageItem> getFavoriteImageFileData() {
        ensureFavorites();
        List<MessageItem> list = new ArrayList<>();
        // The cache is copied under its lock, so the caller can iterate the result while a refresh
        // replaces the cache.
        synchronized (favorites) {
            for (CollectionEntity entity : favorites) {
                MessageItem item = entity.getMessageItem();
                if (item != null && item.isImage()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** The prefix, the title, then one summary per forwarded message; empty texts are left out. */
    @Override
    public CharSequence[] getChatBriefString(WwRichmessage.ForwardMessage[] forwardMessages, CharSequence title,
            String prefix, boolean withSender) {
        // The order is prefix, title, then the summaries. With an empty prefix, title "T" and two
        // forwarded messages, the result is {"T", s1, s2}.
        List<CharSequence> briefs = new ArrayList<>();
        if (!TextUtils.isEmpty(prefix)) {
            briefs.add(prefix);
        }
        if (!TextUtils.isEmpty(title)) {
            briefs.add(title);
        }
        if (forwardMessages != null) {
            for (WwRichmessage.ForwardMessage message : forwardMessages) {
                if (message != null) {
                    // Each summary is built from the message's content type with a null payload,
                    // so it reflects only the kind of message.
                    briefs.add(MessageItem.getForwardSummary(0, MessageItem.create(message.contenttype, (byte[]) null)));
                }
            }
        }
        return briefs.toArray(new CharSequence[0]);
    }

    /** Forwards the selected favorite (else the selected image) to the target the select screen returned. */
    @Override
    public void forwardMessage(Activity activity, Intent data) {
        // This overload prefers the selected favorite and falls back to the selected image; the
        // three-argument overload uses the opposite order.
        MessageItem item = selectedEntity != null ? selectedEntity.getMessageItem() : null;
        forward(activity, data, item != null ? item : selectedImageItem);
    }

    /** Forwards the selected image (else the selected favorite); finishAfterForward closes the activity. */
    @Override
    public void forwardMessage(Activity activity, Intent data, boolean finishAfterForward) {
        // The selected image comes first here; the favorite's message is used only when no image
        // is selected.
        MessageItem item = selectedImageItem;
        if (item == null && selectedEntity != null) {
            item = selectedEntity.getMessageItem();
        }
        forward(activity, data, item);
        // The activity is finished even when forward found nothing to send.
        if (finishAfterForward && activity != null) {
            activity.finish();
        }
    }

    @Override
    public int getFileTypeImageResource(String fileName) {
        return FileTypeUtil.getFileTypeImageResource(fileName);
    }

    /** As getFileTypeImageResource; a bare extension ("pdf") is taken as a name with it. */
    @Override
    public int getPopFileTypeImageResource(String fileName) {
        // For example, "pdf" becomes ".pdf" and "a.pdf" stays as it is; null is passed on
        // unchanged.
        if (fileName != null && fileName.indexOf('.') < 0) {
            fileName = "." + fileName;
        }
        return FileTypeUtil.getFileTypeImageResource(fileName);
    }

    @Override
    public Class<?> getMyFavoriteActivityClass() {
        return CollectionFileListActivity.class;
    }

    @Override
    public CollectionFileSearchHelper initCollectionFileSearchHelper(GlobalSearchFragment fragment) {
        return new CollectionFileSearchHelper(fragment);
    }

    @Override
    public Intent obtainIntent_MyFavoriteActivity(Context context) {
        // Mode 0, not in select mode, with no conversation.
        return obtainIntent_MyFavoriteActivity(context, 0, false, 0L);
    }

    @Override
    public Intent obtainIntent_MyFavoriteActivity(Context context, int mode, boolean selectMode, long conversationId) {
        return CollectionFileListActivity.obtainIntent(context, CollectionFileListActivity.SOURCE_FAVORITE, mode,
                selectMode, conversationId, null);
    }

    @Override
    public Intent obtainIntent_CommonFileList(Context context) {
        return obtainIntent_CommonFileList(context, null, null, false, 0, null);
    }

    @Override
    public Intent obtainIntent_CommonFileList(Context context, Long conversationId, Long messageId, boolean selectMode,
            int type, String title) {
        // The type goes into EXTRA_MODE, and null ids become 0.
        Intent intent = CollectionFileListActivity.obtainIntent(context, CollectionFileListActivity.SOURCE_MY_FILE, type,
                selectMode, conversationId == null ? 0L : conversationId, title);
        // Stored under EXTRA_MESSAGE_ID, which the list screen reads only for the chat record
        // source.
        intent.putExtra(CollectionFileListActivity.EXTRA_MESSAGE_ID, messageId == null ? 0L : messageId);
        return intent;
    }

    @Override
    public Intent obtainIntent_ChatRecordDetailActivity(Activity activity) {
        // Carries no message id; callers such as startChatRecordDetailActivity add
        // EXTRA_MESSAGE_ID and the conversation id themselves.
        return CollectionFileListActivity.obtainIntent(activity, CollectionFileListActivity.SOURCE_CHAT_RECORD, 0, false,
                0L, null);
    }

    @Override
    public Intent obtainIntent_FavoriteSearch(Context context, String searchKey, int from) {
        Intent intent = obtainIntent_MyFavoriteActivity(context);
        // A non-empty key makes the list run a keyword search, whose results do not replace the
        // favorites cache.
        intent.putExtra(CollectionFileListActivity.EXTRA_SEARCH_KEY, searchKey);
        intent.putExtra(CollectionFileListActivity.EXTRA_FROM, from);
        return intent;
    }

    /**
     * A confirm dialog with the message (else the user's name) and the item's text below it; the
     * heads are not shown.
     */
    @Override
    public boolean showCollectionSendConfirmDialogUtilDialogForCommonSelect(Activity activity, String title,
            String message, DialogInterface.OnClickListener listener, CharSequence collectionText, int forwardType,
            long forwardId, CharSequence displayName, int headIcon, String collectionVid, List<String> headUrls,
            int headDefaultId) {
        // Returns false when there is no live activity to attach the dialog to, so the caller
        // knows nothing was shown.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Logger.d(TAG, "showCollectionSendConfirmDialog", forwardType, forwardId, collectionVid);
        // The message is used when present; otherwise the picked user's display name is shown.
        CharSequence text = TextUtils.isEmpty(message) ? displayName : message;
        DialogUtil.showConfirmDialog(activity, title, text, collectionText, 3, ResourceUtil.getString(R.string.send),
                ResourceUtil.getString(R.string.common_cancel), true, false, listener, null);
        return true;
    }

    @Override
    public void previewCollectionByMyFavoriteListFragment(Activity activity, CollectionEntity entity) {
        if (entity == null || entity.getMessageItem() == null) {
            return;
        }
        // Selects both the entity and its message, so whichever forwardMessage overload runs next
        // sends this item.
        selectedEntity = entity;
        selectedImageItem = entity.getMessageItem();
        IMsg.get().previewMessageItem_CustomerServiceCreateGroupSendMsgActivity(activity, entity.getMessageItem(), false);
    }

    /** Keeps the favorites the list screen or refreshFavorites read, with their message ids. */
    void setFavorites(List<CollectionEntity> entities, List<Long> messageIds) {
        // Both lists are replaced under one lock, so findFavorite never sees them at different
        // lengths.
        synchronized (favorites) {
            favorites.clear();
            favorites.addAll(entities);
            favoriteMessageIds.clear();
            favoriteMessageIds.addAll(messageIds);
        }
    }

    /** Reads one listed item; null when it does not parse. The message id goes to messageIds. */
    static CollectionEntity parseItem(byte[] bytes, List<Long> messageIds) {
        try {
            // The outer item is parsed first, then its nested data for origMsgIds; an item without
            // data keeps message id 0.
            WwCollection.WWCollectionItem item = WwCollection.WWCollectionItem.parseFrom(bytes);
            long messageId = 0;
            if (item.data != null) {
                messageId = WwCollection.WWCollectionData.parseFrom(item.data).origMsgIds;
            }
            CollectionEntity entity = new CollectionEntity(item);
            messageIds.add(messageId);
            return entity;
        } catch (Exception e) {
            Logger.w(TAG, "parseItem", e);
            return null;
        }
    }

    private void refreshFavorites() {
        CollectionProtocol service = CollectionProtocol.getService();
        // With no service, no request is sent and favoritesRequested stays false, so the next
        // ensureFavorites tries again.
        if (service == null) {
            return;
        }
        favoritesRequested = true;
        service.GetFavoriteDataRefreshList(0, 0L, new ICollectionFavoriteListCallack() {
            @Override
            public void onResult(int errorCode, byte[][] items) {
                // An error code or a null answer keeps the previous cache unchanged.
                if (errorCode != 0 || items == null) {
                    Logger.w(TAG, "refreshFavorites", errorCode);
                    return;
                }
                List<CollectionEntity> entities = new ArrayList<>();
                List<Long> messageIds = new ArrayList<>();
                for (byte[] bytes : items) {
                    CollectionEntity entity = parseItem(bytes, messageIds);
                    // Items that do not parse are dropped from the new cache.
                    if (entity != null) {
                        entities.add(entity);
                    }
                }
                setFavorites(entities, messageIds);
            }
        }, 0);
    }

    /** Asks the core for the favorites on the first read, so their state is known before any list screen ran. */
    private void ensureFavorites() {
        if (!favoritesRequested) {
            refreshFavorites();
        }
    }

    /** The favorite keeping the message whose id (remote or local) is messageId, or null. */
    private CollectionEntity findFavorite(long messageId) {
        ensureFavorites();
        // Id 0 never matches any favorite.
        if (messageId == 0) {
            return null;
        }
        synchronized (favorites) {
            for (int i = 0; i < favorites.size(); i++) {
                MessageItem item = favorites.get(i).getMessageItem();
                // The stored id is a Long and is unboxed here, so the comparison is numeric. A
                // favorite matches on its recorded message id or on its message's local id, and
                // the first match in list order wins.
                if (favoriteMessageIds.get(i) == messageId || (item != null && item.getLocalId() == messageId)) {
                    return favorites.get(i);
                }
            }
        }
        return null;
    }

    private void insert(CollectionEntity entity, Callback3<Integer> callback) {
        CollectionProtocol service = CollectionProtocol.getService();
        // A null entity or a missing service reports -1 to the callback and shows no toast.
        if (entity == null || service == null) {
            Logger.w(TAG, "insert failed", entity == null, service == null);
            if (callback != null) {
                callback.call(-1);
            }
            return;
        }
        // The return value of the insert, if there is one, is not read, so the toast and callback
        // 0 follow as soon as the request is made.
        service.InsertFavoriteCollection(entity.toData(true), entity.getExtraParam());
        ToastUtil.showSuccessToast(ResourceUtil.getString(R.string.common_collect_success));
        refreshFavorites();
        if (callback != null) {
            callback.call(0);
        }
    }

    private void forward(Activity activity, Intent data, MessageItem item) {
        // All three are needed. The forward's operation type is read from the intent the select
        // screen returned.
        if (activity == null || data == null || item == null) {
            Logger.w(TAG, "forward nothing", item == null);
            return;
        }
        IMsg.get().forwardMessageSingle(activity, data, item, false, ISelectFactory.get().getForwardOpTypeFromIntent(data));
    }
}
