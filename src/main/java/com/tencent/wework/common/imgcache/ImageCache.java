package com.tencent.wework.common.imgcache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Image cache: the disk files of cached images, named by the hash of their key, and the pool of
 * bitmaps that the memory cache gives back for reuse.
 */
public class ImageCache {
    private final ImageCacheConfig config;
    private final Set<SoftReference<Bitmap>> reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());

    /** Bitmaps put but not yet written to disk; flush() writes them. */
    private final Map<String, Bitmap> pendingWrites = new LinkedHashMap<>();
    private DrawableLruCache memCache;

    public ImageCache(ImageCacheConfig config) {
        this.config = config;
    }

    public static ImageCache create(ImageCacheConfig config) {
        return new ImageCache(config);
    }

    private synchronized DrawableLruCache memCache() {
        if (memCache == null) {
            // At most a quarter of the heap, whatever the config asks.
            long max = Runtime.getRuntime().maxMemory() / 4;
            long size = config.memCacheSize;
            memCache = new DrawableLruCache(this, (int) (size <= 0 || size > max ? max : size));
        }
        return memCache;
    }

    /** The bitmap of key from memory, else from its disk file; null when neither has it. */
    public Bitmap getBitmap(String key) {
        if (key == null) {
            return null;
        }
        if (config.memoryCacheEnabled) {
            BitmapDrawable d = memCache().get(key);
            if (d != null && d.getBitmap() != null && !d.getBitmap().isRecycled()) {
                return d.getBitmap();
            }
        }
        synchronized (pendingWrites) {
            Bitmap pending = pendingWrites.get(key);
            if (pending != null) {
                return pending;
            }
        }
        if (!config.diskCacheEnabled) {
            return null;
        }
        File file = new File(getFilePath(key));
        Bitmap bmp = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bmp != null && config.memoryCacheEnabled) {
            memCache().put(key, new BitmapDrawable(null, bmp));
        }
        return bmp;
    }

    /** Keeps bmp in memory; its disk file is written by the next flush(). */
    public void putBitmap(String key, Bitmap bmp) {
        if (key == null || bmp == null) {
            return;
        }
        if (config.memoryCacheEnabled) {
            memCache().put(key, new BitmapDrawable(null, bmp));
        }
        if (config.diskCacheEnabled) {
            synchronized (pendingWrites) {
                pendingWrites.put(key, bmp);
            }
        }
    }

    /** Writes bmp to the disk file of key now; false when that failed. */
    public boolean writeBitmap(String key, Bitmap bmp) {
        if (key == null || bmp == null || bmp.isRecycled() || !config.diskCacheEnabled) {
            return false;
        }
        synchronized (pendingWrites) {
            pendingWrites.remove(key);
        }
        File file = new File(getFilePath(key));
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bmp.compress(config.compressFormat, config.compressQuality, out);
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    /** Writes every bitmap put since the last flush to disk. */
    public void flush() {
        Map<String, Bitmap> todo;
        synchronized (pendingWrites) {
            todo = new LinkedHashMap<>(pendingWrites);
        }
        for (Map.Entry<String, Bitmap> e : todo.entrySet()) {
            writeBitmap(e.getKey(), e.getValue());
        }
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
