/** Stand-in for DocDomainInfo of the maker's outside docs SDK: what the SDK reads from a doc URL. */
package com.tencent.wework.wedoc.controller;

import android.net.Uri;

public class DocDomainInfo {

    private final String url;

    public DocDomainInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The doc's sub type as the URL tells it: a link to one record of a smart sheet names the
     * record's row (rowIndex); -1 for any other doc.
     */
    public int getSubType() {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical() && uri.getQueryParameter("rowIndex") != null) {
                return DocSubTypeEnum.SMART_SHEET_RECORD.getSubType();
            }
        } catch (RuntimeException e) {
            return -1;
        }
        return -1;
    }
}
