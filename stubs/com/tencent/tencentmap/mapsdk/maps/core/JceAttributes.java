// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.JceAttributes (the maker's map SDK internals):
// the text encoding of a JCE packet.
package com.tencent.tencentmap.mapsdk.maps.core;

public abstract class JceAttributes {
    protected String encodeName = "GBK";

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }
}
