/*
 * Uploads an image file as multipart form data and maps the JSON reply into a DocResponsePostImg
 * holding the returned URL. One Retrofit proxy for PostService is built when the class loads, over
 * an OkHttp client that stamps each request's User-Agent. postImg adds the current cookie, sends
 * the part through that proxy and parses the raw reply text. The returned Observable does no
 * upload until it is subscribed.
 */
package com.tencent.wework.wedoc.tcntdoc2;

import com.tencent.wework.docshare.model.DocResponsePostImg;
import com.tencent.wework.docshare.net.FastJsonConverterFactory;
import com.tencent.wework.wedoc.net.NetworkErrorHandler;
import com.tencent.wework.wedoc.utils.TcntDocUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.functions.Func1;

import unnamed.AppLog;

public class TcntDocService {

    private static final String TAG = "DocService";

    /**
     * Built during static initialization, so getClient runs once and every upload shares this
     * client; relative paths such as imgupload?f=json resolve under this base URL.
     */
    private static PostService postService = new Retrofit.Builder().baseUrl("https://docs.example/doc/")
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(FastJsonConverterFactory.create()).client(getClient()).build()
            .create(PostService.class);

    private static OkHttpClient getClient() {
        // The logging interceptor is configured but never attached to the client.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        AppLog.info("PostService", message);
                    }
                });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connecting may take up to 15 seconds and each read up to 30 before the call fails with
        // an IOException.
        return new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any User-Agent already set, so each network request
                        // goes out with this fixed value.
                        Request request = chain.request().newBuilder()
                                .header("User-Agent", "3.0.2").build();
                        return chain.proceed(request);
                    }
                }).readTimeout(30, TimeUnit.SECONDS).build();
    }

    public static Observable<DocResponsePostImg> postImg(File file) {
        AppLog.debug("DocService", "post image:", file.getName(), ", length:", file.length());
        // The form field is uploadfile and the file name is always file, labelled image/jpeg
        // whatever the file's real format.
        MultipartBody.Part imgBody = MultipartBody.Part
                .createFormData("uploadfile", "file",
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
        // Read on each call, so a cookie updated between uploads is picked up by the next one.
        String cookieString = TcntDocUtil.cookieString.toString();
        return postService.postImg(imgBody, cookieString).onErrorResumeNext(new
                NetworkErrorHandler<String>()).map(
                new Func1<String, DocResponsePostImg>() {
                    @Override
                    public DocResponsePostImg call(String response) {
                        AppLog.debug("DocService", "post image response:" + response);
                        DocResponsePostImg body = new DocResponsePostImg();
                        try {
                            JSONObject json = new JSONObject(response);
                            // Expects a reply shaped like {"body":{"url":"..."}}; for that shape
                            // the url string is copied into the result.
                            body.setUrl(json.getJSONObject("body").getString("url"));
                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks body or url, is only printed
                            // here, and the observer still receives a DocResponsePostImg whose url
                            // was never set.
                            e.printStackTrace();
                        }
                        return body;
                    }
                });
    }

    interface PostService {
        @Multipart
        @POST("imgupload?f=json")
        Observable<String> postImg(
                @Part MultipartBody.Part image, @Header("Cookie") String cookieString
        );
    }
}
