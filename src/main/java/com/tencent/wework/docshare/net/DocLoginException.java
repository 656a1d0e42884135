/*
 * Reports a failed login with a detail code and, when no message is given, a fixed message meaning
 * "login failed".
 */
package com.tencent.wework.docshare.net;

public class DocLoginException extends DocException {

    private static final long serialVersionUID = 1L;

    public DocLoginException(final int detailCode) {
        this(detailCode, getDefaultDetailMessage(detailCode));
    }

    /**
     * Private, so a custom message can only be supplied together with a cause; this path is the
     * one that logs on creation.
     */
    private DocLoginException(final int detailCode, final String detailMessage) {
        super(detailCode, detailMessage);
    }

    public DocLoginException(final int detailCode, final String detailMessage, final Throwable throwable) {
        super(detailCode, detailMessage, throwable);
    }

    public DocLoginException(final int detailCode, final Throwable throwable) {
        this(detailCode, getDefaultDetailMessage(detailCode), throwable);
    }

    private static String getDefaultDetailMessage(final int detailCode) {
        return "登陆失败";
    }
}
