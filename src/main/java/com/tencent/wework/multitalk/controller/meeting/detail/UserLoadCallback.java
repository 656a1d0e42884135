/*
 * Adapts a Runnable to the user-lookup callback interface, so a finished lookup triggers that
 * Runnable.
 */
package com.tencent.wework.multitalk.controller.meeting.detail;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import android.support.annotation.Keep;

@Keep
final class UserLoadCallback implements IGetUserByIdCallback {
    final Runnable callback;

    /**
     * Runs the callback for every result, ignoring errorCode and users.
     */
    public final void onResult(int errorCode, User[] users) {
        this.callback.run();
    }

    UserLoadCallback(Runnable callback) {
        this.callback = callback;
    }
}
