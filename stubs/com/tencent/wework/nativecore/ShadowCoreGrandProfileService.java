package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.GrandProfileService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native service of the account behind all profiles: the mobile sign-in (a code asked for a number,
 * the code entered, on the sign-in screens and on the program's other mobile screens) goes to the stand-in's one account (CoreAccount), which also gives the grand id and the corp list.
 */
@Implements(GrandProfileService.class)
public class ShadowCoreGrandProfileService {

    @Implementation
    protected void nativeLoginGetCaptcha(long handle, byte[] phoneItem, int captchaType, final ICommonLoginCallback callback) {
        CoreAccount.askCode(phoneItem);
        CoreAnswers.post(() -> callback.onLogin(CoreAccount.CODE_SENT, 0, 0, ""));
    }

    @Implementation
    protected void nativeLoginCheckCaptcha(long handle, byte[] phoneItem, String captcha, boolean isConfirmedCorpOp,
            final ICommonLoginCallback callback) {
        final int result = CoreAccount.enterCode(phoneItem, captcha) ? CoreAccount.OK : CoreAccount.CODE_WRONG;
        CoreAnswers.post(() -> callback.onLogin(result, 0, 0, ""));
    }

    /** The code asked for a number by the program's other mobile screens (the verified-account binding among them). */
    @Implementation
    protected void nativeGetCaptcha(long handle, byte[] phoneItem, String preLoginToken, int captchaType,
            final ICommonLoginCallback callback) {
        nativeLoginGetCaptcha(handle, phoneItem, captchaType, callback);
    }

    @Implementation
    protected void nativeCheckCaptcha(long handle, byte[] phoneItem, String preLoginToken, String captcha,
            final ICommonLoginCallback callback) {
        nativeLoginCheckCaptcha(handle, phoneItem, captcha, false, callback);
    }

    @Implementation
    protected long nativeGetGid() {
        return CoreAccount.isSignedIn() ? CoreAccount.GID : 0;
    }

    @Implementation
    protected byte[] nativeGetCorpInfoList(long handle) {
        return CoreAccount.corpList();
    }

    @Implementation
    protected void nativeRefreshCorpInfoList(long handle, final IGetCorpInfoListCallback callback) {
        final byte[] list = CoreAccount.corpList();
        CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, list));
    }

    @Implementation
    protected void nativeLogout(long handle, final ILogoutCallback callback) {
        CoreAccount.signOut();
        CoreAnswers.post(callback::onLogout);
    }
}
