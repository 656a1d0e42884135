package com.tencent.wework.docshare.api;

/**
 * What a document preview screen opens for: a new document, one to read, or a saved draft. The
 * value travels in the screen's params.
 */
public enum DocPreviewActivity_DocPreviewType {
    CREATE(0),
    VIEW(1),
    DRAFT(2);

    public final int value;

    DocPreviewActivity_DocPreviewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
