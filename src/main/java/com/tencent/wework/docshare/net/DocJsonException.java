/*
 * Reports a JSON parsing failure; its only constructor logs through DocException.
 */
package com.tencent.wework.docshare.net;

public class DocJsonException extends DocException {
	private static final long serialVersionUID = 1L;
	
	public DocJsonException(final int detailCode, final String detailMessage) {
        super(detailCode, detailMessage);
    }
}
