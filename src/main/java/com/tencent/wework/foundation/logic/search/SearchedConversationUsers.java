/*
 * Holds matched users with a parallel HighlightInfo array, both set once by the private
 * constructor and returned by the getters without copying.
 */
package com.tencent.wework.foundation.logic.search;

public class  SearchedConversationUsers {
    private HighlightInfo[] mHighlights;
    private SearchedUser[]  mUsers;

    private SearchedConversationUsers(SearchedUser[] users, HighlightInfo[] highlights) {
        mUsers = users;
        mHighlights = highlights;
    }
    
    public HighlightInfo[] getHighlights() {
        return mHighlights;
    }
    
    public SearchedUser[] getUsers() {
        return mUsers;
    }
}
