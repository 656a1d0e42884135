/*
 * Gives the EasyViewModel base its data source for member-list params and data, taken from the
 * repository held in QyDiskMemberListRepository.instance.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.QyDiskMemberListData;
import unnamed.QyDiskMemberListParam;
import unnamed.QyDiskMemberListRepository;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public final class QyDiskMemberListViewModel extends
        EasyViewModel<QyDiskMemberListParam, QyDiskMemberListData> {

    /**
     * Returns the shared repository instance rather than creating one per view model.
     */
    public EasyRepository<QyDiskMemberListParam, QyDiskMemberListData> initEaysRepository() {
        return QyDiskMemberListRepository.instance.get();
    }
}
