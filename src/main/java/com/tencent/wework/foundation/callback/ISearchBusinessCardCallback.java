package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.BusinessCard;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ISearchBusinessCardCallback {
    void onResult(int localCode, BusinessCard[][] cards);
}
