package com.tencent.wework.common.utils;

import android.app.Activity;

import unnamed.Logger;
import unnamed.ProxyHost;
import unnamed.ThreadUtil;

/**
 * Sign-in to Gmail accounts (OAuth with Google's servers), as a plain stand-in: this build has no
 * OAuth client for those servers, so no login page is opened and every request answers with an
 * error code (-1), on the main thread, which callers treat as a failed login.
 */
public final class GoogleMailHelper {
    public static final GoogleMailHelper INSTANCE = new GoogleMailHelper();
    private static final String TAG = "GoogleMailHelper";
    private static final int ERROR_NOT_AVAILABLE = -1;

    /** Answer of a request: a result code (0 on success) and two strings depending on the request. */
    public interface ResponseCallback {
        void onResponse(int resCode, String first, String second);

        /** A request that could not be made; by default nothing is done. */
        default void onFailure(int resCode, String first, String second) {
        }

        /** As onFailure, under the name some callers use. */
        default void onError(int resCode, String first, String second) {
        }
    }

    private GoogleMailHelper() {
    }

    /** Exchanges an authorisation code for (refresh token, access token). */
    public void requestTokenFirst(String code, boolean enableProxy, ProxyHost proxy, ResponseCallback callback) {
        Logger.w(TAG, "requestTokenFirst: no Gmail sign-in in this build", enableProxy);
        answer(callback, null, null);
    }

    /** Looks up the address of the account of an access token: (access token, email). */
    public void requestEmailAccount(String accessToken, boolean enableProxy, ProxyHost proxy, ResponseCallback callback) {
        Logger.w(TAG, "requestEmailAccount: no Gmail sign-in in this build", enableProxy);
        answer(callback, accessToken, null);
    }

    /** Would open the Gmail login page for a mail account; nothing is opened in this build. */
    public void startWebViewForGmailLogin(Activity activity, String email, int requestCode) {
        Logger.w(TAG, "startWebViewForGmailLogin: no Gmail sign-in in this build", requestCode);
    }

    /** Would open the Gmail login page for a calendar account; nothing is opened in this build. */
    public static void startCalendarWebViewForGmailLogin(Activity activity, String email, int requestCode) {
        Logger.w(TAG, "startCalendarWebViewForGmailLogin: no Gmail sign-in in this build", requestCode);
    }

    private static void answer(final ResponseCallback callback, final String first, final String second) {
        if (callback == null) {
            return;
        }
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(ERROR_NOT_AVAILABLE, first, second);
            }
        });
    }
}
