package com.tencent.wework.docshare.model;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import unnamed.Logger;

/**
 * Retry decision for one failed download: an IO error is tried again after a pause while the
 * handle allows, anything else ends the download with that error.
 */
class DocManager$DownloadHandle$1$1 implements Func1<Throwable, Observable<?>> {
    final DownloadRetryFunc retryFunc;

    DocManager$DownloadHandle$1$1(DownloadRetryFunc retryFunc) {
        this.retryFunc = retryFunc;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        DocManager.DownloadHandle handle = retryFunc.downloadHandle;
        if (throwable instanceof IOException && handle.nextRetry()) {
            Logger.d("DocManager", "retry download", handle.url, handle.retryCount);
            return Observable.timer(DocManager.DownloadHandle.RETRY_DELAY_MS * handle.retryCount, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
