package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesRecvRankItem;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IRedEnvelopesGetRankingListCallback {
    void onResult(boolean isOK, int errorCode, int personcount, int paymount, RedEnvelopesRecvRankItem[] rankitemlist);
}
