/*
 * Pages department chain search hits out of a native result, passing SearchResult's page index and
 * current page size to native code.
 */
package com.tencent.wework.foundation.logic.search;

public class SearchDepartmentChainResult extends SearchResult<SearchedDepartmentChain> {

    public SearchDepartmentChainResult(long nativeObject, int totalSize) {
        super(nativeObject, totalSize);
    }
    
    private native SearchedDepartmentChain[] nativeGetSearchedDepartmentChain(int pageIndex, int pageSize);
    @Override
    protected SearchedDepartmentChain[] getPage(int pageIndex) {
        return nativeGetSearchedDepartmentChain(pageIndex, getPageSize());
    }
    
    @Override
    protected void finalize() {
        // Frees the handle with code 17 at most once; zeroing it stops a second release.
        if (mNativeHandle != 0) {
            Free(17);
            mNativeHandle = 0;
        }
    }
}
