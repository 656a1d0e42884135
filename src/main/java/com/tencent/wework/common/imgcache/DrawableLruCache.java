/*
 * Holds bitmap drawables by string key, bounded by the summed sizes sizeOf reports; whenever an
 * entry is evicted, removed or replaced, entryRemoved passes the old value to onItemEvicted.
 */
package com.tencent.wework.common.imgcache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.lang.ref.SoftReference;

import unnamed.ImageUtils;
import unnamed.RecyclingDrawable;

@SuppressWarnings("deprecation")
class DrawableLruCache extends LruCache<String, BitmapDrawable> {
  final ImageCache imageCache;

  DrawableLruCache(ImageCache imageCache, int size) {
    super(size);
    this.imageCache = imageCache;
  }

  protected void onItemEvicted(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
    if (RecyclingDrawable.class.isInstance(oldValue)) {
      ((RecyclingDrawable) oldValue).setCached(false);
    } else {
      // Other bitmaps are kept for reuse only while fewer than 30 are held and reuse is both
      // supported and enabled in the config; as soft references they can still be reclaimed.
      if (ImageUtils.isBitmapReuseSupported() && ImageCache.getReusableBitmaps(imageCache).size() < 30 && ImageCache.getConfig(imageCache).reuseBitmaps) {
        ImageCache.getReusableBitmaps(imageCache).add(new SoftReference<Bitmap>(oldValue.getBitmap()));
      }
    }
  }

  protected int sizeOfItem(String key, BitmapDrawable value) {
    final int bitmapSize = ImageCache.getBitmapSize(value);
    // A size of zero counts as 51200 (50 * 1024), so such entries still use up part of the limit.
    return bitmapSize == 0 ? 50 * 1024 : bitmapSize;
  }

  @Override
  protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
    onItemEvicted(evicted, key, oldValue, newValue);
  }

  @Override
  protected int sizeOf(String key, BitmapDrawable value) {
    return sizeOfItem(key, value);
  }
}
