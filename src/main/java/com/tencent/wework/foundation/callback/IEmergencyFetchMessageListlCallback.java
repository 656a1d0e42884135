package com.tencent.wework.foundation.callback;

/**
 * Result of fetching an emergency message list; data is a serialized message list.
 */
public interface IEmergencyFetchMessageListlCallback {
    void onResult(int errorCode, boolean success, byte[] data);
}
