/*
 * Holds one user search hit with separate name and email highlights, plus public mHot and
 * mMatchStr fields that callers can read and change directly.
 */
package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.User;

public class  SearchedUser {
    private HighlightInfo[]    mHighlightsOnName;
    private HighlightInfo[]    mHighlightsOnEmail;
    private User	        mUser;
    public long 	        mHot;
    public String           mMatchStr;

    /**
     * Sets only the user, so both highlight getters return null, mHot is 0 and mMatchStr is null.
     */
    public SearchedUser(User iUser) {
        mUser = iUser;
    }

    /**
     * Delegates with mHot set to 0.
     */
    private SearchedUser(User user, HighlightInfo[] highlightsOnName, HighlightInfo[] highlightsOnEmail) {
        this(user, highlightsOnName, highlightsOnEmail, 0);
    }

    /**
     * Delegates with mMatchStr set to the empty string, unlike the public constructor, which
     * leaves it null.
     */
    private SearchedUser(User user, HighlightInfo[] highlightsOnName, HighlightInfo[] highlightsOnEmail, long hot) {
        this(user, highlightsOnName, highlightsOnEmail, hot, "");
    }

    /**
     * The last argument is stored as mMatchStr.
     */
    private SearchedUser(User iUser, HighlightInfo[] highlightsOnName, HighlightInfo[] highlightsOnEmail, long hot, String strCipher) {
        mUser = iUser;
        mHighlightsOnName = highlightsOnName;
        mHighlightsOnEmail = highlightsOnEmail;
        mHot = hot;
        mMatchStr = strCipher;
    }
    
    public HighlightInfo[] getHighlightsOnEmail() {
        return mHighlightsOnEmail;
    }
    
    public HighlightInfo[] getHighlightsOnName() {
        return mHighlightsOnName;
    }
    
    public User getUser() {
        return mUser;
    }
}
