/*
 * Translates transport and parse errors from a Retrofit Rx stream into the document module's
 * exception types, for use with onErrorResumeNext. Connection and unknown-host failures become
 * DocNetException with code 1, and HTTP status errors become DocNetException with code 4. FastJson
 * parse errors become DocCGIException with code 2. Any other throwable is passed on unchanged.
 */
package com.tencent.wework.docshare.net;

import android.util.Log;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

import unnamed.Logger;

/**
 * 错误处理
 */
class NetworkErrorHandler<T> implements Func1<Throwable, Observable<T>> {
    private static final String TAG = "NetworkErrorHandler";
    @Override
    public Observable<T> call(Throwable throwable) {
        if (throwable != null) {
            Logger.error(TAG, "NetworkErrorHandler", throwable.getMessage());
            // ConnectException
            if (throwable instanceof ConnectException) {
                return Observable.error(new DocNetException(1, throwable));
            } else if (throwable instanceof UnknownHostException) {
                return Observable.error(new DocNetException(1, throwable));
            } else if (throwable instanceof HttpException) {
                return Observable.error(new DocNetException(4, throwable));
            } else if (throwable instanceof JSONException) {
                // Only JSON failures log the full stack trace. The others log just the message
                // above.
                Logger.error(TAG, "JSONException:" + Log.getStackTraceString(throwable));
                return Observable.error(new DocCGIException(2, "json解析失败", throwable));
            } else {
                // Other errors, such as socket timeouts, keep their original type.
                return Observable.error(throwable);
            }
        } else {
            Logger.error(TAG, "throwable null");
            // A null throwable still ends the stream with an error instead of emitting nothing.
            return Observable.error(new NullPointerException("throwable null"));
        }
    }
}
