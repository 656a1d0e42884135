/*
 * Backs the moments list screen with a view model whose data comes from the repository supplied by
 * MomentsItemRepositoryFactory. The view model maps MomentsListItem input to lists of MomentsItem
 * rows.
 */
package com.tencent.wework.moments.viewmodel;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.moments.controller.MomentsListFragment;

import java.util.ArrayList;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.MomentsItemRepositoryFactory;
import unnamed.MomentsListItem;

/**
 * 详细注释请见: {@link EasyViewModel}
 */
@Keep
public final class MomentsItemViewModel extends EasyViewModel<MomentsListItem, ArrayList<MomentsListFragment.MomentsItem>> {
    /**
     * Returns the factory singleton's repository rather than building one here.
     */
    public EasyRepository<MomentsListItem, ArrayList<MomentsListFragment.MomentsItem>> initEaysRepository() {
       return  MomentsItemRepositoryFactory.INSTANCE.get();
    }
}
