/*
 * Gives an EasyViewModel the shared MemberRecordRepositories instance, linking
 * GetMemberSnsTaskRecordReq requests to MemberRecordListData pages; the base class takes care of
 * loading and paging.
 */
package com.tencent.wework.moments.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.MemberRecordListData;
import unnamed.MemberRecordRepositories;

@Keep
public final class MomentsEnterpriseMembersMsgListViewModel extends EasyViewModel<Wxtimeline.GetMemberSnsTaskRecordReq, MemberRecordListData> {
    @Override // com.tencent.wework.common.list.easy.EasyViewModel
    public EasyRepository<Wxtimeline.GetMemberSnsTaskRecordReq, MemberRecordListData> initEaysRepository() {
        return MemberRecordRepositories.INSTANCE.get();
    }
}
