/*
 * Callbacks for changes inside one conversation. Every method receives the affected Conversation.
 * The message methods also carry the messages involved: an array for additions and removals, and a
 * single Message for an update or a state change with its int error code. The remaining methods
 * report settings, members, draft, typing and unread state. Beyond the Conversation itself, they
 * carry no data about what changed.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

/**
 * Events the native core reports to registered observers.
 */
public interface IConversationObserver {
    void OnSetMark(Conversation conv);

    void OnSetReadReceipt(Conversation conv);

    void onAddMembers(Conversation conv);

    /**
     * Messages arrive as an array, so one call can add several messages. fromPull is a flag handed
     * along with the batch.
     */
    void onAddMessages(Conversation conv, Message[] msgs, boolean fromPull);

    void onChangeOwner(Conversation conv);

    void onDraftDidChange(Conversation conv);

    void onMeetingBarUpdated(Conversation conv);

    void onMessageStateChange(Conversation conv, Message msg, int errCode);

    void onMessageUpdate(Conversation conversation, Message msg);

    void onModifyName(Conversation conv);

    void onPropertyChanged(Conversation conv);

    void onRemoveAllMessages(Conversation conv);

    void onRemoveMembers(Conversation conv);

    void onRemoveMessages(Conversation conv, Message[] msgs);

    void onSetAllBan(Conversation conv);

    void onSetCollect(Conversation conv);

    void onSetConfirmAddMember(Conversation conv);

    void onSetMembersBan(Conversation conv);

    void onSetOwnerManager(Conversation conv);

    void onSetShield(Conversation conv);

    void onSetTop(Conversation conv);

    void onTypingStateUpdate(Conversation conv);

    /**
     * The conversation's own unread count and the total count arrive together, so a listener
     * needing both gets them from one call.
     */
    void onUnReadCountChanged(Conversation conv, int unReadCount, int totalUnReadCount);
}
