package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.observer.IConversationListObserver;

/**
 * Base for conversation-list observers handed to native code. It carries a native handle through
 * NativeHandleHolder.
 */
abstract class ConversationListObserverInternal
  extends NativeHandleHolder
  implements IConversationListObserver
{}
