package com.tencent.wework.customerservice.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.EasyRepository;
import unnamed.RepositoryProvider;
import unnamed.EasyListData;
import unnamed.Keep2;

/**
 * The repository comes from RepositoryProvider.lazyInstance rather than being built per view
 * model.
 */
@Keep2
public final class EnterpriseAllCustomGrpConvListViewModel extends EasyViewModel<EnterpriseAllCustomerGrpConvRequest, EasyListData> {
    @Override
    public EasyRepository<EnterpriseAllCustomerGrpConvRequest, EasyListData> initEaysRepository() {
        return RepositoryProvider.lazyInstance.get();
    }
}
