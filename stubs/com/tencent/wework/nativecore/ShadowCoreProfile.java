package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.Profile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native profile: the profile of the signed-in corp (CoreAccount) is loaded, with the account's
 * vid, user info, login keys and corp info. (Its service manager and settings are fronts of CoreAnswers.) */
@Implements(Profile.class)
public class ShadowCoreProfile {

    @Implementation
    protected boolean nativeIsLoad(long handle) {
        return CoreAccount.isProfile(handle);
    }

    @Implementation
    protected long nativeGetVid(long handle) {
        return CoreAccount.isProfile(handle) ? CoreAccount.VID : 0;
    }

    @Implementation
    protected byte[] nativeGetUserInfo(long handle) {
        return CoreAccount.isProfile(handle) ? CoreAccount.userInfo() : null;
    }

    @Implementation
    protected byte[] nativeGetLoginKeys(long handle) {
        return CoreAccount.isProfile(handle) ? CoreAccount.loginKeys() : null;
    }

    /** Static, as a test's shadow may answer for the profile the core made under another test's shadows. */
    @Implementation
    protected static byte[] nativeGetCorpInfo(long handle) {
        return CoreAccount.isProfile(handle) ? CoreAccount.corpConfig() : null;
    }
}
