/*
 * Keeps an in-memory copy of the messages of each conversation it follows, keyed first by
 * conversation local id and then by MessageID in insertion order, and keeps it current through one
 * ConversationEvents observer added to each followed native conversation. Lookups scan those
 * copies. A send builds a native Message, runs it past the registered send filters and hands it to
 * ConversationService; the conversation's own events then refill the store, and a publish on the
 * update topic asks the lists to redraw. Forwarding turns selector picks into sends to known
 * conversations, or to a conversation created for the picked users. Upload, alert, receipt and
 * emoji-listener bookkeeping each sit in a collection that is locked on itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IAddMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IConversationObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.api.SendExtraInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The chat message manager. It keeps the messages of the conversations the screens have opened
 * (by conversation local id, filled from the conversations' own events), builds and sends messages, forwards them to the chats picked in the selector, and holds
 * the message debug switches. Read marks, deletion, hiding a chat and fetching a message by id go
 * to the foundation's ConversationService, and so do the messages sent here.
 */
public class MessageManager {

    private static final String TAG = "MessageManager";

    /** Content types of the messages built here. */
    private static final int TYPE_TEXT = 2;
    /**
     * Sent when the picture file has a file id; transformImageMessageType picks TYPE_IMAGE_URL
     * instead when the file has a url but no file id.
     */
    private static final int TYPE_IMAGE = 14;
    private static final int TYPE_IMAGE_URL = 7;
    private static final int TYPE_FILE = 20;
    private static final int TYPE_VIDEO = 22;
    private static final int TYPE_LINK = 13;
    /**
     * filterOneByOneForwardMessageItem drops messages of this type, so checkShareHistory refuses a
     * list that holds one unless nestedForwardEnabled is set.
     */
    private static final int TYPE_FORWARD = 36;
    /**
     * Used by sendCollectionMessage; TYPE_COLLECTION_OP below is used by sendCollectionOpMessage,
     * and both carry a CollectDetail.
     */
    private static final int TYPE_COLLECTION = 75;
    private static final int TYPE_COLLECTION_OP = 76;
    /** Sub-message type of a text run inside a rich message. */
    private static final int RICH_TEXT = 0;
    /** Type of a selected item that stands for a user (3 stands for a chat). */
    private static final int CONTACT_TYPE_USER = 1;

    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes; getImageFileSizeLimit returns it unless
     * debugImageSizeLimit is set, and isCanGifPicEmojiSend compares GIF sizes against that result.
     */
    private static final long IMAGE_SIZE_LIMIT = 20L * 1024 * 1024;
    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes, returned unchanged by getVideoFileSizeLimit.
     */
    private static final long VIDEO_SIZE_LIMIT = 200L * 1024 * 1024;

    /**
     * refreshMessageContent publishes on this topic with a conversation local id as payload;
     * refreshCachedMessage publishes with a null payload to reach every list.
     */
    private static final String TOPIC_UPDATE = "topic_message_list_update";
    /**
     * Published by sendReceiptionAck and addReceipt with the message's local id as payload.
     */
    private static final String TOPIC_RECEIPTED = "topic_message_list_message_receipted";
    /**
     * Published when a send started by sendUpload ends, with its MessageManagerItem as payload.
     */
    private static final String TOPIC_FILE_UPLOAD = "topic_message_list_file_upload";

    // ---- debug switches of the message screens

    public static Boolean forceReadMark;
    /**
     * When true, checkShareHistory passes any list, even a null or empty one, because it is ORed
     * after the list checks.
     */
    public static boolean nestedForwardEnabled;
    /** Size the sent pictures are compressed to; null: the default. */
    public static Integer imageCompressSize;
    /** Whether picture size limits go by the file's extension. */
    public static Boolean imageSizeByExtName;
    public static boolean forceVideoNoCompress;
    public static Boolean debugForceReadState;
    /** Picture size limit in bytes set from the debug page; null: the default. */
    public static Integer debugImageSizeLimit;
    public static boolean supportMergeForward = true;

    private static final MessageManager INSTANCE = new MessageManager();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seeded with the current time in milliseconds and incremented before each use, so a seed of
     * 1,000 gives 1,001 as the first id; buildMessage and showConversationTip both draw from it.
     */
    private static final AtomicLong sNextLocalId = new AtomicLong(System.currentTimeMillis());
    /**
     * Filters grouped by scene; passesFilters merges the filters of every scene, so the scene only
     * matters for adding and removing.
     */
    private static final Map<Integer, List<MessageFilter>> sSendDelegates = new HashMap<>();
    /**
     * Filled by markLongClicked and emptied by prepareSend; entries use the two-argument MessageID
     * of local id and sub id, without a conversation.
     */
    private static final Set<MessageID> sLongClicked = new HashSet<>();
    /**
     * Only one message is held; addTempMessage replaces it, and forward sends just this one.
     */
    private static MessageItem sTempMessage;

    /**
     * Conversation local id to its messages; LinkedHashMap keeps first-insertion order, so list()
     * returns them in that order, and re-putting a message with the same key updates it in place
     * without moving it.
     */
    private final Map<Long, LinkedHashMap<MessageID, MessageItem>> mMessages = new HashMap<>();
    /**
     * The item last passed to track for each local id; its native handle decides whether a
     * conversation counts as followed.
     */
    private final Map<Long, ConversationItem> mConversations = new HashMap<>();
    /**
     * Keyed by the sent message's local id; sendUpload adds an entry before sending and removes it
     * when the send callback answers.
     */
    private final Map<Long, MessageManagerItem> mUploads = new HashMap<>();
    /**
     * Emoji url to weak references of the views showing it, so this map does not keep a view
     * alive; onEmojiLoaded drops the whole list for the url.
     */
    private final Map<String, List<WeakReference<EmojiDownloadListener>>> mEmojiListeners = new HashMap<>();
    /**
     * Remind time for each message that has an alert, set by addMessageAlert and removed by
     * CancelMessageAlert.
     */
    private final Map<MessageID, Long> mAlerts = new HashMap<>();
    /**
     * Local ids of messages a receipt was asked for through addReceipt.
     */
    private final Set<Long> mReceipts = new HashSet<>();
    /**
     * Remote ids recorded by onReceiptEntryShown.
     */
    private final Set<Long> mReceiptEntriesShown = new HashSet<>();
    /**
     * Remote ids recorded by onMessageBound.
     */
    private final Set<Long> mBoundRemoteIds = new HashSet<>();
    /**
     * Voice messages marked played by markVoiceMsgRead, keyed by conversation local id, message
     * local id and sub id.
     */
    private final Set<MessageID> mVoiceRead = new HashSet<>();
    /**
     * Remote ids of messages whose receipt was acknowledged through sendReceiptionAck.
     */
    private final Set<Long> mAckedRemoteIds = new HashSet<>();
    /**
     * One observer serves every followed conversation; each event carries its Conversation, from
     * which the handlers take the local id of the list to change.
     */
    private final IConversationObserver mObserver = new ConversationEvents();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /** A file message whose upload is under way; sent on the upload topic when it ends. */
    public static class MessageManagerItem {
        /**
         * The upload's key in mUploads is messageLocalId; conversationLocalId and path ride along
         * to the listeners of the upload topic.
         */
        private final long conversationLocalId;
        private final long messageLocalId;
        private final String path;
        private boolean cancelled;

        /**
         * Package-private; sendUpload creates each one, right before the message is sent.
         */
        MessageManagerItem(long conversationLocalId, long messageLocalId, String path) {
            this.conversationLocalId = conversationLocalId;
            this.messageLocalId = messageLocalId;
            this.path = path;
        }

        public long getConversationLocalId() {
            return conversationLocalId;
        }

        public long getMessageLocalId() {
            return messageLocalId;
        }

        public String getPath() {
            return path;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    /** A view showing a downloading emoji; hears the progress other views report for its url. */
    public interface EmojiDownloadListener {
        /**
         * Reached through notifyProgress, which skips the view that reported the numbers, so a
         * view only hears progress seen by others.
         */
        void onProgressByUrl(String url, int received, int total);

        /**
         * Once called, the view is no longer registered for that url and must call addListener
         * again to hear of it.
         */
        void onEmojiDecoded(EmojiInfo emojiInfo);
    }

    // ---- the store

    /**
     * Follows the conversation's events, unless its native conversation is followed already; the messages kept for
     * another one with its local id (of an earlier sign-in) are forgotten.
     */
    private void track(ConversationItem item) {
        // The native conversation is needed both to compare handles and to add the observer, so an
        // item without one is ignored.
        if (item == null || item.getConversation() == null) {
            return;
        }
        // mMessages is taken while mConversations is held; any code that needs both locks must
        // take them in this order.
        synchronized (mConversations) {
            // The new item always replaces the stored one, even when both wrap the same native
            // conversation, and known holds the earlier item.
            ConversationItem known = mConversations.put(item.getLocalId(), item);
            // When known already wraps the same native handle nothing more is done, which keeps
            // the observer from being added twice.
            if (!isFollowed(known, item.getConversation())) {
                // Messages are dropped only when an earlier item with another handle used this
                // local id; a conversation seen for the first time keeps anything already put for
                // its id, such as a tip from showConversationTip.
                if (known != null) {
                    synchronized (mMessages) {
                        mMessages.remove(item.getLocalId());
                    }
                }
                item.getConversation().AddObserver(mObserver);
            }
        }
    }

    /**
     * Checking first avoids building a ConversationItem, and avoids replacing the stored item,
     * when the native conversation is already followed.
     */
    private void track(Conversation conversation) {
        if (conversation != null && !isFollowed(findKnown(conversation.getLocalId()), conversation)) {
            track(new ConversationItem(conversation));
        }
    }

    /** The item known here stands for that native conversation (not for one of an earlier sign-in with its local id). */
    private static boolean isFollowed(ConversationItem known, Conversation conversation) {
        // Native handles are compared rather than Java objects, so two wrappers of the same native
        // conversation count as followed.
        return known != null && known.getConversation() != null
                && known.getConversation().getNativeHandle() == conversation.getNativeHandle();
    }

    private ConversationItem findKnown(long localId) {
        synchronized (mConversations) {
            return mConversations.get(localId);
        }
    }

    /** The conversation with this local id: one seen here, else the one the chat list holds. */
    public ConversationItem findConversation(long conversationLocalId) {
        // Example: known item with handle A, chat list item with handle B for the same id; the
        // listed item wins, is tracked and the kept messages for that id are dropped. With no
        // listed item the known one is returned; with neither, null, and track ignores the null.
        ConversationItem item = findKnown(conversationLocalId);
        ConversationItem listed = IConversation.get().getConversationItem(conversationLocalId);
        if (item == null || listed != null && !isFollowed(item, listed.getConversation())) {
            item = listed;
            track(item);
        }
        return item;
    }

    /** The key of a message in its conversation's list: its local and remote ids and its part. */
    private static MessageID idOf(MessageItem item) {
        // The key holds the sub id too, so each part of a multi-part message gets an entry of its
        // own.
        return new MessageID(item.getId(), item.getRemoteId(), item.getSubId());
    }

    /**
     * A null item is ignored; the conversation's map is created on its first message.
     */
    private void put(long conversationLocalId, MessageItem item) {
        if (item == null) {
            return;
        }
        synchronized (mMessages) {
            LinkedHashMap<MessageID, MessageItem> list = mMessages.get(conversationLocalId);
            if (list == null) {
                list = new LinkedHashMap<>();
                mMessages.put(conversationLocalId, list);
            }
            list.put(idOf(item), item);
        }
    }

    /**
     * Messages without info are skipped; the conversation id is taken from the conversation rather
     * than from the message.
     */
    private void put(Conversation conversation, Message message) {
        if (conversation == null || message == null || message.getInfo() == null) {
            return;
        }
        MessageItem item = MessageItem.fromMessage(message);
        item.setConversationId(conversation.getLocalId());
        put(conversation.getLocalId(), item);
    }

    /**
     * Returns a copy, so callers iterate without holding the lock and later changes to the store
     * do not reach them; an unknown conversation gives an empty list.
     */
    private List<MessageItem> list(long conversationLocalId) {
        synchronized (mMessages) {
            LinkedHashMap<MessageID, MessageItem> list = mMessages.get(conversationLocalId);
            return list == null ? new ArrayList<MessageItem>() : new ArrayList<>(list.values());
        }
    }

    /** Looks through one conversation, or all when conversationLocalId is 0. */
    private MessageItem lookup(long conversationLocalId, long localId, long remoteId, int subId, boolean anySub) {
        List<MessageItem> items;
        // A conversation local id of 0 searches every conversation; their order then follows
        // HashMap iteration, so which match is found first is not defined across conversations.
        if (conversationLocalId != 0) {
            items = list(conversationLocalId);
        } else {
            items = new ArrayList<>();
            synchronized (mMessages) {
                for (LinkedHashMap<MessageID, MessageItem> each : mMessages.values()) {
                    items.addAll(each.values());
                }
            }
        }
        for (MessageItem item : items) {
            // A zero id switches that test off, so with both ids 0 nothing matches. Example:
            // lookup(5, 0, 900, 0, true) returns the first item of conversation 5 with remote id
            // 900, whatever its part.
            boolean idMatches = (localId != 0 && item.getId() == localId) || (remoteId != 0 && item.getRemoteId() == remoteId);
            if (idMatches && (anySub || item.getSubId() == subId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Every part with that local id goes, because keys hold the sub id and the loop does not
     * compare it.
     */
    private void removeLocal(long conversationLocalId, long localId) {
        synchronized (mMessages) {
            LinkedHashMap<MessageID, MessageItem> list = mMessages.get(conversationLocalId);
            if (list == null) {
                return;
            }
            for (Iterator<MessageItem> it = list.values().iterator(); it.hasNext(); ) {
                if (it.next().getId() == localId) {
                    it.remove();
                }
            }
        }
    }

    /** Keeps the store in step with the conversations it follows. */
    private final class ConversationEvents implements IConversationObserver {
        /**
         * Each message is put (put skips those without info), then one refresh is published for
         * the whole batch.
         */
        @Override
        public void onAddMessages(Conversation conv, Message[] msgs, boolean fromPull) {
            if (msgs != null) {
                for (Message m : msgs) {
                    put(conv, m);
                }
            }
            refreshMessageContent(conv.getLocalId());
        }

        @Override
        public void onMessageUpdate(Conversation conversation, Message msg) {
            put(conversation, msg);
            refreshMessageContent(conversation.getLocalId());
        }

        @Override
        public void onMessageStateChange(Conversation conv, Message msg, int errCode) {
            put(conv, msg);
            refreshMessageContent(conv.getLocalId());
        }

        @Override
        public void onRemoveMessages(Conversation conv, Message[] msgs) {
            // Removal goes by local id alone, so every kept part of each removed message goes.
            if (msgs != null) {
                for (Message m : msgs) {
                    if (m != null && m.getInfo() != null) {
                        removeLocal(conv.getLocalId(), m.getInfo().id);
                    }
                }
            }
            refreshMessageContent(conv.getLocalId());
        }

        @Override
        public void onRemoveAllMessages(Conversation conv) {
            // The whole list of the conversation goes; put recreates it on its next message.
            synchronized (mMessages) {
                mMessages.remove(conv.getLocalId());
            }
            refreshMessageContent(conv.getLocalId());
        }

        /**
         * The events below do not touch messages, so the store ignores them.
         */
        @Override public void OnSetMark(Conversation conv) { }
        @Override public void OnSetReadReceipt(Conversation conv) { }
        @Override public void onAddMembers(Conversation conv) { }
        @Override public void onChangeOwner(Conversation conv) { }
        @Override public void onDraftDidChange(Conversation conv) { }
        @Override public void onMeetingBarUpdated(Conversation conv) { }
        @Override public void onModifyName(Conversation conv) { }
        @Override public void onPropertyChanged(Conversation conv) { }
        @Override public void onRemoveMembers(Conversation conv) { }
        @Override public void onSetAllBan(Conversation conv) { }
        @Override public void onSetCollect(Conversation conv) { }
        @Override public void onSetConfirmAddMember(Conversation conv) { }
        @Override public void onSetMembersBan(Conversation conv) { }
        @Override public void onSetOwnerManager(Conversation conv) { }
        @Override public void onSetShield(Conversation conv) { }
        @Override public void onSetTop(Conversation conv) { }
        @Override public void onTypingStateUpdate(Conversation conv) { }
        @Override public void onUnReadCountChanged(Conversation conv, int unReadCount, int totalUnReadCount) { }
    }

    // ---- lookups

    public MessageItem findMessage(long conversationLocalId, long messageLocalId) {
        // anySub is true here, so the first kept part with that local id is returned, whatever its
        // sub id.
        return lookup(conversationLocalId, messageLocalId, 0, 0, true);
    }

    /**
     * Only the part with exactly this sub id matches.
     */
    public MessageItem findMessage(long conversationLocalId, long messageLocalId, int subId) {
        return lookup(conversationLocalId, messageLocalId, 0, subId, false);
    }

    /** By the message's remote id when its local id is 0. */
    public MessageItem findMessage(long conversationLocalId, long remoteId, int localId, int subId) {
        // The argument order differs from the overload above: remote id comes second and local id
        // third, as an int.
        return localId != 0 ? lookup(conversationLocalId, localId, 0, subId, false)
                : lookup(conversationLocalId, 0, remoteId, subId, false);
    }

    /**
     * The MessageID's conversation local id picks the list; 0 there searches all conversations.
     */
    public MessageItem findMessage(MessageID id) {
        return id == null ? null : lookup(id.getConversationLocalId(), id.getLocalId(), id.getRemoteId(), id.getSubId(), false);
    }

    /**
     * The findMessageItem, getMessageItem, getMessage, getSubMessage and getMessageInConversation
     * forms below only pass their arguments on to findMessage or lookup.
     */
    public MessageItem findMessageItem(long conversationLocalId, long messageLocalId) {
        return findMessage(conversationLocalId, messageLocalId);
    }

    public MessageItem findMessageItem(long conversationLocalId, long messageLocalId, int subId) {
        return findMessage(conversationLocalId, messageLocalId, subId);
    }

    public MessageItem getMessageItem(long conversationLocalId, long messageLocalId) {
        return findMessage(conversationLocalId, messageLocalId);
    }

    public MessageItem getMessageItem(long conversationLocalId, long messageLocalId, int subId) {
        return findMessage(conversationLocalId, messageLocalId, subId);
    }

    /**
     * Tries the local id first and falls back to the remote id, both with the exact sub id;
     * example: local id 0 skips the first pass to a null result, then remote id 900 is searched.
     */
    public MessageItem getMessageItem(long conversationLocalId, long messageLocalId, long remoteId, int subId) {
        MessageItem item = lookup(conversationLocalId, messageLocalId, 0, subId, false);
        return item != null ? item : lookup(conversationLocalId, 0, remoteId, subId, false);
    }

    public MessageItem getMessage(MessageID id) {
        return findMessage(id);
    }

    public MessageItem getMessage(long conversationLocalId, long messageLocalId) {
        return findMessage(conversationLocalId, messageLocalId);
    }

    public MessageItem getMessage(long conversationLocalId, long messageLocalId, int subId) {
        return findMessage(conversationLocalId, messageLocalId, subId);
    }

    public MessageItem getMessage(long conversationLocalId, long messageLocalId, long remoteId, int subId) {
        return getMessageItem(conversationLocalId, messageLocalId, remoteId, subId);
    }

    public MessageItem getMessage(long conversationLocalId, long remoteId, int localId, int subId) {
        return findMessage(conversationLocalId, remoteId, localId, subId);
    }

    public MessageItem getSubMessage(long conversationLocalId, long messageLocalId, int subId) {
        return findMessage(conversationLocalId, messageLocalId, subId);
    }

    public MessageItem getMessageInConversation(long conversationLocalId, long messageLocalId) {
        return findMessage(conversationLocalId, messageLocalId);
    }

    /** The messages kept for the conversation, oldest first; mediaOnly keeps pictures and videos. */
    public List<MessageItem> getMessageList(long conversationLocalId, boolean mediaOnly) {
        // Without mediaOnly the copy from list is returned as is; with it, only items that
        // MessageItem counts as pictures or videos stay, in the same order.
        List<MessageItem> items = list(conversationLocalId);
        if (!mediaOnly) {
            return items;
        }
        List<MessageItem> media = new ArrayList<>();
        for (MessageItem item : items) {
            if (MessageItem.isImageMessage(item.getContentType()) || MessageItem.isVideoMessage(item.getContentType())) {
                media.add(item);
            }
        }
        return media;
    }

    /** The pictures and videos of the conversation, as the picture viewer pages through them. */
    public List<MessageItem> getMessageModels(long conversationLocalId) {
        return getMessageList(conversationLocalId, true);
    }

    public int getLocalId(MessageItem item) {
        return item == null ? 0 : (int) item.getId();
    }

    /**
     * The refresh makes the message list redraw without the removed message.
     */
    public void removeMessage(long conversationLocalId, long messageLocalId) {
        removeLocal(conversationLocalId, messageLocalId);
        refreshMessageContent(conversationLocalId);
    }

    /** Forgets every message kept here. */
    public void clearCache() {
        // mConversations is left alone, so followed conversations keep their observer and the
        // store refills from their next events.
        synchronized (mMessages) {
            mMessages.clear();
        }
        synchronized (mUploads) {
            mUploads.clear();
        }
    }

    /** Has every message list draw its messages again. */
    public void refreshCachedMessage() {
        // A null payload on the update topic, where refreshMessageContent passes a conversation
        // id.
        ResourceUtil.getEventCenter().publish(TOPIC_UPDATE, 100, 0, 0, null);
    }

    /** Has the message list of the conversation draw its messages again. */
    public void refreshMessageContent(long conversationLocalId) {
        ResourceUtil.getEventCenter().publish(TOPIC_UPDATE, 100, 0, 0, conversationLocalId);
    }

    /** Tells the listener of the file messages of the conversation before (or after) msg. */
    public void preRequestFileMessageList(long conversationLocalId, Message msg, int count, boolean loadOldFiles, LastMessageListener listener) {
        // The kept list is all there is to hand out; listeners take it on their next request.
        Logger.d(TAG, "preRequestFileMessageList", conversationLocalId, count, loadOldFiles, list(conversationLocalId).size());
    }

    // ---- read state

    /** A file of a message was opened in a previewer (to be forwarded from there). */
    public static void onFilePreviewed(long messageId, int fileType) {
        Logger.i("MessageManager", "onFilePreviewed", messageId, fileType);
    }

    /**
     * findConversation may start following the conversation; MarkReaded is applied to the whole
     * conversation.
     */
    public void markRead(long conversationLocalId) {
        ConversationItem item = findConversation(conversationLocalId);
        if (item != null && item.getConversation() != null) {
            ConversationService.getService().MarkReaded(item.getConversation());
        }
    }

    /**
     * The runnable goes to the main looper, so markRead runs on the main thread after the delay
     * wherever this is called from.
     */
    public void markReadDelayed(final long conversationLocalId, int delayMillis) {
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                markRead(conversationLocalId);
            }
        }, delayMillis);
    }

    public void markMsgRead(long conversationLocalId, long messageLocalId, int subId) {
        markRead(conversationLocalId);
    }

    /** Remembers that the voice message was played. */
    public void markVoiceMsgRead(long conversationLocalId, long messageLocalId, int subId) {
        // The refresh lets the voice message's view redraw in its played state.
        synchronized (mVoiceRead) {
            mVoiceRead.add(new MessageID(conversationLocalId, messageLocalId, subId));
        }
        refreshMessageContent(conversationLocalId);
    }

    /** A send starts: the long-press marks of the menu that led to it are done with. */
    public static void prepareSend() {
        // Every mark is cleared, not only those of one message.
        synchronized (sLongClicked) {
            sLongClicked.clear();
        }
    }

    public static void markLongClicked(long messageLocalId, int subId) {
        synchronized (sLongClicked) {
            sLongClicked.add(new MessageID(messageLocalId, subId));
        }
    }

    // ---- receipts

    /** Tells the sender that the message with a receipt was read. */
    public void sendReceiptionAck(Message message) {
        // The remote id is recorded, while the published payload is the local id, which is what
        // the message list goes by.
        if (message == null || message.getInfo() == null) {
            return;
        }
        synchronized (mAckedRemoteIds) {
            mAckedRemoteIds.add(message.getInfo().remoteId);
        }
        ResourceUtil.getEventCenter().publish(TOPIC_RECEIPTED, 106, 0, 0, message.getInfo().id);
    }

    /** Asks a read receipt for the message; false when there is no message to ask it for. */
    public boolean addReceipt(Conversation conversation, Message message, boolean silent) {
        // Tracking first makes the conversation's events reach the store; the silent flag does not
        // change what is done here.
        if (conversation == null || message == null || message.getInfo() == null) {
            return false;
        }
        track(conversation);
        synchronized (mReceipts) {
            mReceipts.add(message.getInfo().id);
        }
        ResourceUtil.getEventCenter().publish(TOPIC_RECEIPTED, 106, 0, 0, message.getInfo().id);
        return true;
    }

    public static void refreshReceiptCount() {
        getInstance().refreshCachedMessage();
    }

    public void onReceiptEntryShown(long remoteId) {
        synchronized (mReceiptEntriesShown) {
            mReceiptEntriesShown.add(remoteId);
        }
    }

    public void onMessageBound(long remoteId) {
        synchronized (mBoundRemoteIds) {
            mBoundRemoteIds.add(remoteId);
        }
    }

    // ---- message alerts (reminders set on a message)

    public void addMessageAlert(Conversation conversation, Message message, long remindTime,
            WwRichmessage.RichMessage content, IAddMessageAlertCallback callback) {
        // Result -1 when an argument is missing, 0 once the remind time is stored; the callback is
        // called at once, and a second alert for the same message replaces the first time.
        int result = -1;
        if (conversation != null && message != null && message.getInfo() != null) {
            synchronized (mAlerts) {
                mAlerts.put(MessageID.getMessageID(message), remindTime);
            }
            result = 0;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * The callback hears 0 only when an alert was stored for the message, else -1.
     */
    public void CancelMessageAlert(Message message, ICancelMessageAlertCallback callback) {
        boolean removed = false;
        if (message != null) {
            synchronized (mAlerts) {
                removed = mAlerts.remove(MessageID.getMessageID(message)) != null;
            }
        }
        if (callback != null) {
            callback.onResult(removed ? 0 : -1);
        }
    }

    // ---- emoji downloads

    public void addListener(String url, EmojiDownloadListener listener) {
        // An empty url or a null listener is ignored; a listener already registered for the url,
        // compared by identity, is not added twice.
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        synchronized (mEmojiListeners) {
            List<WeakReference<EmojiDownloadListener>> list = mEmojiListeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                mEmojiListeners.put(url, list);
            }
            for (WeakReference<EmojiDownloadListener> ref : list) {
                if (ref.get() == listener) {
                    return;
                }
            }
            list.add(new WeakReference<>(listener));
        }
    }

    /**
     * Cleared references are pruned while the lock is held, and the live listeners come back in a
     * new list so callbacks run without the lock.
     */
    private List<EmojiDownloadListener> listeners(String url) {
        List<EmojiDownloadListener> out = new ArrayList<>();
        synchronized (mEmojiListeners) {
            List<WeakReference<EmojiDownloadListener>> list = mEmojiListeners.get(url);
            if (list == null) {
                return out;
            }
            for (Iterator<WeakReference<EmojiDownloadListener>> it = list.iterator(); it.hasNext(); ) {
                EmojiDownloadListener l = it.next().get();
                if (l == null) {
                    it.remove();
                } else {
                    out.add(l);
                }
            }
        }
        return out;
    }

    /** Passes the progress one view saw on to the other views showing the same emoji. */
    public void notifyProgress(String url, int received, int total, EmojiDownloadListener source) {
        // Example: views A, B and C show one url and A reports 30 of 100 bytes; B and C hear
        // onProgressByUrl(url, 30, 100), A does not.
        for (EmojiDownloadListener l : listeners(url)) {
            if (l != source) {
                l.onProgressByUrl(url, received, total);
            }
        }
    }

    /** Tells every view showing the emoji that it is loaded, and forgets them. */
    public void onEmojiLoaded(EmojiInfo info) {
        if (info == null || TextUtils.isEmpty(info.getEmoUrl())) {
            return;
        }
        // The snapshot is taken before the url is removed so the current views still hear of it; a
        // view added afterwards starts a new list for the url.
        List<EmojiDownloadListener> list = listeners(info.getEmoUrl());
        synchronized (mEmojiListeners) {
            mEmojiListeners.remove(info.getEmoUrl());
        }
        for (EmojiDownloadListener l : list) {
            l.onEmojiDecoded(info);
        }
    }

    // ---- building messages

    private static byte[] utf8(CharSequence s) {
        // Null becomes an empty array, and the text is encoded as UTF-8; str below decodes the
        // same way and turns null into an empty string.
        return s == null ? new byte[0] : s.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String str(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /**
     * One part of type RICH_TEXT whose data is the serialized TextMessage; textOf reads such parts
     * back.
     */
    public static WwRichmessage.RichMessage buildTextualMessage(CharSequence text) {
        WwRichmessage.TextMessage textMessage = new WwRichmessage.TextMessage();
        textMessage.content = utf8(text);
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.contentType = RICH_TEXT;
        part.data = MessageNano.toByteArray(textMessage);
        WwRichmessage.RichMessage rich = new WwRichmessage.RichMessage();
        rich.messages = new WwRichmessage.Message[]{part};
        return rich;
    }

    /** The text, after the rich message the extra info carries (a mention list, say). */
    public static WwRichmessage.RichMessage buildTextualMessage(CharSequence text, SendExtraInfo extraInfo) {
        // The extra info's parts come first and the text part last; example: two mention parts
        // plus the text give three parts, the text at index 2.
        WwRichmessage.RichMessage rich = buildTextualMessage(text);
        if (extraInfo != null && extraInfo.isHasRichMessage() && extraInfo.getRichMessage().messages != null) {
            WwRichmessage.Message[] head = extraInfo.getRichMessage().messages;
            WwRichmessage.Message[] all = Arrays.copyOf(head, head.length + rich.messages.length);
            System.arraycopy(rich.messages, 0, all, head.length, rich.messages.length);
            rich.messages = all;
        }
        return rich;
    }

    public static WwRichmessage.RichMessage buildTextualMessage(CharSequence text, SendExtraInfo extraInfo, boolean isWhisper, int lookType) {
        return buildTextualMessage(text, extraInfo);
    }

    /** The plain text of a rich message: its text parts, joined. */
    public static String plainTextOf(WwRichmessage.RichMessage rich) {
        return textOf(rich);
    }

    /** The plain text of a rich message. */
    private static String textOf(WwRichmessage.RichMessage rich) {
        // Only RICH_TEXT parts count; a part that fails to parse is logged and skipped, and a null
        // message gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (rich != null && rich.messages != null) {
            for (WwRichmessage.Message part : rich.messages) {
                if (part != null && part.contentType == RICH_TEXT) {
                    try {
                        sb.append(str(WwRichmessage.TextMessage.parseFrom(part.data).content));
                    } catch (Exception e) {
                        Logger.w(TAG, "textOf", e);
                    }
                }
            }
        }
        return sb.toString();
    }

    /** A message model (native) of the content type with the content. */
    public static Message buildMessage(int contentType, MessageNano content) {
        // The local id comes from the shared counter, the sender is the login user and sendTime is
        // in seconds: 1,700,500 milliseconds become 1,700 seconds; null content becomes an empty
        // byte array.
        WwMessage.Message info = new WwMessage.Message();
        info.id = sNextLocalId.incrementAndGet();
        info.contentType = contentType;
        info.content = content == null ? new byte[0] : MessageNano.toByteArray(content);
        info.sender = IAccount.get().getLoginUserId();
        info.sendTime = System.currentTimeMillis() / 1000;
        Message message = Message.NewMessage();
        message.setInfo(info);
        return message;
    }

    /**
     * File.length gives 0 for a missing path, and url holds the local path as UTF-8; isHd is true
     * only for a positive hdSize.
     */
    public static WwRichmessage.FileMessage buildFileMessage(String path, int width, int height, int hdSize) {
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        File f = new File(path == null ? "" : path);
        file.fileName = utf8(f.getName());
        file.size = f.length();
        file.url = utf8(path);
        file.width = width;
        file.height = height;
        file.isHd = hdSize > 0;
        return file;
    }

    private static WwRichmessage.FileMessage imageFile(String path) {
        // With inJustDecodeBounds only the size is read, no bitmap is built; on a file that cannot
        // be decoded outWidth and outHeight are left at -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        WwRichmessage.FileMessage file = buildFileMessage(path, options.outWidth, options.outHeight, 0);
        // Both thumbnail paths name the picture itself, so getFileMsgLocalPath returns the picture
        // for version 1 and 2.
        file.thumbnailPath = utf8(path);
        file.midThumbnailPath = utf8(path);
        return file;
    }

    public static Message buildImageMessage(String path) {
        return buildMessage(TYPE_IMAGE, imageFile(path));
    }

    public static Message createImageMessage(String path) {
        return buildImageMessage(path);
    }

    /**
     * The url holds the local video path and size is its length, 0 for a missing file.
     */
    public static WwRichmessage.VideoMessage buildVideoMessage(String videoPath, String thumbPath) {
        WwRichmessage.VideoMessage video = new WwRichmessage.VideoMessage();
        video.url = utf8(videoPath);
        video.size = new File(videoPath == null ? "" : videoPath).length();
        return video;
    }

    /**
     * The file name goes into the description and the file path into the image url; a null
     * thumbnail becomes an empty array.
     */
    public static WwRichmessage.LinkMessage buildLinkMessage(String link, String title, String fileName, String filePath, byte[] thumbnail) {
        WwRichmessage.LinkMessage message = new WwRichmessage.LinkMessage();
        message.linkUrl = utf8(link);
        message.title = utf8(title);
        message.description = utf8(fileName);
        message.imageUrl = utf8(filePath);
        message.imageData = thumbnail != null ? thumbnail : new byte[0];
        return message;
    }

    /** A file of the corp disk, sent by its id. */
    /** The file message of a cloud disk file: its file id, name and size. */
    public static WwRichmessage.FileMessage buildCloudDiskFileMessage(FileIdItem item, String fileName, long size) {
        // A missing item or file id gives an empty file id.
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileId = item == null || item.fileid == null ? new byte[0] : item.fileid;
        file.fileName = utf8(fileName);
        file.size = size;
        return file;
    }

    /**
     * The size text travels in extra as UTF-8, the byte count in size.
     */
    public static WwRichmessage.FileMessage buildQyDiskFileMessage(String fileId, String fileName, String sizeDesc, long fileSize) {
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileId = utf8(fileId);
        file.fileName = utf8(fileName);
        file.size = fileSize;
        file.extra = utf8(sizeDesc);
        return file;
    }

    /** The merged message of a chat history. */
    public static Message buildForwardMessage(List<WwRichmessage.ForwardMessage> items, String title, boolean encrypted) {
        // A TYPE_FORWARD message flagged as a history forward; the item count and title go to the
        // debug log.
        WwRichmessage.ForwardMessages messages = new WwRichmessage.ForwardMessages();
        messages.isHistoryForward = true;
        Message message = buildMessage(TYPE_FORWARD, messages);
        Logger.d(TAG, "buildForwardMessage", title, items == null ? 0 : items.size(), encrypted);
        return message;
    }

    /**
     * Each item only contributes its content type to its ForwardMessage entry.
     */
    public static Message buildForwardMessageItem(List<MessageItem> items, String title, boolean buildDownloadCache, boolean encrypted, Object extra) {
        List<WwRichmessage.ForwardMessage> forward = new ArrayList<>();
        if (items != null) {
            for (MessageItem item : items) {
                WwRichmessage.ForwardMessage f = new WwRichmessage.ForwardMessage();
                f.contenttype = item.getContentType();
                forward.add(f);
            }
        }
        return buildForwardMessage(forward, title, encrypted);
    }

    /** Keeps at most max messages of a merged chat history. */
    public static void trimForwardMessage(WwRichmessage.ForwardMessages messages, int max) {
        // The merged message here holds no list of its own to trim.
        Logger.d(TAG, "trimForwardMessage", max, messages != null && messages.isHistoryForward);
    }

    public static WwRichmessage.ForwardMessages replaceForwardMessage(WwRichmessage.ForwardMessages messages) {
        return messages;
    }

    /**
     * A null list becomes a new empty list.
     */
    public static List<WwRichmessage.ForwardMessage> replaceForwardMessage(List<WwRichmessage.ForwardMessage> messages) {
        return messages == null ? new ArrayList<WwRichmessage.ForwardMessage>() : messages;
    }

    /** The messages that may be forwarded one by one: all but merged histories. */
    public static List<MessageItem> filterOneByOneForwardMessageItem(Collection<MessageItem> items) {
        // Nulls and merged histories (TYPE_FORWARD) are dropped; the order of the rest is kept.
        List<MessageItem> out = new ArrayList<>();
        if (items != null) {
            for (MessageItem item : items) {
                if (item != null && item.getContentType() != TYPE_FORWARD) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** The chat history of the conversation, as its merged message is named. */
    public static String getMergeForwardMessageName(long conversationLocalId) {
        // findConversation may start following the conversation; an unknown one gives an empty
        // name.
        ConversationItem item = getInstance().findConversation(conversationLocalId);
        return item != null ? item.getTitle() : "";
    }

    /** A picture message is typed by where its file is: 14 by file id, 7 by url. */
    public static int transformImageMessageType(WwRichmessage.FileMessage file) {
        // Examples: no file id and url "x" gives 7; any file id gives 14; a null file gives 14.
        if (file != null && (file.fileId == null || file.fileId.length == 0) && file.url != null && file.url.length > 0) {
            return TYPE_IMAGE_URL;
        }
        return TYPE_IMAGE;
    }

    /** The messages as "sender: text" lines of a JSON array, for a complaint about a contact. */
    public static String toWechatContactComplaintMessageJasonString(List<MessageItem> items) {
        // Each item becomes one object with sender, time, type and content; when a put throws, the
        // object keeps the keys put before it and is still added.
        org.json.JSONArray array = new org.json.JSONArray();
        if (items != null) {
            for (MessageItem item : items) {
                org.json.JSONObject o = new org.json.JSONObject();
                try {
                    o.put("sender", item.getSenderVid());
                    o.put("time", item.getSendTime());
                    o.put("type", item.getContentType());
                    // String.valueOf turns a null content into the text "null".
                    o.put("content", String.valueOf(item.getContent()));
                } catch (org.json.JSONException e) {
                    Logger.w(TAG, "toWechatContactComplaintMessageJasonString", e);
                }
                array.put(o);
            }
        }
        return array.toString();
    }

    public static String toLishiContent(WwRedenvelopes.LiShiMsgContent content) {
        if (content == null) {
            return "";
        }
        // Wishing text, then a space and the url when the url is not empty.
        String wishing = str(content.wishing);
        return TextUtils.isEmpty(content.url) ? wishing : wishing + " " + content.url;
    }

    // ---- the rich message of a selector result, and the real message behind a model

    /** The rich message (text to send along) that a selector result carries. */
    public static WwRichmessage.RichMessage parseRichMessage(Intent data) {
        // The rich message arrives as the byte extra "extra_key_rich_message"; a missing extra
        // gives null.
        if (data == null) {
            return null;
        }
        return parseRichMessage(data.getByteArrayExtra("extra_key_rich_message"));
    }

    /**
     * Null, empty or unparsable data gives null; a parse failure is logged.
     */
    public static WwRichmessage.RichMessage parseRichMessage(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return WwRichmessage.RichMessage.parseFrom(data);
        } catch (Exception e) {
            Logger.w(TAG, "parseRichMessage", e);
            return null;
        }
    }

    /** The model kept here for the same message, or the message itself. */
    public static Message getRealMessage(Message message) {
        // The key comes from MessageID.getMessageID of the message; when nothing is kept, or the
        // kept item has no model, the message itself is returned.
        if (message == null || message.getInfo() == null) {
            return message;
        }
        MessageItem kept = getInstance().findMessage(MessageID.getMessageID(message));
        return kept != null && kept.getMessage() != null ? kept.getMessage() : message;
    }

    /** The model kept here for a message shown as a copy; null when there is none. */
    public static Message getForwardMessage(Message message) {
        // Compared by reference: non-null only when the kept model is another object than the
        // message passed in.
        Message real = getRealMessage(message);
        return real != message ? real : null;
    }

    /** Gives target the ids (conversation, sender, time) of the message it stands in for. */
    public static Message fillRealMessage(Message source, Message target) {
        if (source != null && source.getInfo() != null) {
            fillRealMessage(source.getInfo(), target);
        }
        return target;
    }

    /**
     * Copies conversation id, conversation type, sender, send time and remote id, then writes the
     * info back with setInfo; a source of any other type leaves target as it was.
     */
    public static Message fillRealMessage(MessageNano source, Message target) {
        if (source instanceof WwMessage.Message && target != null && target.getInfo() != null) {
            WwMessage.Message from = (WwMessage.Message) source;
            WwMessage.Message info = target.getInfo();
            info.conversationId = from.conversationId;
            info.convType = from.convType;
            info.sender = from.sender;
            info.sendTime = from.sendTime;
            info.remoteId = from.remoteId;
            target.setInfo(info);
        }
        return target;
    }

    public static Message fillRealMessage(long conversationLocalId, Message message) {
        return fillConversationIdRealMessage(conversationLocalId, message);
    }

    /**
     * The local id goes into conversationId; revokeMessage later uses this field as the
     * conversation local id of the kept list.
     */
    public static Message fillConversationIdRealMessage(long conversationLocalId, Message message) {
        if (message != null && message.getInfo() != null) {
            WwMessage.Message info = message.getInfo();
            info.conversationId = conversationLocalId;
            message.setInfo(info);
        }
        return message;
    }

    /** Whether the two items are the same message (same chat, id and part). */
    public static boolean isSameMessage(Context context, MessageItem<?> a, MessageItem<?> b) {
        // Two nulls are the same, one null is not; otherwise conversation id, local id, sub id and
        // remote id must all be equal.
        if (a == null || b == null) {
            return a == b;
        }
        return a.getConversationId() == b.getConversationId() && a.getId() == b.getId() && a.getSubId() == b.getSubId()
                && a.getRemoteId() == b.getRemoteId();
    }

    /** Fetches the message with the remote id: the kept one, else from the foundation. */
    public static void pickMessage(long conversationLocalId, long remoteId, IPickMessageCallback callback) {
        // The kept copy is looked up by remote id, any part, in the given conversation (0 searches
        // all); a hit answers code 0 at once, else the service's PickMessage answers.
        MessageItem kept = getInstance().lookup(conversationLocalId, 0, remoteId, 0, true);
        if (kept != null && kept.getMessage() != null) {
            if (callback != null) {
                callback.onResult(0, kept.getMessage());
            }
            return;
        }
        ConversationService.getService().PickMessage(remoteId, callback);
    }

    // ---- local files of messages

    private static File cacheDir(String name) {
        // Without an app context the JVM's temp folder is the base; the named folder is created
        // when missing.
        Context context = ResourceUtil.getAppContext();
        File base = context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    /**
     * Where the file of the message is kept: version 2 the thumbnail, 1 the middle picture, else
     * the file itself (a sent file where it was picked from).
     */
    public static String getFileMsgLocalPath(WwRichmessage.FileMessage file, int version, boolean isSend) {
        if (file == null) {
            return "";
        }
        // Example: version 2 with a thumbnail path returns that path; version 2 without one falls
        // through to the checks below.
        if (version == 2 && file.thumbnailPath != null && file.thumbnailPath.length > 0) {
            return str(file.thumbnailPath);
        }
        if (version == 1 && file.midThumbnailPath != null && file.midThumbnailPath.length > 0) {
            return str(file.midThumbnailPath);
        }
        // A sent file is read from where it was picked only while that path still names a file.
        if (isSend && file.url != null && new File(str(file.url)).isFile()) {
            return str(file.url);
        }
        // The key is the file id, or else the hash of the url bytes; slashes become underscores so
        // the key makes no subfolder. Example: file id "a/b" and name "x.pdf" give
        // cache/file/a_b_x.pdf.
        String key = file.fileId != null && file.fileId.length > 0 ? str(file.fileId) : String.valueOf(Arrays.hashCode(file.url));
        return new File(cacheDir("file"), key.replace('/', '_') + "_" + str(file.fileName)).getPath();
    }

    /** The video file and its thumbnail. */
    public static String[] getVideoMsgLocalPath(WwRichmessage.VideoMessage video, int version) {
        // The key is "0" for a null message, else the video id or the hash of the url bytes; both
        // paths sit in cache/video, as key.mp4 and key_thumb.jpg.
        String key = video == null ? "0" : (video.videoId != null && video.videoId.length > 0 ? str(video.videoId) : String.valueOf(Arrays.hashCode(video.url)));
        File dir = cacheDir("video");
        return new String[]{new File(dir, key + ".mp4").getPath(), new File(dir, key + "_thumb.jpg").getPath()};
    }

    public static String getFileSizeDesc(long size) {
        return FileUtil.getFileSizeDesc(size);
    }

    public static long getImageFileSizeLimit() {
        // The debug Integer, when set, is unboxed and widened to long.
        return debugImageSizeLimit != null ? debugImageSizeLimit : IMAGE_SIZE_LIMIT;
    }

    public static long getVideoFileSizeLimit() {
        return VIDEO_SIZE_LIMIT;
    }

    /** A GIF small enough to go as an emoji. */
    public static boolean isCanGifPicEmojiSend(String path) {
        // The suffix check ignores case; the file must exist and be no larger than the picture
        // limit, so a 5 MB GIF passes under the 20 MiB default.
        if (TextUtils.isEmpty(path) || !path.toLowerCase().endsWith(".gif")) {
            return false;
        }
        File f = new File(path);
        return f.isFile() && f.length() <= getImageFileSizeLimit();
    }

    // ---- checks before sending

    /** Whether the login user has left (or never was in) the group chat. */
    public static boolean checkSelfExit(Context context, long conversationLocalId) {
        // Only group chats are checked; an unknown conversation or a single chat gives false.
        // Membership is tested with the login user id.
        ConversationItem item = getInstance().findConversation(conversationLocalId);
        if (item == null || item.getConversation() == null || !item.isGroup()) {
            return false;
        }
        return !item.getConversation().hasMember(IAccount.get().getLoginUserId());
    }

    /** Whether messages may go to the conversation: it is known, active, and the user is in it. */
    public static boolean checkMessageSendValidity(Context context, long conversationLocalId) {
        // False for an unknown or inactive conversation and for a group the user is not in.
        ConversationItem item = getInstance().findConversation(conversationLocalId);
        return item != null && !item.isInactive() && !checkSelfExit(context, conversationLocalId);
    }

    public static boolean checkFileSendalbe(Context context, long conversationLocalId) {
        return checkMessageSendValidity(context, conversationLocalId);
    }

    /** Sends the message when the conversation takes messages and the send filters let it go. */
    public static void checkSendMessage(Context context, Conversation conversation, Message message, SendExtraInfo extraInfo, Object forwardListener) {
        // A conversation that fails the check is dropped without a callback, since none is passed
        // on.
        if (conversation == null || !checkMessageSendValidity(context, conversation.getLocalId())) {
            return;
        }
        sendMessage(context, conversation, message, extraInfo, null);
    }

    /** Whether the messages may be shared as history; the callback hears 0 when they may. */
    public static boolean checkShareHistory(Context context, List<MessageItem> messages, ICommonResultCallback callback) {
        // && binds before ||: example, with nestedForwardEnabled false and three messages of which
        // one is a merged history, the filter keeps two, 2 ≠ 3, and the callback hears -1.
        boolean ok = messages != null && !messages.isEmpty() && filterOneByOneForwardMessageItem(messages).size() == messages.size()
                || nestedForwardEnabled;
        if (callback != null) {
            callback.onResult(ok ? 0 : -1);
        }
        return ok;
    }

    /** Whether the chat of a call record can be opened: the conversation is known and active. */
    public static boolean checkChatRecordChatEnable(Context context, ConversationItem item) {
        return item != null && !item.isInactive();
    }

    public static boolean checkChatRecordEnabled(Context context, ConversationItem item) {
        return checkChatRecordChatEnable(context, item);
    }

    public static boolean isChatRecordEnabled(Context context, ConversationItem item) {
        return checkChatRecordChatEnable(context, item);
    }

    /**
     * A filter is not added twice to one scene; a null filter still creates the scene's empty
     * list.
     */
    public static void addSendMessageDelegate(int scene, MessageFilter filter) {
        synchronized (sSendDelegates) {
            List<MessageFilter> list = sSendDelegates.get(scene);
            if (list == null) {
                list = new ArrayList<>();
                sSendDelegates.put(scene, list);
            }
            if (filter != null && !list.contains(filter)) {
                list.add(filter);
            }
        }
    }

    /**
     * The scene's list stays, even when it becomes empty.
     */
    public static void removeSendMessageDelegate(int scene, MessageFilter filter) {
        synchronized (sSendDelegates) {
            List<MessageFilter> list = sSendDelegates.get(scene);
            if (list != null) {
                list.remove(filter);
            }
        }
    }

    /** Whether no registered filter stops the message going to the conversation (a filter answers true to stop it). */
    private static boolean passesFilters(Message message, Conversation conversation, Collection<User> users) {
        // The filters are copied under the lock and asked outside it; with no filters the message
        // passes, and sendMessage passes null for users.
        List<MessageFilter> all = new ArrayList<>();
        synchronized (sSendDelegates) {
            for (List<MessageFilter> list : sSendDelegates.values()) {
                all.addAll(list);
            }
        }
        for (MessageFilter filter : all) {
            if (filter.canForward(message, conversation, users, false)) {
                return false;
            }
        }
        return true;
    }

    // ---- sending

    /**
     * Sends the message into the conversation through the core (the rich text of the extra info after it, as a
     * text of its own); the message list hears of it from the conversation's events, the callback of its end.
     */
    public static void sendMessage(Context context, final Conversation conversation, final Message message,
            final SendExtraInfo extraInfo, final ISendMessageCallback callback) {
        // Any missing piece, or a filter that stops the message, answers -1 at once, with the
        // conversation and message as given, which may be null.
        ConversationService service = ConversationService.getService();
        if (service == null || conversation == null || message == null || message.getInfo() == null
                || !passesFilters(message, conversation, null)) {
            if (callback != null) {
                callback.onResult(-1, conversation, message);
            }
            return;
        }
        final MessageManager manager = getInstance();
        // Following the conversation lets its events put the sent message into the store.
        manager.track(conversation);
        // The message carries the conversation's local id from here on.
        fillConversationIdRealMessage(conversation.getLocalId(), message);
        service.SendMessage(conversation, message, new ISendMessageCallback() {
            @Override
            public void onProgress(Message sent, long progress, long total) {
                if (callback != null) {
                    callback.onProgress(sent, progress, total);
                }
            }

            @Override
            public void onResult(int errCode, Conversation conv, Message sent) {
                // The list is refreshed whatever the error code before the caller's callback hears
                // it.
                manager.refreshMessageContent(conversation.getLocalId());
                if (callback != null) {
                    callback.onResult(errCode, conv, sent);
                }
            }
        });
        // The extra rich text goes as a TYPE_TEXT message of its own, handed to the service after
        // the main message and without a callback; a main message that is itself text sends no
        // second one.
        if (extraInfo != null && extraInfo.isHasRichMessage() && message.getInfo().contentType != TYPE_TEXT) {
            Message text = buildMessage(TYPE_TEXT, extraInfo.getRichMessage());
            fillConversationIdRealMessage(conversation.getLocalId(), text);
            service.SendMessage(conversation, text, null);
        }
    }

    /**
     * The message is built here, so it gets a fresh local id from the shared counter.
     */
    public static void sendMessage(Context context, Conversation conversation, MessageNano content, int contentType,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        sendMessage(context, conversation, buildMessage(contentType, content), extraInfo, callback);
    }

    /** Sends into the chat with the users, which is made (or found) first. */
    public static void sendMessage(final Context context, User[] users, final MessageNano content, final int contentType,
            final SendExtraInfo extraInfo, final ISendMessageCallback callback) {
        withConversation(users, new ConversationReady() {
            @Override
            public void onReady(int errorCode, Conversation conversation) {
                // A non-zero code is passed on as is; code 0 with no conversation becomes -1. The
                // message is null in both, as none was built yet.
                if (errorCode != 0 || conversation == null) {
                    if (callback != null) {
                        callback.onResult(errorCode != 0 ? errorCode : -1, conversation, null);
                    }
                    return;
                }
                sendMessage(context, conversation, content, contentType, extraInfo, callback);
            }
        });
    }

    private interface ConversationReady {
        void onReady(int errorCode, Conversation conversation);
    }

    private static void withConversation(User[] users, final ConversationReady ready) {
        // No users answers -1 at once without asking to create a conversation.
        if (users == null || users.length == 0) {
            ready.onReady(-1, null);
            return;
        }
        IConversation.get().createConversation(users, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
                ready.onReady(errorCode, conv);
            }
        });
    }

    private static Conversation conversationOf(long conversationLocalId) {
        // findConversation may start following the conversation; an unknown one gives null.
        ConversationItem item = getInstance().findConversation(conversationLocalId);
        return item == null ? null : item.getConversation();
    }

    /** Sends the message into the conversation when it takes messages; false otherwise. */
    private static boolean sendTo(Context context, long conversationLocalId, Message message, SendExtraInfo extraInfo,
            ISendMessageCallback callback) {
        // An unknown or invalid conversation answers -1 at once; true only means the message was
        // handed to sendMessage, whose filters may still answer -1 later.
        Conversation conversation = conversationOf(conversationLocalId);
        if (conversation == null || !checkMessageSendValidity(context, conversationLocalId)) {
            if (callback != null) {
                callback.onResult(-1, conversation, message);
            }
            return false;
        }
        sendMessage(context, conversation, message, extraInfo, callback);
        return true;
    }

    public static boolean sendTextualMessage(Context context, long conversationLocalId, WwRichmessage.RichMessage text,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        // Emptiness goes by the joined text parts: a rich message with only non-text parts gives
        // "" and nothing is sent.
        if (text == null || TextUtils.isEmpty(textOf(text))) {
            return false;
        }
        return sendTo(context, conversationLocalId, buildMessage(TYPE_TEXT, text), null, callback);
    }

    public static boolean sendTextualMessage(Context context, long conversationLocalId, CharSequence text, boolean atAll) {
        // The text becomes a single-part rich message before it is sent.
        return sendTextualMessage(context, conversationLocalId, buildTextualMessage(text), null, null);
    }

    public boolean sendImageMessage(Context context, long conversationLocalId, String path, SendExtraInfo extraInfo) {
        // Sent with source 0, not HD, and no callback.
        return sendImageMessage(context, conversationLocalId, path, 0, false, extraInfo, null);
    }

    public boolean sendImageMessage(Context context, long conversationLocalId, String path, int source, boolean hd,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        // The path must name an existing file; the hd flag replaces the false that imageFile sets.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        WwRichmessage.FileMessage file = imageFile(path);
        file.isHd = hd;
        return sendTo(context, conversationLocalId, buildMessage(TYPE_IMAGE, file), extraInfo, callback);
    }

    public boolean sendVideoMessage(Context context, long conversationLocalId, String videoPath, String thumbPath) {
        // The video must exist on disk; the thumbnail path is passed on to buildVideoMessage.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).isFile()) {
            return false;
        }
        return sendTo(context, conversationLocalId, buildMessage(TYPE_VIDEO, buildVideoMessage(videoPath, thumbPath)), null, null);
    }

    /** Sends the file; it counts as uploading (and may be cancelled) until it is kept. */
    public boolean sendFileMessage(Context context, long conversationLocalId, String path, boolean hd, SendExtraInfo extraInfo) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        // hdSize 1 when hd is set, so buildFileMessage marks the file HD.
        Message message = buildMessage(TYPE_FILE, buildFileMessage(path, 0, 0, hd ? 1 : 0));
        return sendUpload(context, conversationLocalId, message, path, extraInfo);
    }

    public boolean sendFileMessage(Context context, long conversationLocalId, Message message, String path, String fileName,
            SendExtraInfo extraInfo) {
        // The prebuilt message is sent as it is, tracked as an upload under its own local id.
        if (message == null) {
            return false;
        }
        return sendUpload(context, conversationLocalId, message, path, extraInfo);
    }

    /** A file already on the server, known by its id, with its name and size. */
    public boolean sendFileMessage(Context context, long conversationLocalId, String fileId, String fileName, long size,
            SendExtraInfo extraInfo) {
        // A file id alone is sent; this form is not registered as an upload.
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileId = utf8(fileId);
        file.fileName = utf8(fileName);
        file.size = size;
        return sendTo(context, conversationLocalId, buildMessage(TYPE_FILE, file), extraInfo, null);
    }

    /** A file made of the bytes in data, named name. */
    public boolean sendFileMessage(Context context, long conversationLocalId, byte[] name, byte[] data, long timeout,
            SendExtraInfo extraInfo) {
        if (data == null) {
            return false;
        }
        // The name bytes are decoded as UTF-8 and slashes become underscores; a file of the same
        // name in cache/upload is overwritten, and a write failure returns false.
        File file = new File(cacheDir("upload"), str(name).replace('/', '_'));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(data);
        } catch (java.io.IOException e) {
            Logger.w(TAG, "sendFileMessage", e);
            return false;
        }
        return sendFileMessage(context, conversationLocalId, file.getPath(), false, extraInfo);
    }

    private boolean sendUpload(Context context, long conversationLocalId, Message message, String path, SendExtraInfo extraInfo) {
        // The upload is registered before sending so canCancel is true while the send runs.
        final MessageManagerItem upload = new MessageManagerItem(conversationLocalId, message.getInfo().id, path);
        synchronized (mUploads) {
            mUploads.put(upload.getMessageLocalId(), upload);
        }
        boolean sent = sendTo(context, conversationLocalId, message, extraInfo, new ISendMessageCallback() {
            @Override
            public void onProgress(Message m, long progress, long total) {
            }

            @Override
            public void onResult(int errCode, Conversation conv, Message m) {
                // The entry goes and the topic is published whatever the error code; when sendTo
                // fails at once, its -1 reaches this callback right away, so both happen before
                // this method returns.
                synchronized (mUploads) {
                    mUploads.remove(upload.getMessageLocalId());
                }
                ResourceUtil.getEventCenter().publish(TOPIC_FILE_UPLOAD, 108, 0, 0, upload);
            }
        });
        return sent;
    }

    /** Whether the file message is still uploading, so that it may be cancelled. */
    public boolean canCancel(long messageLocalId) {
        // True only while the send callback has not yet removed the entry and it is not flagged
        // cancelled.
        synchronized (mUploads) {
            MessageManagerItem upload = mUploads.get(messageLocalId);
            return upload != null && !upload.isCancelled();
        }
    }

    /** Sends a card of the given content type (a meeting, say). */
    public boolean sendMessageOfType(Context context, int contentType, long conversationLocalId, MessageNano content) {
        // Null content returns false without a send.
        return content != null && sendTo(context, conversationLocalId, buildMessage(contentType, content), null, null);
    }

    public boolean sendCollectionMessage(Context context, long conversationLocalId, RTXReplaceProtocol.CollectDetail detail) {
        return sendMessageOfType(context, TYPE_COLLECTION, conversationLocalId, detail);
    }

    public boolean sendCollectionOpMessage(Context context, long conversationLocalId, RTXReplaceProtocol.CollectDetail detail, long createTime) {
        return sendMessageOfType(context, TYPE_COLLECTION_OP, conversationLocalId, detail);
    }

    /** Sends the kept message again. */
    public void resendMessage(Activity activity, long conversationLocalId, long messageLocalId, int subId) {
        // The kept Message object itself is handed on, not a copy, so it keeps its local id.
        MessageItem item = findMessage(conversationLocalId, messageLocalId, subId);
        if (item == null || item.getMessage() == null) {
            return;
        }
        sendTo(activity, conversationLocalId, item.getMessage(), null, null);
    }

    // ---- deleting, revoking, leaving

    public void deleteMessage(Context context, ConversationItem conversation, MessageItem item) {
        if (conversation == null || item == null) {
            return;
        }
        // A ConversationItem without a native conversation makes the overload return false, yet
        // the local copy is still removed on the next line.
        deleteMessage(context, conversation.getConversation(), item.getMessage(), null);
        removeMessage(conversation.getLocalId(), item.getId());
    }

    public boolean deleteMessage(Context context, Conversation conversation, Message message, ICommonResultCallback callback) {
        if (conversation == null || message == null || message.getInfo() == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return false;
        }
        // The callback hears 0 as soon as DeleteMsg returns, and the local copies of all parts go
        // at once.
        ConversationService.getService().DeleteMsg(conversation, message);
        removeMessage(conversation.getLocalId(), message.getInfo().id);
        if (callback != null) {
            callback.onResult(0);
        }
        return true;
    }

    /** Takes back a message the user sent; another's message cannot be taken back (error 1). */
    public void revokeMessage(Message message, IRevokeMessageCallback callback) {
        int result;
        if (message == null || message.getInfo() == null) {
            result = -1;
        } else if (message.getInfo().sender != IAccount.get().getLoginUserId()) {
            result = 1;
        } else {
            removeMessage(message.getInfo().conversationId, message.getInfo().id);
            result = 0;
        }
        if (callback != null) {
            callback.onResult(result, message);
        }
    }

    /** Takes back the message so that it can be sent again with a receipt. */
    public static void revokeByAck(Message message, IRevokeMessageCallback callback) {
        getInstance().revokeMessage(message, callback);
    }

    /** Hides the chat from the list; the callback hears the foundation's result. */
    public void leaveConversation(Context context, final ConversationItem conversation, final ICommonResultCallback callback) {
        if (conversation == null || conversation.getConversation() == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        ConversationService.getService().HideConversation(conversation.getConversation(), new IHideConversationCallback() {
            @Override
            public void onResult(int state, Conversation conv) {
                // The kept messages go only when the service answers 0; the callback hears the
                // state either way.
                if (state == 0) {
                    synchronized (mMessages) {
                        mMessages.remove(conversation.getLocalId());
                    }
                }
                if (callback != null) {
                    callback.onResult(state);
                }
            }
        });
    }

    // ---- forwarding

    /** The messages given, or with none, those kept for forwarding (ForwardCache), as the forwarding screens pass them. */
    private static List<MessageItem> toItems(Object messages) {
        List<MessageItem> items = new ArrayList<>();
        // No messages means the forward cache's list; a single item, a collection (non-items
        // skipped) or an array are all taken, and any other type gives an empty list.
        if (messages == null) {
            items.addAll(ForwardCache.getInstance().getForwardMessageItemList());
        } else if (messages instanceof MessageItem) {
            items.add((MessageItem) messages);
        } else if (messages instanceof Collection) {
            for (Object o : (Collection<?>) messages) {
                if (o instanceof MessageItem) {
                    items.add((MessageItem) o);
                }
            }
        } else if (messages instanceof MessageItem[]) {
            items.addAll(Arrays.asList((MessageItem[]) messages));
        }
        return items;
    }

    /**
     * Sends the messages (a MessageItem or a list of them) to each chat or user picked in the
     * selector whose result is data; false when nothing was picked or nothing could go.
     */
    public static boolean forwardMessage(Activity activity, Intent data, Object messages, boolean singleChat, int opType) {
        // The rich text carried by the same selector result goes along as the extra info of every
        // send.
        IContactItem[] picked = data == null ? null : ISelectFactory.get().getSelectedResultFromIntent(data);
        List<MessageItem> items = toItems(messages);
        if (picked == null || picked.length == 0 || items.isEmpty()) {
            return false;
        }
        SendExtraInfo extra = new SendExtraInfo(parseRichMessage(data));
        return forwardTo(activity, picked, items, extra, null);
    }

    public static boolean forwardMessageFromIntent(Activity activity, Intent data, Object messages, boolean singleChat) {
        // These forms forward with opType -1.
        return forwardMessage(activity, data, messages, singleChat, -1);
    }

    public static boolean forwardMessageWithOpType(Activity activity, Intent data, List<MessageItem> messages, boolean singleChat) {
        return forwardMessage(activity, data, messages, singleChat, -1);
    }

    public static boolean forwardMessageSingle(Activity activity, Intent data, MessageItem message, boolean singleChat, int opType) {
        return forwardMessage(activity, data, message, singleChat, opType);
    }

    public static boolean forwardMessage(Activity activity, User[] users, List<MessageItem> messages, SendExtraInfo extraInfo) {
        boolean any = false;
        // Each item asks for the conversation with all the users; true when at least one was
        // handed off.
        for (MessageItem item : toItems(messages)) {
            any |= sendForward(activity, users, item, extraInfo, null);
        }
        return any;
    }

    /** Forwards the messages kept for forwarding (setTempMessageItem) to the picked items. */
    public static void forward(Activity activity, IContactItem[] items, int resultCode, ICommonConversationOperateCallback callback) {
        // Only sTempMessage is forwarded; without one the callback hears -1 and nothing is sent.
        // The callback never gets a conversation.
        List<MessageItem> messages = sTempMessage == null ? Collections.<MessageItem>emptyList() : Collections.singletonList(sTempMessage);
        boolean sent = items != null && !messages.isEmpty() && forwardTo(activity, items, messages, null, null);
        if (callback != null) {
            callback.onResult(sent ? 0 : -1, null, null);
        }
    }

    private static boolean forwardTo(Context context, IContactItem[] picked, List<MessageItem> items, SendExtraInfo extra,
            ISendMessageCallback callback) {
        List<User> users = new ArrayList<>();
        boolean any = false;
        for (IContactItem contact : picked) {
            if (contact == null) {
                continue;
            }
            // Picked users are gathered over all picks; any other pick is a conversation sent to
            // by its item id, one copy per item.
            if (contact.getType() == CONTACT_TYPE_USER && contact.getUser() != null) {
                users.add(contact.getUser());
                continue;
            }
            for (MessageItem item : items) {
                any |= sendToConversation(context, contact.getItemId(), item, -1L, extra, callback);
            }
        }
        if (!users.isEmpty()) {
            // Example: picks U1, chat C and U2 with two items give two copies in C, and each item
            // asks for one conversation with both U1 and U2.
            for (MessageItem item : items) {
                any |= sendToUsers(context, users.toArray(new User[0]), item, extra, callback);
            }
        }
        return any;
    }

    private static Message copyOf(MessageItem item) {
        // A fresh message of the item's type and content, so the copy gets a new local id and
        // sender.
        return buildMessage(item.getContentType(), item.getMessageContent());
    }

    /** Sends a copy of the message into the conversation. */
    public static boolean sendToConversation(Context context, long conversationLocalId, MessageItem item, long oldMessageId,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        return item != null && sendTo(context, conversationLocalId, copyOf(item), extraInfo, callback);
    }

    public static boolean sendToUsers(Context context, User[] users, MessageItem item, SendExtraInfo extraInfo,
            ISendMessageCallback callback) {
        // True once handed off; creating the conversation and sending report only through the
        // callback.
        if (item == null || users == null || users.length == 0) {
            return false;
        }
        sendMessage(context, users, item.getMessageContent(), item.getContentType(), extraInfo, callback);
        return true;
    }

    public static boolean sendForward(Context context, User[] users, MessageItem item, SendExtraInfo extraInfo,
            ISendMessageCallback callback) {
        return sendToUsers(context, users, item, extraInfo, callback);
    }

    public static boolean sendForward(Context context, long selfVid, MessageItem item, long conversationLocalId,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        return sendToConversation(context, conversationLocalId, item, -1L, extraInfo, callback);
    }

    public static boolean forwardImageMessageByLocalPath(Context context, User[] users, String path, SendExtraInfo extraInfo,
            final ICommonConversationOperateCallback callback) {
        // The path must name an existing file; imageFile reads its size without decoding the
        // picture.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        sendMessage(context, users, imageFile(path), TYPE_IMAGE, extraInfo, operateCallback(callback));
        return true;
    }

    public static boolean forwardFileMessageByLocalPath(Context context, User[] users, List<String> paths, SendExtraInfo extraInfo,
            ICommonConversationOperateCallback callback) {
        boolean any = false;
        if (paths != null) {
            // Each existing path is sent on its own, each asking for the users' conversation; true
            // when at least one was.
            for (String path : paths) {
                if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                    sendMessage(context, users, buildFileMessage(path, 0, 0, 0), TYPE_FILE, extraInfo, operateCallback(callback));
                    any = true;
                }
            }
        }
        return any;
    }

    private static ISendMessageCallback operateCallback(final ICommonConversationOperateCallback callback) {
        return new ISendMessageCallback() {
            @Override
            public void onProgress(Message message, long progress, long total) {
            }

            @Override
            public void onResult(int errCode, Conversation conversation, Message message) {
                // The error code and conversation are passed on; the message is dropped, as the
                // other callback type has no place for it.
                if (callback != null) {
                    callback.onResult(errCode, conversation, null);
                }
            }
        };
    }

    /** The message kept for the forward screen. */
    public static void addTempMessage(MessageItem item) {
        sTempMessage = item;
    }

    public static MessageItem getTempMessageItem() {
        return sTempMessage;
    }

    // ---- what the message views ask for

    /** Opens the picture of a merged message; false when the part is no picture. */
    public static boolean handleMessageClick(Context context, MessageItem parent, MessageItem item) {
        // Only picture parts open; anything else returns false so the caller can handle the click
        // itself.
        return item != null && MessageItem.isImageMessage(item.getContentType()) && previewMultiMessageImage(context, item, parent);
    }

    public static boolean previewMultiMessageImage(Context context, MessageItem item, MessageItem parent) {
        if (context == null || item == null) {
            return false;
        }
        List<ShowImageData> data = new ArrayList<>();
        // A one-entry list at index 0, so the viewer shows just this picture.
        data.add(IMsg.get().initMessageItemShowImageData(item, 0, 0));
        ResourceUtil.startActivity(context, IMsg.get().obtainIntentByImagePathOrVideoId(data, 0, 0));
        return true;
    }

    public static void showDeleteConfirm(Context context, int count, DialogInterface.OnClickListener listener) {
        // The dialog has no title; the count does not change the text.
        DialogUtil.showConfirmDialog(context, null, ResourceUtil.getString(R.string.delete_message),
                ResourceUtil.getString(R.string.common_button_delete), ResourceUtil.getString(R.string.common_cancel), listener);
    }

    public static void showMessageDeletedPrompt(Context context) {
        // The same toast as showJumpFailed below.
        ToastUtil.show(R.string.has_been_deleted);
    }

    /** The quoted message can no longer be found in the chat. */
    public static void showJumpFailed(Activity activity) {
        ToastUtil.show(R.string.has_been_deleted);
    }

    /** Adds a tip (a line of text from no one) to the chat with the remote id. */
    public static void showConversationTip(long conversationRemoteId, String text) {
        // The chat is found by its remote id; an unknown chat or empty text adds nothing.
        ConversationItem item = IConversation.get().getConversationItemByRemoteId(conversationRemoteId);
        if (item == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The tip is only put into the local store, not sent; its id comes from the shared counter
        // and its send time is in seconds.
        MessageItem tip = MessageItem.create(TYPE_TEXT, buildTextualMessage(text));
        tip.setConversationId(item.getLocalId());
        tip.setId(sNextLocalId.incrementAndGet());
        tip.setSendTime((int) (System.currentTimeMillis() / 1000));
        getInstance().put(item.getLocalId(), tip);
        getInstance().refreshMessageContent(item.getLocalId());
    }

    /** Opens what the card's tag names, when it is a link. */
    public void handleCardTag(byte[] cardTag) {
        String tag = str(cardTag);
        // Only http and https tags open; the app context is no activity, so FLAG_ACTIVITY_NEW_TASK
        // is needed to start one from it.
        if (tag.startsWith("http://") || tag.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(tag));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.startActivity(ResourceUtil.getAppContext(), intent);
        }
    }

    /** Looks the mentioned users up and puts them in userMap by their user id. */
    public static void fillUserMap(WwMessage.ExtraUserIdMapping mapping, final Map<String, User> userMap, final ISuccessCallback callback) {
        // On this early return the callback is never called.
        if (mapping == null || mapping.items == null || mapping.items.length == 0 || userMap == null) {
            return;
        }
        final Map<Long, String> byVid = new HashMap<>();
        // Items without a user id are skipped; for a repeated vid the last user id wins.
        for (WwMessage.ExtraUserIdMapping.Item item : mapping.items) {
            if (item != null && item.userid != null) {
                byVid.put(item.vid, item.userid);
            }
        }
        long[] vids = new long[byVid.size()];
        int i = 0;
        for (Long vid : byVid.keySet()) {
            vids[i++] = vid;
        }
        IUserManager.get().getUserByIdWithScene(vids, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // Users are matched to user ids by their remote id; on an error nothing is added,
                // and the callback hears the code either way.
                if (errorCode == 0 && users != null) {
                    for (User user : users) {
                        if (user != null && byVid.containsKey(user.getRemoteId())) {
                            userMap.put(byVid.get(user.getRemoteId()), user);
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    public static void loadMappedUsers(WwMessage.ExtraUserIdMapping mapping, Map<String, User> userMap, ISuccessCallback callback) { fillUserMap(mapping, userMap, callback); }

    // ---- the edit bar's texts

    public static boolean contains(CharSequence text, CharSequence part) {
        // An empty text or part gives false.
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(part) && TextUtils.indexOf(text, part) >= 0;
    }

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }

    /** The text a date appointment puts in the edit bar. */
    public static String getAppointText() {
        return ResourceUtil.getString(R.string.appointment_yourself);
    }

    public static String getDefaultText() {
        return getAppointText();
    }

    /** Sizes the expression (emoji) pictures in the text for the view's text size. */
    public static void formatExpressionText(ExpressionSource source, Spannable text) {
        if (source == null || text == null) {
            return;
        }
        // Example: raw text size 40 at scale 1.2 gives 48, and every image span with a drawable is
        // set to 48 × 48.
        int size = Math.round(source.getRawTextSize() * source.getDrawableSpanScalRate());
        for (android.text.style.ImageSpan span : text.getSpans(0, text.length(), android.text.style.ImageSpan.class)) {
            if (span.getDrawable() != null) {
                span.getDrawable().setBounds(0, 0, size, size);
            }
        }
    }
}
