package com.tencent.wework.foundation.callback;

import java.util.List;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetMyDispatchSnsTaskConfirmListCallback {
    void onResult(int errorCode, List<Wxtimeline.MemberData> memberDataList, int total, int taskId, int newAnswerCount, int newReadCount);
}
