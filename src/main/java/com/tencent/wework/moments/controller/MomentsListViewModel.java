/*
 * Connects the moments list view model to the shared MomentsListRepository instance, with
 * MomentsListParam as the request type and MomentsListResult as the result type.
 */
package com.tencent.wework.moments.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.MomentsListParam;
import unnamed.MomentsListRepository;
import unnamed.MomentsListResult;

@Keep
public final class MomentsListViewModel extends EasyViewModel<MomentsListParam, MomentsListResult> {
    public EasyRepository<MomentsListParam, MomentsListResult> initEaysRepository() {
        return MomentsListRepository.lazyInstance.get();
    }
}
