package com.tencent.wework.common.imgcache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Image cache: the disk files of cached images, named by the hash of their key, and the pool of
 * bitmaps that the memory cache gives back for reuse.
 */
public class ImageCache {
    private final ImageCacheConfig config;
    private final Set<SoftReference<Bitmap>> reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());

    public ImageCache(ImageCacheConfig config) {
        this.config = config;
    }

    static ImageCacheConfig getConfig(ImageCache cache) {
        return cache.config;
    }

    static Set<SoftReference<Bitmap>> getReusableBitmaps(ImageCache cache) {
        return cache.reusableBitmaps;
    }

    /** The file that holds the cached image of {@code key} (it may not exist). */
    public String getFilePath(String key) {
        File dir = config.diskCacheDir != null ? config.diskCacheDir : getDiskCacheDir("imagecache");
        return new File(dir, hashKeyForDisk(key)).getPath();
    }

    /** Size in bytes of the drawable's bitmap; 0 when it has none. */
    public static int getBitmapSize(BitmapDrawable value) {
        Bitmap bitmap = value == null ? null : value.getBitmap();
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }

    public static Bitmap.CompressFormat getDefaultCompressFormat() {
        return Bitmap.CompressFormat.PNG;
    }

    /** The disk cache directory {@code name} under the program's cache directory. */
    public static File getDiskCacheDir(String name) {
        return new File(FileUtil.getCachePath(name));
    }

    /** A file name for {@code key}: the hex MD5 of its UTF-8 bytes. */
    public static String hashKeyForDisk(String key) {
        String k = key == null ? "" : key;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(k.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(k.hashCode());
        }
    }
}
