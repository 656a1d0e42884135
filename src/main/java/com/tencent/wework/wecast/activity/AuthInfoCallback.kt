/*
 * On a zero error code, the granted auth info goes to the shared cast sender engine and an
 * AuthSuccessEvent is posted. Any other code is ignored.
 */
package com.tencent.wework.wecast.activity

import com.tencent.tcd.sender.TCDEngineSender
import com.tencent.wework.foundation.logic.OpenApiService
import unnamed.AuthSuccessEvent
import unnamed.CastEventBus as EventBus

internal object AuthInfoCallback : OpenApiService.GrantInnerSdkUserCodeCallback {

    override fun onResult(errorCode: Int, authInfo: String?) {
        if (errorCode == 0) {
            TCDEngineSender.getInstance().updateAuthInfo(authInfo)
            EventBus.getInstance().post(AuthSuccessEvent())
        }
    }
}
