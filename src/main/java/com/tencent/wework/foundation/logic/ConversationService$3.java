/*
 * Relays conversation-list events from native code to the service's observer list, reached through
 * _access$100. Each event is sent by name, with its arguments packed in an Object array.
 * Sync-state changes are filtered by remembering the last reported pair, so repeats are dropped.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.Conversation;

class ConversationService$3
  extends ConversationService.ConversationListObserverInternal
{
  /**
   * The state pair starts at -1, so the first sync-state call is forwarded unless both of its
   * states are also -1.
   */
  private int mLastNewState = -1;
  private int mLastOldState = -1;
  final ConversationService this$0;
  
  ConversationService$3(ConversationService service)
  {
    super();
    this.this$0 = service;
  }
  
  @Override
  public void OnReconvergeConversation()
  {
    // Zero-argument events pass an empty array rather than null to Notify.
    ConversationService._access$100(this.this$0).Notify("OnReconvergeConversation", new Object[0]);
  }
  
  @Override
  public void OnReloadConvsProperty()
  {
    ConversationService._access$100(this.this$0).Notify("OnReloadConvsProperty", new Object[0]);
  }
  
  @Override
  public void OnSyncStateChanged(int oldState, int newState)
  {
    // skip notifying when the state pair has not changed
    if ((this.mLastOldState == oldState) && (this.mLastNewState == newState)) {
      return;
    }
    // The new pair is recorded before notifying. For example, (1,2) followed by (1,2) notifies
    // once, while (1,2) followed by (2,1) notifies twice.
    this.mLastOldState = oldState;
    this.mLastNewState = newState;
    // The ints are boxed because Notify takes an Object array.
    ConversationService._access$100(this.this$0).Notify("OnSyncStateChanged", new Object[] { Integer.valueOf(oldState), Integer.valueOf(newState) });
  }
  
  @Override
  public void onAddConversations(Conversation[] conversations)
  {
    ConversationService._access$100(this.this$0).Notify("onAddConversations", new Object[] { conversations });
  }
  
  @Override
  public void onExitConversation(Conversation conversation)
  {
    ConversationService._access$100(this.this$0).Notify("onExitConversation", new Object[] { conversation });
  }
}
