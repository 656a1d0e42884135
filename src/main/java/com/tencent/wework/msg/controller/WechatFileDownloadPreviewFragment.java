/*
 * Download preview for a WeChat file. downloadFtnFile registers the URL with DownloadManager and
 * starts VideoDownloader, which reports progress to callbackDownloadProgress and passes its final
 * code to onDownloadResult. A success code is held back until FileReadyChecker has looked at the
 * download path. File state comes from FilePathUtil, looked up by URL, name and size. An unforced
 * suspend may be cancelled by that state.
 */
package com.tencent.wework.msg.controller;

import android.util.Pair;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IProgressCallback;

import unnamed.DownloadTaskPool;
import unnamed.DownloadManager;
import unnamed.DownloadPathUtil;
import unnamed.FilePathUtil;
import unnamed.FileReadyChecker;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.VideoDownloader;

public class WechatFileDownloadPreviewFragment extends FileDownloadPreviewDefaultFragment {
    /**
     * Always reports completion for this URL; code 15 also shows a toast.
     */
    private void onDownloadResult(int errorCode) {
        onDownloadComplete(this.fileUrl, errorCode);
        if (errorCode == 15) {
            ToastUtil.show(2131827047);
        }
    }

    /**
     * first is the state code that getFileState returns; second is the flag that lets an unforced
     * suspendDownloadTask skip the stop.
     */
    private Pair<Integer, Boolean> getFileStateInfo() {
        return FilePathUtil.queryFileState(this.fileUrl, this.fileName, this.mFileSize);
    }

    @Override
    protected void downloadFtnFile() {
        // Computed once so the downloader and the ready check use the same path.
        final String downloadPath = getDownloadPath();
        Logger.info("WechatFileDownloadPreviewFragment", "doDownloadFile path", downloadPath, "mFileUrl", this.fileUrl, " mFileSize: ", Long.valueOf(this.mFileSize));
        DownloadManager.getInstance().addTask(new DownloadTaskPool.Adapter.AdapterItem(this.fileUrl));
        // A null auth key or md5 is passed through orEmpty before it reaches the downloader.
        VideoDownloader.DownloadFile(this.msgType, this.fileUrl, this.mAesKey, StringUtil.orEmpty(this.authKey), this.mFileSize, downloadPath, StringUtil.orEmpty(this.fileMd5), new IProgressCallback() {
            @Override
            public void onProgress(long progress, long total) {
                Logger.debug("WechatFileDownloadPreviewFragment", "doDownloadFile progress", Long.valueOf(progress), "total", Long.valueOf(total));
                WechatFileDownloadPreviewFragment wechatFileDownloadPreviewFragment = WechatFileDownloadPreviewFragment.this;
                wechatFileDownloadPreviewFragment.callbackDownloadProgress(wechatFileDownloadPreviewFragment.fileUrl, progress, total);
            }
        }, new ICommonResultCallback() {
            @Override
            public void onResult(final int errorCode) {
                Logger.info("WechatFileDownloadPreviewFragment", "doDownloadFile onResult errorCode", Integer.valueOf(errorCode));
                // On success, reporting waits for the ready check's callback; that callback's own
                // code and string are ignored, and the download's errorCode (0) is what gets
                // reported.
                if (errorCode == 0) {
                    FileReadyChecker.checkReady(downloadPath, new ICommonStringCallback() {
                        @Override
                        public void onResult(int code, String result) {
                            WechatFileDownloadPreviewFragment.this.onDownloadResult(errorCode);
                        }
                    });
                } else {
                    // Failure codes are reported at once, with no ready check.
                    WechatFileDownloadPreviewFragment.this.onDownloadResult(errorCode);
                }
            }
        });
    }

    @Override
    protected String getDownloadPath() {
        return DownloadPathUtil.buildPath(this.fileUrl, this.fileName, false);
    }

    @Override
    protected int getFileState() {
        int intValue = getFileStateInfo().first.intValue();
        Logger.info("WechatFileDownloadPreviewFragment", "getFileState ret", Integer.valueOf(intValue));
        return intValue;
    }

    @Override
    protected void suspendDownloadTask(boolean force) {
        // A forced suspend always stops the download; otherwise a true second value in the state
        // pair cancels the stop and only writes a log line.
        if (!force) {
            Pair<Integer, Boolean> pair = getFileStateInfo();
            if (pair.second) {
                Logger.info("WechatFileDownloadPreviewFragment", "doSuspendDownloadFile cancel", pair);
                return;
            }
        }
        Logger.info("WechatFileDownloadPreviewFragment", "doSuspendDownloadFile confirm");
        VideoDownloader.StopDownload(this.fileUrl);
    }
}
