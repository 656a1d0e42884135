/*
 * DocException for login failures, where getDefaultDetailMessage supplies the message whenever a
 * constructor is not given one.
 */
package com.tencent.wework.wedoc.net;

public class DocLoginException extends DocException {
    private static final long serialVersionUID = 1;

    /**
     * Goes through the two-argument super constructor, so it logs on creation, unlike the
     * constructors that take a Throwable.
     */
    public DocLoginException(int detailCode) {
        this(detailCode, getDefaultDetailMessage(detailCode));
    }

    private DocLoginException(int detailCode, String detailMessage) {
        super(detailCode, detailMessage);
    }

    public DocLoginException(int detailCode, String detailMessage, Throwable throwable) {
        super(detailCode, detailMessage, throwable);
    }

    public DocLoginException(int detailCode, Throwable throwable) {
        this(detailCode, getDefaultDetailMessage(detailCode), throwable);
    }

    /**
     * detailCode is ignored, so every code gets the same fixed text.
     */
    private static String getDefaultDetailMessage(int detailCode) {
        return "登陆失败";
    }
}
