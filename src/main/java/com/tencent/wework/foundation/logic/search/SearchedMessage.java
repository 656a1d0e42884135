/*
 * Pairs one matched message with its HighlightInfo entries; both are set in the private
 * constructor and returned without copying.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Message;

public class  SearchedMessage {
    private HighlightInfo[] mHighlights;
    private Message         mMessage;

    private SearchedMessage(Message message, HighlightInfo[] highlights) {
        mMessage = message;
        mHighlights = highlights;
    }
    
    public HighlightInfo[] getHighlights() {
        return mHighlights;
    }
    
    public Message getMessage() {
        return mMessage;
    }
}
