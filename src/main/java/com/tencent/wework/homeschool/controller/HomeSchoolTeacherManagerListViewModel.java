/*
 * Backs the teacher manager list with an EasyViewModel typed on ListParam requests and ListData
 * responses, which gets its repository from a holder each time one is asked for.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import android.support.annotation.Keep;
import unnamed.ListData;
import unnamed.ListParam;
import unnamed.ListRepository;
import unnamed.ListRepositoryHolder;

@Keep
public final class HomeSchoolTeacherManagerListViewModel extends EasyViewModel<ListParam, ListData> {
    /**
     * The repository comes from ListRepositoryHolder rather than being built here.
     */
    public ListRepository<ListParam, ListData> initEaysRepository() {
        return ListRepositoryHolder.repository.get();
    }
}
