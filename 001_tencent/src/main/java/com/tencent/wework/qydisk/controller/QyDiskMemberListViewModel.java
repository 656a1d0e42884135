package com.tencent.wework.qydisk.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.QyDiskMemberItem;
import unnamed.QyDiskMemberListRepository;
import unnamed.QyDiskMemberQuery;

@Keep
public final class QyDiskMemberListViewModel extends
        EasyViewModel<QyDiskMemberItem, QyDiskMemberQuery> {

    /**
     * Returns the shared repository instance rather than creating one per view model.
     */
    public EasyRepository<QyDiskMemberItem, QyDiskMemberQuery> initEaysRepository() {
        return QyDiskMemberListRepository.instance.get();
    }
}
