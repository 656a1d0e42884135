package com.tencent.wework.foundation.callback;

import java.util.List;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFetchMemberSnsTaskConfirmListCallback {
    void onResult(int errorCode, List<Wxtimeline.MemberInfo> memberInfoList, String message);
}
