package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileManager;
import com.tencent.wework.foundation.logic.SettingManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native application object: it hands out the core's profile manager and setting manager. */
@Implements(Application.class)
public class ShadowCoreApplication {

    @Implementation
    protected ProfileManager nativeGetProfileManager(long handle) {
        return NativeCore.front(ProfileManager.class);
    }

    @Implementation
    protected SettingManager nativeGetSettingManager(long handle) {
        return NativeCore.front(SettingManager.class);
    }
}
