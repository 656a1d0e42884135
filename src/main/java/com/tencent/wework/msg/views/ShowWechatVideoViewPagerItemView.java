/*
 * A video page item whose hooks, called by its base class, fetch the video through
 * VideoDownloader, keyed by mVideoPath. Progress and completion are not handled here. Each is
 * published on the "topic_download" topic together with mVideoPath. isCurrentVideo matches an
 * object against that same path.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IProgressCallback;

import unnamed.ResourceUtil;
import unnamed.FilePathUtil;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.VideoDownloader;

public class ShowWechatVideoViewPagerItemView extends ShowVideoViewPagerItemView {

    public ShowWechatVideoViewPagerItemView(Context context) {
        super(context);
    }

    @Override
    protected void suspendDownload() {
        VideoDownloader.StopDownload(mVideoPath);
    }

    @Override
    protected void downloadFile() {
        // The file is written to getVideoLocalPath(), and the md5 digest is passed as a hex
        // string.
        VideoDownloader.DownloadFile(contentType,
                mVideoPath,
                mAesKey,
                authKey,
                videoSize,
                getVideoLocalPath(),
                StringUtil.toHexString(md5),
                new IProgressCallback() {
                    // pos and total are narrowed from long to int for the published event.
                    @Override
                    public void onProgress(long pos, long total) {
                        // event type 1: download progress
                        ResourceUtil.getInstance().publish("topic_download",
                                1,
                                (int) pos,
                                (int) total,
                                mVideoPath);

                    }
                }, new ICommonResultCallback() {
                    // The result code goes in the first value slot, and the second is fixed at 0.
                    @Override
                    public void onResult(int result) {
                        // event type 2: download finished with result code
                        ResourceUtil.getInstance().publish("topic_download",
                                2,
                                result,
                                0,
                                mVideoPath);
                    }
                });
    }

    @Override
    protected boolean isCurrentVideo(Object object) {
        // Null never matches. Any other object matches only when it equals mVideoPath, such as the
        // path sent with a topic_download event.
        return object != null && object.equals(mVideoPath);
    }

    @Override
    protected int getFileState() {
        // The state is computed from the path, the video name derived from it, and the expected
        // size videoSize.
        return FilePathUtil.getWechatFileDownloadState(mVideoPath,
                MessageItem.getVideoName(mVideoPath),
                videoSize);
    }

    @Override
    protected String getVideoLocalPath() {
        return FilePathUtil.getVideoDownloadPath(mVideoPath);
    }

}
