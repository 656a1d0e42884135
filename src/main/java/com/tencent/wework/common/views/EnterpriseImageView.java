/*
 * Image view that loads a contact photo or a remote image by URL and falls back to a default
 * resource or a text placeholder. setContact and setImage store the URL, reset the load flags and
 * report onLoadStart. Then loadImage asks PhotoLoader (contacts) or ImageLoader2 (other URLs), and
 * a drawable returned at once is shown directly. A synchronous result, an empty URL and every
 * onCallBack call markLoaded, which reports onLoadFinish to the optional listener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ImageUtil;
import unnamed.PhotoLoader;

public class EnterpriseImageView extends MaskedImageView implements ImageLoadCallback {
    private static String TAG = "PhotoImageView";

    public interface OnUrlLoadListener {
        void onLoadStart();
        void onLoadFinish();
    }

    public static final int LOADING_RES = 2131232107;
    public static final int DEFAULT_LOGO_RES = 2131232106;
    public static final int ERROR_RES = 2131232109;

    public static final int DEFAULT_CONTACT_RES = 2131231918;

    protected String imageUrl;

    private boolean loadFinished = false;
    private boolean useCache = false;
    private boolean forceReload = false;
    private OnUrlLoadListener urlLoadListener;

    public EnterpriseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterpriseImageView(Context context) {
        super(context);
    }

    /**
     * 文字占位图，用于显示默认头像
     */
    @Override
    protected boolean shouldRenderText() {
        // The text placeholder is used only for a contacts content URI that has text set and no
        // photo cached in PhotoLoader for imageUrl.
        boolean bRet = (!TextUtils.isEmpty(mText)) && isContactUri() && !PhotoLoader.getInstance().isCached(imageUrl);
        return bRet;
    }

    protected boolean shouldShowTextPlaceholder() { return shouldRenderText(); }

    public boolean isContactUri() {
        return imageUrl != null && imageUrl.startsWith(ContactsContract.Contacts.CONTENT_URI.toString());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * isLocalResource picks PhotoLoader, which receives the cache and reload flags, over
     * ImageLoader2; for ImageLoader2, setBG selects request type 3 instead of 1.
     */
    private void loadImage(int defaultResource, boolean setBG, boolean isLocalResource) {
        if (imageUrl != null && imageUrl.length() > 0) {
            BitmapDrawable bd = null;

            if ( isLocalResource )
                bd = PhotoLoader.getInstance().loadBitmap(imageUrl, setBG, useCache, forceReload, null, this);
            else
                bd = ImageLoader2.getInstance().loadDrawable(imageUrl, setBG ? 3 : 1, null, this);

            // No drawable yet, so a fallback is shown now; this view was passed to the loader as
            // its callback.
            if (bd == null) {
                if (imageUrl != null && imageUrl.startsWith("android.resource://")) {
                    // support android.resource
                    String[] part = imageUrl.split("/+");
                    if (4 == part.length) {
                        int resId = getResources().getIdentifier(part[3], part[2], part[1]);
                        setImageResource(resId);
                    } else {
                        setImageURI(Uri.parse(imageUrl));
                    }
                } else if (defaultResource > 0) {
                    // keep the current image unless the text placeholder has to be shown
                    if (setBG && null != imageUrl && !shouldShowTextPlaceholder() ) {
                        return;
                    }

                    setScaleType(ScaleType.CENTER);
                    setImageBitmap(ImageUtil.loadResourceBitmap(defaultResource));
                }
            } else {
                setImageDrawable(bd);
                markLoaded();
            }
        } else {

		/*
		 * 1. 没图片时，defaultResource为-1，则隐藏view
		 */
            if (defaultResource == -1) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
                Bitmap bmp = ImageUtil.loadResourceBitmap(defaultResource);
                setImageBitmap(bmp);
                setScaleType(ScaleType.CENTER);
            }

            // An empty URL counts as finished at once, whether the view was hidden or given the
            // default image.
            markLoaded();
        }
    }

    /**
     * Strips one trailing slash from srcUrl, then tests whether url contains it; a null on either
     * side is no match.
     */
    private static boolean containsUrlPath(String srcUrl, String url) {
        if (srcUrl == null || url == null) {
            return false;
        }
        if (srcUrl.endsWith("/")) {
            srcUrl = srcUrl.substring(0, srcUrl.length() - 1);
        }
        return url.contains(srcUrl);
    }

    @Override
    public void onCallBack(Object target, int requestType, BitmapDrawable bitmapDrawable) {
        // A loaded drawable is applied only if the callback's URL, after trimming a trailing slash
        // and passing through ImageUtil.normalizeUrl, still appears in imageUrl, so a result for a
        // URL replaced since the request is dropped. markLoaded runs even when the result is
        // dropped or null.
        String url = (String) target;

        if (null != url) {
            if (url.endsWith("/")) {
                url = url.substring(0, url.lastIndexOf("/"));
            }

            url = ImageUtil.normalizeUrl(url);
        }

        if (null != imageUrl && null != url && containsUrlPath(url, imageUrl) && bitmapDrawable != null) {
            setImageDrawable(bitmapDrawable);
        }

        markLoaded();
    }

    private void markLoaded() {
        loadFinished = true;
        if (null != urlLoadListener) {
            urlLoadListener.onLoadFinish();
        }
    }

    public void setContact(String url) {
        setContact(url, DEFAULT_CONTACT_RES);
    }

    public void setContact(String url, int defaultResource) {
        // Zero or negative defaults become DEFAULT_CONTACT_RES, so this overload never reaches the
        // hide-on-empty branch that -1 selects.
        if (defaultResource <= 0) {
            defaultResource = DEFAULT_CONTACT_RES;
        }

        setContact(url, defaultResource, false);
    }

    public void setContact(String url, int defaultResource, boolean setAsBackground) {
        // Contacts always go through PhotoLoader with caching and forced reload turned off.
        imageUrl = url;
        loadFinished = false;
        useCache = false;
        forceReload = false;

        if (null != urlLoadListener) {
            urlLoadListener.onLoadStart();
        }

        loadImage(defaultResource, setAsBackground, true);
    }


    public void setEnterpriseLogo(String url) {
        // Uses background mode, so when no drawable is ready the current image is kept unless the
        // text placeholder applies.
        setContact(url, DEFAULT_LOGO_RES, true);
    }
    public void setImage(String url) {
        setImage(url, DEFAULT_LOGO_RES);
    }

    public void setImage(String url, int defaultResource) {
        // Remote path through ImageLoader2, without background mode.
        imageUrl = url;
        loadFinished = false;
        useCache = false;
        forceReload = false;

        if (null != urlLoadListener) {
            urlLoadListener.onLoadStart();
        }

        loadImage(defaultResource, false, false);
    }

    public void setImage(String url, int defaultResource, boolean setAsBackground) {
        imageUrl = url;
        loadFinished = false;
        useCache = false;
        forceReload = false;

        if (null != urlLoadListener) {
            urlLoadListener.onLoadStart();
        }

        loadImage(defaultResource, setAsBackground, false);
    }

    public void setOnUrlLoadListener(OnUrlLoadListener listener) {
        urlLoadListener = listener;
    }
}
