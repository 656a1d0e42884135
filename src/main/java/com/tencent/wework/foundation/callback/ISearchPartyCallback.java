package com.tencent.wework.foundation.callback;

import java.util.List;

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ISearchPartyCallback {
    void onResult(int errorCode, List<WwNewHomeSchool.SchoolParty> parties);
}
