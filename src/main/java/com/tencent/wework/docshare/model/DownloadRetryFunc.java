/*
 * Has the shape of an RxJava retryWhen notification handler: it takes the stream of errors and
 * flatMaps each one through a helper that decides whether to retry.
 */
package com.tencent.wework.docshare.model;

import rx.Observable;
import rx.functions.Func1;

public class DownloadRetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    final DocManager.DownloadHandle downloadHandle;

    public DownloadRetryFunc(DocManager.DownloadHandle downloadHandle) {
        this.downloadHandle = downloadHandle;
    }

    // Maps each error of the download into a retry decision
    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        // The helper is given this object, which gives it access to downloadHandle for each error.
        return observable.flatMap(new DocManager$DownloadHandle$1$1(this));
    }
}
