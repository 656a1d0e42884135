/*
 * Pages user search hits out of a native result, forwarding the page index and current page size,
 * and releases the handle with Free(1) on finalization.
 */
package com.tencent.wework.foundation.logic.search;

public class SearchUserResult extends SearchResult<SearchedUser> {

    private SearchUserResult(long nativeObject, int totalSize) {
        super(nativeObject, totalSize);
    }
    

    private native SearchedUser[] nativeGetSearchedUsers(int pageIndex, int pageSize);

    @Override
    protected SearchedUser[] getPage(int pageIndex) {
        return nativeGetSearchedUsers(pageIndex, getPageSize());
    }
    
    @Override
    protected void finalize() {
        // The zero check plus reset make the release happen at most once.
        if (mNativeHandle != 0) {
            Free(1);
            mNativeHandle = 0;
        }
    }
}
