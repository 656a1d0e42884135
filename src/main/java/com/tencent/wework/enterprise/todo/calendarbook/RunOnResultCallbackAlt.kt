/*
 * Works like RunOnResultCallback: any user-lookup result, successful or not, runs the wrapped
 * Runnable and ignores its arguments.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.model.User

class RunOnResultCallbackAlt(val runnable: Runnable) : IGetUserByIdCallback {
    override fun onResult(errorCode: Int, users: Array<out User>?) {
        this.runnable.run()
    }
}
