/*
 * Adapts a Runnable to the user-lookup callback: each result runs the stored runnable, whatever
 * the error code or returned users, so the caller redraws on success and on failure alike.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import android.support.annotation.Keep;

@Keep
final class MessageListCalendarScheduleItemView$UserRefreshCallback implements IGetUserByIdCallback {
    final Runnable runnable;

    MessageListCalendarScheduleItemView$UserRefreshCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    public final void onResult(int errCode, User[] tabList) {
        this.runnable.run();
    }
}
