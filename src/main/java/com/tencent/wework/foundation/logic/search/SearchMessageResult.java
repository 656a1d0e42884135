/*
 * Wraps a native message search result. The matching conversations are fetched from native code on
 * first request and cached, and the matched messages are fetched per conversation on every call.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Conversation;

import java.util.NoSuchElementException;

public class SearchMessageResult extends NativeHandleHolder {

    private SearchMessageResult(long nativeObject) {
        this.mNativeHandle = nativeObject;
    }
    
    @Override
    protected void finalize() {
        // The zero check and the reset keep Free(0) from running twice for one handle.
        if (mNativeHandle != 0) {
            Free(0);
            mNativeHandle = 0;
        }
    }
    
    private native Conversation[] nativeGetConversations();
    private Conversation[] mConversations = null;
    
    public Conversation[] getConversations() {
        // A null native result is left uncached, so the next call asks native code again.
        if (mConversations == null) {
            mConversations = nativeGetConversations();
        }
        
        if (mConversations != null) {
            return mConversations; 
        }

        // Thrown when native code gave null, instead of returning null to the caller.
        throw new NoSuchElementException();
    }

    private native SearchedMessage[] nativeGetConversationMessages(Conversation conversation);
    public SearchedMessage[] getMessages(Conversation conversation) {
        return nativeGetConversationMessages(conversation);
    }
}
