// Stand-in for com.tencent.tencentmap.mapsdk.overlay.NetResponse (Tencent map SDK internals, outside SDK, not served
// by a registry): the answer of an HTTP request.
package com.tencent.tencentmap.mapsdk.overlay;

public class NetResponse {
    public int statusCode;
    public byte[] data;
}
