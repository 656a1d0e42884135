// Stand-in for com.tencent.tencentmap.mapsdk.overlay.NetResponse (the maker's map SDK internals):
// the answer of an HTTP request.
package com.tencent.tencentmap.mapsdk.overlay;

public class NetResponse {
    public int statusCode;
    public byte[] data;
}
