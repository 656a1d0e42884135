/*
 * Ties an EasyViewModel to EnterpriseAllCustomerGrpConvRequest as its request type and
 * EasyListData as its list data, supplying the repository through initEaysRepository.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.EasyRepository;
import unnamed.RepositoryProvider;
import unnamed.EasyListData;
import android.support.annotation.Keep;

/**
 * The repository comes from RepositoryProvider.lazyInstance rather than being built per view
 * model.
 */
@Keep
public final class EnterpriseAllCustomGrpConvListViewModel extends EasyViewModel<EnterpriseAllCustomerGrpConvRequest, EasyListData> {
    @Override
    public EasyRepository<EnterpriseAllCustomerGrpConvRequest, EasyListData> initEaysRepository() {
        // Each call returns what RepositoryProvider.lazyInstance yields; this class stores no
        // repository itself.
        return RepositoryProvider.lazyInstance.get();
    }
}
