package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native profile manager: its current profile is the core's one profile, which holds no login, and
 * the service of all profiles is its one front. */
@Implements(ProfileManager.class)
public class ShadowCoreProfileManager {

    @Implementation
    protected Profile nativeGetCurrentProfile(long handle) {
        return NativeCore.front(Profile.class);
    }

    @Implementation
    protected GrandProfileService nativeGetGrandProfileService(long handle) {
        return NativeCore.front(GrandProfileService.class);
    }
}
