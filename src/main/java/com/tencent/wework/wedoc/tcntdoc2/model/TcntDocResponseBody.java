/*
 * Holds a single public url field and has no behaviour of its own.
 */
package com.tencent.wework.wedoc.tcntdoc2.model;

public class TcntDocResponseBody {
    public String url;
}
