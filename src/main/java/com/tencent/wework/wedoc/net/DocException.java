/*
 * Checked exception pairing an int detail code with a message; the login and network exceptions
 * extend it. The two-argument constructor writes a warning log with the stack trace as soon as it
 * is built.
 */
package com.tencent.wework.wedoc.net;

import android.util.Log;

public class DocException extends Exception {
    private static final String TAG = "DocException";
    private static final long serialVersionUID = 1;
    private final int detailCode;
    private final String detailMessage;

    public DocException(int detailCode, String detailMessage) {
        super(detailMessage);
        this.detailCode = detailCode;
        this.detailMessage = detailMessage;
        log();
    }

    /**
     * This constructor does not call log(), so exceptions built with a cause are not logged on
     * creation.
     */
    public DocException(int detailCode, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.detailCode = detailCode;
        this.detailMessage = detailMessage;
    }

    public int getDetailCode() {
        return this.detailCode;
    }

    public String getDetailMessage() {
        return this.detailMessage;
    }

    /**
     * Logs at warn level with an empty message and passes this exception, so Log prints its stack
     * trace; subclasses can override it.
     */
    protected void log() {
        Log.w(TAG, "", this);
    }

    @Override
    public String toString() {
        return "DocException{detailCode=" + this.detailCode + ", detailMessage='" + this.detailMessage + '\'' + '}';
    }
}
