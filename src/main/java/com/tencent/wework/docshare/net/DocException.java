/*
 * Base checked exception pairing a numeric detail code with a message; the two-argument
 * constructor logs a warning with the stack trace on creation, the one taking a cause does not,
 * and every subclass inherits that split.
 */
package com.tencent.wework.docshare.net;

import android.util.Log;

public class DocException extends Exception {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "DocException";

    private final int detailCode;
    private final String detailMessage;

    public DocException(final int detailCode, final String detailMessage) {
        super(detailMessage);

        this.detailCode = detailCode;
        this.detailMessage = detailMessage;

        log();
    }

    public DocException(final int detailCode, final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);

        this.detailCode = detailCode;
        this.detailMessage = detailMessage;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    /**
     * Overridable and called from the constructor, so an override runs before a subclass's own
     * constructor body.
     */
    protected void log() {
        Log.w(TAG, "", this);
    }

    @Override
    public String toString() {
        return "DocException{" +
                "detailCode=" + detailCode +
                ", detailMessage='" + detailMessage + '\'' +
                '}';
    }
}
