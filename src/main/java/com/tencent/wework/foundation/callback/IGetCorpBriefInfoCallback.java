package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.GrandLogin;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetCorpBriefInfoCallback {
    void onResult(int result, GrandLogin.CorpBriefInfo info);
}
