/*
 * Exchanges account credentials for document-service login data over HTTP and returns the result
 * as an RxJava Observable. A single Retrofit service, built once when the class loads, sends a GET
 * to doc_wwlogin carrying the account's tokens in a Cookie header; failures are redirected through
 * NetworkErrorHandler, and a successful response body is reduced to its data field.
 */
package com.tencent.wework.docshare.net;

import android.util.Log;

import com.tencent.wework.docshare.model.DocResponseBody;
import com.tencent.wework.docshare.model.DocResponseLoginData;
import com.tencent.wework.docshare.model.WWAccount;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;
import rx.functions.Func1;

public class DocLoginService {
    interface LoginService {
        @GET("doc_wwlogin")
        Observable<DocResponseBody<DocResponseLoginData>> login(@Header("Cookie") String cookie, @Header("Accept") String accept
                , @Header("Content-Type") String contentType);
    }

    private static LoginService loginService;

    static {
        // The relative path doc_wwlogin resolves against this base URL, which Retrofit requires to
        // end with a slash.
        loginService = new Retrofit.Builder()
                .baseUrl("https://doc-service.example/docs/app/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .client(getClient())
                .build()
                .create(LoginService.class);
    }

    private static OkHttpClient getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.v("DocLoginService", message);
            }
        });
        // BASIC logs only request and response lines, so the Cookie header holding the tokens is
        // not written to the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        return client;
    }

    /**
     * Joins two name=value pairs with a semicolon, e.g. st abc and vid 42 give
     * wwapp.st=abc;wwapp.vid=42.
     */
    private static String getCookie(WWAccount wwAccount) {
        StringBuilder builder = new StringBuilder();
        builder.append("wwapp.st").append("=").append(wwAccount.getSt());
        builder.append(";");
        builder.append("wwapp.vid").append("=").append(wwAccount.getVid());
        return builder.toString();
    }

    /**
     * The request is sent only when the returned Observable is subscribed, and each subscription
     * issues a new call.
     */
    public static Observable<DocResponseLoginData> login(WWAccount wwAccount) {
        return loginService.login(getCookie(wwAccount), "application/json", "application/x-www-form-urlencoded")
                .onErrorResumeNext(new NetworkErrorHandler<DocResponseBody<DocResponseLoginData>>())
                .map(new Func1<DocResponseBody<DocResponseLoginData>, DocResponseLoginData>() {
                    @Override
                    public DocResponseLoginData call(DocResponseBody<DocResponseLoginData> localUploadInfoDocResponseBody) {
                        return localUploadInfoDocResponseBody.getData();
                    }
                });
    }
}
