/*
 * Shows a remote image, a local resource or a contact avatar by handing all loading to a pluggable
 * ImageLoader, which ImageLoader.Binder supplies at construction. Each URL-based entry point
 * records imageUrl and clears the load flags. All of them except setMailPhoto and setYellowPage
 * also tell the OnUrlLoadListener onImageReset. Each then calls one of three refresh routines,
 * which ask the loader for a drawable: a cached one is shown at once, otherwise a resource or
 * placeholder is shown. loadCallback later sets the image only if its key still matches imageUrl,
 * then reports success or failure. After a match with resizePending set, a copy scaled to the view
 * width is written in the background.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.utils.FileUtil;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.UrlUtil;
import unnamed.ThreadUtil;

public class PhotoImageView extends MaskedImageView {
    /**
     * 默认展示的图片
     */
    public static final int DEFAULT_IMAGE_RES_ID = 2131232106;
    /**
     * 头像默认背景
     */
    public static final int DEFAULT_CONTACT_RES_ID = 2131231918;
    public static final int PLACEHOLDER_RES_ID = 2131232108;
    public static final int ERROR_RES_ID = 2131232110;
    public static final int SMALL_PLACEHOLDER_RES_ID = 2131233989;
    public static final int LARGE_PLACEHOLDER_RES_ID = 2131233990;
    // Other names callers use for the defaults above.
    public static final int DEFAULT_IMAGE = DEFAULT_IMAGE_RES_ID;
    public static final int DEFAULT_ICON = DEFAULT_IMAGE_RES_ID;
    public static final int URL_IMAGE_TYPE = DEFAULT_IMAGE_RES_ID;
    public static final int DEFAULT_PLACEHOLDER = PLACEHOLDER_RES_ID;
    public static final int P2P_IMAGE = DEFAULT_IMAGE_RES_ID;
    public static final int DEFAULT_PHOTO = DEFAULT_CONTACT_RES_ID;
    public static final int defaultPhotoRes = DEFAULT_CONTACT_RES_ID;
    public static final int DEFAULT_AVATAR = DEFAULT_CONTACT_RES_ID;
    public static final int DEFAULT_CACHE_FLAG = DEFAULT_CONTACT_RES_ID;
    /** The picture shown in a 21:9 share cover until its own one is loaded. */
    public static final int MASK_TYPE_SHARE_COVER_CROP_21D9 = LARGE_PLACEHOLDER_RES_ID;
    private static String TAG = "PhotoImageView";
    private static String DEBUG_TAG = "ImageLoadDebug";
    /**
     * The source most recently requested. loadCallback compares every result against it, and
     * setImageResource sets it to "", which contains only an empty cache key, so earlier results
     * stop matching.
     */
    protected String imageUrl;
    private int fromType = -1;
    /**
     * Cleared whenever a new URL is set and set by notifyLoadFinished, whichever way the load
     * ended.
     */
    private boolean loadFinished = false;
    /**
     * Passed to loadContactDrawable together with mailPhoto. Only setYellowPage and setMailPhoto
     * set one of them true, and every other URL setter clears both.
     */
    private boolean yellowPage = false;
    private boolean mailPhoto = false;
    /**
     * When true, the next matching callback with a drawable clears it and hands the drawable to
     * saveResizedBitmap.
     */
    private boolean resizePending = false;
    /**
     * Set once by Binder.bind in the constructor; every load, cache lookup and path lookup goes
     * through it.
     */
    ImageLoader imageLoader;
    /**
     * The finally block runs on every callback, including after the early return, so the listener
     * hears once per callback for the current URL; a stale URL is not reported, and a null
     * drawable is reported as a failure.
     */
    final ImageLoader.LoadCallback loadCallback = new ImageLoader.LoadCallback() {
        @Override
        public void onCallBack(Object key, int requestType, BitmapDrawable drawable) {
            // error starts true, so any outcome other than a shown drawable counts as a failure.
            // match starts false, so an exception thrown before isUrlMatch runs reports nothing.
            boolean error = true;
            boolean match = false;
            try {
                // The loader's key is cast to String; any other key type throws ClassCastException
                // out of the callback.
                String url = (String) key;
                Logger.log(TAG, DEBUG_TAG, "onCallBack url=", url, ", bmp null?=", drawable == null);

                match = isUrlMatch(PhotoImageView.this, url, imageUrl);

                Logger.log(TAG, DEBUG_TAG, "onCallBack matchUrlIgnoreImgResolution ?=", match, " url=", url, imageUrl);

                // Example: a matching URL whose drawable is null leaves error true, so the finally
                // block reports onLoadFinished(false).
                if (match && drawable != null) {
                    setImageDrawable(drawable);
                    error = false;

                    if (resizePending) {
                        resizePending = false;
                        saveResizedBitmap(imageUrl, drawable);
                    }
                    // The return still runs the finally block, which reports success.
                    return;
                }
            } finally {
                if (match) {
                    notifyLoadFinished(!error);
                }
            }
        }
    };
    /**
     * A single listener; setting a new one replaces the old, and null silences the notifications.
     */
    private OnUrlLoadListener urlLoadListener;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With the unreplaced DEFAULT_BINDER this throws IllegalStateException, so the view cannot
        // be built until a real binder is installed.
        ImageLoader.Binder.bind(this);
    }

    /**
     * Returns false if either side is null. Both sides lose one trailing slash, but only the
     * callback side is turned into the loader's cache key, and the test is a substring one.
     * Example: if getCacheKey returns its input unchanged, callback "h/a/" becomes "h/a", which
     * matches view "h/a/150/".
     */
    private static boolean isUrlMatch(PhotoImageView photoIV, String callbackUrl, String viewUrl) {
        if (callbackUrl == null) {
            return false;
        }
        if (viewUrl == null) {
            return false;
        }
        callbackUrl = trimTrailingSlash(callbackUrl);
        callbackUrl = photoIV.imageLoader.getCacheKey(callbackUrl);
        viewUrl = trimTrailingSlash(viewUrl);
        return viewUrl.contains(callbackUrl);
    }

    private static String buildResizePath(String url, int resposit_width) {
        StringBuilder sb = new StringBuilder();

        url = UrlUtil.normalize(url);
        if (url.endsWith("/")) {
            sb.append(url).append(resposit_width).append(String.format("_resize"));
        } else {
            sb.append(url).append("/").append(resposit_width).append(String.format("_resize"));
        }

        return sb.toString();
    }

    /**
     * Removes one slash only, so "a//" becomes "a/"; a null url throws NullPointerException.
     */
    private static String trimTrailingSlash(String url) {
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * mText comes from the parent. It is drawn only when non-empty and either no URL is set or the
     * URL is a contact URI whose avatar the loader has not cached yet.
     */
    @Override
    protected boolean shouldRenderText() {
        return !TextUtils.isEmpty(mText) && (TextUtils.isEmpty(imageUrl) || (isContactUrl() && !imageLoader.isContactCached(imageUrl)));
    }

    /**
     * An empty imageUrl returns without touching the image or notifying the listener. A cached
     * drawable is shown and reported at once; otherwise the result arrives later through
     * loadCallback.
     */
    private void refreshViewByThumbFileId(int defaultResId, String fileId) {
        if (imageUrl == null || imageUrl.length() <= 0) {
            return;
        }
        BitmapDrawable drawable = imageLoader.loadDrawableByThumb(imageUrl, fileId, loadCallback);

        if (null == drawable) {
            if (imageUrl != null && imageUrl.startsWith("android.resource://")) {
                String[] splits = imageUrl.split("/+");
                if (4 == splits.length) {
                    int resId = getResources().getIdentifier(splits[3], splits[2], splits[1]);
                    setImageResource(resId);
                } else {
                    setImageURI(Uri.parse(imageUrl));
                }
            } else {
                // A non-positive defaultResId leaves whatever the view already shows.
                if (defaultResId > 0) {
                    setImageBitmap(imageLoader.getResourceBitmap(defaultResId), false);
                }
            }
        } else {
            setImageDrawable(drawable);

            notifyLoadFinished(true);
        }
        Logger.log(TAG, DEBUG_TAG, "refreshViewByThumbFileId", "null == drawable", null == drawable, "mImageUrl", imageUrl);
    }

    /**
     * Request types 2, 3 and 4 count as thumbnails for the contact loader. Otherwise the loader is
     * chosen by useFileId: loadDrawableByFileId when true, loadDrawableByType when false.
     */
    private void refreshViewByFileId(int defaultResId, int requestType, boolean contact,
                                     boolean useFileId, long fileId, String fileFullPath,
                                     byte[] key, byte[] iv, byte[] midImageKey, byte[] midImageIv) {
        boolean isThumb = requestType == 3
                || requestType == 2
                || requestType == 4;

        if (imageUrl == null || imageUrl.length() <= 0) {
            // -1 hides the view with INVISIBLE, so it keeps its layout space; any other value
            // shows that resource. Both cases report failure.
            if (defaultResId == -1) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
                setImageBitmap(imageLoader.getResourceBitmap(defaultResId), contact);
            }

            notifyLoadFinished(false);
            return;
        }
        BitmapDrawable drawable;

        if (contact) {
            drawable = imageLoader.loadContactDrawable(imageUrl, isThumb, yellowPage, mailPhoto, midImageIv, loadCallback);
        } else {
            if (useFileId) {
                drawable = imageLoader.loadDrawableByFileId(imageUrl, fileId, fileFullPath,
                        requestType, key, iv, midImageKey, midImageIv, loadCallback);
            } else {
                drawable = imageLoader.loadDrawableByType(imageUrl, requestType, midImageIv, loadCallback);
            }
            Logger.log(TAG, DEBUG_TAG, "refreshView", "isFileIdMode", useFileId, "mImageUrl", imageUrl);
        }

        if (null == drawable) {
            if (imageUrl != null && imageUrl.startsWith("android.resource://")) {
                String[] splits = imageUrl.split("/+");
                if (4 == splits.length) {
                    int resId = getResources().getIdentifier(splits[3], splits[2], splits[1]);
                    setImageResource(resId);
                } else {
                    setImageURI(Uri.parse(imageUrl));
                }
            } else {
                if (defaultResId > 0) {
                    // For request types 2 and 3, with no cached drawable, the current picture
                    // stays until the callback arrives, and the log line below is skipped. Other
                    // types, such as 4 from setMiddleImage, show the placeholder.
                    if ((requestType == 3
                            || requestType == 2)
                            && imageUrl != null) {
                        return;
                    }

                    setImageBitmap(imageLoader.getResourceBitmap(defaultResId), contact);
                }
            }
        } else {
            setImageDrawable(drawable);
            notifyLoadFinished(true);
        }
        Logger.log(TAG, DEBUG_TAG, "refreshView", "null == drawable", null == drawable, "mImageUrl", imageUrl);
    }

    /**
     * The loader is chosen in this order: contact goes to loadContactDrawable, resize goes to
     * loadDrawableByUrlFileId with file id 0, userSrc and appID, and anything else goes to
     * loadDrawableByType. Empty-URL handling matches refreshViewByFileId.
     */
    private void refreshViewByUrl(int defaultResId, boolean isThumb, boolean contact, boolean resize, byte[] midImageKey, String userSrc, String appID) {

        if (imageUrl == null || imageUrl.length() <= 0) {
            if (defaultResId == -1) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
                setImageBitmap(imageLoader.getResourceBitmap(defaultResId), contact);
            }
            notifyLoadFinished(false);
            return;
        }
        BitmapDrawable drawable;

        if (contact) {
            drawable = imageLoader.loadContactDrawable(imageUrl, isThumb, yellowPage, mailPhoto, midImageKey, loadCallback);
        } else {
            Logger.log(TAG, DEBUG_TAG, "refreshView", imageUrl, " isUserSrcUrl: ", resize);
            if (resize) {
                drawable = imageLoader.loadDrawableByUrlFileId(imageUrl, 0l, midImageKey, userSrc, appID, loadCallback);
            } else {
                // Example: isThumb true requests type 3, false requests type 1.
                drawable = imageLoader.loadDrawableByType(imageUrl, isThumb ? 3 : 1,midImageKey, loadCallback);
            }
        }

        if (null == drawable) {
            if (imageUrl != null && imageUrl.startsWith("android.resource://")) {
                String[] splits = imageUrl.split("/+");
                if (4 == splits.length) {
                    int resId = getResources().getIdentifier(splits[3], splits[2], splits[1]);
                    // getIdentifier returns 0 when nothing matches, and then the default bitmap is
                    // shown instead.
                    if (resId > 0) {
                        setImageResource(resId);
                    } else {
                        setImageBitmap(imageLoader.getResourceBitmap(defaultResId), contact);
                    }
                } else {
                    setImageURI(Uri.parse(imageUrl));
                }
            } else {
                if (defaultResId > 0) {
                    // A thumbnail with no text to draw keeps its current content rather than
                    // flashing the placeholder. When shouldRenderText is true, the default bitmap
                    // is set.
                    if (isThumb && imageUrl != null && shouldRenderText() == false) {
                        return;
                    }
                    setImageBitmap(imageLoader.getResourceBitmap(defaultResId), contact);
                }
            }
        } else {
            setImageDrawable(drawable);
            notifyLoadFinished(true);
        }
        if (!contact) {
            Logger.log(TAG, DEBUG_TAG, "null == drawable", null == drawable, "mImageUrl", imageUrl);
        }
    }

    // Writes a copy scaled to the view width in the background; skipped when a resized copy already exists.
    private void saveResizedBitmap(String originPath, BitmapDrawable bitmapDrawable) {
        // Returns early when there is no path, or no bitmap, or a recycled one to scale.
        if (StringUtil.isEmpty(originPath) || bitmapDrawable == null || bitmapDrawable.getBitmap() == null
                || bitmapDrawable.getBitmap().isRecycled()) {
            return;
        }

        Bitmap bmp = bitmapDrawable.getBitmap();

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int areaOri = width * height;

        int width_target = getWidth();
        // The view is treated as a square of its width. Example: a 1000x800 bitmap (800000) in a
        // 300-wide view (90000) goes to "<url>/300_resize", unless that local file exists. A
        // 1000-wide view keeps outputPath equal to originPath and skips the existence check.
        int areaTarget = width_target * width_target;

        String outputPath = originPath;
        if (width_target > 0 && areaTarget < areaOri) {
            outputPath = buildResizePath(originPath, width_target);

            String fullPathLocal = imageLoader.getLocalPath(outputPath, false);
            if (FileUtil.isFileExist(fullPathLocal)) {
                return;
            }
        }

        // Copied into finals so the anonymous Runnable can capture them.
        final int viewWidth = width_target;
        final Bitmap bitmap = bmp;
        final String finalPath = outputPath;

        // Scaling, PNG compression and the write run on ThreadUtil's worker. Any Throwable is
        // caught and dropped, so a failure leaves no file and sends no report.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap result = BitmapUtil.scaleToWidth(bitmap, viewWidth);
                    byte[] bytes = BitmapUtil.compress(Bitmap.CompressFormat.PNG, result);
                    FileUtil.writeFile(imageLoader.getOutputPath(finalPath), bytes);
                } catch (Throwable t) {
                }
            }
        });
    }

    /**
     * Reads the listener once into a local so the null check and the call use the same reference.
     */
    private void notifyLoadFinished(boolean success) {
        loadFinished = true;
        OnUrlLoadListener onUrlLoadListener = urlLoadListener;
        if (onUrlLoadListener != null) {
            onUrlLoadListener.onLoadFinished(success);
        }
    }

    public boolean isContactUrl() {
        return imageUrl != null && imageUrl.startsWith(ContactsContract.Contacts.CONTENT_URI.toString());
    }

    /**
     * Leaves the current drawable in place and does not notify the listener; resetImage also
     * clears the drawable.
     */
    public void clearImage() {
        this.imageUrl = null;
        this.mText = "";
    }

    /**
     * Clears the state and the image shown, so the next load starts from an empty view.
     */
    public void resetImage() {
        clearImage();
        setImageDrawable(null);
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * An exception while drawing, such as one from a recycled bitmap, is logged and that frame is
     * skipped instead of propagating.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Logger.error(TAG, "trying to use a recycled bitmap !");
        }
    }

    public void setContact(String url) {
        setContact(url, DEFAULT_CONTACT_RES_ID);
    }

    /**
     * Replaces a non-positive defaultResId with the contact default. The three-argument overload
     * does not, so -1 passed there hides the view when the URL is empty.
     */
    public void setContact(String url, int defaultResId) {
        if (defaultResId <= 0) {
            defaultResId = DEFAULT_CONTACT_RES_ID;
        }
        setContact(url, defaultResId, false);

    }

    public void setContact(String url, int defaultResId, boolean isThumb) {
        imageUrl = url;
        loadFinished = false;
        yellowPage = false;
        mailPhoto = false;
        if (urlLoadListener != null) {
            urlLoadListener.onImageReset();
        }
        refreshViewByUrl(defaultResId, isThumb, true, false, null, null, null);
    }

    public void setFromType(int value) {
        fromType = value;
    }

    /**
     * With resize true, the load goes through loadDrawableByUrlFileId with null userSrc and appID.
     */
    public void setImage(String url, int defaultResId, boolean isThumb, boolean resize, byte[] midImage) {
        imageUrl = url;
        loadFinished = false;
        yellowPage = false;
        mailPhoto = false;
        if (urlLoadListener != null) {
            urlLoadListener.onImageReset();
        }
        refreshViewByUrl(defaultResId, isThumb, false, resize, midImage, null, null);
    }

    public void setImage(String url, int defaultResId, boolean isThumb, boolean resize, byte[] midImage,
                         String userSrc, String appID) {
        imageUrl = url;
        loadFinished = false;
        yellowPage = false;
        mailPhoto = false;
        if (urlLoadListener != null) {
            urlLoadListener.onImageReset();
        }
        refreshViewByUrl(defaultResId, isThumb, false, resize, midImage, userSrc, appID);
    }

    /**
     * Not a resized load.
     */
    public void setImage(String url, int defaultResId, boolean isThumb, byte[] midImage) {
        setImage(url, defaultResId, isThumb, false, midImage);
    }

    /**
     * Neither a thumbnail nor resized.
     */
    public void setImage(String url, int defaultResId, byte[] midImage) {
        setImage(url, defaultResId, false, false, midImage);
    }

    /**
     * Uses DEFAULT_IMAGE_RES_ID.
     */
    public void setImage(String url, byte[] midImage) {
        setImage(url, DEFAULT_IMAGE_RES_ID, midImage);
    }

    /**
     * Always loads by file id. requestType 2 or 3 keeps the current picture while the load is
     * pending.
     */
    public void setImageByFileId(int defaultResId, String url, long fileId, String fileFullPath,
                                 int requestType, byte[] key, byte[] iv, byte[] midImageKey, byte[] midImageIv) {
        imageUrl = url;
        loadFinished = false;
        yellowPage = false;
        mailPhoto = false;
        if (urlLoadListener != null) {
            urlLoadListener.onImageReset();
        }
        refreshViewByFileId(defaultResId, requestType, false, true, fileId, fileFullPath, key, iv, midImageKey, midImageIv);
    }

    public void setImageByFileId(String url, long fileId, String fileFullPath,
                                 int requestType, byte[] key, byte[] iv, byte[] midImageKey, byte[] midImageIv) {
        setImageByFileId(DEFAULT_IMAGE_RES_ID, url, fileId, fileFullPath, requestType, key, iv, midImageKey, midImageIv);
    }

    /**
     * Clears resizePending, then loads through the resize path without userSrc or appID.
     */
    public void setImageResized(String url, int defaultResId, byte[] midImageKey) {
        resizePending = false;

        imageUrl = url;

        setImage(imageUrl, defaultResId, false, true, midImageKey, null, null);
    }

    @Override
    public void setImageResource(int resid) {
        setImageResource(resid, true);
    }

    /** Whether the view shows a local image (a resource or a file) rather than one of a url. */
    private boolean localImageMode;

    public void setLocalImageMode(boolean localImageMode) {
        this.localImageMode = localImageMode;
    }

    public boolean isLocalImageMode() {
        return localImageMode;
    }

    /**
     * Emptying imageUrl makes shouldRenderText see no URL and stops pending callbacks from
     * matching.
     */
    @Override
    public void setImageResource(int resid, boolean mask) {
        imageUrl = "";
        super.setImageResource(resid, mask);
    }

    /**
     * Same reset steps as the other URL setters, then a thumbnail lookup by the string file id.
     */
    public void setImageThumbByFileId(int defaultResId, String url, String fileId) {
        imageUrl = url;
        loadFinished = false;
        yellowPage = false;
        mailPhoto = false;
        if (urlLoadListener != null) {
            urlLoadListener.onImageReset();
        }
        refreshViewByThumbFileId(defaultResId, fileId);
    }

    /**
     * Loads as a thumbnail (request type 3) with DEFAULT_IMAGE_RES_ID as the fallback.
     */
    public void setImageWithOriginalUrl(String url, byte[] midImage) {
        setImage(url, DEFAULT_IMAGE_RES_ID, true, midImage);
    }

    /**
     * A contact load with the mail-photo flag set and the contact default. Unlike setImage, it
     * does not call onImageReset.
     */
    public void setMailPhoto(String url, byte[] midImage) {
        imageUrl = url;
        loadFinished = false;
        yellowPage = false;
        mailPhoto = true;
        refreshViewByUrl(DEFAULT_CONTACT_RES_ID, false, true, false, midImage, null, null);
    }

    /**
     * Request type 4 is not in the keep-current set, so a miss shows the placeholder. midImageKey
     * is passed in the midImageIv slot to loadDrawableByType.
     */
    public void setMiddleImage(String url, int defaultResId, byte[] midImageKey) {
        imageUrl = url;
        loadFinished = false;
        yellowPage = false;
        mailPhoto = false;
        if (urlLoadListener != null) {
            urlLoadListener.onImageReset();
        }
        if (defaultResId <= 0) {
            defaultResId = DEFAULT_IMAGE_RES_ID;
        }
        refreshViewByFileId(defaultResId, 4, false, false, 0,
                null, null, null, null, midImageKey);
    }

    public void setOnUrlLoadListener(OnUrlLoadListener listener) {
        urlLoadListener = listener;
    }

    /**
     * If the loader has no type-3 thumbnail for the normalized URL, a plain type-1 load starts
     * first. A resized thumbnail load then always follows for the same URL. Because imageUrl is
     * identical for both requests, a callback from either one can pass isUrlMatch.
     */
    public void setSrcImageWithOptimization(String url, int defaultResId, byte[] midImageKey) {
        String stripedUrl = UrlUtil.normalize(url);

        if (!imageLoader.hasThumbCached(stripedUrl, 3, false)) {
            Logger.d(TAG, "setSrcImageWithOptimization load small");
            setImage(stripedUrl, defaultResId, midImageKey);
        }

        setImage(stripedUrl, defaultResId, true, true, midImageKey);
    }

    /**
     * Like setMailPhoto, except the yellow-page flag is set instead, and onImageReset is not
     * called.
     */
    public void setYellowPage(String url, byte[] midImage) {
        yellowPage = true;
        mailPhoto = false;
        imageUrl = url;
        loadFinished = false;
        refreshViewByUrl(DEFAULT_CONTACT_RES_ID, false, true, false, midImage, null, null);
    }

    /**
     * onImageReset comes before a new load starts. onLoadFinished carries whether a drawable was
     * actually shown.
     */
    public interface OnUrlLoadListener {
        void onImageReset();

        void onLoadFinished(boolean success);
    }

    /**
     * Loading, caching and path services the view depends on. The load methods return a drawable
     * that is already cached, or null, and later deliver the result to the given LoadCallback with
     * the original key as its first argument.
     */
    public interface ImageLoader {
        BitmapDrawable loadContactDrawable(Object arg, boolean isThumb, boolean isYellowPage,
                                           boolean isMailPhoto, byte[] midImageIv, LoadCallback callback);

        BitmapDrawable loadDrawableByThumb(String path, String fileId, LoadCallback callback);

        boolean hasThumbCached(String path, int type, boolean forTv);

        String getCacheKey(String path);

        String getLocalPath(String path, boolean forTv);

        String getOutputPath(String path);

        boolean isContactCached(Object arg);

        BitmapDrawable loadDrawableByType(String path, int requestType, byte[] midImageIv, LoadCallback callback);

        BitmapDrawable loadDrawableByFileId(String path, long fileId, String fullPathLocal,
                                            int requestType, byte[] key, byte[] iv, byte[] midImageKey,
                                            byte[] midImageIv, LoadCallback callback);

        BitmapDrawable loadDrawableByUrlFileId(String url, long fileId, byte[] midImageIv, String userSrc,
                                               String appId, LoadCallback callback);

        Bitmap getResourceBitmap(int resid);

        abstract class LoadCallback {
            public abstract void onCallBack(Object arg, int requestType, BitmapDrawable bmp);
        }

        /**
         * DEFAULT_BINDER is public and can be reassigned. bind asks it for a new loader per view,
         * and the initial binder only throws IllegalStateException.
         */
        abstract class Binder {
            public static Binder DEFAULT_BINDER = new Binder() {
                @Override
                protected ImageLoader createLoader() {
                    throw new IllegalStateException("MUST init com.tencent.wework.common.views.PhotoImageView binder");
                }
            };

            static void bind(PhotoImageView view) {
                view.imageLoader = DEFAULT_BINDER.createLoader();
            }

            protected abstract ImageLoader createLoader();
        }
    }

}
