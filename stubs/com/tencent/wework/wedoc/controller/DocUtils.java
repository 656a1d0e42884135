/** Stand-in for DocUtils of the maker's outside docs SDK. */
package com.tencent.wework.wedoc.controller;

public class DocUtils {

    /** The domain info of a doc URL. */
    public static DocDomainInfo getDomainInfo(String url) {
        return new DocDomainInfo(url);
    }
}
