/*
 * Wraps a native conversation search result. Conversations are fetched from native code on first
 * request and cached, matched users are fetched per conversation on every call, and the handle is
 * released once in finalize.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Conversation;

import java.util.NoSuchElementException;

public class SearchConversationResult extends NativeHandleHolder {

    private SearchConversationResult(long nativeObject) {
        this.mNativeHandle = nativeObject;
    }
    
    @Override
    protected void finalize() {
        // The zero check and the reset keep Free(2) from running twice for one handle.
        if (mNativeHandle != 0) {
            Free(2);
            mNativeHandle = 0;
        }
    }
    
    private native Conversation[] nativeGetConversations();
    private Conversation[] mConversations = null;
    
    public Conversation[] getConversations() {
        // A null native result is not cached, so a later call queries native code again.
        if (mConversations == null) {
            mConversations = nativeGetConversations();
        }
        
        if (mConversations != null) {
            return mConversations; 
        }

        // Reached when native code returned null; callers get an exception rather than a null
        // array.
        throw new NoSuchElementException();
    }
    
    private native SearchedConversationUsers nativeGetConversationUsers(Conversation conversation);
    public SearchedConversationUsers getUsers(Conversation conversation) {
        return nativeGetConversationUsers(conversation);
    }
}
