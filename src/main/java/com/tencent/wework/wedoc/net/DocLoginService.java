/*
 * Sends the doc login request. login(WWAccount) builds a cookie from the account's st and vid and
 * issues a GET to doc_wwlogin through a Retrofit service created once when the class loads.
 * Connection, HTTP and JSON failures are converted by NetworkErrorHandler, and the response body
 * is then unwrapped to its data. The request is made only when the returned Observable is
 * subscribed.
 */
package com.tencent.wework.wedoc.net;

import android.util.Log;

import com.tencent.wework.docshare.model.DocResponseBody;
import com.tencent.wework.wedoc.model.DocResponseLoginData;
import com.tencent.wework.wedoc.model.WWAccount;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;
import rx.functions.Func1;

public class DocLoginService {
    /**
     * Built in the static initializer, so every login shares one Retrofit instance and one OkHttp
     * client; the relative path doc_wwlogin resolves against the base URL, which ends in a slash.
     */
    private static LoginService loginService = new Retrofit.Builder().baseUrl("https://docs.example/ww/app/").addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(com.tencent.wework.docshare.net.FastJsonConverterFactory.create()).client(getClient()).build().create(LoginService.class);

    private static OkHttpClient getClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            public void log(String message) {
                Log.v("DocLoginService", message);
            }
        });
        // BASIC level logs only the request and response lines, sizes and timing, not headers or
        // bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    interface LoginService {
        @GET("doc_wwlogin")
        Observable<DocResponseBody<DocResponseLoginData>> login(@Header("Cookie") String cookie, @Header("Accept") String accept, @Header("Content-Type") String contentType);
    }

    /**
     * Joins both values with a semicolon and no space: st "abc" and vid 42 give
     * "wwapp.st=abc;wwapp.vid=42".
     */
    private static String getCookie(WWAccount wwAccount) {
        return "wwapp.st=" + wwAccount.getSt() + ";" + "wwapp.vid=" + wwAccount.getVid();
    }

    /**
     * The error handler sits before map, so map only sees successful bodies; an error ends the
     * stream as a DocNetException, a DocCGIException, or the original throwable.
     */
    public static Observable<DocResponseLoginData> login(WWAccount wwAccount) {
        return loginService.login(getCookie(wwAccount), "application/json", "application/x-www-form-urlencoded").onErrorResumeNext(new NetworkErrorHandler<>()).map(new Func1<DocResponseBody<DocResponseLoginData>, DocResponseLoginData>() {
            @Override
            public DocResponseLoginData call(DocResponseBody<DocResponseLoginData> responseBody) {
                return responseBody.getData();
            }
        });
    }
}
