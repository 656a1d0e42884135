/*
 * A search view model whose only job is to supply the repository that turns a SearchParam into
 * SearchData.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import android.support.annotation.Keep;
import unnamed.ListRepository;
import unnamed.SearchData;
import unnamed.SearchListRepositoryHolder;
import unnamed.SearchParam;

/**
 * Takes SearchParam2 and returns SearchData through the shared repository from
 * SearchListRepositoryHolder.
 */
@Keep
public final class HomeSchoolStudentSearchListViewModel extends EasyViewModel<SearchParam, SearchData> {
    /**
     * Returns whatever SearchListRepositoryHolder.Companion.get() gives. This class keeps no field
     * of its own for it.
     */
    public ListRepository<SearchParam, SearchData> initEaysRepository() {
        return SearchListRepositoryHolder.Companion.get();
    }
}
