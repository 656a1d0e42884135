/** Stand-in for DocDomainInfo of the maker's outside docs SDK: what the SDK reads from a doc URL. */
package com.tencent.wework.wedoc.controller;

public class DocDomainInfo {

    private final String url;

    /** The doc's sub type; -1 while the SDK has not told it. */
    private int subType = -1;

    public DocDomainInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getSubType() {
        return subType;
    }
}
