package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.imgcache.ImageCacheConfig;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL, local path or file id into BitmapDrawables: a memory cache, a disk cache
 * (ImageCache) and background loads that report through ImageLoadCallback on the main thread.
 * A load that is not in memory returns null and calls back later with status 0 (done) or -1
 * (failed). File ids are served only from files registered with putFilePath or already cached;
 * there is no file server to fetch others from, so those loads fail.
 * Size types: 0 original, 1 thumbnail, 2 middle, 3 display size.
 */
public class ImageLoader2 {

    /**
     * THUMB_SIDE is the target side for size type 1, for both thumbnail loaders and for the
     * thumbnail size getters.
     */
    private static final String TAG = "ImageLoader2";
    public static final int STATUS_OK = 0;
    public static final int STATUS_FAILED = -1;
    private static final int THUMB_SIDE = 256;
    /**
     * MID_SIDE is the target side for size type 3 and the size that getMidThumbnailSize reports.
     */
    private static final int MID_SIDE = 1280;

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    /**
     * Maps cache keys to file paths on disk; getCachePath and DiskCache both look files up here.
     */
    private final ImageCache imageCache = new ImageCache(new ImageCacheConfig("imagecache"));
    /**
     * Memory entries are keyed by buildCacheKey plus "@" and the target side, and are sized in
     * kilobytes.
     */
    private final LruCache<String, BitmapDrawable> memory;
    private final MemoryCache memoryCache = new MemoryCache();
    private final DiskCache diskCache = new DiskCache();
    /**
     * Maps a file id to a local path set by putFilePath; getLocalPath checks this map before
     * anything else, so a registered id wins even over a key that looks like a path.
     */
    private final Map<String, String> filePaths = new ConcurrentHashMap<>();
    /**
     * A synchronized set, because markLoading, unmarkLoading and isLoading may be called from any
     * thread.
     */
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());
    /**
     * At most three loads run at once; further loads wait in submission order.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Every callback is posted through this handler, so callbacks run on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private ImageLoader2() {
        // The budget is an eighth of the maximum heap in kilobytes, e.g. 256 MB gives 262144 KB /
        // 8 = 32768 KB; the min guards the cast to int.
        int kb = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8);
        memory = new LruCache<String, BitmapDrawable>(kb) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap b = value.getBitmap();
                // The size is counted in kilobytes to match the budget, with at least 1, e.g. a
                // 1000x1000 ARGB_8888 bitmap takes 4000000 bytes, which counts as 3906.
                return b == null ? 1 : Math.max(1, b.getAllocationByteCount() / 1024);
            }
        };
    }

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public static ImageLoader2 instance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- keys and paths

    public String buildCacheKey(String url, int sizeType, boolean flag) {
        return url + "#" + sizeType + (flag ? "#1" : "#0");
    }

    public String getCacheKey(String url, int sizeType, boolean flag) {
        return buildCacheKey(url, sizeType, flag);
    }

    public String getCacheUrl(String url, int sizeType, boolean flag) {
        return buildCacheKey(url, sizeType, flag);
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    public ImageCache getCacheManager() {
        return imageCache;
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public DiskCache diskCache() {
        return diskCache;
    }

    /** Where the image of url (size type, flag) is cached on disk; it may not exist. */
    public String getCachePath(String url, int sizeType, boolean flag) {
        // The key includes the size type and the flag, so each combination gets its own cache
        // file.
        return imageCache.getFilePath(buildCacheKey(url, sizeType, flag));
    }

    public String getCachePath(String url, boolean flag) {
        return getCachePath(url, 0, flag);
    }

    /** The local file of url: a path itself, a registered file, else its cache file (may not exist). */
    public String getLocalPath(String url, int sizeType, boolean flag) {
        if (url == null) {
            return null;
        }
        String registered = filePaths.get(url);
        if (registered != null) {
            return registered;
        }
        if (url.startsWith("/")) {
            return url;
        }
        if (url.startsWith("file://")) {
            return url.substring("file://".length());
        }
        return getCachePath(url, sizeType, flag);
    }

    public String getLocalPath(String url, boolean flag) {
        return getLocalPath(url, 0, flag);
    }

    public String getLocalImagePath(String url, int sizeType, boolean flag) {
        return getLocalPath(url, sizeType, flag);
    }

    public String resolvePath(String key, int sizeType, boolean flag) {
        return getLocalPath(key, sizeType, flag);
    }

    public String resolveThumb(String key, int sizeType, boolean flag) {
        return getLocalPath(key, sizeType, flag);
    }

    public String resolveImagePath(String url, boolean flag) {
        return getLocalPath(url, 0, flag);
    }

    public String resolveVideoPath(String key, boolean flag) {
        return getLocalPath(key, 0, flag);
    }

    public String getRawFilePath(String fileId, boolean flag) {
        return getLocalPath(fileId, 0, flag);
    }

    public String getPathForCache(String fileId, boolean flag) {
        return getLocalPath(fileId, 0, flag);
    }

    /** The local file of url if it exists, else null. */
    public String getCachedPath(String url, int sizeType, boolean flag) {
        String path = getLocalPath(url, sizeType, flag);
        // isFile is false for directories and for missing files, so either one gives null.
        return path != null && new File(path).isFile() ? path : null;
    }

    public String getCachedPath(String url, boolean flag) {
        return getCachedPath(url, 0, flag);
    }

    public String getCachedFilePath(String url, boolean flag) {
        return getCachedPath(url, 0, flag);
    }

    public boolean isCached(String url, int sizeType, boolean flag) {
        return getCachedPath(url, sizeType, flag) != null;
    }

    public boolean hasLocalFile(String url, int sizeType, boolean flag) {
        return isCached(url, sizeType, flag);
    }

    public boolean isLocalExist(String url, int sizeType, boolean flag) {
        return isCached(url, sizeType, flag);
    }

    /** A URL for fileId: itself when it is one, the local file when known, else null. */
    public String getFileUrl(String fileId, boolean flag) {
        if (fileId == null) {
            return null;
        }
        // A remote URL is returned as it is, without checking whether a cached copy exists.
        if (isRemote(fileId)) {
            return fileId;
        }
        String path = getCachedPath(fileId, 0, flag);
        return path == null ? null : "file://" + path;
    }

    /** Registers path as the local file of fileId. */
    public void putFilePath(String path, String fileId, boolean flag) {
        // A null path or a null or empty id is ignored; a later registration replaces an earlier
        // one, and the flag is not part of the map key.
        if (path != null && fileId != null && fileId.length() > 0) {
            filePaths.put(fileId, path);
        }
    }

    public void cacheLocalPath(String path, String fileId, boolean flag) {
        putFilePath(path, fileId, flag);
    }

    /** The file at path changed: its images in memory are dropped. */
    public void notifyFileChanged(String path) {
        // Only memory entries whose key starts with path and then "#" are dropped; the file on
        // disk and any registration stay.
        memoryCache.remove(path);
    }

    public void markLoading(String url) {
        loading.add(url);
    }

    public void unmarkLoading(String url) {
        loading.remove(url);
    }

    public boolean isLoading(String url) {
        return loading.contains(url);
    }

    // ---------------------------------------------------------------- loads

    public BitmapDrawable loadImage(String url, String sizeSpec, ImageLoadCallback callback) {
        // Size type 0, with the side taken from sizeSpec, e.g. "300*200" gives 300.
        int side = parseSide(sizeSpec);
        return load(url, url, 0, false, side, callback);
    }

    public BitmapDrawable loadImage(String url, int sizeType, byte[] md5, ImageLoadCallback callback) {
        return load(url, url, sizeType, false, sideOf(sizeType), callback);
    }

    /** fileId with an optional url to fetch it from; the keys are for the file server. */
    public BitmapDrawable loadImage(String fileId, long size, String url, int sizeType, byte[] aesKey,
                                    byte[] randomKey, byte[] sessionId, byte[] md5, ImageLoadCallback callback) {
        // The cache key stays fileId while a non-empty url is the download source, so the download
        // lands at fileId's cache path and later loads of fileId find it there.
        return load(fileId, url != null && url.length() > 0 ? url : fileId, sizeType, false, sideOf(sizeType), callback);
    }

    /** A picture by its source url (a WeChat picture), cached under its file id when it has one. */
    public BitmapDrawable loadImage(String url, long size, byte[] md5, String aesKey, String fileId, ImageLoadCallback callback) {
        // A non-empty fileId is the cache key; otherwise the url serves as both key and source.
        String key = fileId != null && fileId.length() > 0 ? fileId : url;
        return load(key, url, 0, false, sideOf(0), callback);
    }

    public BitmapDrawable load(String url, int sizeType, byte[] md5, ImageLoadCallback callback) {
        return loadImage(url, sizeType, md5, callback);
    }

    public BitmapDrawable load(String key, int width, int height, int sizeType, byte[] aesKey, byte[] randomKey,
                               byte[] sessionId, byte[] md5, ImageLoadCallback callback) {
        // The longer of width and height sets the side, e.g. 300x200 gives 300; when both are zero
        // or less, the size type decides.
        return load(key, key, sizeType, false, Math.max(width, height) > 0 ? Math.max(width, height) : sideOf(sizeType), callback);
    }

    public BitmapDrawable loadDrawable(String url, String sizeSpec, ImageLoadCallback callback) {
        return loadImage(url, sizeSpec, callback);
    }

    public BitmapDrawable loadDrawable(String url, int sizeType, byte[] md5, ImageLoadCallback callback) {
        return loadImage(url, sizeType, md5, callback);
    }

    /** Resolves with the image, or rejects when it cannot be loaded. */
    public Promise<BitmapDrawable, Throwable, Void> loadDrawable(String url, String sizeSpec, int sizeType) {
        return loadImageAsync(url, sizeSpec, sizeType);
    }

    public Promise<BitmapDrawable, Throwable, Void> loadImageAsync(String url, String sizeSpec, int sizeType) {
        final Deferred<BitmapDrawable, Throwable, Void> deferred = new DeferredObject<>();
        int side = sizeSpec != null ? parseSide(sizeSpec) : sideOf(sizeType);
        // load calls back only on a miss; on a memory hit it returns the drawable directly, which
        // the check after the call handles.
        BitmapDrawable now = load(url, url, sizeType, false, side, new ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                if (drawable != null) {
                    deferred.resolve(drawable);
                } else {
                    deferred.reject(new IOException("image not loaded: " + key));
                }
            }
        });
        // A memory hit resolves at once; an empty key makes load post a failure, so the rejection
        // arrives later on the main thread.
        if (now != null) {
            deferred.resolve(now);
        }
        return deferred.promise();
    }

    public Promise<BitmapDrawable, Throwable, Void> loadImageAsync(String url, String sizeSpec, final ImageLoadCallback callback) {
        final Deferred<BitmapDrawable, Throwable, Void> deferred = new DeferredObject<>();
        // The given callback is forwarded before the deferred settles; on a memory hit it is not
        // called at all, and only the promise resolves.
        BitmapDrawable now = load(url, url, 0, false, parseSide(sizeSpec), new ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                if (callback != null) {
                    callback.onCallBack(key, status, drawable);
                }
                if (drawable != null) {
                    deferred.resolve(drawable);
                } else {
                    deferred.reject(new IOException("image not loaded: " + key));
                }
            }
        });
        if (now != null) {
            deferred.resolve(now);
        }
        return deferred.promise();
    }

    public BitmapDrawable loadBitmap(String url, String sizeSpec, ImageLoadCallback callback) {
        return loadImage(url, sizeSpec, callback);
    }

    public BitmapDrawable loadBitmap(String url, int sizeType, byte[] md5, ImageLoadCallback callback) {
        return loadImage(url, sizeType, md5, callback);
    }

    public BitmapDrawable loadBitmapDrawable(String url, String sizeSpec, ImageLoadCallback callback) {
        return loadImage(url, sizeSpec, callback);
    }

    public BitmapDrawable getBitmapDrawable(String url, String sizeSpec, ImageLoadCallback callback) {
        return loadImage(url, sizeSpec, callback);
    }

    public BitmapDrawable loadIcon(String url, String sizeSpec, ImageLoadCallback callback) {
        // Size type 1 with a side from sizeSpec, else THUMB_SIDE; the side is part of the memory
        // key, so different specs make separate entries.
        return load(url, url, 1, false, sizeSpec != null ? parseSide(sizeSpec) : THUMB_SIDE, callback);
    }

    public BitmapDrawable fetchImage(String url, int sizeType, byte[] md5, ImageLoadCallback callback) {
        return loadImage(url, sizeType, md5, callback);
    }

    public BitmapDrawable loadUrlImage(String url, int sizeType, byte[] md5, ImageLoadCallback callback) {
        return loadImage(url, sizeType, md5, callback);
    }

    public BitmapDrawable loadSourceImage(String url, byte[] extra, ImageLoadCallback callback) {
        return loadImage(url, 0, extra, callback);
    }

    public BitmapDrawable loadScaledImage(String fileId, String sizeSpec, ImageLoadCallback callback) {
        return loadImage(fileId, sizeSpec, callback);
    }

    public BitmapDrawable loadLocalThumbnail(String path, byte[] md5, ImageLoadCallback callback) {
        return load(path, path, 1, false, THUMB_SIDE, callback);
    }

    public BitmapDrawable loadEncrypted(String path, long size, String key, int sizeType, byte[] aesKey,
                                       byte[] randomKey, byte[] sessionId, byte[] md5, ImageLoadCallback callback) {
        // The flag is true here, so the cache key ends in "#1" and gets its own cache file and
        // memory entry, apart from an unflagged load of the same path.
        return load(path, path, sizeType, true, sideOf(sizeType), callback);
    }

    public BitmapDrawable loadFileIdThumbnail(String fileId, long size, String url, int sizeType, byte[] aesKey,
                                              byte[] randomKey, byte[] sessionId, byte[] md5, ImageLoadCallback callback) {
        return loadImage(fileId, size, url, sizeType, aesKey, randomKey, sessionId, md5, callback);
    }

    /**
     * The thumbnail of a video from WeChat, fetched from its url; the thumb info, auth key and
     * ticket are for the WeChat server.
     */
    public BitmapDrawable loadWechatThumbnail(String url, com.tencent.wework.foundation.model.pb.WwRichmessage.WechatThumb thumbInfo,
                                              byte[] md5, String authKey, String authTicket, ImageLoadCallback callback) {
        return load(url, url, 1, false, THUMB_SIDE, callback);
    }

    public BitmapDrawable loadFileImage(Object fileId, long size, Object aesKey, int sizeType, byte[] randomKey,
                                        byte[] sessionId, byte[] authKey, byte[] md5, ImageLoadCallback callback) {
        // A null fileId becomes the text "null", which passes the empty-key check, so it fails
        // only when no file is found for it.
        String id = String.valueOf(fileId);
        return load(id, id, sizeType, false, sideOf(sizeType), callback);
    }

    /** Fetches url into the disk cache ahead of use. */
    public void preDownload(String url, long size, byte[] md5, byte[] aesKey, byte[] randomKey, ImageLoadCallback callback) {
        // This runs a full load, so the image is also decoded into memory and the callback gets
        // the drawable like any other load.
        loadImage(url, 0, md5, callback);
    }

    // ---------------------------------------------------------------- static helpers

    /** The disk cache directory name. */
    public static String getImageCachePath(String name) {
        return ImageCache.getDiskCacheDir(name).getPath();
    }

    /** A drawable resource as a bitmap. */
    public static Bitmap getDefaultBitmap(int resId) {
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded.
        return BitmapFactory.decodeResource(ResourceUtil.getResources(), resId);
    }

    public static Bitmap loadBitmap(int resId) {
        return getDefaultBitmap(resId);
    }

    /** The image's bounds and type, without decoding it. */
    public static BitmapFactory.Options readImageInfo(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth, outHeight and outMimeType are filled in and
        // no pixels are allocated; when the file is missing or unreadable, outWidth is -1, which
        // decodeScaled checks.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        return opts;
    }

    public static String getCompressPath(String src) {
        // The file name is the disk hash of src, so compressing the same source again overwrites
        // the same file.
        return new File(getImageCachePath("compress"), ImageCache.hashKeyForDisk(src) + ".jpg").getPath();
    }

    /** Writes src scaled to maxSide as JPEG to target; returns target, or src when that fails. */
    public static String compressImage(String src, String target, int maxSide) {
        return writeScaled(src, target, maxSide) ? target : src;
    }

    public static String compressImage(String src, BitmapFactory.Options info, int maxSide) {
        // The target comes from getCompressPath, so repeated calls for one source reuse one file.
        return compressImage(src, getCompressPath(src), maxSide);
    }

    public static String thumbnailKey(String path) {
        return path + "_thumb";
    }

    public static String midThumbnailKey(String path) {
        return path + "_mid";
    }

    public static String getThumbnailName(String path) {
        return thumbnailKey(path);
    }

    public static String getMidThumbnailName(String path) {
        return midThumbnailKey(path);
    }

    public static int thumbnailSize() {
        return THUMB_SIDE;
    }

    public static int getThumbnailSize() {
        return THUMB_SIDE;
    }

    public static int getThumbnailSize(String path) {
        return THUMB_SIDE;
    }

    public static int getMidThumbnailSize(String path) {
        return MID_SIDE;
    }

    public static int getThumbnailMaxSize() {
        return THUMB_SIDE;
    }

    /** Writes src scaled to maxSide under key in the cache; returns the file, or null. */
    public static String makeThumbnail(String src, String key, int maxSide) {
        // The file lives in the "thumb" cache directory under the disk hash of key, so the same
        // key always maps to the same file.
        String target = new File(getImageCachePath("thumb"), ImageCache.hashKeyForDisk(key) + ".jpg").getPath();
        return writeScaled(src, target, maxSide) ? target : null;
    }

    public static String buildThumbnailPath(String src, String name, int maxSide) {
        return makeThumbnail(src, name, maxSide);
    }

    public static String createThumbnail(String src, int side, int maxSide) {
        // For example, side 512 and maxSide 256 give s = 256 and the key src + "_256", so each
        // size of a source gets its own file.
        int s = Math.min(side, maxSide);
        return makeThumbnail(src, src + "_" + s, s);
    }

    // ---------------------------------------------------------------- work

    private static boolean isRemote(String url) {
        String u = url.toLowerCase();
        return u.startsWith("http://") || u.startsWith("https://");
    }

    private static int sideOf(int sizeType) {
        // Size type 1 maps to 256, 2 to 640, 3 to 1280, and anything else (including 0) to 2048.
        switch (sizeType) {
            case 1:
                return THUMB_SIDE;
            case 2:
                return 640;
            case 3:
                return MID_SIDE;
            default:
                return 2048;
        }
    }

    /** "W*H" to its longer side; null or bad text to the original size. */
    private static int parseSide(String sizeSpec) {
        if (sizeSpec != null) {
            // The spec is split on a literal asterisk; "300*200" gives 300, a single part such as
            // "300" falls through to 2048, and "a*b" logs a warning and also gives 2048.
            String[] parts = sizeSpec.split("\\*");
            try {
                if (parts.length == 2) {
                    return Math.max(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
                }
            } catch (NumberFormatException e) {
                Logger.w(TAG, "bad size", sizeSpec);
            }
        }
        return sideOf(0);
    }

    private BitmapDrawable load(final String key, final String source, final int sizeType, final boolean flag,
                                final int maxSide, final ImageLoadCallback callback) {
        // An empty key never fails synchronously; the failure reaches the callback through the
        // main handler, and the method returns null like any other miss.
        if (key == null || key.length() == 0) {
            post(callback, key, STATUS_FAILED, null);
            return null;
        }
        // The side is part of the key, so the same image at different sides is cached separately,
        // e.g. key "x", type 1, no flag, side 256 gives "x#1#0@256".
        final String memKey = buildCacheKey(key, sizeType, flag) + "@" + maxSide;
        BitmapDrawable hit = memory.get(memKey);
        if (hit != null) {
            return hit;
        }
        // Two requests for the same memKey made while one is pending each queue a task; the later
        // put replaces the earlier entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapDrawable drawable = null;
                File file = fileOf(key, source, sizeType, flag);
                if (file != null) {
                    Bitmap bitmap = decodeScaled(file.getPath(), maxSide);
                    if (bitmap != null) {
                        drawable = new BitmapDrawable(ResourceUtil.getResources(), bitmap);
                        // The entry is stored before the callback is posted, so a reload triggered
                        // from the callback hits memory.
                        memory.put(memKey, drawable);
                    }
                }
                // STATUS_OK is sent only together with a drawable; a missing file and a decode
                // failure both report STATUS_FAILED with null.
                post(callback, key, drawable != null ? STATUS_OK : STATUS_FAILED, drawable);
            }
        });
        return null;
    }

    /** The local file for key, downloading source into the cache when it is a URL. */
    private File fileOf(String key, String source, int sizeType, boolean flag) {
        // An existing local file is preferred over downloading; for a URL key this is its cache
        // path, which exists after an earlier download.
        String local = getLocalPath(key, sizeType, flag);
        if (local != null && new File(local).isFile()) {
            return new File(local);
        }
        if (source != null && isRemote(source)) {
            // The download goes to the key's cache path, so the next fileOf call for this key
            // finds it at the first step.
            File target = new File(getCachePath(key, sizeType, flag));
            try {
                download(source, target);
                return target;
            } catch (IOException e) {
                Logger.w(TAG, "download", source, e);
                // A failed download deletes its partial file, so a truncated file is not taken as
                // cached next time.
                target.delete();
            }
        }
        return null;
    }

    static void download(String url, File target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds: 15 s to connect and 30 s for each read.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            // Any status other than 200 throws, and fileOf then deletes the target.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + conn.getResponseCode());
            }
            File dir = target.getParentFile();
            if (dir != null) {
                // The cache directory may not exist yet; mkdirs creates it and any missing
                // parents.
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream; the loop also stops on 0.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Both streams are closed in the finally block, the output first, so the file is
                // flushed even when a read throws.
                out.close();
                in.close();
            }
        } finally {
            // The connection is released on every path, including a bad status.
            conn.disconnect();
        }
    }

    private static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options opts = readImageInfo(path);
        // A missing or undecodable file yields null, which load reports as a failure.
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while halving again keeps the longer side at least maxSide, e.g.
        // 4000x3000 with maxSide 1280: 4000/2 = 2000 is enough, so the sample becomes 2, but
        // 4000/4 = 1000 is too small, so it stops at 2 and decodes 2000x1500.
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, decode);
    }

    private static boolean writeScaled(String src, String target, int maxSide) {
        // A null src writes nothing and returns false.
        Bitmap bitmap = src == null ? null : decodeScaled(src, maxSide);
        if (bitmap == null) {
            return false;
        }
        File file = new File(target);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 85; the result of compress is returned once the finally block
                // has closed the stream.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.w(TAG, "writeScaled", target, e);
            return false;
        }
    }

    private void post(final ImageLoadCallback callback, final Object key, final int status, final BitmapDrawable drawable) {
        // With no callback there is nothing to post, so the result is only stored in memory.
        if (callback == null) {
            return;
        }
        // The callback is always posted, even on the main thread, so it runs after the load call
        // has returned.
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallBack(key, status, drawable);
            }
        });
    }

    /** The images held in memory. */
    public class MemoryCache {
        /** Drops every size of the image of url. */
        public void remove(String url) {
            if (url == null) {
                return;
            }
            // The keys are copied first so that removing entries does not disturb the iteration;
            // the url + "#" prefix matches every size type, flag and side, e.g. "a" removes
            // "a#0#0@2048" but not "ab#0#0@2048".
            for (String k : new ArrayList<>(memory.snapshot().keySet())) {
                if (k.startsWith(url + "#")) {
                    memory.remove(k);
                }
            }
        }

        public void clear() {
            memory.evictAll();
        }
    }

    /** The image files kept on disk. */
    public class DiskCache {
        /**
         * The key is used as it is, not passed through buildCacheKey, so getFilePath("x") and
         * getCachePath("x", 0, false), which looks up "x#0#0", name different files.
         */
        public String getFilePath(String key) {
            return imageCache.getFilePath(key);
        }

        /** Takes the file at path into the cache: true when it exists; its images in memory are dropped. */
        public boolean put(String path) {
            if (path == null) {
                return false;
            }
            // Memory entries for path are dropped first; the return value only says whether a file
            // exists at path, and nothing is copied.
            memoryCache.remove(path);
            return new File(path).isFile();
        }
    }
}
