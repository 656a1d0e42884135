/*
 * Shows one image page of a message. It takes URLs, file ids, keys and md5 from imageData and
 * feeds each load result back into the base pager view's callbacks. prepareImageLoad sets up the
 * first paint from the cache and the thumbnail. loadBigImage fetches the mid-size image.
 * loadSrcLargeImage downloads the full image and falls back to the thumbnail source when the
 * original URL has expired. Load errors are written into imageData and passed on to pagerListener,
 * and a stored error code of 15 hides the long-press menu.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.tencent.wework.common.utils.FileUtil;

import unnamed.DownloadManager;
import unnamed.FilePathUtil;
import unnamed.HttpDownloadCallback;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.VideoDownloader;

public class ShowWechatImageViewPagerItemView extends ShowImageViewPagerItemView {
    public ShowWechatImageViewPagerItemView(Context context) {
        super(context);
    }

    public ShowWechatImageViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean shouldSuppressError(final int errorCode) {
        if (this.imageData != null) {
            this.imageData.setErrorCode(errorCode);
            // Only a code of 0 counts as success, so a call with 0 also records a successful load.
            this.imageData.setLoadSuccess(errorCode == 0);
            // The listener is optional; without one the result is only kept in imageData.
            if (pagerListener != null) {
                this.pagerListener.onLoadResult(this.originPath, this.imageData.getMessageId(), this.imageData.getErrorCode());
            }
        }
        // store error in ImageData, don't suppress
        return false;
    }

    @Override
    protected void loadSrcLargeImage() {
        String imageUrl;
        long downloadFileID;
        String authkey;
        byte[] md5;
        String aesKey;
        // An expired original URL cannot be downloaded, so every download parameter is switched to
        // the thumbnail's URL, file id and thumb AES key. The auth key and md5 stay the same in
        // both branches.
        if (VideoDownloader.isExpiredImageUrl(this.originPath)) {
            imageUrl = this.imageData.getThumbUrl();
            downloadFileID = this.imageData.getThumbFileId();
            authkey = this.imageData.getAuthKey();
            aesKey = this.imageData.getThumbAesKey();
            md5 = this.imageData.getMd5();
        } else {
            imageUrl = StringUtil.normalizeUrl(this.originPath);
            // The stored file id is a string and is converted to the long that the download call
            // expects.
            downloadFileID = StringUtil.toLong(this.imageData.getFileId());
            authkey = this.imageData.getAuthKey();
            aesKey = this.imageData.getAesKey();
            md5 = this.imageData.getMd5();
        }
        // download returns the local target path at once. The callback reports the real result
        // code later, and both paths apply the orientation step before display.
        String downloadPath = DownloadManager.getInstance().download(imageUrl, downloadFileID, 0, authkey, aesKey, md5, new HttpDownloadCallback() {
            public void onResult(final String downloadUrl, final String downloadPath, final int resultCode) {
                Logger.d("ShowWechatImageViewPagerItemView", "WechatAppMessage IHttpDownloadCallback-->onResult:", resultCode, downloadUrl, downloadPath);
                ShowWechatImageViewPagerItemView.this.processImageOrientation(downloadPath);
                ShowWechatImageViewPagerItemView.this.onLargeImageLoaded(downloadPath, resultCode, false);
            }
        });
        this.processImageOrientation(downloadPath);
        // A file already on disk is shown straight away with 0 as its result and true as the last
        // flag, without waiting for the callback.
        if (FileUtil.isFileExist(downloadPath)) {
            this.onLargeImageLoaded(downloadPath, 0, true);
        }
    }

    @Override
    protected ShowImageViewPagerItemView.LoadResult prepareImageLoad() {
        final ShowImageViewPagerItemView.LoadResult loadResult = new ShowImageViewPagerItemView.LoadResult();
        // dy records whether the original image for originPath is already in the loader's cache.
        boolean dy = this.imageLoader.isCached(this.originPath, 0, false);
        BitmapDrawable bitmapDrawable;
        // The callback is empty, so only a drawable returned at once from the thumbnail cache
        // reaches loadResult. A thumbnail that arrives later is ignored here.
        bitmapDrawable = this.imageLoader.loadImage(this.imageData.getThumbUrl(), this.imageData.getThumbFileId(), this.md5, this.imageData.getAuthKey(), this.imageData.getThumbAesKey(), new ImageLoadCallback() {
            @Override
            public void onCallBack(final Object key, final int status, final BitmapDrawable bitmapDrawable) {
            }
        });
        if (imageData != null) {
            // A cached original takes priority for localPath. The thumbnail's path is used only
            // when the original is not cached and a thumbnail drawable was returned.
            if (dy) {
                imageData.setLocalPath(ImageLoader2.getInstance().getCachePath(originPath, 0, false));
            } else if (bitmapDrawable != null) {
                imageData.setLocalPath(FilePathUtil.getPathForUrl(imageData.getThumbUrl()));
            }
        }
        loadResult.isImageExisted = dy;
        loadResult.drawable = bitmapDrawable;
        return loadResult;
    }

    @Override
    protected boolean isLargeImage() {
        // True when any one condition holds: the URL has expired, the file is under 102400 bytes
        // (100 × 1024), or the image is not the original. For example, a 50,000-byte original
        // returns true from the size test alone.
        return VideoDownloader.isExpiredImageUrl(this.originPath) || this.fileSize < 102400L || !this.isOriginal;
    }


    @Override
    protected boolean loadSourceImage() {
        // Returns false unconditionally.
        return false;
    }

    @Override
    protected void loadBigImage() {
        // The mid image's md5 is stored as a string and converted to bytes for the loader.
        BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(imageData.getMidImageUrl(), imageData.getMidImageFileId(), StringUtil.toBytes(imageData.getMidImageMd5()), imageData.getMidImageAuthKey(), imageData.getMidImageAesKey(),
                new ImageLoadCallback() {
                    @Override
                    public void onCallBack(final Object key, final int status, final BitmapDrawable bitmapDrawable) {
                        // An asynchronous result passes its status straight through to
                        // onBigImageLoaded.
                        ShowWechatImageViewPagerItemView.this.onBigImageLoaded(ShowWechatImageViewPagerItemView.this.originPath, bitmapDrawable, false, status);
                    }
                });
        // A drawable available at once is shown immediately with status 0.
        if (bitmapDrawable != null) {
            onBigImageLoaded(originPath, bitmapDrawable, false, 0);
        }
    }

    @Override
    protected void showLongPressMenu(boolean isView) {
        if (imageData != null) {
            // When imageData is present, error code 15 suppresses the menu; any other code, or no
            // imageData at all, falls through to the base menu.
            if (imageData.getErrorCode() != 15) {
                super.showLongPressMenu(isView);
            }
        } else {
            super.showLongPressMenu(isView);
        }
    }

    @Override
    protected String buildBigImagePath(final String fileId) {
        // With imageData the path comes from the mid image URL, and fileId is ignored.
        return (this.imageData == null) ? super.buildBigImagePath(fileId) : FilePathUtil.getPathForUrl(this.imageData.getMidImageUrl());
    }
}
