/*
 * Reports a network failure under its own detail codes, which reuse numbers that mean other things
 * in DocErrCode; without a message the fixed text meaning "network error" is used.
 */
package com.tencent.wework.docshare.net;

public class DocNetException extends DocException {
	private static final long serialVersionUID = 1L;
	
    public static final int DETAIL_CODE_NO_NETWORK = 1;
    public static final int DETAIL_CODE_DISCONNECT = 2;
    public static final int DETAIL_CODE_HTTP_ERROR = 4;

    public DocNetException(final int detailCode) {
        this(detailCode, getDefaultDetailMessage(detailCode));
    }

    public DocNetException(final int detailCode, final String detailMessage) {
        super(detailCode, detailMessage);
    }

    public DocNetException(final int detailCode, final String detailMessage, final Throwable throwable) {
        super(detailCode, detailMessage, throwable);
    }

    public DocNetException(final int detailCode, final Throwable throwable) {
        this(detailCode, getDefaultDetailMessage(detailCode), throwable);
    }

    /**
     * Ignores detailCode, so the default message is the same whatever the code.
     */
    private static String getDefaultDetailMessage(final int detailCode) {
        return "网络错误";
    }
}
