/*
 * A list view model for the student list, taking ListParam requests and producing ListData from
 * the repository that ListRepositoryHolder supplies.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import android.support.annotation.Keep;
import unnamed.ListData;
import unnamed.ListParam;
import unnamed.ListRepository;
import unnamed.ListRepositoryHolder;

@Keep
public final class HomeSchoolStudentListViewModel extends EasyViewModel<ListParam, ListData> {
    /**
     * This uses the same holder call as the student-management view model.
     */
    public ListRepository<ListParam, ListData> initEaysRepository() {
        return ListRepositoryHolder.Companion.get();
    }
}
