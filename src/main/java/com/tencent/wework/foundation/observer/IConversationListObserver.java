/*
 * Callbacks for changes to the conversation list as a whole: conversations added in a batch or
 * exited, a sync state moving from an old to a new value, and reloads.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Conversation;

/**
 * Events the native core reports to registered observers.
 */
public interface IConversationListObserver {
    void OnReconvergeConversation();

    void OnReloadConvsProperty();

    void OnSyncStateChanged(int oldState, int newState);

    void onAddConversations(Conversation[] conversations);

    void onExitConversation(Conversation conversation);
}
