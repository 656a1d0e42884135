/*
 * Supplies the moments message list view model with its repository, taking untyped Object input
 * and producing MsgItem lists.
 */
package com.tencent.wework.moments.viewmodel;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.moments.controller.MomentsMsgListFragment;

import java.util.ArrayList;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.MomentsMsgRepositoryFactory;

@Keep
public final class MomentsMsgItemViewModel extends EasyViewModel<Object, ArrayList<MomentsMsgListFragment.MsgItem>> {
    /**
     * The repository comes from the MomentsMsgRepositoryFactory singleton's get.
     */
    public EasyRepository<Object, ArrayList<MomentsMsgListFragment.MsgItem>> initEaysRepository() {
        return MomentsMsgRepositoryFactory.INSTANCE.get();
    }
}
