// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.JceAttributes (Tencent map SDK internals, outside SDK, not
// served by a registry): the text encoding of a JCE packet.
package com.tencent.tencentmap.mapsdk.maps.core;

public abstract class JceAttributes {
    protected String encodeName = "GBK";

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }
}
