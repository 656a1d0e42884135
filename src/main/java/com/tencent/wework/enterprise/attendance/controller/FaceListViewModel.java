/*
 * Ties the generic EasyViewModel, typed by FaceListParam and FaceListItem, to FaceListRepository
 * as its data source through its one override.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.EasyRepository;
import unnamed.FaceListItem;
import unnamed.FaceListParam;
import unnamed.FaceListRepository;
import android.support.annotation.Keep;

@Keep
public final class FaceListViewModel extends EasyViewModel<FaceListParam, FaceListItem> {

    @Override
    public EasyRepository<FaceListParam, FaceListItem> initEaysRepository() {
        // Each call builds a new repository instance; none is cached here.
        return new FaceListRepository();
    }


}
