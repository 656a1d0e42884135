package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.launch.api.ILaunch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native core's application object, for the network changes the program hands it: when the network
 * comes back while an account is signed in, the core's long link contacts its server again and the core reports it to
 * the program, as it does at sign-in (CoreAccount).
 */
@Implements(Application.class)
public class ShadowCoreApplication {

    @Implementation
    protected void nativeSetNetWorkChanged(long handle, boolean isConnect, boolean isChangeMobileNet) {
        if (isConnect && CoreAccount.isSignedIn()) {
            CoreAnswers.post(ILaunch.get()::setLonglinkContectTime);
        }
    }
}
