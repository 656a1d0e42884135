/*
 * Each PhotoImageView.ImageLoader method here turns its arguments into one string that serves as
 * both cache key and url, picks ImageLoader2's full or thumbnail size, and hands off to load. load
 * wraps the caller's LoadCallback so the result comes back tagged with the request type instead of
 * ImageLoader2's status. Cache queries and path lookups go straight to the ImageLoader2 singleton
 * with the same string, so they see the entries the loads create.
 */
package com.tencent.wework.common.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;

/**
 * The program's loader behind every PhotoImageView: pictures and avatars by url, local path or
 * file id, through ImageLoader2's memory and disk caches (a url is downloaded into the disk cache
 * once). The view's thumbnail request types load scaled down, the others at full size.
 */
public class PhotoImageLoader implements PhotoImageView.ImageLoader {

    /** ImageLoader2's size types: full size, and its thumbnail side. */
    private static final int SIZE_FULL = 0;
    private static final int SIZE_THUMB = 1;

    /** Makes every PhotoImageView load through this class; the program's start calls it once. */
    public static void install() {
        // Each time the binder needs a loader it gets a fresh PhotoImageLoader; the instances hold
        // no state of their own.
        PhotoImageView.ImageLoader.Binder.DEFAULT_BINDER = new PhotoImageView.ImageLoader.Binder() {
            @Override
            protected PhotoImageView.ImageLoader createLoader() {
                return new PhotoImageLoader();
            }
        };
    }

    private static boolean isThumbType(int requestType) {
        // Only request types 2, 3 and 4 load at thumbnail size; every other type, including 1,
        // loads at full size.
        return requestType == 2 || requestType == 3 || requestType == 4;
    }

    private static BitmapDrawable load(String key, String url, int sizeType, final int requestType,
                                       final LoadCallback callback) {
        // Returns whatever ImageLoader2 returns for the call; a null callback is allowed and only
        // means no result is forwarded through it.
        return ImageLoader2.getInstance().loadImage(key, 0, url, sizeType, null, null, null, null,
                new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object k, int status, BitmapDrawable drawable) {
                        if (callback != null) {
                            callback.onCallBack(k, requestType, drawable);
                        }
                    }
                });
    }

    @Override
    public BitmapDrawable loadContactDrawable(Object arg, boolean isThumb, boolean isYellowPage,
                                              boolean isMailPhoto, byte[] midImageIv, LoadCallback callback) {
        String url = arg == null ? null : arg.toString();
        // A null arg gives a null key and url; thumb requests use request type 3 and full ones
        // type 1, so isThumbType agrees with the size chosen.
        return load(url, url, isThumb ? SIZE_THUMB : SIZE_FULL, isThumb ? 3 : 1, callback);
    }

    @Override
    public BitmapDrawable loadDrawableByThumb(String path, String fileId, LoadCallback callback) {
        return load(path, path, SIZE_THUMB, 3, callback);
    }

    @Override
    public boolean hasThumbCached(String path, int type, boolean forTv) {
        // Looks only in the thumbnail cache, whatever type is passed.
        return ImageLoader2.getInstance().isCached(path, SIZE_THUMB, forTv);
    }

    @Override
    public String getCacheKey(String path) {
        // The key is the path unchanged, the same string load uses as its key.
        return path;
    }

    @Override
    public String getLocalPath(String path, boolean forTv) {
        return ImageLoader2.getInstance().getLocalPath(path, SIZE_FULL, forTv);
    }

    @Override
    public String getOutputPath(String path) {
        return ImageLoader2.getInstance().getCachePath(path, SIZE_FULL, false);
    }

    @Override
    public boolean isContactCached(Object arg) {
        // Null returns false without asking the loader; the thumbnail cache is checked, which is
        // the size loadContactDrawable uses for thumbs.
        return arg != null && ImageLoader2.getInstance().isCached(arg.toString(), SIZE_THUMB, false);
    }

    @Override
    public BitmapDrawable loadDrawableByType(String path, int requestType, byte[] midImageIv, LoadCallback callback) {
        return load(path, path, isThumbType(requestType) ? SIZE_THUMB : SIZE_FULL, requestType, callback);
    }

    @Override
    public BitmapDrawable loadDrawableByFileId(String path, long fileId, String fullPathLocal,
                                               int requestType, byte[] key, byte[] iv, byte[] midImageKey,
                                               byte[] midImageIv, LoadCallback callback) {
        // When the full local file exists as a regular file, it is handed to ImageLoader2 together
        // with path, the key the load below uses; otherwise the load runs alone.
        if (fullPathLocal != null && new File(fullPathLocal).isFile()) {
            ImageLoader2.getInstance().putFilePath(fullPathLocal, path, false);
        }
        return load(path, path, isThumbType(requestType) ? SIZE_THUMB : SIZE_FULL, requestType, callback);
    }

    @Override
    public BitmapDrawable loadDrawableByUrlFileId(String url, long fileId, byte[] midImageIv, String userSrc,
                                                  String appId, LoadCallback callback) {
        // Always full size with request type 1, whatever the file id.
        return load(url, url, SIZE_FULL, 1, callback);
    }

    @Override
    public Bitmap getResourceBitmap(int resid) {
        return ImageCacheEngine.getDefaultBitmap(resid);
    }
}
