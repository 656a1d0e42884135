package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.LoginService;

import java.lang.reflect.Method;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native login service of a profile: it logs the profile in while the stand-in's account
 * (CoreAccount) is signed in, hands out the account's login keys and user info, and signs it out.
 */
@Implements(LoginService.class)
public class ShadowCoreLoginService {

    /** The service's own callback of the keys, which it keeps to its package. */
    private static final String KEYS_CALLBACK = "com.tencent.wework.foundation.logic.LoginService$IInnerExchangeStCallback";

    @Implementation
    protected void nativeLogin(long handle, String username, String password, final ICommonLoginCallback callback) {
        final int result = CoreAccount.isSignedIn() ? CoreAccount.OK : CoreAccount.NOT_SIGNED_IN;
        CoreAnswers.post(() -> callback.onLogin(result, 0, 0, ""));
    }

    @Implementation
    protected void nativeExchangeSt(long handle, @ClassName(KEYS_CALLBACK) Object callback) {
        keys(callback);
    }

    @Implementation
    protected void nativeLogout(long handle, boolean forceLogout, final ILogoutCallback callback) {
        CoreAccount.signOut();
        CoreAnswers.post(callback::onLogout);
    }

    /** Answers the keys' callback (the service's own inner callback type) with the keys and user info as bytes. */
    private static void keys(final Object callback) {
        final byte[] keys = CoreAccount.loginKeys();
        final byte[] userInfo = CoreAccount.userInfo();
        final int result = keys != null ? CoreAccount.OK : CoreAccount.NOT_SIGNED_IN;
        CoreAnswers.post(() -> {
            try {
                Method onResult = callback.getClass().getMethod("onResult", int.class, byte[].class, byte[].class);
                onResult.setAccessible(true);
                onResult.invoke(callback, result, keys, userInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
