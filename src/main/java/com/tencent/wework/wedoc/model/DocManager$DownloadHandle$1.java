/*
 * Retry hook for a DownloadHandle: each call builds a fresh DownloadRetryFunc bound to the handle,
 * passes the error stream to it and returns whatever observable that function builds.
 */
package com.tencent.wework.wedoc.model;

import com.tencent.wework.docshare.model.DocManager;
import com.tencent.wework.docshare.model.DownloadRetryFunc;

import rx.Observable;
import rx.functions.Func1;

class DocManager$DownloadHandle$1 implements Func1<Observable<? extends Throwable>, Observable<?>> {
    final /* synthetic */ DocManager.DownloadHandle downloadHandle;

    DocManager$DownloadHandle$1(DocManager.DownloadHandle downloadHandle) {
        this.downloadHandle = downloadHandle;
    }

    public Observable<?> call(Observable<? extends Throwable> obs) {
        return new DownloadRetryFunc(downloadHandle).call(obs);
    }
}
