/*
 * Binds the index list view model to the shared MomentsIndexRepository instance, with request and
 * response types taken from the classes nested in MomentsIndexListFragment.
 */
package com.tencent.wework.moments.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.MomentsIndexRepository;

@Keep
public final class MomentsIndexItemViewModel extends EasyViewModel<MomentsIndexListFragment.MomentsDatasReq, MomentsIndexListFragment.MomentsDatasResp> {
    public EasyRepository<MomentsIndexListFragment.MomentsDatasReq, MomentsIndexListFragment.MomentsDatasResp> initEaysRepository() {
        return MomentsIndexRepository.lazyInstance.get();
    }
}
