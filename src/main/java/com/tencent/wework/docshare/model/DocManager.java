package com.tencent.wework.docshare.model;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.docshare.net.DocService;
import com.tencent.wework.docshare.utils.DocUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.StringUtil;

/**
 * Entry to the document service for the preview pages: resource downloads, image uploads, and
 * the local offline resources.
 */
public class DocManager {
    private static final String TAG = "DocManager";
    private static volatile DocManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private DocAccount account = new DocAccount();

    private DocManager() {
    }

    public static DocManager shareInstance() {
        if (instance == null) {
            synchronized (DocManager.class) {
                if (instance == null) {
                    instance = new DocManager();
                }
            }
        }
        return instance;
    }

    /** The login belongs to the previous account: it is dropped, the next request logs in anew. */
    public void changeAccount() {
        Logger.d(TAG, "changeAccount");
        account = new DocAccount();
    }

    public DocAccount getAccount() {
        return account;
    }

    /**
     * GETs url with the cookie and headers given. The stream of the answer is emitted once; the
     * reader closes it. Network errors are retried as the DownloadHandle allows.
     */
    public Observable<DocResponseDownload> download(final String url, final String cookie, final Map<String, String> headers) {
        final DownloadHandle handle = new DownloadHandle(url);
        return Observable.create(new Observable.OnSubscribe<DocResponseDownload>() {
            @Override
            public void call(Subscriber<? super DocResponseDownload> subscriber) {
                try {
                    Request.Builder builder = new Request.Builder().url(url);
                    if (!StringUtil.isEmpty(cookie)) {
                        builder.header("Cookie", cookie);
                    }
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            if (header.getKey() != null && header.getValue() != null) {
                                builder.header(header.getKey(), header.getValue());
                            }
                        }
                    }
                    Response response = client.newCall(builder.build()).execute();
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        response.close();
                        throw new IOException("download " + url + " failed: " + response.code());
                    }
                    subscriber.onNext(new DocResponseDownload(body.byteStream(), body.contentLength()));
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        }).retryWhen(new DownloadRetryFunc(handle)).subscribeOn(Schedulers.io());
    }

    /** Uploads an image to the document service and emits the URL it is kept under. */
    public Observable<String> postImg(File file) {
        return DocService.postImg(file).map(new Func1<DocResponsePostImg, String>() {
            @Override
            public String call(DocResponsePostImg response) {
                return response == null ? null : response.getUrl();
            }
        });
    }

    public Observable<String> postImg2Tcnt(File file) {
        return postImg(file);
    }

    /**
     * An image that could not be uploaded is shown under a placeholder URL: the local file is
     * copied to where the preview looks such URLs up.
     */
    public void setPostImgErrorPath(String errorUrl, String localPath) {
        if (!DocUtil.isPostImageErrorUrl(errorUrl) || StringUtil.isEmpty(localPath)) {
            return;
        }
        String target = DocUtil.getPostImgErrorPath(errorUrl.substring(DocUtil.POST_IMAGE_ERROR_URL.length()));
        if (StringUtil.isEmpty(target)) {
            return;
        }
        File parent = new File(target).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean copied = FileUtil.copyFile(localPath, target);
        Logger.d(TAG, "setPostImgErrorPath", errorUrl, copied);
    }

    /** Unpacks the offline page resources unless they are there already. */
    public void makeSureUnzip() {
        String dir = DocUtil.getDocOfflineResDir();
        if (dir == null) {
            return;
        }
        File offline = new File(dir + DocUtil.OFFLINE_WORD_DIR);
        File[] files = offline.listFiles();
        if (!offline.exists() || files == null || files.length == 0) {
            DocUtil.unzipOffline();
        }
    }

    /**
     * Retry state of one download: up to MAX_RETRY more tries, each after a longer pause.
     */
    public static class DownloadHandle {
        static final int MAX_RETRY = 2;
        static final long RETRY_DELAY_MS = 500L;

        final String url;
        int retryCount;

        DownloadHandle(String url) {
            this.url = url;
        }

        /** True, and one try used up, when another try is left. */
        boolean nextRetry() {
            if (retryCount >= MAX_RETRY) {
                return false;
            }
            retryCount++;
            return true;
        }
    }
}
