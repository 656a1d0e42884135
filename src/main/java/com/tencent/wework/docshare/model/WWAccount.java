/*
 * Holds a string st and a long vid, both set once in the constructor and never changed.
 */
package com.tencent.wework.docshare.model;

public class WWAccount {
    private final String st;
    private final long vid;

    public WWAccount(String st, long vid) {
        this.st = st;
        this.vid = vid;
    }

    public String getSt() {
        return this.st;
    }

    public long getVid() {
        return this.vid;
    }
}
