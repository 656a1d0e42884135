package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

/** Small image helpers: resource bitmaps, URL keys, and loading a URL into an ImageView. */
public class ImageUtil {

    private static final LruCache<Integer, Bitmap> sResourceBitmaps = new LruCache<>(32);

    /** The drawable resource resId as a bitmap, kept for reuse; null for no resource. */
    public static Bitmap decodeBitmap(int resId) {
        if (resId <= 0) {
            return null;
        }
        Bitmap bitmap = sResourceBitmaps.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(ResourceUtil.getResources(), resId);
            if (bitmap != null) {
                sResourceBitmaps.put(resId, bitmap);
            }
        }
        return bitmap;
    }

    public static Bitmap loadResourceBitmap(int resId) {
        return decodeBitmap(resId);
    }

    /** url without its scheme, so that http and https forms of one address compare equal. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf("://");
        return i >= 0 ? url.substring(i + 3) : url;
    }

    /** The part of url after its host (path and query), which names the image on any server. */
    public static String getUrlKey(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) {
            return url;
        }
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        return uri.getEncodedQuery() == null ? path : path + "?" + uri.getEncodedQuery();
    }

    /**
     * Shows placeholder, then the image of url once loaded, unless the view has been given another
     * URL meanwhile. callback, if any, hears the load too.
     */
    public static void loadImage(final ImageView view, final String url, Drawable placeholder,
                                 final ImageLoadCallback callback) {
        view.setTag(url);
        BitmapDrawable now = ImageLoader2.getInstance().loadImage(url, 3, null, new ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                if (drawable != null && url != null && url.equals(view.getTag())) {
                    view.setImageDrawable(drawable);
                }
                if (callback != null) {
                    callback.onCallBack(key, status, drawable);
                }
            }
        });
        view.setImageDrawable(now != null ? now : placeholder);
    }
}
