/*
 * Serves the bytes of one document-preview resource from the in-memory preview cache, an offline
 * package directory, a cache directory, or a download, with the lookup running on a background
 * thread. startFetch submits fetchFromNetwork to ThreadUtil, and fetch blocks on that task and
 * returns whatever inputStream holds. On a miss, a download is started and the worker waits up to
 * LOCK_TIMEOUT seconds for its first callback. The caller then passes each chunk it reads to
 * writeLocalFile, which copies it to a temp file and to an in-memory buffer. After that,
 * closeWriteFile renames the temp file and addFileToCache stores the buffer, or
 * downloadErrToDeleteFile removes the temp file.
 */
package com.tencent.wework.docshare.net;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.wework.docshare.model.DocManager;
import com.tencent.wework.docshare.model.DocPreviewCache;
import com.tencent.wework.docshare.model.DocResponseDownload;
import com.tencent.wework.docshare.utils.DocUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

import unnamed.AssetTextUtils;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class DocPreviewFetcher {

    private static final String TAG = "DocPreviewFetcher";

    /*
     * 获取锁的超时时间，单位秒
     */
    private static final long LOCK_TIMEOUT = 5;

    /**
     * Set only in onNext once a download response arrives; downloadErrToDeleteFile does nothing
     * unless it is true.
     */
    private boolean isReadFromNet = false;

    /**
     * Assigned by startFetch; fetch waits on it.
     */
    private Future<Void> mFetchTask;
    /**
     * True when the bytes come from the offline package; passed to DocPreviewCache.addFileToCache
     * so it knows where they came from.
     */
    private boolean isOfflineCache = false;
    /**
     * Once set by a failed download, addFileToCache stores nothing, so a partial buffer is never
     * cached.
     */
    private boolean isReadFromNetError = false;
    /**
     * Result of fetch; written by the worker thread and by the download subscriber's callbacks.
     */
    protected InputStream inputStream = null;
    protected OutputStream outputStream = null;
    private long fileLength;
    private String filePath;
    private String tmpFilePath; // 临时路径

    /**
     * Write offset into fileContent; it is never reset, so one instance serves one resource.
     */
    private int currentLength = 0;
    /**
     * Allocated only when the file is under the size cap for its source; null means chunks are
     * streamed but not collected for the memory cache.
     */
    private byte[] fileContent;
    private CountDownLatch countDownLatch;
    private Map<String, String> headers;
    private String docKey;

    /**
     * docKey is used only when rewriting snapshot paths in getUrlPath; headers are passed on to
     * the download.
     */
    public DocPreviewFetcher(String docKey, Map<String, String> headers) {
        this.docKey = docKey;
        this.headers = headers;
    }

    /**
     * Wraps cached bytes in a stream; null means the path is not in the memory cache.
     */
    private InputStream getInputStreamFromCache(String path) {
        byte[] content = DocPreviewCache.getInstance().getFileFromCache(path);
        if (null != content) {
            return new ByteArrayInputStream(content);
        }
        return null;
    }

    private InputStream getLocalFileInputStream(String url) throws FileNotFoundException {
        InputStream is = null;
        String offlineRoot = DocUtil.getDocOfflineResDir();
        String cacheRoot = DocUtil.getDocCacheResDir();
        String offlineUrlPath = getUrlPath(url);
        if (!StringUtil.isEmpty(offlineRoot)) {
            offlineRoot = offlineRoot + "quill.offline/";
            String newPath = offlineRoot + offlineUrlPath;
            is = getInputStreamFromCache(newPath);
            // The containment check stops a URL path with ".." segments from opening a file
            // outside the root.
            if (is == null && isInsideDir(offlineRoot, newPath)) {
                File offlineFile = new File(newPath);
                if (offlineFile.exists()) { // 离线包
                    isOfflineCache = true;
                    fileLength = offlineFile.length();
                    // Only offline files smaller than 6291456 bytes get a capture buffer; larger
                    // ones are still returned as a stream.
                    if (fileLength < 6291456L) {
                        fileContent = new byte[(int) fileLength];
                    }
                    filePath = offlineFile.getAbsolutePath();
                    Logger.info(TAG, "exist resource:" + filePath);
                    is = new FileInputStream(offlineFile);
                }
            }
        }
        // The cache directory is consulted only when the offline package gave nothing.
        if (is == null) {
            String cacheUrlPath = offlineUrlPath;
            if (!StringUtil.isEmpty(cacheRoot)) {
                String newPath = cacheRoot + cacheUrlPath;
                is = getInputStreamFromCache(newPath);
                if (is == null && isInsideDir(cacheRoot, newPath)) {
                    File cacheFile = new File(newPath);

                    if (cacheFile.exists()) { // 缓存文件
                        // An empty cache file is deleted and treated as a miss, so the caller goes
                        // on to download it again.
                        if (cacheFile.length() == 0) {
                            Logger.info(TAG, "exist file empty to delete:" + newPath);
                            cacheFile.delete();
                        } else {
                            fileLength = cacheFile.length();
                            // The cache cap is 3145728 bytes, half the offline cap, and the
                            // download path uses the same limit.
                            if (fileLength < 3145728L) {
                                fileContent = new byte[(int) fileLength];
                            }
                            filePath = cacheFile.getAbsolutePath();
                            is = new FileInputStream(cacheFile);
                            Logger.info(TAG, "exist resource:" + filePath);
                        }
                    }
                }
            }
        }
        return is;
    }

    /**
     * Canonicalizes both paths before comparing. The separator is appended so a root "/d/cache"
     * does not accept "/d/cache2/x". Any IOException counts as outside.
     */
    private static boolean isInsideDir(String root, String path) {
        try {
            String base = new File(root).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    public void addFileToCache() {
        // The buffer is cleared after caching, so a second call stores nothing.
        if (null != fileContent && fileContent.length > 0 && !isReadFromNetError) {
            Logger.debug(TAG, "addFileToCache:" + filePath);
            DocPreviewCache.getInstance().addFileToCache(isOfflineCache, filePath, fileContent);
            fileContent = null;
        }
    }


    /**
     * Writes go to tmpFilePath, so filePath only receives the finished file, after the stream is
     * closed. The old target is deleted first because File.renameTo can fail when the destination
     * exists. Nothing happens if no download stream was opened.
     */
    public void closeWriteFile() throws IOException {

        // 如果有写入文件，需要将临时路径改回最终路径名
        if (null != outputStream) {
            Logger.debug(TAG, "write:" + filePath + ", length:" + fileLength);
            outputStream.close();

            File tempFile = new File(tmpFilePath);
            if (tempFile.exists()) {
                File toFile = new File(filePath);
                if (toFile.exists()) {
                    toFile.delete();
                }
                boolean result = tempFile.renameTo(toFile);
                Logger.debug(TAG, "rename " + tmpFilePath + " to " + filePath + ", result:" + result);
            }

        }
    }

    public void downloadErrToDeleteFile() {

        // Only the temp file is deleted; a final file from an earlier complete download stays.
        if (isReadFromNet) {
            //出错，删除文件
            Logger.error(TAG, "downloadErrToDeleteFile:" + filePath);
            isReadFromNetError = true;
            File delFile = new File(tmpFilePath);
            if (delFile.exists()) {
                delFile.delete();
            }
        }

    }

    /**
     * Blocks until the background lookup ends. Any exception, including a NullPointerException
     * when startFetch was never called, makes the result null.
     */
    public final InputStream fetch() {

        try {
            mFetchTask.get();
        } catch (Exception e) {
            inputStream = null;
        }

        return inputStream;


    }

    /**
     * Handles the special localword page first, then the local lookup, then a download into the
     * cache directory. Each exit before the download leaves inputStream as the result.
     */
    protected void fetchFromNetwork(String urlString) {
        try {
            URL url = new URL(urlString);

            String quillDirRoot = DocUtil.getDocOfflineResDir() + "quill.offline/";
            String cacheRoot = DocUtil.getDocCacheResDir();
            //localword=1时读取离线包页面
            String query = "";
            if (!StringUtil.isEmpty(url.getQuery())) {
                query = url.getQuery().toLowerCase();
            }
            // The query is lowercased, so the match ignores case. The offline package's
            // quill.offline.html is preferred, and the bundled asset is the fallback.
            if (!StringUtil.isEmpty(query) && query.contains("localword=1")) {
                if (!StringUtil.isEmpty(quillDirRoot)) {
                    File localFile = new File(quillDirRoot + "quill.offline.html");
                    if (localFile.exists()) {
                        inputStream = new FileInputStream(localFile);
                        return;
                    }
                }
                inputStream = AssetTextUtils.openAsset(AssetTextUtils.QUILL_OFFLINE_HTML_ASSET);
                return;
            }

            //nocache为true跳过本地读取
            if (StringUtil.isEmpty(query) || !query.contains("nocache=true") || query.contains("nocache=false")) {
                inputStream = getLocalFileInputStream(urlString);
                if (null != inputStream) { //本地存在跳出
                    return;
                }
            }

            // With no cache directory nothing is downloaded, and inputStream stays null unless set
            // earlier.
            if (StringUtil.isEmpty(cacheRoot)) { //缓存目录没有跳出
                return;
            }

            //创建新文件
            String targetPath = cacheRoot + getUrlPath(urlString);
            if (!isInsideDir(cacheRoot, targetPath)) {
                Logger.error(TAG, "invalid resource path:" + targetPath);
                return;
            }
            filePath = targetPath;
            // The download is written beside the target with a "_tmp" suffix until closeWriteFile
            // renames it.
            tmpFilePath = filePath + "_tmp";
            Logger.debug(TAG, "no exist resource to download:" + tmpFilePath);
            // Only onError and onNext count the latch down; onCompleted does not, so the wait ends
            // on the first item or on an error.
            countDownLatch = new CountDownLatch(1);
            // The cookie that CookieManager holds for this URL is sent with the request.
            DocManager.shareInstance().download(urlString, CookieManager.getInstance().getCookie(urlString), headers)
                    .subscribe(new Subscriber<DocResponseDownload>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    inputStream = null;
                    outputStream = null;
                    Logger.error(TAG, "download error:" + e);
                    countDownLatch.countDown();
                }

                @Override
                public void onNext(DocResponseDownload docResponseDownload) {
                    // The response stream is kept even when the temp file cannot be opened. In
                    // that case outputStream stays null and writeLocalFile only fills the buffer.
                    inputStream = docResponseDownload.getInputStream();
                    try {
                        File newFile = new File(tmpFilePath);
                        fileLength = docResponseDownload.getContentLength();
                        if (!newFile.getParentFile().exists()) {
                            newFile.getParentFile().mkdirs();
                        }
                        // A stale temp file from an earlier attempt is removed before writing.
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                        isReadFromNet = true;
                        // An unknown content length (negative) or one of 3145728 bytes or more
                        // gets no capture buffer.
                        if (fileLength >= 0 && fileLength < 3145728L) {
                            fileContent = new byte[(int) fileLength];
                        }
                        outputStream = new FileOutputStream(tmpFilePath);
                    } catch (FileNotFoundException e) {
                        outputStream = null;
                        Logger.error(TAG, "output not found:" + e);
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                SystemClock.elapsedRealtime();
                // If neither callback arrives within LOCK_TIMEOUT seconds, the wait ends and the
                // task finishes with whatever inputStream holds.
                countDownLatch.await(LOCK_TIMEOUT, TimeUnit.SECONDS);
                if (inputStream == null) {
                    Logger.error(TAG, "inputStream null");
                }
            } catch (Exception e) {
                Logger.error(TAG, "" + Log.getStackTraceString(e));
            }

        } catch (MalformedURLException e) {
            Logger.error(TAG, "MalformedURLException:" + e);
        } catch (FileNotFoundException e) {
            Logger.error(TAG, "FileNotFoundException:" + e);
        } catch (IOException e) {
            Logger.error(TAG, "IOException:" + e);
        }
    }

    public String getUrlPath(String url) {
        String urlPath = url;

        // 地址移除协议部分，无协议时原样返回
        int startPos = url.indexOf("://");
        if (startPos != -1) {
            urlPath = url.substring(startPos + 3);

            // snapshot地址改用docKey和docId组成路径
            String snapshotHostPath = "share.example/docs/snapshot";
            // Snapshot URLs are keyed by docKey and docId instead of their full query. For
            // example, ".../snapshot?data[docId]=42&x=1" becomes
            // ".../snapshot?docKey=<docKey>&room=42".
            if (url.contains(snapshotHostPath)) {
                String targetKey = "data[docId]";
                String docId = "";
                String[] path = urlPath.split("\\?");
                if (path.length > 0) {
                    // The query is parsed only when there is exactly one "?"; otherwise room stays
                    // empty.
                    if (path.length == 2) {
                        String[] params = path[1].split("&");
                        for (int i = 0; i < params.length; i++) {
                            String[] param = params[i].split("=");
                            // A pair must split into exactly two parts, so "data[docId]=" or a
                            // value containing "=" is not taken.
                            if (param.length == 2 && param[0].equals(targetKey)) {
                                docId = param[1];
                                break;
                            }
                        }
                    }
                    StringBuilder sb = new StringBuilder(path[0]);
                    sb.append("?docKey=");
                    sb.append(docKey);
                    sb.append("&room=");
                    sb.append(docId);
                    urlPath = sb.toString();
                }
            }

            // icomoon.ttf的不同路径统一为同一路径
            String compatIocmoonUrlPre = "share.example/docs/" +
                    "static/style/font/qlEditorForWeWork/icomoon.ttf";
            // Every variant with this prefix, including ones with queries, maps to one cache
            // entry.
            if (urlPath.startsWith(compatIocmoonUrlPre)) {
                urlPath = compatIocmoonUrlPre;
            }

            // Only the first matching form is removed. "?nocache=...&" becomes "?" so the next
            // parameter stays first, and a trailing "&nocache=..." is simply dropped.
            if (urlPath.contains("?nocache=")) {
                if (urlPath.contains("?nocache=true&")) {
                    urlPath = urlPath.replace("?nocache=true&", "?");
                } else if (urlPath.contains("?nocache=true")) {
                    urlPath = urlPath.replace("?nocache=true", "");
                } else if (urlPath.contains("?nocache=false&")) {
                    urlPath = urlPath.replace("?nocache=false&", "?");
                } else if (urlPath.contains("?nocache=false")) {
                    urlPath = urlPath.replace("?nocache=false", "");
                }
            } else {
                if (urlPath.contains("&nocache=")) {
                    if (urlPath.contains("&nocache=true")) {
                        urlPath = urlPath.replace("&nocache=true", "");
                    } else if (urlPath.contains("&nocache=false")) {
                        urlPath = urlPath.replace("&nocache=false", "");
                    }
                }
            }
        }

        return urlPath;
    }

    /**
     * Each call replaces mFetchTask, so fetch waits only on the latest one.
     */
    public void startFetch(final String url) {

        mFetchTask = ThreadUtil.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                fetchFromNetwork(url);
                return null;
            }
        });
    }

    /**
     * A length of -1 (end of stream) is ignored. If the chunks exceed the buffer sized from the
     * declared length, arraycopy throws and the error is only logged.
     */
    public void writeLocalFile(byte[] buf, int length) {
        if (length != -1 && null != buf && buf.length > 0) {
            if (null != outputStream) {
                try {
                    outputStream.write(buf, 0, length);
                } catch (IOException e) {
                    Logger.error(TAG, "write file error:", e);
                }
            }
            try {

                if (null != fileContent) {
                    System.arraycopy(buf, 0, fileContent, currentLength, length);
                    currentLength += length;
                }
            } catch (Exception e) {
                Logger.error(TAG, "update file content error:", e);
            }
        }
    }
}
