/*
 * Runs queued HTTP requests one at a time on a single worker thread and hands each successful
 * response stream to that request's callback. request() starts the worker if needed and appends to
 * a FIFO queue. run() polls that queue every 200 ms; when the queue is empty, it waits on the
 * thread object until enqueue() notifies it. cancel() empties the queue and stops the loop, and
 * the next request() then starts a fresh worker. Callbacks run on the worker thread.
 */
package com.tencent.tencentmap.streetviewsdk;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedList;

import org.apache.http.client.ClientProtocolException;

public class HttpDownloader implements Runnable {
    /**
     * FIFO queue shared by callers and the worker; every access holds the queue's own monitor.
     */
    private LinkedList<PendingRequest> requests = new LinkedList<PendingRequest>();
    /**
     * The current worker. It is volatile so run() can see when it has been replaced and let the
     * older thread exit. Its object is also the monitor used for wait/notify.
     */
    private volatile Thread thread;
    private boolean running;
    /**
     * Set by the worker before it waits and cleared by notifyWaiter(). It is read and written
     * under the thread's monitor, so a notify cannot fall between the queue check and wait().
     */
    private boolean waiting;

    /**
     * The thread started here sees running still false and exits at once; the worker that serves
     * requests is started by the first request().
     */
    public HttpDownloader() {
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Only 200 and 206 reach onStream. Any other code, a null connection, or an IOException
     * (including one thrown by onStream itself) is reported through onError. The finally block
     * closes the stream and disconnects after onStream returns, so a callback must consume the
     * stream before returning.
     */
    private void performRequest(PendingRequest request) {
        DebugLog.logInfo("performRequest");
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            conn = HttpConnectionFactory.openConnection(request.url);
            if (conn == null) {
                request.callback.onError(request.url, new Exception("create HttpConn fail"));
                return;
            }
            int rc = conn.getResponseCode();
            if (rc == HttpURLConnection.HTTP_OK || rc == HttpURLConnection.HTTP_PARTIAL) {
                String mimeType = conn.getContentType();
                if (mimeType != null && mimeType.contains("vnd.wap.wml")) {
                    conn.disconnect();
                    conn.connect();
                }
                in = conn.getInputStream();
                // getContentLength() returns -1 when the server sends no length, and callbacks
                // then receive -1.
                int len = conn.getContentLength();
                request.callback.onStream(len, in);
                return;
            } else {
                conn.disconnect();
                request.callback.onError(request.url, new Exception("rc err"));
                DebugLog.logInfo("httpConn responseCode err:" + rc);
            }
        } catch (ClientProtocolException e) {
            request.callback.onError(request.url, e);
            DebugLog.logInfo(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            request.callback.onError(request.url,e);
            DebugLog.logInfo(e.getMessage());
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void restartThread() {
        thread = new Thread(this);
        thread.start();
    }

    private void enqueue(String url, DownloadCallback callback) {
        synchronized (requests) {
            PendingRequest request = new PendingRequest(url, callback);
            requests.add(request);
            DebugLog.logInfo("isWaiting:" + waiting);
        }
        // Called outside the queue lock. notifyWaiter takes the thread's monitor, which the worker
        // holds from setting waiting until it calls wait(), so the notify lands after the wait has
        // begun.
        notifyWaiter();
    }

    private void notifyWaiter() {
        synchronized (thread) {
            if (!waiting)
                return;
            thread.notify();
            DebugLog.logInfo("thread notify");
            waiting = false;
        }
    }

    private PendingRequest poll() {
        synchronized (requests) {
            if (!requests.isEmpty()) {
                return requests.remove();
            } else {
                return null;
            }
        }
    }

    /**
     * Drops every queued request and lets run() exit. interrupt() breaks a worker out of sleep()
     * or wait(), and the loop then sees running as false.
     */
    public void cancel() {
        synchronized (requests) {
            requests.clear();
            running = false;
            if(thread!=null){
                thread.interrupt();
            }
        }
    }

    /**
     * The URL is passed through ApiKeyAuth.buildUrl before queuing, and the log shows the built
     * URL.
     */
    public void request(String url, DownloadCallback callback) {
        if (!running) {
            running = true;
            restartThread();
        }
        String requestUrl= ApiKeyAuth.buildUrl(url);
        DebugLog.logWarning("request url:"+requestUrl);
        enqueue(requestUrl, callback);
    }

    @Override
    public void run() {
        // A thread exits once running is false or once another thread has been assigned to the
        // thread field.
        while (running && thread == Thread.currentThread()) {
            try {
                // Sleeping before every poll means at most one request starts per 200 ms; for
                // example, five queued requests take at least one second.
                Thread.sleep(200);
                PendingRequest request = poll();
                if (request == null) {
                    synchronized (thread) {
                        waiting = true;
                        // Re-checks the queue after setting waiting. If enqueue() added a request
                        // after poll() returned null, the loop goes round again instead of
                        // waiting.
                        synchronized (requests) {
                            if (!requests.isEmpty()) {
                                continue;
                            }
                        }
                        thread.wait();
                        DebugLog.logInfo("thread wait");
                    }
                } else {
                    performRequest(request);
                    DebugLog.logInfo("请求结束");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public interface DownloadCallback {
        void onStream(int contentLength, InputStream in) throws IOException;

        void onError(String url, Exception e);
    }

    /**
     * Pairs a URL with the callback that receives its response.
     */
    class PendingRequest {
        private String url;
        private DownloadCallback callback;

        private PendingRequest(String url, DownloadCallback callback) {
            this.url = url;
            this.callback = callback;
        }
    }

}
