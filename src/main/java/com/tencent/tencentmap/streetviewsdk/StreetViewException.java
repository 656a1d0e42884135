/*
 * Checked exception that records the URL of a failed request, read back through getUrl().
 */
package com.tencent.tencentmap.streetviewsdk;

public class StreetViewException extends Exception {
    private String url;
    public StreetViewException(String url){
        this.url=url;
    }

    public String getUrl() {
        return url;
    }



}
