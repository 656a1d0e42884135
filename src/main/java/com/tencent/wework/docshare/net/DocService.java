/*
 * Uploads an image file to the document server and returns the parsed result as an Rx Observable.
 * A static Retrofit service is built once. It combines an OkHttp client with full-body logging and
 * 15 s connect / 30 s read timeouts, the RxJava call adapter and the FastJson response converter.
 * postImg wraps the file as a multipart part and sends it through PostService. It then maps
 * failures through NetworkErrorHandler and unwraps the data field of the response envelope.
 */
package com.tencent.wework.docshare.net;

import com.tencent.wework.docshare.model.DocResponseBody;
import com.tencent.wework.docshare.model.DocResponsePostImg;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.functions.Func1;

import unnamed.Logger;

public class DocService {
    private static final String TAG = "DocService";

    /**
     * Built in the static initialiser, so getClient runs when the class loads and every postImg
     * call shares this instance and its client.
     */
    private static PostService postService = (new Retrofit.Builder()).baseUrl("https://share.example/docs/")
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())// 添加Rx适配器
            .addConverterFactory(FastJsonConverterFactory.create()).client(getClient()).build().create(PostService.class);

    private static OkHttpClient getClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String msg) {
                Logger.info("PostService", msg);
            }
        });
        // BODY level passes headers and full request and response bodies to Logger.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 自定义OkHttpClient对象
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        return client;
    }

    /**
     * Nothing is sent until the returned Observable is subscribed to. A null file throws at once
     * from the logging line, before any request is built.
     */
    public static Observable<DocResponsePostImg> postImg(File file) {
        Logger.debug(TAG, "post image:", file.getName(), ", length:", file.length());
        // Always sent as image/jpeg in form field "uploadfile" with file name "file", whatever the
        // actual file is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadfile", "file", requestFile);
        // Errors are mapped before map, so subscribers receive DocNetException or DocCGIException
        // instead of raw transport errors.
        return postService.postImg(body).onErrorResumeNext(new NetworkErrorHandler<DocResponseBody<DocResponsePostImg>>())//错误处理
                .map(new Func1<DocResponseBody<DocResponsePostImg>, DocResponsePostImg>() {
            @Override
            public DocResponsePostImg call(DocResponseBody<DocResponsePostImg> docResponseBody) {
                Logger.debug(TAG, "post image response:" + docResponseBody.toString());
                // Only the envelope's data is passed downstream. A null data field is emitted as a
                // null item, which RxJava 1 allows.
                return docResponseBody.getData();
            }
        });
    }

    interface PostService {
        /**
         * The path is relative to the base URL, and the f=json query is fixed on every upload.
         */
        @POST("p/imgUpload?f=json")
        @Multipart
        Observable<DocResponseBody<DocResponsePostImg>> postImg(@Part MultipartBody.Part file);
    }

}
