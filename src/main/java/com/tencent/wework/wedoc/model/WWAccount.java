/*
 * Immutable pair of an account st string and a vid number, both fixed at construction and exposed
 * through getters.
 */
package com.tencent.wework.wedoc.model;

public class WWAccount {
    /**
     * 账号 st.
     */
    private final String st;
    /**
     * 账号 vid.
     */
    private final long vid;

    public WWAccount(String st, long vid) {
        this.st = st;
        this.vid = vid;
    }

    public String getSt() {
        return st;
    }

    public long getVid() {
        return vid;
    }
}
