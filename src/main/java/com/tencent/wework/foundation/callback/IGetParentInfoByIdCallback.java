package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetParentInfoByIdCallback {
    void onResult(int err, WwNewHomeSchool.SchoolPartyUserInfoPairList infoList);
}
