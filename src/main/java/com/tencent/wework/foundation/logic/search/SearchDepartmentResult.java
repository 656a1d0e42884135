/*
 * Pages department search hits out of a native result, forwarding the page index and the current
 * page size.
 */
package com.tencent.wework.foundation.logic.search;

public class SearchDepartmentResult extends SearchResult<SearchedDepartment> {

    public SearchDepartmentResult(long nativeObject, int totalSize) {
        super(nativeObject, totalSize);
    }
    
    private native SearchedDepartment[] nativeGetSearchedDepartments(int pageIndex, int pageSize);

    @Override
    protected SearchedDepartment[] getPage(int pageIndex) {
        return nativeGetSearchedDepartments(pageIndex, getPageSize());
    }
    
    @Override
    protected void finalize() {
        // The zero check plus reset make Free(13) run at most once per handle.
        if (mNativeHandle != 0) {
            Free(13);
            mNativeHandle = 0;
        }
    }
}
