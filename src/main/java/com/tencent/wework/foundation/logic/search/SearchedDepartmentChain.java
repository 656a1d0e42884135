package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Department;

/**
 * A matched department with its parent chain from the root, and the highlights of the match.
 */
public class SearchedDepartmentChain {
    private Department[] mChain;
    private HighlightInfo[] mHighlights;

    private SearchedDepartmentChain(Department[] chain, HighlightInfo[] highlights) {
        mChain = chain;
        mHighlights = highlights;
    }

    public Department[] getChain() {
        return mChain;
    }

    public HighlightInfo[] getHighlights() {
        return mHighlights;
    }
}
