package com.tencent.wework.moments.viewmodel;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.moments.controller.MomentsListFragment;

import java.util.ArrayList;

import unnamed.EasyRepository;
import unnamed.KeepAll;
import unnamed.MomentsItemRepositoryFactory;
import unnamed.MomentsListItem;

/**
 * 详细注释请见: {@link EasyViewModel}
 */
@KeepAll
public final class MomentsItemViewModel extends EasyViewModel<MomentsListItem, ArrayList<MomentsListFragment.MomentsItem>> {
    /**
     * Each call asks the factory singleton. Whether the repository instance is shared depends on
     * that factory.
     */
    public EasyRepository<MomentsListItem, ArrayList<MomentsListFragment.MomentsItem>> initEaysRepository() {
       return  MomentsItemRepositoryFactory.INSTANCE.get();
    }
}
