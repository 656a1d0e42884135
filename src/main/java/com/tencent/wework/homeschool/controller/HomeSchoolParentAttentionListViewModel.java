/*
 * List view model that gets its repository for followed-parent queries from the shared repository
 * provider.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.foundation.model.pb.WwHomeschool;

import unnamed.ListRepository;
import unnamed.ParentAttentionListRepository;
import unnamed.ParentAttentionRequest;

public final class HomeSchoolParentAttentionListViewModel extends EasyViewModel<ParentAttentionRequest, WwHomeschool.QueryFollowParentRsp> {
    /**
     * Returns whatever the provider yields, so the view model uses that shared repository rather
     * than building its own.
     */
    public ListRepository<ParentAttentionRequest, WwHomeschool.QueryFollowParentRsp> initEaysRepository() {
        return ParentAttentionListRepository.provider.get();
    }
}
