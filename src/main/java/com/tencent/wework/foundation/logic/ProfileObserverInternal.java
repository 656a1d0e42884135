/*
 * Abstract native-handle holder whose subclasses are told of vid changes along with the Profile
 * concerned.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;

abstract class ProfileObserverInternal extends NativeHandleHolder {
    public abstract void onVidChange(Profile profile);

    private ProfileObserverInternal() {
    }
}
