package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.logic.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native profile: it hands out the profile's service manager and settings; the profile of the
 * signed-in corp (CoreAccount) is loaded, with the account's vid, user info, login keys and corp info. */
@Implements(Profile.class)
public class ShadowCoreProfile {

    @Implementation
    protected ServiceManager nativeGetServiceManager(long handle) {
        return NativeCore.front(ServiceManager.class);
    }

    @Implementation
    protected ProfileSettings nativeGetSettings(long handle) {
        return NativeCore.front(ProfileSettings.class);
    }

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
