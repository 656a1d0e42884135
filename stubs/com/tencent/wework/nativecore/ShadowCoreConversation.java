package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.observer.IConversationObserver;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for a native conversation that the conversation service's stand-in keeps: its ids and type come from
 * its info, its members from the creating request, its last message from the messages sent into it, and its
 * observers hear what happens to it.
 */
@Implements(Conversation.class)
public class ShadowCoreConversation {

    @RealObject
    private Conversation conversation;

    @Implementation
    protected void nativeAddObserver(long handle,
            @ClassName("com.tencent.wework.foundation.model.Conversation$ConversationObserverInternal") Object observer) {
        ShadowCoreConversationService.observersOf(conversation).add((IConversationObserver) observer);
    }

    @Implementation
    protected void nativeRemoveObserver(long handle,
            @ClassName("com.tencent.wework.foundation.model.Conversation$ConversationObserverInternal") Object observer) {
        ShadowCoreConversationService.observersOf(conversation).remove(observer);
    }

    @Implementation
    protected long nativeGetLocalId(long handle) {
        WwConversation.Conversation info = info(handle);
        return info == null ? 0 : info.id;
    }

    @Implementation
    protected int nativeGetType(long handle) {
        WwConversation.Conversation info = info(handle);
        return info == null ? 0 : info.type;
    }

    @Implementation
    protected byte[] nativeGetLastMessage(long handle) {
        List<Message> messages = ShadowCoreConversationService.messagesOf(conversation);
        return messages.isEmpty() ? null : CoreAnswers.kept(messages.get(messages.size() - 1).getNativeHandle(), "Info");
    }

    /** Marked: the collected extra the service's stand-in keeps. */
    @Implementation
    protected boolean nativeIsMarked(long handle) {
        WwConversation.Conversation info = info(handle);
        return info != null && info.extras != null && info.extras.isCollected;
    }

    @Implementation
    protected byte[] nativeGetMembers(long handle) {
        return CoreAnswers.kept(handle, "Members");
    }

    @Implementation
    protected byte[] nativeGetMembersCache(long handle) {
        return CoreAnswers.kept(handle, "Members");
    }

    @Implementation
    protected int nativeGetMembersCount(long handle) {
        return members(handle).length;
    }

    @Implementation
    protected boolean nativeHasMember(long handle, long vid) {
        for (WwConversation.ConvMember member : members(handle)) {
            if (member.userRemoteId == vid) {
                return true;
            }
        }
        return false;
    }

    /** The names of the members, the others before the creator, as a conversation with no name is called. */
    @Implementation
    protected String nativeGetConversationDefaultName(long handle, boolean hasMember) {
        WwConversation.Conversation info = info(handle);
        StringBuilder name = new StringBuilder();
        for (WwConversation.ConvMember member : members(handle)) {
            if (info == null || member.userRemoteId != info.creatorId || members(handle).length == 1) {
                name.append(name.length() > 0 ? ", " : "").append(new String(member.name, StandardCharsets.UTF_8));
            }
        }
        return name.toString();
    }

    private static WwConversation.Conversation info(long handle) {
        try {
            byte[] data = CoreAnswers.kept(handle, "Info");
            return data == null ? null : WwConversation.Conversation.parseFrom(data);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static WwConversation.ConvMember[] members(long handle) {
        try {
            byte[] data = CoreAnswers.kept(handle, "Members");
            return data == null ? new WwConversation.ConvMember[0] : WwConversation.ConversationMemberList.parseFrom(data).memberList;
        } catch (java.io.IOException e) {
            return new WwConversation.ConvMember[0];
        }
    }
}
