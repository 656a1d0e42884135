package com.tencent.wework.homeschool.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.Keep2;
import unnamed.ListData;
import unnamed.ListParam;
import unnamed.ListRepository;
import unnamed.ListRepositoryHolder;

/**
 * Uses the same ListParam to ListData repository from ListRepositoryHolder as the manager view
 * model.
 */
@Keep2
public final class HomeSchoolStudentListViewModel extends EasyViewModel<ListParam, ListData> {
    public ListRepository<ListParam, ListData> initEaysRepository() {
        return ListRepositoryHolder.Companion.get();
    }
}
