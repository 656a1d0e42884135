/*
 * Used with onErrorResumeNext by the login and image services to turn failures into typed
 * exceptions. The stream still ends in an error; only the type of the error changes, and each
 * failure message is logged first.
 */
package com.tencent.wework.wedoc.net;

import android.util.Log;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

import unnamed.Logger;

public class NetworkErrorHandler<T> implements Func1<Throwable, Observable<T>> {
    private static final String TAG = "NetworkErrorHandler";

    // Maps transport and parsing failures to doc exceptions; other errors pass through unchanged.
    public Observable<T> call(Throwable throwable) {
        if (throwable != null) {
            Logger.error("NetworkErrorHandler", "NetworkErrorHandler", throwable.getMessage());
            // Failed connections and unresolved hosts both become code 1, DETAIL_CODE_NO_NETWORK.
            if (throwable instanceof ConnectException) {
                return Observable.error(new DocNetException(1, throwable));
            }
            if (throwable instanceof UnknownHostException) {
                return Observable.error(new DocNetException(1, throwable));
            }
            // Retrofit's HttpException signals a non-2xx status and becomes code 4,
            // DETAIL_CODE_HTTP_ERROR.
            if (throwable instanceof HttpException) {
                return Observable.error(new DocNetException(4, throwable));
            }
            // A fastjson parse failure becomes a DocCGIException with code 2 and a fixed message,
            // after its full stack trace is logged.
            if (throwable instanceof JSONException) {
                Logger.error("NetworkErrorHandler", "JSONException:" + Log.getStackTraceString(throwable));
                return Observable.error(new com.tencent.wework.docshare.net.DocCGIException(2, "json解析失败", throwable));
            }
            return Observable.error(throwable);
        }
        // A null throwable has nothing to wrap, so the stream fails with a new
        // NullPointerException instead.
        Logger.error("NetworkErrorHandler", "throwable null");
        return Observable.error(new NullPointerException("throwable null"));
    }
}
