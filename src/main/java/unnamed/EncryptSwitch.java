/*
 * Holds no state: each static call looks up the current profile's message encryption service again
 * and forwards to it. A profile switch is therefore seen on the next call, with nothing to reset
 * here.
 */
package unnamed;

import com.tencent.wework.foundation.callback.CaptchaCallback;
import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MessageEncryptService;

/**
 * Static front of the current profile's message encryption service: whether third-party
 * encryption is on, and the captcha steps that verify the encryption SDK.
 */
public final class EncryptSwitch {

    private EncryptSwitch() {
    }

    /**
     * The whole chain is walked on every call, so the service used is the one of whichever profile
     * is current at that moment.
     */
    private static MessageEncryptService service() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMessageEncryptService();
    }

    public static boolean IsEncryptEnable() {
        return service().IsEncryptEnable();
    }

    /**
     * This is a lower-case alias that gives the same answer as IsEncryptEnable.
     */
    public static boolean isEncryptEnable() {
        return IsEncryptEnable();
    }

    /**
     * The outcome of these service calls arrives on the callback, not as a return value.
     */
    public static void SendCaptcha(SendCaptchaCallback callback) {
        service().SendCaptcha(callback);
    }

    public static void VerifyCaptcha(String captcha, CaptchaCallback callback) {
        service().VerifyCaptcha(captcha, callback);
    }

    public static void getSdkVerifyInfo(GetSdkVerifyInfoCallback callback) {
        service().getSdkVerifyInfo(callback);
    }
}
