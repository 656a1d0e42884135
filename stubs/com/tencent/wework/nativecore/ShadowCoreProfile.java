package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.logic.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native profile: it hands out the profile's service manager and settings. */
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
}
