/*
 * Adapts a Runnable to IGetUserByIdCallback: every result, whatever its error code or users, just
 * runs the wrapped task.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User

class RunOnResultCallback(val runnable: Runnable) : IGetUserByIdCallback {
    override fun onResult(errorCode: Int, users: Array<out User>?) {
        this.runnable.run()
    }
}
