package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ISearchParentsCallback {
    void onResult(int errorCode, WwNewHomeSchool.SchoolPartyUserInfoPairVecList schoolPartyUserInfoPairVecList);
}
