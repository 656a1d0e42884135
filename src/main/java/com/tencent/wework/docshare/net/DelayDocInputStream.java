/*
 * Streams a document while saving a copy: the fetcher starts downloading on construction, the
 * fetched stream is opened on the first read, and each buffered read is also written to a local
 * file. startTime is 0 before data arrives, -1 if fetch gave no stream, and otherwise the moment
 * reading began. close() logs the outcome, closes the local file, then asks the fetcher to cache
 * it.
 */
package com.tencent.wework.docshare.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import unnamed.Logger;

public class DelayDocInputStream extends InputStream {

    private static final String TAG = "DelayDocInputStream";
    protected DocPreviewFetcher fetcher;
    protected String url = null;
    private InputStream inputStream = null;
    private long startTime = 0;


    public DelayDocInputStream(String url, String accessToken, Map<String, String> headers) {
        this.url = url;
        this.fetcher = new DocPreviewFetcher(accessToken, headers);
        fetcher.startFetch(url);
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null) {
            inputStream.close();
        }
        if (startTime > 0) {
            Logger.d(TAG, "read finish:" + url + ", time:" + (System.currentTimeMillis() - startTime));
        } else {
            Logger.d(TAG, "read error finish:" + url);
        }
        fetcher.closeWriteFile();
        fetcher.addFileToCache();
        super.close();
    }

    @Override
    public int read() throws IOException {
        if (inputStream == null) {
              inputStream = fetcher.fetch();
        }
        if (inputStream == null) {
            startTime = -1;
            return -1;
        }
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        try {
            return inputStream.read();
        } catch (IOException e) {
            Logger.e(TAG, "read fail to end:" + url);
            fetcher.downloadErrToDeleteFile();
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return super.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        int readSize = super.read(buffer, off, len);
        // super.read fills the buffer by calling read() once per byte; a slice is copied only when
        // off is non-zero and data was read, e.g. off 4 with readSize 10 passes buffer[4..13].
        fetcher.writeLocalFile(off == 0 || readSize <= 0 ? buffer : Arrays.copyOfRange(buffer, off, off + readSize), readSize);
        return readSize;
    }

}
