package com.tencent.wework.foundation.model;

/**
 * A user fetched over HTTP instead of from the local contact store; made by native.
 */
public class HttpUser {
    public long userID;

    private HttpUser(long userID) {
        this.userID = userID;
    }
}
