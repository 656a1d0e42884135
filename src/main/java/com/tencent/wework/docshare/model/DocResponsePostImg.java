package com.tencent.wework.docshare.model;

/**
 * Answer to an image upload: the URL under which the document service keeps the image.
 */
public class DocResponsePostImg {
    private String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DocResponsePostImg{url='" + this.url + "'}";
    }
}
