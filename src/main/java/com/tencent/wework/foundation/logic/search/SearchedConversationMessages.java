/*
 * Pairs the messages matched in one conversation with a single HighlightInfo; both are set by the
 * private constructor, and no setter changes them.
 */
package com.tencent.wework.foundation.logic.search;

public class  SearchedConversationMessages {
    private HighlightInfo   mHighlights;
    private SearchedMessage[]  mMessages;

    private SearchedConversationMessages(SearchedMessage[] messages, HighlightInfo highlights) {
        mMessages = messages;
        mHighlights = highlights;
    }
    
    public HighlightInfo getHighlights() {
        return mHighlights;
    }
    
    public SearchedMessage[] getMessages() {
        return mMessages;
    }
}
