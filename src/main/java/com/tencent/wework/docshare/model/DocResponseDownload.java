package com.tencent.wework.docshare.model;

import java.io.InputStream;

/**
 * A started download: the body stream to read and its length in bytes (-1 when the server did
 * not say). The reader closes the stream.
 */
public class DocResponseDownload {
    private final InputStream inputStream;
    private final long contentLength;

    public DocResponseDownload(InputStream inputStream, long contentLength) {
        this.inputStream = inputStream;
        this.contentLength = contentLength;
    }

    public InputStream getInputStream() {
        return this.inputStream;
    }

    public long getContentLength() {
        return this.contentLength;
    }
}
