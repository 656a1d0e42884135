/*
 * DocException for network failures, with detail codes 1 (no network), 2 (disconnect) and 4 (HTTP
 * error). NetworkErrorHandler creates it with code 1 for connect and unknown-host failures and
 * with code 4 for HTTP failures.
 */
package com.tencent.wework.wedoc.net;

public class DocNetException extends DocException {
    public static final int DETAIL_CODE_DISCONNECT = 2;
    public static final int DETAIL_CODE_HTTP_ERROR = 4;
    public static final int DETAIL_CODE_NO_NETWORK = 1;
    private static final long serialVersionUID = 1;

    public DocNetException(int detailCode) {
        this(detailCode, getDefaultDetailMessage(detailCode));
    }

    public DocNetException(int detailCode, String detailMessage) {
        super(detailCode, detailMessage);
    }

    public DocNetException(int detailCode, String detailMessage, Throwable throwable) {
        super(detailCode, detailMessage, throwable);
    }

    public DocNetException(int detailCode, Throwable throwable) {
        this(detailCode, getDefaultDetailMessage(detailCode), throwable);
    }

    /**
     * Returns the same fixed text for every code.
     */
    private static String getDefaultDetailMessage(int detailCode) {
        return "网络错误";
    }
}
