/*
 * Loads pictures kept on the device on a work thread and keeps them in one memory cache shared by
 * every instance. loadBitmap answers from the cache at once when it is allowed to; otherwise it
 * returns null and decode opens and decodes the URI. A successful result is cached, and the
 * callback hears the outcome on the main thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.LruCache;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Loads pictures kept on the device (phone contacts' photos, content and file URIs) off the main
 * thread, with a memory cache. Results come back on the main thread through ImageLoadCallback.
 */
public class PhotoLoader {

    private static final String TAG = "PhotoLoader";
    private static final PhotoLoader sInstance = new PhotoLoader();
    /**
     * The budget is 4 MiB, measured in bitmap bytes by sizeOf; a drawable without a bitmap counts
     * as 1 so that every entry weighs something.
     */
    private static final LruCache<String, BitmapDrawable> sCache = new LruCache<String, BitmapDrawable>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            Bitmap bitmap = value.getBitmap();
            return bitmap == null ? 1 : bitmap.getByteCount();
        }
    };

    /**
     * Held weakly so the loader does not keep the view alive.
     */
    private final WeakReference<View> view;

    private PhotoLoader() {
        this.view = null;
    }

    /** A loader for the pictures that view shows. */
    public PhotoLoader(View view) {
        this.view = new WeakReference<>(view);
    }

    public static PhotoLoader getInstance() {
        return sInstance;
    }

    public boolean isCached(String url) {
        return url != null && sCache.get(url) != null;
    }

    /**
     * The picture at url when useCache allows the cached one (and forceReload is off); else null,
     * and the picture is loaded and handed to callback with url as key.
     */
    public BitmapDrawable loadBitmap(final String url, boolean setBG, boolean useCache, boolean forceReload,
                                     Object tag, final ImageLoadCallback callback) {
        if (url == null) {
            return null;
        }
        // forceReload skips only the cache read; the freshly loaded picture still replaces the
        // cached entry below.
        if (useCache && !forceReload) {
            BitmapDrawable cached = sCache.get(url);
            if (cached != null) {
                return cached;
            }
        }
        ThreadUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(url);
                // A failed decode is not cached, so the next call for the same url tries again.
                if (drawable != null) {
                    sCache.put(url, drawable);
                }
                if (callback != null) {
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // A cache hit returns early and never reaches this point, so the
                            // callback only hears about pictures that had to be loaded.
                            callback.onCallBack(url, drawable != null ? ImageLoader2.STATUS_OK : ImageLoader2.STATUS_FAILED, drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    private static BitmapDrawable decode(String url) {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return null;
        }
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse(url);
        InputStream in = null;
        try {
            // Contact URIs go through openContactPhotoInputStream, which gives the contact's photo
            // stream rather than the contact row; any other URI, content or file, is opened
            // directly.
            if (url.startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
                in = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
            } else {
                in = cr.openInputStream(uri);
            }
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException | RuntimeException e) {
            Logger.w(TAG, "decode", url, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // closing a read stream
                }
            }
        }
    }
}
