/*
 * Uploads an image file to the doc server. postImg wraps the file in a multipart form part and
 * posts it with the cookie string held in WeDocUtil. Failures are mapped through
 * NetworkErrorHandler, and the response is logged and unwrapped to its data. The Retrofit service
 * and its OkHttp client are created once, when the class loads.
 */
package com.tencent.wework.wedoc.net;

import com.tencent.wework.docshare.model.DocResponseBody;
import com.tencent.wework.docshare.model.DocResponsePostImg;
import com.tencent.wework.wedoc.utils.WeDocUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.functions.Func1;

import unnamed.Logger;

public class DocService {
    private static PostService postService = new Retrofit.Builder().baseUrl("https://docs.example/ww/doc/").addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(com.tencent.wework.docshare.net.FastJsonConverterFactory.create()).client(getClient()).build().create(PostService.class);

    private static OkHttpClient getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            public void log(String message) {
                Logger.verbose("PostService", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Time limits are 15 seconds to connect and 30 seconds between reads.
        return new OkHttpClient.Builder().addInterceptor(loggingInterceptor).connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    }

    interface PostService {
        @POST("imgUpload?f=json")
        @Multipart
        Observable<DocResponseBody<DocResponsePostImg>> postImg(@Part MultipartBody.Part part, @Header("Cookie") String cookie);
    }

    private static final String TAG = "DocService";

    public static Observable<DocResponsePostImg> postImg(File img) {
        // img.length() reads 0 for a file that does not exist, so this log line alone does not
        // show a missing file.
        Logger.debug("DocService", "post image:", img.getName(), ", length:", Long.valueOf(img.length()));
        // Uses form field "uploadfile" with file name "file" and is always typed image/jpeg,
        // whatever the file holds; OkHttp reads the file only when it writes the request body.
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploadfile", "file", RequestBody.create(MediaType.parse("image/jpeg"), img));
        // The cookie is read from WeDocUtil.cookieString when postImg is called, not when the
        // Observable is subscribed, so a later change to it does not reach this request.
        return postService.postImg(part, WeDocUtil.cookieString.toString()).onErrorResumeNext(new NetworkErrorHandler<>()).map(new Func1<DocResponseBody<DocResponsePostImg>, DocResponsePostImg>() {
            public DocResponsePostImg call(DocResponseBody<DocResponsePostImg> responseBody) {
                Logger.debug("DocService", "post image response:" + responseBody.toString());
                return responseBody.getData();
            }
        });
    }
}
