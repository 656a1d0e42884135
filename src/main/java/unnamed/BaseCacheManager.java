/*
 * Answers a web view's resource requests from a DiskLruCache or over the network with OkHttp;
 * subclasses supply the policy through the abstract hooks. interceptRequest reads the entry stored
 * under the MD5 of getUrlCachedKey(url): a body failing isCacheContentError is removed and passed
 * to handleDiskCacheError, one flagged by shouldUpdateCache is refetched first, and otherwise the
 * bytes are served. Fetched bodies go to handleResponseError. Each document id has its own folder
 * under getCacheDirName; resetCacheInstance closes the open cache, and the next access reopens it
 * in the new folder.
 */
package unnamed;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.wework.common.views.WwWebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A disk cache of a web view's resources. A request is served from the cache when an entry is
 * there and fit; otherwise it is fetched, and the subclass decides what is stored. Each document
 * has its own cache folder under the subclass's folder, picked by resetCacheInstance.
 */
public abstract class BaseCacheManager implements IDocCacheManager {

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, the limit each document's cache is opened with;
     * DiskLruCache evicts least recently used entries beyond it.
     */
    private static final long MAX_CACHE_SIZE = 50L * 1024 * 1024;

    protected Context mContext;
    protected DiskLruCache mDiskLruCache;
    /**
     * Selects the cache folder; resetCacheInstance and clearSpecifyDocCache map null to "", so ids
     * can be compared with equals.
     */
    private String mDocId = "";
    /**
     * One client shared by every fetch of this manager.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    protected BaseCacheManager() {
        this(null);
    }

    protected BaseCacheManager(Context context) {
        mContext = context;
    }

    /** The log tag; the class's simple name unless a subclass names its own. */
    public String getTAG() {
        return getClass().getSimpleName();
    }

    /** The folder under the application's cache folder. */
    public abstract String getCacheDirName();

    public abstract boolean isCacheContentError(String url, byte[] content);

    public abstract HashMap<String, String> getRequestHeader(WwWebView webView);

    /** Called when a cached entry failed isCacheContentError; null falls back to the network. */
    public abstract WebResourceResponse handleDiskCacheError(String url, WwWebView webView, WebResourceRequest request);

    public abstract boolean shouldNotIntercept(WebResourceRequest request);

    public abstract boolean phoneShouldNotUseCache();

    public abstract boolean isResourceAndNeedCache(String url);

    public abstract boolean shouldSaveCache(WebResourceRequest request, Response response, byte[] content);

    /** Handles a body fetched from the network: stores it where fit and builds the response. */
    public abstract WebResourceResponse handleResponseError(String url, WebResourceRequest request, WwWebView webView, byte[] data, Response response);

    public abstract String getUrlCachedKey(String url);

    /** True: a cached entry is refetched; the cached copy serves only if the network fails. */
    public abstract boolean shouldUpdateCache(String url);

    public abstract boolean isContentResUrl(String url);

    public abstract boolean isResUrl(String url);

    public abstract void doWhenGetResponse(Response response, String url);

    /** The MD5 of the key as hex, fit for a file name. */
    public static String hashKeyForDisk(String key) {
        return HashUtil.md5(key);
    }

    private File getCacheRoot() {
        // Falls back to the application context when none was given at construction.
        Context context = mContext != null ? mContext : ResourceUtil.appContext;
        return new File(context.getCacheDir(), getCacheDirName());
    }

    /**
     * Opens the cache lazily and reopens it after closeCache; it shares the instance lock with the
     * clear and reset methods, which close it. After an IOException it stays null and callers skip
     * the cache.
     */
    private synchronized DiskLruCache getDiskCache() {
        if (mDiskLruCache == null || mDiskLruCache.isClosed()) {
            try {
                // App version 1 and one value per entry, so each entry holds exactly one stream,
                // index 0.
                mDiskLruCache = DiskLruCache.open(new File(getCacheRoot(), hashKeyForDisk(mDocId)), 1, 1, MAX_CACHE_SIZE);
            } catch (IOException e) {
                Logger.t(getTAG(), e);
                mDiskLruCache = null;
            }
        }
        return mDiskLruCache;
    }

    /** Serves the request from the cache or the network; null leaves it to the web view. */
    public WebResourceResponse interceptRequest(WwWebView webView, WebResourceRequest request) {
        // A null request, or one the subclass excludes, goes to the web view untouched.
        if (request == null || shouldNotIntercept(request)) {
            return null;
        }
        String url = request.getUrl().toString();
        byte[] cached = readFromDiskCache(url);
        if (cached != null) {
            // A bad cached body is removed before anything else, so a later request fetches it
            // again.
            if (isCacheContentError(url, cached)) {
                Logger.d(getTAG(), "cache content error ", url);
                removeFromDiskCache(url);
                WebResourceResponse response = handleDiskCacheError(url, webView, request);
                // When the subclass offers no replacement, the resource is fetched from the
                // network.
                return response != null ? response : getAndUpdateResourceFromNetwork(webView, request);
            }
            // A refetch wins when it returns a response; when it returns null the cached bytes
            // still serve.
            if (shouldUpdateCache(url)) {
                WebResourceResponse response = getAndUpdateResourceFromNetwork(webView, request);
                if (response != null) {
                    return response;
                }
            }
            Logger.d(getTAG(), "response from cache ", url);
            return buildCacheResponse(url, new ByteArrayInputStream(cached));
        }
        return getAndUpdateResourceFromNetwork(webView, request);
    }

    /** Fetches the request with the subclass's headers and hands the body to handleResponseError. */
    public WebResourceResponse getAndUpdateResourceFromNetwork(WwWebView webView, WebResourceRequest request) {
        String url = request.getUrl().toString();
        try {
            Request.Builder builder = new Request.Builder().url(url);
            Map<String, String> headers = new HashMap<>();
            if (request.getRequestHeaders() != null) {
                headers.putAll(request.getRequestHeaders());
            }
            // The subclass's headers go in after the page's, so on an identical key they replace
            // the page's value.
            headers.putAll(getRequestHeader(webView));
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            // execute blocks, running the fetch on the thread that asked for the resource.
            Response response = mClient.newCall(builder.build()).execute();
            // The hook sees every response, including failed statuses, before the body is read.
            doWhenGetResponse(response, url);
            ResponseBody body = response.body();
            // A failed status or a missing body yields null, leaving the request to the web view
            // or to the cached copy.
            if (!response.isSuccessful() || body == null) {
                response.close();
                return null;
            }
            // bytes() reads the whole body into memory; the subclass builds the response from it.
            return handleResponseError(url, request, webView, body.bytes(), response);
        } catch (Exception e) {
            // Any failure, network or in the hooks, is logged and treated as no response.
            Logger.t(getTAG(), e);
            return null;
        }
    }

    /** A response telling the page its copy is current. */
    public WebResourceResponse buildNoNeedUpdateResponse(WebResourceRequest request, String url, InputStream data) {
        return buildCacheResponse(url, data);
    }

    private WebResourceResponse buildCacheResponse(String url, InputStream data) {
        WebResourceResponse response = new WebResourceResponse(MimeTypeUtils.getMimeType(url), "utf-8", data);
        Map<String, String> headers = new HashMap<>();
        // Any origin may read the cached response; Content-Location names the URL it was served
        // for.
        headers.put("Access-Control-Allow-Origin", "*");
        headers.put("Content-Location", url);
        response.setResponseHeaders(headers);
        return response;
    }

    private byte[] readFromDiskCache(String url) {
        DiskLruCache cache = getDiskCache();
        if (cache == null) {
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            // Keys are the MD5 hex of the subclass's cache key, because DiskLruCache accepts only
            // short keys from a limited character set.
            snapshot = cache.get(hashKeyForDisk(getUrlCachedKey(url)));
            if (snapshot == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole entry is copied into memory before the snapshot is closed.
            copy(snapshot.getInputStream(0), out);
            return out.toByteArray();
        } catch (IOException | IllegalStateException e) {
            Logger.t(getTAG(), e);
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    private void removeFromDiskCache(String url) {
        DiskLruCache cache = getDiskCache();
        if (cache == null) {
            return;
        }
        try {
            cache.remove(hashKeyForDisk(getUrlCachedKey(url)));
        } catch (IOException | IllegalStateException e) {
            Logger.t(getTAG(), e);
        }
    }

    /** Stores the stream's bytes under the URL's cache key. */
    public void saveToDiskCache(String url, InputStream data) {
        DiskLruCache cache = getDiskCache();
        if (cache == null || data == null) {
            return;
        }
        try {
            DiskLruCache.Editor editor = cache.edit(hashKeyForDisk(getUrlCachedKey(url)));
            // edit returns null while another edit of the same key is open; the save is then
            // skipped.
            if (editor == null) {
                return;
            }
            OutputStream out = editor.newOutputStream(0);
            try {
                copy(data, out);
                out.close();
                // The commit comes only after the stream is fully written and closed; on failure
                // abort discards the partial entry, and the rethrow sends the exception to the
                // outer catch to be logged.
                editor.commit();
            } catch (IOException e) {
                out.close();
                editor.abort();
                throw e;
            }
            // flush writes the journal, so the new entry is recorded on disk.
            cache.flush();
        } catch (IOException e) {
            Logger.t(getTAG(), e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Copies 8 KB per read and stops at end of stream (-1).
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    public synchronized void clearCache() {
        // Closes before deleting, so the next getDiskCache opens a new cache rather than one whose
        // files are gone.
        closeCache();
        // Removes the folders of all documents, not only the current one.
        deleteRecursively(getCacheRoot());
    }

    @Override
    public synchronized void resetCacheInstance(String docId) {
        String id = docId == null ? "" : docId;
        // The same id keeps the open cache; a new id closes it, and getDiskCache reopens it in the
        // new folder on next use.
        if (!id.equals(mDocId)) {
            closeCache();
            mDocId = id;
        }
    }

    @Override
    public synchronized void clearSpecifyDocCache(String docId) {
        String id = docId == null ? "" : docId;
        // The current document's cache is closed before its folder is deleted; another document's
        // folder is deleted without touching the open cache.
        if (id.equals(mDocId)) {
            closeCache();
        }
        deleteRecursively(new File(getCacheRoot(), hashKeyForDisk(id)));
    }

    private void closeCache() {
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.close();
            } catch (IOException e) {
                Logger.t(getTAG(), e);
            }
            mDiskLruCache = null;
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
