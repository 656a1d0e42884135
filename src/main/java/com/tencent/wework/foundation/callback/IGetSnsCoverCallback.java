package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetSnsCoverCallback {
    void onResult(int error, Wxtimeline.SnsMediaInfo snsCover);
}
