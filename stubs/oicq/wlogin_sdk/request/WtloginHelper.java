// Stand-in for oicq.wlogin_sdk.request.WtloginHelper (the maker's wtlogin login SDK):
// the client of the QQ login server. No such server or QQ app is reachable here, so every
// login request fails with E_NO_SERVICE, reported to the listener on the main thread.
package oicq.wlogin_sdk.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import oicq.wlogin_sdk.devicelock.DevlockInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

public class WtloginHelper {
    /** The login service can't be reached. */
    public static final int E_NO_SERVICE = -1;

    private static final String NO_SERVICE_MESSAGE = "QQ login service not available";

    /** What a quick login (through the QQ app) is about. */
    public static class QuickLoginParam {
        public String userAccount;
        public WUserSigInfo userSigInfo = new WUserSigInfo();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile WtloginListener mListener;
    private int mDevlockMobileType;

    public void SetListener(WtloginListener listener) {
        mListener = listener;
    }

    public void SetDevlockMobileType(int type) {
        mDevlockMobileType = type;
    }

    /** Starts a quick login through the QQ app, which is not here; returns E_NO_SERVICE. */
    public int quickLogin(Activity activity, long appId, long subAppId, String version, QuickLoginParam param) {
        return E_NO_SERVICE;
    }

    /** Reads the QQ app's quick login result; there is none to read. */
    public int onQuickLoginActivityResultData(QuickLoginParam param, Intent data) {
        return E_NO_SERVICE;
    }

    /** The account in the QQ app's quick login result; null, as there is none. */
    public String getUserAccountFromQuickLoginResultData(Intent data) {
        return null;
    }

    public int RefreshSMSData(final String userAccount, final long smsAppId, final WUserSigInfo userSigInfo) {
        report(new Runnable() {
            @Override
            public void run() {
                WtloginListener l = mListener;
                if (l != null) {
                    l.OnRefreshSMSData(userAccount, smsAppId, userSigInfo, 0, 0, E_NO_SERVICE, new ErrMsg(NO_SERVICE_MESSAGE));
                }
            }
        });
        return E_NO_SERVICE;
    }

    public int CheckSMSAndGetSt(final String userAccount, final byte[] code, final WUserSigInfo userSigInfo) {
        report(new Runnable() {
            @Override
            public void run() {
                WtloginListener l = mListener;
                if (l != null) {
                    l.OnCheckSMSAndGetSt(userAccount, code, userSigInfo, E_NO_SERVICE, new ErrMsg(NO_SERVICE_MESSAGE));
                }
            }
        });
        return E_NO_SERVICE;
    }

    public int RefreshPictureData(final String userAccount, final WUserSigInfo userSigInfo) {
        report(new Runnable() {
            @Override
            public void run() {
                WtloginListener l = mListener;
                if (l != null) {
                    l.OnRefreshPictureData(userAccount, userSigInfo, null, E_NO_SERVICE, new ErrMsg(NO_SERVICE_MESSAGE));
                }
            }
        });
        return E_NO_SERVICE;
    }

    public int CheckPictureAndGetSt(final String userAccount, final byte[] code, final WUserSigInfo userSigInfo) {
        report(new Runnable() {
            @Override
            public void run() {
                WtloginListener l = mListener;
                if (l != null) {
                    l.OnCheckPictureAndGetSt(userAccount, code, userSigInfo, E_NO_SERVICE, new ErrMsg(NO_SERVICE_MESSAGE));
                }
            }
        });
        return E_NO_SERVICE;
    }

    /** The captcha picture the server sent for the account; null, as none is sent. */
    public byte[] GetPictureData(String userAccount) {
        return null;
    }

    /** The device lock state the server sent for the account; null, as none is sent. */
    public DevlockInfo GetDevLockInfo(String userAccount) {
        return null;
    }

    /** Drops what is saved of the account's login; nothing is saved here. */
    public void ClearUserLoginData(String userAccount, long appId) {
    }

    private void report(Runnable callback) {
        mMainHandler.post(callback);
    }
}
