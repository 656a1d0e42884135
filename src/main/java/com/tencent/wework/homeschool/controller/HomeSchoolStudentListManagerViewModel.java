/*
 * A list view model for the student-management screen whose data comes from the repository that
 * ListRepositoryHolder supplies.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import android.support.annotation.Keep;
import unnamed.ListData;
import unnamed.ListParam;
import unnamed.ListRepository;
import unnamed.ListRepositoryHolder;

@Keep
public final class HomeSchoolStudentListManagerViewModel extends EasyViewModel<ListParam, ListData> {
    /**
     * The repository comes from ListRepositoryHolder.Companion.get(), which the student-list view
     * model also calls.
     */
    public ListRepository<ListParam, ListData> initEaysRepository() {
        return ListRepositoryHolder.Companion.get();
    }
}
