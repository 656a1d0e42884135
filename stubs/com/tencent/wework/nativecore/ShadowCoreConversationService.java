package com.tencent.wework.nativecore;

import com.google.protobuf.nano.MessageNano;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IConversationListObserver;
import com.tencent.wework.foundation.observer.IConversationObserver;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native conversation service: it keeps, in memory, the conversations the program creates and
 * the messages it sends into them, and hands them back through the list, the history and the observers that the
 * conversation list and the chat read. It makes up none: a new account has no conversation. A conversation's info
 * (type, ids, name, creator) and its members come from the creating request; a sent message gets the server's
 * answer a sent message gets (a remote id, its time, its sender) and is added last. What the program sets on a
 * conversation is kept with it: pinned (the list hands the pinned ones first), marked, and hidden (left out of the
 * list until a message is sent into it). The core lives as long as the application: a new run of the application
 * starts with none.
 */
@Implements(ConversationService.class)
public class ShadowCoreConversationService {

    private static final Map<Long, Conversation> sConversations = new LinkedHashMap<>();
    private static final Map<Long, List<Message>> sMessages = new LinkedHashMap<>();
    private static final List<IConversationListObserver> sListObservers = new ArrayList<>();
    private static final Map<Long, List<IConversationObserver>> sObservers = new LinkedHashMap<>();
    /** The local ids of the conversations hidden from the list. */
    private static final Set<Long> sHidden = new HashSet<>();
    private static long sNextLocalId = 1;
    private static long sNextRemoteId = 1;
    /** The application run whose conversations these are. */
    private static android.app.Application sRun;

    /** Forgets the conversations of an earlier run of the application (the service's front, and its observer, stay). */
    private static synchronized void thisRun() {
        android.app.Application run = NativeCore.run();
        if (run != sRun) {
            sRun = run;
            sConversations.clear();
            sMessages.clear();
            sObservers.clear();
            sHidden.clear();
            sNextLocalId = 1;
            sNextRemoteId = 1;
        }
    }

    @Implementation
    protected void nativeAddObserver(long handle,
            @ClassName("com.tencent.wework.foundation.logic.ConversationService$ConversationListObserverInternal") Object observer) {
        thisRun();
        sListObservers.add((IConversationListObserver) observer);
    }

    /** The conversations not hidden, the pinned ones first, each in the order they were made. */
    @Implementation
    protected Conversation[] nativeGetConversationList(long handle) {
        thisRun();
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : sConversations.values()) {
            if (!sHidden.contains(conversation.getLocalId())) {
                list.add(conversation);
            }
        }
        list.sort((a, b) -> Boolean.compare(b.getInfo().isStickied, a.getInfo().isStickied));
        return list.toArray(new Conversation[0]);
    }

    @Implementation
    protected void nativeSetTop(long handle, Conversation conversation, boolean flag, final ISetConversationTopCallback callback) {
        final Conversation kept = kept(conversation);
        if (kept != null) {
            WwConversation.Conversation info = kept.getInfo();
            info.isStickied = flag;
            kept.setInfo(info);
        }
        CoreAnswers.post(new Runnable() {
            @Override
            public void run() {
                if (kept != null) {
                    for (IConversationObserver observer : new ArrayList<>(observersOf(kept))) {
                        observer.onSetTop(kept);
                    }
                    reloadList();
                }
                if (callback != null) {
                    callback.onResult(kept != null ? 0 : CoreAccount.NOT_AVAILABLE, kept);
                }
            }
        });
    }

    /** Marks the conversation or takes its mark off: the mark is its collected extra. */
    @Implementation
    protected void nativeSetCollect(long handle, Conversation conversation, boolean collected,
            final ICommonConversationOperateCallback callback) {
        final Conversation kept = kept(conversation);
        if (kept != null) {
            WwConversation.Conversation info = kept.getInfo();
            info.extras = info.extras != null ? info.extras : new WwConversation.Extras();
            info.extras.isCollected = collected;
            kept.setInfo(info);
        }
        CoreAnswers.post(new Runnable() {
            @Override
            public void run() {
                if (kept != null) {
                    for (IConversationObserver observer : new ArrayList<>(observersOf(kept))) {
                        observer.onSetCollect(kept);
                    }
                    reloadList();
                }
                if (callback != null) {
                    callback.onResult(kept != null ? 0 : CoreAccount.NOT_AVAILABLE, kept, "");
                }
            }
        });
    }

    /** Leaves the conversation out of the list until a message is sent into it; its messages stay. */
    @Implementation
    protected void nativeHideConversation(long handle, Conversation conversation, final IHideConversationCallback callback) {
        final Conversation kept = kept(conversation);
        if (kept != null) {
            sHidden.add(kept.getLocalId());
        }
        CoreAnswers.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(kept != null ? 0 : CoreAccount.NOT_AVAILABLE, kept);
                }
                if (kept != null) {
                    reloadList();
                }
            }
        });
    }

    /** The conversation kept under the local id of the one given; null for one the core does not keep. */
    private static Conversation kept(Conversation conversation) {
        thisRun();
        return conversation == null ? null : sConversations.get(conversation.getLocalId());
    }

    /** Tells the list's observers to read the list and its conversations' properties again. */
    private static void reloadList() {
        for (IConversationListObserver observer : new ArrayList<>(sListObservers)) {
            observer.OnReloadConvsProperty();
        }
    }

    @Implementation
    protected Conversation nativeGetCacheConversationByKey(long handle, int type, long key) {
        thisRun();
        for (Conversation conversation : sConversations.values()) {
            if (conversation.getInfo().type == type && conversation.getInfo().remoteId == key) {
                return conversation;
            }
        }
        return null;
    }

    @Implementation
    protected void nativeCreateConversation(long handle, int type, String name, User[] users, long referenceId,
            ICommonConversationOperateCallback callback) {
        create(type, name, users, callback);
    }

    @Implementation
    protected void nativeCreateConversationWithInfo(long handle, int type, String biz, String bindInfo, User[] users,
            User[] wechatUsers, long readReceipt, byte[] stafferInfo, ICommonConversationOperateCallback callback) {
        create(type, "", users, callback);
    }

    /** The conversation of the special type about the object (an app's, by its id): the one kept already, or a new one. */
    @Implementation
    protected void nativeCreateSpecialConversation(long handle, int type, long referenceId, final ICreateConversationCallback callback) {
        final Conversation found = nativeGetCacheConversationByKey(handle, type, referenceId);
        final Conversation conversation = found != null ? found : newConversation(type, "", referenceId, new ArrayList<User>());
        CoreAnswers.post(new Runnable() {
            @Override
            public void run() {
                if (found == null) {
                    for (IConversationListObserver observer : new ArrayList<>(sListObservers)) {
                        observer.onAddConversations(new Conversation[]{conversation});
                    }
                }
                if (callback != null) {
                    callback.onResult(CoreAccount.OK, conversation);
                }
            }
        });
    }

    @Implementation
    protected void nativeGetHistoryMessages(long handle, final Conversation conversation, final IGetHistoryMessageCallback callback) {
        final Message[] messages = messagesOf(conversation).toArray(new Message[0]);
        CoreAnswers.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CoreAccount.OK, messages);
            }
        });
    }

    @Implementation
    protected void nativeSendMessage(long handle, final Conversation conversation, final Message message,
            final ISendMessageCallback callback) {
        WwMessage.Message info = message.getInfo();
        info.conversationId = conversation.getLocalId();
        info.convType = conversation.getInfo().type;
        info.remoteId = sNextRemoteId++;
        info.sendTime = System.currentTimeMillis() / 1000;
        info.sender = selfVid();
        message.setInfo(info);
        messagesOf(conversation).add(message);
        sHidden.remove(conversation.getLocalId());
        CoreAnswers.post(new Runnable() {
            @Override
            public void run() {
                for (IConversationObserver observer : new ArrayList<>(observersOf(conversation))) {
                    observer.onAddMessages(conversation, new Message[]{message}, false);
                }
                for (IConversationListObserver observer : new ArrayList<>(sListObservers)) {
                    observer.OnReloadConvsProperty();
                }
                if (callback != null) {
                    callback.onResult(CoreAccount.OK, conversation, message);
                }
            }
        });
    }

    /** Searches the text of the messages kept, in every conversation, for the key. */
    @Implementation
    protected SearchMessageResult nativeSearchMessages(long handle, String key) {
        thisRun();
        Map<Conversation, List<Message>> messages = new LinkedHashMap<>();
        for (Conversation conversation : sConversations.values()) {
            messages.put(conversation, messagesOf(conversation));
        }
        return ShadowCoreSearchMessageResult.search(messages, key);
    }

    /** Deletes the message (by its local id) from those kept for the conversation; its observers and the list hear of it. */
    @Implementation
    protected void nativeDeleteMsg(long handle, final Conversation conversation, Message message) {
        final List<Message> removed = new ArrayList<>();
        for (Message kept : messagesOf(conversation)) {
            if (message != null && kept.getInfo().id == message.getInfo().id) {
                removed.add(kept);
            }
        }
        messagesOf(conversation).removeAll(removed);
        CoreAnswers.post(new Runnable() {
            @Override
            public void run() {
                for (IConversationObserver observer : new ArrayList<>(observersOf(conversation))) {
                    observer.onRemoveMessages(conversation, removed.toArray(new Message[0]));
                }
                for (IConversationListObserver observer : new ArrayList<>(sListObservers)) {
                    observer.OnReloadConvsProperty();
                }
            }
        });
    }

    /** The messages kept for the conversation, oldest first. */
    static synchronized List<Message> messagesOf(Conversation conversation) {
        thisRun();
        long localId = conversation == null ? 0 : conversation.getLocalId();
        List<Message> messages = sMessages.get(localId);
        if (messages == null) {
            messages = new ArrayList<>();
            sMessages.put(localId, messages);
        }
        return messages;
    }

    /**
     * Answers the conversation of the type with the users: a single chat with the same other member is the one
     * kept already, any other request makes a new one.
     */
    private static void create(int type, String name, User[] users, final ICommonConversationOperateCallback callback) {
        thisRun();
        long self = selfVid();
        List<User> members = new ArrayList<>();
        long peer = 0;
        for (User user : users == null ? new User[0] : users) {
            if (user != null) {
                members.add(user);
                if (remoteIdOf(user) != self || peer == 0) {
                    peer = remoteIdOf(user);
                }
            }
        }
        Conversation found = type == 0 ? findSingle(peer) : null;
        final Conversation conversation = found != null ? found : newConversation(type, name, type == 0 ? peer : 0, members);
        final boolean added = found == null;
        CoreAnswers.post(new Runnable() {
            @Override
            public void run() {
                if (added) {
                    for (IConversationListObserver observer : new ArrayList<>(sListObservers)) {
                        observer.onAddConversations(new Conversation[]{conversation});
                    }
                }
                if (callback != null) {
                    callback.onResult(CoreAccount.OK, conversation, "");
                }
            }
        });
    }

    private static Conversation findSingle(long peer) {
        for (Conversation conversation : sConversations.values()) {
            if (conversation.getInfo().type == 0 && conversation.getInfo().remoteId == peer) {
                return conversation;
            }
        }
        return null;
    }

    private static Conversation newConversation(int type, String name, long remoteId, List<User> users) {
        WwConversation.Conversation info = new WwConversation.Conversation();
        info.id = sNextLocalId++;
        info.remoteId = remoteId != 0 ? remoteId : sNextRemoteId++;
        info.type = type;
        info.name = name == null ? "" : name;
        info.creatorId = selfVid();
        info.createTime = System.currentTimeMillis() / 1000;
        WwConversation.ConversationMemberList members = new WwConversation.ConversationMemberList();
        members.memberList = new WwConversation.ConvMember[users.size()];
        for (int i = 0; i < users.size(); i++) {
            WwConversation.ConvMember member = new WwConversation.ConvMember();
            member.userRemoteId = remoteIdOf(users.get(i));
            member.name = nameOf(users.get(i)).getBytes(StandardCharsets.UTF_8);
            members.memberList[i] = member;
        }
        Conversation conversation = NativeCore.newObject(Conversation.class);
        conversation.setInfo(info);
        CoreAnswers.keep(conversation.getNativeHandle(), "Members", MessageNano.toByteArray(members));
        sConversations.put(info.id, conversation);
        return conversation;
    }

    /** The observers the conversation's fronts registered, by its local id. */
    static synchronized List<IConversationObserver> observersOf(Conversation conversation) {
        thisRun();
        long localId = conversation.getLocalId();
        List<IConversationObserver> observers = sObservers.get(localId);
        if (observers == null) {
            observers = new ArrayList<>();
            sObservers.put(localId, observers);
        }
        return observers;
    }

    private static String nameOf(User user) {
        String name = user.getDisplayName();
        return name != null ? name : user.getInfo() != null && user.getInfo().name != null ? user.getInfo().name : "";
    }

    private static long remoteIdOf(User user) {
        long remoteId = user.getRemoteId();
        return remoteId != 0 || user.getInfo() == null ? remoteId : user.getInfo().remoteId;
    }

    /** The signed-in user of the core's profile. */
    private static long selfVid() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().vid();
    }
}
