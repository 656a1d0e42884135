package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native profile manager: its current profile is the signed-in corp's (CoreAccount), else the
 * core's one profile, which holds no login (and does not count as existing). */
@Implements(ProfileManager.class)
public class ShadowCoreProfileManager {

    @Implementation
    protected Profile nativeGetCurrentProfile(long handle) {
        Profile signedIn = CoreAccount.profile();
        return signedIn != null ? signedIn : NativeCore.front(Profile.class);
    }

    @Implementation
    protected boolean nativeCheckCurrentProfileExist(long handle) {
        return CoreAccount.profile() != null;
    }
}
