/*
 * Marks a DocException as coming from a server call; both constructors pass straight to
 * DocException, so only the two-argument one logs.
 */
package com.tencent.wework.docshare.net;

public class DocCGIException extends DocException {
    private static final long serialVersionUID = 1L;

    public DocCGIException(final int detailCode, final String detailMessage) {
        super(detailCode, detailMessage);
    }

    public DocCGIException(final int detailCode, final String detailMessage, final Throwable throwable) {
        super(detailCode, detailMessage, throwable);
    }
}
