package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFetchSendCustomerListCallback {
    /** A page of the customers a post was sent to, the cursor of the next page and whether one follows. */
    void onResult(int errorCode, User[] users, String nextSeq, boolean hasMore);
}
