package com.tencent.wework.foundation.model;

/**
 * A user fetched over HTTP instead of from the local contact store; made by native.
 */
public class HttpUser {
    public long userID;

    private HttpUser(long userID) {
        this.userID = userID;
    }

    /** The local user this one was read into, when it was fetched through the user manager. */
    public User user;

    public HttpUser(User user) {
        this(user == null ? 0L : user.getRemoteId());
        this.user = user;
    }
}
