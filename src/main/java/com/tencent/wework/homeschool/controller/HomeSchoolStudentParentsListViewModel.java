/*
 * A list view model for a student's parents: it turns StudentReq requests into lists of
 * StudentListItem through the repository from ParentsListRepositoryHolder.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import java.util.ArrayList;

import android.support.annotation.Keep;
import unnamed.ListRepository;
import unnamed.ParentsListRepositoryHolder;

@Keep
public final class HomeSchoolStudentParentsListViewModel
        extends EasyViewModel<HomeSchoolStudentParentsListFragment.StudentReq, ArrayList<HomeSchoolStudentParentsListFragment.StudentListItem>> {
    /**
     * The request and result types here must match the ones that ParentsListRepositoryHolder's
     * repository is declared with.
     */
    public ListRepository<HomeSchoolStudentParentsListFragment.StudentReq, ArrayList<HomeSchoolStudentParentsListFragment.StudentListItem>> initEaysRepository() {
        return ParentsListRepositoryHolder.Companion.get();
    }
}
