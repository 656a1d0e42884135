package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.Department;

/**
 * Pairs one department with the highlights of its name. Both are stored as passed.
 */
public class SearchedDepartment {
    private Department mDepartment;
    private HighlightInfo[] mHighlights;

    private SearchedDepartment(Department department, HighlightInfo[] highlights) {
        mDepartment = department;
        mHighlights = highlights;
    }

    public Department getDepartment() {
        return mDepartment;
    }

    public HighlightInfo[] getHighlights() {
        return mHighlights;
    }
}
